/*
 * Handles the reply to a mail-binding submission. onStart disables the next button and gives it a
 * busy label. onFinish, onSuccess and onFailure each restore the idle label and enable the button.
 * On success, the server message is toasted whatever the flag. A flag of "1" saves the parsed
 * user, opens the success screen with the mail address and finishes the activity.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BoundMailActivity;
import com.taltato.app.activity.BoundMailSuccessActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class BoundMailResultHandler extends AsyncHttpResponseHandler {
    final BoundMailActivity boundMailActivity;
    /**
     * This value is only passed on, as the "mail" extra of the success screen.
     */
    final String mailAddress;

    public BoundMailResultHandler(BoundMailActivity boundMailActivity, String mailAddress) {
        this.boundMailActivity = boundMailActivity;
        this.mailAddress = mailAddress;
    }

    public void onFinish() {
        BoundMailActivity.getNextButton(boundMailActivity).setText("下一步");
        BoundMailActivity.getNextButton(boundMailActivity).setEnabled(true);
    }

    public void onStart() {
        BoundMailActivity.getNextButton(boundMailActivity).setText("提交中...");
        BoundMailActivity.getNextButton(boundMailActivity).setEnabled(false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        BoundMailActivity.getNextButton(boundMailActivity).setText("下一步");
        BoundMailActivity.getNextButton(boundMailActivity).setEnabled(true);
        try {
            ResponseBody responseObject = JSON.parseObject(responseBody, ResponseBody.class);
            // The toast comes before the flag check, so both accepted and rejected replies show
            // the server's message.
            DialogUtils.showToast(boundMailActivity, responseObject.getMsg());
            if ("1".equals(responseObject.getFlag())) {
                // Every backslash is stripped before parsing. For example, {\"userId\":5} becomes
                // {"userId":5}. Backslashes inside values are removed as well. A null content
                // throws and reaches the catch.
                User user = JSON.parseObject(responseObject.getContent().replace("\\", ""), User.class);
                UserPrefs.writeUserInfo(boundMailActivity.getApplicationContext(), user);

                Intent intent = new Intent(boundMailActivity, BoundMailSuccessActivity.class);
                intent.putExtra("mail", mailAddress);
                boundMailActivity.startActivity(intent);
                boundMailActivity.finish();
            }
        } catch (Exception e) {
            // On a parse or navigation failure, the trace is printed and a generic retry toast is
            // shown. The activity stays open.
            e.printStackTrace();
            DialogUtils.showToast(boundMailActivity, "绑定失败，请重试");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        BoundMailActivity.getNextButton(boundMailActivity).setText("下一步");
        BoundMailActivity.getNextButton(boundMailActivity).setEnabled(true);
    }
}
