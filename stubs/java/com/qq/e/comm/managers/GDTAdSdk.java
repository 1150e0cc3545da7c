// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's callers.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/** The SDK entry point. Its members marked stand-in are shared by the ad classes of this stand-in. */
public class GDTAdSdk {
    private static String appId;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /** Stand-in: why posId gets no ad (SDK not started, empty id), or null when it gets one. */
    public static AdError noAd(String posId) {
        // No request is made: only an empty app id or position id is refused, so every other
        // position gets a placeholder, unlike the real SDK.
        if (TextUtils.isEmpty(appId)) return new AdError(2003, "SDK 未初始化");
        return TextUtils.isEmpty(posId) ? new AdError(5004, "没有广告") : null;
    }

    /** Stand-in: runs r later on the main thread, where the SDK's callbacks come. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Stand-in: the placeholder an ad shows: a tappable text and a close button. */
    public static View adView(Context context, String text, View.OnClickListener click, View.OnClickListener close) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(text + "\n" + appId);
        body.setGravity(Gravity.CENTER);
        body.setMinHeight(300);
        body.setBackgroundColor(0xFFDDDDDD);
        body.setOnClickListener(click);
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView x = new TextView(context);
        x.setText("关闭");
        x.setPadding(24, 12, 24, 12);
        x.setOnClickListener(close);
        root.addView(x, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        return root;
    }
}
