/*
 * Lets the user pick one source entry for an episode and then fetch a download URL for it.
 * onCreate widens the window to the screen width and supplies a one-entry list when none was
 * given. It shows the entries in a list whose checkboxes mirror checkPos, and a row tap moves
 * checkPos and redraws. Confirm calls getUrl, which asks PlayDelegate for the chosen index's URL
 * and, if the dialog is still showing, passes a three-element array to the callback from
 * setStringCallBack. Cancel just dismisses.
 */
package com.garleria.base.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.manager.CallBack;
import com.garleria.base.play.PlayDelegate;

import java.util.ArrayList;
import java.util.List;

public class DownloadDialog extends Dialog {

    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public List<MovieSourceEntity> clarityList;
    public EpisodesEntity episodesEntity;
    /**
     * Index into clarityList of the chosen row; starting at 0 pre-selects the first entry, and the
     * adapter checks only the row whose position equals it.
     */
    public int checkPos = 0;
    public BaseQuickAdapter<MovieSourceEntity, BaseViewHolder> baseQuickAdapter;

    /**
     * Optional; when null, confirming still fetches the URL and dismisses but reports nothing.
     */
    public CallBack<String[]> stringCallBack;

    public DownloadDialog(@NonNull Context context, List<MovieSourceEntity> list, EpisodesEntity episodesEntity) {
        super(context,R.style.CustomStyle);
        this.clarityList = list;
        this.episodesEntity = episodesEntity;
    }

    public void getUrl(){
        // The index is fixed when the URL is requested, so a row tap in between does not change
        // the index and name that are reported. A dialog cancelled meanwhile reports nothing.
        final int pos = checkPos;
        PlayDelegate.getInstance().getDownloadUrl(episodesEntity, pos, new CallBack<String>() {
            @Override
            public void onCallBack(String url) {
                if (stringCallBack != null && isShowing()) {
                    // Holds the URL, the index as a decimal string and the entry's name, e.g.
                    // picking the second row gives {url, "1", that entry's name}.
                    String[] arr = new String[]{url,String.valueOf(pos),clarityList.get(pos).getName()};
                    stringCallBack.onCallBack(arr);
                }
                // Dismissed on every reply, whether or not a result was delivered.
                dismiss();
            }
        });
    }

    /**
     * Both buttons share one handler; the view id chooses between closing at once and fetching the
     * URL first.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                getUrl();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        ButterKnife.bind(this);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DisplayUtil.getScreenWidth(getContext());
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);

        // A null or empty list gets one checked entry, so row 0 exists for checkPos and for
        // getUrl's lookup.
        if (clarityList==null||clarityList.isEmpty()){
            clarityList = new ArrayList<>();
            MovieSourceEntity entity = new MovieSourceEntity();
            entity.setChecked(true);
            entity.setName("默认");
            clarityList.add(entity);
        }

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<MovieSourceEntity, BaseViewHolder>(R.layout.layout_download_item_dialog,clarityList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(@NonNull BaseViewHolder holder, MovieSourceEntity item) {
                // The checkbox does not take taps itself; selection changes only through the row
                // click listener below.
                holder.getView(R.id.checkbox).setClickable(false);
                holder.setText(R.id.tv_protocol,item.getName());
                ((CheckBox)holder.getView(R.id.checkbox)).setChecked(holder.getLayoutPosition()==checkPos);
            }
        };
        rvList.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPos = position;
                // Rebinding every row clears the old row's checkbox and sets the new one's.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setStringCallBack(CallBack<String[]> stringCallBack) {
        this.stringCallBack = stringCallBack;
    }

}
