/*
 * Lays out three parts in a vertical column: a banner container, the 插屏 button and a feed
 * container. It initialises AdManager before starting three loads. Each load constructs an SDK ad
 * object from a numeric kind, a weak reference to this activity, the slot parameters and a
 * listener, and the listener turns callbacks into strings in events. banner and interstitial are
 * holders passed into the loads, and tests read the loaded ads from them.
 */
package com.seldenix.ssp.ad.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAd;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.seldenix.ssp.ad.banner.BannerAd;
import com.seldenix.ssp.ad.interstitial.InterstitialVideoAd;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdManager;
import com.seldenix.ssp.ad.unifiedfeed.UnifiedFeedAdImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's example host: sets the SDK up against the SSP server (system property
 * nmssp.server_url, default the stand-in on 127.0.0.1:8093), places a banner in a container, loads an
 * interstitial and shows it from a button, and lays out a unified feed ad. Slot ids come from the
 * extras "banner", "interstitial" and "feed"; what the listeners hear goes to {@link #events}.
 */
public class SspExampleActivity extends Activity {
    /**
     * The loads fill these holders. Tests read currentAd and videoAd from them, and the 插屏 button
     * reads interstitial.videoAd. The feed load gets its own holder that nothing keeps.
     */
    public final AdImplementation banner = new AdImplementation(), interstitial = new AdImplementation();
    /**
     * Entries are plain strings such as "banner show" or "banner error <code> <msg>", and tests
     * match them exactly.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Created in onCreate. The banner ends up in bannerBox and the feed item in feedBox.
     */
    public FrameLayout bannerBox, feedBox;
    /**
     * The view passed to onBannerAdLoad, kept so tests can compare it with the container's child.
     */
    public View bannerView;
    /**
     * The first ad of the feed list, null until the feed loads.
     */
    public SAUnifiedFeedAd feedAd;
    public Button show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init(this, "demo-app", System.getProperty("nmssp.server_url", "http://127.0.0.1:8093/"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        bannerBox = new FrameLayout(this);
        show = new Button(this);
        show.setText("插屏");
        // The button is enabled only in the interstitial's onResourceLoad, which is why tests wait
        // on isEnabled before tapping.
        show.setEnabled(false);
        feedBox = new FrameLayout(this);
        root.addView(bannerBox);
        root.addView(show);
        root.addView(feedBox);
        setContentView(root);
        // A slot with no extra falls back to its own kind name. With only banner=nofill in the
        // extras, the loads use nofill, interstitial and feed.
        loadBanner(slot("banner"));
        loadInterstitial(slot("interstitial"));
        loadFeed(slot("feed"));
    }

    private String slot(String kind) {
        String id = getIntent().getStringExtra(kind);
        return id == null ? kind : id;
    }

    private void loadBanner(String posId) {
        // Kind 1 with bannerBox as the container. The shared banner holder is passed as the last
        // argument and receives the loaded ad.
        new BannerAd(1, new WeakReference<>(this), bannerBox, new SAAllianceAdParams(posId, true), new SABannerAdLoadListener() {
            @Override
            public void onBannerAdLoad(SABannerAd ad, View view) {
                bannerView = view;
                // The interaction listener is attached inside the load callback, because the ad
                // object exists only there.
                ad.setBannerAdInteractionListener(new SABannerAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        events.add("banner click");
                    }

                    @Override
                    public void onAdShow() {
                        events.add("banner show");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing empties the container rather than hiding the view.
                        bannerBox.removeAllViews();
                    }
                });
                // After the listener is set, the container is also handed to the ad held in
                // banner.currentAd.
                banner.currentAd.setContainer(bannerBox);
            }

            @Override
            public void onError(int code, String msg) {
                events.add("banner error " + code + " " + msg);
            }

            @Override
            public void onResourceLoad() {
            }
        }, banner);
    }

    private void loadInterstitial(String posId) {
        // Kind 2. The interstitial is only loaded here, and it is shown later from the button.
        new InterstitialVideoAd(2, new WeakReference<>(this), new SAAllianceAdParams(posId, false), new SAInterstitialAdLoadListener() {
            @Override
            public void onInterstitialAdLoad(SAInterstitialAd ad) {
                ad.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        events.add("interstitial show");
                    }

                    @Override
                    public void onAdClick() {
                        events.add("interstitial click");
                    }

                    @Override
                    public void onAdDismiss() {
                        events.add("interstitial dismiss");
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                events.add("interstitial error " + code + " " + msg);
            }

            @Override
            public void onResourceLoad() {
                // The 插屏 button becomes usable only once the resource has loaded.
                show.setEnabled(true);
            }
        }, interstitial);
        // interstitial.videoAd is read when the button is clicked, not when the listener is set,
        // so the click sees the ad loaded since then.
        show.setOnClickListener(v -> interstitial.videoAd.show(this));
    }

    private void loadFeed(String posId) {
        // Kind 3, with a fresh holder that only this load uses.
        new UnifiedFeedAdImpl(3, new WeakReference<>(this), new SAAllianceAdParams(posId, true), new SAUnifiedFeedAdLoadListener() {
            @Override
            public void onUnifiedFeedAdLoad(List<SAUnifiedFeedAd> ads) {
                // Only the first ad of the list, and the first of its images, are laid out.
                SAUnifiedFeedAd ad = feedAd = ads.get(0);
                LinearLayout item = new LinearLayout(SspExampleActivity.this);
                ImageView image = ad.getImageView(ad.getAdImageList().get(0));
                TextView desc = new TextView(SspExampleActivity.this);
                desc.setText(ad.getAdDesc());
                ImageView logo = new ImageView(SspExampleActivity.this);
                logo.setImageBitmap(ad.getCustomAdLogo());
                // The image gets a fixed 200 by 120 pixels. The description and logo take the
                // horizontal LinearLayout's default wrap_content size.
                item.addView(image, 200, 120);
                item.addView(desc);
                item.addView(logo);
                // The image and description are the views listed for binding, and the logo is left
                // out of that list.
                ad.bindView(item, Arrays.asList(image, desc), new SAUnifiedFeedAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        events.add("feed click");
                    }

                    @Override
                    public void onAdShow() {
                        events.add("feed show");
                    }
                });
                // The item is added to the screen only after it has been bound.
                feedBox.addView(item);
            }

            @Override
            public void onError(int code, String msg) {
                events.add("feed error " + code + " " + msg);
            }

            @Override
            public void onResourceLoad() {
            }
        }, new AdImplementation());
    }
}
