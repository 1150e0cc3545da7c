/*
 * Reuses FilmStoreFragment's paged list, supplying a vertical layout, a rank row adapter and the
 * ranking request in place of the base class's own. Each page asks HttpService.ranking for LIMIT
 * items, and each row shows its position as its rank.
 */
package com.garleria.base.ui.fragmet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.http.HttpService;

import io.reactivex.Observable;

/**
 * The 排行 tab: the most watched videos of all channels, numbered, page by page.
 */
public class RankFragment extends FilmStoreFragment {

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_rank;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public BaseQuickAdapter<VideoEntity, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.layout_rank_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, VideoEntity item) {
                // The rank comes from the row's position, not from the data. The first row shows
                // 1, and at 20 rows per page the first row of page two shows 21. Any header row in
                // the adapter would shift these numbers.
                helper.setText(R.id.tv_rank, String.valueOf(helper.getLayoutPosition() + 1))
                        .setText(R.id.tv_title, item.getVod_name())
                        .setText(R.id.tv_desc, item.getVod_year() + " / " + item.getVod_area() + " / " + item.getVod_class())
                        .setText(R.id.tv_score, item.getVod_score());
                GlideUtils.showImageView(helper.itemView.getContext(), R.drawable.img_movie_placeholder, item.getVod_pic(), helper.getView(R.id.iv_img));
            }
        };
    }

    @Override
    public Observable<Root<ListRoot<VideoEntity>>> request(int page) {
        // page comes from the base class's paging; the two trailing zeros are passed as they
        // stand.
        return RetrofitManager.getInstance().create(HttpService.class).ranking(page, LIMIT, 0, 0);
    }
}
