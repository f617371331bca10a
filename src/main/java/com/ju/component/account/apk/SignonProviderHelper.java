/*
 * Wraps the account service's network calls in one shared helper. Each public method checks or
 * loads a Context, prepares its own reusable request bean with onCreate, fills a parameter object,
 * and calls request2. Parameters often carry AES-encrypted phone numbers or passwords, the device
 * serial, the router MAC and a JSON device descriptor. Most replies are posted to the main thread:
 * a null reply becomes failure 100027, a transport error becomes 1001, and a non-zero resultCode
 * forwards the server error. Successful logins persist ids and the refresh token and then
 * broadcast; logouts clear them and broadcast.
 */
package com.ju.component.account.apk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.entity.CheckPswReply;
import com.ju.component.account.apk.entity.ProtocolReply;
import com.ju.component.account.apk.entity.UserProtInfo;
import com.ju.component.account.apk.entity.UserProtResponse;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.apk.utils.AESUtil;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.entity.LoginInfoEntity;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.entity.ThirdLoginResult;
import com.ju.component.account.env.EnvHelper;
import com.ju.component.account.log.ALog;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netbean.AccountDetailInfoBean;
import com.ju.component.account.netbean.AccountHistoryBean;
import com.ju.component.account.netbean.AccountUpdateUserRegProtBean;
import com.ju.component.account.netbean.AccountUserRegProtBean;
import com.ju.component.account.netbean.ChangePwdByCodeBean;
import com.ju.component.account.netbean.ChangePwdByOldPwdBean;
import com.ju.component.account.netbean.CheckAccountDelBean;
import com.ju.component.account.netbean.CheckMobileAuthCodeBean;
import com.ju.component.account.netbean.CheckPswBean;
import com.ju.component.account.netbean.DeleteAccountBean;
import com.ju.component.account.netbean.GetAuthCodeBean;
import com.ju.component.account.netbean.GetDelReasonBean;
import com.ju.component.account.netbean.GetShortUrlBean;
import com.ju.component.account.netbean.GetSignInfoBean;
import com.ju.component.account.netbean.HistoryDelBean;
import com.ju.component.account.netbean.KickOutOtherDeviceBean;
import com.ju.component.account.netbean.LogOutBean;
import com.ju.component.account.netbean.LoginSignInBean;
import com.ju.component.account.netbean.MousSignInBean;
import com.ju.component.account.netbean.NewGetThirdBindInfoBean;
import com.ju.component.account.netbean.RefreshTokenBean;
import com.ju.component.account.netbean.SaveDelReasonBean;
import com.ju.component.account.netbean.SignFlagByTokenBean;
import com.ju.component.account.netbean.SignInBySubBean;
import com.ju.component.account.netbean.SsoGetBean;
import com.ju.component.account.netbean.ThirdLoginOrRegistAndBindBean;
import com.ju.component.account.netbean.ThirdTokenLoginBean;
import com.ju.component.account.netbean.UpdateMobileByAuthCodeBean;
import com.ju.component.account.netbean.UserRegProtBean;
import com.ju.component.account.netbean.ValidateMobileBean;
import com.ju.component.account.netbean.WithDrawUserRegPortBean;
import com.ju.component.account.netparam.AccountDetailInfoParam;
import com.ju.component.account.netparam.AccountHistoryParam;
import com.ju.component.account.netparam.AccountNullParam;
import com.ju.component.account.netparam.AnonyMousSignInParam;
import com.ju.component.account.netparam.BaseAccountParam;
import com.ju.component.account.netparam.ChangePwdByCodeParam;
import com.ju.component.account.netparam.ChangePwdByOldPwdParam;
import com.ju.component.account.netparam.CheckMobileAuthCodeParam;
import com.ju.component.account.netparam.CheckPswParam;
import com.ju.component.account.netparam.CommonBaseParam;
import com.ju.component.account.netparam.DeleteAccountParam;
import com.ju.component.account.netparam.GetAuthCodeParam;
import com.ju.component.account.netparam.GetSignInfoParam;
import com.ju.component.account.netparam.HistoryDelParam;
import com.ju.component.account.netparam.KickOutOtherDeviceParam;
import com.ju.component.account.netparam.LogOutParam;
import com.ju.component.account.netparam.LoginSignInParam;
import com.ju.component.account.netparam.ModifyMobileParam;
import com.ju.component.account.netparam.NewGetThirdBindInfoParam;
import com.ju.component.account.netparam.RefreshTokenParam;
import com.ju.component.account.netparam.SaveDelReasonParam;
import com.ju.component.account.netparam.SignFlagByTokenParam;
import com.ju.component.account.netparam.SignInBySubParam;
import com.ju.component.account.netparam.SsoGetParam;
import com.ju.component.account.netparam.ThirdLoginOrRegistAndBindParam;
import com.ju.component.account.netparam.ThirdTokenLoginParam;
import com.ju.component.account.netparam.UpdateUserRegProtParam;
import com.ju.component.account.netparam.UserRegProtParam;
import com.ju.component.account.netparam.ValidateMobileParam;
import com.ju.component.account.netparam.WithDrawUserRegParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.component.account.netresponse.AccountDeleteReason;
import com.ju.component.account.netresponse.AccountDetailInfo;
import com.ju.component.account.netresponse.CheckForDelResult;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.component.account.netresponse.SignonInfoReply;
import com.ju.component.account.netresponse.SsoGetReply;
import com.ju.component.account.netresponse.ValidateMobileResponse;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.SDKUtils;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide single instance obtained through getInstance; every public method reads
 * the shared mContext and the shared request beans, and two in-memory caches (third-party bind
 * replies and the last login-history reply) live on this instance.
 */
public class SignonProviderHelper {

    private static final String TAG = "SignonProviderHelper";

    /**
     * Created eagerly when the class is loaded, before any Context exists; the Context is attached
     * later by getInstance, not by the constructor.
     */
    private static SignonProviderHelper signonProviderHelper = new SignonProviderHelper();
    /**
     * Stays null until EnvHelper can supply a Context. Methods that call isContextValid return
     * without touching their callback while it is null; methods that skip that check pass the null
     * straight to onCreate and to LocalInfoUtils.
     */
    private Context mContext;

    /**
     * Each endpoint has exactly one bean instance, created with the helper and reused on every
     * call. The owning method calls onCreate(mContext) again before each request2, so two
     * overlapping calls of the same method go through the same bean object.
     */
    private GetAuthCodeBean mGetAuthCodeBean = new GetAuthCodeBean();
    private ChangePwdByOldPwdBean mChangePwdByOldPwdBean = new ChangePwdByOldPwdBean();
    private ChangePwdByCodeBean mChangePwdByCodeBean = new ChangePwdByCodeBean();
    private CheckMobileAuthCodeBean mCheckMobileAuthCodeBean = new CheckMobileAuthCodeBean();
    private NewGetThirdBindInfoBean mNewGetThirdBindInfoBean = new NewGetThirdBindInfoBean();
    private GetSignInfoBean mGetSignInfoBean = new GetSignInfoBean();
    private UpdateMobileByAuthCodeBean mUpdateMobilePhoneBean = new UpdateMobileByAuthCodeBean();

    private KickOutOtherDeviceBean mKickOutOtherDeviceBean = new KickOutOtherDeviceBean();
    private LogOutBean mLogOutBean = new LogOutBean();
    private LoginSignInBean mSignInBean = new LoginSignInBean();
    private SignInBySubBean mSignInBySubBean = new SignInBySubBean();
    private SignFlagByTokenBean mSignFlagByTokenBean = new SignFlagByTokenBean();
    private RefreshTokenBean mRefreshTokenBean = new RefreshTokenBean();
    private ThirdLoginOrRegistAndBindBean mThirdLoginBindBean = new ThirdLoginOrRegistAndBindBean();
    private ThirdTokenLoginBean mThirdTokenLoginBean = new ThirdTokenLoginBean();
    private AccountHistoryBean mHistoryBean = new AccountHistoryBean();
    private HistoryDelBean mHistoryDelBean = new HistoryDelBean();
    private UserRegProtBean mUserRegProtBean = new UserRegProtBean();
    private AccountUpdateUserRegProtBean mUpdateUserProtBean = new AccountUpdateUserRegProtBean();
    private WithDrawUserRegPortBean mWithDrawUserRegPortBean = new WithDrawUserRegPortBean();
    private AccountUserRegProtBean mAccountUserRegProtBean = new AccountUserRegProtBean();
    private ValidateMobileBean mValidateMobileBean = new ValidateMobileBean();
    private CheckPswBean mCheckPswBean = new CheckPswBean();
    private AccountDetailInfoBean mDetailInfoBean = new AccountDetailInfoBean();
    private MousSignInBean mAnonyMousSignInBean = new MousSignInBean();
    private GetShortUrlBean mGetShortUrlBean = new GetShortUrlBean();
    private SsoGetBean mSsoGetBean = new SsoGetBean();
    private GetDelReasonBean mGetDelReasonBean = new GetDelReasonBean();
    private SaveDelReasonBean mSaveDelReasonBean = new SaveDelReasonBean();
    private DeleteAccountBean mDeleteAccountBean = new DeleteAccountBean();
    private CheckAccountDelBean mCheckAccountDelBean = new CheckAccountDelBean();

    /**
     * Static and bound to the main Looper, so every posted reply below reaches the caller's
     * ICallback on the main thread. It also schedules the 500 ms delayed login and logout
     * broadcasts.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by third-party platform id. It is created lazily by whichever method touches it first,
     * filled only by a successful getThirdAccountInfo reply, and emptied by a failed reply or by
     * resetThirdBindInfo.
     */
    private Map<String, ThirdBindInfoReply> mThirdBindInfos;

    /**
     * Copies the EnvHelper Context only while the field is still null, so the first non-null
     * Context sticks for the life of the process. The same instance is returned even when no
     * Context is available yet, in which case most calls return silently.
     */
    public static SignonProviderHelper getInstance() {
        if (signonProviderHelper.mContext == null) {
            if (EnvHelper.getINSTANCE().getContext() != null) {
                signonProviderHelper.mContext = EnvHelper.getINSTANCE().getContext();
            }
        }
        return signonProviderHelper;
    }

    /**
     * The boolean result lets a caller bail out early. Callers here simply return on false, which
     * means the ICallback they were given is never invoked for that request.
     */
    private boolean isContextValid() {
        if (mContext == null) {
            ALog.i("signonProviderHelp context is null");
            return false;
        }
        return true;
    }


    /**
     * Asks whether the current account can be deleted, sending an empty parameter object. On a
     * non-zero resultCode the server's string errorCode is turned into an int only when it is all
     * digits; otherwise the generic 100027 is used.
     */
    public void checkAccountDelete(final ICallback<CheckForDelResult> callback) {
        if (!isContextValid()){
            return;
        }
        // A JuSysException from onCreate is only printed, and the request is still sent with
        // whatever state the bean already had; the same pattern repeats in every method below.
        try {
            mCheckAccountDelBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        AccountNullParam mAccountNullParam = new AccountNullParam();
        mCheckAccountDelBean.request2(mAccountNullParam, new AbsRequestBean.ICallback<CheckForDelResult>() {
            @Override
            public void onSuccess(CheckForDelResult data) {
                // The network callback's thread is not assumed; posting to mHandler moves the null
                // check, the resultCode check and the caller's callback onto the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = 100027;
                                // For example, errorCode "20301" is reported as 20301, while
                                // "E-1", an empty string or null falls back to 100027, because
                                // isDigistOnly rejects them before Integer.valueOf can see them.
                                if (isDigistOnly(data.errorCode)) {
                                    errCode = Integer.valueOf(data.errorCode).intValue();
                                }
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirms account deletion with the server-issued confirmCode. The request also carries the
     * local device serial and the JSON device descriptor from getTvPrestId. Here the reply's
     * errorCode is already an int and is forwarded unchanged on failure.
     */
    public void deleteAccount(String confirmCode, final ICallback<AccountBaseReply> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mDeleteAccountBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // A fresh parameter object is built per call, so nothing from an earlier deletion attempt
        // leaks into this one; only the bean is shared.
        DeleteAccountParam param = new DeleteAccountParam();
        param.confirmCode = confirmCode;
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.thirdParamExt = getTvPrestId();
        mDeleteAccountBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the deletion reason before the account is removed. The caller's reasonId string is
     * copied into reasonIds unchanged, with no splitting or validation here.
     */
    public void saveDeleteReason(String reasonId, final ICallback<AccountBaseReply> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mSaveDelReasonBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        SaveDelReasonParam param = new SaveDelReasonParam();
        param.reasonIds = reasonId;
        mSaveDelReasonBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * Fetches the list of selectable deletion reasons using a bare BaseAccountParam, so only
     * whatever the base parameter and bean add themselves are sent. A string errorCode is
     * converted the same way as in checkAccountDelete.
     */
    public void getDeleteReason(final ICallback<AccountDeleteReason> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mGetDelReasonBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        BaseAccountParam param = new BaseAccountParam();
        mGetDelReasonBean.request2(param, new AbsRequestBean.ICallback<AccountDeleteReason>() {
            @Override
            public void onSuccess(AccountDeleteReason data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = 100027;
                                if (isDigistOnly(data.errorCode)) {
                                    errCode = Integer.valueOf(data.errorCode).intValue();
                                }
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Exchanges an SSO token for sign-on data. The request carries the SDK device id, the local
     * serial and the token, in that constructor order.
     */
    public void poolSSO(String ssoToken, final ICallback<SsoGetReply> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mSsoGetBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String devId = SDKUtils.getDeviceId(mContext);
        String devSerial = LocalInfoUtils.getUUID(mContext);
        SsoGetParam param = new SsoGetParam(devId, devSerial, ssoToken);
        mSsoGetBean.request2(param, new AbsRequestBean.ICallback<SsoGetReply>() {
            @Override
            public void onSuccess(final SsoGetReply info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        // Unlike the other replies, no resultCode is checked here. Any non-null
                        // reply reaches onSuccess, so the caller has to inspect the result fields
                        // itself.
                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns a long URL plus extra query values into a short URL. The caller's map is modified in
     * place: MAC and channel entries are added before SDKUtils turns map and URL into the JSON
     * query parameters set on the bean.
     */
    public void getLongToShortUrl(Map<String, String> map, String url, final ICallback<ShortUrlInfo> callback) {
        if (!isContextValid()){
            return;
        }
        String mac = SDKUtils.getMacAddress(mContext);
        // When the encryption returns a non-empty string, the map gets the ciphertext plus
        // encryptedMac "1". When it returns empty, the raw MAC is sent and no encryptedMac key is
        // added, so the server can tell the two forms apart.
        String str = EncryptionManager.getEncryption().fc(mac);
        if (!TextUtils.isEmpty(str)) {
            map.put("encryptedMac", "1");
            map.put("mac", str);
        } else {
            map.put("mac", mac);
        }
        ALog.d("getLongToShortUrl  sThirdPartyChannel is ", AccountUtils.sThirdPartyChannel);
        map.put("thirdPartyChannel", AccountUtils.sThirdPartyChannel);
        String qrParams = SDKUtils.getQrJsonParams(mContext, map, url);
        try {
            mGetShortUrlBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        AccountNullParam nullParam = new AccountNullParam();
        // The real payload travels through setParamMap; the AccountNullParam passed to request2
        // only satisfies the bean's signature.
        mGetShortUrlBean.setParamMap(url, qrParams);
        mGetShortUrlBean.request2(nullParam, new AbsRequestBean.ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(final ShortUrlInfo info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            // A reply whose data field is empty still counts as a failure
                            // (100027), even though the request itself succeeded; only a non-empty
                            // short URL is passed to onSuccess.
                            if (!TextUtils.isEmpty(info.data)) {
                                callback.onSuccess(info);
                            } else {
                                callback.onFailure(100027, "data is error");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the full account profile. Each call gets a new parameter with the current time in
     * seconds and a random UUID, so no two requests carry the same pair.
     */
    public void getAccountDetailInfo(final ICallback<AccountDetailInfo> callback) {
        if (!isContextValid()) {
            return;
        }
        try {
            mDetailInfoBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        AccountDetailInfoParam param = new AccountDetailInfoParam(SystemTimeBean.Helper.currentTimeSeconds(), UUID.randomUUID().toString());
        mDetailInfoBean.request2(param, new AbsRequestBean.ICallback<AccountDetailInfo>() {
            @Override
            public void onSuccess(AccountDetailInfo data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });


    }


    /**
     * Requests an anonymous sign-in token for this device using the fixed APP_KEY. Success needs
     * both resultCode 0 and a non-empty token; a reply with resultCode 0 but an empty token is
     * passed to onFailure with the reply's own errorCode.
     */
    public void getAnoyToken(final ICallback<NewSignInResp> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mAnonyMousSignInBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        AnonyMousSignInParam param = new AnonyMousSignInParam();
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.appKey = AccountUtils.APP_KEY;
        mAnonyMousSignInBean.request2(param, new AbsRequestBean.ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(NewSignInResp data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0 && !TextUtils.isEmpty(data.token)) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });


    }

    /**
     * Asks the server to sign out other devices on this account, identified by the local device
     * serial. The caller only receives true on success and no reply body.
     */
    public void kickOutOtherDevice(final ICallback<Boolean> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mKickOutOtherDeviceBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String devSerial = LocalInfoUtils.getUUID(mContext);
        KickOutOtherDeviceParam param = new KickOutOtherDeviceParam(devSerial);
        mKickOutOtherDeviceBean.request2(param, new AbsRequestBean.ICallback<BaseJsonReply>() {
            @Override
            public void onSuccess(final BaseJsonReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            // BaseJsonReply exposes its result through getters; errorCode is a
                            // string here and is converted with the same digits-only rule used
                            // elsewhere.
                            if (data.getResultCode() == 0) {
                                callback.onSuccess(true);
                            } else {
                                int errCode = 100027;
                                if (isDigistOnly(data.errorCode)) {
                                    errCode = Integer.valueOf(data.errorCode).intValue();
                                }
                                callback.onFailure(errCode, data.getErrorDesc());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the JSON device descriptor attached as thirdParamExt to many requests. For example,
     * with encryption available it yields thirdDevId, appVersionCode, encryptedMac "1" and mac
     * holding the ciphertext. Without encryption it carries the plain mac and no encryptedMac key.
     */
    private String getTvPrestId() {
        String thirdParamExt = "";
        try {
            JSONObject json = new JSONObject();
            json.put("thirdDevId", AccountUtils.TV_PRESENTATION_ID);
            json.put("appVersionCode",SDKUtils.getAppVersionCode(mContext));
            String mac = SDKUtils.getMacAddress(mContext);
            String str = EncryptionManager.getEncryption().fc(mac);
            if (!TextUtils.isEmpty(str)) {
                json.put("encryptedMac", "1");
                json.put("mac", str);
            } else {
                json.put("mac", mac);
            }
            // Only a fully built object is serialised. If any put throws JSONException, the method
            // returns the empty string it started with, and callers send that empty string as
            // thirdParamExt.
            thirdParamExt = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return thirdParamExt;
    }

    /**
     * Signs the device out on the server. Local login data is cleared only when the server accepts
     * the logout or returns error code 100027; a transport failure leaves local state untouched.
     */
    public void logout(final ICallback<Boolean> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mLogOutBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogOutParam param = new LogOutParam();
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.thirdParamExt = getTvPrestId();
        mLogOutBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(final AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            // Error code 100027 counts as success here. For example, resultCode 5
                            // with errorCode 100027 gives onSuccess(true) and a logout broadcast.
                            // resultCode 5 with errorCode 300 gives onFailure(300) and no
                            // broadcast.
                            if (data.resultCode != 0 && 100027 != data.errorCode) {
                                callback.onFailure(data.errorCode, data.errorDesc);
                            } else {
                                callback.onSuccess(true);
                            }

                        }
                        // Runs after the callback and independently of it, so local login info is
                        // cleared and the logout intent sent even when the caller passed a null
                        // callback.
                        if (data.resultCode == 0 || 100027 == data.errorCode) {
                            sendLogoutBroadcast();
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });


            }
        });
    }

    /**
     * Signs in with a third-party platform token. The caller's map keys are thirdPlatformId,
     * thirdUserId, thirdAccessToken, appKey, callbackParams (sent as extParam) and autoRegist.
     * Missing keys become null fields. A null map returns without calling back.
     */
    public void thirdTokenLogin(HashMap<String, String> paramMap, final ICallback<SignonInfo> callback) {
        if (!isContextValid()){
            return;
        }
        if (paramMap == null) {
            return;
        }
        try {
            mThirdTokenLoginBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ThirdTokenLoginParam param = new ThirdTokenLoginParam();
        param.thirdPlatformId = paramMap.get("thirdPlatformId");
        param.thirdUserId = paramMap.get("thirdUserId");
        param.thirdAccessToken = paramMap.get("thirdAccessToken");
        param.appKey = paramMap.get("appKey");
        param.extParam = paramMap.get("callbackParams");
        param.autoRegist = paramMap.get("autoRegist");
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.extDevId = SDKUtils.getRouterMacAddress(mContext);
        param.thirdParamExt = getTvPrestId();
        param.policyType = AccountUtils.sPoliceType;
        mThirdTokenLoginBean.request2(param, new AbsRequestBean.ICallback<ThirdLoginResult>() {
            @Override
            public void onSuccess(final ThirdLoginResult data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        // Checked before the callback and even when the callback is null. Error
                        // string 201610 on a failed reply is reported and triggers
                        // sendLogoutBroadcast, which wipes stored login info before the caller
                        // hears of the failure.
                        if (data.getResultCode() != 0 && "201610".equals(data.getErrorCode())) {
                            AccountReportManager.getInstance().reportException("080", "048", "thirdTokenLogin errorcode is 201610, so logout");
                            sendLogoutBroadcast();
                        }
                        if (callback != null) {
                            if (data.getResultCode() == 0) {
                                LoginInfoEntity info = data.getLoginInfo();
                                SignonInfo signonInfo = null;
                                // A successful reply without loginInfo still calls onSuccess, but
                                // with a null SignonInfo; nothing is persisted or broadcast in
                                // that case.
                                if (info != null) {
                                    signonInfo = getSignonInfo(0, info.getCustomerId(),
                                            info.getSubscriberId(),
                                            info.getTokenExpireTime(), info.getRefreshTokenExpiredTime(), info.getToken(), info.getRefreshToken());
                                    // Persists refresh token and ids, then schedules the
                                    // new-customer broadcast; the password argument is empty
                                    // because no password was entered.
                                    notifyLoginStatus(signonInfo, null, "");
                                }
                                callback.onSuccess(signonInfo);
                            } else {
                                int errCode = 100027;
                                if (isDigistOnly(data.getErrorCode())) {
                                    errCode = Integer.valueOf(data.getErrorCode()).intValue();
                                }
                                callback.onFailure(errCode, data.getErrorDesc());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Changes the password using the old one. Both passwords are encrypted with AESUtil.encrypt256
     * before they are placed in the parameter, so the plain values are never stored on the param
     * object.
     */
    public void resetPassword(String oldpsw, String newpsw, final ICallback<Boolean> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mChangePwdByOldPwdBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ChangePwdByOldPwdParam param = new ChangePwdByOldPwdParam();
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        String oldPsw = AESUtil.encrypt256(oldpsw);
        String newPsw = AESUtil.encrypt256(newpsw);
        param.oldPwd = oldPsw;
        param.newPwd = newPsw;
        mChangePwdByOldPwdBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (response.resultCode == 0) {
                                callback.onSuccess(true);
                            } else {
                                int errCode = response.errorCode;
                                String errDesc = response.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * Replaces the account's mobile number after SMS verification. The map must hold the number
     * under the lowercase key "mobilephone" and the code under "authCode". The number is encrypted
     * for the request, while the plain value is kept for the local update.
     */
    public void modifyPhoneNumber(HashMap<String, String> paramMap, final ICallback<Boolean> callback) {
        if (!isContextValid()){
            return;
        }
        if (paramMap == null) {
            return;
        }
        try {
            mUpdateMobilePhoneBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ModifyMobileParam param = new ModifyMobileParam();
        final String mobilePhone = paramMap.get("mobilephone");
        param.mobilePhone = AESUtil.encrypt256(mobilePhone);
        param.authCode = paramMap.get("authCode");
        mUpdateMobilePhoneBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        // The local account record gets the plain number, with 1 as its second
                        // argument, only after a successful reply. This happens before and
                        // regardless of the callback, so local state matches the server even when
                        // nobody listens.
                        if (data.resultCode == 0) {
                            AccountInfoManager.getInstance().setMobilePhone(mobilePhone, 1);
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(true);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * True only for a non-empty all-digit string. For example "123" gives true, "" and null give
     * false, and "-5" gives false because the minus sign is not a digit; callers then use 100027
     * instead.
     */
    private boolean isDigistOnly(String str) {
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    /**
     * Sets a new password using an SMS code instead of the old password. Only the new password is
     * encrypted; the auth code is sent as given.
     */
    public void resetPswByPhoneCode(String authCode, String newPsw, final ICallback<Boolean> callback) {
        if (!isContextValid()){
            return;
        }
        try {
            mChangePwdByCodeBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ChangePwdByCodeParam param = new ChangePwdByCodeParam();
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.authCode = authCode;
        param.newPwd = AESUtil.encrypt256(newPsw);
        mChangePwdByCodeBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(true);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests an SMS verification code for the encrypted phone number. There is no isContextValid
     * check here, so mContext is passed to onCreate as it stands.
     */
    public void sendMobileAuthCode(String phone, final ICallback<Boolean> callback) {
        try {
            mGetAuthCodeBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        GetAuthCodeParam authCodeParam = new GetAuthCodeParam();
        authCodeParam.mobilePhone = AESUtil.encrypt256(phone);
        mGetAuthCodeBean.request2(authCodeParam, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply reply) {
                // Same outcome mapping as the other methods, written with a lambda: a null reply
                // gives 100027, resultCode 0 gives true, and anything else forwards the server's
                // int errorCode.
                mHandler.post(() -> {
                    if (reply != null) {
                        if (callback != null) {
                            if (reply.resultCode == 0) {
                                callback.onSuccess(true);
                            } else {
                                callback.onFailure(reply.errorCode, reply.errorDesc);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(100027, "content is null");
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(1001, e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Verifies an SMS code against the encrypted phone number. As with sendMobileAuthCode, the
     * context is not checked before onCreate.
     */
    public void checkMobileAuthCode(String mobilePhone, String authCode, final ICallback<Boolean> callback) {
        LogUtil.i(TAG, "checkMobileAuthCode");
        try {
            mCheckMobileAuthCodeBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        CheckMobileAuthCodeParam mobileAuthCodeParam = new CheckMobileAuthCodeParam();
        mobileAuthCodeParam.mobilePhone = AESUtil.encrypt256(mobilePhone);
        mobileAuthCodeParam.authCode = authCode;
        mCheckMobileAuthCodeBean.request2(mobileAuthCodeParam, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply reply) {
                mHandler.post(() -> {
                    if (reply == null) {
                        if (callback != null) {
                            callback.onFailure(100027, "content is null");
                        }
                        return;
                    }
                    if (callback != null) {
                        if (reply.resultCode == 0) {
                            callback.onSuccess(true);
                        } else {
                            callback.onFailure(reply.errorCode, reply.errorDesc);
                        }
                    }

                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(1001, e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Exposes the same device serial that every request above sends as devSerial.
     */
    public String getUUID() {
        return LocalInfoUtils.getUUID(mContext);
    }

    /**
     * With an empty or null thirdId every cached bind reply is dropped; otherwise only that
     * platform's entry is removed. When the map does not exist yet it is just created empty, since
     * there is nothing to remove.
     */
    public void resetThirdBindInfo(String thirdId) {
        if (mThirdBindInfos == null) {
            mThirdBindInfos = new HashMap<>();
        } else {
            if (TextUtils.isEmpty(thirdId)) {
                mThirdBindInfos.clear();
            } else {
                mThirdBindInfos.remove(thirdId);
            }
        }
    }

    /**
     * Returns the showUserId from the cached bind reply of the platform id currently held in
     * AccountUtils.sPlayPlatformId. It returns "" when there is no such entry, no specificInfo, or
     * an empty value, so callers never receive null.
     */
    public String getShowUserId() {
        String showName = "";
        if (mThirdBindInfos == null) {
            mThirdBindInfos = new HashMap<>();
        }
        ThirdBindInfoReply reply = mThirdBindInfos.get(AccountUtils.sPlayPlatformId);
        if (reply != null && reply.specificInfo != null) {
            showName = reply.specificInfo.showUserId;
            if (TextUtils.isEmpty(showName)) {
                showName = "";
            }
        }
        return showName;
    }

    /**
     * refreshSta picks the source. 3 returns the cached reply as is, possibly null. 2, or no cache
     * entry at all, always fetches. 1 fetches only when the stored refresh time is older than
     * AccountUtils.sBindInfoRefreshTime. Any other value only logs, and the callback is never
     * invoked.
     */
    public void getThirdBindInfo(int refreshSta, final ICallback<ThirdBindInfoReply> callback, final String thirdId, final String thirdToken) {
        if (mThirdBindInfos == null) {
            mThirdBindInfos = new HashMap<>();
        }
        ThirdBindInfoReply replay = mThirdBindInfos.get(thirdId);
        if (refreshSta == 3) {
            // Posted even though no network call is made, so cached and fetched results both reach
            // the caller asynchronously on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(replay);
                    }
                }
            });
        } else if (refreshSta == 2 || replay == null) {
            // Reached for mode 2, and for modes 1 and 3 when nothing is cached; for mode 3 that
            // case is taken earlier, so the caller then gets a null success instead.
            getThirdAccountInfo(callback, thirdId, thirdToken);
        } else {
            if (refreshSta == 1) {
                long currentTime = SystemTimeBean.Helper.currentTimeMillis();
                String saveTime = (String) CacheManager.get("bindInfoRefreshTime", "");
                long tmpTime = 0;
                // An empty or non-numeric stored time leaves tmpTime at 0, so the age equals the
                // whole current time and a fetch is almost certain.
                if (!TextUtils.isEmpty(saveTime) && TextUtils.isDigitsOnly(saveTime)) {
                    tmpTime = Long.valueOf(saveTime).longValue();
                }
                long refreshTime = currentTime - tmpTime;
                // Worked example: saved time 1,000,000 ms, now 1,600,000 ms, so the age is 600,000
                // ms; a fetch happens only if that exceeds sBindInfoRefreshTime, otherwise the
                // cached reply is returned.
                if (refreshTime > AccountUtils.sBindInfoRefreshTime) {
                    getThirdAccountInfo(callback, thirdId, thirdToken);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(replay);
                            }
                        }
                    });

                }
            } else {
                // Unknown refresh modes end here with only a log line; callers relying on a
                // callback for these values will wait forever.
                ALog.i("getThirdBindInfo refreshType is error");
            }
        }
    }

    /**
     * Fetches bind info for one third-party platform, sending the MAC in the same
     * encrypted-or-plain form as getLongToShortUrl plus thirdToken as extParam. It can be called
     * directly, bypassing the cache checks in getThirdBindInfo, and still refreshes the cache.
     */
    public void getThirdAccountInfo(final ICallback<ThirdBindInfoReply> callback, final String thirdId, final String thirdToken) {
        try {
            mNewGetThirdBindInfoBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        NewGetThirdBindInfoParam param = new NewGetThirdBindInfoParam();
        String mac = SDKUtils.getMacAddress(mContext);
        String str = EncryptionManager.getEncryption().fc(mac);
        if (!TextUtils.isEmpty(str)) {
            param.encryptedMac = "1";
            param.mac = str;
        } else {
            param.mac = mac;
        }
        param.thirdPlatformId = thirdId;
        param.extParam = thirdToken;
        mNewGetThirdBindInfoBean.request2(param, new AbsRequestBean.ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(final ThirdBindInfoReply data) {
                mHandler.post(() -> {
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailure(100027, "content is null");
                        }
                        return;
                    }
                    // Recreated here because this method may run before any other method has
                    // initialised the map.
                    if (mThirdBindInfos == null) {
                        mThirdBindInfos = new HashMap<>();
                    }
                    // The cache and timestamp updates sit inside the callback check, so a call
                    // made with a null callback leaves the cache and refresh time as they were.
                    if (callback != null) {
                        if (data.getResultCode() == 0) {
                            mThirdBindInfos.put(thirdId, data);
                            // A single timestamp under bindInfoRefreshTime is shared by all
                            // platform ids, so refreshing one platform also resets the age check
                            // for every other platform in mode 1.
                            CacheManager.put("bindInfoRefreshTime", SystemTimeBean.Helper.currentTimeMillis());
                            callback.onSuccess(data);
                        } else {
                            // A failed reply evicts the stale entry, so a later mode-1 or mode-3
                            // call cannot return data the server just refused.
                            mThirdBindInfos.remove(thirdId);
                            int errCode = 100027;
                            if (isDigistOnly(data.getErrorCode())) {
                                errCode = Integer.valueOf(data.getErrorCode()).intValue();
                            }
                            callback.onFailure(errCode, data.getErrorDesc());
                        }
                    }

                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(1001, e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Convenience form for plain sign-outs; accountChange is false so receivers can tell it apart
     * from an account switch.
     */
    public void sendLogoutBroadcast() {
        sendLogoutBroadcast(false);
    }

    /**
     * Stored refresh token, customer id and subscriber id are blanked immediately, while the
     * intent goes out 500 ms later. A receiver that reads stored login info on the broadcast
     * therefore already sees it empty. Nothing at all happens without a Context.
     */
    public void sendLogoutBroadcast(boolean accountChange) {
        if (mContext != null) {
            ALog.i("sendLogoutBroadcast update login info");
            LocalInfoUtils.updateLoginInfo(mContext, "", "", "");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ALog.i("send logout broadcast");
                    // Rechecked inside the delayed task because the broadcast runs later on the
                    // main thread and needs the Context for the package name and sendBroadcast.
                    if (mContext != null) {
                        Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.LOGOUT");
                        intent.putExtra("accountChange", accountChange);
                        intent.putExtra("originPackage", mContext.getPackageName());
                        // Unless AccountUtils marks the shared account system, the intent is
                        // restricted to this app's own package; otherwise any registered receiver
                        // can get it, and originPackage tells them which app sent it.
                        if (!AccountUtils.sIsHisenseAccountSystem) {
                            intent.setPackage(mContext.getPackageName());
                        }
                        mContext.sendBroadcast(intent);
                    }
                }
            },500L);
        }
    }

    /**
     * Marks a sign-in for a token that belongs to another device. The token travels through
     * setOtherDeviceId on the bean rather than in the parameter, while devSerial comes from the
     * caller instead of LocalInfoUtils.
     */
    public void signFlagByToken(String token, String devSerial, final ICallback<Boolean> callback) {
        try {
            mSignFlagByTokenBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        SignFlagByTokenParam param = new SignFlagByTokenParam();
        param.devSerial = devSerial;
        mSignFlagByTokenBean.setOtherDeviceId(token);
        param.extDevId = SDKUtils.getRouterMacAddress(mContext);
        param.policyType = AccountUtils.sPoliceType;
        mSignFlagByTokenBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(true);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }


    /**
     * Defaults to broadcasting the new-customer intent after a successful sign-in.
     */
    public void autoLogin(HashMap<String, String> paramMap, final ICallback<SignonInfo> callback) {
        autoLogin(paramMap, callback, true);
    }

    /**
     * Signs in again by subscriber, reading subscriberId, platformId, customerCode and an optional
     * loginTime from the map. A null map or missing Context returns without calling back. With
     * isSendBroadcast false, login info is still persisted but no intent is sent.
     */
    public void autoLogin(HashMap<String, String> paramMap, final ICallback<SignonInfo> callback, boolean isSendBroadcast) {
        if (!isContextValid()){
            return;
        }
        if (paramMap == null) {
            return;
        }
        try {
            mSignInBySubBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        SignInBySubParam param = new SignInBySubParam();
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.subscriberId = paramMap.get("subscriberId");
        param.platformId = paramMap.get("platformId");
        param.customerCode = paramMap.get("customerCode");
        param.policyType = AccountUtils.sPoliceType;
        String loginTime = paramMap.get("loginTime");
        // loginTime is only set when present, so an empty value leaves the parameter's own default
        // instead of sending an empty string.
        if (!TextUtils.isEmpty(loginTime)) {
            param.loginTime = loginTime;
        }
        param.extDevId = SDKUtils.getRouterMacAddress(mContext);
        param.appKey = AccountUtils.APP_KEY;
        param.thirdParamExt = getTvPrestId();
        // Auto-login always reports the fixed statistics scene "6", whereas loginSignon takes the
        // scene from the caller's map.
        param.statisticsScene = "6";
        mSignInBySubBean.request2(param, new AbsRequestBean.ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(final NewSignInResp info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (info.resultCode == 0) {
                                // The SignonInfo is assembled from the reply before
                                // notifyLoginStatus, so persisted data and the broadcast carry
                                // exactly the values the caller receives.
                                SignonInfo signonInfo = getSignonInfo(info.resultCode,
                                        info.customerId,
                                        info.subscriberId,
                                        info.tokenExpiredTime, info.refreshTokenExpiredTime, info.token, info.refreshToken);
                                notifyLoginStatus(signonInfo, null, "", isSendBroadcast);
                                callback.onSuccess(signonInfo);
                            } else {
                                int errCode = info.errorCode;
                                String errDesc = info.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Defaults to broadcasting on success, matching autoLogin.
     */
    public void loginSignon(HashMap<String, String> paramMap, final ICallback<SignonInfo> callback) {
        loginSignon(paramMap, callback, true);
    }

    /**
     * Signs in with a name and password or SMS code. The name comes from "loginName", or from
     * "mobilephone" when that key is absent, and both name and password are encrypted. A
     * successful reply is persisted and optionally broadcast.
     */
    public void loginSignon(HashMap<String, String> paramMap, final ICallback<SignonInfo> callback, boolean isSendBroadcast) {
        if (!isContextValid()){
            return;
        }
        if (paramMap == null) {
            return;
        }
        try {
            mSignInBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LoginSignInParam param = new LoginSignInParam();
        String loginName = "";
        // loginName wins when both keys exist. With neither key the empty string is encrypted and
        // sent, leaving the server to reject the request.
        if (paramMap.containsKey("loginName")) {
            loginName = paramMap.get("loginName");
        } else if (paramMap.containsKey("mobilephone")) {
            loginName = paramMap.get("mobilephone");
        }
        param.loginName = AESUtil.encrypt256(loginName);
        param.authCode = paramMap.get("authCode");
        String password = paramMap.get("password");
        param.password = AESUtil.encrypt256(password);
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.extDevId = SDKUtils.getRouterMacAddress(mContext);
        param.appKey = paramMap.get("appKey");
        // The QR flag and antiBlack value are fixed for every password or code sign-in; they are
        // not taken from the map.
        param.qrCodeFlag = 1;
        param.thirdParamExt = getTvPrestId();
        param.policyType = AccountUtils.sPoliceType;
        param.antiBlack = "1";
        param.statisticsScene = paramMap.get("statisticsScene");
        mSignInBean.request2(param, new AbsRequestBean.ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(final NewSignInResp data) {
                // Only the result code is logged; the reply carries tokens.
                ALog.i("signon info resultCode = ", data == null ? null : data.resultCode);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                SignonInfo signonInfo = getSignonInfo(data.resultCode,
                                        data.customerId,
                                        data.subscriberId,
                                        data.tokenExpiredTime, data.refreshTokenExpiredTime, data.token, data.refreshToken);
                                // The plain password from the map is handed on with the login
                                // info; notifyLoginStatus shown below persists only the refresh
                                // token and ids.
                                notifyLoginStatus(signonInfo, null, password, isSendBroadcast);
                                callback.onSuccess(signonInfo);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                // login limited: report the limit details as a successful result
                                if (errCode == 202067) {
                                    // Example: a reply with errorCode 202067 and antiDesc title
                                    // "T", content "C" and ruleId "R" reaches onSuccess as a
                                    // SignonInfo with isLimit true and those three limit fields,
                                    // and with no token.
                                    NewSignInResp.AntiDescInfo antiDesc = data.antiDesc;
                                    if (antiDesc != null) {
                                        SignonInfo info = new SignonInfo();
                                        info.limitTitle = antiDesc.title;
                                        info.limitContent = antiDesc.content;
                                        info.limitRuleId = antiDesc.ruleId;
                                        info.isLimit = true;
                                        callback.onSuccess(info);
                                    }
                                } else {
                                    callback.onFailure(errCode, errDesc);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Defaults to broadcasting on a successful refresh.
     */
    public void loginRefreshToken(HashMap<String, String> paramMap, final ICallback<SignonInfoReply> callback) {
        loginRefreshToken(paramMap, callback, true);
    }

    /**
     * Exchanges the map's refreshToken for new tokens. There is no isContextValid check, only a
     * null-map check. On success the caller receives the raw SignonInfoReply, while a SignonInfo
     * built from it is what gets persisted and broadcast.
     */
    public void loginRefreshToken(HashMap<String, String> paramMap, final ICallback<SignonInfoReply> callback, boolean isSendBroadcat) {
        if (paramMap == null) {
            return;
        }
        try {
            mRefreshTokenBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        RefreshTokenParam param = new RefreshTokenParam();
        param.refreshToken = paramMap.get("refreshToken");
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.extDevId = SDKUtils.getRouterMacAddress(mContext);
        param.appKey = paramMap.get("appKey");
        param.thirdParamExt = getTvPrestId();
        mRefreshTokenBean.request2(param, new AbsRequestBean.ICallback<SignonInfoReply>() {
            @Override
            public void onSuccess(final SignonInfoReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.getResultCode() == 0) {
                                SignonInfo signonInfo = getSignonInfo(data.getResultCode(),
                                        data.getCustomerId(),
                                        data.getSubscriberId(),
                                        data.getTokenExpiredTime(), data.getRefreshTokenExpiredTime(), data.getToken(), data.getRefreshToken());
                                notifyLoginStatus(signonInfo, null, "", isSendBroadcat);
                                callback.onSuccess(data);
                            } else {
                                String errorCode = data.getErrorCode();
                                // For error string 202046 the stored refresh token is blanked and
                                // a logout broadcast is sent before onFailure. The token is
                                // therefore not retried on the next start.
                                if ("202046".equals(errorCode)) {
                                    LocalInfoUtils.updateRefreshToken(mContext, "");
                                    sendLogoutBroadcast();
                                }
                                int errCode = 100027;
                                if (isDigistOnly(errorCode)) {
                                    errCode = Integer.valueOf(errorCode).intValue();
                                }
                                String errDesc = data.getErrorDesc();
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the sign-on state already held by the server for this device serial and appKey.
     * Success needs resultCode 0 and a non-empty token, and then the same persist and broadcast
     * path as a normal login runs.
     */
    public void loginSSOInfo(HashMap<String, String> paramMap, final ICallback<SignonInfo> callback) {
        if (paramMap == null) {
            return;
        }
        try {
            mGetSignInfoBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        GetSignInfoParam param = new GetSignInfoParam();
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.appKey = paramMap.get("appKey");
        mGetSignInfoBean.request2(param, new AbsRequestBean.ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(final NewSignInResp resp) {
                mHandler.post(() -> {
                    if (resp == null) {
                        if (callback != null) {
                            callback.onFailure(100027, "content is null");
                        }
                        return;
                    }
                    if (callback != null) {
                        if (resp.resultCode == 0 && !TextUtils.isEmpty(resp.token)) {
                            SignonInfo signonInfo = getSignonInfo(resp.resultCode,
                                    resp.customerId,
                                    resp.subscriberId,
                                    resp.tokenExpiredTime,
                                    resp.refreshTokenExpiredTime, resp.token, resp.refreshToken);
                            notifyLoginStatus(signonInfo, null, "");
                            callback.onSuccess(signonInfo);
                        } else {
                            // A reply with resultCode 0 but no token also lands here, carrying
                            // whatever errorCode the reply holds.
                            callback.onFailure(resp.errorCode, resp.errorDesc);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(1001, e.getMessage());
                    }
                });
            }
        });

    }

    /**
     * Logs in with a third-party identity, registering and binding a local account when needed.
     * Map keys differ from thirdTokenLogin: the user id is under "userId", the token under
     * "thirdToken" and extra data under "snsInfoEx".
     */
    public void thirdLoginOrRegistAndBind(HashMap<String, String> paramMap, final ICallback<NewSignInResp> callback) {
        if (!isContextValid()){
            return;
        }
        if (paramMap == null) {
            return;
        }
        try {
            mThirdLoginBindBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ThirdLoginOrRegistAndBindParam param = new ThirdLoginOrRegistAndBindParam();
        String loginName = "";
        if (paramMap.containsKey("loginName")) {
            loginName = paramMap.get("loginName");
        } else if (paramMap.containsKey("mobilephone")) {
            loginName = paramMap.get("mobilephone");
        }
        // Name and password are encrypted only when present, so a pure third-party login leaves
        // those fields unset instead of sending the ciphertext of an empty string.
        if (!TextUtils.isEmpty(loginName)) {
            param.loginName = AESUtil.encrypt256(loginName);
        }
        String password = paramMap.get("password");
        if (!TextUtils.isEmpty(password)) {
            param.password = AESUtil.encrypt256(password);
        }
        param.authCode = paramMap.get("authCode");
        param.thirdPlatformId = paramMap.get("thirdPlatformId");
        param.thirdUserId = paramMap.get("userId");
        param.thirdAccessToken = paramMap.get("thirdToken");
        param.appKey = paramMap.get("appKey");
        param.extParam = paramMap.get("snsInfoEx");
        param.devSerial = LocalInfoUtils.getUUID(mContext);
        param.extDevId = SDKUtils.getRouterMacAddress(mContext);
        param.thirdParamExt = getTvPrestId();
        param.policyType = AccountUtils.sPoliceType;
        mThirdLoginBindBean.request2(param, new AbsRequestBean.ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(final NewSignInResp data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                SignonInfo signonInfo = getSignonInfo(data.resultCode,
                                        data.customerId,
                                        data.subscriberId,
                                        data.tokenExpiredTime, data.refreshTokenExpiredTime, data.token, data.refreshToken);
                                notifyLoginStatus(signonInfo, null, "");
                                // The persisted and broadcast data come from a SignonInfo, but the
                                // caller receives the raw NewSignInResp with every server field.
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Last successful login-history reply; while set, requestAccountHistoryData answers from it
     * without any network call. It is cleared by resetHistoryResponse, including after a
     * successful deleteLoginHistory.
     */
    private HistoryResponse mHistoryResponse;

    public void resetHistoryResponse() {
        ALog.i("resetHistoryResponse");
        mHistoryResponse = null;
    }

    /**
     * Filters the cached or fresh reply for this query and wraps the result in a new
     * HistoryResponse whose resultCode is always 0. The filtered list is copied, so callers never
     * hold the cached list itself.
     */
    private void buildHistoryCallback(HistoryResponse response, String customerId, int type, String resourceId, String resourceType, String productCode, ICallback<HistoryResponse> callback) {
        List<HistoryInfo> infos = buildAccountHistoryInfo(response, type, resourceId, resourceType, productCode, customerId);
        HistoryResponse historyResponse = new HistoryResponse();
        historyResponse.resultCode = 0;
        ALog.d("infos is ", infos);
        // When filtering finds nothing, loginList is left at its default and the caller still gets
        // onSuccess, so an empty match is not reported as an error.
        if (infos != null && infos.size() > 0) {
            List<HistoryInfo> list = new ArrayList<>();
            list.addAll(infos);
            historyResponse.loginList = list;
        }
        if (callback != null) {
            callback.onSuccess(historyResponse);
        }
    }

    /**
     * Returns filtered login history. With a cached reply the callback runs synchronously on the
     * caller's thread. Otherwise, unlike the other methods, the callback runs on whichever thread
     * request2 delivers on, because nothing is posted to mHandler.
     */
    public void requestAccountHistoryData(String customerId, int type, String resourceId, String resourceType, String productCode, final ICallback<HistoryResponse> callback) {
        ALog.i("requestAccountHistoryData");
        if (!isContextValid()){
            return;
        }
        ALog.i("requestAccountHistoryData customerId is ", customerId, " type is ", type, " resourceId is ", resourceId, " resourceType is ", resourceType, " productCode is ", productCode);
        if (mHistoryResponse != null) {
            ALog.d("has memory historyresponse is ", mHistoryResponse);
            // The cache stores the unfiltered reply, so one fetch serves later calls with a
            // different type, customerId or resource.
            buildHistoryCallback(mHistoryResponse, customerId, type, resourceId, resourceType, productCode, callback);
            return;
        }
        try {
            mHistoryBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        AccountHistoryParam param = new AccountHistoryParam(
                AccountUtils.APP_KEY, LocalInfoUtils.getUUID(mContext),
                SDKUtils.getRouterMacAddress(mContext));
        param.regionCode = AccountUtils.REGION_CODE;
        mHistoryBean.request2(param, new AbsRequestBean.ICallback<HistoryResponse>() {
            @Override
            public void onSuccess(HistoryResponse response) {
                // Only resultCode 0 replies are cached; a null reply and a server error are both
                // reported as 100027 "content is null", dropping the server's own code.
                if (response != null && response.resultCode == 0) {
                    LogUtil.i(TAG, "AccountHistoryBean request data is normal");
                    mHistoryResponse = response;
                    buildHistoryCallback(mHistoryResponse, customerId, type, resourceId, resourceType, productCode, callback);
                } else {
                    if (callback != null) {
                        callback.onFailure(100027, "content is null");
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "AccountHistoryBean request error");
                if (callback != null) {
                    callback.onFailure(1001, e.getMessage());
                }
            }
        });
    }

    /**
     * Removes one history entry identified by customer code, device serial and platform id. On
     * success the history cache is dropped so the next query refetches without the deleted entry.
     */
    public void deleteLoginHistory(final String customerCode, final String devSerial, String platformId, final ICallback<AccountBaseReply> callback) {
        try {
            mHistoryDelBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        HistoryDelParam param = new HistoryDelParam();
        param.customerCode = customerCode;
        param.devSerial = devSerial;
        param.platFormId = platformId;
        mHistoryDelBean.request2(param, new AbsRequestBean.ICallback<AccountBaseReply>() {
            @Override
            public void onSuccess(final AccountBaseReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                resetHistoryResponse();
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "deleteLoginHistory request error");
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the current terms and privacy documents. getProtoInfo condenses the reply, and a reply
     * it cannot use (no list entries and no complete default pair) is reported as 1001 "result
     * content is error".
     */
    public void getRegProtData(final ICallback<ProtocolReply> callback) {
        try {
            mUserRegProtBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String devSerial = LocalInfoUtils.getUUID(mContext);
        CommonBaseParam param = new CommonBaseParam(devSerial);
        param.policyType = AccountUtils.sPoliceType;
        mUserRegProtBean.request2(param, new AbsRequestBean.ICallback<UserProtResponse>() {
            @Override
            public void onSuccess(final UserProtResponse data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                ProtocolReply reply = getProtoInfo(data);
                                if (reply != null) {
                                    callback.onSuccess(reply);
                                } else {
                                    callback.onFailure(1001, "result content is error");
                                }
                            } else {
                                int errCode = 100027;
                                if (isDigistOnly(data.errorCode)) {
                                    errCode = Integer.valueOf(data.errorCode).intValue();
                                }
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "getRegProtData request error");
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Records the user's agreement to protocol versions given as a single string. Any null or
     * non-zero reply becomes 1001 "content is error", and a transport error becomes 1001 "request
     * is error". The server's own code and message never reach the caller.
     */
    public void updateUserProt(String protStr, final ICallback<Boolean> callback) {
        try {
            mUpdateUserProtBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String devSerial = LocalInfoUtils.getUUID(mContext);
        UpdateUserRegProtParam param = new UpdateUserRegProtParam(devSerial, protStr);
        param.policyType = AccountUtils.sPoliceType;
        mUpdateUserProtBean.request2(param, new AbsRequestBean.ICallback<BaseJsonReply>() {
            @Override
            public void onSuccess(final BaseJsonReply data) {
                LogUtil.i(TAG, "updateUserProt request data is ", data);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (data != null && data.resultCode == 0) {
                                callback.onSuccess(true);
                            } else {
                                callback.onFailure(1001, "content is error");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, e, "updateUserProt request error is ");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(1001, "request is error");
                        }
                    }
                });
            }
        });
    }

    /**
     * Withdraws the user's protocol agreement.
     * @param needBack true to send the home flag broadcast before the request (and reset it if the request fails)
     * @param callback
     */
    public void withDrawProt(final boolean needBack, final ICallback<BaseJsonReply> callback) {
        // The true flag is broadcast before the request starts, so the home screen hears of it
        // even while the request is pending; the failure paths below send false to undo it.
        if (needBack) {
            SDKUtils.sendToHomeFlagBroadcast(mContext, true);
        }
        try {
            mWithDrawUserRegPortBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String devSerial = LocalInfoUtils.getUUID(mContext);
        WithDrawUserRegParam param = new WithDrawUserRegParam(devSerial);
        param.thirdParamExt = getTvPrestId();
        param.policyType = AccountUtils.sPoliceType;
        mWithDrawUserRegPortBean.request2(param, new AbsRequestBean.ICallback<BaseJsonReply>() {
            @Override
            public void onSuccess(final BaseJsonReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before the null check so that a null reply also resets the flag.
                        // After a successful withdrawal the flag stays true.
                        if (needBack && (data == null || data.resultCode != 0)) {
                            SDKUtils.sendToHomeFlagBroadcast(mContext, false);
                        }
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = 100027;
                                if (isDigistOnly(data.errorCode)) {
                                    errCode = Integer.valueOf(data.errorCode).intValue();
                                }
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "withDrawProt request error");
                        // A transport failure resets the flag too, so every failure path of a
                        // needBack call is paired with a false broadcast.
                        if (needBack) {
                            SDKUtils.sendToHomeFlagBroadcast(mContext, false);
                        }
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks a phone number before registration or binding. The number is encrypted into targets
     * and the caller's flag is forwarded unchanged; the full ValidateMobileResponse is returned on
     * success.
     */
    public void validatePhone(String phone, String flag, final ICallback<ValidateMobileResponse> callback) {
        try {
            mValidateMobileBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ValidateMobileParam param = new ValidateMobileParam();
        param.targets = AESUtil.encrypt256(phone);
        param.flag = flag;
        mValidateMobileBean.request2(param, new AbsRequestBean.ICallback<ValidateMobileResponse>() {
            @Override
            public void onSuccess(final ValidateMobileResponse data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "validatePhone request error");
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Verifies the current password, sending only its AESUtil.encrypt256 ciphertext, and returns
     * the server's CheckPswReply on success.
     */
    public void checkPwd(String pwd, final ICallback<CheckPswReply> callback) {
        try {
            mCheckPswBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        CheckPswParam param = new CheckPswParam();
        param.pwd = AESUtil.encrypt256(pwd);
        mCheckPswBean.request2(param, new AbsRequestBean.ICallback<CheckPswReply>() {
            @Override
            public void onSuccess(final CheckPswReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0) {
                                callback.onSuccess(data);
                            } else {
                                int errCode = data.errorCode;
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "validatePhone request error");
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the protocol versions that match protId. Success needs resultCode 0 and at least one
     * list entry; a resultCode 0 reply with an empty list goes to onFailure, usually as 100027
     * since such a reply may carry no numeric errorCode.
     */
    public void getUserRegUpdateProt(String protId, final ICallback<ProtocolReply> callback) {
        try {
            mAccountUserRegProtBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String devSerial = LocalInfoUtils.getUUID(mContext);
        UserRegProtParam param = new UserRegProtParam(devSerial, protId);
        param.policyType = AccountUtils.sPoliceType;
        mAccountUserRegProtBean.request2(param, new AbsRequestBean.ICallback<UserProtResponse>() {
            @Override
            public void onSuccess(final UserProtResponse data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            if (callback != null) {
                                callback.onFailure(100027, "content is null");
                            }
                            return;
                        }
                        if (callback != null) {
                            if (data.resultCode == 0 && data.protList != null && data.protList.size() > 0) {
                                ProtocolReply reply = getProtoNeedInfo(data.protList);
                                if (reply != null) {
                                    callback.onSuccess(reply);
                                } else {
                                    callback.onFailure(1001, "result content is error");
                                }
                            } else {
                                int errCode = 100027;
                                if (isDigistOnly(data.errorCode)) {
                                    errCode = Integer.valueOf(data.errorCode).intValue();
                                }
                                String errDesc = data.errorDesc;
                                callback.onFailure(errCode, errDesc);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "getUserRegProt request error");
                        if (callback != null) {
                            callback.onFailure(1001, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Condenses protocol entries into one reply: type 1 fills the tos fields and type 2 the pp
     * fields from protUrl2, protVersion and protSha2. Other types and null entries are ignored. If
     * a type appears twice the later entry wins. Returns null only for a null or empty list.
     */
    private ProtocolReply getProtoNeedInfo(List<UserProtInfo> list) {
        if (list != null && !list.isEmpty()) {
            ProtocolReply reply = new ProtocolReply();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                UserProtInfo info = list.get(i);
                if (info != null) {
                    if (info.protType == 1) {
                        reply.tosUrl = info.protUrl2;
                        reply.tosVer = String.valueOf(info.protVersion);
                        reply.tosSha = info.protSha2;

                    } else if (info.protType == 2) {
                        reply.ppUrl = info.protUrl2;
                        reply.ppVer = String.valueOf(info.protVersion);
                        reply.ppSha = info.protSha2;
                    }
                }
            }
            return reply;
        }
        return null;
    }

    /**
     * Like getProtoNeedInfo, but it also copies the four default URL and hash fields. For example,
     * an empty list with defaultPPSha and defaultPPUrl set but no tos defaults still yields a
     * reply. An empty list with neither default pair complete yields null.
     */
    private ProtocolReply getProtoInfo(UserProtResponse response) {
        List<UserProtInfo> protList = response.protList;
        boolean isTosAvailable = true;
        boolean isPPAvailable = true;
        if (protList == null || protList.isEmpty()) {
            // The availability flags only decide the early null return; the reply itself always
            // gets all four default fields copied, complete or not.
            isPPAvailable = !TextUtils.isEmpty(response.defaultPPSha) && !TextUtils.isEmpty(response.defaultPPUrl);
            isTosAvailable = !TextUtils.isEmpty(response.defaultTosSha) && !TextUtils.isEmpty(response.defaultTosUrl);
            if (!isPPAvailable && !isTosAvailable) {
                return null;
            }
        }

        ProtocolReply reply = new ProtocolReply();
        if (protList != null && !protList.isEmpty()) {
            int size = protList.size();
            for (int i = 0; i < size; i++) {
                UserProtInfo info = protList.get(i);
                if (info != null) {
                    if (info.protType == 1) {
                        reply.tosUrl = info.protUrl2;
                        reply.tosVer = String.valueOf(info.protVersion);
                        reply.tosSha = info.protSha2;
                    } else if (info.protType == 2) {
                        reply.ppUrl = info.protUrl2;
                        reply.ppVer = String.valueOf(info.protVersion);
                        reply.ppSha = info.protSha2;
                    }
                }
            }
        }
        reply.defaultPPSha = response.defaultPPSha;
        reply.defaultPPUrl = response.defaultPPUrl;
        reply.defaultTosSha = response.defaultTosSha;
        reply.defaultTosUrl = response.defaultTosUrl;
        return reply;
    }

    private List<HistoryInfo> buildAccountHistoryInfo(HistoryResponse response, int type, String resourceId, String resourceType, String productId, String customerCode) {
        // A null or empty history gives null at once, which buildHistoryCallback treats as no
        // matches.
        List<HistoryInfo> list = response.loginList;
        if (list == null || list.size() <= 0) {
            return null;
        }
        // any other type keeps the whole history list
        List<HistoryInfo> infos = list;
        // Type 1 takes the first other account with benefits. Type 2 needs a non-empty resourceId
        // and matches benefits on that resource. Type 3 needs a customerCode other than "5989126"
        // and returns every other account. Type 5 picks one entry. A type whose condition fails
        // keeps the full list.
        if (type == 1) {
            infos = getOneVip(list, customerCode);
        } else if (type == 2 && !TextUtils.isEmpty(resourceId)) {
            infos = getResourceVip(list, resourceId, resourceType, productId, customerCode);
        } else if (type == 3 && !TextUtils.isEmpty(customerCode) && !"5989126".equals(customerCode)) {
            infos = getOtherAccountInfo(list, customerCode);
        } else if (type == 5) {
            infos = getOneVipOrNot(list);
        }
        // Filters that match nothing return empty lists, and those become null here too, so
        // callers only ever see null or a non-empty list.
        if (infos != null && infos.size() > 0) {
            return infos;
        }
        return null;
    }

    /**
     * Picks a single entry: a one-entry list returns that entry, a longer list returns the first
     * entry with a non-empty benefit list, and if none has benefits the first entry is returned
     * anyway. For example, [A no benefits, B benefits, C benefits] yields [B].
     */
    private List<HistoryInfo> getOneVipOrNot(List<HistoryInfo> list) {
        if (list != null && list.size() > 0) {
            List<HistoryInfo> infos = new ArrayList<>();
            int size = list.size();
            if (size == 1) {
                infos.add(list.get(0));
                return infos;
            }
            for (int i = 0; i < size; i++) {
                HistoryInfo info = list.get(i);
                if (info != null && info.benifitList != null && info.benifitList.size() > 0) {
                    infos.add(info);
                    return infos;
                }
            }
            infos.add(list.get(0));
            return infos;
        }
        return null;
    }

    //获取其他账号中第一个有权益的账号
    private List<HistoryInfo> getOneVip(List<HistoryInfo> list, String customerCode) {
        // Skips entries whose customerCode equals the current one and stops at the first remaining
        // entry with benefits. For example, current "c1" and [c1 with benefits, c2 none, c3 with
        // benefits] yield [c3]. A null or empty current code skips nothing.
        List<HistoryInfo> infos = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int ilen = list.size();
            for (int i = 0; i < ilen; i++) {
                HistoryInfo info = list.get(i);
                if (!TextUtils.isEmpty(customerCode) && customerCode.equals(info.customerCode)) {
                    ALog.d("getOneVip same customerId continue");
                } else {
                    if (info != null && info.benifitList != null && info.benifitList.size() > 0) {
                        infos.add(info);
                        break;
                    }
                }
            }
        }
        return infos;
    }

    //获取不同账号，相同vipcode和产品下的vip
    private List<HistoryInfo> getResourceVip(List<HistoryInfo> list, String resourceId, String resourceType, String productId, String customerCode) {
        // Unlike getOneVip, every other account whose benefits match the resource is collected,
        // not just the first, so the result can hold several entries in list order.
        List<HistoryInfo> infos = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int ilen = list.size();
            for (int i = 0; i < ilen; i++) {
                HistoryInfo info = list.get(i);
                if (!TextUtils.isEmpty(customerCode) && customerCode.equals(info.customerCode)) {
                    ALog.d("getResourceVip same customerId continue");
                } else {
                    if (info != null && info.benifitList != null && info.benifitList.size() > 0) {
                        boolean isSameVip = isSamePackageVip(info.benifitList, resourceId, resourceType, productId);
                        if (isSameVip) {
                            infos.add(info);
                        }
                    }
                }
            }
        }
        return infos;
    }

    /**
     * True as soon as any single benefit satisfies isSame; a null or empty benefit list is false.
     */
    private boolean isSamePackageVip(List<BenifitInfo> benifitList, String resourceId, String resourceType, String productId) {
        if (benifitList != null && benifitList.size() > 0) {
            int size = benifitList.size();
            for (int i = 0; i < size; i++) {
                BenifitInfo info = benifitList.get(i);
                boolean isSame = isSame(info, resourceId, resourceType, productId);
                if (isSame) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * For product codes "14" and "83" only the resource id and type must match; for any other
     * code, including null, the benefit's productId must also equal it, so a null or empty
     * productId never matches there.
     */
    private boolean isSame(BenifitInfo info, String resourceId, String resourceType, String productId) {
        LogUtil.d(TAG, "productCode = ", productId);
        if (TextUtils.equals(productId, "14") || TextUtils.equals(productId, "83")) {
            return info != null && isResourceSame(info, resourceId, resourceType);
        }
        return (info != null) && isResourceSame(info, resourceId, resourceType) && (!TextUtils.isEmpty(productId) && productId.equals(info.productId));
    }

    /**
     * Both parts must match: resourceId equals vipCode and resourceType equals vipType, and an
     * empty resourceId or resourceType makes the whole test false.
     */
    private boolean isResourceSame(BenifitInfo info, String resourceId, String resourceType) {
        return (!TextUtils.isEmpty(resourceId) && resourceId.equals(info.vipCode) && (!TextUtils.isEmpty(resourceType) && resourceType.equals(info.vipType)));
    }

    //每个不相同的返回
    private List<HistoryInfo> getOtherAccountInfo(List<HistoryInfo> list, String customerCode) {
        // Keeps every entry whose customerCode is non-empty and differs from the given one. With a
        // null customerCode every entry that has a code is kept, and duplicates of the same other
        // account all stay.
        List<HistoryInfo> infos = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int ilen = list.size();
            for (int i = 0; i < ilen; i++) {
                HistoryInfo info = list.get(i);
                if (info != null && !TextUtils.isEmpty(info.customerCode) && !info.customerCode.equals(customerCode)) {
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    /**
     * Plain copy of the reply fields into a new SignonInfo; every login path uses it so that
     * persistence and broadcasts see the same shape.
     */
    public SignonInfo getSignonInfo(int reply, int customerId, int subscriberId, int tokenExpireTime, int refreshTokenExpiredTime, String token, String refreshToken) {
        SignonInfo info = new SignonInfo();
        info.reply = reply;
        info.customerId = customerId;
        info.subscriberId = subscriberId;
        info.tokenExpireTime = tokenExpireTime;
        info.refreshTokenExpiredTime = refreshTokenExpiredTime;
        info.token = token;
        info.refreshToken = refreshToken;
        return info;
    }

    /**
     * Defaults to sending the broadcast after persisting the login info.
     */
    public void notifyLoginStatus(SignonInfo info, Bundle extras, String password) {
        notifyLoginStatus(info, extras, password, true);
    }

    /**
     * Persists first and broadcasts second. Stored login data is updated even when isSendBroadcast
     * is false, so a silent refresh still saves the new refresh token. A null info or missing
     * Context does nothing beyond logging.
     */
    public void notifyLoginStatus(final SignonInfo info, final Bundle extras, String password, boolean isSendBroadcast) {
        if (info == null || mContext == null) {
            ALog.i("SignonProviderHelper", "info is null or context is null--", info);
            return;
        }
        // Ids are stored as decimal strings; for example customerId 42 and subscriberId 7 are
        // saved as "42" and "7".
        LocalInfoUtils.updateLoginInfo(mContext, info.refreshToken, String.valueOf(info.customerId), String.valueOf(info.subscriberId));
        if (!isSendBroadcast) {
            return;
        }
        // The 500 ms delay runs on the main Looper, so the intent leaves after the caller's
        // onSuccess, which is posted to the same queue earlier.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ALog.i("send new customer broadcast");
                Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
                Bundle bundle = new Bundle();
                // Caller extras go in first and the fixed keys are written afterwards, so an extra
                // that reuses a key such as Token or CustomerId is overwritten by the login
                // values.
                if (extras != null) {
                    bundle.putAll(extras);
                }
                bundle.putInt("Reply", info.reply);
                bundle.putString("Token", info.token);
                bundle.putInt("ValidTime", info.tokenExpireTime);
                bundle.putInt("SubscriberId", info.subscriberId);
                bundle.putInt("CustomerId", info.customerId);
                bundle.putString("RefreshToken", info.refreshToken);
                bundle.putInt("RefreshTokenExpiredTime", info.refreshTokenExpiredTime);
                bundle.putString("Name", "nickName");
                bundle.putString("originPackage", mContext.getPackageName());
                intent.putExtras(bundle);
                // Same package rule as the logout broadcast: restricted to this app unless
                // AccountUtils marks the shared account system.
                if (!AccountUtils.sIsHisenseAccountSystem) {
                    intent.setPackage(mContext.getPackageName());
                }
                mContext.sendBroadcast(intent);
            }
        },500L);
    }

}
