/*
 * Tapping a message opens CourtyadrNewsDetailActivity for that message's record, passing the
 * record id as a String extra named recordId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.CourtyardMessageActivity;

/**
 * 消息项点击事件
 */
public class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final CourtyardMessageActivity activity;
    public MessageItemClickListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CourtyadrNewsDetailActivity.class);
        // position indexes the discussion list directly, with no header offset. String.valueOf
        // makes the extra a string, not a number.
        intent.putExtra("recordId", String.valueOf(CourtyardMessageActivity.getDiscussList(activity).get(position).getRecordId()));
        activity.startActivity(intent);
    }
}
