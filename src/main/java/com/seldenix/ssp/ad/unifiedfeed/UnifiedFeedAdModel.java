/*
 * Declares what UnifiedFeedAdImpl needs on a loaded ad beyond the public SAUnifiedFeedAd
 * interface. That covers the setters bindAdData fills and the getters for the container, click
 * views and interaction listener that bindViews reads after the host binds.
 */
package com.seldenix.ssp.ad.unifiedfeed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAd;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdInteractionListener;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;

import java.util.List;

public abstract class UnifiedFeedAdModel extends AbstractAllianceAd implements SAUnifiedFeedAd {

    public abstract ViewGroup getAdContainer();

    public abstract void setAdStyle(int style);

    public abstract void setLogo(Bitmap logo);

    public abstract void setDesc(String desc);

    public abstract void setImageUrls(List<String> imageUrl);

    public abstract List<View> getClickViews();
    public abstract void setAdPattern(int style);

    public abstract void setApkName(String apkName);

    public abstract SAUnifiedFeedAdInteractionListener getInteractionListener();

}
