package com.taltato.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.NewUserHelpCloseListener;

/**
 * 使用帮助
 * <p>
 * Shows the local help page, like the other local pages (protocol.html, help.html) shown by
 * {@link StatementActivity}.
 */
public class NewUserHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement);
		((TextView) findViewById(R.id.tv_title_bar_title)).setText("使用帮助");
		findViewById(R.id.iv_back).setOnClickListener(new NewUserHelpCloseListener(this));
		WebView webView = (WebView) findViewById(R.id.tv_statement);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.loadUrl("file:///android_asset/new_user_help.html");
	}
}
