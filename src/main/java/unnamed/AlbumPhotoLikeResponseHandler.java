package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.entity.LikeResult;
import com.taltato.app.entity.Photo;

import org.apache.http.Header;

/**
 * Applies a like toggle on the current album photo to its like state, count and icon.
 */
public class AlbumPhotoLikeResponseHandler extends AsyncHttpResponseHandler {

    final AlbumDetailActivity activity;

    public AlbumPhotoLikeResponseHandler(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            LikeResult result = JSON.parseObject(responseBody, LikeResult.class);
            if ("1".equals(result.getFlag())) {
                Photo photo = AlbumDetailActivity.getPhoto(activity);
                if ("1".equals(result.getStatus())) {
                    photo.setIsSupport(1);
                    photo.setSupprtNum(photo.getSupprtNum() + 1);
                    AlbumDetailActivity.getLikeIcon(activity).setImageResource(R.drawable.like_white_press);
                } else {
                    photo.setIsSupport(0);
                    photo.setSupprtNum(photo.getSupprtNum() - 1);
                    AlbumDetailActivity.getLikeIcon(activity).setImageResource(R.drawable.like_white_btn);
                }
                activity.likeView.setText("" + photo.getSupprtNum());
            } else {
                DialogUtils.showToast(activity, result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
