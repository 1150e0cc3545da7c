/*
 * Checks DemoActivity's LiveData tick with virtual time. A TestScheduler replaces RxJava's
 * computation scheduler, so time moves only when the test advances it. Nothing is posted before
 * the first second, the value reads 2 at three seconds and it stops changing after destroy.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** DemoActivity: its LiveData counts the seconds. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void theLiveDataTicksEachSecond() {
        TestScheduler clock = new TestScheduler();
        // The handler must be installed before the activity is built so that its timer runs on
        // this clock. RxJavaPlugins.reset in finally gives other tests real schedulers again.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
            DemoActivity demo = controller.get();
            // At 999 ms there has been no tick, so the value is still null. Idling the main looper
            // delivers anything already posted.
            clock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(demo.liveData.getValue());
            // The total is now 999 + 2001 = 3000 ms and the value reads 2, matching a counter that
            // starts at 0 and rises once per second.
            clock.advanceTimeBy(2001, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Long.valueOf(2), demo.liveData.getValue());
            controller.destroy();
            // After destroy, another second must not change the value, so the tick does not
            // outlive the activity.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Long.valueOf(2), demo.liveData.getValue());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
