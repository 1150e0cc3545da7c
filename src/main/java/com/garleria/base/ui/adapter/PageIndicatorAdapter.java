/*
 * Feeds IndicatorViewPager a page count, a fragment for each page and a text tab for each page.
 * Fragment and title are paired by index, so the two arrays must stay in the same order.
 */
package com.garleria.base.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garleria.base.aar.base.utils.DisplayUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Pages from a fragment list, each tab a TextView with the title of the same index.
 */
public class PageIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public PageIndicatorAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from fragments, so titles needs at least as many entries or
        // titles[position] throws.
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled convertView is cast without a check, which holds only while this method is
        // the sole source of tab views.
        TextView tab = convertView == null ? new TextView(container.getContext()) : (TextView) convertView;
        // The 12 dp side padding and centring are applied again on recycled tabs so that every tab
        // looks the same.
        int padding = DisplayUtil.dip2px(container.getContext(), 12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setText(titles[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
