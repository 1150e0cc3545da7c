/*
 * Shows one URL in a WebView inside the base screen, with the title and URL handed over as the
 * "title" and "url" intent extras that start sets. initViews must run before loadData, because it
 * finds the WebView that loadData and the back and destroy handlers all use.
 */
package com.garleria.base.aar.base;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garleria.base.R;

/**
 * A web page under a title. Links open in the page; back goes back in its history first.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load in this WebView rather than being handed to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
