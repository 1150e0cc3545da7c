/*
 * Encodes bytes to standard Base64 text with = padding and decodes it back. Encoding uses the
 * 64-character table; decoding uses the arithmetic mapping in decodeChar. decode collects
 * decodeTo's output in memory and turns any IOException into a RuntimeException.
 */
package com.seldenix.ssp.ad.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base 64 codec
 */
public class Base64Codec {
    public final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static int decodeChar(char c) {
        if ((c >= 'A') && (c <= 'Z')) {
            return c - 'A';
        }

        if ((c >= 'a') && (c <= 'z')) {
            return (c - 'a') + 26;
        }

        if ((c >= '0') && (c <= '9')) {
            return (c - '0') + 26 + 26;
        }

        switch (c) {
            case '+':
                return 62;

            case '/':
                return 63;

            // Padding maps to 0 so a final group can still be combined arithmetically; decodeTo
            // stops before writing the bytes that padding stands for.
            case '=':
                return 0;

            default:
                // Any character outside the alphabet, padding and the whitespace skipped by
                // decodeTo aborts decoding with a RuntimeException.
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static String encode(byte[] d) {
        int len = d.length;
        StringBuffer r = new StringBuffer(d.length * 3 / 2);
        int off = 0;
        // end is the last index where a full three-byte group can start. For 5 bytes it is 2, so
        // the loop handles bytes 0 to 2 and leaves two.
        int end = off + len - 3;
        int i = off;
        int n = 0;
        while (i <= end) {
            int c0 = d[i++] & 0xff;
            int c1 = d[i++] & 0xff;
            int c2 = d[i++] & 0xff;
            r.append(ALPHABET[(c0 >> 2) & 0x3f]);
            // Each 24-bit group splits into four 6-bit indexes: the top 6 bits of c0, c0's low 2
            // with c1's high 4, c1's low 4 with c2's high 2, and c2's low 6.
            r.append(ALPHABET[((c0 << 4) & 0x3f) | ((c1 >> 4) & 0xf)]);
            r.append(ALPHABET[((c1 << 2) & 0x3f) | ((c2 >> 6) & 0x3)]);
            r.append(ALPHABET[c2 & 0x3f]);
            n += 4;
            if (n >= 76) {
                r.append("");
                n = 0;
            }
        }
        // After adding 3 back, end equals the length. If i is at end-2, two bytes remain and one =
        // is added; if i is at end-1, one byte remains and two are added. For 5 bytes i is 3, the
        // first case.
        end += 3;
        if (i == end - 2) {
            int c0 = d[i++] & 0xff;
            int c1 = d[i++] & 0xff;
            r.append(ALPHABET[(c0 >> 2) & 0x3f]);
            r.append(ALPHABET[((c0 << 4) & 0x3f) | ((c1 >> 4) & 0xf)]);
            r.append(ALPHABET[((c1 << 2) & 0x3f)]);
            r.append("=");
        } else if (i == end - 1) {
            int c0 = d[i++] & 0xff;
            r.append(ALPHABET[(c0 >> 2) & 0x3f]);
            r.append(ALPHABET[(c0 << 4) & 0x3f]);
            r.append("==");
        }
        return r.toString();
    }

    public static void decodeTo(String s, OutputStream r) throws IOException {
        int escape = 0;
        int len = s.length();
        for (int i = 0; i < len; ) {
            // Characters at or below space, such as newlines, are skipped between groups.
            while ((i < len) && (s.charAt(i) <= ' ')) {
                i++;
            }

            if (i == len) {
                break;
            }

            // Four characters give 24 bits. For example, TWFu gives indexes 19, 22, 5 and 46,
            // which pack to 0x4D616E and are written as the bytes M, a, n.
            escape = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12) + (decodeChar(s.charAt(i + 2)) << 6) + decodeChar(s.charAt(i + 3));

            r.write((escape >> 16) & 0xff);

            // A = in the third place means the group held one byte, and in the fourth place two
            // bytes. Decoding stops at the first padded group.
            if (s.charAt(i + 2) == '=') {
                break;
            }

            r.write((escape >> 8) & 0xff);

            if (s.charAt(i + 3) == '=') {
                break;
            }

            r.write(escape & 0xff);

            i += 4;
        }
    }

    public static byte[] decode(String ms) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            decodeTo(ms, baos);
        } catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] result = baos.toByteArray();

        try {
            baos.close();
        } catch (IOException e) {

        }

        return result;
    }
}
