/*
 * Handles the reply to the first forgot-password step, which the next-step click listener sends.
 * While the request runs, the next-step button shows a submitting label, and onFinish restores it.
 * A reply flagged "1" opens the phone step for a result, passing the number now in the phone field
 * as the "phone" extra. Other flags show the server message as a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ForgetPasswordActivity;
import com.taltato.app.activity.ForgetPasswordPhoneActivity;
import com.taltato.app.entity.ForgetPassword;

import org.apache.http.Header;

class ForgetPasswordResponseHandler extends AsyncHttpResponseHandler {

    final ForgetPasswordNextClickListener nextClick;

    ForgetPasswordResponseHandler(ForgetPasswordNextClickListener listener) {
        nextClick = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((TextView) nextClick.activity.findViewById(R.id.bt_next_step)).setText("提交中...");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ((TextView) nextClick.activity.findViewById(R.id.bt_next_step)).setText("下一步");
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ForgetPassword fod = JSON.parseObject(bytes, ForgetPassword.class);
            if("1".equals(fod.getFlag())){
                Intent intent = new Intent(nextClick.activity, ForgetPasswordPhoneActivity.class);
                intent.putExtra("phone", ForgetPasswordActivity.getPhoneInput(nextClick.activity).getText().toString());
                // After a successful reset, the phone step finishes with result code 111 and a
                // userName extra, the same number used here as the request code.
                nextClick.activity.startActivityForResult(intent, 111);
            }
            else{
                Toast.makeText(nextClick.activity.getApplicationContext(), fod.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception exception) {
            Toast.makeText(nextClick.activity.getApplicationContext(), "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // A transport failure shows a network toast. A parse error in onSuccess shows a data error toast.
        Toast.makeText(nextClick.activity.getApplicationContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
    }
}
