/*
 * Shows one channel's videos in a paged grid that loads more at the bottom and refreshes on a
 * pull. loadData restarts at page 1, onLoadMore advances, and load sends request(page). The reply
 * replaces or extends the rows and ends loading more when the page is empty or the server's count
 * is reached. A failed later page steps page back so the same page is retried. Subclasses can
 * replace the layout manager, the adapter and the request.
 */
package com.garleria.base.ui.fragmet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.entity.ChannelEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.ui.adapter.MovieItemAdapter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Videos of one channel (all videos without one), page by page as the list is scrolled to its
 * end; pull to refresh. A tap opens the player. Subclasses change the request, list and layout.
 */
public class FilmStoreFragment extends BaseFragment {

    /**
     * 18 fills six whole rows of the 3-column grid.
     */
    public static final int LIMIT = 18;

    public RecyclerView rvList;
    public BaseQuickAdapter<VideoEntity, BaseViewHolder> adapter;
    public int page = 1;

    /**
     * The channel travels as a Serializable argument. Without one, request asks for type_id 0.
     */
    public static FilmStoreFragment newInstance(ChannelEntity channel) {
        FilmStoreFragment fragment = new FilmStoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_film_store;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    public BaseQuickAdapter<VideoEntity, BaseViewHolder> createAdapter() {
        return new MovieItemAdapter();
    }

    /**
     * The last five request arguments are always null here.
     */
    public Observable<Root<ListRoot<VideoEntity>>> request(int page) {
        ChannelEntity channel = getArguments() == null ? null : (ChannelEntity) getArguments().getSerializable("channel");
        return RetrofitManager.getInstance().create(HttpService.class)
                .getMoviesList(page, LIMIT, channel == null ? 0 : channel.getType_id(), null, null, null, null, null);
    }

    @Override
    public void initViews() {
        // Top-level tabs carry their own status-bar spacer.
        View bar = getContentView().findViewById(R.id.status_child_bar);
        if (bar != null) {
            // The spacer is given the device's status-bar height.
            bar.getLayoutParams().height = DisplayUtil.getBarHeight(getContext());
        }
        rvList = getContentView().findViewById(R.id.rv_list);
        rvList.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        // A tap opens the player for that row's vod_id.
        adapter.setOnItemClickListener((a, view, position) -> PlayActivity.start(getContext(), adapter.getItem(position).getVod_id()));
        rvList.setAdapter(adapter);
        setEnableRefresh(true);
        setEnableLoadMore(true);
    }

    @Override
    public void loadData() {
        page = 1;
        // This re-enables load-more after an earlier page reported the end.
        resetNoMoreData();
        // The full-screen loading view appears only when nothing is shown yet; a refresh keeps the
        // current rows visible.
        if (adapter.getData().isEmpty()) {
            getStatusViewContainer().showLoading();
        }
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    private void load() {
        // The page is captured so that each reply is handled as the page it asked for, even if
        // page changes before it arrives.
        final int loadPage = page;
        request(loadPage).compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<VideoEntity>>(this) {
                    @Override
                    public void onSuccess(Root<ListRoot<VideoEntity>> root) {
                        List<VideoEntity> list = root.getData().getList();
                        if (loadPage == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.getData().addAll(list);
                            // The rows are appended to the adapter's own list, so a manual notify
                            // is needed.
                            adapter.notifyDataSetChanged();
                        }
                        if (adapter.getData().isEmpty()) {
                            getStatusViewContainer().showEmpty();
                        } else {
                            getStatusViewContainer().showContent();
                        }
                        loadComplete();
                        // For example, with a count of 40, pages of 18, 18 and 4 bring the total
                        // to 40, and loading more ends.
                        if (list.isEmpty() || adapter.getData().size() >= root.getData().getCount()) {
                            finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        loadComplete();
                        // A failed page 3 puts page back to 2, so the next load-more asks for 3
                        // again.
                        if (loadPage > 1) {
                            page--;
                        } else if (adapter.getData().isEmpty()) {
                            getStatusViewContainer().showError();
                        }
                    }
                });
    }
}
