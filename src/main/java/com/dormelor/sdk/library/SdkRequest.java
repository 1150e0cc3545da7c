package com.dormelor.sdk.library;

import com.dormelor.sdk.DormeLorSdk;

import java.util.HashMap;

/** A request through the SDK's shared proxy. */
public class SdkRequest {

    /** Reply or failure of a request, on the main thread. */
    public interface Callback {
        void onReply(String body);

        void onFail(int code, String msg);
    }

    /** Synchronized: the init upload's thread and the main thread may both make the proxy first. */
    public static synchronized void send(String url, HashMap<String, String> params, Callback callback) {
        DormeLorSdk.getProxy(SdkState.instance.context).request(url, params, callback);
    }
}
