/*
 * Opens LikedPeopleActivity for a post, passing its record id under the "id" key. Like the other
 * courtyard handlers, it does nothing when the post state is "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.LikedPeopleActivity;
import com.taltato.app.entity.Status;

class LikedPeopleClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;


    LikedPeopleClickListener(CourtyardNewsAdapter adapter, Status status) {
        super();
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        if (!"1".equals(status.getPostState())){
            // The Intent is built empty and the target class set afterwards, which gives the same
            // explicit Intent as the two-argument constructor.
            Intent mIntent = new Intent();
            mIntent.setClass(adapter.activity, LikedPeopleActivity.class);
            mIntent.putExtra("id", status.getRecordId());
            adapter.activity.startActivity(mIntent);
        }

    }
}
