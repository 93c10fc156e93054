/*
 * Applies the server's reply to a like toggle. The body is parsed as LikeResult, and only when
 * flag is "1" is the liker nickname list copied into the Status. supportNum then moves up by one
 * when the returned status is "1" and down by one otherwise, the liked flag and icon are set to
 * match, and the liked-people area is rebound through the adapter.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.LikeResult;
import com.taltato.app.entity.Status;

import org.apache.http.Header;

class LikeResponseHandler extends AsyncHttpResponseHandler {

    final LikeClickListener parent;


    LikeResponseHandler(LikeClickListener likeClickListener) {
        super();
        parent = likeClickListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Any exception from parsing or binding is caught and dropped, leaving the count and icon
        // as LikeClickListener set them.
        try {
            LikeResult likeResult = JSON.parseObject(responseBody, LikeResult.class);
            if ("1".equals(likeResult.getFlag())) {
                parent.adapter.statuses.get(parent.position).setNicknameList(likeResult.getSupportNickNameList());
                if ("1".equals(likeResult.getStatus())) {
                    parent.adapter.statuses.get(parent.position).setSupportNum(parent.adapter.statuses.get(parent.position).getSupportNum() + 1);
                    parent.adapter.statuses.get(parent.position).setSupportstatus(true);
                    parent.holder.likeIcon.setImageResource(R.drawable.like_o_icon);
                } else {
                    parent.adapter.statuses.get(parent.position).setSupportNum(parent.adapter.statuses.get(parent.position).getSupportNum() - 1);
                    parent.adapter.statuses.get(parent.position).setSupportstatus(false);
                    parent.holder.likeIcon.setImageResource(R.drawable.like_icon);
                }
                parent.adapter.bindLikedPeople(parent.adapter.statuses.get(parent.position), parent.holder);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A failed request changes nothing, so the text set on the tap stays on screen.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
