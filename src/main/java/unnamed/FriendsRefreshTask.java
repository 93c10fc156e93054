/*
 * Runnable that has the contacts fragment fetch its friends and then set up item clicks, in that
 * order.
 */
package unnamed;

import com.taltato.app.fragment.ContactsFragment;

/**
 * 同步好友列表
 *
 */
public class FriendsRefreshTask implements Runnable {

    final ContactsFragment fragment;

    public FriendsRefreshTask(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getFriends();
        ContactsFragment.initItemClick(this.fragment);
    }
}
