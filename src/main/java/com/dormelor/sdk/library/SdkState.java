package com.dormelor.sdk.library;

import android.content.Context;

/** The SDK's state: its context, the handler of init results and the device info. */
public class SdkState {
    public static SdkState instance;
    public Context context;
    public InitHandler initHandler;
    public DeviceInfo deviceInfo = new DeviceInfo();
}
