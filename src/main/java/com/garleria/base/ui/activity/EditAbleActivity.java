/*
 * Gives list screens a shared edit mode. Tapping the right title text flips isEdit, swaps the
 * label, shows or hides the action card, and then hands the change to the subclass. The subclass
 * keeps the selection and reports it through notifyCheckChanged so the 全选 and 删除 labels stay in
 * step. Clicks on those labels come back as onCheckAll and, after the dialog is confirmed,
 * onDelete.
 */
package com.garleria.base.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.widget.dialog.TwoButtonDialog;

/**
 * A list screen with an edit mode: the right title text 编辑/完成 shows the card with 全选 and
 * 删除 (confirmed in a TwoButtonDialog). Subclasses keep the selection and delete. Back leaves
 * edit mode first.
 */
public abstract class EditAbleActivity extends BaseActivity {
    public TextView tvAll;
    public TextView tvDelete;
    public CardView cardview;
    /**
     * True while edit mode is on. Only setEdit changes it.
     */
    public boolean isEdit;

    @Override
    public void initViews() {
        setRightText("编辑");
        // Starts outside edit mode. Subclasses call this before their own setup, and cardview must
        // be set by then.
        cardview.setVisibility(View.GONE);
    }

    @Override
    public void clickRightText(View view) {
        setEdit(!isEdit);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        setRightText(edit ? "完成" : "编辑");
        cardview.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Runs after the label and card have changed, so the subclass redraws with isEdit already
        // updated.
        onEditChanged(edit);
    }

    /**
     * Shows that count of total rows are selected.
     */
    public void notifyCheckChanged(int count, int total) {
        // Requires count > 0, so an empty list (0 of 0) still reads 全选. With 3 of 3 selected, this
        // label reads 取消全选 and the delete label becomes 删除（3） and is enabled.
        tvAll.setText(count > 0 && count == total ? "取消全选" : "全选");
        tvDelete.setText(count == 0 ? "删除" : "删除（" + count + "）");
        tvDelete.setEnabled(count > 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_all) {
            // The current label picks the direction: 全选 selects everything, and any other label
            // (取消全选) clears the selection.
            onCheckAll(TextUtils.equals(tvAll.getText(), "全选"));
        } else if (view.getId() == R.id.tv_delete) {
            new TwoButtonDialog(this, "确定删除选中的内容吗？", this::onDelete).show();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and stays on this screen.
        if (isEdit) {
            setEdit(false);
        } else {
            super.onBackPressed();
        }
    }

    /** Edit mode turned on or off: clear the selection and redraw. */
    public abstract void onEditChanged(boolean edit);

    /** Select every row, or none. */
    public abstract void onCheckAll(boolean all);

    /** Delete the selected rows. */
    public abstract void onDelete();
}
