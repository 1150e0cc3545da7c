/*
 * Drives video playback for a single shared player view. A singleton holds the chosen title, its
 * playback sources, episode list, clarity variants and position, and pushes changes to registered
 * OnPlayCallBack listeners. prepare stores the title and source, and getEpisodes loads that
 * source's episodes. prepareEpisode resets the position, restoring a saved one, and announces the
 * episode. play fetches the episode's clarity URLs, and changeClarity and preparePlayer start one
 * on the Exo-backed view. setUpPlayer configures global player factories and attaches listeners
 * whose callbacks update the shared fields, save watch history, skip outros and advance episodes;
 * setExoPlayer must run before preparePlayer or showLoading.
 */
package com.garleria.base.play;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.garleria.base.Constans;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.aar.screening.DLNAPlayer;
import com.garleria.base.aar.screening.listener.DLNAControlCallback;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.config.MovieConfig;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.entity.PlayerBean;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.exoplay.GSYExo2PlayerView;
import com.garleria.base.exoplay.GSYExoHttpDataSourceFactory;
import com.garleria.base.http.HttpService;
import com.garleria.base.manager.CallBack;
import com.garleria.base.manager.HistoryManager;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.utils.SettingConfigsUtils;
import com.garleria.base.utils.URLParser;
import com.garleria.base.widget.dialog.LoadingDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;
import upnp.client.core.model.action.DLNAResponse;

/**
 * 播放代理
 */
public class PlayDelegate {
    public static final String TAG = "PlayDelegate";
    public GSYExo2PlayerView exoPlayer;
    public OrientationUtils orientationUtils;
    /**
     * Media length reported by the player in onPrepared. It is 0 until then and after clear(), and
     * it is the divisor for every percent value computed here.
     */
    public long totalDuration;
    /**
     * Last position pushed by the progress listener, or the saved position prepareEpisode
     * restores. seekTo overwrites it, and changeClarityAndSeekToDuration and updateUserHistory
     * read it.
     */
    public long duration;
    /**
     * Boxed copy of the same position kept alongside duration. It is null until the first progress
     * tick or until prepareEpisode sets it.
     */
    public Long currenPosition;
    /**
     * start() and the PLAYING state write 3, while pause() and the raw state 3 write 4; clear()
     * writes -1. toggle() treats any value other than 3 as not playing.
     */
    public int currentState;
    /**
     * Index into episodesList of the episode in use. -1 means none, and getCurrentEpisodes returns
     * null for it.
     */
    public int currentPos = -1;
    public VideoEntity detail;
    public List<MovieSourceEntity> clarityList;
    /**
     * Index into clarityList. It survives episode changes, so play() reuses it whenever the new
     * list is long enough; -1 (after clear) makes play() pick by name instead.
     */
    public int clarityPos = -1;
    public String currentUrl;
    public float playSpeed = 1;
    public boolean isBarrageEnable = true;
    /**
     * Set by screencastBegin only after listeners are told, and cleared by screencastCancel and
     * clear().
     */
    public boolean isScreencast = false;
    /**
     * Device player set by screencastBegin and nulled by screencastCancel.
     */
    public DLNAPlayer mDLNAPlayer;
    /* 播放源 */
    public List<PlayerBean> movieSourceList;
    /* 当前播放的播放源标识 */
    public int movieSourcePos;
    /**
     * Display text built from the server's total episode count; clear() resets it to an empty
     * string.
     */
    public String episodesCount;
    public Disposable getAllEpisodesDisposable;
    public List<EpisodesEntity> episodesList;
    /**
     * Subscription of the latest clarity request from play(), kept so cancelPlayDisposable can
     * drop a pending response.
     */
    public Disposable playDisposable;
    /**
     * System audio service obtained once in the constructor; every volume read and write here goes
     * to the music stream.
     */
    public final AudioManager mAudioManager;
    public Disposable updateUserHistoryDisposable;
    /**
     * Built by setExoPlayer or showLoading, and dropped by closeLoading whenever a handled player
     * state arrives.
     */
    public LoadingDialog loadingDialog;
    /**
     * Position after which the progress listener stops playback and moves to the next episode.
     * setEndTime recomputes it on each tick.
     */
    public int endTime = 0;
    /**
     * Counts direct starts by preparePlayer. When it reaches playsNumberRestrict, the next start
     * is delayed through clearVideoData, and the handler resets it to 0.
     */
    public int playsNumber = 0;
    public int playsNumberRestrict = 2;
    /**
     * Registered listeners. Nearly every change in this class is announced by looping over this
     * list on the calling thread.
     */
    public List<OnPlayCallBack> onPlayCallBacks;

    /**
     * The listener list is created first, and the saved "barrageEnable" flag (default true) is
     * read back. setUpPlayer runs while exoPlayer is still null, so it only installs the global
     * engine and cache factories, the options and the HTTP hook.
     */
    public PlayDelegate() {
        onPlayCallBacks = new ArrayList<>();
        isBarrageEnable = SPUtils.getInstance().getBoolean("barrageEnable", true);
        mAudioManager = (AudioManager) Utils.getContext().getSystemService(Context.AUDIO_SERVICE);
        setUpPlayer();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so construction waits
     * until then. During construction, setUpPlayer calls getInstance from inside this same
     * initializer and sees PLAY_MANAGER still null; the null check in setUpPlayer covers that.
     */
    public static class INSTANCE {
        public static PlayDelegate PLAY_MANAGER = new PlayDelegate();
    }

    public static PlayDelegate getInstance() {
        return INSTANCE.PLAY_MANAGER;
    }

    public void setOrientationUtils(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    /**
     * Disposing keeps a pending clarity response from reaching play()'s observer. Releasing the
     * orientation listener stops rotation tracking, but the orientationUtils reference itself is
     * kept.
     */
    public void cancelPlayDisposable() {
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Stores the index, tells listeners the list and the choice, then starts the variant's URL
     * through preparePlayer. A null list or an index past the last entry does nothing, and no
     * listener is called.
     */
    public void changeClarity(int clarityPos) {
        LogUtil.e("改变清晰度 changeClarity ：" + clarityPos);
        if (clarityList != null && clarityList.size() - 1 >= clarityPos) {
            this.clarityPos = clarityPos;
            for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                onPlayCallBack.onClarityList(clarityList, clarityPos);
            }
            preparePlayer(clarityList.get(clarityPos).getUrl());
        }
    }

    /**
     * preparePlayer seeks to 1 when it starts, so the seek made afterwards here moves the new
     * variant to duration, the last position the progress listener saw. For example, switching at
     * position 95000 resumes the new URL at 95000.
     */
    public void changeClarityAndSeekToDuration(int clarityPos) {
        LogUtil.e("改变清晰度并寻求持续时间 ：" + clarityPos);
        changeClarity(clarityPos);
        if (exoPlayer != null) {
            exoPlayer.seekTo(duration);
        }
    }

    /**
     * Choosing the source already active returns early without a reload. Otherwise the new
     * source's episodes are fetched with restored true, so getEpisodes ends with
     * prepareEpisode(currentPos, true) and the same episode index loads from the new source. The
     * source name is saved for the analytics events in the state listener.
     */
    public void changeMovieSource(int movieSourcePos) {
        if (movieSourceList != null && movieSourceList.size() - 1 >= movieSourcePos) {
            if (movieSourcePos == this.movieSourcePos) {
                return;
            }
            this.movieSourcePos = movieSourcePos;
            getEpisodes(detail, movieSourceList.get(movieSourcePos),true);
            SPUtils.getInstance().put("movie_soure_entity", movieSourceList.get(movieSourcePos).getName());
        }
    }

    /**
     * Moves to the next source, wrapping to the first. With three sources and movieSourcePos 2,
     * (2+1) % 3 gives 0; with movieSourcePos 0 it gives 1. With no detail or fewer than two
     * sources it does nothing. It goes through prepare with restored false, so no episode is
     * prepared automatically.
     */
    public void changeSourceWhenNoEpisodes() {
        if (detail == null
                || detail.getPlayer() == null
                || detail.getPlayer().isEmpty()
                || detail.getPlayer().size() == 1) {
            return;
        }
        int pos;
        if ((movieSourcePos + 1) >= detail.getPlayer().size()) {
            pos = (movieSourcePos + 1) % detail.getPlayer().size();
        } else {
            pos = movieSourcePos + 1;
        }
        prepare(detail, pos);
    }

    /**
     * Resets the selection and position fields to their empty values, stops the engine, and
     * disposes the pending history save so it is not written after the reset. detail, playSpeed,
     * the listeners and the clarity request subscription are left unchanged.
     */
    public void clear() {
        currentPos = -1;
        totalDuration = 0;
        duration = 0;
        currentState = -1;
        episodesList = null;
        episodesCount = "";
        movieSourceList = null;
        movieSourcePos = -1;
        clarityList = null;
        clarityPos = -1;
        currentUrl = "";
        isScreencast = false;

        if (exoPlayer != null) {
            exoPlayer.getGSYVideoManager().stop();
        }
        MovieConfig.DOUBLE_CLICK = false;
        if (updateUserHistoryDisposable != null && !updateUserHistoryDisposable.isDisposed()) {
            updateUserHistoryDisposable.dispose();
        }
    }

    /**
     * The request runs on io, results arrive on the main thread, and after 30 s without a result
     * it fails with a timeout, delivered on the main thread too.
     */
    public Observable<Root<List<MovieSourceEntity>>> getClarityList(int id, String pid, int ju) {
        // Looks up variants by numeric video id, player code and episode id. Callers subscribe
        // through HttpObserver, whose onSuccess receives the Root wrapper holding both the variant
        // list and a single url.
        return RetrofitManager.getInstance()
                .create(HttpService.class)
                .getIndex(id, pid, ju).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
    }

    public Long getCurrenPosition() {
        return currenPosition;
    }

    public List<MovieSourceEntity> getCurrentClarityList() {
        return clarityList;
    }

    public long getCurrentDuration() {
        return duration;
    }

    /**
     * Returns null when currentPos is -1 or past the end. getEpisodesList substitutes an empty
     * list for null, so the size check never dereferences a null list.
     */
    public EpisodesEntity getCurrentEpisodes() {
        if (!getEpisodesList().isEmpty() && getEpisodesList().size() - 1 >= currentPos) {
            return currentPos < 0 ? null : getEpisodesList().get(currentPos);
        }
        return null;
    }

    public VideoEntity getCurrentMovie() {
        return detail;
    }

    public List<PlayerBean> getCurrentMovieSource() {
        return movieSourceList;
    }

    /**
     * Returns null when no source list is loaded or when movieSourcePos is past its end.
     */
    public PlayerBean getCurrentPlayer() {
        if (movieSourceList == null) {
            return null;
        }
        if (movieSourceList.size() - 1 >= movieSourcePos) {
            return movieSourceList.get(movieSourcePos);
        }
        return null;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Read from the music stream on every call rather than cached, so changes made with the
     * hardware keys are included.
     */
    public int getCurrentVoice() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Returns without calling callBack when no episode list is loaded or pos is beyond it.
     * Otherwise it delegates to the overload that takes an entity.
     */
    public void getDownloadUrl(int pos, int clarityPos, CallBack<String> callBack) {
        if (episodesList == null) {
            return;
        }
        if (episodesList.size() - 1 < pos) {
            return;
        }
        getDownloadUrl(episodesList.get(pos), clarityPos, callBack);
    }

    /**
     * Never returns null. A missing list becomes a new empty list, so additions to that returned
     * list are not kept.
     */
    public List<EpisodesEntity> getEpisodesList() {
        return episodesList == null ? new ArrayList<EpisodesEntity>() : episodesList;
    }

    public int getMaxVoice() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Expects clarityList to be loaded and clarityPos to be within it. Unlike play(), there is no
     * fallback to the response's root URL here.
     */
    public String getPlayAddress() {
        return clarityList.get(clarityPos).getUrl();
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public String getReferer() {
        return "";
    }

    /**
     * The scale mode is GSYVideoType's global show type, shared by every player view, not a field
     * of this class.
     */
    public Integer getScaleMode() {
        return GSYVideoType.getShowType();
    }

    public DLNAPlayer getScreencastPlayer() {
        return mDLNAPlayer;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public boolean isBarrageEnable() {
        return isBarrageEnable;
    }

    public boolean isScreencast() {
        return isScreencast;
    }

    /**
     * DOUBLE_CLICK is set true only here; start, clear, prepareEpisode and play's success path
     * clear it. Listeners receive onLoadingBegin and then status 4, the same pair the raw state 3
     * branch of the state listener sends.
     */
    public void pause() {
        MovieConfig.DOUBLE_CLICK = true;
        if (exoPlayer != null) {
            exoPlayer.getGSYVideoManager().pause();
        }
        currentState = 4;
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onLoadingBegin();
            onPlayCallBack.onPlayStatusChanged(4);
        }
    }

    /**
     * Fetches the clarity variants for episode pos and starts one. A missing list or an
     * out-of-range pos returns before currentPos changes. Otherwise currentPos is set before the
     * request, so it already points at pos while the response is pending. The video id is parsed
     * with Integer.valueOf, so a non-numeric id throws here.
     */
    public void play(int pos) {
        if (episodesList == null) {
            return;
        }

        if (episodesList.size() - 1 < pos) {
            return;
        }

        this.currentPos = pos;

        final EpisodesEntity movieEntity = episodesList.get(pos);
        BurialPointUtil.playDetailsFlowsEvent("load");
        getClarityList(Integer.valueOf(movieEntity.getVideo_id())
                , movieEntity.getPlyer(), movieEntity.getJu_id())
                .subscribe(new HttpObserver<List<MovieSourceEntity>>() {
                    @Override
                    public void onError(int errCode, String error) {
                        super.onError(errCode, error);
                        BurialPointUtil.playDetailsFlowsEvent("fail");
                        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                            onPlayCallBack.onError("url is empty");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so cancelPlayDisposable can stop this response from being handled.
                        playDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<List<MovieSourceEntity>> root) {
                        LogUtil.e("获取配置 onSuccess: " + root.getData().toString());
                        BurialPointUtil.playDetailsFlowsEvent("show");
                        // A running video is stopped and its position zeroed before the new
                        // address is chosen, so the old episode's progress is not carried into the
                        // new one.
                        if (exoPlayer != null &&
                                exoPlayer.getGSYVideoManager() != null && exoPlayer.getGSYVideoManager().isPlaying()) {
                            exoPlayer.getGSYVideoManager().stop();
                            duration = 0;
                            currenPosition = 0L;
                            MovieConfig.DOUBLE_CLICK = false;
                        }
                        clarityList = root.getData();
                        // With no variants, the response's own url is played and listeners get a
                        // null clarity list; clarityPos is left unchanged. If that url is also
                        // empty, listeners get the same "url is empty" message as the error path.
                        if (clarityList == null || clarityList.isEmpty()) {
                            if (!TextUtils.isEmpty(root.getUrl())) {
                                for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                                    onPlayCallBack.onClarityList(null, clarityPos);
                                }
                                preparePlayer(root.getUrl());
                            } else {
                                for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                                    onPlayCallBack.onError("url is empty");
                                }
                            }
                        } else {
                            // Choice order: the index kept from the previous episode if it still
                            // fits, then the first entry named Constans.DEFAULT_CLARITY, then
                            // entry 0. For example, clarityPos 2 with a new two-entry list fails
                            // the range check, so the name search runs; if no name matches,
                            // changeClarity(0) is used.
                            if (clarityPos >= 0 && clarityPos < clarityList.size()) {
                                LogUtil.e("获取配置 11111111: " + clarityPos);
                                changeClarity(clarityPos);
                            } else {
                                for (int i = 0; i < clarityList.size(); i++) {
                                    if (TextUtils.equals(Constans.DEFAULT_CLARITY, clarityList.get(i).getName())) {
                                        LogUtil.e("获取配置 2222222: " + i);
                                        changeClarity(i);
                                        // Leaves onSuccess at once so changeClarity(0) below is
                                        // not also called.
                                        return;
                                    }
                                }
                                LogUtil.e("获取配置 00000:   changeClarity(0) ");
                                changeClarity(0);
                            }
                        }
                    }
                });
    }

    /**
     * Same as prepare with restored false: the episode list loads, but no episode is prepared from
     * it automatically.
     */
    public void prepare(VideoEntity detail, int movieSourcePos) {
        prepare(detail, movieSourcePos, false);
    }

    /**
     * With hasPrepared false, a request for the episode already at currentPos is ignored.
     */
    public void prepareEpisode(int pos) {
        prepareEpisode(pos, false);
    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that first called
     * getInstance. It receives the URL delayed by clearVideoData, stops the engine, resets
     * playsNumber to 0 and calls preparePlayer again. That call now takes the direct path, because
     * 0 differs from playsNumberRestrict.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            LogUtil.e("handler回调 耗时操作：" + msg.obj);
            if (exoPlayer != null) {
                exoPlayer.getGSYVideoManager().stop();
            }
            LogUtil.e("handler回调 执行播放数据：" + msg.obj);
            playsNumber = 0;
            preparePlayer(msg.obj.toString());

            return true;
        }
    });

    /**
     * Starts url on the view; setExoPlayer must have run, since exoPlayer is used here without a
     * null check. With playsNumberRestrict 2, the first two calls start directly (playsNumber goes
     * 0 to 1, then 1 to 2). The third finds 2 == 2 and is handed to clearVideoData; it starts
     * about 2.1 s later with the counter reset, which then counts from 1 again.
     */
    public void preparePlayer(String url) {
        // What getCurrentUrl hands to a TV when casting starts.
        currentUrl = url;
        LogUtil.e("播放的视频地址  限制： playsNumber == " + playsNumber);
        if (playsNumberRestrict == playsNumber) {
            clearVideoData(url);
        } else {
            playsNumber++;
            LogUtil.e("播放的视频地址  后缀名："+URLParser.getHttpUrlNameExtension(url)+" 网址："+url);
            // The extension is taken from the URL's path by URLParser and set on the view before
            // setUp receives the same URL.
            exoPlayer.setOverrideExtension(URLParser.getHttpUrlNameExtension(url));
            // Runs setUpPlayer on every start, so the factories, options and all three view
            // listeners are set again on the current view.
            setUpPlayer();

            List<GSYVideoModel> list = new ArrayList<>();
            GSYVideoModel videoModel = new GSYVideoModel(url, "");
            list.add(videoModel);
            // The playlist holds a single model with an empty title, and index 0 selects it.
            exoPlayer.setUp(list, 0);

            // The start position is set to 1 before startPlayLogic. changeClarityAndSeekToDuration
            // issues its own seek after this method returns.
            exoPlayer.seekTo(1);

            exoPlayer.startPlayLogic();
            exoPlayer.setExoCache(true);

            // Listeners receive onStartPlay and then onLoadingBegin. Loading ends when the state
            // listener reports PLAYING.
            for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                onPlayCallBack.onStartPlay();
                onPlayCallBack.onLoadingBegin();
            }

        }

    }

    public void removePlayCallBack(OnPlayCallBack onPlayCallBack) {
        onPlayCallBacks.remove(onPlayCallBack);
    }

    /**
     * Local playback is paused first, then listeners are told. isScreencast becomes true only
     * after they return, so isScreencast() still reads false inside onScreencastBegin.
     */
    public void screencastBegin(String name, DLNAPlayer player) {
        mDLNAPlayer = player;
        pause();
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onScreencastBegin(name, player);
        }
        isScreencast = true;
    }

    /**
     * Reverses screencastBegin: local playback resumes and listeners are told before the device is
     * asked to stop. All three stop callbacks ignore the result, and the device reference is
     * dropped without waiting for the stop to finish.
     */
    public void screencastCancel() {
        start();
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onScreencastCancel();
        }
        if (mDLNAPlayer != null) {
            mDLNAPlayer.stop(new DLNAControlCallback() {
                @Override
                public void onSuccess(@Nullable DLNAResponse response) {

                }

                @Override
                public void onReceived(@Nullable DLNAResponse response, @Nullable Object... args) {

                }

                @Override
                public void onFailure(@Nullable DLNAResponse response, int statusCode, @Nullable String errorMsg) {

                }
            });
        }
        isScreencast = false;
        mDLNAPlayer = null;
    }

    /**
     * Unlike seekToProgress, this also stores dur in duration, so notifyCurrentStatus and history
     * saves see the new position before the next progress tick.
     */
    public void seekTo(long dur) {
        LogUtil.e("跳转进度播放  seekTo（）   duration == " + dur);
        if (exoPlayer != null) {
            exoPlayer.seekTo(dur);
        }
        duration = dur;
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onSeekToPos(dur);
        }
    }

    /**
     * progress is a percentage of totalDuration. With totalDuration 120000 and progress 25,
     * cDuration is 120000 * 0.25 = 30000. The long cast drops any fraction, and the result is 0
     * while totalDuration is still 0; duration is not updated here.
     */
    public void seekToProgress(long progress) {
        long cDuration = (long) (totalDuration * (progress / 100d));
        LogUtil.e("跳转进度播放  seekToProgress（）   cDuration == " + cDuration);
        if (exoPlayer != null) {
            exoPlayer.seekTo(cDuration);
        }
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onSeekToPos(cDuration);
        }
    }

    /**
     * Saved under the same "barrageEnable" key the constructor reads, so the choice carries over
     * to the next process.
     */
    public void setBarrageEnable(boolean isBarrageEnable) {
        SPUtils.getInstance().put("barrageEnable", isBarrageEnable);
        this.isBarrageEnable = isBarrageEnable;
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onBarrageEnableChanged(this.isBarrageEnable);
        }
    }

    /**
     * Moves the index without loading anything; listeners are told through onPlayEpisodesChanged.
     */
    public void setCurrentPos(int pos) {
        this.currentPos = pos;
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onPlayEpisodesChanged(pos);
        }
    }

    /**
     * Each view that is set gets a new LoadingDialog built on its context, replacing any earlier
     * dialog reference.
     */
    public void setExoPlayer(GSYExo2PlayerView exoPlayer) {
        this.exoPlayer = exoPlayer;
        loadingDialog = new LoadingDialog(exoPlayer.getContext(), "视频准备中...");
    }

    /*调用该类直接对播放器进行UI刷新*/
    public void setOnPlayCallBack(OnPlayCallBack onPlayCallBack) {
        // A listener already present is not added twice, but it still receives the full state
        // replay from notifyCurrentStatus.
        if (!onPlayCallBacks.contains(onPlayCallBack)) {
            onPlayCallBacks.add(onPlayCallBack);
        }
        notifyCurrentStatus(onPlayCallBack);
    }

    /**
     * Stored so notifyCurrentStatus replays it to later listeners. It is applied to the view only
     * when one is set.
     */
    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
        if (exoPlayer != null) {
            exoPlayer.setSpeedPlaying(playSpeed, true);
        }
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onPlaySpeedChanged(playSpeed);
        }
    }

    /**
     * 播放器内核  渲染模式
     */
    public void setScaleMode(int scaleMode) {
        // The show type is global, so setUpPlayer reads it back through getScaleMode and keeps it
        // on the next start. resolveVideoTypeUI applies it to the current view immediately.
        GSYVideoType.setShowType(scaleMode);
        if (exoPlayer != null) {
            exoPlayer.resolveVideoTypeUI();
        }
    }

    /**
     * First installs process-wide settings: the Exo engine, the Exo cache, the scale mode, the
     * player options and the HTTP data source hook. Then, only if a view is set, it sets the view
     * flags and the view's progress, state and event listeners. It is called from the constructor
     * and from every preparePlayer call.
     */
    public void setUpPlayer() {
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXO模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//exo缓存模式

        int scaleModel = 0;
        // getInstance returns null while the singleton is still being constructed, so the first
        // call, from the constructor, falls back to scale mode 0.
        if (PlayDelegate.getInstance() != null &&
                PlayDelegate.getInstance().getScaleMode() != null) {
            scaleModel = PlayDelegate.getInstance().getScaleMode();
        }

        LogUtil.e("视频渲染模式： scaleModel = " + scaleModel);
        GSYVideoType.setShowType(scaleModel);

        // The list is handed to the global GSYVideoManager, so it applies to every player the
        // manager creates. The string values name an accurate-seek option and the protocols
        // allowed when opening media.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(4, "enable-accurate-seek", 1));//是否精准seek
        list.add(new VideoOptionModel(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp,rtmp,rtsp"));
        GSYVideoManager.instance().setOptionModelList(list);

        //更换 http 缓存实现类
        ExoSourceManager.setExoMediaSourceInterceptListener(new ExoMediaSourceInterceptListener() {
            @Override
            public DataSource.Factory getHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                GSYExoHttpDataSourceFactory httpDataSourceFactory = new GSYExoHttpDataSourceFactory(userAgent, listener, connectTimeoutMillis, readTimeoutMillis, true);
                httpDataSourceFactory.setDefaultRequestProperties(mapHeadData);
                return httpDataSourceFactory;
            }

            @Override
            public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                return null;
            }
        });

        // When called from the constructor, exoPlayer is still null, so only the global setup
        // above runs.
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.setIsTouchWiget(true);
        exoPlayer.setRotateViewAuto(false);
        exoPlayer.setLockLand(false);
        exoPlayer.setShowFullAnimation(false);
        exoPlayer.setNeedLockFull(true);
        exoPlayer.setReleaseWhenLossAudio(false);
        // On each tick the position is stored in both currenPosition and duration, and a history
        // save is scheduled. Listeners receive the position as a number, as text from DateUtil,
        // and as a percent of totalDuration.
        exoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                currenPosition = currentPosition;
                PlayDelegate.this.duration = currentPosition;
                updateUserHistory();
                for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                    onPlayCallBack.onCurrentDurationChanged(currentPosition);
                    onPlayCallBack.onCurrentDurationChanged(DateUtil.getTimeForMill(currentPosition));
                    // Example: position 45000 of totalDuration 180000 gives 0.25, so progress is
                    // 25. While totalDuration is 0, the division gives NaN for position 0, which
                    // casts to 0, and Infinity otherwise, which casts to Integer.MAX_VALUE.
                    double durationPercent = (double) currentPosition / (double) totalDuration;
                    onPlayCallBack.onProgressChanged((int) (durationPercent * 100));
                }
                // setEndTime is positive only when the episode has a saved record. Once the
                // position reaches it, the engine stops and the next episode is prepared if one
                // exists; on the last episode playback just stops.
                if (setEndTime() > 0) {
                    if (currentPosition >= endTime) {
                        exoPlayer.getGSYVideoManager().stop();
                        if (currentPos + 1 <= episodesList.size() - 1)
                            prepareEpisode(currentPos + 1);
                    }
                }
            }
        });
        // Maps engine states to currentState values and listener calls. Each handled state first
        // closes the loading dialog, and any state not listed here is ignored.
        exoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtil.e("视频播放状态回调： state = " + state);
                switch (state) {
                    case GSYBaseVideoPlayer.CURRENT_STATE_PLAYING:
                        closeLoading();
                        currentState = 3;
                        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                            onPlayCallBack.onLoadingEnd();
                            onPlayCallBack.onPlayStatusChanged(3);
                        }
                        break;
                    // A raw 3 is a case of its own: Java rejects duplicate case labels, so it
                    // cannot equal CURRENT_STATE_PLAYING. It records the "ok" analytics with the
                    // saved source name and reports status 4, as pause() does.
                    case 3:
                        closeLoading();
                        BurialPointUtil.playDetailsPlayEvent("ok");
                        BurialPointUtil.playPlayEvent(SPUtils.getInstance().getString("movie_soure_entity"), "ok");
                        currentState = 4;
                        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                            onPlayCallBack.onLoadingBegin();
                            onPlayCallBack.onPlayStatusChanged(4);
                        }
                        break;
                    // The next episode is prepared only when auto-next is enabled and another
                    // episode exists. The engine is stopped in either case, after prepareEpisode
                    // returns.
                    case GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE:
                        closeLoading();
                        LogUtil.e("播放状态： 自动播放结束  == " + SPUtils.getInstance().getString("movie_soure_entity"));
                        if ((SettingConfigsUtils.isAutoNext() && episodesList != null) && (currentPos + 1) <= episodesList.size() - 1) {
                            prepareEpisode(currentPos + 1);
                        }
                        exoPlayer.getGSYVideoManager().stop();
                        break;
                    // The engine is stopped, the failure is recorded with the saved source name,
                    // and listeners receive an error message.
                    case GSYBaseVideoPlayer.CURRENT_STATE_ERROR:
                        closeLoading();
                        LogUtil.e("播放失败：   状态： 错误状态  == " + SPUtils.getInstance().getString("movie_soure_entity"));
                        exoPlayer.getGSYVideoManager().stop();
                        BurialPointUtil.playDetailsPlayEvent("error");
                        BurialPointUtil.playPlayEvent(SPUtils.getInstance().getString("movie_soure_entity"), "error");
                        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                            onPlayCallBack.onError("播放错误");
                        }
                        break;
                }
            }
        });
        // Most events here are only logged. onAutoComplete, onClickStartIcon, onPlayError,
        // onPrepared and onStartPrepared also act on them.
        exoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onAutoComplete(String s, Object... objects) {
                LogUtil.e("视频加载 onAutoComplete：  s =" + s);
                exoPlayer.getGSYVideoManager().stop();
            }

            @Override
            public void onClickBlank(String s, Object... objects) {
                LogUtil.e("视频加载 onClickBlank：  s =" + s);
            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {
                LogUtil.e("视频加载 onClickBlankFullscreen：  s =" + s);
            }

            @Override
            public void onClickResume(String s, Object... objects) {
                LogUtil.e("视频加载 onClickResume：  s =" + s);
            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {
                LogUtil.e("视频加载 onClickResumeFullscreen：  s =" + s);
            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {
                LogUtil.e("视频加载 onClickSeekbar：  s =" + s);
            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {
                LogUtil.e("视频加载 onClickSeekbarFullscreen：  s =" + s);
            }

            @Override
            public void onClickStartError(String s, Object... objects) {
                LogUtil.e("视频加载 onClickStartError：  s =" + s);
            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {
                LogUtil.e("视频加载 onClickStartIcon：  s =" + s);
                // The start-icon press is forwarded as onAutoCompletion to the manager's current
                // listener when one exists. After that, every listener gets onLoadingEnd.
                if (exoPlayer.getGSYVideoManager().listener() != null) {
                    exoPlayer.getGSYVideoManager().listener().onAutoCompletion();
                }
                for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                    onPlayCallBack.onLoadingEnd();
                }

            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {
                LogUtil.e("视频加载 onClickStartThumb：  s =" + s);

            }

            @Override
            public void onClickStop(String s, Object... objects) {
                LogUtil.e("视频加载 onClickStop：  s =" + s);

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {
                LogUtil.e("视频加载 onClickStopFullscreen：  s =" + s);
            }

            @Override
            public void onComplete(String s, Object... objects) {
                LogUtil.e("视频加载 onComplete：  s =" + s);

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {
                LogUtil.e("视频加载 onEnterFullscreen：  s =" + s);

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {
                LogUtil.e("视频加载 onEnterSmallWidget：  s =" + s);

            }

            @Override
            public void onPlayError(String s, Object... objects) {
                LogUtil.e("视频加载 onPlayError：  s =" + s + "  objects == " + objects.toString());

                // Only errors from the Exo engine that carry more than three extra arguments are
                // handled here, and the third argument is read as the integer error code. Any
                // other error is only logged by this callback.
                if (objects.length > 3 && objects[2] != null && exoPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                    String errorcode = "****";
                    int errorCode = (int) objects[2];
                    // The switch only turns the code into its PlaybackException constant name for
                    // the log and the listeners. A code not listed keeps its initial text.
                    switch (errorCode) {
                        case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                            errorcode = "ERROR_CODE_REMOTE_ERROR";
                            break;
                        case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                            errorcode = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                            break;
                        case PlaybackException.ERROR_CODE_TIMEOUT:
                            errorcode = "ERROR_CODE_TIMEOUT";
                            break;
                        case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                            errorcode = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                            break;
                        case PlaybackException.ERROR_CODE_UNSPECIFIED:
                            errorcode = "ERROR_CODE_UNSPECIFIED";
                            break;
                        case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                            errorcode = "ERROR_CODE_IO_FILE_NOT_FOUND";
                            break;
                        case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                            errorcode = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                            break;
                        case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                            errorcode = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                            break;
                        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                            errorcode = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                            errorcode = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                            break;
                        case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                            errorcode = "ERROR_CODE_IO_NO_PERMISSION";
                            break;
                        case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                            errorcode = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                            break;
                        case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                            errorcode = "ERROR_CODE_IO_UNSPECIFIED";
                            break;
                        case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                            errorcode = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                            break;
                        case PlaybackException.CUSTOM_ERROR_CODE_BASE:
                            errorcode = "CUSTOM_ERROR_CODE_BASE";
                            break;
                        case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                            errorcode = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                            errorcode = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                            errorcode = "ERROR_CODE_DECODER_INIT_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                            errorcode = "ERROR_CODE_DECODER_QUERY_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_DECODING_FAILED:
                            errorcode = "ERROR_CODE_DECODING_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                            errorcode = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                            break;
                        case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                            errorcode = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                            break;
                        case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                            errorcode = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                            break;
                        case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                            errorcode = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                            break;
                        case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                            errorcode = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                            break;
                        case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                            errorcode = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                            errorcode = "ERROR_CODE_DRM_CONTENT_ERROR";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                            errorcode = "ERROR_CODE_DRM_DEVICE_REVOKED";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                            errorcode = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                            errorcode = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                            errorcode = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                            errorcode = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                            errorcode = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                            errorcode = "ERROR_CODE_DRM_SYSTEM_ERROR";
                            break;
                        case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                            errorcode = "ERROR_CODE_DRM_UNSPECIFIED";
                            break;
                    }
                    LogUtil.e("播放器出错onError: " + errorcode + " errorCode=" + errorCode);
                    Throwable t = new Throwable("播放器出错onError: " + errorcode + " errorCode=" + errorCode);
                    // The error is sent to Bugly as a caught exception, with a scene tag set just
                    // before it, so it is reported without ending the process.
                    CrashReport.setUserSceneTag(Utils.getContext(), 254973);
                    CrashReport.postCatchedException(t);
                    // After reporting, the engine is stopped, and listeners receive the constant
                    // name rather than the raw number.
                    exoPlayer.getGSYVideoManager().stop();
                    for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                        onPlayCallBack.onError(errorcode);
                    }
                }

            }

            @Override
            public void onPrepared(String s, Object... objects) {
                LogUtil.e("视频加载 onPrepared：  s =" + s);
                // totalDuration is set only here and zeroed only by clear, so percent values and
                // outro checks have a real length only after the media is prepared.
                totalDuration = exoPlayer.getGSYVideoManager().getDuration();
                for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                    onPlayCallBack.onTotalDurationChanged(totalDuration);
                    onPlayCallBack.onTotalDurationChanged(DateUtil.getTimeForMill(totalDuration));
                }
            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {
                LogUtil.e("视频加载 onQuitFullscreen：  s =" + s);
            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {
                LogUtil.e("视频加载 onQuitSmallWidget：  s =" + s);

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                LogUtil.e("视频加载 onStartPrepared：  url =" + url);
                // Loading begins when the engine starts preparing and ends when the state listener
                // sees PLAYING.
                for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                    onPlayCallBack.onLoadingBegin();
                }
            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {
                LogUtil.e("视频加载 onTouchScreenSeekLight：  s =" + s);
            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {
                LogUtil.e("视频加载 onTouchScreenSeekPosition：  s =" + s);
            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {
                LogUtil.e("视频加载 onTouchScreenSeekVolume：  s =" + s);
            }
        });
    }

    /**
     * Sets the music stream volume with flags 0, so no system volume panel appears, and tells
     * listeners the value. vol is passed on without checking it against getMaxVoice.
     */
    public void setVoice(int vol) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onVoiceChanged(vol);
        }
    }

    /**
     * Rebuilds the dialog when closeLoading has nulled it, which needs setExoPlayer to have run. A
     * dialog already showing is dismissed and shown again rather than stacked.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(exoPlayer.getContext(), "视频准备中...");
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.showLoading();
    }

    /**
     * Asks for storage permissions on the top activity; RxPermissions emits true only when every
     * requested permission is granted. If granted, the view captures a frame and saves it to the
     * gallery with a toast, and a null bitmap is skipped silently. If denied, a toast is shown and
     * nothing is captured.
     */
    public void snapshot() {
        new RxPermissions(ActivityStackManager.getInstance().getTopActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            exoPlayer.taskShotPic(
                                    new GSYVideoShotListener() {
                                        @Override
                                        public void getBitmap(Bitmap bitmap) {
                                            if (bitmap != null) {
                                                DisplayUtil.saveImageToGallery(ActivityStackManager.getInstance().getTopActivity(), bitmap, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.show("已保存到相册");
                                                    }
                                                });
                                            }
                                        }
                                    }, true);
                        } else {
                            ToastUtils.show("获取权限失败，无法保存");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Resumes the engine and reports status 3, the value toggle() checks for.
     */
    public void start() {
        MovieConfig.DOUBLE_CLICK = false;
        if (exoPlayer != null) {
            exoPlayer.getGSYVideoManager().start();
        }
        currentState = 3;
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onLoadingEnd();
            onPlayCallBack.onPlayStatusChanged(3);
        }
    }

    /**
     * Any state other than 3, including -1 after clear and 4 after pause, leads to start.
     */
    public void toggle() {
        if (currentState != 3) {
            start();
        } else {
            pause();
        }
    }

    /**
     * A plain background thread waits 2100 ms and then posts the URL to handler, so the restart
     * runs on the handler's looper rather than on this thread. An interrupt only cuts the wait
     * short; the message is still sent.
     */
    private void clearVideoData(final String url) {
        LogUtil.e("播放的视频地址 clearVideoData："+url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                LogUtil.e("播放的视频地址 耗时操作："+url);
                try {
                    Thread.sleep(2100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                msg.obj = url;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The reference is dropped after dismissal, so the next showLoading builds a fresh dialog.
     */
    private void closeLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Extends the first page to the server's total count with generated episodes. Example: a page
     * with ju_id 1 to 50 and count 80 gives maxPos 50 and endPos 30, so entries 51 to 80 are added
     * with the title's vod id and the current source's code. It needs detail and a valid
     * movieSourcePos, and it replaces episodesList before telling listeners again.
     */
    private void getAllEpisodes(ListRoot<EpisodesEntity> listRoot) {
        int startPos = 0;
        int maxPos = 0;

        List<EpisodesEntity> allEpisodes = new ArrayList<>();

        List<EpisodesEntity> list = listRoot.getList();
        for (EpisodesEntity episodesEntity : list) {
            // Real entries use their ju_id as display name. The highest ju_id decides where
            // generated numbering continues, even if the page is unsorted.
            episodesEntity.setJuName(String.valueOf(episodesEntity.getJu_id()));
            maxPos = Math.max(maxPos, episodesEntity.getJu_id());
        }
        allEpisodes.addAll(list);

        int endPos = listRoot.getCount() - list.size();
        while (startPos < endPos) {
            EpisodesEntity episodesEntity = new EpisodesEntity();
            int pos = maxPos + 1 + startPos;
            episodesEntity.setJuName(String.valueOf(pos));
            episodesEntity.setJu_id(pos);

            episodesEntity.setVideo_id(String.valueOf(detail.getVod_id()));
            episodesEntity.setPlyer(movieSourceList.get(movieSourcePos).getCode());
            allEpisodes.add(episodesEntity);
            startPos++;
        }

        this.episodesList = allEpisodes;

        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onEpisodesListLoadComplete(episodesList);
        }
    }

    /**
     * The clarity name is read from the current episode's list at clarityPos before the request,
     * so another episode can be matched by name. callBack runs only in onSuccess; there is no
     * onError override here. The subscription is not stored, so cancelPlayDisposable does not stop
     * it.
     */
    public void getDownloadUrl(EpisodesEntity episodesEntity, int clarityPos, CallBack<String> callBack) {
        if (episodesEntity == null) {
            return;
        }
        String name = "";

        if (clarityList != null && clarityList.size() > clarityPos) {

            name = clarityList.get(clarityPos).getName();
        }
        // The episode's own clarity list is fetched; the entry named like the chosen one wins,
        // then the same index, then the root url.
        final String clarityName = name;
        getClarityList(Integer.valueOf(episodesEntity.getVideo_id()), episodesEntity.getPlyer(), episodesEntity.getJu_id())
                .subscribe(new HttpObserver<List<MovieSourceEntity>>() {
                    @Override
                    public void onSuccess(Root<List<MovieSourceEntity>> root) {
                        List<MovieSourceEntity> list = root.getData();
                        String url = root.getUrl();
                        if (list != null && !list.isEmpty()) {
                            // The index fallback is clamped: clarityPos 3 with a two-entry list
                            // picks index 1.
                            url = list.get(Math.min(clarityPos, list.size() - 1)).getUrl();
                            for (MovieSourceEntity entity : list) {
                                if (TextUtils.equals(clarityName, entity.getName())) {
                                    url = entity.getUrl();
                                    break;
                                }
                            }
                        }
                        callBack.onCallBack(url);
                    }
                });
    }

    /**
     * restored decides whether the current episode index is prepared again once the list
     * arrives. Only page 1 with 50 entries is requested; getAllEpisodes pads the rest.
     */
    private void getEpisodes(VideoEntity detail, final PlayerBean movieSourceEntity,boolean restored) {

        // Listeners learn of the new source before its episodes arrive. On success, episodesList
        // becomes the first page, the count text is built and listeners receive the page; if the
        // count exceeds the page size, getAllEpisodes extends the list and announces it again. A
        // failure only records analytics and leaves the old episodesList in place.
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onMovieSourceChanged(movieSourceList, movieSourcePos);
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getAllMoviesPlayersEpisodes(1, 50, detail.getVod_id(), movieSourceEntity.getCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ListRoot<EpisodesEntity>>() {
                    @Override
                    public void onError(int errCode, String error) {
                        super.onError(errCode, error);
                        BurialPointUtil.playDetailsPlayPreEvent("fail");
                    }

                    @Override
                    public void onSuccess(Root<ListRoot<EpisodesEntity>> root) {
                        BurialPointUtil.playDetailsPlayPreEvent("ok");
                        LogUtil.e(TAG, "onSuccess: " + root.getData().toString());
                        episodesList = root.getData().getList();

                        episodesCount = "更新至" + root.getData().getCount() + "集";
                        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                            onPlayCallBack.onEpisodesListPrepared(episodesList, restored);
                            onPlayCallBack.onEpisodesListLoadComplete(episodesList);
                            onPlayCallBack.onEpisodesCountChanged(episodesCount);
                        }


                        if (root.getData().getCount() > episodesList.size()) {
                            getAllEpisodes(root.getData());
                        }

                        // With restored true, the current index is prepared again with hasPrepared
                        // true, which gets past prepareEpisode's same-index check.
                        if (restored){
                            prepareEpisode(currentPos, true);
                        }
                    }
                });
    }

    /**
     * Replays the current state to a single listener, so it can draw itself without waiting for
     * the next event. Durations are skipped while totalDuration is 0, but the progress percent is
     * still sent: 0 / 0 gives NaN, which casts to 0.
     */
    private void notifyCurrentStatus(OnPlayCallBack onPlayCallBack) {
        if (onPlayCallBack == null) {
            return;
        }
        if (totalDuration != 0) {
            onPlayCallBack.onTotalDurationChanged(totalDuration);
            onPlayCallBack.onTotalDurationChanged(DateUtil.getTimeForMill(totalDuration));
        }
        onPlayCallBack.onCurrentDurationChanged(DateUtil.getTimeForMill(duration));
        onPlayCallBack.onCurrentDurationChanged(duration);
        onPlayCallBack.onPlayStatusChanged(currentState);
        if (episodesList != null) {
            onPlayCallBack.onEpisodesListLoadComplete(episodesList);
        }

        onPlayCallBack.onEpisodesCountChanged(episodesCount);

        if (currentPos != -1) {
            onPlayCallBack.onPlayEpisodesChanged(currentPos);
        }

        if (movieSourceList != null) {
            onPlayCallBack.onMovieSourceChanged(movieSourceList, movieSourcePos);
        }

        double durationPercent = (duration / (double) totalDuration);
        onPlayCallBack.onProgressChanged((int) (durationPercent * 100));
        if (clarityList != null) {
            onPlayCallBack.onClarityList(clarityList, clarityPos);
        }

        onPlayCallBack.onPlaySpeedChanged(playSpeed);
        onPlayCallBack.onVoiceChanged(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        onPlayCallBack.onBarrageEnableChanged(isBarrageEnable);
    }

    /**
     * movieSourcePos and detail are stored before validation, so after a rejected call they hold
     * the rejected values while movieSourceList keeps the older list. A null detail, no player
     * list, or a pos past its end sends an error to listeners. Otherwise the source name is saved
     * for analytics and getEpisodes loads that source's episodes.
     */
    public void prepare(VideoEntity detail, final int pos, final boolean restored) {
        movieSourcePos = pos;
        LogUtil.e("获取配置： prepare ==   " + pos);
        //该对象可能为空
        this.detail = detail;
        if (detail == null || detail.getPlayer() == null || detail.getPlayer().size() - 1 < pos) {
            for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                onPlayCallBack.onError("播放组列表为空");
            }
            return;
        }

        movieSourceList = detail.getPlayer();
        PlayerBean movieSourceEntity = movieSourceList.get(pos);

        SPUtils.getInstance().put("movie_soure_entity", movieSourceList.get(pos).getName());
        getEpisodes(detail, movieSourceEntity,restored);
    }

    /**
     * Reads the episode's saved record: a comma-separated string stored under its video id.
     * prepareEpisode uses the first field as the resume point; the second is subtracted here as
     * the outro length. Example: totalDuration 2700000 and a record "600000,90000" give endTime
     * 2700000 - 90000 = 2610000. With no episode or no record it returns 0 and leaves endTime
     * unchanged.
     */
    private int setEndTime() {
        if (getCurrentEpisodes() == null) {
            return 0;
        }
        if (!SPUtils.getInstance().contains(getCurrentEpisodes().getVideo_id())) {
            return 0;
        }
        String[] historyString = SPUtils.getInstance().getString(getCurrentEpisodes().getVideo_id()).split(",");
        int outro = Integer.parseInt(historyString[1]);
        // The result is cut to int. It goes negative when totalDuration is still 0 (for example 0
        // - 90000 = -90000), and the caller's > 0 check then skips the outro.
        endTime = (int) (totalDuration - outro);
        LogUtil.e(" 获取片尾时间  duration == " + duration + " totalDuration == " + totalDuration + " setEndTime: " + outro);
        return endTime;
    }

    /**
     * Listeners receive the episode and the loading state, and then setCurrentPos announces the
     * index that prepareEpisode already set.
     */
    private void setEdpisodesPrepared(final EpisodesEntity episodesEntity) {
        for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
            onPlayCallBack.onEpisodePrepared(episodesEntity);
            onPlayCallBack.onLoadingBegin();
        }
        setCurrentPos(currentPos);
    }

    /**
     * Resets the position for episode pos and announces it. It does not fetch an address;
     * play(pos) does that. The same index is skipped unless hasPrepared is true. showLoading runs
     * first, so the dialog is shown even on the early returns below.
     */
    public void prepareEpisode(final int pos, boolean hasPrepared) {
        if (pos == currentPos && !hasPrepared){
            return;
        }
        showLoading();
        LogUtil.e("视频准备阶段： prepareEpisode:  pos = " + pos + " isAutoPlay = " + hasPrepared);

        if (exoPlayer != null && exoPlayer.getGSYVideoManager() != null && exoPlayer.getGSYVideoManager().isPlaying()) {
            exoPlayer.getGSYVideoManager().stop();
        }
        duration = 0;
        currenPosition = 0L;
        MovieConfig.DOUBLE_CLICK = false;

        // 读取已保存的播放进度，仅在下标有效时
        if (episodesList != null && (episodesList.size() - 1) >= pos
                && SPUtils.getInstance().contains(episodesList.get(pos).getVideo_id())) {
            // Example: a saved record "600000,90000" sets both duration and currenPosition to
            // 600000 before the episode starts.
            String[] historyString = SPUtils.getInstance().getString("" + episodesList.get(pos).getVideo_id()).split(",");
            duration = Long.parseLong(historyString[0]);
            currenPosition = Long.parseLong(historyString[0]);
        }

        if (episodesList == null) {
            return;
        }

        // An index past the end sends onEpisodePrepared(null) and leaves currentPos unchanged.
        if ((episodesList.size() - 1) < pos) {
            for (OnPlayCallBack onPlayCallBack : onPlayCallBacks) {
                onPlayCallBack.onEpisodePrepared(null);
            }
            return;
        }
        // The engine is stopped here without the isPlaying check used above, so exoPlayer must
        // already be set.
        exoPlayer.getGSYVideoManager().stop();
        currentPos = pos;
        final EpisodesEntity episodesEntity = episodesList.get(pos);

        // A null entry or ju_id -1 ends here, after currentPos has already moved to pos.
        if (episodesEntity == null || -1 == episodesEntity.getJu_id()) {
            return;
        }
        setEdpisodesPrepared(episodesEntity);
    }

    /**
     * Called on every progress tick, it returns whenever no episode is current, logged in or not.
     * Otherwise it records the position, the time remaining (totalDuration 3000000 and duration
     * 1200000 give 1800000) and the title details. The record is added 2000 ms later on RxJava's
     * default timer scheduler. Each call overwrites updateUserHistoryDisposable, so clear()
     * disposes only the latest pending save.
     */
    private void updateUserHistory() {
        // 保存和更新用户观看历史
        if (!UserManager.get().isLogin() && getCurrentEpisodes() == null) {
            return;
        }

        if (getCurrentEpisodes() == null) {
            return;
        }

        final HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setEnd_time(duration);
        historyEntity.setRelease_time(totalDuration - duration);
        historyEntity.setPlayer(getCurrentEpisodes().getPlyer());
        historyEntity.setDrama(getCurrentEpisodes().getDrama());
        historyEntity.setVod_remarks(detail.getVod_remarks());
        historyEntity.setVod_id(detail.getVod_id());
        historyEntity.setName(detail.getVod_name());
        historyEntity.setPic(detail.getVod_pic());
        historyEntity.setActor(detail.getVod_actor());
        historyEntity.setVod_class(detail.getVod_class());

        historyEntity.setKeepHistoryTime(System.currentTimeMillis());

        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        updateUserHistoryDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        HistoryManager.addHistory(historyEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
