/*
 * Opens the courtyard news detail screen when the blank area of a NoScrollGridView1 is touched,
 * unless the post state is the string "1". The hosting activity comes from the adapter and the
 * post from the bound Status.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Status;
import com.taltato.app.view.NoScrollGridView1;

class BlankTouchListener implements NoScrollGridView1.OnTouchBlankListener {

	final CourtyardNewsAdapter adapter;
	final Status status;

	BlankTouchListener(CourtyardNewsAdapter adapter2, Status status) {
		this.adapter = adapter2;
		this.status = status;
	}

	@Override
	public boolean onTouchBlankPosition() {
        if (!"1".equals(status.getPostState())){
            Intent intent2 = new Intent(adapter.activity, CourtyadrNewsDetailActivity.class);
            intent2.putExtra("userId", status.getUserId() + "");
            intent2.putExtra("recordId", status.getRecordId());
            adapter.activity.startActivity(intent2);
        }
		// Returns true in both branches, so the touch counts as handled even when nothing is
		// opened.
		return true;
	}
}
