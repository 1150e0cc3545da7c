// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.listener;

/** Player state: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed, 7 error. */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
