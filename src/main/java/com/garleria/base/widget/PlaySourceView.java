/*
 * List of playback sources for the current movie, with the active source shown as selected. A
 * tapped row passes its position to the shared PlayDelegate as the new source. The delegate's
 * callback then supplies the updated list and active index: the index is stored, and replacing the
 * adapter data rebinds the rows, so the highlight follows the delegate's state rather than the
 * tap. The callback stays registered until destroy is called.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.entity.PlayerBean;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.utils.DoubleClickHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PlaySourceView extends BaseControlView {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;


    public SimplePlayCallBack onPlayCallBack;
    /**
     * Index of the active source, compared with each row's layout position when that row is bound.
     */
    public int movieSourcePos;
    public BaseQuickAdapter<PlayerBean, BaseViewHolder> baseQuickAdapter;

    public PlaySourceView(@NonNull Context context) {
        this(context, null);
    }

    public PlaySourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unregisters the callback that initViews stored, so initViews must have run first.
     */
    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_source, this);
        ButterKnife.bind(this);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<PlayerBean, BaseViewHolder>(R.layout.layout_source_item_2) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, PlayerBean item) {

                helper.setText(R.id.tv_text, item.getName());
                // Only the row whose position equals movieSourcePos is selected, e.g.
                // movieSourcePos 2 selects the third row.
                helper.getView(R.id.tv_text).setSelected(helper.getLayoutPosition() == movieSourcePos);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tap through DoubleClickHelper before asking the delegate to switch to
                // the tapped position.
                DoubleClickHelper.notDoubleClick(view, new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        PlayDelegate.getInstance().changeMovieSource(position);
                    }
                });
            }
        });

        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onMovieSourceChanged(List<PlayerBean> playerBeans, int movieSourcePos) {
                // Stored before the data is replaced, so rows rebound by setNewData already see
                // the new index.
                PlaySourceView.this.movieSourcePos = movieSourcePos;
                baseQuickAdapter.setNewData(playerBeans);
            }
        };
        // Registered after the adapter exists, because the callback uses it.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);

    }


}
