/*
 * Handles the nearby-community lookup for the select-community screen and sets the static mode
 * this screen reads. A found community is stored, shown and sets mode 0. A non-"1" flag or a parse
 * error shows a manual-selection hint with an arrow and sets mode 1. Network failure shows an
 * error and sets mode -1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.SelectCommunityActivity;
import com.taltato.app.entity.Community;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class NearbyCommunityHandler extends AsyncHttpResponseHandler {
    private final SelectCommunityActivity activity;

    public NearbyCommunityHandler(SelectCommunityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        SelectCommunityActivity.setMode(-1);
       SelectCommunityActivity.getRecommendView(activity).setCompoundDrawables(null, null, null, null);
        SelectCommunityActivity.getRecommendView(activity).setText("访问失败，请检查网络是否连通");
        SelectCommunityActivity.getRecommendView(activity).setTextColor(activity.getResources().getColor(R.color.color_b2));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The arrow is prepared before the try so both the else branch and the catch can show it.
        Drawable rightImg=activity.getResources().getDrawable(R.drawable.setting_arrows);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set from
        // its minimum size.
        rightImg.setBounds(0, 0, rightImg.getMinimumWidth(),
                rightImg.getMinimumHeight());
        try {
            ResponseBody featureResult = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(featureResult.getFlag())) {
              // get(0) on an empty list throws IndexOutOfBoundsException, which the catch turns
              // into the mode 1 hint.
              SelectCommunityActivity.setSelectedCommunity(activity, JSON.parseArray(featureResult.getContent(), Community.class).get(0));
                SelectCommunityActivity.getRecommendView(activity).setText(SelectCommunityActivity.getSelectedCommunity(activity).getCommunityName());
                // Clearing the drawables removes an arrow left from an earlier mode 1 result.
                SelectCommunityActivity.getRecommendView(activity).setCompoundDrawables(null, null, null, null);
                SelectCommunityActivity.setMode(0);
            } else {
                // The hint says no nearby area was found and the user can still pick a community
                // by hand.
                SelectCommunityActivity.setMode(1);
               SelectCommunityActivity.getRecommendView(activity).setCompoundDrawables(null, null, rightImg, null);
                SelectCommunityActivity.getRecommendView(activity).setText("暂未搜索到附近大区，您还可以手动选择社区");
                Toast.makeText(activity,featureResult.getMsg(),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // The same as the non-"1" branch, without the server message, since the response could
            // not be read.
            SelectCommunityActivity.setMode(1);
            SelectCommunityActivity.getRecommendView(activity).setCompoundDrawables(null, null, rightImg, null);
            SelectCommunityActivity.getRecommendView(activity).setText("暂未搜索到附近大区，您还可以手动选择社区");
            e.printStackTrace();
        }
    }
}
