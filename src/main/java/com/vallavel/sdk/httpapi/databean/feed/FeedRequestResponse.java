/*
 * Holds one feed strategy response and builds it from the Flow.DataInfoflowV5 protobuf message.
 * DataFormProtobufData copies a few top-level values from the message. It then turns each strategy
 * entry and each bid entry into a StrategyArrDTO, and stamps every entry with the message's order
 * id. orderId and setOrderId come from StrategyResponse, which this class extends. Fields are
 * public and also have plain getters and setters, so callers can read or change them either way
 * after conversion.
 */
package com.vallavel.sdk.httpapi.databean.feed;

import com.vallavel.sdk.Response.flow.Flow;
import com.vallavel.sdk.library.StrategyResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedRequestResponse extends StrategyResponse {
    public String dynamicKey;
    public int strategyIdentifier;
    /**
     * Top-level price. DataFormProtobufData does not set it, so after conversion it stays 0, while
     * each StrategyArrDTO carries its own adPrice copied from its entry.
     */
    public int adPrice;
    /**
     * DataFormProtobufData does not fill this either, so it stays null until setStrategyStr is
     * called.
     */
    public String strategyStr;
    public int fillingStrategy =0;//平台填充策略
    public int parallelNumber;
    /**
     * StrategyArrDTO objects built from the message's strategy entries, kept in the message's
     * index order.
     */
    public List<StrategyArrDTO> strategyArr;
    /**
     * Built from the bid entries with exactly the same field mapping as strategyArr.
     */
    public List<StrategyArrDTO> bidArr;
    /**
     * DataFormProtobufData does not read runWay, globalTimeOut or bidTimeOut, so after conversion
     * they hold 0 until their setters run.
     */
    public int runWay;
    public int globalTimeOut;
    public int bidTimeOut;

    /**
     * Builds a fresh instance: the scalar values first, then the two lists. Example: with three
     * strategy entries and no bid entries, strategyArr gets three DTOs in index order 0, 1, 2, and
     * bidArr is an empty list rather than null.
     */
    public static FeedRequestResponse DataFormProtobufData(Flow.DataInfoflowV5 data) {
        FeedRequestResponse mData = new FeedRequestResponse();
        mData.setDynamicKey(data.getDynamicKey());
        mData.setParallelNumber(data.getParallelNumber());
        mData.setStrategyIdentifier(data.getStrategyIdentifier());
        // Inherited setter. The same order id is also copied into every DTO built below.
        mData.setOrderId(data.getOrderId());
        // Both lists are created before the loops, so each list field is set even when its count
        // is zero.
        List<StrategyArrDTO> strategyArrDTOList = new ArrayList<>();
        List<StrategyArrDTO> bidsArrDTOList = new ArrayList<>();
        for (int i = 0; i < data.getStrategyArrDTOCount(); i++) {
            com.vallavel.sdk.Response.flow.Flow.StrategyArrDTOInfoflowV5 strategyArrDTOInfoflowV5 = data.getStrategyArrDTO(i);
            StrategyArrDTO strategyArrDTO = new StrategyArrDTO();
            strategyArrDTO.setAdsId(strategyArrDTOInfoflowV5.getAdsId());
            strategyArrDTO.setAppId(strategyArrDTOInfoflowV5.getAppId());
            strategyArrDTO.setChannelIdentifier(strategyArrDTOInfoflowV5.getChannelIdentifier());
            // Taken from the top-level message, not from the entry, so every DTO in both lists
            // shares one order id.
            strategyArrDTO.setOrderId(data.getOrderId());
            strategyArrDTO.setSecretKey(strategyArrDTOInfoflowV5.getSecretKey());
            strategyArrDTO.setThirdAppId(strategyArrDTOInfoflowV5.getThirdAppId());
            strategyArrDTO.setThirdAdsId(strategyArrDTOInfoflowV5.getThirdAdsId());
            strategyArrDTO.setThirdUnitId(strategyArrDTOInfoflowV5.getThirdUnitId());
            strategyArrDTO.setAdPrice(strategyArrDTOInfoflowV5.getAdPrice());
            // isTest and isLogo are not set anywhere in this method and remain 0.
            strategyArrDTOList.add(strategyArrDTO);
        }
        mData.setStrategyArr(strategyArrDTOList);

        // Mirrors the loop above field by field. A field added to one loop must also be added to
        // the other, or bid DTOs and strategy DTOs will differ.
        for (int i = 0; i < data.getBidArrDTOCount(); i++) {
            com.vallavel.sdk.Response.flow.Flow.StrategyArrDTOInfoflowV5 strategyArrDTOInfoflowV5 = data.getBidArrDTO(i);
            StrategyArrDTO strategyArrDTO = new StrategyArrDTO();
            strategyArrDTO.setAdsId(strategyArrDTOInfoflowV5.getAdsId());
            strategyArrDTO.setAppId(strategyArrDTOInfoflowV5.getAppId());
            strategyArrDTO.setChannelIdentifier(strategyArrDTOInfoflowV5.getChannelIdentifier());
            strategyArrDTO.setOrderId(data.getOrderId());
            strategyArrDTO.setSecretKey(strategyArrDTOInfoflowV5.getSecretKey());
            strategyArrDTO.setThirdAppId(strategyArrDTOInfoflowV5.getThirdAppId());
            strategyArrDTO.setThirdAdsId(strategyArrDTOInfoflowV5.getThirdAdsId());
            strategyArrDTO.setThirdUnitId(strategyArrDTOInfoflowV5.getThirdUnitId());
            strategyArrDTO.setAdPrice(strategyArrDTOInfoflowV5.getAdPrice());
            bidsArrDTOList.add(strategyArrDTO);
        }
        mData.setBidArr(bidsArrDTOList);
        return mData;
    }

    public int getAdPrice() {
        return adPrice;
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

    public String getStrategyStr() {
        return strategyStr;
    }

    public void setAdPrice(int adPrice) {
        this.adPrice = adPrice;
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

    public void setStrategyStr(String strategyStr) {
        this.strategyStr = strategyStr;
    }

    @Override
    public String toString() {
        // The text covers dynamicKey, strategyIdentifier, strategyStr, parallelNumber, both lists
        // and orderId. It leaves out adPrice, fillingStrategy, runWay and the two timeouts. Each
        // list renders through StrategyArrDTO.toString.
        return "BannerRequestResponse{" +
                "dynamicKey='" + dynamicKey + '\'' +
                ", strategyIdentifier=" + strategyIdentifier +
                ", strategyStr='" + strategyStr + '\'' +
                ", parallelNumber=" + parallelNumber +
                ", strategyArr=" + strategyArr +
                ", bidArr=" + bidArr +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * One entry in either list. Strategy entries and bid entries use the same type, so code that
     * reads them can treat both alike.
     */
    public static class StrategyArrDTO {
        public String appId;
        public String channelIdentifier;
        public String adsId;
        public String thirdAdsId;
        public String thirdAppId;
        public String orderId;
        /**
         * Neither isTest nor isLogo is filled by DataFormProtobufData, so both read 0 unless set
         * afterwards.
         */
        public int isTest;
        public String secretKey;
        public int isLogo;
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

        public int getIsLogo() {
            return isLogo;
        }

        public int getIsTest() {
            return isTest;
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

        public void setIsLogo(int isLogo) {
            this.isLogo = isLogo;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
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
                    ", isTest=" + isTest +
                    ", secretKey='" + secretKey + '\'' +
                    ", isLogo=" + isLogo +
                    ", thirdUnitId='" + thirdUnitId + '\'' +
                    '}';
        }
    }
}
