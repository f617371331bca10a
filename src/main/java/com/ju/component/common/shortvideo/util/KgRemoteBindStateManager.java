/*
 * Works out whether the signed-in account is bound to the third-party platform and reports the
 * result through ThirdAccountInfoCallback. checkKgUserState builds a JSON parameter and calls
 * IAction.getThirdAccountInfo. A non-null reply ends the check as an over bind, either valid or
 * flagged tokenInvalid. A null reply, or the failure code NO_KUGOU_OVER_BINDINFO, falls back to
 * getHiddenAccount, which reads a hidden account from the IKtvExt extension. If that yields
 * nothing, it calls KuGouAccountUtil.rebindKgSdk under a 10 second timeout. Every result passes
 * through statusCallback, which posts it to the main looper.
 */
package com.ju.component.common.shortvideo.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.play.Constants;
import com.ju.video.plugin.FactoryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远端酷狗绑定状态检查
 * <p>
 * 1 调用 getThirdAccountInfo 查询明绑信息，token 有效则为明绑
 * <p>
 * 2 没有明绑信息时检查暗绑 (accountState == 1)
 * <p>
 * 3 暗绑仍为空时从 rebindKgSdk bindEnd 获取
 * <p>
 * 4 callback 给调用方
 */
public class KgRemoteBindStateManager {

    private static final String TAG = "KgRemoteBindStateManager_Common";

    /**
     * Passed as the platform argument of getThirdAccountInfo together with the JSON account
     * parameter.
     */
    public static final String KUGOU_PLATFORM_ID = "2012";
    /**
     * Failure code that sends the check on to the hidden-account path instead of reporting a
     * failure to the caller.
     */
    private static final int NO_KUGOU_OVER_BINDINFO = 201019;
    /**
     * A token starting with this prefix counts as invalid even though it is non-empty.
     */
    private static final String INVALID_TOKEN_PREFIX = "InvalidKugouToken";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile KgRemoteBindStateManager instance;
    /**
     * Created on first use by getKtvExt and reused for every later hidden-account lookup.
     */
    private IExt mKtvExt;
    /**
     * Bound to the main looper, so statusCallback always delivers results on the main thread.
     */
    private final Handler mHandler;

    private KgRemoteBindStateManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static KgRemoteBindStateManager getInstance() {
        if (instance == null) {
            synchronized (KgRemoteBindStateManager.class) {
                if (instance == null) {
                    instance = new KgRemoteBindStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检测明绑还是暗绑
     *
     * @param autoBind       true 时以类型 1 查询，否则以类型 2 查询
     * @param callback       检测结果回调<br/>
     *                       statusCallback：是否已经绑定<br/>
     *                       kgThirdBindInfoReply：绑定信息<br/>
     *                       errorCode：错误码<br/>
     *                       resultCode：错误信息
     */
    public void checkKgUserState(boolean autoBind, ThirdAccountInfoCallback callback) {
        // Maps true to query type 1 and false to query type 2.
        checkKgUserState(autoBind ? 1 : 2, callback);
    }


    /**
     * 检测明绑还是暗绑
     *
     * @param state      传给 getThirdAccountInfo 的查询类型
     * @param callback   检测结果回调<br/>
     *                   statusCallback：是否已经绑定<br/>
     *                   kgThirdBindInfoReply：绑定信息<br/>
     *                   errorCode：错误码<br/>
     *                   resultCode：错误信息
     */
    private void checkKgUserState(int state, ThirdAccountInfoCallback callback) {
        String accountParam = getAccountParam();
        // An empty parameter ends the check at once with isBound false and errorCode -1, and the
        // account API is never called.
        if (TextUtils.isEmpty(accountParam)) {
            LogUtil.e(TAG, "checkKgUserState is null or empty");
            statusCallback(callback, false, null, -1, "callbackParams is null or empty");
            return;
        }
        request2AccountApi(callback, accountParam, state);
    }

    private IExt getKtvExt() {
        if (mKtvExt == null) {
            mKtvExt = FactoryManager.createExt(Constants.getKuGouLicense());
        }
        return mKtvExt;
    }

    private void request2AccountApi(ThirdAccountInfoCallback callback, String accountParam, int state) {
        // Without an IAction the check cannot start, so the caller gets isBound false and
        // errorCode -1.
        IAction iAction = AccountManager.getInstance().getIAction();
        if (iAction == null) {
            LogUtil.e(TAG, "iAction is null");
            statusCallback(callback, false, null, -1, "iAction is null");
            return;
        }
        // The reply comes back asynchronously; onSuccess decides the over-bind result and
        // onFailure delegates to checkKgUserStateOnFailure.
        iAction.getThirdAccountInfo(state, new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply bindInfoReply) {
                LogUtil.i(TAG, "onSuccess:", bindInfoReply);
                if (bindInfoReply != null) {
                    // Valid only when all three checks pass: resultCode 0 with token "abc" gives
                    // true, while an empty token or one starting with INVALID_TOKEN_PREFIX gives
                    // false.
                    boolean b = bindInfoReply.getResultCode() == 0
                            && !TextUtils.isEmpty(bindInfoReply.thirdAccessToken)
                            && !bindInfoReply.thirdAccessToken.startsWith(INVALID_TOKEN_PREFIX);
                    // The copy is marked OVER_ACCOUNT with resultCode 0 whatever the reply's own
                    // resultCode was, so callers tell valid from invalid only by isBound and
                    // tokenInvalid.
                    KgThirdBindInfoReply kgThirdBindInfoReply = new KgThirdBindInfoReply();
                    kgThirdBindInfoReply.thirdUserId = bindInfoReply.thirdUserId;
                    kgThirdBindInfoReply.thirdAccessToken = bindInfoReply.thirdAccessToken;
                    kgThirdBindInfoReply.thirdNickName = bindInfoReply.thirdNickName;
                    kgThirdBindInfoReply.thirdUserProfile = bindInfoReply.thirdUserProfile;
                    kgThirdBindInfoReply.accountState = KgThirdBindInfoReply.OVER_ACCOUNT;
                    kgThirdBindInfoReply.expireIn = bindInfoReply.expireIn;
                    kgThirdBindInfoReply.resultCode = 0;
                    // An invalid over bind still hands back the filled reply with tokenInvalid
                    // true, so isOverTokenInvalid returns true, and it does not try the
                    // hidden-account path.
                    if (b) {
                        LogUtil.i(TAG, "checkKgUserState kgThirdBindInfoReply 有效的明绑id和token: ", kgThirdBindInfoReply);
                        kgThirdBindInfoReply.tokenInvalid = false;
                        statusCallback(callback, true, kgThirdBindInfoReply, -1, "success");
                    } else {
                        LogUtil.i(TAG, "checkKgUserState kgThirdBindInfoReply 无效的明绑id和token: ", kgThirdBindInfoReply);
                        kgThirdBindInfoReply.tokenInvalid = true;
                        statusCallback(callback, false, kgThirdBindInfoReply, -1, "success");
                    }
                } else {
                    // Only a null reply falls through to the hidden-account lookup.
                    getHiddenAccount(callback);
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                checkKgUserStateOnFailure(callback, resultCode, errMsg);
            }
        }, KUGOU_PLATFORM_ID, accountParam);
    }

    /**
     * 获取暗账号信息
     *
     * @param callback 检测结果回调<br/>
     *                 statusCallback：是否已经绑定<br/>
     *                 kgThirdBindInfoReply：绑定信息<br/>
     *                 errorCode：错误码<br/>
     *                 resultCode：错误信息
     */
    public void getHiddenAccount(ThirdAccountInfoCallback callback) {
        // Stays null unless the extension returns JSON carrying both a user id and a token, which
        // sends getHiddenAccount1 to the rebind path.
        KgThirdBindInfoReply bindInfoReply = null;
        // When the extension is not an IKtvExt, the local lookup is skipped and the check goes
        // straight to rebind.
        if (getKtvExt() instanceof IKtvExt) {
            String bindAccountResult = ((IKtvExt) getKtvExt())
                    .getHiddenAccount();
            LogUtil.i(TAG, "checkKgUserState getHiddenAccount bindAccountResult isEmpty:", TextUtils.isEmpty(bindAccountResult), "isKuGouLogin: ", KuGouAccountUtil.isKgLogin());

            // bindAccountResult:
            //      {
            //          "thirdUserId": "123",
            //          "thirdAccessToken": "abc",
            //          "expireIn": 123
            //      }
            try {
                // A parse exception is caught and logged, leaving bindInfoReply null.
                KgThirdBindInfoReply result = JsonUtil.parse(bindAccountResult, KgThirdBindInfoReply.class);
                // Both fields must be non-empty: the sample above with id "123" and token "abc"
                // qualifies, while a reply missing either one goes to rebind.
                if (result != null && !TextUtils.isEmpty(result.thirdUserId) && !TextUtils.isEmpty(result.thirdAccessToken)) {
                    bindInfoReply = result;
                    bindInfoReply.accountState = KgThirdBindInfoReply.HIDDEN_ACCOUNT;
                    LogUtil.i(TAG, "checkKgUserState getHiddenAccount 暗绑的id和token: ", bindInfoReply);
                } else {
                    bindInfoReply = null;
                    LogUtil.i(TAG, "checkKgUserState getHiddenAccount reset");
                }
            } catch (Exception e) {
                LogUtil.i(TAG, e, "checkKgUserState getHiddenAccount exception");
            }
        } else {
            LogUtil.e(TAG, "checkKgUserState getHiddenAccount getKtvExt not instanceof IKtvExt");
        }
        getHiddenAccount1(bindInfoReply, callback);
    }

    /**
     * A non-null reply is reported as bound right away; a null one starts rebindKgSdk under a
     * timeout.
     */
    private void getHiddenAccount1(KgThirdBindInfoReply bindInfoReply, ThirdAccountInfoCallback callback) {
        if (bindInfoReply == null) {
            LogUtil.i(TAG, "checkKgUserState exception 暗账号仍为空");
            // 10秒超时
            Boolean[] flag = {false};
            // The timer starts before the rebind request, so a rebind that never calls back still
            // ends in a single failure report.
            Handler handler = handleTimeout(callback, flag);
            // 缺少本地酷狗账号信息，重新登陆酷狗账号进行绑定
            KuGouAccountUtil.rebindKgSdk(isSuccess -> {
                // Once the timeout has reported, a late rebind result is dropped so the caller
                // hears only one outcome.
                if (flag[0]) {
                    LogUtil.e(TAG, "checkKgUserState exception already handleTimeout");
                    return;
                }
                // The handler belongs to this call alone, so clearing all of its messages cancels
                // only this call's pending timeout.
                handler.removeCallbacksAndMessages(null);
                if (isSuccess) {
                    // A successful rebind still fails the check if no user info is available
                    // afterwards.
                    IKtvExt.KugouUser kugouUser = KuGouAccountUtil.getUserInfo();
                    if (kugouUser != null) {
                        KgThirdBindInfoReply kgThirdBindInfoReply = new KgThirdBindInfoReply();
                        kgThirdBindInfoReply.accountState = KgThirdBindInfoReply.HIDDEN_ACCOUNT;
                        kgThirdBindInfoReply.thirdUserId = kugouUser.getUserId();
                        kgThirdBindInfoReply.thirdAccessToken = kugouUser.getToken();
                        kgThirdBindInfoReply.resultCode = 0;
                        kgThirdBindInfoReply.expireIn = kugouUser.getExpireIn();
                        LogUtil.i(TAG, "checkKgUserState getHiddenAccount rebindKgSdk 暗绑的id和token: ", kgThirdBindInfoReply);
                        statusCallback(callback, true, kgThirdBindInfoReply, -1, "rebindKgSdk bindEnd success");
                    } else {
                        LogUtil.i(TAG, "checkKgUserState getHiddenAccount rebindKgSdk kugouUser == null");
                        statusCallback(callback, false, null, -1, "kugouUser == null");
                    }
                } else {
                    LogUtil.i(TAG, "checkKgUserState exception 暗账号仍为空 rebindKgSdk fail");
                    statusCallback(callback, false, null, -1, "rebindKgSdk fail");
                }
            });
        } else {
            LogUtil.i(TAG, "checkKgUserState getHiddenAccount1 暗绑的id和token: ", bindInfoReply);
            statusCallback(callback, true, bindInfoReply,
                    -1, "bindInfoReply success");
        }
    }

    private Handler handleTimeout(ThirdAccountInfoCallback callback, Boolean[] flag) {
        // A fresh handler for each call keeps one call's removeCallbacksAndMessages(null) from
        // cancelling another call's timer.
        Handler handler = new Handler(Looper.getMainLooper());
        // Fires after 10000 ms unless the rebind lambda removed it first.
        handler.postDelayed(() -> {
            if (flag[0]) {
                return;
            }
            LogUtil.i(TAG, "checkKgUserState handleTimeout timeout 10 秒");
            statusCallback(callback, false, null, -1, "checkKgUserState handleTimeout");
            flag[0] = true;
        }, 10000);
        return handler;
    }

    /**
     * 获取第三方账号信息接口失败
     */
    private void checkKgUserStateOnFailure(ThirdAccountInfoCallback callback, int code, String errMsg) {
        // For example, code 500 with errMsg "x" gives "code=500 errMsg:x".
        String resultMsg = "code=" + code + " errMsg:" + errMsg;
        LogUtil.i(TAG, "checkKgUserStateOnFailure resultCode:", resultMsg, " onFailure:", errMsg);
        // 如果是没有【酷狗】渠道绑定信息的情况，则去暗绑
        if (code == NO_KUGOU_OVER_BINDINFO) {
            // Missing over-bind info is not treated as an error; the hidden-account path decides
            // the result instead.
            getHiddenAccount(callback);
        } else {
            LogUtil.i(TAG, "checkKgUserStateOnFailure errorCode != NO_KUGOU_OVER_BINDINFO");
            // This is the only path that reports the server's own code as errorCode; the other
            // failure paths report -1.
            statusCallback(callback, false, null, code, resultMsg);
        }
    }

    /**
     * getThirdAccountInfo 接口入参
     * "callbackParams": {
     * "deviceId": "243",
     * "checkSameCustomer": 0,
     * "flag": "validate_kugou_token"
     * }
     */
    private String getAccountParam() {
        LogUtil.i(TAG, "getAccountParam");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceAbility.INFO.getDeviceId(JuApplication.sContext));
            jsonObject.put("checkSameCustomer", 0);
            jsonObject.put("flag", "validate_kugou_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only printed, and the keys added before it are still returned.
        return jsonObject.toString();
    }

    //-------------------------------------------------------------------------------------自定义协议-------------------------------------------------------------------------------------//

    public interface ThirdAccountInfoCallback {
        /**
         * @param isBound            是否已经绑定
         * @param kgThirdBindInfoReply 绑定信息
         * @param errorCode          错误码
         * @param resultCode             错误信息
         */
        void statusCallback(boolean isBound, KgThirdBindInfoReply kgThirdBindInfoReply, int errorCode, String resultCode);
    }

    /**
     * A null callback drops the result silently. Posting means even results found synchronously,
     * such as a missing IAction, reach the caller only after the current main-thread task ends.
     */
    private void statusCallback(ThirdAccountInfoCallback callback, boolean isBound, KgThirdBindInfoReply kgThirdBindInfoReply, int errorCode, String resultCode) {
        if (callback != null) {
            mHandler.post(() -> callback.statusCallback(isBound, kgThirdBindInfoReply, errorCode, resultCode));
        }
    }
}
