/*
 * Shows the signed-in user's follow and fan counts and opens the matching user list when either
 * entry is tapped. onCreateView wires both entries to onClick and fills the counts from the user
 * stored in UserPrefs. It then posts a request whose response goes to GroupFansInfoHandler, which
 * can reach the private user and count views only through the static getters. onResume and onPause
 * report page start and end to the analytics agent.
 */
package com.taltato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.AttentionFansActivity;
import com.taltato.app.entity.User;

import unnamed.GroupFansInfoHandler;
import unnamed.ApiClient;
import unnamed.UserPrefs;

/**
 * 联系人关注粉丝
 */
public class GroupConstactsFragment extends Fragment implements View.OnClickListener {

	private TextView attentionNum;
	private TextView fansNum;
	private User user;

	// 供外部处理类访问的静态方法
	public static User getUser(GroupConstactsFragment fragment) {
		return fragment.user;
	}

	public static TextView getAttentionNum(GroupConstactsFragment fragment) {
		return fragment.attentionNum;
	}

	public static TextView getFansNum(GroupConstactsFragment fragment) {
		return fragment.fansNum;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.group_constacts_frends, null);
		view.findViewById(R.id.attention_frends).setOnClickListener(this);
		view.findViewById(R.id.fans_frends).setOnClickListener(this);
		attentionNum = (TextView) view.findViewById(R.id.attention_num);
		fansNum = (TextView) view.findViewById(R.id.fans_num);
		loadUserInfo();
		return view;
	}

	// 加载个人信息
	private void loadUserInfo() {
		user = UserPrefs.getUserInfo(getActivity());
		// A null follow count is shown as empty text rather than a number.
		attentionNum.setText(user.getFollowNum() == null ? "" : user.getFollowNum() + "");
		fansNum.setText(user.getFansNum() + "");

		// Posted only after the stored counts are set, so both views already hold values when this
		// request is sent.
		requestFollowFans();
	}

	/**
	 * 请求粉丝关注
	 */
	private void requestFollowFans() {
		ApiClient.post(getActivity(), "client/userFollowOrFans", null, new GroupFansInfoHandler(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), AttentionFansActivity.class);
		// Both entries open the same screen and differ only in the title and server path passed as
		// extras. An id matching neither case still starts the screen, with no extras.
		switch (v.getId()) {
		case R.id.attention_frends:
			intent.putExtra("title", "关注");
			intent.putExtra("url", "client/myFocusUserList");
			break;
		case R.id.fans_frends:
			intent.putExtra("title", "粉丝");
			intent.putExtra("url", "client/focusMeUserList");

			break;

		default:
			break;
		}
		getActivity().startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
