/*
 * Settings panel whose controls are restored from SPUtils when initViews runs. After that, every
 * user change writes back to the same keys and notifies the listener. Both SeekBars share this
 * view as their listener and are told apart by identity. The two LinearLayouts act as
 * single-choice groups whose children are selected by child index. The listener field is read at
 * each event, so it may be set before or after initViews.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garleria.base.Constans;
import com.garleria.base.R;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.config.DanMuConfig;

/**
 * Barrage settings panel: alpha (0.1..1), display area and speed (indexes into DanMuConfig) and
 * text size in sp. Each change is saved under the Constans.KEY_BARRAGE_* keys and reported.
 */
public class PlayBarrageSettingView extends BaseControlView implements SeekBar.OnSeekBarChangeListener {
    /**
     * Seek bar progress 0 stands for this size, so the size is MIN_TEXT_SIZE + progress. A stored
     * 16 shows as progress 4, and progress 6 means 18 sp.
     */
    public static final int MIN_TEXT_SIZE = 12;
    public static final int DEFAULT_TEXT_SIZE = 16;

    public SeekBar sbAlpha;
    public SeekBar sbTextSize;
    public LinearLayout llDisplay;
    public LinearLayout llSpeed;
    public OnBarrageSettingChanged onBarrageSettingChanged;

    public PlayBarrageSettingView(@NonNull Context context) {
        this(context, null);
    }

    public PlayBarrageSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayBarrageSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_barrage_setting, this);
        sbAlpha = findViewById(R.id.sb_alpha);
        sbTextSize = findViewById(R.id.sb_text_size);
        llDisplay = findViewById(R.id.ll_display);
        llSpeed = findViewById(R.id.ll_speed);

        SPUtils sp = SPUtils.getInstance();
        // The stored fraction is scaled to a 0..100 progress, so 0.5 shows as 50 and the default
        // 1f shows a full bar.
        sbAlpha.setProgress((int) (sp.getFloat(Constans.KEY_BARRAGE_ALPHA, 1f) * 100));
        // Subtracting MIN_TEXT_SIZE turns the stored sp into a progress, so the default 16 becomes
        // 4.
        sbTextSize.setProgress(sp.getInt(Constans.KEY_BARRAGE_SIZE, DEFAULT_TEXT_SIZE) - MIN_TEXT_SIZE);
        // The default is the last display index, the same key and default BarrageView reads, so
        // panel and layer agree before anything is saved.
        select(llDisplay, sp.getInt(Constans.KEY_BARRAGE_DISPLAY, DanMuConfig.displays.length - 1));
        // Speed index 2 is the default here and in BarrageView.
        select(llSpeed, sp.getInt(Constans.KEY_BARRAGE_SPEED, 2));
        // Listeners are attached after the restore calls above; those calls also report fromUser
        // false, which onProgressChanged ignores anyway.
        sbAlpha.setOnSeekBarChangeListener(this);
        sbTextSize.setOnSeekBarChangeListener(this);

        for (int i = 0; i < llDisplay.getChildCount(); i++) {
            // Copied into a final local so each click listener keeps its own child index.
            final int pos = i;
            // A click makes this child the only selected one, stores its position as the index and
            // reports it. The child order therefore decides which index each entry stands for.
            llDisplay.getChildAt(i).setOnClickListener(v -> {
                select(llDisplay, pos);
                SPUtils.getInstance().put(Constans.KEY_BARRAGE_DISPLAY, pos);
                if (onBarrageSettingChanged != null) {
                    onBarrageSettingChanged.onDisplayChanged(pos);
                }
            });
        }
        for (int i = 0; i < llSpeed.getChildCount(); i++) {
            final int pos = i;
            llSpeed.getChildAt(i).setOnClickListener(v -> {
                select(llSpeed, pos);
                SPUtils.getInstance().put(Constans.KEY_BARRAGE_SPEED, pos);
                if (onBarrageSettingChanged != null) {
                    onBarrageSettingChanged.onSpeedChanged(pos);
                }
            });
        }
    }

    /**
     * Sets selected on the child at pos and clears it on all others; a pos outside the child range
     * leaves none selected.
     */
    private void select(ViewGroup group, int pos) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(i == pos);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as the restore in initViews, are skipped, so they neither
        // rewrite the stored value nor fire the listener.
        if (!fromUser) {
            return;
        }
        if (seekBar == sbAlpha) {
            // Progress below 10 is raised to 10, so the alpha never drops under 0.1. Progress 5
            // gives 0.1 and progress 80 gives 0.8.
            float alpha = Math.max(progress, 10) / 100f;
            SPUtils.getInstance().put(Constans.KEY_BARRAGE_ALPHA, alpha);
            if (onBarrageSettingChanged != null) {
                onBarrageSettingChanged.onAlphaChanged(alpha);
            }
        } else {
            // Any seek bar other than sbAlpha is taken as the text size bar.
            int size = MIN_TEXT_SIZE + progress;
            SPUtils.getInstance().put(Constans.KEY_BARRAGE_SIZE, size);
            if (onBarrageSettingChanged != null) {
                onBarrageSettingChanged.onTextSizeChanged(size);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setOnBarrageSettingChanged(OnBarrageSettingChanged onBarrageSettingChanged) {
        this.onBarrageSettingChanged = onBarrageSettingChanged;
    }

    /**
     * Each callback receives the value already saved: alpha as a fraction, display and speed as
     * child indexes, and text size in sp.
     */
    public interface OnBarrageSettingChanged {
        void onAlphaChanged(float alpha);

        void onDisplayChanged(int display);

        void onTextSizeChanged(int textSize);

        void onSpeedChanged(int speed);
    }
}
