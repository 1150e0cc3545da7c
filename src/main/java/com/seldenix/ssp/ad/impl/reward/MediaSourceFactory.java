/*
 * Turns a URI into an ExoPlayer media source that reads the whole file progressively.
 */
package com.seldenix.ssp.ad.impl.reward;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

public class MediaSourceFactory {

    /** A progressive (single file) source over http(s), content or file URIs. */
    public static MediaSource createMediaSource(Context context, Uri uri) {
        // DefaultDataSource picks its reader from the URI scheme, so one factory serves network,
        // content and file URIs.
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
