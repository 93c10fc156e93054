/*
 * When the flag is "1", it shows a success toast, has the adapter save the invite message for the
 * ActivityList it was built with, and finishes the adapter's activity. Any other flag shows the
 * server's message instead. If parsing fails, the raw reply body, trimmed, becomes the toast text.
 * Failed requests do nothing here.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Handles the server reply to an invite sent from EventInvitationsListAdapter, reporting the outcome with
 * a toast.
 */
class InviteOneUserResponseHandler extends AsyncHttpResponseHandler {
    final EventInvitationsListAdapter owner;
    final ActivityList activityList;

    InviteOneUserResponseHandler(EventInvitationsListAdapter owner, ActivityList activityList) {
        this.owner = owner;
        this.activityList = activityList;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = (ResponseBody) JSON.parseObject(responseBody, ResponseBody.class);
            // A missing flag throws here, and the catch then shows the raw body as the toast.
            if (body.getFlag().equals("1")) {
                DialogUtils.showLongToast(this.owner.activity, "您的邀请已成功发出");
                this.owner.saveInviteMessage(this.activityList);
                this.owner.activity.finish();
            } else {
                DialogUtils.showLongToast(this.owner.activity, body.getMsg());
            }
        } catch (Exception e) {
            DialogUtils.showLongToast(this.owner.activity, (new String(responseBody)).trim());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
