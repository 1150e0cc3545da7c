/*
 * Loads a GIF file into an ImageView with Glide, tied to the lifecycle of the host activity.
 */
package com.seldenix.ssp.ad.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.lang.ref.WeakReference;

public class BitmapUtil {

    /** Plays a downloaded GIF file in the view, scaled by sizeMultiplier (fit centre if asked). */
    public static void gifIntoImageView(WeakReference<Activity> activity, ImageView view, String path,
                                        boolean fitCenter, float sizeMultiplier) {
        Activity host = activity == null ? null : activity.get();
        // Glide.with rejects a destroyed activity, so the load is skipped when the activity is
        // gone or destroyed, or when the view is null.
        if (host == null || host.isDestroyed() || view == null) {
            return;
        }
        // sizeMultiplier scales the decoded size; for example 0.5 loads at half the target size.
        RequestBuilder<GifDrawable> request = Glide.with(host).asGif().load(new File(path)).sizeMultiplier(sizeMultiplier);
        (fitCenter ? request.fitCenter() : request).into(view);
    }
}
