/*
 * Shows a countdown page before leaving for a recommended event's web page, with the recommended
 * logo, a connecting animation and a counter that starts at five. A daemon Timer runs a task every
 * second. tickCountdown, getDateNumView, getHandler and jumpToWebPage let other classes count
 * down, update the label and open the page. openWebPage starts WebPageActivity with the link
 * address and finishes, and onPause cancels the timer. bindViews must run before startCountdown,
 * because the countdown uses the views it finds.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.EventRecommend;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiClient;
import unnamed.IntentForwardHandler;
import unnamed.IntentForwardTimerTask;
import unnamed.RoundedTransformation;

public class IntentForwardActivity extends BaseActivity
		implements View.OnClickListener {

	private TextView hintView;
	private TextView dateNumView;
	/**
	 * tickCountdown decrements before returning, so the first tick returns 4 and the fifth returns
	 * 0.
	 */
	private int countdown = 5;// 跳转倒计时间隔
	private ImageView connectStateIcon;
	private ImageView logoView;// 推荐链接的 logo
	private EventRecommend recommend;// 跳转网页活动的详细信息
	private AnimationDrawable connectAnimation;// 动画
	private Timer countdownTimer;
	private Handler handler = new IntentForwardHandler(IntentForwardActivity.this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 调用父类的生命周期方法
		setContentView(R.layout.activity_intentforward);// 加载布局文件
		// startCountdown dereferences this object, so the activity needs the "eventRecommend"
		// extra.
		recommend = (EventRecommend) getIntent().getSerializableExtra(
				"eventRecommend");
		bindViews();// 找到界面中的控件
		startCountdown();// 开启定时器
		bindListeners();// 绑定监听器
	}

	private void bindViews() {
		hintView = (TextView) findViewById(R.id.tv_hint_msg);
		dateNumView = (TextView) findViewById(R.id.tv_date_num);
		connectStateIcon = (ImageView) findViewById(R.id.iv_connect_state);
		logoView = (ImageView) findViewById(R.id.iv_right_logo);
	}

	/*---------------- 通过 Timer 类和 TimerTask 定时器执行 -----------------------------*/
	private TimerTask countdownTask = new IntentForwardTimerTask(IntentForwardActivity.this);

	private void startCountdown() {
		((TextView) findViewById(R.id.tv_main_title)).setText("即将离开约乐");
		dateNumView.setText(countdown + "");// 显示跳转倒计时
		if (recommend.getLinkLogo() != null) {
			String topicLogoPath = recommend.getLinkLogo();
			// Paths that contain an http or https scheme load as they are. Anything else is
			// appended to ApiClient.baseUrl; for example, "img/a.png" becomes baseUrl +
			// "img/a.png".
			if (topicLogoPath.contains("http://") || topicLogoPath.contains("https://")) {
				Picasso.with(IntentForwardActivity.this)
						.load(topicLogoPath)
						.placeholder(R.drawable.intentmoren)
						.error(R.drawable.intentmoren).fit().centerCrop()
						.transform(new RoundedTransformation(6, 0)).into(logoView);
			} else {
				Picasso.with(IntentForwardActivity.this)
						.load(ApiClient.baseUrl + topicLogoPath)
						.placeholder(R.drawable.intentmoren)
						.error(R.drawable.intentmoren).fit().centerCrop()
						.transform(new RoundedTransformation(6, 0)).into(logoView);
			}
		}

		connectStateIcon.setImageResource(R.drawable.connect_animation);
		// The cast only holds while connect_animation is an animation-list drawable.
		connectAnimation = (AnimationDrawable) connectStateIcon.getDrawable();
		connectAnimation.start();
		// A daemon timer does not keep the process alive. The first run comes after one second and
		// then once every second.
		countdownTimer = new Timer(true);
		countdownTimer.schedule(countdownTask, 1000, 1000);// 启动倒计时
	}

	private void bindListeners() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.btn_goto).setOnClickListener(this);
	}

	/*------------- 根据填写的网页地址打开网页，调用网页浏览组件 --------------------------------*/
	private void openWebPage() {
		Intent intent = new Intent(this, WebPageActivity.class);
		intent.putExtra("address", recommend.getLinkAddress());
		startActivity(intent);
		// The timer is cancelled after finish() as well, so no later tick can open the page a
		// second time.
		connectAnimation.stop();
		finish();
		if (countdownTimer != null) {
			countdownTimer.cancel();// 定时器
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back:// 返回
				// Back finishes without touching the timer directly; onPause, which runs on the
				// way out, cancels it.
				finish();
				break;
			case R.id.btn_goto:
				openWebPage();// 立即跳转网页
				break;
			default:
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Setting the field to null lets openWebPage's null check skip a timer that is already
		// cancelled.
		if (countdownTimer != null) {
			countdownTimer.cancel();// 取消定时器
			countdownTimer.purge();// 清除 timerTask
			countdownTimer = null;
		}
	}

	public static TextView getDateNumView(IntentForwardActivity activity) {
		return activity.dateNumView;
	}

	// 返回递减后的剩余秒数
	public static int tickCountdown(IntentForwardActivity activity) {
		return --activity.countdown;
	}

	public static Handler getHandler(IntentForwardActivity activity) {
		return activity.handler;
	}

	public static void jumpToWebPage(IntentForwardActivity activity) {
		activity.openWebPage();
	}
}
