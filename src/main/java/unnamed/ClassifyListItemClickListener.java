/*
 * Opens event detail for a tapped row of the classify list. The row's zero-based index is recorded
 * on the activity first. The detail screen is started for a result with request code 4, and it
 * receives the event id, the community id and an "index" of 4.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;

public class ClassifyListItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyListActivity classifyListActivity;

    public ClassifyListItemClickListener(ClassifyListActivity classifyListActivity) {
        this.classifyListActivity = classifyListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one: position p maps to activities index p-1. Example: with
        // 5 activities, positions 1 to 5 open details, while 0 and 6 are ignored.
        if (position < 1 || position > ClassifyListActivity.getActivities(classifyListActivity).size()) {
            return;
        }
        ClassifyListActivity.setSelectedPosition(classifyListActivity, position - 1);
        Intent in = new Intent(classifyListActivity, EventDateilNewActivity.class);
        // The id is converted with toString, so a null event id throws here.
        in.putExtra("eventID", ((ActivityList) ClassifyListActivity.getActivities(classifyListActivity).get(position - 1)).getEventId().toString());
        in.putExtra("communityId", ((ActivityList) ClassifyListActivity.getActivities(classifyListActivity).get(position - 1)).getCommunityId());
        in.putExtra("index", 4);
        classifyListActivity.startActivityForResult(in, 4);
    }
}
