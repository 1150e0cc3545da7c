/*
 * A Glide transformation whose cropping comes wholly from CircleCrop; pass it to a request's
 * transform to get a round image.
 */
package com.garleria.base.aar.base.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle.
 */
public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
        super();
    }
}
