/*
 * Shows the bound mail address passed in by the previous screen and lets the user open the edit
 * screen, forwarding the same address to it.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

public class HaveBoundMailActivity extends BaseActivity implements View.OnClickListener{

    //绑定的邮箱号
    private String mail;

    private TextView mailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haveboundmail);
        ((TextView) findViewById(R.id.tv_main_title)).setText("修改绑定邮箱");
        mailText=(TextView)findViewById(R.id.tv_bounding_mail);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl_reset_boundmail).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //上一个界面传递的数据
        mail = getIntent().getStringExtra("mail");

        // The address is re-read on every resume from the intent that launched this screen.
        mailText.setText(mail);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_reset_boundmail:
                Intent intent=new Intent(this,EditeBoundMailActivity.class);
                intent.putExtra("mail", mail);
                startActivity(intent);
                break;
        }
        // Runs after the switch for every click, so the back button, which has no case, also
        // closes the screen, and opening the edit screen closes this one too.
        finish();
    }
}
