/*
 * Shows a full-width, centered dialog with a title and a body of plain text. The text is rewritten
 * as HTML before display so line breaks, runs of spaces and inline img tags survive. The dialog's
 * only button opens MainActivity, finishes the host activity and closes the dialog.
 * ButterKnife.bind in onCreate fills the view fields, so they are null before then.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.ui.activity.MainActivity;
import com.garleria.base.utils.RichTextUtils;

public class TextDialog extends Dialog {


    @BindView(R.id.text_title)
    public TextView txtTitle;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Typed as BaseActivity because the confirm path calls finish on it as well as startActivity.
     */
    public BaseActivity context;

    public String text;

    public String title;//弹框的title

    public TextDialog(@NonNull BaseActivity context, String text, String title) {
        super(context, R.style.CustomStyle);
        this.context = context;
        this.text = text;
        this.title = title;
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            // Finishing the host means going back from MainActivity does not return to it.
            context.finish();
            dismiss();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();// 获取对话框当前的参数值
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.CENTER;// 设置对话框的位置
        getWindow().setAttributes(layoutParams);
        // Tapping outside dismisses without running onClick, so MainActivity is not opened in that
        // case.
        setCanceledOnTouchOutside(true);
        //设置title
        txtTitle.setText(title);
        //设置text
        if (!TextUtils.isEmpty(text)) {
            String html = text;
            html = html.replace("\r\n", "<br/>"); // no space: the next line would escape it
            html = html.replace(" ", "&#160;"); // 替换空格，否则多个空格合并成一个
            // Example: "<img src=x>" becomes "<img&#160;src=x>" after the space step, and this
            // line turns it back into "<img src=x>" so Html can parse the tag.
            html = html.replace("<img&#160;", "<img ");  //特殊处理
            // The image getter from RichTextUtils supplies drawables for img tags, and the null
            // tag handler leaves unknown tags to Html's default handling.
            tvContent.setText(Html.fromHtml(html, RichTextUtils.getImageGetter(context, tvContent), null));
        }


    }

}
