/*
 * Handles the reply to a follow toggle on one home-list row. When the flag is "1", it sets the
 * row's like icon from the returned status: "0" gives the normal icon, and any other status gives
 * the pressed icon plus a toast. It then stores that status and the returned count on the
 * ActivityList at the row's position, so the adapter's data matches the icon. Parse errors are
 * only printed, and failures are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.LikeResult;

import org.apache.http.Header;

class HomeListFocusResponseHandler extends AsyncHttpResponseHandler {
    final FocusClickListener holder;

    HomeListFocusResponseHandler(FocusClickListener listener) {
        super();
        this.holder = listener;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LikeResult result;
        try {
            result = (LikeResult) JSON.parseObject(responseBody, LikeResult.class);
            // Calling equals on the literal means a missing flag falls through quietly instead of
            // throwing.
            if ("1".equals(result.getFlag())) {
                if ("0".equals(result.getStatus())) {
                    this.holder.likeIcon.setImageResource(R.drawable.like_icon_normal);
                } else {
                    this.holder.likeIcon.setImageResource(R.drawable.like_icon_pressed);
                    Toast.makeText(HomeListAdapter.getContext(this.holder.adapter), "关注成功", Toast.LENGTH_SHORT).show();
                }

                ((ActivityList) HomeListAdapter.getActivities(this.holder.adapter).get(this.holder.position)).setIsFocus(result.getStatus());
                ((ActivityList) HomeListAdapter.getActivities(this.holder.adapter).get(this.holder.position)).setFocusCount(result.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
