/*
 * Full-screen gate shown before an episode plays, which decides whether playback starts at once,
 * after a reward ad, or after a non-wifi confirmation. When the shared PlayDelegate reports a
 * prepared episode, the callback either plays straight away or shows the overlay with the poster
 * and runs checkPermission. checkPermission plays for a logged-in VIP, and otherwise asks the
 * server whether an ad is needed, revealing the ad controls when it is. Clicks on those controls
 * lead to showAD, whose ad callbacks share the isOnReward flag to decide what the later dismissal
 * does. Every route to playback goes through play, which applies the wifi check.
 */
package com.garleria.base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garleria.base.ADManager;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.NetUtils;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.manager.CallBack;
import com.garleria.base.minterface.ADCallBack;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.utils.SettingConfigsUtils;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.dialog.ChooseShareDialog;
import com.garleria.base.widget.dialog.ShareInviteDialog;

public class PlayPermissionView extends LinearLayoutCompat {
    public static final String TAG = "PlayPermissionView";
    @BindView(R.id.ll_container)
    public RelativeLayout llContainer;
    @BindView(R.id.ll_control)
    public LinearLayoutCompat llControl;

    public SimplePlayCallBack onPlayCallBack;

    /**
     * Set to true by onReward or onError so that the later onAdDismiss treats the close as
     * handled; reset to false each time showAD starts a new ad.
     */
    public boolean isOnReward=false;

    public PlayPermissionView(@NonNull Context context) {
        this(context, null);
    }

    public PlayPermissionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPermissionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating in the constructor registers the play callback with the singleton delegate for
        // every instance, so destroy must be called to remove it.
        initViews();
    }

    @OnClick
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_play_ad) {
            checkPermission();
        } else if (id == R.id.tv_watch_ad) {
            showAD();
        } else if (id == R.id.tv_tuiguang) {
            // Stops without showing the share dialog when the login check returns false.
            if (!UserManager.get().isLoginIfNotToLoginActivity()){
                return;
            }

            // Requires an Activity context, and the nested callback requires a BaseActivity, or
            // the casts throw ClassCastException.
            ChooseShareDialog dialog=new ChooseShareDialog((Activity) getContext());
            dialog.setCallBack(new CallBack() {
                @Override
                public void onCallBack(Object o) {
                    new ShareInviteDialog((BaseActivity) getContext()).show();
                }
            });
            dialog.show();
        }
    }

    private void checkPermission() {
        // A logged-in VIP skips both the ad and the server check.
        if (UserManager.get().isLogin() && ((UserInfoEntity) UserManager.get().getUserInfo()).isVip()) {
            play();
        } else {
            // Runs asynchronously and needs a BaseActivity context for the transformer; it plays
            // when the server says no ad is needed, when reward ads are switched off, or when no
            // reward ad id is set, and otherwise shows the ad controls and waits for a click.
            UserManager.get().isNoNeedAD().compose(new HttpTransformer<>((BaseActivity) getContext())).subscribe(aBoolean -> {
                if (aBoolean || !ADUtils.isShowJiLiAd() || TextUtils.isEmpty(ADUtils.getJiLiAdId())) {
                    play();
                } else {
                    llControl.setVisibility(VISIBLE);
                }
            });
        }
    }

    private void play() {
        Boolean noWifi = SettingConfigsUtils.isNoWifiAutoPlay();
        Boolean isWifi = NetUtils.isWifiConnected(getContext());
        // Plays at once when non-wifi autoplay is allowed or wifi is connected; otherwise the
        // overlay stays until the user confirms, and Cancel leaves it showing.
        if (noWifi || isWifi) {
            playNow();
            setVisibility(GONE);
        } else {
            String content = "当前为非wifi网络，是否继续播放？";
            new AlertDialog.Builder(getContext())
                    .setMessage(content)
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("播放", (dialog, which) -> {
                        setVisibility(GONE);
                        playNow();
                    })
                    .create()
                    .show();
        }
    }

    private void playNow() {
        // Starts playback again at the delegate's current position rather than from a position
        // held here.
        PlayDelegate.getInstance().play(PlayDelegate.getInstance().getCurrentPos());
    }

    private void showAD() {
        // The overlay is hidden before the ad appears; onAdDismiss may show it again.
        setVisibility(GONE);
        isOnReward = false;
        if (!ADUtils.isShowJiLiAd()) {
            play();
            return;
        }
        ADManager.getInstance().showRewardAd((Activity) getContext(), new ADCallBack() {
            @Override
            public void onAdDismiss() {
                // Reached only when the ad closed with no reward and no error: the user gets
                // playback anyway unless the forced-reward switch is on, in which case a toast is
                // shown and the overlay and controls return.
                if (!isOnReward) {
                    if (!SystemConfigUtils.getSwitchEntity().isQzjl_site_status()) {
                        play();
                        llControl.setVisibility(GONE);
                    } else {
                        ToastUtils.show("您必须看完广告才能观看视频");
                        setVisibility(VISIBLE);
                        llControl.setVisibility(VISIBLE);
                    }
                    // The reset happens only when ADD_TYPE is set and forced reward is off.
                    if (Constants.ADD_TYPE) {
                        if (!SystemConfigUtils.getSwitchEntity().isQzjl_site_status()) {
                            ADUtils.resetVip2();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // play() runs before the flag is set; the flag then keeps a following dismissal
                // from replaying or showing the overlay again.
                play();
                isOnReward=true;
                BurialPointUtil.playJlspAdEvent("fail");
            }

            @Override
            public void onReward() {
                BurialPointUtil.playJlspAdEvent("show");
                isOnReward = true;
                llControl.setVisibility(GONE);
                // Stored in seconds, the same unit onEpisodePrepared compares against.
                long adTime = System.currentTimeMillis() / 1000;
                SPUtils.getInstance().put("reward_ad_time", adTime);
                play();
                if (Constants.ADD_TYPE) {
                    ADUtils.resetVip2();
                }
            }
        });
    }

    /**
     * Removes the callback registered in initViews.
     */
    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    public void initViews() {
        inflate(getContext(), R.layout.layout_play_permission, this);
        ButterKnife.bind(this);

        // A clickable view consumes touches, so taps on the overlay do not reach the player
        // beneath it.
        setClickable(true);
        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onStartPlay() {
                setVisibility(GONE);
            }

            @Override
            public void onEpisodePrepared(EpisodesEntity episodesEntity) {
                if (episodesEntity == null) {
                    return;
                }
                // An episode prepared by a retry from the error view skips the gate and plays
                // directly.
                if (PlayErrorView.isRetry) {
                    play();
                    return;
                }
                Long nowTime = System.currentTimeMillis() / 1000;
                LogUtil.e("用户缓存时间  adTime = " + SPUtils.getInstance().getLong("reward_ad_time") + " 当前时间：" + nowTime + "  服务器时长：" + SystemConfigUtils.getADConfigEntity().getExc_free_num());
                // True while the last reward is within exc_free_num minutes, e.g. reward at 1000
                // s, now 1500 s and exc_free_num 10 gives 500 < 600, so the window is still open.
                Boolean text2 = nowTime - SPUtils.getInstance().getLong("reward_ad_time") < SystemConfigUtils.getADConfigEntity().getExc_free_num() * 60;
                // Logged-in users always go through the gate; a guest inside the reward window
                // plays directly.
                if (UserManager.get().isLogin() || !text2) {
                    setVisibility(VISIBLE);
                    // The current movie's poster becomes the overlay background once Glide
                    // finishes loading it.
                    VideoEntity movie = PlayDelegate.getInstance().getCurrentMovie();
                    Glide.with(getContext()).asBitmap().load(movie.getVod_pic()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            llContainer.setBackground(new BitmapDrawable(resource));
                        }
                    });
                    // The controls stay hidden until checkPermission decides, which may be after a
                    // network reply.
                    llControl.setVisibility(GONE);
                    checkPermission();
                } else {
                    play();
                }

            }
        };
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

}
