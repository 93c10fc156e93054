package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * After the photo is deleted, tells the album (PersonalAlbumFragment's receiver) to reload and
 * closes the detail screen.
 */
public class AlbumFinishResponseHandler extends AsyncHttpResponseHandler {

    final AlbumDetailActivity activity;

    public AlbumFinishResponseHandler(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                activity.sendBroadcast(new Intent("PersonalAlbumFragmentTag"));
                activity.finish();
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
