/*
 * Binds one episode button per EpisodesEntity and draws the button of currentItem as selected. The
 * width is fixed at 64 dp for a horizontal strip and fills the parent otherwise. In download mode
 * a second label shows for episodes that DownloadManager reports as downloading. Calling
 * setCurrentItem rebinds every cell, so the selected look moves from the old episode to the new
 * one.
 */
package com.garleria.base.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.entity.EpisodesEntity;

/**
 * Episode cells; the current episode is drawn selected. Horizontal cells have a fixed width for
 * the strip of the details panel; in download mode a cell also shows whether the episode is
 * already in the cache list.
 */
public class MovieCountAdapter extends BaseQuickAdapter<EpisodesEntity, BaseViewHolder> {
    /**
     * These public flags are read on every bind, so a change only shows after the adapter is told
     * to rebind.
     */
    public boolean isHorizontal;
    public boolean isDownload;
    public EpisodesEntity currentItem;

    public MovieCountAdapter(boolean isHorizontal) {
        this(isHorizontal, false);
    }

    public MovieCountAdapter(boolean isHorizontal, boolean isDownload) {
        super(R.layout.layout_movie_count_item);
        this.isHorizontal = isHorizontal;
        this.isDownload = isDownload;
    }

    /**
     * Rebinds all cells, because the old selection and the new one can sit anywhere in the list.
     */
    public void setCurrentItem(EpisodesEntity currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EpisodesEntity item) {
        // The width is written on every bind because recycled item views keep whatever width they
        // were last given.
        helper.itemView.getLayoutParams().width = isHorizontal
                ? DisplayUtil.dip2px(helper.itemView.getContext(), 64) : ViewGroup.LayoutParams.MATCH_PARENT;
        helper.setText(R.id.tv_count, item.getJuName());
        // Episodes are matched by ju_id rather than by object, so a fresh entity for the same
        // episode still shows as selected.
        helper.getView(R.id.tv_count).setSelected(currentItem != null && currentItem.getJu_id() == item.getJu_id());
        // The state label is shown only when both parts hold: the adapter is in download mode and
        // DownloadManager reports the episode as downloading.
        helper.setGone(R.id.tv_state, isDownload && DownloadManager.getInstance().isDownloading(item));
    }
}
