/*
 * Base class for paged lists with a select-and-delete mode. initViews builds one adapter whose
 * rows show a check box in edit mode, and it routes taps either to onItemClick or to toggling the
 * selection. Subclasses implement load with request (or showPage directly), using page and LIMIT;
 * showPage then replaces or appends rows and decides whether more can be loaded. The selected set
 * and isEdit drive refreshEdit, which updates the bar texts and rebinds every row. delete receives
 * a copy of the selection, and remove reloads page 1 after a delete succeeds.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A paged list (layout_edit_item rows) with an edit mode: rows get check boxes and a bar offers
 * 全选 and 删除. Subclasses fill rows, load pages of {@link #LIMIT} and delete the chosen items.
 */
public abstract class EditListFragment<T> extends BaseFragment {
    /**
     * Page size: a page shorter than this ends loading more in showPage.
     */
    public static final int LIMIT = 20;
    public RecyclerView rvList;
    public View llEdit;
    public TextView tvAll;
    public TextView tvDelete;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Membership uses T's equals and hashCode. The set is cleared whenever page 1 replaces the
     * rows.
     */
    public final Set<T> selected = new HashSet<>();
    public boolean isEdit;
    /**
     * The page number starts at 1; loadData resets it to 1 and onLoadMore increases it.
     */
    public int page = 1;

    @Override
    public int getResId() {
        return R.layout.fragment_edit_list;
    }

    @Override
    public void initViews() {
        View view = getContentView();
        rvList = view.findViewById(R.id.rv_list);
        llEdit = view.findViewById(R.id.ll_edit);
        tvAll = view.findViewById(R.id.tv_all);
        tvDelete = view.findViewById(R.id.tv_delete);
        // Both bar buttons go to this fragment's onClick, which tells them apart by identity.
        tvAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.layout_edit_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, T item) {
                // The check box is shown only in edit mode, and its checked state mirrors the
                // selected set.
                helper.setGone(R.id.checkbox, isEdit);
                helper.<CheckBox>getView(R.id.checkbox).setChecked(selected.contains(item));
                bind(helper, item);
            }
        };
        // Outside edit mode a tap opens the item. In edit mode a tap toggles the item: remove
        // returns false when the item was not selected, and it is then added.
        adapter.setOnItemClickListener((a, v, position) -> {
            T item = adapter.getItem(position);
            if (!isEdit) {
                onItemClick(item);
            } else if (!selected.remove(item)) {
                selected.add(item);
            }
            // This runs after every tap, so the counts and check boxes update at once.
            refreshEdit();
        });
        rvList.setAdapter(adapter);
        refreshEdit();
    }

    /**
     * Changing mode always empties the selection. The null check covers calls made before
     * initViews, when the bar views do not exist yet.
     */
    public void setEditAble(boolean edit) {
        isEdit = edit;
        selected.clear();
        if (adapter != null) {
            refreshEdit();
        }
    }

    public void refreshEdit() {
        int count = selected.size();
        llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // count > 0 keeps an empty list from reading as fully selected. For example, 20 rows with
        // 20 selected shows 取消全选.
        tvAll.setText(count > 0 && count == adapter.getData().size() ? "取消全选" : "全选");
        // For example, 3 selected reads 删除（3）, and the button is disabled at 0.
        tvDelete.setText(count == 0 ? "删除" : "删除（" + count + "）");
        tvDelete.setEnabled(count > 0);
        // Rebinding all rows here is what refreshes check boxes and appended data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == tvAll) {
            // If anything is unselected, everything gets selected; otherwise everything is
            // cleared. For example, 5 of 20 selected gives 20 of 20.
            boolean all = selected.size() < adapter.getData().size();
            selected.clear();
            if (all) {
                selected.addAll(adapter.getData());
            }
            refreshEdit();
        } else if (v == tvDelete) {
            // A copy is passed, so the subclass's request is not affected by later taps that
            // change selected.
            delete(new ArrayList<>(selected));
        } else {
            // Other clicks go to BaseFragment's handling.
            super.onClick(v);
        }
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

    /**
     * Shows a loaded page: page 1 replaces the rows; a short page ends loading more.
     */
    public void showPage(List<T> list) {
        // A first page replaces every row, so the old selection and the no-more-data state are
        // reset first.
        if (page == 1) {
            selected.clear();
            resetNoMoreData();
            adapter.setNewData(list);
        } else {
            // Appended rows are shown by the notifyDataSetChanged in the refreshEdit call below.
            adapter.getData().addAll(list);
        }
        // With LIMIT 20, a page of 12 rows stops loading more. A full page of 20 lets one more
        // load run, and an empty reply to it then stops loading.
        if (list.size() < LIMIT) {
            finishLoadMoreWithNoMoreData();
        } else {
            loadComplete();
        }
        refreshEdit();
        // The empty view depends on all rows held, not on the last page alone.
        if (adapter.getData().isEmpty()) {
            getStatusViewContainer().showEmpty();
        } else {
            getStatusViewContainer().showContent();
        }
    }

    /**
     * Loads a page from the server; rows picks the list out of the reply.
     */
    public <R> void request(Observable<Root<R>> call, Function<R, List<T>> rows) {
        // rows turns the reply's data into the list of rows. An exception it throws goes out of
        // onSuccess, which is declared to throw.
        call.compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<R>(this) {
            @Override
            public void onSuccess(Root<R> root) throws Exception {
                showPage(rows.apply(root.getData()));
            }

            @Override
            public void onError(int code, String msg) {
                // loadComplete is called on failure as well, as showPage does on success.
                super.onError(code, msg);
                loadComplete();
            }
        });
    }

    /**
     * Sends a delete to the server, then reloads.
     */
    public <R> void remove(Observable<Root<R>> call) {
        // On success the server's message is shown as a toast and page 1 is reloaded, which also
        // empties the selection.
        call.compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<R>(this) {
            @Override
            public void onSuccess(Root<R> root) {
                ToastUtils.show(root.getMsg());
                loadData();
            }
        });
    }

    /**
     * No-op by default, so a tap outside edit mode does nothing unless a subclass overrides this.
     */
    public void onItemClick(T item) {
    }

    /**
     * Must fetch the page held in page, then pass the rows to showPage, usually through request.
     */
    public abstract void load();

    public abstract void bind(BaseViewHolder helper, T item);

    public abstract void delete(List<T> items);
}
