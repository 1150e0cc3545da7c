/*
 * Builds its content in code rather than from a layout: a CheckBox followed by a TextView whose
 * text is put together span by span. Each link wraps a bracketed title in a ClickableSpan. The
 * span opens WebViewActivity with that title and Constants.BASE_URL followed by a relative page
 * path.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.WebViewActivity;

/**
 * The agreement check: a box and "我已阅读并同意《用户协议》和《隐私政策》", whose links open the pages in
 * WebViewActivity.
 */
public class ProtocolView extends LinearLayout {
    /**
     * Public and final, so callers may read or set the box directly as well as through isChecked.
     */
    public final CheckBox checkBox;

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        addView(checkBox);
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        link(text, "用户协议", "protocol/user.html");
        text.append("和");
        link(text, "隐私政策", "protocol/privacy.html");
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(12);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView);
    }

    private void link(SpannableStringBuilder text, String title, String path) {
        // start is taken before appending, so the span covers the brackets and the title. For the
        // first link that is 7 to 13, after the seven leading characters.
        int start = text.length();
        text.append("《").append(title).append("》");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the joining character,
        // outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.start(getContext(), title, Constants.BASE_URL + path);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
