/*
 * Drives the detail panel under the video player: title, metadata, the episode strip,
 * playback-source tabs, a recommendation grid and the action buttons for collecting, following,
 * sharing, changing source and setting the intro skip. Movie data arrives through
 * onMovieDetailsChanged, which stores it in detail, rebuilds the source tabs, fills the views and
 * then requests recommendations. The PlayDelegate singleton reports the episode list, the current
 * episode and source switches through a SimplePlayCallBack that initViews registers and onDestroy
 * removes. Collect and follow requests flip flags on detail and restyle their buttons. EventBus
 * handlers let the player trigger collect and share and let login changes refresh the VIP badge.
 */
package com.garleria.base.ui.fragmet;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garleria.base.ADManager;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DialogUtils;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ProgressTransformer;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.aar.base.utils.glide.GlideUtils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.PlayerBean;
import com.garleria.base.entity.SimpleEntity;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.event.CollectedEvent;
import com.garleria.base.event.LoginEvent;
import com.garleria.base.event.ShareEvent;
import com.garleria.base.http.HttpService;
import com.garleria.base.manager.CallBack;
import com.garleria.base.manager.OnMovieDetailsChanged;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.ui.adapter.MovieCountAdapter;
import com.garleria.base.ui.adapter.MovieItemAdapter;
import com.garleria.base.ui.adapter.PlayerIndicatorAdapter;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.DoubleClickHelper;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.MineTabItemView;
import com.garleria.base.widget.MyScrollIndicatorView;
import com.garleria.base.widget.dialog.ChooseShareDialog;
import com.garleria.base.widget.dialog.ChooseSourceDialog;
import com.garleria.base.widget.dialog.PianTouDialog;
import com.garleria.base.widget.dialog.ShareDialog;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayDetailFragment extends BaseFragment implements OnMovieDetailsChanged {
    public static final String TAG = "PlayDetailFragment";

    @BindView(R.id.ll_xuanji)
    public LinearLayoutCompat llXuanji;
    @BindView(R.id.tab_play)
    public MyScrollIndicatorView tabPlay;
    @BindView(R.id.rv_count)
    public RecyclerView rvCount;
    @BindView(R.id.rv_recommend)
    public RecyclerView rvRecommend;
    @BindView(R.id.tv_choose_count)
    public TextView tv_choose_count;
    @BindView(R.id.tv_introduce_text)
    public TextView tv_introduce_text;
    @BindView(R.id.item_str_end)
    public MineTabItemView item_str_end;
    @BindView(R.id.item_collected)
    public MineTabItemView itemCollected;
    @BindView(R.id.tv_movie_name)
    public TextView tvMovieName;
    @BindView(R.id.tv_second_title)
    public TextView tvSecondTitle;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;

    @BindView(R.id.tv_zhuigeng)
    public TextView tvZhuigeng;

    @BindView(R.id.scroll)
    public NestedScrollView scroll;

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;


    /**
     * Saved episode index for the current movie, read from Utils.getVideoIndex when the episode
     * list loads; a negative value is treated as no saved position.
     */
    public int h_id;
    /**
     * Null until onMovieDetailsChanged runs; collect and zhuigeng return early while it is null.
     */
    public VideoEntity detail;
    public MovieItemAdapter movieItemAdapter;
    public MovieCountAdapter movieCountAdapter;
    public SimplePlayCallBack onPlayCallBack;
    public ChooseSourceDialog chooseSourceDialog;
    public DialogUtils dialogUtils;

    public static PlayDetailFragment newInstance() {
        return new PlayDetailFragment();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_play_detail;
    }

    @Override
    public void initViews() {
        // Must run before the play callback below is registered, because every callback method
        // writes to movieCountAdapter.
        initRvCount();
        dialogUtils = new DialogUtils();
        // Three-column grid; nested scrolling is turned off so the grid moves with the outer
        // NestedScrollView instead of scrolling by itself.
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRecommend.setNestedScrollingEnabled(false);
        movieItemAdapter = new MovieItemAdapter();
        movieItemAdapter.setOnItemClickListener((adapter, view, position) -> scrollToTop(adapter, view, position));
        rvRecommend.setAdapter(movieItemAdapter);

        //播放回调
        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onEpisodesListLoadComplete(List<EpisodesEntity> episodesList) {
                movieCountAdapter.setNewData(episodesList);
                // The key is the movie's vod_id as a string, the same key onPlayEpisodesChanged
                // writes to.
                h_id = Utils.getVideoIndex("" + PlayDelegate.getInstance().getCurrentMovie().getVod_id());
                // Restores the saved position only when the index still falls inside the freshly
                // loaded episode list, so a negative index or a shorter list does not throw on get().
                if (h_id >= 0 && h_id < PlayDelegate.getInstance().getEpisodesList().size()) {
                    //保存了历史记录就重新定位
                    rvCount.scrollToPosition(h_id);
                    movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(h_id));
                }
            }

            @Override
            public void onPlayEpisodesChanged(int episodes) {
                //保存当前播放的集数
                Utils.saveVideoIndex("" + PlayDelegate.getInstance().getCurrentMovie().getVod_id(), "" + episodes);
                // The first two branches both follow the newly played episode; only when h_id is
                // non-negative and episodes is negative does the saved index win. Example: h_id 3
                // and episodes -1 highlight item 3, while h_id -1 and episodes 2 highlight item 2.
                if (h_id < 0) {
                    movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(episodes));
                    rvCount.scrollToPosition(episodes);
                } else if (episodes >= 0) {
                    movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(episodes));
                    rvCount.scrollToPosition(episodes);
                } else {
                    movieCountAdapter.setCurrentItem(PlayDelegate.getInstance().getEpisodesList().get(h_id));
                    rvCount.scrollToPosition(h_id);
                }
            }

            @Override
            public void onEpisodesCountChanged(String episodesCount) {
                // The count text comes ready-made from the delegate and is shown unchanged.
                tv_choose_count.setText(episodesCount);
            }

            @Override
            public void onMovieSourceChanged(List<PlayerBean> movieSource, int position) {
                // Keeps the tab selection in step when the delegate switches sources by itself.
                tabPlay.setCurrentItem(position);
            }
        };
        // Registered on the singleton, so onDestroy must remove it again or the delegate keeps
        // calling into this fragment's views.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);


        // The switch entity can be null, and then the VIP badge keeps whatever visibility and
        // image the layout gives it.
        if (SystemConfigUtils.getSwitchEntity() != null) {
            // The badge is made visible only when the VIP image switch and ADUtils.isShowJiLiAd
            // are both true.
            if (SystemConfigUtils.getSwitchEntity().isVip_img() && ADUtils.isShowJiLiAd()) {
                ivVip.setVisibility(View.VISIBLE);
            }
            String vip_pic_img = SystemConfigUtils.getSwitchEntity().getVip_pic_img();
            // Paths without a scheme are treated as relative and prefixed with
            // Constants.DEFAULT_URL, so "/img/vip.png" becomes DEFAULT_URL followed by
            // "/img/vip.png".
            if (!vip_pic_img.contains("http") && !vip_pic_img.contains("https")) {
                vip_pic_img = Constants.DEFAULT_URL + vip_pic_img;
            }
            // The non-VIP icon serves as the placeholder until the remote image loads.
            GlideUtils.showImageView(getContext(), R.drawable.icon_play_detail_no_vip, vip_pic_img, ivVip);
        }
    }


    @Override
    public void loadData() {
        //显示信息流广告
        if (ADUtils.isShowExpressAd()) {
            // The feed-ad container is revealed only when ADUtils allows an express ad; otherwise
            // it keeps its layout visibility.
            flContainer.setVisibility(View.VISIBLE);
            ADManager.getInstance().showFeedAd(getActivity(), flContainer, ivAd);
        }
    }

    //初始化计集布局内容
    private void initRvCount() {
        // Horizontal strip of episode buttons, one row that scrolls sideways.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCount.setLayoutManager(mLinearLayoutManager);
        movieCountAdapter = new MovieCountAdapter(true);
        rvCount.setAdapter(movieCountAdapter);
        movieCountAdapter.setOnItemClickListener((adapter, view, position) -> PlayDetailFragment.this.onEpisodeClick(adapter, view, position));
    }

    /**
     * Only scrolls the page back to the top over 500 ms; the clicked adapter, view and position
     * are not used.
     */
    private void scrollToTop(BaseQuickAdapter adapter, View view, int position) {
        scroll.smoothScrollTo(0, 0, 500);
    }

    /**
     * Maps the clicked adapter item back to its index in the delegate's list by matching ju_id,
     * then asks the delegate to prepare that index. The first match wins, and if no entry matches
     * nothing is played. DoubleClickHelper wraps the body so that rapid repeated taps are filtered
     * before it runs.
     */
    private void onEpisodeClick(BaseQuickAdapter adapter, View view, int position) {
        DoubleClickHelper.notDoubleClick(view, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                //详情页内选集埋点事件上报
                BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"), "xuanji");
                EpisodesEntity episodesEntity = (EpisodesEntity) adapter.getItem(position);
                List<EpisodesEntity> list = PlayDelegate.getInstance().getEpisodesList();
                for (int i = 0; i < list.size(); i++) {
                    EpisodesEntity episodes = list.get(i);
                    if (episodes.getJu_id() == episodesEntity.getJu_id()) {
                        PlayDelegate.getInstance().prepareEpisode(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @OnClick({R.id.tv_introduce, R.id.iv_vip, R.id.tv_choose_count, R.id.item_change_source, R.id.item_collected, R.id.item_download, R.id.item_share, R.id.tv_zhuigeng, R.id.item_str_end})
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id. Indexes 1, 2 and 3 open the intro, episode and
        // download panels of the host, which this cast assumes is a PlayActivity. Each tracking
        // call pairs the stored "play_details_in_type" value with an action key.
        int id = view.getId();
        if (id == R.id.tv_introduce) {//进入介绍
            ((PlayActivity) getActivity()).showFragmentByIndex(1);
        } else if (id == R.id.tv_choose_count) {//进入选集
            ((PlayActivity) getActivity()).showFragmentByIndex(2);
        } else if (id == R.id.iv_vip) {//是否vip
            // Proceeds only for a logged-in user, and of those only non-VIP users get the reward
            // ad; a VIP tap does nothing.
            if (UserManager.get().isLoginIfNotToLoginActivity()) {
                if (!((UserInfoEntity) UserManager.get().getUserInfo()).isVip()) {
                    //非VIP用户激励视频广告
                    ADUtils.showJiliAd(getActivity(), dialogUtils);
                }
            }
        } else if (id == R.id.item_change_source) {//换源点击
            //详情页换源埋点事件上报
            BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"), "huanyuan");
            // Created lazily on first use and reused on later taps.
            if (chooseSourceDialog == null) {
                chooseSourceDialog = new ChooseSourceDialog(getContext());
            }
            chooseSourceDialog.show();
        } else if (id == R.id.item_collected) {//收藏
            //详情页收藏埋点事件上报
            BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"), "shoucang");
            collect();
        } else if (id == R.id.item_download) {
            //详情页下载埋点事件上报
            BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"), "ndownload");
            ((PlayActivity) getActivity()).showFragmentByIndex(3);
        } else if (id == R.id.item_share) {
            share();
        } else if (id == R.id.tv_zhuigeng) {//追更点击
            //详情页追更埋点事件上报
            BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"), "zhuigeng");
            zhuigeng();
        } else if (id == R.id.item_str_end) {//片头点击
            //详情页片头埋点事件上报
            BurialPointUtil.playDetailsInAdEvent(SPUtils.getInstance().getString("play_details_in_type"), "piantou");
            // Built fresh on each tap so it gets the movie and total duration current at that
            // moment.
            PianTouDialog pianTouDialog = new PianTouDialog(getActivity(), PlayDelegate.getInstance().getCurrentMovie(), PlayDelegate.getInstance().getTotalDuration());
            pianTouDialog.show();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(LoginEvent.UserInfoChanged userInfoChanged) {
        // Runs on the main thread because it touches views; it re-applies the VIP icon and, if
        // detail is set, the text fields.
        setUpViews();
    }

    /** The player's more panel asks to collect or uncollect. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectStart(CollectedEvent.Start event) {
        // The request is made here, and the resulting CollectedEvent.Success carries the new state
        // back to the sender.
        collect();
    }

    /** The player's share button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareEvent event) {
        share();
    }


    //收藏
    private void collect() {
        // The current isCollect flag picks the request: "add" through collect when not yet
        // collected, deleteCollect otherwise. The flag and button change only in onSuccess, so a
        // failed request leaves both as they were.
        if (detail == null) {
            return;
        }
        if (!detail.isCollect()) {
            RetrofitManager.getInstance().create(HttpService.class)
                    .collect(String.valueOf(detail.getVod_id()), "add")
                    .compose(ProgressTransformer.applyProgressBar(getActivity()))
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<SimpleEntity>(this) {
                        @Override
                        public void onSuccess(Root<SimpleEntity> root) {
                            detail.setCollect(true);
                            itemCollected.setSelected(detail.isCollect());
                            itemCollected.setText("取消收藏");
                            // Broadcasts the new state so other views, such as the player's more
                            // panel, can mirror it.
                            EventBus.getDefault().post(new CollectedEvent.Success(true));
                        }
                    });
        } else {
            RetrofitManager.getInstance().create(HttpService.class)
                    .deleteCollect(String.valueOf(detail.getVod_id()))
                    .compose(ProgressTransformer.applyProgressBar(getActivity()))
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<SimpleEntity>(this) {
                        @Override
                        public void onSuccess(Root<SimpleEntity> root) {
                            detail.setCollect(false);
                            itemCollected.setSelected(detail.isCollect());
                            itemCollected.setText("收藏");
                            EventBus.getDefault().post(new CollectedEvent.Success(false));
                        }
                    });
        }
    }

    //推荐内容
    private void loadRecommend() {
        // Recommendations use only the first comma-separated class, so "Action,Comedy" queries
        // "Action" together with the fixed arguments shown.
        if (TextUtils.isEmpty(detail.getVod_class())) {
            return;
        }

        String[] vodClasses = detail.getVod_class().split(",");
        // Splitting a non-empty string gives an empty array only when it consists solely of
        // commas, such as ",,", because String.split drops trailing empty strings.
        if (vodClasses.length == 0) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .getRecommend(1, 6, 0, detail.getVod_id(), "", "", vodClasses[0], "", "")
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<VideoEntity>>(this) {
                    @Override
                    public void onSuccess(Root<ListRoot<VideoEntity>> root) throws Exception {
                        // Replaces the whole grid with the returned list rather than appending to
                        // it.
                        movieItemAdapter.setNewData(root.getData().getList());
                    }
                });
    }

    /**
     * Rebuilds the source tabs from the player list; selecting a tab asks the delegate to switch
     * to that source by index.
     */
    private void setTab(List<PlayerBean> playerBeans) {
        // 设置播放源标签
        tabPlay.setAdapter(new PlayerIndicatorAdapter(playerBeans));
        // 设置滚动条的样式
        tabPlay.setScrollBar(new DrawableBar(getContext(), getContext().getDrawable(R.drawable.shape_home_indicator), ScrollBar.Gravity.BOTTOM) {
            @Override
            public int getHeight(int tabHeight) {
                // Fixed 6 dp indicator height.
                return DisplayUtil.dip2px(getContext(), 6);
            }

            @Override
            public int getWidth(int tabWidth) {
                // The indicator is 8 dp narrower than its tab: a 100 px tab at density 2 gives 100
                // - 16 = 84 px.
                return tabWidth - DisplayUtil.dip2px(getContext(), 8);
            }
        });

        int select = Color.parseColor("#333333");
        int unSelect = Color.parseColor("#7D7A7A");
        tabPlay.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                super.onTransition(view, position, selectPercent);
                // Resets the typeface after each transition so that selected and unselected tabs
                // alike stay at normal weight.
                getTextView(view, position).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//默认正常
            }
        }.setColor(select, unSelect).setSize(14,14));
        tabPlay.setOnItemSelectListener((view, currentItem, preItem) -> PlayDelegate.getInstance().changeMovieSource(currentItem));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void onMovieDetailsChanged(VideoEntity videoEntity) {
        this.detail = videoEntity;
        // Tabs are rebuilt only when a player list is present; otherwise the previous tabs remain.
        if (videoEntity.getPlayer() != null) {
            setTab(videoEntity.getPlayer());
        }
        setUpViews();
        // Runs after detail is assigned, since loadRecommend reads it without a null check.
        loadRecommend();
    }

    private void setUpViews() {
        // Safe to call before details arrive, which happens when a login event fires first; only
        // the VIP icon is updated then.
        if (detail != null) {
            tvMovieName.setText(detail.getVod_name());
            // Year, classes and area joined by bars, with commas in the class list turned into
            // spaces: 2020, "Drama,Crime" and "US" give "2020 | Drama Crime | US".
            tvSecondTitle.setText(detail.getVod_year() + " | " + detail.getVod_class().replace(",", " ") + " | " + detail.getVod_area());
            tvScore.setText(detail.getVod_score() + "分");
            tv_introduce_text.setText(detail.getVod_blurb());
            itemCollected.setSelected(detail.isCollect());
            itemCollected.setText(detail.isCollect() ? "取消收藏" : "收藏");
            tvZhuigeng.setText(detail.isFollow() ? "取消追更" : "追更");
            tvZhuigeng.setSelected(detail.isFollow());
        }

        // The VIP icon appears only for a logged-in VIP user; everyone else sees the non-VIP icon.
        if (UserManager.get().isLogin()) {
            if (((UserInfoEntity) UserManager.get().getUserInfo()).isVip()) {
                ivVip.setImageResource(R.drawable.icon_play_detail_vip);
            } else {
                ivVip.setImageResource(R.drawable.icon_play_detail_no_vip);
            }
        } else {
            ivVip.setImageResource(R.drawable.icon_play_detail_no_vip);
        }
    }


    //分享
    private void share() {
        // Two steps: the chooser dialog's callback opens ShareDialog for the current detail, and
        // the object passed to the callback is ignored.
        ChooseShareDialog dialog = new ChooseShareDialog(getActivity());
        dialog.setCallBack(new CallBack() {
            @Override
            public void onCallBack(Object object) {
                ShareDialog shareDialog = new ShareDialog((BaseActivity) getActivity(), detail);
                shareDialog.show();
            }
        });
        dialog.show();
    }

    private void zhuigeng() {
        // Does nothing until movie details have arrived, as in collect().
        if (detail == null) {
            return;
        }
        // One endpoint serves both follow and unfollow; the response message decides the resulting
        // state.
        RetrofitManager.getInstance().create(HttpService.class)
                .followVideo(detail.getVod_id())
                .compose(ProgressTransformer.applyProgressBar(getActivity()))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List>(this) {
                    @Override
                    public void onSuccess(Root<List> root) {
                        ToastUtils.show(root.getMsg());
                        // Following is set true only when the message equals "追更成功" exactly; any
                        // other text, including an unfollow confirmation, sets it false.
                        detail.setFollow(TextUtils.equals("追更成功", root.getMsg()));
                        tvZhuigeng.setText(detail.isFollow() ? "取消追更" : "追更");
                        tvZhuigeng.setSelected(detail.isFollow());
                    }
                });
    }
}
