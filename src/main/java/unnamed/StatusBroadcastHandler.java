/*
 * Callbacks for a status request from the community search screen. Each callback sets result code
 * 16 and finishes the activity. onStart does so as the request begins, before any response. Only
 * onSuccess also sends the new-status broadcast.
 */
package unnamed;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.SearchCommunityActivity;

import org.apache.http.Header;

public class StatusBroadcastHandler extends AsyncHttpResponseHandler {
    private final SearchCommunityActivity activity;

    public StatusBroadcastHandler(SearchCommunityActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        activity.setResult(16);
        activity.finish();
    }

    @Override
    public void onStart() {
        // This runs when the request starts, so the calling screen gets code 16 whatever the
        // outcome.
        activity.setResult(16);
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      Intent intent=new Intent();
       // The receiver matches the action string below; the state extra is the literal "SUCCES".
       intent.putExtra("state", "SUCCES");
       intent.setAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
       // The broadcast goes out only on success, after the activity has already been finished in
       // onStart.
       activity.sendBroadcast(intent);
        activity.setResult(16);
        activity.finish();
    }
}
