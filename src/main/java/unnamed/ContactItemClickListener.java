/*
 * Opens the personal page of a tapped contact search result by starting PersonalCenterActivity
 * with the user's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.AddContactActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;

/**
 * 搜索联系人界面item点击事件处理类
 *
 */
public class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final AddContactActivity activity;
	
	public ContactItemClickListener(AddContactActivity addContactActivity) {
		this.activity = addContactActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
		Intent intent = new Intent(activity,PersonalCenterActivity.class);
		// The row position indexes the search results directly, so row 0 must be the first result.
		// The id is turned into a string, e.g. 42 becomes "42", because the extra is put as a
		// String.
		intent.putExtra("userId", ((User) AddContactActivity.getSearchResults(activity).get(arg2)).getUserId()+"");
		activity.startActivity(intent);
	}
}
