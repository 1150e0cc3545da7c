/*
 * Describes one ad from a flow list as plain public fields with matching accessors: images, video,
 * texts, links, tracking lists and report addresses. Two methods turn raw integer codes into
 * Interaction values. getInteractionType maps interact_type through the interact_type_ constants,
 * and getInteractionTypeForce tests is_force_wake_up against interact_type_force. Fields with
 * similar names, such as reportsUrl and reports_url or th_adsid and th_ads_id, are separate, and
 * no code here links them. RewardRequestResponse repeats the same layout and decoding rules.
 */
package com.dormelor.sdk.event.http.databean;

import com.dormelor.sdk.library.Interaction;

import java.util.List;

public class ItemFlowResponse {
    public static final int interact_type_down_load = 1;//1=应用下载
    public static final int interact_type_wake_up = 2;//2=唤醒(唤端)
    public static final int interact_type_quick_app = 3;//3=快应用	(快应用)
    public static final int interact_type_h5 = 0;//0=h5(落地页)
    public static final int interact_type_wechat_mini = 5;//5=微信小程序(微信小程序)
    /**
     * Compared with is_force_wake_up, not interact_type, although its value 2 equals
     * interact_type_wake_up.
     */
    public static final int interact_type_force = 2; //	如果=2 必执行，否则=1可放弃执行


    public String request_id;
    public int material_type;
    /**
     * Only the value 2 counts as forced; see getInteractionTypeForce.
     */
    public int is_force_wake_up;
    public String ad_id;
    /**
     * Raw code read by getInteractionType; values other than 0, 1, 2, 3 and 5 decode to NONE.
     */
    public int interact_type;
    public String img_url;
    public int img_width;
    public int img_height;
    public String title;
    public String description;
    public String video_url;
    public String jump_url;
    public  String icon; //app图标
    public int video_width;
    public int video_height;
    public int video_duration;//视频时长
    public int video_file_size;
    public String customized_invoke_url;
    /**
     * Separate from reports_url further down; each field has its own accessors, and a value set on
     * one never shows in the other.
     */
    public String reportsUrl;
    /**
     * The element type is left open as List<?>, so readers must check or cast each element; the
     * same holds for click_link_list and track_event.
     */
    public List<?> impression_link_list;
    public List<?> click_link_list;
    public String th_appid;
    public String js_source;
    public int js_load=0; //是否支持热更
    /**
     * Not the same field as th_ads_id; the two can hold different values.
     */
    public String th_adsid;
    public String reports_url;   //上包检测上报地址1
    public String reports_jc_url;   //上包检测上报地址2
    public List<?> track_event;
    public int close_status;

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
    public String getTh_appid() {
        return th_appid;
    }

    public void setTh_appid(String th_appid) {
        this.th_appid = th_appid;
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

    public String getTh_adsid() {
        return th_adsid;
    }

    public void setTh_adsid(String th_adsid) {
        this.th_adsid = th_adsid;
    }


    public String getReports_url() {
        return reports_url;
    }

    public void setReports_url(String reports_url) {
        this.reports_url = reports_url;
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

    /**
     * Declared after its accessors, which Java allows; toString does not print it.
     */
    public String th_ads_id; //上包检测ID

    public List<?> getTrack_event() {
        return track_event;
    }

    public void setTrack_event(List<?> track_event) {
        this.track_event = track_event;
    }

    public int getClose_status() {
        return close_status;
    }

    public void setClose_status(int close_status) {
        this.close_status = close_status;
    }

    /**
     * Omits th_ads_id, track_event and close_status, and prints th_appid under the label
     * th_app_id.
     */
    @Override
    public String toString() {
        return "ItemFlowResponse{" +
                "th_adsid='" + th_adsid + '\'' +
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
                ", impression_link_list=" + impression_link_list +
                ", click_link_list=" + click_link_list +
                ", th_app_id='" + th_appid + '\'' +
                ", js_source='" + js_source + '\'' +
                ", js_load=" + js_load +
                ", reports_url='" + reports_url + '\'' +
                ", reports_jc_url='" + reports_jc_url + '\'' +
                '}';
    }

    /**
     * Returns FORCE only when is_force_wake_up equals 2. The values 1 and 0 (the value when it was
     * never set) give UN_FORCE, and so does any other value. Example: is_force_wake_up 1 yields
     * UN_FORCE, and 2 yields FORCE.
     */
    public Interaction.Force getInteractionTypeForce() {
        if (is_force_wake_up != interact_type_force) {
            return Interaction.Force.UN_FORCE;//非强制
        }
        return Interaction.Force.FORCE;//强制
    }


    /**
     * Decodes 0 to H5, 1 to DOWN_LOAD, 2 to WAKE_UP, 3 to QUICK_APP and 5 to WX_MINI. Any other
     * code, such as 4 or a negative value, falls out of the switch to NONE. An interact_type that
     * was never set is 0 and therefore reads as H5, not NONE.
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


}
