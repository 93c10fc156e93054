package com.taltato.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.MyActivity;

import unnamed.PayResultHandler;

/**
 * 选择支付方式
 * <p>
 * Started with the extras "data" (the {@link Enroll} to pay) and "myActivity" (its
 * {@link MyActivity}). Only the state that the payment helpers read is kept here; its layout holds
 * just the title bar, the countdown text and the rl_alipay / rl_weixin_pay rows.
 */
public class PayChooserActivity extends BaseActivity {

	private Enroll enroll;
	private MyActivity myActivity;
	/**
	 * Receives the Alipay results (what 1) and the account check (what 2) from the pay threads.
	 */
	private Handler handler = new PayResultHandler(this);
	/**
	 * Null until the payment screen starts its countdown.
	 */
	private CountDownTimer countDownTimer;
	private TextView countDownView;// 支付倒计时

	/**
	 * These static accessors expose private state to the payment helper classes.
	 */
	public static Enroll getEnroll(PayChooserActivity payChooserActivity) {
		return payChooserActivity.enroll;
	}

	public static MyActivity getMyActivity(PayChooserActivity payChooserActivity) {
		return payChooserActivity.myActivity;
	}

	public static Handler getHandler(PayChooserActivity payChooserActivity) {
		return payChooserActivity.handler;
	}

	public static CountDownTimer getCountDownTimer(PayChooserActivity payChooserActivity) {
		return payChooserActivity.countDownTimer;
	}

	public static TextView getCountDownView(PayChooserActivity payChooserActivity) {
		return payChooserActivity.countDownView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_chooser);
		enroll = (Enroll) getIntent().getSerializableExtra("data");
		myActivity = (MyActivity) getIntent().getSerializableExtra("myActivity");
	}
}
