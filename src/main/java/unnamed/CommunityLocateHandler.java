/*
 * Handles the request that turns a location into an area code. On success the response becomes the
 * activity's area code, then the nearby and city-community loads start with the same location. On
 * failure the recommendation view shows a network error and mode becomes -1.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.SelectCommunityActivity;

import org.apache.http.Header;

public class CommunityLocateHandler extends AsyncHttpResponseHandler {
    private final BDLocation location;
    final SelectCommunityActivity activity;

    public CommunityLocateHandler(SelectCommunityActivity activity, BDLocation location) {
        this.activity=activity;
        this.location = location;
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // Mode -1 marks a failed lookup; NearbyCommunityHandler sets the same value on its own
        // failure.
        SelectCommunityActivity.setMode(-1);
       SelectCommunityActivity.getRecommendView(activity).setCompoundDrawables(null, null, null, null);
        SelectCommunityActivity.getRecommendView(activity).setText("访问失败，请检查网络是否连通");
        SelectCommunityActivity.getRecommendView(activity).setTextColor(activity.getResources().getColor(R.color.color_b2));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The whole body is the area code, decoded with the platform default charset. It is stored
        // before both loads start.
        SelectCommunityActivity.setAreaCode(activity, new String(responseBody));
        SelectCommunityActivity.loadNearCommunities(activity, location);
       SelectCommunityActivity.loadNearCityCommunity(activity, location);
    }
}
