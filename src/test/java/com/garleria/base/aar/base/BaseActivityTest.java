/*
 * Checks the lifecycle and plumbing BaseActivity gives a minimal subclass. PageActivity counts
 * loadData calls and records any String posted on EventBus. The test builds it and checks that it
 * becomes the top of ActivityStackManager, loads once and gets its title bar. It also checks that
 * the error view's click reloads and that events reach the page. Last, the back arrow must finish
 * the page, and destroy must unregister it from EventBus.
 */
package com.garleria.base.aar.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garleria.base.R;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.burialpoint.BurialPointUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * public static with an implicit no-argument constructor, so Robolectric can instantiate it by
     * reflection.
     */
    public static class PageActivity extends BaseActivity {
        /**
         * Counts loadData calls; the test expects 1 after setup and 2 after a retry.
         */
        int loads;
        String event;

        @Override
        public int getResId() {
            return R.layout.activity_login;
        }

        @Override
        public void initViews() {
            setTitle("页面");
        }

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        public boolean isRegisterEventBus() {
            // Returning true makes the base class register the page on EventBus; onEvent receives
            // posts only because of this.
            return true;
        }

        @Subscribe
        public void onEvent(String event) {
            this.event = event;
        }
    }

    @Test
    public void scaffoldWrapsThePageAndRoutesItsEvents() {
        // BurialPointUtil is initialised with fixed values before the activity is built, ahead of
        // any lifecycle callback.
        BurialPointUtil.init(RuntimeEnvironment.getApplication(), "1", "0", "com.garleria.base", "1.0", "key");
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity page = controller.get();
        assertSame(page, ActivityStackManager.getInstance().getTopActivity());
        assertEquals(1, page.loads);
        assertNotNull(page.getContentView().findViewById(R.id.tv_title));
        assertEquals("页面", page.actionBar.getTvTitle().getText().toString());

        page.showError();
        View error = page.getStatusViewContainer().errorView;
        assertEquals(View.VISIBLE, error.getVisibility());
        // Clicking the error view runs loadData again, so loads goes from 1 to 2.
        error.performClick();
        assertEquals(2, page.loads);
        page.showContent();
        assertEquals(View.GONE, error.getVisibility());
        // EventBus's default POSTING mode delivers on the posting thread, so event is set before
        // post returns.
        EventBus.getDefault().post("hello");
        assertEquals("hello", page.event);

        page.actionBar.getIvBack().performClick();
        assertTrue(page.isFinishing());
        controller.destroy();
        // Only destroy unregisters; finishing alone leaves the page registered until this point.
        assertFalse(EventBus.getDefault().isRegistered(page));
    }
}
