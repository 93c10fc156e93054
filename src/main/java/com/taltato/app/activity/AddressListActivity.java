/*
 * Builds a flat list of name and phone pairs from the device contacts and shows it in a ListView.
 * onCreate creates the adapter before calling getAddressList, which fills contacts and passes it
 * to the adapter. The back button and row-click listeners are attached afterwards. A contact with
 * no phone rows adds nothing, and one with two numbers adds two rows with the same name.
 */
package com.taltato.app.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressListBackListener;
import unnamed.AddressListSmsClickListener;

public class AddressListActivity extends BaseActivity {
	private ListView listView;
	private AddressListAdapter adapter;
	/**
	 * One map per phone number, keyed "tvName" and "tvPhone". Nothing here clears it, so entries
	 * from every call to getAddressList accumulate.
	 */
	private List<HashMap<String, String>> contacts = new ArrayList<HashMap<String, String>>();

	public static AddressListAdapter getAdapter(AddressListActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addresslist);
		((TextView) findViewById(R.id.tv_main_title)).setText(getIntent().getStringExtra("title"));
		listView = (ListView) findViewById(R.id.addresslist);
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		adapter = new AddressListAdapter(this);
		listView.setAdapter(adapter);

		// This call must follow the adapter's creation, since getAddressList ends by handing the
		// list to it.
		getAddressList();
		initListeners();
	}

	/*****
	 * 读取通讯录列表
	 *****/
	public void getAddressList() {
		// 遍历联系人
		ContentResolver contentResolver = this.getContentResolver();
		Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		while (cursor.moveToNext()) {
			// 取得联系人id
			String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			// 取得联系人名字
			int nameIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
			final String name = cursor.getString(nameIndex);

			// 取得联系人电话
			Cursor phonesCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

			while (phonesCur.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				String number = phonesCur.getString(phonesCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
				map.put("tvName", name);
				map.put("tvPhone", number);
				contacts.add(map);
			}
			phonesCur.close();
		}
		cursor.close();

		adapter.setData(contacts);
	}

	private void initListeners() {
		findViewById(R.id.ib_back).setOnClickListener(new AddressListBackListener(this));
		listView.setOnItemClickListener(new AddressListSmsClickListener(this));
	}
}
