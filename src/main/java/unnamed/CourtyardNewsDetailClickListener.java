/*
 * A tap opens CourtyadrNewsDetailActivity with the post's user id and record id, the same
 * navigation as the other courtyard news click handler, and is skipped when getPostState() returns
 * "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Status;

class CourtyardNewsDetailClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;


    CourtyardNewsDetailClickListener(CourtyardNewsAdapter adapter, Status status) {
        super();
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // Calling equals on the literal keeps a null post state from throwing; null counts as not
        // "1", so the screen opens.
        if (!"1".equals(status.getPostState())){
            Intent intent2 = new Intent(adapter.activity, CourtyadrNewsDetailActivity.class);
            intent2.putExtra("userId", status.getUserId() + "");
            intent2.putExtra("recordId", status.getRecordId());
            adapter.activity.startActivity(intent2);
        }

    }
}
