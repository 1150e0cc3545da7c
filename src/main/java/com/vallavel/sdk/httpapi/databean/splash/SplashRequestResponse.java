/*
 * Converts a protobuf Splash.DataSplashV5 message into a mutable bean that holds the splash ad
 * strategy: dynamic key, identifiers, timeouts, run mode, and separate strategy and bid lists of
 * ad slot entries. DataFormProtobufData creates the instance and copies the scalar fields. It then
 * maps each strategy entry and each bid entry, in message order, into StrategyArrDTO items that
 * all carry the message's order id. Apart from the two toString methods, the rest of the code is
 * plain getters and setters over public fields, so setter calls and direct field writes have the
 * same effect.
 */
package com.vallavel.sdk.httpapi.databean.splash;

import com.vallavel.sdk.Response.splash.Splash;
import com.vallavel.sdk.library.StrategyResponse;

import java.util.ArrayList;
import java.util.List;

public class SplashRequestResponse extends StrategyResponse {

    public String dynamicKey;
    public int strategyIdentifier;
    public int parallelNumber;
    /**
     * Both lists are filled by DataFormProtobufData and are null on an instance created any other
     * way until set.
     */
    public List<StrategyArrDTO> bidArr;
    public List<StrategyArrDTO> strategyArr;
    public int bidTimeOut;
    public int globalTimeOut;
    public int runWay;
    /**
     * Starts at 0 and is never read from the message; only setFillingStrategy or a direct write
     * changes it.
     */
    public int fillingStrategy = 0;

    /**
     * mData must be non-null because its getters are called without checks. Here run way is passed
     * straight to setRunWay with no text conversion. Both lists are always new and non-null, and a
     * repeated field with count 0 yields an empty list.
     */
    public static SplashRequestResponse DataFormProtobufData(Splash.DataSplashV5 mData) {

        SplashRequestResponse mReturn = new SplashRequestResponse();
        mReturn.setDynamicKey(mData.getDynamicKey());
        mReturn.setParallelNumber(mData.getParallelNumber());
        mReturn.setStrategyIdentifier(mData.getStrategyIdentifier());
        // Stored in inherited StrategyResponse state; toString later prints it through the
        // inherited orderId field.
        mReturn.setOrderId(mData.getOrderId());

        mReturn.setGlobalTimeOut(mData.getGlobalTimeOut());
        mReturn.setBidTimeOut(mData.getBidTimeOut());
        mReturn.setRunWay(mData.getRunWay());

        List<StrategyArrDTO> mListStrategyArr = new ArrayList<>();
        List<StrategyArrDTO> mListBidArr = new ArrayList<>();

        // Every item gets the message-level order id rather than one of its own. For example, two
        // strategy entries produce two items with the same order id.
        for (int i = 0; i < mData.getStrategyArrDTOCount(); i++) {
            Splash.StrategyArrDTOSplashV5 mStrategyArrDTO = mData.getStrategyArrDTO(i);

            StrategyArrDTO mItem = new StrategyArrDTO();
            mItem.setAdsId(mStrategyArrDTO.getAdsId());
            mItem.setAppId(mStrategyArrDTO.getAppId());
            mItem.setChannelIdentifier(mStrategyArrDTO.getChannelIdentifier());
            mItem.setOrderId(mData.getOrderId());
            mItem.setSecretKey(mStrategyArrDTO.getSecretKey());
            mItem.setThirdAppId(mStrategyArrDTO.getThirdAppId());
            mItem.setThirdAdsId(mStrategyArrDTO.getThirdAdsId());
            mItem.setThirdUnitId(mStrategyArrDTO.getThirdUnitId());
            // The integer price is copied unchanged from the proto entry.
            mItem.setAdPrice(mStrategyArrDTO.getAdPrice());


            mListStrategyArr.add(mItem);
        }

        mReturn.setStrategyArr(mListStrategyArr);


        // Same mapping as the strategy loop, but the items go to the bid list, so changes to the
        // field copying must be mirrored in both loops.
        for (int i = 0; i < mData.getBidArrDTOCount(); i++) {
            Splash.StrategyArrDTOSplashV5 mStrategyArrDTO = mData.getBidArrDTO(i);

            StrategyArrDTO mItem = new StrategyArrDTO();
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

    public int getParallelNumber() {
        return parallelNumber;
    }

    public int getRunWay() {
        return runWay;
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
        return "SplashRequestResponse{" +
                "dynamicKey='" + dynamicKey + '\'' +
                ", strategyIdentifier=" + strategyIdentifier +
                ", parallelNumber=" + parallelNumber +
                ", strategyArr=" + strategyArr +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * One ad slot entry shared by the strategy and bid lists. It holds the channel identifier, ids
     * on both sides, a secret key, an integer price and the parent order id.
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

                    ", adPrice='" + adPrice + '\'' +
                    '}';
        }
    }


}
