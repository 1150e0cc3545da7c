package com.dormelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dormelor.sdk.api.FnBaseListener;
import com.dormelor.sdk.library.CacheDir;
import com.dormelor.sdk.library.HttpParams;
import com.dormelor.sdk.library.HttpSender;
import com.dormelor.sdk.library.ProxyConfig;
import com.dormelor.sdk.library.RequestInterceptor;
import com.dormelor.sdk.library.RequestLog;
import com.dormelor.sdk.library.RequestProxy;
import com.dormelor.sdk.library.SplashAd;
import com.dormelor.sdk.library.UserAgent;

import java.io.File;

public class DormeLorSdk {

    public static final String TAG = "com.dormelor.sdk.DormeLorSdk";
    public static DormeLorConf fnConfig;
    public static RequestProxy proxy = null;

    /**
     * 初始化sdk
     */
    public static void initSDK(Context context, DormeLorConf fnConfig) {

        // A null config returns before the proxy is created.
        if (fnConfig == null) {
            Log.e("5.4.12" + "" + 50101, "init error config null");
            return;
        }
        DormeLorSdk.fnConfig = fnConfig;
        // An empty app id only logs inside init, and loader still runs.
        DormeLorSdk.fnConfig.init().loader(context);
        getProxy(context);
    }

    /**
     * 创建请求
     */
    public static RequestProxy newProxy(Context context) {
        // Each call builds a new request chain; getProxy keeps and reuses one.
        HttpSender httpSender = new HttpSender(context);
        UserAgent.init(context);
        HttpParams httpParams = new HttpParams();
        RequestInterceptor interceptor = new RequestInterceptor();
        RequestLog requestLog = new RequestLog();
        File cacheFile = CacheDir.get(context);
        ProxyConfig config =
                new ProxyConfig(cacheFile, interceptor, httpParams, httpSender, requestLog);
        return new RequestProxy(config);
    }


    public static SplashAd splash(Activity activity, String mediaId, FnBaseListener listener) {
        // One shared SplashAd serves every call, and each call runs load on it again with the new
        // activity and listener.
        if (SplashAd.instance == null) {
            SplashAd.instance = new SplashAd();
        }
        SplashAd.instance.load(activity, mediaId, listener);
        return SplashAd.instance;
    }


    /**
     * 初始化代理
     */
    public static RequestProxy getProxy(Context context) {
        // The proxy is built with the first context passed in, and later contexts are ignored.
        if (proxy == null) {
            proxy = newProxy(context);
        }
        return proxy;
    }

}
