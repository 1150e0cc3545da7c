/*
 * Loads the user's invite code and the paged list of invited users, and opens the share flow from
 * a button. loadData restarts from page 1, then either clears the screen when logged out or
 * requests the code and the first invite page. onLoadMore moves page forward and requests the next
 * page. Login changes arrive as LoginEvent.UserInfoChanged and rerun loadData, so logging in or
 * out refreshes everything. The page field is shared by these paths and is rolled back when a
 * later page fails.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.entity.InviteEntity;
import com.garleria.base.event.LoginEvent;
import com.garleria.base.http.HttpService;
import com.garleria.base.widget.dialog.ChooseShareDialog;
import com.garleria.base.widget.dialog.ShareInviteDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The 推广 tab: the user's invite code, sharing it (share choice, then the invite poster) and the
 * users invited so far, page by page. Logged out, it offers the login instead.
 */
public class ShareFragment extends BaseFragment {

    /**
     * Page size sent to invitelist; a page shorter than this is taken as the last one.
     */
    public static final int LIMIT = 20;

    public TextView tvInviteCode;
    public BaseQuickAdapter<InviteEntity, BaseViewHolder> adapter;
    /**
     * 1-based number of the most recently requested invite page.
     */
    public int page = 1;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_share;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        getContentView().findViewById(R.id.status_child_bar).getLayoutParams().height = DisplayUtil.getBarHeight(getContext());
        tvInviteCode = getContentView().findViewById(R.id.tv_invite_code);
        tvInviteCode.setOnClickListener(this);
        getContentView().findViewById(R.id.tv_share).setOnClickListener(this);
        RecyclerView rvList = getContentView().findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<InviteEntity, BaseViewHolder>(R.layout.layout_invite_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, InviteEntity item) {
                helper.setText(R.id.tv_title, item.getUser_nick_name())
                        .setText(R.id.tv_desc, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getTime() * 1000)));
            }
        };
        rvList.setAdapter(adapter);
        // Both pull-to-refresh and load-more are turned on; loadComplete and
        // finishLoadMoreWithNoMoreData below end them.
        setEnableRefresh(true);
        setEnableLoadMore(true);
    }

    @Override
    public void loadData() {
        page = 1;
        // Clears an earlier no-more-data state so load-more works again after a refresh.
        resetNoMoreData();
        if (!UserManager.get().isLogin()) {
            tvInviteCode.setText("登录后查看邀请码");
            // Emptying the adapter removes the previous user's invite list after logout.
            adapter.setNewData(null);
            loadComplete();
            return;
        }
        // The invite code and the invite list are fetched separately, so a failure of one does not
        // stop the other.
        RetrofitManager.getInstance().create(HttpService.class)
                .invite_code()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        tvInviteCode.setText("我的邀请码：" + root.getData());
                    }
                });
        loadInvites();
    }

    @Override
    public void onLoadMore() {
        // Moved forward before the request; onError rolls it back.
        page++;
        loadInvites();
    }

    private void loadInvites() {
        // Captured so each response checks the page it asked for, not the page field, which may
        // have changed before the response arrives.
        final int loadPage = page;
        RetrofitManager.getInstance().create(HttpService.class)
                .invitelist(loadPage, LIMIT)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<InviteEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<InviteEntity>> root) {
                        // Page 1 replaces the list, which also drops rows from before a refresh;
                        // later pages are appended.
                        if (loadPage == 1) {
                            adapter.setNewData(root.getData());
                        } else {
                            adapter.getData().addAll(root.getData());
                            adapter.notifyDataSetChanged();
                        }
                        loadComplete();
                        // Example: 45 invites arrive as 20, 20 and 5 rows, and the third page has
                        // fewer than 20, so load-more is closed. With exactly 40, the third
                        // request returns 0 rows and closes it then.
                        if (root.getData().size() < LIMIT) {
                            finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        loadComplete();
                        // A failed later page steps page back, so the next load-more asks for the
                        // same page again. Page 1 needs no rollback because loadData always sets
                        // it.
                        if (loadPage > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_invite_code) {
            // Tapping the code only runs the login check; the result is ignored.
            UserManager.get().isLoginIfNotToLoginActivity();
        } else if (v.getId() == R.id.tv_share && UserManager.get().isLoginIfNotToLoginActivity()) {
            ChooseShareDialog dialog = new ChooseShareDialog(getActivity());
            // The callback ignores the choice it is given, so any choice opens the invite poster.
            // The cast requires the host activity to be a BaseActivity.
            dialog.setCallBack(data -> new ShareInviteDialog((BaseActivity) getActivity()).show());
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(LoginEvent.UserInfoChanged event) {
        // Reloads from page 1 on any login change.
        loadData();
    }
}
