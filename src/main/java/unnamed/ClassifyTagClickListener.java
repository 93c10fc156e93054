/*
 * Opens ClassifyListActivity for the tag of the event at a fixed position in HomeClassifyAdapter's
 * list. It passes the tag id as "tagsID" and the tag name as "title".
 */
package unnamed;

import com.taltato.app.entity.ActivityList;
import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.adapter.HomeClassifyAdapter;

public class ClassifyTagClickListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;
    final int position;

    public ClassifyTagClickListener(HomeClassifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(HomeClassifyAdapter.getContext(adapter), ClassifyListActivity.class);
        // The list is read at click time, not when the listener is built. If the list has changed,
        // the position points into the current list, and a position past its end throws.
        intent.putExtra("tagsID", ((ActivityList) HomeClassifyAdapter.getActivityList(adapter).get(position)).getEventTags().getTagsId());
        intent.putExtra("title", ((ActivityList) HomeClassifyAdapter.getActivityList(adapter).get(position)).getEventTags().getTagsName());
        HomeClassifyAdapter.getContext(adapter).startActivity(intent);
    }
}
