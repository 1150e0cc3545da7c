/*
 * Forwards price encryption to AdxEnDecrypter and returns its result unchanged.
 */
package com.seldenix.ssp.ad.utils;

public class ADXUtil {

    public static String encryptPrice(String price) {
        return AdxEnDecrypter.encryptPrice(price);
    }
}
