/*
 * Builds the "more" panel of the player: volume and brightness seek bars, scale mode buttons, and
 * items for source, collect, cache and screenshot. Volume is kept in sync with the PlayDelegate
 * singleton both ways. A callback registered in the constructor moves the bar when the volume
 * changes, and user drags call setVoice. Brightness changes only the top activity's window, not
 * the system setting it starts from. Collect state arrives as a CollectedEvent.Success over
 * EventBus; the constructor registers both listeners, so destroy must be called to release them.
 */
package com.garleria.base.widget;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.event.CollectedEvent;
import com.garleria.base.event.DownloadEvent;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PlayControlMoreView extends BaseControlView {

    @BindView(R.id.voice_progress)
    public SeekBar voiceProgress;
    @BindView(R.id.light_progress)
    public SeekBar lightProgress;
    @BindView(R.id.ll_container)
    public LinearLayoutCompat llContainer;
    @BindView(R.id.item_cache)
    public MineTabItemView itemCache;
    @BindView(R.id.item_collected)
    public MineTabItemView itemCollected;
    @BindView(R.id.item_source)
    public MineTabItemView itemSource;
    @BindView(R.id.item_screen)
    public MineTabItemView itemScreen;


    /**
     * Field initializers run before the constructor body, so this is non-null when the constructor
     * registers it.
     */
    public SimplePlayCallBack onPlayCallBack = new SimplePlayCallBack() {
        @Override
        public void onVoiceChanged(int volume) {
            voiceProgress.setProgress(volume);
        }
    };

    public PlayControlMoreView(@NonNull Context context) {
        this(context, null);
    }

    public PlayControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayControlMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBus.getDefault().register(this);
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_control_more, this);
        ButterKnife.bind(this);


        voiceProgress.setMax(PlayDelegate.getInstance().getMaxVoice());
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, from the callback and from setVisibility, report
                // fromUser false and so don't feed back into setVoice.
                if (fromUser) {
                    PlayDelegate.getInstance().setVoice(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        lightProgress.setMax(255);
        lightProgress.setProgress(getScreenBrightness());
        lightProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // There is no fromUser check here, so the light buttons and setVisibility also
                // apply their value to the window.
                setWindowBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each child is treated as a scale button. The handler maps ids to modes 0, 4 and -4, and
        // the highlight in notifyScaleChanged assumes the children are in that order.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            notifyScaleChanged();
            llContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.tv_scale_1) {
                        PlayDelegate.getInstance().setScaleMode(0);
                    } else if (id == R.id.tv_scale_2) {
                        PlayDelegate.getInstance().setScaleMode(4);
                    } else if (id == R.id.tv_scale_3) {
                        PlayDelegate.getInstance().setScaleMode(-4);
                    }
                    notifyScaleChanged();
                }
            });
        }
    }

    /**
     * Maps the 0–255 bar onto the window's 0–1 scale; e.g., 128 gives about 0.502. Any exception
     * while reaching the window is logged and the brightness stays as it was.
     */
    private void setWindowBrightness(int brightness) {
        try {
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            Window window = topActivity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 0 到 1,调整亮度暗到全亮
            lp.screenBrightness = brightness / 255.0f;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getScreenBrightness() {
        // 125 is used when the setting is missing or reading it fails.
        int value = 125;
        try {
            value = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private void notifyScaleChanged() {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            llContainer.getChildAt(i).setSelected(false);
            // Mode 0 selects child 0, mode 4 selects child 1, and mode -4 selects child 2; any
            // other mode leaves none selected.
            int scalMode = PlayDelegate.getInstance().getScaleMode();
            switch (scalMode) {
                case 0:
                    if (i == 0) {
                        llContainer.getChildAt(i).setSelected(true);
                    }
                    break;
                case 4:
                    if (i == 1) {
                        llContainer.getChildAt(i).setSelected(true);
                    }
                    break;
                case -4:
                    if (i == 2) {
                        llContainer.getChildAt(i).setSelected(true);
                    }
            }
        }
    }


    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_source) {
            if (onShowSourceClickListener != null) {
                onShowSourceClickListener.onClick(v);
            }
        } else if (id == R.id.item_collected) {
            // The event is posted only when UserManager reports a login; the result comes back
            // through collected.
            if (UserManager.get().isLoginIfNotToLoginActivity()) {
                EventBus.getDefault().post(new CollectedEvent.Start());
            }
        } else if (id == R.id.item_cache) {
            if (UserManager.get().isLoginIfNotToLoginActivity()) {
                // The panel is hidden before the download event goes out.
                setVisibility(GONE);
                EventBus.getDefault().post(new DownloadEvent());
            }
        } else if (id == R.id.iv_voice_less || id == R.id.iv_voice_add) {
            // Steps by 1 and clamps to 0..max; e.g., at 0 the minus button asks for -1 and sends
            // 0. This sets no progress on the bar itself; the bar changes only when onVoiceChanged
            // reports back.
            int voice = voiceProgress.getProgress() + (id == R.id.iv_voice_add ? 1 : -1);
            PlayDelegate.getInstance().setVoice(Math.max(0, Math.min(voice, voiceProgress.getMax())));
        } else if (id == R.id.iv_light_less || id == R.id.iv_light_add) {
            // The seek bar clamps the value, and its listener applies it to the window.
            lightProgress.setProgress(lightProgress.getProgress() + (id == R.id.iv_light_add ? 25 : -25));
        } else if (id == R.id.item_screen) {
            PlayDelegate.getInstance().snapshot();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collected(CollectedEvent.Success success) {
        // isCollected sets both the selected state and the label, which toggles between two texts.
        itemCollected.setSelected(success.isCollected);
        itemCollected.setText(success.isCollected ? "取消收藏" : "收藏");
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the panel is shown, brightness is reread only if the bar sits at 0, while
        // volume is always reloaded from the delegate.
        if (visibility == VISIBLE) {
            if (lightProgress.getProgress() == 0) {
                lightProgress.setProgress(getScreenBrightness());
            }
            voiceProgress.setProgress(PlayDelegate.getInstance().getCurrentVoice());
        }
    }

    public void setOnShowSourceClickListener(OnClickListener onShowSourceClickListener) {
        this.onShowSourceClickListener = onShowSourceClickListener;
    }

    /**
     * Called from onClick for item_source; while it is null, that tap does nothing.
     */
    public OnClickListener onShowSourceClickListener;

    public void setPlayLocal(boolean palyLocal) {
        // INVISIBLE rather than GONE, so the hidden items keep their space in the layout.
        itemCache.setVisibility(palyLocal ? INVISIBLE : VISIBLE);
        itemCollected.setVisibility(palyLocal ? INVISIBLE : VISIBLE);
        itemSource.setVisibility(palyLocal ? INVISIBLE : VISIBLE);
    }
}
