/*
 * Requests unified feed ads as soon as it is built, and turns each returned ad into a
 * UnifiedFeedAdView that reaches the host through onLoadAd. A request failure, an empty result and
 * a parse error all end in onAdError with code 100005. After the host calls bindView on the view,
 * bindViews wires taps to dealAdClick and reports a single show when the container first attaches.
 * adView and adData hold the latest ad, and each ad in a response overwrites them in turn.
 */
package com.seldenix.ssp.ad.unifiedfeed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.cache.ResultCodes;
import com.seldenix.ssp.ad.http.AdRequestCallback;
import com.seldenix.ssp.ad.http.action.AdRequest;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.utils.ActivityUtil;
import com.seldenix.ssp.ad.utils.BitmapDecodeUtil;
import com.seldenix.ssp.ad.utils.LogX;

import java.lang.ref.WeakReference;
import java.util.List;

public class UnifiedFeedAdImpl extends UnifiedFeedAdRequest {

    /**
     * The latest view built by bindAdData. Click and show callbacks read its listener through
     * getAdView when the event happens, not when they were wired.
     */
    public UnifiedFeedAdView adView = null;

    /**
     * The ad whose material the latest view shows; bindAdData reads it, and it is also stored in
     * mAdData.
     */
    public SAAllianceAdData adData = null;

    /**
     * Becomes true on the first attach of a bound container and is checked before every later show
     * report.
     */
    public boolean showReported = false;

    public UnifiedFeedAdImpl(
            int slotType,
            WeakReference<Activity> activityWeakReference,
            SAAllianceAdParams params,
            SAUnifiedFeedAdLoadListener listener,
            AdImplementation adImplementation) {
        // The position id and the alliance app id are empty strings, and no serial request
        // callback is given.
        super(slotType, activityWeakReference, "", "",
                params, listener, null, adImplementation);
        // Loading starts from the constructor; there is no separate load call.
        requestAds(params);
    }

    public final void requestAds(final SAAllianceAdParams params) {

        new AdRequest(params, slotType, 0, new AdRequestCallback() {
            @Override
            public void onFailed(int code, String msg) {
                reportFailure(UnifiedFeedAdImpl.this, 100005, "001", msg);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((SAAllianceEngineData) result);
            }

            private void handleResponse(SAAllianceEngineData result) {
                try {
                    List<SAAllianceAdData> allianceAdDatas = result.getData();
                    // size() is read first, so a null list throws there and is caught below as a
                    // parse error, not reported as no fill.
                    if (allianceAdDatas.size() <= 0 ||
                            result.getData().isEmpty() ||
                            result.getData() == null) {
                        reportAdError(UnifiedFeedAdImpl.this, 100005, "002", "无填充");
                    } else {
                        // Each ad in the list is bound in turn and passed to onLoadAd. Because
                        // adView and adData are overwritten, only the last ad stays on this object
                        // for later clicks and shows.
                        for (SAAllianceAdData allianceAdData : allianceAdDatas) {
                            mAdData = adData = allianceAdData;
                            loadAd(UnifiedFeedAdImpl.this, params);
                        }
                    }
                } catch (Exception e) {
                    LogX.e(UnifiedFeedAdImpl.this, "e:" + e);
                    reportParseError(UnifiedFeedAdImpl.this, 100005, "001", "无填充");
                }
            }
        }).execute();
    }

    public final void bindAdData(final SAAllianceAdParams params) {
        LogX.d(this, "load nm unified feed ad, params: " + params + "; third pos id: " + thirdPosId);

        // Null params end the load with an error before any view is built.
        if (params == null) {
            onAdError(100005, "001", "无填充");
            return;
        }
        int restype = adData.getRestype();
        Material material = adData.getMaterial();
        final String tempId = material.getTempid();

        UnifiedFeedAdView unifiedFeedAdView = adView = new UnifiedFeedAdView(this);
        List<String> imgUrlList = material.getImgurl();
        String videoUrl = material.getVideourl();
        unifiedFeedAdView.setDesc(material.getDesc());
        unifiedFeedAdView.setApkName(material.getApkname());
        try {
            Context context = ActivityUtil.getContext(mWeakActivity);
            // The logo depends on restype as judged by ResultCodes. A restype that matches neither
            // check leaves the logo null, and a failed decode is only printed.
            if (ResultCodes.isRunningState(restype)) {
                unifiedFeedAdView.setLogo(BitmapDecodeUtil.decodeBitmap(context, R.drawable.nmadssp_text_ad));
            } else if (ResultCodes.isFinishedState(restype)) {
                unifiedFeedAdView.setLogo(BitmapDecodeUtil.decodeBitmap(context, R.drawable.nmadssp_logo_ad));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unifiedFeedAdView.setImageUrls(imgUrlList);

        // Style code derived from the template id: 10 by default, 20 or 40 for templates 6 and 7
        int adStyle = 10;
        if ("8".equalsIgnoreCase(tempId) || "9".equalsIgnoreCase(tempId)) {
            adStyle = 10;
        } else if ("6".equalsIgnoreCase(tempId) || "7".equalsIgnoreCase(tempId)) {
            // Here an empty or null video URL gives 20 and a present one gives 40; any other
            // template id, including null, keeps 10.
            adStyle = TextUtils.isEmpty(videoUrl) ? 20 : 40;
        }
        unifiedFeedAdView.setAdStyle(adStyle);

        // 3 for an H5 landing page, 4 for an app download, and -1 for any other ldptype.
        int adPattern = -1;
        if (material.getLdptype() == LDP_TYPE_H5) {
            adPattern = 3;
        } else if (material.getLdptype() == LDP_TYPE_APP_DOWNLOAD) {
            adPattern = 4;
        }
        unifiedFeedAdView.setAdPattern(adPattern);

        // The view is new, so bindViews here has an effect only if the host called bindView during
        // onLoadAd. A second wiring replaces the click listeners and adds another attach listener,
        // which showReported keeps from reporting again.
        onLoadAd(this.adView);
        bindViews(material);
    }

    /**
     * Wires the views the host bound (UnifiedFeedAdView.bindView): taps on them handle the click and
     * the container's first attach reports the show. Without bound views it does nothing.
     */
    public final void bindViews(final Material material) {
        UnifiedFeedAdView unifiedFeedAdView = adView;
        ViewGroup adContainerView = unifiedFeedAdView.getAdContainer();
        List<View> clickViews = unifiedFeedAdView.getClickViews();
        // Click views take precedence, and the container becomes clickable only when that list is
        // null or empty. Null entries are skipped.
        if (clickViews != null && !clickViews.isEmpty()) {
            for (View clickView : clickViews) {
                if (clickView != null) {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // onAdClick fires only when dealAdClick returns true, and it goes to
                            // whatever listener the current adView holds at tap time.
                            if (handleMaterialClick(UnifiedFeedAdImpl.this, material,
                                    adData)) {
                                if (getAdView(UnifiedFeedAdImpl.this) != null) {
                                    if (getAdView(UnifiedFeedAdImpl.this).getInteractionListener() != null) {
                                        getAdView(UnifiedFeedAdImpl.this).getInteractionListener().onAdClick();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else if (adContainerView != null) {
            adContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (handleContainerClick(UnifiedFeedAdImpl.this, material,
                            adData)) {
                        if (getAdView(UnifiedFeedAdImpl.this) != null) {
                            if (getAdView(UnifiedFeedAdImpl.this).getInteractionListener() != null) {
                                getAdView(UnifiedFeedAdImpl.this).getInteractionListener().onAdClick();
                            }
                        }
                    }
                }
            });
        }
        // Added whether or not click views were given, so the show is always tracked on the
        // container.
        if (adContainerView != null) {
            adContainerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // The show is reported once: neither a later attach (a list scrolled back) nor
                    // the listener of a second binding of the same views reports it again.
                    view.removeOnAttachStateChangeListener(this);
                    if (showReported) {
                        return;
                    }
                    showReported = true;
                    if (getAdView(UnifiedFeedAdImpl.this) != null) {
                        if (getAdView(UnifiedFeedAdImpl.this).getInteractionListener() != null) {
                            getAdView(UnifiedFeedAdImpl.this).getInteractionListener().onAdShow();
                        }
                    }
                    // Reported with empty ids, matching the empty ids this object passes to its
                    // superclass.
                    reportMonitor(UnifiedFeedAdImpl.this, "", "", adData);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /**
     * Each of these static helpers forwards to one instance method; the three error reporters
     * differ only in name.
     */
    public static void reportParseError(UnifiedFeedAdImpl unifiedFeedAd, int errorCode, String sdkId, String msg) {
        unifiedFeedAd.onAdError(errorCode, sdkId, msg);
    }

    public static void loadAd(UnifiedFeedAdImpl unifiedFeedAd, SAAllianceAdParams params) {
        unifiedFeedAd.bindAdData(params);

    }

    /**
     * Both click helpers call the same dealAdClick; its boolean decides whether bindViews passes
     * onAdClick to the host.
     */
    public static boolean handleContainerClick(UnifiedFeedAdImpl unifiedFeedAd, Material material, SAAllianceAdData adData) {
        return unifiedFeedAd.dealAdClick(material,
                adData);
    }

    public static boolean handleMaterialClick(UnifiedFeedAdImpl unifiedFeedAd, Material material, SAAllianceAdData adData) {
        return unifiedFeedAd.dealAdClick(material, adData);
    }

    public static void reportAdError(UnifiedFeedAdImpl unifiedFeedAd, int errorCode, String sdkId, String msg) {
        unifiedFeedAd.onAdError(errorCode, sdkId, msg);
    }

    public static void reportFailure(UnifiedFeedAdImpl unifiedFeedAd, int errorCode, String sdkId, String msg) {
        unifiedFeedAd.onAdError(errorCode, sdkId, msg);
    }

    public static void reportMonitor(UnifiedFeedAdImpl unifiedFeedAd, String sdkId, String thirdPosId, SAAllianceAdData adData) {
        unifiedFeedAd.reportPAMonitor(sdkId, thirdPosId, adData);
    }

    public static UnifiedFeedAdView getAdView(UnifiedFeedAdImpl unifiedFeedAd) {
        return unifiedFeedAd.adView;
    }

}
