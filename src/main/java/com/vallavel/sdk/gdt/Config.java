/*
 * Constant names used to reach the ad library by reflection. They include the class path and
 * static method name that GdtApi.init looks up and invokes, plus package, version and channel
 * strings, each exposed through a static getter.
 */
package com.vallavel.sdk.gdt;

public class Config {

    public static final String managerName = "com.qq.e.comm.managers.GDTAdSdk";
    public static final String packageName = "com.qq.e.ads";
    public static final String packageVersion = "4.561.1431";
    public static final String channelName = "4";
    public static final String channelNumber = "4";
    public static final String initMethodName = "initWithoutStart";

    public static String getManagerName() {
        return managerName;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getPackageVersion() {
        return packageVersion;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static String getChannelNumber() {
        return channelNumber;
    }

    public static String getInitMethodName() {
        return initMethodName;
    }
}
