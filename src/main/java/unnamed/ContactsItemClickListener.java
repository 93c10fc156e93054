/*
 * Opens the chat screen for the tapped contact, copying that contact's user name, photo, nickname,
 * id and code into intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.chat.FormClient;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.ContactsFragment;

// listener for clicking a contact: opens the chat screen
public class ContactsItemClickListener implements AdapterView.OnItemClickListener {
	// captured fragment
	private final ContactsFragment fragment;
	
	public ContactsItemClickListener(ContactsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the fragment's contacts list directly, so that list must be in the same
		// order as the adapter's rows.
		User user = ContactsFragment.getContacts(fragment).get(position);
		Intent intent = new Intent(fragment.getActivity(), FormClient.class);
		intent.putExtra("username", user.getUserName().toString());
		// A user with no photo sends an empty head image string instead of null.
		intent.putExtra("headImg", user.getPhoto() == null ? "" : user.getPhoto().getPhotoMid());
		intent.putExtra("nickName", user.getNickName().toString());
		intent.putExtra("userId", user.getUserId().toString());
		// Concatenating with "" turns the code into text whatever its type; a null reference
		// becomes "null".
		intent.putExtra("userCode", user.getUserCode() + "");
		fragment.startActivity(intent);
	}

}
