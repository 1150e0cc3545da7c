package com.dormelor.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.dormelor.sdk.common.helper.AppUtils;
import com.dormelor.sdk.common.helper.location.LocationData;
import com.dormelor.sdk.common.helper.location.LocationHelper;
import com.dormelor.sdk.library.ApiUrls;
import com.dormelor.sdk.library.CommonParams;
import com.dormelor.sdk.library.DeviceHelper;
import com.dormelor.sdk.library.DeviceIdHelper;
import com.dormelor.sdk.library.DeviceInfo;
import com.dormelor.sdk.library.InitHandler;
import com.dormelor.sdk.library.InitUpload;
import com.dormelor.sdk.library.InstallCheckCallback;
import com.dormelor.sdk.library.SdkLog;
import com.dormelor.sdk.library.SdkRequest;
import com.dormelor.sdk.library.SdkState;
import com.dormelor.sdk.library.SystemInfo;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * Holds the app id and flags from a Builder. The most recently constructed instance becomes the
 * static config, and the device data and initializeSkd flag are static, so every instance shares
 * them.
 */
public class DormeLorConf {

    public String appId = "";
    public boolean isTest = false;
    public boolean isDebug = true;
    public boolean sdkDebug = true;
    public Handler mSubHandler;

    public static String DataBindBytes = "1";
    public static DormeLorConf config;
    public static DeviceInfo deviceInfo;
    public static boolean initializeSkd;
    public static final String sdkPackageName = "com.dormelor.sdk";
    public Context applicationContext;

    /**
     * Checks the app id of the static config, which is the last instance constructed. An empty id
     * only logs and clears initializeSkd. It does not stop the caller from going on to loader.
     */
    public DormeLorConf init() {

        if (TextUtils.isEmpty(config.getAppId())) {
            Log.e("5.4.12" + "" + 50103, "init error appId empty");
            initializeSkd = false;
        }

        return this;
    }

    /**
     * Every construction replaces the global config, so the last one built wins.
     */
    public DormeLorConf(Builder builder) {
        this.appId = builder.appId;
        this.isTest = builder.isTest;
        this.isDebug = builder.isDebug;
        config = this;
    }

    /**
     * Returns null rather than throwing when nothing has been constructed yet, so callers must
     * check the result.
     */
    public static DormeLorConf config() {

        if (config == null) {
            Log.e("fn sdk init", String.format("sdk was not init(%d)", 50102));
            return null;
        }

        return config;
    }

    /**
     * Device data is collected at most once, and only while initializeSkd is false and deviceInfo
     * is null. checkInit still runs on every call, including after initialization.
     */
    public void loader(Context context) {
        applicationContext = context;

        if (!initializeSkd) {
            if (SdkState.instance == null) {
                SdkState.instance = new SdkState();
            }
            SdkState sdk = SdkState.instance;
            InitListener listener = new InitListener();
            sdk.context = context;
            if (deviceInfo == null) {
                LocationHelper helper = LocationHelper.getInstance().init(context);
                helper.setLocationOnce(true).start();
                LocationData location = helper.getOneLocationData();
                Context sdkContext = sdk.context;
                DeviceHelper deviceHelper = new DeviceHelper(sdkContext);
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) sdkContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                SdkLog.d("DeviceHelperData{deviceWidth=" + widthPixels + ", deviceHeight=" + heightPixels + "}");
                DeviceIdHelper idHelper = new DeviceIdHelper();
                // retry once after a short wait if the id is not available yet
                if (TextUtils.isEmpty(idHelper.getDeviceId(sdk.context))) {
                    // An interrupt during the 50 ms wait is only logged, and collection carries
                    // on.
                    try {
                        Thread.sleep(50L);
                        if (!TextUtils.isEmpty(idHelper.getDeviceId(sdk.context))) {
                            idHelper.getDeviceId(sdk.context);
                        } else {
                            DeviceIdHelper.logUnavailable();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                DeviceInfo info = sdk.deviceInfo;
                String deviceId;
                // The device id ends up as "" when the permission is not granted, when the
                // platform returns null, or when any exception is thrown.
                try {
                    if (deviceHelper.context.getPackageManager()
                            .checkPermission(Manifest.permission.READ_PHONE_STATE, deviceHelper.context.getPackageName())
                            == PackageManager.PERMISSION_GRANTED) {
                        deviceId = ((TelephonyManager) deviceHelper.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        if (deviceId == null) {
                            deviceId = "";
                        }
                    } else {
                        deviceId = "";
                    }
                } catch (Exception e) {
                    deviceId = "";
                }
                info.g = deviceId;
                // Uses getImei(0) and falls back to getImei(1) only when getImei(0) is empty.
                info.D = TextUtils.isEmpty(deviceHelper.getImei(0)) ? deviceHelper.getImei(1) : deviceHelper.getImei(0);
                info.i = "";
                info.j = "2396de0df33a6259f24c345eb1d92a966f16283304a8e1ac30d917ffe0dc1cb5";
                info.h = deviceHelper.getSubscriberId();
                // Short standard-time name of the default zone, for example "GMT+08:00".
                info.m = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                info.c = String.valueOf(widthPixels);
                info.d = String.valueOf(heightPixels);
                info.r = "" + AppUtils.getAPNType(sdk.context);
                info.s = "" + AppUtils.getMobileOperatorName(sdk.context);
                String macAddress = ((WifiManager) deviceHelper.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                info.u = macAddress == null ? "" : macAddress;
                info.v = AppUtils.getSdkVersionName();
                // escape every character outside printable ASCII as \\uXXXX
                String appName = AppUtils.getAppName(sdk.context);
                StringBuffer buffer = new StringBuffer();
                int length = appName.length();
                for (int i = 0; i < length; i++) {
                    char ch = appName.charAt(i);
                    if (ch > '\u001f' && ch < '\u007f') {
                        buffer.append(ch);
                    } else {
                        buffer.append(String.format("\\u%04x", (int) ch));
                    }
                }
                info.w = buffer.toString();
                info.x = AppUtils.getVersionName(sdk.context);
                info.y = AppUtils.getPackageName(sdk.context);
                info.z = "android";
                info.A = Build.VERSION.RELEASE;
                info.B = Build.MODEL;
                info.a = Build.BRAND;
                info.C = AppUtils.getKernelVersion();
                info.E = SystemInfo.userAgent();
                info.F = "" + SystemInfo.orientation(sdk.context);
                info.G = Build.DEVICE;
                // The density is stored as text, for example 2.75 becomes "2.75".
                info.H = "" + sdk.context.getResources().getDisplayMetrics().density;
                info.I = AppUtils.getRAMTotalMemorySize(sdk.context);
                info.J = AppUtils.getDiskSize(sdk.context);
                // All four location fields come from the single reading taken above.
                info.n = String.valueOf(location.getLatitude());
                info.o = String.valueOf(location.getLongitude());
                info.p = String.valueOf(location.getTime());
                info.q = String.valueOf(location.getAccuracy());
                // A null version code from either lookup is stored as "".
                String marketVersion = AppUtils.getVersionCode(sdk.context, "com.huawei.appmarket");
                info.K = marketVersion == null ? "" : marketVersion;
                String hwidVersion = AppUtils.getVersionCode(sdk.context, "com.huawei.hwid");
                info.L = hwidVersion != null ? hwidVersion : "";
                // deviceInfo is published only after every field is filled, and only then does the
                // background thread start.
                deviceInfo = sdk.deviceInfo;
                new Thread(new InitUpload(sdk, location)).start();
            }
            // initializeSkd is set after sdk.initHandler is created, so an exception anywhere above
            // leaves the flag false and the next loader call runs the whole collection again.
            sdk.initHandler = new InitHandler(sdk, sdk.context.getMainLooper(), listener);
            initializeSkd = true;
        }
        checkInit();
    }

    /**
     * Reads applicationContext, so it depends on loader having stored a context first.
     */
    public void checkInit() {
        String path = ApiUrls.of("/check/init_jc");
        HashMap<String, String> map = new HashMap<>();
        CommonParams.addTo(map);
        SdkRequest.send(path, map, new InstallCheckCallback(applicationContext));
    }


    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * The app id defaults to null, and test and debug default to false. A built config therefore
     * has isDebug false unless debug(true) was called, despite the field's own default of true.
     */
    public static class Builder {

        public Builder test(boolean isTest) {
            this.isTest = isTest;
            return this;
        }

        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }


        /**
         * An empty or null app id only logs and clears initializeSkd. An instance is still
         * returned and still becomes the global config.
         */
        public DormeLorConf build() {

            if (TextUtils.isEmpty(appId)) {
                Log.e("5.4.12" + "" + 50103, "appId was error");
                initializeSkd = false;
                return new DormeLorConf(this);
            }

            return new DormeLorConf(this);
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public String appId;
        public boolean isTest = false;
        public boolean isDebug = false;

        public boolean isTest() {
            return this.isTest;
        }

        public boolean isDebug() {
            return isDebug;
        }
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Static flag, so the value is the same for every instance.
     */
    public boolean getIsInitializeSkd() {
        return initializeSkd;
    }

    /**
     * No builder method sets sdkDebug, so it stays true.
     */
    public boolean sdkDebug() {
        return sdkDebug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isTest() {
        return isTest;
    }

    /**
     * Both callbacks are empty, so nothing is reported through this listener.
     */
    static class InitListener implements InitCallback {
        InitListener() {
        }

        public void loader() {
        }

        public void error(final String err) {
        }
    }

}
