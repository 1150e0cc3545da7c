/*
 * Shows the user's collection as two swipeable tabs, one of collected items and one of film lists,
 * and switches an edit mode for both pages from the title bar's right text. initViews builds the
 * tabs once, and each later tap on the right text flips isEnable and pushes the new value to both
 * fragments.
 */
package com.garleria.base.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.ui.adapter.PageIndicatorAdapter;
import com.garleria.base.ui.fragmet.CollectFragment;
import com.garleria.base.ui.fragmet.FilmListFragment;
import com.garleria.base.utils.BannerUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏.
 */

public class CollectedActivity extends BaseActivity {


    @BindView(R.id.tab_rank)
    public ScrollIndicatorView tabRank;
    @BindView(R.id.vp_rank)
    public ViewPager vpRank;


    /**
     * Edit mode flag: false while the right text reads 编辑, true while it reads 完成.
     */
    public boolean isEnable = false;

    @Override
    public int getResId() {
        return R.layout.activity_collected;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        setTitle("我的收藏");
        setRightText("编辑");
        initTabs();
    }

    public CollectFragment collectFragment;
    public FilmListFragment filmListFragment;

    private void initTabs() {
        BannerUtils.setUpIndicator(tabRank, 14, 18,
                "#323FEE", "#9A9A9A", R.drawable.shape_main_big_btn_touming);
        // A limit of 3 is more than the two pages added below, so neither page is dropped when the
        // other is shown.
        vpRank.setOffscreenPageLimit(3);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Titles and fragments are added in pairs, so title i labels fragment i in the adapter.
        titles.add("收藏");
        collectFragment = CollectFragment.newInstance();
        fragmentList.add(collectFragment);

        titles.add("片单");
        filmListFragment = FilmListFragment.newInstance(3);
        fragmentList.add(filmListFragment);

        IndicatorViewPager indicatorViewPager =
                new IndicatorViewPager(tabRank, vpRank);
        indicatorViewPager.setAdapter(new PageIndicatorAdapter(getSupportFragmentManager(), fragmentList,
                titles.toArray(new String[]{})));
    }

    @Override
    public void clickRightText(View view) {
        isEnable = !isEnable;
        setRightText(isEnable ? "完成" : "编辑");
        filmListFragment.setEditAble(isEnable);
        collectFragment.setEditAble(isEnable);
    }
}
