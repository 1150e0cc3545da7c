/*
 * A bottom-anchored, full-width picker that lists the play sources reported by PlayDelegate,
 * highlights the current one and switches to the one tapped. onCreate builds the list and adapter.
 * onStart registers onPlayCallBack, whose onMovieSourceChanged stores the selected index and
 * replaces the list data. A tap updates the highlight and asks PlayDelegate to change source, and
 * dismiss unregisters the callback. mMovieSourcePos is shared by the row binder, the tap handler
 * and the callback, and the callback needs the adapter that onCreate creates.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.R2;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.entity.PlayerBean;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.utils.DoubleClickHelper;
import com.garleria.base.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ChooseSourceDialog extends Dialog {
    @BindView(R2.id.rv_list)
    public RecyclerView rvList;

    public BaseQuickAdapter<PlayerBean, BaseViewHolder> baseQuickAdapter;

    /**
     * Row index drawn as selected; it stays 0, the first row, until the callback or a tap sets it.
     */
    public int mMovieSourcePos;

    @OnClick({R2.id.tv_cancel})
    public void onClick() {
        dismiss();
    }

    public ChooseSourceDialog(@NonNull Context context) {
        super(context, R.style.CustomStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_source);
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<PlayerBean, BaseViewHolder>(R.layout.layout_source_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, PlayerBean item) {
                LogUtil.e("获取配置 movieSourcePos: " + mMovieSourcePos + " PlayerBean == " + item.toString());
                helper.setText(R.id.tv_title, item.getName());
                // Selection is decided per row at bind time by comparing its position with
                // mMovieSourcePos, so changing the index alone repaints nothing; the affected rows
                // must be rebound.
                helper.getView(R.id.tv_title).setSelected(helper.getLayoutPosition() == mMovieSourcePos);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoubleClickHelper.notDoubleClick(view, new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        dismiss();
                        // mMovieSourcePos still holds the old index here, so that row is marked
                        // for rebinding. For example, with row 0 selected and row 2 tapped, rows 0
                        // and 2 are notified and both rebind against the new index 2, leaving only
                        // row 2 selected.
                        baseQuickAdapter.notifyItemChanged(mMovieSourcePos);
                        mMovieSourcePos = position;
                        baseQuickAdapter.notifyItemChanged(position);
                        LogUtil.e("获取配置 播放源：" + position);
                        // dismiss() has already run at this point, so removePlayCallBack was
                        // called before this source change is requested.
                        PlayDelegate.getInstance().changeMovieSource(position);
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every show and removed in dismiss(), so a reused dialog keeps updating.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the registration made in onStart.
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    public SimplePlayCallBack onPlayCallBack = new SimplePlayCallBack() {
        @Override
        public void onMovieSourceChanged(List<PlayerBean> list, int moviePos) {
            LogUtil.e("获取配置 movieSourcePos: " + moviePos);
            // The index is stored before setNewData so the rows rebound for the new list compare
            // against the new position.
            mMovieSourcePos = moviePos;
            baseQuickAdapter.setNewData(list);
        }
    };

}
