/*
 * Shows a page in a WebView chosen by the "content" and "title" extras. Empty content sends a
 * server request for an insurance detail, whose handler receives the activity. The titles "用户协议"
 * and "退款帮助" treat content as a URL, and any other title renders it as HTML. The back icon is
 * handled by StatementCloseListener.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import unnamed.StatementCloseListener;
import unnamed.StatementLoadHandler;
import unnamed.ApiClient;

public class StatementActivity extends BaseActivity {
	private WebView webView;
	private String title;
	private String content ="";

	public static WebView getWebView(StatementActivity activity) {
		return activity.webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement);
		content = this.getIntent().getExtras().getString("content");
		title = this.getIntent().getExtras().getString("title");
		webView = (WebView)findViewById(R.id.tv_statement);
		// Removes the legacy "searchBoxJavaBridge_" interface before JavaScript is enabled.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultFontSize(16);
		webView.setBackgroundColor(getResources().getColor(R.color.home_bg));
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.requestFocus();
		// Only an exactly empty content string triggers the server request.
		if("".equals(content)){
			//加载保单详情H5页面
			loadInsuranceDetail();
		}else if("用户协议".equals(title) || "退款帮助".equals(title)){
			//加载用户协议和退款帮助H5页面
			webView.loadUrl(content);
		}else{
			// With a null base URL the HTML is rendered without an origin for resolving relative
			// links.
			webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		}
		((TextView)findViewById(R.id.tv_title_bar_title)).setText(title);
		findViewById(R.id.iv_back).setOnClickListener(new StatementCloseListener(this));
	}
	/**
	 * 加载保单详情H5页面
	 */
    private void loadInsuranceDetail() {
		RequestParams params = new RequestParams();
		// The JSON body is built by concatenation, with the id inserted unquoted; for example, id
		// 42 gives {"insuranceId":42}.
		params.add("json", "{\"insuranceId\":"+ this.getIntent().getStringExtra("insuranceId") +"}");
		// StatementLoadHandler receives the activity and can reach the WebView through getWebView.
		ApiClient.post(StatementActivity.this, "client/selectInsuranceDetail", params, new StatementLoadHandler(StatementActivity.this));
	}
}
