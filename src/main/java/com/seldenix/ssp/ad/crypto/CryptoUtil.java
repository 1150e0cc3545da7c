/*
 * A thin wrapper that routes hashing through MD5Util, so callers need only depend on this class.
 */
package com.seldenix.ssp.ad.crypto;

import com.seldenix.ssp.ad.utils.MD5Util;

public class CryptoUtil {

    /** A stable file-name-safe hash of the text (hex MD5). */
    public static String hash(String text) {
        return MD5Util.getMD5(text);
    }
}
