/*
 * Lists the user's collected videos in pages through EditListFragment. load asks myCollect for the
 * current page and passes only the list out of the ListRoot reply. Rows show name, remarks and
 * poster, and a tap opens PlayActivity with the vod_id. In edit mode the chosen vod_ids are joined
 * into one comma-separated string for deleteCollect, and the base class reloads from page 1 when
 * that succeeds.
 */
package com.garleria.base.ui.fragmet;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.CollectEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.activity.PlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏: the user's collected videos (user/sochang); a tap plays one, edit mode removes the chosen
 * ones (user/del_sochang).
 */
public class CollectFragment extends EditListFragment<CollectEntity> {

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    /**
     * A new service proxy is created on every call, and nothing is cached.
     */
    private HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    @Override
    public void load() {
        // page and LIMIT come from the base class, and ListRoot::getList pulls the rows out of the
        // paged reply.
        request(api().myCollect(page, LIMIT), ListRoot::getList);
    }

    @Override
    public void bind(BaseViewHolder helper, CollectEntity item) {
        helper.setText(R.id.tv_title, item.getVod_name());
        helper.setText(R.id.tv_desc, item.getVod_remarks());
        GlideUtils.showImageView(getContext(), R.drawable.img_movie_placeholder, item.getVod_pic(), helper.getView(R.id.iv_img));
    }

    @Override
    public void onItemClick(CollectEntity item) {
        PlayActivity.start(getContext(), item.getVod_id());
    }

    @Override
    public void delete(List<CollectEntity> items) {
        // For example, items with ids 3 and 7 become the string "3,7".
        List<Integer> ids = new ArrayList<>();
        for (CollectEntity item : items) {
            ids.add(item.getVod_id());
        }
        // The base class's remove shows the server message and reloads from page 1, which also
        // clears the selection.
        remove(api().deleteCollect(TextUtils.join(",", ids)));
    }
}
