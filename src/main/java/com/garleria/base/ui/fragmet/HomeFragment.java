/*
 * Shows the server's featured videos (getHomeJingxuan) in a 3-column grid, reloaded in full on
 * every pull to refresh. A tap opens PlayActivity with the vod_id. The reply replaces all rows,
 * and the empty or error view appears only when there are no rows to show.
 */
package com.garleria.base.ui.fragmet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.ui.adapter.MovieItemAdapter;

import java.util.List;

/**
 * The 推荐 page: the server's featured videos (video/jingxuan); pull to refresh, a tap plays.
 */
public class HomeFragment extends BaseFragment {

    public RecyclerView rvList;
    public MovieItemAdapter adapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getResId() {
        // It shares the channel grid's layout but does not size a status-bar spacer.
        return R.layout.fragment_film_store;
    }

    @Override
    public void initViews() {
        rvList = getContentView().findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MovieItemAdapter();
        adapter.setOnItemClickListener((a, view, position) -> PlayActivity.start(getContext(), adapter.getItem(position).getVod_id()));
        rvList.setAdapter(adapter);
        // There is no load-more: the whole list arrives in one reply.
        setEnableRefresh(true);
    }

    @Override
    public void loadData() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getHomeJingxuan()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<VideoEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<VideoEntity>> root) {
                        // The refresh is finished before the rows are swapped.
                        loadComplete();
                        // The reply replaces the whole list instead of extending it.
                        adapter.setNewData(root.getData());
                        if (adapter.getData().isEmpty()) {
                            getStatusViewContainer().showEmpty();
                        } else {
                            getStatusViewContainer().showContent();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        loadComplete();
                        // On failure, rows from an earlier success stay visible, and the error
                        // view appears only when the list is empty.
                        if (adapter.getData().isEmpty()) {
                            getStatusViewContainer().showError();
                        }
                    }
                });
    }
}
