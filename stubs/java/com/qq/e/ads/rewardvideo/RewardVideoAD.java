// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's callers.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** A rewarded video: the placeholder "plays" to its end as soon as it is shown; the user closes it. */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean ready;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            AdError error = GDTAdSdk.noAd(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            ready = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** May be called from any thread; shows a loaded video once. */
    public void showAD(Activity activity) {
        GDTAdSdk.post(() -> {
            if (!ready) return;
            ready = false;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(GDTAdSdk.adView(activity, "激励视频 " + posId, v -> listener.onADClick(), v -> dialog.dismiss()));
            dialog.setOnDismissListener(d -> listener.onADClose());
            dialog.show();
            listener.onADShow();
            listener.onADExpose();
            // No video plays: reward and completion fire on the next main-thread pass after
            // opening, unlike the real SDK, which waits for playback.
            GDTAdSdk.post(() -> {
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", UUID.randomUUID().toString());
                listener.onReward(reward);
                listener.onVideoComplete();
            });
        });
    }
}
