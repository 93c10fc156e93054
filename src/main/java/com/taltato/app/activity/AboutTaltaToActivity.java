/*
 * Shows the about screen: a version label, an update-status line and five tappable rows. The
 * status text and badge come from the static Constants.hasUpdate flag, read on each resume. A tap
 * on the first row configures the Umeng update agent and starts a check, with an
 * UpdateResponseListener set to receive the result. The other rows open the help, feedback,
 * join-us and business-cooperation screens.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.taltato.app.R;
import com.taltato.app.util.Constants;

import unnamed.CryptoUtil;
import unnamed.UpdateResponseListener;

public class AboutTaltaToActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionText;
    private TextView updateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_taltato);
        versionText = (TextView) findViewById(R.id.taltato_versions);
        updateText = (TextView) findViewById(R.id.has_update);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.rl2).setOnClickListener(this);
        findViewById(R.id.rl3).setOnClickListener(this);
        findViewById(R.id.rl4).setOnClickListener(this);
        findViewById(R.id.rl5).setOnClickListener(this);
        // The label is the fixed prefix followed directly by what CryptoUtil.getVersion returns,
        // with no separator between them.
        versionText.setText("约乐" + CryptoUtil.getVersion(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // This flag is checked on every resume, not just in onCreate. A change to
        // Constants.hasUpdate made while another screen was in front shows up when this one
        // returns.
        if (Constants.hasUpdate) {//有新版本
            // The "new version" text and the image1 badge are shown together; the else branch
            // reverts both, so neither outlives a cleared flag.
            updateText.setText("有新版本");
            findViewById(R.id.image1).setVisibility(View.VISIBLE);
        } else {
            updateText.setText("已是最新版本");
            findViewById(R.id.image1).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Stays null for the back and update rows, so only the four screen-opening rows reach
        // startActivity below.
        Intent intent = null;
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.rl1:
            checkForUpdate();
            break;
        case R.id.rl2:
            intent = new Intent(this, NewUserHelpActivity.class);
            break;//使用帮助
        case R.id.rl3:
            intent = new Intent(this, FeedBackAdviceActivity.class);
            break;//意见反馈
        case R.id.rl4:
            intent = new Intent(this, JoinUsActivity.class);
            break;//加入我们
        case R.id.rl5:
            intent = new Intent(this, BusinessTeamworkActivity.class);
            break;//商务合作
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * 检测是否需要更新
     */
    private void checkForUpdate() {
        // These agent settings are static and are reapplied before update() on every tap: the
        // check may run on any network, with no automatic popup and no rich notification.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setRichNotification(false);
        UmengUpdateAgent.setUpdateUIStyle(0);
        // A new listener is built for each check and replaces any earlier one on the agent.
        UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
        UmengUpdateAgent.update(this);
    }
}
