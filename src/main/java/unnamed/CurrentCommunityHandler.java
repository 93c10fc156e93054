/*
 * Handles the nearest-community lookup used when a search finds nothing. A first community becomes
 * the recommendation and the no-result layout shows its name. A non-"1" flag restores the list
 * view and shows the server message. Network failure is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.SearchCommunityActivity;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.ResponseBody;

import java.util.List;

import org.apache.http.Header;

public class CurrentCommunityHandler extends AsyncHttpResponseHandler {
  private final SearchCommunityActivity activity;

    public CurrentCommunityHandler(SearchCommunityActivity activity) {
        this.activity=activity;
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
            // Comparing the constant first means a null flag takes the else branch instead of
            // throwing.
            if ("1".equals(featureResult.getFlag())) {
                List<Community> list = JSON.parseArray(featureResult.getContent(), Community.class);
                // An empty or missing list under flag "1" changes nothing, so the views keep their
                // current state.
                if (list != null && list.size() > 0) {
                    // Only the first community is used and stored on the activity; the text view
                    // then reads that stored value back.
                    SearchCommunityActivity.setRecommendedCommunity(activity, list.get(0));
                    SearchCommunityActivity.getRecommendTextView(activity).setText(SearchCommunityActivity.getRecommendedCommunity(activity).getCommunityName());
                    // The no-result layout holds the recommendation text, so it is shown and the
                    // list hidden.
                    SearchCommunityActivity.getNoResultLayout(activity).setVisibility(View.VISIBLE);
                    SearchCommunityActivity.getListView(activity).setVisibility(View.GONE);
                }
            } else {
                SearchCommunityActivity.getNoResultLayout(activity).setVisibility(View.GONE);
                SearchCommunityActivity.getListView(activity).setVisibility(View.VISIBLE);
                Toast.makeText(activity, featureResult.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
