/*
 * Collects a barrage line from the keyboard or an emoji row and posts it on the default EventBus.
 * The constructor inflates the layout and binds the fields before it attaches the emoji row's
 * touch handler. onClick switches between the keyboard and the emoji row, closing the keyboard
 * before it shows the row. On send it trims the text, posts it, clears the field and closes both
 * inputs.
 */
package com.garleria.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.event.BarrageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Barrage input bar: text or emoji (a tap on the emoji row inserts the one touched), sent as
 * {@link BarrageEvent.Send}, which PlayActivity sends.
 */
public class PlayBarrageSendView extends LinearLayout {
    @BindView(R.id.et_barrage)
    public EditText etBarrage;
    @BindView(R.id.tv_emoji)
    public TextView tvEmoji;

    public PlayBarrageSendView(@NonNull Context context) {
        this(context, null);
    }

    public PlayBarrageSendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public PlayBarrageSendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflates into this view so ButterKnife.bind(this) can find the children next; binding
        // must come after inflation.
        inflate(context, R.layout.layout_play_barrage_send, this);
        ButterKnife.bind(this);
        // The listener consumes every event and acts only on ACTION_UP, so the TextView's own
        // touch handling never runs.
        tvEmoji.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // getOffsetForPosition maps the touch point to a char index in the emoji text.
                insertEmoji(tvEmoji.getOffsetForPosition(event.getX(), event.getY()));
            }
            return true;
        });
    }

    private void insertEmoji(int offset) {
        String emojis = tvEmoji.getText().toString();
        // A negative offset, or one past the end of the text, inserts nothing.
        if (offset < 0 || offset >= emojis.length()) {
            return;
        }
        // Emoji outside the Basic Multilingual Plane take two chars. If the touch lands on the
        // second half, the offset steps back so codePointAt reads the whole pair. Example: two
        // such emoji give length 4, and offset 3 steps back to 2, which reads the second emoji.
        if (offset > 0 && Character.isLowSurrogate(emojis.charAt(offset))) {
            offset--;
        }
        int codePoint = emojis.codePointAt(offset);
        // Inserts one code point at the cursor. getSelectionStart is -1 when the field has no
        // selection, and max turns that into position 0.
        etBarrage.getText().insert(Math.max(etBarrage.getSelectionStart(), 0), new String(Character.toChars(codePoint)));
    }

    @OnClick({R.id.iv_ttf, R.id.iv_emoji, R.id.tv_send})
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        int id = v.getId();
        if (id == R.id.iv_ttf) {
            tvEmoji.setVisibility(GONE);
            etBarrage.requestFocus();
            imm.showSoftInput(etBarrage, 0);
        } else if (id == R.id.iv_emoji) {
            imm.hideSoftInputFromWindow(etBarrage.getWindowToken(), 0);
            // The keyboard is closed first so it does not cover the emoji row while the row is
            // shown.
            tvEmoji.setVisibility(tvEmoji.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.tv_send) {
            // Because of trim, a line of only spaces counts as empty and is refused with a toast.
            String text = etBarrage.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show("请输入弹幕内容");
                return;
            }
            // The event carries the text, so clearing the field afterwards does not change what
            // was sent.
            EventBus.getDefault().post(new BarrageEvent.Send(text));
            etBarrage.setText("");
            tvEmoji.setVisibility(GONE);
            imm.hideSoftInputFromWindow(etBarrage.getWindowToken(), 0);
        }
    }
}
