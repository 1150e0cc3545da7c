/*
 * Wraps a built banner for the caller. It reports the self platform type and, on destroy, drops
 * the view, recycles the bitmap and closes the owning BannerAd.
 */
package com.seldenix.ssp.ad.banner;

import android.graphics.Bitmap;
import android.view.View;

import com.seldenix.ssp.ad.cache.AdPlatformType;

public class BannerAdProxy extends BaseBannerAd {

    public View adView = null;
    public Bitmap adBitmap = null;
    public BannerAd bannerAd = null;

    public BannerAdProxy(Bitmap adBitmap, BannerAd bannerAd) {
        this.adBitmap = adBitmap;
        this.bannerAd = bannerAd;
    }

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.SELF;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            adView = null;
        }
        if (adBitmap != null) {
            // This is the same bitmap object loadMaterialImage stores in BannerAd.adBitmap, so
            // that bitmap must not be shown again afterwards.
            adBitmap.recycle();
            adBitmap = null;
        }

        if (bannerAd != null) {
            bannerAd.closeAd();
            bannerAd = null;
        }
    }
}
