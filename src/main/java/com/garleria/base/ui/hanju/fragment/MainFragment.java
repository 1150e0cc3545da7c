/*
 * Requests the category list from the server and turns it into a tab bar over a view pager: page 0
 * is always the home page, followed by one store page per category. The success callback in
 * loadData hands the list to initTabs, which rebuilds the shared fragments list and a titles array
 * index-aligned with it, then attaches both to the indicator through one adapter. initViews sizes
 * a status-bar spacer. One click handler sends the search, download and history views to their
 * activities.
 */
package com.garleria.base.ui.hanju.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.http.fragment.BaseFragment;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.entity.ChannelEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.activity.DownloadActivity;
import com.garleria.base.ui.activity.HistoryActivity;
import com.garleria.base.ui.activity.SearchActivity;
import com.garleria.base.ui.adapter.PageIndicatorAdapter;
import com.garleria.base.ui.fragmet.FilmStoreFragment;
import com.garleria.base.ui.fragmet.HomeFragment;
import com.garleria.base.utils.BannerUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

  @BindView(R.id.tab_rank)
  public ScrollIndicatorView tabRank;
  @BindView(R.id.vp_rank)
  public ViewPager vpRank;
  @BindView(R.id.status_child_bar)
  public View statusChildBar;


  /**
   * Pages shown by the pager, rebuilt on every initTabs call; fragments.get(i) is always the page
   * for titles[i].
   */
  public final List<Fragment> fragments = new ArrayList<>();


  private void initTabs(List<ChannelEntity> categoryList) {
    // A null list leaves any existing tabs and pages as they are.
    if (categoryList == null) {
      return;
    }
    BannerUtils.setUpIndicatorColor(tabRank);
    // One slot longer than the category list because slot 0 belongs to the home page; 3 categories
    // give 4 titles and 4 fragments.
    String[] titles = new String[categoryList.size() + 1];
    titles[0] = "推荐";
    // Cleared first so a repeated load replaces the pages instead of appending duplicates after
    // the old ones.
    fragments.clear();
    fragments.add(HomeFragment.newInstance());
    for (int i = 0; i < categoryList.size(); i++) {
      titles[i + 1] = categoryList.get(i).getType_name();
      fragments.add(FilmStoreFragment.newInstance(categoryList.get(i)));
    }
    // With n categories there are n + 1 pages, so a limit of n keeps every page alive from any
    // position; 3 categories give 4 pages with limit 3.
    vpRank.setOffscreenPageLimit(categoryList.size());
    // The child fragment manager owns the pages because they are nested inside this fragment.
    new IndicatorViewPager(tabRank, vpRank).setAdapter(new PageIndicatorAdapter(getChildFragmentManager(), fragments, titles));
  }

  public static MainFragment newInstance() {
    MainFragment fragment = new MainFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getResId() {
    return R.layout.fragment_main;
  }

  @Override
  public void initViews() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The layout params are changed in place, so requestLayout is needed for the new status-bar
      // height to take effect.
      statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(getContext());
      statusChildBar.requestLayout();
    } else {
      // Below KitKat the spacer is removed from layout entirely.
      statusChildBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void loadData() {
    RetrofitManager.getInstance()
        .create(HttpService.class)
        .getCategoryList()
        .compose(new HttpTransformer<>(this))
        .subscribe(new HttpObserver<ListRoot<ChannelEntity>>(this) {
          @Override
          public void onSuccess(Root<ListRoot<ChannelEntity>> root) {
            // The category list from the response is passed straight on; a null list builds no
            // tabs.
            initTabs(root.getData().getList());
          }
        });
  }


  /**
   * One handler serves all three views; the view id picks the activity, and any other id does
   * nothing.
   */
  @OnClick({R.id.ll_search_container, R.id.icon_download, R.id.icon_history})
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ll_search_container) {
      startNext(SearchActivity.class);
    } else if (id == R.id.icon_download) {
      startNext(DownloadActivity.class);
    } else if (id == R.id.icon_history) {
      startNext(HistoryActivity.class);
    }
  }
}
