/*
 * Static helpers over the context's display metrics and resources, plus a gallery writer that goes
 * through MediaStore.
 */
package com.garleria.base.aar.base.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.garleria.base.utils.LogUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Screen sizes and saving a picture to the gallery.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds: 10 dp at density 2.75 is 27.5, which becomes
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Status bar height in px. */
    public static int getBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name, and 0 is returned when the resource is
        // missing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Writes the bitmap as a JPEG into MediaStore's Pictures, then runs onSaved on the UI thread. */
    public static void saveImageToGallery(Activity activity, Bitmap bitmap, Runnable onSaved) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "shot_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // On API 29 and up the entry is marked pending, so other apps don't see a half-written
            // file; the flag is cleared after the write.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            LogUtil.e("saveImageToGallery: insert failed");
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A null stream or a failed compress is turned into an IOException so that both share
            // the cleanup below.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("write failed");
            }
        } catch (IOException e) {
            LogUtil.e("saveImageToGallery: " + e.getMessage());
            // The failed entry is removed, and onSaved is not run.
            resolver.delete(uri, null, null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
        // Everything above runs on the calling thread and only the callback is posted to the UI
        // thread, so this may be called from a background thread whose onSaved then updates views.
        activity.runOnUiThread(onSaved);
    }
}
