/*
 * Stores the server's system configuration as a single JSON string under KEY, and reads back
 * either the whole object or one part of it by parsing that string again on every call.
 * loadSystemConfig fetches the configuration on the io scheduler; on success it stores the ad part
 * through ADUtils, initialises the ad SDK, and then saves the whole configuration. initAdConfig
 * builds an ad config from fixed JSON, and isHttp tests a string against a URL pattern.
 */
package com.garleria.base.utils;

import com.google.gson.Gson;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.ADConfigEntity;
import com.garleria.base.entity.HaibaoBean;
import com.garleria.base.entity.SwitchEntity;
import com.garleria.base.entity.SystemConfigEntity;
import com.garleria.base.http.HttpService;
import com.torrino.zhuanzhuan.AdSdkManager;

import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

public class SystemConfigUtils {
    public static final String KEY="KEY_SYSTEM_CONFIG";

    /**
     * 保存系统配置
     */
    public static void saveSystemConfig(SystemConfigEntity systemConfigEntity){
        // Each save overwrites the whole previous configuration.
        SPUtils.getInstance().put(KEY,new Gson().toJson(systemConfigEntity));
    }

    /**
     * 获取系统配置项
     */
    public static SystemConfigEntity getSystemConfig(){
        String json=SPUtils.getInstance().getString(KEY);
        // A missing or empty entry gives null, as in each getter below.
        if (android.text.TextUtils.isEmpty(json)){
            return null;
        }
        return new Gson().fromJson(json,SystemConfigEntity.class);
    }

    /**
     * 获取开关
     */
    public static SwitchEntity getSwitchEntity(){
        String json=SPUtils.getInstance().getString(KEY);
        if (android.text.TextUtils.isEmpty(json)){
            return null;
        }
        // No parsed copy is kept, so every getter reflects the most recent save.
        SystemConfigEntity systemConfigEntity=new Gson().fromJson(json,SystemConfigEntity.class);
        return systemConfigEntity.getSwitchEntity();
    }

    /**
     * 获取广告配置
     */
    public static ADConfigEntity getADConfigEntity(){
        String json=SPUtils.getInstance().getString(KEY);
        if (android.text.TextUtils.isEmpty(json)){
            return null;
        }
        SystemConfigEntity systemConfigEntity=new Gson().fromJson(json,SystemConfigEntity.class);
        // Logs the full configuration on every call.
        LogUtil.e("getADConfigEntity: "+systemConfigEntity.toString());
        return systemConfigEntity.getAdConfigEntity();
    }

    /**
     * 获取海报
     */
    public static HaibaoBean getHaibaoBean(){
        String json=SPUtils.getInstance().getString(KEY);
        if (android.text.TextUtils.isEmpty(json)){
            return null;
        }
        SystemConfigEntity systemConfigEntity=new Gson().fromJson(json,SystemConfigEntity.class);
        return systemConfigEntity.getHaibao();
    }

    public static void loadSystemConfig(){
        // With no observeOn, onSuccess runs on a background thread.
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getSystemConfig()
                .subscribeOn(Schedulers.io()) //在 IO 线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<SystemConfigEntity>() {
                    @Override
                    public void onSuccess(Root<SystemConfigEntity> root) {
                        // The ad switches and ids follow the server; the ad SDK starts with its appid.
                        ADUtils.setADConfig(root.getData().getAdConfigEntity());
                        // The SDK is initialised only after ADUtils holds the new ad config, using
                        // the application context because no activity is at hand.
                        AdSdkManager.init(Utils.getContext());
                        SystemConfigUtils.saveSystemConfig(root.getData());
                    }
                });

    }

    /**
     * 测试广告配置
     */
    public static ADConfigEntity initAdConfig() {
        // Turns every switch on, sets the free count to 0 and leaves the time fields empty; the
        // result is returned only, not saved.
        ADConfigEntity config = new Gson().fromJson("{\"appid\": \"YOUR_AD_APP_ID\"," +
                "\"exc_switch\": true,\"exc_free_num\": 0,\"exc_pos_id\": \"YOUR_REWARD_AD_ID\"," +
                "\"fenxiang_switch\": true,\"fenxiang_time\": \"\"," +
                "\"byaoqing_switch\": true,\"byaoqing_time\": \"\"," +
                "\"flow_switch\": true,\"flow_pos_id\": \"YOUR_EXPRESS_AD_ID\"," +
                "\"full_switch\": true,\"full_pos_id\": \"YOUR_FULL_SCREEN_AD_ID\"," +
                "\"insert_switch\": true,\"video_insert_switch\": true,\"insert_pos_id\": \"YOUR_INSERT_AD_ID\"," +
                "\"open_switch\": true,\"open_pos_id\": \"YOUR_SPLASH_AD_ID\"}", ADConfigEntity.class);
        LogUtil.e("测试添加数据：" +config.toString());
        return config;
    }

    /**
     * The match is case-insensitive and must cover the whole string: a scheme, a host or IPv4
     * address, an optional port and an optional path.
     */
    public static boolean isHttp(String s){
        //s为输入的网址，regex为正则表达式
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)(/.*)?|" +
                "^((http|https)://)?([0-9]{1,3}\\.){3}[0-9]{1,3}(:[0-9]{1,5})?(/.*)?$";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(s).matches();
    }
}
