// Stand-in for GSYVideoPlayer, written from this project's callers.
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import java.util.HashMap;

/** ExoPlayer kernel: HTTP goes through the factory of the ExoSourceManager intercept listener. */
public class Exo2PlayerManager extends BasePlayerManager {

    @Override
    protected DataSource.Factory httpDataSourceFactory() {
        ExoMediaSourceInterceptListener listener = ExoSourceManager.sExoMediaSourceInterceptListener;
        // The request headers are always an empty map and the transfer listener null here, whereas
        // GSYVideoPlayer passes the headers given to the player's setup.
        DataSource.Factory factory = listener == null ? null : listener.getHttpDataSourceFactory(
                Util.getUserAgent(mContext, "GSYVideoPlayer"), null, 8000, 8000, new HashMap<>(), false);
        return factory != null ? factory : super.httpDataSourceFactory();
    }
}
