package com.dormelor.sdk.library;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormelor.sdk.InitCallback;

/** Hands the init upload's outcome (what 1: done, else the error in obj) to the init listener. */
public class InitHandler extends Handler {
    private final InitCallback listener;

    public InitHandler(SdkState sdk, Looper looper, InitCallback listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            listener.loader();
        } else {
            listener.error(String.valueOf(msg.obj));
        }
    }
}
