/*
 * Shows the clarity sources for the current video as a vertical list and highlights the one in
 * use. The list is filled only through a SimplePlayCallBack registered with the PlayDelegate
 * singleton in initViews. Its onClarityList stores the active index and replaces the adapter data.
 * Tapping a row hands its adapter position back to the delegate, so rows must stay in the order
 * they were delivered. destroy unregisters the same callback instance.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.graphics.Color;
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
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;

import java.util.List;

public class PlayControlClarityView extends BaseControlView {


    @BindView(R.id.rv_list)
    public RecyclerView rvList;


    public BaseQuickAdapter<MovieSourceEntity, BaseViewHolder> adapter;
    public SimplePlayCallBack onPlayCallBack;

    public PlayControlClarityView(@NonNull Context context) {
        this(context, null);
    }

    public PlayControlClarityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayControlClarityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onPlayCallBack is assigned only in initViews, so this removes the listener registered there.
     */
    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_control_clarity, this);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MovieSourceEntity, BaseViewHolder>(R.layout.layout_clarity_item) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, MovieSourceEntity item) {
                helper.setText(R.id.tv_title, item.getName());
                // The highlight is by layout position, not by item identity; e.g., with
                // mClarityPos 1 the second row is red and the rest are light gray.
                helper.setTextColor(R.id.tv_title, Color.parseColor(helper.getLayoutPosition() == mClarityPos ? "#ff6062" : "#EEEEEE"));
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The delegate gets the adapter position, which equals the index in the list from
                // onClarityList because that list is shown unsorted.
                PlayDelegate.getInstance().changeClarityAndSeekToDuration(position);
            }
        });

        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onClarityList(List<MovieSourceEntity> data, int position) {
                // The index is stored before setNewData, so the rebind that follows colors the new
                // active row.
                mClarityPos = position;
                adapter.setNewData(data);
            }
        };
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }


    /**
     * Index of the active source in the last list delivered; 0 until the first onClarityList.
     */
    public int mClarityPos;

}
