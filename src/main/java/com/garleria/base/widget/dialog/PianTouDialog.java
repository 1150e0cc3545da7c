/*
 * Lets the user choose how many seconds to skip at the start and at the end of one video, and
 * stores that pair for the video. onCreate sets each seek bar's range from totalDuration, restores
 * a saved pair if there is one, and wires cancel and confirm. confirm writes both values in
 * milliseconds to SPUtils. If playback is still before the new start point, it also posts a
 * PianTouEvent.SeTTime. Seek bar progress is always in seconds; only the stored values are in
 * milliseconds.
 */
package com.garleria.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.event.PianTouEvent;
import com.garleria.base.play.PlayDelegate;

import org.greenrobot.eventbus.EventBus;

/**
 * Skip intro and outro of a video, in whole seconds up to 5 minutes (at most half the video).
 * Saved as SP "&lt;vod_id&gt;" = "&lt;intro ms&gt;,&lt;outro ms&gt;", which PlayActivity and PlayDelegate
 * read as the start position and the length cut off the end.
 */
public class PianTouDialog extends Dialog {
    public static final int MAX_SECONDS = 300;
    public VideoEntity video;
    /**
     * This is the video length in milliseconds. A value of zero or less counts as unknown and
     * gives both bars the full MAX_SECONDS range.
     */
    public long totalDuration;
    public SeekBar sbStart;
    public SeekBar sbEnd;

    public PianTouDialog(@NonNull Activity activity, VideoEntity video, long totalDuration) {
        super(activity, R.style.CustomStyle);
        this.video = video;
        this.totalDuration = totalDuration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pian_tou);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);

        sbStart = findViewById(R.id.sb_start);
        sbEnd = findViewById(R.id.sb_end);
        // For example, a 400000 ms video gives 400000 / 2000 = 200, which is half its length in
        // seconds and below 300. A two-hour video gives 3600, which is capped to 300. The long is
        // narrowed to int only after the cap.
        int max = (int) (totalDuration > 0 ? Math.min(MAX_SECONDS, totalDuration / 2000) : MAX_SECONDS);
        // bind sets each bar's max before any saved progress is restored, so SeekBar clamps a
        // restored value that exceeds the new range.
        bind(sbStart, findViewById(R.id.tv_start_time), "片头 ", max);
        bind(sbEnd, findViewById(R.id.tv_end_time), "片尾 ", max);
        if (video != null && SPUtils.getInstance().contains(key())) {
            // The saved value has the form start,end in milliseconds, and dividing by 1000 turns
            // it back into bar seconds. For example, 90000,120000 gives 90 and 120.
            String[] times = SPUtils.getInstance().getString(key()).split(",");
            sbStart.setProgress(Integer.parseInt(times[0]) / 1000);
            sbEnd.setProgress(Integer.parseInt(times[1]) / 1000);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * This keeps label in step with seekBar. The listener rewrites the label on every progress
     * change, including restores made through setProgress.
     */
    private void bind(SeekBar seekBar, TextView label, String name, int max) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(name + DateUtil.secondToTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBar.setMax(max);
        // This sets the first label text, because setMax alone may not change the progress and so
        // may fire no change event.
        label.setText(name + DateUtil.secondToTime(seekBar.getProgress()));
    }

    /**
     * The video id alone is the preference key, so video must be non-null here. onCreate and
     * confirm both check that before calling this.
     */
    private String key() {
        return String.valueOf(video.getVod_id());
    }

    private void confirm() {
        // The dialog is dismissed before the null check, so it closes even when nothing can be
        // saved.
        dismiss();
        if (video == null) {
            ToastUtils.show("视频加载中，请稍后再试");
            return;
        }
        // This converts seconds to milliseconds, and the L suffix keeps the product a long.
        long start = sbStart.getProgress() * 1000L;
        // This overwrites any earlier pair for the video. Zeros are saved too, so a later open
        // restores them.
        SPUtils.getInstance().put(key(), start + "," + sbEnd.getProgress() * 1000L);
        // Still inside the intro: jump past it now.
        if (start > PlayDelegate.getInstance().getCurrentDuration()) {
            EventBus.getDefault().post(new PianTouEvent.SeTTime(start));
        }
        ToastUtils.show("设置成功");
    }
}
