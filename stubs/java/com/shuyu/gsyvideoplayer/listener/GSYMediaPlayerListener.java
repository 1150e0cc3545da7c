// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.listener;

/** What the media player reports to the view that plays through it. */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /** Playback ended early: stopped, released or replaced. */
    void onCompletion();

    void onError(int what, int extra);
}
