/*
 * Parses the user in a successful server reply, stores it as the screen's current user, and posts
 * code 10 to the chat handler. A flag other than "1" shows the server's message. A null user or
 * any exception shows a generic toast. Failed requests are ignored.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class UserInfoResponseHandler extends AsyncHttpResponseHandler{

    final FormClient client;

    public UserInfoResponseHandler(FormClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Any parse or runtime error is logged here and shown to the user as a toast.
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                // currentUser is assigned before the null check, so a null parse result replaces
                // any earlier value.
                client.currentUser = JSON.parseObject(body.getContent(), User.class);
                if(client.currentUser!=null){
                    Message msg = FormClient.getHandler(client).obtainMessage();
                    msg.what=10;
                    // Relationship 3 or 4 gives true, and any other value, such as 2, gives false;
                    // ChatHandler passes this value on to the focus visibility call.
                    if(client.currentUser.getRelationship() == 3 || client.currentUser.getRelationship() == 4){
                        msg.obj=true;
                    }else{
                        msg.obj=false;
                    }
                    FormClient.getHandler(client).sendMessage(msg);
                } else {
                    DialogUtils.showToast(client, "网络不给力");
                }
            } else {
                DialogUtils.showToast(client, body.getMsg());
            }
        } catch (Exception e){
            Log.e("UserInfoResponseHandler", "user info reply could not be handled", e);
            DialogUtils.showToast(client, "网络不给力");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
