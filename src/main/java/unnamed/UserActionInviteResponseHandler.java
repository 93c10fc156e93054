/*
 * Handles the server's answer to an invite request from UserActionListener. A non-empty body with
 * flag "1" opens EventInvitationsActivity from the listener's context and passes the listener's
 * userId as the "userId" extra. Any other flag toasts the server's msg.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EventInvitationsActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class UserActionInviteResponseHandler extends AsyncHttpResponseHandler {
    final UserActionListener listener;

    UserActionInviteResponseHandler(UserActionListener listener) {
        this.listener = listener;

    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] data) {
        if (data.length > 0) {
            try {

                ResponseBody body = JSON.parseObject(data, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    Intent intent = new Intent(listener.context, EventInvitationsActivity.class);
                    intent.putExtra("userId", listener.userId);
                    listener.context.startActivity(intent);
                } else {

                    Toast.makeText(listener.context, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Parse errors are only printed; an empty body falls through and nothing is shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] data, Throwable throwable) {

    }
}
