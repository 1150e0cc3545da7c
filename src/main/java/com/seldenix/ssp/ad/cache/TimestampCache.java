/*
 * Keeps a process-wide map from a non-empty id to its recorded time in milliseconds.
 */
package com.seldenix.ssp.ad.cache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录 timestamps
 */
public class TimestampCache {
    public static final Map<String, Long> timestamps = new HashMap<>();

    public static final void recordTime(String uid, long timestamp) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // A zero or negative time is replaced by the current clock, so every stored value is
        // positive.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }
        // A repeated id overwrites its earlier time.
        timestamps.put(uid, timestamp);
    }
}
