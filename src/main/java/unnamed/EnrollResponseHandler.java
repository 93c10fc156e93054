/*
 * Handles the server's reply to an enrollment request made from EventListAdapter. The body is
 * turned into a string, passed with the logged-in user's name to CryptoUtil.decode, and parsed as
 * a ResponseBody. A "1" flag opens PayChooserActivity with the enrollment data and the MyActivity
 * given at construction; any other flag shows the server's message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class EnrollResponseHandler extends AsyncHttpResponseHandler {
    final EventListAdapter adapter;

    final MyActivity activity;

    EnrollResponseHandler(EventListAdapter adapter, MyActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Uses the platform default charset to turn the bytes into text.
            String body = new String(responseBody);
            String resultString = CryptoUtil.decode(adapter.context,
                    UserPrefs.getUserInfo(adapter.context).getUserName(), body);
            ResponseBody result = JSON.parseObject(resultString, ResponseBody.class);
            if ("1".equals(result.getFlag())) {
                // content is itself JSON, parsed a second time as an Enroll.
                Enroll data = JSON.parseObject(result.getContent(), Enroll.class);
                Intent intent = new Intent(adapter.context, PayChooserActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("myActivity", activity);
                adapter.context.startActivity(intent);
            } else {
                Toast.makeText(adapter.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while decoding, parsing or starting the screen ends in the network
            // error toast.
            e.printStackTrace();
            Toast.makeText(adapter.context, adapter.context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {

    }
}
