/*
 * Second step of a password reset. It shows the masked phone number, runs a 60-second resend
 * countdown, auto-fills the verification code from incoming SMS, and posts the reset request. The
 * countdown state is shared with ForgetPasswordCountdownTask, ForgetPasswordCountdownHandler and
 * the click listeners through the static get and set methods, which are their only way in. The
 * submit listener calls performResetPassword, which encrypts a User built from the phone, the
 * password and the typed code. onDestroy undoes the setup from onCreate by unregistering the SMS
 * observer and cancelling the timer.
 */
package com.taltato.app.activity;

import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LogUtils;
import unnamed.CryptoUtil;
import unnamed.ForgetPasswordCountdownHandler;
import unnamed.ForgetPasswordCountdownTask;
import unnamed.ForgetPasswordPhoneBackListener;
import unnamed.ForgetPasswordResetHandler;
import unnamed.ForgetPasswordSendCodeListener;
import unnamed.ForgetPasswordSubmitListener;
import unnamed.ApiClient;

/**
 * 功能描述: 输入手机验证码界面
 *
 */
public class ForgetPasswordPhoneActivity extends BaseActivity {

    /**
     * Shows the countdown and is also the resend tap target, handled by
     * ForgetPasswordSendCodeListener.
     */
    private TextView countdownView;

    /**
     * A cancelled java.util.Timer cannot take new tasks, so a restarted countdown needs a new
     * instance installed through setCountdownTimer. onDestroy cancels whichever instance is
     * current.
     */
    private Timer countdownTimer;

    /**
     * Must match the "60" in the initial countdown text set in onCreate.
     */
    private int countdown = 60;

    private Button nextButton;

    private EditText codeInput;

    private EditText passwordInput;

    private EditText confirmInput;

    private TextView tipView;

    private String dynamicCode;

    /**
     * Starts from the "password" extra and can be replaced through setPassword. resetPassword
     * sends whatever value is current.
     */
    private String password;

    private String phone;

    private Handler handler = new ForgetPasswordCountdownHandler(this);

    /**
     * A TimerTask can be scheduled only once. onCreate uses this instance, so any later restart
     * must install a fresh task through setCountdownTask.
     */
    private TimerTask countdownTask = new ForgetPasswordCountdownTask(this);

    /**
     * Filled by resetPassword, so getUser returns null until a reset request has been built.
     */
    private User user;

    private SmsObserver smsObserver;

    public static int setCountdown(ForgetPasswordPhoneActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    public static TextView getCountdownView(ForgetPasswordPhoneActivity activity) {
        return activity.countdownView;
    }

    public static String setDynamicCode(ForgetPasswordPhoneActivity activity, String dynamicCode) {
        activity.dynamicCode = dynamicCode;
        return dynamicCode;
    }

    public static Timer setCountdownTimer(ForgetPasswordPhoneActivity activity, Timer countdownTimer) {
        activity.countdownTimer = countdownTimer;
        return countdownTimer;
    }

    public static TimerTask setCountdownTask(ForgetPasswordPhoneActivity activity, TimerTask countdownTask) {
        activity.countdownTask = countdownTask;
        return countdownTask;
    }

    public static String setPassword(ForgetPasswordPhoneActivity activity, String password) {
        activity.password = password;
        return password;
    }

    public static Timer getCountdownTimer(ForgetPasswordPhoneActivity activity) {
        return activity.countdownTimer;
    }

    public static int getCountdown(ForgetPasswordPhoneActivity activity) {
        return activity.countdown;
    }

    // 返回递减前的值
    public static int decrementCountdown(ForgetPasswordPhoneActivity activity) {
        // With countdown at 60, this returns 60 and leaves the field at 59.
        return activity.countdown--;
    }

    public static Handler getHandler(ForgetPasswordPhoneActivity activity) {
        return activity.handler;
    }

    public static EditText getCodeInput(ForgetPasswordPhoneActivity activity) {
        return activity.codeInput;
    }

    public static TimerTask getCountdownTask(ForgetPasswordPhoneActivity activity) {
        return activity.countdownTask;
    }

    public static String getPhone(ForgetPasswordPhoneActivity activity) {
        return activity.phone;
    }

    public static EditText getPasswordInput(ForgetPasswordPhoneActivity activity) {
        return activity.passwordInput;
    }

    public static String getDynamicCode(ForgetPasswordPhoneActivity activity) {
        return activity.dynamicCode;
    }

    public static String getPassword(ForgetPasswordPhoneActivity activity) {
        return activity.password;
    }

    public static EditText getConfirmInput(ForgetPasswordPhoneActivity activity) {
        return activity.confirmInput;
    }

    /**
     * Gives the submit listener a way to start the private reset request.
     */
    public static void performResetPassword(ForgetPasswordPhoneActivity activity) {
        activity.resetPassword();
    }

    public static Button getNextButton(ForgetPasswordPhoneActivity activity) {
        return activity.nextButton;
    }

    public static User getUser(ForgetPasswordPhoneActivity activity) {
        return activity.user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_phone);
        // getExtras() must be non-null here, and "phone" must be present because the substring
        // calls below dereference it.
        phone = getIntent().getExtras().getString("phone");
        password = getIntent().getExtras().getString("password");
        countdownView = (TextView) findViewById(R.id.tv_reget_verification_code);
        countdownView.setText("重发(60秒)");
        // Daemon timer, so it does not keep the process alive. The first tick comes after 1 s,
        // then one tick every second.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(countdownTask, 1000, 1000);
        nextButton = (Button) findViewById(R.id.bt_next_step);
        codeInput = (EditText) findViewById(R.id.et_input_verification_code);
        passwordInput = (EditText) findViewById(R.id.tv_password);
        confirmInput = (EditText) findViewById(R.id.tv_sure_password);
        tipView = (TextView) findViewById(R.id.textViewp);
        // phone needs at least 11 characters or substring throws. An 11-digit number shows its
        // first 3 and last 4 digits, with characters 3–6 masked as ****.
        String starPhone = phone.substring(0, 3);
        String endPhone = phone.substring(7, 11);
        // Html.fromHtml below turns the font tag into coloured text, so the masked number stands
        // out after the hint string.
        String content = getResources().getString(R.string.register_hint) + "<font color=#fc8744 >" + "+86" + starPhone + "****" + endPhone + "</font>";
        tipView.setText(Html.fromHtml(content.toString()));
        countdownView.setOnClickListener(new ForgetPasswordSendCodeListener(this));
        nextButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
        smsObserver = new SmsObserver(new Handler());
        // 注册监听短信数据库的变化
        getContentResolver().registerContentObserver(Uri.parse("content://sms//"), true, smsObserver);
        findViewById(R.id.imageView).setOnClickListener(new ForgetPasswordPhoneBackListener(this));
    }

    /**
     * The password comes from the field, not from passwordInput. For example, " abc1 " is sent as
     * "abc1".
     */
    private void resetPassword() {
        RequestParams params = new RequestParams();
        user = new User();
        user.setUserName(phone);
        // Only the password is trimmed. The phone and the code are sent as they are.
        user.setPassword(password.trim());
        user.setValidateMsg(codeInput.getText().toString());
        // The whole User JSON goes through CryptoUtil.encrypt and is posted as the single "json"
        // parameter.
        params.add("json", CryptoUtil.encrypt(this, null, JSON.toJSONString(user)));
        ApiClient.post(getApplicationContext(), "client/resetPassword", params, new ForgetPasswordResetHandler(this));
    }

    // 内部类, 短信的内容观察者
    class SmsObserver extends ContentObserver {

        /**
         * Comes from managedQuery, so the activity also tracks this cursor.
         */
        private Cursor cursor = null;

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The Handler passed in from onCreate belongs to the main thread, so onChange runs
            // there and may set codeInput's text directly.
            super.onChange(selfChange);
            // Reads only unread inbox messages, newest first.
            cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body" },
                    " read=?", new String[] { "0" }, "_id desc");
            LogUtils.i("sms_cursor.isBeforeFirst() " + cursor.isBeforeFirst() + " cursor.getCount()  " + cursor.getCount());
            // The loop stops at the first tagged message. Later, older unread messages are not
            // examined.
            while (cursor.moveToNext()) { // 寻找指定的短信
                int smsbodycolumn = cursor.getColumnIndex("body");
                String smsBody = cursor.getString(smsbodycolumn);
                LogUtils.i("sms_smsBody received");

                // Only bodies starting with this tag are used. The newest match fills the code
                // field.
                if (smsBody.startsWith("【约乐】")) {
                    ContentValues values = new ContentValues();
                    values.put("read", "1");
                    cursor.moveToNext(); // 游标移至下一条记录
                    // A tagged body with no 6-character run of digits and dots sets the field to
                    // "".
                    codeInput.setText(getDynamicPassword(smsBody));
                    break;
                }
            }
            // managedQuery ties the cursor to the activity. It is closed by hand only below API
            // 14, and newer versions are left to the activity's own cursor handling.
            if (Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the observer would keep delivering onChange calls to a destroyed activity.
        getContentResolver().unregisterContentObserver(smsObserver);
        if (countdownTimer != null) {
            // The daemon flag alone does not stop the ticks while the process lives. Cancelling
            // ends them when the screen goes away.
            countdownTimer.cancel();
        }
    }

    // 动态密码
    public static String getDynamicPassword(String str) {
        // Returns the last run of digits and dots that is exactly 6 characters long, or "" if
        // there is none. In "code 123456, valid 10 min" it picks "123456". A 7-digit run never
        // matches, and "12.345" would.
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(str);
        String dynamicPassword = "";
        while (m.find()) {
            if (m.group().length() == 6) {
                // Each 6-character match is printed and overwrites the previous one, which is why
                // the last such run wins.
                System.out.print(m.group());
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }

}
