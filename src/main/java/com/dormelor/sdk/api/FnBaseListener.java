package com.dormelor.sdk.api;

/** Events of a Dormelor ad, on the main thread. */
public interface FnBaseListener {
    void onExposure();

    void onClose();

    void onError(int code, String msg);
}
