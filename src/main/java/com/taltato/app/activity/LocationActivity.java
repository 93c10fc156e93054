/*
 * Profile-completion screen whose title reads "complete your profile". Back closes it, and the
 * first row opens SelectCityActivity.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

	private TextView locationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_completelocationinfo);
		locationView = (TextView) findViewById(R.id.tv_location);
		((TextView) findViewById(R.id.tv_main_title)).setText("完善资料");
		bindClickListeners();
	}

	private void bindClickListeners() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.rl1).setOnClickListener(this);
		findViewById(R.id.btn_next_step).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.rl1:
			// Started with startActivity rather than startActivityForResult, so no chosen city
			// comes back to this activity.
			intent = new Intent(this, SelectCityActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
