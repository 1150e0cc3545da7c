/*
 * Two-level picker driven by the level field. load sets the level, fetches that level's list and
 * replaces the adapter data, and both the row highlight and the click handling read the level.
 * Picking a province resets the city and moves to the city level, while picking a city only
 * records it and refreshes the highlights. The chosen pair survives tab switches. Confirm sends
 * the pair as one space-joined string, then updates the cached user and closes.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.PlaceEntity;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;

import java.util.List;

/**
 * Bottom sheet to set the user's city: a province, then one of its cities
 * (api/System/getRegionList); tabs tv_1/tv_2 go back to either list. Confirm saves "省 市" with
 * user/editinfo and updates the stored user.
 */
public class ChooseAddressDialog extends Dialog {
    public TextView tv1;
    public TextView tv2;
    public RecyclerView rvList;
    public BaseQuickAdapter<PlaceEntity, BaseViewHolder> adapter;
    /**
     * Kept across tab switches, so returning to either list still highlights the earlier choice.
     */
    public PlaceEntity province;
    public PlaceEntity city;
    /** 0 while provinces are listed, 1 for cities. */
    public int level;

    public ChooseAddressDialog(@NonNull Context context) {
        super(context, R.style.CustomStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_address);
        ButterKnife.bind(this);
        // The window is widened to screen width, pinned to the bottom, and can be closed by a tap
        // outside.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<PlaceEntity, BaseViewHolder>(R.layout.layout_text_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PlaceEntity item) {
                // Highlights the row whose id equals the choice for the shown level; when nothing
                // is chosen at that level, no row is selected.
                PlaceEntity chosen = level == 0 ? province : city;
                helper.setText(R.id.tv_title, item.getName());
                helper.getView(R.id.tv_title).setSelected(chosen != null && chosen.getId() == item.getId());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            PlaceEntity place = adapter.getItem(position);
            if (level == 0) {
                province = place;
                // A new province invalidates the old city, so confirm is refused until a city is
                // picked again.
                city = null;
                tv1.setText(place.getName());
                tv2.setText("请选择");
                // The level becomes 1 at once, while the rows stay the province list until the
                // response replaces them.
                load(1);
            } else {
                city = place;
                tv2.setText(place.getName());
                // Only the highlight changes here; the city is sent to the server on confirm.
                adapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(adapter);
        load(0);
    }

    private HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    private void load(int level) {
        this.level = level;
        tv1.setSelected(level == 0);
        tv2.setSelected(level == 1);
        // Level 0 asks with parent id 0, and level 1 uses the chosen province id; both callers
        // ensure province is set before asking for level 1.
        api().getRegionList(level, level == 0 ? 0 : province.getId())
                .compose(new HttpTransformer<>(null))
                .subscribe(new HttpObserver<ListRoot<PlaceEntity>>() {
                    @Override
                    public void onSuccess(Root<ListRoot<PlaceEntity>> root) {
                        // The response replaces the whole list. On error the previous rows stay
                        // and the message is shown as a toast.
                        adapter.setNewData(root.getData().getList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_1) {
            load(0);
        } else if (id == R.id.tv_2) {
            // The city tab does nothing until a province has been chosen.
            if (province != null) {
                load(1);
            }
        } else if (id == R.id.tv_dialog_confirm) {
            if (city == null) {
                ToastUtils.show("请选择地区");
            } else {
                // A province A and city B are sent as "A B".
                save(province.getName() + " " + city.getName());
            }
        }
    }

    private void save(String address) {
        // Only the address argument is filled; the other editinfo arguments are passed as null.
        api().editinfo(null, null, null, null, null, address, null)
                .compose(new HttpTransformer<>(null))
                .subscribe(new HttpObserver<List>() {
                    @Override
                    public void onSuccess(Root<List> root) {
                        // After the server accepts, the cached user's city takes the same string
                        // and is stored back, then the dialog closes. On failure it stays open for
                        // another try.
                        UserInfoEntity user = (UserInfoEntity) UserManager.get().getUserInfo();
                        user.city = address;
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
}
