/*
 * Shows the page named by the "address" extra in a WebView with JavaScript and zoom enabled. The
 * title label and WebView are exposed through static accessors to the chrome client, view client
 * and back listener. The back key steps through the WebView's history before leaving the screen.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.WebPageBackClickListener;
import unnamed.WebPageChromeClient;
import unnamed.WebPageViewClient;

/**
 * 显示网页
 */
public class WebPageActivity extends BaseActivity {

    private TextView titleText;

    private WebView webView;

    /**
     * onCreate always overwrites this default. If the "address" extra is absent, url becomes null.
     */
    private String url = "www.baidu.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);

        titleText = (TextView) findViewById(R.id.tv_main_title);
        webView = (WebView) findViewById(R.id.wv_webView);
        // Removes a JavaScript interface that some older WebView releases add on their own, so
        // page script cannot call it.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        url = getIntent().getStringExtra("address");
        initWebView();
        initListeners();
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        WebPageChromeClient webChromeClient = new WebPageChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        WebPageViewClient webViewClient = new WebPageViewClient(this);
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        findViewById(R.id.ib_back).setOnClickListener(new WebPageBackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key only while the WebView has history; otherwise the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static TextView getTitleText(WebPageActivity activity) {
        return activity.titleText;
    }

    public static WebView getWebView(WebPageActivity activity) {
        return activity.webView;
    }
}
