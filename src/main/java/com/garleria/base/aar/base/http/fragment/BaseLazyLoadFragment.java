/*
 * Loads data at most once on the first resume. After that it loads on each loadData call made
 * while resumed; a loadData call made while not resumed is dropped.
 */
package com.garleria.base.aar.base.http.fragment;

/**
 * A fragment that loads its data the first time it is shown (resumed) rather than when its view
 * is built; later loads (refresh, retry) run at once.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {
    private boolean loaded;

    public abstract void lazyLoad();

    @Override
    public void loadData() {
        if (isResumed()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
