/*
 * Holds one interstitial strategy response and builds it from the Interstitial.DataInterstitialV5
 * protobuf message. DataFormProtobufData copies the top-level values, including runWay and both
 * timeouts. It then maps each strategy entry and each bid entry into a StrategyArrDTO that carries
 * the message's order id. orderId and setOrderId come from the StrategyResponse parent. Unlike the
 * feed response, this class has no top-level adPrice or strategyStr, and its StrategyArrDTO has no
 * isTest or isLogo.
 */
package com.vallavel.sdk.httpapi.databean.interstitial;

import com.vallavel.sdk.Response.interstitial.Interstitial;
import com.vallavel.sdk.library.StrategyResponse;

import java.util.ArrayList;
import java.util.List;

public class InterstitialRequestResponse extends StrategyResponse {
    public String dynamicKey;
    public int strategyIdentifier;
    public int parallelNumber;
    /**
     * DTOs built from the message's strategy entries, in the message's index order.
     */
    public List<StrategyArrDTO> strategyArr;
    /**
     * DTOs built from the bid entries with the same mapping as strategyArr.
     */
    public List<StrategyArrDTO> bidArr;
    public int runWay;
    public int globalTimeOut;
    public int bidTimeOut;
    /**
     * DataFormProtobufData does not read this from the message, so it stays 0 unless
     * setFillingStrategy is called.
     */
    public int fillingStrategy = 0;//平台填充策略

    /**
     * Builds a fresh instance: scalar values first, then the two lists. Example: with no strategy
     * entries and two bid entries, strategyArr is an empty list and bidArr holds two DTOs in index
     * order 0, 1. Neither list is null.
     */
    public static InterstitialRequestResponse DataFormProtobufData(Interstitial.DataInterstitialV5 data) {
        InterstitialRequestResponse mData = new InterstitialRequestResponse();
        mData.setDynamicKey(data.getDynamicKey());
        mData.setParallelNumber(data.getParallelNumber());
        mData.setStrategyIdentifier(data.getStrategyIdentifier());
        mData.setOrderId(data.getOrderId());
        // These three values are copied from the message here, so they reflect what the message
        // carried.
        mData.setRunWay(data.getRunWay());
        mData.setGlobalTimeOut(data.getGlobalTimeOut());
        mData.setBidTimeOut(data.getBidTimeOut());
        // The lists are created before the loops, so both fields are set even when a count is
        // zero.
        List<StrategyArrDTO> strategyArrDTOList = new ArrayList<>();
        List<StrategyArrDTO> bidsArrDTOList = new ArrayList<>();
        for (int i = 0; i < data.getStrategyArrDTOCount(); i++) {
            com.vallavel.sdk.Response.interstitial.Interstitial.StrategyArrDTOInterstitialV5 strategyArrDTOInterstitialV5 = data.getStrategyArrDTO(i);
            StrategyArrDTO strategyArrDTO = new StrategyArrDTO();
            strategyArrDTO.setAdsId(strategyArrDTOInterstitialV5.getAdsId());
            strategyArrDTO.setAppId(strategyArrDTOInterstitialV5.getAppId());
            strategyArrDTO.setChannelIdentifier(strategyArrDTOInterstitialV5.getChannelIdentifier());
            // Taken from the top-level message, not from the entry, so all DTOs in both lists
            // share one order id.
            strategyArrDTO.setOrderId(data.getOrderId());
            strategyArrDTO.setSecretKey(strategyArrDTOInterstitialV5.getSecretKey());
            strategyArrDTO.setThirdAppId(strategyArrDTOInterstitialV5.getThirdAppId());
            strategyArrDTO.setThirdAdsId(strategyArrDTOInterstitialV5.getThirdAdsId());
            strategyArrDTO.setThirdUnitId(strategyArrDTOInterstitialV5.getThirdUnitId());
            // Price is kept per entry. The response itself has no adPrice field.
            strategyArrDTO.setAdPrice(strategyArrDTOInterstitialV5.getAdPrice());
            strategyArrDTOList.add(strategyArrDTO);
        }
        mData.setStrategyArr(strategyArrDTOList);

        // Mirrors the loop above field by field. A field added to one loop must also be added to
        // the other to keep bid DTOs and strategy DTOs alike.
        for (int i = 0; i < data.getBidArrDTOCount(); i++) {
            com.vallavel.sdk.Response.interstitial.Interstitial.StrategyArrDTOInterstitialV5 strategyArrDTOInterstitialV5 = data.getBidArrDTO(i);
            StrategyArrDTO strategyArrDTO = new StrategyArrDTO();
            strategyArrDTO.setAdsId(strategyArrDTOInterstitialV5.getAdsId());
            strategyArrDTO.setAppId(strategyArrDTOInterstitialV5.getAppId());
            strategyArrDTO.setChannelIdentifier(strategyArrDTOInterstitialV5.getChannelIdentifier());
            strategyArrDTO.setOrderId(data.getOrderId());
            strategyArrDTO.setSecretKey(strategyArrDTOInterstitialV5.getSecretKey());
            strategyArrDTO.setThirdAppId(strategyArrDTOInterstitialV5.getThirdAppId());
            strategyArrDTO.setThirdAdsId(strategyArrDTOInterstitialV5.getThirdAdsId());
            strategyArrDTO.setThirdUnitId(strategyArrDTOInterstitialV5.getThirdUnitId());
            strategyArrDTO.setAdPrice(strategyArrDTOInterstitialV5.getAdPrice());
            bidsArrDTOList.add(strategyArrDTO);
        }
        mData.setBidArr(bidsArrDTOList);
        return mData;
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

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through this object.
     */
    public void setStrategyArr(List<StrategyArrDTO> strategyArr) {
        this.strategyArr = strategyArr;
    }

    public void setStrategyIdentifier(int strategyIdentifier) {
        this.strategyIdentifier = strategyIdentifier;
    }

    @Override
    public String toString() {
        // The text shows only dynamicKey, strategyIdentifier, parallelNumber, strategyArr and
        // orderId. bidArr, runWay, the two timeouts and fillingStrategy are left out.
        return "InterstitialRequestResponse{" +
                "dynamicKey='" + dynamicKey + '\'' +
                ", strategyIdentifier=" + strategyIdentifier +
                ", parallelNumber=" + parallelNumber +
                ", strategyArr=" + strategyArr +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * One entry in strategyArr or bidArr. Both lists use this type and are filled by the same
     * mapping in DataFormProtobufData.
     */
    public static class StrategyArrDTO {
        public String appId;
        public String channelIdentifier;
        public String adsId;
        public String thirdAdsId;
        public String thirdAppId;
        public String orderId;
        public String secretKey;
        public int adPrice;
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
            // Prints every field except adPrice.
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
