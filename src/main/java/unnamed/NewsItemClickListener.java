/*
 * Opens the news detail screen when a community news row is tapped. It passes the captured
 * Status's record id under the extra key recordId and starts the screen from the adapter's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Status;

class NewsItemClickListener implements View.OnClickListener {
    final CommunityNewsAdapter adapter;
    final Status status;

    NewsItemClickListener(CommunityNewsAdapter adapter, Status status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, CourtyadrNewsDetailActivity.class);
        intent.putExtra("recordId", this.status.getRecordId());
        this.adapter.activity.startActivity(intent);
    }
}
