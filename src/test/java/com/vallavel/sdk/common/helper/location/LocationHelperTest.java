/*
 * Checks LocationHelper against Robolectric's LocationManager shadow after setUp grants fine
 * location and clears the helper's singleton. The once test seeds one last known fix for every
 * provider and expects getOneLocationData to return it, marked located, as soon as start returns.
 * The continuous test feeds a fix to the provider the helper chose, toggles that provider, and
 * expects the listener calls in order. It then starts again and checks that a single new fix is
 * reported once.
 */
package com.vallavel.sdk.common.helper.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocationHelper once and continuous, over Robolectric's location manager. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private Application app;
    private LocationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        manager = app.getSystemService(LocationManager.class);
        // Cleared so getInstance gives each test a new helper, not one carrying the last test's
        // mode and listener.
        LocationHelper.instance = null;
    }

    private static Location fix(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(121.47);
        // All fixes share time and longitude, so only the latitude tells them apart in assertions.
        location.setTime(1000);
        return location;
    }

    @Test
    public void onceModeReadsTheLastKnownFix() {
        // Seeding every provider lets the assertion hold whichever provider once mode reads.
        for (String provider : manager.getAllProviders()) shadowOf(manager).setLastKnownLocation(provider, fix(provider, 31.23));
        LocationHelper helper = LocationHelper.getInstance().init(app).setLocationOnce(true);
        helper.start();
        LocationData data = helper.getOneLocationData();
        assertTrue(data.located);
        assertEquals(31.23, data.latitude, 1e-9);
        assertEquals(121.47, data.longitude, 1e-9);
    }

    @Test
    public void continuousModeForwardsFixesAndProviderChangesAndAStartAgainKeepsOneListener() {
        List<String> events = new ArrayList<>();
        LocationHelper helper = LocationHelper.getInstance().init(app).setLocationOnce(false).setLocationListener(new FnLocationListener() {
            @Override public void onError(int code, String msg) { events.add("error " + code); }
            @Override public void onLocation(LocationData data) { events.add("at " + data.latitude); }
            @Override public void onChangeProvider(String provider, int status, Bundle extras) { }
            @Override public void onProvider(String provider, boolean enabled) { events.add(provider + " " + enabled); }
        });
        helper.start();
        // Fixes and status changes are driven on the helper's chosen provider, because only its
        // listener is expected to receive them.
        String provider = helper.bestProvider;
        shadowOf(manager).simulateLocation(fix(provider, 30.5));
        // Disabling then enabling must reach onProvider as false, then true, after the fix.
        shadowOf(manager).setProviderEnabled(provider, false);
        shadowOf(manager).setProviderEnabled(provider, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("at 30.5", provider + " false", provider + " true"), events);
        // A second start replaces the first listener rather than adding one.
        helper.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Only what follows the restart counts; two registered listeners would record "at 30.5"
        // twice.
        events.clear();
        shadowOf(manager).simulateLocation(fix(provider, 30.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("at 30.5"), events);
    }
}
