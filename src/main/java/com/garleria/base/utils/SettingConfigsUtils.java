/*
 * Reads three boolean settings from SPUtils under fixed keys, each with its own default for a key
 * that was never written.
 */
package com.garleria.base.utils;

import com.garleria.base.aar.base.utils.SPUtils;

/**
 * User settings kept in SPUtils.
 */
public class SettingConfigsUtils {

    /** Download on mobile data without asking (default: ask). */
    public static Boolean isNoWifiDownload() {
        // These key strings must match the keys used wherever the settings are written, or the
        // defaults will always apply.
        return SPUtils.getInstance().getBoolean("setting_no_wifi_download", false);
    }

    /** Play on mobile data without asking (default: ask). */
    public static Boolean isNoWifiAutoPlay() {
        return SPUtils.getInstance().getBoolean("setting_no_wifi_auto_play", false);
    }

    /** Go on to the next episode when one ends (default: on). */
    public static boolean isAutoNext() {
        return SPUtils.getInstance().getBoolean("setting_auto_next", true);
    }
}
