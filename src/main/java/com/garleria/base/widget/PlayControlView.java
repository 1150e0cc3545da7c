/*
 * Turns raw touches on the player surface into seeking, brightness, volume, long-press fast
 * forward, single tap and double tap. onTouchEvent records the down point and time and arms a
 * long-press timer. The first move beyond a 10 pixel dead zone fixes status for the rest of the
 * gesture, and touchMove then sends every move to the matching handler. touchUp commits the result
 * (seek, restore speed, keep brightness), clears the per-gesture snapshots and hides the overlays.
 * setPlayDelegate must be called before the first touch, since every gesture reads or writes
 * through playDelegate.
 */
package com.garleria.base.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garleria.base.R;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 播放手势控制器
 *
 */
public class PlayControlView extends RelativeLayout {
    /**
     * Overlay views bound from layout_play_control: ll_progress shows seek or fast-forward
     * feedback, and ll_voice and ll_light show the level panels.
     */
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.ll_progress)
    public LinearLayoutCompat llProgress;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.pb_voice)
    public ProgressBar pbVoice;
    @BindView(R.id.ll_voice)
    public LinearLayoutCompat llVoice;
    @BindView(R.id.pb_light)
    public ProgressBar pbLight;
    @BindView(R.id.ll_light)
    public LinearLayoutCompat llLight;
    @BindView(R.id.pro_bar)
    public ProgressBar proBar;
    /**
     * Values held in status. It leaves STATUS_EMPTY on the first qualifying move, when the
     * long-press timer fires, or on a tap. It returns to STATUS_EMPTY when the release or the tap
     * handling ends.
     */
    public final int STATUS_EMPTY = 0;
    public final int STATUS_SEEK_TO = 1;
    public final int STATUS_LIGHT = 2;
    public final int STATUS_VOICE = 3;
    public final int STATUS_FORWARD = 4;
    public final int STATUS_BACKWARD = 5;
    public final int STATUS_CLICK = 6;
    public final int STATUS_DOUBLE_CLICK = 7;

    public PlayDelegate playDelegate;
    /**
     * Both listeners are kept here rather than handed to View, because taps and double taps are
     * detected by hand in touchUp.
     */
    public OnClickListener onClickListener;
    public OnClickListener onDoubleClickListener;
    /**
     * Sentinels: -1 (brightness, voice, speed) and 0 (duration) mean no value has been captured
     * yet, so the next gesture reads it from the system or from playDelegate.
     */
    public int currentBrightness = -1;
    public int currentVoice = -1;
    public int status = STATUS_EMPTY;
    public long currentDuration = 0;
    public float currentPlaySpeed = -1;
    /**
     * Pending single-tap timer. If it is still running when a second quick tap ends, that tap
     * becomes a double click.
     */
    public Disposable clickSubscribe;
    /**
     * Long-press timer, armed on each down and disposed once the finger leaves the dead zone or
     * lifts.
     */
    public Disposable longClickSubscribe;
    /**
     * Down point. Every move is measured from it rather than from the previous move, so the
     * handlers work from totals since the gesture began.
     */
    public float downX, downY;
    /**
     * Down time in milliseconds. A release within 200 ms, with no classifying move, counts as a
     * tap.
     */
    public long currentTime;

    public PlayControlView(Context context) {
        this(context, null);
    }

    public PlayControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.layout_play_control, this);
        ButterKnife.bind(this);
        // Brightness uses the 0..255 scale that setLight clamps to and setWindowBrightness divides
        // by.
        pbLight.setMax(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts unclassified, even while the previous tap's timer is still
                // pending.
                status = STATUS_EMPTY;
                downX = event.getX();
                downY = event.getY();
                // The long-press timer is armed on the down, so a finger held still turns into
                // fast forward after 500 ms.
                notifyLongClick(downX);
                currentTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float offsetX = moveX - downX;
                float offsetY = moveY - downY;
                if (status == STATUS_EMPTY) {
                    // Within 10 px on both axes the gesture stays unclassified, so small jitter
                    // neither seeks nor cancels the long press.
                    if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10) {
                        return true;
                    }
                    if (longClickSubscribe != null && !longClickSubscribe.isDisposed()) {
                        longClickSubscribe.dispose();
                    }
                    // Horizontal-dominant movement seeks; a tie also counts as horizontal.
                    // Otherwise the side of the down point picks the control: with width 1080,
                    // downX 300 gives brightness and downX 800 gives volume.
                    if (Math.abs(offsetX) >= Math.abs(offsetY)) {
                        status = STATUS_SEEK_TO;
                    } else if (downX <= getWidth() / 2) {
                        status = STATUS_LIGHT;
                        llLight.setVisibility(VISIBLE);
                    } else {
                        status = STATUS_VOICE;
                        llVoice.setVisibility(VISIBLE);
                    }
                }
                // Runs on every move once the gesture is classified; states without a drag
                // handler, such as STATUS_FORWARD, do nothing here.
                touchMove(offsetX, offsetY);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: it ends as a release does, but never as a click.
                if (status == STATUS_EMPTY) {
                    status = STATUS_CLICK;
                }
            // There is no break above, so a cancel also runs touchUp.
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 500 ms after the down, if no move has classified the gesture, it becomes fast forward. The
     * fast-forward state is then reapplied every second until the subscription is disposed.
     */
    private void notifyLongClick(final float x) {
        if (longClickSubscribe != null && !longClickSubscribe.isDisposed()) {
            longClickSubscribe.dispose();
        }
        longClickSubscribe = Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // By the time the timer fires, a move may already have changed status; the
                        // gesture is then left as it is.
                        if (status == STATUS_EMPTY) {
                            status = STATUS_FORWARD;
                            // The speed before the long press; touchUp restores it and resets it.
                            if (currentPlaySpeed == -1) {
                                currentPlaySpeed = playDelegate.getPlaySpeed();
                            }
                            notifyForwardOrBackward();
                        }
                        return aLong;
                    }
                })
                .observeOn(Schedulers.newThread())
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        return Observable.interval(1000, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        notifyForwardOrBackward();
                    }
                });
    }

    /**
     * Shows the fast-forward overlay, and sets the speed to 3 only while status is STATUS_FORWARD.
     */
    private void notifyForwardOrBackward() {
        proBar.setVisibility(GONE);
        ivImg.setImageResource(R.drawable.icon_kuaijin);
        tvProgress.setText("快进x3");
        llProgress.setVisibility(VISIBLE);
        if (status == STATUS_FORWARD) {
            playDelegate.setPlaySpeed(3);
        }
    }

    /**
     * 设置切换视频进度
     *
     * @param offsetX
     */

    private void seekToPosition(float offsetX) {
        // The playback position is taken once per seek gesture, so each move adds its offset to
        // the same start; touchUp resets it to 0.
        if (currentDuration == 0) {
            currentDuration = playDelegate.getCurrentDuration();
        }
        // One pixel of horizontal drag equals one second. From 60000 ms, a 30 px drag right
        // targets 90000 ms and a 30 px drag left targets 30000 ms. Only the upper end is clamped
        // here; a negative target is shown and stored as 0.
        float duration = currentDuration + offsetX * 1000;
        float totalDuration = playDelegate.getTotalDuration() + 0.0f;
        if (duration > totalDuration) {
            duration = totalDuration;
        }
        // The icon compares the target with the start of the gesture, not with the previous move.
        if (duration > currentDuration) {
            ivImg.setImageResource(R.drawable.icon_kuaijin);
        } else {
            ivImg.setImageResource(R.drawable.icon_kuaitui);
        }

        LogUtil.e("滑动进度条： currentDuration == " + currentDuration + "  ---  duration == " + duration +
                "  ---  playDelegate.getTotalDuration() == " + playDelegate.getTotalDuration());
        tvProgress.setText(DateUtil.getTimeForMill((long) (duration >= 0 ? duration : 0)));
        // The tag carries the shown target to touchUp, which seeks to it on release.
        tvProgress.setTag((long) (duration >= 0 ? duration : 0));
        proBar.setVisibility(VISIBLE);
        // Percent of the total: 90000 of 600000 ms gives 15. The result is then clamped to 0..100
        // for proBar.
        int progress = (int) (duration * 100 / (playDelegate.getTotalDuration()));
        if (progress <= 0) {
            progress = 0;
        }
        if (progress >= 100) {
            progress = 100;
        }
        LogUtil.e("滑动进度条： progress == " + progress);
        proBar.setProgress(progress);

        llProgress.setVisibility(VISIBLE);
    }

    /**
     * 设置亮度
     * -offsetY 上滑手势 +亮度  下滑手势 -亮度
     *
     * @param offsetY
     */

    private void setLight(float offsetY) {
        // Read once per gesture. touchUp keeps the value just set, so later gestures skip the
        // system read.
        if (currentBrightness == -1) {
            currentBrightness = getScreenBrightness();
        }
        // Relative to the brightness at the start of the gesture: a drag over the view's full
        // height spans the whole 0..255 range, upward (negative offsetY) brighter.
        int light = (int) (currentBrightness - offsetY * 255 / getHeight());
        // For example, a start of 125, view height 1000 and a 200 px upward drag (offsetY -200)
        // give 125 + 51 = 176; results are kept within 0..255.
        light = Math.max(light, 0);
        light = Math.min(light, 255);
        setWindowBrightness(light);
        pbLight.setProgress(light);

    }

    /**
     * * 设置声音
     *
     * @param offsetY
     */
    private void setVoice(float offsetY) {
        // Volume steps follow the delegate's own scale, the same maximum that setPlayDelegate gave
        // pbVoice.
        int maxVoice = playDelegate.getMaxVoice();
        if (currentVoice == -1) {
            currentVoice = playDelegate.getCurrentVoice();
        }
        // 100 px of vertical drag makes one step, upward is louder. From 5, a 250 px upward drag
        // gives 7.5, truncated to 7, then clamped to 0..maxVoice.
        int voice = (int) (currentVoice + -offsetY / 100);
        voice = Math.max(voice, 0);
        voice = Math.min(voice, maxVoice);
        playDelegate.setVoice(voice);
        pbVoice.setProgress(voice);
    }

    /**
     * 移动手势按状态分发
     *
     * @param offsetX
     * @param offsetY
     */
    private void touchMove(float offsetX, float offsetY) {
        // Only the three drag states act on moves; every other status ignores them.
        switch (status) {
            case STATUS_SEEK_TO:
                seekToPosition(offsetX);
                break;
            case STATUS_VOICE:
                setVoice(offsetY);
                break;
            case STATUS_LIGHT:
                setLight(offsetY);
                break;
        }
    }

    private void touchUp() {

        // Any release ends a long press, so fast forward stops ticking before the speed is
        // restored below.
        if (longClickSubscribe != null && !longClickSubscribe.isDisposed()) {
            longClickSubscribe.dispose();
        }
        // A quick release with no classified move is a tap. If an earlier tap's 200 ms timer is
        // still pending, this tap cancels it and fires a double click instead. Otherwise this tap
        // starts that timer, and the single click fires only if no second tap comes first.
        if (status == STATUS_EMPTY && System.currentTimeMillis() - currentTime < 200) {
            status = STATUS_CLICK;
            if (clickSubscribe != null && !clickSubscribe.isDisposed()) {
                clickSubscribe.dispose();
                status = STATUS_DOUBLE_CLICK;
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onClick(PlayControlView.this);
                }
                // Reset straight away so the next touch is not treated as part of the double tap.
                status = STATUS_EMPTY;

                return;
            }
            this.clickSubscribe = Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (onClickListener != null) {
                                onClickListener.onClick(PlayControlView.this);
                            }
                            status = STATUS_EMPTY;

                        }
                    });
            return;
        }
        switch (status) {
            case STATUS_SEEK_TO:
                // The seek happens only on release; moves just update the preview and the tag.
                playDelegate.seekTo((Long) tvProgress.getTag());
                // The seek and volume snapshots are reset so the next gesture reads fresh values
                // from playDelegate.
                currentDuration = 0;
                break;
            case STATUS_VOICE:
                currentVoice = -1;
                break;
            case STATUS_LIGHT:
                // The next brightness gesture starts from the value set now.
                currentBrightness = pbLight.getProgress();
                break;
            case STATUS_FORWARD:
                // Restores the speed saved when the long press began, then clears it so the next
                // long press captures it again.
                playDelegate.setPlaySpeed(currentPlaySpeed);
                currentPlaySpeed = -1;
                break;
        }
        // Every release that reaches here hides all three overlays, whatever the gesture was.
        llLight.setVisibility(GONE);
        llVoice.setVisibility(GONE);
        llProgress.setVisibility(GONE);
        status = STATUS_EMPTY;
    }

    /**
     * Changes brightness only for the window of the activity on top of ActivityStackManager's
     * stack, as a 0..1 fraction; the system setting is not written.
     */
    private void setWindowBrightness(int brightness) {
        Activity mContext = ActivityStackManager.getInstance().getTopActivity();
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    private int getScreenBrightness() {
        Activity mContext = ActivityStackManager.getInstance().getTopActivity();
        ContentResolver cr = mContext.getContentResolver();
        // Reads the system brightness setting, falling back to 125 when the setting is absent.
        return Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Overridden so that View's own click handling never receives the listener; taps reach it only
     * through touchUp, after the double-tap window.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.onClickListener = l;
    }

    public void setOnDoubleClickListener(@Nullable OnClickListener l) {
        this.onDoubleClickListener = l;
    }

    /**
     * Also sizes pbVoice to the delegate's volume range, so the argument must be non-null.
     */
    public void setPlayDelegate(PlayDelegate playDelegate) {
        this.playDelegate = playDelegate;
        pbVoice.setMax(playDelegate.getMaxVoice());
    }
}
