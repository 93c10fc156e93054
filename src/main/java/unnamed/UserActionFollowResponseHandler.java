/*
 * Handles the server's answer to a follow request from UserActionListener, using its context for
 * toasts and its handler for the success message. A non-empty body is parsed as ResponseBody: flag
 * "1" toasts success, any other flag toasts the server's msg.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class UserActionFollowResponseHandler extends AsyncHttpResponseHandler {
    final UserActionListener listener;

    UserActionFollowResponseHandler(UserActionListener listener) {
        this.listener = listener;

    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] data) {
        if (data.length > 0) {
            try {

                ResponseBody body = JSON.parseObject(data, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    Toast.makeText(listener.context, "关注成功", Toast.LENGTH_SHORT).show();
                    // notify the handler that the follow succeeded
                    listener.handler.sendEmptyMessage(1);
                } else {

                    Toast.makeText(listener.context, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse error is only printed, so the user sees no toast.
                e.printStackTrace();
            }

        } else {
            // An empty body is treated as a network error and shows the network_error string.
            Toast.makeText(listener.context, listener.context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        // Any failed request gets the same generic toast, whatever the status code or throwable.
        Toast.makeText(listener.context, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
