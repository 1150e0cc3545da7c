package com.dormelor.sdk.library;

import com.dormelor.sdk.common.helper.location.LocationData;

import java.util.HashMap;

/** The init upload: the device info, and whether its location is a real fix, to /sdk/init. */
public class InitUpload implements Runnable {
    private final SdkState sdk;
    private final LocationData location;

    public InitUpload(SdkState sdk, LocationData location) {
        this.sdk = sdk;
        this.location = location;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        CommonParams.addTo(params);
        params.put("located", location.located ? "1" : "0");
        SdkRequest.send(ApiUrls.of("/sdk/init"), params, new SdkRequest.Callback() {
            @Override
            public void onReply(String body) {
                sdk.initHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(int code, String msg) {
                sdk.initHandler.obtainMessage(0, code + " " + msg).sendToTarget();
            }
        });
    }
}
