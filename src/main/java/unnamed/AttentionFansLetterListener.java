/*
 * Index-bar listener for the follow/fans screen that looks up the touched letter's first character
 * as a section in the activity's adapter and scrolls the list there.
 */
package unnamed;

import com.taltato.app.activity.AttentionFansActivity;
import com.taltato.app.view.LetterlistViewForFriend;

/**
 * Jumps the list to the first entry under the touched index letter.
 */
public class AttentionFansLetterListener implements LetterlistViewForFriend.OnTouchingLetterChangedListener {

    final AttentionFansActivity activity;

    public AttentionFansLetterListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = AttentionFansActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
        // -1 means no entry under that letter, so the list stays where it is.
        if (position != -1) {
            AttentionFansActivity.getFriendListView(activity).setSelection(position);
        }
    }
}
