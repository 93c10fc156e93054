/*
 * Turns a tap on a contacts list row into opening that user's personal center, mapping the list
 * position to an index in the adapter's user list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ContactsActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

/**
 * Description:联系人列表项被点击时执行的操作
 */

public class ContactsFriendItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Opens the personal page of the tapped contact.
     */
    final ContactsActivity activity;

    public ContactsFriendItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    /**
     * Example: position 2 is the first user, at index 0. Positions 0 and 1, and any position past
     * the adapter's count, do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 前两项是列表头
        if (position - 2 >= 0 && position - 2 < ContactsActivity.getAdapter(activity).getCount()) {
            Intent intent = new Intent(activity, PersonalCenterActivity.class);
            // The user id is passed as text.
            intent.putExtra("userId", "" + ContactsActivity.getAdapter(activity).getUserList().get(position - 2).getUserId());
            activity.startActivity(intent);
        }
    }
}
