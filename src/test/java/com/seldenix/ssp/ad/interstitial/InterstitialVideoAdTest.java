/*
 * Runs the example host with interstitial slots for an image, a GIF, a video and an APK creative.
 * The helper show waits for the ad resource and the banner, checks that the 插屏 button is on
 * screen, taps it and returns the dialog that appears. The tests then check closing, the
 * downloaded GIF and the dialog width, tracking pings for a played video, and the APK download
 * progress text followed by an install intent.
 */
package com.seldenix.ssp.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.SspStandIn;
import com.seldenix.ssp.ad.example.SspExampleActivity;
import com.seldenix.ssp.ad.imageloader.ApkDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The example's interstitial: image, GIF and video, shown from the host's button. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoAdTest {
    @BeforeClass
    public static void serve() {
        SspStandIn.serve();
    }

    /** Taps 插屏 once it is enabled and the banner above it is shown, if it is on screen. */
    private static Dialog show(SspExampleActivity a) throws InterruptedException {
        // Every test also loads a banner, the default banner slot when none is given. The wait
        // gives up after about 10 s, so a banner that never shows only delays the tap.
        SspStandIn.await(() -> a.show.isEnabled() && a.events.contains("banner show"));
        // getGlobalVisibleRect is true only when part of the button is visible, so the banner
        // above must not push it off screen.
        assertTrue(a.show.getGlobalVisibleRect(new Rect()));
        a.show.performClick();
        SspStandIn.await(() -> a.events.contains("interstitial show"));
        // The interstitial's dialog is the latest one Robolectric recorded once its show event has
        // fired.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void imageShownBelowTheBannerThenDismissed() throws Exception {
        SspExampleActivity a = SspStandIn.example("banner", "banner-text", "interstitial", "interstitial", "feed", "feed");
        // Waiting for the feed first means the later visibility check runs on the complete layout.
        SspStandIn.await(() -> a.events.contains("feed show"));
        Dialog dialog = show(a);
        assertTrue(a.feedBox.getGlobalVisibleRect(new Rect()));
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_nm_interstitial_content)).getDrawable());
        // The impression ping is awaited before the close tap.
        SspStandIn.await(() -> !SspStandIn.pings("pa", a.interstitial.videoAd.mAdData).isEmpty());
        dialog.findViewById(R.id.iv_nm_interstitial_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.events.contains("interstitial dismiss"));
    }

    @Test
    public void gifDownloadedAndShownAt85Percent() throws Exception {
        SspExampleActivity a = SspStandIn.example("interstitial", "interstitial-gif");
        InterstitialVideoAd ad = a.interstitial.videoAd;
        SspStandIn.await(() -> !ad.gifPath.isEmpty());
        // A GIF file starts with the bytes GIF8. ISO-8859-1 maps each byte to one char, so
        // substring(0, 4) reads exactly those bytes.
        assertEquals("GIF8", new String(Files.readAllBytes(new File(ad.gifPath).toPath()), "ISO-8859-1").substring(0, 4));
        Dialog dialog = show(a);
        int screen = a.getResources().getDisplayMetrics().widthPixels;
        // The width is truncated after scaling. For example, a 480 px screen gives (int) 408.0 =
        // 408.
        assertEquals((int) (screen * 0.85f), dialog.getWindow().getAttributes().width);
    }

    @Test
    public void videoReadyPlaysToTheEndWithQuartilePings() throws Exception {
        SspExampleActivity a = SspStandIn.example("interstitial", "interstitial-video");
        show(a);
        InterstitialVideoAd ad = a.interstitial.videoAd;
        // The player view must be driving the same ExoPlayer that the ad holds.
        assertEquals(ad.exoPlayer, ad.playerView.getPlayer());
        SspStandIn.await(() -> !SspStandIn.pings("levideoend", ad.mAdData).isEmpty());
        // After the video ends, each of these events must have been pinged exactly once.
        for (String event : new String[]{"leready", "levideostart", "lefirstquartile", "lemidpoint", "lethirdquartile", "leunmute"}) {
            assertEquals(event, 1, SspStandIn.pings(event, ad.mAdData).size());
        }
    }

    @Test
    public void apkDownloadShowsProgressThenInstallsOnTap() throws Exception {
        // Reset so that download state from another test does not carry over.
        ApkDownloadManager.instance = null;
        SspExampleActivity a = SspStandIn.example("interstitial", "interstitial-apk");
        Dialog dialog = show(a);
        View bar = dialog.findViewById(R.id.progressBar1);
        TextView text = dialog.findViewById(R.id.downloadButtonText);
        // The first tap on the progress bar opens a prompt, which is confirmed through its 立即下载
        // button.
        bar.performClick();
        SspStandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即下载").performClick();
        List<String> texts = new ArrayList<>();
        // The watcher is attached only after the tap, so it records only the text changes from the
        // download onward.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                texts.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        SspStandIn.await(() -> texts.contains("点击安装"));
        // At least one progress text starting with 下载中： must have appeared before 点击安装.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("下载中：")));
        // Once the download is complete, a second tap on the bar starts the install intent with
        // the file-provider URI.
        bar.performClick();
        assertEquals("content://" + a.getPackageName() + ".NMSSPFileProvider/nmssp_download/demo.apk",
                shadowOf(a).getNextStartedActivity().getDataString());
        // The install-start ping must follow that tap.
        SspStandIn.await(() -> !SspStandIn.pings("leinstallstarttrs", a.interstitial.videoAd.mAdData).isEmpty());
    }
}
