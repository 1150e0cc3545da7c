/*
 * Lists the download tasks for one movie, shows each task's progress and state, and lets the user
 * pause, resume, play or delete them. loadData fills the list once from DownloadManager and starts
 * a one-second poll that replaces the list and switches between the empty and content views.
 * Tapping the right text toggles an edit mode that stops the poll and pauses running tasks; in
 * that mode, taps select rows and the bottom bar selects all or deletes the selection. Leaving
 * edit mode restarts the poll and resumes paused or failed tasks.
 */
package com.garleria.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.download.DownloadTask;
import com.garleria.base.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 缓存管理.
 */

public class DownloadTaskActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_edit)
    public LinearLayoutCompat llEdit;

    public BaseQuickAdapter<DownloadTask, BaseViewHolder> baseQuickAdapter;
    /**
     * Handle of the polling stream: null before loadData, and disposed while in edit mode or after
     * onDestroy.
     */
    public Disposable downSubscribe;

    /**
     * When true, rows show checkboxes and taps toggle DownloadTask.isSelected instead of acting on
     * the download.
     */
    public boolean isEditModel;
    /**
     * Read from the movieId extra in initViews; it is -1 if the extra is absent.
     */
    public int movieId;


    public static void start(Context context, int movieId) {
        Intent intent = new Intent(context, DownloadTaskActivity.class);
        intent.putExtra("movieId", movieId);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_download_task;
    }

    @Override
    public void loadData() {
        // Relies on initViews having already set movieId and created baseQuickAdapter.
        List<DownloadTask> tasks = DownloadManager.getInstance().getTaskByMovieId(movieId);
        baseQuickAdapter.setNewData(tasks);

        initializeObservable();
    }

    @Override
    public void initViews() {
        setTitle("缓存管理");
        setRightText("编辑");

        movieId = getIntent().getIntExtra("movieId", -1);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.layout_download_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DownloadTask item) {
                GlideUtils.showImageViewToRound(DownloadTaskActivity.this, 0, item.getMoviesCover(), helper.getView(R.id.iv_img), 5);
                helper.setText(R.id.tv_title, item.getMovieName());
                helper.setText(R.id.tv_desc, item.getEpisodesName());
                helper.setText(R.id.tv_speed, item.getCurrentSpeed());
                ProgressBar pbDownload = helper.getView(R.id.pb_download);
                // The progress value is scaled by 100 and truncated, so 0.456 becomes 45.
                pbDownload.setProgress((int) (item.getCurrentProgress() * 100));

                int status = item.getDownloadStatus();
                String statusText = "";
                // Defaults are reset on every bind because rows are reused: the speed is hidden
                // and the status uses the comment colour, so one task's red error colour does not
                // carry over to another row.
                helper.setVisible(R.id.tv_speed, false);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(DownloadTaskActivity.this, R.color.tColor_comment_name));

                // Any status at or above DOWNLOAD_PREPARE takes this branch first, so the pause,
                // complete and error branches match only statuses below it. A status that matches
                // none of them leaves the text empty.
                if (status >= DownloadTask.DOWNLOAD_PREPARE) {
                    statusText = "缓存中：" + (int) (item.getCurrentProgress() * 100) + "%";
                    helper.setVisible(R.id.tv_speed, true);

                } else if (status == DownloadTask.DOWNLOAD_PAUSE) {
                    statusText = "暂停中";
                } else if (status == DownloadTask.DOWNLOAD_COMPLETE) {
                    helper.setVisible(R.id.tv_speed, true);
                    helper.setText(R.id.tv_speed, Utils.getPrintSize(item.getTotalSize()));
                    statusText = "已完成";
                } else if (status == DownloadTask.DOWNLOAD_ERROR) {
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#D85A50"));
                    statusText = "缓存异常";
                }

                helper.setText(R.id.tv_status, statusText);

                // setGone shows the checkbox only in edit mode, and its checked state mirrors
                // isSelected on the task.
                helper.setGone(R.id.checkbox, isEditModel);
                CheckBox checkBox = helper.getView(R.id.checkbox);
                checkBox.setChecked(item.isSelected);

            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadTask item = (DownloadTask) adapter.getItem(position);
                LogUtil.e("缓存管理：点击事件 isEditModel == " + isEditModel + " item== " + item.toString());

                // In edit mode a tap only flips the selection, then refreshes that row and the
                // bottom bar's counts.
                if (isEditModel) {
                    item.isSelected = !item.isSelected;
                    adapter.notifyItemChanged(position);
                    notifyCheckChanged();
                } else {
                    // Outside edit mode the action follows the task's state. A finished task is
                    // played from its file path, titled with the movie name, a space and the
                    // episode name.
                    int status = item.getDownloadStatus();

                    if (status == DownloadTask.DOWNLOAD_ERROR || status == DownloadTask.DOWNLOAD_PAUSE) {// 异常或者暂停，继续下载
                        item.start();
                    } else if (status == DownloadTask.DOWNLOAD_PREPARE || status == DownloadTask.DOWNLOAD_START || status == DownloadTask.DOWNLOAD_PROGRESS) {// 下载任务暂停
                        item.pause();
                    }else if (status == DownloadTask.DOWNLOAD_COMPLETE) {// 已完成
                        PlayLocalActivity.start(DownloadTaskActivity.this, item.getMovieName()+" "+item.getEpisodesName(), item.getFilePath());
                    }
                }
            }
        });

        rvList.setAdapter(baseQuickAdapter);

    }

    @Override
    public void clickRightText(View view) {
        isEditModel = !isEditModel;
        setRightText(isEditModel ? "取消" : "编辑");
        llEdit.setVisibility(isEditModel ? View.VISIBLE : View.GONE);
        // Rebinds every row so the checkboxes appear or disappear with the new mode.
        baseQuickAdapter.notifyDataSetChanged();


        // Stopping the poll keeps the periodic setNewData from replacing the list while rows are
        // being selected. Tasks in prepare, start or progress are then paused.
        if (isEditModel) {
            if (downSubscribe != null && !downSubscribe.isDisposed()) {
                downSubscribe.dispose();
            }
            for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                DownloadTask item = baseQuickAdapter.getItem(i);
                if (item.getDownloadStatus() == DownloadTask.DOWNLOAD_PREPARE || item.getDownloadStatus() == DownloadTask.DOWNLOAD_START || item.getDownloadStatus() == DownloadTask.DOWNLOAD_PROGRESS) {
                    item.pause();
                }
            }
        } else {
            // The poll restarts only if it is not already running. Every paused or failed task is
            // started again, including tasks that were paused before editing began.
            if (downSubscribe == null || downSubscribe.isDisposed()) {
                initializeObservable();
            }
            for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                DownloadTask item = baseQuickAdapter.getItem(i);
                if (item.getDownloadStatus() == DownloadTask.DOWNLOAD_ERROR || item.getDownloadStatus() == DownloadTask.DOWNLOAD_PAUSE) {
                    item.start();
                }
            }
        }

    }

    private void checkAll() {
        List<DownloadTask> data = baseQuickAdapter.getData();
        for (DownloadTask downloadTask : data) {
            // The label decides the direction: while it reads 全选 every task is selected, otherwise
            // every task is deselected.
            downloadTask.isSelected = TextUtils.equals(tvAll.getText(), "全选");
        }
        baseQuickAdapter.notifyDataSetChanged();
        notifyCheckChanged();
    }

    private void notifyCheckChanged() {
        List<DownloadTask> data = baseQuickAdapter.getData();
        int count = 0;
        for (DownloadTask datum : data) {
            count += datum.isSelected ? 1 : 0;
        }
        // An empty list gives count 0 equal to size 0, so isAll is true and the label reads 取消全选.
        boolean isAll = count == data.size();

        tvAll.setText(isAll ? "取消全选" : "全选");
        // For example, three selected rows show 删除（3）. With none selected, the delete text is
        // black and the view is made unclickable.
        tvDelete.setText(count == 0 ? "删除" : "删除（" + count + "）");
        tvDelete.setTextColor(getColor(count == 0 ? R.color.black : R.color.main_color));
        tvDelete.setClickable(count == 0 ? false : true);
    }

    private void delete() {
        List<DownloadTask> data = baseQuickAdapter.getData();
        for (DownloadTask downloadTask : data) {
            if (downloadTask.isSelected) {
                // Each selected task goes to DownloadManager.remove, and the list on screen is
                // reloaded from the manager by the poll that clickRightText restarts.
                DownloadManager.getInstance().remove(downloadTask);
            }
        }
        // Calls the same toggle as the right text, so if edit mode is on it is turned off, which
        // restarts the poll and resumes paused tasks. The view argument is not used there.
        clickRightText(null);
    }


    @Override
    @OnClick({R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_all) {
            checkAll();
        } else if (id == R.id.tv_delete) {
            delete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downSubscribe != null && !downSubscribe.isDisposed()) {
            downSubscribe.dispose();
        }
    }

    private void initializeObservable() {
        // Every 1000 ms the task list for movieId is fetched again, and HttpTransformer, built
        // with this activity, is applied before subscribing.
        downSubscribe = Observable.interval(1 * 1000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<DownloadTask>>() {
                    @Override
                    public List<DownloadTask> apply(Long aLong) throws Exception {
                        return DownloadManager.getInstance().getTaskByMovieId(movieId);
                    }
                })
                .compose(new HttpTransformer<List<DownloadTask>>(this))
                .subscribe(new Consumer<List<DownloadTask>>() {
                    @Override
                    public void accept(List<DownloadTask> lists) throws Exception {
                        LogUtil.e("缓存管理：accept  lists == " + lists.size());
                        // Each tick the fresh list replaces the adapter data, and an empty result
                        // switches the screen to the empty view.
                        baseQuickAdapter.setNewData(lists);

                        if (lists.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }
}
