/*
 * Shows a movie's episodes as a three-column grid from which single episodes, or the page on
 * screen, are queued for caching. The episode list arrives through a SimplePlayCallBack registered
 * on the PlayDelegate singleton, and the movie's VideoEntity arrives through
 * onMovieDetailsChanged. Downloads do nothing until that detail is set. Each download request runs
 * the same chain: storage permission, then download (login and the VIP or reward-ad gate), then
 * downVideo (Wi-Fi confirmation), then the Runnable that calls DownloadManager. Lists of more than
 * 50 episodes are split into pages, each with its own tab in llCount.
 */
package com.garleria.base.ui.fragmet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garleria.base.ADManager;
import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.NetUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.exoplay.GSYConfig;
import com.garleria.base.manager.OnMovieDetailsChanged;
import com.garleria.base.minterface.ADCallBack;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.ui.activity.DownloadActivity;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.ui.adapter.MovieCountAdapter;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.SettingConfigsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheEpisodeFragment extends BaseFragment implements OnMovieDetailsChanged {
    @BindView(R.id.ll_count)
    public LinearLayoutCompat llCount;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public MovieCountAdapter movieCountAdapter;
    public SimplePlayCallBack onPlayCallBack;
    /**
     * Reverses each page before it is shown; this class only reads it.
     */
    public boolean isReverse = false;
    /**
     * The movie shown here, set only by onMovieDetailsChanged. Both download paths return while it
     * is null, because each download takes the title and poster from it.
     */
    public VideoEntity detail;

    public static CacheEpisodeFragment newInstance() {
        return new CacheEpisodeFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_cache_episode;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        // Three cells per row, so a page of 50 fills 17 rows, the last holding two.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        movieCountAdapter = new MovieCountAdapter(false, true);
        rvList.setAdapter(movieCountAdapter);
        // Kept in a field so onDestroy can remove the same instance from PlayDelegate.
        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> list) {
                setEpisodesList(list);
            }

            @Override
            public void onPlayEpisodesChanged(int position) {
                // The position indexes PlayDelegate's full episode list, not the page on screen,
                // so the entity is looked up there and handed to the adapter as the current item.
                movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(position));
            }

            @Override
            public void onEpisodesCountChanged(String tvCount) {

            }
        };
        // Clicks are ignored until details arrive. Otherwise storage permissions are requested
        // and, if granted, the clicked position is handed to downloadSingle through the download
        // gate.
        movieCountAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (detail == null){
                return;
            }
            // RxPermissions emits true only when every requested permission is granted, so a
            // partial grant shows the failure toast.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean isGranted) {
                            if (!isGranted) {
                                ToastUtils.show("获取权限失败，无法下载");
                            } else {
                                // Wrapping the work in a Runnable lets the gate run it later,
                                // after a reward or a confirmation dialog, or not at all when a
                                // step stops the chain.
                                download(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadSingle(adapter, position);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });

        // Registration is paired with removePlayCallBack in onDestroy.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }


    @Override
    @OnClick
    public void onClick(View v) {
        // Clicks reach here through the binding's debounced listeners on the three ids below; any
        // other id does nothing.
        int id = v.getId();
        if (id == R.id.iv_introduce_close) {
            ((PlayActivity) getActivity()).showFragmentByIndex(0);
        } else if (id == R.id.tv_all) {
            // Like a single episode, the page waits for onMovieDetailsChanged.
            if (detail == null) {
                return;
            }
            // Same permission flow as an item click, but the work is downloadAll, which queues
            // every episode on the page now shown rather than the whole series.
            new RxPermissions(CacheEpisodeFragment.this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean isGranted) {
                            if (!isGranted) {
                                ToastUtils.show("获取权限失败，无法下载");
                            } else {
                                download(CacheEpisodeFragment.this::downloadAll);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (id == R.id.tv_check) {
            GSYConfig.INSTANCE.setRestartVideoPlay(true);
            startNext(DownloadActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the singleton PlayDelegate would keep calling into a fragment whose views
        // are gone.
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    /**
     * Lists of 50 or fewer are shown whole with the page bar hidden. Longer lists are cut into
     * pages of 50 with one tab each; e.g. 120 episodes give fullPages = 2, remainder = 20 and
     * size = 3 tabs labelled 1-50, 51-100, 101-120. An empty list takes the first branch and
     * clears the grid.
     */
    public void setEpisodesList(List<EpisodesEntity> data) {
        if (data.size() <= 50) {
            llCount.setVisibility(View.GONE);
            // A copy, so later changes to the adapter's list do not touch the caller's list.
            ArrayList<EpisodesEntity> sData = new ArrayList<>(data);
            movieCountAdapter.setNewData(sData);
        } else {
            llCount.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking tabs.
            llCount.removeAllViews();
            int fullPages = data.size() / 50;
            int remainder = data.size() % 50;
            int size;
            if (remainder > 0) {
                size = fullPages + 1;
            } else {
                size = fullPages;
            }
            List<List<EpisodesEntity>> listGroup = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                List<EpisodesEntity> subList = new ArrayList<>();
                // The end is clamped for the last page: with 120 episodes, page 2 runs from 100 to
                // 120 rather than to 150.
                int end = (i + 1) * 50;
                if (end > data.size()) {
                    end = data.size();
                }
                // subList is only a view of data, so it is copied into a list of its own.
                subList.addAll(data.subList(i * 50, end));
                listGroup.add(subList);
            }
            int selectedIndex = 0;
            for (int i = 0; i < listGroup.size(); i++) {
                List<EpisodesEntity> subList = listGroup.get(i);
                TextView textView = (TextView) View.inflate(getContext(), R.layout.layout_episode_item, null);
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtil.dip2px(getContext(), 50));
                textView.setLayoutParams(layoutParams);
                int startNum = i * 50 + 1;
                int endNum = i * 50 + subList.size();
                textView.setText(startNum + "-" + endNum);
                // A tab click moves the selection to this tab and shows a fresh copy of its page,
                // so reversing the copy leaves the tag's list in its original order.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < llCount.getChildCount(); i++) {
                            llCount.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                        ArrayList<EpisodesEntity> sData = new ArrayList<>((List<EpisodesEntity>) v.getTag());
                        if (isReverse) {
                            Collections.reverse(sData);
                        }
                        movieCountAdapter.setNewData(sData);
                    }
                });
                // getCurrentPos is zero-based while the tab labels are one-based, hence the +1.
                // Position 72 gives 73, which lies in 51-100, so tab 1 is selected. If no tab
                // matches, tab 0 stays selected.
                int playIndex =PlayDelegate.getInstance().getCurrentPos() + 1;
                if (playIndex >= startNum && playIndex <= endNum) {
                    selectedIndex = i;
                }
                // The tag holds the page's episodes for the click handler and for the opening
                // selection below.
                textView.setTag(subList);
                llCount.addView(textView);
            }
            // Opens on the tab holding the playing episode, with the same copy-and-reverse steps
            // as a tab click.
            llCount.getChildAt(selectedIndex).setSelected(true);
            ArrayList<EpisodesEntity> sData = new ArrayList<>((List<EpisodesEntity>) llCount.getChildAt(selectedIndex).getTag());
            if (isReverse){
                Collections.reverse(sData);
            }
            movieCountAdapter.setNewData(sData);
        }
    }

    /**
     * Gate shared by both download paths. If the user is not logged in, it stops here. Otherwise
     * isNoNeedAD is checked through an HttpTransformer bound to this fragment. A true result runs
     * downVideo at once. A false result requires a reward ad when ADUtils.isShowJiLiAd allows one,
     * and otherwise shows the video_error message and downloads nothing.
     */
    @SuppressLint("CheckResult")
    private void download(Runnable runnable) {
        if (!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }
        UserManager.get().isNoNeedAD()
                .compose(new HttpTransformer<Boolean>(CacheEpisodeFragment.this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isVip) throws Exception {
                        if (isVip) {
                            downVideo(runnable);
                        } else {
                            if (ADUtils.isShowJiLiAd()) {
                                ToastUtils.show(getString(R.string.look_video_down));
                                // Only onReward continues to downVideo; an error is logged as a
                                // fail event, and a dismissal on its own does nothing.
                                ADManager.getInstance().showRewardAd(requireActivity(), new ADCallBack() {
                                    @Override
                                    public void onReward() {
                                        BurialPointUtil.downloadJlspAdEvent("show");
                                        downVideo(runnable);
                                    }

                                    @Override
                                    public void onError() {
                                        BurialPointUtil.downloadJlspAdEvent("fail");
                                    }

                                    @Override
                                    public void onAdDismiss() {

                                    }
                                });
                            } else {
                                ToastUtils.show(getString(R.string.video_error));
                            }
                        }
                    }
                });
    }

    /**
     * Runs the work at once on Wi-Fi, or when the no-Wi-Fi download setting is on. Otherwise it
     * asks first, and Cancel only dismisses the dialog, so nothing is queued.
     */
    private void downVideo(Runnable runnable) {
        Boolean isNoWifiDownload = SettingConfigsUtils.isNoWifiDownload();
        boolean wifiConnected = NetUtils.isWifiConnected(getContext());
        if (!isNoWifiDownload&&!wifiConnected){
            new AlertDialog.Builder(getContext())
                    .setMessage("当前为非wifi网络，是否继续缓存？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("缓存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            runnable.run();
                        }
                    })
                    .create().show();
        }else {
            runnable.run();
        }
    }

    /**
     * The clicked episode is matched by ju_id against PlayDelegate's full list, and only a match
     * is queued. An episode already downloading gets a toast instead, and the loop stops at the
     * first match. video_id must parse as a decimal int, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void downloadSingle(BaseQuickAdapter adapter, int position) {
        EpisodesEntity item = (EpisodesEntity) adapter.getItem(position);
        List<EpisodesEntity> mList = PlayDelegate.getInstance().getEpisodesList();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getJu_id() == item.getJu_id()) {
                if (!DownloadManager.getInstance().isDownloading(item)) {
                    DownloadManager.getInstance().download(
                            Integer.parseInt(item.getVideo_id()), detail.getVod_name(), detail.getVod_pic(),
                            item.getJuName(), item.getJu_id(), item.getPlyer());
                    // Redraws only the clicked cell.
                    movieCountAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show("该剧集已在缓存列表中");
                }
                break;
            }
        }
    }

    /**
     * Queues each episode of the page now in the adapter, in the order shown, then redraws the
     * whole grid once. Unlike downloadSingle, it does not ask isDownloading first.
     */
    private void downloadAll() {
        List<EpisodesEntity> data = movieCountAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            EpisodesEntity item = data.get(i);
            DownloadManager.getInstance().download(
                    Integer.parseInt(item.getVideo_id()), detail.getVod_name(), detail.getVod_pic(),
                    item.getJuName(), item.getJu_id(), item.getPlyer());
        }
        movieCountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMovieDetailsChanged(VideoEntity mDetail) {
        detail = mDetail;
    }
}
