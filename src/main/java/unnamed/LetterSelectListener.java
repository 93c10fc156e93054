/*
 * Jumps the friend list to the first row of the letter touched on the side index bar.
 */
package unnamed;

import com.taltato.app.fragment.ConstactsFrendsFragment;
import com.taltato.app.view.LetterlistViewForFriend;

public class LetterSelectListener implements LetterlistViewForFriend.OnTouchingLetterChangedListener {
    final ConstactsFrendsFragment fragment;

    public LetterSelectListener(ConstactsFrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched string is used. A result of -1 means no friends
        // are under that letter, so the list stays where it is.
        int position = ConstactsFrendsFragment.getAdapter(this.fragment).getPositionForSection(s.charAt(0));
        if (position != -1) {
            ConstactsFrendsFragment.getListView(this.fragment).setSelection(position);
        }
    }
}
