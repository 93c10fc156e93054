/*
 * Click handler that starts CourtyadrNewsDetailActivity for one Status from the adapter's
 * activity; taps are ignored when the post state equals "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Status;

class CourtyardNewsClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;


    CourtyardNewsClickListener(CourtyardNewsAdapter adapter, Status status) {
        super();
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        if (!"1".equals(status.getPostState())){
            Intent intent2 = new Intent(adapter.activity, CourtyadrNewsDetailActivity.class);
            // Concatenating with "" turns the user id into a String extra, while the record id
            // keeps its own type.
            intent2.putExtra("userId", status.getUserId() + "");
            intent2.putExtra("recordId", status.getRecordId());
            adapter.activity.startActivity(intent2);
        }

    }
}
