/*
 * Keeps the app's account state and tells registered listeners and the shared CustomerInfo
 * delegate when it changes. The state is held in three slots: the online entry from the account
 * service, an offline entry restored from encrypted preferences or kept after a good fetch, and a
 * pending entry for an account switch. init() builds a background handler that drives token
 * fetching: getTokenInfo logs in with a stored refresh token or falls back to an anonymous token.
 * afterGetToken then either persists and publishes the result or schedules a retry, and
 * refreshTokenBackground re-checks the token before it expires. A broadcast receiver rebuilds or
 * re-requests the state on connectivity, panel-on, login, logout, picture-update and
 * message-service broadcasts. Getters read whichever entry getCustomerInfo picks, and listener
 * callbacks go to each listener's own handler or to the main thread.
 */
package com.ju.component.account.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.apk.utils.AESUtil;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.entity.AccountChangeEntity;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.env.EnvHelper;
import com.ju.component.account.log.ALog;
import com.ju.component.account.netresponse.AccountDetailInfo;
import com.ju.component.account.netresponse.MemberMsgBean;
import com.ju.component.account.netresponse.NewSignInResp;
import com.ju.component.account.netresponse.SignonInfoReply;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.JsonUtil;
import com.ju.component.account.utils.PollStateManager;
import com.ju.component.account.utils.SDKUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.syscommon.helper.SysCommonDataDelegate;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton built eagerly, so the HandlerThread starts when the class loads, but mHandler stays
 * null until init() succeeds; every scheduling call below checks for null and silently skips its
 * timer before then.
 */
public class AccountInfoManager {

    /**
     * Created on first class use; the constructor immediately installs the CustomerInfo delegate
     * and starts the background thread.
     */
    private static final AccountInfoManager sInstance = new AccountInfoManager();

    /**
     * Application context taken in init() or loadLocalInfoForInit(); while it is null, isValid()
     * is false, which makes receiver registration, token requests and persistence return early.
     */
    private Context mContext;
    /**
     * Handler on mHandlerThread that runs the retry and refresh messages; it is created in
     * initHandler(), so it is null before init() and every send through it is guarded.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    // customer detail change listener
    private final List<IAccountInfoChangeListener> mAccountInfoListener = new CopyOnWriteArrayList<IAccountInfoChangeListener>();
    // customer login status change listener
    private final List<IUserLoginStatusChangeListener> mLoginStatusListener = new CopyOnWriteArrayList<IUserLoginStatusChangeListener>();
    // bind info change listener
    private final List<IBindInfoChangeListener> mBindInfoListener = new CopyOnWriteArrayList<IBindInfoChangeListener>();

    // the token request retry count
    private int mTokenRetryCount;
    // the customerDetail request retry count
    private int mDetailRetyCount;
    // the Anoy info request retry count
    private int mAnoyRetryCount;

    // shares the customer info with the system common module
    private SysCommonDataDelegate<CustomerInfo> mCustomerInfoDelegate;

    // the online info
    private AccountCustomerInfo mAccountCustomerInfo;
    // last notified login status, -1 before the first notification
    private int mCurrentLoginType = -1;

    // the offline info
    private AccountCustomerInfo mOfflineCustomerInfo;
    // the newest info, deal with account change
    private SignonInfo mNewCustomerInfo;
    // connect Tencent need this info
    private TencentInitInfo mTencentInitInfo;

    /**
     * Reason code of the current token refresh, prefixed to report messages. It is 1 at init, 2
     * after a reconnect, 3 when the token nears expiry, 6 on panel-on and 7 after a login
     * broadcast, and it returns to 0 after a successful fetch or a logout. isPowerOn() treats 1, 2
     * and 6 as power-on refreshes.
     */
    private int mRefreshType = 0;
    /**
     * Set at the start of init() before the context check, so a call that returns early for a null
     * context still makes every later init() call return at once.
     */
    private boolean hasInit;

    /**
     * Message codes for mHandler. Many senders remove a pending message of the same code first, so
     * the new timer replaces the old one instead of adding a second.
     */
    private static final int MSG_REFRESH_TOKEN = 1;
    private static final int MSG_START_REFRESH_BACKGROUND = 2;
    private static final int MSG_RETRY_CUSTOMER_INFO = 3;
    private static final int MSG_RETRY_ANOY_TOKEN = 4;
    private static final int MSG_RESET_NETWORK_FLAG = 5;
    /**
     * Delayed token refresh used by panel-on (10 s) and reconnect (3 s); it calls initTokenInfo
     * directly, without the retry limit that MSG_REFRESH_TOKEN checks.
     */
    private static final int MSG_STR_TOKEN_REFRESH = 6;
    /**
     * Sent one second after a logout broadcast caused by an account switch made in this app, to
     * announce the stored mNewCustomerInfo.
     */
    private static final int MSG_ACCOUNT_CHANGE_LOGIN = 7;
    // posts listener callbacks on the main thread
    private Handler mNotifyHandler = new Handler(Looper.getMainLooper());

    private AccountInfoManager() {
        initThread();
    }

    /**
     * Installs the delegate through which CustomerHelper obtains the shared CustomerInfo, and
     * starts the thread; its looper, needed later by initHandler(), is only available after
     * start().
     */
    private void initThread() {
        mCustomerInfoDelegate = new SysCommonDataDelegate<CustomerInfo>();
        CustomerHelper.setDataDelegate(mCustomerInfoDelegate);
        mHandlerThread = new HandlerThread("AccountInfoManager Account Thread");
        mHandlerThread.start();
    }

    /**
     * Builds mHandler on the background looper, so every message below is handled on that one
     * thread, one message at a time.
     */
    private void initHandler() {
        if (mHandlerThread == null) {
            ALog.i("mHandlerThread == null, so return");
            return;
        }
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ALog.i("msg.what is ", msg.what);
                switch (msg.what) {
                    case MSG_REFRESH_TOKEN:
                        // Up to nine fast retries (count 0 to 8). mTokenRetryCount only grows in
                        // afterGetToken while the network is up, so failures while offline keep
                        // the 2 s retry going indefinitely. Past 8, the loop falls back to
                        // refreshTokenBackground once a minute. With a still-invalid token, that
                        // calls initTokenInfo, fails, and lands here again 2 s later, giving a
                        // cycle of about 62 s until a success resets the count.
                        if (mTokenRetryCount <= 8) {
                            initTokenInfo();
                        } else {
                            if (mHandler != null) {
                                if (mHandler.hasMessages(MSG_START_REFRESH_BACKGROUND)) {
                                    mHandler.removeMessages(MSG_START_REFRESH_BACKGROUND);
                                }
                                mHandler.sendEmptyMessageDelayed(MSG_START_REFRESH_BACKGROUND, 60 * 1000);
                            }
                        }
                        break;

                    case MSG_START_REFRESH_BACKGROUND:
                        refreshTokenBackground();
                        break;

                    case MSG_RETRY_CUSTOMER_INFO:
                        // The counter is raised before the check. After failures the counts 1, 2
                        // and 3 each trigger a new request, and the fourth message resets the
                        // count and stops. A successful fetch in refreshCustomerDetailInfo also
                        // resets it.
                        mDetailRetyCount++;
                        if (mDetailRetyCount < 4) {
                            refreshCustomerDetailInfo(null);
                        } else {
                            mDetailRetyCount = 0;
                            ALog.i("customer detail request is error count is 5");
                        }
                        break;
                    case MSG_RETRY_ANOY_TOKEN:
                        // Allows six retries: counts 1 to 6 call getAnoyToken again, and the
                        // seventh message resets the count and stops. The delay getAnoyToken picks
                        // is 3 s while the count is at most 3 and 30 s after that.
                        mAnoyRetryCount++;
                        if (mAnoyRetryCount <= 6) {
                            // A null callback means only the shared state and listeners receive
                            // the result.
                            getAnoyToken(null);
                        } else {
                            mAnoyRetryCount = 0;
                            ALog.i("anoy token get error count is 6");
                        }
                        break;
                    case MSG_RESET_NETWORK_FLAG:
                        // Ends the window in which the first connectivity broadcast after
                        // registration is ignored; see buildNetworkAction.
                        isFirstNetworkRegister = false;
                        break;
                    case MSG_STR_TOKEN_REFRESH:
                        initTokenInfo();
                        break;
                    case MSG_ACCOUNT_CHANGE_LOGIN:
                        // Only the accountChangeBy methods set this field, and buildLoginAction
                        // clears it; when it is null nothing is announced.
                        if (mNewCustomerInfo != null) {
                            SignonProviderHelper.getInstance().notifyLoginStatus(mNewCustomerInfo, null, "");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public static AccountInfoManager getInstance() {
        return sInstance;
    }

    public void setAppSecretInfo(String appKey, String appSecret) {
        // Only the emptiness of key and secret is logged, not their values; they become the appKey
        // and appSecret sent by getTokenInfo and getSSO.
        ALog.i("setAppSecretInfo appKey is ", TextUtils.isEmpty(appKey),
                " appSecret is ", TextUtils.isEmpty(appSecret));
        AccountUtils.APP_KEY = appKey;
        AccountUtils.APP_SECRET = appSecret;
    }

    /**
     * Lets a caller switch the skipping of the next connectivity broadcast on or off;
     * buildNetworkAction consumes the flag.
     */
    public void setFirstNetworkFlag(boolean flag) {
        isFirstNetworkRegister = flag;
    }

    public void setRegionCode(String code) {
        AccountUtils.REGION_CODE = code;
    }

    /**
     * Runs once. It takes the application context, builds the handler, registers the receiver and
     * opens a 6 s window that ignores the first connectivity broadcast. It then starts the first
     * token request, marked as refresh type 1.
     */
    public void init() {
        if (hasInit) {
            ALog.i("no need to init again");
            return;
        }
        hasInit = true;
        ALog.i("init");
        Context context = EnvHelper.getINSTANCE().getContext();
        if (context == null) {
            ALog.i("canot get Context from outside， so return");
            return;
        }
        mContext = context.getApplicationContext();
        // The handler must exist before initReceiver and initTokenInfo run, since both can lead to
        // messages that are dropped while mHandler is null.
        initHandler();
        try {
            // A failure to read the API version is only printed; init continues without it.
            HttpCommonParam.setsAppVersion(EnvHelper.getINSTANCE().getApiVersion());
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        initReceiver();

        // If no connectivity broadcast arrives within 6 s, MSG_RESET_NETWORK_FLAG clears
        // isFirstNetworkRegister so later broadcasts are handled normally.
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_RESET_NETWORK_FLAG)) {
                mHandler.removeMessages(MSG_RESET_NETWORK_FLAG);
            }
            mHandler.sendEmptyMessageDelayed(MSG_RESET_NETWORK_FLAG, 6000L);
        }
        setRefreshType(1);
        initTokenInfo();
    }

    /**
     * Maps the licence string to the policy type and platform id used in QR and short-URL
     * parameters. Any value other than the three listed, null included, gets policy 1001 and an
     * empty platform id.
     */
    public void initPlayLicense(String license) {
        AccountUtils.sPlayLicense = license;
        if ("wasutv".equals(license)) {
            AccountUtils.sPoliceType = "1004";
            AccountUtils.sPlayPlatformId = "";
        } else if ("icntv".equals(license)) {
            AccountUtils.sPoliceType = "1005";
            AccountUtils.sPlayPlatformId = "1301";
        } else if ("mangotv".equals(license)) {
            AccountUtils.sPoliceType = "1006";
            AccountUtils.sPlayPlatformId = "1300";
        } else {
            AccountUtils.sPoliceType = "1001";
            AccountUtils.sPlayPlatformId = "";
        }
    }

    public void setThirdPartyChannel(String channel) {
        AccountUtils.sThirdPartyChannel = channel;
    }

    /**
     * Called only from init(), whose hasInit guard keeps this receiver from being registered twice
     * and each broadcast from being delivered twice.
     */
    private void initReceiver() {
        ALog.i("initReceiver");
        if (!isValid()) {
            return;
        }
        AccountInfoReceiver receiver = new AccountInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // new customer broadcasts
        intentFilter.addAction("com.zalmevik.social.hicloud.account.NEW_CUSTOMER");
        intentFilter.addAction("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
        // picture update, refresh customer detail
        intentFilter.addAction("com.zalmevik.hitv.hicloud.account.UPDATE_PIC");
        intentFilter.addAction("com.zalmevik.hitv.hicloud.account.LOGOUT");
        intentFilter.addAction("android.intent.action.ACTION_PANEL_ON");
        // system message service
        intentFilter.addAction("messageservice.applicationchannel.broadcast");
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * True from construction until the first connectivity broadcast is seen or the 6 s reset
     * message runs. A receiver registered for CONNECTIVITY_ACTION receives the current state right
     * after registering, and this flag makes that delivery be ignored.
     */
    private boolean isFirstNetworkRegister = true;

    /**
     * Dispatches each action to one build method; because registerReceiver is given no handler,
     * onReceive runs on the main thread.
     */
    private class AccountInfoReceiver extends BroadcastReceiver {
        public AccountInfoReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ALog.i("action is ", action);
            // Both new-customer actions are handled the same way.
            if ("com.zalmevik.social.hicloud.account.NEW_CUSTOMER".equals(action) || "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER".equals(action)) {
                buildLoginAction(intent);
            } else if ("com.zalmevik.hitv.hicloud.account.UPDATE_PIC".equals(action)) {
                refreshCustomerDetailInfo(null);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // A pending panel-on refresh is dropped here, so the reconnect logic in
                // buildNetworkAction decides whether and when to refresh instead.
                if (mHandler != null) {
                    if (mHandler.hasMessages(MSG_STR_TOKEN_REFRESH)) {
                        mHandler.removeMessages(MSG_STR_TOKEN_REFRESH);
                    }
                }
                buildNetworkAction(context);
            } else if ("com.zalmevik.hitv.hicloud.account.LOGOUT".equals(action)) {
                buildLogoutAction(intent);
            } else if ("android.intent.action.ACTION_PANEL_ON".equals(action)) {
                // Panel-on does not refresh at once; buildSTRAction schedules the refresh 10 s
                // later.
                buildSTRAction();
            } else if ("messageservice.applicationchannel.broadcast".equals(action)) {
                buildMessageAction(intent);
            }
        }
    }

    /**
     * Null is ignored. The CopyOnWriteArrayList allows registration while a notification loop
     * iterates, and a listener added twice is notified twice.
     */
    public void register(IUserLoginStatusChangeListener listener) {
        ALog.i("register ILoginStatusChangeListener, mListener size is ",
                mLoginStatusListener.size());
        if (listener != null) {
            mLoginStatusListener.add(listener);
        }
    }

    public void unRegister(IUserLoginStatusChangeListener listener) {
        ALog.i("unRegister ILoginStatusChangeListener, mListener size is ",
                mLoginStatusListener.size());
        if (listener != null) {
            mLoginStatusListener.remove(listener);
        }
    }

    public void register(IAccountInfoChangeListener listener) {
        ALog.i("register accountChangeListener, mListener size is ",
                mAccountInfoListener.size());
        if (listener != null) {
            mAccountInfoListener.add(listener);
        }
    }

    public void unRegister(IAccountInfoChangeListener listener) {
        ALog.i("unRegister accountChangeListener, mListener size is ",
                mAccountInfoListener.size());
        if (listener != null) {
            mAccountInfoListener.remove(listener);
        }
    }

    public void register(IBindInfoChangeListener listener) {
        ALog.i("register IBindInfoChangeListener, mListener size is ",
                mBindInfoListener.size());
        if (listener != null) {
            mBindInfoListener.add(listener);
        }
    }

    public void unRegister(IBindInfoChangeListener listener) {
        ALog.i("unRegister IBindInfoChangeListener, mListener size is ",
                mBindInfoListener.size());
        if (listener != null) {
            mBindInfoListener.remove(listener);
        }
    }

    /**
     * Iterates on a pool thread and posts each callback to the listener's own handler, or to the
     * main thread if it has none, so the caller does not wait for the listeners.
     */
    public void bindInfoChange(final String thirdPlatformId) {
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (final IBindInfoChangeListener listener : mBindInfoListener) {
                    if (listener != null) {
                        if (listener.getCallbackHandler() != null) {
                            listener.getCallbackHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onBindChange(thirdPlatformId);
                                }
                            });
                        } else {
                            mNotifyHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onBindChange(thirdPlatformId);
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Each posted runnable reads mAccountCustomerInfo when it runs, not when it is posted, so
     * listeners get the entry that is current at delivery time.
     */
    private void customerDetailChange() {
        for (final IAccountInfoChangeListener listener : mAccountInfoListener) {
            if (listener != null) {
                if (listener.getCallbackHandler() != null) {
                    listener.getCallbackHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.accountDetailNotifyChange(mAccountCustomerInfo);
                        }
                    });
                } else {
                    mNotifyHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.accountDetailNotifyChange(mAccountCustomerInfo);
                        }
                    });
                }
            }
        }
    }

    /**
     * type is either the status from getLoginStatus (1 logged in, 3 anonymous, 4 other) or a fixed
     * value from a broadcast handler, such as 2 on logout. The customer info is read from
     * mAccountCustomerInfo when each runnable runs.
     */
    private void customerLoginStatusChange(final int type) {
        ALog.i("customerLoginStatusChange notify, mLoginStatusListener size is ",
                mLoginStatusListener.size());
        for (final IUserLoginStatusChangeListener listener : mLoginStatusListener) {
            if (listener != null) {
                if (listener.getCallbackHandler() != null) {
                    listener.getCallbackHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.customerLoginStatusNotifyChange(
                                    mAccountCustomerInfo.getCustomerInfo(),
                                    type);
                        }
                    });
                } else {
                    mNotifyHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.customerLoginStatusNotifyChange(
                                    mAccountCustomerInfo.getCustomerInfo(),
                                    type);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sent on every non-detail update in updateAccountInfo, after the one-time login status
     * callback when that applies.
     */
    private void customerInfoChange(final int type) {
        ALog.i("customerInfoChange notify, mAccountInfoListener size is ",
                mAccountInfoListener.size());
        for (final IAccountInfoChangeListener listener : mAccountInfoListener) {
            if (listener != null) {
                if (listener.getCallbackHandler() != null) {
                    listener.getCallbackHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.customerInfoNotifyChange(
                                    mAccountCustomerInfo.getCustomerInfo(),
                                    type);
                        }
                    });
                } else {
                    mNotifyHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.customerInfoNotifyChange(
                                    mAccountCustomerInfo.getCustomerInfo(),
                                    type);
                        }
                    });
                }
            }
        }
    }

    /**
     * Replies 0 and 2 count as a usable status; anything else, including an empty reply, does not.
     */
    public boolean isValideStatus() {
        AccountCustomerInfo customerEntity = getCustomerInfo();
        return (customerEntity != null) && ("0".equals(customerEntity.getReply()) || "2".equals(customerEntity.getReply()));
    }

    /**
     * Three-way answer: null when no reply is known yet, TRUE for reply 0, and FALSE for any other
     * reply, such as 2 from an anonymous token. Callers must test for null before unboxing.
     */
    public Boolean isLogin() {
        AccountCustomerInfo customerEntity = getCustomerInfo();
        if (customerEntity == null || TextUtils.isEmpty(customerEntity.getReply())) {
            return null;
        } else if (TextUtils.equals("0", customerEntity.getReply())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike getCustomerInfo, this returns the online entry and never the offline copy, first
     * creating an empty entry with a blank AccountSecretEntity when none exists.
     */
    public AccountCustomerInfo getAccountEntity() {
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
            AccountSecretEntity customerInfo = new AccountSecretEntity();
            mAccountCustomerInfo.setCustomerInfo(customerInfo);
        }
        return mAccountCustomerInfo;
    }

    /**
     * The online entry counts only when it was marked online by a server reply or a broadcast, has
     * reply 0 or 2, and carries a token.
     */
    private boolean isOnlineValideStatus() {
        return (mAccountCustomerInfo != null) && mAccountCustomerInfo.isOnlineData &&
                ("0".equals(mAccountCustomerInfo.getReply()) ||
                        "2".equals(mAccountCustomerInfo.getReply())) &&
                !TextUtils.isEmpty(mAccountCustomerInfo.getToken());
    }

    /**
     * Choice order: a valid online entry, else the offline entry, else the online entry, created
     * empty if null. The result is therefore never null, and while a refresh is failing, callers
     * keep seeing the offline data.
     */
    private AccountCustomerInfo getCustomerInfo() {
        if (!isOnlineValideStatus()) {
            if (mOfflineCustomerInfo != null) {
                ALog.i("is offline customer info");
                return mOfflineCustomerInfo;
            } else {
                if (mAccountCustomerInfo == null) {
                    mAccountCustomerInfo = new AccountCustomerInfo();
                }
                return mAccountCustomerInfo;
            }
        } else {
            return mAccountCustomerInfo;
        }
    }

    /**
     * All public getters read through getCustomerInfo while holding the instance lock, so one call
     * picks one entry and reads its field from it.
     */
    public synchronized String getToken() {
        return getCustomerInfo().getToken();
    }


    public synchronized String getCustomerId() {
        return getCustomerInfo().getCustomerId();
    }

    public synchronized String getReply() {
        return getCustomerInfo().getReply();
    }

    public synchronized String getSubscriberId() {
        return getCustomerInfo().getSubscriberId();
    }

    public synchronized String getName() {
        return getCustomerInfo().getName();
    }

    public synchronized String getNickname() {
        return getCustomerInfo().getNickName();
    }

    public synchronized String getHeaderUrl() {
        return getCustomerInfo().getHeaderUrl();
    }

    public synchronized String getMobilePhone() {
        return getCustomerInfo().getMobilePhone();
    }

    /**
     * validTime is in seconds and loginTime in milliseconds. Example: with validTime 7200, any gap
     * of 7,200,000 ms or more since login gives true. A null entry counts as expired.
     */
    private boolean isOverTime(AccountCustomerInfo entity) {
        if (entity == null) {
            return true;
        }
        long nowDate = SystemTimeBean.Helper.currentTimeMillisFromHiSDK();
        long validTime = Long.valueOf(entity.getValidTime());
        return (nowDate - entity.getLoginTime()) >= validTime * 1000;
    }

    /**
     * Restores the entry saved by updateLocalAccountInfo: the stored string is decrypted, parsed
     * and marked offline with platform status 0. It is kept as mOfflineCustomerInfo only if its
     * reply is non-empty and not 1 and it has both a customer id and a token.
     */
    public void loadLocalInfoForInit() {
        Context context = EnvHelper.getINSTANCE().getContext();
        if (context == null) {
            ALog.i("canot get Context from outside， so return");
            return;
        }
        mContext = context.getApplicationContext();
        String jsonInfo = AESUtil.decrypt256(AccountSharedPreferencesUtils.getString(mContext, "USER_INFO", null));
        ALog.d("loadLocalInfo is ", TextUtils.isEmpty(jsonInfo) ? "empty" : "loaded");
        if (!TextUtils.isEmpty(jsonInfo)) {
            AccountCustomerInfo localInfo = JsonUtil.parse(jsonInfo, AccountCustomerInfo.class);
            if (localInfo != null) {
                String reply = localInfo.getReply();
                String token = localInfo.getToken();
                String customerId = localInfo.getCustomerId();
                // Restored data is never online, so isOnlineValideStatus stays false until a fetch
                // succeeds and getters use the offline branch meanwhile.
                localInfo.isOnlineData = false;
                localInfo.integratedPlatformStatus = 0;
                // Reply 0 is a logged-in entry; its customer id is reported, and a second report
                // follows if its lifetime has already run out.
                if ("0".equals(reply)) {
                    AccountReportManager.getInstance().reportException(
                            "080",
                            "033",
                            "local account info is customerId " + customerId);
                    if (isOverTime(localInfo)) {
                        AccountReportManager.getInstance().reportException(
                                "080",
                                "035",
                                "local token over time");
                    }
                }
                ALog.i("loadLocalInfo reply is ", reply);
                // only a complete, non-failed local info is used as offline info
                if (!TextUtils.isEmpty(reply) && !"1".equals(reply) && !TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(token)) {
                    mOfflineCustomerInfo = localInfo;
                }
                // Runs even when the local info was rejected; with mOfflineCustomerInfo still
                // null, the call falls back to mAccountCustomerInfo.
                refreshConnectSystemAccount(mOfflineCustomerInfo);
            } else {
                ALog.i("loadLocalInfo customerInfo parse error");
            }
        }
    }

    /**
     * Maps the reply to the status code passed to listeners: 0 gives 1, 2 gives 3, and any other
     * reply, null included, gives 4. mAccountCustomerInfo must not be null here.
     */
    private int getLoginStatus() {
        if ("0".equals(mAccountCustomerInfo.getReply()) || "0".equals(mAccountCustomerInfo.getReply())) {
            return 1;
        } else if ("2".equals(mAccountCustomerInfo.getReply())) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Only checks the context; the handler can still be null when this returns true, for example
     * after loadLocalInfoForInit without init().
     */
    private boolean isValid() {
        if (mContext == null) {
            ALog.i("isValid, context is null");
            return false;
        }
        return true;
    }

    /**
     * Runs on mHandler's thread. When offline, it reports and re-runs itself in 60 s. When online,
     * a pool thread decides: if the reply is not 0 or 2, or 90% of the token lifetime has passed,
     * it requests a new token; otherwise it schedules itself again 90% of validTime later.
     */
    private void refreshTokenBackground() {
        ALog.i("refreshTokenBackground");
        if (!isValid()) {
            return;
        }
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_START_REFRESH_BACKGROUND)) {
                mHandler.removeMessages(MSG_START_REFRESH_BACKGROUND);
            }
        }
        boolean netConnect = SDKUtils.isNetConnect(mContext);
        if (!netConnect) {
            ALog.i("Network is unavailable");
            AccountReportManager.getInstance().reportException(
                    "080",
                    "025",
                    "refreshTokenBackground network is error ");
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_START_REFRESH_BACKGROUND, 60000L);
            }
            return;
        }
        AccountReportManager.getInstance().reportException(
                "080",
                "025",
                "refreshTokenBackground network is ok ");
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mAccountCustomerInfo == null) {
                    mAccountCustomerInfo = new AccountCustomerInfo();
                }
                String reply = mAccountCustomerInfo.getReply();
                ALog.i("refreshTokenBackground reply is ", reply);

                long nowDate = SystemTimeBean.Helper.currentTimeMillisFromHiSDK();
                long validTime = Long.valueOf(mAccountCustomerInfo.getValidTime());
                // Example with validTime 7200 s: start is 64,800. The token is out of date once
                // 6,480,000 ms (6480 s) have passed since login, and the next check is set 64,800
                // / 10 * 1000 = 6,480,000 ms ahead. A validTime of 0 makes isOutOfDate true at
                // once.
                long start = 9 * validTime;
                // out of date after 90% of the valid time (validTime is in seconds)
                boolean isOutOfDate = (nowDate - mAccountCustomerInfo.getLoginTime()) >= 100 * start;
                ALog.i("nowDate is ", nowDate, "  loginTime is ",
                        mAccountCustomerInfo.getLoginTime(), "  validTime is ", validTime);
                if ((!("0".equals(reply) || "2".equals(reply))) || isOutOfDate) {
                    if (isOutOfDate) {
                        // Type 3 marks an expiry-driven refresh in the reports; a refresh caused
                        // only by an invalid reply keeps the current type.
                        setRefreshType(3);
                    }
                    initTokenInfo();
                } else {
                    // Integer division drops the remainder: validTime 7 gives start 63, then 6,
                    // and a delay of 6000 ms.
                    long nextRequest = start / 10 * 1000;
                    ALog.i("refreshTokenBackground delay is ", nextRequest);
                    if (mHandler != null) {
                        if (mHandler.hasMessages(MSG_START_REFRESH_BACKGROUND)) {
                            mHandler.removeMessages(MSG_START_REFRESH_BACKGROUND);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_START_REFRESH_BACKGROUND,
                                nextRequest);
                    }
                }
            }
        });
    }

    public void setRefreshType(int type) {
        mRefreshType = type;
    }

    /**
     * Clears pending token, panel-on and anonymous-retry messages so only this request runs, then
     * stops if an account switch is pending in mNewCustomerInfo. The network check and the request
     * run on a pool thread; when offline, afterGetToken runs straight away and schedules the 2 s
     * retry.
     */
    public void initTokenInfo() {
        ALog.i("initTokenInfo");
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_STR_TOKEN_REFRESH)) {
                mHandler.removeMessages(MSG_STR_TOKEN_REFRESH);
            }
            if (mHandler.hasMessages(MSG_REFRESH_TOKEN)) {
                mHandler.removeMessages(MSG_REFRESH_TOKEN);
            }
            if (mHandler.hasMessages(MSG_RETRY_ANOY_TOKEN)) {
                mHandler.removeMessages(MSG_RETRY_ANOY_TOKEN);
            }
        }
        if(mNewCustomerInfo != null) {
            ALog.i("account is changing ,stop initTokenInfo");
            return;
        }
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean isNetConnect = SDKUtils.isNetConnect(mContext);
                if (isNetConnect) {
                    ALog.d("initTokenInfo network is connect");
                    getTokenInfo();
                } else {
                    ALog.i("initTokenInfo network is not connect");
                    afterGetToken();
                }
            }
        });
    }

    /**
     * Final step of every token attempt. On success, the online entry becomes the offline fallback
     * and is persisted and published. A logged-in user also gets the third-party phone and details
     * refreshed, the retry count resets, and the background expiry check starts. On failure, the
     * attempt repeats in 2 s through MSG_REFRESH_TOKEN.
     */
    private void afterGetToken() {
        if (isOnlineValideStatus()) {
            AccountReportManager.getInstance().reportException(
                    "080",
                    "032",
                    mRefreshType + " account info is " + mAccountCustomerInfo);
            setRefreshType(0);
            // This shares the object rather than copying it, so later changes to the online entry
            // also appear in the offline one until either field is replaced.
            mOfflineCustomerInfo = mAccountCustomerInfo;
            updateAccountInfo();
            // Only a real login (reply 0) triggers the third-party and detail requests; anonymous
            // tokens skip them.
            if ("0".equals(mAccountCustomerInfo.getReply())) {
                refreshThirdAndDetailInfo(null, 0, true);
            }
            // Reset only here, on success; the branch of MSG_REFRESH_TOKEN for counts above 8
            // leaves it unchanged.
            mTokenRetryCount = 0;

            if (mHandler != null) {
                if (mHandler.hasMessages(MSG_START_REFRESH_BACKGROUND)) {
                    mHandler.removeMessages(MSG_START_REFRESH_BACKGROUND);
                }
                // The immediate background check finds the new token fresh and plans the next
                // check at 90% of its lifetime, which starts the expiry schedule.
                mHandler.sendEmptyMessage(MSG_START_REFRESH_BACKGROUND);
            }
        } else {
            boolean isNetConnect = SDKUtils.isNetConnect(mContext);
            ALog.i("online customerInfo error, retryCount is ",
                    mTokenRetryCount, ", netConnected:", isNetConnect);
            if (isNetConnect) {
                mTokenRetryCount++;
            }

            if (mHandler != null) {
                // A pending MSG_REFRESH_TOKEN is not removed here; initTokenInfo removes one when
                // it starts.
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, 2000L);
            }
        }
    }

    /**
     * Anonymous login used by getTokenInfo when no refresh token is stored. A good reply replaces
     * the online entry with reply 2 and the new token, a bad reply leaves the current entry as it
     * is, and a request failure marks it not online. Every path ends in afterGetToken, so retries
     * follow the MSG_REFRESH_TOKEN limits rather than MSG_RETRY_ANOY_TOKEN.
     */
    private void refreshUserInfoAnoy() {
        if (!isValid()) {
            return;
        }
        ALog.i("refreshUserInfoAnoy");
        SignonProviderHelper.getInstance().getAnoyToken(new ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(NewSignInResp result) {
                if (result == null || result.resultCode != 0 ||
                        TextUtils.isEmpty(result.token)) {
                    AccountReportManager.getInstance().reportException(
                            "080",
                            "030",
                            mRefreshType + " anoy login is failed info is error");
                } else {
                    ALog.i("refreshUserInfoAnoy request Anoy success");
                    mAccountCustomerInfo = new AccountCustomerInfo();
                    mAccountCustomerInfo.isOnlineData = true;
                    AccountSecretEntity customerInfo = new AccountSecretEntity();
                    customerInfo.reply = "2";
                    customerInfo.token = result.token;
                    if (!TextUtils.isEmpty(customerInfo.token)) {
                        customerInfo.loginTime = SystemTimeBean.Helper.currentTimeMillis();
                    }
                    customerInfo.customerId = String.valueOf(result.customerId);
                    customerInfo.subscriberId = String.valueOf(result.subscriberId);
                    customerInfo.validTime = result.tokenExpiredTime;
                    customerInfo.errCode = String.valueOf(result.errorCode);
                    customerInfo.errDesc = result.errorDesc;
                    mAccountCustomerInfo.setCustomerInfo(customerInfo);
                }
                afterGetToken();
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                ALog.i("refreshUserInfoAnoy error retry");
                AccountReportManager.getInstance().reportException(
                        "080",
                        "030",
                        mRefreshType + " anoy login is failed, onFailure");
                if (mAccountCustomerInfo != null) {
                    mAccountCustomerInfo.isOnlineData = false;
                }
                afterGetToken();
            }
        });
    }

    /**
     * Sends an explicit broadcast to the account app's package to wake it; any exception is only
     * logged.
     */
    private void startAccountApk(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.zalmevik.hitv.hicloud.account.alive");
            intent.setPackage("com.zalmevik.hitv.hicloud.account");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            ALog.i("start accountApk error");
        }
    }

    /**
     * Chooses the token source from the refresh token kept by LocalInfoUtils. A non-empty value
     * other than the error marker is exchanged through loginRefreshToken. The error marker wakes
     * the account app and goes to afterGetToken as a failure, and an empty value leads to
     * anonymous login.
     */
    private void getTokenInfo() {
        ALog.i("getTokenInfo");
        if (!isValid()) {
            return;
        }
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        String lastRefreshToken = LocalInfoUtils.getRefreshToken(mContext);
        if (!TextUtils.isEmpty(lastRefreshToken)) {
            // the account app is not ready to hand out a refresh token
            if ("accountAppError".equals(lastRefreshToken)) {
                ALog.i("refreshToken is error, account is not ready");
                AccountReportManager.getInstance().reportException(
                        "080",
                        "027",
                        mRefreshType + " getTokenInfo refreshToken is get error from account apk retry count is " + mTokenRetryCount);
                startAccountApk(mContext);
                if (mAccountCustomerInfo != null) {
                    mAccountCustomerInfo.isOnlineData = false;
                }
                afterGetToken();
                return;
            }
            reportInitAction();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appKey", AccountUtils.APP_KEY);
            params.put("appSecret", AccountUtils.APP_SECRET);
            params.put("refreshToken", lastRefreshToken);
            SignonProviderHelper.getInstance().loginRefreshToken(params, new ICallback<SignonInfoReply>() {
                @Override
                public void onSuccess(SignonInfoReply signonInfoReply) {
                    if (signonInfoReply != null) {
                        ALog.i("refreshToken login success");
                        AccountUtils.sDeviceErrorTimes = 0;
                        // Writes into the existing mAccountCustomerInfo object; afterGetToken then
                        // judges the new reply and token, so a reply other than 0 or 2 counts as a
                        // failure there.
                        setCustomerInfo(mAccountCustomerInfo, signonInfoReply);
                        if (isPowerOn()) {
                            AccountReportManager.getInstance().reportException(
                                    "080",
                                    "024",
                                    mRefreshType + " getTokenInfo refreshToken success");
                        }
                    } else {
                        ALog.i("refreshToken login failed onSuccess ,info is null");
                    }
                    afterGetToken();
                }

                @Override
                public void onFailure(int errorCode, String errorDesc) {
                    ALog.i("getTokenInfo  errorcode is ", errorCode, "  errorDesc is ", errorDesc);
                    // Code 202046 only resets the device error count and sends a report; this
                    // branch makes no afterGetToken call, so no retry is scheduled from here.
                    if ("202046".equals(String.valueOf(errorCode))) {
                        AccountUtils.sDeviceErrorTimes = 0;
                        reportRefreshTokenError("022",
                                "026",
                                mRefreshType + " getTokenInfo refreshToken is error，so request anoy info");
                    } else {
                        reportRefreshTokenError("021",
                                "028",
                                mRefreshType + " getTokenInfo refreshToken onFailure errorCode is " +
                                        errorCode + " errorDesc is " + errorDesc +
                                        " retry count is " + mTokenRetryCount);
                        // Marking the entry not online makes isOnlineValideStatus false, so
                        // afterGetToken schedules a retry and getters fall back to the offline
                        // entry.
                        if (mAccountCustomerInfo != null) {
                            mAccountCustomerInfo.isOnlineData = false;
                        }
                        afterGetToken();
                    }
                }
            }, false);
        } else {
            AccountReportManager.getInstance().reportException(
                    "080",
                    "029",
                    mRefreshType + " getTokenInfo refreshToken is null, anoy login ");
            refreshUserInfoAnoy();
        }
    }

    /**
     * Sends onCode during a power-on refresh (types 1, 2 and 6) and offCode otherwise.
     */
    private void reportRefreshTokenError(String onCode, String offCode, String content) {
        if (isPowerOn()) {
            AccountReportManager.getInstance().reportException(
                    "080", onCode, content);
        } else {
            AccountReportManager.getInstance().reportException(
                    "080", offCode, content);
        }
    }

    /**
     * For init (type 1), it reports when the restored offline entry is missing or expired; for
     * panel-on or reconnect (6 or 2), when the online entry is. The start of a power-on refresh is
     * reported as well.
     */
    private void reportInitAction() {
        if (mRefreshType == 1) {
            if (isOverTime(mOfflineCustomerInfo)) {
                AccountReportManager.getInstance().reportException(
                        "080",
                        "020",
                        mRefreshType + " getTokenInfo refreshToken no local info");
            }
        } else if ((mRefreshType == 6) || (mRefreshType == 2)) {
            if (isOverTime(mAccountCustomerInfo)) {
                AccountReportManager.getInstance().reportException(
                        "080",
                        "019",
                        mRefreshType + " getTokenInfo refreshToken str no local info");
            }
        }
        if (isPowerOn()) {
            AccountReportManager.getInstance().reportException(
                    "080",
                    "023",
                    mRefreshType + " getTokenInfo refreshToken start");
        }
    }

    private boolean isPowerOn() {
        return (mRefreshType == 1) || (mRefreshType == 6) || (mRefreshType == 2);
    }

    public synchronized void setTencentParams(TencentInitInfo tencentInitInfo) {
        mTencentInitInfo = tencentInitInfo;
    }

    public synchronized TencentInitInfo getTencentParams() {
        return mTencentInitInfo;
    }

    /**
     * Returns an empty string when no online entry exists yet; the value may also be -1, which
     * refreshThirdAndDetailInfo stores when the third-party lookup finds no phone.
     */
    public String getThirdMobile() {
        if (mAccountCustomerInfo != null) {
            return mAccountCustomerInfo.thirdMobilePhone;
        }
        return "";
    }

    /**
     * Public anonymous login with its own retry loop; the optional callback gets the raw result
     * first, but is not called on a request failure. A result with code 0 and a token replaces the
     * online entry with reply 2, announces status 3, persists and publishes it, then runs
     * afterGetToken. Anything else schedules MSG_RETRY_ANOY_TOKEN, and the handler raises the
     * count and gives up after six retries.
     */
    public void getAnoyToken(final AbsRequestBean.ICallback<NewSignInResp> callback) {
        if (!isValid()) {
            return;
        }
        ALog.i("getAnoyToken");
        SignonProviderHelper.getInstance().getAnoyToken(new ICallback<NewSignInResp>() {
            @Override
            public void onSuccess(NewSignInResp result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (mHandler != null) {
                    if (mHandler.hasMessages(MSG_RETRY_ANOY_TOKEN)) {
                        // Any response cancels a queued retry before the result is judged; a bad
                        // result then queues a new one.
                        mHandler.removeMessages(MSG_RETRY_ANOY_TOKEN);
                    }
                }
                if (result != null && result.resultCode == 0) {
                    if (!TextUtils.isEmpty(result.token)) {
                        ALog.i("request Anoy success");
                        mAnoyRetryCount = 0;
                        mAccountCustomerInfo = new AccountCustomerInfo();
                        AccountSecretEntity customerInfo = new AccountSecretEntity();
                        customerInfo.reply = "2";
                        customerInfo.token = result.token;
                        if (!TextUtils.isEmpty(customerInfo.token)) {
                            customerInfo.loginTime = SystemTimeBean.Helper.currentTimeMillis();
                        }
                        ALog.i("loginTime is ", customerInfo.loginTime);
                        customerInfo.customerId = String.valueOf(result.customerId);
                        customerInfo.subscriberId = String.valueOf(result.subscriberId);
                        customerInfo.validTime = result.tokenExpiredTime;
                        mAccountCustomerInfo.isOnlineData = true;
                        mAccountCustomerInfo.setCustomerInfo(customerInfo);
                        AccountReportManager.getInstance().reportException(
                                "080",
                                "029",
                                mRefreshType + " anoy login is success");
                        // Publishing and the status-3 callback happen here, before afterGetToken
                        // persists and publishes again and starts the background refresh.
                        refreshConnectSystemAccount();
                        customerLoginStatusChange(3);
                        updateAccountInfo();
                        afterGetToken();
                        return;
                    }
                }
                ALog.i("request Anoy resultCode is 1, retry");
                long nextRequest = 3000L;
                if (mAnoyRetryCount > 3) {
                    nextRequest = 30000L;
                }

                AccountReportManager.getInstance().reportException(
                        "080",
                        "030",
                        mRefreshType + " anoy login is data error, retryCount is " + mAnoyRetryCount);
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_RETRY_ANOY_TOKEN, nextRequest);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                ALog.i("getAnoyToken error retry");
                if (mHandler != null) {
                    if (mHandler.hasMessages(MSG_RETRY_ANOY_TOKEN)) {
                        mHandler.removeMessages(MSG_RETRY_ANOY_TOKEN);
                    }
                }
                // The delay is chosen from the count before the handler raises it: counts 0 to 3
                // wait 3 s, higher counts 30 s.
                long nextRequest = 3000L;
                if (mAnoyRetryCount > 3) {
                    nextRequest = 30000L;
                }
                AccountReportManager.getInstance().reportException(
                        "080",
                        "030",
                        mRefreshType + " anoy login is request failed, retryCount is " + mAnoyRetryCount);
                // retry through the handler
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_RETRY_ANOY_TOKEN, nextRequest);
                }
            }
        });
    }

    /**
     * Creates an empty online entry if needed; nothing is persisted or announced.
     */
    public void setThirdMobilePhone(String mobilePhone) {
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        mAccountCustomerInfo.thirdMobilePhone = mobilePhone;
    }

    /**
     * isChecked is stored as given; the change is persisted and sent as a detail change, not a
     * login change.
     */
    public void setMobilePhone(String mobilePhone, int isChecked) {
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        mAccountCustomerInfo.setMobilePhone(mobilePhone);
        mAccountCustomerInfo.setMobilePhoneChecked(isChecked);
        updateAccountInfo(true);
    }

    /**
     * Plain refresh, without the init-only phone check and without a bind callback.
     */
    public void refreshCustomerDetailInfo(ICallback callback) {
        refreshCustomerDetailInfo(callback, false, null);
    }

    /**
     * Fetches the account details. A result with code 0 gets its phone, nickname and other fields
     * decrypted and stored, resets the detail retry count, and is persisted and sent as a detail
     * change; both callbacks then get success on the main thread. A null or non-zero result, or a
     * request failure, schedules MSG_RETRY_CUSTOMER_INFO in 5 s and reports failure.
     */
    public void refreshCustomerDetailInfo(ICallback callback, boolean isFromInit, ICallback bindcallback) {
        ALog.i("refreshCustomerDetailInfo");
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        ALog.i("requestCustomerDetailInfo");
        SignonProviderHelper.getInstance().getAccountDetailInfo(new ICallback<AccountDetailInfo>() {
            @Override
            public void onSuccess(AccountDetailInfo result) {
                // Only resultCode is checked; on a bad result the entry is marked detail-invalid,
                // but its old fields stay.
                if (result == null || result.resultCode != 0) {
                    mAccountCustomerInfo.isDetailInfoValid = false;
                    if (mHandler != null) {
                        if (mHandler.hasMessages(MSG_RETRY_CUSTOMER_INFO)) {
                            mHandler.removeMessages(MSG_RETRY_CUSTOMER_INFO);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_RETRY_CUSTOMER_INFO, 5000L);
                    }
                    mNotifyHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(100027, "response is error");
                            }
                            if (bindcallback != null) {
                                bindcallback.onFailure(100027, "bind response is error");
                            }
                        }
                    });
                    ALog.i("getCustomerDetail error");
                    return;
                }
                mDetailRetyCount = 0;
                mAccountCustomerInfo.isDetailInfoValid = true;
                mAccountCustomerInfo.integratedPlatformStatus = result.integratedPlatformStatus;
                AccountReportManager.getInstance().reportException(
                        "080",
                        "067",
                        "integratedPlatformStatus is " + result.integratedPlatformStatus);
                if (!TextUtils.isEmpty(result.mobilePhone)) {
                    // Phone and nickname arrive encrypted and are only replaced when the server
                    // sends a value.
                    mAccountCustomerInfo.setMobilePhone(AESUtil.decrypt256(result.mobilePhone));
                }
                // Must run after the decrypted phone is stored, because dealMobileInitAction
                // compares it with the third-party phone.
                if (isFromInit) {
                    dealMobileInitAction();
                }
                if (!TextUtils.isEmpty(result.nickName)) {
                    mAccountCustomerInfo.setNickName(AESUtil.decrypt256(result.nickName));
                }
                mAccountCustomerInfo.setHeaderUrl(result.customerPicUrl);
                // Decrypts and stores the remaining fields; persistence and the detail change
                // follow in updateAccountInfo(true).
                setAccountEntity(result);
                updateAccountInfo(true);

                mNotifyHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                        if (bindcallback != null) {
                            bindcallback.onSuccess(true);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                ALog.i("getCustomerDetail onFailure");
                dealFailAction(callback);
                if (bindcallback != null) {
                    mNotifyHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindcallback.onFailure(errorCode, errorDesc);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shares the 5 s retry with the bad-result path; the plain callback gets code 1001 on the main
     * thread.
     */
    private void dealFailAction(final ICallback callback) {
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_RETRY_CUSTOMER_INFO)) {
                mHandler.removeMessages(MSG_RETRY_CUSTOMER_INFO);
            }
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_CUSTOMER_INFO, 5000L);
        }

        mNotifyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(1001, "response is error");
                }
            }
        });
    }

    /**
     * Reconciles the third-party phone with the account phone after an init detail fetch. If both
     * are known and differ, a rebind lookup for platform 10007 is sent and the mismatch is
     * reported. If the third-party phone is empty or -1, the account phone is copied in and a bind
     * change for 10007 is announced. Otherwise nothing happens.
     */
    private void dealMobileInitAction() {
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        String thirdPhone = mAccountCustomerInfo.thirdMobilePhone;
        String localPhone = mAccountCustomerInfo.getMobilePhone();
        if (!TextUtils.isEmpty(thirdPhone) && !thirdPhone.equals("-1") &&
                !TextUtils.isEmpty(localPhone) && !thirdPhone.equals(localPhone)) {
            String params = SDKUtils.getRebindAccountParam(mContext);
            // The null callback means the lookup's result is not handled here.
            SignonProviderHelper.getInstance().getThirdAccountInfo(null, "10007", params);
            AccountReportManager.getInstance().reportException(
                    "080", "064",
                    "phone is diff, thirdPhone is " + thirdPhone + "localPhone is " + localPhone);
        } else {
            if (TextUtils.isEmpty(thirdPhone) || "-1".equals(thirdPhone)) {
                mAccountCustomerInfo.thirdMobilePhone = localPhone;
                bindInfoChange("10007");
            }
        }
    }

    /**
     * Each encrypted field is decrypted before use. mobilePhoneChecked and sex are parsed only
     * when non-empty and all digits, and a birthday that fails to parse is printed and ignored, so
     * a bad value keeps the previous one. email, registType and loginName are overwritten
     * unconditionally.
     */
    private void setAccountEntity(AccountDetailInfo result) {
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        String mobilePhoneChecked = result.mobilePhoneChecked;
        if (!TextUtils.isEmpty(mobilePhoneChecked) && TextUtils.isDigitsOnly(mobilePhoneChecked)) {
            mAccountCustomerInfo.setMobilePhoneChecked(Integer.valueOf(result.mobilePhoneChecked));
        }
        String birthday = AESUtil.decrypt256(result.birthday);
        try {
            if (!TextUtils.isEmpty(birthday)) {
                mAccountCustomerInfo.birthday = Long.valueOf(birthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAccountCustomerInfo.email = AESUtil.decrypt256(result.email);
        mAccountCustomerInfo.registType = result.registType;
        mAccountCustomerInfo.loginName = AESUtil.decrypt256(result.loginName);
        // When the server sends no showUserId, it is taken from SignonProviderHelper, but only if
        // the entry has none yet.
        if (!TextUtils.isEmpty(result.showUserId)) {
            mAccountCustomerInfo.showUserId = result.showUserId;
        } else {
            updateShowUserId();
        }
        String sex = AESUtil.decrypt256(result.sex);
        if (!TextUtils.isEmpty(sex) && TextUtils.isDigitsOnly(sex)) {
            mAccountCustomerInfo.sex = Integer.valueOf(sex);
        }
    }

    private void updateShowUserId() {
        String showUserId = SignonProviderHelper.getInstance().getShowUserId();
        if (mAccountCustomerInfo!= null && !TextUtils.isEmpty(showUserId) && TextUtils.isEmpty(mAccountCustomerInfo.showUserId)) {
            ALog.d("updateShowUserId showUserId = ", showUserId, "mAccountCustomerInfo.showUserId = ", mAccountCustomerInfo.showUserId);
            mAccountCustomerInfo.showUserId = showUserId;
        }
    }

    private void updateAccountInfo() {
        updateAccountInfo(false);
    }

    /**
     * Persists the online entry, then notifies. A detail change only reaches the detail listeners.
     * Otherwise the shared CustomerInfo is refreshed and the login status computed; the first
     * update since start or panel-on also sends a login status callback with isFirstCallBack set,
     * and every such update sends an info change. A pending anonymous retry is removed first.
     */
    private void updateAccountInfo(boolean isDetailChange) {
        if (!isValid()) {
            return;
        }
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_RETRY_ANOY_TOKEN)) {
                mHandler.removeMessages(MSG_RETRY_ANOY_TOKEN);
            }
        }
        updateLocalAccountInfo();
        if (isDetailChange) {
            ALog.i("customer detail need update");
            customerDetailChange();
        } else {
            ALog.i("customerInfo need update");
            // The shared CustomerInfo is updated before any listener callback is posted.
            refreshConnectSystemAccount();
            int type = getLoginStatus();
            AccountSecretEntity customerInfoEntity = mAccountCustomerInfo.getCustomerInfo();
            // -1 means no status has been announced yet; buildSTRAction resets it, so the next
            // update after panel-on is treated as the first again.
            if (mCurrentLoginType == -1) {
                customerInfoEntity.isFirstCallBack = true;
                mCurrentLoginType = type;
                customerLoginStatusChange(type);
            } else {
                customerInfoEntity.isFirstCallBack = false;
                mCurrentLoginType = type;
            }
            customerInfoChange(type);
        }
    }

    /**
     * Saves only complete entries (reply, customer id and token all present) under USER_INFO;
     * otherwise the previously saved entry is left in place.
     */
    private void updateLocalAccountInfo() {
        if (!isValid()) {
            return;
        }
        if (mAccountCustomerInfo == null) {
            mAccountCustomerInfo = new AccountCustomerInfo();
        }
        if (!TextUtils.isEmpty(mAccountCustomerInfo.getReply()) && !TextUtils.isEmpty(mAccountCustomerInfo.getCustomerId()) && !TextUtils.isEmpty(mAccountCustomerInfo.getToken())) {
            // Serialized first, then encrypted; loadLocalInfoForInit reverses the steps,
            // decrypting and then parsing.
            String userInfo = JsonUtil.serialize(mAccountCustomerInfo);
            ALog.d("updateLocalAccountInfo customerId==", mAccountCustomerInfo.getCustomerId());
            userInfo = AESUtil.encrypt256(userInfo);
            AccountSharedPreferencesUtils.putString(mContext, "USER_INFO", userInfo);
        } else  {
            ALog.i("updateLocalAccountInfo mAccountCustomerInfo==", mAccountCustomerInfo.getCustomerInfo());
        }
    }

    /**
     * Asks for single sign-on credentials unless a user is already logged in. The result is only
     * written into mAccountCustomerInfo and reported. Getters see it at once if it is valid, but
     * nothing is persisted or announced here.
     */
    public void getSSO() {
        if (!isValid()) {
            return;
        }
        if (mAccountCustomerInfo == null) {
            ALog.i("getSSO accountCustomerInfo is null");
            mAccountCustomerInfo = new AccountCustomerInfo();
        } else {
            ALog.i("getSSO reply is ", mAccountCustomerInfo.getReply());
            // isLogin reads through getCustomerInfo, so a logged-in offline entry also counts and
            // stops the request.
            if (isLogin() != null && isLogin()) {
                ALog.i("getSSO hasLogin");
                return;
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appKey", AccountUtils.APP_KEY);
        params.put("appSecret", AccountUtils.APP_SECRET);
        SignonProviderHelper.getInstance().loginSSOInfo(params, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo result) {
                if (result == null) {
                    AccountReportManager.getInstance().reportException(
                            "080",
                            "038",
                            "getSSO signonInfo is null");
                } else {
                    setCustomerInfo(mAccountCustomerInfo, result);
                    AccountReportManager.getInstance().reportException(
                            "080",
                            "037",
                            "getSSO getTokenInfo is " + result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                AccountReportManager.getInstance().reportException(
                        "080",
                        "038",
                        "getSSO errorCode is " + errorCode + " errorDesc is " + errorDesc);
            }
        });
    }

    /**
     * Uses QR type 11.
     */
    public void getScanQrUrl(Map<String, String> params,
                             String queryCode, ICallback<ShortUrlInfo> callback) {
        getScanQrUrl("11", params, queryCode, callback);
    }

    /**
     * Writes queryCode, type and the public parameters into the caller's map, so the map is
     * modified; a null map returns without calling the callback.
     */
    public void getScanQrUrl(String type, Map<String, String> params,
                             String queryCode, ICallback<ShortUrlInfo> callback) {
        ALog.i("getScanQrUrl");
        if (params == null) {
            ALog.i("params is null");
            return;
        }
        params.put("qrQueryCode", queryCode);
        params.put("type", type);
        Map<String, String> qrPublicParams = getQrPublicParams(params);
        // putAll lets the public values replace caller values under the same keys, except
        // sourceAppKey, which is only included when the caller left it empty.
        params.putAll(qrPublicParams);
        getScanQrUrlByString(params, callback);
    }

    /**
     * Builds a new map and leaves params unchanged; the token is read through getToken, so it may
     * come from the offline entry.
     */
    public Map<String, String> getQrPublicParams(Map<String, String> params) {
        Map<String, String> qrParams = new HashMap<String, String>();
        if (TextUtils.isEmpty(params.get("sourceAppKey"))) {
            qrParams.put("sourceAppKey", AccountUtils.APP_KEY);
        }
        qrParams.put("uuid", LocalInfoUtils.getUUID(mContext));
        qrParams.put("deviceId", SDKUtils.getDeviceId(mContext));
        qrParams.put("serialno", SDKUtils.getSerialTVNo(mContext));
        qrParams.put("token", getInstance().getToken());
        qrParams.put("serialno", SDKUtils.getSerialTVNo(mContext));
        qrParams.put("extDevId", SDKUtils.getRouterMacAddress(mContext));
        qrParams.put("thirdDevId", AccountUtils.TV_PRESENTATION_ID);
        qrParams.put("policyType", AccountUtils.sPoliceType);
        return qrParams;
    }

    /**
     * A null result becomes a failure with code 100027; both callbacks run on whichever thread
     * SignonProviderHelper calls back on.
     */
    public void getScanQrUrlByString(Map<String, String> params, final ICallback<ShortUrlInfo> callback) {
        ALog.i("getScanQrUrlByString");
        SignonProviderHelper.getInstance().getLongToShortUrl(params, "/qrConvert/s/genShortUrl", new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo result) {
                if (callback != null) {
                    if (result == null) {
                        callback.onFailure(100027, "content is null");
                    } else {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (callback != null) {
                    callback.onFailure(errorCode, errorDesc);
                }
            }
        });
    }

    /**
     * Unwraps ShortUrlInfo.data; a null result or empty data is reported as failure 100027.
     */
    public void getShortUrlString(Map<String, String> params, String addUrl,
                                  final ICallback<String> callback) {
        getShortUrl(params, addUrl, new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo result) {
                if (result != null && !TextUtils.isEmpty(result.data)) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(100027, "content is error");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (callback != null) {
                    callback.onFailure(errorCode, errorDesc);
                }
            }
        });
    }

    /**
     * Fills sourceAppKey, ottTVControlParty and appVersionCode only when the caller left them
     * empty, sets thirdDevId only when a presentation id exists, and always overwrites policyType.
     * It modifies the caller's map. A null map returns without a callback, and an exception before
     * the request is logged and also leaves the callback uncalled.
     */
    public void getShortUrl(Map<String, String> params, String addUrl,
                            final ICallback<ShortUrlInfo> callback) {
        ALog.i("getShortUrl");
        if (params == null) {
            ALog.i("params is null");
            return;
        }
        try {
            if (TextUtils.isEmpty(params.get("sourceAppKey"))) {
                params.put("sourceAppKey", AccountUtils.APP_KEY);
            }
            if (TextUtils.isEmpty(params.get("ottTVControlParty"))) {
                params.put("ottTVControlParty", AccountUtils.sPlayLicense);
            }
            if (TextUtils.isEmpty(params.get("appVersionCode"))) {
                params.put("appVersionCode", HttpCommonParam.getAppVersionCode(mContext));
            }
            if (!TextUtils.isEmpty(AccountUtils.TV_PRESENTATION_ID)) {
                params.put("thirdDevId", AccountUtils.TV_PRESENTATION_ID);
            }
            params.put("policyType", AccountUtils.sPoliceType);
            SignonProviderHelper.getInstance().getLongToShortUrl(params, addUrl, new ICallback<ShortUrlInfo>() {
                @Override
                public void onSuccess(ShortUrlInfo result) {
                    if (callback != null) {
                        if (result == null) {
                            callback.onFailure(100027, "content is null");
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorDesc) {
                    if (callback != null) {
                        callback.onFailure(errorCode, errorDesc);
                    }
                }
            });
        } catch (Exception e) {
            ALog.i(e, "getShortUrl error");
        }
    }

    /**
     * Builds a fresh AccountSecretEntity from a sign-on result and marks the entry online.
     * loginTime is set only when a token came back, and reply 0 also sets the placeholder name
     * nickName. If either argument is null, it only logs.
     */
    private void setCustomerInfo(AccountCustomerInfo customerEntity, SignonInfo entity) {
        if ((customerEntity != null) && (entity != null)) {
            AccountSecretEntity customerInfo = new AccountSecretEntity();
            customerInfo.reply = String.valueOf(entity.reply);
            customerInfo.token = entity.token;
            if (!TextUtils.isEmpty(customerInfo.token)) {
                customerInfo.loginTime = SystemTimeBean.Helper.currentTimeMillis();
            }
            ALog.i("loginTime is ", customerInfo.loginTime);
            customerInfo.customerId = String.valueOf(entity.customerId);
            customerInfo.subscriberId = String.valueOf(entity.subscriberId);
            customerInfo.validTime = entity.tokenExpireTime;
            if (entity.reply == 0) {
                customerInfo.name = "nickName";
            }
            customerEntity.isOnlineData = true;
            customerEntity.setCustomerInfo(customerInfo);
        } else {
            ALog.i("info is ", customerEntity, " signonInfo is ", entity);
        }
    }

    /**
     * Looks up the third-party account for platform 10007. A found phone is stored and announced,
     * while an empty one stores the marker -1, which dealMobileInitAction treats like an empty
     * phone; a null result changes nothing. Success and failure alike then refresh details when
     * status is 4 or the call comes from init.
     */
    public void refreshThirdAndDetailInfo(final ICallback<Boolean> bindcallback, final int status, final boolean isFromInit) {
        String params = SDKUtils.getAccountParam("10007", mContext);
        SignonProviderHelper.getInstance().getThirdAccountInfo(new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply result) {
                if (result != null) {
                    String phone = SDKUtils.getThirdMobile(result);
                    if (!TextUtils.isEmpty(phone)) {
                        setThirdMobilePhone(phone);
                        bindInfoChange("10007");
                    } else {
                        // Writes the field directly, so mAccountCustomerInfo must exist;
                        // afterGetToken only gets here with a valid online entry.
                        mAccountCustomerInfo.thirdMobilePhone = "-1";
                    }
                }
                refreshCustomerInfo(status, isFromInit, bindcallback);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                refreshCustomerInfo(status, isFromInit, bindcallback);
            }
        }, "10007", params);
    }

    /**
     * afterGetToken passes status 0 with isFromInit true, so its call always refreshes details.
     */
    private void refreshCustomerInfo(int status, boolean isFromInit, final ICallback<Boolean> bindcallback) {
        if (status == 4 || isFromInit) {
            refreshCustomerDetailInfo(null, isFromInit, bindcallback);
        }
    }

    /**
     * Same as the SignonInfo version, but the reply comes from the result code, and the error code
     * and description are also kept, which refreshConnectSystemAccount then passes on.
     */
    private void setCustomerInfo(AccountCustomerInfo customerEntity, SignonInfoReply entity) {
        if ((customerEntity != null) && (entity != null)) {
            AccountSecretEntity customerInfo = new AccountSecretEntity();
            customerInfo.reply = String.valueOf(entity.getResultCode());
            customerInfo.token = entity.getToken();
            if (!TextUtils.isEmpty(customerInfo.token)) {
                customerInfo.loginTime = SystemTimeBean.Helper.currentTimeMillis();
            }
            ALog.i("loginTime is ", customerInfo.loginTime);
            customerInfo.customerId = String.valueOf(entity.getCustomerId());
            customerInfo.subscriberId = String.valueOf(entity.getSubscriberId());
            customerInfo.validTime = entity.getTokenExpiredTime();
            customerInfo.errCode = entity.getErrorCode();
            customerInfo.errDesc = entity.getErrorDesc();
            if (entity.getResultCode() == 0) {
                customerInfo.name = "nickName";
            }

            customerEntity.isOnlineData = true;
            customerEntity.setCustomerInfo(customerInfo);
        } else {
            ALog.i("info is ", customerEntity, " replyInfo is ", entity);
        }
    }

    private void refreshConnectSystemAccount() {
        refreshConnectSystemAccount(null);
    }

    /**
     * Copies the given entry, or the online entry when none is given, into a new CustomerInfo for
     * the shared delegate and resets the HTTP customer id. With no entry at all, the delegate gets
     * null and the fixed fallback id is used.
     */
    private void refreshConnectSystemAccount(AccountCustomerInfo info) {
        ALog.i("refreshConnectSystemAccount()");
        CustomerInfo mSysCustomerInfo = new CustomerInfo();
        if (info == null) {
            info = mAccountCustomerInfo;
        }
        if (info != null) {
            ALog.i("CustomerInfo is ", info);
            mSysCustomerInfo.setErrDesc(info.getErrDesc());
            mSysCustomerInfo.setErrCode(info.getErrCode());
            mSysCustomerInfo.setCustomerId(info.getCustomerId());
            mSysCustomerInfo.setLoginTime(info.getLoginTime());
            mSysCustomerInfo.setName(info.getName());
            mSysCustomerInfo.setReply(info.getReply());
            mSysCustomerInfo.setSubscriberId(info.getSubscriberId());
            mSysCustomerInfo.setToken(info.getToken());
            mSysCustomerInfo.setValidTime(info.getValidTime());
            updateCustomerInfo(mSysCustomerInfo);
        } else {
            updateCustomerInfo(null);
        }
    }

    /**
     * Handles a message-service broadcast only when the account-system flag in AccountUtils is
     * set. The businessTag picks the branch in order: logout tags, bind tags, 1701012 for a detail
     * refresh, then a msgType 1 message with no login or bind poll running. That last case
     * broadcasts that open polling dialogs should close.
     */
    private void buildMessageAction(Intent intent) {
        if ((intent == null) || (intent.getExtras() == null)) {
            return;
        }
        if (!AccountUtils.sIsHisenseAccountSystem) {
            ALog.i("buildMessageAction do not deal event");
            return;
        }
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("businessTag", "");
        String content = intent.getStringExtra("msgContent");
        // A missing or unparsable msgContent gives a null bean and an empty deviceId, which the
        // logout and bind handlers treat differently.
        MemberMsgBean bean = JsonUtil.parse(content, MemberMsgBean.class);
        String deviceId = "";
        if (bean != null) {
            ALog.i("buildMessageAction bean is not null");
            deviceId = bean.deviceId;
        }
        ALog.i("buildMessageAction businessTag is ", action);
        if (isLogoutMessage(action)) {
            dealLogoutAction(action, deviceId);
        } else if (isBindChange(action)) {
            dealBindChangeAction(action, deviceId);
        } else if ("1701012".equals(action)) {
            refreshCustomerDetailInfo(null);
        } else if (isLoginMessage(bean) && !PollStateManager.getInstance().isLoginPolling()
                && !PollStateManager.getInstance().isBindPolling() && (mContext != null)){
            // 发送广播关闭轮询对话框界面
            Intent broadIntent = new Intent();
            broadIntent.setAction("com.account.message.finish.all");
            mContext.sendBroadcast(broadIntent);
        }
    }

    /**
     * Acts only for this device, where an empty deviceId counts as this device. Tag 1701008 maps
     * to platform 10007 and the other bind tags to 2012. Unless a bind poll is running, the cached
     * bind info is reset and requeried, and listeners are told on success or failure alike; the
     * finish broadcast is sent in both cases.
     */
    private void dealBindChangeAction(String bindType, String deviceId) {
        if (isSameDeviceId(deviceId)) {
            if (!PollStateManager.getInstance().isBindPolling()) {
                String platformId = isBindMiGu(bindType) ? "10007"
                        : "2012";
                SignonProviderHelper.getInstance()
                        .resetThirdBindInfo(platformId);
                String params = SDKUtils.getAccountParam(platformId, mContext);
                final String finalPlatFormId = platformId;
                SignonProviderHelper.getInstance().getThirdAccountInfo(
                        new ICallback<ThirdBindInfoReply>() {
                            @Override
                            public void onSuccess(ThirdBindInfoReply result) {
                                bindInfoChange(finalPlatFormId);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorDesc) {
                                bindInfoChange(finalPlatFormId);
                            }
                        }, platformId, params);
            }
            // 发送广播关闭轮询对话框界面
            Intent broadIntent = new Intent();
            broadIntent.setAction("com.account.bind.change.finish");
            broadIntent.putExtra("bindType", bindType);
            mContext.sendBroadcast(broadIntent);
        }
    }

    /**
     * msgType 1 marks a login message; a null bean never counts as one.
     */
    private boolean isLoginMessage(MemberMsgBean bean) {
        return bean != null && bean.msgType == 1;
    }

    /**
     * An empty deviceId returns true; only a non-empty id that differs from this device's id
     * returns false.
     */
    private boolean isSameDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)
                && !deviceId.equals(SDKUtils.getDeviceId(mContext))) {
            return false;
        }
        ALog.i("isSameDeviceId deal bind message");
        return true;
    }

    /**
     * Bind tags handled by dealBindChangeAction; 1701008 selects platform 10007.
     */
    private boolean isBindChange(String action) {
        return "1701005".equals(action)
                || "1701006".equals(action)
                || "1701007".equals(action)
                || "1701008".equals(action);
    }

    private boolean isBindMiGu(String action) {
        return "1701008".equals(action);
    }

    /**
     * Runs on a pool thread. Tags 1701002, 1701004 and 1701010 send the logout broadcast only when
     * the message comes from another device and a user is logged in. 1701001 only checks the
     * device, and 1701003 always sends it. Here an empty deviceId counts as another device, unlike
     * in isSameDeviceId.
     */
    private void dealLogoutAction(final String action, final String deviceId) {
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if ("1701002".equals(action)
                        || "1701004".equals(action)
                        || "1701010".equals(action)) {
                    if (!TextUtils.isEmpty(deviceId)
                            && deviceId.equals(SDKUtils
                            .getDeviceId(mContext))) {
                        ALog.i("is current device, no need logout");
                        return;
                    }
                    if ((isLogin() == null) || (isLogin() == false)) {
                        ALog.i("is not login no need show dialog");
                        return;
                    }
                    SignonProviderHelper.getInstance().sendLogoutBroadcast();
                } else if ("1701001".equals(action)) {
                    if (!TextUtils.isEmpty(deviceId)
                            && deviceId.equals(SDKUtils
                            .getDeviceId(mContext))) {
                        ALog.i("is current device, no need logout");
                        return;
                    }
                    SignonProviderHelper.getInstance().sendLogoutBroadcast();
                } else if ("1701003".equals(action)) {
                    SignonProviderHelper.getInstance().sendLogoutBroadcast();
                }
            }
        });
    }

    /**
     * Logout tags; dealLogoutAction applies its own device and login checks to each.
     */
    private boolean isLogoutMessage(String action) {
        return "1701001".equals(action)
                || "1701002".equals(action)
                || "1701003".equals(action)
                || "1701004".equals(action)
                || "1701010".equals(action);
    }

    /**
     * Treats a new-customer broadcast as a completed login. It is ignored when the account-system
     * flag is off and the broadcast names another package. Otherwise the entry is rebuilt from the
     * extras with reply 0, made the online entry, published and announced as status 1, and any
     * pending account switch is cleared.
     */
    private void buildLoginAction(Intent intent) {
        if (intent == null) {
            return;
        }
        String originPackage = intent.getStringExtra("originPackage");
        String currentPackage = mContext != null? mContext.getPackageName() : "";
        boolean originPackageValue = TextUtils.isEmpty(originPackage)
                || originPackage.equals(currentPackage);
        if (!AccountUtils.sIsHisenseAccountSystem && !originPackageValue) {
            return;
        }
        AccountCustomerInfo customerEntity = new AccountCustomerInfo();
        AccountSecretEntity customerInfo = new AccountSecretEntity();
        // 新客户信息变化通知时，认为登陆成功了，此时将返回码置为0
        customerInfo.reply = "0";
        // Defaults: 259200 s validity (72 hours, since isOverTime reads seconds), the same fixed
        // customer id that updateCustomerInfo uses as its fallback, subscriber id 0, and the
        // placeholder name nickName.
        customerInfo.validTime = intent.getIntExtra("ValidTime", 259200);
        customerInfo.token = intent.getStringExtra("Token");
        customerInfo.customerId = String.valueOf(intent.getIntExtra("CustomerId",
                Integer.valueOf("5989126")));
        customerInfo.subscriberId = String.valueOf(intent.getIntExtra("SubscriberId", 0));
        customerInfo.name = intent.getStringExtra("Name");
        if (TextUtils.isEmpty(customerInfo.name)) {
            customerInfo.name = "nickName";
        }
        customerInfo.loginTime = SystemTimeBean.Helper.currentTimeMillis();
        customerInfo.isFirstCallBack = false;
        ALog.i("loginTime is ", customerInfo.loginTime);
        customerEntity.setCustomerInfo(customerInfo);
        customerEntity.isOnlineData = true;
        mAccountCustomerInfo = customerEntity;
        refreshConnectSystemAccount();
        customerLoginStatusChange(1);
        setRefreshType(7);
        // Clearing the pending switch must happen before the call below, or initTokenInfo would
        // return early.
        mNewCustomerInfo = null;
        SignonProviderHelper.getInstance().resetHistoryResponse();
        CacheManager.put("showAgreeDialog", "0");
        // A token sent for this same package is used as is, and an empty current package takes
        // this path too; without a token, or from another package, a fresh token is requested.
        if (!TextUtils.isEmpty(customerInfo.token) &&
                (TextUtils.isEmpty(currentPackage) || currentPackage.equals(originPackage))) {
            //有token，且账号变更传递的originPackage与当前应用包名相同，则不获取token
            afterGetToken();
        } else {
            initTokenInfo();
        }
    }

    /**
     * Panel-on: forces the next update to count as the first callback, moves the online entry to
     * the offline slot marked not online, and reports the logged-in state. It then schedules a
     * token refresh in 10 s as refresh type 6; a reconnect broadcast before then cancels that
     * refresh.
     */
    private void buildSTRAction() {
        mCurrentLoginType = -1;
        AccountUtils.sDeviceErrorTimes = 0;
        setRefreshType(6);
        if (mAccountCustomerInfo != null) {
            mAccountCustomerInfo.integratedPlatformStatus = 0;
            mOfflineCustomerInfo = mAccountCustomerInfo;
            // Both fields now point at the same object, and getters keep returning it through the
            // offline branch until a new fetch replaces the online entry.
            mOfflineCustomerInfo.isOnlineData = false;
            if ("0".equals(mAccountCustomerInfo.getReply())) {
                if (isOverTime(mAccountCustomerInfo)) {
                    AccountReportManager.getInstance().reportException(
                            "080",
                            "035",
                            "str token over time");
                }
                AccountReportManager.getInstance().reportException(
                        "080",
                        "034",
                        "str account info is " + mAccountCustomerInfo);
            }
        }
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_STR_TOKEN_REFRESH)) {
                mHandler.removeMessages(MSG_STR_TOKEN_REFRESH);
            }
            mHandler.sendEmptyMessageDelayed(MSG_STR_TOKEN_REFRESH, 10000L);
        }
    }

    /**
     * Logout: cached bind info is reset even when the broadcast is then ignored for naming another
     * package. The state becomes an anonymous entry with reply 2, the fixed customer id and no
     * token. The offline copy is dropped, listeners get status 2, and the refresh type returns to
     * 0.
     */
    private void buildLogoutAction(Intent intent) {
        if (intent != null) {
            SignonProviderHelper.getInstance().resetThirdBindInfo("");
            boolean isAccountChange = intent.getBooleanExtra("accountChange", false);
            String originPackage = intent.getStringExtra("originPackage");
            String currentPackage = mContext != null? mContext.getPackageName() :"";
            boolean originPackageValue = TextUtils.isEmpty(originPackage)
                    || originPackage.equals(currentPackage);
            if (!AccountUtils.sIsHisenseAccountSystem && !originPackageValue) {
                return;
            }
            AccountSecretEntity customerInfo = new AccountSecretEntity();
            // 登出时，认为是匿名登陆
            customerInfo.reply = "2";
            // Same fixed id as the fallback in updateCustomerInfo.
            customerInfo.customerId = "5989126";
            customerInfo.isFirstCallBack = false;
            mOfflineCustomerInfo = null;
            mAccountCustomerInfo = new AccountCustomerInfo();
            mAccountCustomerInfo.setCustomerInfo(customerInfo);
            refreshConnectSystemAccount();
            // Status 2 marks a logout; getLoginStatus itself never returns this value.
            customerLoginStatusChange(2);
            setRefreshType(0);
            SignonProviderHelper.getInstance().resetHistoryResponse();
            // account change started by this app: notify the new login instead of an anonymous login
            if(!TextUtils.isEmpty(currentPackage) && currentPackage.equals(originPackage) && isAccountChange) {
                ALog.i("isAccountChange do nothing");
                // After 1 s, MSG_ACCOUNT_CHANGE_LOGIN announces mNewCustomerInfo; no anonymous
                // token is requested in this case.
                if (mHandler != null) {
                    if (mHandler.hasMessages(MSG_ACCOUNT_CHANGE_LOGIN)) {
                        mHandler.removeMessages(MSG_ACCOUNT_CHANGE_LOGIN);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_ACCOUNT_CHANGE_LOGIN, 1000);
                }
            }else {
                // Anonymous token with its own retry loop; with a null callback, only the state
                // and listeners receive the result.
                getAnoyToken(null);
            }
        }
    }

    /**
     * Skips the first connectivity broadcast after registration. On later ones with a usable
     * network, it requests a token in 3 s as type 2 if the entry is missing, not online or at
     * least 6 hours old. Otherwise it refreshes details for a logged-in user who lacks an avatar
     * or nickname. A lost network is only reported.
     */
    private void buildNetworkAction(Context context) {
        if (!isValid()) {
            return;
        }
        if (context != null) {
            if (isFirstNetworkRegister) {
                isFirstNetworkRegister = false;
                if (mHandler != null) {
                    if (mHandler.hasMessages(MSG_RESET_NETWORK_FLAG)) {
                        mHandler.removeMessages(MSG_RESET_NETWORK_FLAG);
                    }
                }
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which takes the
            // disconnected branch.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                ALog.i("network isAvailable");
                AccountReportManager.getInstance().reportException(
                        "080",
                        "036",
                        "broadcast network connected ");
                // needUpdateToken gets the raw online entry, so a state held only in the offline
                // slot always leads to a refresh.
                boolean needUpdate = needUpdateToken(mAccountCustomerInfo);
                if (needUpdate) {
                    ALog.i("network refresh token ,token is after 12 hours , need to refresh");
                    setRefreshType(2);
                    if (mHandler != null) {
                        // A second reconnect within 3 s replaces this message, because onReceive
                        // removes a pending one before calling here.
                        mHandler.sendEmptyMessageDelayed(MSG_STR_TOKEN_REFRESH, 3 * 1000);
                    }
                } else {
                    ALog.i("network refresh token ,token is valide , no need to refresh");
                    requestCustomerDetail();
                }
            } else {
                AccountReportManager.getInstance().reportException(
                        "080",
                        "036",
                        "broadcast network disconnected ");
            }
        }
    }

    /**
     * Only for a logged-in user (isLogin TRUE), and only when the avatar URL or the nickname is
     * still empty.
     */
    private void requestCustomerDetail() {
        Boolean isLogin = isLogin();
        if (isLogin == null || isLogin == false) {
            return;
        }
        String headerUrl = getHeaderUrl();
        String nickName = getNickname();
        if (TextUtils.isEmpty(headerUrl) || TextUtils.isEmpty(nickName)) {
            refreshCustomerDetailInfo(null);
        }
    }

    /**
     * Example: loginTime 1,000,000 and now 22,600,000 give 21,600,000 ms, exactly 6 hours, so a
     * refresh is needed. A missing or offline entry always needs one.
     */
    private boolean needUpdateToken(AccountCustomerInfo customerEntity) {
        if ((customerEntity == null) || !customerEntity.isOnlineData) {
            return true;
        }
        long nowTime = SystemTimeBean.Helper.currentTimeMillisFromHiSDK();
        long loginTime = customerEntity.getLoginTime();
        // 6个小时重新请求token
        return (nowTime - loginTime >= 6 * 60 * 60 * 1000L);
    }

    /**
     * Every change of the shared CustomerInfo goes through here, so the delegate and the HTTP
     * customer id are updated together.
     */
    private void updateCustomerInfo(CustomerInfo info) {
        mCustomerInfoDelegate.updateData(info);
        HttpManager.resetCustomId(info != null ? info.getCustomerId() : "5989126");
    }

    /**
     * Switches to a stored account by automatic login; a null entity fails at once with code 1001.
     * On success, the new sign-on info waits in mNewCustomerInfo, which blocks initTokenInfo, the
     * callback gets true, and a logout broadcast flagged as an account change is sent.
     * buildLogoutAction handles a LOGOUT broadcast with accountChange true by announcing this
     * info.
     */
    public void accountChangeByHistory(AccountChangeEntity entity, final ICallback<Boolean> callback) {
        if (entity == null) {
            if (callback != null) {
                callback.onFailure(1001, "info is null");
            }
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("subscriberId", entity.subscriberId);
        map.put("platformId", entity.platFormId);
        map.put("customerCode", entity.customerCode);
        map.put("loginTime", entity.loginTime);
        SignonProviderHelper.getInstance().autoLogin(map, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo result) {
                mNewCustomerInfo = result;
                if (callback != null) {
                    callback.onSuccess(true);
                }
                SignonProviderHelper.getInstance().sendLogoutBroadcast(true);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                ALog.i("accountChangeByHistory failed");
                if (callback != null) {
                    callback.onFailure(errorCode, errorDesc);
                }
            }
        }, false);
    }

    /**
     * Same flow with a mobile-code login. A result flagged isLimit is turned into failure 202067
     * with its limitContent by calling this callback's own onFailure, and nothing is stored.
     */
    public void accountChangeByMobileCode(HashMap<String, String> map, final ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().loginSignon(map, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo result) {
                if (result != null && result.isLimit) {
                    onFailure(202067, result.limitContent);
                    return;
                }
                mNewCustomerInfo = result;
                if (callback != null) {
                    callback.onSuccess(true);
                }
                SignonProviderHelper.getInstance().sendLogoutBroadcast(true);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                ALog.i("accountChangeByMobileCode failed");
                if (callback != null) {
                    callback.onFailure(errorCode, errorDesc);
                }
            }
        }, false);
    }

    /**
     * Password variant of accountChangeByMobileCode, with the same limit handling and the same
     * pending-switch flow.
     */
    public void accountChangeByPsw(HashMap<String, String> map, final ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().loginSignon(map, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo result) {
                if (result != null && result.isLimit) {
                    onFailure(202067, result.limitContent);
                    return;
                }
                mNewCustomerInfo = result;
                if (callback != null) {
                    callback.onSuccess(true);
                }
                SignonProviderHelper.getInstance().sendLogoutBroadcast(true);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                ALog.i("accountChangeByPsw failed");
                if (callback != null) {
                    callback.onFailure(errorCode, errorDesc);
                }
            }
        }, false);
    }
}
