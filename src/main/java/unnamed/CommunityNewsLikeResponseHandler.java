/*
 * Applies the client/doSupport answer to the status at the listener's position. On flag "1" it
 * stores the returned supporter nicknames, redraws the liked-people line, and sets the like state
 * and icon from the returned status.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.LikeResult;
import com.taltato.app.entity.Status;

import org.apache.http.Header;

class CommunityNewsLikeResponseHandler extends AsyncHttpResponseHandler {
    final CommunityNewsLikeClickListener likeClickListener;

    CommunityNewsLikeResponseHandler(CommunityNewsLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            LikeResult result = (LikeResult) JSON.parseObject(responseBody, LikeResult.class);
            if ("1".equals(result.getFlag())) {
                ( likeClickListener.adapter.statuses.get(likeClickListener.position)).setNicknameList(result.getSupportNickNameList());
                likeClickListener.adapter.bindLikedPeople(
                        likeClickListener.adapter.statuses.get(likeClickListener.position), likeClickListener.holder);
                // Status "1" means liked and plays a pulse on the icon; any other value means not
                // liked.
                if ("1".equals(result.getStatus())) {
                    (likeClickListener.adapter.statuses.get(likeClickListener.position)).setSupportstatus(true);
                    likeClickListener.holder.likeIcon.setImageDrawable(likeClickListener.adapter.likedIcon);
                    YoYo.with(Techniques.Pulse).playOn(likeClickListener.holder.likeIcon);
                } else {
                    (likeClickListener.adapter.statuses.get(likeClickListener.position)).setSupportstatus(false);
                    likeClickListener.holder.likeIcon.setImageDrawable(likeClickListener.adapter.unlikedIcon);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and the row keeps its previous state.
            e.printStackTrace();
        }

    }

    /**
     * Network failures leave the row unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
