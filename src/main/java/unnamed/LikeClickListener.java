/*
 * Handles a tap on a post's like button. It updates the like count and icon at once, then sends
 * the toggle to the server. LikeResponseHandler later applies the server's answer to the Status at
 * the same position and to the same holder. Taps do nothing when the post state is "1".
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Status;

class LikeClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;
    final int position;
    final CourtyardNewsAdapter.NewsHolder holder;


    LikeClickListener(CourtyardNewsAdapter adapter, Status status, int position, CourtyardNewsAdapter.NewsHolder holder) {
        super();
        this.adapter = adapter;
        this.status = status;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!"1".equals(status.getPostState())){
            // The current liked flag is read from the adapter's list, which only the response
            // handler updates. Example: supportNum 1 and liked shows "赞" (like), since 0 is not
            // above zero; supportNum 4 and not liked shows "5".
            if (adapter.statuses.get(position).isSupportstatus()) {
                // 取消赞
                holder.likeCount.setText(status.getSupportNum() - 1 <= 0 ? "赞" : status.getSupportNum() - 1 + "");
                holder.likeIcon.setImageResource(R.drawable.like_icon);
            } else {
                holder.likeCount.setText(status.getSupportNum() + 1 + "");
                holder.likeIcon.setImageResource(R.drawable.like_o_icon);
            }
            RequestParams params = new RequestParams();
            params.add("json", "{\"recordId\":" + status.getRecordId() + "}");
            ApiClient.post(adapter.activity, "client/doSupport", params, new LikeResponseHandler(this));
        }

    }
}
