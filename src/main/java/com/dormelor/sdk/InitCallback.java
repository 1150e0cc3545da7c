package com.dormelor.sdk;

/** Outcome of the SDK's init upload, on the main thread. */
public interface InitCallback {
    void loader();

    void error(String msg);
}
