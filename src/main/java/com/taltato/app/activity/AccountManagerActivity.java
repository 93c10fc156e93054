/*
 * Shows the signed-in user's account details and opens screens to bind a phone or a mailbox, view
 * third-party bindings or reset the password. The details are re-read from UserPrefs on each
 * resume, so a binding changed in a child screen shows on return. Every child is started with
 * request code 10002. When a child finishes with result 10002, this screen sets result 10001 and
 * closes, passing the signal up to the screen that started it.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.User;

import unnamed.UserPrefs;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {

    private TextView taltatoIdText;
    private TextView phoneText;
    private TextView mailText;
    private User user;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 10002; any other result from a child just returns here and leaves
        // this screen open.
        if (requestCode == 10002 && resultCode == 10002) {
            setResult(10001);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        ((TextView) findViewById(R.id.tv_main_title)).setText("账号管理");
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl_phone_num).setOnClickListener(this);//手机号码
        findViewById(R.id.rl_mailbox_num).setOnClickListener(this);//邮箱号码
        findViewById(R.id.rl_look_bunding).setOnClickListener(this);//查看绑定
        findViewById(R.id.rl_recompose).setOnClickListener(this);//重置密码

        taltatoIdText = (TextView) findViewById(R.id.tv_yueleid);
        phoneText = (TextView) findViewById(R.id.tv_phonenum);
        mailText = (TextView) findViewById(R.id.tv_mailboxnum);

    }


    @Override
    public void onResume() {
        super.onResume();
        // user is assigned only here and onClick reads it; the activity lifecycle runs onResume
        // before any click can arrive.
        user = UserPrefs.getUserInfo(this);
        taltatoIdText.setText("" + user.getUserCode());
        phoneText.setText(user.getEmployee() == null ? "" : user.getEmployee().getMobile());
        // The mail text is set only when the binding flag is TRUE; otherwise the view keeps
        // whatever text it already had.
        if (user.getEmployee() != null && user.getEmployee().getEmailBinding() != null && user.getEmployee().getEmailBinding()) {
            mailText.setText(user.getEmployee().getEmail());
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.rl_phone_num:
            // A mobile that is null or empty counts as unbound and leads to the input screen;
            // otherwise the bound number is passed on as "phonenum".
            if (user.getEmployee() != null && user.getEmployee().getMobile() != null && !"".equals(user.getEmployee().getMobile())) {
                intent = new Intent(this, HaveBoundPhoneActivity.class);
                intent.putExtra("phonenum", user.getEmployee().getMobile());
            } else {
                intent = new Intent(this, InputBoundPhoneActivity.class);
            }
            break;
        case R.id.rl_mailbox_num:
            // A mailbox counts as bound only when the address is non-null and the binding flag is
            // TRUE; an address whose flag is false or null still leads to BoundMailActivity.
            if (user.getEmployee() != null && user.getEmployee().getEmail() != null && user.getEmployee().getEmailBinding() != null
                    && user.getEmployee().getEmailBinding()) {
                intent = new Intent(this, HaveBoundMailActivity.class);
                intent.putExtra("mail", user.getEmployee().getEmail());
            } else {
                intent = new Intent(this, BoundMailActivity.class);
            }
            break;
        case R.id.rl_look_bunding:
            intent = new Intent(this, ThirdPartyBoundActivity.class);
            break;
        case R.id.rl_recompose:
            intent = new Intent(this, ResetPasswordActivity.class);
            break;
        }
        // Null only for the back row, which has already called finish.
        if (intent != null)
        startActivityForResult(intent, 10002);
    }

}
