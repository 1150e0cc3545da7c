/*
 * Shows a small floating video player. It inflates a layout holding a FloatingVideo and plays the
 * address held by the PlayDelegate singleton. On each progress tick it either jumps to the
 * delegate's stored position or records the tick's position as GSYConfig's seek start.
 * closeVideoView ends playback.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garleria.base.R;
import com.garleria.base.exoplay.FloatingVideo;
import com.garleria.base.exoplay.GSYConfig;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.utils.LogUtil;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class FloatPlayView extends FloatView {

    public FloatingVideo videoView;

    public FloatPlayView(Context context) {
        this(context, null);
    }

    public FloatPlayView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which does the inflation
        // and the view lookup.
        this(context, attrs, -1);

    }

    public FloatPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.layout_float_play_view, this);
        videoView = findViewById(R.id.detail_player);
    }

    public void closeVideoView() {
        // Stops the shared manager before releasing the view, then drops the callbacks so none of
        // them fires on the released player.
        videoView.getGSYVideoManager().stop();
        videoView.release();
        videoView.setVideoAllCallBack(null);
    }

    public FloatingVideo getVideoView() {
        return videoView;
    }

    public void setVideoSeekTo(final long currentPosition) {
        // Worked example: delegate 5000 and tick 3000 differ by 2000, which is more than 1000, so
        // the player seeks to 5000. Delegate 5000 and tick 4500 differ by 500, so 4500 is saved as
        // the seek start. A tick ahead of the delegate gives a negative difference and takes the
        // second branch.
        if (PlayDelegate.getInstance().getCurrenPosition() - currentPosition > 1000) {
            videoView.seekTo(PlayDelegate.getInstance().getCurrenPosition());
        } else {
            GSYConfig.INSTANCE.setSeekStart(currentPosition);
        }
    }

    //播放视频
    public void setVideoView() {
        LogUtil.e("小窗口 播放地址： == " + PlayDelegate.getInstance().getPlayAddress());
        videoView.setUp(PlayDelegate.getInstance().getPlayAddress(), false, "");
        videoView.startPlayLogic();
        LogUtil.e("播放时长： == " + PlayDelegate.getInstance().getCurrenPosition());
        // Runs setVideoSeekTo on every progress report, so the jump to the delegate's position can
        // repeat while the gap stays above 1000.
        videoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                FloatPlayView.this.setVideoSeekTo(currentPosition);
            }
        });
        videoView.setIsTouchWiget(false);
    }
}
