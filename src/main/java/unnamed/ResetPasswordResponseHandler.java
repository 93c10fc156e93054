/*
 * Handles the password-reset request for ResetPasswordActivity. onStart disables the next-step
 * button and shows a submitting label, and onFinish, onSuccess and onFailure each restore it. Flag
 * 2 hides the error, opens LoginActivity with the stored user name, sets result 10002 and closes
 * the screen. Any flag other than 0, 1 or 2, including null, hides the error and only shows the
 * server message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.ResetPasswordActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class ResetPasswordResponseHandler extends AsyncHttpResponseHandler {
    final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordResponseHandler(ResetPasswordActivity activity) {
        this.resetPasswordActivity = activity;
    }

    @Override
    public void onStart() {
        // The superclass onStart runs before the button is disabled.
        super.onStart();
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setText("提交中...");
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setText("下一步");
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setEnabled(true);
    }

    /**
     * FLAG = 0        原密码错误
     * FLAG = 1        修改成功...
     */
    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // The button is also reset here, before the branches below start activities or finish the
        // screen.
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setText("下一步");
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setEnabled(true);
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            // Calling equals on the constant keeps a null flag from throwing, so a null flag falls
            // through to the last branch.
            if ("0".equals(body.getFlag())) {
                // The old-password field gets focus so the user can correct it next to the error
                // shown.
                ResetPasswordActivity.getOldPasswordEdit(resetPasswordActivity).requestFocus();
                ResetPasswordActivity.getOldPasswordFailLayout(resetPasswordActivity).setVisibility(View.VISIBLE);
            } else if ("2".equals(body.getFlag())) {
                ResetPasswordActivity.getOldPasswordFailLayout(resetPasswordActivity).setVisibility(View.GONE);
                Intent intent = new Intent(resetPasswordActivity, LoginActivity.class);
                // If getUserInfo returns null, this line throws, the outer catch only prints it,
                // and the screen stays open.
                intent.putExtra("userName", UserPrefs.getUserInfo(resetPasswordActivity).getUserName());
                resetPasswordActivity.startActivity(intent);
                // The result code is set before finish so the caller receives 10002 in
                // onActivityResult.
                resetPasswordActivity.setResult(10002);
                resetPasswordActivity.finish();
            } else if ("1".equals(body.getFlag())) {
                ResetPasswordActivity.getOldPasswordFailLayout(resetPasswordActivity).setVisibility(View.GONE);
                Toast.makeText(resetPasswordActivity, body.getMsg(), Toast.LENGTH_SHORT).show();
                // This inner try keeps a bad content payload from skipping finish. On failure the
                // stored password stays unchanged, but the screen still closes.
                try {
                    User user = JSON.parseObject(body.getContent(), User.class);
                    User _user = UserPrefs.getUserInfo(resetPasswordActivity);
                    // Only the password is copied from the server's user onto the stored user, so
                    // the other stored fields are kept.
                    _user.setPassword(user.getPassword());
                    UserPrefs.writeUserInfo(resetPasswordActivity.getApplicationContext(), _user);
                } catch (Exception e) {
                }
                resetPasswordActivity.finish();
            } else {
                // For unknown flags the old-password error is hidden, so no error from an earlier
                // attempt stays on screen.
                ResetPasswordActivity.getOldPasswordFailLayout(resetPasswordActivity).setVisibility(View.GONE);
                Toast.makeText(resetPasswordActivity, body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // A network failure only restores the button; it shows no message.
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setText("下一步");
        ResetPasswordActivity.getNextStepView(resetPasswordActivity).setEnabled(true);
    }
}
