package com.taltato.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.MyActivity;

import java.util.Date;

import unnamed.AlipayRunnable;
import unnamed.DialogUtils;
import unnamed.PayCancelListener;
import unnamed.PayCountdownTimer;
import unnamed.PayLeaveListener;
import unnamed.PayResultHandler;

/**
 * 选择支付方式
 * <p>
 * Started with the extras "data" (the {@link Enroll} to pay) and "myActivity" (its
 * {@link MyActivity}). The order can be paid within one hour of its createTime: the countdown
 * shows the time left and disables both pay rows when it runs out. Alipay runs on its own thread
 * (AlipayRunnable) and answers through PayResultHandler.
 */
public class PayChooserActivity extends BaseActivity implements View.OnClickListener {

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
		((TextView) findViewById(R.id.tv_main_title)).setText("选择支付方式");
		enroll = (Enroll) getIntent().getSerializableExtra("data");
		myActivity = (MyActivity) getIntent().getSerializableExtra("myActivity");
		countDownView = (TextView) findViewById(R.id.tv_count_down);
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.rl_alipay).setOnClickListener(this);
		findViewById(R.id.rl_weixin_pay).setOnClickListener(this);
		// 下单后一小时内可支付，计算剩余时间
		long remaining = enroll.getCreateTime().getTime() + 60 * 60 * 1000 - new Date().getTime();
		countDownTimer = new PayCountdownTimer(this, Math.max(remaining, 0), 1000).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			DialogUtils.showTwoButtonDialog(this, true, "订单尚未支付，确定要离开吗?", "继续支付", "离开", new PayLeaveListener(this));
			break;
		case R.id.rl_alipay:
			new Thread(new AlipayRunnable(this, getPayInfo())).start();
			break;
		case R.id.rl_weixin_pay:
			DialogUtils.showToast(this, "暂不支持微信支付");
			break;
		}
	}

	@Override
	public void onBackPressed() {
		DialogUtils.showTwoButtonDialog(this, true, "订单尚未支付，确定要取消支付吗?", "继续支付", "确定", new PayCancelListener(this));
	}

	/**
	 * The Alipay order string of the order.
	 */
	private String getPayInfo() {
		return "out_trade_no=\"" + enroll.getOrderNum() + "\"&subject=\"" + enroll.getEventName()
				+ "\"&total_fee=\"" + enroll.getTotalMoney() + "\"";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
