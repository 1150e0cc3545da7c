/*
 * Loads one image URL twice through ImageLoader after resetting its singleton and initialising
 * AdManager against the SspServer. The first load is awaited until the listener holds a bitmap and
 * the cache returns one for the URL. The second load must call back before loadImage returns, and
 * the server must have seen the path exactly once.
 */
package com.seldenix.ssp.ad.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.seldenix.ssp.ad.SspStandIn;
import com.seldenix.ssp.ad.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SspServer;

/** Material images: downloaded once, then read from the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void secondLoadComesFromTheCache() throws Exception {
        SspServer server = SspStandIn.serve();
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), "demo-app", server.url());
        // Clears the singleton so a cache from an earlier test cannot serve the first load.
        ImageLoader.instance = null;
        List<Bitmap> got = new ArrayList<>();
        ImageLoader.ImageLoadListener listener = new ImageLoader.ImageLoadListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                got.add(bitmap);
            }

            @Override
            public void onFailed(String url, Exception e) {
                // Any failure callback fails the test at once.
                throw new AssertionError(e);
            }
        };
        String url = server.url() + "res/cached.png";
        ImageLoader.getInstance().loadImage(url, listener);
        // Waits for both the callback and the cache entry, so the second load is sure to find the
        // image cached.
        SspStandIn.await(() -> got.size() == 1 && ImageLoader.getInstance().cache.getBitmap(url) != null);
        ImageLoader.getInstance().loadImage(url, listener);
        // Checked with no wait, so the cached load must deliver within the call.
        assertEquals(2, got.size());
        assertNotNull(got.get(1));
        // One request in total proves the second bitmap came from the cache and not from the
        // network.
        assertEquals(1, server.received("res/cached.png").size());
    }
}
