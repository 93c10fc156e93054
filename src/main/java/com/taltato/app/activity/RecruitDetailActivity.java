/*
 * Shows a recruitment screen with a fixed title, a job name taken from the launching intent and a
 * WebView for the description. The WebView is configured once in onCreate, and its content is
 * loaded on every resume.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltato.app.R;

public class RecruitDetailActivity extends BaseActivity implements
		OnClickListener {
	private TextView jobTitleView;
	private WebView describeWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruit_detail);
		((TextView) findViewById(R.id.tv_main_title)).setText("约乐招聘");
		findViewById(R.id.ib_back).setOnClickListener(this);
		jobTitleView = (TextView) findViewById(R.id.tv_job_title);
		describeWebView = (WebView) findViewById(R.id.wv_jod_describe);
		WebSettings describeSettings = describeWebView.getSettings();
		// The 16px default font size, enabled JavaScript and NORMAL layout apply to everything
		// loaded later in onResume.
		describeSettings.setDefaultFontSize(16);
		describeSettings.setJavaScriptEnabled(true);
		describeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		describeSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		describeWebView.requestFocus();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The job name is read from the intent on each resume, so it is shown even when the
		// activity returns from the background.
		String job = getIntent().getStringExtra("job");
		jobTitleView.setText(job);
		// The markup passed is only a style block that sets line height, table borders and
		// full-width images. Base URL and history URL are both null.
		describeWebView
				.loadDataWithBaseURL(
						null,
						"<style>body{line-height: 1.44;} #recommended * {max-width: 100%!important; box-sizing: border-box!important; -webkit-box-sizing: border-box!important;word-wrap: break-word!important;height: auto !important;}#recommended p{margin:0px;}table{border-collapse: collapse;border-spacing: 0;}table tr td,table tr th{border: 1px solid #DDD;text-align: center;padding: 5px 5px;}img{width:100%;}</style>",
						"text/html", "UTF-8", null);
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click simply closes the screen.
		finish();

	}

}
