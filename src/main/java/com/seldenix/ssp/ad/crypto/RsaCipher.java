/*
 * Encrypts text with an RSA public key embedded as Base64 X.509 data. encryptByPublicKey decodes
 * the key with Base64Codec and passes the UTF-8 bytes to encryptChunked. That method splits them
 * into chunks, has encryptBlock turn each chunk into one PKCS#1 block, and joins the blocks with a
 * #PART# marker. The joined bytes are then Base64-encoded with android.util.Base64. Any failure
 * yields an empty string.
 */
package com.seldenix.ssp.ad.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 公钥加密
 */
public class RsaCipher {
    public static final byte[] partMarker = "#PART#".getBytes();

    public static String encryptByPublicKey(String plaintXt) {
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDP1Kih/K38O5JKETk5bTWQerfE3fxHffwIaz/GTECPC8SsywzwTZexB/BpJqGck9I35Jp4RsD2BlJldLiOEgRlA1bdmY/SOSyxTY9Hkh+vFqADQVo8vWtnLOwloNRkhp5kQiQxEyGEr6zJRd+DLVyFYuhgzlqOhyIS8XYkLnyZqwIDAQAB";
        byte[] data = null;
        try {
            data = encryptChunked(plaintXt.getBytes("UTF-8"), Base64Codec.decode(publicKey));
            // Base64.DEFAULT inserts line breaks, so the returned string can contain newlines.
            data = Base64.encode(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }

        if (null == data) {
            return "";
        } else {
            return new String(data);
        }
    }

    public static byte[] encryptChunked(byte[] data, byte[] publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The chunk size must stay within what the key's PKCS#1 padding allows; otherwise doFinal
        // throws and the whole call returns an empty string.
        final int BLOCK_SIZE = 117;
        // 加密块大小为117
        int dataLength = data.length;
        // Input of 117 bytes or fewer becomes a single block with no marker.
        if (dataLength <= BLOCK_SIZE) {
            return encryptBlock(data, publicKey);
        } else {
            ArrayList<Byte> byteList = new ArrayList<Byte>(2048);
            byte[] buffer = new byte[BLOCK_SIZE];
            int bIdx = 0;
            int i = 0;
            int blocks = 0;
            for (i = 0; i < dataLength; i++) {
                buffer[bIdx++] = data[i];
                // A block is flushed when the buffer fills or at the last byte, so 300 bytes give
                // chunks of 117, 117 and 66.
                if (bIdx == BLOCK_SIZE || i == dataLength - 1) {
                    blocks++;
                    // The marker goes between blocks, not before the first, giving block, #PART#,
                    // block, and so on.
                    if (blocks != 1) {
                        for (byte c : partMarker) {
                            byteList.add(c);
                        }
                    }
                    byte[] encrypted = encryptBlock(buffer, publicKey);
                    for (byte eb : encrypted) {
                        byteList.add(eb);
                    }
                    if (i == dataLength - 1) {
                        buffer = null;
                    } else {
                        // The next buffer is sized to the bytes left, capped at 117, so the last
                        // chunk carries no trailing zero bytes into encryption.
                        buffer = new byte[Math.min(BLOCK_SIZE, dataLength - i
                                - 1)];
                    }
                    bIdx = 0;
                }
            }
            byte[] total = new byte[byteList.size()];
            i = 0;
            for (byte b : byteList) {
                total[i++] = b;
            }
            return total;
        }
    }

    public static byte[] encryptBlock(byte[] data, byte[] publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key spec, key factory and cipher are rebuilt for every block.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(data);
    }
}
