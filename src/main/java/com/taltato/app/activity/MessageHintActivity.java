/*
 * Settings screen with four checkboxes for new-message, invitation, sound and vibration alerts,
 * each stored as a boolean preference. onResume loads all four from preferences, defaulting to
 * true. Each click writes the box's new state straight back under the same key.
 */
package com.taltato.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.PrefUtils;

/**
 * 消息通知设置
 */
public class MessageHintActivity extends Activity implements
		View.OnClickListener {

	private CheckBox newMsgCheck, inviteCheck, voiceCheck, shakeCheck;
	private Vibrator vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messagewarn);

		((TextView) findViewById(R.id.tv_main_title)).setText("消息提醒");
		findViewById(R.id.ib_back).setOnClickListener(this);

		newMsgCheck = (CheckBox) findViewById(R.id.cb_newmsg_set);
		inviteCheck = (CheckBox) findViewById(R.id.cb_invite_set);
		voiceCheck = (CheckBox) findViewById(R.id.cb_voice_set);
		shakeCheck = (CheckBox) findViewById(R.id.cb_shake_set);

		newMsgCheck.setOnClickListener(this);
		inviteCheck.setOnClickListener(this);
		voiceCheck.setOnClickListener(this);
		shakeCheck.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading in onResume rather than onCreate brings the boxes back in line with the stored
		// values whenever the screen returns.
		newMsgCheck.setChecked(PrefUtils.getPrefBoolean(this, "msg_hint", true));
		inviteCheck.setChecked(PrefUtils.getPrefBoolean(this, "invite_hint",
				true));
		voiceCheck.setChecked(PrefUtils.getPrefBoolean(this, "ringtone", true));
		shakeCheck.setChecked(PrefUtils.getPrefBoolean(this, "vibrate", true));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.cb_newmsg_set:
			// A CheckBox has already toggled when onClick runs, so isChecked gives the new state.
			PrefUtils.setPrefBoolean(this, "msg_hint", newMsgCheck.isChecked());
			break;
		case R.id.cb_invite_set:
			PrefUtils.setPrefBoolean(this, "invite_hint",
					inviteCheck.isChecked());
			break;
		case R.id.cb_voice_set:
			PrefUtils.setPrefBoolean(this, "ringtone", voiceCheck.isChecked());
			break;
		case R.id.cb_shake_set:
			PrefUtils.setPrefBoolean(this, "vibrate", shakeCheck.isChecked());
			// Turning vibration on plays a sample buzz; turning it off only saves the setting.
			if (shakeCheck.isChecked()) {
				vibratePattern();
			}
			break;
		default:
			break;
		}

	}

	private void vibratePattern() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// 停止 开启
		long[] pattern = { 100, 400 };
		// Pattern entries alternate off and on durations in milliseconds: wait 100, vibrate 400.
		// Repeat index -1 plays the pattern once.
		vibrator.vibrate(pattern, -1);
	}

}
