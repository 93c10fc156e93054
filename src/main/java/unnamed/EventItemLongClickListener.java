package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.PersonalCenterEventActivity;
import com.taltato.app.entity.EventListEntity;

public class EventItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PersonalCenterEventActivity activity;

    public EventItemLongClickListener(PersonalCenterEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Positions 0 and 1 are header rows and the last is the footer; index i - 2 maps position to event as in the click
        // listener.
        if (i > 1 && i - 2 < PersonalCenterEventActivity.getEvents(activity).size()) {
            final EventListEntity event = (EventListEntity) PersonalCenterEventActivity.getEvents(activity).get(i - 2);
            // A content flag of "1" asks whether to hide the record. Any other value asks whether
            // to show it.
            final String message = "1".equals(event.getContent()) ? "是否隐藏该条记录?":"是否显示该条记录?";
            DialogUtils.showTwoButtonDialog(activity,
                    true, message, "取消", "确定,true",
                    new HideRecordDialogListener(this, event));
            return true;
        }
        // For header rows, returning false leaves the long press unconsumed, so the item click can still fire.
        return false;
    }
}
