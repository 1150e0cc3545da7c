/*
 * Requests a self-served banner ad, turns each returned entry into an inflated banner view once
 * its image has loaded, and puts that view into a host container. Construction starts the request
 * at once. The request callback fills mAdData, adPrice and a BannerAdProxy for each entry.
 * loadMaterialImage then fetches the image, buildAndShowView wires the view, and onLoadAd hands
 * the proxy to the caller. setContainer later starts a main-thread poll that attaches the view
 * once the inherited resourcesLoaded flag is set, or reports a show error after about three
 * seconds. The shared fields adView, adBitmap, mAdData and bannerAd are overwritten by each
 * callback, so the last one to finish decides what is shown.
 */
package com.seldenix.ssp.ad.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.cache.ResultCodes;
import com.seldenix.ssp.ad.http.AdRequestCallback;
import com.seldenix.ssp.ad.http.action.AdRequest;
import com.seldenix.ssp.ad.imageloader.ImageLoader;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.utils.ActivityUtil;
import com.seldenix.ssp.ad.utils.BitmapUtil;
import com.seldenix.ssp.ad.utils.DeviceUtil;
import com.seldenix.ssp.ad.utils.DownloadUtil;
import com.seldenix.ssp.ad.utils.LogX;
import com.seldenix.ssp.ad.utils.StringUtil;
import com.seldenix.ssp.ad.utils.TapPositionListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class BannerAd extends BannerAdRequest {
    /**
     * Built view from the latest successful buildAndShowView. It stays unchanged when a build
     * fails, and attachToContainer adds it only while it has no parent.
     */
    public View adView;
    public ImageView contentImage = null;
    public ImageView closeImage = null;
    public ImageView closeImage2 = null;
    public ImageView logoImage = null;
    public ImageView logoImage2 = null;
    public ViewGroup attachContainer;

    /**
     * Proxy handed to the caller through onLoadAd; its interaction listener receives show, click
     * and close events. A new one is made for every entry in the response.
     */
    public BannerAdProxy bannerAd = null;

    /**
     * Image of the current entry. buildAndShowView and attachToContainer both stop with an error
     * while it is null.
     */
    public Bitmap adBitmap = null;


    public LinearLayout textLayout = null;
    public RelativeLayout btnLayout = null;
    public RelativeLayout btnLayout2 = null;
    public TextView titleText = null;
    public TextView descText = null;
    /**
     * Holds the request start time until an image callback replaces it with the elapsed
     * milliseconds.
     */
    public long loadStartTime = 0;

    /**
     * Same object as this, kept so the anonymous request callback can pass the banner to
     * BannerAdProxy.
     */
    public BannerAd bannerSelf = null;
    /**
     * Local path of the downloaded GIF. It stays empty until the download succeeds, which is how
     * the attach listener tells whether there is a GIF to load.
     */
    public String gifPath = "";

    public TextView sixElementText;
    public boolean showReported = false;

    /**
     * Passes empty strings and null for three superclass arguments and registers itself as the
     * implementation's current ad. It then sends the ad request right away, so results reach the
     * caller only through bannerAdLoadListener.
     */
    public BannerAd(int adType, WeakReference<Activity> activity, ViewGroup container, SAAllianceAdParams adParams, SABannerAdLoadListener bannerAdLoadListener, final AdImplementation adImplementation) {
        super(adType, activity, "", "", container, adParams, bannerAdLoadListener, null, adImplementation);

        adImplementation.currentAd = this;
        bannerSelf = this;
        requestAd(adParams);
    }


    /**
     * Inflates the banner layout, keeps its child views in fields for buildAndShowView, and fills
     * the app-download info line and the ad logo. Returns null when tempid is empty, when no
     * context is available, or when inflation yields nothing. Apart from that check, tempid is
     * only logged.
     */
    public final View createBannerView(String tempid, int restype, Material material) {

        if (TextUtils.isEmpty(tempid)) {
            return null;
        }

        Context context = ActivityUtil.getContext(mWeakActivity);
        if (context == null) {
            return null;
        }
        LogX.e("ADallianceLog", "tempId  " + tempid);

        View v = LayoutInflater.from(context).inflate(R.layout.layout_nmssp_banner_new, null, false);

        if (v == null) {
            return null;
        }

        contentImage = (ImageView) v.findViewById(R.id.iv_nm_banner_content);
        closeImage = (ImageView) v.findViewById(R.id.iv_nm_banner_close);
        closeImage2 = (ImageView) v.findViewById(R.id.iv_nm_banner_close2);
        logoImage = (ImageView) v.findViewById(R.id.iv_nm_logo);
        logoImage2 = (ImageView) v.findViewById(R.id.iv_nm_logo2);
        textLayout = (LinearLayout) v.findViewById(R.id.iv_nm_banner_text_layout);
        btnLayout = (RelativeLayout) v.findViewById(R.id.iv_nm_banner_btn_layout);
        btnLayout2 = (RelativeLayout) v.findViewById(R.id.iv_nm_banner_btn_layout2);
        titleText = (TextView) v.findViewById(R.id.tv_nm_banner_ad_title);
        descText = (TextView) v.findViewById(R.id.tv_nm_banner_feed_ad_desc);

        sixElementText = (TextView) v.findViewById(R.id.tv_nm_express_feed_ad_sixelement);

        RelativeLayout threeElementView = (RelativeLayout) v.findViewById(R.id.iv_nm_express_feed_ad_three_element);

        Button downloadButton = v.findViewById(R.id.downloadButton);

        // App-download ads get the download button and the clickable info line only when both info
        // views exist in the layout. If either view is missing, neither this branch nor the hiding
        // branch below runs.
        if (material.getLdptype() == LDP_TYPE_APP_DOWNLOAD && sixElementText != null && threeElementView != null) { // 三要素


            if (downloadButton != null) {
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dealAdClick decides whether the click counts, and only then is the
                        // listener told.
                        if (dealAdClick(material, mAdData)) {
                            if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                                bannerAd.getInteractionListener().onAdClick();
                            }
                        }
                    }
                });
            }



            // The info line is built only if at least one of the six app fields has text.
            if (!StringUtil.isEmpty(material.getApkname()) ||
                    !StringUtil.isEmpty(material.getappPublisher()) ||
                    !StringUtil.isEmpty(material.getversionName()) ||
                    !StringUtil.isEmpty(material.getappIntro()) ||
                    !StringUtil.isEmpty(material.getpermissionUrl()) ||
                    !StringUtil.isEmpty(material.getprivacyUrl())) {
                String appName = material.getApkname();
                String appPublisher = material.getappPublisher();
                String version = material.getversionName();

                // Each present field is appended with its label; absent fields are left out
                // entirely.
                String allInfoStr = "";
                if (appName != null && appName.length() > 0) {
                    allInfoStr = "应用名称: " + appName;
                }

                if (version != null && version.length() > 0) {
                    allInfoStr += " | 应用版本: " + version;
                }

                if (appPublisher != null && appPublisher.length() > 0) {
                    allInfoStr += " | 开发者: " + appPublisher;
                }


                // Short info keeps the links on a new line, and info longer than 25 characters
                // gets them inline. Example: app name "abc" gives the 6-character label plus 3, so
                // 9 characters, and the 5-character newline form is used.
                String intro = "\n功能列表";

                if (allInfoStr.length() > 25) {
                    intro = " | 功能列表";
                }


                String permission = " | 隐私权限";
                String privacy = " | 隐私协议";
                String allInfo = allInfoStr + intro + permission + privacy;

                // The three links cover intro, permission and privacy in that order, and each span
                // starts where the previous one ends. With the 9-character info above: intro
                // covers [9,14), permission [14,21) and privacy [21,28) of a 28-character string.
                SpannableString spanableInfo = new SpannableString(
                allInfo);

                // Opens the app-intro URL in the in-app web view. The highlight colour is made
                // transparent so a tap leaves no coloured box, and the draw state drops underline
                // and shadow so the link looks like plain text.
                ClickableSpan span1 = new ClickableSpan()

                {
                    @Override
                    public void onClick(View widget) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        openLandingPage(material.getappIntro());
                        Log.e("ADallianceLogXX", "span1 span1 span1 span1 span1 ");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);

                        ds.clearShadowLayer();
                    }

                };
                int span1Start = allInfoStr.length();

                int span1End = allInfoStr.length() + intro.length();
                spanableInfo.setSpan(span1,

                        span1Start, span1End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Same handling as span1, but for the permission URL.
                ClickableSpan span2 = new ClickableSpan()

                {
                    @Override
                    public void onClick(View widget) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        openLandingPage(material.getpermissionUrl());
                        Log.e("ADallianceLogXX", "span2 span1 span1 span1 span1 ");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                };
                int span2Start = allInfoStr.length() + intro.length();

                int span2End = allInfoStr.length() + intro.length() + permission.length();
                spanableInfo.setSpan(span2,

                        span2Start, span2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Same handling as span1, but for the privacy URL.
                ClickableSpan span3 = new ClickableSpan()

                {
                    @Override
                    public void onClick(View widget) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        openLandingPage(material.getprivacyUrl());
                        Log.e("ADallianceLogXX", "span3 span1 span1 span1 span1 ");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);


                        ds.clearShadowLayer();
                    }

                };
                int span3Start = allInfoStr.length() + intro.length() + permission.length();

                int span3End = allInfoStr.length() + intro.length() + permission.length() + privacy.length();
                spanableInfo.setSpan(span3,

                        span3Start, span3End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                // LinkMovementMethod is what lets the ClickableSpans receive taps; with setText
                // alone the links would not react.
                sixElementText.setMovementMethod(LinkMovementMethod.getInstance());
                sixElementText.setText(spanableInfo);
                threeElementView.setVisibility(View.VISIBLE);
            }


        } else if (material.getLdptype() != LDP_TYPE_APP_DOWNLOAD) { // 不是三要素

            if (sixElementText != null) {
                sixElementText.setVisibility(View.GONE);
            }
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }

        }


        // The restype state selects which logo drawable both logo views show. A restype that is
        // neither running nor finished keeps the layout's default image.
        if (ResultCodes.isRunningState(restype)) {
            logoImage.setImageResource(R.drawable.nmadssp_text_ad);
            logoImage2.setImageResource(R.drawable.nmadssp_text_ad);
        } else if (ResultCodes.isFinishedState(restype)) {
            logoImage.setImageResource(R.drawable.nmadssp_logo_ad);
            logoImage2.setImageResource(R.drawable.nmadssp_logo_ad);
        }

        return v;
    }

    /**
     * Sends the ad request for this slot and routes the outcome. Each failure path ends in
     * onAdError with its own code, and a non-empty list goes to loadMaterialImage one entry at a
     * time.
     */
    public final void requestAd(SAAllianceAdParams adParams) {
        LogX.i(this, "LocalAdType:" + slotIndex + " " + "appId:" + DeviceUtil.getSSPAppId() + " " + "posId: " + adParams.getPosId());

        loadStartTime = System.currentTimeMillis();

        new AdRequest(adParams, slotIndex, 0, new AdRequestCallback() {
            public void handleEngineData(SAAllianceEngineData engineData) {
                try {
                    // No engine data at all counts as no fill (100005, "002").
                    if (engineData == null) {
                        LogX.e(BannerAd.this, "data:" + "");
                        onAdError(100005, "002", "无填充");
                        return;
                    }

                    final List<SAAllianceAdData> adDataList = engineData.getData();
                    // A missing list reports 100013 with the server's own message, apart from the
                    // empty-list case below.
                    if (adDataList== null) {
                        String messageWhenError = engineData.getMessage();
                        onAdError(100013, "001", messageWhenError);
                        return;
                    }

                    // 正常逻辑
                    if (adDataList.size() <= 0 || engineData.getData().isEmpty() || engineData.getData() == null) {
                        LogX.e(BannerAd.this, "data is null:");
                        onAdError(100005, "002", "无填充");
                        return;
                    }
                    // Every entry replaces mAdData, adPrice and bannerAd and starts its own image
                    // load, which builds the view from that entry and calls onLoadAd. tagCode is
                    // replaced only when the entry has a non-empty one.
                    for (SAAllianceAdData adData : adDataList) {

                        mAdData = adData;

                        String tcode = mAdData.gettagCode();
                        if (tcode != null && tcode.length() > 0) {
                            tagCode = tcode;
                        }

                        adPrice = adData.getPrice();
                        // A missing price becomes "-1", so setECPM always receives a string.
                        if (adPrice == null) {
                            adPrice = "-1";
                        }



                        // Built with mBitmap as it is at this moment; the image loaded later is
                        // copied onto the proxy in loadMaterialImage.
                        bannerAd = new BannerAdProxy(mBitmap, bannerSelf);

                        bannerAd.setECPM(adPrice);


                        Log.e("ADallianceLogXX", "NMExpressFeedAdImpl   设置监听 新填充耗时： " + (System.currentTimeMillis() - loadStartTime));
                        loadMaterialImage(mAdData);
                    }

                } catch (Exception e) {
                    // Any exception while handling the response is reported as no fill with code
                    // "001".
                    LogX.e(BannerAd.this, "e:" + e);
                    onAdError(100005, "001", "无填充");
                }
            }

            @Override
            public void onSuccess(Object data) {
                SAAllianceEngineData engineData = (SAAllianceEngineData) data;
                handleEngineData(engineData);
            }

            @Override
            public void onFailed(int code, String message) {
                // Request failures are reported under 100005/"001" with the callback's own
                // message.
                LogX.e(BannerAd.this, "没填充或广告加载失败: " + "code:" + code + " message:" + message);
                onAdError(100005, "001", message);
            }
        }).execute();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setContainer(ViewGroup container) {
        // Remembers the container for the polling handler and starts the poll 50 ms later. The
        // view is attached by timeoutHandler, not here, because the image may still be loading.
        super.setContainer(container);

        this.attachContainer = container;

        timeoutHandler.sendEmptyMessageDelayed(0, 50);
        showAdStart();
    }


    /**
     * Loads the entry's image from material.getAdm(). On success it builds the view and notifies
     * the caller; on failure it reports both a resource failure and an ad error with 100006.
     */
    public void loadMaterialImage(SAAllianceAdData data) {
        onResourceLoadStart();

        Material material = data.getMaterial();

        ImageLoader.getInstance().loadImage(material.getAdm(), new ImageLoader.ImageLoadListener() {
            @Override
            public void onFailed(String imageUrl, Exception e) {

                // From here on loadStartTime holds a duration, not a start time.
                loadStartTime = System.currentTimeMillis() - loadStartTime;
                Log.e("ADallianceLogXX", "NMExpressFeedAdImpl   设置监听 旧填充耗时： " + loadStartTime);
                onResourceLoadFail(100006, "1", "加载素材失败");
                onAdError(100006, "1", "加载素材失败");
            }

            @Override
            public void onSuccess(String imageUrl, Bitmap bitmap) {

                // Both bitmap fields are set before buildAndShowView, which refuses to build while
                // adBitmap is null.
                mBitmap = bitmap;
                adBitmap = bitmap;
                // The view is built from the entry this image belongs to.
                mAdData = data;

                // This call sets adView, so it must run before the proxy copies adView. If the
                // build fails (no view yet), the error is reported and nothing is handed on.
                buildAndShowView();
                if (adView == null) {
                    return;
                }

                bannerAd.adView = adView;
                bannerAd.adBitmap = bitmap;
                // Handed on once the view exists, so the load callback gets it.
                onLoadAd(bannerAd);
                onResourceLoad();


                loadStartTime = System.currentTimeMillis() - loadStartTime;
                Log.e("ADallianceLogXX", "NMExpressFeedAdImpl   设置监听 旧填充耗时： " + loadStartTime);
            }
        });
    }

    /**
     * Milliseconds counted by timeoutHandler; it grows by 100 on each tick that finds resources
     * not yet loaded.
     */
    public int elapsedTime = 0;
    // Polls every 100 ms until resources are loaded, giving up after 3000 ms
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            super.handleMessage(msg);
            // Once resources are loaded, the view is attached and lifecycle callbacks are
            // registered. The poll stops because no new message is sent.
            if (resourcesLoaded) {
                attachToContainer(attachContainer);
                registerCurrentActivityLifeCycle();
                return;
            }

            // Ticks arrive at 50 ms and then every 100 ms, while this counter adds 100 per tick.
            // So the 30th unloaded tick, about 2950 ms after setContainer, ends the poll with a
            // timeout show error.
            elapsedTime += 100;
            if (elapsedTime >= 3000) {
                onResourceLoadTimeoutFail();
                onAdShowError("素材加载超时", 100006, "1", "加载超时导致素材不可用");
            } else {
                timeoutHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    /**
     * Opens url in SAAllianceWebViewActivity by setting it as the landing page of a new, otherwise
     * empty ad data object. FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an
     * Activity. Does nothing when no context is available.
     */
    public final void openLandingPage(String url) {
        final Context context = ActivityUtil.getContext(mWeakActivity);
        if (context == null) {
            return;
        }


        SAAllianceAdData adData = new SAAllianceAdData(null);
        Material material = new Material(null);
        material.setLdp(url);

        adData.material = material;
        Intent intent = new Intent(context, SAAllianceWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_name_land_page_ad_data", adData);
        context.startActivity(intent);
    }

    /**
     * Only forwards to onAdClosed; BannerAdProxy.destroy calls this.
     */
    public void closeAd() {
        onAdClosed();
    }

/**
 * Places adView as the container's only child. It fails with a show error when the container or ad
 * data is missing, when no view or bitmap exists, or when the view already has a parent, so one
 * view is never added to two containers.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void attachToContainer(ViewGroup container) {

        if (container == null || mAdData == null) {

            onAdShowError("Show failure", 100006, "2", "container为空");
            return;
        }

        final View v = adView;
        if (v != null && adBitmap != null) {
            if (v.getParent() != null) {
                onAdShowError("Show failure", 100006, "2", "container为空");
                return;
            }
        } else {
            onAdShowError("Show failure", 100006, "2", "container为空");
            return;
        }
        if (container != null) {
            // Existing children are removed, so the banner replaces whatever the container held.
            container.removeAllViews();
            container.addView(v);
        }
    }


    /**
     * Builds the view for the current mAdData, wires touch, attach, close and click handling, and
     * publishes the view in adView as the last step. On an early failure it reports no fill and
     * leaves adView as it was.
     */
    public final void buildAndShowView() {
        Context context = ActivityUtil.getContext(mWeakActivity);
        if (mAdData == null || context == null) {

            onAdError(100005, "001", "无填充");
            return;
        }

        int restype = mAdData.getRestype();
        final Material material = mAdData.getMaterial();
        View v = createBannerView(material.getTempid(), restype, material);

        if (v == null || adBitmap == null) {
            onAdError(100005, "001", "无填充");
            return;
        }

        // The touch listener feeds TapPositionListener through the gesture detector and returns
        // false, so the touch still reaches the click listener set below.
        final GestureDetector gestureDetector = new GestureDetector(new TapPositionListener());
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });

        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // gifPath is non-empty only after the GIF download has finished. If the download
                // completes after attachment, its success loads the GIF.
                if (gifPath.length() > 0) {
                    BitmapUtil.gifIntoImageView(mWeakActivity, contentImage, gifPath, false, 0.7f);
                }

                LogX.d(BannerAd.this, "nm banner ad attach window, v: " + view
                        + "; ad: " + bannerAd
                        + "; listener: " + (bannerAd == null ? null : bannerAd.getInteractionListener()));
                // onAdShow and the monitor report fire on the first attach to a window only, once
                // per ad.
                if (showReported) {
                    return;
                }
                showReported = true;
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdShow();

                }


                reportPAMonitor("", "", mAdData);

            }

            // Every detach, not only the first, counts as a close.
            @Override
            public void onViewDetachedFromWindow(View view) {
                onAdClosed();
            }
        });

        if (contentImage != null) {
            // The ".gif" suffix check is case-sensitive. A GIF never gets the static bitmap set,
            // so the image stays empty until the GIF is downloaded and the view attached.
            if (material.getAdm().endsWith(".gif") && context != null) {

                // The download may finish before or after attachment. Loading only when attached
                // pairs with the attach listener, which covers the other order.
                DownloadUtil.get().downloadGif(context, (material.getAdm()), "aaaccc", new DownloadUtil.OnDownloadListener() {
                @SuppressLint("SdCardPath")
                @Override
                    public void onDownloadSuccess(File file) {
                        String path = file.getAbsolutePath();
                        // The GIF is read from aaaccc.gif under the path returned for the
                        // downloaded file.
                        gifPath = path + "/aaaccc.gif";
                        if (contentImage.isAttachedToWindow()) {
                            BitmapUtil.gifIntoImageView(mWeakActivity, contentImage, gifPath, false, 0.7f);
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // A failed download is only logged, and the content image stays empty.
                        Log.e("DownloadUtil", "" + "文件下载失败" + e);
                    }
                });

            } else {
                try {
                    // Non-GIF ads show the bitmap already decoded by the image loader; any
                    // exception here is ignored.
                    contentImage.setImageBitmap(adBitmap);
                } catch(Exception e) {

                }

            }



            String desc = material.getDesc();
            String title = material.getTitle();

            // A title or description hides the second button layout and shows the text layout with
            // the first button layout. An empty field is not written.
            if ((desc != null && desc.length() != 0) || (title != null && title.length() != 0)) {

                btnLayout2.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.VISIBLE);
                if (title != null && title.length() != 0) {
                    titleText.setText(title);
                }
                if (desc != null && desc.length() != 0) {
                    descText.setText(desc);
                }
            }

            int[] location = new int[2];
            // The view's window position at build time, a fixed 500x100 size and a start timestamp
            // are stored in static SAAllianceAdParams fields, so the latest built banner
            // overwrites the values of any earlier one.
            v.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];


            SAAllianceAdParams.__LEMON__WIDTH__VALUE = "" + 500;
            SAAllianceAdParams.__LEMON__HEIGHT__VALUE = "" + 100;
            SAAllianceAdParams.__LEMON__AD__X__VALUE = "" + x;
            SAAllianceAdParams.__LEMON__AD__Y__VALUE = "" + y;
            SAAllianceAdParams.__LEMON__Start_TIMESTAMP__VALUE = System.currentTimeMillis();
            Log.e("myGestureListenerAdPara", SAAllianceAdParams.__LEMON__WIDTH__VALUE + "   " + SAAllianceAdParams.__LEMON__HEIGHT__VALUE);
            Log.e("myGestureListenerAdPara", SAAllianceAdParams.__LEMON__AD__X__VALUE + "   " + SAAllianceAdParams.__LEMON__AD__Y__VALUE);
        }

        // Both close buttons act only when the proxy has a listener: it gets onAdClose, then
        // onAdClosed runs. Without a listener a tap does nothing.
        if (closeImage != null) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                        bannerAd.getInteractionListener().onAdClose();
                        onAdClosed();
                    }

                }
            });
        }

        if (closeImage2 != null) {
            closeImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                        bannerAd.getInteractionListener().onAdClose();
                        onAdClosed();
                    }

                }
            });
        }

        // A tap anywhere on the banner goes through dealAdClick with the material captured at
        // build time and the current mAdData.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealAdClick(material, mAdData)) {
                    if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                        bannerAd.getInteractionListener().onAdClick();
                    }
                }
            }
        });

        // Set last, so a failed build never exposes a half-wired view.
        adView = v;

    }
}
