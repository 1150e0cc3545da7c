/*
 * SwitcherHelper calls onAdd after adding a page. In showAt it calls onHide for the page being
 * left, then onShow, and it calls both after the visibility update.
 */
package com.garleria.library;

/**
 * Told when the pages of a {@link SwitcherHelper} change.
 */
public interface OnChangedListener {
    void onShow(int position, SwitcherItem item);

    void onHide(int position, SwitcherItem item);

    void onAdd(int position, SwitcherItem item);

    void onRemoved(int position, SwitcherItem item);
}
