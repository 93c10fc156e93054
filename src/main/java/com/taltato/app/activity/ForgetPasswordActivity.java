/*
 * Shows the password-recovery entry screen, with an input field, a text watcher, a back button, a
 * clear button and a next-step button. Each of these is handled by a separate listener class,
 * which reaches the field through getPhoneInput. When a screen returns request code 111 with
 * result 111, this activity forwards the data as result 1 and closes.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.taltato.app.R;

import unnamed.ForgetPasswordBackListener;
import unnamed.ForgetPasswordClearListener;
import unnamed.ForgetPasswordNextClickListener;
import unnamed.ForgetPasswordTextWatcher;

/**
 * 功能描述:找回密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    private EditText phoneInput;

    public static EditText getPhoneInput(ForgetPasswordActivity activity) {
        return activity.phoneInput;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 111; any other result leaves this screen open.
        if (requestCode == 111 && resultCode == 111) {
            setResult(1, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        phoneInput = (EditText) findViewById(R.id.et_email_or_telephone);
        // Runs after phoneInput is found, because bindListeners attaches the text watcher to it.
        bindListeners();
        findViewById(R.id.bt_next_step).setOnClickListener(new ForgetPasswordNextClickListener(this));
    }

    private void bindListeners() {
        phoneInput.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        findViewById(R.id.imageView).setOnClickListener(new ForgetPasswordBackListener(this));
        findViewById(R.id.btn_clear_account).setOnClickListener(new ForgetPasswordClearListener(this));
    }

}
