/*
 * Keeps the pages in the order they were added and picks the visible ones through two indexes.
 * currentIndex is the page last shown, and baseIndex is the last normal page shown, which stays
 * visible under an overlay. Every change ends in refresh, which makes a page VISIBLE only if it is
 * not hidden and is one of those two, and GONE otherwise. Listener calls always follow the
 * refresh.
 */
package com.garleria.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of a {@link ViewSwitcher} one at a time. The first page added is shown at
 * once; {@link #showAt} switches. A page taken out with {@link #hide} stays out of sight until
 * {@link #show} lets it back.
 */
public class SwitcherHelper {
    private final ViewSwitcher switcher;
    private final List<SwitcherItem> items = new ArrayList<>();
    private OnChangedListener onChangedListener;
    /**
     * Both indexes are -1 until the first page is added, and that add sets both to 0.
     */
    private int currentIndex = -1;
    private int baseIndex = -1;

    public SwitcherHelper(ViewSwitcher switcher) {
        this.switcher = switcher;
    }

    /**
     * Each fragment gets a new full-size FrameLayout with a generated id, which is added to the
     * switcher. The fragment is then committed into it immediately, so its view exists before
     * refresh. Because state loss is allowed, this can also run after state is saved.
     */
    public SwitcherItem addView(Fragment fragment, FragmentManager manager) {
        FrameLayout container = new FrameLayout(switcher.getContext());
        container.setId(View.generateViewId());
        switcher.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        manager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        FragmentSwitcherItem item = new FragmentSwitcherItem(container, fragment);
        items.add(item);
        // Only the first add selects a page. Later pages start GONE until showAt picks them.
        if (currentIndex < 0) {
            currentIndex = baseIndex = 0;
        }
        refresh();
        if (onChangedListener != null) {
            onChangedListener.onAdd(items.size() - 1, item);
        }
        return item;
    }

    /**
     * index must be a valid position in items.
     */
    public void showAt(int index) {
        int previous = currentIndex;
        currentIndex = index;
        // For example, with page 0 normal and page 1 overlay, showAt(1) keeps baseIndex at 0, so
        // both pages are visible. A later showAt(0) makes page 0 both current and base and hides
        // page 1.
        if (items.get(index).mode != SwitcherItem.MODE_OVERLAY) {
            baseIndex = index;
        }
        refresh();
        if (onChangedListener != null) {
            // There is no onHide when the page is already current or when nothing was shown
            // before.
            if (previous >= 0 && previous != index) {
                onChangedListener.onHide(previous, items.get(previous));
            }
            onChangedListener.onShow(index, items.get(index));
        }
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            SwitcherItem item = items.get(i);
            // hidden overrides selection, so a hidden current page is GONE while the base page may
            // still be visible.
            boolean visible = !item.hidden && (i == currentIndex || i == baseIndex);
            item.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public SwitcherItem getViewAt(int index) {
        return items.get(index);
    }

    public void hide(View view) {
        setHidden(view, true);
    }

    public void show(View view) {
        setHidden(view, false);
    }

    /**
     * This matches views by identity. A view that belongs to no item changes nothing, but still
     * causes a refresh.
     */
    private void setHidden(View view, boolean hidden) {
        for (SwitcherItem item : items) {
            if (item.getView() == view) {
                item.hidden = hidden;
            }
        }
        refresh();
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }
}
