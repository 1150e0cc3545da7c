/*
 * Implements every OnPlayCallBack method with an empty body. A listener subclasses it and
 * overrides only the events it needs; every other event is ignored. A method added to
 * OnPlayCallBack also needs an empty override here, or this class stops compiling.
 */
package com.garleria.base.play;

import com.garleria.base.aar.screening.DLNAPlayer;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.entity.PlayerBean;

import java.util.List;

/**
 * {@link OnPlayCallBack} doing nothing; listeners override what they need.
 */
public class SimplePlayCallBack implements OnPlayCallBack {
    @Override
    public void onStartPlay() {
    }

    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingEnd() {
    }

    @Override
    public void onLoadingProgress(int cacheProgress, float speed) {
    }

    /**
     * Both onCurrentDurationChanged overloads are empty; a subclass that wants every update must
     * override the long form and the String form.
     */
    @Override
    public void onCurrentDurationChanged(long duration) {
    }

    @Override
    public void onCurrentDurationChanged(String duration) {
    }

    /**
     * As with the current duration, the long and String forms of the total are separate overrides.
     */
    @Override
    public void onTotalDurationChanged(long totalDuration) {
    }

    @Override
    public void onTotalDurationChanged(String totalDuration) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onSeekToPos(long pos) {
    }

    /**
     * The status code is ignored by default, so a subclass that shows a play or pause state must
     * override this.
     */
    @Override
    public void onPlayStatusChanged(int status) {
    }

    @Override
    public void onClarityList(List<MovieSourceEntity> clarityList, int clarityPos) {
    }

    @Override
    public void onPlaySpeedChanged(float speed) {
    }

    @Override
    public void onVoiceChanged(int volume) {
    }

    @Override
    public void onBarrageEnableChanged(boolean enable) {
    }

    @Override
    public void onEpisodesListPrepared(List<EpisodesEntity> episodes, boolean restored) {
    }

    @Override
    public void onEpisodesListLoadComplete(List<EpisodesEntity> episodes) {
    }

    @Override
    public void onEpisodesCountChanged(String episodesCount) {
    }

    @Override
    public void onPlayEpisodesChanged(int currentIndex) {
    }

    @Override
    public void onEpisodePrepared(EpisodesEntity episodesEntity) {
    }

    @Override
    public void onMovieSourceChanged(List<PlayerBean> movieSource, int position) {
    }

    /**
     * Errors are dropped silently unless a subclass overrides this.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onScreencastBegin(String name, DLNAPlayer player) {
    }

    @Override
    public void onScreencastCancel() {
    }
}
