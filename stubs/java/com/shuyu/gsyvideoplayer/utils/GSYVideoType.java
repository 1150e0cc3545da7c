// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.utils;

/** Process-wide scale mode of the video picture (0 default). */
public class GSYVideoType {
    private static int sShowType;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
