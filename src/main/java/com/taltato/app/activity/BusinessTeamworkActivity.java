/*
 * Shows a business cooperation screen. Tapping the phone text passes the trimmed number to
 * PhoneIntents.intentPhoneFrames, and the back button finishes the activity.
 */
package com.taltato.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.PhoneIntents;

public class BusinessTeamworkActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView telText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_teamwork);

        findViewById(R.id.ib_back).setOnClickListener(this);

        telText = (TextView) findViewById(R.id.tv_tel);
        // Paint.setFlags replaces the whole flag set, so only anti-aliasing remains and any other
        // paint flags, such as underline, are cleared.
        telText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        telText.getPaint().setAntiAlias(true);// 抗锯齿

        telText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_tel:
                PhoneIntents
                        .intentPhoneFrames(this, telText.getText().toString().trim());
                break;
        }
    }
}
