/*
 * Lets the user toggle five privacy flags shown as checkboxes. onResume reloads the flags from
 * UserPrefs into privacyEntity and sets the boxes from them. Each box click copies its checked
 * state into that entity, and onPause sends four of the flags to the server with the user's
 * employee id.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Employee;
import com.taltato.app.entity.PrivacyAuthorityEntity;
import com.taltato.app.entity.User;

import unnamed.ApiClient;
import unnamed.PrivacyAuthorityResponseHandler;
import unnamed.UserPrefs;

/**
 * 隐私权限
 */
public class PrivacyAuthorityActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Clicks write into this entity, so it must be loaded in onResume before any box can be
	 * clicked.
	 */
	private PrivacyAuthorityEntity privacyEntity;

	private CheckBox showCommunityBox;
	private CheckBox neighborListBox;

	private CheckBox lookEventBox;
	private CheckBox lookDynamicBox;
	private CheckBox inventBox;

	public static PrivacyAuthorityEntity getPrivacyEntity(PrivacyAuthorityActivity activity) {
		return activity.privacyEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_authority);

		findViewById(R.id.ib_back).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_main_title)).setText("隐私权限");
		showCommunityBox = (CheckBox) findViewById(R.id.cb_show_mycommunity);
		neighborListBox = (CheckBox) findViewById(R.id.cb_showon_neighborlist);

		lookEventBox = (CheckBox) findViewById(R.id.cb_allow_look_event);
		lookDynamicBox = (CheckBox) findViewById(R.id.cb_allow_look_dynamic);
		inventBox = (CheckBox) findViewById(R.id.cb_allow_invent);

		showCommunityBox.setOnClickListener(this);
		neighborListBox.setOnClickListener(this);
		lookEventBox.setOnClickListener(this);
		lookDynamicBox.setOnClickListener(this);
		inventBox.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The entity is replaced on every resume, so the boxes always show what UserPrefs holds at
		// that moment.
		privacyEntity = UserPrefs.getPrivacyAuthority(this);
		showCommunityBox.setChecked(privacyEntity.isShowCommunity());
		neighborListBox.setChecked(privacyEntity.isShowonNeighborlist());
		lookEventBox.setChecked(privacyEntity.isAllowLookEvent());
		lookDynamicBox.setChecked(privacyEntity.isAllowLookDynamic());
		inventBox.setChecked(privacyEntity.isAllowInvent());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.cb_show_mycommunity:
			// CompoundButton toggles its state before calling the click listener, so isChecked
			// already returns the new value here.
			privacyEntity.setShowCommunity(showCommunityBox.isChecked());
			break;
		case R.id.cb_showon_neighborlist:
			privacyEntity.setShowonNeighborlist(neighborListBox.isChecked());
			break;
		case R.id.cb_allow_look_event:
			privacyEntity.setAllowLookEvent(lookEventBox.isChecked());
			break;
		case R.id.cb_allow_look_dynamic:
			privacyEntity.setAllowLookDynamic(lookDynamicBox.isChecked());
			break;
		case R.id.cb_allow_invent:
			privacyEntity.setAllowInvent(inventBox.isChecked());
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		// Every pause posts the four flags that Employee carries, even when nothing changed, so
		// leaving the screen saves them. The show-community flag is kept only in the preferences.
		super.onPause();
		RequestParams params = new RequestParams();
		Employee e = new Employee();
		e.setEventRestrict(privacyEntity.isAllowLookEvent());
		e.setRecordRestrict(privacyEntity.isAllowLookDynamic());
		// The neighbor-list flag is passed to setIsInvisible exactly as it is, with no inversion.
		e.setIsInvisible(privacyEntity.isShowonNeighborlist());
		e.setAcceptStrangerInvite(privacyEntity.isAllowInvent());
		// This reads the stored user info, which must be present for the employee id to be set.
		e.setEmployeeId(UserPrefs.getUserInfo(this).getEmployeeId());
		User user = new User();
		user.setEmployee(e);
		params.put("json", JSON.toJSONString(user));
		ApiClient.post(this, "client/privacySetting",
				params, new PrivacyAuthorityResponseHandler(this));
	}

}
