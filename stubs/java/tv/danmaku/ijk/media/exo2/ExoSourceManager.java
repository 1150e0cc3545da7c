// Stand-in for GSYVideoPlayer, written from this project's callers.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }
}
