/*
 * Guide screen that shows a layout with two buttons and gives each one its own click listener
 * built with this activity. The static getter and setter let code outside the class read and
 * replace the private intent field.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.taltato.app.R;

import unnamed.GuideLoginClickListener;
import unnamed.GuideSignInClickListener;

public class GuideActivity extends BaseActivity {

    private Intent intent;

    public static Intent getTargetIntent(GuideActivity activity) {
        return activity.intent;
    }

    public static Intent setTargetIntent(GuideActivity activity, Intent intent) {
        activity.intent = intent;
        return intent;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_viewpager_type1);
		findViewById(R.id.btn_sgin).setOnClickListener(new GuideLoginClickListener(this));
		findViewById(R.id.btn_register).setOnClickListener(new GuideSignInClickListener(this));
	}

}
