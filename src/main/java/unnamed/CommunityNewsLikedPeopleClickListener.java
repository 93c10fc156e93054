/*
 * Click handler that opens LikedPeopleActivity for one status, passing its record id as the "id"
 * extra and starting it from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.LikedPeopleActivity;
import com.taltato.app.entity.Status;

class CommunityNewsLikedPeopleClickListener implements View.OnClickListener {
    final CommunityNewsAdapter adapter;
    final Status status;

    CommunityNewsLikedPeopleClickListener(CommunityNewsAdapter adapter, Status status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, LikedPeopleActivity.class);
        intent.putExtra("id", this.status.getRecordId());
        this.adapter.activity.startActivity(intent);
    }
}
