/*
 * Collects an email address, checks that it is non-empty and passes CryptoUtil.validateEmail, and
 * then posts it to "client/inputBoundEmail" as a JSON string in the "json" form field.
 * BoundMailResultHandler receives the response and is given both this activity and the email. The
 * static getNextButton exposes the next-step button to outside code.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import unnamed.ApiClient;
import unnamed.BoundMailResultHandler;
import unnamed.CryptoUtil;

public class BoundMailActivity extends BaseActivity implements View.OnClickListener {
    private EditText emailInput; //邮箱地址
    private TextView nextButton; //下一步

    public static TextView getNextButton(BoundMailActivity activity) {
        return activity.nextButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounding_mail);

        findViewById(R.id.ib_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_main_title)).setText("绑定邮箱");
        nextButton = (TextView) findViewById(R.id.btn_nextstep);
        emailInput = (EditText) findViewById(R.id.et_bound_mail);

        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CryptoUtil.hideKeyBoard(this);
        switch (v.getId()) {
            case R.id.btn_nextstep:
                submitEmail();
                break;
            default:
                finish();
        }
    }

    /** 提交邮箱*/
    private void submitEmail() {
        String email = emailInput.getText().toString().toString();

        // Each failed check sets an error on the field, focuses it and returns, so no request is
        // sent.
        if ("".equals(email)) {
            emailInput.setError("请输入新邮箱地址");
            emailInput.requestFocus();
            return;
        } else if (!CryptoUtil.validateEmail(email)) {
            emailInput.setError("请输入正确的邮箱地址");
            emailInput.requestFocus();
            return;
        } else {
            RequestParams params = new RequestParams();
            params.put("json", "{\"userName\":\"" + email + "\"}");
            ApiClient.post(this, "client/inputBoundEmail", params, new BoundMailResultHandler(this, email));
        }
    }
}
