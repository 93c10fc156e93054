/*
 * Collects one of four feedback categories and a free-text message, then posts both as a JSON
 * string to client/createFeedBack. onCreate looks up the views and hands every tap target to the
 * single onClick. onClick keeps feedbackType in step with the checked radio, and on submit it
 * calls submitFeedback, which checks the text before building the request. FeedBackSubmitHandler
 * receives the response and gets this activity, which exposes its input field through a static
 * accessor.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import unnamed.DialogUtils;
import unnamed.FeedBackSubmitHandler;
import unnamed.ApiClient;

/**
 * 功能描述：意见反馈
 */
public class FeedBackAdviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four radios behave as a single-choice group only through onClick, which clears all four
     * and then checks the tapped one.
     */
    private RadioButton radioOne, radioTwo, radioThree, radioFour;

    private EditText adviceInput;

    private Button submitButton;

    /**
     * Stays 0 if no option was chosen, and that 0 is sent as the feedback type.
     */
    private int feedbackType = 0;

    private String adviceContent;

    /**
     * Static accessor for code outside this class that holds a reference to the activity.
     */
    public static EditText getAdviceInput(FeedBackAdviceActivity activity) {
        return activity.adviceInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackadvice);
        radioOne = (RadioButton) findViewById(R.id.radiobutton1);
        radioTwo = (RadioButton) findViewById(R.id.radiobutton2);
        radioThree = (RadioButton) findViewById(R.id.radiobutton3);
        radioFour = (RadioButton) findViewById(R.id.radiobutton4);
        adviceInput = (EditText) findViewById(R.id.adivce_content);
        submitButton = (Button) findViewById(R.id.submit_adivce);
        bindListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every option tap clears all four radios before checking the chosen one. Back and submit
        // are excluded so the current choice survives a submit.
        if (id != R.id.ib_back && id != R.id.submit_adivce) {
            clearRadioChecks();
        }
        switch (id) {
            case R.id.ib_back: {
                finish();
            }
                break;
            // The row layout and its radio button share a case, so tapping either selects the same
            // option.
            case R.id.ll_radiobutton1:
            case R.id.radiobutton1: {
                radioOne.setChecked(true);
                feedbackType = 1;
            }
                break;
            case R.id.ll_radiobutton2:
            case R.id.radiobutton2: {
                radioTwo.setChecked(true);
                feedbackType = 2;
            }
                break;
            case R.id.ll_radiobutton3:
            case R.id.radiobutton3: {
                radioThree.setChecked(true);
                feedbackType = 3;
            }
                break;
            case R.id.ll_radiobutton4:
            case R.id.radiobutton4: {
                radioFour.setChecked(true);
                feedbackType = 4;
            }
                break;
            case R.id.submit_adivce: {
                submitFeedback();
            }
                break;
        }
    }

    private void submitFeedback() {
        // Overwritten on every submit, so it always holds the text as it was at the last tap.
        adviceContent = adviceInput.getText().toString();
        // Only an exactly empty string is rejected. Whitespace-only text is submitted.
        if ("".equals(adviceContent)) {
            DialogUtils.showToast(this, "请输入你的意见");
        } else {
            RequestParams params = new RequestParams();
            // 内容按JSON字符串转义
            params.add("json", "{\"feedbackType\":" + feedbackType + ",\"feedbackContent\":" + JSON.toJSONString(adviceContent) + "}");
            // With option 2 and the text a"b, the posted value is
            // {"feedbackType":2,"feedbackContent":"a\"b"}.
            ApiClient.post(this, "client/createFeedBack", params, new FeedBackSubmitHandler(this));
        }
    }

    /**
     * Both each row layout and the radio inside it are registered, so either tap target reaches
     * the paired case in onClick.
     */
    private void bindListeners() {
        radioOne.setOnClickListener(this);
        radioTwo.setOnClickListener(this);
        radioThree.setOnClickListener(this);
        radioFour.setOnClickListener(this);
        findViewById(R.id.ll_radiobutton1).setOnClickListener(this);
        findViewById(R.id.ll_radiobutton2).setOnClickListener(this);
        findViewById(R.id.ll_radiobutton3).setOnClickListener(this);
        findViewById(R.id.ll_radiobutton4).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    /**
     * Without this reset, the previously chosen radio would stay checked next to the new one,
     * while feedbackType would hold only the last choice.
     */
    private void clearRadioChecks() {
        radioOne.setChecked(false);
        radioTwo.setChecked(false);
        radioThree.setChecked(false);
        radioFour.setChecked(false);
    }

}
