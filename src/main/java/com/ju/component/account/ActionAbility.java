/*
 * Carries out account actions by handing each request to shared singletons: SignonProviderHelper
 * for sign-on work, AccountInfoManager for short URLs, SSO and account switching, and the dialog
 * helpers for bind dialogs. The class keeps no state of its own. Its own logic is limited to
 * routing on class and numeric type codes and to one step in getThirdAccountInfo, which saves a
 * changed third-party mobile number before it passes the reply on.
 */
package com.ju.component.account;

import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.AccountChangeEntity;
import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.log.ALog;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.login.tools.AccountAgreeUtils;
import com.ju.component.account.ui.login.tools.AccountDialogManager;
import com.ju.component.account.ui.login.tools.AccountHistoryHelp;
import com.ju.component.account.utils.SDKUtils;

import java.util.Map;

public class ActionAbility implements IAction {

    private static final String TAG = "ActionAbility";

    @Override
    public <T> void asyncActionInfo(Map<String, String> map, Class<T> cls, int updateType, ICallback callBack) {
        // A null class only logs and returns, and the callback is never invoked. A null map or
        // callback is still passed on.
        if (cls == null) {
            ALog.i("params is error");
            return;
        }
        // The generic type is dropped here, and routing uses only class identity.
        asyncAction(map, cls, updateType, callBack);
    }

    // updateType 1: kick out other device, 2: report exception
    private void asyncAction(Map<String, String> map, Class cls, int updateType, ICallback callback) {
        // Routing needs both values to match: only BaseJsonReply with updateType 1 or 2 does any
        // work. Every other pair only logs and never calls the callback.
        if(cls == BaseJsonReply.class && updateType == 1) {
            SignonProviderHelper.getInstance().kickOutOtherDevice(callback);
        } else if(cls == BaseJsonReply.class && updateType == 2) {
            // The report path never calls the callback, and a null map does nothing at all.
            if (null != map) {
                String eventType = map.get("eventType");
                String eventPos = map.get("eventPos");
                // Only eventType and eventPos are required. The exception message may be absent,
                // in which case it is passed on as null.
                String exceptionString = map.get("exceptionMessage");
                if (TextUtils.isEmpty(eventType) ||TextUtils.isEmpty(eventPos)) {
                    ALog.i("eventType or eventPos error");
                    return;
                }
                AccountReportManager.getInstance().reportException(eventType, eventPos, exceptionString);
            }
        } else {
            ALog.i("unused class");
        }
    }

    @Override
    public void longUrlToShortUrl(Map<String, String> map, ICallback<ShortUrlInfo> callback) {
        // This default path is used unless the map has a non-empty apiKey entry.
        String url = "/qrConvert/s/genShortUrl";
        if (null != map ) {
            String apiKey = map.get("apiKey");
            if (!TextUtils.isEmpty(apiKey)) {
                url = apiKey;
            }
            // The apiKey entry is removed from the caller's map even when it is empty, so it is
            // never among the entries handed to getShortUrl.
            map.remove("apiKey");
        }
        // A null map is passed through unchanged, together with the default path.
        AccountInfoManager.getInstance().getShortUrl(map, url, callback);
    }

    @Override
    public void longUrlToShortUrl(Map<String, String> map, String url, ICallback<String> callback) {
        // This overload does no apiKey handling, and the given url is used exactly as passed.
        AccountInfoManager.getInstance().getShortUrlString(map,url,callback);
    }

    @Override
    public void logout(ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().logout(callback);
    }

    @Override
    public void sendMobileAuthCode(String mobile, ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().sendMobileAuthCode(mobile,callback);
    }

    @Override
    public void checkMobileAuthCode(String mobile, String code, ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().checkMobileAuthCode(mobile, code,callback);
    }

    @Override
    public void sendLogoutBroadcast() {
        SignonProviderHelper.getInstance().sendLogoutBroadcast();
    }

    @Override
    public void getAccountHistoryInfo(String customerId, int pageNo, String beginTime, String endTime, String isUpdateLogin, ICallback<HistoryResponse> callback) {
        SignonProviderHelper.getInstance().requestAccountHistoryData(customerId, pageNo, beginTime, endTime, isUpdateLogin, callback);
    }

    @Override
    public void resetThirdBindInfo(String from) {
        SignonProviderHelper.getInstance().resetThirdBindInfo(from);
    }

    // dialogType 1: agree dialog, 2: guide dialog
    @Override
    public void notifyBindDialog(int dialogType, int status) {
        // A dialogType other than 1 or 2 is ignored. The handler that is chosen also receives
        // dialogType itself.
        if (dialogType == 1) {
            AccountAgreeUtils.notifyBindDialog(dialogType, status);
        } else if (dialogType == 2) {
            AccountDialogManager.getInstance().notifyBindDialog(dialogType, status);
        }
    }

    @Override
    public void getThirdAccountInfo(int type, final ICallback<ThirdBindInfoReply> callback, final String from, String openId) {
        // This runs before the bind request is sent, and nothing it returns is used here.
        AccountHistoryHelp.getBindDelayTime();
        SignonProviderHelper.getInstance().getThirdBindInfo(type, new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply thirdBindInfoReply) {
                // The local mobile number is reconciled only when from is "10007" and the reply is
                // non-null.
                if ("10007".equals(from) && null != thirdBindInfoReply) {
                    String phoneNum = SDKUtils.getThirdMobile(thirdBindInfoReply);
                    String savePhone = AccountInfoManager.getInstance().getThirdMobile();
                    // An empty number never overwrites the saved one. For example, if the saved
                    // number is A and the reply has B, then B is stored, bindInfoChange fires and
                    // a report is sent. If the reply also has A, nothing happens.
                    if (!TextUtils.isEmpty(phoneNum) && !phoneNum.equals(savePhone)) {
                        AccountInfoManager.getInstance().setThirdMobilePhone(phoneNum);
                        AccountInfoManager.getInstance().bindInfoChange("10007");
                        AccountReportManager.getInstance().reportException("080",
                                "065",
                                "phone is diff, thirdPhone is " + phoneNum + "localPhone is " + savePhone);
                    }
                }
                // The caller always gets the unchanged reply, even after the local update. A null
                // callback is allowed.
                if (null != callback) {
                    callback.onSuccess(thirdBindInfoReply);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failure leaves local state alone, and its code and message are passed through
                // unchanged.
                if (null != callback) {
                    callback.onFailure(code, errorMsg);
                }
            }
        }, from, openId);
    }

    @Override
    public void getSSO() {
        AccountInfoManager.getInstance().getSSO();
    }

    @Override
    public void accountChange(AccountChangeEntity accountChangeEntity, ICallback<Boolean> callback) {
        AccountInfoManager.getInstance().accountChangeByHistory(accountChangeEntity, callback);
    }

    @Override
    public void showVipAccountDialog() {
        AccountHistoryHelp.chargeNeedShowAccountChangeDialog();
    }
}
