/*
 * Carries one ad request from load through show, click and landing page, and turns each event into
 * statistics calls on AdStatsReporter and HTTP hits on the tracking URLs in the ad's Monitor.
 * Load, error and timeout callbacks from several sources are counted in atomic counters. Once a
 * count reaches its threshold, one typed callback goes to the listener T. A click goes through
 * dealAdClick, which opens a deep link, an APK download dialog or the in-app web page, depending
 * on the material type. Every tracking URL passes through replaceURL, which fills macros from
 * static fields on SAAllianceAdParams, so those values are shared by every handler. Once-only
 * boolean fields on the instance keep repeated events from being reported twice.
 */
package com.seldenix.ssp.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.api.BaseAdLoadListener;
import com.seldenix.ssp.ad.api.BaseAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.api.stream.SAStreamAd;
import com.seldenix.ssp.ad.api.stream.SAStreamAdLoadListener;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.seldenix.ssp.ad.banner.BannerAdProxy;
import com.seldenix.ssp.ad.bean.Ca;
import com.seldenix.ssp.ad.bean.Ledowncomptrs;
import com.seldenix.ssp.ad.bean.Ledownstarttrs;
import com.seldenix.ssp.ad.bean.Ledp;
import com.seldenix.ssp.ad.bean.Ledpfailtrs;
import com.seldenix.ssp.ad.bean.Ledpreadytrs;
import com.seldenix.ssp.ad.bean.Lefirstquartile;
import com.seldenix.ssp.ad.bean.Leinstallactiontrs;
import com.seldenix.ssp.ad.bean.Leinstallcomptrs;
import com.seldenix.ssp.ad.bean.Leinstallerrortrs;
import com.seldenix.ssp.ad.bean.Leinstallstarttrs;
import com.seldenix.ssp.ad.bean.Lemidpoint;
import com.seldenix.ssp.ad.bean.Lemute;
import com.seldenix.ssp.ad.bean.Lepause;
import com.seldenix.ssp.ad.bean.Leready;
import com.seldenix.ssp.ad.bean.Lereplay;
import com.seldenix.ssp.ad.bean.Leskip;
import com.seldenix.ssp.ad.bean.Lethirdquartile;
import com.seldenix.ssp.ad.bean.Leunmute;
import com.seldenix.ssp.ad.bean.Levideoend;
import com.seldenix.ssp.ad.bean.Levideoloaderror;
import com.seldenix.ssp.ad.bean.Levideostart;
import com.seldenix.ssp.ad.bean.Lurl;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.bean.Nurl;
import com.seldenix.ssp.ad.bean.Pa;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.http.AdRequestCallback;
import com.seldenix.ssp.ad.http.action.HttpAction;
import com.seldenix.ssp.ad.imageloader.DownloadInfo;
import com.seldenix.ssp.ad.imageloader.ApkDownloadManager;
import com.seldenix.ssp.ad.impl.nativefeed.NMNativeFeedAdView;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdStatsReporter;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;
import com.seldenix.ssp.ad.utils.ADXUtil;
import com.seldenix.ssp.ad.utils.ActivityUtil;
import com.seldenix.ssp.ad.utils.AdxEnDecrypter;
import com.seldenix.ssp.ad.utils.DensityUtil;
import com.seldenix.ssp.ad.utils.DeviceUtil;
import com.seldenix.ssp.ad.utils.LogX;
import com.seldenix.ssp.ad.utils.MD5Util;
import com.seldenix.ssp.ad.view.ApkDownloadDialog;
import com.github.ykrank.androidlifecycle.AndroidLifeCycle;
import com.github.ykrank.androidlifecycle.event.ActivityEvent;
import com.github.ykrank.androidlifecycle.lifecycle.LifeCycleListener;
import com.github.ykrank.androidlifecycle.manager.ActivityLifeCycleManager;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * The type parameter lets onLoadAd pick the matching typed load callback with instanceof checks.
 * State lives in public fields with no accessors. Most report methods reach replaceURL, which
 * reads mAdData.getPrice(), so mAdData must be set before any tracker URL is sent.
 */
public class AllianceAdHandler<T extends BaseAdLoadListener> {

    /**
     * Placeholder in tracking URLs. The LEDP, click, show and bidding reports replace it with
     * their sdkId argument, but only when NTAG_ID_CONTENT also appears in the same URL.
     */
    public final static String SDK_ID_CONTENT = "__SDKID__";

    /**
     * Companion placeholder, replaced with the thirdPosId argument under the same rule that both
     * placeholders must be present.
     */
    public final static String NTAG_ID_CONTENT = "__NTAGID__";


    /**
     * Values of Material.getLdptype() switched on in dealAdClick. Any other value opens nothing
     * but still fires the click monitors and returns true.
     */
    public final static int LDP_TYPE_H5 = 0;

    public final static int LDP_TYPE_APP_DOWNLOAD = 1;

    public final static int LDP_TYPE_DEEP_LINK = 2;

    /**
     * Threshold for onLoadAd: once mCallbackLoadCount reaches it, the collected ads are
     * dispatched. It starts at 0, so unless it is raised first, the very first load callback
     * already meets it.
     */
    public AtomicInteger mAdResultCount = null;
    /**
     * Threshold for onAllAdError and onAllAdLoadTimeOut. Errors and timeouts add to the same
     * mCallbackErrorCount. With a value of 3, for example, two errors followed by one timeout
     * reach it on the timeout, and only the timeout path then runs.
     */
    public AtomicInteger mSDKAdCount = null;
    /**
     * Shared failure count, raised by both onAllAdError and onAllAdLoadTimeOut and compared
     * against mSDKAdCount.
     */
    public AtomicInteger mCallbackErrorCount = null;
    /**
     * Number of onLoadAd calls so far, compared against mAdResultCount.
     */
    public AtomicInteger mCallbackLoadCount = null;
    /**
     * Raw list of the non-null BaseAllianceAd objects handed to onLoadAd. Single-ad listeners
     * receive element 0; the express and unified feed listeners receive the whole list.
     */
    public ArrayList mAdList = null;

    /**
     * Held weakly so the handler does not keep the activity from being collected. Several methods
     * fall back to ActivityUtil when it yields nothing.
     */
    public WeakReference<Activity> mWeakActivity = null;
    public SAAllianceAdParams mParams = null;
    public SAAllianceAdData mAdData = null;
    /**
     * Receives the typed load callback, onError and onResourceLoad. onResourceLoad calls it
     * without a null check, so it must be set by then.
     */
    public T mAdLoadListener = null;
    public AdSerialRequestCallback mSerialRequestCallback = null;
    public String mThirdPosId = "";
    public String mSdkId = "";
    /**
     * Once-only guard for onResourceLoad. It is never reset, so a handler reports resource loading
     * a single time.
     */
    public boolean resourcesLoaded = false;

    /**
     * Stays zero until reportPAMonitor records the show time. replaceURL writes progress "0" while
     * it is zero and reads the player position once it is non-zero; its actual value is used only
     * for that zero test.
     */
    public long start_play_time = 0;
    /**
     * When true, replaceURL writes "1" into the shared CLICKAREA value. When false, whatever value
     * is already held there is kept.
     */
    public boolean clickBtn = false;
    /**
     * Passed to every HttpAction this class starts.
     */
    public String tagCode = "";


    // Request id of the last reported click, so the click monitors fire once per request
    public static String lastClickRequestId = "";
    /**
     * Source of the playback position for the progress macro. While it is null after the show, the
     * progress value keeps whatever an earlier call left.
     */
    public SimpleExoPlayer simpleExoPlayer = null;
    /**
     * Switches replaceURL to its shake variant: the SLD macro becomes "2" and every touch
     * coordinate macro becomes "-999". It is also passed to HttpAction for the click trackers.
     */
    public boolean handleShake = false;

    public int downloadstate = 0;

    public String adPrice = "";

    public float originVolume = 0;

    public boolean isClickEnterBackground = false;

    public Bitmap mBitmap = null;

    /**
     * Hooks this handler to the activity's resume and stop events through AndroidLifeCycle,
     * routing them to onActivityResume and onActivityStop. The current activity is used only when
     * mWeakActivity itself is null. A weak reference that is held but already cleared yields null,
     * and the method returns without registering anything. Any exception from the library is
     * swallowed; only a log line is written.
     */
    public void registerCurrentActivityLifeCycle() {

        Context context = null;
        if (mWeakActivity != null) {
            context = mWeakActivity.get();
        } else {
            context = ActivityUtil.getCurrentActivity();
        }
        if (context == null)
            return;
        try {
            Log.e("ADallianceLog", "AndroidLifeCycle  registerCurrentActivityLifeCycle");
            ActivityLifeCycleManager lifeCycleManager = AndroidLifeCycle.with(context);
            if (lifeCycleManager != null) {
                // Resume and stop are the only events listened to; each listener simply forwards
                // to the overridable hook.
                lifeCycleManager.listen(ActivityEvent.RESUME, new LifeCycleListener() {
                    @Override
                    public void accept() {
                        Log.e("ADallianceLog", "AndroidLifeCycle  ActivityEvent.RESUME");
                        onActivityResume();
                    }
                });
                lifeCycleManager.listen(ActivityEvent.STOP, new LifeCycleListener() {
                    @Override
                    public void accept() {
                        Log.e("ADallianceLog", "AndroidLifeCycle  ActivityEvent.STOP");
                        onActivityStop();
                    }
                });


            }
        } catch (Exception e) {
            Log.e("ADallianceLog", "AndroidLifeCycle  ActivityEvent.DESTROY");
        }

    }

    /**
     * Request id for this handler: a random UUID whose 36-character text loses its four dashes,
     * leaving 32 hex characters. It accompanies every statistic and is copied into the ad data
     * before click handling and before the landing page opens.
     */
    public String mCrequestId = "";
    /**
     * Set by onAdShowError. Afterwards it suppresses the ready trackers and the resource-loaded
     * statistic.
     */
    public boolean adShowFail = false;
    /**
     * Wrapper built by onLoadAd when the listener is a SANativeFeedAdLoadListener; it is the
     * object handed to that listener.
     */
    public SAAllianceNativeFeedAdData nativeFeedAdData = null;


    /**
     * Creates fresh counters, all starting at zero, and an empty ad list, then sends the first
     * load statistic with no ad data. params must be non-null, because its position id is read
     * right away.
     */
    public AllianceAdHandler(WeakReference<Activity> weakActivity, String thirdPosId, String sdkId, SAAllianceAdParams params, T listener, AdSerialRequestCallback callback, AdImplementation allianceAdImpl) {


        // Generated before the first statistic, so the load report below already carries this
        // request id.
        mCrequestId = UUID.randomUUID().toString().replace("-", "");
        mWeakActivity = weakActivity;
        mParams = params;
        mThirdPosId = thirdPosId;
        mSdkId = sdkId;
        mSerialRequestCallback = callback;
        mAdResultCount = new AtomicInteger(0);
        mSDKAdCount = new AtomicInteger(0);
        mCallbackErrorCount = new AtomicInteger(0);
        mCallbackLoadCount = new AtomicInteger(0);
        mAdLoadListener = listener;
        mAdList = new ArrayList();
        mSallianceAdImpl = allianceAdImpl;

        // The ad data is still null at this point; later load statistics carry mAdData once it has
        // been set.
        AdStatsReporter.getInstance().reportLoad(0, 0, null, mCrequestId, mParams.getPosId());
    }


    /**
     * Sends its statistic even when there is no downloader. When downLoader is set, info must be
     * set too, because info.getUrl() is the download key; the file is written to the shared
     * ApkDownloadManager.downloadDir.
     */
    public void startDownloadTask() {

        AdStatsReporter.getInstance().reportMonitor(5, 0, mAdData, mCrequestId);
        if (downLoader != null) {

            downLoader.startDownload(info.getUrl(), ApkDownloadManager.downloadDir);
        }
    }


    /**
     * Sets stopProgressbarDownload before cancelling. The cancel uses the same info.getUrl() key
     * that startDownloadTask started, so info must still be set.
     */
    public void stopDownloadTask() {

        AdStatsReporter.getInstance().reportMonitor(5, 1, mAdData, mCrequestId);

        stopProgressbarDownload = true;

        if (downLoader != null) {

            downLoader.cancelTask(info.getUrl());
        }
    }


    /**
     * Shared by the timeout and failure methods below. Whichever of them runs first is the only
     * resource error reported for this handler.
     */
    public boolean adloadtimeoutReport = false;

    /**
     * Reports a resource-load timeout with the fixed code 100006, at most once per handler, and
     * only if onResourceLoadFail has not already reported.
     */
    public void onResourceLoadTimeoutFail() {
        if (adloadtimeoutReport) {
            return;
        }
        adloadtimeoutReport = true;
        AdStatsReporter.getInstance().reportResourceError(2, 2, mAdData, mCrequestId, 100006, "1", "素材加载超时");
    }

    /**
     * Reports a resource-load failure with the caller's code and ids. It shares the once-only flag
     * with the timeout path, so a later timeout is dropped.
     */
    public void onResourceLoadFail(int errorCode, String sdkId, String thirdPosId) {

        if (adloadtimeoutReport) {
            return;
        }
        adloadtimeoutReport = true;
        AdStatsReporter.getInstance().reportResourceError(2, 2, mAdData, mCrequestId, errorCode, sdkId, thirdPosId);
    }


    /**
     * Guard for showAdStart, so the show-start statistic is sent at most once per handler.
     */
    public boolean adShowStartReported = false;

    /**
     * Marks the show as failed before anything else, which blocks later ready trackers and the
     * resource-loaded statistic. The listener always receives code 100006 with msg; the caller's
     * errorCode reaches only the show-error statistic sent by showAdFail.
     */
    public void onAdShowError(String msg, int errorCode, String sdkId, String thirdPosId) {

        adShowFail = true;
        if (mAdLoadListener != null) {
            mAdLoadListener.onError(100006, msg);
        }
        showAdFail(errorCode, sdkId, thirdPosId);
    }


    /**
     * Implementation object supplied to the constructor; only stored here.
     */
    public AdImplementation mSallianceAdImpl;
    /**
     * Refers back to this same instance.
     */
    public AllianceAdHandler adImpl = this;


    /**
     * Shows a confirm dialog before an APK download; the positive button hands the activity,
     * material, handler and data to DownloadClickListener. It returns quietly on null material,
     * when no activity is available, or when a dialog is already showing. The dialog is built only
     * on API 17 and up, where Activity.isDestroyed exists; below that nothing appears. Any
     * exception is only logged.
     */
    private void dealAppDownload(Material material, SAAllianceAdData data, Handler handler) {

        if (material == null) {
            return;
        }

        try {
            Activity activity = null;
            // Prefers the held activity; falls back to the current one when the reference is
            // missing or cleared.
            if (mWeakActivity != null && mWeakActivity.get() != null) {

                activity = mWeakActivity.get();
            } else {
                activity = ActivityUtil.getCurrentActivity();
            }
            if (activity == null) {
                return;
            }

            // Keeps at most one dialog on screen. The negative button clears this flag again.
            if (downloadTipDialogShowing) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                // A held activity that has already been destroyed is swapped for the current one,
                // so the dialog is not attached to a dead window.
                if (activity == null || activity.isDestroyed()) {
                    activity = ActivityUtil.getCurrentActivity();
                }
                ApkDownloadDialog dialog = new ApkDownloadDialog(activity);

                dialog.setApkName(material.getApkname());
                dialog.setNegativeButton(R.string.nm_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadTipDialogShowing = false;
                    }
                });

                // The handler passed in is down_handler from dealAdClick; what happens after the
                // user confirms is up to DownloadClickListener.
                dialog.setPositiveButton(R.string.nm_download, new DownloadClickListener(this, activity, material, handler, data));

                // The flag is set only when the dialog is actually shown. If the activity is
                // destroyed, it stays false and a later click can try again.
                if (activity != null && !activity.isDestroyed()) {
                    dialog.show();

                    downloadTipDialogShowing = true;
                }

            }

        } catch (Exception e) {
            Log.e("ADallianceLogReport", "dealAppDownload Exception: " + e.getMessage());
        }

    }

    /**
     * True while the download confirm dialog is on screen; dealAppDownload checks it to avoid
     * stacking dialogs.
     */
    public boolean downloadTipDialogShowing = false;


    /**
     * Opens a deep link. When the link is empty, cannot be parsed or resolves to no activity, it
     * fires the landing-fail trackers and falls back to the web landing page. The landing success
     * and ready trackers fire only when an activity resolves and the link does not end in .apk.
     */
    private void dealDeepLink(String deeplink, SAAllianceAdData data) {


        // An empty link falls straight back to the web page, then reports the failure.
        if (TextUtils.isEmpty(deeplink)) {
            dealH5(data);
            reportLedpfailtrsMonitor("", "", data);
            return;
        }

        // Without any context the link cannot be resolved, so only the failure is reported and no
        // fallback is tried.
        Context context = ActivityUtil.getContext(mWeakActivity);
        if (context == null) {
            reportLedpfailtrsMonitor("", "", data);
            return;
        }

        Intent intent = null;
        try {
            // The link is parsed as an intent URI. Clearing the component and selector and adding
            // the BROWSABLE category means only activities that declare that category and match
            // the link's data can resolve it.
            intent = Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // setFlags replaces any flags carried in the link with NEW_TASK alone, which allows a
            // launch from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (URISyntaxException e) {
            reportLedpfailtrsMonitor("", "", data);
            e.printStackTrace();
        }

        if (intent == null || context == null) {
            reportLedpfailtrsMonitor("", "", data);
            dealH5(data);
            return;
        }

        // With flags 0, resolveActivity returns null when no installed activity accepts the
        // intent.
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        if (info == null) {
            reportLedpfailtrsMonitor("", "", data);
            // An .apk landing page comes here from dealH5; sending it back there would loop.
            if (!deeplink.equals(data.getMaterial().getLdp())) {
                dealH5(data);
            }
            return;
        } else {

            // .apk links arrive from dealH5. They are still launched, but they do not count as a
            // landing success.
            if (!deeplink.endsWith(".apk")) {
                reportLEDPMonitor("", "", data);
                reportLedpreadytrsMonitor("", "", data);
            }
        }
        try {

            // startActivityIfNeeded with request code -1 asks for no result. Launch failures are
            // printed and swallowed, after the success trackers have already been sent.
            if (context instanceof Activity) {

                ((Activity) context).startActivityIfNeeded(intent, -1);

            } else {
                Activity activity = ActivityUtil.getCurrentActivity();
                if (activity != null) {
                    activity.startActivityIfNeeded(intent, -1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealH5(SAAllianceAdData data) {

        Context context = ActivityUtil.getContext(mWeakActivity);
        if (context == null) {
            return;
        }

        if (data == null) {
            return;
        }

        Material material = data.getMaterial();
        if (material == null) {
            return;
        }

        String ldp = material.getLdp();
        if (TextUtils.isEmpty(ldp)) {
            return;
        }

        // For example, an ldp ending in "/app.apk" goes through dealDeepLink and is never shown in
        // the web view.
        if (ldp.endsWith(".apk")) {
            dealDeepLink(material.getLdp(), data);
            return;
        }

        // The test uses contains, not startsWith, so the scheme text may appear anywhere in the
        // string.
        if (!ldp.contains("http://") && !ldp.contains("https://")) {
            return;
        }


        Intent intent = new Intent(context, SAAllianceWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request id is set before the data is placed in the intent, so the web activity
        // receives this request's id.
        data.setCrequestid(mCrequestId);
        intent.putExtra("extra_name_land_page_ad_data", data);
        context.startActivity(intent);

        // The trackers are sent right after startActivity returns, without waiting for the page to
        // load.
        reportLDPCAMonitor("", "", data);
    }

    // Fills the tracking macros of a monitor URL with the current event and device values
    private String replaceURL(String url) {
        // Progress is the play position in whole seconds. It is "0" before the show, and
        // afterwards the player position, for example 12500 ms becomes 12.5f and then "12". If the
        // show has happened but there is no player, the previous static value is kept.
        if (start_play_time == 0) {
            SAAllianceAdParams.__LEMON__PROGRESS__VALUE = "0";
        } else
            if (simpleExoPlayer != null) {

                float seconds = (simpleExoPlayer.getCurrentPosition()) / 1000.0f;
                SAAllianceAdParams.__LEMON__PROGRESS__VALUE = (int) seconds + "";
            }

        if (clickBtn) {
            SAAllianceAdParams.__LEMON__CLICKAREA__VALUE = "1";
        }
        // First pass: timestamp, progress, click time, size, click id, click area and the raw down
        // and up coordinates, all taken from the shared static values as they stand now.
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__TIMESTAMP__, SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__PROGRESS__, SAAllianceAdParams.__LEMON__PROGRESS__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_TIME__, SAAllianceAdParams.__LEMON__C_UP_TIME__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__WIDTH__, SAAllianceAdParams.__LEMON__WIDTH__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__HEIGHT__, SAAllianceAdParams.__LEMON__HEIGHT__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__CLICK_ID__, SAAllianceAdParams.__LEMON__CLICK_ID__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__CLICKAREA__, SAAllianceAdParams.__LEMON__CLICKAREA__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DOWN_X__, SAAllianceAdParams.__LEMON__C_DOWN_X__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DOWN_Y__, SAAllianceAdParams.__LEMON__C_DOWN_Y__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__UP_X__, SAAllianceAdParams.__LEMON__C_UP_X__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__UP_Y__, SAAllianceAdParams.__LEMON__C_UP_Y__VALUE);


        // Derived values, computed after the first pass. EVENT_TIME_START is the start timestamp.
        // EVENT_TIME_SECOND is that timestamp divided by 1000 and cast to int, for example 7000
        // becomes "7". EVENT_TIME_END is the current timestamp, and the ABS coordinates copy the
        // C_ coordinates.
        SAAllianceAdParams.__LEMON__EVENT_TIME_START__VALUE = SAAllianceAdParams.__LEMON__Start_TIMESTAMP__VALUE + "";
        SAAllianceAdParams.__LEMON__EVENT_TIME_SECOND__VALUE = (int) (SAAllianceAdParams.__LEMON__Start_TIMESTAMP__VALUE / 1000L) + "";
        SAAllianceAdParams.__LEMON__EVENT_TIME_END__VALUE = SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE + "";
        SAAllianceAdParams.__LEMON__DOWN_X_ABS__VALUE = SAAllianceAdParams.__LEMON__C_DOWN_X__VALUE;
        SAAllianceAdParams.__LEMON__DOWN_Y_ABS__VALUE = SAAllianceAdParams.__LEMON__C_DOWN_Y__VALUE;
        SAAllianceAdParams.__LEMON__UP_X_ABS__VALUE = SAAllianceAdParams.__LEMON__C_UP_X__VALUE;
        SAAllianceAdParams.__LEMON__UP_Y_ABS__VALUE = SAAllianceAdParams.__LEMON__C_UP_Y__VALUE;

        // TIMESTAMP_VALUE must hold a decimal long, or parseLong throws out of replaceURL. For
        // example, "5000" gives a TSS of "5".
        SAAllianceAdParams.__LEMON__TSS__VALUE = (int) ((Long.parseLong(SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE)) / 1000L) + "";

        // Both the VD and the video duration macros take the progress seconds computed above, not
        // the total video length.
        SAAllianceAdParams.__LEMON__VD__VALUE = SAAllianceAdParams.__LEMON__PROGRESS__VALUE;
        SAAllianceAdParams.__LEMON__VIDEO_DURATION__VALUE = SAAllianceAdParams.__LEMON__PROGRESS__VALUE;
        SAAllianceAdParams.__LEMON__IP__VALUE = AdStatsReporter.ip;

        // The IMEI hash is recomputed only for a non-empty IMEI; otherwise the static hash from an
        // earlier call stays in place.
        if (SAAllianceAdParams.__LEMON__IMEI__VALUE != null && SAAllianceAdParams.__LEMON__IMEI__VALUE.length() > 0) {
            SAAllianceAdParams.__LEMON__IMEIMD5__VALUE = MD5Util.getMD5(SAAllianceAdParams.__LEMON__IMEI__VALUE);
        }

        // The Android id hash is recomputed on every call from the current static Android id.
        SAAllianceAdParams.__LEMON__ANDROIDIDMD5__VALUE = MD5Util.getMD5(SAAllianceAdParams.__LEMON__ANDROIDID__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__EVENT_TIME_START__, SAAllianceAdParams.__LEMON__EVENT_TIME_START__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__EVENT_TIME_SECOND__, SAAllianceAdParams.__LEMON__EVENT_TIME_SECOND__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__EVENT_TIME_END__, SAAllianceAdParams.__LEMON__EVENT_TIME_END__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__VIDEO_DURATION__, SAAllianceAdParams.__LEMON__VIDEO_DURATION__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__GPS_LON__, SAAllianceAdParams.__LEMON__GPS_LON__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__GPS_LAT__, SAAllianceAdParams.__LEMON__GPS_LAT__VALUE);


        url = replaceAllString(url, SAAllianceAdParams.__LEMON__TSS__, SAAllianceAdParams.__LEMON__TSS__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__VD__, SAAllianceAdParams.__LEMON__VD__VALUE);

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__VIDEO_TIME__, SAAllianceAdParams.__LEMON__VIDEO_TIME__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__IP__, SAAllianceAdParams.__LEMON__IP__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__IDFA__, SAAllianceAdParams.__LEMON__IDFA__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__IDFAMD5__, SAAllianceAdParams.__LEMON__IDFAMD5__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__IMEI__, SAAllianceAdParams.__LEMON__IMEI__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__IMEIMD5__, SAAllianceAdParams.__LEMON__IMEIMD5__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__UA__, SAAllianceAdParams.__LEMON__UA__VALUE);
        // The OAID comes straight from DeviceUtil, not from a params field.
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__OAID__, DeviceUtil.deviceidentifier_oaid);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__MAC__, SAAllianceAdParams.__LEMON__MAC__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__ANDROIDID__, SAAllianceAdParams.__LEMON__ANDROIDID__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__ANDROIDIDMD5__, SAAllianceAdParams.__LEMON__ANDROIDIDMD5__VALUE);




        // The AAID is read fresh on each call. Any exception while reading it leaves an empty
        // string in the URL.
        String aaid = "";

        try {
            Context context = ActivityUtil.getContext(mWeakActivity);

            if (context != null) {
                aaid = DeviceUtil.getAAID(context);
            } else {
                aaid = DeviceUtil.getAAID(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            aaid = "";
        }
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__ALL_AAID__, aaid);
        // The price comes from mAdData, not from the data argument of the calling report, so
        // mAdData must be non-null here. The macro is left in place when there is no price.
        if (mAdData.getPrice() != null) {

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__PRICE__, AdxEnDecrypter.encryptPrice(mAdData.getPrice()));
        }

        // Button and display rectangles: left and top are AD_X and AD_Y; right and bottom add
        // WIDTH and HEIGHT. For example, AD_X "10" and WIDTH "300" give a right edge of "310". All
        // four values must parse as ints, or parseInt throws.
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__BUTTON_LUX__, SAAllianceAdParams.__LEMON__AD__X__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__BUTTON_LUY__, SAAllianceAdParams.__LEMON__AD__Y__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__BUTTON_RDX__, (Integer.parseInt(SAAllianceAdParams.__LEMON__AD__X__VALUE) + Integer.parseInt(SAAllianceAdParams.__LEMON__WIDTH__VALUE)) + "");
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__BUTTON_RDY__, (Integer.parseInt(SAAllianceAdParams.__LEMON__AD__Y__VALUE) + Integer.parseInt(SAAllianceAdParams.__LEMON__HEIGHT__VALUE)) + "");

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DISPLAY_LUX__, SAAllianceAdParams.__LEMON__AD__X__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DISPLAY_LUY__, SAAllianceAdParams.__LEMON__AD__Y__VALUE);
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DISPLAY_RDX__, (Integer.parseInt(SAAllianceAdParams.__LEMON__AD__X__VALUE) + Integer.parseInt(SAAllianceAdParams.__LEMON__WIDTH__VALUE)) + "");
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DISPLAY_RDY__, (Integer.parseInt(SAAllianceAdParams.__LEMON__AD__Y__VALUE) + Integer.parseInt(SAAllianceAdParams.__LEMON__HEIGHT__VALUE)) + "");


        // Width and height are also reported in dp through DensityUtil.px2dip, so WIDTH and HEIGHT
        // must hold pixel integers.
        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_WIDTH__, DensityUtil.px2dip(Integer.parseInt(SAAllianceAdParams.__LEMON__WIDTH__VALUE)) + "");

        url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_HEIGHT__, DensityUtil.px2dip(Integer.parseInt(SAAllianceAdParams.__LEMON__HEIGHT__VALUE)) + "");

        // The shake variant hides every touch position. SLD becomes "2", and each raw, offset,
        // absolute and dp coordinate macro becomes "-999".
        if (handleShake) {
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__SLD__, "2");

            Log.e("ADallianceLog", "handleShake  __LEMON__SLD__  22222");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_X__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_Y__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_X__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_Y__, "-999");

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_X__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_Y__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_OFFSET_X__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_OFFSET_Y__, "-999");

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DOWN_X_ABS__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DOWN_Y_ABS__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__UP_X_ABS__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__UP_Y_ABS__, "-999");

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_DOWN_X__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_DOWN_Y__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_UP_X__, "-999");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_UP_Y__, "-999");
        } else {
            // The touch variant fills SLD with "0" and the real coordinates. The dp coordinates
            // convert the ABS values copied above, so those must parse as ints.
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__SLD__, "0");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_X__, SAAllianceAdParams.__LEMON__C_DOWN_X__VALUE);

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_Y__, SAAllianceAdParams.__LEMON__C_DOWN_Y__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_X__, SAAllianceAdParams.__LEMON__C_UP_X__VALUE);


            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_Y__, SAAllianceAdParams.__LEMON__C_UP_Y__VALUE);

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_X__, SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_X__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_Y__, SAAllianceAdParams.__LEMON__C_DOWN_OFFSET_Y__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_OFFSET_X__, SAAllianceAdParams.__LEMON__C_UP_OFFSET_X__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__C_UP_OFFSET_Y__, SAAllianceAdParams.__LEMON__C_UP_OFFSET_Y__VALUE);


            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DOWN_X_ABS__, SAAllianceAdParams.__LEMON__DOWN_X_ABS__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DOWN_Y_ABS__, SAAllianceAdParams.__LEMON__DOWN_Y_ABS__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__UP_X_ABS__, SAAllianceAdParams.__LEMON__UP_X_ABS__VALUE);
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__UP_Y_ABS__, SAAllianceAdParams.__LEMON__UP_Y_ABS__VALUE);

            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_DOWN_X__, DensityUtil.px2dip(Integer.parseInt(SAAllianceAdParams.__LEMON__DOWN_X_ABS__VALUE)) + "");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_DOWN_Y__, DensityUtil.px2dip(Integer.parseInt(SAAllianceAdParams.__LEMON__DOWN_Y_ABS__VALUE)) + "");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_UP_X__, DensityUtil.px2dip(Integer.parseInt(SAAllianceAdParams.__LEMON__UP_X_ABS__VALUE)) + "");
            url = replaceAllString(url, SAAllianceAdParams.__LEMON__DP_UP_Y__, DensityUtil.px2dip(Integer.parseInt(SAAllianceAdParams.__LEMON__UP_Y_ABS__VALUE)) + "");


        }


        // Besides returning the filled URL, the call leaves the derived values in the static
        // fields of SAAllianceAdParams for the next call to read.
        return url;
    }

    /**
     * Handles a click. It returns false and reports nothing when material is null or the field
     * that its type needs is empty. Otherwise it opens the target through dealDeepLink,
     * dealAppDownload or dealH5 and then fires the click trackers, returning true.
     */
    public boolean dealAdClick(Material material, SAAllianceAdData data) {

        if (material == null) {
            return false;
        }

        // The click monitors fire once per request id, whatever the click opens.
        if (data != null) {
            data.setCrequestid(mCrequestId);
        }
        // An ldptype outside the three constants, for example 3, matches no branch, yet still
        // reaches reportCAMonitor and returns true.
        int ldpType = material.getLdptype();

        if (ldpType == LDP_TYPE_DEEP_LINK) {

            if (material.getDeeplink() == null || material.getDeeplink().length() == 0) {
                return false;
            }

            dealDeepLink(material.getDeeplink(), data);

        } else if (ldpType == LDP_TYPE_APP_DOWNLOAD) {

            // The download type is gated on the deep link field being non-empty, even though the
            // dialog it opens uses the APK name.
            if (material.getDeeplink() == null || material.getDeeplink().length() == 0) {
                return false;
            }

            dealAppDownload(material, data, down_handler);
        } else if (ldpType == LDP_TYPE_H5) {
            if (material.getLdp() == null || material.getLdp().length() == 0) {
                return false;
            }

            dealH5(data);
        }


        // Runs after the open step. Its duplicate check relies on the request id set into data
        // above.
        reportCAMonitor("", "", data);

        return true;
    }

    /**
     * Hook called on activity resume through registerCurrentActivityLifeCycle. It only logs here
     * and can be overridden.
     */
    public void onActivityResume() {
        Log.e("ADallianceLog", "super  onActivityResume ");
    }

    /**
     * Hook called on activity stop. It only logs here and can be overridden.
     */
    public void onActivityStop() {
        Log.e("ADallianceLog", "super onActivityStop ");
    }


    /**
     * Sends the pause statistic on every call, but fires the pause trackers at most once per
     * handler, and never after the video-end trackers have fired. The whole body sits inside try,
     * so a null advml or a failing URL is only printed. The flag is set before the data null
     * check, so a call with null data still uses up the single chance.
     */
    public void reportExpressLepauseMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        try {
            AdStatsReporter.getInstance().reportMonitor(4, 1, mAdData, mCrequestId);
            if (reportExpressLepausereported || videoendreported) {
                return;
            }
            reportExpressLepausereported = true;

            if (data == null) {
                return;
            }

            Log.e("ADallianceLogReport", "report reportExpressLepauseMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

            Monitor monitor = data.getMonitor();
            LogX.d(this, "report pa monitor, monitor: " + monitor);
            if (monitor == null) {
                return;
            }

            // getAdvml() is dereferenced directly; inside this try a null value only ends the
            // method.
            List<Lepause> lepauseList = monitor.getAdvml().getLepause();
            if (lepauseList != null) {

                for (Lepause pauseTracker : lepauseList) {
                    String url = pauseTracker.getUrl();

                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    url = replaceURL(url);
                    String finalUrl = url;
                    new HttpAction(url, new AdRequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            reportSuccess((String) data);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                        }

                        public void reportSuccess(String content) {

                            LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                        }

                    }, tagCode, false).execute();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fires the ready trackers at most once per handler, and not at all after a show failure. The
     * flag is set before the monitor null check, so a null monitor also uses up the single chance.
     * Outside any try, a null advml throws to the caller.
     */
    public void reportLereadyMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {


        if (data == null) {
            return;
        }

        if (adShowFail) {
            return;
        }

        if (reportLereadyMonitorReported) {
            return;
        }

        reportLereadyMonitorReported = true;
        Log.e("ADallianceLogReport", "report reportLereadyMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Leready> lereadyList = monitor.getAdvml().getLeready();
        if (lereadyList != null) {

            for (Leready readyTracker : lereadyList) {
                String url = readyTracker.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Sends the same statistic as startDownloadTask, then fires every download-start tracker.
     * There is no once-only guard, so each call sends again.
     */
    public void reportLedownstarttrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(5, 0, mAdData, mCrequestId);

        Log.e("ADallianceLogReport", "report reportLedownstarttrsMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Ledownstarttrs> urlList = monitor.getAdvml().getLedownstarttrs();
        if (urlList != null) {

            for (Ledownstarttrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }
    }

    /**
     * Download-complete statistic and trackers, sent on every call with no guard.
     */
    public void reportLedowncomptrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(5, 2, mAdData, mCrequestId);

        Log.e("ADallianceLogReport", "report reportLedowncomptrsMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);


        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Ledowncomptrs> urlList = monitor.getAdvml().getLedowncomptrs();
        if (urlList != null) {

            for (Ledowncomptrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Landing-page success statistic and trackers. The sdk and ad-slot placeholders are filled
     * only for trackers that carry no sdkid of their own.
     */
    public void reportLEDPMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(2, 1, mAdData, mCrequestId);

        Log.e("ADallianceLogReport", "report reportLEDPMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        if (monitor == null) {
            return;
        }

        List<Ledp> ledpList = monitor.getAdvml().getLedp();
        if (ledpList != null) {


            for (Ledp ledpTracker : ledpList) {
                String url = ledpTracker.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);

                // A tracker with its own sdkid keeps both placeholders untouched.
                if (TextUtils.isEmpty(ledpTracker.getSdkid())) {
                    if (url.contains(SDK_ID_CONTENT) && url.contains(NTAG_ID_CONTENT)) {
                        url = url.replace(SDK_ID_CONTENT, sdkId).replace(NTAG_ID_CONTENT, thirdPosId);
                    }
                }

                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Landing-page statistic and the plain ldpca URL list. Each URL gets a fresh timestamp before
     * replacement. The list is iterated without a null check, so a monitor must carry a non-null
     * list. Request results are ignored.
     */
    public void reportLDPCAMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(2, 0, mAdData, mCrequestId);

        if (data == null) {
            return;
        }
        Log.e("ADallianceLogReport", "report reportLDPCAMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }


        List<String> ldpcaList = monitor.getLdpca();
        for (String ldpcaUrl : ldpcaList) {

            if (TextUtils.isEmpty(ldpcaUrl)) {
                continue;
            }
            // The timestamp is taken per URL, so two trackers in the same list can carry different
            // millisecond values.
            SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE = "" + System.currentTimeMillis();
            String url = replaceURL(ldpcaUrl);

            if (url.contains(SDK_ID_CONTENT) && url.contains(NTAG_ID_CONTENT)) {
                url = url.replace(SDK_ID_CONTENT, sdkId).replace(NTAG_ID_CONTENT, thirdPosId);
            }
            // If the price macro text is still in the URL after replaceURL, it is filled here from
            // the data argument's price through ADXUtil. An exception or a null result leaves the
            // macro as is.
            if (url.contains(AllianceAdHandler.LEMON_PRICE) && data.getPrice() != null) {
                try {
                    String price = ADXUtil.encryptPrice(data.getPrice());
                    if (price != null) {
                        url = url.replace(AllianceAdHandler.LEMON_PRICE, price);
                    }
                } catch (Exception e) {
                }
            }
            new HttpAction(url, new AdRequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    reportSuccess((String) data);
                }

                @Override
                public void onFailed(int code, String message) {

                }

                public void reportSuccess(String content) {

                }

            }, tagCode, false).execute();
        }
    }

    /**
     * Literal price macro checked by the landing, bidding and show reports after replaceURL has
     * run.
     */
    public final static String LEMON_PRICE = "__LEMON__PRICE__";


    /**
     * Sends the click statistic on every call, before the duplicate check. The trackers fire only
     * when data's request id differs from the static lastClickRequestId, which is updated even
     * when the monitor turns out to be null. Each URL gets a fresh timestamp, copied into the
     * click-up time too, and handleShake is passed on to HttpAction.
     */
    public void reportCAMonitor(String sdkid, String thirdPosId, SAAllianceAdData data) {
        AdStatsReporter.getInstance().reportMonitor(1, 0, mAdData, mCrequestId);
        Log.e("ADallianceLogReport", "report reportCAMonitor monitor, sdk id: " + sdkid + "; third pos id: " + thirdPosId + "; data: " + mAdData);


        if (data == null) {
            return;
        }
        if (lastClickRequestId.equals(data.crequestid)) {
            return;
        }
        lastClickRequestId = data.crequestid;
        Monitor monitor = data.getMonitor();

        LogX.d(this, "report ca monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        // getCa() is iterated without a null check, so a non-null monitor must carry a non-null
        // list.
        for (Ca clickTracker : monitor.getCa()) {
            String url = clickTracker.getUrl();


            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // The chained assignment makes the click-up time and the event timestamp the same
            // millisecond value for this URL.
            SAAllianceAdParams.__LEMON__C_UP_TIME__VALUE = SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE = "" + System.currentTimeMillis();
            url = replaceURL(url);

            if (TextUtils.isEmpty(clickTracker.getSdkid())) {
                if (url.contains(SDK_ID_CONTENT) && url.contains(NTAG_ID_CONTENT)) {
                    url = url.replace(SDK_ID_CONTENT, sdkid).replace(NTAG_ID_CONTENT, thirdPosId);
                }
            }

            new HttpAction(url, new AdRequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    reportSuccess((String) data);
                }

                @Override
                public void onFailed(int code, String message) {

                }

                public void reportSuccess(String content) {

                }

            }, tagCode, handleShake).execute();
        }
    }

    /**
     * true sends the win trackers (nurl) and false the loss trackers (lurl), both using mAdData
     * with empty ids. A URL holding both placeholders, for example "sid=__SDKID__&t=__NTAGID__",
     * therefore becomes "sid=&t=".
     */
    public void reportBiddingSucceed(boolean succeed) {
        if (succeed) {
            reportNurlMonitor("", "", mAdData);
        } else {
            reportLurlMonitor("", "", mAdData);
        }
    }

    /**
     * Loss trackers: fresh timestamp per URL, placeholders filled when both are present, then the
     * price macro filled from data's price. getLurl() is iterated without a null check.
     */
    public void reportLurlMonitor(String sdkid, String thirdPosId, SAAllianceAdData data) {


        Log.e("ADallianceLogReport", "report reportLurlMonitor monitor, sdk id: " + sdkid + "; third pos id: " + thirdPosId + "; data: " + mAdData);


        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }


        for (Lurl lurlTracker : monitor.getLurl()) {
            String url = lurlTracker.getUrl();

            if (TextUtils.isEmpty(url)) {
                continue;
            }
            SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE = "" + System.currentTimeMillis();
            url = replaceURL(url);

            if (url.contains(SDK_ID_CONTENT) && url.contains(NTAG_ID_CONTENT)) {
                url = url.replace(SDK_ID_CONTENT, sdkid).replace(NTAG_ID_CONTENT, thirdPosId);
            }

            if (url.contains(AllianceAdHandler.LEMON_PRICE) && data.getPrice() != null) {
                try {
                    String price = ADXUtil.encryptPrice(data.getPrice());
                    if (price != null) {
                        url = url.replace(AllianceAdHandler.LEMON_PRICE, price);
                    }
                } catch (Exception e) {
                }
            }

            String finalUrl = url;
            new HttpAction(url, new AdRequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    reportSuccess((String) data);
                }

                @Override
                public void onFailed(int code, String message) {
                    LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                }

                public void reportSuccess(String content) {

                    LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                }

            }, tagCode, false).execute();
        }
    }


    /**
     * Win trackers, built the same way as the loss trackers. getNurl() must be non-null when the
     * monitor is.
     */
    public void reportNurlMonitor(String sdkid, String thirdPosId, SAAllianceAdData data) {

        Log.e("ADallianceLogReport", "report reportNurlMonitor monitor, sdk id: " + sdkid + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        for (Nurl nurlTracker : monitor.getNurl()) {
            String url = nurlTracker.getUrl();

            if (TextUtils.isEmpty(url)) {
                continue;
            }
            SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE = "" + System.currentTimeMillis();
            url = replaceURL(url);

            if (url.contains(SDK_ID_CONTENT) && url.contains(NTAG_ID_CONTENT)) {
                url = url.replace(SDK_ID_CONTENT, sdkid).replace(NTAG_ID_CONTENT, thirdPosId);
            }

            if (url.contains(AllianceAdHandler.LEMON_PRICE) && data.getPrice() != null) {
                try {
                    String price = ADXUtil.encryptPrice(data.getPrice());
                    if (price != null) {
                        url = url.replace(AllianceAdHandler.LEMON_PRICE, price);
                    }
                } catch (Exception e) {
                }
            }
            String finalUrl = url;
            new HttpAction(url, new AdRequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    reportSuccess((String) data);
                }

                @Override
                public void onFailed(int code, String message) {
                    LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                }

                public void reportSuccess(String content) {

                    LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                }

            }, tagCode, false).execute();
        }


    }


    /**
     * Once-only flag for reportExpressLepauseMonitor; reportLepauseMonitor does not read it.
     */
    public boolean reportExpressLepausereported = false;

    /**
     * Landing-fail statistic and trackers. The statistic goes out on every call, even with null
     * data. dealDeepLink calls this on each failure path.
     */
    public void reportLedpfailtrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {


        AdStatsReporter.getInstance().reportMonitor(2, 2, mAdData, mCrequestId);

        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();

        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Ledpfailtrs> ledpfailtrsList = monitor.getAdvml().getLedpfailtrs();
        if (ledpfailtrsList != null) {


            for (Ledpfailtrs failTracker : ledpfailtrsList) {
                String url = failTracker.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }
    }


    /**
     * Ready trackers after a deep link resolves. There is no statistic and no guard, so each
     * successful resolve sends again.
     */
    public void reportLedpreadytrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        Log.e("ADallianceLogReport", "report reportLedpreadytrsMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        if (monitor == null) {
            return;
        }

        List<Ledpreadytrs> urlList = monitor.getAdvml().getLedpreadytrs();
        if (urlList != null) {
            for (Ledpreadytrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }
    }

    /**
     * Once-only flag for reportLereadyMonitor, set even when no tracker ends up being sent.
     */
    public boolean reportLereadyMonitorReported = false;

    /**
     * Pause statistic and trackers with no once-only guard, unlike the express variant: every call
     * sends. Exceptions, including a null advml, are only printed.
     */
    public void reportLepauseMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        try {
            AdStatsReporter.getInstance().reportMonitor(4, 1, mAdData, mCrequestId);

            Log.e("ADallianceLogReport", "report reportLepauseMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
            if (data == null) {
                return;
            }

            Monitor monitor = data.getMonitor();
            LogX.d(this, "report pa monitor, monitor: " + monitor);
            if (monitor == null) {
                return;
            }

            List<Lepause> lepauseList = monitor.getAdvml().getLepause();
            if (lepauseList != null) {

                for (Lepause pauseTracker : lepauseList) {
                    String url = pauseTracker.getUrl();

                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    url = replaceURL(url);
                    String finalUrl = url;
                    new HttpAction(url, new AdRequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            reportSuccess((String) data);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                        }

                        public void reportSuccess(String content) {

                            LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                        }

                    }, tagCode, false).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Install-action trackers, sent on every call. A null advml throws to the caller.
     */
    public void reportLeinstallactiontrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {
        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Leinstallactiontrs> urlList = monitor.getAdvml().getLeinstallactiontrs();
        if (urlList != null) {

            for (Leinstallactiontrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Install-complete trackers, sent on every call with no statistic.
     */
    public void reportLeinstallcomptrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();

        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Leinstallcomptrs> urlList = monitor.getAdvml().getLeinstallcomptrs();
        if (urlList != null) {

            for (Leinstallcomptrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Install-error trackers, sent on every call with no statistic.
     */
    public void reportLeinstallerrortrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {


        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Leinstallerrortrs> urlList = monitor.getAdvml().getLeinstallerrortrs();
        if (urlList != null) {

            for (Leinstallerrortrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Install-start trackers; installApk calls this with mAdData right after starting the
     * installer.
     */
    public void reportLeinstallstarttrsMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        Log.e("ADallianceLogReport", "report reportLeinstallstarttrsMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Leinstallstarttrs> urlList = monitor.getAdvml().getLeinstallstarttrs();
        if (urlList != null) {

            for (Leinstallstarttrs urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Third-quartile trackers only, with no statistic and no guard; each call sends again.
     */
    public void reportLethirdquartileMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Lethirdquartile> urlList = monitor.getAdvml().getLethirdquartile();
        if (urlList != null) {

            for (Lethirdquartile urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }

    }


    /**
     * First-quartile trackers only, with no statistic and no guard.
     */
    public void reportLefirstquartileMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Lefirstquartile> urlList = monitor.getAdvml().getLefirstquartile();
        if (urlList != null) {

            for (Lefirstquartile urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Sends the same statistic as reportLogMidPoint, then fires the midpoint trackers on every
     * call.
     */
    public void reportLemidpointMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(4, 3, mAdData, mCrequestId);

        LogX.d(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Lemidpoint> urlList = monitor.getAdvml().getLemidpoint();
        if (urlList != null) {

            for (Lemidpoint urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Mute trackers, sent on every call. Progress and timestamp come from whatever the shared
     * static values hold at that moment.
     */
    public void reportLemuteMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        Log.e("ADallianceLogReport", "report reportLemuteMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Lemute> urlList = monitor.getAdvml().getLemute();
        if (urlList != null) {

            for (Lemute urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Replay trackers, sent on every call with no statistic.
     */
    public void reportLereplayMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        Log.e("ADallianceLogReport", "report reportLereplayMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);


        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Lereplay> urlList = monitor.getAdvml().getLereplay();
        if (urlList != null) {

            for (Lereplay urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Skip trackers. The body is inside try, so a null advml or a parse error in replaceURL is
     * only printed.
     */
    public void reportLeskipMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        try {
            Log.e("ADallianceLogReport", "report reportLeskipMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);
            if (data == null) {
                return;
            }

            Monitor monitor = data.getMonitor();
            LogX.d(this, "report pa monitor, monitor: " + monitor);
            if (monitor == null) {
                return;
            }

            List<Leskip> leskipList = monitor.getAdvml().getLeskip();
            if (leskipList != null) {


                for (Leskip skipTracker : leskipList) {
                    String url = skipTracker.getUrl();

                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    url = replaceURL(url);
                    String finalUrl = url;
                    new HttpAction(url, new AdRequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            reportSuccess((String) data);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                        }

                        public void reportSuccess(String content) {

                            LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                        }

                    }, tagCode, false).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unmute trackers. Null data returns before anything is logged.
     */
    public void reportLeunmuteMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        if (data == null) {
            return;
        }

        Log.e("ADallianceLogReport", "report reportLeunmuteMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Leunmute> urlList = monitor.getAdvml().getLeunmute();
        if (urlList != null) {

            for (Leunmute urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }
    }


    /**
     * Sends the video-end statistic on every call, but fires the trackers at most once per
     * handler. Setting videoendreported also stops reportExpressLepauseMonitor from sending any
     * later pause.
     */
    public void reportLevideoendMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(4, 2, mAdData, mCrequestId);

        if (videoendreported) {
            return;
        }

        videoendreported = true;

        Log.e("ADallianceLogReport", "report reportLevideoendMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Levideoend> urlList = monitor.getAdvml().getLevideoend();
        if (urlList != null) {

            for (Levideoend urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }


    }


    /**
     * Video load-error trackers, sent on every call, with no statistic and no guard.
     */
    public void reportLevideoloaderrorMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        Log.e("ADallianceLogReport", "report reportLevideoloaderrorMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        if (monitor == null) {
            return;
        }

        List<Levideoloaderror> urlList = monitor.getAdvml().getLevideoloaderror();
        if (urlList != null) {


            for (Levideoloaderror errorTracker : urlList) {
                String url = errorTracker.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }
    }

    /**
     * Once-only flags for the video start and end trackers; the matching statistics are not
     * guarded by them.
     */
    public boolean videostartreported = false;
    public boolean videoendreported = false;

    /**
     * Sends the video-start statistic on every call, but fires the trackers only the first time.
     */
    public void reportLevideostartMonitor(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(4, 0, mAdData, mCrequestId);

        if (videostartreported) {
            return;
        }

        videostartreported = true;
        Log.e("ADallianceLogReport", "report reportLevideostartMonitor monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: " + mAdData);

        if (data == null) {
            return;
        }

        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }

        List<Levideostart> urlList = monitor.getAdvml().getLevideostart();
        if (urlList != null) {

            for (Levideostart urlS : urlList) {
                String url = urlS.getUrl();

                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                url = replaceURL(url);
                String finalUrl = url;
                new HttpAction(url, new AdRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        reportSuccess((String) data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                    }

                    public void reportSuccess(String content) {

                        LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                    }

                }, tagCode, false).execute();
            }
        }
    }

    /**
     * Sends only the midpoint statistic, without touching any tracker URL.
     */
    public void reportLogMidPoint(String sdkId, String thirdPosId, SAAllianceAdData data) {

        AdStatsReporter.getInstance().reportMonitor(4, 3, mAdData, mCrequestId);
    }


    /**
     * Show handling: sends the show-success statistic and stamps start_play_time on every call,
     * which switches the progress macro in replaceURL from "0" to the player position. It then
     * fires the show trackers with a fresh timestamp per URL, filling placeholders and price as
     * the bidding reports do. There is no once-only guard.
     */
    public void reportPAMonitor(String sdkid, String thirdPosId, SAAllianceAdData data) {
        showAdSuccess();
        start_play_time = System.currentTimeMillis();
        Log.e("ADallianceLogReport", "report reportPAMonitor monitor, sdk id: " + sdkid + "; third pos id: " + thirdPosId + "; data: " + mAdData);
        if (data == null) {
            return;
        }


        Monitor monitor = data.getMonitor();
        LogX.d(this, "report pa monitor, monitor: " + monitor);
        if (monitor == null) {
            return;
        }


        // getPa() is iterated without a null check, so a non-null monitor must carry a non-null
        // list.
        for (Pa showTracker : monitor.getPa()) {
            String url = showTracker.getUrl();

            if (TextUtils.isEmpty(url)) {
                continue;
            }
            SAAllianceAdParams.__LEMON__TIMESTAMP__VALUE = "" + System.currentTimeMillis();
            url = replaceURL(url);

            if (TextUtils.isEmpty(showTracker.getSdkid())) {
                if (url.contains(SDK_ID_CONTENT) && url.contains(NTAG_ID_CONTENT)) {
                    url = url.replace(SDK_ID_CONTENT, sdkid).replace(NTAG_ID_CONTENT, thirdPosId);
                }
            }

            if (url.contains(AllianceAdHandler.LEMON_PRICE) && data.getPrice() != null) {
                try {
                    String price = ADXUtil.encryptPrice(data.getPrice());
                    if (price != null) {
                        url = url.replace(AllianceAdHandler.LEMON_PRICE, price);
                    }
                } catch (Exception e) {
                }
            }

            String finalUrl = url;
            new HttpAction(url, new AdRequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    reportSuccess((String) data);
                }

                @Override
                public void onFailed(int code, String message) {
                    LogX.d(AllianceAdHandler.this, "report pa monitor, failed, url: " + finalUrl + "; code: " + code + "; message: " + message);
                }

                public void reportSuccess(String content) {

                    LogX.d(AllianceAdHandler.this, "report pa monitor, success, url: " + finalUrl);
                }

            }, tagCode, false).execute();
        }
    }


    /**
     * Sends only the skip statistic; the skip trackers are sent by reportLeskipMonitor.
     */
    public void splashAdSkip() {

        AdStatsReporter.getInstance().reportMonitor(1, 1, mAdData, mCrequestId);
    }



    /**
     * Sends the close statistic at most once per handler.
     */
    public void onAdClosed() {
        if (adClosedReported) {
            return;
        }
        adClosedReported = true;

        AdStatsReporter.getInstance().reportMonitor(1, 2, mAdData, mCrequestId);
    }

    public boolean adClosedReported = false;


    /**
     * Statistic only, sent on every call.
     */
    public void rewardVideoGiveup() {
        AdStatsReporter.getInstance().reportMonitor(3, 1, mAdData, mCrequestId);
    }

    public void rewardVideoVerify() {
        AdStatsReporter.getInstance().reportMonitor(3, 0, mAdData, mCrequestId);
    }


    /**
     * Counts a timeout in the shared failure counter. Once failures reach mSDKAdCount, only a
     * splash listener hears about it through onTimeOut; other listener types get nothing from this
     * path. Every later call at or past the threshold calls onTimeOut again.
     */
    public void onAllAdLoadTimeOut() {
        if (mCallbackErrorCount == null) {
            mCallbackErrorCount = new AtomicInteger(0);
        }
        mCallbackErrorCount.incrementAndGet();
        LogX.d(this, "###### on all ad time out, callback error count: " + (mCallbackErrorCount == null ? 0 : mCallbackErrorCount.get()) + "; call load count: " + (mCallbackLoadCount == null ? 0 : mCallbackLoadCount.get()) + "; sdk ad count: " + (mSDKAdCount == null ? 0 : mSDKAdCount.get()));
        // mSDKAdCount is dereferenced without a null check; the constructor is what makes it
        // non-null.
        if (mCallbackErrorCount.get() >= mSDKAdCount.get()) {
            if (mAdLoadListener != null) {
                if (mAdLoadListener instanceof SASplashAdLoadListener) {
                    ((SASplashAdLoadListener) mAdLoadListener).onTimeOut();
                }
            }
        }

    }


    /**
     * Counts an error in the shared failure counter. When the count reaches mSDKAdCount, the
     * listener gets onError with the fixed code 100005; the code and msg arguments are only
     * counted, never forwarded. For example, with mSDKAdCount at 2, the first error gives 1 and is
     * silent, and the second gives 2 and calls onError.
     */
    public void onAllAdError(int code, String msg) {
        if (mCallbackErrorCount == null) {
            mCallbackErrorCount = new AtomicInteger(0);
        }
        mCallbackErrorCount.incrementAndGet();
        LogX.d(this, "###### on all ad error, callback error count: " + (mCallbackErrorCount == null ? 0 : mCallbackErrorCount.get()) + "; call load count: " + (mCallbackLoadCount == null ? 0 : mCallbackLoadCount.get()) + "; sdk ad count: " + (mSDKAdCount == null ? 0 : mSDKAdCount.get()));
        if (mCallbackErrorCount.get() >= mSDKAdCount.get()) {
            if (mAdLoadListener != null) {
                mAdLoadListener.onError(100005, "广告加载失败");
            }
        }

    }


    /**
     * Reports a single source's error straight to the listener and the load-error statistic,
     * without counting it. The listener's message argument receives thirdPosId.
     */
    public void onAdError(int code, String sdkId, String thirdPosId) {
        if (mAdLoadListener != null) {
            mAdLoadListener.onError(code, thirdPosId);
        }

        AdStatsReporter.getInstance().reportLoadError(1, 2, null, mCrequestId, code, sdkId, thirdPosId, mParams.getPosId());
    }

    /**
     * Show-error statistic with the caller's code and ids; onAdShowError calls it after notifying
     * the listener.
     */
    public void showAdFail(int errorCode, String sdkId, String thirdPosId) {

        AdStatsReporter.getInstance().reportShowError(3, 2, mAdData, mCrequestId, errorCode, sdkId, thirdPosId);
    }



    /**
     * Show-success statistic; reportPAMonitor sends it on every call.
     */
    public void showAdSuccess() {

        AdStatsReporter.getInstance().reportShow(1, 0, mAdData, mCrequestId);
    }

    /**
     * Sends the show-start statistic at most once per handler.
     */
    public void showAdStart() {

        if (adShowStartReported) {
            return;
        }

        adShowStartReported = true;
        AdStatsReporter.getInstance().reportShow(0, 0, mAdData, mCrequestId);
    }

    /**
     * Collects one loaded ad and, once the load count reaches mAdResultCount, dispatches to the
     * listener type. Single-ad listeners get element 0; the express and unified feed listeners get
     * the whole list. A null ad still counts toward the threshold but adds nothing to the list.
     * Every call at or past the threshold dispatches again, and the load statistic goes out on
     * every call.
     */
    public void onLoadAd(BaseAllianceAd ad) {
        if (mCallbackLoadCount == null) {
            mCallbackLoadCount = new AtomicInteger(0);
        }
        mCallbackLoadCount.incrementAndGet();
        LogX.d(this, "###### on all ad load, callback load count: " + (mCallbackLoadCount == null ? 0 : mCallbackLoadCount.get()) + "; callback error count: " + (mCallbackErrorCount == null ? 0 : mCallbackErrorCount.get()) + "; sdk ad count: " + (mSDKAdCount == null ? 0 : mSDKAdCount.get()) + "; ad result count: " + (mAdResultCount == null ? 0 : mAdResultCount.get()));
        if (ad != null) {
            mAdList.add(ad);
        }

        // For example, with mAdResultCount at 2, the first call gives 1 and only collects; the
        // second gives 2 and dispatches.
        if (mCallbackLoadCount.get() >= mAdResultCount.get()) {
            if (mAdList != null && !mAdList.isEmpty()) {

                if (mAdLoadListener == null) {
                    return;
                }

                // The instanceof checks run in this order, so a listener implementing several
                // interfaces gets only the first matching callback.
                if (mAdLoadListener instanceof SASplashAdLoadListener) {
                    ((SASplashAdLoadListener) mAdLoadListener).onSplashAdLoad((SASplashAd) mAdList.get(0));
                } else if (mAdLoadListener instanceof SABannerAdLoadListener) {

                    // A banner listener requires element 0 to be a BannerAdProxy, whose adView is
                    // passed alongside the ad; any other type fails the cast.
                    BannerAdProxy bannerProxy = (BannerAdProxy) mAdList.get(0);


                    ((SABannerAdLoadListener) mAdLoadListener).onBannerAdLoad((SABannerAd) mAdList.get(0), bannerProxy.adView);
                } else if (mAdLoadListener instanceof SAExpressFeedAdLoadListener) {
                    ((SAExpressFeedAdLoadListener) mAdLoadListener).onExpressFeedAdLoad(mAdList);
                } else if (mAdLoadListener instanceof SAUnifiedFeedAdLoadListener) {
                    ((SAUnifiedFeedAdLoadListener) mAdLoadListener).onUnifiedFeedAdLoad(mAdList);
                } else if (mAdLoadListener instanceof SARewardVideoAdLoadListener) {
                    ((SARewardVideoAdLoadListener) mAdLoadListener).onRewardVideoAdLoad((SARewardVideoAd) mAdList.get(0));
                } else if (mAdLoadListener instanceof SAInterstitialAdLoadListener) {
                    ((SAInterstitialAdLoadListener) mAdLoadListener).onInterstitialAdLoad((SAInterstitialAd) mAdList.get(0));
                } else if (mAdLoadListener instanceof SAStreamAdLoadListener) {
                    ((SAStreamAdLoadListener) mAdLoadListener).onStreamAdLoad((SAStreamAd) mAdList.get(0));
                } else if (mAdLoadListener instanceof SANativeFeedAdLoadListener) {
                    // A native listener requires element 0 to be an NMNativeFeedAdView. Its data
                    // and implementation are wrapped, and the wrapper is kept in nativeFeedAdData.
                    NMNativeFeedAdView ntad = (NMNativeFeedAdView) mAdList.get(0);
                    nativeFeedAdData = new SAAllianceNativeFeedAdData(ntad.adData, ntad.mNMNativeFeedAdImpl);
                    ((SANativeFeedAdLoadListener) mAdLoadListener).onNativeFeedAdLoad(nativeFeedAdData);
                }
            } else {
                // Reaching the threshold with an empty list, for example when every load passed
                // null, reports code 100006 instead of an ad.
                if (mAdLoadListener != null) {
                    mAdLoadListener.onError(100006, "广告加载数据为空");
                }
            }
        }

        // Sent on every call, whether or not anything was dispatched.
        AdStatsReporter.getInstance().reportLoad(1, 0, mAdData, mCrequestId, "");
    }


    /**
     * Tells the listener resources are ready, at most once per handler. The listener is called
     * without a null check. The statistic is skipped when the show has already failed.
     */
    public void onResourceLoad() {

        if (resourcesLoaded) {
            return;
        }
        resourcesLoaded = true;
        mAdLoadListener.onResourceLoad();
        if (!adShowFail) {
            AdStatsReporter.getInstance().reportLoad(2, 1, mAdData, mCrequestId, "");
        }
    }

    /**
     * Resource-load-start statistic, sent on every call.
     */
    public void onResourceLoadStart() {
        AdStatsReporter.getInstance().reportLoad(2, 0, mAdData, mCrequestId, "");
    }




    /**
     * Handler passed to DownloadClickListener when dealAdClick opens the download dialog.
     */
    public Handler down_handler = null;
    public boolean isDownloadPause = false;

    /**
     * Set by stopDownloadTask when a download is cancelled.
     */
    public boolean stopProgressbarDownload = false;

    /**
     * Download manager used by startDownloadTask and stopDownloadTask. It works together with
     * info, which supplies the URL key.
     */
    public ApkDownloadManager downLoader = null;

    /**
     * Points the shared download directory under the app's external cache folder when the current
     * path lacks the folder name, then starts the installer for apkName there and fires the
     * install-start trackers with mAdData. Without a context, the directory is left unchanged.
     */
    public void installApk() {

        Context context = ActivityUtil.getContext(mWeakActivity);
        // Only a path already containing the folder name is kept. Any other path is replaced,
        // which changes the directory for every later download too.
        if (context != null && !ApkDownloadManager.downloadDir.contains("nmssp_download")) {
            ApkDownloadManager.downloadDir = context.getExternalCacheDir() + "/nmssp_download/";
        }

        DeviceUtil.installApk(context, ApkDownloadManager.downloadDir, apkName);

        reportLeinstallstarttrsMonitor("", "", mAdData);
    }

    /**
     * Download record whose URL keys both starting and cancelling a download.
     */
    public DownloadInfo info = null;

    /**
     * File name inside downloadDir that installApk hands to the installer.
     */
    public String apkName = "";

    /**
     * Replaces every match of replacedString in str with objString and returns the new string. The
     * target is compiled as a regular expression, and objString is read by Matcher.replaceAll as a
     * replacement template in which '$' and '\' have meaning. For example, replacing "X" with "1"
     * in "a=X&b=X" gives "a=1&b=1". The strings before and after are printed to System.out.
     */
    public String replaceAllString(String str, String replacedString, String objString) {
        Pattern pattern = Pattern.compile(replacedString);
        System.out.println("initial String: " + str);
        String afterReplaceAll = pattern.matcher(str).replaceAll(objString);
        System.out.println("String after replacing 1st Match: " + afterReplaceAll);
        return afterReplaceAll;
    }

}
