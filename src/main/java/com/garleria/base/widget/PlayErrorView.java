/*
 * Error panel laid over the player. It registers one callback with the shared PlayDelegate,
 * becomes visible when playback fails or an episode list loads empty, and hides when playback
 * starts. Its buttons switch source, retry the current item, or send an error report built from
 * the current movie, episode and player. A static isRetry flag links a retry or source switch to
 * the next episode change, so playback can resume at the last position the delegate reported.
 * destroy must be called to unregister the callback and clear the flag.
 */
package com.garleria.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.ProgressTransformer;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.entity.PlayerBean;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.event.PlayEvent;
import com.garleria.base.http.HttpService;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.widget.dialog.ChooseSourceDialog;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放出错提示框
 *
 */
public class PlayErrorView extends LinearLayoutCompat {

    /**
     * Created on first use and reused for later source switches.
     */
    public ChooseSourceDialog chooseSourceDialog;
    @BindView(R.id.tv_change_source)
    public TextView tvChangeSource;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_report_error)
    public TextView tvReportError;
    public SimplePlayCallBack onPlayCallBack;
    /**
     * Static, so every instance shares it. The retry and change-source buttons set it, and the
     * next episode change reads and clears it.
     */
    public static boolean isRetry = false;
    /**
     * Last playback position reported through onCurrentDurationChanged, used as the resume point
     * after a retry.
     */
    public long mDuration;

    public PlayErrorView(@NonNull Context context) {
        this(context, null);
    }

    public PlayErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.layout_play_error, this);
        ButterKnife.bind(this);
        // Clickable so touches on the panel are consumed and do not reach the views beneath it.
        setClickable(true);

        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onStartPlay() {
                setVisibility(GONE);
            }

            @Override
            public void onError(String error) {
                setVisibility(VISIBLE);
                // The change-source button appears only when the delegate reports a non-empty
                // source list.
                List<PlayerBean> sourceList = PlayDelegate.getInstance().getCurrentMovieSource();
                tvChangeSource.setVisibility(sourceList == null || sourceList.isEmpty() ? GONE : VISIBLE);
            }

            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> episodesList) {
                // An empty episode list leaves nothing to play, so the panel is shown; a non-empty
                // list hides it.
                if (episodesList.isEmpty()) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onCurrentDurationChanged(long duration) {
                mDuration=duration;
            }

            @Override
            public void onPlayEpisodesChanged(int current) {
                // Resumes only after a user retry and only if a position was recorded. The flag is
                // cleared either way, so an ordinary episode change is not treated as a resume.
                if(mDuration!=0&&isRetry){
                    PlayDelegate.getInstance().seekTo(mDuration);
                }
                isRetry=false;
            }
        };

        // The delegate keeps this callback until destroy removes it.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_change_source) {
            // Marks the next episode change as a retry so that the last position is restored.
            isRetry = true;
            //弹出选择源的dialog
            if (chooseSourceDialog == null) {
                chooseSourceDialog = new ChooseSourceDialog(getContext());
            }
            chooseSourceDialog.show();
        } else if (id == R.id.tv_retry) {
            isRetry = true;
            List<MovieSourceEntity> movieSourceList = PlayDelegate.getInstance().getCurrentClarityList();
            // With a non-empty clarity list, playback restarts: through changeSourceWhenNoEpisodes
            // when there are no episodes, otherwise by replaying the current position. With no
            // clarities, a PlayEvent.Refresh is posted on the default EventBus instead.
            if (movieSourceList != null && !movieSourceList.isEmpty()) {
                if (PlayDelegate.getInstance().getEpisodesList().isEmpty()) {
                    PlayDelegate.getInstance().changeSourceWhenNoEpisodes();
                } else {
                    PlayDelegate.getInstance().play(PlayDelegate.getInstance().getCurrentPos());
                }
            } else {
                EventBus.getDefault().post(new PlayEvent.Refresh());
            }
            // Hidden at once; onError shows it again if the retry also fails.
            setVisibility(GONE);
        } else if (id == R.id.tv_report_error) {
            reportError();
        }
    }

    /**
     * Builds a report such as 《title episode》[源：name]请修复 and sends it through
     * HttpService.reportError. A missing title or episode is left out, and a missing player is
     * noted in the text.
     */
    private void reportError() {
        //1 说明
        //2 集数
        //3 源数据
        VideoEntity videoEntity = PlayDelegate.getInstance().getCurrentMovie();
        EpisodesEntity episodesEntity = PlayDelegate.getInstance().getCurrentEpisodes();
        PlayerBean sourceEntity = PlayDelegate.getInstance().getCurrentPlayer();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("《");
        if (videoEntity != null) {
            stringBuilder.append(videoEntity.getVod_name());
        }
        if (episodesEntity != null) {
            stringBuilder.append(" ").append(episodesEntity.getDrama());
        }
        stringBuilder.append("》");
        if (sourceEntity != null) {
            stringBuilder.append("[源：").append(sourceEntity.getName()).append("]");
        } else {
            stringBuilder.append("[源数据为空").append("]");
        }
        stringBuilder.append("请修复");
        // The context is cast both to Activity and to LifecycleProvider, so this view must sit in
        // an activity that is both, or the casts throw.
        RetrofitManager.getInstance().create(HttpService.class).reportError(stringBuilder.toString())
                .compose(ProgressTransformer.applyProgressBar((Activity) getContext()))
                .compose(new HttpTransformer<>((LifecycleProvider) getContext()))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show("报错信息已提交");
                    }
                });
    }

    public void destroy() {
        // Unregisters the callback added in initViews and clears the shared retry flag, which also
        // affects any other instance.
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
        isRetry = false;
    }
}
