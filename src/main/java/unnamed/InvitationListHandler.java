/*
 * Fetches a user's event invitations. On a "1" flag it opens EventInvitationsActivity, passing the
 * raw content unparsed and the user id as string extras. Other flags show the server message.
 * Empty bodies, parse exceptions and HTTP failures show nothing, and exceptions are only printed.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EventInvitationsActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class InvitationListHandler extends AsyncHttpResponseHandler {

    final PersonalCenterActivity activity;

    public InvitationListHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // An empty body skips all handling and shows no toast.
        if (bytes.length > 0) {
            try {
                ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    Intent intent = new Intent(activity,
                            EventInvitationsActivity.class);
                    // The content goes through unchanged as "YQ_JSON", so its format has to match
                    // what the invitations screen reads.
                    intent.putExtra("YQ_JSON", body.getContent());
                    intent.putExtra(
                            "YQ_userId", PersonalCenterActivity.getUserId(activity) + "");
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(
                            activity,
                            body.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Empty.
    }
}
