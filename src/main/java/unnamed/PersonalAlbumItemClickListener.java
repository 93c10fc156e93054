/*
 * Opens an album's detail when a row of the personal album list is tapped, forwarding the tapped
 * position to the fragment that owns the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.fragment.PersonalAlbumFragment;

public class PersonalAlbumItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PersonalAlbumFragment fragment;

    public PersonalAlbumItemClickListener(PersonalAlbumFragment personalAlbumFragment)
    {
        super();
        fragment = personalAlbumFragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position is passed unchanged, so any offset between rows and albums is left to the
        // fragment's helper.
        PersonalAlbumFragment.openAlbumDetailFor(fragment, position);
    }
}
