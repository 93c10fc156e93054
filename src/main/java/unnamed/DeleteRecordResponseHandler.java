/*
 * Closes the news detail activity when the delete-record reply has flag "1". Other flags, parse
 * errors and transport failures leave the screen open and show no message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class DeleteRecordResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Reaches the activity through the dialog listener that sent the request.
     */
    final DeleteRecordDialogListener parent;
    DeleteRecordResponseHandler(DeleteRecordDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if("1".equals(body.getFlag())){
                parent.activity.finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
