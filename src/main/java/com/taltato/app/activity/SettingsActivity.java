/*
 * Settings screen that opens a separate activity for each settings row, or shows a confirmation
 * dialog to clear the cache or log out. Every child screen is started with request code 10001.
 * When one of them returns result code 10001, both this screen and HomeActivity.instance are
 * finished.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.ClearCacheDialogListener;
import unnamed.LogoutDialogListener;
import unnamed.DialogUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Both codes must equal 10001; the home screen is reached through the static
		// HomeActivity.instance, which must be set at that point.
		if(requestCode == 10001 && resultCode == 10001){
			SettingsActivity.this.finish();
			HomeActivity.instance.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_new);
		TextView setting_title = (TextView) findViewById(R.id.tv_main_title);
		setting_title.setText("设置");
		findViewById(R.id.ll_actionbar_back).setOnClickListener(this);
		findViewById(R.id.rl_account_manager).setOnClickListener(this);
		findViewById(R.id.rl_message_setting).setOnClickListener(this);
		findViewById(R.id.rl_privacy_authority).setOnClickListener(this);
		findViewById(R.id.rl_blacklist).setOnClickListener(this);
		findViewById(R.id.rl_about_taltato).setOnClickListener(this);
		findViewById(R.id.btn_clears_cache).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the row cases assign an intent; back and the two dialog buttons leave it null, so
		// they never start a child screen.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.ll_actionbar_back:
			SettingsActivity.this.finish();
			break;
		case R.id.rl_account_manager:
			intent = new Intent(SettingsActivity.this, AccountManagerActivity.class);
			break;
		case R.id.rl_message_setting:
			intent = new Intent(SettingsActivity.this, MessageHintActivity.class);
			break;
		case R.id.rl_privacy_authority:
			intent = new Intent(SettingsActivity.this, PrivacyAuthorityActivity.class);
			break;
		case R.id.rl_blacklist:
			intent = new Intent(SettingsActivity.this, BackListActivity.class);
			break;
		case R.id.rl_about_taltato:
			intent = new Intent(SettingsActivity.this, AboutTaltaToActivity.class);
			break;
		case R.id.btn_clears_cache:
			DialogUtils.showTwoButtonDialog(SettingsActivity.this, true , "要清除所有缓存数据吗?", "取消", "确定", new ClearCacheDialogListener(SettingsActivity.this));
			break;
		case R.id.btn_exit:
			DialogUtils.showExitHintDialog(SettingsActivity.this, true , new LogoutDialogListener(SettingsActivity.this));
			break;
		}
		if(intent != null){
			// All child screens share request code 10001, so any of them can trigger the close
			// path in onActivityResult.
			startActivityForResult(intent, 10001);
		}
	}
}
