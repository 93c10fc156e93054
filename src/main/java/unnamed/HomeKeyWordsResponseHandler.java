/*
 * Loads the hot search keywords for HomeSearchActivity. onSuccess stores the parsed keyword list
 * in the activity and renders it when a list was produced. onFinish then shows the keywords layout
 * only if the activity holds a non-null list. onFailure hides the layout and toasts a network
 * message.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HomeSearchActivity;
import com.taltato.app.entity.HomeKeyWords;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class HomeKeyWordsResponseHandler extends AsyncHttpResponseHandler {

    final HomeSearchActivity activity;

    public HomeKeyWordsResponseHandler(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Uses the list stored on the activity, so a reply that never sets it leaves the layout
        // hidden as long as the list was null before.
        if (HomeSearchActivity.getKeywordsList(activity) == null) {
            HomeSearchActivity.getKeywordsLayout(activity).setVisibility(View.GONE);

        } else {
            HomeSearchActivity.getKeywordsLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {

            ResponseBody rb = JSON.parseObject(responseBody, ResponseBody.class);
            // 如果成功，解析返回值
            if ("1".equals(rb.getFlag())) {
                HomeSearchActivity.setKeywords(activity, JSON.parseArray(rb.getContent(), HomeKeyWords.class));

                if (HomeSearchActivity.getKeywordsList(activity) != null) {
                    HomeSearchActivity.showKeywordsFrom(activity);
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        HomeSearchActivity.getKeywordsLayout(activity).setVisibility(View.GONE);
        DialogUtils.showToast(activity, "网络不给力");
    }
}
