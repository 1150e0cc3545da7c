/*
 * Blurs by shrinking, then averaging. The source is scaled to one eighth per side (for example,
 * 1080×1920 becomes 135×240), then three rounds of a horizontal and a vertical box pass run over
 * its pixels. The result is returned at the small size.
 */
package com.garleria.base.aar.base.utils;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Blurred background: a box blur (three passes) on a copy scaled down 8 times.
 */
public class FastBlurUtils {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public static Bitmap startBlurBackground(Bitmap source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE) {
            // Hardware bitmaps can't be read as pixels, so they are first copied into normal
            // memory.
            source = source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        // The copy makes the bitmap mutable, which setPixels needs.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 3; i++) {
            blur(pixels, tmp, w, h, 1, w);
            // The horizontal pass writes into tmp and the vertical pass writes back, so each round
            // ends with the result in pixels.
            blur(tmp, pixels, h, w, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** Averages each pixel with RADIUS neighbours along one axis (step), for each of lines lines (lineStep apart). */
    private static void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts what is taken, so pixel 0
                // averages 5 pixels and inner pixels average 9.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
