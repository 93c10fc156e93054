/*
 * Opens the news detail screen for a status when its comment area is clicked. The user id is
 * passed as text along with the record id. A status whose post state is "1" is ignored, which
 * matches the rows where the adapter shows the retry button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Status;

class NewsDetailClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;

    NewsDetailClickListener(final CourtyardNewsAdapter courtyardNewsAdapter, final Status status1) {
        adapter = courtyardNewsAdapter;
        status = status1;
    }

    @Override
    public void onClick(View view) {
        if (!"1".equals(status.getPostState())) {
            Intent intent = new Intent(adapter.activity, CourtyadrNewsDetailActivity.class);
            intent.putExtra("userId", "" + status.getUserId());
            intent.putExtra("recordId", status.getRecordId());
            adapter.activity.startActivity(intent);
        }
    }

}
