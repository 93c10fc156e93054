/*
 * Handles the contacts list response. On flag "1" it parses the content into users, stores them on
 * the fragment, and attaches a new contact adapter to the fragment's list view. Any other flag
 * shows the server message as a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.ContactsFragment;

import org.apache.http.Header;

// contacts list response handler: replaces the contacts and the adapter
public class ContactsListHandler extends AsyncHttpResponseHandler {
	// captured fragment
	private final ContactsFragment fragment;

	public ContactsListHandler(ContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// json format parse
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			// getFlag() is called directly, so a missing flag throws and is swallowed by the empty
			// catch, leaving the list as it was.
			if (body.getFlag().equals("1")) {
				// parse json array
				ContactsFragment.setContacts(fragment, JSON.parseArray(body.getContent(), User.class));
				// initialize contacts adapter here
				ContactsFragment.setContactsAdapter(fragment, new UserContactAdapter(fragment.getActivity(), ContactsFragment.getContacts(fragment)));
				ContactsFragment.getListView(fragment).setAdapter(ContactsFragment.getContactsAdapter(fragment));
			} else {
				Toast.makeText(fragment.getActivity(), body.getMsg(), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Network failures do nothing; the list keeps what it showed before.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
