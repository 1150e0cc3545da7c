/*
 * Encrypts a price with RsaCipher, strips the newlines from the cipher text and URL-encodes the
 * result; any failure gives an empty string instead of an exception.
 */
package com.seldenix.ssp.ad.utils;

import com.seldenix.ssp.ad.crypto.RsaCipher;

import java.net.URLEncoder;

/** The winning price for tracking URLs: RSA-encrypted with the SDK's public key, URL-encoded. */
public class AdxEnDecrypter {

    public static String encryptPrice(String price) {
        try {
            return URLEncoder.encode(RsaCipher.encryptByPublicKey(price).replace("\n", ""), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
