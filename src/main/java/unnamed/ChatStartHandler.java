/*
 * Turns the reply to a chat-start request for the user shown in PersonalCenterActivity into either
 * a FormClient launch or a toast. An empty body shows the network-error string, a flag other than
 * "1" shows the server message, and an HTTP failure shows a fixed message. Exceptions thrown while
 * parsing or while building the intent are printed, and nothing is shown in that case.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Opens the chat screen for the displayed user when the flag is "1". Name, photo, nick name and
 * user type come from the activity. The code and the id from getUserId are passed as strings.
 */
public class ChatStartHandler extends AsyncHttpResponseHandler {

    final PersonalCenterActivity activity;

    public ChatStartHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // An empty body counts as a network problem and is never parsed, so JSON.parseObject is
        // not handed zero bytes here.
        if (bytes.length > 0) {
            try {
                ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    Intent intent = new Intent(activity, FormClient.class);
                    intent.putExtra("username",
                            PersonalCenterActivity.getUser(activity).getUserName());
                    // If getPhoto() returns null, no head image is passed and the chat screen
                    // still opens.
                    intent.putExtra("headImg", PersonalCenterActivity.getUser(activity).getPhoto() == null
                            ? null : PersonalCenterActivity.getUser(activity).getPhoto()
                            .getPhotoSrc());
                    intent.putExtra("nickName",
                            PersonalCenterActivity.getUser(activity).getNickName());
                    // If getUserCode returns a null object, concatenating it with "" gives the
                    // text "null" rather than a missing extra.
                    intent.putExtra("userCode",
                            PersonalCenterActivity.getUser(activity).getUserCode() + "");
                    intent.putExtra("userId", PersonalCenterActivity.getUserId(activity)
                            + "");
                    intent.putExtra("userType",
                            PersonalCenterActivity.getUserType(activity));
                    // The chat is started from the activity that owns this handler, and that
                    // activity is not finished.
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception  e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // This is for HTTP and connection failures. It uses a fixed text that differs from the
        // network-error string shown for an empty body.
        Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
