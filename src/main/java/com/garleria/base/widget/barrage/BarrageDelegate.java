/*
 * Feeds on-screen barrage comments to a listener in step with playback. A callback registered on
 * the shared PlayDelegate turns each playback position into a slot index of timeSection seconds,
 * and on entering a new slot hands that slot's stored list to the listener. When the slot has
 * nothing stored and a first load is due, it fetches the episode's comments either from the app's
 * own service or, if the switch config enables it, from a third-party host, and groups them by
 * slot into barrageMap. A new episode resets the slot, map and first-load flag; clear()
 * unregisters the callback.
 */
package com.garleria.base.widget.barrage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.entity.BarrageEntity;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.http.HttpService;

import com.garleria.base.play.PlayDelegate;
import com.garleria.base.play.SimplePlayCallBack;
import com.garleria.base.utils.HttpUtils;
import com.garleria.base.utils.LogUtil;
import com.garleria.base.utils.SystemConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 弹幕相关
 */
public class BarrageDelegate {

    /**
     * Passed to HttpTransformer for the own-service request.
     */
    public BaseActivity activity;
    //弹幕回调
    public OnBarrageChangedListener onBarrageChangedListener;
    public SimplePlayCallBack onPlayCallBack;

    /**
     * Maps a slot index to the comments whose time falls in it, where slot is time in seconds
     * divided by timeSection and truncated. Network replies replace the whole map rather than
     * merging into it.
     */
    public Map<Integer, List<BarrageEntity>> barrageMap;
    /**
     * Last slot seen. It starts at 0 and is set to -1 on each new episode, so the first tick, even
     * in slot 0, counts as a change.
     */
    public int currentInterval = 0;
    /**
     * True while the episode's comments still need fetching; an empty slot triggers a fetch only
     * while this is set.
     */
    public boolean isFirst = true;
    public int timeSection = 2;   //间隔两秒 从服务器获取弹幕

    public BarrageDelegate(BaseActivity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        barrageMap = new HashMap<>();
        initCallBack();
        // Registering here means that constructing the delegate starts slot tracking at once.
        PlayDelegate.getInstance().setOnPlayCallBack(onPlayCallBack);
    }

    private void initCallBack() {
        onPlayCallBack = new SimplePlayCallBack() {
            @Override
            public void onCurrentDurationChanged(long duration) {
                int pos = PlayDelegate.getInstance().getCurrentPos();
                List<EpisodesEntity> episodesList = PlayDelegate.getInstance().getEpisodesList();
                // Ticks with no valid current episode are ignored and leave currentInterval
                // untouched.
                if (episodesList == null || pos < 0 || episodesList.size() <= pos)
                    return;
                EpisodesEntity episodesEntity = PlayDelegate.getInstance().getEpisodesList().get(pos);
                // Integer division by 1000, then by timeSection: 5300 gives 5, then 2, so slot 2
                // covers 4000 to 5999.
                int interval = (int) (duration / 1000 / timeSection);
                // Work happens once per slot; later ticks inside the same slot do nothing.
                if (interval != currentInterval) {
                    currentInterval = interval;
                    List<BarrageEntity> barrageEntities = barrageMap.get(currentInterval);
                    if (barrageEntities == null || barrageEntities.isEmpty()) {
                        // Back in slot 0 with nothing stored, for example after a seek to the
                        // start, a fresh fetch is allowed again.
                        if (currentInterval < 1) isFirst = true;
                        if (isFirst) {
                            isFirst = false;
                            // The switch config picks the source: the third-party host keyed by
                            // episode URL when sf_status is on, otherwise the own service keyed by
                            // video and episode id.
                            if (SystemConfigUtils.getSwitchEntity() != null && SystemConfigUtils.getSwitchEntity().isSf_status()) {
                                getThereBarrage(episodesEntity.getUr());
                            } else {
                                requestBarrage(episodesEntity.getVideo_id(), episodesEntity.getJu_id());
                            }
                        } else {
                            // With no fetch due, getBarrage looks up the same empty slot, so
                            // nothing reaches the listener.
                            getBarrage();
                        }
                    } else {
                        notifyBarrageChanged(barrageEntities);
                    }
                }
            }

            @Override
            public void onEpisodePrepared(EpisodesEntity episodesEntity) {
                currentInterval = -1;
                // Old-episode comments are dropped here; a reply still in flight is filtered by
                // its own episode check.
                barrageMap.clear();
                isFirst = true;
                barrageMap = new HashMap<>();
            }
        };

    }

    private void notifyBarrageChanged(List<BarrageEntity> barrageEntities) {
        if (onBarrageChangedListener != null) {
            onBarrageChangedListener.onBarrageChanged(barrageEntities);
        }
    }

    public void clear() {
        // After this no further ticks reach the delegate, though a reply already in flight can
        // still rebuild the map.
        PlayDelegate.getInstance().removePlayCallBack(onPlayCallBack);
        barrageMap.clear();
    }

    public void clearBarAgeMap() {
    }


    private void getBarrage() {
        // Skips the -1 reset value and a map that has not been built.
        if (currentInterval >= 0 && barrageMap != null) {
            List<BarrageEntity> barrageEntities = barrageMap.get(currentInterval);
            if (barrageEntities != null && !barrageEntities.isEmpty()) {
                //有数据
                LogUtil.e("加载弹幕2221：  currentInterval== " + currentInterval + "  barrageEntities数量 == " + barrageEntities);
                notifyBarrageChanged(barrageEntities);
            }
        }
    }

    private void requestBarrage(String videoId, int jujiId) {
        Observable<Root<ListRoot<BarrageEntity>>> rootObservable = RetrofitManager.getInstance().create(HttpService.class).getBarrageList(videoId, jujiId);
        rootObservable.compose(new HttpTransformer<>(activity)).subscribe(new HttpObserver<ListRoot<BarrageEntity>>() {
            @Override
            public void onSuccess(Root<ListRoot<BarrageEntity>> data) {
                // A reply for an episode that is no longer playing is dropped.
                EpisodesEntity now = PlayDelegate.getInstance().getCurrentEpisodes();
                if (now == null || now.getJu_id() != jujiId || !TextUtils.equals(now.getVideo_id(), videoId)) {
                    return;
                }
                // An empty list leaves the previous map in place, yet isFirst is still cleared
                // below, so no refetch happens until playback returns to slot 0.
                if (!data.getData().getList().isEmpty() && data.getData().getList().size() > 0) {
                    List<BarrageEntity> barrageEntities = data.getData().getList();

                    barrageMap = new HashMap<>();
                    for (int i = 0; i < barrageEntities.size(); i++) {
                        // ju_time divided by timeSection and truncated: 7.5 seconds gives 3.75, so
                        // slot 3.
                        int interval = (int) (barrageEntities.get(i).getJu_time() / timeSection);

                        if (!barrageMap.containsKey(interval)) {
                            barrageMap.put(interval, new ArrayList<>());
                        }
                        barrageMap.get(interval).add(barrageEntities.get(i));
                    }
                }
                // The new map is not sent to the listener here; its comments appear only when
                // playback enters the next slot.
                isFirst = false;
            }
        });
    }

    private void getThereBarrage(String video_url) {
        String sfdm_url = SystemConfigUtils.getSwitchEntity().getSfdm_url(); //域名
        String sfdm_url_id = SystemConfigUtils.getSwitchEntity().getSfdm_url_id(); //第三方弹幕 用户id
        // An unusable base URL or a missing episode URL stops before any request is built.
        if (sfdm_url == null || sfdm_url.isEmpty() || !HttpUtils.isURL2(sfdm_url)) {
            LogUtil.e("域名验证失败");
            return;
        }
        if (video_url == null || video_url.isEmpty()) {
            LogUtil.e("接口数据验证失败");
            return;
        }
        LogUtil.e("获取三方弹幕：" + " url == " + sfdm_url + " sfdmUrlId == " + sfdm_url_id + " --- video_url == " + video_url);
        try {
            // A separate client and Retrofit instance is built per call, pointed at the
            // third-party host instead of going through RetrofitManager.
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            Retrofit.Builder retrofit = new Retrofit.Builder();
            retrofit.client(okHttpClient.build());
            retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit.addConverterFactory(GsonConverterFactory.create());
            retrofit.baseUrl(sfdm_url);
            HttpService service = retrofit.build().create(HttpService.class);

            // The request path is the user id string followed directly by the episode URL, with no
            // separator.
            Call<ResponseBody> call = service.getThreeDanMu(sfdm_url_id + video_url);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A reply for an episode that is no longer playing is dropped.
                    EpisodesEntity now = PlayDelegate.getInstance().getCurrentEpisodes();
                    if (now == null || !TextUtils.equals(now.getUr(), video_url)) {
                        return;
                    }
                    // Cleared before parsing, so a malformed body still counts as the first load
                    // having happened.
                    isFirst = false;
                    try {
                        String res = response.body().string();
                        JSONObject jsonObject = new JSONObject(res);
                        // The body must be a JSON object holding a danmuku array; a missing key
                        // throws and is reported by the outer catch.
                        JSONArray jsonArray = jsonObject.getJSONArray("danmuku");
                        JSONArray jsonArray2 = jsonObject.getJSONArray("danmuku");
                        if (jsonArray.length() > 0) {
                            barrageMap = new HashMap<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each entry is an array. Fields are read by position: 0 is the
                                // time in seconds, 2 is the colour, and 4 is the text.
                                JSONArray jsonData = jsonArray.optJSONArray(i);
                                BarrageEntity barrageEntity = new BarrageEntity();
                                try {

                                    if (jsonArray.get(i).equals(jsonArray2.get(i))) {
                                        // Reading element 0 through its string form lets Gson
                                        // accept it whether it is stored as a number or as a
                                        // string.
                                        Float jutime = new Gson().fromJson(String.valueOf(jsonData.get(0)), Float.class);
                                        barrageEntity.setJu_time(jutime);
                                        barrageEntity.setContent(jsonData.getString(4));
                                        barrageEntity.setTxt_color(jsonData.getString(2));
                                        // Same grouping as the own-service path: a time of 7.5
                                        // with timeSection 2 lands in slot 3.
                                        int interval = (int) (jutime / timeSection);
                                        if (!barrageMap.containsKey(interval)) {
                                            barrageMap.put(interval, new ArrayList<>());
                                        }
                                        barrageMap.get(interval).add(barrageEntity);
                                    }
                                } catch (Exception e) {
                                    // A bad entry is reported and skipped; the remaining entries
                                    // still load.
                                    BurialPointUtil.exceptionEvent(e);
                                }
                            }
                        }

                        // Unlike the own-service path, the current slot is delivered at once from
                        // the new map.
                        getBarrage();
                    } catch (Exception e) {
                        BurialPointUtil.exceptionEvent(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            // Errors while building the client or queueing the call are reported instead of
            // thrown.
            BurialPointUtil.exceptionEvent(e);
        }
    }

    /**
     * Receives the stored list for one slot, which is the map's own list instance.
     */
    public interface OnBarrageChangedListener {
        void onBarrageChanged(List<BarrageEntity> barrageEntities);
    }

    public void setOnBarrageChangedListener(OnBarrageChangedListener onBarrageChangedListener) {
        this.onBarrageChangedListener = onBarrageChangedListener;
    }

}
