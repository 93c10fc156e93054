/*
 * Activity that only shows the dialog_set_alarm layout, with no listeners and no intent data read.
 */
package com.taltato.app.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.taltato.app.R;

public class ShareDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_set_alarm);
	}

}
