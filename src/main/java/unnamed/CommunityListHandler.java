/*
 * Handles the community-list request for the select-community screen. On success with flag "1",
 * the list views are shown and the parsed communities are stored. The empty view is shown for an
 * empty list; otherwise the communities go to the adapter. Any other flag shows the server
 * message.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.SelectCommunityActivity;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class CommunityListHandler extends AsyncHttpResponseHandler {
    final SelectCommunityActivity activity;

    public CommunityListHandler(SelectCommunityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFinish() {
        // onFinish runs after either success or failure, so the loading animation always stops.
        AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody featureResult = JSON.parseObject(
                    responseBody, ResponseBody.class);
            // Calls equals on the flag itself, so a null flag throws and drops into the catch
            // below.
            if (featureResult.getFlag().equals("1")) {
                SelectCommunityActivity.getCommunityList(activity).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.line2).setVisibility(View.VISIBLE);
                SelectCommunityActivity.setCommunities(activity, JSON.parseArray(featureResult.getContent(),Community.class));
                // Reads the list just stored on the activity, so the count comes from the parsed
                // content.
                if (SelectCommunityActivity.getCommunities(activity).size() > 0) {
                    SelectCommunityActivity.getEmptyView(activity).setVisibility(View.GONE);
                    SelectCommunityActivity.getAdapter(activity).setData(SelectCommunityActivity.getCommunities(activity));
                } else {
                    SelectCommunityActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), featureResult.getMsg(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }

    }

}
