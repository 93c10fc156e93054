package com.taltato.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.taltato.app.db.helper.DBHelper;

/**
 * Like {@link BaseActivity}, but a touch outside an input field does not hide the soft keyboard
 * (for screens with a message input box).
 */
public class NoHintKeyBorBaseActivity extends Activity {
	// 友盟社会化分享服务
	final UMSocialService shareService = UMServiceFactory.getUMSocialService(
			"com.umeng.share");

	/**
	 * Static and replaced in every subclass's onCreate, so it always holds the helper of the most
	 * recently created activity.
	 */
	public static DBHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new DBHelper(this);
	}

	/**
	 * 复制文本到系统剪切板
	 */
	public static void copy(CharSequence content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content);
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
