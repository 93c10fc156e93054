/*
 * Tapping a comment author's avatar opens PersonalCenterActivity for that author.
 * DiscussListAdapter creates one instance per bound row, and the adapter's activity field supplies
 * the context for the Intent and the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.DaliyDiscuss;

class DiscussAvatarClickListener implements View.OnClickListener {

    final DiscussListAdapter adapter;
    final DaliyDiscuss discuss;


    DiscussAvatarClickListener(DiscussListAdapter discussListAdapter, DaliyDiscuss daliyDiscuss) {
        super();
        adapter = discussListAdapter;
        discuss = daliyDiscuss;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PersonalCenterActivity.class);
        // The user id is passed as a String extra built by concatenating with "".
        intent.putExtra("userId", discuss.getUserId() + "");
        adapter.activity.startActivity(intent);
    }
}
