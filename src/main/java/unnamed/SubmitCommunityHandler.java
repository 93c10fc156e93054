/*
 * Callbacks for the community submit request. The new-status broadcast is sent in onStart, before
 * any response. Each of onStart, onSuccess and onFailure sets result code 14 and finishes the
 * activity, so the caller sees 14 whatever the outcome.
 */
package unnamed;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.SelectCommunityActivity;

import org.apache.http.Header;

public class SubmitCommunityHandler extends AsyncHttpResponseHandler {
    final SelectCommunityActivity activity;

    public SubmitCommunityHandler(SelectCommunityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        activity.setResult(14);
        activity.finish();
    }

    @Override
    public void onStart() {
        // The broadcast goes out as soon as the request starts, so receivers hear of the new
        // status even if the request later fails.
        Intent intent=new Intent();
        intent.putExtra("state", "SUCCES");
        intent.setAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
        activity.sendBroadcast(intent);

        // Finishing here means the screen is already closing when onSuccess or onFailure set the
        // same code again.
        activity.setResult(14);
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.setResult(14);
        activity.finish();
    }
}
