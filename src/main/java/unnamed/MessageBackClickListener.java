/*
 * Back button of the message screen. A click only finishes CourtyardMessageActivity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyardMessageActivity;

/**
 * 消息中心返回按钮点击事件
 */
public class MessageBackClickListener implements View.OnClickListener {

    final CourtyardMessageActivity activity;

    public MessageBackClickListener(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
