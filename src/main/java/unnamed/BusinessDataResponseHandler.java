/*
 * Handles the server reply that fills the business-data fragment's event section. On success the
 * body is parsed as a JSON envelope, and the code goes on only when its flag is "1". It then
 * stores the activity list on the fragment and either binds the first entry into the visible event
 * layout or shows the empty-event text instead. Finish, failure and any exception while parsing do
 * nothing, so the views keep whatever state they had.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.BusinessDataFragment;

import org.apache.http.Header;

public class BusinessDataResponseHandler extends AsyncHttpResponseHandler {

    final BusinessDataFragment fragment;

    public BusinessDataResponseHandler(BusinessDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody responseBody1 = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(responseBody1.getFlag())) {
                BusinessDataFragment.setActivityList(fragment,JSON.parseArray(responseBody1.getContent(), ActivityList.class));
                // The newest activity is taken to be index 0 of the list in the order the server
                // sent it. An empty list flips the two views the other way.
                if (BusinessDataFragment.getActivityList(this.fragment).size() > 0) {
                    BusinessDataFragment.getNoEventText(this.fragment).setVisibility(View.GONE);
                    BusinessDataFragment.getEventLayout(this.fragment).setVisibility(View.VISIBLE);
                    BusinessDataFragment.bindLatestActivity(this.fragment,(ActivityList) BusinessDataFragment.getActivityList(this.fragment).get(0));
                } else {
                    BusinessDataFragment.getNoEventText(this.fragment).setVisibility(View.VISIBLE);
                    BusinessDataFragment.getEventLayout(this.fragment).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
