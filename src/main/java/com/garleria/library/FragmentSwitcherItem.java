/*
 * Pairs a switcher page's container view with the fragment that SwitcherHelper commits into that
 * container, so callers can reach the fragment through the item.
 */
package com.garleria.library;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page that hosts a fragment in its own container.
 */
public class FragmentSwitcherItem extends SwitcherItem {
    private final Fragment fragment;

    public FragmentSwitcherItem(View container, Fragment fragment) {
        super(container);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
