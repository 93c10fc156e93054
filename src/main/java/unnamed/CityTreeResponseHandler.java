/*
 * Receives the city's area tree. On a "1" flag it stores the parsed Place list on the activity and
 * then builds the area buttons. Other flags show the server message. A failed request shows a
 * toast asking the user to check the network connection.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.HandSelectCommnuityActivity;
import com.taltato.app.entity.Place;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * Fills the area buttons with the areas of the city.
 */
public class CityTreeResponseHandler extends AsyncHttpResponseHandler {
    final HandSelectCommnuityActivity activity;

    public CityTreeResponseHandler(HandSelectCommnuityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        DialogUtils.showToast(activity, "访问失败，请检查网络是否连通");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                HandSelectCommnuityActivity.setPlaces(activity, JSON.parseArray(body.getContent(), Place.class));
                HandSelectCommnuityActivity.buildAreaButtons(activity);
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            // A parse error is only printed; no toast is shown.
            e.printStackTrace();
        }
    }
}
