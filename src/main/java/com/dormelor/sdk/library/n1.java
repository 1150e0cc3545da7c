package com.dormelor.sdk.library;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormelor.sdk.f;

/** Hands the init upload's outcome (what 1: done, else the error in obj) to the init listener. */
public class n1 extends Handler {
    private final f listener;

    public n1(l sdk, Looper looper, f listener) {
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
