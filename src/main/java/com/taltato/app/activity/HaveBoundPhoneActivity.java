/*
 * Shows the bound phone number with its middle digits masked and lets the user move on to the
 * unbinding screen, which receives the full number.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

public class HaveBoundPhoneActivity extends BaseActivity implements View.OnClickListener{
    private String phoneNum;
    private TextView phoneText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_havebinding);
        ((TextView) findViewById(R.id.tv_main_title)).setText("修改绑定手机");
        phoneText = (TextView) findViewById(R.id.tv_bounding_phone);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl_reset_boundphone).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        phoneNum = getIntent().getStringExtra("phonenum");

        // The number must have at least 11 characters: characters 0-2 and 7-10 stay visible, so
        // 12345678901 shows as 123****8901; a shorter or null value throws.
        String first = phoneNum.substring(0, 3);   //手机号码前三位

        String last = phoneNum.substring(7, 11);

        phoneText.setText(first + "****" + last);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reset_boundphone:
                Intent intent = new Intent(this, UnBoundPhoneActivity.class);
                intent.putExtra("phonenum", phoneNum);
                startActivity(intent);
                break;
        }
        // Reached for every click, so back, which has no case, also closes the screen, and the
        // screen closes after starting the unbind screen.
        finish();
    }
}
