/*
 * Fluent builder: set the context and the video URL, then build() creates the player with that
 * video as its item.
 */
package com.seldenix.ssp.ad.impl.reward;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** Builds the ExoPlayer for a video ad, with the ad's video set as its item. */
public class VideoPlayerBuilder {
    private Context context;
    private String videoUrl;

    public VideoPlayerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public VideoPlayerBuilder setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public SimpleExoPlayer build() {
        // setMediaItem only sets the video; the caller still has to call prepare and play.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        return player;
    }
}
