/*
 * Opens an ad's landing URL, taken from the intent extras, in a full-screen WebView, and finishes
 * at once when there is no URL.
 */
package com.seldenix.ssp.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;

/** Landing page of an ad: the material's ldp in a WebView; back goes back in the page first. */
public class SAAllianceWebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a serialized SAAllianceAdData. A missing extra gives null and leads to
        // finish below.
        SAAllianceAdData data = (SAAllianceAdData) getIntent().getSerializableExtra("extra_name_land_page_ad_data");
        Material material = data == null ? null : data.getMaterial();
        // Null data, a null material, or a null or empty ldp all finish the activity before any
        // view is created. In that case webView stays null, which is why the later null checks are
        // needed.
        if (material == null || material.getLdp() == null || material.getLdp().isEmpty()) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(material.getLdp());
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, and only if it was created.
            webView.destroy();
        }
        super.onDestroy();
    }
}
