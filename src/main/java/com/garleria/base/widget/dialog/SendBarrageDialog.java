/*
 * Collects one barrage line and publishes it on the default EventBus instead of sending it itself.
 * onCreate makes the window a full-width bottom sheet with the keyboard up, finds etBarrage and
 * wires the send button. Blank input is refused; otherwise the trimmed text is posted and the
 * dialog closes.
 */
package com.garleria.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.BarrageColorEntity;
import com.garleria.base.event.BarrageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Barrage input of the player; sending posts {@link BarrageEvent.Send}, which PlayActivity sends.
 */
public class SendBarrageDialog extends Dialog {
    public List<BarrageColorEntity> colors;
    public EditText etBarrage;

    public SendBarrageDialog(@NonNull Activity activity, List<BarrageColorEntity> colors) {
        super(activity, R.style.CustomStyle);
        this.colors = colors;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_barrage);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // The keyboard opens with the dialog, and the window resizes so the input stays visible
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);

        etBarrage = findViewById(R.id.et_barrage);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Because of the trim, whitespace-only input counts as empty, and the event carries
            // the trimmed text.
            String text = etBarrage.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show("请输入弹幕内容");
                return;
            }
            EventBus.getDefault().post(new BarrageEvent.Send(text));
            // This is reached only after a post. Empty input keeps the dialog open with its text
            // intact.
            dismiss();
        });
    }
}
