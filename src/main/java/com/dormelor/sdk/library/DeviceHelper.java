package com.dormelor.sdk.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.function.Supplier;

/** Phone ids for the device info; "" without READ_PHONE_STATE. */
@SuppressLint("MissingPermission")
public class DeviceHelper {
    public Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    /** The IMEI of a SIM slot. */
    public String getImei(int slot) {
        return read(() -> phone().getImei(slot));
    }

    /** The subscriber id (IMSI). */
    public String getSubscriberId() {
        return read(() -> phone().getSubscriberId());
    }

    private String read(Supplier<String> id) {
        try {
            if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                String value = id.get();
                return value == null ? "" : value;
            }
        } catch (RuntimeException e) {
            SdkLog.d("phone id: " + e);
        }
        return "";
    }

    private TelephonyManager phone() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
