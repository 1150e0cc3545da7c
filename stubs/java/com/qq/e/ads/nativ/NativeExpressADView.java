// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's callers.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

/** One feed ad; exposed the first time it is on screen. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, String name, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        // Width is dp times density (300 at density 2 is 600 px); non-positive widths fill the
        // parent; the requested height is ignored.
        addView(GDTAdSdk.adView(context, "信息流广告 " + name, v -> listener.onADClicked(this), v -> listener.onADClosed(this)),
                new LayoutParams(size.width > 0 ? (int) (size.width * context.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }
}
