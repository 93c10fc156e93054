/*
 * Opens the personal center of a status's author when the avatar is tapped. The adapter's activity
 * starts the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Status;

class CourtyardNewsAvatarClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;
    final Status status;


    CourtyardNewsAvatarClickListener(CourtyardNewsAdapter adapter, Status status) {
        super();
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // A post state of "1" leaves the tap doing nothing. Any other value, null included, opens
        // the profile, with the user id sent as text.
        if (!"1".equals(status.getPostState())){
            Intent intent = new Intent();
            intent.setClass(adapter.activity, PersonalCenterActivity.class);
            intent.putExtra("userId", status.getUserId() + "");
            adapter.activity.startActivity(intent);
        }

    }
}
