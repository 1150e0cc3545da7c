/*
 * Lists a show's episodes in a two-column grid, marks the one playing, and lets the user reverse
 * the order or pick another episode. Data comes from the PlayDelegate singleton through a callback
 * registered in initViews. A loaded episode list replaces the adapter data, and an episode change
 * updates currentEpisodesEntity and rebinds every row. Because the adapter may hold the list
 * reversed, rows are matched to the delegate's list by ju id, never by position. isReverse carries
 * the chosen order over to lists that arrive later.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayControlEpisodesView extends BaseControlView {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_reverse)
    public TextView tvReverse;

    public BaseQuickAdapter<EpisodesEntity, BaseViewHolder> baseQuickAdapter;

    /**
     * Null until the first onPlayEpisodesChanged; binding and scrolling catch the exception this
     * causes.
     */
    public EpisodesEntity currentEpisodesEntity;
    public SimplePlayCallBack onPlayCallBack;

    /**
     * Mirrors tvReverse's selected state and is set in onClick.
     */
    public boolean isReverse = false;

    public PlayControlEpisodesView(@NonNull Context context) {
        this(context, null);
    }

    public PlayControlEpisodesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayControlEpisodesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_control_mepisodes, this);
        ButterKnife.bind(this);

        setEpisodesList();

        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> episodesList) {
                // Copying first means the reverse below leaves the delegate's list in its own
                // order.
                List<EpisodesEntity> newList = new ArrayList<>(episodesList);
                if (isReverse) {
                    Collections.reverse(newList);
                }
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.setNewData(newList);
                }
            }

            @Override
            public void onPlayEpisodesChanged(int position) {
                // position indexes the delegate's list in its own order, not the possibly reversed
                // adapter data.
                currentEpisodesEntity = PlayDelegate.getInstance().getEpisodesList().get(position);
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.notifyDataSetChanged();
                }
            }
        };
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }


    public void setEpisodesList() {
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        baseQuickAdapter = new BaseQuickAdapter<EpisodesEntity, BaseViewHolder>(R.layout.layout_episode_item_2) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, EpisodesEntity item) {
                helper.setText(R.id.tv_count, String.valueOf(item.getJuName()));
                // Stays -1 when no episode is current yet, because getJu_id on a null entity
                // throws and is caught; no row then counts as playing unless an item's ju id is
                // also -1.
                int jd_id = -1;
                try {
                    jd_id = currentEpisodesEntity.getJu_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setTextColor(R.id.tv_count, Color.parseColor(jd_id == item.getJu_id() ? "#FF7AAC" : "#FFFFFF"));
                // The count label's visibility and the playing GIF's visibility depend on the same
                // ju id comparison as the text color.
                helper.setGone(R.id.tv_count, jd_id != item.getJu_id());
                ImageView imageView = helper.getView(R.id.iv_playing);
                GlideUtils.showImageView(imageView.getContext(), 0, R.drawable.gif_playing, imageView);
                imageView.setVisibility(jd_id == item.getJu_id() ? VISIBLE : GONE);


            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter position differs from the delegate index when the list is reversed;
                // e.g., with 10 episodes reversed, position 0 holds the tenth, which is found at
                // index 9 and prepared as such. If no ju id matches, nothing is prepared.
                EpisodesEntity item = (EpisodesEntity) adapter.getItem(position);
                List<EpisodesEntity> episodesList = PlayDelegate.getInstance().getEpisodesList();
                for (int i = 0; i < episodesList.size(); i++) {
                    if (episodesList.get(i).getJu_id() == item.getJu_id()) {
                        PlayDelegate.getInstance().prepareEpisode(i);
                        return;
                    }
                }
            }
        });
        rvList.setAdapter(baseQuickAdapter);
    }


    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reverse) {
            if (baseQuickAdapter != null) {
                // Reverses the adapter's backing list in place. The selected state then flips and
                // drives both the label text and isReverse.
                Collections.reverse(baseQuickAdapter.getData());
                tvReverse.setSelected(!tvReverse.isSelected());
                tvReverse.setText(tvReverse.isSelected() ? "正序" : "倒序");
                isReverse = tvReverse.isSelected();
                baseQuickAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scrolls the grid to the playing episode by scanning the adapter data, so a reversed order is
     * honored. With duplicate ju ids the last match wins, and with no match it scrolls to 0.
     */
    public void skipSpecifiedPosition() {
        try {
            int position = 0;
            int selectJdId = currentEpisodesEntity.getJu_id();
            for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                if (selectJdId == baseQuickAdapter.getData().get(i).getJu_id()) {
                    position = i;
                }
            }

            rvList.scrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
