/*
 * Callback for deleting the shown record. The right button posts the record id to
 * client/deleteMyRecord, and DeleteRecordResponseHandler closes the activity when the reply
 * reports success.
 */
package unnamed;

import com.loopj.android.http.RequestParams;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;

public class DeleteRecordDialogListener implements DialogUtils.TwoButtonCallback {

    final CourtyadrNewsDetailActivity activity;
    public DeleteRecordDialogListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        RequestParams params = new RequestParams();
        // The json value is built by string concatenation with an unquoted key. For example,
        // recordId 42 gives {recordId:42}.
        params.add("json", "{recordId:" + CourtyadrNewsDetailActivity.getRecordId(activity) + "}");
        ApiClient.post(activity, "client/deleteMyRecord", params, new DeleteRecordResponseHandler(this));
    }
}
