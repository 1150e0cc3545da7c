// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.List;

/**
 * The media player of one view. It does not decode: preparing opens the source on a worker thread,
 * then the clock (SystemClock.uptimeMillis, times the speed) runs over a fixed 60 s duration.
 * instance() only holds the global option list.
 */
public class GSYVideoManager {
    public static final long STAND_IN_DURATION = 60_000;
    private static final GSYVideoManager INSTANCE = new GSYVideoManager(null);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GSYMediaPlayerListener mListener;
    private List<VideoOptionModel> mOptionModelList;
    private BasePlayerManager mPlayer;
    /** Preparing or prepared, not yet ended, failed or stopped. */
    private boolean mActive;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mDuration;
    /** Position at mAnchor (uptime ms). */
    private long mBase;
    private long mAnchor;
    private float mSpeed = 1;
    private int mToken;
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mBase = mDuration;
            mPlaying = false;
            mActive = false;
            mListener.onAutoCompletion();
        }
    };

    public GSYVideoManager(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    /** Replaces any current source; the listener gets onPrepared or onError on the main thread. */
    public void prepare(Context context, String url, float speed) {
        final int token = ++mToken;
        mHandler.removeCallbacks(mEnd);
        mActive = true;
        mPrepared = mPlaying = false;
        mBase = mDuration = 0;
        mSpeed = speed;
        final BasePlayerManager player = mPlayer = PlayerFactory.getPlayManager();
        Message msg = Message.obtain();
        msg.obj = url;
        player.initVideoPlayer(context, msg, INSTANCE.mOptionModelList, CacheFactory.getCacheManager());
        new Thread(() -> {
            final int error = player.open();
            mHandler.post(() -> {
                if (token != mToken) {
                    return;
                }
                if (error != 0) {
                    mActive = false;
                    mListener.onError(error, 0);
                    return;
                }
                // Every source gets the same fixed duration here, whatever its real length;
                // GSYVideoPlayer reports the length the kernel reads from the media.
                mDuration = STAND_IN_DURATION;
                mBase = Math.min(mBase, mDuration);
                mPrepared = true;
                mListener.onPrepared();
            });
        }, "GSYVideoManager-prepare").start();
    }

    public void start() {
        if (mActive && mPrepared && !mPlaying) {
            mAnchor = SystemClock.uptimeMillis();
            mPlaying = true;
            scheduleEnd();
        }
    }

    public void pause() {
        if (mPlaying) {
            mBase = getCurrentPosition();
            mPlaying = false;
            mHandler.removeCallbacks(mEnd);
        }
    }

    /** Ends the playback; an active one reports onCompletion. The kernel stays readable by getPlayer(). */
    public void stop() {
        if (!mActive) {
            return;
        }
        mToken++;
        mHandler.removeCallbacks(mEnd);
        mActive = mPrepared = mPlaying = false;
        mBase = mDuration = 0;
        mListener.onCompletion();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mBase;
        }
        return Math.min(mDuration, mBase + (long) ((SystemClock.uptimeMillis() - mAnchor) * mSpeed));
    }

    /** Also honoured while preparing: playback then starts there. */
    public void seekTo(long position) {
        if (!mActive) {
            return;
        }
        mBase = Math.max(0, mPrepared ? Math.min(position, mDuration) : position);
        mAnchor = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    /**
     * soundTouch is ignored in this stub; in GSYVideoPlayer it asks the kernel to keep the pitch
     * while the speed changes.
     */
    public void setSpeed(float speed, boolean soundTouch) {
        if (speed <= 0) {
            return;
        }
        mBase = getCurrentPosition();
        mAnchor = SystemClock.uptimeMillis();
        mSpeed = speed;
        scheduleEnd();
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public BasePlayerManager getPlayer() {
        return mPlayer;
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEnd);
        if (mPlaying) {
            mHandler.postDelayed(mEnd, (long) Math.ceil((mDuration - mBase) / mSpeed));
        }
    }
}
