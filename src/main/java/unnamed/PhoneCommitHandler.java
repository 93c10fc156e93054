/*
 * Handles the server reply to submitting a phone number from the sign-in screen, using the
 * listener's activity for every UI step. onStart disables the next button and shows a submitting
 * label, and onFinish, which the HTTP library calls after success or failure, turns it back on
 * with its "next" label. A flag of "1" logs an analytics event and opens the verification-code
 * screen for a result. A flag of "0" shows an already-registered toast. Any other flag puts focus
 * on the phone field and toasts the server's message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.activity.SignInActivity;
import com.taltato.app.activity.VerificationCodeActivity;
import com.taltato.app.entity.ResponseBody;

import java.util.HashMap;

import org.apache.http.Header;

class PhoneCommitHandler extends AsyncHttpResponseHandler {
    /**
     * Listener whose activity owns the next button and the phone field this handler reads and
     * updates.
     */
    final MobileCheckClickListener holder;

    PhoneCommitHandler(MobileCheckClickListener nextClickListener) {
        holder = nextClickListener;
    }

    @Override

    public void onStart() {
        super.onStart();
        SignInActivity.getNextButton(holder.activity).setEnabled(false);
        SignInActivity.getNextButton(holder.activity).setText("提交中...");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        SignInActivity.getNextButton(holder.activity).setEnabled(true);
        SignInActivity.getNextButton(holder.activity).setText("下一步");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            // A null body, invalid JSON or a null flag throws here or on the next line and lands
            // in the catch below.
            ResponseBody result = JSON.parseObject(responseBody, ResponseBody.class);
            if (result.getFlag().equals("1")) {

                HashMap<String, String> eventValue = new HashMap<String, String>();
                eventValue.put("注册", SignInActivity.getUserNameEdit(holder.activity).getText().toString().trim());
                MobclickAgent.onEventValue(holder.activity, "commit_phone", eventValue, 1);

                Intent intent = new Intent(holder.activity, VerificationCodeActivity.class);
                intent.putExtra("phone", SignInActivity.getUserNameEdit(holder.activity).getText().toString());
                // The activity's onActivityResult must match request code 11 to see this screen's
                // result.
                holder.activity.startActivityForResult(intent, 11);
            } else if ("0".equals(result.getFlag())) {
                DialogUtils.showToast(holder.activity, "该手机已经被注册");
            } else {
                SignInActivity.getUserNameEdit(holder.activity).requestFocus();
                Toast.makeText(holder.activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Restores the button after a parse failure; onFinish repeats the same two calls
            // afterwards.
            SignInActivity.getNextButton(holder.activity).setEnabled(true);
            SignInActivity.getNextButton(holder.activity).setText("下一步");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Only the label is reset here, and the enabled state is restored by onFinish.
        Toast.makeText(holder.activity.getApplicationContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
        SignInActivity.getNextButton(holder.activity).setText("下一步");
    }

}
