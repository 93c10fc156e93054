/*
 * Runs the step where a phone number is bound with an SMS code. It shows the number from the
 * "phone" extra, runs a one-second countdown Timer for the resend button, watches the SMS provider
 * to fill in a received code, and posts the typed code for matching. Timer tasks, the handler and
 * the network handlers are built with this activity, and the static accessors let them read or
 * change countdown, the timer, phone, user and fromDetail. onCreate starts the first countdown
 * without sending a request. A resend restarts the countdown and posts the number again. onDestroy
 * unregisters the observer and cancels the timer.
 */
package com.taltato.app.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiClient;
import unnamed.BoundPhoneSaveHandler;
import unnamed.BoundPhoneSubmitHandler;
import unnamed.CountdownHandler;
import unnamed.CountdownTimerTask;
import unnamed.LogUtils;
import unnamed.ResendTimerTask;
import unnamed.UserPrefs;

public class BoundPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView hintText;
    private TextView getCodeButton;
    private TextView nextButton;
    private EditText codeInput;    //输入验证码
    /**
     * Seconds left before a resend is allowed. sendVerificationCode resets it to 30 and sets the
     * label to 29 seconds at the same moment, because the first tick fires one second later.
     */
    private int countdown = 30;  //倒数秒数
    private Timer countdownTimer;
    /**
     * Starts as a CountdownTimerTask. Each resend replaces it with a new ResendTimerTask.
     */
    private TimerTask countdownTask = new CountdownTimerTask(this);  //倒数计时任务
    private Handler handler = new CountdownHandler(this);
    private User user;
    private String phone;
    private boolean fromDetail;
    private SmsObserver smsObserver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone);
        phone = getIntent().getStringExtra("phone");
        // Read from the "xianqing" extra, false when that extra is absent. Outside code reads it
        // through isFromDetail.
        fromDetail = getIntent().getBooleanExtra("xianqing", false);

        findViewById(R.id.ib_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_main_title)).setText("绑定手机");
        hintText = (TextView) findViewById(R.id.tv_hintbound);
        getCodeButton = (TextView) findViewById(R.id.btn_getverification_code);
        nextButton = (TextView) findViewById(R.id.btn_nextstep);
        codeInput = (EditText) findViewById(R.id.et_verification_code);

        user = UserPrefs.getUserInfo(this);

        getCodeButton.setText("重发(29秒)");

        // Timer(true) runs its tasks on a daemon thread, not the UI thread. The tasks can reach
        // the main-thread handler through getHandler.
        countdownTimer = new Timer(true);

        // The first run comes after 1000 ms, and the task then repeats every 1000 ms.
        countdownTimer.schedule(countdownTask, 1000, 1000);// 1s后执行task,经过1s
        // 再次执行
        String message = getResources().getString(R.string.bound_hint1)
                + "<font color=#fc8744 >+86" + phone + "</font>"
                + getResources().getString(R.string.bound_hint2);
        // The number is given a "+86" prefix and wrapped in a coloured font tag between two string
        // resources. Html.fromHtml turns that tag into the displayed colour.
        hintText.setText(Html.fromHtml(message.toString()));

        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // A ContentObserver delivers onChange through its Handler. This one is created on the main
        // thread, so setting codeInput inside onChange happens on the UI thread.
        smsObserver = new SmsObserver(new Handler());
        // notifyForDescendants is true, so a change under any SMS sub-URI triggers onChange.
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms//"), true, smsObserver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }


    /**
     * On any SMS change, scans unread inbox messages, newest first. For the newest body starting
     * with the prefix, it puts the 6-character code into the input.
     */
    class SmsObserver extends ContentObserver {
        private Cursor smsCursor = null;

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // managedQuery ties the cursor to the activity's lifecycle. The selection keeps only
            // rows whose read column is 0.
            smsCursor = managedQuery(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "read",
                    "body"}, " read=?", new String[]{"0"}, "_id desc");

            while (smsCursor.moveToNext()) {

                int index_Body = smsCursor.getColumnIndex("body");
                String  smsBody = smsCursor.getString(index_Body);
                LogUtils.i("yjp_smsBody = " + smsBody);
                String prefix = "【示例】";
                // The first matching body ends the loop, so at most one code is filled in. If no
                // message matches, codeInput is left as it was.
                if (smsBody.startsWith(prefix)){
                    ContentValues cv = new ContentValues();
                    cv.put("read", "1");
                    smsCursor.moveToNext();
                    // If the body has no six-character run, the result is "", and setText then
                    // clears the field.
                    String s = getDynamicPassword(smsBody);
                    codeInput.setText(s);
                    break;
                }
            }
            // The cursor is closed here only below API 14. On newer versions the activity's
            // managed-cursor handling is left to close it.
            if (Build.VERSION.SDK_INT < 14) {
                smsCursor.close();
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ib_back:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.btn_getverification_code:
                sendVerificationCode();
                break;
            case R.id.btn_nextstep:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                submitVerificationCode();
                break;
        }
    }

    public static TextView getCodeButton(BoundPhoneActivity activity) {
        return activity.getCodeButton;
    }

    public static TextView getNextButton(BoundPhoneActivity activity) {
        return activity.nextButton;
    }

    /**
     * Stores the given timer, which onDestroy will cancel, and returns it.
     */
    public static Timer setCountdownTimer(BoundPhoneActivity activity,
                                          Timer countdownTimer) {
        activity.countdownTimer = countdownTimer;
        return activity.countdownTimer;
    }

    public static Timer getCountdownTimer(BoundPhoneActivity activity) {
        return activity.countdownTimer;
    }

    public static int getCountdown(BoundPhoneActivity activity) {
        return activity.countdown;
    }

    /**
     * This is a post-decrement, so with countdown at 30 it returns 30 and leaves 29.
     */
    public static int decrementCountdown(BoundPhoneActivity activity) {
        return activity.countdown--;
    }

    public static Handler getHandler(BoundPhoneActivity activity) {
        return activity.handler;
    }

    public static String getPhone(BoundPhoneActivity activity) {
        return activity.phone;
    }

    public static User getUser(BoundPhoneActivity activity) {
        return activity.user;
    }

    public static boolean isFromDetail(BoundPhoneActivity activity) {
        return activity.fromDetail;
    }

    // 重新发送验证码
    private void sendVerificationCode() {

        //初始化控件
        getCodeButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
        // While disabled, the button ignores clicks, so a second resend cannot start from it.
        getCodeButton.setEnabled(false);

        getCodeButton.setText("重发(29秒)");

        countdown = 30;

        // A new Timer and a new task are needed because java.util.Timer rejects a TimerTask that
        // has already been scheduled.
        countdownTimer = new Timer(true);

        countdownTask = new ResendTimerTask(this);

        countdownTimer.schedule(countdownTask, 1000, 1000);// 1s后执行task,经过1s
        // 再次执行

        //发送请求
        RequestParams params = new RequestParams();
        // A phone of 13800000000 gives {"userName":"13800000000"}.
        params.add("json", "{\"userName\":\"" + phone + "\"}");
        ApiClient.post(getApplicationContext(), "client/inputMobileNumber", params, new BoundPhoneSaveHandler(this));
    }

    /**
     * 提交验证码
     */
    private void submitVerificationCode() {


        // The code is trimmed first, so leading and trailing spaces do not count toward the six
        // characters.
        String verificationCode = codeInput.getText().toString().trim();

        if ("".equals(verificationCode)) {
            codeInput.setError("请输入收到的验证码");
            codeInput.requestFocus();
            YoYo.with(Techniques.Shake).duration(700).playOn(codeInput);
            return;
        } else if (verificationCode.length() != 6) {
            codeInput.setError("请输入6位数的验证码");
            codeInput.requestFocus();
            YoYo.with(Techniques.Shake).duration(700).playOn(codeInput);
            return;
        }

        RequestParams params = new RequestParams();
        // For phone P and code C, the body is {"mobile":"P","validateMsg":"C"}.
        params.add("json", "{\"mobile\":\"" + phone + "\",\"validateMsg\":\"" + verificationCode + "\"}");

        ApiClient.post(this, "client/matchMobileCode", params, new BoundPhoneSubmitHandler(this));

    }

    /**
     * Scans every run of digits and dots and keeps the last run that is exactly six characters
     * long, or returns "" if there is none. For "code 123456, valid 10 min" the runs are "123456"
     * and "10", so the result is "123456". A dot counts toward the length, so "12.345" also
     * qualifies.
     */
    public static String getDynamicPassword(String str) {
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
