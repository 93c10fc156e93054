/*
 * Handles the server reply to a request to open a chat with another user: a flag of "1" opens the
 * FormClient screen for that user, and any other flag shows the server's message as a toast. The
 * user details come from the UserActionListener that sent the request.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class ChatResponseHandler extends AsyncHttpResponseHandler {
    final UserActionListener listener;

    ChatResponseHandler(UserActionListener listener) {
        this.listener = listener;

    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] data) {
        // An empty body counts as a network error and is not parsed, since there is no flag to
        // read from it.
        if (data.length > 0) {
            try {

                // Parse errors land in the catch below and are only printed, so the user sees
                // nothing in that case.
                ResponseBody body = JSON.parseObject(data, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    Intent intent = new Intent(listener.context, FormClient.class);
                    intent.putExtra("username", listener.userName);
                    intent.putExtra("headImg", listener.headImg);
                    intent.putExtra("nickName", listener.nickName);
                    intent.putExtra("userId", listener.userId);
                    intent.putExtra("userType", listener.userType);
                    listener.context.startActivity(intent);
                } else {

                    Toast.makeText(listener.context, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {

            Toast.makeText(listener.context, listener.context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        Toast.makeText(listener.context, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
