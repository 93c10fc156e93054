/*
 * Response handler for the mobile-check post sent when the code is resent. It keeps the resend
 * listener that created it and takes no action on success or on failure.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class VerificationCodeCheckCallback extends AsyncHttpResponseHandler {

	final VerificationCodeResendClickListener resendListener;
	VerificationCodeCheckCallback(VerificationCodeResendClickListener resendListener){
		this.resendListener = resendListener;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {}
}
