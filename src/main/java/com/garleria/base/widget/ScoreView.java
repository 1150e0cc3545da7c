/*
 * Renders a numeric score string as red text followed by five stars, with as many highlighted as
 * the value's band allows.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DisplayUtil;

public class ScoreView extends LinearLayoutCompat {
    public ScoreView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty or null input keeps the current children; a non-numeric string throws
     * NumberFormatException from parseDouble.
     */
    public void setScore(String score) {
        if (TextUtils.isEmpty(score)) {
            return;
        }
        // Clearing first makes repeated calls replace the row rather than append to it.
        removeAllViews();
        double value = Double.parseDouble(score);

        // number of highlighted stars out of five
        int num = 5;
        // Each two-point band below 8 loses a star: above 8 gives 5, above 6 up to 8 gives 4, and
        // 2 or less gives 1. For example, "7.5" falls in the second band and shows 4 stars.
        if (value <= 8 && value > 6) {
            num = 4;
        } else if (value <= 6 && value > 4) {
            num = 3;
        } else if (value <= 4 && value > 2) {
            num = 2;
        } else if (value <= 2) {
            num = 1;
        }

        TextView textView = new TextView(getContext());
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#FC5F64"));
        textView.setText(score);
        addView(textView);

        // Always five images; the first num use the checked drawable, each spaced 2 dp from its
        // left neighbour.
        for (int i = 0; i < 5; i++) {
            LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 2);
            ImageView imageView = new ImageView(getContext());
            if (i < num) {
                imageView.setImageResource(R.drawable.icon_star_checked);
            } else {
                imageView.setImageResource(R.drawable.icon_star);
            }
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }
}
