/*
 * Converts a protobuf Reward.Data message into a mutable bean that holds the reward ad strategy: a
 * dynamic key, identifiers, timeouts, a run mode, preload and extension flags, and two lists of
 * per-channel ad slot entries. DataFormProtobufData creates a fresh instance and copies the scalar
 * fields first. It then walks the message's strategy entries and then its bid entries, in message
 * order, turning each into a StrategyArrDTO stamped with the message's own order id. Apart from
 * toString, the methods are plain field access, except getRunWay, which converts the value to text
 * and parses it back. All fields are public, so callers can read or write them directly as well as
 * through the setters.
 */
package com.vallavel.sdk.httpapi.databean.reward;

import com.vallavel.sdk.Response.reward.Reward;
import com.vallavel.sdk.library.StrategyResponse;

import java.util.ArrayList;
import java.util.List;

public class RewardRequestResponse extends StrategyResponse {

    public String dynamicKey;
    public int strategyIdentifier;
    public int parallelNumber;
    /**
     * Bid entries and ordinary strategy entries share one item type but are kept apart.
     * DataFormProtobufData fills both, while an instance built any other way leaves them null
     * until set.
     */
    public List<StrategyArrDTO> bidArr;
    public List<StrategyArrDTO> strategyArr;
    /**
     * IsPreload is copied from the message. The three IsExt fields are not touched by
     * DataFormProtobufData, so they stay 0 or null unless a setter or direct write changes them.
     */
    public int IsPreload;
    public int IsExt1;
    public int IsExt2;
    public String IsExt3;
    public int bidTimeOut;
    public int globalTimeOut;
    public int runWay;
    /**
     * Starts at 0, and only setFillingStrategy or a direct field write changes it; the protobuf
     * converter leaves it alone.
     */
    public int fillingStrategy = 0;

    /**
     * Builds a new instance from mData, which must be non-null because its getters are called
     * directly. The order of work is: scalars, then run way, then the strategy list, then the bid
     * list. Each list is a new ArrayList, so a repeated field with zero entries gives an empty
     * list rather than null.
     */
    public static RewardRequestResponse DataFormProtobufData(Reward.Data mData) {
        RewardRequestResponse mReturn = new RewardRequestResponse();
        mReturn.setDynamicKey(mData.getDynamicKey());
        mReturn.setParallelNumber(mData.getParallelNumber());
        mReturn.setStrategyIdentifier(mData.getStrategyIdentifier());
        // The order id goes into inherited StrategyResponse state and is also read again below for
        // every list item.
        mReturn.setOrderId(mData.getOrderId());
        mReturn.setIsPreload(mData.getIsPreload());

        mReturn.setBidTimeOut(mData.getBidTimeOut());
        mReturn.setGlobalTimeOut(mData.getGlobalTimeOut());

        // Whatever getRunWay returns is rendered as text. Null, empty or the literal text "null"
        // map to run way 0, and anything else must parse as an int, or Integer.parseInt throws
        // NumberFormatException. For example, a source value of 3 becomes "3" and then 3.
        String mRunWayStr = String.valueOf(mData.getRunWay());
        if (mRunWayStr == null || "".equals(mRunWayStr) || "null".equals(mRunWayStr)) {
            mReturn.setRunWay(0);
        } else {

            mReturn.setRunWay(Integer.parseInt(mRunWayStr));
        }


        List<RewardRequestResponse.StrategyArrDTO> mListStrategyArr = new ArrayList<>();
        List<RewardRequestResponse.StrategyArrDTO> mListBidArr = new ArrayList<>();

        // Each item takes the order id of the whole message, not a per-entry one. For example, a
        // message with three strategy entries yields three items that all carry the same order id.
        for (int i = 0; i < mData.getStrategyArrDTOCount(); i++) {
            Reward.StrategyArrDTORewardV5 mStrategyArrDTO = mData.getStrategyArrDTO(i);

            RewardRequestResponse.StrategyArrDTO mItem = new RewardRequestResponse.StrategyArrDTO();
            mItem.setAdsId(mStrategyArrDTO.getAdsId());
            mItem.setAppId(mStrategyArrDTO.getAppId());
            mItem.setChannelIdentifier(mStrategyArrDTO.getChannelIdentifier());
            mItem.setOrderId(mData.getOrderId());
            mItem.setSecretKey(mStrategyArrDTO.getSecretKey());
            mItem.setThirdAppId(mStrategyArrDTO.getThirdAppId());
            mItem.setThirdAdsId(mStrategyArrDTO.getThirdAdsId());
            mItem.setThirdUnitId(mStrategyArrDTO.getThirdUnitId());
            // The price is copied as-is from the proto entry, with no scaling or conversion.
            mItem.setAdPrice(mStrategyArrDTO.getAdPrice());


            mListStrategyArr.add(mItem);
        }

        mReturn.setStrategyArr(mListStrategyArr);


        // Bid entries use the same proto entry type and the same field-by-field mapping as
        // strategy entries. The only difference is the target list, so a change to the mapping
        // must be made in both loops.
        for (int i = 0; i < mData.getBidArrDTOCount(); i++) {
            Reward.StrategyArrDTORewardV5 mStrategyArrDTO = mData.getBidArrDTO(i);

            RewardRequestResponse.StrategyArrDTO mItem = new RewardRequestResponse.StrategyArrDTO();
            mItem.setAdsId(mStrategyArrDTO.getAdsId());
            mItem.setAppId(mStrategyArrDTO.getAppId());
            mItem.setChannelIdentifier(mStrategyArrDTO.getChannelIdentifier());
            mItem.setOrderId(mData.getOrderId());
            mItem.setSecretKey(mStrategyArrDTO.getSecretKey());
            mItem.setThirdAppId(mStrategyArrDTO.getThirdAppId());
            mItem.setThirdAdsId(mStrategyArrDTO.getThirdAdsId());
            mItem.setThirdUnitId(mStrategyArrDTO.getThirdUnitId());
            mItem.setAdPrice(mStrategyArrDTO.getAdPrice());


            mListBidArr.add(mItem);
        }

        mReturn.setBidArr(mListBidArr);


        return mReturn;
    }


    public List<StrategyArrDTO> getBidArr() {
        return bidArr;
    }

    public int getBidTimeOut() {
        return bidTimeOut;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public int getFillingStrategy() {
        return fillingStrategy;
    }

    public int getGlobalTimeOut() {
        return globalTimeOut;
    }

    public int getIsExt1() {
        return IsExt1;
    }

    public int getIsExt2() {
        return IsExt2;
    }

    public String getIsExt3() {
        return IsExt3;
    }

    public int getIsPreload() {
        return IsPreload;
    }

    public int getParallelNumber() {
        return parallelNumber;
    }

    /**
     * Converts the int field to decimal text and parses it back, so the value returned equals the
     * stored one. For example, runWay 2 becomes "2" and then 2, and a negative value such as -1
     * comes back as -1.
     */
    public int getRunWay() {

        String mRunWayStr = String.valueOf(runWay);

        if (mRunWayStr == null || "null".equals(mRunWayStr) || "".equals(mRunWayStr)) {
            return 0;
        } else {

            return Integer.parseInt(mRunWayStr);
        }

    }

    public List<StrategyArrDTO> getStrategyArr() {
        return strategyArr;
    }

    public int getStrategyIdentifier() {
        return strategyIdentifier;
    }

    public void setBidArr(List<StrategyArrDTO> bidArr) {
        this.bidArr = bidArr;
    }

    public void setBidTimeOut(int bidTimeOut) {
        this.bidTimeOut = bidTimeOut;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public void setFillingStrategy(int fillingStrategy) {
        this.fillingStrategy = fillingStrategy;
    }

    public void setGlobalTimeOut(int globalTimeOut) {
        this.globalTimeOut = globalTimeOut;
    }

    public void setIsExt1(int isExt1) {
        IsExt1 = isExt1;
    }

    public void setIsExt2(int isExt2) {
        IsExt2 = isExt2;
    }

    public void setIsExt3(String isExt3) {
        IsExt3 = isExt3;
    }

    public void setIsPreload(int isPreload) {
        IsPreload = isPreload;
    }

    public void setParallelNumber(int parallelNumber) {
        this.parallelNumber = parallelNumber;
    }

    public void setRunWay(int runWay) {
        this.runWay = runWay;
    }

    public void setStrategyArr(List<StrategyArrDTO> strategyArr) {
        this.strategyArr = strategyArr;
    }

    public void setStrategyIdentifier(int strategyIdentifier) {
        this.strategyIdentifier = strategyIdentifier;
    }

    @Override
    public String toString() {
        return "RewardRequestResponse{" +
                "dynamicKey='" + dynamicKey + '\'' +
                ", strategyIdentifier=" + strategyIdentifier +
                ", parallelNumber=" + parallelNumber +
                ", strategyArr=" + strategyArr +
                ", IsPreload=" + IsPreload +
                ", IsExt1=" + IsExt1 +
                ", IsExt2=" + IsExt2 +
                ", IsExt3=" + IsExt3 +
                '}';
    }

    /**
     * One ad slot entry from either list. It holds the channel identifier, app and ads ids,
     * third-party app, ads and unit ids, a secret key, an integer price and the order id copied
     * from the parent message.
     */
    public static class StrategyArrDTO {

        public String adsId;
        public String appId;
        public int adPrice;
        public String channelIdentifier;
        public String orderId;
        public String secretKey;
        public String thirdAdsId;
        public String thirdAppId;
        public String thirdUnitId;

        public int getAdPrice() {
            return adPrice;
        }

        public String getAdsId() {
            return adsId;
        }

        public String getAppId() {
            return appId;
        }

        public String getChannelIdentifier() {
            return channelIdentifier;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getThirdAdsId() {
            return thirdAdsId;
        }

        public String getThirdAppId() {
            return thirdAppId;
        }

        public String getThirdUnitId() {
            return thirdUnitId;
        }

        public void setAdPrice(int adPrice) {
            this.adPrice = adPrice;
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannelIdentifier(String channelIdentifier) {
            this.channelIdentifier = channelIdentifier;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setThirdAdsId(String thirdAdsId) {
            this.thirdAdsId = thirdAdsId;
        }

        public void setThirdAppId(String thirdAppId) {
            this.thirdAppId = thirdAppId;
        }

        public void setThirdUnitId(String thirdUnitId) {
            this.thirdUnitId = thirdUnitId;
        }

        @Override
        public String toString() {
            return "StrategyArrDTO{" +
                    "appId='" + appId + '\'' +
                    ", channelIdentifier='" + channelIdentifier + '\'' +
                    ", adsId='" + adsId + '\'' +
                    ", thirdAdsId='" + thirdAdsId + '\'' +
                    ", thirdAppId='" + thirdAppId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", secretKey='" + secretKey + '\'' +
                    ", thirdUnitId='" + thirdUnitId + '\'' +
                    '}';
        }
    }
}
