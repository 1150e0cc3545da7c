/*
 * A title bar built from one layout. The constructor inflates the layout and caches each child
 * view, and callers reach those views through the getters to set text, icons, visibility and click
 * listeners. setTitleWidth caps the title from the screen width so that it cannot run under the
 * side buttons.
 */
package com.garleria.base.aar.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleria.base.R;

/**
 * The page title bar: back and close on the left, a centred title, a text and an image on the
 * right, and a bottom line (layout {@code layout_actionbar}).
 */
public class Actionbar extends RelativeLayout {

    private final ImageView ivBack;
    private final ImageView ivClose;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView tvRighImg;
    private final View actionBarBottomLine;

    public Actionbar(Context context) {
        super(context);
        // attachToRoot true makes the layout's views children of this bar, which lets the
        // findViewById calls below find them; those calls must come after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_actionbar, this, true);
        ivBack = findViewById(R.id.iv_back);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_actionbar_title);
        tvRight = findViewById(R.id.tv_right);
        tvRighImg = findViewById(R.id.tv_righ_img);
        actionBarBottomLine = findViewById(R.id.action_bar_bottom_line);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getTvRighImg() {
        return tvRighImg;
    }

    public View getActionBarBottomLine() {
        return actionBarBottomLine;
    }

    /**
     * Keeps the centred title clear of the buttons on either side.
     */
    public void setTitleWidth() {
        int side = getResources().getDimensionPixelSize(R.dimen.actionbar_side_width);
        // Example: on a 1080 px wide screen with a 120 px side width, the title is at most 1080 -
        // 240 = 840 px wide.
        tvTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 2 * side);
    }
}
