/*
 * Checks the phone number typed on the first forgot-password screen and, if it passes, posts it to
 * client/forgetPassword with ForgetPasswordResponseHandler handling the reply. A blank entry and
 * one that CryptoUtil.isMobile rejects each show their own toast and refocus the field.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.activity.ForgetPasswordActivity;

public class ForgetPasswordNextClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    public ForgetPasswordNextClickListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        String phone = ForgetPasswordActivity.getPhoneInput(activity).getText().toString();
        if ("".equals(phone.trim())) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.no_shujih));
            ForgetPasswordActivity.getPhoneInput(activity).requestFocus();
        }
        else if (!CryptoUtil.isMobile(phone)) {
            DialogUtils.showToast(activity, activity.getResources().getString(R.string.zhangh_cuow));
            ForgetPasswordActivity.getPhoneInput(activity).requestFocus();
        }
        else {
            RequestParams params = new RequestParams();
            // The trimmed number is inserted into the JSON text as is, without quotes, as the
            // userName value.
            params.add("json", "{\"userName\":" + phone.trim() + "}");
            ApiClient.post(activity.getApplicationContext(), "client/forgetPassword", params, new ForgetPasswordResponseHandler(this));
        }
    }
}
