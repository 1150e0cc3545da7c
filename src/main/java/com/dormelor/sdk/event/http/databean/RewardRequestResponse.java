/*
 * Describes a reward ad response. It has the same material, link and report fields as
 * ItemFlowResponse, plus hot_area, expir_time, a list of ItemKeyValue settings in ext_config and
 * nested ItemRewardFlow entries in sub_ads. getInteractionType and getInteractionTypeForce decode
 * the raw interact_type and is_force_wake_up codes into Interaction values by the same rules as
 * ItemFlowResponse. All fields are public and mutable, and the accessors store and return them
 * unchanged.
 */
package com.dormelor.sdk.event.http.databean;

import com.dormelor.sdk.library.Interaction;

import java.util.List;

public class RewardRequestResponse {


    public static final int interact_type_down_load = 1;//1=应用下载
    public static final int interact_type_wake_up = 2;//2=唤起
    public static final int interact_type_quick_app = 3;//3=快应用	(快应用)
    public static final int interact_type_wechat_mini = 5;//5=微信小程序	(微信小程序)
    /**
     * getInteractionTypeForce tests only for interact_type_force, so 1 and every value other than
     * 2 give UN_FORCE.
     */
    public static final int interact_type_un_force = 1;//非强制
    public static final int interact_type_force = 2; //	如果=2 必执行，否则=1可放弃执行

    public static final int interact_type_h5 = 0;//0=h5(落地页)


    public int js_load = 0; //是否支持热更
    public String th_ads_id; //上包检测ID
    public String request_id;
    public int material_type;
    public int is_force_wake_up;
    public String ad_id;
    public int interact_type;
    public String img_url;
    public int img_width;
    public int img_height;
    public String title;
    public String description;
    public String video_url;
    public String jump_url;
    public String icon;
    public int video_width;
    public int video_height;
    public int video_duration;
    public int video_file_size;
    public String customized_invoke_url;
    /**
     * Separate from reports_jc_url; unlike ItemFlowResponse, this type has no reports_url field.
     */
    public String reportsUrl;
    /**
     * The element type is left open as List<?>, so readers must check or cast elements;
     * click_link_list and track_event are the same.
     */
    public List<?> impression_link_list;
    public List<?> click_link_list;
    /**
     * Named th_app_id here, while ItemFlowResponse uses th_appid; code copying between the two
     * types must map the names by hand.
     */
    public String th_app_id;
    public String js_source;

    public String reports_jc_url;

    /**
     * Both start at 0; only hot_area appears in toString.
     */
    public int hot_area = 0;
    public int expir_time = 0;

    public int getHot_area() {
        return hot_area;
    }

    public void setHot_area(int hot_area) {
        this.hot_area = hot_area;
    }

    public int getExpir_time() {
        return expir_time;
    }

    public void setExpir_time(int expir_time) {
        this.expir_time = expir_time;
    }

    /**
     * A typed list, unlike the List<?> link lists, and null until set.
     */
    public List<ItemKeyValue> ext_config;

    public List<ItemKeyValue> getExt_config() {
        return ext_config;
    }

    public void setExt_config(List<ItemKeyValue> ext_config) {
        this.ext_config = ext_config;
    }

    // 上下层结构
    public List<ItemRewardFlow> sub_ads;

    /**
     * Each ItemRewardFlow carries its own status, weight, channel and tracking list; the list
     * stays null until set and is left out of toString.
     */
    public List<ItemRewardFlow> getSub_ads() {
        return sub_ads;
    }

    public void setSub_ads(List<ItemRewardFlow> sub_ads) {
        this.sub_ads = sub_ads;
    }

    /**
     * Element type left open here, while ItemRewardFlow keeps a field of the same name as
     * List<ItemEventType>.
     */
    public List<?> track_event;

    public String getReportsUrl() {
        return reportsUrl;
    }

    public void setReportsUrl(String reportsUrl) {
        this.reportsUrl = reportsUrl;
    }

    public String getCustomized_invoke_url() {
        return customized_invoke_url;
    }

    public void setCustomized_invoke_url(String customized_invoke_url) {
        this.customized_invoke_url = customized_invoke_url;
    }


    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    public int getIs_force_wake_up() {
        return is_force_wake_up;
    }

    public void setIs_force_wake_up(int is_force_wake_up) {
        this.is_force_wake_up = is_force_wake_up;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public int getInteract_type() {
        return interact_type;
    }

    public void setInteract_type(int interact_type) {
        this.interact_type = interact_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getVideo_width() {
        return video_width;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }

    public int getVideo_height() {
        return video_height;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getVideo_file_size() {
        return video_file_size;
    }

    public void setVideo_file_size(int video_file_size) {
        this.video_file_size = video_file_size;
    }


    public List<?> getImpression_link_list() {
        return impression_link_list;
    }

    public void setImpression_link_list(List<?> impression_link_list) {
        this.impression_link_list = impression_link_list;
    }

    public List<?> getClick_link_list() {
        return click_link_list;
    }

    public void setClick_link_list(List<?> click_link_list) {
        this.click_link_list = click_link_list;
    }

    public String getTh_app_id() {
        return th_app_id;
    }

    public void setTh_app_id(String th_app_id) {
        this.th_app_id = th_app_id;
    }

    public String getJs_source() {
        return js_source;
    }

    public void setJs_source(String js_source) {
        this.js_source = js_source;
    }

    public int getJs_load() {
        return js_load;
    }

    public void setJs_load(int js_load) {
        this.js_load = js_load;
    }

    /**
     * Decodes 0 to H5, 1 to DOWN_LOAD, 2 to WAKE_UP, 3 to QUICK_APP and 5 to WX_MINI. Any other
     * code, for example 4, falls through to NONE. An unset interact_type is 0 and so reads as H5.
     */
    public Interaction.Type getInteractionType() {
        switch (interact_type) {
            case interact_type_h5:
                return Interaction.Type.H5;
            case interact_type_down_load:
                return Interaction.Type.DOWN_LOAD;//1=应用下载
            case interact_type_wake_up:
                return Interaction.Type.WAKE_UP;//2=唤端
            case interact_type_quick_app:
                return Interaction.Type.QUICK_APP;//3=快应用	(快应用)
            case interact_type_wechat_mini:
                return Interaction.Type.WX_MINI;//5=微信小程序	(微信小程序)
        }
        return Interaction.Type.NONE;
    }

    /**
     * Returns FORCE only when is_force_wake_up equals 2. For example, 1 (interact_type_un_force)
     * and an unset 0 both give UN_FORCE.
     */
    public Interaction.Force getInteractionTypeForce() {
        if (is_force_wake_up != interact_type_force) {
            return Interaction.Force.UN_FORCE;//非强制
        }
        return Interaction.Force.FORCE;//强制
    }

    public String getReports_jc_url() {
        return reports_jc_url;
    }

    public void setReports_jc_url(String reports_jc_url) {
        this.reports_jc_url = reports_jc_url;
    }

    public String getTh_ads_id() {
        return th_ads_id;
    }

    public void setTh_ads_id(String th_ads_id) {
        this.th_ads_id = th_ads_id;
    }

    public List<?> getTrack_event() {
        return track_event;
    }

    public void setTrack_event(List<?> track_event) {
        this.track_event = track_event;
    }

    /**
     * Omits ext_config, sub_ads, expir_time and track_event; the nested sub-ad entries are never
     * printed.
     */
    @Override
    public String toString() {
        return "RewardRequestResponse{" +
                "th_ads_id='" + th_ads_id + '\'' +
                ", request_id='" + request_id + '\'' +
                ", material_type=" + material_type +
                ", is_force_wake_up=" + is_force_wake_up +
                ", ad_id='" + ad_id + '\'' +
                ", interact_type=" + interact_type +
                ", img_url='" + img_url + '\'' +
                ", img_width=" + img_width +
                ", img_height=" + img_height +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", video_url='" + video_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", icon='" + icon + '\'' +
                ", video_width=" + video_width +
                ", video_height=" + video_height +
                ", video_duration=" + video_duration +
                ", video_file_size=" + video_file_size +
                ", customized_invoke_url='" + customized_invoke_url + '\'' +
                ", reportsUrl='" + reportsUrl + '\'' +
                ", reports_jc_url='" + reports_jc_url + '\'' +
                ", impression_link_list=" + impression_link_list +
                ", click_link_list=" + click_link_list +
                ", th_app_id='" + th_app_id + '\'' +
                ", js_source='" + js_source + '\'' +
                ", js_load=" + js_load +
                ", hot_area=" + hot_area +
                '}';
    }
}
