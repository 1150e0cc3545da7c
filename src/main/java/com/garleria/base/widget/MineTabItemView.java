/*
 * A tab item that inflates an icon and a label into a LinearLayoutCompat and fills them from XML
 * attributes read in the constructor. The attributes must be read before init, which uses src,
 * text, textColor and drawablePadding. setSelected copies the selected state onto both children so
 * their selector resources can switch. The setters update a child only after binding has set it.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garleria.base.R;

public class MineTabItemView extends LinearLayoutCompat {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_text)
    public TextView tvText;
    /**
     * Defaults to selector_tab_home when the XML omits android:src. textColor defaults to white
     * and drawablePadding to 0.
     */
    public int src;
    public int textColor;
    public String text;
    public float drawablePadding;

    public MineTabItemView(Context context) {
        this(context, null);
    }

    public MineTabItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineTabItemView);
        if (null != typedArray) {
            src = typedArray.getResourceId(R.styleable.MineTabItemView_android_src, R.drawable.selector_tab_home);
            textColor = typedArray.getColor(R.styleable.MineTabItemView_android_textColor, Color.WHITE);
            // text is null when the attribute is missing, and the label is then set to null text.
            text = typedArray.getString(R.styleable.MineTabItemView_android_text);
            drawablePadding = typedArray.getDimension(R.styleable.MineTabItemView_android_drawablePadding, 0);
            typedArray.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_tab, this, true);
        // Binding must come before the calls below, which dereference ivIcon and tvText.
        ButterKnife.bind(this);
        ivIcon.setImageResource(src);
        tvText.setText(text);
        tvText.setTextColor(textColor);
        // A non-zero padding becomes the label's top margin in whole pixels: 7.6 becomes 7. At 0
        // the label keeps the layout params from the inflated XML.
        if (0 != drawablePadding) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) drawablePadding;
            tvText.setLayoutParams(params);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ivIcon.setSelected(selected);
        tvText.setSelected(selected);
    }


    public void setSrc(int src) {
        this.src = src;
        ivIcon.setImageResource(src);
    }

    /**
     * The text colour from a colour resource, which may be a selector for the selected state.
     */
    public void setColor(int color) {
        // color is a resource id, not an ARGB value; the textColor field is left unchanged.
        tvText.setTextColor(ContextCompat.getColorStateList(getContext(), color));
    }

    public void setText(String text) {
        this.text = text;
        tvText.setText(text);
    }

}
