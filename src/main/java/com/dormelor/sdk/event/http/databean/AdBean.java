/*
 * Holds the identifiers of one ad request, as a bean that can also pass between Android components
 * through a Parcel. Setters and the four-argument constructor fill the fields. getMapParams turns
 * five of them into string parameters, and toUniqueStr builds a key from a caller prefix plus
 * appId and adId. Only orderId, userId and ext survive parceling; the Parcel constructor leaves
 * every other field at its starting value.
 */
package com.dormelor.sdk.event.http.databean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dormelor.sdk.library.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class AdBean extends BaseBean implements Parcelable {

    //上报用值
    public String requestId = "";  //请求id
    /**
     * Every String field starts as an empty string, so a getter returns null only after a plain
     * setter or the four-argument constructor was given null.
     */
    public String appId = "";     //应用id
    public String adId = "";      //广告位id
    public String thAppId = "";
    public String thAdsId = "";


    public String orderId = "";  //订单id
    public String userId = "";  //用户id
    public String ext = "";
    public String reportsUrl="";
    public long timeOut=0L;

    public String getAppId() {
        return appId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdId() {
        return adId;
    }
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRequestId() {
        return requestId;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getThAppId() {
        return thAppId;
    }

    public void setThAppId(String thAppId) {
        this.thAppId = thAppId;
    }

    public String getThAdsId() {
        return thAdsId;
    }

    public void setThAdsId(String thAdsId) {
        this.thAdsId = thAdsId;
    }

    public String getUserId() {
        return userId;
    }
    /**
     * A null argument is ignored, so userId keeps its earlier value (empty by default); setExt
     * does the same, while the other setters store null as given.
     */
    public void setUserId(String userId) {
        if (userId!=null){
            this.userId = userId;
        }
    }

    public String getExt() {
        return ext;
    }
    public void setExt(String ext) {
        if (ext!=null){
            this.ext = ext;
        }
    }

  public long getTimeOut() {
        return timeOut;
    }
   public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
    public String getReportsUrl() {
        return reportsUrl;
    }

    public void setReportsUrl(String reportsUrl) {
        this.reportsUrl = reportsUrl;
    }

    public AdBean(){
    }
    /**
     * Sets only these four fields; userId, ext, thAppId, thAdsId and reportsUrl keep their empty
     * defaults and timeOut stays 0.
     */
    public AdBean(String requestId,String appId, String adId, String orderId){
        this.requestId = requestId;
        this.appId = appId;
        this.adId = adId;
        this.orderId = orderId;
    }


    /**
     * Leaves out thAppId, thAdsId and reportsUrl.
     */
    @Override
    public String toString() {
        return "AdBean{" +
                "requestId='" + requestId + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", userId='" + userId + '\'' +
                ", ext='" + ext + '\'' +
                ", timeOut=" + timeOut +
                '}';
    }

    /**
     * Starts from cacheStr, then adds appId and adId, each with a leading dash and only when
     * non-empty. Example: cacheStr "k", appId "a1", adId "" gives "k-a1"; with adId "s2" it gives
     * "k-a1-s2". A null cacheStr is appended by StringBuilder as the text "null".
     */
    public String toUniqueStr(String cacheStr){
        StringBuilder sb = new StringBuilder();
        sb.append(cacheStr);
        if (!TextUtils.isEmpty(this.appId)){
            sb.append("-");
            sb.append(this.appId);
        }
        if (!TextUtils.isEmpty(this.adId)){
            sb.append("-");
            sb.append(this.adId);
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 只序列化订单id、用户id和扩展信息
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: orderId, userId,
        // ext.
        dest.writeString(orderId);
        dest.writeString(userId);
        dest.writeString(ext);
    }

    /**
     * Field initializers run before this body, so requestId, appId, adId, thAppId, thAdsId and
     * reportsUrl come back as empty strings and timeOut as 0.
     */
    public AdBean(Parcel in){
        this.orderId = in.readString();
        this.userId = in.readString();
        this.ext = in.readString();
    }

    /**
     * Parcelable looks up this static field to rebuild instances; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel source) {
            return new AdBean(source);
        }

        @Override
        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };



    /**
     * Builds a new map on each call. The request_id key is filled from orderId. Values are null if
     * null reached appId, adId or orderId through a setter or the constructor.
     */
    public Map<String,String> getMapParams(){
        Map<String,String> params = new HashMap<>();
        params.put("app_id",getAppId());
        params.put("ads_id",getAdId());
        params.put("request_id",getOrderId());
		params.put("user_id",getUserId());
		params.put("extra_info",getExt());

        return  params;
    }


}
