// Stand-in for GSYVideoPlayer, written from this project's callers.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

/** ExoPlayer's cache; the stand-in player reads the source without caching. */
public class ExoPlayerCacheManager implements ICacheManager {
}
