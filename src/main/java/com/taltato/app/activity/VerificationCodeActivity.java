/*
 * Registration step that collects the SMS code for the phone and password passed in the extras,
 * then posts them as an encrypted user record. The resend countdown starts in onCreate on a daemon
 * Timer. The click listeners, timer task, handler and commit callback are separate classes built
 * with this activity; they reach its private state through the static accessors, and
 * requestRegister is their way into the private register. A RegisterSmsObserver fills the code
 * field from unread prefixed messages. onDestroy cancels the timer and unregisters the observer.
 */
package com.taltato.app.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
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

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.LogUtils;
import unnamed.UserAgreementClickListener;
import unnamed.VerificationCodeBackClickListener;
import unnamed.VerificationCodeCommitCallback;
import unnamed.VerificationCodeCountdownTask;
import unnamed.VerificationCodeResendClickListener;
import unnamed.VerificationCodeSubmitClickListener;
import unnamed.VerificationCodeTimerHandler;

/**
 * 填写验证码
 */
public class VerificationCodeActivity extends BaseActivity {

    /**
     * Holds this activity so that helper classes can obtain a Context through getContext.
     */
    private Context context;

    private TextView hintText;

    private TextView regetButton;
    private Button nextButton;

    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;

    private String phone;
    private String password;
    /**
     * Assigned and read only through setSmsCode and getSmsCode; nothing in this class sets it
     * directly.
     */
    private String smsCode;

    /**
     * Starts at 60 to match the 60-second label set in onCreate. In this class it changes only
     * through setCountdown and decrementCountdown.
     */
    private int countdown = 60;

    private Timer timer;
    private Handler handler = new VerificationCodeTimerHandler(this);
    /**
     * This instance is the one scheduled in onCreate. A TimerTask can run on only one schedule, so
     * restarting the countdown needs a new task, which setCountdownTask provides.
     */
    private TimerTask countdownTask = new VerificationCodeCountdownTask(this);
    private RegisterSmsObserver smsObserver;
    private String sixDigitRegex = "(?<!\\d)\\d{6}(?!\\d)";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 12 finishes with result 12, this screen reports
        // result 11 to its own caller and closes as well.
        if (resultCode == 12 &&
                requestCode == 12) {
            setResult(11);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        context = this;
        // The extras bundle must exist and contain phone. If getExtras() returns null, this line
        // throws.
        phone = getIntent().getExtras().getString("phone");
        password = getIntent().getExtras().getString("password");

        regetButton = (TextView) findViewById(R.id.tv_reget_verification_code);

        regetButton.setText("重发(60秒)");
        // The countdown starts as soon as the screen opens. The first tick comes after 1000 ms and
        // later ticks every 1000 ms, on the Timer's daemon thread.
        timer = new Timer(true);
        timer.schedule(countdownTask, 1000, 1000);

        nextButton = (Button) findViewById(R.id.bt_next_step);

        codeEdit = (EditText) findViewById(R.id.et_input_verification_code);
        passwordEdit = (EditText) findViewById(R.id.tv_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.tv_sure_password);
        hintText = (TextView) findViewById(R.id.textViewp);

        // Masks the middle digits. phone needs at least 11 characters or substring throws. For
        // "12345678901" the hint shows +86123****8901.
        String craft = phone.substring(0, 3);
        String variable = phone.substring(7, 11);

        StringBuilder sb = new StringBuilder();
        String str1 = getResources().getString(R.string.register_hint);
        sb.append(str1);
        String str2 = "<font color=" + "#fc8744 >" + "+86" + craft + "****" + variable
                + "</font>";
        sb.append(str2);
        hintText.setText(Html.fromHtml(sb.toString()));

        // The resend, submit and back listeners are each constructed with this activity.
        regetButton.setOnClickListener(new VerificationCodeResendClickListener(this));
        nextButton.setOnClickListener(new VerificationCodeSubmitClickListener(this));
        this.findViewById(R.id.iv_back).setOnClickListener(
                new VerificationCodeBackClickListener(this));
        this.findViewById(R.id.tv_terms).setOnClickListener(
                new UserAgreementClickListener(this));
        // new Handler() binds to the main looper because onCreate runs there, so onChange may
        // update codeEdit directly.
        smsObserver = new RegisterSmsObserver(new Handler());

        // notifyForDescendants is true, so any change under the SMS provider, including a new
        // inbox row, triggers onChange.
        this.getContentResolver().registerContentObserver(
                Uri.parse("content://sms//"), true, smsObserver);
    }

    /**
     * 注册
     */
    private void register() {
        // Builds a User with the phone as user name, the trimmed password (from the extras, or as
        // replaced by setPassword) and the code field's untrimmed text. The user's fastjson string
        // is encrypted with CryptoUtil and sent as the "json" parameter. password must be
        // non-null, since trim() is called on it.
        RequestParams params = new RequestParams();
        String json = null;
        User user = new User();
        user.setUserName(phone);
        user.setPassword(password.trim());
        user.setValidateMsg(codeEdit.getText().toString());
        json = CryptoUtil.encrypt(this, null, JSON.toJSONString(user));
        params.add("json", json);
        // Posts with the application context rather than the activity.
        ApiClient.post(getApplicationContext(), "client/registerGeneral",
                params, new VerificationCodeCommitCallback(this));
    }

    @Override
    protected void onDestroy() {
        // timer is cancelled so ticks stop once the activity is gone. Unregistering the observer
        // releases the provider's reference to this activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        this.getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * These static accessors give the separate listener, timer and callback classes access to the
     * private fields.
     */
    public static Context getContext(VerificationCodeActivity activity) {
        return activity.context;
    }

    public static TextView getRegetButton(VerificationCodeActivity activity) {
        return activity.regetButton;
    }

    public static Button getNextButton(VerificationCodeActivity activity) {
        return activity.nextButton;
    }

    public static EditText getCodeEdit(VerificationCodeActivity activity) {
        return activity.codeEdit;
    }

    public static EditText getPasswordEdit(VerificationCodeActivity activity) {
        return activity.passwordEdit;
    }

    public static EditText getConfirmPasswordEdit(VerificationCodeActivity activity) {
        return activity.confirmPasswordEdit;
    }

    public static String getPhone(VerificationCodeActivity activity) {
        return activity.phone;
    }

    public static String getPassword(VerificationCodeActivity activity) {
        return activity.password;
    }

    public static void setPassword(VerificationCodeActivity activity, String password) {
        activity.password = password;
    }

    public static String getSmsCode(VerificationCodeActivity activity) {
        return activity.smsCode;
    }

    public static void setSmsCode(VerificationCodeActivity activity, String smsCode) {
        activity.smsCode = smsCode;
    }

    public static int getCountdown(VerificationCodeActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(VerificationCodeActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    // 返回递减前的值
    public static int decrementCountdown(VerificationCodeActivity activity) {
        return activity.countdown--;
    }

    public static Timer getTimer(VerificationCodeActivity activity) {
        return activity.timer;
    }

    public static void setTimer(VerificationCodeActivity activity, Timer timer) {
        activity.timer = timer;
    }

    public static TimerTask getCountdownTask(VerificationCodeActivity activity) {
        return activity.countdownTask;
    }

    public static void setCountdownTask(VerificationCodeActivity activity, TimerTask countdownTask) {
        activity.countdownTask = countdownTask;
    }

    public static Handler getHandler(VerificationCodeActivity activity) {
        return activity.handler;
    }

    /**
     * Lets other classes trigger the private register. The code field's text at that moment is
     * what gets sent.
     */
    public static void requestRegister(VerificationCodeActivity activity) {
        activity.register();
    }

    /**
     * 读取短信
     */
    class RegisterSmsObserver extends ContentObserver {
        private Cursor cursor = null;// 光标

        public RegisterSmsObserver(Handler handler) {
            super(handler);
        }

        /**
         * 短信数据变化时调用
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Unread inbox rows, newest id first; the newest message with the app prefix and a
            // code fills codeEdit.
            cursor = managedQuery(Uri.parse("content://sms/inbox"),
                    new String[]{"_id", "address", "read", "body"},
                    " read=?", new String[]{"0"}, "_id desc");// 未读短信，按id倒序
            LogUtils.i("yjp_cursor.isBeforeFirst() " + cursor.isBeforeFirst()
                    + " cursor.getCount()  " + cursor.getCount());
            // A prefixed message without a six-character run is skipped, and the search moves on
            // to older unread messages. The loop stops at the first one that yields a code.
            while (cursor.moveToNext()) {
                int nameColumn = cursor.getColumnIndex("body");// 短信内容所的列的索引值
                String smsBody = cursor.getString(nameColumn);// 获取短信内容
                LogUtils.i("yjp_smsBody received");
                if (smsBody.startsWith("【约乐】")) {
                    ContentValues cv = new ContentValues();
                    cv.put("read", "1");
                    String code = extractCode(smsBody);
                    if (code.length() > 0) {
                        codeEdit.setText(code);
                        break;
                    }
                }
            }

            // From API 14 on, a managed cursor is closed by the activity itself. A manual close
            // there can break its later requery.
            if (android.os.Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param msg 短信内容
     * @return 验证码
     */
    private static String extractCode(String msg) {
        // Every run of digits and dots is matched, and each run exactly six characters long
        // replaces the previous result, so the last one wins. "123456 or 654321" gives "654321",
        // and "12.345" also counts as six characters. With no such run it returns "", which the
        // observer treats as no code.
        Pattern p = Pattern.compile("[0-9\\.]+");
        Matcher m = p.matcher(msg);
        String code = "";
        while (m.find()) {
            if (m.group().length() == 6) {
                System.out.print(m.group());
                code = m.group();
            }
        }
        return code;
    }
}
