/*
 * Receives every player update from PlayDelegate. Several events come in two overloads, one
 * numeric and one String, so a listener can take either form. Implementing the interface directly
 * means writing every method; SimplePlayCallBack supplies empty ones to extend instead.
 */
package com.garleria.base.play;

import com.garleria.base.aar.screening.DLNAPlayer;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.entity.PlayerBean;

import java.util.List;

/**
 * Listener of {@link PlayDelegate}. Status values: -1 cleared, 3 playing, 4 paused or loading.
 */
public interface OnPlayCallBack {
    void onStartPlay();

    void onLoadingBegin();

    void onLoadingEnd();

    /**
     * cacheProgress is an int and speed a float; both arrive together in one call.
     */
    void onLoadingProgress(int cacheProgress, float speed);

    void onCurrentDurationChanged(long duration);

    void onCurrentDurationChanged(String duration);

    void onTotalDurationChanged(long totalDuration);

    void onTotalDurationChanged(String totalDuration);

    void onProgressChanged(int progress);

    void onSeekToPos(long pos);

    /**
     * Takes the status codes listed on the interface; 4 covers both paused and loading, so this
     * value alone cannot tell the two apart.
     */
    void onPlayStatusChanged(int status);

    void onClarityList(List<MovieSourceEntity> clarityList, int clarityPos);

    void onPlaySpeedChanged(float speed);

    void onVoiceChanged(int volume);

    void onBarrageEnableChanged(boolean enable);

    /**
     * The list comes with restored, a flag the listener receives alongside the episodes;
     * onEpisodesListLoadComplete is a separate call with the list only.
     */
    void onEpisodesListPrepared(List<EpisodesEntity> episodes, boolean restored);

    void onEpisodesListLoadComplete(List<EpisodesEntity> episodes);

    void onEpisodesCountChanged(String episodesCount);

    void onPlayEpisodesChanged(int currentIndex);

    void onEpisodePrepared(EpisodesEntity episodesEntity);

    void onMovieSourceChanged(List<PlayerBean> movieSource, int position);

    void onError(String error);

    void onScreencastBegin(String name, DLNAPlayer player);

    void onScreencastCancel();
}
