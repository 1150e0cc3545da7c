/*
 * Grid adapter for VideoEntity rows that shows each video's name and loads its poster through
 * GlideUtils. MovieItemAdapter is shared by the home list and the channel lists.
 */
package com.garleria.base.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.VideoEntity;

/**
 * Grid cell of a video: poster and name.
 */
public class MovieItemAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {

    public MovieItemAdapter() {
        super(R.layout.layout_movie_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoEntity item) {
        helper.setText(R.id.tv_title, item.getVod_name());
        // Passes the placeholder drawable together with the poster URL, into the cell's image
        // view.
        GlideUtils.showImageView(helper.itemView.getContext(), R.drawable.img_movie_placeholder, item.getVod_pic(), helper.getView(R.id.iv_img));
    }
}
