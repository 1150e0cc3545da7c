/*
 * Builds a full video-player control overlay: it inflates its layout, binds the child views, and
 * turns events from a PlayDelegate into UI updates through one SimplePlayCallBack, while clicks,
 * seeks and double taps go back to that delegate. Two comment layers run side by side: a
 * BarrageView, and a DanmakuView fed with JSON lists from the "scrolling" LiveEventBus channel.
 * The control bar shows on touch and hides itself 3 seconds later unless a panel in
 * rlControlContainer is open. The constructor must run before setPlayDelegate, and setPlayDelegate
 * before any click, seek or destroy, because those paths dereference playDelegate.
 */
package com.garleria.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garleria.base.Constans;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.config.MovieConfig;
import com.garleria.base.entity.BarrageColorEntity;
import com.garleria.base.entity.BarrageEntity;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.event.PlayEvent;
import com.garleria.base.event.ShareEvent;
import com.garleria.base.exoplay.GSYExo2PlayerView;
import com.garleria.base.manager.CallBack;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.utils.DanMuUtil;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.widget.barrage.BarrageView;
import com.garleria.base.widget.dialog.SendBarrageDialog;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;

public class HDPlayer extends RelativeLayout {

    @BindView(R.id.plat_control_clarity)
    public PlayControlClarityView  platControlClarity;
    @BindView(R.id.plat_control_episodes)
    public PlayControlEpisodesView platControlEpisodes;
    @BindView(R.id.plat_control_more)
    public PlayControlMoreView  platControlMore;
    @BindView(R.id.barrage_view)
    public BarrageView          barrageView;
    @BindView(R.id.iv_danmu)
    public ImageView            ivDanmu;
    @BindView(R.id.iv_tv)
    public ImageView            ivTv;
    @BindView(R.id.iv_xiaochuang)
    public ImageView            ivXiaochuang;
    @BindView(R.id.plat_barrage_setting)
    public PlayBarrageSettingView platBarrageSetting;
    @BindView(R.id.tv_multiple)
    public TextView     tvMultiple;
    @BindView(R.id.tv_clarity)
    public TextView     tvClarity;
    @BindView(R.id.tv_barrage)
    public TextView     tvBarrage;
    @BindView(R.id.tv_time)
    public TextView     tvTime;
    @BindView(R.id.img_stop)
    public ImageView    imageStop;
    @BindView(R.id.tv_hd_current)
    public TextView     current;
    @BindView(R.id.tv_hd_total)
    public TextView     total;
    @BindView(R.id.bottom_progressbar)
    public ProgressBar  bottomProgressbar;
    @BindView(R.id.lin_layout_hd_loading)
    public LinearLayoutCompat loading;

    @BindView(R.id.layout_bottom)
    public LinearLayout   layoutBottom;
    @BindView(R.id.layout_top)
    public LinearLayout   layoutTop;
    @BindView(R.id.start)
    public ImageView      start;
    @BindView(R.id.process)
    public TextView       process;
    @BindView(R.id.speed)
    public TextView       speed;
    @BindView(R.id.start_full)
    public ImageView      startFull;
    @BindView(R.id.seek_hd_progress)
    public SeekBar        seekBar;
    @BindView(R.id.img_hd_fullscreen)
    public ImageView      fullscreen;
    @BindView(R.id.lin_screen)
    public ImageView      shu_layout;
    @BindView(R.id.rl_controll)
    public RelativeLayout rlControll;

    @BindView(R.id.detail_player)
    public GSYExo2PlayerView gsyExo2PlayerView;

    /**
     * Static, so every HDPlayer reads the context most recently built by setDanmakuView in any
     * instance. Each rebuild replaces it with a fresh DanmakuContext rather than changing the old
     * one.
     */
    public static DanmakuContext danmakuContext;
    @BindView(R.id.danmuku_view)
    public DanmakuView       danmakuView;

    @BindView(R.id.iv_screen_shot)
    public ImageView           iv_screen_shot;
    @BindView(R.id.plat_error)
    public PlayErrorView       platError;
    @BindView(R.id.rl_control_container)
    public RelativeLayout      rlControlContainer;
    @BindView(R.id.plat_multiple)
    public PlayMultipleView    platMultiple;
    @BindView(R.id.title)
    public TextView            title;
    @BindView(R.id.ll_horizontal_1)
    public LinearLayout        llHorizontal1;
    @BindView(R.id.ll_horizontal_2)
    public LinearLayoutCompat  llHorizontal2;
    @BindView(R.id.ll_1)
    public LinearLayoutCompat  ll_1;
    @BindView(R.id.ll_2)
    public LinearLayoutCompat  ll_2;
    @BindView(R.id.iv_danmu_setting)
    public ImageView           iv_danmu_setting;
    @BindView(R.id.plat_permission)
    public PlayPermissionView  platPermission;
    @BindView(R.id.plat_tv)
    public PlayTVView          platTv;
    @BindView(R.id.iv_share)
    public ImageView           iv_share;
    @BindView(R.id.tv_xuanji)
    public TextView            tv_xuanji;
    @BindView(R.id.tv_xuanji_shu)
    public TextView            tv_xuanji_shu;
    @BindView(R.id.plat_tv_place_holder)
    public PlayTVPlaceHolderView platTvPlaceHolder;
    @BindView(R.id.plat_source)
    public PlaySourceView          platSource;
    @BindView(R.id.plat_lock)
    public PlayLockView            platLock;
    @BindView(R.id.play_control_view)
    public PlayControlView         playControlView;
    @BindView(R.id.hd_layout)
    public RelativeLayout          hdLayout;
    @BindView(R.id.tv_title)
    public TextView                tvTitle;
    @BindView(R.id.back)
    public ImageView               back;
    @BindView(R.id.back2)
    public ImageView               back2;

    /**
     * Built once in bindPlayer during construction, so it exists before setPlayDelegate registers
     * it and before destroy removes it.
     */
    public SimplePlayCallBack onPlayCallBack;
    public Observer<Object>   scrollingObservable;
    public PlayDelegate       playDelegate;
    /**
     * Pending auto-hide timer from dispaerControll; disposed before each new timer so at most one
     * is live from here.
     */
    public Disposable         subscribe;
    /**
     * Set only by setOrientation; dispaerControll reads it to decide whether the lock button shows
     * and hides with the controls.
     */
    public boolean            isHorizontal;
    /**
     * Handed to SendBarrageDialog when the barrage input is opened.
     */
    public List<BarrageColorEntity> colors = new ArrayList<>();
    public Runnable onClickSmallWindowListener;
    public BaseDanmakuParser  parser;
    /**
     * Screen mode for the fullscreen, portrait-switch and back handlers in onClick, starting at 1.
     * Example: 1, then tap lin_screen gives 0, back gives 3, and back again calls onBackPressed; a
     * fullscreen tap gives 2.
     */
    public int                type = 1;

    public HDPlayer(Context context) {
        this(context, null);
    }

    public HDPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation, view binding and all listener wiring happen here, so every bound field is
        // non-null once a constructor returns.
        initView();
    }

    private void bindPlayer() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The player's own updates arrive through
                // onProgressChanged below with fromUser false, so they do not send the position
                // back into the delegate.
                if (fromUser) {
                    playDelegate.seekToProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        onPlayCallBack = new SimplePlayCallBack() {

            @Override
            public void onLoadingEnd() {
                loading.setVisibility(GONE);
            }

            @Override
            public void onStartPlay() {
                super.onStartPlay();
                back2.setVisibility(GONE);
            }

            @Override
            public void onCurrentDurationChanged(String duration) {
                current.setText(duration);
            }

            public void onTotalDurationChanged(String duration) {
                total.setText(duration);
            }

            // Same name as the String overload above but takes a long; it hides the loading
            // indicator and leaves the total text alone.
            public void onTotalDurationChanged(long duration) {
                loading.setVisibility(GONE);
            }

            @Override
            public void onLoadingProgress(int cacheProgress, float speedProgress) {
                // The cache percentage always shows once progress arrives; the speed text shows
                // only when it is non-zero and is cleared otherwise.
                process.setText(cacheProgress + "%");
                process.setVisibility(VISIBLE);
                speed.setText(speedProgress != 0 ? String.valueOf(speedProgress) : "");
                speed.setVisibility(speedProgress != 0 ? VISIBLE : GONE);
            }

            @Override
            public void onProgressChanged(int progress) {
                seekBar.setProgress(progress);
            }

            @Override
            public void onLoadingBegin() {
                loading.setVisibility(VISIBLE);
                // MovieConfig.DOUBLE_CLICK picks which of the two loading hint rows shows; the
                // other is hidden so exactly one is visible.
                if (MovieConfig.DOUBLE_CLICK) {
                    ll_1.setVisibility(VISIBLE);
                    ll_2.setVisibility(GONE);
                } else {
                    ll_2.setVisibility(VISIBLE);
                    ll_1.setVisibility(GONE);
                }
                //释放弹幕
                danmakuView.pause();
                // Each new load tears the danmaku view down and rebuilds it. setDanmakuView must
                // run before prepare so prepare gets the new parser and context, not the released
                // ones.
                danmakuView.release();
                danmakuView.clearDanmakusOnScreen();
                danmakuView.clear();
                setDanmakuView();
                danmakuView.prepare(parser, danmakuContext);
                danmakuView.resume();
                barrageView.restartAllBarrage();
            }

            @Override
            public void onClarityList(List<MovieSourceEntity> clarityList, int selectedClarityPosition) {
                // Null or empty hides the clarity label. Otherwise selectedClarityPosition must be
                // a valid index into clarityList, or get throws.
                if (clarityList == null || clarityList.isEmpty()) {
                    tvClarity.setVisibility(GONE);
                } else {
                    tvClarity.setVisibility(VISIBLE);
                    tvClarity.setText(clarityList.get(selectedClarityPosition).getName());
                }
            }

            @Override
            public void onPlaySpeedChanged(float speed) {
                LogUtil.e("快进倍数：" + speed);
                // Exactly 1 shows the default label; any other speed shows the value with an X,
                // e.g. 1.5 shows "1.5X".
                if (speed == 1)
                    tvMultiple.setText("倍数");
                else
                    tvMultiple.setText(speed + "X");

                // The user's barrage speed setting, scrolled faster at a higher playback speed.
                float rate = DanMuUtil.INSTANCE.getScrollSpeed(SPUtils.getInstance().getInt(Constans.KEY_BARRAGE_SPEED, 2)) / speed;
                // Only pushed to the context when the value changes, so repeated callbacks at the
                // same speed leave it alone. Example: at 2x the factor is half of what the stored
                // setting gives at 1x.
                if (rate != danmakuContext.scrollSpeedFactor) {
                    danmakuContext.setScrollSpeedFactor(rate);
                }
            }

            @Override
            public void onPlayStatusChanged(int playStatus) {
                // Status 3 is the only one that marks playback running: the buttons show as
                // unpaused and a paused danmaku layer resumes. Statuses 0-2 and 4-7 mark it paused
                // and pause the layer. Any other value changes nothing.
                switch (playStatus) {
                    case 3:
                        setPlayStatus(false);
                        // resume is called only on a prepared view that is actually paused; a view
                        // that was never prepared is left alone.
                        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
                            danmakuView.resume();
                        }
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        setPlayStatus(true);
                        if (danmakuView != null && danmakuView.isPrepared()) {
                            danmakuView.pause();
                        }
                        break;
                }
            }

            @Override
            public void onBarrageEnableChanged(boolean enable) {
                // The danmaku icon's selected state is the source of truth for the toggle in
                // onClick, which asks the delegate for the inverse of it.
                ivDanmu.setSelected(enable);
                tvBarrage.setVisibility(enable ? VISIBLE : INVISIBLE);
                barrageView.setBarrageEnable(enable);
                if (enable) {
                    danmakuView.show();
                } else {
                    danmakuView.hide();
                }
            }

            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> episodeList){
                // Guards a null current movie here, while onEpisodePrepared reads the movie name
                // without this check.
                if (playDelegate.getCurrentMovie() != null) {
                    title.setText(playDelegate.getCurrentMovie().getVod_name());
                }
            }

            @Override
            public void onEpisodePrepared(EpisodesEntity episodes) {
                if (episodes != null) {
                    // Both titles get the movie name, two spaces, then the episode's drama text.
                    title.setText(playDelegate.getCurrentMovie().getVod_name() + "  " + episodes.getDrama());
                    tvTitle.setText(playDelegate.getCurrentMovie().getVod_name() + "  " + episodes.getDrama());
                }
            }
        };
    }

    /**
     * Shows or hides the control bar, back button and (in landscape) the lock. With isClick true
     * and the bar already visible it hides at once; otherwise it shows and schedules a hide.
     */
    private void dispaerControll(boolean isClick) {
        //显示后延时隐藏
        if (subscribe != null && !subscribe.isDisposed()) {
            // Cancels the previous hide timer, so repeated touches restart the 3-second countdown
            // instead of stacking several timers.
            subscribe.dispose();
        }

        // isClick comes from taps and touches, so a tap on visible controls toggles them off.
        // Calls with false, from the lock and the timer, always show.
        if (rlControll.getVisibility() == VISIBLE && isClick) {
            rlControll.setVisibility(GONE);
            back2.setVisibility(GONE);
            platLock.setVisibility(GONE);
            return;
        }

        if (isHorizontal) {
            platLock.setVisibility(VISIBLE);
        }
        rlControll.setVisibility(VISIBLE);
        back2.setVisibility(VISIBLE);

        subscribe = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // While any child of rlControlContainer is visible, hiding is put off: the
                        // method calls itself with false, which keeps the bar shown and starts a
                        // new 3-second timer.
                        for (int i = 0; i < rlControlContainer.getChildCount(); i++) {
                            if (rlControlContainer.getChildAt(i).getVisibility() == VISIBLE) {
                                dispaerControll(false);
                                return;
                            }
                        }
                        rlControll.setVisibility(GONE);
                        back2.setVisibility(GONE);
                        if (isHorizontal) {
                            platLock.setVisibility(GONE);
                        }
                    }
                });
    }

    private void initView() {
        // ButterKnife.bind needs the inflated children, and bindPlayer and the listeners below use
        // the bound fields, so this order is required.
        View.inflate(getContext(), R.layout.layout_hd_player, this);
        ButterKnife.bind(this);

        bindPlayer();

        // Glide loads the stop drawable into imageStop through Glide's own request pipeline rather
        // than a plain setImageResource.
        Glide.with(imageStop.getContext()).load(R.drawable.icon_stop_detail).into(imageStop);

        platBarrageSetting.setOnBarrageSettingChanged(new PlayBarrageSettingView.OnBarrageSettingChanged() {
            @Override
            public void onAlphaChanged(float barrageAlpha) {
                // Each setting change goes to both layers: BarrageView directly, and DanmakuView
                // through the shared context plus postInvalidate.
                barrageView.setBarrageAlpha(barrageAlpha);
                LogUtil.e("设置透明度："+barrageAlpha);
                danmakuContext.setDanmakuTransparency(barrageAlpha);
                danmakuView.postInvalidate();
            }

            @Override
            public void onDisplayChanged(int display) {
                barrageView.setDisplayPlace(display);
                LogUtil.e("显示区域大小："+display);
                // Line count comes from the view's measured height and the chosen display size;
                // the two-argument getMaximumLines is used only here.
                setDanMuMaximumLines(DanMuUtil.INSTANCE.getMaximumLines(danmakuView.getMeasuredHeight(), display));
            }

            @Override
            public void onTextSizeChanged(int textSize) {
                barrageView.setTextSizeSp(textSize);
            }

            @Override
            public void onSpeedChanged(int speed) {
                barrageView.setDuration(speed);
                LogUtil.e("设置弹幕滚动速度："+speed);
                danmakuContext.setScrollSpeedFactor(DanMuUtil.INSTANCE.getScrollSpeed(speed));
                danmakuView.postInvalidate();
            }
        });

        platControlMore.setOnShowSourceClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                platSource.setVisibility(VISIBLE);
            }
        });

        playControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispaerControll(true);
            }
        });

        // Double taps toggle playback through the delegate, while single taps on the same view
        // toggle the controls.
        playControlView.setOnDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("屏幕双击事件");
                playDelegate.toggle();
            }
        });

        platLock.setOnLockCallBack(new CallBack<Boolean>() {
            @Override
            public void onCallBack(Boolean data) {
                // Unlocking shows the controls with the usual auto-hide; locking hides them and
                // the back button right away.
                if (!data) {
                    dispaerControll(false);
                } else {
                    rlControll.setVisibility(GONE);
                    back2.setVisibility(GONE);
                }
            }
        });

        platTvPlaceHolder.setOnButtonClickListener(new PlayTVPlaceHolderView.OnButtonClickListener() {
            @Override
            public void onClickClarity() {
                platControlClarity.setVisibility(VISIBLE);
            }

            @Override
            public void onClickNext() {
                playNext();
            }

            @Override
            public void onClickXuanji() {
                platControlEpisodes.setVisibility(VISIBLE);
                platControlEpisodes.skipSpecifiedPosition();
            }
        });

        //获取时间并显示
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpTransformer<>((LifecycleProvider) HDPlayer.this.getContext()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvTime.setText(DateUtil.getCurrentTime());
                    }
                });

        //弹幕
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Rendering starts only after preparation, and the line limit is set then because
                // the measured height is known at that point.
                danmakuView.start();
                setDanMuMaximumLines(DanMuUtil.INSTANCE.getMaximumLines(danmakuView.getMeasuredHeight()));
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {
            }
        });
        // Same build-then-prepare order as in onLoadingBegin; parser and danmakuContext are null
        // until setDanmakuView runs.
        setDanmakuView();
        danmakuView.prepare(parser, danmakuContext);

        scrollingObservable = new Observer<Object>() {
            @Override
            public void onChanged(Object entity) {
                //通过gson转成集合
                Type type = new TypeToken<List<BarrageEntity>>() {
                }.getType();
                // The event payload is turned into text with toString and parsed as a JSON array
                // of BarrageEntity; a payload that is not such JSON makes Gson throw here.
                List<BarrageEntity> providerList = new Gson().fromJson(entity.toString(), type);
                for (int i = 0; i < providerList.size(); i++) {
                    // Indices 0 to 80 are added, so one event adds at most 81 items and drops the
                    // rest.
                    if (i > 80) return;
                    //初始化弹幕
                    BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                    danmaku.padding = 5;
                    danmaku.priority = 0;
                    danmaku.textSize = DisplayUtil.dip2px(getContext(), 14);
                    danmaku.text = providerList.get(i).getContent();
                    // Each item's time is the view's current time plus 100 times its index plus
                    // its ju_time times 100. Example: index 2 with ju_time 1.5 gives current + 200
                    // + 150 = current + 350.
                    danmaku.setTime(danmakuView.getCurrentTime() + 100 * i + (long)(providerList.get(i).getJu_time()*100));
                    //处理颜色
                    try {
                        // A colour string that Color.parseColor rejects, or a missing one, falls
                        // back to white instead of dropping the item.
                        danmaku.textColor = Color.parseColor(providerList.get(i).getTxt_color());
                    } catch (Exception e) {
                        danmaku.textColor = Color.WHITE;
                    }
                    danmakuView.addDanmaku(danmaku);
                }
            }
        };
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // destroy removes it.
        LiveEventBus.get("scrolling").observeForever(scrollingObservable);
    }

    //播放下一集
    private void playNext() {
        // Only an exact match with the list size counts as "last". Example: 10 episodes with
        // current 9 gives 10, so a toast shows and nothing is prepared.
        int nextPos = playDelegate.getCurrentPos() + 1;
        if (nextPos == playDelegate.getEpisodesList().size()) {
            ToastUtils.show("当前为最后一集");
            return;
        }
        playDelegate.prepareEpisode(nextPos);
    }

    /**
     * Replaces the limit for right-to-left scrolling items only, then redraws so the new limit
     * applies at once.
     */
    private void setDanMuMaximumLines(int display) {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, display);
        danmakuContext.setMaximumLines(maxLinesPair);
        danmakuView.postInvalidate();
    }

    private void setDanmakuView() {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        // Line limit, scroll speed and transparency come from saved preferences, defaulting to 3,
        // 2 and 1f, so a rebuilt context keeps the user's settings.
        int display = SPUtils.getInstance().getInt(Constans.KEY_BARRAGE_DISPLAY, 3);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, display);// 滚动弹幕最大显示行数
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);//滚动
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3);//描边
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(DanMuUtil.INSTANCE.getScrollSpeed(SPUtils.getInstance().getInt(Constans.KEY_BARRAGE_SPEED, 2)));
        //设置适当的缩放倍数
        danmakuContext.setScaleTextSize(1.2f);
        danmakuContext.setMaximumLines(maxLinesPair);
        danmakuContext.setDanmakuTransparency(SPUtils.getInstance().getFloat(Constans.KEY_BARRAGE_ALPHA, 1f));
        // Overlap prevention is turned on for scrolling and fixed-top items.
        danmakuContext.preventOverlapping(overlappingEnablePair);

        // The parser returns an empty collection, so the view starts empty and items come only
        // through addDanmaku.
        parser = new BaseDanmakuParser() {
            @Override
            public IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    public void destroy() {
        //回收监听
        playDelegate.removePlayCallBack(onPlayCallBack);
        platControlEpisodes.destroy();
        platControlMore.destroy();
        platControlClarity.destroy();
        platMultiple.destroy();
        platPermission.destroy();
        platError.destroy();
        barrageView.destroy();
        platTv.destroy();
        platTvPlaceHolder.destroy();
        platSource.destroy();
        // 释放弹幕控件
        if (danmakuView != null) {
            danmakuView.release();
            // danmakuView and gsyExo2PlayerView are nulled after release; the null checks on
            // danmakuView elsewhere in this class cover the time after that.
            danmakuView = null;
        }
        LogUtil.e("destroy()  重置播放器");
        gsyExo2PlayerView.release();
        gsyExo2PlayerView.setVideoAllCallBack(null);
        gsyExo2PlayerView = null;

        // Removes the exact observer instance registered in initView; without this the
        // forever-observer would keep this view reachable.
        LiveEventBus.get("scrolling").removeObserver(scrollingObservable);
        // A pending hide of the controls would otherwise keep rescheduling itself.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_hd_fullscreen) {
            type = 2;
            //切换至全屏
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Sets the scale mode again to its current value through the singleton, not the field
            // playDelegate.
            PlayDelegate.getInstance().setScaleMode(PlayDelegate.getInstance().getScaleMode());
            // Uses the measured width before rotation, while the portrait and back paths use the
            // height.
            setDanMuMaximumLines(DanMuUtil.INSTANCE.getMaximumLines(danmakuView.getMeasuredWidth()));
        } else if (id == R.id.lin_screen) {
            //切换至竖屏
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
              // lin_screen alternates between type 1 and type 0, posting SetView on the way to 0
              // and SetDefaultView on the way back, with the portrait episode label shown only in
              // type 0.
              if(type == 1)
              {
                  EventBus.getDefault().post(new PlayEvent.SetView());
                  type = 0;
                  tv_xuanji_shu.setVisibility(VISIBLE);
              }else {
                  tv_xuanji_shu.setVisibility(GONE);
                  EventBus.getDefault().post(new PlayEvent.SetDefaultView());
                  type = 1;
              }
             setDanMuMaximumLines(DanMuUtil.INSTANCE.getMaximumLines(danmakuView.getMeasuredHeight()));
        } else if (id == R.id.back2 || id == R.id.back) {
              //返回键
            if(type == 0)
            {
                EventBus.getDefault().post(new PlayEvent.SetDefaultView());
                type = 3;
                setDanMuMaximumLines(DanMuUtil.INSTANCE.getMaximumLines(danmakuView.getMeasuredHeight()));
            }else if(type == 1||type == 2||type == 3)
                {
                     ((Activity)getContext()).onBackPressed();
                }
        } else if (id == R.id.tv_xuanji_shu || id == R.id.tv_xuanji) {
            platControlEpisodes.setVisibility(VISIBLE);
            platControlEpisodes.skipSpecifiedPosition();
        } else if (id == R.id.tv_clarity) {
            platControlClarity.setVisibility(VISIBLE);
        } else if (id == R.id.iv_more) {
            platControlMore.setVisibility(VISIBLE);
        } else if (id == R.id.iv_danmu_setting) {
            platBarrageSetting.setVisibility(VISIBLE);
        } else if (id == R.id.tv_multiple) {
            platMultiple.setVisibility(VISIBLE);
        } else if (id == R.id.tv_barrage) {
            //判断是否登录，未登录去登录，已登录再显示
            if (UserManager.get().isLoginIfNotToLoginActivity()) {
                SendBarrageDialog sendBarrageDialog = new SendBarrageDialog((Activity) getContext(), colors);
                // Asks for a new layout pass when the dialog closes.
                sendBarrageDialog.setOnDismissListener(this::requestLayoutOnDismiss);
                sendBarrageDialog.show();
            }
        } else if (id == R.id.iv_danmu) {
            playDelegate.setBarrageEnable(!ivDanmu.isSelected());
        } else if (id == R.id.iv_tv) {
            platTv.setVisibility(VISIBLE);
        } else if (id == R.id.start || id == R.id.start_full) {
            LogUtil.e("是否暂停： playDelegate.getCurrentState() == " + playDelegate.getCurrentState());
            // State 3 is treated as playing here, the same code that marks playback running in
            // onPlayStatusChanged, so anything else starts playback and resumes the danmaku layer.
            if (playDelegate.getCurrentState() != 3) {
                playDelegate.start();
                if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
                    danmakuView.resume();
                }
            } else {
                playDelegate.pause();
                if (danmakuView != null && danmakuView.isPrepared()) {
                    danmakuView.pause();
                }
            }
        } else if (id == R.id.iv_share) {
            //判断是否登录
            if (UserManager.get().isLoginIfNotToLoginActivity()) {
                EventBus.getDefault().post(new ShareEvent());
            }
        } else if (id == R.id.iv_next || id == R.id.iv_next2) {
            playNext();
        } else if (id == R.id.iv_screen_shot) {
            //截屏
            playDelegate.snapshot();
        } else if (id == R.id.iv_xiaochuang) {
            // Nothing happens when no small-window listener has been set.
            if (onClickSmallWindowListener != null) {
                onClickSmallWindowListener.run();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches this view toggles the controls, and the event still goes to the
        // RelativeLayout handler.
        dispaerControll(true);
        return super.onTouchEvent(event);
    }

    public void send(BarrageEntity barrageEntity) {
        // Only BarrageView gets the item; the DanmakuView layer is fed only from the "scrolling"
        // channel.
        barrageView.send(barrageEntity);
    }

    private void requestLayoutOnDismiss(DialogInterface dialog) {
        requestLayout();
    }

    public void setOrientation(boolean isHorizontal, int orientation) {
        this.isHorizontal = isHorizontal;
        // Landscape shows the horizontal rows, lock, screenshot and clock, and hides the inline
        // start button, small-window button and second back button; portrait does the reverse.
        llHorizontal1.setVisibility(isHorizontal ? VISIBLE : GONE);
        llHorizontal2.setVisibility(isHorizontal ? VISIBLE : GONE);
        start.setVisibility(isHorizontal ? GONE : VISIBLE);
        platLock.setVisibility(isHorizontal ? VISIBLE : GONE);
        // orientation picks the two screen buttons: 1 shows only fullscreen, 2 both, 0 only
        // lin_screen, 3 neither. Any other value leaves both as they were.
        switch (orientation) {
            case 1:
                fullscreen.setVisibility(VISIBLE);
                shu_layout.setVisibility(GONE);
                break;
            case 2:
                fullscreen.setVisibility(VISIBLE);
                shu_layout.setVisibility(VISIBLE);
                break;

            case 0:
                shu_layout.setVisibility(VISIBLE);
                fullscreen.setVisibility(GONE);
                break;
            case 3:
                fullscreen.setVisibility(GONE);
                shu_layout.setVisibility(GONE);
                break;
        }
        iv_screen_shot.setVisibility(isHorizontal ? VISIBLE : GONE);
        tvTime.setVisibility(isHorizontal ? VISIBLE : GONE);
        ivXiaochuang.setVisibility(isHorizontal ? GONE : VISIBLE);
        barrageView.setOrientation(isHorizontal);
        platTvPlaceHolder.setOrientation(isHorizontal);
        back2.setVisibility(isHorizontal ? GONE : VISIBLE);
    }

    public void setPlayDelegate(PlayDelegate playDelegate) {
        // setUpPlayer runs before the delegate is stored and the callback is registered, so
        // callbacks can reach this view only after the player is set up.
        playDelegate.setUpPlayer();
        this.playDelegate = playDelegate;
        playDelegate.setOnPlayCallBack(onPlayCallBack);
        playControlView.setPlayDelegate(playDelegate);
    }

    public void setPlayLocal(boolean isLocal) {
        // Only true hides the online features; false leaves every visibility unchanged. The flag
        // still goes to the more-panel in both cases.
        if (isLocal) {
            ivDanmu.setVisibility(GONE);
            iv_danmu_setting.setVisibility(GONE);
            tvBarrage.setVisibility(GONE);
            tvClarity.setVisibility(GONE);
            tv_xuanji.setVisibility(GONE);

            ivTv.setVisibility(GONE);
            ivXiaochuang.setVisibility(GONE);
            iv_share.setVisibility(GONE);
            title.setVisibility(VISIBLE);

            fullscreen.setVisibility(GONE);
            shu_layout.setVisibility(GONE);
            back2.setVisibility(GONE);
        }
        platControlMore.setPlayLocal(isLocal);
    }

    public void setPlayStatus(boolean paused) {
        // The selected state drives the look of both start buttons; true marks playback paused.
        start.setSelected(paused);
        startFull.setSelected(paused);
    }

    public void settitle(String titles) {
        this.title.setText(titles);
    }

    public void setOnClickSmallWindowListener(Runnable runnable) {
        this.onClickSmallWindowListener = runnable;
    }

    public void setRotateView(int rotate) {
        // Rotates only the inner hd_layout by the given degrees, not this view.
        hdLayout.setRotation(rotate);
    }
}
