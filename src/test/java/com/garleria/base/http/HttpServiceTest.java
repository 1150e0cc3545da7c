/*
 * Fetches video details through the app's Retrofit chain against the ApiServer. The chain is
 * HttpService, then HttpTransformer, then HttpObserver, and the outcome is turned into text. A
 * success reaches onSuccess with the converted VideoEntity, and an error code reaches onError with
 * the server's message. The third test builds a RetrofitCustomizeInterceptorManager from a
 * caller's OkHttpClient.Builder and blocks for the response.
 */
package com.garleria.base.http;

import static org.junit.Assert.assertEquals;

import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitCustomizeInterceptorManager;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.entity.VideoEntity;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    /** Fetches a video's details through the app's chain; the outcome as text. */
    private static String detail(int vodId) throws InterruptedException {
        // Holds null until one of the callbacks runs.
        AtomicReference<String> result = new AtomicReference<>();
        RetrofitManager.getInstance().create(HttpService.class).getMoviesDetails(vodId)
                .compose(new HttpTransformer<>(null))
                .subscribe(new HttpObserver<VideoEntity>() {
                    @Override
                    public void onSuccess(Root<VideoEntity> root) {
                        VideoEntity video = root.getData();
                        // The second player is read, so success needs at least two players; 春风十里巷
                        // 2 ks means 2 players, the second one coded ks.
                        result.set(video.getVod_name() + " " + video.getPlayer().size() + " " + video.getPlayer().get(1).getCode());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        result.set(code + " " + msg);
                    }
                });
        // await runs the main looper so callbacks posted there are delivered. If neither runs
        // within about 5 s, null is returned and the assertion fails.
        StandIn.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void detailsReachOnSuccess() throws Exception {
        // start, not serve, since this class has no @BeforeClass; it also runs Utils.init and
        // re-enables taps.
        StandIn.start();
        assertEquals("春风十里巷 2 ks", detail(3));
    }

    @Test
    public void anErrorCodeReachesOnErrorWithItsMessage() throws Exception {
        StandIn.start();
        assertEquals("400 视频不存在", detail(999));
    }

    @Test
    public void aManagerWithTheCallersClientConvertsModels() throws Exception {
        StandIn.start();
        Root<VideoEntity> root = new RetrofitCustomizeInterceptorManager(new OkHttpClient.Builder())
                .create(HttpService.class).getMoviesDetails(3).blockingFirst();
        assertEquals("春风十里巷", root.getData().getVod_name());
    }
}
