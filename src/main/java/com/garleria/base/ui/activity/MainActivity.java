/*
 * Hosts a five-tab home screen. initViews builds a tab bar and registers one fragment per tab with
 * the switcher helper, whose show callback keeps the highlighted tab in sync. loadData starts a
 * version check and an optional announcement request, and shows a resume-watching banner for the
 * first history entry. The banner hides itself through a single timer subscription that each new
 * hide request replaces. The tab at index 3 is shown or hidden from the remote switch config on
 * each resume and on each PlayEvent.SetHideView event. Back must be pressed twice within one
 * second to leave.
 */
package com.garleria.base.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garleria.base.ADManager;
import com.garleria.base.Event;
import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.AttentionsEntity;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.VersionEntity;
import com.garleria.base.event.PlayEvent;
import com.garleria.base.http.HttpService;
import com.garleria.base.manager.HistoryManager;
import com.garleria.base.ui.FilmStoreFragment2;
import com.garleria.base.ui.fragmet.MineFragment;
import com.garleria.base.ui.fragmet.RankFragment;
import com.garleria.base.ui.fragmet.ShareFragment;
import com.garleria.base.ui.hanju.fragment.MainFragment;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.MainTabItemView;
import com.garleria.base.widget.dialog.AttentionsDialog;
import com.garleria.base.widget.dialog.UpdateDialog;
import com.garleria.library.FragmentSwitcherItem;
import com.garleria.library.OnChangedListener;
import com.garleria.library.SwitcherHelper;
import com.garleria.library.SwitcherItem;
import com.garleria.library.ViewSwitcher;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
  public static final String TAG = "MainActivity";
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.ll_history)
  public LinearLayoutCompat llHistory;
  /**
   * Looked up with findViewById in initViews, not bound, so these stay null until initViews runs;
   * setHideView guards against that.
   */
  public ViewSwitcher viewSwitcher;
  public LinearLayoutCompat llTab;
  /**
   * tabs and icons are parallel arrays, so index i gives tab i its label and icon. The fragment
   * order in initTabAndFragment must match them.
   */
  public String[] tabs = new String[]{"首页", "片库", "排行", "推广", "我的"};
  public int[] icons = new int[]{R.drawable.selector_tab_home, R.drawable.selector_tab_category, R.drawable.selector_tab_rank, R.drawable.selector_tab_share, R.drawable.selector_tab_mine};
  public SwitcherHelper switcherHelper;
  /**
   * True for one second after the first back press; a second press within that window leaves the
   * screen.
   */
  public boolean isDoubleBack = false;
  /**
   * Holds the pending auto-hide timer so that a new hideHistory call can cancel it before starting
   * another.
   */
  public Disposable historySubscribe;

  @Override
  public int getResId() {
    return R.layout.activity_main;
  }

  @Override
  public void initViews() {
    hideActionBar();
    if (ADUtils.isShowInsertAd()) {
      SPUtils.getInstance().put("cp_ad", 0);
      ADManager.getInstance().showInteractionAd(this);
    }
    viewSwitcher = findViewById(R.id.vs_home);
    llTab = findViewById(R.id.ll_tab);
    switcherHelper = viewSwitcher.getSwitcherHelper();
    initTabAndFragment();
  }

  @Override
  public void loadData() {
    getUpdate();
    // A null switch config skips the announcement request, the same as a disabled flag.
    if (SystemConfigUtils.getSwitchEntity() != null && SystemConfigUtils.getSwitchEntity().isGonggao_site_status()) {
      getGongGao();
    }
    // Only the first history entry is used. end_time is divided by 1000 before secondToTime, so an
    // end_time of 125000 passes 125.
    List<HistoryEntity> history = HistoryManager.getHistory();
    if (!history.isEmpty()) {
      HistoryEntity entity = history.get(0);
      tvTitle.setText(entity.getName() + " 观看至" + DateUtil.secondToTime(entity.getEnd_time() / 1000) + " " + entity.getDrama());
      // The entity is stored on the view so that the continue click can read it back in onClick.
      tvTitle.setTag(entity);
      llHistory.setVisibility(View.VISIBLE);
      // The banner disappears after 5000 ms unless a click hides it sooner.
      hideHistory(5000);
    } else {
      llHistory.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    if (isDoubleBack) {
      super.onBackPressed();
    } else {
      ToastUtils.show("再按一次退回主页面");
      isDoubleBack = true;
      // The timer clears the flag after 1000 ms, so presses more than a second apart each show the
      // toast again.
      Observable.timer(1000, TimeUnit.MILLISECONDS)
        .compose(new HttpTransformer<>(this))
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            isDoubleBack = false;
          }
        });
    }
  }

  /**
   * Bound to the banner's close icon and continue button through MainActivity_ViewBinding.
   */
  @OnClick({R.id.iv_main_close, R.id.tv_continue})
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_main_close) {
      hideHistory(0);
    } else if (id == R.id.tv_continue) {
      SPUtils.getInstance().put("play_details_in_type", "remeber_in");
      // The tag is set in loadData only when history is non-empty, and this cast relies on that.
      HistoryEntity tag = (HistoryEntity) tvTitle.getTag();
      PlayActivity.start(this, tag.getPlayer(), tag.getVod_id(), tag.getDrama(), tag.getEnd_time());
      // hideHistory(0) cancels the pending 5000 ms timer and hides the banner at once.
      hideHistory(0);
    }
  }

  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MobclickAgent.onKillProcess(this);
  }

  /**
   * Switching through the helper fires onShow, which also updates the tab highlight, so callers do
   * not need to touch llTab.
   */
  public void setCurrentItem(int index) {
    switcherHelper.showAt(index);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Applies the index-3 visibility again on each resume, so a change in the switch config takes
    // effect on return.
    setHideView();
  }

  private void getGongGao() {
    RetrofitManager.getInstance().create(HttpService.class).getHomeGongGao()
      .compose(new HttpTransformer<>(this))
      .subscribe(new HttpObserver<ListRoot<AttentionsEntity>>(this) {
        @Override
        public void onSuccess(Root<ListRoot<AttentionsEntity>> result) {
          List<AttentionsEntity> list = result.getData().getList();
          if (list == null || list.isEmpty()) {
            return;
          }
          long noeCurrentTime = DateUtil.getNoeCurrentTime();
          // Shows the first announcement only when stored SHOW_TIME plus 86400 is below the
          // current time. For example, a stored value of 1000 and a current time of 90000 give
          // 87400 < 90000, so the dialog opens.
          if (SPUtils.getInstance().getLong(Constants.SHOW_TIME) + 24 * 60 * 60 < noeCurrentTime) {
            AttentionsEntity entity = list.get(0);
            new AttentionsDialog(MainActivity.this, entity.getTitle(), entity.getContent(), entity.getHref()).show();
          }
        }
      });
  }

  private void getUpdate() {
    RetrofitManager.getInstance().create(HttpService.class).getVersion()
      .compose(new HttpTransformer<>(this))
      .subscribe(new HttpObserver<List<VersionEntity>>(this) {
        @Override
        public void onSuccess(Root<List<VersionEntity>> result) {
          List<VersionEntity> list = result.getData();
          if (list == null || list.isEmpty()) {
            return;
          }
          VersionEntity entity = list.get(0);
          // The server code is a string parsed to int. The update dialog opens only when it is
          // strictly greater than the app's, for example server 12 against app 11.
          int code = Integer.parseInt(entity.getCode());
          LogUtil.e("服务器版本： code = " + code + " app版本：" + Utils.getVersionCode(MainActivity.this));
          if (code > Utils.getVersionCode(MainActivity.this)) {
            new UpdateDialog(MainActivity.this, entity).show();
          }
        }
      });
  }

  private void hideHistory(long time) {
    // Disposing the earlier timer keeps only one hide pending; otherwise an old 5000 ms timer
    // could still fire after a newer request.
    if (historySubscribe != null) {
      historySubscribe.dispose();
    }
    // Observable.timer emits on a computation thread, so observeOn the main thread is needed
    // before touching the view.
    historySubscribe = Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long aLong) throws Exception {
        llHistory.setVisibility(View.GONE);
      }
    });
  }

  private void initTabAndFragment() {
    // Clearing first means a repeated call does not duplicate the tab views.
    llTab.removeAllViews();
    for (int i = 0; i < tabs.length; i++) {
      MainTabItemView tabView = new MainTabItemView(this);
      tabView.setText(tabs[i]);
      tabView.setTag(tabs[i]);
      tabView.setSrc(icons[i]);
      tabView.setColor(R.color.selector_main_tab_text_color);
      LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
      params.weight = 1;
      tabView.setLayoutParams(params);
      // The lambda needs an effectively final copy of the loop index.
      int index = i;
      tabView.setOnClickListener(v -> showTab(index, v));
      llTab.addView(tabView);
    }
    //添加fragment
    switcherHelper.addView(MainFragment.newInstance(), getSupportFragmentManager());
    // Fragments are added in the same order as tabs, so position i in the helper is tab i in
    // llTab.
    switcherHelper.addView(FilmStoreFragment2.newInstance(), getSupportFragmentManager());
    switcherHelper.addView(RankFragment.newInstance(), getSupportFragmentManager());
    switcherHelper.addView(ShareFragment.newInstance(), getSupportFragmentManager());
    switcherHelper.addView(MineFragment.newInstance(), getSupportFragmentManager());

    switcherHelper.setOnChangedListener(new OnChangedListener() {
      // onShow marks the shown fragment visible and moves the tab highlight; the other callbacks
      // do nothing.
      @Override
      public void onShow(int position, SwitcherItem item) {
        ((FragmentSwitcherItem) item).getFragment().setUserVisibleHint(true);
        onTabChange(position);
      }

      @Override
      public void onHide(int position, SwitcherItem item) {
      }

      @Override
      public void onAdd(int position, SwitcherItem item) {
      }

      @Override
      public void onRemoved(int position, SwitcherItem item) {
      }
    });

    // The first tab is highlighted directly, without going through the helper's onShow.
    llTab.getChildAt(0).setSelected(true);
  }

  /**
   * A tab click only asks the helper to switch; the highlight changes later in onTabChange when
   * onShow fires.
   */
  private void showTab(int index, View v) {
    switcherHelper.showAt(index);
  }

  private void onTabChange(int position) {
    // Clears every tab and then selects one, so exactly one tab stays highlighted. position must
    // be a valid child index.
    for (int i = 0; i < llTab.getChildCount(); i++) {
      View tabView = llTab.getChildAt(i);
      tabView.setSelected(false);
    }
    llTab.getChildAt(position).setSelected(true);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setHidView(PlayEvent.SetHideView event) {
    setHideView();
  }

  private void setHideView() {
    // Returns early when an event or a resume arrives before initViews has set these fields.
    if (switcherHelper == null || llTab == null) {
      return;
    }
    if (SystemConfigUtils.getSwitchEntity() == null) {
      return;
    }
    // When the flag is off, both the fragment and the tab at index 3 are hidden. When it is on,
    // they are shown again only if the tab is not already visible, so repeated calls do nothing.
    if (!SystemConfigUtils.getSwitchEntity().isTuiguang_site_status()) {
      switcherHelper.hide(switcherHelper.getViewAt(3).getView());
      llTab.getChildAt(3).setVisibility(View.GONE);
    } else {
      if (llTab.getChildAt(3).getVisibility() != View.VISIBLE) {
        switcherHelper.show(switcherHelper.getViewAt(3).getView());
        llTab.getChildAt(3).setVisibility(View.VISIBLE);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSkinChanged(Event.ChangeSkin skin) {
    // The default skin uses white for the navigation bar and tab bar. Any other skin uses a black
    // navigation bar and a #FF17181A tab bar.
    if (skin.isDefault) {
      getWindow().setNavigationBarColor(Color.WHITE);
    } else {
      getWindow().setNavigationBarColor(Color.BLACK);
    }
    if (skin.isDefault) {
      llTab.setBackgroundColor(Color.WHITE);
    } else {
      llTab.setBackgroundColor(Color.parseColor("#FF17181A"));
    }
  }
}
