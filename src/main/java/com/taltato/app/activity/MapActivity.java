/*
 * Activity that only runs the base creation and sets no content.
 */
package com.taltato.app.activity;

import android.app.Activity;
import android.os.Bundle;

public class MapActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
