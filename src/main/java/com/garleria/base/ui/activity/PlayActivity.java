/*
 * Hosts the video detail screen: it resolves which title, episode, source and resume position to
 * play, then hands the loaded details to the shared PlayDelegate singleton, which reports back
 * through a SimplePlayCallBack. Launch extras are read in initViews, and loadData either reuses a
 * VideoEntity passed in the intent or fetches details by movies_id. The result then feeds four
 * fragments hosted in a ViewSwitcher and starts preparation of the chosen player source.
 * Orientation sensor readings, configuration changes and EventBus events switch the player between
 * portrait and immersive landscape layouts. Danmaku (barrage) comments go either to the app's own
 * server or to a third-party service chosen by remote config. Lifecycle methods pause, resume or
 * clear the delegate, except while a floating small window keeps playback alive.
 */
package com.garleria.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garleria.base.ADManager;
import com.garleria.base.R;
import com.garleria.base.R2;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.FastBlurUtils;
import com.garleria.base.aar.base.utils.MD5;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.config.MovieConfig;
import com.garleria.base.entity.BarrageEntity;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.entity.PlayerBean;
import com.garleria.base.entity.SwitchEntity;
import com.garleria.base.entity.ThreeSendBarrage;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.event.BarrageEvent;
import com.garleria.base.event.DownloadEvent;
import com.garleria.base.event.LoginEvent;
import com.garleria.base.event.PianTouEvent;
import com.garleria.base.event.PlayEvent;
import com.garleria.base.exoplay.GSYConfig;
import com.garleria.base.http.HttpService;

import com.garleria.base.manager.HistoryManager;
import com.garleria.base.manager.WindowViewManager;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.ui.fragmet.CacheEpisodeFragment;
import com.garleria.base.ui.fragmet.ChooseEpisodeFragment;
import com.garleria.base.ui.fragmet.IntroduceFragment;
import com.garleria.base.ui.fragmet.PlayDetailFragment;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.HttpUtils;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.HDPlayer;
import com.garleria.base.widget.dialog.CommentsDialog;
import com.garleria.library.SwitcherHelper;
import com.garleria.library.ViewSwitcher;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlayActivity extends BaseActivity {
    @BindView(R2.id.hd_player)
    public HDPlayer hdPlayer;
    @BindView(R2.id.vs_play)
    public ViewSwitcher vsPlay;
    @BindView(R2.id.iv_video)
    public ImageView ivVideo;
    @BindView(R2.id.rl_placeholder)
    public RelativeLayout rlPlaceholder;
    @BindView(R2.id.iv_video_bg)
    public ImageView ivVideoBg;
    public SwitcherHelper switcherHelper;
    public PlayDetailFragment playFragment;
    public IntroduceFragment introduceFragment;
    public ChooseEpisodeFragment chooseEpisodeFragment;
    public CacheEpisodeFragment cacheEpisodeFragment;
    /**
     * Captured once in initViews while the screen is portrait; onConfigurationChanged reuses it as
     * the player height in landscape, where the short side becomes the height.
     */
    public int screenWidth;
    /**
     * Selects the portrait player height in onConfigurationChanged: 1 fills the parent, any other
     * value gives 213dp.
     */
    public int lin_type = 0;
    public int movies_id;
    public String episodes_num;
    /**
     * Episode index from Utils.getVideoIndex, refreshed in every normal onResume; used only when
     * no explicit episode is requested and the episode list was not restored.
     */
    public int history_index = 0;
    public String TAG = "PlayActivity";
    public SimplePlayCallBack onPlayCallBack;
    public boolean isFinish = false;
    /**
     * True while the last configuration change was landscape; setHdPlayerView uses it to decide
     * whether sensor readings flip between the two landscapes or force portrait.
     */
    public boolean isHen = false;
    public Long seekStart = 0L;
    public OrientationEventListener orientationEventListener;
    /**
     * Kept so onDestroy can cancel a detail request still in flight.
     */
    public Disposable loadDisposable;
    /**
     * Resume position handed to the delegate; onTotalDurationChanged seeks to it once and then
     * zeroes it, so the seek happens only for the first duration report after a load.
     */
    public long watch_time;
    public String playerCode;
    public VideoEntity mVideoEntity;
    /**
     * Looks up the play history for this title and, when an entry exists, forwards its player
     * code, episode and end time to the full start overload so playback resumes. With no break in
     * the loop, the last matching entry wins.
     */
    public static void start(Context context, int movies_id) {
        HistoryEntity historyEntity = null;
        List<HistoryEntity> mHistoryArrayList = HistoryManager.getHistory();
        for (HistoryEntity entry : mHistoryArrayList) {
            if (entry.getVod_id() == movies_id) {
                LogUtil.e("跳转播放：" + entry.toString());
                historyEntity = entry;
            }
        }
        if (historyEntity == null) {
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("movies_id", movies_id);
            context.startActivity(intent);
        } else {
            PlayActivity.start(context, historyEntity.getPlayer(), movies_id, historyEntity.getDrama(), historyEntity.getEnd_time());
        }

    }

    public static void start(Context context, VideoEntity videoEntity) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("video", videoEntity);
        context.startActivity(intent);
    }
    /**
     * Builds the intent whose extras initViews and onNewIntent read back under the same keys;
     * episodes_num is matched against EpisodesEntity.getDrama() once the episode list is ready.
     */
    public static void start(Context context, String playerCode, int movies_id, String episodes_num, long watch_time) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("movies_id", movies_id);
        intent.putExtra("episodes_num", episodes_num);
        intent.putExtra("watch_time", watch_time);
        intent.putExtra("movies_players_id", playerCode);
        context.startActivity(intent);

    }
    @Override
    public int getResId() {
        return R.layout.activity_play;
    }

    /**
     * Binds this screen's player view to the PlayDelegate singleton before anything else so
     * callbacks and seeks reach this player, then reads the launch extras and builds the
     * fragments. The callback is registered last.
     */
    @Override
    public void initViews() {
        showStatusBar();
        hideActionBar();
        setStatusBarBackgroundColor(Color.BLACK);
        restoreStatusBarMode();

        PlayDelegate.getInstance().setExoPlayer(hdPlayer.gsyExo2PlayerView);
        PlayDelegate.getInstance().setOrientationUtils(new OrientationUtils(this, hdPlayer.gsyExo2PlayerView));
        hdPlayer.setPlayDelegate(PlayDelegate.getInstance());
        // A pending seek stored in GSYConfig is applied once and reset to 0, so a later launch
        // does not repeat it.
        if (GSYConfig.INSTANCE.getSeekStart() > 1) {
            hdPlayer.gsyExo2PlayerView.setSeekOnStart(GSYConfig.INSTANCE.getSeekStart());
            GSYConfig.INSTANCE.setSeekStart(0);
        }

        screenWidth = DisplayUtil.getScreenWidth(this);

        movies_id = getIntent().getIntExtra("movies_id", 0);
        episodes_num = getIntent().getStringExtra("episodes_num");
        watch_time = getIntent().getLongExtra("watch_time", 0);
        playerCode = getIntent().getStringExtra("movies_players_id");

        // Must run after watch_time is read from the intent, because it only fills watch_time from
        // stored history when the intent gave no positive value.
        setStrTime();

        LogUtil.e(TAG, "playerCode:" + playerCode);

        switcherHelper = vsPlay.getSwitcherHelper();
        // Fragments are added in a fixed order, giving indexes 0 detail, 1 introduce, 2 choose
        // episode and 3 cache; showFragmentByIndex(3) in downloadEvent and showAt(0) in
        // onBackPressed rely on this order.
        playFragment = PlayDetailFragment.newInstance();
        switcherHelper.addView(playFragment, getSupportFragmentManager());

        introduceFragment = IntroduceFragment.newInstance();
        switcherHelper.addView(introduceFragment, getSupportFragmentManager()).setMode(2);

        chooseEpisodeFragment = ChooseEpisodeFragment.newInstance();
        switcherHelper.addView(chooseEpisodeFragment, getSupportFragmentManager()).setMode(2);

        cacheEpisodeFragment = CacheEpisodeFragment.newInstance();
        switcherHelper.addView(cacheEpisodeFragment, getSupportFragmentManager()).setMode(2);

        onPlayCallBack = new SimplePlayCallBack() {

            // Clearing episodes_num after the first episode change stops the two list callbacks
            // below from jumping back to the requested episode on later loads.
            @Override
            public void onPlayEpisodesChanged(int currentIndex) {
                if (!TextUtils.isEmpty(episodes_num)) {
                    episodes_num = null;
                }
            }

            @Override
            public void onStartPlay() {
            }

            @Override
            public void onPlayStatusChanged(int status) {
                Log.e(TAG, "onPlayStatusChanged: ++++++++++++state=" + status);
                switch (status) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // The ad shows at most once per DOUBLE_CLICK arming: it needs a current
                        // position above 10, the DOUBLE_CLICK flag set and insert ads enabled, and
                        // the flag is cleared immediately.
                        if (PlayDelegate.getInstance().getCurrenPosition() != null && PlayDelegate.getInstance().getCurrenPosition() > 10 && MovieConfig.DOUBLE_CLICK && ADUtils.isVideoInsertAd()) {
                            MovieConfig.DOUBLE_CLICK = false;
                            SPUtils.getInstance().put("cp_ad", 1);
                            ADManager.getInstance().showInteractionAd(PlayActivity.this);
                        }
                        break;
                    case 3:
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                }
            }

            @Override
            public void onTotalDurationChanged(long totalDuration) {
//                totalDuration == 视频总时长
                if (watch_time > 0) {
                    LogUtil.e("onTotalDurationChanged: ++++++++++历史播放时长 ：" + watch_time);
                    PlayDelegate.getInstance().seekTo(watch_time);
                    watch_time = 0;
                }
            }

            // Picks the first episode to prepare: an explicit episodes_num wins (for example "3"
            // matching the drama of item 2 prepares index 2), otherwise a restored list is left
            // alone. Failing both, history_index is used when it lies in 1 to size-1; index 0 is
            // used otherwise, so 0 or an out-of-range history both start at the first episode.
            @Override
            public void onEpisodesListPrepared(List<EpisodesEntity> episodes, boolean restored) {
                LogUtil.e(TAG, "onPlayEpisodesPrepared episodes_num=" + episodes_num + " ");
                if (!TextUtils.isEmpty(episodes_num)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        if (TextUtils.equals(episodes.get(i).getDrama(), episodes_num)) {
                            PlayDelegate.getInstance().prepareEpisode(i);
                            break;
                        }
                    }
                } else if (!restored) {
                    if (history_index > 0 && history_index < PlayDelegate.getInstance().getEpisodesList().size()) {
                        PlayDelegate.getInstance().prepareEpisode(history_index);
                    } else {
                        PlayDelegate.getInstance().prepareEpisode(0);
                    }
                }
            }

            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> episodes) {
                if (!TextUtils.isEmpty(episodes_num)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        if (TextUtils.equals(episodes.get(i).getDrama(), episodes_num)) {
                            PlayDelegate.getInstance().prepareEpisode(i);
                            break;
                        }
                    }
                }
            }
        };
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);

        hdPlayer.setOnClickSmallWindowListener(this::switchToSmallWindow);
        initOrientationListener();

    }

    @Override
    public void loadData() {
        String yk_site_status = "1";
        SwitchEntity switchEntity = SystemConfigUtils.getSwitchEntity();
        if (switchEntity == null || switchEntity.isYk_site_status()) {
            yk_site_status = "1";
        } else {
            yk_site_status = "0";
        }
        switch (yk_site_status) {
            case "0":
                if (!UserManager.get().isLogin()) {
                    Constants.ADD_TYPE = false;
                    startNext(LoginActivity.class);
                } else {
                    Constants.ADD_TYPE = true;
                }

                break;
            case "1":

                break;
        }

        // An intent-supplied VideoEntity is rendered after the switcher has laid out, via post,
        // and skips the network request entirely.
        VideoEntity video = (VideoEntity) getIntent().getSerializableExtra("video");
        if (video != null){
            vsPlay.post(()-> {
                setUpViewsFromExtra(video);
            });
            return;
        }

        // Without a positive id there is nothing to fetch, so the screen stays in its current
        // state.
        if (movies_id <= 0) {
            return;
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getMoviesDetails(movies_id)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::showContentForRoot)
                .compose(new HttpTransformer(this))
                .subscribe(new HttpObserver<VideoEntity>(this) {
                    @Override
                    public void onSuccess(Root<VideoEntity> root) {
                        if (root != null) {
                            VideoEntity video = root.getData();

                            setUpViewsWithData(video, false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showError();
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                        loadDisposable = s;
                    }
                });
    }

    private Root showContentForRoot(Root root) throws Exception {
        showContent();
        return root;
    }

    /**
     * 跳转指定页面
     */
    public void showFragmentByIndex(int position) {
        switcherHelper.showAt(position);
    }

    @Override
    public void onBackPressed() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (switcherHelper.getCurrentIndex() != 0) {
            switcherHelper.showAt(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        PlayDelegate.getInstance().cancelPlayDisposable();
        if (!WindowViewManager.getInstance().isShow()) {
            PlayDelegate.getInstance().clear();
        }
        hdPlayer.destroy();
        orientationEventListener.disable();
    }

    @Override
    public void onPause() {
        super.onPause();
        hdPlayer.gsyExo2PlayerView.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        SwitchEntity switchEntity = SystemConfigUtils.getSwitchEntity();
        if (!UserManager.get().isLogin() && switchEntity != null && !switchEntity.isYk_site_status()) {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (GSYConfig.INSTANCE.isRestartVideoPlay()) {
            PlayDelegate.getInstance().setExoPlayer(hdPlayer.gsyExo2PlayerView);
            PlayDelegate.getInstance().setOrientationUtils(new OrientationUtils(this, hdPlayer.gsyExo2PlayerView));
            hdPlayer.setPlayDelegate(PlayDelegate.getInstance());
            List<MovieSourceEntity> clarityList = PlayDelegate.getInstance().getCurrentClarityList();
            if (clarityList == null || clarityList.isEmpty()) {
                EventBus.getDefault().post(new PlayEvent.Refresh());
            } else {
                if (PlayDelegate.getInstance().getEpisodesList().isEmpty()) {
                    PlayDelegate.getInstance().changeSourceWhenNoEpisodes();
                } else {
                    PlayDelegate.getInstance().play(PlayDelegate.getInstance().getCurrentPos());
                }
            }
            GSYConfig.INSTANCE.setRestartVideoPlay(false);

        } else {
            // When the Constants.IS_CONNECT preference is true, the delegate is not started here;
            // the view's own resume still runs.
            if (SPUtils.getInstance().getBoolean(Constants.IS_CONNECT)) {

            } else {
                PlayDelegate.getInstance().start();

            }
            history_index = Utils.getVideoIndex(movies_id + "");
            hdPlayer.gsyExo2PlayerView.onVideoResume();
        }

    }

    private void setUpViewsFromExtra(VideoEntity video) {
        setUpViewsWithData(video, true);
        //Prevent new intent from reading old values
        getIntent().putExtra("video", (Serializable) null);
    }

    /**
     * Shows the blurred cover and rounded poster, then pushes the details into three fragments
     * once each has finished initialising. Only server-loaded data, when fromExtra is false,
     * resets the delegate and prepares a source.
     */
    private void setUpViewsWithData(VideoEntity video, boolean fromExtra) {
        mVideoEntity = video;
        //静态模糊图显示
        if(video.getVod_pic().contains("http") || video.getVod_pic().contains("https")){
            Glide.with(this).asBitmap().load(video.getVod_pic()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivVideoBg.setImageBitmap(FastBlurUtils.startBlurBackground(resource));
                }
            });
        }else {
            Glide.with(this).asBitmap().load(Constants.DEFAULT_URL+video.getVod_pic()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivVideoBg.setImageBitmap(FastBlurUtils.startBlurBackground(resource));
                }
            });
        }
        GlideUtils.showImageViewToRound(this, R.drawable.img_movie_placeholder, video.getVod_pic(), ivVideo, 4);
        //可以直接调用更新UI的方法
        playFragment.doOnInitFinish(() -> updatePlayFragment(video));
        //可以直接调用更新UI的方法
        introduceFragment.doOnInitFinish(() -> updateIntroduceFragment(video));
        //可以直接调用更新UI的方法
        cacheEpisodeFragment.doOnInitFinish(() -> updateCacheEpisodeFragment(video));
        //服务器渲染数据
        if (!fromExtra) {
            PlayDelegate.getInstance().clear();
            List<PlayerBean> players = video.getPlayer();
            if (players != null) {
                for (int i = 0; i < players.size(); i++) {
                    PlayerBean playSource = players.get(i);
                    // The source whose code equals the launch playerCode is prepared and the
                    // method returns; a null playerCode never matches.
                    if (playSource.getCode().equals(playerCode)) {
                        PlayDelegate.getInstance().prepare(video, i);
                        return;
                    }
                }
            }

            //防止播放源丢失
            PlayDelegate.getInstance().prepare(video, 0);
        }
    }

    private void updatePlayFragment(VideoEntity video) {
        playFragment.onMovieDetailsChanged(video);
    }

    private void updateIntroduceFragment(VideoEntity video) {
        introduceFragment.onMovieDetailsChanged(video);
    }

    private void updateCacheEpisodeFragment(VideoEntity video) {
        cacheEpisodeFragment.onMovieDetailsChanged(video);
    }

    /**
     * History is stored in SPUtils under the movie id as a comma-separated string whose first
     * field is the position, so a stored "1234,..." gives watch_time 1234. The stored value is
     * used only when the intent supplied no positive watch_time.
     */
    private void setStrTime() {
//        判断是否在播放历史记录中
        if (!SPUtils.getInstance().contains(movies_id + "")) {
            return;
        }
        if (watch_time <= 0) {
            watch_time = Integer.parseInt(SPUtils.getInstance().getString(movies_id + "").split(",")[0]);
        }
    }

    private void onCommentBack(String comment) {
        sendBarrage(comment);
    }

    /**
     * The current episode is looked up inside a try, so an empty list or an out-of-range current
     * position leaves it null and nothing is sent.
     */
    private void sendBarrage(String content) {
        EpisodesEntity mEpisodesEntity = null;
        try {
            mEpisodesEntity = PlayDelegate.getInstance().getEpisodesList().get(PlayDelegate.getInstance().getCurrentPos());
            LogUtil.e("发送弹幕12：" + mEpisodesEntity.toString());
        } catch (Exception e) {
        }
        if (mEpisodesEntity == null) {
            return;
        }

        // The Sf_status config flag routes the comment to the third-party danmaku service instead
        // of the app server.
        if (SystemConfigUtils.getSwitchEntity() != null && SystemConfigUtils.getSwitchEntity().isSf_status()) {
            sendThreeBarrage(mEpisodesEntity.getUr(), content);
        } else {
            RetrofitManager.getInstance()
                    .create(HttpService.class)
                    .sendBarrage(mEpisodesEntity.getVideo_id(), mEpisodesEntity.getJu_id(), content, PlayDelegate.getInstance().getCurrentDuration() / 1000)
                    .compose(new HttpTransformer(this))
                    .subscribe(new HttpObserver<String>(this) {
                        @Override
                        public void onSuccess(Root<String> root) {
                            // Only after the server accepts it is the comment drawn locally,
                            // tagged with the current user id.
                            BarrageEntity barrageEntity = new BarrageEntity(content);
                            barrageEntity.setUser_id(UserManager.get().getUserId());
                            hdPlayer.send(barrageEntity);
                            hdPlayer.requestLayout();
                        }
                    });
        }
    }

    /**
     * Opens the comment dialog; its result goes through onCommentBack into the same sending path
     * as BarrageEvent.Send.
     */
    public void sendBarrage() {
        CommentsDialog commentsDialog = new CommentsDialog(this, true);
        commentsDialog.setOnCommentBack(this::onCommentBack);
        commentsDialog.show();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadEvent(DownloadEvent event) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpTransformer(this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showFragmentByIndex(3);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendBarrage(BarrageEvent.Send event) {
        sendBarrage(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setView(PlayEvent.SetView set) {
        // Type 0 makes the player fill the parent in portrait.
        applyPortraitLayout(0);
    }

    /**
     * 视频旋转监听
     */
    private void initOrientationListener() {
        // Sensor angles from 81 to 180 degrees map to 180 and angles from 271 to 360 map to 0.
        // Other angles, including the unknown reading of -1, are ignored; for example 300 calls
        // setHdPlayerView(0).
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                Log.w(TAG, "setHdPlayerView:------------- " + orientation);
                if (orientation > 80 && orientation <= 180) {
                    setHdPlayerView(180);
                }
                if (orientation > 270 && orientation <= 360) {
                    setHdPlayerView(0);
                }
            }
        };
        orientationEventListener.enable();
    }

    /**
     * 视频旋转
     */
    private void setHdPlayerView(int orientation) {
        // In landscape, 0 requests normal landscape and 180 reverse landscape, keeping immersive
        // mode. In portrait, any mapped reading resets the view rotation and re-requests portrait,
        // so the sensor never moves the screen out of portrait by itself.
        if (isHen) {
            if (orientation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            hdPlayer.setRotateView(0);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStrTime(PianTouEvent.SeTTime time) {
        // Moves playback to the time carried by the event.
        PlayDelegate.getInstance().seekTo(time.str_time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDefaultView(PlayEvent.SetDefaultView set) {
        // Type 1 gives the fixed 213dp portrait player height.
        applyPortraitLayout(1);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = this.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            findViewById(com.garleria.base.R.id.rl_container).setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hdPlayer.getLayoutParams().height = screenWidth;
            hdPlayer.requestLayout();
            hdPlayer.setOrientation(true, 3);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            hideStatusBar();
            isHen = true;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            //取消全屏设置
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams = hdPlayer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            layoutParams.height = lin_type == 1 ?
                    ViewGroup.LayoutParams.MATCH_PARENT :
                    DisplayUtil.dip2px(this, 213);

            //竖屏模式
            hdPlayer.requestLayout();
            showStatusBar();
            hdPlayer.setOrientation(false, lin_type == 1 ? 0 : 2);
            isHen = false;
        }
    }

    /**
     * Applies the same portrait window reset as onConfigurationChanged, but takes the height rule
     * from the caller instead of lin_type: 0 fills the parent, anything else gives 213dp.
     */
    private void applyPortraitLayout(int type) {
        //取消全屏设置
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        ViewGroup.LayoutParams layoutParams = hdPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        layoutParams.height = type == 0 ?
                ViewGroup.LayoutParams.MATCH_PARENT :
                DisplayUtil.dip2px(this, 213);

        //竖屏模式
        hdPlayer.requestLayout();
        showStatusBar();
        hdPlayer.setOrientation(false, type == 0 ? 0 : 2);
        isHen = false;

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadData reads a "video" extra from getIntent().
        setIntent(intent);
        // All four launch fields are overwritten, including null and 0 for missing extras, so
        // nothing carries over from the previous title before loadData runs.
        movies_id = intent.getIntExtra("movies_id", 0);
        episodes_num = intent.getStringExtra("episodes_num");
        watch_time = intent.getLongExtra("watch_time", 0);
        playerCode = intent.getStringExtra("movies_players_id");
        LogUtil.e("播放也：onNewIntent  playerCode == " + playerCode);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(LoginEvent.UserInfoChanged event) {
        if (UserManager.get().isLogin()) {
            loadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback keeps running in the background only while the small window is showing.
        if (!WindowViewManager.getInstance().isShow()) {
            PlayDelegate.getInstance().pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PlayEvent.Refresh event) {
        // The current position is saved into watch_time so onTotalDurationChanged seeks back to it
        // after the reload.
        watch_time = PlayDelegate.getInstance().getCurrentDuration();
        loadData();
    }

    /**
     * The comment is shown locally right away, as a one-item JSON array posted on the "scrolling"
     * LiveEventBus channel, before any network check. The service base URL (sfdm_url) must be
     * non-empty and pass HttpUtils.isURL2, and the endpoint path (sfdm_url_url) must be non-empty,
     * or the send is skipped. A one-off Retrofit client is built for that base URL, and the outer
     * try logs any exception.
     */
    private void sendThreeBarrage(String video_url,String content) {
        try{
            BarrageEntity barrageEntity = new BarrageEntity();
            barrageEntity.setContent(content);
            barrageEntity.setTxt_color("#FF0000");
            barrageEntity.setJu_time(1f);

            ArrayList<BarrageEntity> arrayList = new ArrayList<>();
            arrayList.add(barrageEntity);

            LiveEventBus.get("scrolling").post(new Gson().toJson(arrayList));

        SwitchEntity switchEntity = SystemConfigUtils.getSwitchEntity();
        LogUtil.e("发送弹幕：" + switchEntity.toString());
        if(switchEntity==null) return;
        if(switchEntity.getSfdm_url()==null || switchEntity.getSfdm_url().isEmpty()){
            LogUtil.e("域名验证失败");
            return;
        }else if(!HttpUtils.isURL2(switchEntity.getSfdm_url())){
            LogUtil.e("域名验证失败");
            return;
        }
        if(switchEntity.getSfdm_url_url()==null || switchEntity.getSfdm_url_url().isEmpty()){
            LogUtil.e("地址验证失败");
            return;
        }
            LogUtil.e("发送弹幕： url == " + switchEntity.getSfdm_url() + " sfdmUrlId == "+ video_url+" --- video_url == "+ content);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(httpClient.build());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.baseUrl(switchEntity.getSfdm_url());
            HttpService httpService = builder.build().create(HttpService.class);

        // The episode's play URL is hashed with MD5 to identify the video to the third-party
        // service.
        String md5 = MD5.md5Java(video_url);
        LogUtil.e("发送弹幕 MD5:" + md5);
            ThreeSendBarrage threeSendBarrage = new ThreeSendBarrage(md5, "BBJ弹幕库", 1.2f, content, "#FFFFFF", "right", "25.5px");

        Call<ResponseBody> sendCall = httpService.sendThreeBarrage(switchEntity.getSfdm_url_url(), threeSendBarrage);
        // The response body is only logged; the comment is already on screen whatever the outcome.
        sendCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String string = null;
                try {
                    string = response.body().string();
                    LogUtil.e("发送 三方弹幕  回调的数据："+string);
                } catch (Exception e) {
                    LogUtil.e("sendThreeBarrage 获取第三方弹幕失败 catch: " + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("sendThreeBarrage 获取第三方弹幕失败onFailure: " + t.getMessage());
            }
        });
        }catch (Exception e){
            LogUtil.e("sendThreeBarrage 发送第三方弹幕失败: " + e.getMessage());

        }
    }

    /**
     * When the floating window opens, this activity finishes. The window's close action relaunches
     * the screen over the top activity by movies_id, so the history lookup in start resumes the
     * saved episode and position.
     */
    private void switchToSmallWindow() {
        boolean isShow = WindowViewManager.getInstance().showSmallWindow(this, new Runnable() {
            @Override
            public void run() {
                start(ActivityStackManager.getInstance().getTopActivity(), movies_id);
                LogUtil.e("关闭悬浮窗，启动播放页 ---------- ");
            }
        });
        if (isShow) {
            LogUtil.e("开启悬浮窗，关闭播放页");
            finish();
        }
    }
}
