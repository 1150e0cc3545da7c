/*
 * Get and put of bitmaps keyed by URL, as the disk cache implements them.
 */
package com.seldenix.ssp.ad.imageloader.cache;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap getBitmap(String url);

    void putBitmap(String url, Bitmap bitmap);
}
