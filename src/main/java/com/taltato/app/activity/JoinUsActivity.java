/*
 * Shows three job rows, each opening RecruitDetailActivity with a "job" extra, plus a back button
 * that closes the screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

public class JoinUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView joinUsMsgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joinus);
        findViewById(R.id.ib_back).setOnClickListener(this);
        joinUsMsgView = (TextView) findViewById(R.id.joinus_msg);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.rl2).setOnClickListener(this);
        findViewById(R.id.rl3).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The intent is built on every click but started only when the click was not on back. Rows
        // rl1, rl2 and rl3 send the job titles designer, operator and programmer.
        Intent intent = new Intent(this, RecruitDetailActivity.class);
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.rl1:
            intent.putExtra("job", "设计师");
            break;
        case R.id.rl2:
            intent.putExtra("job", "运营商");
            break;
        case R.id.rl3:
            intent.putExtra("job", "程序员");
            break;
        default:
            break;
        }
        if (v.getId() != R.id.ib_back) {
            startActivity(intent);
        }
    }
}
