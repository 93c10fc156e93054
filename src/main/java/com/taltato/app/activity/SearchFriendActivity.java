/*
 * Searches the user's friends and followed users by nickname and shows them with invite check
 * boxes. Rows are pre-checked when their ids came in the intent's "selected" array. The back
 * button, search button and text watcher are wired to helper listeners given this activity.
 * Searches post to client/myFriendsAndFocusList, and FriendSearchHandler receives the activity,
 * with static accessors to set friends and the adapter. FriendAdapter reads each row from the
 * activity's friends field by position.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.List;

import unnamed.CloseClickListener;
import unnamed.SearchClickListener;
import unnamed.FriendSearchWatcher;
import unnamed.FriendSearchHandler;
import unnamed.InviteCheckListener;
import unnamed.BaseListAdapter;
import unnamed.ApiClient;
import unnamed.RoundedTransformation;

public class SearchFriendActivity extends BaseActivity {
	private EditText searchEdit;
	/**
	 * Read once in onCreate and used only to pre-check invite boxes.
	 */
	private long[] selectedIds;
	private ListView friendListView;
	ImageView searchButton;
	private TextView resultText;
	private List<User> friends;
	private FriendAdapter adapter;

	public static EditText getSearchEdit(SearchFriendActivity instance) {
		return instance.searchEdit;
	}

	public static FriendAdapter setAdapter(SearchFriendActivity instance, FriendAdapter adapter) {
		instance.adapter = adapter;
		return adapter;
	}

	public static List setFriends(SearchFriendActivity instance, List friends) {
		instance.friends = friends;
		return friends;
	}

	public static void searchFriendsFor(SearchFriendActivity instance, String name) {
		instance.searchFriends(name);
	}

	public static TextView getResultText(SearchFriendActivity instance) {
		return instance.resultText;
	}

	public static ListView getFriendListView(SearchFriendActivity instance) {
		return instance.friendListView;
	}

	public static List getFriends(SearchFriendActivity instance) {
		return instance.friends;
	}

	public static FriendAdapter getAdapter(SearchFriendActivity instance) {
		return instance.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_friend);

		// The starting intent must carry extras holding the "selected" long array. This line runs
		// before any view is looked up.
		selectedIds = getIntent().getExtras().getLongArray("selected");

		searchEdit = (EditText) findViewById(R.id.et_search);
		friendListView = (ListView) findViewById(R.id.lv_friends);
		searchButton = (ImageView) findViewById(R.id.iv_search);
		resultText = (TextView) findViewById(R.id.tv_search_jieguo);

		findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchEdit.addTextChangedListener(new FriendSearchWatcher(this));
	}

	private void searchFriends(String name) {
		RequestParams requestParams = new RequestParams();

		// For example, name "li" sends {"rows":1000,"page":1,"nickName":"li"}, so a single request
		// returns up to 1000 matches.
		String queryString = "{\"rows\":" + 1000 + ",\"page\":" + 1 + ",\"nickName\":\"" + name + "\"}";
		requestParams.add("json", queryString);

		ApiClient.post(getApplicationContext(), "client/myFriendsAndFocusList", requestParams, new FriendSearchHandler(
				this));
	}

	public class FriendAdapter extends BaseListAdapter<User> {
		/**
		 * A public handle to the outer activity, for code that holds only the adapter, such as the
		 * InviteCheckListener built with it below.
		 */
		public final SearchFriendActivity activity = SearchFriendActivity.this;

		public FriendAdapter(Context context, int layout, List<User> items) {
			super(context, layout, items);
		}

		@Override
		public View getItemView(int position, View convertView, BaseListAdapter<User>.ItemViewHolder holder) {
			// position indexes the activity's friends list, so that list must be set before rows
			// are drawn.
			User user = friends.get(position);

			TextView nickNameView = (TextView) holder.getView(R.id.tv_nick_name);
			TextView signView = (TextView) holder.getView(R.id.tv_sign);
			TextView ageView = (TextView) holder.getView(R.id.tv_age);
			ImageView sexView = (ImageView) holder.getView(R.id.tv_sex);
			ImageView headPicView = (ImageView) holder.getView(R.id.iv_head_pic);
			RelativeLayout sexBgView = (RelativeLayout) holder.getView(R.id.rl_sex_bg);
			CheckBox inviteCheckBox = (CheckBox) holder.getView(R.id.cb_invite);

			nickNameView.setText(user.getNickName());
			signView.setText(user.getUserSign());
			// Age and sex are shown only when an employee record exists with a positive age.
			// Otherwise both backgrounds are cleared with 0, so a recycled row drops the previous
			// user's badge.
			if ((user.getEmployee() != null) && (user.getEmployee().getAge() > 0)) {
				ageView.setText(String.valueOf(user.getEmployee().getAge()));
				// Only the string "1" picks the male drawables; any other value picks the female
				// ones.
				if ("1".equals(user.getEmployee().getSex())) {
					sexBgView.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
					sexView.setBackgroundResource(R.drawable.male_icon);
				} else {
					sexBgView.setBackgroundResource(R.drawable.bg_na_f96a96_2);
					sexView.setBackgroundResource(R.drawable.female_icon);
				}
			} else {
				ageView.setText("");
				sexBgView.setBackgroundResource(0);
				sexView.setBackgroundResource(0);
			}

			if (user.getPhoto() == null) {
				Picasso.with(context).load(R.drawable.default_pic).fit().centerCrop()
						.transform(new RoundedTransformation(6, 0)).into(headPicView);
			} else {
				String photoUrl = user.getPhoto().getPhotoSrc();
				if (photoUrl.contains("http://") || photoUrl.contains("https://")) {
					Picasso.with(context).load(photoUrl).fit().centerCrop()
							.transform(new RoundedTransformation(6, 0)).into(headPicView);
				} else {
					Picasso.with(context).load(ApiClient.baseUrl + photoUrl).fit().centerCrop()
							.transform(new RoundedTransformation(6, 0)).into(headPicView);
				}
			}

			// A recycled box still holds the previous row's listener, which setChecked would fire.
			inviteCheckBox.setOnCheckedChangeListener(null);
			boolean checked = false;
			// The scan has no early exit, so every row checks all selected ids.
			for (int i = 0; i < selectedIds.length; i++) {
				if (selectedIds[i] == user.getUserId()) {
					checked = true;
				}
			}

			if (checked) {
				inviteCheckBox.setChecked(true);
			} else {
				inviteCheckBox.setChecked(false);
			}

			// The listener is attached after setChecked, so restoring the state fires no listener.
			inviteCheckBox.setOnCheckedChangeListener(new InviteCheckListener(this, user));

			return convertView;
		}
	}
}
