/*
 * Answers which ad types are enabled and which placement ids to use, based on one ad configuration
 * held in memory and persisted as JSON through SPUtils. setADConfig writes both copies;
 * getCacheADConfig restores the memory copy from the stored JSON on first use, and every switch
 * and id getter reads through it. With no configuration stored, the switches report false and the
 * ids fall back to fixed defaults. showJiliAd gates a reward ad on the switch, login and non-VIP
 * status, and on reward asks the server to reset the VIP expiry, then refreshes the user info.
 */
package com.garleria.base.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.garleria.base.ADManager;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DialogUtils;
import com.garleria.base.aar.base.utils.ProgressTransformer;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.entity.ADConfigEntity;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.minterface.ADCallBack;

import io.reactivex.schedulers.Schedulers;

public class ADUtils {
  public static final String TAG = "ADUtils";
  /**
   * isShowSplashAd returns true only when this flag and the open switch are both true.
   */
  public static boolean isADINIT = false;

  /**
   * 获取AppId
   */
  public static String getAppId() {
    String appid = "YOUR_AD_APP_ID";
    if (getCacheADConfig() != null) {
      appid = getCacheADConfig().getAppid();
    }
    // The default appid covers both cases, a missing config and a config whose appid is empty.
    return android.text.TextUtils.isEmpty(appid) ? "YOUR_AD_APP_ID" : appid;
  }

  /**
   * 激励广告
   */
  public static boolean isShowJiLiAd() {
    // Each switch getter is false when no config is cached; the second getCacheADConfig call
    // reuses the copy the first one loaded.
    return getCacheADConfig() != null && getCacheADConfig().getExc_switch();//代表是否开启获取通道
  }

  /**
   * 插页广告
   */
  public static boolean isShowInsertAd() {
    return getCacheADConfig() != null && getCacheADConfig().getInsert_switch();
  }

  /**
   * 插页广告
   */
  public static boolean isVideoInsertAd() {
    return getCacheADConfig() != null && getCacheADConfig().isVideo_insert_switch();
  }

  /**
   * 信息流广告
   */
  public static boolean isShowExpressAd() {
    return getCacheADConfig() != null && getCacheADConfig().getFlow_switch();
  }

  /**
   * 开屏广告
   */
  public static boolean isShowSplashAd() {
    return getCacheADConfig() != null && getCacheADConfig().getOpen_switch() && isADINIT;
  }

  /**
   * 全屏广告
   */
  public static boolean isShowFullScreenAd() {
    return getCacheADConfig() != null && getCacheADConfig().getFull_switch();
  }


  /**
   * 激励广告
   */
  public static String getJiLiAdId() {
    // The default id is used only when no config exists; an id taken from a present config is
    // returned without an empty check.
    return getCacheADConfig() != null ? getCacheADConfig().getExc_pos_id() : "YOUR_REWARD_AD_ID";
  }

  /**
   * 插页广告
   */
  public static String getInsertAdId() {
    return getCacheADConfig() != null ? getCacheADConfig().getInsert_pos_id() : "YOUR_INSERT_AD_ID";
  }

  /**
   * 信息流广告
   */
  public static String getExpressAdId() {
    return getCacheADConfig() != null ? getCacheADConfig().getFlow_pos_id() : "YOUR_EXPRESS_AD_ID";
  }

  /**
   * 开屏广告
   */
  public static String getSplashAdId() {
    return getCacheADConfig() != null ? getCacheADConfig().getOpen_pos_id() : "YOUR_SPLASH_AD_ID";
  }

  /**
   * 全屏广告
   */
  public static String getFullScreenAdId() {
    return getCacheADConfig() != null ? getCacheADConfig().getFull_pos_id() : "YOUR_FULL_SCREEN_AD_ID";
  }

  /**
   * In-memory copy; once set, the stored JSON is not read again.
   */
  public static ADConfigEntity CONFIG_ENTITY;

  /*
   * 保存广告配置
   */
  public static void setADConfig(ADConfigEntity entity) {
    // A null entity is ignored, so the previous config in memory and in storage stays.
    if (entity == null) return;
    CONFIG_ENTITY = entity;
    SPUtils.getInstance().put("adConfig", new Gson().toJson(entity));
  }

  /**
   * 缓存获取
   */
  public static ADConfigEntity getCacheADConfig() {
    if (CONFIG_ENTITY == null) {
      // When nothing is stored, the method returns null and CONFIG_ENTITY stays null, so the next
      // call reads storage again.
      String config = SPUtils.getInstance().getString("adConfig");
      if (!android.text.TextUtils.isEmpty(config)) {
        CONFIG_ENTITY = new Gson().fromJson(config, ADConfigEntity.class);
        return CONFIG_ENTITY;
      }
    } else {
      return CONFIG_ENTITY;
    }
    return null;
  }

  public static void showJiliAd(Activity activity, DialogUtils mDialogUtils) {
    if (!ADUtils.isShowJiLiAd()) {
      ToastUtils.show("已关闭VIP领取通道！");
      return;
    }
    // A false result from the login check ends the flow here.
    if (!UserManager.get().isLoginIfNotToLoginActivity()) {
      return;
    }

    UserInfoEntity userInfo = (UserInfoEntity) UserManager.get().getUserInfo();
    // The stored user info is cast to UserInfoEntity to read the VIP flag.
    if (userInfo.isVip()) {
      ToastUtils.show("您已经是VIP");
      return;
    }
    // The progress dialog opens before the ad, and each of the three callbacks closes it.
    mDialogUtils.showProgress(activity, true);
    ADManager.getInstance().showRewardAd(activity, new ADCallBack() {
      @Override
      public void onAdDismiss() {
        mDialogUtils.dismissProgress();
      }

      @Override
      public void onReward() {
        BurialPointUtil.downloadJlspAdEvent("show");
        mDialogUtils.dismissProgress();
        // The activity passed in is cast to BaseActivity, which resetVip needs for its progress
        // bar and transformer.
        resetVip((BaseActivity) activity);
      }

      @Override
      public void onError() {
        BurialPointUtil.downloadJlspAdEvent("fail");
        mDialogUtils.dismissProgress();
      }
    });
  }

  /**
   * 重置会员到期时间
   */
  public static void resetVip(BaseActivity baseActivity) {
    // Shows a progress bar tied to the activity during the request; on success the returned Long
    // is ignored and the user info is refreshed.
    RetrofitManager.getInstance()
        .create(HttpService.class)
        .resetVip()
        .compose(ProgressTransformer.applyProgressBar(baseActivity))
        .compose(new HttpTransformer<Long>(baseActivity))
        .subscribe(new HttpObserver<Long>() {
          @Override
          public void onSuccess(Root<Long> root) {
            UserManager.get().refreshUserInfo();
          }
        });
  }

  /**
   * 重置会员到期时间2
   */
  public static void resetVip2() {
    // Same request without an activity or progress bar; it subscribes on the io scheduler and has
    // no observeOn, so onSuccess runs off the main thread.
    RetrofitManager.getInstance()
        .create(HttpService.class)
        .resetVip()
        .subscribeOn(Schedulers.io())
        .subscribe(new HttpObserver<Long>() {
          @Override
          public void onSuccess(Root<Long> root) {
            UserManager.get().refreshUserInfo();
          }
        });
  }
}
