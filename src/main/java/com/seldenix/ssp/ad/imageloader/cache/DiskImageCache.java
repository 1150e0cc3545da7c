/*
 * Keeps images on disk under the app's cache directory, keyed by the MD5 of the URL so that any
 * URL maps to a valid file name. getBitmap decodes the file if it exists; putBitmap writes to a
 * temporary file and then renames it.
 */
package com.seldenix.ssp.ad.imageloader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldenix.ssp.ad.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;

/** Loaded images as PNG files in the app's cache, one per URL. */
public class DiskImageCache implements ImageCache {
    private final File dir;

    public DiskImageCache(Context context) {
        dir = new File(context.getCacheDir(), "nmssp_image");
    }

    @Override
    public Bitmap getBitmap(String url) {
        File file = new File(dir, MD5Util.getMD5(url));
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Written under a temporary name first, so a load never reads a half-written file. */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // mkdirs does nothing once the directory exists, so calling it on every put is cheap.
        dir.mkdirs();
        File tmp = new File(dir, MD5Util.getMD5(url) + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tmp.renameTo(new File(dir, MD5Util.getMD5(url)));
    }
}
