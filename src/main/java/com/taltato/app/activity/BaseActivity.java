/*
 * Base activity that builds a new DBHelper into a static field and keeps a layout inflater in
 * onCreate. It reports each resume and pause to Umeng analytics. It hides the soft keyboard when a
 * touch-down lands outside the focused EditText: dispatchTouchEvent asks isShouldHideInput about
 * each press before passing it on.
 */
package com.taltato.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.taltato.app.db.helper.DBHelper;

/**
 * Base of the plain activities: the same body as {@link BaseFragmentActivity} on {@link Activity},
 * plus a layout inflater and a clipboard helper.
 */
public class BaseActivity extends Activity {
	// 友盟社会化分享服务
	final UMSocialService shareService = UMServiceFactory.getUMSocialService(
			"com.umeng.share");

	/**
	 * Static, so each onCreate of any subclass replaces it, and every class sees the helper of the
	 * last created activity.
	 */
	public static DBHelper dbHelper;

	/**
	 * Set in onCreate, so subclasses can use it after super.onCreate.
	 */
	protected LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new DBHelper(this);
		inflater = LayoutInflater.from(this);
	}

	/**
	 * 复制文本到系统剪切板
	 */
	public static void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content);
	}

	/**
	 * 点击输入框以外的区域时自动隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// This is true only for a focused EditText, so v is non-null inside the branch.
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Events other than ACTION_DOWN go to the window first, and the activity's onTouchEvent
		// gets only those the window leaves unhandled.
		return onTouchEvent(ev);
	}

	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			// These are window coordinates, comparable to the event's X and Y. Example: an
			// EditText at (20,100) sized 300x50 spans x 20..320 and y 100..150. A press at
			// (150,120) keeps the keyboard, one at (150,200) hides it, and a press exactly on an
			// edge counts as outside.
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
