/*
 * Fixed two-item list in which a tap sends that item's text straight to the server, with no
 * confirm step. On success the cached user takes the same value and the dialog closes. On failure
 * it stays open and shows the message.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet to set the user's sex (user/editinfo); the stored user is updated.
 */
public class ChooseSexDialog extends Dialog {
    public RecyclerView rvList;

    public ChooseSexDialog(@NonNull Context context) {
        super(context, R.style.CustomStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_sex);
        ButterKnife.bind(this);
        // Full screen width at the bottom edge, and a tap outside closes it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_text_item,
                Arrays.asList("男", "女")) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
            }
        };
        // The value sent is the list text itself, so the server receives exactly the displayed
        // string.
        adapter.setOnItemClickListener((a, view, position) -> save(adapter.getItem(position)));
        rvList.setAdapter(adapter);
    }

    private void save(String sex) {
        // Only the sex argument of editinfo is filled; the others are null.
        RetrofitManager.getInstance().create(HttpService.class)
                .editinfo(null, null, sex, null, null, null, null)
                .compose(new HttpTransformer<>(null))
                .subscribe(new HttpObserver<List>() {
                    @Override
                    public void onSuccess(Root<List> root) {
                        // The stored user info is cast to UserInfoEntity, updated and written
                        // back, so later reads see the new value.
                        UserInfoEntity user = (UserInfoEntity) UserManager.get().getUserInfo();
                        user.sex = sex;
                        UserManager.get().setUserInfo(user);
                        ToastUtils.show(root.getMsg());
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Closes without any request.
     */
    public void onClick() {
        dismiss();
    }
}
