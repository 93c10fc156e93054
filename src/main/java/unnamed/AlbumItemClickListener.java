/*
 * Forwards a tap on an adapter-view item to PersonalCenterAlbemActivity.openPhoto with the tapped
 * position, so the activity decides which photo to open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.PersonalCenterAlbemActivity;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalCenterAlbemActivity activity;

    public AlbumItemClickListener(PersonalCenterAlbemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes through unchanged, with no header offset, unlike the event list
        // listener that subtracts 2.
        PersonalCenterAlbemActivity.openPhoto(activity, position);
    }
}
