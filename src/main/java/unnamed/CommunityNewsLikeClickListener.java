/*
 * Like-button handler for one status row in CommunityNewsAdapter. A click posts the record id to
 * client/doSupport. CommunityNewsLikeResponseHandler then uses the stored position and holder to
 * update that row.
 */
package unnamed;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.entity.Status;

class CommunityNewsLikeClickListener implements View.OnClickListener {
    final CommunityNewsAdapter adapter;
    final Status status;
    final int position;

    final CommunityNewsAdapter.ViewHolder holder;

    CommunityNewsLikeClickListener(CommunityNewsAdapter communityNewsAdapter, Status status, int position, CommunityNewsAdapter.ViewHolder holder) {
        this.adapter = communityNewsAdapter;
        this.status = status;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RequestParams params = new RequestParams();
        // The record id is sent as a quoted-key JSON string; nothing on screen changes until the
        // server answers.
        params.add("json", "{\"recordId\":" + this.status.getRecordId() + "}");
        ApiClient.post(this.adapter.activity, "client/doSupport", params,
                new CommunityNewsLikeResponseHandler(this));
    }
}
