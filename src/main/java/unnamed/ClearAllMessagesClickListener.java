/*
 * Opens a confirm dialog when the clear button is clicked. The confirm callback,
 * ClearAllMessagesConfirmListener, reads this listener's activity field to do the clearing.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyardMessageActivity;

/**
 * 清空消息按钮点击事件
 */
public class ClearAllMessagesClickListener implements View.OnClickListener {

    final CourtyardMessageActivity activity;
    public ClearAllMessagesClickListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showTwoButtonDialog(activity, true, "删除所有消息?", "取消", "确定", new ClearAllMessagesConfirmListener(this));
    }
}
