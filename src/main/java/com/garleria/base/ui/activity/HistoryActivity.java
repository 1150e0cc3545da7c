/*
 * Shows the entries from HistoryManager as a list of cover, name, episode and saved position, the
 * position formatted by DateUtil. A tap passes the entry's player, video id, episode and end time
 * to PlayActivity so playback resumes from there. Returning to this screen reloads the whole list.
 */
package com.garleria.base.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.manager.HistoryManager;

/**
 * Local watch history, newest first; a tap resumes the episode at the saved time.
 */
public class HistoryActivity extends BaseActivity {

    public BaseQuickAdapter<HistoryEntity, BaseViewHolder> adapter;

    @Override
    public int getResId() {
        return R.layout.activity_history;
    }

    @Override
    public void initViews() {
        setTitle("观看历史");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.layout_history_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, HistoryEntity item) {
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_desc, "观看至 " + item.getDrama() + " " + DateUtil.getTimeForMill(item.getEnd_time()));
                GlideUtils.showImageView(helper.itemView.getContext(), R.drawable.img_movie_placeholder, item.getPic(), helper.getView(R.id.iv_img));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            HistoryEntity entry = adapter.getItem(position);
            // All four values come from the tapped entry. The entry itself is not changed here.
            PlayActivity.start(this, entry.getPlayer(), entry.getVod_id(), entry.getDrama(), entry.getEnd_time());
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Replaces the whole list each time, so repeated calls from onRestart never duplicate
        // rows.
        adapter.setNewData(HistoryManager.getHistory());
        if (adapter.getData().isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, because watching an episode may have added or moved an entry.
        loadData();
    }
}
