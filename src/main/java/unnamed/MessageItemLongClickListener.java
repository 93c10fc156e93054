package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.CourtyardMessageActivity;

/**
 * 评论项长按事件
 */
public class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CourtyardMessageActivity activity;
    public MessageItemLongClickListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CourtyardMessageActivity.vibrateOnce(activity);
        // position is used as the list index directly; this list has no header offset.
        DialogUtils.showTwoButtonDialog(activity, true, "要删除该条评论吗?", "取消", "确定", new DeleteMessageConfirmListener(this, position));
        // Returns true, so the long click is consumed and the item click does not also fire.
        return true;
    }
}
