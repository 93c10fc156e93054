package unnamed;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.LikeResult;
import com.taltato.app.entity.Status;

import org.apache.http.Header;

/**
 * Applies a like reply to the status at the stored position and to the stored row views.
 */
class LikeResponseHandler2 extends AsyncHttpResponseHandler {
    final LikeClickListener2 likeClickListener2;

    LikeResponseHandler2(LikeClickListener2 likeClickListener2) {
        this.likeClickListener2 = likeClickListener2;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            LikeResult result = (LikeResult) JSON.parseObject(responseBody, LikeResult.class);
            // Only flag "1" changes anything. Other replies and parse errors leave the row as it
            // was.
            if ("1".equals(result.getFlag())) {
                ( likeClickListener2.adapter.statuses.get(likeClickListener2.position)).setNicknameList(result.getSupportNickNameList());
                likeClickListener2.adapter.bindLikedPeople(
                        (Status) likeClickListener2.adapter.statuses.get(likeClickListener2.position), likeClickListener2.holder);
                // Status "1" means the status is now liked. Only a like plays the pulse animation.
                if ("1".equals(result.getStatus())) {
                    (likeClickListener2.adapter.statuses.get(likeClickListener2.position)).setSupportstatus(true);
                    likeClickListener2.holder.likeIcon.setImageDrawable(likeClickListener2.adapter.likedIcon);
                    YoYo.with(Techniques.Pulse).playOn(likeClickListener2.holder.likeIcon);
                } else {
                    (likeClickListener2.adapter.statuses.get(likeClickListener2.position)).setSupportstatus(false);
                    likeClickListener2.holder.likeIcon.setImageDrawable(likeClickListener2.adapter.unlikedIcon);
                }
            }
        } catch (Exception e) {
            // Parse failures are only logged, and the user sees no message.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
