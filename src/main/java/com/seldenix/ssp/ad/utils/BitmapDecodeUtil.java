/*
 * Thin wrappers over BitmapFactory for a resource id or an input stream; both return null when
 * BitmapFactory cannot decode the input.
 */
package com.seldenix.ssp.ad.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapDecodeUtil {

    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap decodeBitmap(Context context, InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }
}
