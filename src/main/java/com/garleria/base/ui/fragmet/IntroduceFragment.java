/*
 * Shows the synopsis of the current video on the play screen: name, score, year, class, area,
 * actors and blurb. Views are bound by IntroduceFragment_ViewBinding. Text is filled only when
 * onMovieDetailsChanged is called, not at load time. The close button asks the host PlayActivity
 * to show panel 0.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.manager.OnMovieDetailsChanged;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.widget.ScoreView;

/**
 * Synopsis panel of the play screen (panel 1): name, score, year, class, area, actors and blurb.
 */
public class IntroduceFragment extends BaseFragment implements OnMovieDetailsChanged {
    /**
     * These fields stay null until the binding class runs, and are nulled again on unbind.
     */
    @BindView(R.id.tv_movie_name)
    public TextView tvMovieName;
    @BindView(R.id.score_view)
    public ScoreView scoreView;
    @BindView(R.id.tv_second_title)
    public TextView tvSecondTitle;
    @BindView(R.id.tv_actor)
    public TextView tvActor;
    @BindView(R.id.tv_introduce_text)
    public TextView tvIntroduceText;

    public static IntroduceFragment newInstance() {
        return new IntroduceFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_introduce;
    }

    /**
     * Left empty: all content arrives through onMovieDetailsChanged.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    @OnClick(R.id.iv_introduce_close)
    public void onClick(View v) {
        // The cast assumes the host activity is a PlayActivity.
        if (v.getId() == R.id.iv_introduce_close) {
            ((PlayActivity) getActivity()).showFragmentByIndex(0);
        }
    }

    @Override
    public void onMovieDetailsChanged(VideoEntity videoEntity) {
        // The views must already be bound, or these calls hit null fields.
        tvMovieName.setText(videoEntity.getVod_name());
        scoreView.setScore(videoEntity.getVod_score());
        // Three values joined with " | ", for example "Y | C | A" for year Y, class C and area A.
        tvSecondTitle.setText(videoEntity.getVod_year() + " | " + videoEntity.getVod_class() + " | " + videoEntity.getVod_area());
        // The actor list gets a 主演： prefix.
        tvActor.setText("主演：" + videoEntity.getVod_actor());
        tvIntroduceText.setText(videoEntity.getVod_blurb());
    }
}
