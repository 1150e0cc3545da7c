/*
 * Clicks the example's banner for creatives that carry a deep link, an APK landing page or an APK
 * download, then checks what follows mostly through the tracking pings the server records. Deep
 * links are tried with and without a registered activity for the sspdemo scheme. APK downloads are
 * tried for a missing file, for a full download with a completion notification and an install
 * intent, and again with SDK_INT lowered. Download tests clear ApkDownloadManager.instance first.
 */
package com.seldenix.ssp.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.seldenix.ssp.ad.SspStandIn;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.example.SspExampleActivity;
import com.seldenix.ssp.ad.imageloader.DownLoadTask;
import com.seldenix.ssp.ad.imageloader.ApkDownloadManager;
import com.seldenix.ssp.ad.view.ApkDownloadDialog;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Taps on the example's banner: deep link with and without an app for it, app download. */
@RunWith(RobolectricTestRunner.class)
public class AllianceAdHandlerTest {
    @BeforeClass
    public static void serve() {
        SspStandIn.serve();
    }

    /**
     * Loads a banner for the slot, waits for it to be shown and taps it, leaving the effects for
     * the caller to check.
     */
    private static SspExampleActivity clicked(String posId) throws InterruptedException {
        SspExampleActivity a = SspStandIn.example("banner", posId);
        SspStandIn.await(() -> a.events.contains("banner show"));
        a.bannerBox.getChildAt(0).performClick();
        return a;
    }

    @Test
    public void deepLinkOpensTheAppForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A browsable VIEW activity for the sspdemo scheme is registered with the package manager,
        // so the deep link resolves to it.
        ComponentName detail = new ComponentName("com.example.shop", "com.example.shop.Detail");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("sspdemo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(detail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(detail, filter);
        SspExampleActivity a = clicked("banner-deeplink");
        // Robolectric keeps no record of startActivityIfNeeded: the pings show the app was chosen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The ledpreadytrs and ledp pings arriving, with no ledpfailtrs ping, show that the deep
        // link was followed.
        SAAllianceAdData ad = a.banner.currentAd.mAdData;
        SspStandIn.await(() -> !SspStandIn.pings("ledpreadytrs", ad).isEmpty() && !SspStandIn.pings("ledp", ad).isEmpty());
        assertTrue(SspStandIn.pings("ledpfailtrs", ad).isEmpty());
    }

    @Test
    public void deepLinkWithoutAppOpensTheLandingPage() throws Exception {
        // This test registers nothing for the scheme, so the click must fall back to
        // SAAllianceWebViewActivity and send the failure ping.
        SspExampleActivity a = clicked("banner-deeplink");
        assertEquals(SAAllianceWebViewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SspStandIn.await(() -> !SspStandIn.pings("ledpfailtrs", a.banner.currentAd.mAdData).isEmpty());
    }

    @Test
    public void apkLandingPageWithoutAppForItIsReported() throws Exception {
        // An APK landing page with nothing installed for it still counts as a click and sends
        // ledpfailtrs.
        SspExampleActivity a = clicked("banner-apkpage");
        assertTrue(a.events.contains("banner click"));
        SspStandIn.await(() -> !SspStandIn.pings("ledpfailtrs", a.banner.currentAd.mAdData).isEmpty());
    }

    @Test
    public void failedApkDownloadIsNotInstalled() throws Exception {
        // Clears the singleton so a manager built in an earlier test is not reused.
        ApkDownloadManager.instance = null;
        SspExampleActivity a = clicked("banner-apkgone");
        // Taps the 立即下载 button in the dialog the banner click opened.
        SspStandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即下载").performClick();
        // Waits for at least three requests under gone/ and for lost.apk to leave the downloading
        // list. The wait ends after about 10 s whether or not both happen.
        SspStandIn.await(() -> SspStandIn.serve().received("gone/").size() >= 3
                && !DownLoadTask.downloadingApkList.contains("lost.apk"));
        // A failed download must start no install activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void apkDownloadedAndInstalledBelowAndroid8() throws Exception {
        // SDK_INT is saved here and restored in finally, so the lowered value cannot leak into
        // other tests in the run.
        int sdk = Build.VERSION.SDK_INT;
        // N_MR1 is API 25, the level just below Android 8.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            // Runs the full download test body with the lowered level.
            apkDownloadedWithNotificationThenInstalled();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void apkDownloadedWithNotificationThenInstalled() throws Exception {
        ApkDownloadManager.instance = null;
        SspExampleActivity a = clicked("banner-apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ApkDownloadDialog);
        SspStandIn.withText(dialog.getWindow().getDecorView(), "立即下载").performClick();
        // The toast is checked right after the tap, with no wait.
        assertEquals("正在下载app", ShadowToast.getTextOfLatestToast());
        Intent[] install = new Intent[1];
        // The array keeps the intent the lambda found, because getNextStartedActivity removes it
        // from Robolectric's queue.
        SspStandIn.await(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is shared through a content URI whose authority is the package name plus
        // .NMSSPFileProvider, under the nmssp_download root.
        assertEquals("content://" + a.getPackageName() + ".NMSSPFileProvider/nmssp_download/demo.apk",
                install[0].getDataString());
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("下载完成 点击安装", n.extras.getString(Notification.EXTRA_TITLE));
        // The saved file must hold the full 64 KiB, 65536 bytes, in the external cache directory.
        assertEquals(64 * 1024, new File(a.getExternalCacheDir(), "nmssp_download/demo.apk").length());
    }
}
