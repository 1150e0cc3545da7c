/*
 * Holds one loaded ad for the host. UnifiedFeedAdImpl fills in the style, pattern, logo,
 * description, APK name and image URLs, and the host reads them through the SAUnifiedFeedAd
 * getters. bindView stores the host's container, click views and listener, then asks the impl to
 * wire clicks and show reporting to them. Each getter returns null until its value is set, and the
 * container stays null until bindView.
 */
package com.seldenix.ssp.ad.unifiedfeed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdVideoListener;
import com.seldenix.ssp.ad.cache.AdPlatformType;
import com.seldenix.ssp.ad.imageloader.ImageLoader;
import com.seldenix.ssp.ad.utils.ActivityUtil;

import java.util.List;

/** A loaded unified feed ad: its texts and images for the host, and the views the host binds. */
public class UnifiedFeedAdView extends UnifiedFeedAdModel {
    /**
     * Supplies the activity for image views and the ad data used when binding.
     */
    public final UnifiedFeedAdImpl impl;
    private ViewGroup container;
    private List<View> clickViews;
    private SAUnifiedFeedAdInteractionListener listener;
    /**
     * Raw codes from bindAdData; getAdStyle and getAdPattern wrap them in a new object on every
     * call.
     */
    private int style, pattern;
    private Bitmap logo;
    private String desc, apkName;
    private List<String> imageUrls;

    public UnifiedFeedAdView(UnifiedFeedAdImpl impl) {
        this.impl = impl;
    }

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.SELF;
    }

    @Override
    public ViewGroup getAdContainer() {
        return container;
    }

    @Override
    public void setAdStyle(int style) {
        this.style = style;
    }

    @Override
    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void setImageUrls(List<String> imageUrl) {
        this.imageUrls = imageUrl;
    }

    @Override
    public List<View> getClickViews() {
        return clickViews;
    }

    @Override
    public void setAdPattern(int pattern) {
        this.pattern = pattern;
    }

    @Override
    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    @Override
    public SAUnifiedFeedAdInteractionListener getInteractionListener() {
        return listener;
    }

    /** A new ImageView that shows the image at url once loaded; null without an activity. */
    @Override
    public ImageView getImageView(String url) {
        Context context = ActivityUtil.getContext(impl.mWeakActivity);
        if (context == null) {
            return null;
        }
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view is returned before the image arrives, and a failed load leaves it blank.
        ImageLoader.getInstance().loadImage(url, new ImageLoader.ImageLoadListener() {
            @Override
            public void onSuccess(String imgUrl, Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onFailed(String imgUrl, Exception e) {
            }
        });
        return view;
    }

    @Override
    public AdPattern getAdPattern() {
        return new AdPattern(pattern);
    }

    @Override
    public View getAdView() {
        // The container the host bound also serves as the ad view, so this is null before
        // bindView.
        return container;
    }

    @Override
    public AdStyle getAdStyle() {
        return new AdStyle(style);
    }

    @Nullable
    @Override
    public List<String> getAdImageList() {
        return imageUrls;
    }

    @Nullable
    @Override
    public Bitmap getCustomAdLogo() {
        return logo;
    }

    @Nullable
    @Override
    public String getAdDesc() {
        return desc;
    }

    /** Taps on clickViews (or the container when there are none) open the ad; attaching it counts a show. */
    @Override
    public void bindView(ViewGroup container, List<View> clickViews, SAUnifiedFeedAdInteractionListener listener) {
        this.container = container;
        this.clickViews = clickViews;
        this.listener = listener;
        // The impl wires whatever container and click views its adView holds, using the material
        // of its adData.
        impl.bindViews(impl.adData.getMaterial());
    }

    @Override
    public void bindView(ViewGroup container, List<View> clickViews, SAUnifiedFeedAdInteractionListener listener,
                         SAUnifiedFeedAdVideoListener adVideoListener) {
        // The video listener is not kept; binding is the same as the three-argument form.
        bindView(container, clickViews, listener);
    }
}
