/*
 * Holds the SDK's global configuration. A Builder collects the app id and flags, and build creates
 * an HdlConfig whose constructor publishes itself as the static config. loader then starts device
 * info collection, the ad server client and the device locator. The static initializeSkd flag
 * guards that startup: loader sets it on the first call and skips the work after that, while the
 * empty app id checks in build and init clear it. config() returns null until some HdlConfig has
 * been constructed.
 */
package com.vallavel.sdk.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vallavel.sdk.common.helper.LogUtils;
import com.vallavel.sdk.library.DeviceInfo;
import com.vallavel.sdk.library.DeviceLocator;
import com.vallavel.sdk.library.AdServerClient;
import com.vallavel.sdk.library.DeviceInfoCollector;
import com.vallavel.sdk.library.SdkError;

public class HdlConfig {
    public static final String sdkPackageName = "com.vallavel.sdk";
    public String appId = "";
    public String thirdAppId = "";
    public boolean isTest = false;
    public boolean isDebug = true;
    public boolean sdkDebug = true;
    public String brand = "'";
    public static HdlConfig config;
    public static boolean initializeSkd;
    public Context applicationContext;
    public static DeviceInfo deviceInfo;
    public static String DataBindBytes = "0";

    public String getAppId() {
        return appId;
    }

    public boolean isTest() {
        return isTest;
    }


    public String getThirdAppId() {
        return thirdAppId;
    }

    public static HdlConfig config() {
        if (config == null) {
            Log.e("fn sdk init",String.format("sdk was not init(%d)",102));
            return null;
        }
        return config;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean sdkDebug() {
        return sdkDebug;
    }

    public boolean getIsInitializeSkd() {
        return initializeSkd;
    }

    /**
     * Reads the app id from the static config, not from this instance. An empty id logs error 103
     * and clears initializeSkd, so a later loader call runs startup again.
     */
    public HdlConfig init(){
        if (TextUtils.isEmpty(config.getAppId())) {
            LogUtils.error(new SdkError(103,"init error appId empty"),true);
            initializeSkd = false;
        }
        return this;
    }

    /**
     * Every construction, including the one in build, overwrites the static config, so config()
     * returns the most recently built instance. sdkDebug is not set here and keeps its default.
     */
    public HdlConfig(Builder builder) {
        appId = builder.appId;
        thirdAppId = builder.thirdAppId;
        isTest = builder.isTest;
        isDebug = builder.isDebug;
        config = this;
    }

    public static class Builder {
        public String appId,thirdAppId;
        public boolean isTest = false;
        public boolean isDebug = false;

        private Builder thirdAppId(String thirdAppId){
            this.thirdAppId = thirdAppId;
            return this;
        }

        /**
         * Empty ids are ignored. An id with the FN- prefix has every FN- removed and is stored as
         * thirdAppId, leaving appId untouched, so FN-abc gives thirdAppId abc. Any other id
         * becomes appId.
         */
        public Builder appId(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                if (appId.startsWith("FN-")) {
                    thirdAppId(appId.replace("FN-",""));
                } else
                    this.appId = appId;
            }
            return this;
        }



        public Builder test(boolean isTest) {
            this.isTest = isTest;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * An app id already held by the static config is passed through appId again and overrides
         * the one on this builder. Both branches return a new HdlConfig; an empty id only adds
         * error 103 and clears initializeSkd.
         */
        public HdlConfig build() {
            if (HdlConfig.config() != null && !TextUtils.isEmpty(HdlConfig.config().appId))
                appId(HdlConfig.config().appId);

            if (TextUtils.isEmpty(appId))
            {
                LogUtils.error(new SdkError(103,"appId was error"), true);
                initializeSkd = false;
                return new HdlConfig(this);
            }
            return new HdlConfig(this);
        }



    }

    /**
     * Stores the Context on every call, but runs the three startup calls only while initializeSkd
     * is false. The ad server client receives the static config's app id.
     */
    public void loader(Context applicationContext) {
        this.applicationContext = applicationContext;
        if (!initializeSkd) {
            initializeSkd = true;
            DeviceInfoCollector.getInstance().collect(applicationContext);
            AdServerClient.getInstance().init(applicationContext, HdlConfig.config().appId);
            DeviceLocator.getInstance().locate(applicationContext);
        }
    }
}
