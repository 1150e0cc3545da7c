/*
 * Holds one entry of RewardRequestResponse.sub_ads: a status, type, adsid and appid, with weight,
 * channel, expose_time and a typed list of ItemEventType tracking events. It is Serializable, so
 * for Java serialization to succeed the list and every ItemEventType in it must be serializable as
 * well.
 */
package com.dormelor.sdk.event.http.databean;

import java.io.Serializable;
import java.util.List;

public class ItemRewardFlow implements Serializable {

    public int status;
    public String type;
    public String adsid;
    public String appid;
    /**
     * The int fields stay 0 until set; no range is checked here.
     */
    public int weight;
    public int channel;
    public int expose_time;
    /**
     * Typed as ItemEventType, unlike the List<?> track_event in the response classes, so elements
     * need no cast.
     */
    public List<ItemEventType> track_event;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdsid() {
        return adsid;
    }

    public void setAdsid(String adsid) {
        this.adsid = adsid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getExpose_time() {
        return expose_time;
    }

    public void setExpose_time(int expose_time) {
        this.expose_time = expose_time;
    }

    public List<ItemEventType> getTrack_event() {
        return track_event;
    }

    public void setTrack_event(List<ItemEventType> track_event) {
        this.track_event = track_event;
    }

}
