/*
 * Checks that SystemConfigUtils.loadSystemConfig fills the switch and ad settings from the server.
 * The test turns on one switch in the server's seed before loading, so that waiting for that
 * switch tells the fresh load apart from any earlier value. The seed is set back in a finally
 * block, while the already loaded entity keeps the value the test then asserts.
 */
package com.garleria.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garleria.base.StandIn;
import com.garleria.base.entity.ADConfigEntity;
import com.garleria.base.entity.SwitchEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemConfigUtilsTest {

    @Test
    public void switchesAndAdConfigComeFromTheServer() throws Exception {
        // StandIn.start() returns the server whose seed holds the "system" object with its
        // "switch" settings.
        JsonObject serverSwitches = StandIn.start().seed().getAsJsonObject("system").getAsJsonObject("switch");
        serverSwitches.addProperty("qzjl_site_status", true);
        try {
            SystemConfigUtils.loadSystemConfig();
            // The load is asynchronous, so the test waits for a non-null entity with the edited
            // switch on.
            StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null
                    && SystemConfigUtils.getSwitchEntity().isQzjl_site_status());
        } finally {
            // Only the seed is restored; the switch entity loaded above still reports true.
            serverSwitches.addProperty("qzjl_site_status", false);
        }
        SwitchEntity switches = SystemConfigUtils.getSwitchEntity();
        assertTrue(switches.isYk_site_status());
        assertTrue(switches.isGonggao_site_status());
        assertTrue(switches.isTuiguang_site_status());
        assertFalse(switches.isSf_status());
        assertTrue(switches.isQzjl_site_status());
        ADConfigEntity ad = SystemConfigUtils.getADConfigEntity();
        // All three ad switches must be on in the loaded ad config.
        assertTrue(ad.isOpen_switch() && ad.isFlow_switch() && ad.isExc_switch());
        // The ad ids come from the same loaded config.
        assertEquals("hdl-demo", ADUtils.getAppId());
        assertEquals("hdl-reward", ADUtils.getJiLiAdId());
    }
}
