/*
 * Drives the next-step button and the result screen for a mail-binding request sent from the
 * edit-mail activity. The button is disabled with a submitting label when the request starts, and
 * it is restored when the request ends, whether it succeeded or failed. A parsed reply with flag
 * "1" opens the success screen with the bound mail and closes the edit screen. Any other flag
 * shows the server's message, and a body that cannot be parsed shows a generic retry message.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.BoundMailSuccessActivity;
import com.taltato.app.activity.EditeBoundMailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class BoundMailResponseHandler extends AsyncHttpResponseHandler
{
	final EditeBoundMailActivity activity;
	
	public BoundMailResponseHandler(EditeBoundMailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Disabling the button while the request is in flight keeps the same form from being
		// submitted twice.
		EditeBoundMailActivity.getNextStepButton(this.activity).setText("提交中...");
		EditeBoundMailActivity.getNextStepButton(this.activity).setEnabled(false);
	}
	
	@Override
	public void onFinish()
	{
		super.onFinish();
		EditeBoundMailActivity.getNextStepButton(this.activity).setText("下一步");
		EditeBoundMailActivity.getNextStepButton(this.activity).setEnabled(true);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		// The button is restored here as well as in onFinish, so it is already usable when a toast
		// below appears.
		EditeBoundMailActivity.getNextStepButton(this.activity).setText("下一步");
		EditeBoundMailActivity.getNextStepButton(this.activity).setEnabled(true);
		// A body that fails to parse shows a failure message; the button is already
		// re-enabled by then.
		try
		{
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// Only the string "1" counts as success; a null flag falls to the else branch, because
			// the literal is the receiver of equals.
			if ("1".equals(body.getFlag()))
			{
				Intent intent = new Intent(this.activity, BoundMailSuccessActivity.class);
				// The mail passed on is read back from the activity, not from the server's reply.
				intent.putExtra("mail", EditeBoundMailActivity.getBoundMail(this.activity));
				activity.startActivity(intent);
				activity.finish();
			}
			else
			{
				DialogUtils.showToast(this.activity, body.getMsg());
			}
		}
		catch (Exception e)
		{
			DialogUtils.showToast(this.activity, "提交结果未知，请稍后重试");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		EditeBoundMailActivity.getNextStepButton(this.activity).setText("下一步");
		EditeBoundMailActivity.getNextStepButton(this.activity).setEnabled(true);
	}
}
