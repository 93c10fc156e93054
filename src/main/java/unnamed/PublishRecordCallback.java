/*
 * Handles the server's reply to a record upload made from XXService and turns it into broadcasts:
 * a state extra of SUCCES or Failure on the courtyard's NEWSTATUS action, plus
 * post_success_intentaction on success.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.service.XXService;

import org.apache.http.Header;

/**
 * Tells the courtyard and the personal news list whether the new record was published.
 */
public class PublishRecordCallback extends AsyncHttpResponseHandler {
    final XXService service;

    public PublishRecordCallback(XXService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
        // Only flag "1" counts as published; any other flag sends Failure, the same state that
        // onFailure sends for a transport error.
        if ("1".equals(body.getFlag())) {
            broadcast("SUCCES");
            service.sendBroadcast(new Intent("post_success_intentaction"));
        } else {
            broadcast("Failure");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        broadcast("Failure");
    }

    /**
     * The intent names no component, so every receiver registered for the NEWSTATUS action gets
     * it.
     */
    private void broadcast(String state) {
        Intent intent = new Intent();
        intent.putExtra("state", state);
        intent.setAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
        service.sendBroadcast(intent);
    }
}
