/*
 * Encrypts strings with Triple DES in CBC mode with PKCS5 padding, taking the key and IV as hex
 * strings in public fields. encrypt converts both through hexToBytes and encrypts the UTF-8 bytes.
 * It returns Base64Codec text, or an empty string on any error.
 */
package com.seldenix.ssp.ad.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
    public String key;
    public String iv;

    public TripleDesCipher(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    public String encrypt(String data) {
        try {
            // DESedeKeySpec needs at least 24 key bytes (48 hex characters), and the CBC IV must
            // be 8 bytes (16 hex characters), or init fails and an empty string is returned.
            DESedeKeySpec spec = new DESedeKeySpec(hexToBytes(key));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = keyFactory.generateSecret(spec);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(hexToBytes(iv)));
            return Base64Codec.encode(cipher.doFinal(data.getBytes("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final byte[] hexToBytes(String str) {
        // Odd-length input throws IllegalArgumentException, which encrypt catches and turns into
        // an empty string.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException();
        } else {
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[str.length() / 2];

            for (int i = 0, j = 0; j < str.length(); i++) {

                // Each pair of characters becomes one byte, e.g. ff gives 255, stored as -1.
                String strByte = chars[j++] + "" + chars[j++];
                int temp = Integer.parseInt(strByte, 16) & 0xff;
                bytes[i] = new Integer(temp).byteValue();
            }

            return bytes;
        }
    }
}
