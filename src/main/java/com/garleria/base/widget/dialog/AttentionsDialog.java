/*
 * Shows a centered, full-width notice with a title and body. When a link is supplied, a tappable
 * suffix is added to the body that opens the link in WebViewActivity. The constructor only stores
 * the texts and onCreate builds the views from them, so they are read once, at creation. Either
 * button closes the dialog, and the time-cancel button also stores the current time under
 * Constants.SHOW_TIME.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.R2;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.WebViewActivity;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.utils.LogUtil;

public class AttentionsDialog extends Dialog {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_content)
    public TextView tvContent;
    @BindView(R2.id.tv_time_cancel)
    public TextView tvSetTime;

    public String title, content, href;

    @OnClick({R2.id.tv_confirm, R2.id.tv_time_cancel})
    public void onClick(View view) {
        // Only tv_time_cancel reaches this branch, because it and tv_confirm are the only views
        // bound to this handler; confirm closes without saving anything.
        if (view.getId() != R.id.tv_confirm) {
            SPUtils.getInstance().put(Constants.SHOW_TIME, DateUtil.getNoeCurrentTime().longValue());
        }
        dismiss();
    }

    public AttentionsDialog(@NonNull FragmentActivity context, String title, String content, String href) {
        super(context, R.style.CustomStyle);
        this.title = title;
        this.content = content;
        this.href = href;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attentions);
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        tvTitle.setText(title);
        // A null or empty href leaves the body as plain text with no suffix.
        if (href != null && !href.isEmpty()) {
            SpannableString spannableString = new SpannableString(content + "《查看详情》");
            // The span runs from length-5 to length-1: the suffix is six characters, so it covers
            // the four between the brackets and leaves both brackets unclickable.
            spannableString.setSpan(new ClickableSpan() {
                // RequiresApi M matches Context.getColor, which needs API 23.
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getColor(R.color.main_color));
                    ds.setUnderlineText(false);
                }

                public void onClick(@NonNull View widget) {
                    LogUtil.e("跳转连接：" + href);
                    WebViewActivity.start(getContext(), title, href);
                }
            }, spannableString.length() - 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Strips any UnderlineSpan across the whole text; the link's own underline is turned
            // off in updateDrawState, not here.
            UnderlineSpan[] underlineSpans = spannableString.getSpans(0, spannableString.length(),
                    UnderlineSpan.class);
            for (UnderlineSpan underlineSpan : underlineSpans) {
                spannableString.removeSpan(underlineSpan);
            }
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(content);
        }
    }

}
