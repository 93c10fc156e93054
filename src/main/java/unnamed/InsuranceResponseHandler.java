/*
 * Loads insurance data for InsuranceDetailActivity. A reply with flag "1" stores the parsed
 * insurance list in the activity. Any other flag hides the total-price views and toasts the
 * server's message. In both cases a new InsuranceAdapter is attached to the insurance list view,
 * so the list is redrawn from whatever the activity now holds.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.InsuranceDetailActivity;
import com.taltato.app.entity.Insurance;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class InsuranceResponseHandler extends AsyncHttpResponseHandler {

    final InsuranceDetailActivity activity;

    public InsuranceResponseHandler(InsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody result = (ResponseBody) JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(result.getFlag())) {
                InsuranceDetailActivity.setInsurances(activity, JSON.parseArray(result.getContent(), Insurance.class));

            } else {
                activity.findViewById(R.id.tv1).setVisibility(View.GONE);
                activity.findViewById(R.id.tv_allprice).setVisibility(View.GONE);
                activity.findViewById(R.id.line1).setVisibility(View.GONE);

                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }

            InsuranceDetailActivity.getInsuranceList(activity).setAdapter(activity.new InsuranceAdapter());

        } catch (Exception e) {
            // Parse or view errors are only printed, and no further view changes are made.
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
