/*
 * Shows one pushed picture-and-text detail page in a WebView. onCreate wires the views, reads the
 * message id and title from the launching intent, and then posts the id to the server with a
 * PicTextResponseHandler. Because the WebView and number view are private, two static accessors
 * expose them to code outside the class.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import unnamed.ApiClient;
import unnamed.PicTextResponseHandler;

/**
 * 图文详情
 */
public class PicTextDateilActivity extends BaseActivity implements
		OnClickListener {

	private WebView detailWebView;
	private TextView titleView;
	private TextView numberView;
	private String pushMessageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pictextdetail);
		findViewById(R.id.ib_back).setOnClickListener(this);

		detailWebView = (WebView) findViewById(R.id.pictext_detail);
		titleView = (TextView) findViewById(R.id.tv_main_title);
		numberView = (TextView) findViewById(R.id.tv_no);

		WebSettings settings = detailWebView.getSettings();
		detailWebView.setBackgroundColor(getResources().getColor(R.color.white));

		// JavaScript is enabled, and SINGLE_COLUMN asks the WebView to fit content to the screen
		// width.
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		Intent intent = getIntent();
		// If the extra is absent this is null, and the request body below will then contain the
		// text "null".
		pushMessageId = intent.getStringExtra("pushMessageId");
		String title = intent.getStringExtra("title");
		titleView.setText(title);

		// This must run after pushMessageId is read, because the request body is built from that
		// field.
		loadPushDetail();
	}

	/**
	 * 加载图文详情
	 */
	private void loadPushDetail() {
		RequestParams params = new RequestParams();
		// The body is built by string concatenation with an unquoted key. For example, id 42 gives
		// {pushMessageId:"42"}.
		String postResult = "{pushMessageId:\"" + pushMessageId + "\"}";

		params.add("json", postResult);
		ApiClient.post(this, "client/pushMessageDetail", params,
				new PicTextResponseHandler(this));

	}

	public static WebView getDetailWebView(PicTextDateilActivity picTextDateilActivity) {
		return picTextDateilActivity.detailWebView;
	}
	
	public static TextView getNumberView(PicTextDateilActivity picTextDateilActivity) {
		return picTextDateilActivity.numberView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ib_back:
			finish();
			break;

		default:
			break;
		}

	}

}
