/*
 * Wraps the KuGou karaoke extension and SDK to read the cached KuGou user, decide whether an
 * account bind is needed, and report bind results. Most reads go through getUserInfo, which asks
 * FactoryManager for the extension on each call and accepts only a logged-in user with an id.
 * isKgBind and rebindKgSdk run asynchronous bind or prepare steps and deliver their boolean result
 * on the main thread. isBindSuccess reads the result that the login page returns.
 */
package com.ju.component.common.shortvideo.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.play.Constants;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;

import java.util.Map;

/**
 * 酷狗帐号管理
 */
public class KuGouAccountUtil {

  private static final String TAG = "KuGouAccountUtil_Common";

  /**
   * 酷狗SDK登录状态key
   */
  private static final String KEY_KG_SDK_LOGIN_STATUS = "SDKLoginStatus";
  /**
   * 酷狗SDK登录成功
   */
  private static final String KEY_KG_SDK_LOGIN_SUCCESS = "6";

  /**
   * Hidden-state value in the SDK account JSON that makes rebindKgSdk report failure without
   * binding.
   */
  private static final String UNKNOWN_NO_CACHE = "UNKNOWN_NO_CACHE";
  private static final String INVALID_TOKEN_PREFIX = "InvalidKugouToken";

  /**
   * 拉起登录后返回的绑定结果key
   */
  private static final String ACCOUNT_BIND_RESULT_KEY = "bind_result_key";

  /**
   * Values compared against KugouUser.getLoginTyp(); only OVER is checked in this class.
   */
  interface LoginType {
    /**
     * 未知
     */
    int UNKNOWN = -1;

    /**
     * 未登录酷狗帐号
     */
    int ANONYMOUS = 0;
    /**
     * 已登录酷狗帐号
     */
    int OVER = 1;
    /**
     * 隐藏帐号
     */
    int HIDDEN = 2;
  }


  /**
   * 判断酷狗是否登录
   */
  public static void isKgBind(IKgBindState callback) {
    // When the extension is available the full rebind path runs; otherwise only the SDK is
    // prepared. Either way the callback gets isKgLogin() 300 ms later on the main thread, so it
    // reports the cached user after the step, not the step's own success flag.
    IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
    Handler handler = new Handler(Looper.getMainLooper());
    boolean isKgExt = ext instanceof IKtvExt;
    LogUtil.i(TAG, "isKgBind isKgExt:", isKgExt);
    if (isKgExt) {
      //酷狗扩展可用，先走bind流程
      rebindKgSdk(success -> {
        LogUtil.i(TAG, "rebindKgSkd end");
        handler.postDelayed(() -> callback.bindState(isKgLogin()), 300);
      });
    } else {
      //酷狗扩展不可用，先prepare SDK
      SDKManager.prepareSDK(Constants.getKuGouLicense(), new IOPCallback() {
        @Override
        public void onFinished(String key, boolean success, Map<String, String> extras) {
          LogUtil.i(TAG, "prepareSDK end");
          handler.postDelayed(() -> callback.bindState(isKgLogin()), 300);
        }
      });
    }
  }


  public static IKtvExt.KugouUser getUserInfo() {
    IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
    if (ext instanceof IKtvExt) {
      // Returns null unless the extension exists and its synchronous user has a non-empty id and
      // isLogin set; every caller here treats null as not logged in.
      IKtvExt.KugouUser kugouUser = ((IKtvExt) ext).getKugouUserInfoSync();
      if (kugouUser != null && !TextUtils.isEmpty(kugouUser.getUserId()) && kugouUser.isLogin) {
        return kugouUser;
      }
    }
    return null;
  }

  /**
   * 缓存在sdk里面的帐号是否为帐号登录
   */
  public static boolean isKgSdkOverAccount() {
    IKtvExt.KugouUser kugouUser = getUserInfo();
    // Example: a cached user with login type 2 (HIDDEN) returns false; only type 1 (OVER) counts.
    return kugouUser != null && kugouUser.isLogin && kugouUser.getLoginTyp() == LoginType.OVER;
  }

  /**
   * 获取酷狗SDK缓存的极合客自定义id
   */
  public static String getKgSdkCacheJhkCustomId() {
    IKtvExt.KugouUser kugouUser = getUserInfo();
    // Gives an empty string when no valid user is cached, so the same-account check in rebindKgSdk
    // cannot pass.
    String id = kugouUser != null ? kugouUser.getCustomId() : "";
    LogUtil.i(TAG, "getKgSdkCacheJhkCustomId -- ", id);
    return id;
  }

  public static boolean isKgLogin() {
    IKtvExt.KugouUser kugouUser = getUserInfo();
    boolean isLogin = kugouUser != null && kugouUser.isLogin;
    LogUtil.i(TAG, "isKgLogin", isLogin);
    return isLogin;
  }

  public static void allowKgAccountReBind() {
    LogUtil.i(TAG, "allowKgAccountReBind");
    // Does nothing when the extension is unavailable; the SDK's boolean answer is only logged.
    IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
    if (ext instanceof IKtvExt) {
      boolean result = ((IKtvExt) ext).allowBindAccount();
      LogUtil.i(TAG, "allowKgAccountReBind:", result);
    }
  }

  /**
   * 把单曲的歌曲信息添加到酷狗SDK的最近歌曲列表
   */
  public static void putSongRecent4Mv(TileShowBean tileShowBean) {
    LogUtil.i(TAG, "allowKgAccountReBind");
    if (tileShowBean != null && tileShowBean.getMusicInfo() != null) {
      DataMusicInfo musicInfo = tileShowBean.getMusicInfo();
      // A song without a source id is skipped and nothing is inserted.
      if (TextUtils.isEmpty(musicInfo.srcId)) {
        return;
      }
      IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
      if (ext instanceof IKtvExt) {
        IKtvExt kgExt = (IKtvExt) ext;

        // Any exception while filling the record is caught and logged, so that song is not
        // inserted. Examples are a null show info or an empty mvInfo list at get(0).
        try {
          IKtvExt.IexRecentSong iexRecentSong = new IKtvExt.IexRecentSong();
          iexRecentSong.songId = musicInfo.srcId;
          iexRecentSong.songName = tileShowBean.getShowInfo().getTitle();
          iexRecentSong.duration = musicInfo.duration;
          iexRecentSong.isVipSong = musicInfo.isFee;
          iexRecentSong.playableCode = musicInfo.playableCode;
          iexRecentSong.mvId = musicInfo.mvInfo.get(0).srcId;
          iexRecentSong.albumId = String.valueOf(musicInfo.albumId);
          iexRecentSong.hasAccompany = musicInfo.hasAccompany;
          kgExt.insertRecentSong(iexRecentSong);
        } catch (Exception e) {
          LogUtil.e(TAG, e, "putSongRecent4Mv");
        }
      }
    }
  }

  /**
   * 判断酷狗登录状态，进而prepare或者bind帐号
   */
  public static void rebindKgSdk(IRebindKgCallback callback) {
    LogUtil.i(TAG, "rebindKgSdk");

    // customerId is the current platform account; cacheCustomerId is the one the SDK stored with
    // its cached user.
    String customerId = AccountManager.getInstance().getCustomerId();
    String cacheCustomerId = getKgSdkCacheJhkCustomId();

    /**
     * 本次极合客登录 与 上次酷狗SDK缓存的一致， 且登录成功，则不需要bind帐号
     */
    IKtvExt.KugouUser iexUserInfo = getUserInfo();
    // Binding is skipped only when all of these hold: a logged-in cached user, a non-empty current
    // customer id equal to the cached one, and a non-empty user id and token. Even then, success
    // is posted to the main thread rather than called directly.
    if (iexUserInfo != null && iexUserInfo.isLogin
        && !TextUtils.isEmpty(customerId)
        && TextUtils.equals(customerId, cacheCustomerId)
        && !TextUtils.isEmpty(iexUserInfo.getUserId())
        && !TextUtils.isEmpty(iexUserInfo.getToken())) {
      LogUtil.i(TAG, "rebindKgSdk same account no rebind");
      new Handler(Looper.getMainLooper()).post(() -> {
        if (callback != null) {
          callback.bindEnd(true);
        }
      });
      return;
    }

    boolean bindAccountResult = false;

    // Without the extension, the code goes straight to rebindPrepareSDK.
    IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
    if (ext instanceof IKtvExt) {
      IKtvExt kgExt = (IKtvExt) ext;
      String accountInfo = kgExt.getAccountInfo();
      LogUtil.i(TAG, "rebindKgSdk accountInfo -- ", accountInfo);
      boolean hiddenAccountException = false;
      try {
        // A parse exception and a hidden state of UNKNOWN_NO_CACHE are both treated as failure; a
        // null bean goes on to the bind step.
        KuGouAccountInfo bean = JsonUtil1.fromJson(accountInfo, KuGouAccountInfo.class);
        if (bean != null && TextUtils.equals(bean.getHiddenState(), UNKNOWN_NO_CACHE)) {
          LogUtil.e(TAG, "rebindKgSdk UNKNOWN_NO_CACHE");
          hiddenAccountException = true;
        }
      } catch (Exception e) {
        LogUtil.e(TAG, "rebindKgSdk -- ", e);
        hiddenAccountException = true;
      }

      /**
       * 隐藏帐号没有缓存或帐号信息解析失败时，不再bind，直接回调失败
       */
      if (hiddenAccountException) {
        new Handler(Looper.getMainLooper()).post(() -> {
          if (callback != null) {
            LogUtil.e(TAG, "rebindKgSdk hiddenAccountException return false");
            callback.bindEnd(false);
          }
        });
        return;
      }

      // Called before rebindPrepareSDK; the returned flag is only logged.
      bindAccountResult = ((IKtvExt) ext).allowBindAccount();
      LogUtil.i(TAG, "rebindKgSdk bindAccountResult:", bindAccountResult);
    }

    rebindPrepareSDK(callback);
  }

  private static void rebindPrepareSDK(IRebindKgCallback callback) {
    SDKManager.prepareSDK(Constants.getKuGouLicense(), new IOPCallback() {

      @Override
      public void onFinished(String key, boolean result, Map<String, String> extras) {
        // The result is delivered on the main thread; with a null callback nothing is reported.
        new Handler(Looper.getMainLooper()).post(() -> {
          if (callback != null) {
            // Success needs both the prepare flag and SDKLoginStatus equal to "6" in extras.
            // Example: result true with status "3", or with null extras, still reports false.
            boolean success = false;
            /**
             * prepare调用成功，extras参数结果也是成功时，bind帐号才成功
             */
            if (result && extras != null && extras.containsKey(KEY_KG_SDK_LOGIN_STATUS) && TextUtils
                .equals(extras.get(KEY_KG_SDK_LOGIN_STATUS), KEY_KG_SDK_LOGIN_SUCCESS)) {
              success = true;
            }
            callback.bindEnd(success);
            LogUtil.i(TAG, "rebindKgSdk onFinished result: ", result, "success: ", success,
                "extras: ", extras);
          }
        });
      }
    });
  }

  /**
   * 酷狗SDK bind结果回调
   */
  public interface IRebindKgCallback {

    /**
     * @param success true is bind success
     */
    void bindEnd(boolean success);
  }

  /**
   * 酷狗登录状态返回
   */
  public interface IKgBindState {

    /**
     * 绑定结果回调
     */
    void bindState(boolean isBind);
  }

  /**
   * Reads bind_result_key from the login page's result intent; a null intent or a missing extra
   * gives false.
   */
  public static boolean isBindSuccess(Intent data) {
    if (data == null) {
      return false;
    }
    boolean bindResult = data.getBooleanExtra(ACCOUNT_BIND_RESULT_KEY, false);
    LogUtil.i(TAG, "isBindSuccess result:", bindResult);
    return bindResult;
  }
}
