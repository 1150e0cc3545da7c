/*
 * Thin wrapper over the Countly analytics SDK. init configures and starts
 * Countly.sharedInstance(); every other method uses that instance, so init must run first. Each
 * event helper builds a segmentation map under fixed key names and passes it through addEvent to
 * recordEvent. exceptionEvent and exceptionEvent11 report handled exceptions to Countly's crash
 * reporting instead of recording events.
 */
package com.garleria.base.burialpoint;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;
import ly.count.android.sdk.DeviceId;

/**
 * 埋点
 */
public class BurialPointUtil {

    /**
     * 初始化统计sdk
     */
    public static void init(Application application, String appDataToolsVersion, String buildTime, String applicationId, String versionName, String countlySDK_appKey) {
        // The server URL comes from the system property countly.server_url and falls back to a
        // local address when that property is unset.
        CountlyConfig config = new CountlyConfig(application, countlySDK_appKey, System.getProperty("countly.server_url", "http://127.0.0.1:8094/"));
        config.setLoggingEnabled(false);
        // The device is identified by its advertising id.
        config.setIdMode(DeviceId.Type.ADVERTISING_ID);
        config.enableCrashReporting();
        config.setViewTracking(true);
        Map<String,Object> map = new HashMap<>();
        map.put("appDataToolsVersion", appDataToolsVersion);//builde信息
        map.put("buildTime", buildTime);//builde信息
        map.put("applicationId", applicationId);
        map.put("versionName", versionName);//app版本号
        // These build and version values are attached as segmentation to each crash report.
        config.setCustomCrashSegment(map);
        config.setRecordAppStartTime(true);
        // The config is consumed here, so every setter above must run before this call.
        Countly.sharedInstance().init(config);

    }

    /**
     * 埋点映射
     */

    public static void addEvent(String event, HashMap<String, Object> segmentation) {
        // segmentation is handed to Countly as given; its values may be any Object, such as the
        // Integers used by phbEvent.
        Countly.sharedInstance().events().recordEvent(event, segmentation);
    }

    /**
     * Wraps one key/value pair in a new map. For example, startAppEvent("cold") records
     * "start_app" with {start_type: "cold"}.
     */
    public static void addEvent(String event, String HashMapKey, String HashMapValue) {
        HashMap<String, Object> segmentation = new HashMap<>();
        segmentation.put(HashMapKey, HashMapValue);
        addEvent(event, segmentation);
    }


    /**
     * 1、首页埋点
     */
    public static void startAppEvent(String start_type) {
        addEvent("start_app", "start_type", start_type);
    }

    /**
     * 2、搜索页
     */
    public static void searchEvent(String user_action) {
        addEvent("search", "user_action", user_action);
    }

    /**
     * 3、km广场
     */
    public static void kmEvent(String user_action) {
        addEvent("km", "user_action", user_action);
    }

    /**
     * 4、排行榜
     */
    public static void phbEvent(Integer user_action, String in_type, String share_type) {
        // Both phbEvent overloads record under "phb" with different keys. In this one, user_action
        // is an Integer, unlike the String used elsewhere.
        HashMap<String, Object> segmentation = new HashMap<>();
        segmentation.put("user_action", user_action);
        segmentation.put("in_type", in_type);
        segmentation.put("share_type", share_type);
        addEvent("phb", segmentation);
    }
    /**
     * 4、排行榜
     */
    public static void phbEvent(Integer wait_time, String user_action) {
        // In this overload, user_action is a String, paired with a wait_time count.
        HashMap<String, Object> segmentation = new HashMap<>();
        segmentation.put("wait_time", wait_time);
        segmentation.put("user_action", user_action);
        addEvent("phb", segmentation);
    }

    /**
     * 5、β库竞技
     */
    public static void pkAdEvent(Integer wait_time, String user_action) {
        // Recorded under the event name "pk" with the same two keys as the second phbEvent.
        HashMap<String, Object> segmentation = new HashMap<>();
        segmentation.put("wait_time", wait_time);
        segmentation.put("user_action", user_action);
        addEvent("pk", segmentation);
    }

    /**
     * 6、构建信息
     */
    public static void buildEvent(String user_action) {
        // The argument is stored under "app_data_tools_version", not under a user_action key.
        addEvent("build", "app_data_tools_version", user_action);
    }


    /**
     * 7、播放详情页
     */
    public static void playDetailsPlayPreEvent(String status) {
        // Builds the map inline; the result is the same as the key/value overload would produce.
        HashMap<String, Object> segmentation = new HashMap<>();
        segmentation.put("status", status);
        addEvent("play_details_play_pre", segmentation);
    }

    public static void playDetailsPlayEvent(String status) {
        addEvent("play_details_play", "status", status);
    }

    public static void playDetailsInAdEvent(String in_type, String  in_action_type) {
        HashMap<String, Object> segmentation = new HashMap<>();
        segmentation.put("in_type", in_type);
        // in_action_type is reported under the key "user_action".
        segmentation.put("user_action", in_action_type);
        addEvent("play_details_in", segmentation);
    }

    public static void playDetailsFlowsEvent(String user_action) {
        // The event name is "play_details_flow_ad" and the key is "play_details_flow_ad_type".
        addEvent("play_details_flow_ad", "play_details_flow_ad_type", user_action);
    }
    public static void playPlayEvent(String play_type,String status) {
        HashMap<String, Object> segmentation = new HashMap<>();
        // play_type and status go into one map on the "play_player" event.
        segmentation.put("play_type", play_type);
        segmentation.put("status", status);
        addEvent("play_player", segmentation);
    }

    public static void flowAdEvent(String flow_ad_type) {
        // Each ad helper below follows one pattern: the event name plus a "_type" key carries the
        // given value.
        addEvent("flow_ad", "flow_ad_type", flow_ad_type);
    }

    public static void splashAdEvent(String splash_ad_type) {
        addEvent("splash_ad", "splash_ad_type", splash_ad_type);
    }

    public static void cpAdEvent(String cp_ad_type) {
        addEvent("cp_ad", "cp_ad_type", cp_ad_type);
    }

    public static void cpPauseAdEvent(String cp_pause_ad_type) {
        addEvent("cp_pause_ad", "cp_pause_ad_type", cp_pause_ad_type);
    }

    public static void downloadJlspAdEvent(String download_jlsp_ad_type) {
        addEvent("download_jlsp_ad", "download_jlsp_ad_type", download_jlsp_ad_type);
    }

    public static void playJlspAdEvent(String play_jlsp_ad_type) {
        addEvent("play_jlsp_ad", "play_jlsp_ad_type", play_jlsp_ad_type);
    }

    public static void splashResumeAdEvent(String splash_resume_ad_type) {
        addEvent("splash_resume_ad", "splash_resume_ad_type", splash_resume_ad_type);
    }

    public static void loginEvent(String login_type) {
        // The login_type value is recorded on the "login" event.
        addEvent("login", "login_type", login_type);
    }

    /**
     * exception，异常上报
     *
     * @param exception 异常
     */
    public static void exceptionEvent(Exception exception) {
        // The exception is recorded as handled, so it appears in crash reports without the app
        // having crashed.
        Countly.sharedInstance().crashes().recordHandledException(exception);
    }

    /**
     * exception，异常上报
     *
     * @param exception 异常
     */
    public static void exceptionEvent11(Exception exception) {
        Countly.sharedInstance().crashes().recordHandledException(exception);
        // After the exception is recorded, a new Countly session is started.
        Countly.sharedInstance().sessions().beginSession();
    }


}
