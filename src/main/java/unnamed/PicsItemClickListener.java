/*
 * Opens ViewPicsActivity when a grid photo is tapped. It passes every photo of the post,
 * serialized with fastjson, under "data" and the tapped index under "position". Taps are ignored
 * when the post state is "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.taltato.app.activity.ViewPicsActivity;
import com.taltato.app.entity.Status;

import java.util.List;

class PicsItemClickListener implements AdapterView.OnItemClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;
    final List photos;


    PicsItemClickListener(CourtyardNewsAdapter courtyardNewsAdapter, Status status, List list) {
        super();
        adapter = courtyardNewsAdapter;
        this.status = status;
        photos = list;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int i, long id) {
        if (!"1".equals(status.getPostState())){
            Intent intent = new Intent(adapter.activity, ViewPicsActivity.class);
            // The whole list is serialized, not only the tapped photo; the index tells the
            // receiver which entry was tapped.
            intent.putExtra("data", JSON.toJSONString(photos));
            intent.putExtra("position", i);
            adapter.activity.startActivity(intent);
        }
    }
}
