// Stand-in for GSYVideoPlayer, written from this project's callers.
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.File;
import java.util.Map;

/** Lets the app supply the HTTP data source or the whole media source; null keeps the default. */
public interface ExoMediaSourceInterceptListener {
    /**
     * Exo2PlayerManager here asks only for the HTTP factory; GSYVideoPlayer's ExoSourceManager
     * also calls this method and plays a non-null result in place of its own source.
     */
    MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir);

    DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                                int readTimeoutMillis, Map<String, String> mapHeadData,
                                                boolean allowCrossProtocolRedirects);
}
