/*
 * Tests small rules that need no UI: barrage line counts and scroll speeds, URL parsing and the
 * http check, and the minimum interval between interstitial ads. The rules that read or write
 * settings do so through SPUtils, which setUp prepares with the test application before each test.
 */
package com.garleria.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garleria.base.ADManager;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        // SPUtils needs the application context, and the barrage and ad rules use it.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void barrageLinesFollowTheChosenShareOfTheHeight() {
        // Each pair is a height and a chosen display share: 70 with 0 gives 1 line, and 700 gives
        // 2, 5 and 10 lines for choices 0, 1 and 3.
        assertEquals(1, DanMuUtil.INSTANCE.getMaximumLines(70, 0));
        assertEquals(2, DanMuUtil.INSTANCE.getMaximumLines(700, 0));
        assertEquals(5, DanMuUtil.INSTANCE.getMaximumLines(700, 1));
        assertEquals(10, DanMuUtil.INSTANCE.getMaximumLines(700, 3));
        // The one-argument form reads the choice from KEY_BARRAGE_DISPLAY, so storing 1 must give
        // the same 5 lines as passing 1 for height 700.
        SPUtils.getInstance().put("KEY_BARRAGE_DISPLAY", 1);
        assertEquals(5, DanMuUtil.INSTANCE.getMaximumLines(700));
        // Speed choice 0 maps to 3.0 and choice 4 maps to 0.75, compared exactly.
        assertEquals(3.0f, DanMuUtil.INSTANCE.getScrollSpeed(0), 0f);
        assertEquals(0.75f, DanMuUtil.INSTANCE.getScrollSpeed(4), 0f);
    }

    @Test
    public void urlRules() {
        assertEquals("mp4", URLParser.getHttpUrlNameExtension("http://h/v/1.mp4"));
        // A query string after the file name is expected to yield "m3u8", not the path's own
        // extension.
        assertEquals("m3u8", URLParser.getHttpUrlNameExtension("http://h/v/1.mp4?x=1"));
        // Parameter values are URL-decoded, so %20 comes back as a space.
        assertEquals("b c", URLParser.parseParameters("http://h/p?a=1&q=b%20c").get("q"));
        // http and https with a host name, localhost or an IP with a port all pass, and a bare
        // file name does not.
        assertTrue(SystemConfigUtils.isHttp("https://cdn.example.com/app.apk"));
        assertTrue(SystemConfigUtils.isHttp("http://localhost:8080/app.apk"));
        assertTrue(SystemConfigUtils.isHttp("http://10.0.0.1:8080/a"));
        assertFalse(SystemConfigUtils.isHttp("app.apk"));
    }

    @Test
    public void interstitialShowsAtMostOncePer15Seconds() {
        // Seconds, the unit in which the rule stores its last show time under the key.
        long now = System.currentTimeMillis() / 1000;
        // The first call for a new key allows the ad and records the time, so a second call inside
        // 15 seconds refuses.
        assertTrue(ADManager.getInstance().getShowTimeOpenAd("k", 15L));
        assertFalse(ADManager.getInstance().getShowTimeOpenAd("k", 15L));
        // Writing a last show time 15 seconds ago under the same key makes the interval count as
        // elapsed, so the ad is allowed again.
        SPUtils.getInstance().put("k", now - 15);
        assertTrue(ADManager.getInstance().getShowTimeOpenAd("k", 15L));
    }
}
