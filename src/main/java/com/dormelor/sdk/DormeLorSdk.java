package com.dormelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dormelor.sdk.api.FnBaseListener;
import com.dormelor.sdk.library.c0;
import com.dormelor.sdk.library.n2;
import com.dormelor.sdk.library.r3;
import com.dormelor.sdk.library.t2;
import com.dormelor.sdk.library.u0;
import com.dormelor.sdk.library.w1;
import com.dormelor.sdk.library.x4;
import com.dormelor.sdk.library.y2;
import com.dormelor.sdk.library.z2;

import java.io.File;

public class DormeLorSdk {

    public static final String TAG = "com.dormelor.sdk.DormeLorSdk";
    public static DormeLorConf fnConfig;
    public static x4 proxy = null;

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
    public static x4 newProxy(Context context) {
        // Each call builds a new request chain; getProxy keeps and reuses one.
        u0 httpGetProxy = new u0(context);
        t2.a(context);
        z2 z2HttpParams = new z2();
        y2 gallInterceptor = new y2();
        w1 w1Logging = new w1();
        File cacheFile = r3.a(context);
        c0 cache = new c0(cacheFile, gallInterceptor, z2HttpParams, httpGetProxy, w1Logging);
        return new x4(cache);
    }


    public static n2 splash(Activity activity, String mediaId, FnBaseListener listener) {
        // One shared n2 serves every call, and each call runs f on it again with the new activity
        // and listener.
        if (n2.t_2 == null) {
            n2.t_2 = new n2();
        }
        n2.t_2.f(activity, mediaId, listener);
        return n2.t_2;
    }


    /**
     * 初始化代理
     */
    public static x4 getProxy(Context context) {
        // The proxy is built with the first context passed in, and later contexts are ignored.
        if (proxy == null) {
            proxy = newProxy(context);
        }
        return proxy;
    }

}
