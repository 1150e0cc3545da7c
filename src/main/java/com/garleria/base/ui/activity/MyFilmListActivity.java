/*
 * Pages the user's film lists into a checkbox list built on EditAbleActivity. loadData restarts at
 * page 1 and onLoadMore fetches the next page, both through load. The selection is a set of
 * entities shared by the row binder, the click handler and the edit callbacks. refresh redraws the
 * rows and reports the selected count back to the base class. Deleting sends all selected ids at
 * once, then leaves edit mode and reloads from page 1; returning successfully from the create
 * screen also reloads.
 */
package com.garleria.base.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.aar.base.widget.swipe.SwipeRecyclerView;
import com.garleria.base.entity.FilmListEntity;
import com.garleria.base.http.HttpService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的片单: the user's film lists (user/mpdlist, 20 a page). Edit mode deletes the selected ones
 * (user/fmetail_del); 新建 opens CreateFilmListActivity.
 */
public class MyFilmListActivity extends EditAbleActivity {
    public static final int LIMIT = 20;
    public SwipeRecyclerView rvList;
    public TextView tvAdd;
    public BaseQuickAdapter<FilmListEntity, BaseViewHolder> adapter;
    /**
     * Membership relies on the entity's equals and hashCode. The set is cleared whenever page 1
     * replaces the list, so no item that is gone stays selected.
     */
    public final Set<FilmListEntity> selected = new HashSet<>();
    public int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_my_film_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("我的片单");
        setEnableRefresh(true);
        setEnableLoadMore(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FilmListEntity, BaseViewHolder>(R.layout.layout_edit_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FilmListEntity item) {
                // Checkboxes show only in edit mode. Their state is redrawn from selected each
                // time rather than kept in the view.
                helper.setGone(R.id.checkbox, isEdit);
                helper.<CheckBox>getView(R.id.checkbox).setChecked(selected.contains(item));
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_desc, item.getCount() + "部 " + item.getDigest());
                GlideUtils.showImageView(MyFilmListActivity.this, R.drawable.img_movie_placeholder, item.getPic(),
                        helper.getView(R.id.iv_img));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            FilmListEntity item = adapter.getItem(position);
            // Toggles the row: remove returns false for an item that was not selected, and that
            // item is then added.
            if (isEdit && !selected.remove(item)) {
                selected.add(item);
            }
            // The redraw also updates the 全选 and 删除 labels with the new count.
            refresh();
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    private HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    private void load() {
        api().mpdlist(page, LIMIT).compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<FilmListEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<FilmListEntity>> root) {
                        List<FilmListEntity> list = root.getData();
                        // Page 1 replaces the data and resets the no-more flag; later pages append
                        // to it.
                        if (page == 1) {
                            selected.clear();
                            resetNoMoreData();
                            adapter.setNewData(list);
                        } else {
                            adapter.getData().addAll(list);
                        }
                        // A page shorter than LIMIT ends paging. With 45 lists, pages of 20, 20
                        // and 5 load, and the third page stops load-more.
                        if (list.size() < LIMIT) {
                            finishLoadMoreWithNoMoreData();
                        } else {
                            loadComplete();
                        }
                        refresh();
                        // Shown over the list only, so 新建片单 stays on screen.
                        findViewById(R.id.tv_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        loadComplete();
                    }
                });
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // Passing the full row count lets the base class show 取消全选 once every loaded row is
        // selected.
        notifyCheckChanged(selected.size(), adapter.getData().size());
    }

    @Override
    public void onEditChanged(boolean edit) {
        selected.clear();
        refresh();
    }

    @Override
    public void onCheckAll(boolean all) {
        selected.clear();
        if (all) {
            // Selects only the rows loaded so far, not pages that have not been fetched yet.
            selected.addAll(adapter.getData());
        }
        refresh();
    }

    @Override
    public void onDelete() {
        // Ids are sent comma-joined, so 3 and 7 become 3,7. A HashSet gives no fixed order.
        List<Integer> ids = new ArrayList<>();
        for (FilmListEntity item : selected) {
            ids.add(item.getId());
        }
        api().fmetail_del(TextUtils.join(",", ids)).compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List>(this) {
                    @Override
                    public void onSuccess(Root<List> root) {
                        ToastUtils.show(root.getMsg());
                        // Leaving edit mode clears the selection before the reload from page 1.
                        setEdit(false);
                        loadData();
                    }
                });
    }

    public void onClick() {
        startNext(CreateFilmListActivity.class, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one onClick passes to startNext. A create that does not
        // return RESULT_OK does not reload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
