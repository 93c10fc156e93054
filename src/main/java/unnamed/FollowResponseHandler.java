/*
 * Handles the server reply to a follow request. An empty body or a failed request shows an error
 * toast. A reply flagged "1" confirms with a long toast and posts code 10 with false to the chat
 * handler. Any other flag shows the server's own message.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class FollowResponseHandler extends AsyncHttpResponseHandler{
    final FormClient client;

    public FollowResponseHandler(FormClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // An empty body is treated as a network error; a null body would throw here instead.
        if (responseBody.length > 0) {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                DialogUtils.showLongToast(client, "关注成功");
                Message msg = FormClient.getHandler(client).obtainMessage();
                // ChatHandler handles code 10 by passing this false on to the chat screen's focus
                // visibility call.
                msg.what=10;
                msg.obj=false;
                FormClient.getHandler(client).sendMessage(msg);
            } else {
                DialogUtils.showToast(client, body.getMsg());
            }
        } else {
            DialogUtils.showToast(client, client.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(client, "关注好友失败", Toast.LENGTH_SHORT).show();
    }
}
