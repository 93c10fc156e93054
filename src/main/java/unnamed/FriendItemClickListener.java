/*
 * Opens the personal center for a tapped friend row, passing that user's id as a string extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.ConstactsFrendsFragment;

public class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final ConstactsFrendsFragment fragment;

    public FriendItemClickListener(ConstactsFrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is a header, so rows 1..count map to user index position - 1, and any other
        // position is ignored.
        if (position < 1 || position > ConstactsFrendsFragment.getAdapter(this.fragment).getCount()) {
            return;
        }
        Intent centerIntent = new Intent(this.fragment.getActivity(), PersonalCenterActivity.class);
        centerIntent.putExtra("userId", "" + ConstactsFrendsFragment.getAdapter(this.fragment).getUserList().get(position - 1).getUserId());
        // The activity is started from the hosting activity rather than from the fragment.
        this.fragment.getActivity().startActivity(centerIntent);
    }
}
