/*
 * Playback-speed picker whose container children are text labels, one per speed. A tap on a label
 * parses it into a float and passes it to the shared PlayDelegate. When the delegate reports a
 * speed change, the label whose text holds that number is marked selected. The speed callback
 * stays registered with the delegate until destroy is called.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garleria.base.R;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;

public class PlayMultipleView extends BaseControlView {

    @BindView(R.id.ll_container)
    public LinearLayoutCompat llContainer;
    public SimplePlayCallBack onPlayCallBack;


    public PlayMultipleView(@NonNull Context context) {
        this(context, null);
    }

    public PlayMultipleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayMultipleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unregisters the same callback object that initViews stored, so initViews must have run
     * first.
     */
    public void destroy() {
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.layout_play_mutiple, this);
        ButterKnife.bind(this);
        onPlayCallBack = new SimplePlayCallBack() {

            @Override
            public void onPlaySpeedChanged(float speed) {
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    llContainer.getChildAt(i).setSelected(
                            ((TextView) llContainer.getChildAt(i)).getText().toString().contains(
                                    String.valueOf(speed)));
                }
            }
        };
        // Every child is cast to TextView, both here and in the callback, so the layout's
        // container may hold only text views.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            llContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A label "2.0X" becomes "2.0" once "X" is removed, then 2.0f; a label that is
                    // not a number after this step makes parseFloat throw NumberFormatException.
                    String speed = ((TextView) v).getText().toString();
                    PlayDelegate.getInstance().setPlaySpeed(Float.parseFloat(speed.replace("X", "")));
                }
            });
        }
        // Registered after the listeners are in place, so a speed reported from now on updates the
        // labels.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);

    }


}
