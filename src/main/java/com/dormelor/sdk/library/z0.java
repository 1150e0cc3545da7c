package com.dormelor.sdk.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.function.Supplier;

/** Phone ids for the device info; "" without READ_PHONE_STATE. */
@SuppressLint("MissingPermission")
public class z0 {
    public Context a;

    public z0(Context context) {
        a = context;
    }

    /** The IMEI of a SIM slot. */
    public String b(int slot) {
        return read(() -> phone().getImei(slot));
    }

    /** The subscriber id (IMSI). */
    public String a() {
        return read(() -> phone().getSubscriberId());
    }

    private String read(Supplier<String> id) {
        try {
            if (a.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", a.getPackageName())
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
        return (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
