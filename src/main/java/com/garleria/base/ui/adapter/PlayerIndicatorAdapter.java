/*
 * Turns each PlayerBean in the list into a centred, padded text tab showing its name, reusing old
 * tab views where it can.
 */
package com.garleria.base.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.entity.PlayerBean;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

/**
 * One text tab per play source.
 */
public class PlayerIndicatorAdapter extends Indicator.IndicatorAdapter {
    /**
     * A public list read at draw time, so getCount and getView follow any change made to it.
     */
    public List<PlayerBean> list;

    public PlayerIndicatorAdapter(List<PlayerBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The instanceof check means a convertView that is not a TextView is replaced rather than
        // cast.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = DisplayUtil.dip2px(parent.getContext(), 12);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(list.get(position).getName());
        return textView;
    }
}
