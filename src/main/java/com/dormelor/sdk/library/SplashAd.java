package com.dormelor.sdk.library;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormelor.sdk.DormeLorConf;
import com.dormelor.sdk.DormeLorSdk;
import com.dormelor.sdk.R$id;
import com.dormelor.sdk.R$layout;
import com.dormelor.sdk.R$string;
import com.dormelor.sdk.api.FnBaseListener;
import com.dormelor.sdk.event.http.databean.FlowListResponse;
import com.dormelor.sdk.event.http.databean.ItemFlowResponse;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Splash ads: asks /ad/splash for the media's ad, shows its image over the activity with a skip
 * button counting down, calls the ad's impression links, and closes on skip or at the end.
 * Codes: 50102 SDK not initialised, 50105 no ad.
 */
public class SplashAd {
    public static SplashAd instance;
    private static final int SECONDS = 5;

    public void load(Activity activity, String mediaId, FnBaseListener listener) {
        if (DormeLorConf.config() == null || !DormeLorConf.initializeSkd) {
            listener.onError(50102, "sdk was not init");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        CommonParams.addTo(params);
        params.put("ads_id", mediaId);
        SdkRequest.send(ApiUrls.of("/ad/splash"), params, new SdkRequest.Callback() {
            @Override
            public void onReply(String body) {
                FlowListResponse ads = new Gson().fromJson(body, FlowListResponse.class);
                if (ads.getList() == null || ads.getList().isEmpty()) {
                    listener.onError(50105, "no ad for " + mediaId);
                    return;
                }
                ItemFlowResponse ad = ads.getList().get(0);
                DormeLorSdk.getProxy(activity).download(ad.getImg_url(), new SdkRequest.Callback() {
                    @Override
                    public void onReply(String path) {
                        show(activity, ad, path, listener);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onError(code, msg);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    private void show(Activity activity, ItemFlowResponse ad, String image, FnBaseListener listener) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity).inflate(R$layout.fn_view_splash, root, false);
        ((ImageView) view.findViewById(R$id.splash_image)).setImageBitmap(BitmapFactory.decodeFile(image));
        TextView skip = view.findViewById(R$id.btn_remain);
        root.addView(view);
        if (ad.getImpression_link_list() != null) {
            for (Object link : ad.getImpression_link_list()) {
                DormeLorSdk.getProxy(activity).request(String.valueOf(link), null, new SdkRequest.Callback() {
                    @Override
                    public void onReply(String body) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
            }
        }
        listener.onExposure();
        Runnable close = () -> {
            if (view.getParent() != null) {
                root.removeView(view);
                listener.onClose();
            }
        };
        skip.setOnClickListener(v -> close.run());
        new Runnable() {
            int left = SECONDS;

            @Override
            public void run() {
                if (left == 0) {
                    close.run();
                } else if (view.getParent() != null) {
                    skip.setText(activity.getString(R$string.string_close) + " " + left--);
                    skip.postDelayed(this, 1000);
                }
            }
        }.run();
    }
}
