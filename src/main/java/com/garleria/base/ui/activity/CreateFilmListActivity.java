/*
 * Builds a film list from three sources: the text fields, tag TextViews kept as children of the
 * FlexboxLayout, and videos kept in the adapter's data list. That data list is the only store of
 * chosen videos; item taps, the reverse button and the pick dialog all edit it and then call
 * notifyDataSetChanged. On save, the tags and video ids are read back out, joined with commas and
 * sent; success returns RESULT_OK and closes the screen.
 */
package com.garleria.base.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.entity.CollectEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.http.HttpService;
import com.garleria.base.widget.dialog.AddTagDialog;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创建片单: title, description, tags (AddTagDialog; a tap removes one) and videos picked from the
 * user's collection (a tap removes one, 排序 reverses them), saved with user/create_film.
 */
public class CreateFilmListActivity extends BaseActivity {
    public RecyclerView rvList;
    public EditText etTitle;
    public EditText etContent;
    public FlexboxLayout flLabel;
    public TextView tv_add_tag;
    /**
     * Holds the chosen videos in display order, which is also the order of the ids sent on save.
     */
    public BaseQuickAdapter<CollectEntity, BaseViewHolder> adapter;

    @Override
    public int getResId() {
        return R.layout.activity_create_film_list;
    }

    @Override
    public void initViews() {
        setTitle("创建片单");
        setRightText("保存");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CollectEntity, BaseViewHolder>(R.layout.layout_edit_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CollectEntity item) {
                helper.setText(R.id.tv_title, item.getVod_name());
                helper.setText(R.id.tv_desc, "点击移除");
                GlideUtils.showImageView(CreateFilmListActivity.this, R.drawable.img_movie_placeholder, item.getVod_pic(),
                        helper.getView(R.id.iv_img));
            }
        };
        // Removes by position and redraws the whole list; with videos A, B, C, tapping B leaves A
        // and C in order.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

    /**
     * Creates a service proxy on every call rather than keeping one in a field.
     */
    private HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_tag) {
            // addTag is the dialog's callback, so each confirmed tag becomes a view.
            new AddTagDialog(this, this::addTag).show();
        } else if (id == R.id.tv_order) {
            // Reverses in place, so a second tap restores the order: A, B, C becomes C, B, A, then
            // A, B, C again.
            Collections.reverse(adapter.getData());
            adapter.notifyDataSetChanged();
        } else if (id == R.id.ll_add_movie) {
            pickMovies();
        }
    }

    /**
     * A tag goes before the add button; tapping it removes it.
     */
    private void addTag(String tag) {
        TextView view = new TextView(this);
        view.setText(tag);
        // Padding here and the margins below are raw pixel values.
        view.setPadding(24, 8, 24, 8);
        view.setBackgroundResource(R.color.bg_view_color);
        // The click listener receives the tapped view, and removeView takes exactly that view, so
        // a tag removes itself.
        view.setOnClickListener(flLabel::removeView);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 16, 16);
        // Inserting at the add button's index puts the tag just before it, keeping the button
        // after every tag; with the button at index 2, the new tag takes index 2 and the button
        // moves to 3.
        flLabel.addView(view, flLabel.indexOfChild(tv_add_tag), params);
    }

    /**
     * Offers the user's collected videos not in the list yet; the ticked ones are added.
     */
    private void pickMovies() {
        // One request with the arguments 1 and 100; only the videos in that reply are offered.
        api().myCollect(1, 100).compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<CollectEntity>>(this) {
                    @Override
                    public void onSuccess(Root<ListRoot<CollectEntity>> root) {
                        List<CollectEntity> choices = new ArrayList<>();
                        for (CollectEntity item : root.getData().getList()) {
                            // Skips videos already chosen, matched by vod_id, so this dialog
                            // cannot add the same video twice.
                            if (!contains(item.getVod_id())) {
                                choices.add(item);
                            }
                        }
                        // No dialog opens when the reply is empty or every collected video is
                        // already chosen.
                        if (choices.isEmpty()) {
                            ToastUtils.show("收藏里没有可添加的影片");
                            return;
                        }
                        String[] names = new String[choices.size()];
                        // Starts all false and is updated by the multi-choice listener; the
                        // positive button reads it, so nothing is added until 添加 is pressed and 取消
                        // adds nothing.
                        boolean[] checked = new boolean[choices.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = choices.get(i).getVod_name();
                        }
                        new AlertDialog.Builder(CreateFilmListActivity.this)
                                .setTitle("从收藏添加影片")
                                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("添加", (d, which) -> {
                                    // Appends ticked choices in their listed order after the
                                    // videos already chosen; ticking the first and third of three
                                    // choices appends those two.
                                    for (int i = 0; i < checked.length; i++) {
                                        if (checked[i]) {
                                            adapter.getData().add(choices.get(i));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                })
                                .show();
                    }
                });
    }

    /**
     * Linear scan of the current data, run once per collected item, so the cost grows with
     * collected times chosen.
     */
    private boolean contains(int vodId) {
        for (CollectEntity item : adapter.getData()) {
            if (item.getVod_id() == vodId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存: the title is required; tags and video ids go comma-separated.
     */
    @Override
    public void clickRightText(View view) {
        String title = etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtils.show("请输入片单标题");
            return;
        }
        List<String> tags = new ArrayList<>();
        // Every child except the add button was created by addTag as a TextView, which is what
        // makes the cast hold.
        for (int i = 0; i < flLabel.getChildCount(); i++) {
            View child = flLabel.getChildAt(i);
            if (child != tv_add_tag) {
                tags.add(((TextView) child).getText().toString());
            }
        }
        // Ids follow display order; ids 12 and 7 are sent as "12,7", and no videos give an empty
        // string.
        List<Integer> ids = new ArrayList<>();
        for (CollectEntity item : adapter.getData()) {
            ids.add(item.getVod_id());
        }
        // The description may be empty; tags are joined the same way and become an empty string
        // when none were added.
        api().createFilm(title, etContent.getText().toString().trim(), TextUtils.join(",", tags), TextUtils.join(",", ids))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show(root.getMsg());
                        // RESULT_OK tells the caller a list was created; the screen closes only on
                        // success, so a failed save keeps the entered data.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
