/*
 * Activity shown as a dialog with a cancel and an OK text view, each handed to a click listener
 * class together with the activity; the most recently created instance is kept in a static field.
 */
package com.taltato.app.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.taltato.app.R;

import unnamed.ChooseLikeCloseListener;
import unnamed.ChooseLikeEmptyListener;

public class ChooseLikeDialog extends SherlockActivity {

	private TextView okView, cancelView;
	
	private static ChooseLikeDialog instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choose_time);
		instance = this;
		
		initViews();
		bindListeners();
	}

	private void initViews() {
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		okView = (TextView) findViewById(R.id.tv_ok);
	}

	private void bindListeners() {
		cancelView.setOnClickListener(new ChooseLikeCloseListener(this));
		okView.setOnClickListener(new ChooseLikeEmptyListener(this));
	}

	@Override
	protected void onDestroy() {
		// Clear the field only if it still points here, so a newer dialog created before this one
		// is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
