/*
 * Lazily created singleton that reads and writes typed values in the "sp_utils" preferences file.
 * Each call looks the file up again through Utils, and the platform returns the same cached
 * instance for the same name. Writes use apply, so they are visible at once and reach disk later.
 */
package com.garleria.base.aar.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app, opened with {@link Utils#getContext()}.
 */
public class SPUtils {
    private static SPUtils instance;
    private SPUtils() {
    }

    /** The file of the context Utils holds now. */
    private SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // Following SharedPreferences, putting a null string removes the key.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** Returns "" when the key is missing. */
    public String getString(String key) {
        // A stored "" and a missing key read the same; use contains to tell them apart.
        return sp().getString(key, "");
    }

    public int getInt(String key, int defValue) {
        // Reading a key that was stored under another type throws ClassCastException.
        return sp().getInt(key, defValue);
    }

    /** Returns -1 when the key is missing. */
    public long getLong(String key) {
        // A stored -1 reads the same as a missing key, so contains is needed to tell them apart.
        return sp().getLong(key, -1L);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }
}
