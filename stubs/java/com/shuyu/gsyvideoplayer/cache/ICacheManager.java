// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.cache;

/** Cache used while playing; the stand-in player reads the source without caching. */
public interface ICacheManager {
}
