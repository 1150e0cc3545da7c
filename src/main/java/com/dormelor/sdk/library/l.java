package com.dormelor.sdk.library;

import android.content.Context;

/** The SDK's state: its context, the handler of init results and the device info. */
public class l {
    public static l d;
    public Context a;
    public n1 b;
    public g1 c = new g1();
}
