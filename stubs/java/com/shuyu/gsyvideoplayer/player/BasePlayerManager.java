// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.io.IOException;
import java.util.List;

/** A player kernel. The stand-in does not decode: preparing opens the source once. */
public abstract class BasePlayerManager {
    protected Context mContext;
    protected String mUrl;

    /** msg.obj is the URL or file path to play. */
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        // The option list and cache manager are ignored in this base class; in GSYVideoPlayer each
        // kernel builds its player from them.
        mContext = context;
        mUrl = (String) msg.obj;
    }

    /** Opens and closes the source (blocking); returns 0, or the ExoPlayer PlaybackException error code. */
    public int open() {
        DataSource source = new DefaultDataSource.Factory(mContext, httpDataSourceFactory()).createDataSource();
        try {
            source.open(new DataSpec(Uri.parse(mUrl)));
            return 0;
        } catch (IOException e) {
            return e instanceof DataSourceException ? ((DataSourceException) e).reason : PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
        } finally {
            try {
                source.close();
            } catch (IOException ignored) {
            }
        }
    }

    protected DataSource.Factory httpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory();
    }
}
