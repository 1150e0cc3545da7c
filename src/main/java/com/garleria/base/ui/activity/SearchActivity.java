/*
 * Builds a search screen whose box lives in the title bar. The keyboard's search key, the right
 * text and a tapped hot word all lead to search. search trims the word, resets to page 1 and calls
 * load, while onLoadMore moves to the next page. load fills the grid and swaps the hot-word panel
 * for the results. keyword and page are shared between these calls, so a load-more always
 * continues the last search.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.adapter.MovieItemAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Search by video name: the box sits in the title bar, hot words (a tap searches one) show until
 * the first search, results come page by page; no result shows the empty view.
 */
public class SearchActivity extends BaseActivity {

    /**
     * 18 videos per page, which is six full rows of the three-column grid.
     */
    public static final int LIMIT = 18;

    public EditText etSearch;
    public View llHot;
    public FlexboxLayout flHot;
    public RecyclerView rvList;
    public MovieItemAdapter adapter;
    public String keyword;
    public int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        // Puts the search box beside the title by inflating it into the title view's parent.
        ViewGroup bar = (ViewGroup) actionBar.getTvTitle().getParent();
        etSearch = (EditText) getLayoutInflater().inflate(R.layout.layout_search_bar, bar, false);
        bar.addView(etSearch);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions fall through to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(v.getText().toString());
            return true;
        });
        setRightText("搜索");
        llHot = findViewById(R.id.ll_hot);
        flHot = findViewById(R.id.fl_hot);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MovieItemAdapter();
        adapter.setOnItemClickListener((a, view, position) -> PlayActivity.start(this, adapter.getItem(position).getVod_id()));
        rvList.setAdapter(adapter);
        setEnableLoadMore(true);
    }

    @Override
    public void loadData() {
        RetrofitManager.getInstance().create(HttpService.class)
                .hotsearch()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<String>>(this) {
                    @Override
                    public void onSuccess(Root<List<String>> root) {
                        flHot.removeAllViews();
                        for (String word : root.getData()) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_hot_item, flHot, false);
                            tv.setText(word);
                            tv.setOnClickListener(v -> {
                                // The word is also put in the box, so a later 搜索 or load-more
                                // matches what is shown.
                                etSearch.setText(word);
                                search(word);
                            });
                            flHot.addView(tv);
                        }
                    }
                });
    }

    @Override
    public void clickRightText(View view) {
        search(etSearch.getText().toString());
    }

    public void search(String word) {
        // Blank input only shows a toast; keyword and the current results stay as they were.
        if (word.trim().isEmpty()) {
            ToastUtils.show("请输入影片名");
            return;
        }
        keyword = word.trim();
        page = 1;
        // A new search clears the no-more flag left by the previous search.
        resetNoMoreData();
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    /** Back from the empty view to the hot words. */
    @Override
    public void onEmptyClick() {
        llHot.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        // showContent takes down the empty view, leaving the hot words showing.
        showContent();
    }

    private void load() {
        // Copied so the callback knows which page it answered, even after page has moved on.
        final int loadPage = page;
        RetrofitManager.getInstance().create(HttpService.class)
                .getMoviesList(loadPage, LIMIT, keyword, null, null, null, null)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<VideoEntity>>(this) {
                    @Override
                    public void onSuccess(Root<ListRoot<VideoEntity>> root) {
                        List<VideoEntity> list = root.getData().getList();
                        // The first page replaces the results and scrolls to the top; later pages
                        // append.
                        if (loadPage == 1) {
                            adapter.setNewData(list);
                            rvList.scrollToPosition(0);
                        } else {
                            adapter.getData().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        llHot.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        // A search with no matches shows the empty view, and clicking it returns
                        // to the hot words.
                        if (adapter.getData().isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        loadComplete();
                        // Stops paging on an empty page or once count items are loaded. With count
                        // 40, pages of 18, 18 and 4 reach 40 and stop.
                        if (list.isEmpty() || adapter.getData().size() >= root.getData().getCount()) {
                            finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        loadComplete();
                        // A failed later page steps page back, so the next load-more asks for that
                        // page again. Page 1 needs no change.
                        if (loadPage > 1) {
                            page--;
                        }
                    }
                });
    }
}
