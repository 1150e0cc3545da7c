/*
 * Lists the download groups from DownloadManager, one row per group, with the first task's cover
 * and name and a count of how many tasks in the group are complete. Tapping a row opens
 * DownloadTaskActivity for the first task's movie id. The groups are read again whenever this
 * screen is shown after having been left.
 */
package com.garleria.base.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.download.DownloadTask;

import java.util.List;

/**
 * 我的缓存: every movie with cached episodes; a tap opens its DownloadTaskActivity.
 */
public class DownloadActivity extends BaseActivity {

    public RecyclerView rvList;
    /**
     * Each row item is the whole task list of one group, not a single task.
     */
    public BaseQuickAdapter<List<DownloadTask>, BaseViewHolder> baseQuickAdapter;

    @Override
    public int getResId() {
        return R.layout.activity_download;
    }

    @Override
    public void initViews() {
        setTitle("我的缓存");
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<List<DownloadTask>, BaseViewHolder>(R.layout.layout_download_movie_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, List<DownloadTask> tasks) {
                // Cover, title and the movie id used on tap all come from the first task, so every
                // group handed to the adapter must hold at least one task.
                DownloadTask first = tasks.get(0);
                GlideUtils.showImageViewToRound(DownloadActivity.this, 0, first.getMoviesCover(), helper.getView(R.id.iv_img), 5);
                helper.setText(R.id.tv_title, first.getMovieName());
                // Counts only tasks whose status equals DOWNLOAD_COMPLETE. A group of 5 tasks with
                // 2 finished reads 共5集，已完成2集.
                int done = 0;
                for (DownloadTask task : tasks) {
                    done += task.getDownloadStatus() == DownloadTask.DOWNLOAD_COMPLETE ? 1 : 0;
                }
                helper.setText(R.id.tv_desc, "共" + tasks.size() + "集，已完成" + done + "集");
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadTaskActivity.start(DownloadActivity.this, baseQuickAdapter.getItem(position).get(0).getMovieId());
            }
        });
        rvList.setAdapter(baseQuickAdapter);
    }

    @Override
    public void loadData() {
        // The groups are handed to the adapter as returned, one row per inner list.
        List<List<DownloadTask>> groups = DownloadManager.getInstance().getTaskGroup();
        baseQuickAdapter.setNewData(groups);
        // An empty group list switches to the empty view instead of showing a blank list.
        if (groups.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /** Back from a movie's page, whose edits may have removed episodes. */
    @Override
    public void onRestart() {
        super.onRestart();
        loadData();
    }
}
