/*
 * Settings are read from SPUtils in the constructor, with the same keys and defaults as
 * PlayBarrageSettingView, and the setters can change them later. Bucketed barrages are timed
 * against PlayDelegate's playback position. Each barrage then becomes a TextView child that is
 * animated across the width and removed when its animation ends. All scheduling goes through one
 * main-looper Handler, so restartAllBarrage can cancel every pending show or lane retry at once.
 * The constructor casts the context to BaseActivity for the delegate.
 */
package com.garleria.base.widget.barrage;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garleria.base.Constans;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.config.DanMuConfig;
import com.garleria.base.entity.BarrageEntity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.utils.DanMuUtil;
import com.garleria.base.widget.PlayBarrageSettingView;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own barrage layer. A {@link BarrageDelegate} loads the episode's barrages and hands
 * over each 2 s bucket; every barrage then scrolls right to left at one speed in the first free
 * lane of the display area (the top (displayPlace + 1) / 4 of the view).
 */
public class BarrageView extends FrameLayout {
    /** Crossing time in ms at scroll factor 1. */
    public static final int BASE_DURATION = 4000;

    public BarrageDelegate barrageDelegate;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean isBarrageEnable = true;
    public int displayPlace;
    public int textSizeSp;
    /**
     * Milliseconds a barrage needs to move one view width; setDuration derives it from the speed
     * index.
     */
    public int duration;
    /** Uptime from which each lane takes its next barrage. */
    public long[] laneFreeAt = new long[0];

    public BarrageView(@NonNull Context context) {
        this(context, null);
    }

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SPUtils sp = SPUtils.getInstance();
        setBarrageAlpha(sp.getFloat(Constans.KEY_BARRAGE_ALPHA, 1f));
        displayPlace = sp.getInt(Constans.KEY_BARRAGE_DISPLAY, DanMuConfig.displays.length - 1);
        textSizeSp = sp.getInt(Constans.KEY_BARRAGE_SIZE, PlayBarrageSettingView.DEFAULT_TEXT_SIZE);
        setDuration(sp.getInt(Constans.KEY_BARRAGE_SPEED, 2));
        barrageDelegate = new BarrageDelegate((BaseActivity) context);
        barrageDelegate.setOnBarrageChangedListener(this::show);
    }

    /** Shows each barrage of a bucket at its own time within the bucket. */
    private void show(List<BarrageEntity> barrageEntities) {
        long now = PlayDelegate.getInstance().getCurrentDuration();
        for (BarrageEntity entity : barrageEntities) {
            // ju_time times 1000 is compared with the current position, and the delay is clamped
            // to 0..2000. At position 12000, a barrage at 12.5 waits 500 ms, one already past
            // shows at once, and one at 15 is capped at 2000.
            long delay = Math.max(0, Math.min((long) (entity.getJu_time() * 1000) - now, 2000));
            handler.postDelayed(() -> add(entity, false), delay);
        }
    }

    private void add(BarrageEntity entity, boolean own) {
        // Barrages arriving while disabled, before layout (width 0) or without content are
        // dropped, not queued.
        int width = getWidth();
        if (!isBarrageEnable || width == 0 || entity.getContent() == null) {
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(entity.getContent());
        textView.setSingleLine();
        textView.setTextSize(textSizeSp);
        textView.setShadowLayer(3, 1, 1, Color.BLACK);
        // Any exception from parsing, including a missing color, falls back to white.
        try {
            textView.setTextColor(Color.parseColor(entity.getTxt_color()));
        } catch (Exception e) {
            textView.setTextColor(Color.WHITE);
        }
        if (own) {
            textView.setBackgroundResource(R.drawable.shape_barrage_own);
        }
        // Measured without constraints, so w and h are the single-line text size before the view
        // is added; h also sets the lane pitch.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();

        // The lane count is the area height divided by one line height, and at least 1. A 1000 px
        // view with displayPlace 1 and h 50 gives 1000 * 2 / 4 / 50 = 10 lanes.
        int lanes = Math.max(1, getHeight() * (displayPlace + 1) / 4 / h);
        if (laneFreeAt.length != lanes) {
            // Resizing keeps the free times of the lanes that remain; added lanes start at 0,
            // which counts as free.
            laneFreeAt = Arrays.copyOf(laneFreeAt, lanes);
        }
        int lane = 0;
        // Picks the lane that frees up earliest; ties keep the lower lane, so lanes fill from the
        // top.
        for (int i = 1; i < lanes; i++) {
            if (laneFreeAt[i] < laneFreeAt[lane]) {
                lane = i;
            }
        }
        long now = SystemClock.uptimeMillis();
        // If even the earliest lane is still busy, a normal barrage retries exactly when that lane
        // frees. The user's own barrage never waits and takes the lane at once.
        if (laneFreeAt[lane] > now && !own) {
            handler.postDelayed(() -> add(entity, false), laneFreeAt[lane] - now);
            return;
        }
        // One speed for all, so a barrage never catches up with the one before it in its lane.
        float pxPerMs = width / (float) duration;
        // The lane stays busy until the text plus a gap of one line height has cleared the right
        // edge. Width 1000 over 4000 ms is 0.25 px/ms, so a 200 px wide, 50 px tall barrage holds
        // its lane for (200 + 50) / 0.25 = 1000 ms.
        laneFreeAt[lane] = now + (long) ((w + h) / pxPerMs);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each lane sits one text height below the previous one, starting at the top edge.
        params.topMargin = lane * h;
        textView.setTranslationX(width);
        addView(textView, params);
        // The text moves from x = width to x = -w, so it fully leaves the screen, and its removal
        // is posted from the end action. In the example above this takes (1000 + 200) / 0.25 =
        // 4800 ms.
        textView.animate()
                .translationX(-w)
                .setDuration((long) ((width + w) / pxPerMs))
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> post(() -> removeView(textView)))
                .start();
    }

    /** Shows the user's own barrage at once, framed. */
    public void send(BarrageEntity barrageEntity) {
        add(barrageEntity, true);
    }

    /** Drops the barrages on screen and those waiting. */
    public void restartAllBarrage() {
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < getChildCount(); i++) {
            // Animations are cancelled before the views go. The reset of laneFreeAt lets the next
            // barrage see every lane as free.
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
        laneFreeAt = new long[0];
    }

    public void setBarrageEnable(boolean enable) {
        // Re-enabling starts nothing by itself; only barrages added after this call are shown.
        isBarrageEnable = enable;
        if (!enable) {
            restartAllBarrage();
        }
    }

    /** The width changes with the orientation, so the running barrages are dropped. */
    public void setOrientation(boolean isHorizontal) {
        restartAllBarrage();
    }

    public void setBarrageAlpha(float alpha) {
        // Alpha is set on the whole layer, so barrages already running change at once.
        setAlpha(alpha);
    }

    /** Display area index into DanMuConfig.displays. */
    public void setDisplayPlace(int displayPlace) {
        // Used only by barrages added afterwards; running ones keep their lane.
        this.displayPlace = displayPlace;
    }

    public void setTextSizeSp(int textSizeSp) {
        // Used only by barrages added afterwards; running ones keep their size.
        this.textSizeSp = textSizeSp;
    }

    /** Speed index into DanMuConfig.speeds. */
    public void setDuration(int speed) {
        // A factor of 1.5 from getScrollSpeed gives 6000 ms per width, so a larger factor means
        // slower barrages. Lane free times already stored still follow the old speed.
        duration = (int) (BASE_DURATION * DanMuUtil.INSTANCE.getScrollSpeed(speed));
    }

    public void destroy() {
        restartAllBarrage();
        // Clears the barrages on screen and pending first, then the delegate's state.
        barrageDelegate.clear();
    }
}
