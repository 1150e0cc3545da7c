/*
 * Stands in for the local player while a screencast runs. It shows the target device name, the
 * title, a progress bar and controls, and drives the remote DLNAPlayer. initViews registers a
 * SimplePlayCallBack with the PlayDelegate singleton. onScreencastBegin makes the view visible and
 * stores the player in mDLNAPlayer, and onScreencastCancel hides it and clears the player, so
 * remote commands do nothing outside a cast. Clicks go straight to PlayDelegate or the Activity,
 * or are handed to an OnButtonClickListener the host sets. Clarity visibility depends on both
 * setOrientation and the list stored by onClarityList.
 */
package com.garleria.base.widget;

import upnp.client.core.model.action.DLNAResponse;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.R2;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.screening.DLNAPlayer;
import com.garleria.base.aar.screening.listener.DLNAControlCallback;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;

import java.util.List;

public class PlayTVPlaceHolderView extends LinearLayoutCompat {
    public static final String TAG = "PlayTVPlaceHolderView";
    /**
     * Its selected state marks the remote player as paused; it changes only when a pause or play
     * command reports success.
     */
    @BindView(R2.id.start_full)
    public ImageView startFull;
    @BindView(R2.id.tv_clarity)
    public TextView tvClarity;
    @BindView(R2.id.layout_top)
    public LinearLayout layoutTop;
    @BindView(R2.id.iv_next)
    public ImageView ivNext;
    @BindView(R2.id.tv_xuanji)
    public TextView tvXuanji;
    @BindView(R2.id.fullscreen)
    public ImageView fullscreen;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.progress)
    public SeekBar seekBar;
    @BindView(R2.id.tv_tv_name)
    public TextView tvTvName;
    /**
     * Added to PlayDelegate in initViews and kept so destroy can remove this same instance.
     */
    public SimplePlayCallBack onPlayCallBack;
    public OnButtonClickListener onButtonClickListener;
    /**
     * Set only through setOrientation; setClarityVisibility reads it, so the clarity label can
     * show only in landscape.
     */
    public boolean isHorizontal;

    /**
     * Non-null only between onScreencastBegin and onScreencastCancel; pause, play and seekTo
     * return early while it is null.
     */
    public DLNAPlayer mDLNAPlayer;

    public PlayTVPlaceHolderView(@NonNull Context context) {
        this(context, null);
    }

    public PlayTVPlaceHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayTVPlaceHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Unregisters the callback added in initViews, so PlayDelegate no longer updates this view
     * once the host tears it down.
     */
    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @OnClick({R2.id.start_full, R2.id.iv_next,
            R2.id.tv_clarity, R2.id.tv_xuanji, R2.id.tv_cancel_tv,
            R2.id.fullscreen, R2.id.back})
    public void onClick(View view) {
        // The fullscreen and back branches cast the context to Activity, so this view must be
        // created with an Activity context or those clicks throw ClassCastException.
        int id = view.getId();
        if (id == R.id.start_full) {
            // Not selected means playing, so a tap sends pause; the icon flips only in the
            // command's success callback.
            if (!startFull.isSelected()) {
                pause();
            } else {
                play();
            }
        } else if (id == R.id.iv_next) {
            if (null != onButtonClickListener) {
                onButtonClickListener.onClickNext();
            }
        } else if (id == R.id.tv_clarity) {
            if (null != onButtonClickListener) {
                onButtonClickListener.onClickClarity();
            }
        } else if (id == R.id.tv_xuanji) {
            if (null != onButtonClickListener) {
                onButtonClickListener.onClickXuanji();
            }
        } else if (id == R.id.tv_cancel_tv) {
            // This branch itself neither hides the view nor clears mDLNAPlayer; onScreencastCancel
            // below does that.
            PlayDelegate.getInstance().screencastCancel();
        } else if (id == R.id.fullscreen) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.back) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    public void initViews() {
        // Inflation must come before ButterKnife.bind, because binding looks up the inflated
        // children and the listener setup below uses seekBar.
        View.inflate(getContext(), R.layout.layout_play_tv_place_holder, this);
        ButterKnife.bind(this);
        onPlayCallBack = new SimplePlayCallBack() {

            @Override
            public void onScreencastBegin(String name, DLNAPlayer dlnaPlayer) {
                setVisibility(VISIBLE);
                tvTvName.setText(name);
                mDLNAPlayer = dlnaPlayer;
            }

            @Override
            public void onScreencastCancel() {
                setVisibility(GONE);
                mDLNAPlayer = null;
            }

            @Override
            public void onClarityList(List<MovieSourceEntity> movieSourceEntityList, int playUrlIndex) {
                // The list is kept as the label's tag, even when null or empty, so
                // setClarityVisibility can later decide from it alone.
                tvClarity.setTag(movieSourceEntityList);
                if (null != movieSourceEntityList && !movieSourceEntityList.isEmpty()) {
                    // playUrlIndex must be a valid index into the list; with three sources and
                    // index 1, for example, the label shows the second source's name.
                    tvClarity.setText(movieSourceEntityList.get(playUrlIndex).getName());
                }
                setClarityVisibility();
            }

            @Override
            public void onProgressChanged(int currentSecond) {
                // A setProgress call from code reports fromUser as false to the listener below, so
                // these updates never trigger a seek.
                seekBar.setProgress(currentSecond);
            }

            @Override
            public void onEpisodePrepared(EpisodesEntity episodesEntity) {
                if (null != episodesEntity) {
                    // Expects getCurrentMovie to be non-null whenever an episode is prepared; the
                    // title is the movie name, two spaces, then the episode name.
                    title.setText(PlayDelegate.getInstance().getCurrentMovie().getVod_name()
                            + "  " + episodesEntity.getJuName());
                }
            }
        };
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes made from code, such as onProgressChanged above, so only user
                // drags seek the remote player.
                if (!fromUser) {
                    return;
                }
                // progress is a percentage of the total duration
                double percent = progress / 100.0;
                // Example: progress 25 with a total duration of 3600000 gives 0.25 × 3600000 =
                // 900000, which is passed to seekTo.
                long position = (long) (percent * PlayDelegate.getInstance().getTotalDuration());
                seekTo(position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Clarity shows only in landscape and only when onClarityList stored a non-empty list; a
     * missing tag counts as empty.
     */
    public void setClarityVisibility() {
        if (isHorizontal) {
            // Unchecked cast: the tag set in onClarityList is a List of MovieSourceEntity or null.
            List<MovieSourceEntity> movieSourceEntities = (List<MovieSourceEntity>) tvClarity.getTag();
            if (null == movieSourceEntities || movieSourceEntities.isEmpty()) {
                tvClarity.setVisibility(GONE);
            } else {
                tvClarity.setVisibility(VISIBLE);
            }
        } else {
            tvClarity.setVisibility(GONE);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onClickNext();

        void onClickXuanji();

        void onClickClarity();
    }

    /**
     * An overload, not an override of LinearLayout.setOrientation(int). It only toggles controls:
     * landscape shows next, the episode picker and the top bar and hides fullscreen, and portrait
     * does the reverse.
     */
    public void setOrientation(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;

        ivNext.setVisibility(isHorizontal ? VISIBLE : GONE);
        tvXuanji.setVisibility(isHorizontal ? VISIBLE : GONE);
        fullscreen.setVisibility(isHorizontal ? GONE : VISIBLE);
        layoutTop.setVisibility(isHorizontal ? VISIBLE : GONE);

        // Re-run here because the clarity rule depends on isHorizontal, which just changed.
        setClarityVisibility();
    }

    /**
     * Sends pause to the device; failure and received responses are ignored, so on failure the
     * button keeps its previous state.
     */
    private void pause() {
        if (null == mDLNAPlayer) {
            return;
        }
        mDLNAPlayer.pause(new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable DLNAResponse response) {
                startFull.setSelected(true);
            }

            @Override
            public void onFailure(@Nullable DLNAResponse response, int statusCode, @Nullable String errString) {

            }

            @Override
            public void onReceived(@Nullable DLNAResponse response, @Nullable Object... data) {

            }
        });
    }

    /**
     * Mirror of pause: clears the selected state once the device confirms playback.
     */
    private void play() {
        if (null == mDLNAPlayer) {
            return;
        }
        mDLNAPlayer.play(new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable DLNAResponse response) {
                startFull.setSelected(false);
            }

            @Override
            public void onFailure(@Nullable DLNAResponse response, int statusCode, @Nullable String errString) {

            }

            @Override
            public void onReceived(@Nullable DLNAResponse response, @Nullable Object... data) {

            }
        });
    }

    /**
     * Converts the position with DateUtil.getTimeForMill into the form DLNAPlayer.seekTo takes;
     * the outcome of the request is not reported back.
     */
    private void seekTo(long position) {
        if (null == mDLNAPlayer) {
            return;
        }
        mDLNAPlayer.seekTo(DateUtil.getTimeForMill(position), new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable DLNAResponse response) {

            }

            @Override
            public void onFailure(@Nullable DLNAResponse response, int statusCode, @Nullable String errString) {

            }

            @Override
            public void onReceived(@Nullable DLNAResponse response, @Nullable Object... data) {

            }
        });
    }


}
