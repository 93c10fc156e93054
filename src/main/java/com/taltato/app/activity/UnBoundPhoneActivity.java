/*
 * Screen for removing the phone number bound to the account. It shows the number from the
 * "phonenum" extra, lets the user request an SMS code, and posts the code together with the
 * password field's text to the server. Requesting a code disables the code button and starts a
 * one-second daemon Timer; the timer task, handler and callbacks are separate classes built with
 * this activity, and they reach its private state through the static accessors below. An
 * SmsObserver registered in onCreate watches the SMS provider and fills the code field from a
 * prefixed unread message. onDestroy cancels the timer and unregisters that observer.
 */
package com.taltato.app.activity;

import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiClient;
import unnamed.LogUtils;
import unnamed.UnBoundPasswordWatcher;
import unnamed.UnBoundPhoneCountdownTask;
import unnamed.UnBoundPhoneNextStepCallback;
import unnamed.UnBoundPhoneResendTask;
import unnamed.UnBoundPhoneSendCodeCallback;
import unnamed.UnBoundPhoneTimerHandler;

/**
 * 解除手机绑定
 */
public class UnBoundPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneHint;
    private TextView codeButton;
    private TextView nextButton;

    private EditText codeEdit;
    private EditText passwordEdit;

    private String phoneNum;
    /**
     * Seconds left before another code can be requested. requestCode resets it to 60, and
     * decrementCountdown lowers it by one on each call.
     */
    private int countdown = 60;

    /**
     * Created fresh on each code request as a daemon Timer (the true argument), so it does not
     * keep the process alive. onDestroy cancels whichever Timer is held here.
     */
    private Timer timer;
    private Handler handler = new UnBoundPhoneTimerHandler(this);
    /**
     * A TimerTask can be scheduled only once, so requestCode builds a new task, and a new Timer,
     * on every request.
     */
    private TimerTask countdownTask = new UnBoundPhoneCountdownTask(this);
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private SmsObserver smsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbound);

        TextView title = (TextView) findViewById(R.id.tv_main_title);
        title.setText("解除绑定");

        // tv2 is the hint line that onResume fills with the bound number.
        phoneHint = (TextView) findViewById(R.id.tv2);
        codeButton = (TextView) findViewById(R.id.btn_getverification_code);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);

        nextButton = (TextView) findViewById(R.id.btn_nextstep);

        // This button only empties the password field; see onClick.
        findViewById(R.id.btn_clear_account).setOnClickListener(this);

        passwordEdit.addTextChangedListener(new UnBoundPasswordWatcher(this));

        // new Handler() binds to the looper of the thread running onCreate, which is the main
        // thread. onChange is delivered through that handler, so it can write to codeEdit
        // directly.
        smsObserver = new SmsObserver(new Handler());
        // notifyForDescendants is true, so a change to any URI under the SMS provider triggers
        // onChange, including new inbox rows.
        this.getContentResolver().registerContentObserver(
                Uri.parse("content://sms//"), true, smsObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, not once. If the extra is absent, phoneNum is null and the hint
        // shows "+86null".
        phoneNum = getIntent().getStringExtra("phonenum");
        StringBuilder sb = new StringBuilder();
        // Html.fromHtml renders this fragment in colour. For phoneNum "12345678901" it is <font
        // color=#fc8744>+8612345678901</font>, followed by the unbound_hint string.
        String str1 = "<font color=" + "#fc8744>" + "+86" + phoneNum + "</font>";
        sb.append(str1);
        String str2 = this.getResources().getString(R.string.unbound_hint);
        sb.append(str2);
        phoneHint.setText(Html.fromHtml(sb.toString()));

        // These listeners are set again on every resume. setOnClickListener replaces the previous
        // listener, so repeating the call does not stack handlers.
        findViewById(R.id.ib_back).setOnClickListener(this);
        codeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. btn_clear_account is wired in onCreate and the other three in
        // onResume.
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.btn_clear_account:
                passwordEdit.setText("");
                break;
            case R.id.btn_getverification_code:
                requestCode();
                break;
            case R.id.btn_nextstep:
                submit();
                break;
        }
    }

    /**
     * 获取动态密码
     */
    private void requestCode() {
        // The button is greyed and disabled first, so a second tap cannot start another timer
        // while this request is pending.
        codeButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
        codeButton.setEnabled(false);
        // The label shows 59 while countdown is reset to 60. The first tick fires after a 1000 ms
        // delay, and later ticks every 1000 ms.
        codeButton.setText("重发(59" + "秒)");
        countdown = 60;
        timer = new Timer(true);
        countdownTask = new UnBoundPhoneResendTask(this);
        timer.schedule(countdownTask, 1000, 1000);
        RequestParams params = new RequestParams();
        // The request body is an empty JSON object serialized under the "json" parameter, so no
        // phone number is included in it.
        JSONObject json = new JSONObject();
        params.add("json", json.toJSONString());
        ApiClient.post(this, "client/sendDelMobileNumber", params,
                new UnBoundPhoneSendCodeCallback(this));
    }

    /**
     * 提交
     */
    public void submit() {
        // Both inputs are trimmed, so whitespace-only entries count as empty. The checks run in
        // order (code empty, code length, password empty) and stop at the first failure, which
        // gets the error text, focus and a 700 ms shake.
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if ("".equals(code)) {
            codeEdit.setError("请输入接收到的验证码");
            codeEdit.requestFocus();
            Techniques animationType = Techniques.Shake;
            YoYo.with(animationType).duration(700).playOn(codeEdit);
            return;
        }
        // Only the length is checked, not whether the characters are digits, so "12a456" passes.
        if (code.length() != 6) {
            codeEdit.setError("请输入6位数的验证码");
            codeEdit.requestFocus();
            Techniques animationType = Techniques.Shake;
            YoYo.with(animationType).duration(700).playOn(codeEdit);
            return;
        }

        if ("".equals(password)) {
            passwordEdit.setError("请输入登陆密码");
            passwordEdit.requestFocus();
            Techniques animationType = Techniques.Shake;
            YoYo.with(animationType).duration(700).playOn(passwordEdit);
            return;
        }

        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("validateMsg", code);
        json.put("mobile", password);
        params.add("json", json.toJSONString());
        ApiClient.post(this, "client/delMobileBound", params,
                new UnBoundPhoneNextStepCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching views after the activity is gone. timer is
        // still null if no code was ever requested, hence the check.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The provider keeps a reference to the observer, and as an inner class the observer
        // references this activity. Unregistering releases both.
        this.getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * These static accessors give the separate handler, task and callback classes access to the
     * private fields.
     */
    public static TextView getCodeButton(UnBoundPhoneActivity activity) {
        return activity.codeButton;
    }

    public static TextView getNextButton(UnBoundPhoneActivity activity) {
        return activity.nextButton;
    }

    public static int getCountdown(UnBoundPhoneActivity activity) {
        return activity.countdown;
    }

    // 返回递减前的值
    public static int decrementCountdown(UnBoundPhoneActivity activity) {
        return activity.countdown--;
    }

    public static Timer getTimer(UnBoundPhoneActivity activity) {
        return activity.timer;
    }

    public static void setTimer(UnBoundPhoneActivity activity, Timer timer) {
        activity.timer = timer;
    }

    public static Handler getHandler(UnBoundPhoneActivity activity) {
        return activity.handler;
    }

    /**
     * 读取短信
     */
    class SmsObserver extends ContentObserver {
        private Cursor cursor = null;// 光标

        public SmsObserver(Handler handler) {
            super(handler);
        }

        /**
         * 短信数据变化时调用
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // managedQuery hands the cursor to the activity to manage. The selection read=? with
            // "0" keeps only unread rows.
            cursor = managedQuery(Uri.parse("content://sms/inbox"),
                    new String[]{"_id", "address", "read", "body"},
                    " read=?", new String[]{"0"}, "_id desc");// 未读短信，按id倒序
            LogUtils.i("yjp_cursor.isBeforeFirst() " + cursor.isBeforeFirst()
                    + " cursor.getCount()  " + cursor.getCount());
            // Rows are walked newest first, and the loop breaks at the first prefixed message. If
            // no unread row matches, codeEdit is left unchanged.
            while (cursor.moveToNext()) {
                int nameColumn = cursor.getColumnIndex("body");// 短信内容所在列的列索引值
                String smsBody = cursor.getString(nameColumn);// 获取短信内容
                LogUtils.i("yjp_smsBody received");
                // Only messages starting with the app's bracketed prefix are used; the newest match
                // fills codeEdit.
                if (smsBody.startsWith("【约乐】")) {
                    ContentValues cv = new ContentValues();
                    cv.put("read", "1");
                    cursor.moveToNext();
                    // If the message contains no six-character run, getDynamicPassword returns ""
                    // and the field is cleared.
                    codeEdit.setText(getDynamicPassword(smsBody));
                    break;
                }
            }

            // From API 14 on, a managed cursor is left for the activity to close. Closing it by
            // hand there can make the activity fail when it later requeries it.
            if (android.os.Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param str 短信内容
     * @return 验证码
     */
    public static String getDynamicPassword(String str) {
        // Matches every run of digits and dots; each run exactly six characters long overwrites
        // the result, so the last one wins and dots count toward the length. For "code 123456,
        // valid 5.0 min" the runs are "123456" and "5.0", giving "123456". With no six-character
        // run the result is the empty string.
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(str);
        String dynamicPassword = "";
        while (m.find()) {
            if (m.group().length() == 6) {
                System.out.print(m.group());
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }
}
