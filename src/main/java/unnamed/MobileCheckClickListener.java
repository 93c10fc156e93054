/*
 * Validates the phone number typed on the sign-in screen and, if valid, posts it to the
 * mobile-check endpoint. The empty and malformed cases show a toast and put focus back on the
 * field. The response goes to a PhoneCommitHandler built with this listener.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.activity.SignInActivity;

public class MobileCheckClickListener implements View.OnClickListener {
    final SignInActivity activity;

    public MobileCheckClickListener(SignInActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces counts as empty in the first check.
        SignInActivity.setUserName(activity, SignInActivity.getUserNameEdit(activity).getText().toString().trim());
        //判断是否为手机
        if ("".equals(SignInActivity.getUserName(activity))) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.no_shujih));
            SignInActivity.getUserNameEdit(activity).requestFocus();
        } else if (!CryptoUtil.isMobile(SignInActivity.getUserName(activity))) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.zhangh_cuow));
            SignInActivity.getUserNameEdit(activity).requestFocus();
        } else {
            RequestParams params = new RequestParams();
            // The user name is joined in without quotes, so the server receives it as a bare JSON
            // value. A number of digits only is sent as a JSON number.
            params.add("json", "{\"userName\":" + SignInActivity.getUserName(activity) + "}");
            ApiClient.post(activity.getApplicationContext(), "client/checkMobile", params, new PhoneCommitHandler(this));
        }
    }
}
