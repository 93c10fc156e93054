/*
 * Receives the reply to the resend-code request. Both callbacks have empty bodies, so neither
 * outcome changes the screen and the countdown keeps running.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ForgetPasswordSendCodeHandler extends AsyncHttpResponseHandler {

    final ForgetPasswordSendCodeListener sendCode;

    ForgetPasswordSendCodeHandler(ForgetPasswordSendCodeListener listener) {
        sendCode = listener;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {}

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}
}
