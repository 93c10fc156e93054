/*
 * Opens the picture viewer when a photo in a community news grid is tapped. The whole photo list
 * is serialized to JSON with fastjson under the extra key data. The tapped index goes under
 * position, so the viewer can open at that picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.taltato.app.activity.ViewPicsActivity;

import java.util.List;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final List photos;
    final CommunityNewsAdapter adapter;

    PhotoItemClickListener(CommunityNewsAdapter adapter, List photos) {
        this.adapter = adapter;
        this.photos = photos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.adapter.activity, ViewPicsActivity.class);
        intent.putExtra("data", JSON.toJSONString(this.photos));
        intent.putExtra("position", position);
        this.adapter.activity.startActivity(intent);
    }
}
