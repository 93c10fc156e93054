/*
 * Shows the email address passed in the "mail" intent extra under a fixed title. Every click
 * finishes the activity.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

public class BoundMailSuccessActivity extends BaseActivity implements
        View.OnClickListener {
	private TextView emailText;
	private String mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_success);

		((TextView) findViewById(R.id.tv_main_title)).setText("绑定邮箱");
		emailText = (TextView) findViewById(R.id.tv_bounded_mail);

		findViewById(R.id.ib_back).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		Intent intent = getIntent();
		// Reading the extra in onResume sets the text again from the starting intent each time the
		// screen returns to the foreground.
		mail = intent.getStringExtra("mail");
		emailText.setText(mail);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
