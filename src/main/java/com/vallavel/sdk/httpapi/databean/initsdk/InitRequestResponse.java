/*
 * Plain data holder for an init response: two int settings, an order id and a list of ItemInitSdk
 * entries, each holding nine strings and one int. Nothing here parses or checks values. Callers
 * fill it through setters or the public fields and read it back the same way. ItemInitSdk is an
 * inner class rather than a static nested one, so each item is tied to an enclosing
 * InitRequestResponse instance.
 */
package com.vallavel.sdk.httpapi.databean.initsdk;

import java.util.List;

public class InitRequestResponse {
    /**
     * Both ints are 0 until set, since nothing here assigns another initial value.
     */
    public int is_regular_reporting;
    public int report_rate;
    public String orderId;
    /**
     * Stays null until setList is called. setList keeps the caller's list itself rather than a
     * copy.
     */
    public List<ItemInitSdk> list;

    public int getIs_regular_reporting() {
        return is_regular_reporting;
    }

    public List<ItemInitSdk> getList() {
        return list;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getReport_rate() {
        return report_rate;
    }

    public void setIs_regular_reporting(int is_regular_reporting) {
        this.is_regular_reporting = is_regular_reporting;
    }

    public void setList(List<ItemInitSdk> list) {
        this.list = list;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReport_rate(int report_rate) {
        this.report_rate = report_rate;
    }

    /**
     * Non-static inner class. Creating one outside InitRequestResponse needs an enclosing
     * instance, as in outer.new ItemInitSdk(), and each item keeps a hidden reference to that
     * instance.
     */
    public class ItemInitSdk {
        public String appId;
        public String ads_id;
        public String channelNumber;
        public String thirdUrl;
        public String thirdChannel;
        public int thirdNum;
        public String thirdAppKey;
        public String thirdSecret;
        public String thirdAdsId;
        public String thirdAppId;

        public String getAds_id() {
            return ads_id;
        }

        public String getAppId() {
            return appId;
        }

        public String getChannelNumber() {
            return channelNumber;
        }

        public String getThirdAdsId() {
            return thirdAdsId;
        }

        public String getThirdAppId() {
            return thirdAppId;
        }

        public String getThirdAppKey() {
            return thirdAppKey;
        }

        public String getThirdChannel() {
            return thirdChannel;
        }

        public int getThirdNum() {
            return thirdNum;
        }

        public String getThirdSecret() {
            return thirdSecret;
        }

        public String getThirdUrl() {
            return thirdUrl;
        }

        public void setAds_id(String ads_id) {
            this.ads_id = ads_id;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannelNumber(String channelNumber) {
            this.channelNumber = channelNumber;
        }


        public void setThirdAdsId(String thirdAdsId) {
            this.thirdAdsId = thirdAdsId;
        }

        public void setThirdAppId(String thirdAppId) {
            this.thirdAppId = thirdAppId;
        }

        public void setThirdAppKey(String thirdAppKey) {
            this.thirdAppKey = thirdAppKey;
        }

        public void setThirdChannel(String thirdChannel) {
            this.thirdChannel = thirdChannel;
        }

        public void setThirdNum(int thirdNum) {
            this.thirdNum = thirdNum;
        }

        public void setThirdSecret(String thirdSecret) {
            this.thirdSecret = thirdSecret;
        }

        public void setThirdUrl(String thirdUrl) {
            this.thirdUrl = thirdUrl;
        }

        @Override
        public String toString() {
            // Prints all ten fields in the order they are declared.
            return "ItemInitSdk{" +
                    "appId='" + appId + '\'' +
                    ", ads_id='" + ads_id + '\'' +
                    ", channelNumber='" + channelNumber + '\'' +
                    ", thirdUrl='" + thirdUrl + '\'' +
                    ", thirdChannel='" + thirdChannel + '\'' +
                    ", thirdNum=" + thirdNum +
                    ", thirdAppKey='" + thirdAppKey + '\'' +
                    ", thirdSecret='" + thirdSecret + '\'' +
                    ", thirdAdsId='" + thirdAdsId + '\'' +
                    ", thirdAppId='" + thirdAppId + '\'' +
                    '}';
        }
    }
}
