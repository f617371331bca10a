/*
 * Keeps one shared, in-memory copy of the logged-in user's entitlements and publishes changes to
 * registered listeners. Account callbacks and public refresh calls start work on the
 * RThreadPoolUtil pool, where request beans and direct HTTP calls fetch rights, the user profile,
 * VIP cards, vip info and SVIP status. A rights refresh runs in a fixed order:
 * updateUserStatusInfo, then updateNewUserRights to poll and store mResourceRightsInfo, then
 * setNewRightsInfo to rebuild mResourceRightsMap by product code, then onRightsInfoUpdated to
 * derive vendor lists, cached flags and notifications. Most queries read only mResourceRightsMap,
 * so they see new data only after setNewRightsInfo has run. Notifications, deferred requests and
 * debouncing go through the main-looper mHandler, and nothing issues requests until init or
 * setRightsContext has set mContext.
 */
package com.ju.component.rights.main;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ju.api.base.ICallback;
import com.ju.common.playmode.ShareDataContract;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IRightsSDKApi;
import com.ju.component.rights.api.ISVIPChangeListener;
import com.ju.component.rights.api.IUserVipInfoChangeListener;
import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.component.rights.entity.AreaPackage;
import com.ju.component.rights.entity.JuTvAreaPackagesResponse;
import com.ju.component.rights.entity.KgSyncInfo;
import com.ju.component.rights.entity.OrderVendorBean;
import com.ju.component.rights.entity.SVIPResult;
import com.ju.component.rights.entity.UpdateRightsDataInfo;
import com.ju.component.rights.log.RLog;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.rights.ui.entity.RightsSyncInfo;
import com.ju.component.rights.ui.entity.SegmentRightsInfo;
import com.ju.component.rights.ui.entity.VipCardBgInfo;
import com.ju.component.rights.ui.netParam.EduSingleVipParam;
import com.ju.component.rights.ui.netParam.MoreVipCardParam;
import com.ju.component.rights.ui.netParam.PVipCardParam;
import com.ju.component.rights.ui.netParam.RightsSyncParam;
import com.ju.component.rights.ui.netParam.SegmentVipParam;
import com.ju.component.rights.ui.netParam.VipInfoParam;
import com.ju.component.rights.ui.netbean.EduSingleVipBean;
import com.ju.component.rights.ui.netbean.MoreVipCardBean;
import com.ju.component.rights.ui.netbean.PVipCardBean;
import com.ju.component.rights.ui.netbean.RightsSyncBean;
import com.ju.component.rights.ui.netbean.SegmentVipBean;
import com.ju.component.rights.ui.netbean.VipInfoBean;
import com.ju.component.rights.ui.receiver.RightsMessageReceiver;
import com.ju.component.rights.ui.tools.CountDownManager;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.RightsUiUtils;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.sysbos.bean.RightsBean;
import com.ju.sysbos.bean.UserProfileBean;
import com.ju.sysbos.bean.VideoUserRightsBean;
import com.ju.sysbos.bean.WaSuOrderNotifyBean;
import com.ju.sysbos.entity.order.WaSuOrderNotifyParam;
import com.ju.sysbos.entity.order.WaSuOrderNotifyResp;
import com.ju.sysbos.entity.right.RightsParam;
import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.sysbos.entity.right.VideoUserRightsResp;
import com.ju.sysbos.entity.scene.UserProfileParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.sysbos.entity.vipinfo.VipInfoResponse;
import com.ju.sysbos.entity.vipinfo.VodUserProfile;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.VipParam;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only the sInstance singleton exists, because the constructor is private. CountDownManager
 * objects created in startCountDownManager get this instance as their listener, so they reach
 * notifyCallBack when they fire.
 */
public class RightsAssistantUtil implements CountDownManager.ICountDownListner {
    private static final String TAG = "rightSdk-RightsAssistantUtil";
    private Context mContext;
    /**
     * Holds the template response for product "1". getTemplateVipSpecialData fills it, and
     * onRightsInfoUpdated and resetRightsInfo set it back to null, so after each rights refresh it
     * must be requested again.
     */
    private ResponseTemplateVipSpecial mTemplateVipSpecial;
    /**
     * Holds the template response for product "42". loadTemplateVipSpecialData fills it after area
     * packages load, and it is cleared on each rights update and on reset, like
     * mTemplateVipSpecial.
     */
    private ResponseTemplateVipSpecial mTemplateJuTvVipSpecial;
    /**
     * This field is assigned only from a response with resultCode 0 or from the "areaPackages"
     * preference. A failed request keeps the previous value in memory.
     */
    private JuTvAreaPackagesResponse mJuTvAreaPackagesResponse;
    /**
     * Maps a vip id string to its subscript. iGetVipScript fills it once from system params, and
     * resetRightsInfo clears it so the next lookup rebuilds it.
     */
    private final HashMap<String, String> mVodVipScriptMap = new HashMap<>();
    // 数据缓存
    private String mUserSVIPInfo;
    /**
     * Holds the last card response exactly as received, including null. clearCardMapInfo and
     * resetRightsInfo drop it.
     */
    private MoreVipCardInfo mVipCardInfos;
    /**
     * Set only by refreshVipInfo after a response whose vod part is non-null. resetRightsInfo
     * leaves it untouched, so it survives logout until the next successful fetch replaces it.
     */
    private VipInfo mVipInfo;
    /**
     * Maps a card resourceId to its card info. The map object is never replaced: it is emptied and
     * refilled in place, so references handed out by getCardInfoMap stay current.
     */
    private final HashMap<String, MoreVipCardInfo.VipCardInfo> mCardInfoMap = new HashMap<>();
    /**
     * Maps a card resourceId to a second map from background size to URL, built by setCardBgMap.
     * Like mCardInfoMap, it is cleared and refilled in place.
     */
    private final HashMap<String, HashMap<String, String>> mFinalBgUrlMap = new HashMap<>();
    /**
     * A copy of the coupon list from the last stored rights response. isCouponChange compares new
     * responses against it, and getUserCouponCount and getUserCouponById read from it.
     */
    private List<ResourceRightsInfo.UserCoupon> mUserCoupon;
    /**
     * The latest rights response kept by updateNewUserRights, with paged segment and edu-single
     * resources appended later. setNewRightsInfo derives mResourceRightsMap from it.
     */
    private ResourceRightsInfo mResourceRightsInfo;
    /**
     * -1 means no login type has been recorded yet, so the next customerInfoNotifyChange always
     * differs and starts a refresh. The login and anonymous status paths reset it to this value on
     * purpose.
     */
    private int mCurrentLoginType = -1;
    /**
     * Replaced with a new list rather than cleared. A caller that already holds the old reference
     * from getPackageVipList keeps its old contents.
     */
    private List<UserProfileResp.PackageVipList> sPackageVipList = new CopyOnWriteArrayList<>();
    /**
     * Maps a package resourceId to its offline image for packages whose vipOfflineStatus is 1. It
     * is replaced wholesale, just like sPackageVipList.
     */
    private ConcurrentHashMap<String, String> sOfflinePackage = new ConcurrentHashMap<>();
    // key:产品code;value:权益数据
    private ConcurrentHashMap<String, List<ResourceRightsInfo.ResourceInfo>> mResourceRightsMap = new ConcurrentHashMap<>();
    /**
     * Maps a package_vip_id string to its member entry from vip info. chargePackageVip uses it to
     * require membership for product "1" rights.
     */
    private ConcurrentHashMap<String, VodUserProfile.MemberVipid> mMemberVipList = new ConcurrentHashMap<>();
    /**
     * Holds one CountDownManager per vipCode. startCountDownManager reuses an existing one instead
     * of creating another.
     */
    private ConcurrentHashMap<String, CountDownManager> mCountDownMap = new ConcurrentHashMap<>();
    /**
     * A scratch result shared by getVendorNameByVendorId and getOtherVendorNameByVendorId. The
     * second method reports its answer only by writing this field.
     */
    private String mVendorName;
    /**
     * Works as a single-flight gate for refreshUserRights. 0 means idle and 1 means a run is in
     * progress; compareAndSet claims it, and getRights or updateAccountRightsInfo releases it.
     */
    private AtomicInteger mRequestCount = new AtomicInteger(0);
    /**
     * Set to 1 while a card request is outstanding. Both callback paths in responseVipCardInfo
     * reset it to 0, so a card request that never calls back blocks all later ones.
     */
    private AtomicInteger mVipRequestCount = new AtomicInteger(0);
    /**
     * Comma-joined venderId values of unexpired VOD resources of type 1, built by
     * setResourceParams. resetRightsInfo empties it.
     */
    private String mBuyedFirstVendorList = "";
    /**
     * Same as mBuyedFirstVendorList, but built from the secondVender values.
     */
    private String mBuyedSecondVendorList = "";
    /**
     * Same as mBuyedFirstVendorList, but built from the resourceId values.
     */
    private String mBuyedVipList = "";

    /**
     * Set to true when a refresh starts because of login. refreshMyTab treats it as a one-time
     * skip: the first tab refresh after login is suppressed and the flag is cleared.
     */
    private boolean isLogin;
    /**
     * Records that refreshUserRights was called while another run held mRequestCount. getRights
     * then issues exactly one follow-up refresh.
     */
    private boolean isNeedRetryRequest;
    /**
     * Paging cursor for requestSegmentVip. It starts at "0" and then takes each page's
     * additionInfo.
     */
    private String mSegmentPage;
    /**
     * Paging cursor for requestEduSingleVip, handled the same way as mSegmentPage.
     */
    private String mEduVipPage;
    /**
     * Makes SVIP refresh runs wait for each other on pool threads, so their retries and writes to
     * mUserSVIPInfo do not interleave.
     */
    private final Object mSVIPLock = new Object();
    // 通知变化列表
    private final static List<IRightsChangeListener> sListenerList = new CopyOnWriteArrayList<>();
    /**
     * These lists are static and CopyOnWriteArrayList, so a notify loop iterates over a snapshot
     * while register and unregister calls change the list.
     */
    private final static List<IVipCardInfoChangeListener> sCardListenerList = new CopyOnWriteArrayList<>();
    /**
     * Listeners for profile results. notifyProfileCallback calls them with true or false.
     */
    private final static List<IUserVipInfoChangeListener> sUserVipInfoList = new CopyOnWriteArrayList<>();
    /**
     * Set in init. Each use checks it for null, so tab refreshes, area lookup and system params
     * are skipped when no api is supplied.
     */
    private IRightsSDKApi mSdkApi;
    // 通知用户SVIP变化
    private final static List<ISVIPChangeListener> sSVipList = new CopyOnWriteArrayList<>();
    /**
     * Each request bean gets onCreate(mContext) in init before use. Their request2 calls are
     * synchronous on pool threads, except the overloads that take a callback.
     */
    private UserProfileBean mUserProfileInfoBean = new UserProfileBean();
    private VipInfoBean mVipInfoBean = new VipInfoBean();
    private RightsBean mRightsInfoBean = new RightsBean();
    private WaSuOrderNotifyBean mWasuOrderNotifyBean = new WaSuOrderNotifyBean();
    private VideoUserRightsBean mSuperVipBean = new VideoUserRightsBean();
    private RightsSyncBean mSyncBean = new RightsSyncBean();
    private EduSingleVipBean mEduSingleBean = new EduSingleVipBean();
    private SegmentVipBean mSegmentVipBean = new SegmentVipBean();
    private MoreVipCardBean mMoreVipInfoBean = new MoreVipCardBean();
    private PVipCardBean mPVipCardBean = new PVipCardBean();
    /**
     * Message codes handled by mHandler. Deferred work is debounced by removing a pending message
     * with the same code before sending a new one.
     */
    private static final int NOTIFY_CHANGES = 1001;
    private static final int SVIP_CHANGES = 1002;
    private static final int USER_PROFILE_CHANGE = 1003;
    private static final int USER_SVIP_INFO = 1004;
    private static final int USER_AREA_PACKAGES = 1005;
    private static final int UPDATE_RIGHTS = 1006;
    private static final int START_UPDATE_RIGHTS = 1007;
    /**
     * Created eagerly when the class loads. getInstance returns this instance.
     */
    private static final RightsAssistantUtil sInstance = new RightsAssistantUtil();

    // 用户信息变化回调
    private void notifyProfileCallback(final boolean success) {
        // Calls each listener on the handler it supplies, or directly on the current thread when
        // it supplies none. Through USER_PROFILE_CHANGE that thread is mHandler's main thread.
        // printTestLog times only the listener call itself, not the time spent waiting in a queue.
        try {
            RLog.i("VIP_INFO_CHANGE, listenerList size : ", sUserVipInfoList.size());
            for (final IUserVipInfoChangeListener listener : sUserVipInfoList) {
                if (listener != null) {
                    if (listener.getCallbackHandler() != null) {
                        listener.getCallbackHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                long startTimme = System.currentTimeMillis();
                                listener.onUserProfileChange(success);
                                printTestLog(startTimme);
                            }
                        });
                    } else {
                        long startTimme = System.currentTimeMillis();
                        listener.onUserProfileChange(success);
                        printTestLog(startTimme);
                    }
                }
            }
        } catch (Exception e) {
            RLog.i(e, "VIP_INFO_CHANGE has exception e:");
        }
    }

    /**
     * Does nothing unless setTestTime gave a positive limit. For example, with a limit of 50 ms, a
     * callback that takes 120 ms logs the duration and a stack trace taken at this point.
     */
    private void printTestLog(long startTimme) {
        if (mTestTime > 0) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTimme;
            RLog.d("callback duration is ", duration);
            if (duration > mTestTime) {
                RLog.d("UserVipInfo callback time too long :", Log.getStackTraceString(new Throwable()));
            }
        }
    }

    /**
     * Sends the plain rights-changed event. Each listener's own handler is used when present,
     * otherwise the listener is called on mHandler's thread, which reaches this through
     * NOTIFY_CHANGES.
     */
    private void notifyRightsCallback() {
        try {
            RLog.i("notify changes, listenerList size : ", sListenerList.size());
            for (final IRightsChangeListener listener : sListenerList) {
                if (listener != null) {
                    if (listener.getCallbackHandler() != null) {
                        listener.getCallbackHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChange();
                            }
                        });
                    } else {
                        listener.onChange();
                    }
                }
            }
        } catch (Exception e) {
            RLog.i(e, "notifyChanges has exception e:");
        }
    }

    /**
     * Bound to the main looper, so every case runs on the UI thread. Work that does network I/O,
     * such as the area packages request, is sent on to the thread pool from here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTIFY_CHANGES:
                    notifyRightsCallback();
                    break;
                case SVIP_CHANGES:
                    try {
                        RLog.i("notify changes, listenerList size : ", sSVipList.size());
                        for (ISVIPChangeListener listener : sSVipList) {
                            listener.onChange(mUserSVIPInfo);
                        }
                    } catch (Exception e) {
                        RLog.i(e, "notifyChanges has exception e:");
                    }
                    break;
                case USER_PROFILE_CHANGE:
                    // getDetailUserProfile puts Integer 1 in obj for success and 0 for failure.
                    boolean success = (Integer) msg.obj == 1;
                    notifyProfileCallback(success);
                    break;
                case USER_SVIP_INFO:
                    RLog.i("delay request SVIP info, when sdk init.");
                    // This is the deferred request scheduled by loadUserSVIPInfo when a cached
                    // value existed. It runs with scene 1 and 3 attempts.
                    iRefreshUserSVIPInfo(1, 3);
                    break;
                case USER_AREA_PACKAGES:
                    RLog.i("delay request area packages.");
                    // AreaPackage carries the area and ISP codes captured when the message was
                    // scheduled. The request runs on the pool because getJuTvAreaPackagesResponse
                    // blocks on HTTP.
                    final AreaPackage areaPackage = (AreaPackage) msg.obj;
                    RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            getJuTvAreaPackagesResponse(areaPackage.areaCode, areaPackage.ispCode);
                        }
                    });
                    break;
                case UPDATE_RIGHTS:
                    getRightsNow("");
                    break;
                case START_UPDATE_RIGHTS:
                    // Marks this as a login-driven refresh, so the first tab refresh it causes is
                    // skipped. Retry strategy 1 makes the rights poll stop after its first
                    // non-null response.
                    isLogin = true;
                    getRightsNow(1, "");
                    break;
            }
        }
    };
    /**
     * Reacts to the bind-change code "2012" only. It wipes all user rights state and then
     * refreshes with the default strategy 2.
     */
    private final IBindInfoChangeListener mBindListener = new IBindInfoChangeListener() {
        @Override
        public void onBindChange(String s) {
            RLog.i("onBindChange s is ", s);
            if ("2012".equals(s)) {
                resetRightsInfo();
                getRightsNow("");
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * Acts only when the login type changes, so repeated notifications with the same type do
     * nothing. Type 1 and type 3 start a refresh; any other type is only recorded.
     */
    private final IAccountInfoChangeListener mListener = new IAccountInfoChangeListener() {
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity secretEntity, int loginType) {
            if (mCurrentLoginType != loginType) {
                mCurrentLoginType = loginType;
                int strategy = 2;
                // The first callback uses strategy 1, a single rights response with no back-off
                // polling. Later callbacks use strategy 2, which polls with back-off.
                if (secretEntity != null && secretEntity.isFirstCallBack) {
                    strategy = 1;
                }
                RLog.i("customerInfoNotifyChange mCurrentLoginType is ", mCurrentLoginType,
                        ", retryStrategy:", strategy);
                // Cancels the 5 s START_UPDATE_RIGHTS that init may have scheduled, because this
                // callback is about to start the same refresh.
                if (mHandler.hasMessages(START_UPDATE_RIGHTS)) {
                    mHandler.removeMessages(START_UPDATE_RIGHTS);
                }
                // Only type 1 sets isLogin, so only that path skips the first tab refresh.
                if (loginType == 1) {
                    isLogin = true;
                    getRightsNow(strategy, "");
                } else if (loginType == 3) {
                    // with sso login,update right at once;
                    getRightsNow(strategy, "");
                }
            }
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {

        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Status 2 and 3 clear all rights data and cancel any deferred SVIP request. Status 1 resets
     * the login type so the next customerInfoNotifyChange refreshes rights, drops card data and
     * fetches SVIP.
     */
    private IUserLoginStatusChangeListener mStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity secretEntity, int loginStatus) {
            // For status 2 mCurrentLoginType is left unchanged, while status 3 resets it below.
            if (loginStatus == 2) {
                RLog.i("customerLoginStatusNotifyChange logout");
                resetRightsInfo();
                removeSvipDelayRequest();
            } else if (loginStatus == 1) {
                // Clearing the recorded type forces the login-type listener to refresh even if the
                // new type equals the old one.
                mCurrentLoginType = -1;
                clearCardMapInfo();
                boolean isFirstCall = secretEntity != null && secretEntity.isFirstCallBack;
                RLog.i("customerLoginStatusNotifyChange login, isFirstCallBack:", isFirstCall);
                // 登录成功后，请求SVIP
                if (!isFirstCall) {
                    // Scene 2 always goes to the network. Scene 1, used on the first callback, may
                    // use the cached SVIP value and defer the network request.
                    loadUserSVIPInfo(2);
                } else {
                    loadUserSVIPInfo(1);
                }
            } else if (loginStatus == 3) {
                RLog.i("customerLoginStatusNotifyChange anoy");
                mCurrentLoginType = -1;
                resetRightsInfo();
                removeSvipDelayRequest();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Private, so sInstance is the only instance.
     */
    private RightsAssistantUtil() {
    }

    /**
     * Zero or less turns off callback timing in printTestLog.
     */
    private long mTestTime;

    /**
     * The value is in milliseconds, because printTestLog compares it with a difference of
     * currentTimeMillis values.
     */
    public void setTestTime(long time) {
        mTestTime = time;
    }

    /**
     * Sets the context without creating beans or registering listeners, so network paths that rely
     * on onCreate still need init.
     */
    public void setRightsContext(Context context, String licenseCode, String channel) {
        mContext = context;
        // An empty license keeps the previous one, but the channel is always replaced, even with
        // null.
        if (!TextUtils.isEmpty(licenseCode)) {
            RightsUtils.sLicenseCode = licenseCode;
        }
        RightsUtils.sThirdPartyChannel = channel;
    }

    /**
     * Returns the eager singleton. No initialization happens here.
     */
    public static RightsAssistantUtil getInstance() {
        return sInstance;
    }

    /**
     * Registers a new RightsMessageReceiver for the two actions each time it runs. init calls it
     * once per init call.
     */
    private void registerReceiver(Context context) {
        RightsMessageReceiver receiver = new RightsMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ju.third.rights.refresh");
        filter.addAction("messageservice.applicationchannel.broadcast");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, IRightsSDKApi api) {
        // With a null context, init returns before beans, listeners or the receiver are set up,
        // and isValid keeps failing.
        if (context == null) {
            RLog.i("init context is null");
            return;
        }
        // Only the application context is kept, because the singleton lives for the whole process.
        mContext = context.getApplicationContext();
        mSdkApi = api;
        // If one onCreate throws JuSysException, the beans after it are skipped, but init still
        // goes on to register listeners.
        try {
            // The system time bean is created only if no server time exists yet. Every expiry
            // check here compares against currentTimeSeconds from it.
            if (SystemTimeBean.Helper.getSystemTime() == null) {
                new SystemTimeBean().onCreate(mContext);
            }
            mUserProfileInfoBean.onCreate(mContext);
            mVipInfoBean.onCreate(mContext);
            mRightsInfoBean.onCreate(mContext);
            mWasuOrderNotifyBean.onCreate(mContext);
            mSuperVipBean.onCreate(mContext);
            mSyncBean.onCreate(mContext);
            mEduSingleBean.onCreate(mContext);
            mSegmentVipBean.onCreate(mContext);
            mMoreVipInfoBean.onCreate(mContext);
            mPVipCardBean.onCreate(mContext);
        } catch (JuSysException e) {
            RLog.i(e, "init bean--");
        }
        // 注册
        RightsAccountApi.getInstance().register(mListener);
        // All three account listeners return mHandler as their callback handler, so their events
        // reach this class on the main thread.
        RightsAccountApi.getInstance().register(mStatusListener);
        RightsAccountApi.getInstance().register(mBindListener);
        // A null result from isLogin means the account module is not ready. In that case the first
        // refresh waits for the login-type callback instead.
        if (RightsAccountApi.getInstance().isLogin() != null) {
            // Account已经初始化
            if (mHandler.hasMessages(START_UPDATE_RIGHTS)) {
                mHandler.removeMessages(START_UPDATE_RIGHTS);
            }
            // Delays the refresh by 5000 ms. A login-type callback that arrives sooner removes
            // this message and refreshes by itself.
            mHandler.sendEmptyMessageDelayed(START_UPDATE_RIGHTS, 5 * 1000);
            boolean isHiLogin = RightsAccountApi.getInstance().isHiLogin();
            boolean isOnlineData = RightsAccountApi.getInstance().getCustomerInfo().isOnlineData;
            // SVIP is loaded at init only when the user is both hi-logged-in and backed by online
            // data.
            boolean realLogin = isHiLogin && isOnlineData;
            RLog.i("init, realLogin:", realLogin, ", isHiLogin:", isHiLogin, ", isOnlineData:", isOnlineData);
            if (realLogin) {
                loadUserSVIPInfo(1);
            }
        }
        // Registers the broadcast receiver last, after the beans and listeners are in place.
        registerReceiver(mContext);
    }

    /**
     * Scene 1 with a cached value publishes the cache at once and delays the network call. Every
     * other case requests now with 3 attempts, and the scene number then decides how
     * refreshUserSVIPInfo retries.
     */
    private void loadUserSVIPInfo(int sdkInit) {
        RLog.i("loadUserSVIPInfo, sdkInit:", sdkInit);
        switch (sdkInit) {
            case 1:
                // contains checks only for the key, so a stored empty string also counts as a
                // cache hit.
                boolean hasCache = RightsUtils.getSharedPreferences(mContext).contains("SVIPInfo");
                RLog.i("loadUserSVIPInfo, when sdk init, hasSpCache:", hasCache);
                if (hasCache) {
                    mUserSVIPInfo = RightsUtils.getStringValue(mContext, "SVIPInfo", "");
                    RLog.d("loadUserSVIPInfo, request SVIP info after 2 miniters.");
                    mHandler.removeMessages(USER_SVIP_INFO);
                    // Delays the request by 2 * 60 * 1000 = 120000 ms. Any pending USER_SVIP_INFO
                    // is removed first, so only one is ever queued.
                    mHandler.sendEmptyMessageDelayed(USER_SVIP_INFO, 2 * 60 * 1000);
                } else {
                    // Without a cache, scene 1 requests right away.
                    iRefreshUserSVIPInfo(sdkInit, 3);
                }
                break;
            // Cases 2 and 3 and the default all make the same call. Only the scene number passed
            // on differs.
            case 2:
                iRefreshUserSVIPInfo(sdkInit, 3);
                break;
            case 3:
                iRefreshUserSVIPInfo(sdkInit, 3);
                break;
            default:
                iRefreshUserSVIPInfo(sdkInit, 3);
                break;
        }
    }

    /**
     * 初始化清空
     */
    private void resetRightsInfo() {
        // Clears all per-user state, including the persisted SVIPInfo key and the common HTTP
        // parameters. mVipInfo, mMemberVipList and the login type are left unchanged.
        RLog.d("resetRightsInfo");
        mUserCoupon = null;
        mJuTvAreaPackagesResponse = null;
        mResourceRightsInfo = null;
        mBuyedFirstVendorList = "";
        mBuyedSecondVendorList = "";
        mBuyedVipList = "";
        sPackageVipList = new CopyOnWriteArrayList<>();
        sOfflinePackage = new ConcurrentHashMap<>();
        // setVipRight("") also tells mVipRightListener about the empty value.
        setVipRight("");
        mUserSVIPInfo = "";
        RightsUtils.removeKey(mContext, "SVIPInfo");
        mTemplateVipSpecial = null;
        mTemplateJuTvVipSpecial = null;
        // Clears the user-packages header value that refreshUserSVIPInfo set.
        HttpCommonParam.setUserPackages("");
        if (mVodVipScriptMap != null) {
            mVodVipScriptMap.clear();
        }
        // Replacing the map empties every query that reads it until the next setNewRightsInfo.
        mResourceRightsMap = new ConcurrentHashMap<>();
        clearCardMapInfo();
    }

    /**
     * Walks vod, then user_profile, then member_vipid_list. It returns null as soon as any level
     * is missing.
     */
    private List<VodUserProfile.MemberVipid> getMemberVipidList(VipInfo vipInfo) {
        List<VodUserProfile.MemberVipid> list = null;
        if (vipInfo != null && vipInfo.vod != null) {
            if (vipInfo.vod.user_profile != null) {
                list = vipInfo.vod.user_profile.member_vipid_list;
            }
        }
        return list;
    }

    /**
     * Stores "1" for each product that has an unexpired package right and "2" otherwise, under
     * vodRight, eduRight and educRight. A key is written only when it differs from the stored
     * value, and "0" is the default read when no value is stored.
     */
    private void saveVipInfoCache() {
        if (!isValid()) {
            return;
        }
        // Product "1" is stored as vodRight, "2" as eduRight and "21" as educRight.
        // getRightsRequestValue reads them back under the same keys.
        String vodRight = chargePackageVip("1") ? "1" : "2";
        // Because a missing key reads as "0", the first computed "1" or "2" is always written.
        if (!vodRight.equals(AccountSharedPreferencesUtils.getString(mContext, "vodRight", "0"))) {
            AccountSharedPreferencesUtils.putString(mContext, "vodRight", vodRight);
        }
        String eduRight = chargePackageVip("2") ? "1" : "2";
        if (!eduRight.equals(AccountSharedPreferencesUtils.getString(mContext, "eduRight", "0"))) {
            AccountSharedPreferencesUtils.putString(mContext, "eduRight", eduRight);
        }
        String educRight = chargePackageVip("21") ? "1" : "2";
        if (!educRight.equals(AccountSharedPreferencesUtils.getString(mContext, "educRight", "0"))) {
            AccountSharedPreferencesUtils.putString(mContext, "educRight", educRight);
        }
    }

    /**
     * Builds the vip-right value as a serialized list of three VipParam entries: vod, edu and
     * educ. For example, with only a VOD package it is vod "1", edu "2", educ "2".
     */
    private String getRightsRequestValue() {
        if (!isValid()) {
            return "";
        }
        String vod;
        String edu;
        String educ;
        // 如果权益数据是空，直接取文件缓存
        if (mResourceRightsMap == null || mResourceRightsMap.size() == 0) {
            // Before any rights are loaded, the persisted flags are used instead, and they may
            // still be "0" if never saved.
            vod = AccountSharedPreferencesUtils.getString(mContext, "vodRight", "0");
            edu = AccountSharedPreferencesUtils.getString(mContext, "eduRight", "0");
            educ = AccountSharedPreferencesUtils.getString(mContext, "educRight", "0");
        } else {
            // Uses the same flag rule as saveVipInfoCache, so a live value and a cached value mean
            // the same thing.
            vod = chargePackageVip("1") ? "1" : "2";
            edu = chargePackageVip("2") ? "1" : "2";
            educ = chargePackageVip("21") ? "1" : "2";
        }
        List<VipParam> list = new ArrayList<VipParam>();
        VipParam vodVip = new VipParam("vod", vod);
        list.add(vodVip);
        VipParam eduVip = new VipParam("edu", edu);
        list.add(eduVip);
        VipParam educVip = new VipParam("educ", educ);
        list.add(educVip);
        // onRightsInfoUpdated passes this string to setVipRight, which sets the common HTTP
        // parameter.
        String result = JsonUtil.serialize(list, VipParam.class);
        return result;
    }

    /**
     * Joins the vendor, second-vendor and resource ids of unexpired VOD resources of type 1. For
     * example, venderIds "a" and "b" give "a,b".
     */
    private void setResourceParams() {
        RLog.i("setResourceParams");
        // Returns early when product "1" has no resources. The three fields then keep their
        // previous values, and only resetRightsInfo clears them.
        if (isVODTradesEmpty()) {
            return;
        }
        // This is server time in seconds. endTime in the resources uses the same unit.
        long now = SystemTimeBean.Helper.currentTimeSeconds();
        List<ResourceRightsInfo.ResourceInfo> list = getVodTrades();
        if (list != null && list.size() > 0) {
            String vendorID = "";
            String secondVendor = "";
            String resourceID = "";
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo info = listIterator.next();
                // Uses a strict less-than, so a right that ends exactly now is left out here.
                // chargePackageVip still counts such a right because it uses <=.
                if (info != null && now < info.endTime && 1 == info.resourceType) {
                    if (!TextUtils.isEmpty(info.venderId)) {
                        vendorID = vendorID + info.venderId + ",";
                    }
                    if (!TextUtils.isEmpty(info.secondVender)) {
                        secondVendor = secondVendor + info.secondVender + ",";
                    }
                    if (!TextUtils.isEmpty(info.resourceId)) {
                        resourceID = resourceID + info.resourceId + ",";
                    }
                }
            }
            // Drops the trailing comma. A field is updated only when at least one id was appended.
            if (vendorID.length() > 0) {
                mBuyedFirstVendorList = vendorID.substring(0, vendorID.length() - 1);
            }
            if (secondVendor.length() > 0) {
                mBuyedSecondVendorList = secondVendor.substring(0, secondVendor.length() - 1);
            }
            if (resourceID.length() > 0) {
                mBuyedVipList = resourceID.substring(0, resourceID.length() - 1);
            }
        }
        RLog.i("setResourceParams", mBuyedFirstVendorList, ",", mBuyedSecondVendorList, ",", mBuyedVipList);
    }

    /**
     * Mirrors the vip info member list into mMemberVipList and the shared content provider. A null
     * or empty list leaves both unchanged.
     */
    private void setMemberVipidList(VipInfo vipInfo) {
        try {
            List<VodUserProfile.MemberVipid> memberVipList = getMemberVipidList(vipInfo);
            // The provider table is cleared only once a non-empty list has arrived, so an empty
            // response does not wipe the stored packages.
            if (memberVipList != null && memberVipList.size() > 0) {
                // Clears the table first, so the rows inserted below replace the previous set.
                cleanVipPackageDb();
                int size = memberVipList.size();
                VodUserProfile.MemberVipid vip;
                ConcurrentHashMap<String, VodUserProfile.MemberVipid> map = new ConcurrentHashMap<>();
                for (int i = 0; i < size; i++) {
                    vip = memberVipList.get(i);
                    // Entries with package_vip_id 0 are skipped and neither stored nor inserted.
                    if (vip != null && vip.package_vip_id != 0) {
                        map.put(String.valueOf(vip.package_vip_id), vip);
                        // 将vip写入数据库
                        insertVipPackageToDb(vip.package_vip_id, vip.vender_id);
                    }
                }
                // The new map is assigned in one step, so readers see either the old map or the
                // complete new one.
                mMemberVipList = map;
            }
        } catch (Exception e) {
            RLog.i(e, "memberVipList is empty");
        }
    }

    /**
     * context 是否已设置
     */
    private boolean isValid() {
        // mContext is set only by init or setRightsContext. Until then every request path returns
        // early.
        if (mContext == null) {
            RLog.i("isValid, context is null");
            return false;
        }
        return true;
    }

    /**
     * 将当前VIP信息写入数据库
     */
    private void insertVipPackageToDb(long package_vip_id, int vender_id) {
        // Opens an unstable client for each insert and releases it in finally. A null client,
        // meaning no provider was found, is skipped without an error.
        if (!isValid()) {
            return;
        }
        RLog.i("insertVipPackageToDb vipId = ", package_vip_id, ",vendorId = ", vender_id);
        try {
            // The same VIP_CONTENT_URI is used by cleanVipPackageDb to delete these rows.
            final ContentProviderClient client = mContext.getContentResolver().acquireUnstableContentProviderClient(ShareDataContract.VipPackage.VIP_CONTENT_URI);
            final ContentValues values = new ContentValues(2);
            values.put("vip_id", package_vip_id);
            // Vendor ids with no known name store null as source_id.
            values.put("source_id", getVendorNameByVendorId(vender_id));
            if (client != null) {
                try {
                    client.insert(ShareDataContract.VipPackage.VIP_CONTENT_URI, values);
                } finally {
                    client.release();
                }
            }
        } catch (Exception e) {
            RLog.d(e, "insertVipPackageToDb exception");
        }
    }

    /**
     * Maps ids 1001 to 1009 in this switch. Other ids first clear mVendorName, then
     * getOtherVendorNameByVendorId fills it for 1011, 1012 and 1015 to 1018. Any other id returns
     * null.
     */
    private String getVendorNameByVendorId(int vendorId) {
        switch (vendorId) {
            case 1001:
                mVendorName = "SOHU";
                break;
            case 1002:
                mVendorName = "IQIYI";
                break;
            case 1003:
                mVendorName = "KU6";
                break;
            case 1004:
                mVendorName = "CNTV";
                break;
            case 1005:
                mVendorName = "LEKAN";
                break;
            case 1006:
                mVendorName = "PPTV";
                break;
            case 1007:
                mVendorName = "YOUKU";
                break;
            case 1008:
                mVendorName = "VOOLE";
                break;
            case 1009:
                mVendorName = "LETV";
                break;
            // mVendorName is cleared first, so a previous lookup's name cannot leak into the
            // result.
            default:
                mVendorName = null;
                getOtherVendorNameByVendorId(vendorId);
                break;
        }
        return mVendorName;
    }

    /**
     * Returns nothing. It reports only by writing mVendorName, which stays null for ids it does
     * not list.
     */
    private void getOtherVendorNameByVendorId(int vendorId) {
        switch (vendorId) {
            case 1011:
                mVendorName = "TENCENT";
                break;
            case 1012:
                mVendorName = "IFENG";
                break;
            case 1015:
                mVendorName = "HUASHU";
                break;
            case 1016:
                mVendorName = "URL";
                break;
            case 1017:
                mVendorName = "SKGARDEN";
                break;
            case 1018:
                mVendorName = "WANGSU";
                break;
        }
    }

    /**
     * A null selection deletes every row under the URI.
     */
    private void cleanVipPackageDb() {
        if (!isValid()) {
            return;
        }
        try {
            final ContentProviderClient client = mContext.getContentResolver().acquireUnstableContentProviderClient(ShareDataContract.VipPackage.VIP_CONTENT_URI);
            if (client != null) {
                try {
                    // Errors are logged and not thrown, so setMemberVipidList goes on to insert
                    // even if this delete failed.
                    client.delete(ShareDataContract.VipPackage.VIP_CONTENT_URI, null, null);
                } finally {
                    client.release();
                }
            }
            RLog.i("cleanVipPackageDb delete");
        } catch (Exception e) {
            RLog.d(e, "cleanVipPackageDb exception");
        }
    }

    /**
     * 判断指定产品是否有未过期的套餐权益
     *
     * @param productCode
     * @return
     */
    public boolean chargePackageVip(String productCode) {
        // Returns true on the first unexpired, non-single entry (isSingle 0, endTime >= now) in
        // the product's list. For product "1" the entry's resourceId must also be in
        // mMemberVipList; for example, an unexpired entry "12" is skipped when "12" is not a
        // member.
        boolean bChargePackage = false;
        // Uses <=, so a right that ends exactly now still counts.
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        // Reads the rebuilt mResourceRightsMap, so the answer changes only after setNewRightsInfo.
        List<ResourceRightsInfo.ResourceInfo> list = getProductResource(productCode);
        if (list != null) {
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo info = listIterator.next();
                // isSingle标记是否是单部剧信息，如果不是单部剧则判断产品是否有效
                if (0 == info.isSingle && info != null && curDateLong <= info.endTime) {
                    // 如果是点播但VIP的名单里面没有，则不允许播放
                    if ("1".equals(productCode)) {
                        // If the entry is not a member, the loop goes on, since a later entry may
                        // still qualify.
                        if (currentVipIsInMemberList(info.resourceId)) {
                            bChargePackage = true;
                            break;
                        }
                    } else {
                        bChargePackage = true;
                        break;
                    }
                }
            }
        }
        return bChargePackage;
    }

    /**
     * Returns false for an empty id or a missing key.
     */
    private boolean currentVipIsInMemberList(String vipId) {
        boolean isCurrentVipInList = false;
        if (!TextUtils.isEmpty(vipId) && mMemberVipList != null && mMemberVipList.get(vipId) != null) {
            isCurrentVipInList = true;
        }
        return isCurrentVipInList;
    }

    /**
     * 通知Tab对象Vip信息更新了
     */
    private synchronized void notifyChanges() {
        // Only queues NOTIFY_CHANGES. The listeners run later on the main thread through
        // notifyRightsCallback.
        RLog.i("notifyChanges");
        mHandler.sendEmptyMessage(NOTIFY_CHANGES);
    }

    /**
     * Uses getResourceRightsInfo, so an empty venderId matches any unexpired right of the product,
     * and expiry is strict.
     */
    public boolean isNewResourceBought(String productCode, String venderId) {
        return getResourceRightsInfo(productCode, venderId) != null;
    }

    /**
     * Selects edu lists by type code: 257 gives product "2" entries of resourceType 3, 258 gives
     * product "2" entries of type 6 or 12, 259 gives all of "21", and 260 gives all of "31". Other
     * codes return null, and no expiry filter is applied.
     */
    public List<ResourceRightsInfo.ResourceInfo> getEduVipBeanMemberList(int type) {
        List<ResourceRightsInfo.ResourceInfo> memberList = null;
        // The emptiness check reads mResourceRightsInfo, while the lists come from
        // mResourceRightsMap. Both are filled in the same refresh.
        if (isTradesEmpty()) {
            return null;
        }
        // 257 and 258 build new filtered lists. 259 and 260 return the live map lists.
        if (type == 257) {
            memberList = getEduResourceInfo(3);
        } else if (type == 258) {
            memberList = getEduSingleResourceInfo();
        } else if (type == 259) {
            memberList = mResourceRightsMap.get("21");
        } else if (type == 260) {
            memberList = mResourceRightsMap.get("31");
        }
        return memberList;
    }

    /**
     * Returns null when product "2" is absent, and otherwise a new list of entries whose
     * resourceType equals type.
     */
    private List<ResourceRightsInfo.ResourceInfo> getEduResourceInfo(int type) {
        List<ResourceRightsInfo.ResourceInfo> list = mResourceRightsMap.get("2");
        if (list == null) {
            return null;
        }
        List<ResourceRightsInfo.ResourceInfo> resultList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.ResourceInfo info = list.get(i);
            if (info != null && info.resourceType == type) {
                resultList.add(info);
            }
        }
        return resultList;
    }

    /**
     * Collects product "2" entries of resourceType 6 or 12 into a new list.
     */
    private List<ResourceRightsInfo.ResourceInfo> getEduSingleResourceInfo() {
        List<ResourceRightsInfo.ResourceInfo> list = mResourceRightsMap.get("2");
        if (list == null) {
            return null;
        }
        List<ResourceRightsInfo.ResourceInfo> resultList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.ResourceInfo info = list.get(i);
            if (info != null && (info.resourceType == 6
                    || info.resourceType == 12)) {
                resultList.add(info);
            }
        }
        return resultList;
    }

    /**
     * Returns the first unexpired entry (endTime >= now) whose resourceId equals id. An empty id
     * or an unknown type returns null.
     */
    private ResourceRightsInfo.ResourceInfo getEduBeanMember(int type, String id) {
        ResourceRightsInfo.ResourceInfo info = null;
        List<ResourceRightsInfo.ResourceInfo> memberList = getEduVipBeanMemberList(type);
        if (memberList != null) {
            long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
            for (ResourceRightsInfo.ResourceInfo member : memberList) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                if (id.equals(String.valueOf(member.resourceId)) && curDateLong <= member.endTime) {
                    return member;
                }
            }
        }
        return info;
    }

    /**
     * Joins the resourceIds of unexpired entries. For example, ids 5 and 7 give "5,7", and no
     * match gives an empty string.
     */
    private String getEduBeanIdList(int type) {
        String resultVipId = "";
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        List<ResourceRightsInfo.ResourceInfo> memberList = getEduVipBeanMemberList(type);
        if (memberList != null) {
            for (ResourceRightsInfo.ResourceInfo member : memberList) {
                if (curDateLong <= member.endTime) {
                    resultVipId = resultVipId + member.resourceId + ",";
                }
            }
        }
        if (resultVipId.length() > 0) {
            resultVipId = resultVipId.substring(0, resultVipId.length() - 1);
        }
        RLog.i("getEduBuyedVipIdList is ", resultVipId);
        return resultVipId;
    }

    /**
     * Returns 0 when there is no unexpired match. Expiry is strict because it goes through
     * getResourceRightsInfo.
     */
    private long getBoughtEndTime(String productCode, String id) {
        ResourceRightsInfo.ResourceInfo info = getResourceRightsInfo(productCode, id);
        if (info != null) {
            return info.endTime;
        }
        return 0;
    }

    /**
     * 返回VOD权益
     */
    private List<ResourceRightsInfo.ResourceInfo> getVodTrades() {
        // Returns the live list for product "1", or null before any VOD rights exist.
        return mResourceRightsMap.get("1");
    }

    /**
     * Returns null when there are no VOD rights, and callers must check for that.
     */
    private ListIterator<ResourceRightsInfo.ResourceInfo> getVodBeanTradesList() {
        List<ResourceRightsInfo.ResourceInfo> list = getVodTrades();
        if (list != null) {
            return list.listIterator();
        }
        return null;
    }

    /**
     * Picks the matcher by idType and returns the first entry it accepts. 4102 and 4103 share the
     * vip-id matcher; an unknown idType or an empty id matches nothing and returns null.
     */
    private ResourceRightsInfo.ResourceInfo getVodBeanTrades(int idType, String id) {
        ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = getVodBeanTradesList();
        if (listIterator != null) {
            ResourceRightsInfo.ResourceInfo curInfo = null;
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo info = listIterator.next();
                // An empty id is rejected here, so the matchers can call id.equals without a null
                // check.
                if (TextUtils.isEmpty(id) || info == null) {
                    continue;
                }
                // curInfo is overwritten on each pass, so only the current entry's match decides
                // whether to return.
                switch (idType) {
                    case 4098:
                        curInfo = getInfoWithSingleId(info, id);
                        break;
                    case 4099:
                        curInfo = getInfoWithSingleVipId(info, id);
                        break;
                    case 4100:
                        curInfo = getInfoWithSecondVender(info, id);
                        break;
                    case 4101:
                        curInfo = getInfoWithVender(info, id);
                        break;
                    // These two codes fall through to the same matcher.
                    case 4102:
                    case 4103:
                        curInfo = getInfoWithVipId(info, id);
                        break;
                }
                if (curInfo != null) {
                    return curInfo;
                }
            }
        }
        return null;
    }

    /**
     * Matches resourceId only, with no resource-type filter. The right must be unexpired (endTime
     * >= now).
     */
    private ResourceRightsInfo.ResourceInfo getInfoWithVipId(ResourceRightsInfo.ResourceInfo info, String id) {
        if (info == null) {
            return null;
        }
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        if (TextUtils.isEmpty(info.resourceId)) {
            return null;
        }
        // Uses <=, unlike the strict > in getResourceRightsInfo. A right ending exactly now
        // matches here but not there.
        if (id.equals(info.resourceId) && curDateLong <= info.endTime) {
            return info;
        }
        return null;
    }

    /**
     * Matches resourceId for resource types 0 or 5 only, and the right must be unexpired.
     */
    private ResourceRightsInfo.ResourceInfo getInfoWithSingleId(ResourceRightsInfo.ResourceInfo info, String id) {
        if (info == null) {
            return null;
        }
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        if (TextUtils.isEmpty(info.resourceId)) {
            return null;
        }
        // Entries of any other resource type are ignored even when the id matches.
        if (id.equals(info.resourceId) && (0 == info.resourceType || 5 == info.resourceType)
                && curDateLong <= info.endTime) {
            return info;
        }
        return null;
    }

    /**
     * Matches resourceId for resource types 1, 2 or 4, and the right must be unexpired.
     */
    private ResourceRightsInfo.ResourceInfo getInfoWithSingleVipId(ResourceRightsInfo.ResourceInfo info, String id) {
        if (info == null) {
            return null;
        }
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        if (TextUtils.isEmpty(info.resourceId)) {
            return null;
        }
        // These three types are the single-vip set for this lookup.
        if (id.equals(info.resourceId) && (1 == info.resourceType || 2 == info.resourceType
                || 4 == info.resourceType)
                && curDateLong <= info.endTime) {
            return info;
        }
        return null;
    }

    /**
     * Matches venderId on type 1 resources, which are the entries setResourceParams joins into
     * mBuyedFirstVendorList.
     */
    private ResourceRightsInfo.ResourceInfo getInfoWithVender(ResourceRightsInfo.ResourceInfo info, String venderId) {
        if (info == null) {
            return null;
        }
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        if (TextUtils.isEmpty(info.venderId)) {
            return null;
        }
        // The right must also be unexpired, compared with <= against now.
        if (venderId.equals(info.venderId) && 1 == info.resourceType && curDateLong <= info.endTime) {
            return info;
        }
        return null;
    }

    /**
     * Matches secondVender on type 1 resources, the source of mBuyedSecondVendorList.
     */
    private ResourceRightsInfo.ResourceInfo getInfoWithSecondVender(ResourceRightsInfo.ResourceInfo info, String secondVender) {
        if (info == null) {
            return null;
        }
        final long curDateLong = SystemTimeBean.Helper.currentTimeSeconds();
        if (TextUtils.isEmpty(info.secondVender)) {
            return null;
        }
        // The right must be unexpired, using the same rule as the vender matcher.
        if (secondVender.equals(info.secondVender) && 1 == info.resourceType && curDateLong <= info.endTime) {
            return info;
        }
        return null;
    }

    /**
     * Makes a synchronous request and returns null on JuSysException. The result is reported every
     * time, including null.
     */
    private VideoUserRightsResp getSuperVipInfo(VideoUserRightsParam param) {
        if (param == null) {
            RLog.i("VideoUserRightsParam is error");
            return null;
        }
        VideoUserRightsResp videoUserRightsResp = null;
        try {
            // Blocks the calling thread, so this must only be reached from the pool runnable in
            // getSuperVipRights.
            videoUserRightsResp = mSuperVipBean.request2(param);
        } catch (JuSysException e) {
            RLog.d(e, "getSuperVipInfo exception");
        }
        // The report codes are sent exactly as written here.
        RightsReportManager.reportException("081", "039", "result : " + videoUserRightsResp);
        return videoUserRightsResp;
    }

    /**
     * Polls super-vip rights on the pool and caps the attempts at 3. The callback runs on the pool
     * thread, not on the main thread.
     */
    public void getSuperVipRights(final VideoUserRightsParam param, final ICallback callback, int retryTimes) {
        RLog.i("getSuperVipRights  retryTimes is ", retryTimes);
        if (!isValid()) {
            return;
        }
        // For example, 5 becomes 3. Zero or a negative value runs no attempts and never calls
        // back.
        final int finalRetryTimes = retryTimes > 3 ? 3 : retryTimes;
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Waits between attempts follow sleep(i + 1): 2 s after the first and 4 s after
                // the second.
                for (int i = 0; i < finalRetryTimes; i++) {
                    VideoUserRightsResp svipInfo = getSuperVipInfo(param);
                    // A null response, a null list or an empty list counts as a failure.
                    if (svipInfo == null || svipInfo.resourceInfo == null || svipInfo.resourceInfo.size() == 0) {
                        // Only the last failed attempt reports onFailure, with code 1001.
                        if (i != (finalRetryTimes - 1)) {
                            sleep(i + 1);
                        } else if (callback != null) {
                            callback.onFailure(1001, "request is error");
                        }
                    } else {
                        // Success returns at once, so no further requests are made.
                        if (callback != null) {
                            callback.onSuccess(svipInfo);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Waits 2^i seconds: i = 1 gives 2000 ms, i = 2 gives 4000 ms and i = 3 gives 8000 ms. All
     * retry loops here call it with the attempt index plus one.
     */
    private void sleep(int i) {
        // The cast to int is safe in range, since the largest caller value gives 8000.
        double v = Math.pow(2, i);
        long time = (int) (1000 * v);
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            RLog.i(e, "sleep error : ");
        }
    }

    /**
     * 鉴权服务器hi用户信息
     */
    private void refreshVipInfo() {
        // Fetches vip info on the pool only when needRegetVipInfo allows it. A result with a null
        // vod part is discarded.
        RLog.i("refreshVipInfo");
        // The check runs on the caller's thread, before work is submitted.
        boolean needRequestVipInfo = needRegetVipInfo();
        if (needRequestVipInfo) {
            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // This call blocks on the request bean, which is why it runs inside the pool
                    // runnable.
                    VipInfo vipInfo = getVipInfoFromRequest();
                    if (vipInfo != null && vipInfo.vod != null) {
                        if (mContext != null) {
                            // The timestamp is written only on success, so failures are retried on
                            // the next refresh instead of waiting 24 h.
                            RightsUtils.setLongValue(mContext, "vipInfoTime", System.currentTimeMillis());
                        }
                        mVipInfo = vipInfo;
                        setMemberVipidList(vipInfo);
                    }
                }
            });
        } else {
            RLog.i("vipinfo no need request");
        }
    }

    /**
     * Returns true when no vip info is held or the last success was more than 86400000 ms (24 h)
     * ago. It returns false without a context.
     */
    private boolean needRegetVipInfo() {
        boolean bFlag = false;
        if (!isValid()) {
            return bFlag;
        }
        long saveLastRequestTime = RightsUtils.getLongValue(mContext, "vipInfoTime", 0);
        long currentTime = System.currentTimeMillis();
        // This uses device time from currentTimeMillis, not the server time used for rights
        // expiry.
        if (mVipInfo == null || currentTime - saveLastRequestTime > 86400000) {
            bFlag = true;
        }
        return bFlag;
    }

    // 请求失败
    private void requestFailue(Handler handler, final ICallback<Boolean> callback, final String cause) {
        // Posts onFailure with code 1001 to the caller's handler, or to mHandler when none is
        // given. A null callback does nothing.
        if (callback != null) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(1001, cause);
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(1001, cause);
                    }
                });
            }
        }
    }

    // 请求成功
    private void requestSuccess(Handler handler, final ICallback<Boolean> callback) {
        // Posts onSuccess(true) with the same handler choice as requestFailue.
        if (callback != null) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(true);
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(true);
                    }
                });
            }
        }
    }

    /**
     * Builds the request from the current server time in seconds. It returns the response's
     * systemParams, or null on failure or when no context is set.
     */
    private VipInfo getVipInfoFromRequest() {
        if (!isValid()) {
            return null;
        }
        long curTime = SystemTimeBean.Helper.currentTimeSeconds();
        VipInfoResponse vipInfoResponse = null;
        // VipInfoParam takes the seconds value, not milliseconds.
        VipInfoParam param = new VipInfoParam(curTime);
        try {
            vipInfoResponse = mVipInfoBean.request2(param);
        } catch (JuSysException e) {
            RLog.d(e, "getVipInfoFromRequest exception");
            RightsReportManager.reportException("081", "040", "vipInfo result : " + e.getMessage());
        }
        // A failed request leaves vipInfoResponse null, so the result is null.
        return vipInfoResponse != null ? vipInfoResponse.systemParams : null;
    }

    /**
     * Decides whether a new rights response differs from what is stored locally. The comparison
     * uses mResourceRightsMap and mUserCoupon, which change only after setNewRightsInfo and
     * onRightsInfoUpdated, so every poll in one updateNewUserRights compares against the same
     * baseline.
     */
    private boolean isVipInfoDiff(ResourceRightsInfo info) {
        if (info == null) {
            return false;
        }
        // With no local rights and no coupons, any non-null response counts as a change and goes
        // through the home-tab refresh rules.
        if ((mResourceRightsMap == null || mResourceRightsMap.size() == 0)
                && (mUserCoupon == null || mUserCoupon.size() == 0)) {
            RLog.i("mResourceRightsMap == null && mUserCoupon == null");
            refrashHomeTab(info);
            return true;
        }
        List<ResourceRightsInfo.ResourceInfo> list = info.resourceInfo;
        List<ResourceRightsInfo.UserCoupon> curCoupon = info.userCoupons;
        // A response with neither list cannot differ from stored data.
        if (list == null && curCoupon == null) {
            RLog.i("cur == null && curCoupon == null");
            return false;
        }
        // Resource changes are checked before coupon changes. Either one triggers the my-tab
        // refresh.
        if (isPackageVipDiff(list)) {
            refreshMyTab();
            return true;
        }
        if (isCouponChange(curCoupon)) {
            refreshMyTab();
            return true;
        }
        return false;
    }

    /**
     * Calls refreshTab(2) unless isLogin is set. When it is set, this one refresh is skipped and
     * the flag is cleared, so the next change refreshes normally.
     */
    private void refreshMyTab() {
        if (mSdkApi != null) {
            RLog.i("refresh my tab, isLogin is ", isLogin);
            // isLogin is set by the login paths before they start a refresh.
            if (!isLogin) {
                mSdkApi.refreshTab(2);
            } else {
                isLogin = false;
            }
        }
    }

    /**
     * Called when local data was empty. Tab 2 refreshes if the response has resources or coupons,
     * otherwise the login skip flag is cleared. Tab 1 refreshes as well if any resource has
     * product code "2".
     */
    private void refrashHomeTab(ResourceRightsInfo curRights) {
        if (curRights == null) {
            return;
        }
        List<ResourceRightsInfo.ResourceInfo> list = curRights.resourceInfo;
        List<ResourceRightsInfo.UserCoupon> curCoupon = curRights.userCoupons;

        // When both lists are empty, isLogin is cleared directly, so a later real change is not
        // skipped.
        if ((list != null && list.size() > 0) || (curCoupon != null && curCoupon.size() > 0)) {
            refreshMyTab();
        } else {
            isLogin = false;
        }
        if (list == null) {
            return;
        }
        int size = list.size();
        boolean bEducExist = false;
        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.ResourceInfo info = list.get(i);
            if (info == null) {
                continue;
            }
            // One product "2" entry is enough, and the loop stops there.
            if ("2".equals(info.productCode)) {
                bEducExist = true;
                break;
            }
        }
        if (bEducExist) {
            if (mSdkApi != null) {
                RLog.i("refrashEduTab,send message!!");
                mSdkApi.refreshTab(1);
            }
        }
    }

    /**
     * Checks each coupon in the new list against the local count for the same contentType, type,
     * resourceID and vendor. Coupons that exist only locally are not looked at.
     */
    private boolean isCouponChange(List<ResourceRightsInfo.UserCoupon> curCoupon) {
        RLog.i("isCouponChange");
        // An empty new coupon list never counts as a change.
        if (curCoupon == null || curCoupon.size() == 0) {
            return false;
        }
        int size = curCoupon.size();
        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.UserCoupon couponInfo = curCoupon.get(i);
            if (couponInfo == null) {
                continue;
            }
            int type = couponInfo.couponType;
            String contentType = couponInfo.contentType;
            String resourceID = couponInfo.resourceID;
            int venderID = couponInfo.venderID;
            String venderIDString = String.valueOf(venderID);
            // The vender id is compared as a string, because getUserCouponCount matches it with
            // String.valueOf.
            int curCount = getUserCouponCount(contentType, type, resourceID, venderIDString);
            RLog.i("count is ", curCount);
            // For example, a new coupon with count 2 and no local match reads 0 locally, so it
            // counts as a change.
            if (curCount != couponInfo.count) {
                RLog.i("isCouponChange venderID is ", venderIDString);
                return true;
            }
        }
        return false;
    }

    /**
     * An entry counts as different when no unexpired local right exists for its product and
     * resourceId, or when the end times differ. Scanning continues after the first difference so
     * that an edu change can still be found.
     */
    private boolean isPackageVipDiff(List<ResourceRightsInfo.ResourceInfo> curList) {
        RLog.i("isPackageVipDiff");

        if (curList == null || curList.size() == 0) {
            return false;
        }
        int size = curList.size();
        boolean bFlag = false;
        boolean bEduChange = false;

        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.ResourceInfo curInfo = curList.get(i);
            if (curInfo == null) {
                continue;
            }
            String resourceId = curInfo.resourceId;
            String productCode = curInfo.productCode;
            // Local lookup uses strict expiry, so a right that expired locally also counts as
            // different.
            ResourceRightsInfo.ResourceInfo info = getResourceRightsInfo(productCode, resourceId);
            if (info != null) {
                RLog.i("info.endTime--", info.endTime, "curInfo.endTime--", curInfo.endTime);
            } else {
                RLog.i("info is null ,curInfo.endTime--", curInfo.endTime);
            }
            // Only endTime is compared. Other fields may change without being noticed.
            if (info != null && (info.endTime == curInfo.endTime)) {
                continue;
            }
            RLog.i("isPackageVipDiff resourceId is ", resourceId, " productCode is ", productCode);
            bFlag = true;
            // Product "2" changes also trigger refreshTab(1) after the loop.
            if ("2".equals(productCode)) {
                bEduChange = true;
            }
        }

        // The home-tab refresh is sent once, however many edu entries changed.
        if (bEduChange) {
            // 发起 刷新首页消息
            if (mSdkApi != null) {
                RLog.i("edu vip change send homepage refresh");
                mSdkApi.refreshTab(1);
            }
        }
        return bFlag;
    }

    /**
     * Strategy 2 keeps polling with back-off while responses show no change.
     */
    private void updateNewUserRights(String productName, int count) {
        updateNewUserRights(productName, count, 2);
    }

    /**
     * Polls the rights service up to count times. A response that differs from local data is taken
     * at once. An unchanged response is kept only if it has resources or coupons, and is polled
     * again with back-off unless retryStrategy is 1. With count 3 the waits are 2 s and then 4 s.
     * A null response is also retried. Paged segment and single edu rights are appended
     * afterwards, only to a response received in this call, so they must run before
     * setNewRightsInfo. When not logged in, rights and coupons
     * are cleared.
     */
    private void updateNewUserRights(String productName, int count, int retryStrategy) {
        // Poll results go only into mResourceRightsInfo. The caller must run setNewRightsInfo
        // afterwards before queries can see them.
        RLog.i("updateNewUserRights, productCode: ", productName, ", retry: ", count,
                ", retryStrategy: ", retryStrategy);
        if (!isValid()) {
            return;
        }
        // The login state is checked once, before the loop. A logout during polling does not stop
        // it.
        if (RightsAccountApi.getInstance().isHiLogin()) {
            // The previous reference is kept so that the check after the loop can tell whether any
            // response was stored.
            ResourceRightsInfo previousInfo = mResourceRightsInfo;
            // For example, with count 2 and strategy 2, an unchanged first response waits 2 s and
            // then polls again. An unchanged second response is kept without waiting.
            for (int i = 0; i < count; i++) {
                ResourceRightsInfo info = getNewUserRights(productName);
                if (info != null) {
                    // isVipInfoDiff may refresh UI tabs as a side effect, once per poll that
                    // differs.
                    boolean diff = isVipInfoDiff(info);
                    if (diff) {
                        // 返回了VIP信息变化，需要立即去更新本地值
                        mResourceRightsInfo = info;
                        // A changed response ends polling at once.
                        break;
                    } else {
                        // An unchanged response with both lists null is dropped, so the previous
                        // info stays in place.
                        if (info.resourceInfo != null || info.userCoupons != null) {
                            mResourceRightsInfo = info;
                        }
                        // Strategy 1 accepts the first non-null response, changed or not.
                        if (retryStrategy == 1) {
                            break;
                        }
                        // 返回成功，但是VIP信息没有变化，需要在最后一次请求后立即更新
                        if (i != count - 1) {
                            // Waits 2^(i+1) seconds before the next poll.
                            sleep(i + 1);
                        }
                    }
                } else {
                    // A failed request also backs off, except after the last attempt.
                    if (i != count - 1) {
                        sleep(i + 1);
                    }
                }
            }
            // This is a reference comparison: pages are fetched only when this call stored a new
            // response object, so they are never appended twice to the same object.
            if (mResourceRightsInfo != previousInfo) {
                requestSegmentVip();
                requestEduSingleVip();
            }
        } else {
            // Logged-out users get no rights and no coupons, and setNewRightsInfo then empties the
            // map.
            mResourceRightsInfo = null;
            mUserCoupon = null;
        }
    }

    /**
     * 请求分段VIP服务
     */
    private void requestSegmentVip() {
        // Pages only when the response flags intervalNextPage as 1. Collected entries are appended
        // to mResourceRightsInfo.resourceInfo, which is why this runs before setNewRightsInfo.
        if (mResourceRightsInfo != null && mResourceRightsInfo.intervalNextPage == 1) {
            boolean bGoing = true;
            // Paging always starts from cursor "0" and then follows additionInfo.
            mSegmentPage = "0";
            RLog.i("requestSegmentVip");
            List<ResourceRightsInfo.ResourceInfo> segmentList = new ArrayList<>();
            int i = 0;
            // At most 20 pages are requested, so a server that keeps returning a cursor cannot
            // loop forever.
            while (bGoing && i < 20) {
                i++;
                String result = "";
                SegmentVipParam param = new SegmentVipParam(mSegmentPage);
                try {
                    // Each page is a blocking request on the current pool thread.
                    SegmentRightsInfo info = mSegmentVipBean.request2(param);
                    if (info != null) {
                        result = info.toString();
                    }
                    // An invalid page or one with no resources stops paging, and the pages already
                    // collected are kept.
                    if (isSegmentDataValid(info)) {
                        List<ResourceRightsInfo.ResourceInfo> list = info.data.resourceInfo;
                        if (list != null) {
                            segmentList.addAll(list);
                        }
                        // An empty next cursor means the last page was reached.
                        mSegmentPage = info.data.additionInfo;
                        if (TextUtils.isEmpty(mSegmentPage)) {
                            bGoing = false;
                        }
                    } else {
                        bGoing = false;
                    }
                } catch (Exception e) {
                    // Any exception throws away every page collected so far, so nothing partial is
                    // appended.
                    RLog.i(e, "getRightsNow refresh vip info e:");
                    result = e.getMessage();
                    // Setting the list to null is what skips the append after the loop.
                    segmentList = null;
                    bGoing = false;
                }
                // Every page attempt is reported, with the response text or the error message.
                RightsReportManager.reportException("081", "063", "segment result : " + result);
                RLog.i("requestSegmentVip segmentPage is ", mSegmentPage);
            }
            // A response with no resource list gets a new list, so appending always works.
            if (segmentList != null) {
                // Appends in place to the stored response that setNewRightsInfo reads next.
                List<ResourceRightsInfo.ResourceInfo> resourceInfo = mResourceRightsInfo.resourceInfo;
                if (resourceInfo == null) {
                    resourceInfo = new ArrayList<>();
                    mResourceRightsInfo.resourceInfo = resourceInfo;
                }
                resourceInfo.addAll(segmentList);
            }
        }
    }

    /**
     * 获取单点VIP数据
     */
    private void requestEduSingleVip() {
        // Pages single edu rights when nextPage is 1, with the same cursor, the same 20-page limit
        // and the same append rules as requestSegmentVip, but with no reporting.
        if (mResourceRightsInfo != null && mResourceRightsInfo.nextPage == 1) {
            boolean bGoing = true;
            // The cursor is reset to "0" on every call.
            mEduVipPage = "0";
            RLog.i("requestEduSingleVip");
            List<ResourceRightsInfo.ResourceInfo> retResourceInfo = new ArrayList<>();
            int i = 0;
            // The page limit bounds the number of requests at 20.
            while (bGoing && i < 20) {
                i++;
                EduSingleVipParam param = new EduSingleVipParam(mEduVipPage);
                try {
                    SegmentRightsInfo retInfo = mEduSingleBean.request2(param);
                    if (isSegmentDataValid(retInfo)) {
                        List<ResourceRightsInfo.ResourceInfo> list = retInfo.data.resourceInfo;
                        if (list != null) {
                            retResourceInfo.addAll(list);
                        }
                        mEduVipPage = retInfo.data.additionInfo;
                        if (TextUtils.isEmpty(mEduVipPage)) {
                            bGoing = false;
                        }
                    } else {
                        bGoing = false;
                    }
                } catch (Exception e) {
                    RLog.i(e, "getRightsNow refresh vip info e:");
                    // An exception discards every page collected in this call.
                    retResourceInfo = null;
                    bGoing = false;
                }
                RLog.i("requestEduSingleVip mEduVipPage is ", mEduVipPage);
            }
            // The new entries are appended after any segment entries added just before.
            if (retResourceInfo != null) {
                List<ResourceRightsInfo.ResourceInfo> resourceInfo = mResourceRightsInfo.resourceInfo;
                if (resourceInfo == null) {
                    resourceInfo = new ArrayList<>();
                    mResourceRightsInfo.resourceInfo = resourceInfo;
                }
                resourceInfo.addAll(retResourceInfo);
            }
        }
    }

    /**
     * A page is valid when resultCode is 0 and it has a non-empty resource list. An empty page
     * therefore ends paging.
     */
    private boolean isSegmentDataValid(SegmentRightsInfo info) {
        return info != null && info.resultCode == 0 && info.data != null && info.data.resourceInfo != null
                && info.data.resourceInfo.size() != 0;
    }

    /**
     * Returns the count of the first coupon that matches. An empty contentType or resourceId
     * matches anything, but venderId must be non-empty and equal. Returns 0 when there are no
     * coupons or no match.
     */
    private int getUserCouponCount(String contentType, int couponType, String resourceId, String venderId) {
        RLog.d("couponType is ", couponType, " contentType is ", contentType, " resourceId is ", resourceId,
                " venderId is ", venderId);
        // With no local coupons every count reads 0, so any new coupon with a positive count shows
        // up as a change.
        if (mUserCoupon == null || mUserCoupon.size() == 0) {
            RLog.i("getUserCouponById userCoupons is null");
            return 0;
        }
        int size = mUserCoupon.size();
        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.UserCoupon coupon = mUserCoupon.get(i);
            // An empty contentType skips the content filter.
            if (!TextUtils.isEmpty(contentType)) {
                if (!contentType.equals(coupon.contentType)) {
                    RLog.d("contentType is not same ", contentType);
                    continue;
                }
            }
            if (coupon.couponType != couponType) {
                RLog.d("couponType is not same ", couponType);
                continue;
            }
            // An empty resourceId skips the resource filter.
            if (!TextUtils.isEmpty(resourceId)) {
                if (!resourceId.equals(coupon.resourceID)) {
                    RLog.d("resourceId is not same ", resourceId);
                    continue;
                }
            }
            // A coupon that passes the other filters but has a different vendor is skipped, and
            // the loop moves on.
            if (!TextUtils.isEmpty(venderId) && venderId.equals(String.valueOf(coupon.venderID))) {
                return coupon.count;
            }
        }
        // 0 is returned both for no match and for a real count of zero.
        return 0;
    }

    /**
     * Looks up a coupon count by realType. 8195 takes the first couponType 11, 8193 needs
     * couponType 12 with resourceID equal to id, and any other realType goes to getCouponCount.
     * Returns 0 when nothing matches.
     */
    private int getUserCouponById(String contentType, int realType, String id) {
        RLog.i("contentType is ", contentType);
        if (mUserCoupon == null || mUserCoupon.size() == 0) {
            RLog.i("getUserCouponById userCoupons is null");
            return 0;
        }
        int size = mUserCoupon.size();
        for (int i = 0; i < size; i++) {
            ResourceRightsInfo.UserCoupon coupon = mUserCoupon.get(i);
            if (!TextUtils.isEmpty(contentType)) {
                if (!contentType.equals(coupon.contentType)) {
                    RLog.d("contentType is not same ", contentType);
                    continue;
                }
            }
            // For 8195 the id is not used at all.
            if (realType == 8195) {
                if (coupon.couponType == 11) {
                    return coupon.count;
                }
            } else if (realType == 8193) {
                // Both resourceID and id must be non-empty for a match.
                if (coupon.couponType == 12) {
                    if (!TextUtils.isEmpty(coupon.resourceID) && !TextUtils.isEmpty(id)) {
                        if (coupon.resourceID.equals(id)) {
                            return coupon.count;
                        }
                    }
                }
            } else {
                // getCouponCount returns -1 for no match, so the scan goes on to the next coupon.
                int count = getCouponCount(coupon, realType, id);
                // A matched count of 0 is returned as is and is not treated as no match.
                if (count >= 0) {
                    return count;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the count for one coupon, or -1 when it does not match. 8194 needs couponType 13
     * with screenNum equal to id, 8196 needs couponType 1 with venderID equal to id, and other
     * realTypes need couponType equal to realType with venderID equal to id.
     */
    private int getCouponCount(ResourceRightsInfo.UserCoupon coupon, int realType, String id) {
        if (coupon == null) {
            return -1;
        }
        // For example, realType 8194 with id "3" matches a type-13 coupon whose screenNum is "3".
        if (realType == 8194) {
            if (coupon.couponType == 13) {
                if (!TextUtils.isEmpty(coupon.screenNum) && !TextUtils.isEmpty(id)) {
                    if (coupon.screenNum.equals(id)) {
                        return coupon.count;
                    }
                }
            }
        } else if (realType == 8196) {
            // For example, realType 8196 with id "1002" matches a type-1 coupon whose venderID is
            // 1002.
            if (coupon.couponType == 1) {
                if (!TextUtils.isEmpty(id) && String.valueOf(coupon.venderID).equals(id)) {
                    return coupon.count;
                }
            }
        } else {
            RLog.d("couponType is realType ", realType);
            // In this branch realType is compared directly with couponType. For example, realType
            // 5 matches couponType 5.
            if (coupon.couponType == realType) {
                if (!TextUtils.isEmpty(id) && String.valueOf(coupon.venderID).equals(id)) {
                    return coupon.count;
                }
            }
        }
        // -1 is kept separate from a real count of 0, so the caller can tell no match from an
        // empty coupon.
        return -1;
    }

    /**
     * 根据产品id获取权益信息
     *
     * @param productCode 产品id, 不能为空，为空直接返回null
     * @param resourceId  权益id, 可以为空，为空返回productCode id 未过期的权益信息
     * @return 当没有权益信息时返回null
     */
    public ResourceRightsInfo.ResourceInfo getResourceRightsInfo(String productCode, String resourceId) {
        // Scans the product's list in order and returns the first unexpired entry, optionally with
        // a matching resourceId.
        RLog.i("getResourceByProductCode");

        final List<ResourceRightsInfo.ResourceInfo> resourceInfos;
        // An empty product code gives null without touching the map.
        if (!TextUtils.isEmpty(productCode)) {
            resourceInfos = mResourceRightsMap.get(productCode);
        } else {
            resourceInfos = null;
        }

        // Expiry uses server seconds from SystemTimeBean, just like endTime.
        if (resourceInfos != null && !resourceInfos.isEmpty()) {
            final long curTimestamp = SystemTimeBean.Helper.currentTimeSeconds();

            for (ResourceRightsInfo.ResourceInfo resourceInfo : resourceInfos) {
                if (resourceInfo == null) {
                    continue;
                }

                // An empty resourceId matches every entry of the product.
                if (!TextUtils.isEmpty(resourceId)) {
                    if (!TextUtils.equals(resourceId, resourceInfo.resourceId)) {
                        continue;
                    }
                }

                // Uses a strict greater-than: a right whose endTime equals now counts as expired
                // here, while the VOD matchers still accept it.
                if (resourceInfo.endTime > curTimestamp) {
                    return resourceInfo;
                }
            }
            return null;

        } else {
            RLog.i("ResourceInfo is null");
            return null;
        }
    }

    /**
     * 获取聚TV区域套餐内到期时间最晚的权益
     */
    public ResourceRightsInfo.ResourceInfo getGDResourceInfo() {
        // Returns the resource with the largest endTime among those in the area package list. If
        // no area packages are loaded, every resource qualifies. Ties keep the earlier entry, and
        // expired entries are not filtered.
        RLog.i("getGDResourceInfo");
        ResourceRightsInfo.ResourceInfo currentResourceInfo = null;
        if (mResourceRightsInfo != null && mResourceRightsInfo.resourceInfo != null && mResourceRightsInfo.resourceInfo.size() > 0) {
            for (ResourceRightsInfo.ResourceInfo resourceInfo : mResourceRightsInfo.resourceInfo) {
                // Entries that do not end later than the current best are skipped before the area
                // check runs.
                if (currentResourceInfo != null) {
                    if (resourceInfo.endTime <= currentResourceInfo.endTime) {
                        continue;
                    }
                }
                // isInJuTvAreaPackages returns true when no packages are loaded, so the latest
                // resource of any product can win.
                if (!isInJuTvAreaPackages(resourceInfo)) {
                    continue;
                }
                currentResourceInfo = resourceInfo;
                RLog.i("time is last ==", currentResourceInfo.endTime);
            }
            RLog.i("currentResourceInfo ==", currentResourceInfo != null ? currentResourceInfo.endTime : "null");
        }
        return currentResourceInfo;
    }

    /**
     * Groups resources of products "1" and "42" by resourceType into map keys 1, 4 and 5. Other
     * types, and entries with an empty resourceId, are dropped. Empty groups are left out of the
     * map.
     */
    public Map<Integer, List<OrderVendorBean>> getCarouselTradeResourceMap() {
        Map<Integer, List<OrderVendorBean>> map = new HashMap<>();
        List<OrderVendorBean> singleVodList = new ArrayList<>();
        List<OrderVendorBean> onlyVenderBean = new ArrayList<>();
        List<OrderVendorBean> liveBeanList = new ArrayList<>();
        // The check reads mResourceRightsInfo while the data comes from the map. Without rights
        // the result is an empty map, never null.
        if (!isTradesEmpty()) {
            List<ResourceRightsInfo.ResourceInfo> totalTradesList = new ArrayList<>();
            List<ResourceRightsInfo.ResourceInfo> vodTrades = mResourceRightsMap.get("1");
            List<ResourceRightsInfo.ResourceInfo> juTvTrades = mResourceRightsMap.get("42");
            if (vodTrades != null) {
                totalTradesList.addAll(vodTrades);
            }
            if (juTvTrades != null) {
                totalTradesList.addAll(juTvTrades);
            }
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = totalTradesList.listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo info = listIterator.next();
                // Entries without a resourceId cannot fill the bean id, so they are skipped.
                if (TextUtils.isEmpty(info.resourceId)) {
                    continue;
                }

                OrderVendorBean bean = new OrderVendorBean();
                bean.endTime = info.endTime;
                bean.id = info.resourceId;
                bean.vender_id = info.venderId;
                bean.second_vender = info.secondVender;

                // No expiry filter is applied, so the beans carry endTime for the caller to check.
                switch (info.resourceType) {
                    case 1:
                        onlyVenderBean.add(bean);
                        break;
                    case 4:
                        singleVodList.add(bean);
                        break;
                    case 5:
                        liveBeanList.add(bean);
                        break;
                }
            }
            if (onlyVenderBean.size() > 0) {
                map.put(1, onlyVenderBean);
            }
            if (singleVodList.size() > 0) {
                map.put(4, singleVodList);
            }
            if (liveBeanList.size() > 0) {
                map.put(5, liveBeanList);
            }
        }
        return map;
    }


    /**
     * Returns true when no area packages are loaded. Otherwise the package id must equal the
     * resourceId as a string, for example id 7 matches "7".
     */
    private boolean isInJuTvAreaPackages(ResourceRightsInfo.ResourceInfo resourceInfo) {
        List<JuTvAreaPackagesResponse.JuTvVipInfo> list = getJuTvAreaPackages();
        // An empty list means no area restriction at all.
        if (list == null || list.size() <= 0) {
            return true;
        }
        for (JuTvAreaPackagesResponse.JuTvVipInfo juTvVipInfo : list) {
            if (resourceInfo != null && juTvVipInfo != null) {
                // The package id is turned into a string by concatenation, because resourceId is a
                // String.
                if (TextUtils.equals("" + juTvVipInfo.id, resourceInfo.resourceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 请求用户权益信息
     */
    private ResourceRightsInfo getNewUserRights(String productCode) {
        // Makes one blocking rights request for the product code. It returns null on failure or
        // when no context is set, and reports the result only for hi-logged-in users.
        RLog.i("getNewUserRights==", productCode);
        ResourceRightsInfo info = null;
        if (!isValid()) {
            return info;
        }
        RightsParam param = new RightsParam(productCode);
        // Every rights request sets filterResType to 1.
        param.filterResType = 1;
        try {
            info = mRightsInfoBean.request2(param);
        } catch (JuSysException e) {
            RLog.d(e, "getNewUserRights exception e = ");
        }
        // The login state is checked after the request, for reporting only.
        if (RightsAccountApi.getInstance().isHiLogin()) {
            RightsReportManager.reportException("081", "041", "rightsInfo result : " + info);
        }
        return info;
    }

    /**
     * Stored in the static RightsUiUtils.REGION_CODE, which card and profile requests read. While
     * it is empty, strategy-1 refreshes skip both requests.
     */
    public void setRegionCode(String code) {
        RightsUiUtils.REGION_CODE = code;
    }

    /**
     * 获取VIP信息
     */
    private void getVipCardInfo(int retryStrategy) {
        // Strategy 1 skips the card request while no region code is set. Every other strategy
        // requests anyway.
        if (retryStrategy == 1 && TextUtils.isEmpty(RightsUiUtils.REGION_CODE)) {
            RLog.i("getVipCardInfo == RETRY_WHEN_REQUEST_FAIL");
        } else {
            requestVipCardInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserProfileInfo(int retryStrategy) {
        // Uses the same region rule as getVipCardInfo. Strategy 0, used by callback and purchase
        // refreshes, always requests.
        if (retryStrategy == 1 && TextUtils.isEmpty(RightsUiUtils.REGION_CODE)) {
            RLog.i("getUserProfileInfo == RETRY_WHEN_REQUEST_FAIL");
        } else {
            getDetailUserProfile();
        }
    }

    /**
     * Starts an asynchronous card request unless one is already outstanding. The result arrives in
     * responseVipCardInfo, which releases the guard.
     */
    public void requestVipCardInfo() {
        if (!isValid()) {
            return;
        }
        // The check and the increment below are separate steps on the counter, not a single
        // compareAndSet.
        if (mVipRequestCount.get() >= 1) {
            RLog.i("mVipRequestCount.get()>= 1,return");
            return;
        }
        mVipRequestCount.incrementAndGet();
        MoreVipCardParam param = new MoreVipCardParam(RightsUiUtils.REGION_CODE);
        // Uses the callback overload, so this call returns without waiting for the network.
        mMoreVipInfoBean.request2(param, new responseVipCardInfo());
    }

    /**
     * Rebuilds the card and background maps from a card response. A response with no cards keeps
     * the old maps but still replaces mVipCardInfos.
     */
    private class responseVipCardInfo implements AbsRequestBean.ICallback<MoreVipCardInfo> {
        @Override
        public void onSuccess(MoreVipCardInfo vipCardInfo) {
            HashMap<String, MoreVipCardInfo.VipCardInfo> cardMap = new HashMap<>();
            HashMap<String, HashMap<String, String>> bgUrlMap = new HashMap<>();
            // Assigned before the null check, so a null response clears what getVipCardInfos
            // returns.
            mVipCardInfos = vipCardInfo;

            if (vipCardInfo != null) {
                List<MoreVipCardInfo.VipCardInfo> vips = vipCardInfo.vips;
                if (vips != null && vips.size() > 0) {
                    int size = vips.size();
                    for (int i = 0; i < size; i++) {
                        MoreVipCardInfo.VipCardInfo info = vips.get(i);
                        if (info != null) {
                            String vipCode = info.resourceId;
                            startCountDown(info);
                            // Cards are keyed by resourceId here, while startCountDown keys its
                            // managers by vipCode.
                            cardMap.put(vipCode, info);

                            HashMap<String, String> bgMap = new HashMap<>();
                            setCardBgMap(info, bgMap);
                            bgUrlMap.put(vipCode, bgMap);
                        }
                    }

                    // Both maps are swapped together, and listeners are notified, only when at
                    // least one card was parsed.
                    if (cardMap.size() > 0) {
                        mCardInfoMap.clear();
                        mFinalBgUrlMap.clear();
                        mCardInfoMap.putAll(cardMap);
                        mFinalBgUrlMap.putAll(bgUrlMap);
                        notifyCallBack();
                    }
                }
            }
            RLog.i("onSuccess,mVipRequestCount.set(0)");
            // Releases the guard on success, whatever the content of the response.
            mVipRequestCount.set(0);
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
            RLog.i("onFailure,mVipRequestCount.set(0)");
            // Failure also releases the guard, so the next refresh can request again.
            mVipRequestCount.set(0);
        }
    }

    /**
     * Starts countdowns from the card's coupon and countdown fields. An expired coupon, or one
     * with no header and no touch text, gets only countType 2, and only when the countdown text
     * exists and countdownSecs is after now. Otherwise countType 1 starts.
     */
    private void startCountDown(MoreVipCardInfo.VipCardInfo vipInfo) {
        RLog.d("requestVipCardInfo startCountDown, vipInfo is ", vipInfo);
        if (vipInfo == null) {
            return;
        }
        final String vipCode = vipInfo.vipCode;
        String head = vipInfo.couponHeaderDesc;
        long expireTime = vipInfo.couponExpireTime;
        String des = vipInfo.countdownDesc;
        long countDown = vipInfo.countdownSecs;
        String touchDesc = vipInfo.couponTouchDesc;
        long now = SystemTimeBean.Helper.currentTimeSeconds();
        // Both couponExpireTime and countdownSecs are compared with now in seconds, so they are
        // absolute timestamps.
        if (expireTime <= now || (TextUtils.isEmpty(head) && TextUtils.isEmpty(touchDesc))) {
            // 没有优惠券但是倒计时还存在
            if (!TextUtils.isEmpty(des) && countDown > now) {
                // No usable coupon exists here, but a pending countdown still runs.
                startCountDownManager(vipCode, 2, vipInfo);
            }
        } else {
            // With exactly one of the two coupon texts present, countType 1 starts and countType 2
            // may start as well.
            if (TextUtils.isEmpty(head) || TextUtils.isEmpty(touchDesc)) {
                startCountDownManager(vipCode, 1, vipInfo);
                // 有倒计时
                if (!TextUtils.isEmpty(des) && countDown > now) {
                    startCountDownManager(vipCode, 2, vipInfo);
                }
            } else {
                // With both texts present, only countType 1 starts.
                startCountDownManager(vipCode, 1, vipInfo);
            }
        }
    }

    /**
     * A positive countType starts the manager for vipCode, creating and storing one on first use.
     * Zero or less stops an existing manager.
     */
    private void startCountDownManager(String vipCode, int countType, MoreVipCardInfo.VipCardInfo vipInfo) {
        RLog.d("startCountDown type is ", countType);
        CountDownManager manager = mCountDownMap.get(vipCode);
        // One manager handles every countType for a vipCode, so the calls for type 1 and type 2 go
        // to the same object.
        if (countType > 0) {
            if (manager == null) {
                manager = new CountDownManager(this);
                mCountDownMap.put(vipCode, manager);
            }
            manager.startCountDown(vipInfo, countType);
        } else {
            // When no manager exists yet, there is nothing to stop.
            if (manager != null) {
                manager.stopUpdate();
            }
        }
    }

    /**
     * Parses cardBg as a JSON list of VipCardBgInfo and fills bgMap with size to URL. An empty
     * string or a parse failure leaves bgMap empty, and a repeated size keeps the last URL.
     */
    private void setCardBgMap(MoreVipCardInfo.VipCardInfo vipInfo, HashMap<String, String> bgMap) {
        if (vipInfo == null) {
            return;
        }
        String urlString = vipInfo.cardBg;
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        List<VipCardBgInfo> list = null;
        try {
            // Parse errors are logged and not thrown, so a bad background entry never stops the
            // whole card response.
            list = JsonUtil.parseList(urlString, VipCardBgInfo.class);
        } catch (Exception e) {
            RLog.d(e, "setCardBgMap exception e = ");
        }
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                VipCardBgInfo bgInfo = list.get(i);
                if (bgInfo != null) {
                    // Entries with a null size or URL are still put into the map.
                    bgMap.put(bgInfo.size, bgInfo.bgUrl);
                }
            }
        }
    }

    /**
     * Called both by card loading and by CountDownManager. It always moves to the main thread
     * before fanning out to card listeners.
     */
    @Override
    public void notifyCallBack() {
        RLog.i("notifyData");
        // Posts instead of calling directly, so listeners never run on the network or timer thread
        // that called this.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyCardChangeCallback();
            }
        });
    }

    /**
     * Calls each card listener on its own handler when it supplies one, otherwise inline on the
     * current thread.
     */
    public void notifyCardChangeCallback() {
        try {
            RLog.i("notifyCardChangeCallback, listenerList size : ", sCardListenerList.size());
            for (final IVipCardInfoChangeListener listener : sCardListenerList) {
                if (listener != null) {
                    if (listener.getCallbackHandler() != null) {
                        listener.getCallbackHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChange();
                            }
                        });
                    } else {
                        listener.onChange();
                    }
                }
            }
        } catch (Exception e) {
            RLog.i(e, "notifyChanges has exception e:");
        }
    }

    /**
     * Returns the live map. It is cleared and refilled in place, so callers see later updates
     * through this reference.
     */
    public HashMap<String, MoreVipCardInfo.VipCardInfo> getCardInfoMap() {
        return mCardInfoMap;
    }

    /**
     * Returns the live map of maps, which is updated together with getCardInfoMap.
     */
    public HashMap<String, HashMap<String, String>> getBgUrlMap() {
        return mFinalBgUrlMap;
    }

    /**
     * Does not stop running CountDownManager instances. They may still call notifyCallBack.
     */
    public void clearCardMapInfo() {
        RLog.i("clearCardMapInfo");
        mVipCardInfos = null;
        mCardInfoMap.clear();
        mFinalBgUrlMap.clear();
    }

    /**
     * Without a handler or callback, the result goes out as a USER_PROFILE_CHANGE message.
     */
    private void getDetailUserProfile() {
        getDetailUserProfile(null, null);
    }

    /**
     * 获取用户信息
     */
    public void getDetailUserProfile(final Handler handler, final ICallback<Boolean> callback) {
        // Fetches the profile on the pool. Success needs a non-empty packageVipList; null entries
        // are skipped, and offline images are kept for packages whose vipOfflineStatus is 1.
        if (!isValid()) {
            return;
        }
        // The request blocks, so it runs inside a pool task.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                UserProfileResp resp = null;
                // Reads the current static region code when the request is built.
                UserProfileParam param = new UserProfileParam(0);
                param.regionCode = RightsUiUtils.REGION_CODE;
                try {
                    resp = mUserProfileInfoBean.request2(param);
                } catch (JuSysException e) {
                    RLog.d(e, "getDetailUserProfile exception");
                    RightsReportManager.reportException("081", "042", "userProfile result : " + e.getMessage());
                }
                // The message is built on every path, but it is sent only when no callback was
                // given.
                Message message = new Message();
                message.what = USER_PROFILE_CHANGE;
                if (resp != null) {
                    List<UserProfileResp.PackageVipList> packageList = resp.packageVipList;
                    if (packageList != null) {
                        int size = packageList.size();
                        // An empty list counts as failure and leaves the previous package lists in
                        // place.
                        if (size > 0) {
                            sPackageVipList = new CopyOnWriteArrayList<>();
                            sOfflinePackage = new ConcurrentHashMap<>();
                            List<UserProfileResp.PackageVipList> list = new CopyOnWriteArrayList<>();
                            ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                            for (UserProfileResp.PackageVipList vipList : packageList) {
                                if (vipList != null) {
                                    // Only offline packages put their image into sOfflinePackage,
                                    // but every non-null package goes into the list.
                                    if (vipList.vipOfflineStatus == 1) {
                                        map.put(String.valueOf(vipList.resourceId), vipList.tvVipOfflineImg);
                                    }
                                    list.add(vipList);
                                }
                            }
                            sOfflinePackage.putAll(map);
                            sPackageVipList.addAll(list);
                            // Notifies a callback caller before the message decision below.
                            requestSuccess(handler, callback);
                            message.obj = 1;
                        } else {
                            // Failures post onFailure with a cause text, and the message carries
                            // obj 0.
                            requestFailue(handler, callback, "packageVipList size is 0");
                            message.obj = 0;
                        }
                    } else {
                        RLog.i("packageVipList is null");
                        requestFailue(handler, callback, "packageVipList is null");
                        message.obj = 0;
                    }
                } else {
                    RLog.i("userProfile is null");
                    requestFailue(handler, callback, "userProfile is null");
                    message.obj = 0;
                }
                // Callers that pass a callback get only that callback. Profile listeners are
                // notified only for the no-callback path.
                if (callback == null) {
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Returns the current map reference. A later profile success replaces it with a new map rather
     * than changing this one.
     */
    public ConcurrentHashMap<String, String> getPackageOfflineMap() {
        return sOfflinePackage;
    }

    /**
     * Starts a rights refresh unless one is already running. A second call during a run sets
     * isNeedRetryRequest, and the running getRights then issues one more refreshUserRights("", 3).
     */
    public void refreshUserRights(final String productName, int count) {
        RLog.i("refreshUserRights product is ", productName, ", count is ", count);
        if (!isValid()) {
            return;
        }
        // compareAndSet from 0 to 1 lets only one refresh run at a time.
        if (!mRequestCount.compareAndSet(0, 1)) {
            isNeedRetryRequest = true;
            return;
        }
        // A null product name becomes an empty string, which getRights uses as is.
        final String name = TextUtils.isEmpty(productName) ? "" : productName;
        // Zero, negative and values above 3 all become 3. For example, 5 becomes 3 and 2 stays 2.
        final int finalCount = (count <= 0 || count > 3) ? 3 : count;
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                UpdateRightsDataInfo info = new UpdateRightsDataInfo(name, finalCount);
                updateAccountRightsInfo(info);
            }
        });
    }

    /**
     * Runs getRights when the account status is valid. Otherwise it releases mRequestCount itself,
     * because getRights would not run to release it.
     */
    private void updateAccountRightsInfo(final UpdateRightsDataInfo info) {
        if (!isValid()) {
            return;
        }
        String product = info.productName;
        int count = info.count;
        RLog.i("updataAccountRightsInfo product:", product, "--count--", count);
        // getRights, called inside this branch, is responsible for releasing the gate.
        if (RightsAccountApi.getInstance().isValideStatus()) {
            getRights(product, count);
        } else {
            RLog.i("updataAccountRightsInfo account status is error reset mRequestCount");
            isLogin = false;
            // Releasing here lets the next refreshUserRights start. A pending retry flag is left
            // as it is.
            mRequestCount.set(0);
        }
    }

    /**
     * Uses retry strategy 2.
     */
    public void getRightsNow(String productName) {
        getRightsNow(2, productName);
    }

    /**
     * Runs a full refresh on the pool without the mRequestCount gate. The strategy goes to both
     * the status requests and the rights poll, which is limited to 2 attempts, and productName is
     * only logged.
     */
    public void getRightsNow(final int retryStrategy, final String productName) {
        RLog.i("getRightsNow, retryStrategy: ", retryStrategy, ", productName: ", productName);
        if (!isValid()) {
            return;
        }
        // Status requests run before the rights poll on the same pool thread.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RLog.i("getRightsNow, productName: ", productName);
                try {
                    // 用户信息其他信息
                    updateUserStatusInfo(retryStrategy);
                    // 权益信息
                    updateNewUserRights("", 2, retryStrategy);
                    // Rebuilds the product map from the response that updateNewUserRights stored.
                    setNewRightsInfo();
                    // Passing no callback means listeners are notified through NOTIFY_CHANGES.
                    onRightsInfoUpdated(null, false);
                } catch (Exception e) {
                    RLog.i(e, "getRightsNow refresh vip info e:");
                    // On failure the login skip flag is cleared, so the next change does refresh
                    // tab 2.
                    isLogin = false;
                }
            }
        });
    }

    // 更新用户状态，标题，背景图等。
    private void updateUserStatusInfo(int retryStrategy) {
        // 获取外部用户信息
        getUserProfileInfo(retryStrategy);
        // 获取前台数据
        getVipCardInfo(retryStrategy);
        // 可播权益
        refreshVipInfo();
    }

    /**
     * Refreshes on the pool and reports to the callback on the main thread instead of notifying
     * rights listeners. Exceptions are turned into onFailure with code 1001.
     */
    public void getRightsForCallback(final String productName, final int count, final ICallback callback) {
        RLog.i("getRightsForCallback productName is ", productName, " count is ", count);
        if (!isValid()) {
            return;
        }
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RLog.i("getRightsForCallback==", productName);
                try {
                    // Strategy 0 always requests the profile and cards, whatever the region code.
                    updateUserStatusInfo(0);
                    // Polls with the caller's count and strategy 2. A count of 0 or less polls
                    // nothing and keeps the old response.
                    updateNewUserRights("", count);
                    setNewRightsInfo();
                    // With a callback and isBuy false, rights listeners are not notified.
                    onRightsInfoUpdated(callback, false);
                } catch (Exception e) {
                    RLog.i(e, "getRightsForCallback refresh vip info e:");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(1001, "getRightsForCallback error");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as getRightsForCallback, except that rights listeners are notified as well as the
     * callback, because isBuy is true.
     */
    public void getRightsAfterBuyed(final String productName, final int count, final ICallback callback) {
        RLog.i("getRightsAfterBuyed productName is ", productName, " count is ", count);
        if (!isValid()) {
            return;
        }
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RLog.i("getRightsAfterBuyed==", productName);
                try {
                    updateUserStatusInfo(0);
                    updateNewUserRights("", count);
                    setNewRightsInfo();
                    // isBuy true makes onRightsInfoUpdated also queue NOTIFY_CHANGES.
                    onRightsInfoUpdated(callback, true);
                } catch (Exception e) {
                    RLog.i(e, "getRightsAfterBuyed refresh vip info e:");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(1001, "getRightsAfterBuyed error");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the pool while holding mRequestCount from refreshUserRights. Every path through it
     * releases the gate.
     */
    private void getRights(String productName, int count) {
        RLog.i("getRights==", productName, "--", count);
        if (!isValid()) {
            return;
        }
        try {
            // Strategy 0, like the callback paths, so the region code is ignored.
            updateUserStatusInfo(0);
            RLog.i("refresh bro tel rights");
            updateNewUserRights("", count);
            setNewRightsInfo();
            RLog.i("request count is ", mRequestCount.get());
            // The count is expected to still be 1 here. Any other value resets it without
            // notifying listeners.
            if (mRequestCount.get() == 1) {
                RLog.i("only one request");
                // The gate is released before the retry below, so the retry's compareAndSet
                // succeeds.
                mRequestCount.decrementAndGet();
                // A request that arrived during this run asked for one more refresh. It is issued
                // once with count 3.
                if (isNeedRetryRequest) {
                    isNeedRetryRequest = false;
                    RLog.i("need retry request");
                    // This queues a new pool task. It does not run inline.
                    refreshUserRights("", 3);
                } else {
                    RLog.i("no need retry ,return now");
                }
                // Listeners get the data of this run even when a retry follows.
                onRightsInfoUpdated(null, false);
            } else {
                // Resets the counter to idle without publishing the updated data.
                mRequestCount.set(0);
                RLog.i("more than one request, no need to update");
            }
        } catch (Exception e) {
            mRequestCount.set(0);
            RLog.i(e, "refresh vip info e:");
        }
    }

    /**
     * True when product "1" has no list or an empty list in mResourceRightsMap.
     */
    public boolean isVODTradesEmpty() {
        return (mResourceRightsMap == null || mResourceRightsMap.get("1") == null
                || mResourceRightsMap.get("1").size() <= 0);
    }

    // 根据不同的场景通知不同的回调。
    private void onRightsInfoUpdated(ICallback callback, boolean isBuy) {
        // Post-processing step that must follow setNewRightsInfo, because every step below reads
        // the rebuilt map.
        RLog.i("onRightsInfoUpdated");
        // Recomputes the purchased vendor and vip id lists from the rebuilt VOD rights.
        setResourceParams();
        // Coupons are copied only when the response has them, so a response without a coupon list
        // keeps the old coupons.
        if (mResourceRightsInfo != null && mResourceRightsInfo.userCoupons != null) {
            mUserCoupon = mResourceRightsInfo.userCoupons;
        }
        // 更新资源相关
        mTemplateVipSpecial = null;
        // Both templates are cleared so the next read fetches them fresh for the new rights.
        mTemplateJuTvVipSpecial = null;
        // With no callback, listeners are notified. With a callback, only the callback gets
        // onSuccess, unless this is a purchase.
        if (callback == null) {
            notifyChanges();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
            // 如果是购买后操作，需要再调用一次
            if (isBuy) {
                // After a purchase, listeners are notified as well as the callback.
                notifyChanges();
            }
        }
        // Persists the three right flags so a later cold start can use them before any rights
        // load.
        saveVipInfoCache();
        // Computed from the live map, since it was just rebuilt.
        String vipRight = getRightsRequestValue();
        setVipRight(vipRight);
    }

    /**
     * Sets the common HTTP parameter first and then tells mVipRightListener the same value.
     */
    private void setVipRight(String vipRightValue) {
        HttpCommonParam.setVipRight(vipRightValue);
        notifyVipRightParamChange(vipRightValue);
    }

    /**
     * Returns the stored response, including any appended segment and edu-single pages.
     */
    public ResourceRightsInfo getResourceInfos() {
        return mResourceRightsInfo;
    }

    public JuTvAreaPackagesResponse getJuTvAreaVipInfo() {
        return mJuTvAreaPackagesResponse;
    }

    /**
     * Sends an order notification built from the params map. Price and time strings are parsed
     * only when they contain digits only, otherwise fee stays 0 and the times keep their defaults.
     */
    public void reportWasuOrderPlan(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        if (!isValid()) {
            return;
        }
        String userId = params.get("userId");
        String vendorId = params.get("vender_id");
        String resourceType = params.get("resourceType");
        String orderId = params.get("orderId");
        String productId = params.get("productId");
        String price = params.get("fee");
        String startTime = params.get("startTime");
        String endTime = params.get("endTime");


        int fee = 0;
        // A fee such as "9.9" fails isDigitsOnly and is sent as 0.
        if (!TextUtils.isEmpty(price) && TextUtils.isDigitsOnly(price)) {
            fee = Integer.valueOf(price);
        }

        WaSuOrderNotifyParam param = new WaSuOrderNotifyParam(userId, vendorId, resourceType, orderId, productId, fee);
        // startTime and endTime are left unset unless they are digit-only strings.
        if (!TextUtils.isEmpty(startTime) && TextUtils.isDigitsOnly(startTime)) {
            param.startTime = Long.valueOf(startTime);
        }

        if (!TextUtils.isEmpty(endTime) && TextUtils.isDigitsOnly(endTime)) {
            param.endTime = Long.valueOf(endTime);
        }
        // Sent asynchronously. The callback only reports the outcome.
        mWasuOrderNotifyBean.request2(param, new responseWaSuOrderNotify());
    }

    /**
     * Reports success or failure of the order notification. On failure with no exception, the
     * message used is "network error".
     */
    private class responseWaSuOrderNotify implements AbsRequestBean.ICallback<WaSuOrderNotifyResp> {
        @Override
        public void onSuccess(WaSuOrderNotifyResp result) {
            RightsReportManager.reportException("081", "043", "wasuOrder upload result : " + result);
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
            // With a null exception the failure is recorded as a network error.
            String msg = "";
            if (exception == null) {
                msg = "network error";
            } else {
                msg = exception.getMessage();
            }
            RightsReportManager.reportException("081", "044", "wasuOrder upload error : " + msg);
        }
    }

    /**
     * With a cached "areaPackages" entry, the cache is used and the network request is deferred by
     * 4 * 60 * 1000 = 240000 ms. Without a cache, the request runs synchronously on the caller's
     * thread.
     */
    public void loadJuTvAreaPackagesToCache(final String areaCode, final String ispCode) {
        if (!isValid()) {
            return;
        }
        // Only the key is checked, so an empty string stored after a failed request also counts as
        // a cache.
        boolean hasCache = RightsUtils.getSharedPreferences(mContext).contains("areaPackages");
        RLog.i("loadJuTvAreaPackagesToCache, hasSpCache:", hasCache);
        if (hasCache) {
            String string = RightsUtils.getStringValue(mContext, "areaPackages", "");
            mJuTvAreaPackagesResponse = JsonUtil.parse(string, JuTvAreaPackagesResponse.class);
            loadTemplateVipSpecialData();
            RLog.i("loadJuTvAreaPackagesToCache, request areaPackages info after 4 miniters.");
            mHandler.removeMessages(USER_AREA_PACKAGES);
            // The pending request is replaced, so only one deferred area request is ever queued,
            // and it carries the latest codes.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(USER_AREA_PACKAGES, new AreaPackage(areaCode, ispCode)), 4 * 60 * 1000);
        } else {
            // This path blocks on HTTP, so callers without a cache must not be on the main thread.
            getJuTvAreaPackagesResponse(areaCode, ispCode);
        }
    }

    /**
     * Makes a blocking GET for the area packages. A response with resultCode 0 is stored in memory
     * and in preferences; any other response stores an empty string under "areaPackages" and keeps
     * the in-memory value. The template is loaded afterwards either way.
     */
    public void getJuTvAreaPackagesResponse(final String areaCode, final String ispCode) {
        if (!isValid()) {
            return;
        }
        String urlRequest = "http://channel-api.example/liveapi/jutv/areaPackages";
        try {
            // The common parameters come first, then areaCode and ISP are added before the map is
            // signed in the request.
            Map map = HttpCommonParam.getCommonParamsV2(mContext);
            map.put("areaCode", areaCode);
            map.put("ISP", ispCode);
            // Blocks until the body is read. Network errors end up in the catch below.
            String resultJuTvAreaPackages = HttpManager.getHttpApi().get().url(urlRequest)
                    .addQueryParams(HiCloudKey.encyptMapRSA(map, HiCloudKey.getPublicKey(), "sign"))
                    .signature(JsonSignature.createJsonSignature()).execute().getBody().string();

            RLog.i("getJuTvAreaPackagesResponse-result:", resultJuTvAreaPackages);
            JuTvAreaPackagesResponse response = JsonUtil.parse(resultJuTvAreaPackages, JuTvAreaPackagesResponse.class);
            // A null parse result is handled the same way as a failing resultCode.
            if (response != null && response.resultCode == 0) {
                mJuTvAreaPackagesResponse = response;
                RightsUtils.setStringValue(mContext, "areaPackages", JsonUtil.serialize(response));
            } else {
                // Writing an empty string keeps the key, so the next loadJuTvAreaPackagesToCache
                // takes the cache path.
                RightsUtils.setStringValue(mContext, "areaPackages", "");
            }
            // Runs after either outcome, so a still-cached package list refreshes its template
            // too.
            loadTemplateVipSpecialData();
        } catch (Exception e) {
            RLog.i("getJuTvAreaPackagesResponse-e:", e.getMessage());
        }
    }

    /**
     * Requests the product "42" template only when getJuTvAreaPackages finds at least one matching
     * package.
     */
    private void loadTemplateVipSpecialData() {
        List<JuTvAreaPackagesResponse.JuTvVipInfo> juTvAreaPackages = getJuTvAreaPackages();
        if (juTvAreaPackages != null && juTvAreaPackages.size() > 0) {
            getTemplateVipSpecialData("42");
        }
    }

    // 筛选聚TV区域套餐
    public List<JuTvAreaPackagesResponse.JuTvVipInfo> getJuTvAreaPackages() {
        // Keeps only packages of type 1 with productCode "42". It never returns null: no data or
        // an exception gives an empty list.
        List<JuTvAreaPackagesResponse.JuTvVipInfo> result = new ArrayList<>();
        try {
            if (mJuTvAreaPackagesResponse == null || mJuTvAreaPackagesResponse.areaVipList == null) {
                return result;
            }
            for (JuTvAreaPackagesResponse.JuTvVipInfo juTvVipInfo : mJuTvAreaPackagesResponse.areaVipList) {
                // Null entries and other products are skipped.
                if (juTvVipInfo == null || juTvVipInfo.type != 1 || !TextUtils.equals(juTvVipInfo.productCode, "42")) {
                    continue;
                }
                result.add(juTvVipInfo);
            }
        } catch (Throwable e) {
            RLog.d("getJuTvAreaPackages exception e = ", e);
        }
        return result;
    }

    /**
     * 请求VIP标签数据，点播和聚TV的结果会缓存
     *
     * @param productCode
     */
    public ResponseTemplateVipSpecial getTemplateVipSpecialData(String productCode) {
        // Makes a synchronous template request and returns the response, or null on failure.
        ResponseTemplateVipSpecial response;
        // A null or empty product code defaults to "1".
        if (TextUtils.isEmpty(productCode)) {
            productCode = "1";
        }
        RLog.i("getTemplateVipSpecialData-productCode:", productCode);
        PVipCardParam param = new PVipCardParam(productCode);
        // Product "42" requests set license "11".
        if ("42".equals(productCode)) {
            param.license = "11";
        }
        // The area is added only when an api was supplied to init.
        if (mSdkApi != null) {
            param.area = mSdkApi.getArea();
        }
        try {
            response = mPVipCardBean.request2(param);
            if (response != null) {
                // Only products "1" and "42" are cached. Any other product is returned without
                // being stored.
                if ("1".equals(productCode)) {
                    mTemplateVipSpecial = response;
                } else if ("42".equals(productCode)) {
                    mTemplateJuTvVipSpecial = response;
                }
                return response;
            } else {
                RLog.i("getTemplateVipSpecialData() failed, response is not success");
            }
        } catch (Exception e) {
            RLog.i(e, "getTemplateVipSpecialData() request error");
        }
        return null;
    }

    public ResponseTemplateVipSpecial getJuTvTemplateVipSpecial() {
        return mTemplateJuTvVipSpecial;
    }

    public ResponseTemplateVipSpecial getTemplateVipSpecial() {
        return mTemplateVipSpecial;
    }

    /**
     * Returns the live list from the rebuilt map, or null for an empty code or unknown product.
     */
    public List<ResourceRightsInfo.ResourceInfo> getProductResource(String productCode) {
        List<ResourceRightsInfo.ResourceInfo> infoList = null;
        if (!TextUtils.isEmpty(productCode)) {
            infoList = mResourceRightsMap.get(productCode);
        }
        return infoList;
    }

    /**
     * Returns the last published SVIP match string, which is empty after reset or for non-SVIP
     * users.
     */
    public String getUserSvipInfo() {
        return mUserSVIPInfo;
    }

    public MoreVipCardInfo getVipCardInfos() {
        return mVipCardInfos;
    }

    /**
     * Passes the scene on unchanged. Scene 3 retries on every non-success result.
     */
    public void iRefreshUserSVIPInfo(int sdkInit, int count) {
        refreshUserSVIPInfo(sdkInit, count);
    }

    /**
     * Uses scene 3, so SVIP results that are not a success are retried instead of clearing the
     * cache.
     */
    public void iRefreshUserSVIPInfo(int count) {
        refreshUserSVIPInfo(3, count);
    }

    /**
     * The name "external" runs an ungated getRightsNow. Any other name goes through the gated
     * refreshUserRights.
     */
    public void iRefreshUserRights(String productName, int count) {
        // Caps count at 2. Values below 1 are passed on and become 3 in refreshUserRights, for
        // example 0 becomes 3.
        if (count >= 2) {
            count = 2;
        }
        // For "external", count is not used.
        if (TextUtils.equals(productName, "external")) {
            getRightsNow("");
        } else {
            refreshUserRights(productName, count);
        }
    }

    /**
     * Caps count at 3. Zero or a negative count passes through and makes updateNewUserRights poll
     * nothing.
     */
    public void iRefreshRightsForCallback(String productName, int count, ICallback callback) {
        // For example, 7 becomes 3, while 0 stays 0.
        if (count >= 3) {
            count = 3;
        }
        getRightsForCallback(productName, count, callback);
    }

    /**
     * Builds the vip subscript map from system params on the first call. Once the map has any
     * entry, later calls answer from it only, including null for ids not listed.
     */
    public synchronized String iGetVipScript(String filmVipId) {
        // A non-empty map is trusted as complete until resetRightsInfo clears it.
        if (mVodVipScriptMap.size() > 0) {
            RLog.i("no need to get vipScrip");
            return mVodVipScriptMap.get(filmVipId);
        }
        // An empty filmVipId before the map is built returns null without building it.
        if (mSdkApi == null || mSdkApi.getSystemParamsInfo() == null || TextUtils.isEmpty(filmVipId)) {
            return null;
        }
        SystemParamsInfo paramsInfo = mSdkApi.getSystemParamsInfo();
        SpInfoVod.BeanVipScript beanVipScript = null;
        if (paramsInfo.getVod() != null && paramsInfo.getVod().getVip_script() != null) {
            ListIterator<SpInfoVod.BeanVipScript> listIterator = paramsInfo.getVod().getVip_script().listIterator();
            while (listIterator.hasNext()) {
                SpInfoVod.BeanVipScript info = listIterator.next();
                String vipId = String.valueOf(info.getVip_id());
                // Every script is put into the map while the loop looks for the requested id, so
                // the next call is answered from the map.
                mVodVipScriptMap.put(vipId, info.getSubscript());
                if (filmVipId.equals(vipId)) {
                    beanVipScript = info;
                }
            }
        }
        RLog.i("re get vipScrip");
        // Returns the subscript of the matching entry, or null if the id was not listed.
        return beanVipScript != null ? beanVipScript.getSubscript() : null;
    }

    /**
     * 获取 第一个优先级第三方供应商的购买 Id
     */
    public String iGetVodBuyedFirstVendor() {
        // Returns the comma-joined value built by setResourceParams, or an empty string.
        RLog.i("getVodBuyedFirstVendor", mBuyedFirstVendorList);
        return mBuyedFirstVendorList;
    }

    /**
     * 获取 第二个优先级第三方供应商的购买 Id
     */
    public String iGetVodBuyedSecondVendor() {
        RLog.i("getVodBuyedSecondVendor", mBuyedSecondVendorList);
        return mBuyedSecondVendorList;
    }

    /**
     * 获取 VIP ID
     */
    public String iGetVodBuyedVipId() {
        RLog.i("getVodBuyedVipId", mBuyedVipList);
        return mBuyedVipList;
    }

    /**
     * Returns 0 when no unexpired right matches, with expiry strictly after now.
     */
    public long iGetBoughtEndTime(String productCode, String id) {
        return getBoughtEndTime(productCode, id);
    }

    /**
     * Adds a non-null listener only if it is not already in the list. The matching unregister
     * removes only listeners that are present.
     */
    public synchronized void registerSvipChangeListener(ISVIPChangeListener listener) {
        RLog.i("registerSvipChangeListener size is ", sSVipList.size());
        if (listener != null) {
            // Calling register twice with the same listener leaves one entry, so it is notified
            // once.
            if (!sSVipList.contains(listener)) {
                sSVipList.add(listener);
            }
        }
    }

    public synchronized void unregisterSvipChangeListener(ISVIPChangeListener listener) {
        RLog.i("unregisterSvipChangeListener size is ", sSVipList.size());
        if (listener != null) {
            if (sSVipList.contains(listener)) {
                sSVipList.remove(listener);
            }
        }
    }

    public synchronized void registerRightsChangeListener(IRightsChangeListener listener) {
        RLog.i("registerRightsChangeListener size is ", sListenerList.size());
        if (listener != null) {
            if (!sListenerList.contains(listener)) {
                sListenerList.add(listener);
            }
        }
    }

    public synchronized void unregisterRightsChangeListener(IRightsChangeListener listener) {
        RLog.i("unregisterRightsChangeListener size is ", sListenerList.size());
        if (listener != null) {
            if (sListenerList.contains(listener)) {
                sListenerList.remove(listener);
            }
        }
    }

    public synchronized void registerCardInfoChangeListener(IVipCardInfoChangeListener listener) {
        RLog.i("registerCardInfoChangeListener size is ", sCardListenerList.size());
        if (listener != null) {
            if (!sCardListenerList.contains(listener)) {
                sCardListenerList.add(listener);
            }
        }
    }

    public synchronized void unregisterCardInfoChangeListener(IVipCardInfoChangeListener listener) {
        RLog.i("unregisterRightsChangeListener size is ", sCardListenerList.size());
        if (listener != null) {
            if (sCardListenerList.contains(listener)) {
                sCardListenerList.remove(listener);
            }
        }
    }

    public synchronized void registerVipInfoListener(IUserVipInfoChangeListener listener) {
        RLog.i("registerVipInfoListener size is ", sUserVipInfoList.size());
        if (listener != null) {
            if (!sUserVipInfoList.contains(listener)) {
                sUserVipInfoList.add(listener);
            }
        }
    }

    public synchronized void unregisterVipInfoListener(IUserVipInfoChangeListener listener) {
        RLog.i("unregisterVipInfoListener size is ", sUserVipInfoList.size());
        if (listener != null) {
            if (sUserVipInfoList.contains(listener)) {
                sUserVipInfoList.remove(listener);
            }
        }
    }

    /**
     * Product "21" flag, with the same rule as chargePackageVip.
     */
    public boolean iChargeEducIsVip() {
        return chargePackageVip("21");
    }

    public boolean iChargeEduIsVip() {
        return chargePackageVip("2");
    }

    public boolean iChargeVodIsVip() {
        return chargePackageVip("1");
    }

    /**
     * Returns the last successful vip info, which may be from an earlier session.
     */
    public VipInfo getVipInfo() {
        return mVipInfo;
    }

    /**
     * Returns the same serialized value that onRightsInfoUpdated passes to setVipRight.
     */
    public String iGetRightsRequestValue() {
        return getRightsRequestValue();
    }

    /**
     * 根据条件去查询是否存在该点播数据
     *
     * @param type
     * @param id
     * @return
     */
    public ResourceRightsInfo.ResourceInfo iGetVodBeanTrades(int type, String id) {
        // See getVodBeanTrades for the idType codes 4098 to 4103.
        return getVodBeanTrades(type, id);
    }

    /**
     * 获取套餐VIP列表
     */
    public List<UserProfileResp.PackageVipList> getPackageVipList() {
        // Returns the current list reference, which a later profile success replaces.
        return sPackageVipList;
    }

    /**
     * 普通返回对象
     *
     * @param type
     * @param id   权益ID
     * @return
     */
    public ResourceRightsInfo.ResourceInfo iGetEduBeanMember(int type, String id) {
        // Delegates to getEduBeanMember, which needs a non-empty id and an unexpired entry.
        return getEduBeanMember(type, id);
    }

    /**
     * Returns an empty string when nothing is unexpired or the type is unknown.
     */
    public String iGetEduBeanIdList(int type) {
        return getEduBeanIdList(type);
    }

    /**
     * Delegates to getResourceRightsInfo, whose expiry check is strict.
     */
    public ResourceRightsInfo.ResourceInfo iGetResourceRightsInfo(String productCode, String id) {
        return getResourceRightsInfo(productCode, id);
    }

    /**
     * Delegates to getUserCouponById, so 0 means either no match or a real count of zero.
     */
    public int iGetUserCouponById(String contentType, int realType, String id) {
        return getUserCouponById(contentType, realType, id);
    }

    /**
     * True when there is no stored response or it has no resources. Several edu and carousel
     * queries return early on this.
     */
    public boolean isTradesEmpty() {
        return (mResourceRightsInfo == null || mResourceRightsInfo.resourceInfo == null || mResourceRightsInfo.resourceInfo.size() <= 0);
    }

    /**
     * 获取单点教育返回对象
     *
     * @param id
     * @return
     */
    public ResourceRightsInfo.ResourceInfo getEduSingleResource(String id) {
        // Only the first entry with a matching id is considered. If it has expired, the result is
        // null.
        if (isTradesEmpty()) {
            return null;
        }
        ResourceRightsInfo.ResourceInfo memberBean = null;
        // Uses the 258 list, which holds product "2" entries of resourceType 6 or 12.
        List<ResourceRightsInfo.ResourceInfo> list = getEduVipBeanMemberList(258);
        if (list != null) {
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo member = listIterator.next();
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                // resourceId is compared through String.valueOf, so a null id becomes the text
                // "null".
                if (id.equals(String.valueOf(member.resourceId))) {
                    memberBean = member;
                    break;
                }
            }
        }
        if (memberBean == null) {
            return null;
        }
        final long curTimestamp = SystemTimeBean.Helper.currentTimeSeconds();
        // Strictly after endTime counts as expired here, so a right ending exactly now is still
        // returned.
        if (curTimestamp > memberBean.endTime) {
            return null;
        }
        RLog.i("getEduSingleResource memberBean--", memberBean);
        return memberBean;
    }

    /**
     * 重置权益信息
     */
    private void setNewRightsInfo() {
        // Rebuilds the product-code map from mResourceRightsInfo. For example, resources A ("1"),
        // B ("2") and C ("1") give {"1": [A, C], "2": [B]}. With no resources the map stays empty.
        mResourceRightsMap = new ConcurrentHashMap<>();
        if (mResourceRightsInfo != null && mResourceRightsInfo.resourceInfo != null
                && mResourceRightsInfo.resourceInfo.size() > 0) {
            ConcurrentHashMap<String, List<ResourceRightsInfo.ResourceInfo>> rightMap = new ConcurrentHashMap<>();
            for (ResourceRightsInfo.ResourceInfo data : mResourceRightsInfo.resourceInfo) {
                if (data == null) {
                    continue;
                }
                // Grouping keeps the response order within each product.
                List<ResourceRightsInfo.ResourceInfo> tempList = rightMap.get(data.productCode);
                if (tempList == null) {
                    tempList = new ArrayList<>();
                    tempList.add(data);
                    rightMap.put(data.productCode, tempList);
                } else {
                    tempList.add(data);
                }
            }
            // All groups are built first and then added in one putAll.
            mResourceRightsMap.putAll(rightMap);
        }
        RLog.d("mResourceRightsMap is ", mResourceRightsMap.toString());
    }

    /**
     * Cancels the deferred SVIP request scheduled by loadUserSVIPInfo.
     */
    private void removeSvipDelayRequest() {
        if (mHandler.hasMessages(USER_SVIP_INFO)) {
            mHandler.removeMessages(USER_SVIP_INFO);
        }
    }

    /**
     * Polls SVIP status up to count times under mSVIPLock. A result with code 0 and a non-empty
     * matcheds is published and starts a rights refresh. Scene 3 retries on anything else. Other
     * scenes clear the cache on code 1 or an empty match, and retry only on other codes such as
     * -999.
     */
    private void refreshUserSVIPInfo(final int sdkInit, final int count) {
        if (!isValid()) {
            return;
        }
        // Any pending deferred request is dropped, because this call supersedes it.
        removeSvipDelayRequest();
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // A second call waits here for the first to finish, so results are written in
                // order.
                synchronized (mSVIPLock) {
                    RLog.i("refreshUserSVIPInfo, scene:", sdkInit, ", count:", count);
                    for (int i = 0; i < count; i++) {
                        SVIPResult svipInfo = doGetSVIPInfo();
                        // doGetSVIPInfo always returns a result once mContext is set, so this
                        // check cannot see null here.
                        if (svipInfo.resultCode == 0 && !TextUtils.isEmpty(svipInfo.matcheds)) {
                            // 未切换账户前，只需要更新一次
                            mUserSVIPInfo = svipInfo.matcheds;
                            // The match string is also sent as the user-packages common parameter.
                            HttpCommonParam.setUserPackages(mUserSVIPInfo);
                            RightsUtils.setStringValue(mContext, "SVIPInfo", svipInfo.matcheds);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SVIP_CHANGES);
                            }
                            // A new SVIP status may change rights, so product "1" is refreshed
                            // through the gated path with 3 polls.
                            refreshUserRights("1", 3);
                            break;
                        } else if (sdkInit == 3) {
                            if (i != count - 1) {
                                sleep(i + 1);
                            }
                        } else if (svipInfo.resultCode == 1 || (svipInfo.resultCode == 0 && TextUtils.isEmpty(svipInfo.matcheds))) {
                            // 非超级VIP用户，清空缓存
                            mUserSVIPInfo = "";
                            // The cleared value is written to the SVIPInfo preference, so the next
                            // init cache check finds an empty string.
                            RightsUtils.setStringValue(mContext, "SVIPInfo", "");
                            break;
                        } else {
                            // Any other code, including -999 from a failed request, backs off and
                            // retries.
                            if (i != count - 1) {
                                sleep(i + 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches SVIP status with a signed GET. It returns null only when no context is set; a failed
     * request gives a result with code -999 and the error text.
     */
    public SVIPResult doGetSVIPInfo() {
        if (!isValid()) {
            return null;
        }

        String msg = "";
        SVIPResult result = null;

        try {
            // The common parameters form the base of both the query and the signature.
            Map map = HttpCommonParam.getCommonParamsV2(mContext);
            // upmNames and timeStamp are added before hashing, so the signature covers them.
            map.put("upmNames", "vod_super_vip");
            // 更新sign
            map.put("timeStamp", String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
            // The MD5 signature goes in the X-Sign-For header, not in the query.
            String sign = HiCloudKey.encyptMapMD5(map);
            String str = HttpManager.getHttpApi().get().url("http://param-api.example/paramApi/v1.0/userProfile/UPMContain").addQueryParams(map)
                    .header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature()).execute().getBody().string();
            RLog.i("getSVIPInfo : ", str);
            result = JsonUtil.parse(str, SVIPResult.class);

        } catch (HttpException e) {
            RLog.d(e, "doGetSVIPInfo httpexception e = ");
            msg = e.getMessage();
        } catch (Exception e) {
            RLog.d(e, "doGetSVIPInfo exception e = ");
            msg = e.getMessage();
        }

        // A parse result of null is replaced the same way as a thrown exception.
        if (result == null) {
            result = new SVIPResult();
            result.errorMsg = msg;
            result.resultCode = -999;
        }
        // Every result is reported, including the synthesized failure.
        RightsReportManager.reportException("081", "045", "svipResult : " + result);
        return result;
    }

    /**
     * Sends the sync request asynchronously and, whatever its outcome, schedules a full rights
     * refresh 3000 ms later. A null info does nothing.
     */
    public void syncKgVipRights(KgSyncInfo info) {
        RLog.i("syncKgVipRights info is ", info);
        if (info == null) {
            return;
        }
        // The third-party user id and both renewal end times come straight from info.
        RightsSyncParam param = new RightsSyncParam(info.thirdUserId);
        param.localRenewEndTime = info.localRenewEndTime;
        param.thirdRenewEndTime = info.thirdRenewEndTime;
        param.venderId = info.venderId;
        // The callback only logs, so the refresh below does not wait for the sync to finish.
        mSyncBean.request2(param, new AbsRequestBean.ICallback<RightsSyncInfo>() {
            @Override
            public void onSuccess(RightsSyncInfo info) {
                // A non-zero resultCode is logged, and the scheduled refresh still runs.
                if (info != null && info.resultCode != 0) {
                    RLog.d("syncKgVipRights failed, msg is ", info.msg);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                RLog.d("syncKgVipRights request error");
            }
        });
        // 延后三秒再去获取最新数据
        if (mHandler.hasMessages(UPDATE_RIGHTS)) {
            // Several syncs in quick succession replace the pending message, so only one refresh
            // runs.
            mHandler.removeMessages(UPDATE_RIGHTS);
        }
        // UPDATE_RIGHTS calls getRightsNow on the main thread, which hands the work to the pool.
        mHandler.sendEmptyMessageDelayed(UPDATE_RIGHTS, 3 * 1000);
    }

    // VIP权益变化回调监听
    private IVipRightChangeListener mVipRightListener;

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setVipRightListener(IVipRightChangeListener listener) {
        mVipRightListener = listener;
    }

    /**
     * Posts to the listener's handler when it has one, otherwise calls it directly. setVipRight
     * calls this after every rights update and on reset.
     */
    private void notifyVipRightParamChange(final String param) {
        try {
            RLog.i("notifyVipRightParamChange");
            // With no listener set, the value is only stored in HttpCommonParam.
            if (mVipRightListener != null) {
                if (mVipRightListener.getCallbackHandler() != null) {
                    mVipRightListener.getCallbackHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mVipRightListener.onVipRightChange(param);
                        }
                    });
                } else {
                    mVipRightListener.onVipRightChange(param);
                }
            }
        } catch (Exception e) {
            RLog.i(e, "notifyVipRightParamChange has exception e:", e);
        }
    }
}
