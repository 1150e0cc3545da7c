/*
 * Builds an Html.ImageGetter that hands back an empty LevelListDrawable at once and fills it when
 * Glide finishes loading the image. The loaded image is stretched to the window width with its
 * aspect ratio kept, and the TextView is then redrawn so the image appears.
 */
package com.garleria.base.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class RichTextUtils {
    public static void loadHtml(Activity activity, TextView textView, String sourceHtml) {
    }

    public static Html.ImageGetter getImageGetter(Activity activity, TextView textView) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Level 0 holds nothing, so the drawable shows nothing until the image is added at
                // level 1.
                LevelListDrawable drawable = new LevelListDrawable();
                double windowsWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                Glide.with(activity).load(source).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        drawable.addLevel(1, 1, resource);
                        // Height over width keeps the aspect ratio; a 400x300 image in a 1080-wide
                        // window gives a ratio of 0.75 and bounds of 1080 by 810.
                        double rateHW = resource.getIntrinsicHeight() / (double) resource.getIntrinsicWidth();
                        drawable.setBounds(0, 0, (int) windowsWidth, (int) (windowsWidth * rateHW));
                        drawable.setLevel(1);
                        textView.invalidate();
                        // Setting the same text again makes the TextView lay out the image spans
                        // with their new bounds.
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                // Returned before loading finishes; the bounds stay empty until onResourceReady
                // sets them.
                return drawable;
            }
        };
    }

}
