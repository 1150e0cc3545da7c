/*
 * Requests one interstitial ad, loads its material (an ExoPlayer stream for video, or a decoded
 * bitmap plus an optional GIF download for images), and shows it in a borderless Dialog over the
 * host Activity. The constructor starts requestAd; its callback stores the ad data, builds
 * adWrapper and calls loadMaterial. show then makes timeoutHandler poll every 100 ms until the
 * inherited resourcesLoaded flag is set, and only then calls showInterstitial. showInterstitial
 * inflates the view with createView, hands video to setupPlayer, sizes the window and wires close,
 * click and download handlers. The fields are state shared by these callbacks, which all run
 * through main-looper handlers or view listeners.
 */
package com.seldenix.ssp.ad.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.cache.ResultCodes;
import com.seldenix.ssp.ad.interstitial.InterstitialLoadRequest;
import com.seldenix.ssp.ad.http.AdRequestCallback;
import com.seldenix.ssp.ad.http.action.AdRequest;
import com.seldenix.ssp.ad.imageloader.DatabaseHelper;
import com.seldenix.ssp.ad.imageloader.DownloadInfo;
import com.seldenix.ssp.ad.imageloader.DownloadThread;
import com.seldenix.ssp.ad.imageloader.ImageLoader;
import com.seldenix.ssp.ad.impl.reward.MediaSourceFactory;
import com.seldenix.ssp.ad.impl.reward.VideoPlayerBuilder;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.utils.ActivityUtil;
import com.seldenix.ssp.ad.utils.BitmapUtil;
import com.seldenix.ssp.ad.utils.DensityUtil;
import com.seldenix.ssp.ad.utils.DeviceUtil;
import com.seldenix.ssp.ad.utils.DownloadUtil;
import com.seldenix.ssp.ad.utils.LogX;
import com.seldenix.ssp.ad.utils.StringUtil;
import com.seldenix.ssp.ad.utils.TapPositionListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class InterstitialVideoAd extends InterstitialLoadRequest {
    public ImageView closeButton = null;
    public FrameLayout interstitialFrame;
    public ImageView contentImage = null;
    public ImageView logoImage = null;
    public PlayerView playerView;
    public Dialog dialog = null;
    /**
     * Set only after a successful response in requestAd, so every use checks it for null; its
     * interaction listener receives the show, click and dismiss callbacks.
     */
    public InterstitialAdImpl adWrapper = null;
    public TextView sixElementText;
    public Button downloadButton;
    public ProgressBar progressBar;
    public TextView downloadButtonText;
    /**
     * Filled by the ImageLoader callback in loadMaterial; showInterstitial draws it when there is
     * no video URL and no downloaded GIF.
     */
    public Bitmap bitmap = null;
    /**
     * Built in playVideo; the close button releases it and sets it back to null.
     */
    public SimpleExoPlayer exoPlayer = null; //创建Exoplayer
    public Player.Listener playerListener;
    /**
     * True only when the material carried a video URL; it gates the mute/unmute exposure reports
     * and the video-error report on timeout.
     */
    public boolean videoLoaded = false;
    /**
     * Overwritten from the ad data when that value is non-empty; "1" sizes the dialog to the full
     * screen, "2" to 85%, and any other value keeps the dialog's default window layout.
     */
    public String renderId = "1";
    public String videoUrl = "";
    public ImageView audioSwitchImage = null;
    /**
     * Initialised from the mute parameter in playVideo and flipped by the audio switch; it picks
     * the switch icon and which of the mute/unmute reports is sent when the view attaches.
     */
    public boolean audioOn = false;
    public ImageView videoBackImage;    //视频开屏时的背景图片
    public ImageView videoEndImage;     //视频结束时的结束图片
    /**
     * Set by countDownHandler once the video surface yields a bitmap; after that, queued polling
     * messages return at once.
     */
    public boolean firstFrameRendered = false;   //视频首帧已渲染的标识
    public ImageView contentBackImage = null;
    /**
     * Holds the request start time in ms until the image loads; it is then overwritten with the
     * elapsed time, so it is not a timestamp after that point.
     */
    public long loadStartTime = 0;
    /**
     * Saved when the ad view attaches and restored when the close button is tapped, so the host
     * returns to its own orientation.
     */
    public int originOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public boolean midPointReported = false;
    /**
     * Toggled by tapping a download-type video; while true, onActivityResume leaves playback
     * stopped.
     */
    public boolean paused = false; //视频是否是暂停状态
    public boolean playReportSkipped = false;
    /**
     * Empty until the GIF download succeeds. If the download finishes after showInterstitial has
     * run, the static bitmap is shown instead.
     */
    public String gifPath = "";

    // 轮询视频画面，直到首帧渲染出来
    public Handler countDownHandler = new Handler(Looper.getMainLooper()) {

        @Override
        @RequiresApi(api = 17)
        public void handleMessage(Message msg) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            Log.e("ADallianceLog", "mCountDownHandler");
            if (firstFrameRendered) {
                return;
            }

            super.handleMessage(msg);

            // Requires the PlayerView to render through a TextureView; any other surface type
            // makes this cast throw ClassCastException.
            if (((TextureView) playerView.getVideoSurfaceView()).getBitmap() != null) {
                firstFrameRendered = true;
                // Clears every pending message, so a poll already queued cannot run again after
                // success.
                countDownHandler.removeCallbacksAndMessages(null);
            } else {
                countDownHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };


    /**
     * Loading starts during construction: the object registers itself on adImpl and immediately
     * issues the ad request.
     */
    public InterstitialVideoAd(int adType, WeakReference<Activity> weakActivity,
                               SAAllianceAdParams params, SAInterstitialAdLoadListener interstitialAdLoadListener,AdImplementation adImpl) {
        super(adType, weakActivity, "", "", params, interstitialAdLoadListener, null, adImpl);
        // 视频中点上报
        new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                super.handleMessage(msg);

                if (exoPlayer != null && mAdData != null && msg.what != 0 && !midPointReported) {
                    midPointReported = true;
                    reportLogMidPoint("", "", mAdData);
                }
            }
        };
        // Set before requestAd so the object is already on adImpl when the request callbacks
        // arrive.
        adImpl.videoAd = this;
        this.requestAd(params);

    }

    /**
     * Drives the wait between show and display. show posts the first message after 50 ms, and each
     * tick without loaded resources adds 100 to elapsedMs. Example: tick k runs about 50 +
     * (k-1)*100 ms after show, so the 40th tick reaches 4000 and fails the ad at roughly 3950 ms.
     * progressCheck runnables are posted on this same handler; they run their Runnable, not this
     * method.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            super.handleMessage(msg);

            if (resourcesLoaded) {
                // Display and lifecycle registration happen here, and no further tick is posted,
                // so polling ends.
                InterstitialVideoAd.this.showInterstitial(currentActivity);
                registerCurrentActivityLifeCycle();
            } else {
                elapsedMs += 100;
                if (elapsedMs >= 4000) {

                    //没有加载完成
                    if (InterstitialVideoAd.this.videoLoaded) {
                        // The video-error monitor is sent only for video material, before the
                        // generic timeout failure.
                        reportLevideoloaderrorMonitor("", "", mAdData);
                    }
                    // Returning without a repost stops the polling after the failure callbacks.
                    InterstitialVideoAd.this.onResourceLoadTimeoutFail();
                    InterstitialVideoAd.this.onAdShowError("素材加载超时", 100006, "1", "加载超时导致素材不可用");
                    return;
                }

                timeoutHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    /**
     * Polling time in ms, advanced by 100 per timeoutHandler tick and compared with 4000.
     */
    public int elapsedMs = 0;
    /**
     * Activity passed to show, stored so timeoutHandler can hand it to showInterstitial later.
     */
    public Activity currentActivity = null;

    /**
     * Picks the load path from the material. A non-empty video URL goes to the player, whose
     * STATE_READY marks the resources loaded. Otherwise the image URL is decoded by ImageLoader,
     * whose success calls onResourceLoad. A GIF is also downloaded on the side, but that download
     * never gates readiness.
     */
    public void loadMaterial(SAAllianceAdData adData) {

        onResourceLoadStart();

        Material material = adData.getMaterial();
        if (material.getVideourl() != null && material.getVideourl().length() != 0) {
            this.videoUrl = material.getVideourl();
            this.videoLoaded = true;
            this.startVideo();
        } else {
            // The hyphen-free random UUID (32 hex characters) makes the GIF file name unique for
            // each load.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            Context context = ActivityUtil.getContext(mWeakActivity);
            // The suffix test is case-sensitive, so a URL ending in ".GIF" gets only the bitmap
            // path.
            if (material.getAdm().endsWith(".gif")){
                if (context != null) {
                    DownloadUtil.get().downloadGif(context, material.getAdm(), "aaaccc" + uuid, new DownloadUtil.OnDownloadListener() {
                        @Override
                        @SuppressLint("SdCardPath")
                        public void onDownloadSuccess(File file) {
                            // The returned File is treated as the folder: the full path is rebuilt
                            // by appending the same name that was passed to downloadGif.
                            String path = file.getAbsolutePath();
                            gifPath = path + "/aaaccc" + uuid + ".gif" ;
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            Log.e("DownloadUtil","文件下载失败"+e );
                        }
                    });
                }
            }
            LogX.e("ADallianceLog", material.getAdm());
            // Runs for GIFs too; the decoded first bitmap is the fallback image and the readiness
            // signal.
            ImageLoader.getInstance().loadImage(material.getAdm(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {

                    InterstitialVideoAd.this.mBitmap = bitmap;
                    InterstitialVideoAd.this.bitmap = bitmap;
                    InterstitialVideoAd.this.onResourceLoad();
                    // Turns the stored start time into a duration; e.g. a request at 1000 ms and
                    // an image at 1800 ms leave 800.
                    loadStartTime = System.currentTimeMillis() - loadStartTime;
                    Log.e("ADallianceLogXX", "NMExpressFeedAdImpl   设置监听 旧填充耗时： " + loadStartTime);

                }

                @Override
                public void onFailed(String url, Exception e) {
                    onResourceLoadFail(100006, "1", "加载素材失败");
                }
            });
        }


    }

    /**
     * Plays the URL stored by loadMaterial.
     */
    public void startVideo() {
        this.playVideo(this.videoUrl);
    }

    /**
     * 打开网页
     */
    public final void openWebPage(String url) {
        Context context = ActivityUtil.getContext(mWeakActivity);
        if (context == null) {
            return;
        }
        SAAllianceAdData allianceAdData = new SAAllianceAdData(null);
        allianceAdData.material = new Material(null);
        allianceAdData.material.setLdp(url);

        // Open the link in the webview
        Intent intent = new Intent(context, SAAllianceWebViewActivity.class);
        // Required because the context may not be an Activity, and starting an activity from a
        // non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_name_land_page_ad_data", allianceAdData);
        context.startActivity(intent);
    }

    /***
     * 获取状态栏高度（px）
     */
    public int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    //创建本地播放器
    public final void playVideo(String url) {
        try {
            final Context context = ActivityUtil.getContext(mWeakActivity);
            if (context == null) {
                this.onAdError(100005, "001", "视频广告加载失败");
                return;
            }
            VideoPlayerBuilder builder = new VideoPlayerBuilder();
            builder.setContext(context);
            builder.setVideoUrl(url);

            // The same player goes into the inherited simpleExoPlayer field and into this class's
            // exoPlayer.
            simpleExoPlayer = exoPlayer = builder.build();
            if (!mParams.getMute()) {
                //非静音
                audioOn = true;
                exoPlayer.setVolume(1.0f);
            } else {
                //静音
                exoPlayer.setVolume(0f);
                audioOn = false;
            }
            // With repeat off, playback reaches STATE_ENDED, which setupPlayer's listener uses for
            // the final quartile catch-up and the end report.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            // Ready means the video can play: the ad's resources are loaded.
            playerListener = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // STATE_READY can recur after buffering, so onResourceLoad and the ready
                    // report can repeat until setupPlayer removes this listener.
                    if (state == Player.STATE_READY) {
                        onResourceLoad();
                        reportLereadyMonitor("", "", mAdData);
                    }
                }
            };


            exoPlayer.addListener(playerListener);
            if (context == null) {
                this.onAdError(100005, "001", "视频广告加载失败");
                return;
            }

            MediaSource mediaSource = MediaSourceFactory.createMediaSource(context, Uri.parse(url));
            // Starts buffering now, during loading, so the video is ready before it is shown; the
            // arguments reset the position but not the player state.
            exoPlayer.prepare(mediaSource, true, false);
        } catch (Exception e) {
            this.onAdError(100005, "001", "视频广告加载失败");
        }
    }

    // 内容显示在Activity中
    public final void showInterstitial(Activity activity) {

        if (this.mAdData == null || activity == null) {
            this.onAdShowError("Show failure", 100006, "2", "activity为空");
            return;
        }

        // Later context lookups (createView, openWebPage, GIF rendering) resolve to the activity
        // actually showing the ad.
        this.mWeakActivity = new WeakReference<Activity>(activity);
        Context context = ActivityUtil.getContext(this.mWeakActivity);

        int resType = this.mAdData.getRestype();

        Material material = this.mAdData.getMaterial();
        String tempId = material.getTempid();

        if (this.mAdData.getRenderId() != null && this.mAdData.getRenderId().length() != 0) {
            this.renderId = this.mAdData.getRenderId();
        }
        // Re-read from the material and possibly null; the check below treats null and empty alike
        // and falls back to the image path.
        this.videoUrl = material.getVideourl();


        int landPageType = material.getLdptype();

        View view = this.createView(tempId, resType, material);
        if (view == null) {
            this.onAdShowError("Show failure", 100006, "2", "view为空");
            return;
        }


        String videoUrl = this.videoUrl;
        if (videoUrl != null && videoUrl.length() != 0) {
            if (contentImage != null) {
                contentImage.setVisibility(View.GONE);
            }

            this.setupPlayer(view);
        } else {
            // The image path assumes playerView, audioSwitchImage and contentBackImage were all
            // found by createView together with contentImage.
            if (contentImage != null) {
                playerView.setVisibility(View.GONE);
                audioSwitchImage.setVisibility(View.GONE);
                contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                contentBackImage.setVisibility(View.VISIBLE);
                if (gifPath.length() > 0) {
                    // A downloaded GIF takes priority over the static bitmap; 0.7f is passed to
                    // the helper as given.
                    BitmapUtil.gifIntoImageView(mWeakActivity,contentImage,gifPath,true,0.7f);
                } else {
                    try {
                        // Exceptions while setting the bitmap are swallowed, leaving the image
                        // view empty.
                        contentImage.setImageBitmap(bitmap);
                    } catch (Exception e) {
                    }
                }
            }

        }


        dialog = createDialog(activity);
        Window dialogWindow = dialog.getWindow();

        // Full screen uses the display's pixel size. In landscape the status bar is subtracted;
        // e.g. 2400x1080 with an 80 px bar gives 2400x1000.
        if (renderId.equals("1") && activity != null) {
            //全屏
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            boolean isLand = DeviceUtil.isCurOriLand(activity);
            if (isLand) {
                height -= getStatusBarHeight(activity);
            }
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialogWindow.setLayout(width, height);

            // Writes the dialog size in dp into static fields on SAAllianceAdParams, so the value
            // is shared by every ad in the process.
            SAAllianceAdParams.__LEMON__WIDTH__VALUE = "" + DensityUtil.px2dip(width);
            SAAllianceAdParams.__LEMON__HEIGHT__VALUE = "" + DensityUtil.px2dip(height);
        } else if (renderId.equals("2") && activity != null) {
            //半屏 0.85
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // Takes 85% of each side, truncated; e.g. 1080x2400 px gives 918x2040.
            int width = (int) (dm.widthPixels * 0.85f);
            int height = (int) (dm.heightPixels * 0.85f);

            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialogWindow.setLayout(width, height);

            SAAllianceAdParams.__LEMON__WIDTH__VALUE = "" + DensityUtil.px2dip(width);
            SAAllianceAdParams.__LEMON__HEIGHT__VALUE = "" + DensityUtil.px2dip(height);
        }


        dialogWindow.setContentView(view);

        try {
            // These checks run after the view is set but before show, because showing a dialog on
            // a finishing or destroyed activity fails.
            if (activity == null || activity.isFinishing()) {
                this.onAdShowError("Show failure", 100006, "2", "activity为空");
                return;
            }

            // isDestroyed exists only from API 17, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                this.onAdShowError("Show failure", 100006, "2", "activity为空");
                return;
            }

            // Any exception from show is swallowed, so that failure is not reported to the
            // listener.
            dialog.show();
        } catch (Exception e) {
        }


        // 展示时锁定屏幕方向并上报曝光
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Activity activity = ActivityUtil.getCurrentActivity();
                if (activity != null) {
                    originOrientation = activity.getRequestedOrientation();

                    boolean isLand = DeviceUtil.isCurOriLand(activity);
                    if (isLand) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                if (adWrapper != null && adWrapper.getInteractionListener() != null) {
                    adWrapper.getInteractionListener().onAdShow();
                }

                reportPAMonitor("", "", mAdData);
                if (videoLoaded) {
                    if (audioOn) {
                        reportLeunmuteMonitor("", "", mAdData);
                    } else {
                        reportLemuteMonitor("", "", mAdData);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        // Returning false lets the event continue, so the tap positions are recorded and the
        // view's click listener still fires.
        final GestureDetector gestureDetector = new GestureDetector(new TapPositionListener());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });


        // The player is released before the dialog is dismissed. onAdClosed runs only when an
        // interaction listener is present.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (exoPlayer != null) {
                        exoPlayer.release();
                        exoPlayer = null;
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Activity activity = ActivityUtil.getCurrentActivity();
                    if (activity != null) {
                        activity.setRequestedOrientation(originOrientation);
                    }

                    if (adWrapper != null && adWrapper.getInteractionListener() != null) {
                        adWrapper.getInteractionListener().onAdDismiss();
                        onAdClosed();
                    }
                }
            });
        }


        // A tap on a download-type ad with a video toggles playback. Any other ad opens its
        // landing page, but only while downloadstate is 0.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (material.getLdptype() == LDP_TYPE_APP_DOWNLOAD && !StringUtil.isEmpty(material.getVideourl())) {
                    //视频广告点击暂停/播放视频
                    paused = !paused;

                    // Playback flips even when reports are skipped; the return below only
                    // suppresses the monitors.
                    exoPlayer.setPlayWhenReady(!paused);
                    // 调用暂停和播放监控
                    if (playReportSkipped) {
                        return;
                    }
                    if (paused) {
                        reportLepauseMonitor("", "", mAdData);
                    } else {
                        reportLevideostartMonitor("", "", mAdData);
                    }

                } else {
                    //图片/GIF广告点击进入落地页
                    if (downloadstate == 0) {
                        if (exoPlayer != null) {
                            // The video is muted while the click handler leaves the ad; the saved
                            // volume is restored here on failure, or later by onActivityResume.
                            originVolume = exoPlayer.getVolume();
                            exoPlayer.setVolume(0f);
                        }

                        if (InterstitialVideoAd.this.dealAdClick(material, mAdData)) {
                            // Marks that the app went to the background because of the click, so
                            // onActivityStop will not overwrite originVolume with the muted 0.
                            InterstitialVideoAd.this.isClickEnterBackground = true;
                            if (adWrapper != null && adWrapper.getInteractionListener() != null) {
                                adWrapper.getInteractionListener().onAdClick();
                            }
                        } else {
                            if (exoPlayer != null) {
                                exoPlayer.setVolume(originVolume);
                            }
                        }
                    }
                }
            }
        });

        String downloadUrl = material.getDeeplink();
        if (landPageType == LDP_TYPE_APP_DOWNLOAD) {//是否为下载广告
            // down_handler exists only for download ads, created in requestAd; without it or a
            // deeplink, the saved-download check is skipped.
            if (down_handler != null && context != null && downloadUrl != null && downloadUrl.length() > 0) {//是否设置handler
                //下载类广告需要对下载进度和下载完成进行监听
                String downloadPath = context.getExternalCacheDir() + "/nmssp_download/";
                // Takes the text after the last slash; e.g. ".../files/app.apk" gives "app.apk",
                // and a URL with no slash is kept whole since lastIndexOf returns -1.
                apkName = downloadUrl.substring((downloadUrl.lastIndexOf("/") + 1), downloadUrl.length());
                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                try {
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    DownloadInfo downloadInfo = databaseHelper.getDownloadInfo(db, downloadUrl);
                    //如果数据库里面已经下载过文件了
                    if (downloadInfo.getDownloaded() > 0) {
                        final File file = new File(downloadPath, downloadInfo.getPath());
                        try {
                            long cachingFileLnegth = DownloadThread.getLocalFileSize(file);
                            // A zero-length local file means the record is stale, so its progress
                            // is reset to 0 in the database.
                            if (cachingFileLnegth == 0) {
                                //本地文件为空，重置下载记录
                                downloadInfo.setDownloaded(0);
                                databaseHelper.updateDownloadInfo(db, downloadInfo);
                            } else if (downloadInfo.getDownloaded() == downloadInfo.getTotalSize()) {
                                downloadstate = 2;//下载状态设置为完成状态
                                progressBar.setProgress(100);
                                downloadButtonText.setText("点击安装");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The helper is closed in every case, including after an exception.
                    databaseHelper.close();
                }
            }
        } else {
            // Non-download ads hide the progress bar and its label.
            progressBar.setVisibility(View.GONE);
            downloadButtonText.setVisibility(View.GONE);
        }


    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        this.currentActivity = activity;
        timeoutHandler.sendEmptyMessageDelayed(0, 50);
        showAdStart();
    }


    /**
     * The back key is ignored and outside touches do not cancel the dialog, so the close button is
     * the only way to dismiss it.
     */
    public final Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {

            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onActivityResume() {
        if (exoPlayer != null) {
            if (!paused) {
                exoPlayer.setVolume(originVolume);
                isClickEnterBackground = false;
                // 开启播放暂停继续播放
                exoPlayer.setPlayWhenReady(true);
                // 上报播放监控
                if (!playReportSkipped) {
                    reportLevideostartMonitor("", "", this.mAdData);
                }

            }
        }
    }

    @Override
    public void onActivityStop() {
        if (exoPlayer != null) {

            if (!isClickEnterBackground) {
                originVolume = exoPlayer.getVolume();
            }
            exoPlayer.setPlayWhenReady(false);
            // 调用暂停 监控
            if (!playReportSkipped) {
                reportLepauseMonitor("", "", this.mAdData);
            }
        }
    }

    /**
     * Inflates the interstitial layout and binds every view field. It wires the download progress
     * bar, builds the clickable app-info line for download ads, and picks the logo drawable from
     * resType. Returns null if there is no context.
     */
    public final View createView(String tempId, int resType, Material material) {
        Context context = ActivityUtil.getContext(mWeakActivity);
        if (context == null) {
            return null;
        }


        View view = LayoutInflater.from(context).inflate(R.layout.layout_nmssp_interstitial_portrait_720_1280, null, false);
        if (view == null) {
            return null;
        }


        closeButton = view.findViewById(R.id.iv_nm_interstitial_close);
        contentImage = view.findViewById(R.id.iv_nm_interstitial_content);
        logoImage = view.findViewById(R.id.iv_nm_logo);
        playerView = view.findViewById(R.id.videoview);
        interstitialFrame = view.findViewById(R.id.iv_nm_interstitial_frame);
        audioSwitchImage = view.findViewById(R.id.iv_nm_splash_audio_switch);
        videoBackImage = view.findViewById(R.id.iv_nm_img_video_back);
        videoEndImage = view.findViewById(R.id.iv_nm_img_video_end);
        contentBackImage = view.findViewById(R.id.iv_nm_interstitial_content_back);

        sixElementText = view.findViewById(R.id.tv_nm_express_feed_ad_sixelement);
        downloadButton = view.findViewById(R.id.downloadButton);
        progressBar = view.findViewById(R.id.progressBar1);
        // The layout must contain progressBar, because it is used here without a null check.
        progressBar.setProgress(0);
        // Acts on downloadstate: 0 opens the landing page, 1 pauses or resumes the download, and
        // any other value installs the APK.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBtn = true;
                if (downloadstate == 0) {//未开始下载
                    if (InterstitialVideoAd.this.dealAdClick(material, mAdData)) {//进入落地页
                        if (adWrapper != null && adWrapper.getInteractionListener() != null) {
                            adWrapper.getInteractionListener().onAdClick();
                        }
                    }
                } else if (downloadstate == 1) {//正在下载
                    // Pause and resume alternate on each tap; resuming leaves the label to the
                    // next progress message from down_handler.
                    isDownloadPause = !(isDownloadPause);
                    if (isDownloadPause) {
                        stopDownloadTask();
                        downloadButtonText.setText("下载暂停");
                    } else {
                        startDownloadTask();
                    }
                    reportCAMonitor("", "", mAdData);
                } else {//下载完成
                    installApk();
                    reportCAMonitor("", "", mAdData);
                }
            }
        });

        downloadButtonText = view.findViewById(R.id.downloadButtonText);

        if (material.getLdptype() == LDP_TYPE_APP_DOWNLOAD && sixElementText != null) {
            if (downloadButton != null) {//下载按钮
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (downloadstate == 0) {//未开始下载
                            if (InterstitialVideoAd.this.dealAdClick(material, mAdData)) {//进入落地页
                                if (adWrapper != null && adWrapper.getInteractionListener() != null) {
                                    adWrapper.getInteractionListener().onAdClick();
                                }
                            }
                        }
                    }
                });
            }

            // True only when all six app fields are empty; the info line is built only when at
            // least one is present.
            boolean contentAvailable = StringUtil.isEmpty(material.getApkname()) && StringUtil.isEmpty(material.getappPublisher()) && StringUtil.isEmpty(material.getversionName()) && StringUtil.isEmpty(material.getappIntro()) && StringUtil.isEmpty(material.getpermissionUrl()) && StringUtil.isEmpty(material.getprivacyUrl()) ;
            if (!contentAvailable) {
                String infoStr = "";
                if (material.getApkname() != null && material.getApkname().length() > 0) {
                    infoStr = "应用名称: " + material.getApkname();
                }

                if (material.getversionName() != null && material.getversionName().length() > 0) {
                    infoStr += " | 应用版本: " + material.getversionName();
                }

                if (material.getappPublisher() != null && material.getappPublisher().length() > 0) {
                    infoStr += " | 开发者: " + material.getappPublisher();
                }

                // An info prefix longer than 31 characters keeps the links on the same line;
                // otherwise they move to a new line. Landscape always stays inline and widens the
                // text to 95 ems.
                String separatorStr = infoStr.length() > 31 ?  " | 功能列表" : "\n功能列表";
                if (DensityUtil.isCurOriLand(context)){
                    sixElementText.setMaxEms(95);
                    separatorStr = " | 功能列表";
                }

                SpannableString spStr = new SpannableString(infoStr + separatorStr + " | 隐私权限" + " | 隐私协议");
                //创建可点击的字符的内容
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        InterstitialVideoAd.this.openWebPage(material.getappIntro());
                        Log.e("ADallianceLogXX","span1 span1 span1 span1 span1 ");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false); // 去掉下滑线
                        ds.clearShadowLayer();
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        InterstitialVideoAd.this.openWebPage(material.getpermissionUrl());
                        Log.e("ADallianceLogXX","span2 span1 span1 span1 span1 ");

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false); // 去掉下滑线
                        ds.clearShadowLayer();
                    }
                };
                ClickableSpan span3 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        InterstitialVideoAd.this.openWebPage(material.getprivacyUrl());
                        Log.e("ADallianceLogXX","span3 span1 span1 span1 span1 ");

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false); // 去掉下滑线
                        ds.clearShadowLayer();
                    }
                };

                // Span offsets follow the string built above. span1 covers the separator and its
                // label, and span2 and span3 each cover a 7-character segment. Example: a
                // 10-character infoStr with the 7-character inline separator gives [10,17),
                // [17,24) and [24,31).
                spStr.setSpan(span1, 0 + infoStr.length(), 0 + separatorStr.length() + infoStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置可点击的内容的位置
                spStr.setSpan(span2, 0 + infoStr.length() + separatorStr.length(), 7 + separatorStr.length() + infoStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spStr.setSpan(span3, 0 + infoStr.length() + separatorStr.length() + 7, 7 + separatorStr.length() + infoStr.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is required for taps on the ClickableSpans to reach their
                // onClick.
                sixElementText.setMovementMethod(LinkMovementMethod.getInstance());
                sixElementText.setText(spStr);
            }
        } else if (material.getLdptype() != LDP_TYPE_APP_DOWNLOAD) {
            if (sixElementText != null) {
                sixElementText.setVisibility(View.GONE);
            }
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }
        }

        // The logo drawable depends on which ResultCodes state resType is in; if neither matches,
        // the layout's own image stays.
        if (ResultCodes.isRunningState(resType)) {
            logoImage.setImageResource(R.drawable.nmadssp_text_ad);
        } else if (ResultCodes.isFinishedState(resType)) {
            logoImage.setImageResource(R.drawable.nmadssp_logo_ad);
        }

        return view;

    }

    /**
     * Counts the quartile reports already sent, from 0 to 3; each one is sent at most once.
     */
    public int quartilesReported = 0;
    // While playing, reports each quartile (1/4, 1/2, 3/4) the position has passed.
    public final Runnable progressCheck = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer == null) {
                return;
            }
            long duration = exoPlayer.getDuration();
            long quartile = duration > 0 ? Math.min(3, exoPlayer.getCurrentPosition() * 4 / duration) : 0;
            // The loop catches up on every quartile passed since the last check, so a seek past
            // several reports each of them once.
            for (; quartilesReported < quartile; quartilesReported++) {
                if (quartilesReported == 0) {
                    reportLefirstquartileMonitor("", "", mAdData);
                } else if (quartilesReported == 1) {
                    reportLemidpointMonitor("", "", mAdData);
                } else {
                    reportLethirdquartileMonitor("", "", mAdData);
                }
            }
            if (exoPlayer.isPlaying()) {
                timeoutHandler.postDelayed(this, 200);
            }
        }
    };

    /**
     * Attaches the prepared player to the view and replaces the loading listener with the
     * playback-tracking listener, so STATE_READY no longer signals resources loaded. It then
     * starts playback.
     */
    public void setupPlayer(View view) {
        playerView.setPlayer(exoPlayer);
        exoPlayer.removeListener(playerListener);
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Removing pending checks first keeps a single progressCheck chain running across
                // play/pause changes.
                timeoutHandler.removeCallbacks(progressCheck);
                if (isPlaying) {
                    reportLevideostartMonitor("", "", mAdData);
                    progressCheck.run();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    // At the end the position equals the duration, giving 4, capped to 3, so any
                    // quartile still unreported is sent before the end report.
                    progressCheck.run();
                    reportLevideoendMonitor("", "", mAdData);
                }
            }
        };

        if (audioSwitchImage != null) {
            // The icon starts from the volume chosen in playVideo.
            audioSwitchImage.setImageResource(audioOn ? R.drawable.nmadssp_audio_on : R.drawable.nmadssp_audio_off);
            audioSwitchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (audioOn) {
                        exoPlayer.setVolume(0f);
                        audioSwitchImage.setImageResource(R.drawable.nmadssp_audio_off);
                        audioOn = false;
                        reportLemuteMonitor("", "", mAdData);
                    } else {
                        exoPlayer.setVolume(1.0f);
                        audioSwitchImage.setImageResource(R.drawable.nmadssp_audio_on);
                        audioOn = true;
                        reportLeunmuteMonitor("", "", mAdData);
                    }
                }
            });
        }


        exoPlayer.addListener(listener);

        exoPlayer.setPlayWhenReady(true);

    }

    /**
     * Records the start time and sends the request. Success goes through handleEngineData, and any
     * failure reports onAdError with the request's message.
     */
    public final void requestAd(SAAllianceAdParams params) {
        loadStartTime = System.currentTimeMillis();
        new AdRequest(params, this.adType, 0, new AdRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                // Assumes the request delivers SAAllianceEngineData; any other type throws
                // ClassCastException here.
                SAAllianceEngineData engineData = (SAAllianceEngineData) data;
                handleEngineData(engineData);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LogX.e(InterstitialVideoAd.this, "没填充或广告加载失败: code:" + errorCode + " message:" + message);
                onAdError(100005, "001", message);
            }

            public void handleEngineData(SAAllianceEngineData data) {
                try {
                    if (data == null) {
                        LogX.e(InterstitialVideoAd.this, "data:");
                        onAdError(100005, "002", "无填充");
                        return;
                    }

                    List<SAAllianceAdData> dataList = data.getData();
                    // A missing list reports code 100013 with the server's own message, unlike the
                    // empty-list case.
                    if (dataList == null) {
                        String message = data.getMessage();
                        onAdError(100013, "001", message);
                        return;
                    }

                    if (dataList.size() <= 0 || data.getData().isEmpty() || data.getData() == null) {
                        LogX.e(InterstitialVideoAd.this, "data is null:");
                        onAdError(100005, "002", "无填充");
                        return;
                    }

                    // Each listed ad replaces mAdData and adWrapper, is announced through onLoadAd
                    // and starts loadMaterial; with several ads, the fields keep the last one's
                    // values.
                    for (SAAllianceAdData adData : dataList) {
                        InterstitialVideoAd.this.mAdData = adData;

                        String tagCode = InterstitialVideoAd.this.mAdData.gettagCode();
                        if (tagCode != null && tagCode.length() > 0) {
                            InterstitialVideoAd.this.tagCode = tagCode;
                        }

                        adPrice = mAdData.getPrice();

                        if (adPrice == null) {
                            // A missing price is sent to the wrapper as "-1".
                            adPrice = "-1";
                        }

                        int landPageType = InterstitialVideoAd.this.mAdData.getMaterial().getLdptype();
                        if (landPageType == LDP_TYPE_APP_DOWNLOAD) {


                            // Receives download progress as msg.what. -100 means completed; it
                            // switches to install only when no download is marked running. Other
                            // values update the bar and label; e.g. 45 sets state 1 and shows 45%,
                            // and 100 or more switches to install.
                            down_handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (!Thread.currentThread().isInterrupted()) {
                                        int percent = msg.what;
                                        Log.e("ADallianceLog", "Handle apk 下载进度： " + percent);

                                        if (percent == -100) {
                                            //下载完成
                                            if (downloadstate != 1) {
                                                InterstitialVideoAd.this.downloadstate = 2;
                                                progressBar.setProgress(100);
                                                downloadButtonText.setText("点击安装");
                                            }
                                        } else {

                                            if (percent > 0 && percent < 100) {
                                                downloadstate = 1;//正在下载
                                            }
                                            progressBar.setProgress(percent);
                                            if (isDownloadPause) {
                                                downloadButtonText.setText("下载暂停");
                                            } else {
                                                downloadButtonText.setText("下载中：" + percent + "%");
                                            }
                                            if (percent >= 100) {
                                                downloadstate = 2;
                                                downloadButtonText.setText("点击安装");
                                            }
                                        }
                                    }
                                    super.handleMessage(msg);
                                }
                            };
                        }

                        // Created before this ad's image is loaded, so it gets mBitmap as it was
                        // set by any earlier load, which is null on the first.
                        InterstitialVideoAd.this.adWrapper = new InterstitialAdImpl(mBitmap);
                        adWrapper.setECPM(adPrice);
                        onLoadAd(adWrapper);

                        Log.e("ADallianceLogXX", "NMExpressFeedAdImpl   设置监听 新填充耗时： " + (System.currentTimeMillis() - loadStartTime));

                        // Material loading starts only after onLoadAd, so the load callback comes
                        // before the resources are ready.
                        InterstitialVideoAd.this.loadMaterial(mAdData);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is reported as no fill.
                    LogX.e(InterstitialVideoAd.this, "e:" + e);
                    onAdError(100005, "001", "无填充");
                }
            }
        }).execute();
    }
}
