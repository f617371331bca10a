/*
 * Runs a VIP package cashier screen. It loads a package response, either one passed in or one
 * fetched over the network, and turns each goods price into a PackagePriceInfo for the view. It
 * also builds payment QR codes with order and log parameters, and polls for payment status.
 * loadData and initVipData reset the per-load state, start a new PayPollManager and schedule a
 * delayed loading indicator. requestVipData then hands the response to dealPackageData, which
 * checks it against the login state, stores it in mV2PackageResponse and calls updatePackageUi to
 * rebuild mPriceInfos. Coupon and price updates run on a pool thread and change mV2PackageResponse
 * and the coupon fields in place, and getPackageQR later reads the same state. View calls that
 * must run on the main thread are posted through mHandler, and many protected or public methods
 * are empty hooks.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.mvp.BasePresenter;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.api.IPackagePayListener;
import com.ju.component.rights.ui.contract.IPackageVipBaseContract;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.PackageStayInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.netParam.PackageVipParam;
import com.ju.component.rights.ui.netbean.ChannelUpgradeBean;
import com.ju.component.rights.ui.netbean.CouponGetBean;
import com.ju.component.rights.ui.netbean.ExchangeBean;
import com.ju.component.rights.ui.netbean.OrderMakeBean;
import com.ju.component.rights.ui.netbean.PackageRetainBean;
import com.ju.component.rights.ui.netbean.PackageVipBean;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.uisdk.R;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.bean.MusicVipInfoBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.widget.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four listener interfaces, so one instance receives pay-poll results, package-pay
 * calls and QR-ready callbacks alongside the contract's presenter calls.
 */
class PackageVipBasePresenter extends BasePresenter<IPackageVipBaseContract.IPackageVipBaseView>
        implements IPackageVipBaseContract.IPackageVipPresenter, IPayStatusListener, IPackagePayListener, IPackageQrListener {
    private static final String TAG = "PackageVipBasePresenter";
    /**
     * The MSG_ codes below are the only what-values mHandler acts on. Each is sent delayed and is
     * removed before resending, so at most one of each kind is queued from this class.
     */
    protected static final int MSG_REFRESH_PACKAGE_INFO = 1;
    protected static final int MSG_REGET_VALIDE_TIME = 2;
    protected static final int MSG_MARKET_COUPON_TIME_OUT = 3;
    protected static final int MSG_REREQUEST_VIP_INFOS = 4;
    protected static final int MSG_DELAY_SHOW_LOADING = 5;
    protected static final int MSG_SHOW_COUPON_TIMEOUT = 6;
    /**
     * Replaced on each initVipData and after a paid order; the previous manager is stopped first
     * so two polls do not run for one screen.
     */
    protected PayPollManager mPayPollManager;
    /**
     * Set true after the first response that matches the login state. From then on, mismatched
     * responses are dropped without showing loading or retrying.
     */
    private boolean isDataOk;
    protected String mResourceId;
    protected String mVipCode;
    protected String mResourceType;
    protected String mProductCode;
    protected String mVipName;
    protected String mMediaVipList;
    protected String mInterMediaId;
    /**
     * Last accepted response. The coupon and price update runnables change its goods list in
     * place, so later builds see those edits.
     */
    protected V2PackageResponse mV2PackageResponse;
    protected ExchangeBean mExchangeBean = new ExchangeBean();
    protected PackageVipBean mPackageVipBean = new PackageVipBean();
    protected PackageRetainBean mRetainBean = new PackageRetainBean();
    protected OrderMakeBean mOrderMakeBean = new OrderMakeBean();
    protected ChannelUpgradeBean mChannelUpgradeBean = new ChannelUpgradeBean();
    protected CouponGetBean mCouponGetBean = new CouponGetBean();
    /**
     * The same list object as mV2PackageResponse.goodsPriceList. getCommonParams and getPackageQR
     * index into it by card position.
     */
    protected List<V2PackageResponse.GoodsPrice> mPackageGoodsPrice;
    /**
     * Rebuilt from scratch by each updatePackageUi. Banner and normal cards are both added, in
     * goods-list order, skipping entries without priceInfo.
     */
    protected List<PackagePriceInfo> mPriceInfos;
    protected int mTabPosition;
    protected MarketCouponInfo.DataInfo mValidMarketCouponInfo;
    protected boolean marketCouponTimeout;
    protected String mPlanId;
    protected String mVenderId;
    protected String mRegionCode;
    protected String mPlanIdList;
    protected boolean isCouponRequestTimeOut;
    protected List<V2PackageResponse.PackageTabDetailInfo> mPackageTabInfos;
    protected V2PackageResponse.PackageCouponInfo mReceiveCouponInfo;
    protected V2PackageResponse.PackageCouponInfo mPackageCouponInfo;
    protected V2PackageResponse.ActivityInfo mStayCouponInfo;
    protected UnifiedPackageStayInfo mPackageStayInfo;
    protected UnifiedPackageStayInfo.RetainStrategies mStrategyValidInfo;
    protected PackageQrManager mQrManager;
    protected boolean hasBanner;
    protected boolean hasBannerGoodsInfo;
    protected MusicVipInfoBean mMusicVipInfoBean = new MusicVipInfoBean();
    protected boolean showCouponView;
    protected boolean showAccountDialog;
    protected int mModeType;
    protected String mFromHalf;
    /**
     * Price ids whose float has already been shown; needShowFloat reads it when isFloatShowOnce is
     * set.
     */
    protected List<Integer> mPriceIdList = new ArrayList<Integer>();
    /**
     * -1 means no card has claimed the package coupon yet. buildCouponInfo lets only the first
     * card with a coupon-after price set it.
     */
    protected int mPackageCouponPos = -1;
    /**
     * Counts MSG_REREQUEST_VIP_INFOS retries. It is only incremented, so the whole presenter gets
     * at most three retries.
     */
    private int mStatusErrorRequestCount;
    protected int mGoodsSourceId;
    protected int mGoodsSourceType;
    protected String mLogMediaType, mLogMediaId, mLogOriginal;
    protected String mLogSourceType;
    protected String mPrel1Page;
    protected String mEntryPageInfo;
    protected String mCorePageInfo;
    /**
     * End time of the bought VIP, or 0 while unknown; goGiftGettedPage passes it as preVipEndTime.
     */
    protected long mVipValidTime;
    /**
     * Maps goodsSourceId to finalPrice for non-banner cards, so dealPriceDiffAction can spot a
     * price that changed on the server.
     */
    protected HashMap<Integer, Integer> mPriceDiffMap;
    /**
     * Null until the first auto-pay card with a rule flag asks hasAutoFloat. The result is then
     * reused for every later card and build.
     */
    protected Boolean hasFloat;
    /**
     * Stay info per goodsSourceId for non-banner cards; buildPriceInfo replaces the whole map on
     * each build.
     */
    protected Map<Integer, PackageStayInfo> mStayInfoMap = new HashMap<Integer, PackageStayInfo>();
    /**
     * Log common_params JSON per card position, supplied by the view; cleared in resetPackageData.
     */
    protected Map<Integer, String> mPriceDiffCommonParamsMap = new HashMap<Integer, String>();
    /**
     * Retain strategies keyed by the current customer id; a later call for the same account
     * overwrites the earlier one.
     */
    protected Map<String, UnifiedPackageStayInfo.RetainStrategies> mUserStayInfos = new HashMap<String, UnifiedPackageStayInfo.RetainStrategies>();
    protected String mDialogType = "-1";
    protected JSONArray mLogArray = new JSONArray();
    protected List<Integer> mGoodsIdList = new ArrayList<Integer>();
    protected List<Integer> mGoodsPosList = new ArrayList<Integer>();
    protected boolean isMusicDialogRec;
    protected boolean isNew;
    protected boolean needBuildStayInfo;
    protected boolean isFloatShowOnce;
    protected boolean isPayToWasu;
    protected boolean isVertical;
    protected String mShowTs;
    protected long mEnterTime;

    /**
     * A JuSysException from any bean's onCreate skips the onCreate calls after it, because all
     * seven share one try block. isNew is still false here, so the first QR manager uses the
     * smaller size.
     */
    public PackageVipBasePresenter(Context context, IPackageVipBaseContract.IPackageVipBaseView packageVipBaseView) {
        super(context,packageVipBaseView);
        try {
            mExchangeBean.onCreate(context);
            mPackageVipBean.onCreate(context);
            mRetainBean.onCreate(context);
            mOrderMakeBean.onCreate(context);
            mChannelUpgradeBean.onCreate(context);
            mCouponGetBean.onCreate(context);
            mMusicVipInfoBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        initQrManager(context);
        // elapsedRealtime is monotonic, so a time measured from mEnterTime is not affected by
        // changes to the wall clock.
        mEnterTime = SystemClock.elapsedRealtime();
    }
    /**
     * Guard used before anything that needs resources or the view; it logs and returns false when
     * the base presenter has no context.
     */
    protected boolean isValidContext() {
        if (getContext() == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        }
        return true;
    }

    /**
     * Chooses the QR size from dimen_456 when isNew is set and from dimen_435 otherwise, with a
     * dimen_2 second value. Each call replaces mQrManager, so anything the old manager cached is
     * dropped.
     */
    public void initQrManager(Context context) {
        int dimen = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_435);
        if (isNew) {
            dimen = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_456);
        }
        int dimension = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        mQrManager = new PackageQrManager(context, this, dimen, dimension);
        mQrManager.setFailedResId(R.drawable.rights_icon_qr_failed_vip);
    }

    /**
     * Returns false only when the float is limited to once and this price id was already recorded.
     * A null list or an unseen id gives true.
     */
    @Override
    public boolean needShowFloat(int priceId) {
        if (isFloatShowOnce && mPriceIdList != null && mPriceIdList.contains(priceId)) {
            return false;
        }
        return true;
    }

    /**
     * Ignores ids of zero or below, creates the list on demand and skips duplicates, so each id is
     * stored at most once.
     */
    @Override
    public void updateHasShowPriceId(int priceId) {
        if (priceId > 0) {
            if (mPriceIdList == null) {
                mPriceIdList = new ArrayList<Integer>();
            }
            if (!mPriceIdList.contains(priceId)) {
                mPriceIdList.add(priceId);
            }
        }
    }

    @Override
    public PackageStayInfo containPriceId(int priceId) {
        if (mStayInfoMap == null) {
            return null;
        }

        return mStayInfoMap.get(priceId);
    }

    @Override
    public void setPackageStayInfoFlag(boolean flag, String type) {
        needBuildStayInfo = flag;
        mDialogType = type;
    }

    @Override
    public UnifiedPackageStayInfo.RetainStrategies getValidStayInfo() {
        return mStrategyValidInfo;
    }

    @Override
    public void updateStayStatusInfo(UnifiedPackageStayInfo.RetainStrategies info) {
        // The key is the customer id at call time, so each logged-in account keeps its own latest
        // strategy.
        String accountId = RightsAccountApi.getInstance().getCustomerId();
        mUserStayInfos.put(accountId, info);
    }

    /**
     * Rebuilds the golden-VIP button text and status after a light reload. An empty server title
     * falls back to the default string resource.
     */
    private void resetGoldenVipBtnInfo(final V2PackageResponse.GoldVipInfo data) {
        if (data == null) {
            return;
        }
        String title = data.vipMessageNew;
        if (TextUtils.isEmpty(title)) {
            title = getContext().getResources().getString(R.string.rights_text_receive_golden_vip);
        }
        final String finalTitle = title;
        // -1 means the receive status is not shown. 1 or 0 is chosen only when
        // needUpdateGoldenStatus allows it for this vipType, with 1 when thirdUserBindStatus is 1.
        int receiveStatus = -1;
        if (needUpdateGoldenStatus(data.vipType)) {
            receiveStatus = (data.thirdUserBindStatus == 1) ? 1 : 0;
        }
        final int finalReceiveStatus = receiveStatus;
        // Posted to the main looper because the view is updated from the network callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().updateGoldenBtnStatus(finalTitle, finalReceiveStatus);
            }
        });
    }

    /**
     * Hook that returns false here, so the base class never computes a receive status; subclasses
     * can override it per vipType.
     */
    public boolean needUpdateGoldenStatus(int type) {
        return false;
    }

    /**
     * Requests the package again without the extra header param and keeps only goldVipInfo from
     * the reply. It is copied into the current response so that later builds see it, and failures
     * are only logged.
     */
    @Override
    public void reloadBtnInfos() {
        PackageVipParam bean = new PackageVipParam(mProductCode,mResourceType,
                mResourceId, mVipCode);
        bean.packageVersionType = PackageTools.PKG_VS_TYPE;
        bean.regionCode = mRegionCode;
        bean.sid = RightsUtils.getPaymentUUID();
        mPackageVipBean.setAddHeaderParam(false);
        mPackageVipBean.request2(bean, new AbsRequestBean.ICallback<V2PackageResponse>() {
            @Override
            public void onSuccess(V2PackageResponse data) {
                if (data != null) {
                    resetGoldenVipBtnInfo(data.goldVipInfo);
                    if (mV2PackageResponse != null) {
                        mV2PackageResponse.goldVipInfo = data.goldVipInfo;
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace response, Exception e) {
                LogUtil.d(TAG, "reloadBtnInfos failed");
            }
        });
    }

    @Override
    public void updatePriceDiffCommonParams(int pos, String values) {
        if (mPriceDiffCommonParamsMap != null) {
            mPriceDiffCommonParamsMap.put(pos, values);
        }
    }

    /**
     * Bound to the main looper, so every message and posted runnable here runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_PACKAGE_INFO:
                    // A scheduled full refresh; isRefresh=true makes requestVipData send
                    // couponFlag.
                    initVipData(true);
                    break;
                case MSG_REGET_VALIDE_TIME:
                    // One delayed second attempt to read the bought end time, scheduled by
                    // updateValideTime when the first read gave 0. It does not reschedule itself.
                    if (!TextUtils.isEmpty(mProductCode)
                            && !TextUtils.isEmpty(mResourceId)) {
                        mVipValidTime = RightsAssistantUtil.getInstance()
                                .iGetBoughtEndTime(mProductCode, mResourceId);
                    }
                    break;
                case MSG_MARKET_COUPON_TIME_OUT:
                    // Marks the market coupon request as timed out before telling the view, so
                    // code that checks marketCouponTimeout sees it.
                    marketCouponTimeout = true;
                    if (getPresenterView() != null) {
                        getPresenterView().marketCouponError(false, true);
                    }
                    break;
                case MSG_REREQUEST_VIP_INFOS:
                    LogUtil.d(TAG, "MSG_REREQUEST_VIP_INFOS cout is ", mStatusErrorRequestCount);
                    // With the counter starting at 0, the checks at 0, 1 and 2 pass, which gives
                    // three re-requests in all; the fourth message is ignored.
                    if (mStatusErrorRequestCount <= 2) {
                        mStatusErrorRequestCount++;
                        initVipData(false);
                    }
                    break;
                case MSG_DELAY_SHOW_LOADING:
                    LogUtil.d(TAG, "MSG_DELAY_SHOW_LOADING");
                    // Shown only if the load has not finished within 500 ms, because every result
                    // path removes this message first.
                    showLoadingDialog(true);
                    break;
                case MSG_SHOW_COUPON_TIMEOUT:
                    isCouponRequestTimeOut = true;
                    break;
            }
        }
    };

    /**
     * Passing null removes every pending message and posted runnable on mHandler, so no retry or
     * delayed UI work runs after destroy.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Copies the tab's identifiers into fields that the request, log and QR code all read. A
     * non-null packageResponse lets initVipData skip the network request.
     */
    @Override
    public void loadData(V2PackageResponse.PackageTabDetailInfo info,
                         int pos, boolean hasBack, String showTs, V2PackageResponse packageResponse) {
        mTabPosition = pos;
        mProductCode = info.productCode;
        mVipCode = info.vipCode;
        mResourceId = info.resourceId;
        mResourceType = info.resourceType;
        mMediaVipList = info.mediaVipList;
        mInterMediaId = info.interMediaId;
        mShowTs = showTs;
        LogUtil.d(TAG, "mProductCode is ", mProductCode, " mVipCode is ", mVipCode
                , " mResourceId is ", mResourceId, " mResourceType is ", mResourceType
                , " mediaVipList is ", mMediaVipList, ", mInterMediaId:", mInterMediaId);
        initVipData(false, false, hasBack, packageResponse);
    }

    @Override
    public void setLogInfo(String logMediaType, String logMediaId, String logOriginal,
                           String logSourceType, String pre1LogInfo, String rl2Info, boolean isNew, String coreLog) {
        LogUtil.d(TAG, "logMediaType is ", logMediaType, " logMediaId is "
                , logMediaId, " logOriginal is ", logOriginal, " logSourceType is ", logSourceType);
        mLogMediaType = logMediaType;
        mLogMediaId = logMediaId;
        mLogOriginal = logOriginal;
        mLogSourceType = logSourceType;
        mPrel1Page = pre1LogInfo;
        mEntryPageInfo = rl2Info;
        mCorePageInfo = coreLog;
        // The QR manager is rebuilt only when isNew actually changes, because its size depends on
        // that flag.
        if (this.isNew != isNew) {
            this.isNew = isNew;
            initQrManager(getContext());
        }
    }

    /**
     * && binds tighter than ||, so the params are valid when both resourceId and resourceType are
     * set, or when vipCode alone is set.
     */
    private boolean isValideParam() {
        if (!TextUtils.isEmpty(mResourceId)
                && !TextUtils.isEmpty(mResourceType)
                || !TextUtils.isEmpty(mVipCode)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the bought end time when product and resource are known. If it is still 0, one retry
     * is queued 2000 ms later, replacing any retry already queued.
     */
    private void updateValideTime() {
        if (!TextUtils.isEmpty(mProductCode)
                && !TextUtils.isEmpty(mResourceId)) {
            mVipValidTime = RightsAssistantUtil.getInstance()
                    .iGetBoughtEndTime(mProductCode, mResourceId);
        }
        if (mVipValidTime == 0L) {
            if (mHandler.hasMessages(MSG_REGET_VALIDE_TIME)) {
                mHandler.removeMessages(MSG_REGET_VALIDE_TIME);
            }
            mHandler.sendEmptyMessageDelayed(MSG_REGET_VALIDE_TIME, 2000);
        }
    }

    /**
     * Clears the per-load coupon selection and card lists before a new build. The full-package
     * unique id is regenerated only when a fresh fetch follows; a supplied response keeps the
     * current id.
     */
    protected void resetPackageData(V2PackageResponse packageResponse) {
        if (mQrManager != null) {
            mQrManager.resetData();
        }
        if (mPriceDiffCommonParamsMap != null) {
            mPriceDiffCommonParamsMap.clear();
        }
        if (packageResponse == null) {
            PackageTools.resetFullPackageUniqueId();
            // Called right after the reset so that a new unique id exists before the request reads
            // it into bigDataUniqueId.
            PackageTools.getFullPackageUniqueId();
        }
        marketCouponTimeout = false;
        mReceiveCouponInfo = null;
        mPackageCouponPos = -1;
        mGoodsSourceId = 0;
        mGoodsIdList.clear();
        mGoodsPosList.clear();
        mGoodsSourceType = 0;
        mStayCouponInfo = null;
        mPackageCouponInfo = null;
    }

    @Override
    public V2PackageResponse.PackageCouponInfo getPackageCouponInfo() {
        return mPackageCouponInfo;
    }

    @Override
    public void initVipData(boolean isRefresh) {
        // Overloads fill in false for music recommendation, false for rotate and null for the
        // response before reaching the private worker.
        initVipData(isRefresh, false);
    }

    /**
     * hasMessages is checked first so removal is skipped when nothing is queued; the result is the
     * same either way.
     */
    private void removeDelayLoadingMsg() {
        if (mHandler.hasMessages(MSG_DELAY_SHOW_LOADING)) {
            mHandler.removeMessages(MSG_DELAY_SHOW_LOADING);
        }
    }

    @Override
    public void initVipData(boolean isRefresh, boolean isMusicRec) {
        initVipData(isRefresh, isMusicRec, false);
    }

    @Override
    public void initVipData(boolean isRefresh, boolean isMusicRec, boolean isRotate) {
        initVipData(isRefresh, isMusicRec, isRotate, null);
    }

    /**
     * Runs the load steps in order: stay info, music flag, valid time, new poll manager, reset,
     * delayed loading, parameter check, then the request. The old poll is stopped before the new
     * manager is created with the current payment UUID.
     */
    private void initVipData(boolean isRefresh, boolean isMusicRec, boolean isRotate, V2PackageResponse response) {
        LogUtil.d(TAG, "initVipData isMusicRec is ", isMusicRec, " isRotate is ", isRotate);
        if (!isValidContext()) {
            return;
        }
        // Receives true when a response was handed in, which is the only case where the network
        // request is skipped.
        loadPackageStayInfo(response != null);
        isMusicDialogRec = isMusicRec;
        updateValideTime();
        if (mPayPollManager != null) {
            mPayPollManager.stopPayPoll();
        }
        mPayPollManager = new PayPollManager(this, RightsUtils.getPaymentUUID(), getContext());
        resetPackageData(response);
        removeDelayLoadingMsg();
        // Delays the loading indicator by 500 ms so that a fast result never shows it;
        // removeDelayLoadingMsg runs first so only one is pending.
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_LOADING, 500);
        // An invalid parameter set is fatal only without a supplied response. The error view is
        // posted and code "037" is reported with the parameter text.
        if (!isValideParam() && response == null) {
            removeDelayLoadingMsg();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorView(getContext().getResources().getString(R.string.rights_text_data_error));
                }
            });
            reportPackageGetFail("037", getParamString());
            return;
        }
        requestVipData(isRefresh, isRotate, response);
    }

    /**
     * A supplied response is processed on the pool executor rather than the caller's thread;
     * otherwise a PackageVipParam request is built from the current fields.
     */
    protected void requestVipData(final boolean isRefresh, boolean isRotate, final V2PackageResponse packageResponse) {
        if (packageResponse != null) {
            removeDelayLoadingMsg();
            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    dealPackageData(packageResponse);
                }
            });
            return;
        }
        PackageVipParam bean = new PackageVipParam(mProductCode, mResourceType,
                mResourceId, mVipCode);
        bean.packageVersionType = PackageTools.PKG_VS_TYPE;
        bean.regionCode = mRegionCode;
        bean.sid = RightsUtils.getPaymentUUID();
        bean.bigDataUniqueId = PackageTools.getFullPackageUniqueId();
        // couponFlag is sent only on refreshes, the path taken by MSG_REFRESH_PACKAGE_INFO.
        if (isRefresh) {
            bean.couponFlag = "true";
        }
        if (!TextUtils.isEmpty(mMediaVipList)) {
            bean.mediaVipList = mMediaVipList;
        }
        // Whether the extra header param is added follows isRotate; reloadBtnInfos sets it to
        // false for its own request.
        mPackageVipBean.setAddHeaderParam(isRotate);
        mPackageVipBean.request2(bean, new AbsRequestBean.ICallback<V2PackageResponse>() {
            @Override
            public void onSuccess(V2PackageResponse data) {
                removeDelayLoadingMsg();
                dealPackageData(data);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace response, Exception e) {
                removeDelayLoadingMsg();
                String msg = "network is error";
                if (e != null) {
                    msg = e.getMessage();
                }
                reportPackageGetFail("038", msg);
                reportPageLog(false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorView(getContext().getResources().getString(R.string.rights_text_data_error));
                    }
                });
            }
        });
    }

    private String getParamString() {
        return "resourceId : " + mResourceId + " resourceType : " + mResourceType
                + " productCode : " + mProductCode + " vipCode : " + mVipCode;
    }

    /**
     * Flags a response whose anonymous flag disagrees with the login state. For example, anonymous
     * 1 while logged in, or anonymous 0 while logged out, counts as an error. Empty or missing
     * goods lists are never flagged here and fall through to the error view in dealPackageData.
     */
    private boolean isDataError(V2PackageResponse data) {
        if (data != null && data.goodsPriceList != null && data.goodsPriceList.size() > 0) {
            if (data.anonymous == 1 && RightsAccountApi.getInstance().isHiLogin()) {
                return true;
            } else if (data.anonymous == 0 && !RightsAccountApi.getInstance().isHiLogin()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for every fetched or supplied response; callers remove the delayed loading
     * first. Any queued re-request is cancelled, so only the newest response decides the outcome.
     */
    protected void dealPackageData(final V2PackageResponse data) {
        if (mHandler.hasMessages(MSG_REREQUEST_VIP_INFOS)) {
            mHandler.removeMessages(MSG_REREQUEST_VIP_INFOS);
        }
        if (getPresenterView() != null) {
            getPresenterView().removeTimeManager();
        }
        if (isDataError(data)) {
            LogUtil.d(TAG, "dealPackageData  data and login status is diff isDataOk is ", isDataOk);
            // A mismatch gets retries only before the first good response: loading is shown and
            // MSG_REREQUEST_VIP_INFOS runs initVipData again 2000 ms later, within the handler's
            // limit.
            if (!isDataOk) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(true);
                    }
                });
                mHandler.sendEmptyMessageDelayed(MSG_REREQUEST_VIP_INFOS, 2000);
            }
            return;
        }
        isDataOk = true;
        reportGoodsPriceInfo(data);
        // On the first tab, an offline package shows the offline background and stops.
        // mV2PackageResponse is not replaced and no cards are built.
        if (mTabPosition == 0 && data != null && data.vipOfflineStatus == 1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getPresenterView() != null) {
                        getPresenterView().showOfflineBg(data.tvVipOfflineImg,
                                data.packageUserstatus, data.autoPayFloatUserstatus);
                    }
                }
            });
            return;
        }
        if (data != null && data.goodsPriceList != null && !data.goodsPriceList.isEmpty()) {
            mV2PackageResponse = data;
            // The tab list is built once, on the first tab: a tab for the current package,
            // followed by the response's own tabs.
            if (mTabPosition == 0 && mPackageTabInfos == null) {
                LogUtil.d(TAG, "firstTab and mPackageTabInfos is null, so update tab info");
                mPackageTabInfos = buildCurrentTabInfo();
                addTabInfo();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenterView().updateTabInfo(mPackageTabInfos, mV2PackageResponse.resRefresh);
                    }
                });
            }
            getPresenterView().savePackageInfo(data);
            // mVenderId is set here before updatePackageUi, because updateBtnInfos checks
            // isWasuVender during the same pass.
            mVenderId = String.valueOf(mV2PackageResponse.venderId);
            // Stores the response's coupon back and display counts in static fields of
            // PackageTools, so they are shared beyond this presenter.
            PackageTools.sCouponBackNum = mV2PackageResponse.retainCouponTimes;
            PackageTools.sCouponDisplayNum = mV2PackageResponse.showActivityTimes;
            updateCouponFlag(mV2PackageResponse.activityId, mV2PackageResponse.showActProLessTime == 1);
            buildCouponData();
            addBannerInfo();
            updatePackageUi();
            // Starts polling only when the view is visible, and only after the cards exist.
            requestEndStartPoll();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportPageLog(true);
                }
            });
        } else {
            reportPageLog(false);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorView(getContext().getResources().getString(R.string.rights_text_data_error));
                }
            });
        }
    }

    /**
     * Appends the response's tabs to the list that already holds the current tab, copying
     * mMediaVipList into each when it is set so that later tab loads send it too.
     */
    private void addTabInfo() {
        if (mV2PackageResponse != null && mPackageTabInfos != null) {
            List<V2PackageResponse.PackageTabDetailInfo> infos = mV2PackageResponse.getPackgeTabInfo();
            if (infos != null) {
                if (!TextUtils.isEmpty(mMediaVipList)) {
                    for (V2PackageResponse.PackageTabDetailInfo info : infos) {
                        if (info != null) {
                            info.mediaVipList = mMediaVipList;
                        }
                    }
                }
                mPackageTabInfos.addAll(infos);
            }
        }
    }

    protected void requestEndStartPoll() {
        if (getPresenterView() != null && getPresenterView().isViewVisible()) {
            LogUtil.d(TAG, "requestEndStartPoll");
            startPayPoll();
        }
    }

    public void updateCouponFlag(long actId, boolean isProLessTime) {

    }

    /**
     * Builds a one-item list describing the package just loaded, carrying the current log fields
     * and intermediate ids. It is empty when there is no response.
     */
    private List<V2PackageResponse.PackageTabDetailInfo> buildCurrentTabInfo() {
        List<V2PackageResponse.PackageTabDetailInfo> infos
                = new ArrayList<V2PackageResponse.PackageTabDetailInfo>();
        if (mV2PackageResponse != null) {
            V2PackageResponse.PackageTabDetailInfo info
                    = new V2PackageResponse.PackageTabDetailInfo();
            info.resourceTitle = mV2PackageResponse.title;
            info.vipCode = mV2PackageResponse.vipCode;
            info.productCode = mProductCode;
            info.resourceId = String.valueOf(mV2PackageResponse.resourceId);
            info.resourceType = String.valueOf(mV2PackageResponse.resourceType);
            info.subTitle = mV2PackageResponse.getTvMultiSettings().subTitle;
            info.logMediaType = mLogMediaType;
            info.logMediaId = mLogMediaId;
            info.logSourceType = mLogSourceType;
            info.logOriginal = mLogOriginal;
            info.interMediaId = mInterMediaId;
            info.mediaVipList = mMediaVipList;
            infos.add(info);
        }
        return infos;
    }

    protected void showErrorView(String errMsg) {
        if (getPresenterView() != null) {
            getPresenterView().showErrorView(errMsg);
        }
    }

    /**
     * Rebuilds all card data from mV2PackageResponse: buttons, then the pay-to-wasu hook, then
     * price infos, and posts the result to the view. removeCouponInfoFromDataAndReload calls it
     * again after editing the data.
     */
    @Override
    public void updatePackageUi() {
        if (mV2PackageResponse == null) {
            LogUtil.d(TAG, "updatePackageUi mV2PackageResponse is null");
            return;
        }
        updateBtnInfos(mV2PackageResponse);
        mPackageGoodsPrice = mV2PackageResponse.goodsPriceList;
        mPriceInfos = new ArrayList<PackagePriceInfo>();
        buildPayToWasu();
        buildPackageData();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().updateView(mPriceInfos, mV2PackageResponse);
            }
        });
    }

    /**
     * A gold button is made only when goldVipInfo reports vipStatusNew 1. It is given fixed
     * buttonOn 1, gotoType 2 and buttonType 3, and takes the receive status rule from
     * needUpdateGoldenStatus.
     */
    private void updateBtnInfos(V2PackageResponse data) {
        if (!isValidContext()) {
            return;
        }
        if (data == null) {
            LogUtil.d(TAG, "updateBtnInfos mV2PackageResponse is null");
            return;
        }
        V2PackageResponse.PackageBtnInfo goldInfo = null;
        if (data.goldVipInfo != null && data.goldVipInfo.vipStatusNew == 1) {
            goldInfo = new V2PackageResponse.PackageBtnInfo();
            goldInfo.buttonOn = 1;
            goldInfo.gotoType = 2;
            goldInfo.buttonType = 3;
            goldInfo.title = data.goldVipInfo.vipMessageNew;
            goldInfo.goldResourceId = String.valueOf(data.goldVipInfo.resourceId);
            goldInfo.goldVipType = data.goldVipInfo.vipType;
            if (needUpdateGoldenStatus(goldInfo.goldVipType)) {
                goldInfo.receiveStatus = (data.goldVipInfo.thirdUserBindStatus == 1) ? 1 : 0;
            }
        }
        List<V2PackageResponse.PackageBtnInfo> btnInfos
                = getUsedBtnInfo(data.getPackgeBtnInfo(), goldInfo);
        LogUtil.d(TAG, "btnInfos is ", btnInfos.size());
        updateBtnInfos(data, btnInfos);
    }

    /**
     * Builds the button exposure log with fixed page, object and element codes. The extra fields
     * come from getBtnExtendMap.
     */
    private LogInfo getBtnLogInfo(String title, int type) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(title);
        logInfo.elementid = "packagecashier_button_ele";
        logInfo.elementType = "SECOND_PAGE";
        Map<String, String> mapValues = getBtnExtendMap(title, type);
        logInfo.extendViewMap = mapValues;
        return logInfo;
    }

    /**
     * Maps a button type to log fields: types 2 to 5 log their own number; 1001 and 0 log "1" with
     * page "other". Type 1 picks a page key by matching fixed title strings, falling back to
     * "other"; any other type gets an empty map.
     */
    private Map<String, String> getBtnExtendMap(String title, int type) {
        Map<String, String> mapValues = new HashMap<String, String>();
        if (type == 3 || type == 2
                || type == 4 || type == 5) {
            mapValues.put("buttonType", String.valueOf(type));
        } else if (type == 1001 || type == 0) {
            mapValues.put("buttonType", "1");
            mapValues.put("page", "other");
        } else if (type == 1) {
            mapValues.put("buttonType", String.valueOf(type));
            if ("我的订购信息".equals(title)) {
                mapValues.put("page", "allVip");
            } else if (!TextUtils.isEmpty(title) && title.contains("VIP专区")) {
                mapValues.put("page", "zone");
            } else if ("权益升级介绍".equals(title)) {
                mapValues.put("page", "introduce");
            } else if ("全部歌单".equals(title)) {
                mapValues.put("page", "allMusicList");
            } else {
                mapValues.put("page", "other");
            }
        } else {
            LogUtil.d(TAG, "getBtnExtendMap no buttonType title is ", title, " buttonType is ", type);
        }
        return mapValues;
    }

    /**
     * When isWasuVender, the response sets moreBenefitButton 1 and the device is not the "N3000"
     * type, a type-1001 "more" button is appended last. The list is then posted to the view.
     */
    private void updateBtnInfos(final V2PackageResponse data, final List<V2PackageResponse.PackageBtnInfo> btnInfos) {
        if (data != null && btnInfos != null) {
            if (isWasuVender() && data.moreBenefitButton == 1 && !DeviceAbility.INFO.isDeviceType("N3000")) {
                V2PackageResponse.PackageBtnInfo more = new V2PackageResponse.PackageBtnInfo();
                more.buttonOn = 1;
                more.buttonType = 1001;
                more.gotoType = 2;
                more.title = getContext().getResources().getString(R.string.rights_text_wasu_more_vip);
                more.logInfo = getBtnLogInfo(more.title, more.buttonType);
                btnInfos.add(more);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getPresenterView().updateBtnView(btnInfos);
                }
            });
        }
    }

    /**
     * Type-3 entries from the server are replaced by the built gold button, or dropped when there
     * is none. Other entries are kept only when buttonOn is 1. A gold button without a type-3 slot
     * is appended at the end.
     */
    private List<V2PackageResponse.PackageBtnInfo> getUsedBtnInfo(
            List<V2PackageResponse.PackageBtnInfo> btnInfos, V2PackageResponse.PackageBtnInfo goldInfo) {
        List<V2PackageResponse.PackageBtnInfo> usedBtnInfos
                = new ArrayList<V2PackageResponse.PackageBtnInfo>();
        // When the server list is null the method returns an empty list, and goldInfo is not
        // added.
        if (btnInfos != null) {
            int size = btnInfos.size();
            boolean hasGoldInfo = false;
            for (int i = 0; i < size; i ++) {
                V2PackageResponse.PackageBtnInfo btnInfo = btnInfos.get(i);
                if (btnInfo != null) {
                    if (btnInfo.buttonType == 3) {
                        if (goldInfo != null) {
                            // An empty gold title takes the server slot's title, or the default
                            // resource string when that is empty too.
                            if (TextUtils.isEmpty(goldInfo.title)) {
                                if (TextUtils.isEmpty(btnInfo.title)) {
                                    goldInfo.title = getContext().getResources().getString(R.string.rights_text_receive_golden_vip);
                                } else {
                                    goldInfo.title = btnInfo.title;
                                }
                            }
                            goldInfo.logInfo = getBtnLogInfo(goldInfo.title, goldInfo.buttonType);
                            usedBtnInfos.add(goldInfo);
                            hasGoldInfo = true;
                        }
                    } else if (btnInfo.buttonOn == 1) {
                        btnInfo.logInfo = getBtnLogInfo(btnInfo.title, btnInfo.buttonType);
                        usedBtnInfos.add(btnInfo);
                    }
                }
            }
            if (!hasGoldInfo && goldInfo != null) {
                usedBtnInfos.add(goldInfo);
            }
        }
        return usedBtnInfos;
    }

    /**
     * Compares mVenderId, set from the response in dealPackageData and buildPackageData, with a
     * fixed id string.
     */
    public boolean isWasuVender() {
        return "1015".equals(mVenderId);
    }

    /**
     * True for any of three fixed vender id strings, one of which is the id isWasuVender checks.
     */
    public boolean canPayWasu() {
        return "1015".equals(mVenderId) || "1002".equals(mVenderId) || "1040".equals(mVenderId);
    }

    protected void buildPayToWasu() {

    }

    /**
     * Copies plan, resource, vender and title fields from the response before building cards, so
     * log and QR parameters match the data shown. vipCode is replaced only when the response sends
     * a non-empty one.
     */
    private void buildPackageData() {
        LogUtil.d(TAG, "buildPackageData");
        if (mV2PackageResponse != null) {
            mPlanId = mV2PackageResponse.planId;
            mResourceId = String.valueOf(mV2PackageResponse.resourceId);
            mVenderId = String.valueOf(mV2PackageResponse.venderId);
            mPlanIdList = mV2PackageResponse.getplanIdListString();
            if (!TextUtils.isEmpty(mV2PackageResponse.vipCode)) {
                mVipCode = mV2PackageResponse.vipCode;
            }
            mVipName = mV2PackageResponse.title;
            buildPriceInfo(mV2PackageResponse.goodsPriceList);
        }
    }

    /**
     * Creates fresh diff and stay maps, then builds one card per entry with priceInfo. The
     * goods-list index i is passed as pos, so stored positions refer to goodsPriceList. Card type
     * 1 uses banner log params and other cards use price log params.
     */
    private void buildPriceInfo(List<V2PackageResponse.GoodsPrice> goodsPriceList) {
        LogUtil.d(TAG, "buildPriceInfo");
        if (goodsPriceList != null && goodsPriceList.size() > 0) {
            int size = goodsPriceList.size();
            mPriceDiffMap = new HashMap<Integer, Integer>();
            mStayInfoMap = new HashMap<Integer, PackageStayInfo>();
            for (int i = 0; i < size; i++) {
                V2PackageResponse.GoodsPrice goodsPrice = goodsPriceList.get(i);
                if (goodsPrice != null && goodsPrice.priceInfo != null) {
                    LogInfo logInfo = null;
                    if (goodsPrice.cardType == 1) {
                        if (mV2PackageResponse.bannerInfo != null) {
                            logInfo = getBannerCommonParams(mV2PackageResponse.bannerInfo.bannerUrl, goodsPrice);
                        }
                    } else {
                        logInfo = getPriceCommonParams(i, goodsPrice.priceInfo.goodsSourceId);
                    }
                    PackagePriceInfo packagePriceInfo = buildPackagePriceInfo(goodsPrice, i, logInfo);
                    mPriceInfos.add(packagePriceInfo);
                }
            }
        }
    }

    /**
     * Works like getCouponAfterPrice but returns a raw price for logs. Example: finalPrice 3000,
     * package coupon 10 and card coupon 4 give 10 - 4 = 6, so 3000 - 600 = 2400. A result of zero
     * or less becomes 1. It returns 0 when no coupon matches or when the card coupon is at least
     * as large.
     */
    private int getCouponAfterPriceForLog(PackagePriceInfo info,
                                          List<V2PackageResponse.CouponPriceInfo> allList, int finalPrice) {
        int priceAfterCoupon = 0;
        if (mPackageCouponInfo != null && allList != null && allList.size() > 0) {
            int allListSize = allList.size();
            for (int i = 0; i < allListSize; i++) {
                V2PackageResponse.CouponPriceInfo allCouponInfo = allList.get(i);
                if (allCouponInfo != null
                        && allCouponInfo.giftId == mPackageCouponInfo.giftId
                        && allCouponInfo.giftType == mPackageCouponInfo.giftType) {
                    int couponValue = allCouponInfo.couponValue;
                    if (info.couponInfo != null) {
                        if (info.couponInfo.couponValue >= couponValue) {
                            // The package coupon is dropped only while no card has claimed it.
                            // Because getCouponAfterPrice runs first, it usually makes this drop
                            // already.
                            if (mPackageCouponPos == -1) {
                                mPackageCouponInfo = null;
                            }
                            return priceAfterCoupon;
                        } else {
                            couponValue = couponValue - info.couponInfo.couponValue;
                        }
                    }
                    priceAfterCoupon = finalPrice - couponValue * 100;
                    if (priceAfterCoupon > 0) {
                        return priceAfterCoupon;
                    }
                    return 1;
                }
            }
        }
        return priceAfterCoupon;
    }

    /**
     * Finds the promotion that matches the package coupon's giftId and giftType. It subtracts the
     * card's own coupon value, then formats the price after the remainder. It also records the
     * countdown end in couponLeftTime when logged out or in couponNoRecLeftTime when logged in.
     */
    private String getCouponAfterPrice(PackagePriceInfo info,
                                       List<V2PackageResponse.CouponPriceInfo> allList, String qrPrice) {
        if (mPackageCouponInfo != null && allList != null && allList.size() > 0) {
            int allListSize = allList.size();
            for (int i = 0; i < allListSize; i ++) {
                V2PackageResponse.CouponPriceInfo allCouponInfo = allList.get(i);
                if (allCouponInfo != null
                        && allCouponInfo.giftId == mPackageCouponInfo.giftId
                        && allCouponInfo.giftType == mPackageCouponInfo.giftType) {
                    int couponValue = allCouponInfo.couponValue;
                    if (info.couponInfo != null) {
                        // When the card's own coupon is worth at least as much, the package coupon
                        // adds nothing, so null is returned and no coupon price is shown.
                        if (info.couponInfo.couponValue >= couponValue) {
                            if (mPackageCouponPos == -1) {
                                mPackageCouponInfo = null;
                            }
                            return null;
                        } else {
                            couponValue = couponValue - info.couponInfo.couponValue;
                        }
                    }
                    String coupon = String.valueOf(couponValue);
                    String price = PackageTools.mathCouponAfterPrice(
                            qrPrice, coupon, false);
                    long curTime = SystemTimeBean.Helper.currentTimeSeconds();
                    if (mPackageCouponInfo.countdownEndTime - curTime > 0) {
                        if (!RightsAccountApi.getInstance().isHiLogin()) {
                            info.couponLeftTime = mPackageCouponInfo.countdownEndTime;
                        } else {
                            info.couponNoRecLeftTime = mPackageCouponInfo.countdownEndTime;
                        }
                    } else if (RightsAccountApi.getInstance().isHiLogin()) {
                        info.couponNoRecLeftTime = 0;
                    }
                    info.couponValueNoRec = coupon;
                    return price;
                }
            }
        }
        return null;
    }

    /**
     * Only the first card with a coupon-after price records its position, source id and source
     * type; later cards are ignored.
     */
    private void buildCouponInfo(String couponAfterPrice, int pos, int priceId, int sourcdType) {
        if (!TextUtils.isEmpty(couponAfterPrice) && mPackageCouponPos == -1) {
            mPackageCouponPos = pos;
            mGoodsSourceId = priceId;
            mGoodsSourceType = sourcdType;
        }
    }

    /**
     * True when a positive dailyPrice is above the charged price and not above the list price. For
     * example, daily 2500, final 1900 and list 3000 give true.
     */
    protected boolean hasDailyPrice(V2PackageResponse.PriceInfo priceInfo, int price) {
        if (priceInfo.dailyPrice > 0
                && priceInfo.dailyPrice > price
                && priceInfo.dailyPrice <= priceInfo.price) {
            return true;
        }
        return false;
    }

    /**
     * Uses the common params the view stored for this position. Otherwise it builds a JSON with
     * only cashierForm, then fills fixed page, object and element codes with the price id, unique
     * id and payment UUID.
     */
    private LogInfo getPriceCommonParams(int pos, int priceId) {
        String common_params = null;
        if (mPriceDiffCommonParamsMap != null) {
            common_params = mPriceDiffCommonParamsMap.get(pos);
        }
        if (TextUtils.isEmpty(common_params)) {
            JSONObject common = new JSONObject();
            try {
                common.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            common_params = common.toString();
        }
        LogInfo logInfo = new LogInfo();
        logInfo.common_params = common_params;
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype("989727");
        logInfo.setObjectid(String.valueOf(priceId));
        logInfo.uniqueid = PackageTools.getFullPackageUniqueId();
        logInfo.qrcodeid = RightsUtils.getPaymentUUID();
        logInfo.elementid = "tag_price_ele";
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    /**
     * Hook returning null here, so banner cards carry no log info unless a subclass supplies it.
     */
    protected LogInfo getBannerCommonParams(String bannerUrl, V2PackageResponse.GoodsPrice goodsPrice) {
        return null;
    }

    /**
     * The build order matters. buildAllowanceInfo sets info.couponInfo, which both coupon price
     * methods read. buildCouponStatus must follow buildItemPriceInfo to clear its daily and market
     * prices. buildSportFloatInfo runs last so that its autoPayRuleBg wins over
     * buildAutoPayInfo's.
     */
    protected PackagePriceInfo buildPackagePriceInfo(V2PackageResponse.GoodsPrice goodInfo, int pos, LogInfo logInfo) {
        if (!isValidContext()) {
            return null;
        }
        if (goodInfo == null || goodInfo.priceInfo == null) {
            return null;
        }
        boolean hasBanner = goodInfo.cardType == 1;
        V2PackageResponse.PriceInfo priceInfo = goodInfo.priceInfo;
        if (!hasBanner) {
            // Only non-banner cards enter the diff map, keyed by goodsSourceId.
            mPriceDiffMap.put(priceInfo.goodsSourceId, goodInfo.finalPrice);
        }
        List<V2PackageResponse.CouponPriceInfo> allList = goodInfo.allPromotionList;
        PackagePriceInfo info = new PackagePriceInfo();
        // -1 marks "not set"; getCouponAfterPrice may replace it with an end time or 0.
        info.couponNoRecLeftTime = -1;
        info.payToWasu = isPayToWasu;
        info.productCode = mProductCode;
        info.showts = mShowTs;
        info.packageTitle = priceInfo.goodsPriceTitle;
        long curTime = SystemTimeBean.Helper.currentTimeSeconds();
        if (isNew) {
            // With isNew, a countdown is kept only while its end time is still in the future,
            // measured in the seconds of SystemTimeBean.
            if (priceInfo.countdownEndTime - curTime > 0) {
                info.actLeftTime = priceInfo.countdownEndTime;
            }
        }
        info.packageDisplayTitle = priceInfo.goodsDisplayTitle;
        info.priceSid = priceInfo.getPriceInfoSid();
        info.priceId = priceInfo.goodsSourceId;
        info.finalPrice = goodInfo.finalPrice;
        info.price = priceInfo.price;
        info.logInfo = logInfo;
        info.pageType = goodInfo.cardType;
        if (hasBanner) {
            if (mV2PackageResponse.bannerInfo != null) {
                info.bannerUrl = mV2PackageResponse.bannerInfo.bannerUrl;
            }
        }
        info.aliRecommendTitle = priceInfo.aliRecommendTitle;
        info.aliRecommendImage = priceInfo.aliRecommendImage;
        if (priceInfo.aliShowLogo == 1) {
            info.showAliLogo = true;
        } else {
            info.showAliLogo = false;
        }
        List<AllowanceInfo> allowanceInfos = buildAllowanceInfo(info, goodInfo, pos);
        // The QR price text comes from finalPrice, the amount that is charged, rather than the
        // list price.
        String qrPrice = UnifiedForMatUtil.formatMoney(null, goodInfo.finalPrice, null);
        info.qrPrice = qrPrice;
        String couponAfterPrice = getCouponAfterPrice(info,
                allList, qrPrice);
        info.couponAfterPrice = couponAfterPrice;
        info.priceAfterCoupon = getCouponAfterPriceForLog(info,
                allList, goodInfo.finalPrice);
        LogUtil.d(TAG, "buildPackagePriceInfo couponAfterPrice is ", couponAfterPrice);
        if (!hasBanner) {
            buildCouponInfo(couponAfterPrice, pos, priceInfo.goodsSourceId, priceInfo.goodsSourceType);
        }
        buildItemPriceInfo(goodInfo, priceInfo, info);
        buildBgInfo(info, hasBanner, priceInfo);
        buildNewPriceSubTitle(info, priceInfo);
        buildNewPriceLeftMark(info, goodInfo);
        List<V2PackageResponse.GiftInfo> gifts = goodInfo.v7GiftInfos;
        if (hasGift(gifts)) {
            V2PackageResponse.GiftInfo giftInfo = gifts.get(0);
            info.giftImgUrl = giftInfo.standScript;
            info.giftSubTitle = giftInfo.subTitle;
            info.giftTitle = giftInfo.title;
        }
        buildCouponStatus(info, pos);
        // A low-end device gets no countdowns: both timers are cleared before the check below can
        // start one.
        if (isLowDevice()) {
            info.actLeftTime = 0;
            info.couponLeftTime = 0;
        }
        if (getPresenterView() != null && info.actLeftTime > 0) {
            getPresenterView().startCouponCountDown(String.valueOf(info.priceId), info.actLeftTime, false);
        }
        // Stay info is built only for non-banner cards. Its isAuto flag is copied onto the card
        // for the view.
        if (!hasBanner) {
            PackageStayInfo stayInfo = getPriceStayInfo(pos, info, priceInfo, goodInfo);
            if (stayInfo != null) {
                info.isAuto = stayInfo.isAuto;
                mStayInfoMap.put(priceInfo.goodsSourceId, stayInfo);
            }
        }
        info.allowanceInfos = allowanceInfos;
        buildAutoPayInfo(priceInfo, info);
        buildSportFloatInfo(info, priceInfo);
        return info;
    }

    /**
     * Hook returning false, so in the base class no device counts as low-end.
     */
    protected boolean isLowDevice() {
        return false;
    }

    /**
     * A card with a received coupon or a package-coupon price is recorded by price id. It is
     * recorded by position only for the package-coupon case, and its daily price, market price and
     * activity countdown are cleared so that only the coupon price shows.
     */
    private void buildCouponStatus(PackagePriceInfo info, int pos) {
        if (info.couponInfo != null || !TextUtils.isEmpty(info.couponAfterPrice)) {
            if (!mGoodsIdList.contains(info.priceId)) {
                mGoodsIdList.add(info.priceId);
            }
            if (!TextUtils.isEmpty(info.couponAfterPrice)
                    && !mGoodsPosList.contains(pos)) {
                mGoodsPosList.add(pos);
            }
            info.marketPrice = "";
            info.dailyPrice = "";
            info.actLeftTime = 0;
        }
    }

    /**
     * With a discount below the list price, packagePurchase shows the list price and
     * packageDiscount the discount. A discount at or above the list price overwrites
     * priceInfo.price in the response and hides the purchase price.
     */
    private void buildItemPriceInfo(V2PackageResponse.GoodsPrice goodInfo,
                                    V2PackageResponse.PriceInfo priceInfo, PackagePriceInfo info) {
        if (goodInfo.discountInfo != null) {
            int moneyValue = goodInfo.discountInfo.discountPrice;
            if (moneyValue < priceInfo.price) {
                String purchaseMoney = UnifiedForMatUtil.formatMoney(null,
                        priceInfo.price, null);
                info.packagePurchase = purchaseMoney;
            } else {
                priceInfo.price = moneyValue;
                info.packagePurchase = null;
            }
            String discountMoney = UnifiedForMatUtil.formatMoney(null, moneyValue, null);
            info.packageDiscount = discountMoney;
            V2PackageResponse.DiscountMultiSettings discountMultiSettings
                    = goodInfo.discountInfo.getDiscountMultiInfo();
            if (discountMultiSettings != null) {
                info.cardLeftMark = discountMultiSettings.scriptV7;
            }
        } else {
            String priceMoney = UnifiedForMatUtil.formatMoney(null, priceInfo.price, null);
            info.packageDiscount = priceMoney;
            info.packagePurchase = null;
        }
        // marketPrice is the saving against the daily price; for example, daily 2500 and final
        // 1900 format 600.
        if (hasDailyPrice(priceInfo, goodInfo.finalPrice)) {
            String priceMoney = UnifiedForMatUtil.formatMoney(null, priceInfo.dailyPrice, null);
            info.dailyPrice = priceMoney;
            info.marketPrice = UnifiedForMatUtil.formatMoney(null,
                    priceInfo.dailyPrice - goodInfo.finalPrice, null);
        } else {
            info.dailyPrice = "";
        }
    }

    /**
     * Sets the pay image type and card subtitles. Normal cards take backgrounds from the price
     * info, using different fields for isNew; banner cards take them from the response's banner
     * images.
     */
    private void buildBgInfo(PackagePriceInfo info, boolean hasBanner, V2PackageResponse.PriceInfo priceInfo) {
        info.payImgType = PackageTools.getPayImgType(priceInfo.payPlatform
                , mV2PackageResponse.payPlatformInfoList);
        V2PackageResponse.PriceRelMultiSettings priceRelMultiSettings
                = priceInfo.getPackageCardInfo();
        if (priceRelMultiSettings != null) {
            info.packageSubTitle = priceRelMultiSettings.subTitleV7;
            info.priceSubTitle = priceRelMultiSettings.shortSubTitleV7;
            info.cardDescTitle = priceRelMultiSettings.priceBottomTitle;
            info.cardDescUrl = priceRelMultiSettings.priceBottomImage;
            info.cardDescFocusUrl = priceRelMultiSettings.priceBottomFouseImage;
        }
        if (!hasBanner) {
            if (isNew) {
                info.cardBgFocus = priceInfo.focusBgV772;
                info.cardBgNormal = priceInfo.bgV772;
                info.cardBgDefault = "";
            } else {
                V2PackageResponse.GoodsBgMultiSettings goodsBgMultiSettings = priceInfo.getPackageCardBgInfo();
                if (goodsBgMultiSettings != null) {
                    info.cardBgFocus = goodsBgMultiSettings.foucusBgUrlV7;
                    info.cardBgNormal = goodsBgMultiSettings.bgUrlV7;
                    info.cardBgDefault = goodsBgMultiSettings.defaultBgUrlV7;
                }
            }
            buildFullStyleBgInfo(info, priceInfo);
        } else {
            if (mV2PackageResponse != null && mV2PackageResponse.bannerInfo != null) {
                if (isNew) {
                    info.cardBgFocus = mV2PackageResponse.bannerInfo.bannerFocusImageV771;
                    info.cardBgNormal = mV2PackageResponse.bannerInfo.bannerLeftFocusImageV771;
                    info.cardBgDefault = mV2PackageResponse.bannerInfo.bannerImageV771;
                } else {
                    info.cardBgFocus = mV2PackageResponse.bannerInfo.oldBannerFocusImage;
                    info.cardBgNormal = mV2PackageResponse.bannerInfo.oldBannerLeftFocusImage;
                    info.cardBgDefault = mV2PackageResponse.bannerInfo.oldBannerImage;
                }
            }
        }
    }

    /**
     * The full-style backgrounds are set only when all three URLs of the current style are
     * present, so a card never gets a partial set.
     */
    private void buildFullStyleBgInfo(PackagePriceInfo info, V2PackageResponse.PriceInfo priceInfo) {
        if (isNew) {
            if (!TextUtils.isEmpty(priceInfo.actFocusBgV772)
                    && !TextUtils.isEmpty(priceInfo.actLeftFocusBgV772)
                    && !TextUtils.isEmpty(priceInfo.actBgV772)) {
                info.cardFullBgFocus = priceInfo.actFocusBgV772;
                info.cardFullBgNormal = priceInfo.actLeftFocusBgV772;
                info.cardFullBgDefault = priceInfo.actBgV772;
            }
        } else {
            if (!TextUtils.isEmpty(priceInfo.actOldFocusBgV772)
                    && !TextUtils.isEmpty(priceInfo.actLeftOldFocusBgV772)
                    && !TextUtils.isEmpty(priceInfo.actOldBgV772)) {
                info.cardFullBgFocus = priceInfo.actOldFocusBgV772;
                info.cardFullBgNormal = priceInfo.actLeftOldFocusBgV772;
                info.cardFullBgDefault = priceInfo.actOldBgV772;
            }
        }
    }

    /**
     * Renew time and fee type are copied only in the isNew style and only when the price asks for
     * the total fee to be shown.
     */
    private void buildNewPriceSubTitle(PackagePriceInfo info, V2PackageResponse.PriceInfo priceInfo) {
        if (isNew) {
            if (priceInfo.showTotalFee == 1) {
                info.renewTime = priceInfo.renewTime;
                info.totalFeeType = priceInfo.totalFeeType;
            }
        }
    }

    /**
     * The new left mark and its colours are copied only when the discount has a non-empty script
     * text.
     */
    private void buildNewPriceLeftMark(PackagePriceInfo info, V2PackageResponse.GoodsPrice goodsPrice) {
        if (goodsPrice.discountInfo != null && goodsPrice.priceInfo != null) {
            String scriptDesc = goodsPrice.discountInfo.scriptDesc;
            if (!TextUtils.isEmpty(scriptDesc)) {
                info.cardLeftNewMark = scriptDesc;
                info.cardLeftNewMarkBgFrom = goodsPrice.discountInfo.bgFromColor;
                info.cardLeftNewMarkBgTo = goodsPrice.discountInfo.bgToColor;
                info.cardLeftNewMarkTextColor = goodsPrice.discountInfo.scriptColor;
            }
        }
    }

    /**
     * For single-league prices, "-1" stands for "no bought background" when the URL is empty. The
     * auto-pay rule background is cleared and the resource id is kept for the sport float.
     */
    private void buildSportFloatInfo(PackagePriceInfo info, V2PackageResponse.PriceInfo priceInfo) {
        if (info != null && priceInfo != null
                && priceInfo.singleLeague == 1) {
            LogUtil.d(TAG, "buildSportFloatInfo singleLeague is 1");
            String priceId = String.valueOf(priceInfo.resourceId);
            if (TextUtils.isEmpty(priceInfo.singleLeagueBuyedBg)) {
                info.sportBuyedFloatUrl = "-1";
            } else {
                info.sportBuyedFloatUrl = priceInfo.singleLeagueBuyedBg;
            }
            info.autoPayRuleBg = "";
            info.priceResourceId = priceId;
        } else {
            LogUtil.d(TAG, "buildSportFloatInfo singleLeague is 0");
        }
    }

    /**
     * finalPrice takes the discount price when a purchase price is shown and the card's finalPrice
     * when it is not. priceDescTitle joins the package title, the price title and a fixed suffix.
     */
    private PackageStayInfo getPriceStayInfo(int pos, PackagePriceInfo priceInfo,
                                             V2PackageResponse.PriceInfo priceItemInfo, V2PackageResponse.GoodsPrice priceGoodInfo) {
        PackageStayInfo info = new PackageStayInfo();
        if (priceInfo != null && priceItemInfo != null && priceGoodInfo != null) {
            info.pos = pos;
            if (TextUtils.isEmpty(priceInfo.packagePurchase)) {
                info.hasDiscountPrice = false;
                info.discountAmount = 0;
            } else {
                // By this point buildCouponStatus may already have cleared dailyPrice, and then
                // getAmountPrice falls back to the discount difference.
                info.discountAmount = getAmountPrice(priceInfo, priceItemInfo, priceGoodInfo);
                info.hasDiscountPrice = true;
            }
            info.marketPrice = priceInfo.marketPrice;
            if (priceGoodInfo.discountInfo != null && !TextUtils.isEmpty(priceInfo.packagePurchase)) {
                info.finalPrice = priceGoodInfo.discountInfo.discountPrice;
            } else if (!info.hasDiscountPrice) {
                info.finalPrice = priceGoodInfo.finalPrice;
            }
            info.priceDescTitle = mV2PackageResponse.title + priceItemInfo.goodsPriceTitle + "使用";
            info.isAuto = priceItemInfo.autoPay == 1;
        }
        return info;
    }

    private boolean hasGift(List<V2PackageResponse.GiftInfo> gifts) {
        return gifts != null && gifts.size() > 0 && gifts.get(0) != null;
    }

    /**
     * Uses the daily price minus the final price when a daily price is shown. Otherwise it uses
     * the list price minus the discount when that is not negative. For example, list 3000 and
     * discount 2400 give 600, while a discount of 3200 gives 0.
     */
    private int getAmountPrice(PackagePriceInfo priceInfo,
                               V2PackageResponse.PriceInfo priceItemInfo, V2PackageResponse.GoodsPrice priceGoodInfo) {
        int result = 0;
        if (priceInfo != null && priceItemInfo != null && priceGoodInfo != null) {
            if (!TextUtils.isEmpty(priceInfo.dailyPrice)) {
                result = priceItemInfo.dailyPrice - priceGoodInfo.finalPrice;
            } else {
                if (priceGoodInfo.discountInfo != null) {
                    int discount = priceItemInfo.price - priceGoodInfo.discountInfo.discountPrice;
                    if (discount >= 0) {
                        result = discount;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The subtitle uses '$' to open and '#' to close a bold, coloured, big span. For example,
     * "$12#/mo" becomes the opening tag, then 12, then the closing tags, then "/mo". The focus
     * text and the normal text use different colours, and the normal colour also depends on isNew.
     */
    private void buildAutoPayInfo(V2PackageResponse.PriceInfo priceInfo, PackagePriceInfo info) {
        String strategyStr = priceInfo.subTitleV741;
        if (!TextUtils.isEmpty(strategyStr)) {
            try {
                // Matcher.quoteReplacement("$") yields an escaped dollar, so as a regex it matches
                // a literal '$'. Quoting the replacement keeps its '$' and '\' from being read as
                // group references.
                strategyStr = strategyStr.replaceAll("#", "</big></font></b>")
                        .replaceAll(Matcher.quoteReplacement("$")
                                , Matcher.quoteReplacement("<b><font color=\"#b24d00\"><big>"));
                String packageSubTitle;
                if (isNew) {
                    packageSubTitle = priceInfo.subTitleV741;
                    packageSubTitle = packageSubTitle.replaceAll("#", "</big></font></b>")
                            .replaceAll(Matcher.quoteReplacement("$")
                                    , Matcher.quoteReplacement("<b><font color=\"#d6b89a\"><big>"));
                } else {
                    packageSubTitle = priceInfo.subTitleV741;
                    packageSubTitle = packageSubTitle.replaceAll("#", "</big></font></b>")
                            .replaceAll(Matcher.quoteReplacement("$")
                                    , Matcher.quoteReplacement("<b><font color=\"#e5d0b7\"><big>"));
                }
                info.packageSubTitleFocus = strategyStr;
                // This replaces the packageSubTitle set earlier in buildBgInfo whenever
                // subTitleV741 is non-empty.
                info.packageSubTitle = packageSubTitle;
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
            }
        }
        info.cashReceiverDesc = priceInfo.cashReceiverDesc;
        // The float applies only to auto-pay prices with the rule flag. An empty rule background
        // becomes "-1" so that the view can tell "show, no image" from "" (no float).
        if (priceInfo.autoPay == 1 && priceInfo.autoPayRuleFlag == 1) {
            if (hasFloat == null) {
                hasFloat = hasAutoFloat();
            }
            if (hasFloat) {
                if (!TextUtils.isEmpty(priceInfo.autoPayRuleBg)) {
                    info.autoPayRuleBg = priceInfo.autoPayRuleBg;
                } else {
                    info.autoPayRuleBg = "-1";
                }
                info.floatFocusUrl = priceInfo.autoPayQRCodeFloatBgFocusGIF;
                info.floatUnSelectedUrl = priceInfo.autoPayQRCodeFloatBgGIF;
            } else {
                info.autoPayRuleBg = "";
            }
        } else {
            info.autoPayRuleBg = "";
        }
    }

    /**
     * Strategy keys combine resource id, vip code and a fixed marker. The interval type is read
     * before updateStrategy runs, so -1 means no stored state from earlier calls.
     */
    private boolean hasAutoFloat() {
        String commonKey = mResourceId + mVipCode + "_float_";
        int type = PackageTools.getIntStrategyValue(commonKey + "intervalType", -1);
        int frequencyType = mV2PackageResponse.autoPayRuleFrequency;
        int autoPayRuleNum = mV2PackageResponse.autoPayRuleNum;
        PackageTools.updateStrategy(1, frequencyType, autoPayRuleNum, commonKey);
        // On first use, the float is shown only when the frequency is 0 and the allowed number is
        // above 0, and usage is recorded as 1. Any other rule records a frequency count of 1 and
        // hides the float.
        if (type == -1) {
            if (mV2PackageResponse.autoPayRuleFrequency == 0 && mV2PackageResponse.autoPayRuleNum > 0) {
                PackageTools.putStrategyInfo(commonKey + "usedCount", 1);
                PackageTools.putStrategyInfo(commonKey + "frequencyCount", 0);
                return true;
            } else {
                PackageTools.putStrategyInfo(commonKey + "frequencyCount", 1);
                return false;
            }
        }
        // After the first use, PackageTools decides, and only a result of exactly 1 shows the
        // float.
        if (PackageTools.isStrategyValid(commonKey, true) != 1) {
            return false;
        }
        return true;
    }

    /**
     * Reads at most the first three activities. Type-3 gifts become the card's couponInfo, which
     * is not listed. The first type-3 gift across all cards also becomes mStayCouponInfo with its
     * card position. Returns null when the card has no activities.
     */
    private List<AllowanceInfo> buildAllowanceInfo(PackagePriceInfo pkgInfo
            , V2PackageResponse.GoodsPrice goodsPriceInfo, int pos) {
        List<V2PackageResponse.ActivityInfo> activityInfos = goodsPriceInfo.activityInfo;
        if (activityInfos != null && activityInfos.size() > 0) {
            List<AllowanceInfo> allowanceInfos = new ArrayList<AllowanceInfo>();
            int size = activityInfos.size();
            if (size > 3) {
                size = 3;
            }
            for (int i = 0; i < size; i ++) {
                V2PackageResponse.ActivityInfo activityInfo = activityInfos.get(i);
                if (activityInfo != null) {
                    AllowanceInfo allowanceInfo = new AllowanceInfo();
                    allowanceInfo.url = activityInfo.packageVipInfoPriceRightScript;
                    allowanceInfo.title = activityInfo.couponDesc;
                    if (activityInfo.giftType == 3) {
                        if (mStayCouponInfo == null) {
                            mStayCouponInfo = activityInfo;
                            activityInfo.pos = pos;
                        }
                        long curTime = SystemTimeBean.Helper.currentTimeSeconds();
                        long leftTime = activityInfo.countdownEndTime - curTime;
                        // A countdown is set and started only while the gift's end time is still
                        // in the future; the view keys it by gift id.
                        if (leftTime > 0) {
                            pkgInfo.couponLeftTime = activityInfo.countdownEndTime;
                        }
                        if (getPresenterView() != null && leftTime > 0) {
                            getPresenterView().startCouponCountDown(String.valueOf(activityInfo.giftId)
                                    , activityInfo.countdownEndTime, true);
                        }
                        pkgInfo.couponInfo = activityInfo;
                    } else {
                        allowanceInfos.add(allowanceInfo);
                    }
                }
            }
            return allowanceInfos;
        }
        return null;
    }

    /**
     * Reloads the whole package when the view reports a fee for a known source id that differs
     * from the stored final price. For example, stored 1900 and reported 2000 trigger
     * initVipData(false). Zero or negative ids or fees are ignored.
     */
    @Override
    public void dealPriceDiffAction(int sourceId, int price) {
        LogUtil.d(TAG, "dealPriceDiffAction goodsSourceId is ", sourceId, " fee is ", price);
        if (sourceId <= 0 || price <= 0) {
            return;
        }
        try {
            if (mPriceDiffMap != null) {
                Integer value = mPriceDiffMap.get(sourceId);
                LogUtil.d(TAG, "value is ", value);
                if (value != null && value > 0 && price != value) {
                    initVipData(false);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
    }

    /**
     * Merges the caller's JSON, or an empty one, with user-status and price fields for price cards
     * within range. It adds cashierForm and vipCode, rotate-strategy fields for non-price logs
     * when a strategyId exists, and package user statuses, with empty values turned into "-1". A
     * JSON error returns an empty string.
     */
    @Override
    public String getCommonParams(boolean isPrice, String common, int pos) {
        String valueExtend = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(common)) {
                jsonObject = new JSONObject(common);
            } else {
                jsonObject = new JSONObject();
            }
            if (isPrice) {
                if (isGoodsPriceValid(pos)) {
                    V2PackageResponse.GoodsPrice goodsPrice = mPackageGoodsPrice.get(pos);
                    String userstatus = goodsPrice != null ? goodsPrice.userstatus : "-1";
                    String payUserstatus = "-1";
                    String priceId = "-1";
                    if (goodsPrice != null && goodsPrice.priceInfo != null) {
                        LogUtil.d(TAG, "getCommonParams title is ", goodsPrice.priceInfo.goodsPriceTitle);
                        payUserstatus = goodsPrice.priceInfo.payUserstatus;
                        priceId = goodsPrice.priceInfo.priceId;
                    }
                    jsonObject.put("payUserstatus", payUserstatus);
                    jsonObject.put("userstatus", userstatus);
                    jsonObject.put("priceid", priceId);
                    jsonObject.put("qrcodeid"
                            , RightsUtils.getPaymentUUID());
                }
            }
            jsonObject.put("cashierForm"
                    , PackageTools.getPackageCashierForm(isNew));
            jsonObject.put("vipCode", mVipCode);
            if (mV2PackageResponse != null) {
                if (!isPrice) {
                    if (!TextUtils.isEmpty(mV2PackageResponse.strategyId)) {
                        jsonObject.put("ifRotate", "1");
                        jsonObject.put("rotateStrategySetUserstatus", mV2PackageResponse.strategySetUserstatus);
                        jsonObject.put("rotateStrategySetId", mV2PackageResponse.strategySetId);
                        jsonObject.put("rotateStrategyId", mV2PackageResponse.strategyId);
                        jsonObject.put("rotateStrategyUserstatus", mV2PackageResponse.strategyUserstatus);
                    }
                }
                String fullStatus = mV2PackageResponse.packageUserstatus;
                String autoPayStatus = mV2PackageResponse.autoPayFloatUserstatus;
                if (TextUtils.isEmpty(fullStatus)) {
                    fullStatus = "-1";
                }
                if (TextUtils.isEmpty(autoPayStatus)) {
                    autoPayStatus = "-1";
                }
                jsonObject.put("packageUserstatus", fullStatus);
                jsonObject.put("autoPayFloatUserstatus", autoPayStatus);
            }
            valueExtend = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueExtend;
    }

    public String getWasuTvId() {
        return "";
    }

    public String getTencentQua() {
        return "";
    }

    /**
     * Builds the log extension JSON for a QR request. popType 1 adds the market coupon strategy
     * and popType 0 with a float adds the float shade. popType 2 adds the retain strategy, and a
     * sport float URL marks the card as not buyable.
     */
    private String buildLogExtendParams(int type, boolean isQrFloat, String sportUrl) {
        String valueExtend = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (mV2PackageResponse != null
                    && !TextUtils.isEmpty(mV2PackageResponse.strategyId)) {
                jsonObject.put("rotateStrategySetUserstatus", mV2PackageResponse.strategySetUserstatus);
                jsonObject.put("rotateStrategySetId", mV2PackageResponse.strategySetId);
                jsonObject.put("rotateStrategyId", mV2PackageResponse.strategyId);
                jsonObject.put("rotateStrategyUserstatus", mV2PackageResponse.strategyUserstatus);
                jsonObject.put("ifRotate", "1");
            }
            if (type == 1) {
                if (mValidMarketCouponInfo != null) {
                    jsonObject.put("strategyId", mValidMarketCouponInfo.id);
                    jsonObject.put("strategyUserstatus", mValidMarketCouponInfo.userPackages);
                    jsonObject.put("shadeType", "popup");
                }
            }
            if (type == 0 && isQrFloat) {
                jsonObject.put("shadeType", "qrcodefloat");
            }
            if (!TextUtils.isEmpty(sportUrl)) {
                jsonObject.put("unableBuyShade", "1");
            }
            jsonObject.put("cashierForm"
                    , PackageTools.getPackageCashierForm(isNew));
            if (!TextUtils.isEmpty(mFromHalf)) {
                jsonObject.put("fromHalfScreen", mFromHalf);
            }
            if (type == 2) {
                if (mStrategyValidInfo != null) {
                    jsonObject.put("retainStrategyType", mStrategyValidInfo.strategyType);
                    jsonObject.put("retainStrategySetUserstatus", mStrategyValidInfo.strategySetUserstatus);
                    jsonObject.put("retainStrategySetId", mStrategyValidInfo.strategySetId);
                    jsonObject.put("retainStrategyId", mStrategyValidInfo.strategyId);
                    jsonObject.put("retainStrategyUserstatus", mStrategyValidInfo.strategyUserstatus);
                    jsonObject.put("retainFocusPrice", mStrategyValidInfo.logStayType);
                }
            }
            jsonObject.put("prel1page", mPrel1Page);
            jsonObject.put("entry_page_info", mEntryPageInfo);
            jsonObject.put("core_page_info", mCorePageInfo);
            valueExtend = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildLogExtendParams result is ", valueExtend);
        return valueExtend;
    }

    /**
     * True when the list is non-empty and pos is below its size.
     */
    private boolean isPriceInfoValid(int pos) {
        return mPriceInfos != null && mPriceInfos.size() > 0
                && pos < mPriceInfos.size();
    }

    private boolean isGoodsPriceValid(int pos) {
        return mPackageGoodsPrice != null && mPackageGoodsPrice.size() > 0
                && pos < mPackageGoodsPrice.size();
    }

    /**
     * Adds user statuses, lgpData and fixed strategy flags to the caller's JSON. It also records
     * fromHalfScreen into mFromHalf, which buildLogExtendParams reads, so getPackageQR must call
     * this first.
     */
    private String buildOrderExtendParams(String common, String lgpData) {
        String valueExtend = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(common)) {
                jsonObject = new JSONObject(common);
            } else {
                jsonObject = new JSONObject();
            }
            mFromHalf = jsonObject.optString("fromHalfScreen");
            if (mV2PackageResponse != null) {
                String fullStatus = mV2PackageResponse.packageUserstatus;
                String autoPayStatus = mV2PackageResponse.autoPayFloatUserstatus;
                if (!TextUtils.isEmpty(fullStatus)) {
                    jsonObject.put("packageUserstatus", fullStatus);
                }
                if (!TextUtils.isEmpty(autoPayStatus)) {
                    jsonObject.put("autoPayFloatUserstatus", autoPayStatus);
                }
                jsonObject.put("lgpData", lgpData);
                jsonObject.put("goodsStrategy", "1");
                jsonObject.put("cashierType", "1");
            }
            if (!TextUtils.isEmpty(mInterMediaId)) {
                jsonObject.put("interMediaId", mInterMediaId);
            }
            valueExtend = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildOrderExtendParams result is ", valueExtend);
        return valueExtend;
    }

    /**
     * The package coupon is passed in the QR only for a logged-out user whose card shows a coupon
     * price.
     */
    private boolean hasCouponGift(PackagePriceInfo info) {
        if (mPackageCouponInfo != null
                && info != null && !RightsAccountApi.getInstance().isHiLogin()
                && !TextUtils.isEmpty(info.couponAfterPrice)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the QR code for one card. It picks the coupon id and type, the lgpData and the order
     * and log JSON, then asks the QR manager for the image, whose result arrives through
     * onQrImageReady. Success and failure of the short link are both reported.
     */
    @Override
    public void getPackageQR(int index, String common, int popType, String lgpData, boolean isFloat) {
        if (!isValidContext()) {
            return;
        }
        if (isPriceInfoValid(index)) {
            PackagePriceInfo pkgInfo = mPriceInfos.get(index);
            if (pkgInfo == null) {
                LogUtil.d(TAG, "getPackageQR info is null , pos is ", index);
                return;
            }
            String couponId = "";
            String couponType = "";
            if (hasCouponGift(pkgInfo)) {
                couponId = String.valueOf(mPackageCouponInfo.giftId);
                couponType = String.valueOf(mPackageCouponInfo.activityId);
            }
            if (isGoodsPriceValid(index)) {
                final V2PackageResponse.GoodsPrice goodsPrice = mPackageGoodsPrice.get(index);
                String lgpDatas = "";
                if (goodsPrice != null && goodsPrice.priceInfo != null) {
                    lgpDatas = goodsPrice.lgpData;
                }
                // Any popup type clears the cached QR for this price sid so that a new code is
                // made. Type 2 also replaces lgpData with the caller's value when it is given.
                if (popType != 0) {
                    mQrManager.clearQrInfoMemory(pkgInfo.priceSid);
                    if (popType == 2
                            && !TextUtils.isEmpty(lgpData)) {
                        lgpDatas = lgpData;
                    }
                }
                common = buildOrderExtendParams(common, lgpDatas);
                String extendParams = buildLogExtendParams(popType, isFloat, pkgInfo.sportBuyedFloatUrl);
                QRParamsInfo qrParams
                        = PackageTools.getQRParemsInfo(getContext(), goodsPrice
                        , pkgInfo.priceSid, mProductCode, mVenderId, mVipCode, mPlanId, mPlanIdList
                        , mV2PackageResponse.autoPayProduct, couponId, couponType, getWasuTvId(), getTencentQua(), mModeType
                        , common, extendParams, RightsUtils.getPaymentUUID());
                mQrManager.createQrImg(qrParams, false, null, new ICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (getContext() != null) {
                            PackageTools.reportGetShortQR(getContext(), goodsPrice
                                    , mResourceId, mResourceType
                                    , RightsUtils.getPaymentUUID()
                                    , "success", true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        if (getContext() != null) {
                            PackageTools.reportGetShortQR(getContext(), goodsPrice
                                    , mResourceId, mResourceType, RightsUtils.getPaymentUUID(), errMsg, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reports the raw price list, or the whole response when there is no list, under fixed
     * exception codes. It runs for every response that passes the login check.
     */
    protected void reportGoodsPriceInfo(V2PackageResponse data) {
        if (data != null && data.goodsPriceList != null) {
            RightsReportManager.reportException("081"
                    , "036"
                    , "priceData : " + data.goodsPriceList.toString());
        } else {
            RightsReportManager.reportException("081"
                    , "036", "packageData : " + data);
        }
    }

    /**
     * The poll is reset before anything else, so the payment UUID is new before the success page
     * opens and later QR codes use a new id.
     */
    @Override
    public void onHiPaySuccess(PayPollInfo payStatues) {
        LogUtil.d(TAG, "onHiPaySuccess");
        resetPollManager();
        String orderId = "";
        String sid = "";
        if (payStatues != null) {
            orderId = payStatues.orderId;
            sid = payStatues.sid;
        }
        onPayFinish(orderId, sid);
    }

    /**
     * Packs the order and package data for the success page. noGift follows isPayToWasu, and
     * preVipEndTime is the end time read before the purchase.
     */
    @Override
    public void goGiftGettedPage(String orderId, String priceSid) {
        Bundle data = new Bundle();
        data.putString("orderId", orderId);
        data.putString("productCode", mProductCode);
        data.putString("packageVipId", mVipCode);
        data.putString("venderId", mVenderId);
        if (mV2PackageResponse != null) {
            data.putSerializable("GoldVipInfo", mV2PackageResponse.goldVipInfo);
            data.putString("backImageUrl", mV2PackageResponse.getTvMultiSettings().buyAfter742BackImageUrl);
        }
        data.putString("resourceName", mVipName);
        data.putString("venderId", mVenderId);
        data.putBoolean("noGift", isPayToWasu);
        data.putLong("preVipEndTime", mVipValidTime);
        getPresenterView().showPaySuccess(data, priceSid, orderId);
    }

    @Override
    public V2PackageResponse.ActivityInfo getStayCouponInfo() {
        return mStayCouponInfo;
    }

    /**
     * Type 2 gives the stay coupon's card position and type 1 gives the package coupon's claimed
     * position; missing values and other types give 0.
     */
    @Override
    public int getCouponPos(int type) {
        int tmp = 0;
        if (type == 2) {
            if (mStayCouponInfo != null) {
                tmp = mStayCouponInfo.pos;
            }
        } else if (type == 1) {
            if (mPackageCouponPos >= 0) {
                tmp = mPackageCouponPos;
            }
        }
        return tmp;
    }

    /**
     * Sends the package-success broadcast before opening the success page, then tells the view the
     * payment result.
     */
    public void onPayFinish(String orderId, String stmSid) {
        LogUtil.i(TAG, "onPayFinish");
        if (!isValidContext()) {
            return;
        }
        if (getContext() != null) {
            getContext().sendBroadcast(PackageTools.getPackageSuccessIntent());
        }
        goGiftGettedPage(orderId, stmSid);
        getPresenterView().setPayResult();
    }

    /**
     * Compares mProductCode with a fixed code string.
     */
    public boolean isLiveTv() {
        return "42".equals(mProductCode);
    }

    /**
     * Stops the current poll, makes a new payment UUID and creates a manager bound to it, so later
     * polls and QR codes track a new payment.
     */
    private void resetPollManager() {
        if (!isValidContext()) {
            return;
        }
        mPayPollManager.stopPayPoll();
        RightsUtils.resetPaymentUUID();
        mPayPollManager = new PayPollManager(this, RightsUtils.getPaymentUUID(), getContext());
    }

    @Override
    public void onPayError(String orderId, String stmSid, String errorMsg) {
        LogUtil.d(TAG, "onPayError");
        if (!isValidContext()) {
            return;
        }
        // Errors are shown as a 3500 ms toast only when a message is given.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastHelper.makeText(getContext(), errorMsg, 3500).show();
        }
    }

    @Override
    public void onPayMaxPollTimes(String orderId, String stmSid) {
        LogUtil.d(TAG, "onPayMaxPollTimes");
        if (!isValidContext()) {
            return;
        }
        // Shows the max-poll prompt with two button labels from resources.
        getPresenterView().showPollMaxTime(getContext().getResources()
                .getString(R.string.rights_my_pay_btn_goon), getContext().getResources().getString(R.string.rights_my_pay_btn_repay));
    }

    @Override
    public void restartPayPoll() {
        if (!isValidContext()) {
            return;
        }
        if (mPayPollManager != null) {
            // Restarts polling on the existing manager without changing the payment UUID.
            mPayPollManager.startPayStatuesPoll(getContext());
        }
    }

    @Override
    public void onLogin(String info) {
        LogUtil.d(TAG, "onLogin");
        if (!isValidContext()) {
            return;
        }
        getPresenterView().onLogin();
    }

    @Override
    public void stopAllPayPoll() {
        LogUtil.d(TAG, "stopAllPayPoll");
        if (mPayPollManager != null) {
            LogUtil.i(TAG, "stopPoll");
            mPayPollManager.stopPayPoll();
        }
    }

    @Override
    public void exchangePoint() {

    }

    @Override
    public void startPayPoll() {
        LogUtil.d(TAG, "startPayPoll");
        // Starts only when a manager exists and is not already polling, and never for pay-to-wasu
        // cards.
        if (mPayPollManager != null && !mPayPollManager.isPolling()) {
            if (!isPayToWasu) {
                LogUtil.i(TAG, "startPoll()");
                mPayPollManager.startPoll();
            }
        }
    }

    protected void showLoadingDialog(boolean show) {
        if (getPresenterView() != null) {
            getPresenterView().showLoadingDialog(show);
        }
    }

    @Override
    public void onQrImageReady(Bitmap bitmap, boolean isShort) {
        if (getPresenterView() != null) {
            getPresenterView().onPackageQRReady(bitmap, isShort);
        }
    }

    /**
     * Runs on the pool executor. If couponId is the package coupon, promotion lists are cleared
     * for positions that showed a coupon price. Otherwise the first received type-3 gift with that
     * id is removed from each card and the card's finalPrice is reset. The coupon state is then
     * cleared and updatePackageUi rebuilds the cards.
     */
    @Override
    public void removeCouponInfoFromDataAndReload(final String couponId) {
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(couponId)
                        && mV2PackageResponse != null
                        && mV2PackageResponse.goodsPriceList != null
                        && mV2PackageResponse.goodsPriceList.size() > 0) {
                    List<V2PackageResponse.GoodsPrice> priceList = mV2PackageResponse.goodsPriceList;
                    int size = priceList.size();
                    for (int i = 0; i < size; i++) {
                        V2PackageResponse.GoodsPrice goodsPrice = priceList.get(i);
                        int pos = -1;
                        if (goodsPrice != null) {
                            if (isSameCoupon(couponId)) {
                                if (mGoodsPosList.contains(i)) {
                                    goodsPrice.allPromotionList = null;
                                }
                            } else {
                                List<V2PackageResponse.ActivityInfo> activityInfos
                                        = goodsPrice.activityInfo;
                                if (activityInfos != null) {
                                    int activitySize = activityInfos.size();
                                    for (int j = 0; j < activitySize; j ++) {
                                        V2PackageResponse.ActivityInfo activityInfo
                                                = activityInfos.get(j);
                                        if (isReceivedSameCoupon(activityInfo, couponId)) {
                                            // Restores the price without the coupon before the
                                            // activity is removed.
                                            updateFinalPrice(goodsPrice);
                                            pos = j;
                                            break;
                                        }
                                    }
                                    if (pos >= 0) {
                                        activityInfos.remove(pos);
                                    }
                                }
                            }
                        }
                    }
                    mPackageGoodsPrice = mV2PackageResponse.goodsPriceList;
                    // The package coupon selection is cleared only when the removed coupon was the
                    // package coupon.
                    if (isSameCoupon(couponId)) {
                        mPackageCouponInfo = null;
                        mReceiveCouponInfo = null;
                        mPackageCouponPos = -1;
                        mGoodsSourceId = 0;
                        mGoodsSourceType = 0;
                    }
                    updateStayCoupon(couponId);
                    updatePackageUi();
                }
            }
        });
    }

    /**
     * Drops the stay coupon when its gift id matches the removed one, so getStayCouponInfo stops
     * returning it.
     */
    private void updateStayCoupon(String couponId) {
        if (mStayCouponInfo != null && String.valueOf(mStayCouponInfo.giftId).equals(couponId)) {
            mStayCouponInfo = null;
        }
    }

    /**
     * Resets the charged price to the discount price, or to the list price when there is no
     * discount.
     */
    private void updateFinalPrice(V2PackageResponse.GoodsPrice goodsPrice) {
        if (goodsPrice != null) {
            if (goodsPrice.discountInfo != null) {
                goodsPrice.finalPrice = goodsPrice.discountInfo.discountPrice;
            } else {
                if (goodsPrice.priceInfo != null) {
                    goodsPrice.finalPrice = goodsPrice.priceInfo.price;
                }
            }
        }
    }

    /**
     * Matches only received coupons, meaning gift type 3, by gift id compared as text.
     */
    private boolean isReceivedSameCoupon(V2PackageResponse.ActivityInfo info, String couponId) {
        if (info != null && info.giftType == 3
                && String.valueOf(info.giftId).equals(couponId)) {
            return true;
        }
        return false;
    }

    /**
     * Compares couponId with the package coupon's gift id as text; false when there is no package
     * coupon.
     */
    private boolean isSameCoupon(String couponId) {
        if (mPackageCouponInfo != null
                && String.valueOf(mPackageCouponInfo.giftId).equals(couponId)) {
            return true;
        }
        return false;
    }

    @Override
    public void updatePackageItemDataForCoupon() {
        // On the pool executor, aligns each type-3 gift on cards that showed a coupon price with
        // the package coupon's value and end time, lowering finalPrice by the gain. For example,
        // package 20 and card 5 lower finalPrice 5000 by 1500 to 3500, with 1 as the floor. It
        // does not rebuild the cards itself.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (mPackageCouponInfo != null && mGoodsPosList != null) {
                    int size = mGoodsPosList.size();
                    for (int i = 0; i < size; i ++) {
                        int pos = mGoodsPosList.get(i);
                        V2PackageResponse.GoodsPrice goodsPrice
                                = getPackageGoodsInfo(pos);
                        if (goodsPrice != null) {
                            List<V2PackageResponse.ActivityInfo> activityInfos
                                    = goodsPrice.activityInfo;
                            if (activityInfos != null) {
                                int activitySize = activityInfos.size();
                                for (int j = 0; j < activitySize; j ++) {
                                    V2PackageResponse.ActivityInfo activityInfo
                                            = activityInfos.get(j);
                                    if (activityInfo != null
                                            && activityInfo.giftType == 3) {
                                        int diffValue = mPackageCouponInfo.couponValue
                                                - activityInfo.couponValue;
                                        activityInfo.couponValue
                                                = mPackageCouponInfo.couponValue;
                                        activityInfo.countdownEndTime = mPackageCouponInfo.countdownEndTime;
                                        if (diffValue > 0) {
                                            int price = goodsPrice.finalPrice - diffValue * 100;
                                            if (price > 0) {
                                                goodsPrice.finalPrice = price;
                                            } else {
                                                goodsPrice.finalPrice = 1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mPackageGoodsPrice = mV2PackageResponse.goodsPriceList;
                }
            }
        });
    }

    /**
     * Returns the goods entry at pos, or null when the response, list or entry is missing or pos
     * is too large.
     */
    private V2PackageResponse.GoodsPrice getPackageGoodsInfo(int pos) {
        V2PackageResponse.GoodsPrice goodsPrice = null;
        if (mV2PackageResponse != null
                && mV2PackageResponse.goodsPriceList != null
                && mV2PackageResponse.goodsPriceList.size() > pos
                && mV2PackageResponse.goodsPriceList.get(pos) != null) {
            goodsPrice = mV2PackageResponse.goodsPriceList.get(pos);
        }
        return goodsPrice;
    }

    /**
     * 这个比较特殊有一个活动和非活动的价格之间的转换，所有这里需要特殊处理
     */
    @Override
    public void updatePackageItemData(final int pos, final int price
            , final String lgpData, final boolean isActivity, final PackagePriceInfo info) {
        // Runs on the pool executor. diff is the old price minus the new price and is taken off
        // finalPrice, with 1 as the floor. For example, a non-activity card without discount, list
        // 3000 and new price 2000 gives diff 1000, daily price 3000, a new discount of 2000, and
        // finalPrice 2800 becomes 1800.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (mV2PackageResponse != null
                        && mV2PackageResponse.goodsPriceList != null
                        && mV2PackageResponse.goodsPriceList.size() > pos
                        && mV2PackageResponse.goodsPriceList.get(pos) != null
                        && mV2PackageResponse.goodsPriceList.get(pos).priceInfo != null
                        && info != null) {
                    LogUtil.d(TAG, "updatePackageItemData");
                    V2PackageResponse.PriceInfo priceInfo
                            = mV2PackageResponse.goodsPriceList.get(pos).priceInfo;
                    V2PackageResponse.DisCountInfo disCountInfo
                            = mV2PackageResponse.goodsPriceList.get(pos).discountInfo;
                    int diff = 0;
                    if (isActivity) {
                        if (disCountInfo != null) {
                            diff = disCountInfo.discountPrice - price;
                            // For an activity price, the old discount becomes the daily price only
                            // when no daily price is shown yet; an existing daily price is kept.
                            if (!TextUtils.isEmpty(info.dailyPrice)) {
                                disCountInfo.discountPrice = price;
                            } else {
                                priceInfo.dailyPrice = disCountInfo.discountPrice;
                                disCountInfo.discountPrice = price;
                            }
                        }
                    } else {
                        if (disCountInfo != null) {
                            diff = disCountInfo.discountPrice - price;
                            priceInfo.dailyPrice = disCountInfo.discountPrice;
                            disCountInfo.discountPrice = price;
                        } else {
                            diff = priceInfo.price - price;
                            priceInfo.dailyPrice = priceInfo.price;
                            V2PackageResponse.DisCountInfo newDiscountInfo
                                    = new V2PackageResponse.DisCountInfo();
                            newDiscountInfo.discountPrice = price;
                            mV2PackageResponse.goodsPriceList.get(pos).discountInfo = newDiscountInfo;
                        }
                    }
                    int finalPrice = mV2PackageResponse.goodsPriceList.get(pos).finalPrice - diff;
                    if (finalPrice > 0) {
                        mV2PackageResponse.goodsPriceList.get(pos).finalPrice = finalPrice;
                    } else {
                        mV2PackageResponse.goodsPriceList.get(pos).finalPrice = 1;
                    }
                    // The new lgpData is stored with the price so that the next QR request for
                    // this card uses it.
                    mV2PackageResponse.goodsPriceList.get(pos).lgpData = lgpData;
                    updateBannerInfo(pos);
                    mPackageGoodsPrice = mV2PackageResponse.goodsPriceList;
                }
            }
        });
    }

    /**
     * Hook called after a card's price changes; empty here.
     */
    protected void updateBannerInfo(int pos) {

    }

    /**
     * Hook run by dealPackageData after the coupon flags are set and before the banner info and
     * card build.
     */
    public void buildCouponData() {

    }

    /**
     * Hook run by dealPackageData just before updatePackageUi.
     */
    protected void addBannerInfo() {

    }

    @Override
    public List<Integer> getCouponPosList() {
        // Returns the live list, which resetPackageData clears and buildCouponStatus refills on
        // each build.
        return mGoodsPosList;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void showCouponView() {

    }

    @Override
    public void destroyPresenter() {

    }

    @Override
    public void buildAccountDialog() {

    }

    @Override
    public void buildPackageStayInfo(UnifiedPackageStayInfo info) {

    }

    @Override
    public void buildPackageDialog()
    {
    };

    @Override
    public void onWasuPayResult(boolean hasCoupon, String type, String msg) {

    }

    @Override
    public void onPayQRScan(String orderId, String stmSid) {

    }

    /**
     * Hook called first in initVipData, with true when a response was supplied.
     */
    @Override
    public void loadPackageStayInfo(boolean isProLessTime) {

    }

    /**
     * Hook for failed loads; this class reports code "037" for bad parameters and "038" for
     * request failures.
     */
    public void reportPackageGetFail(String errorCode, String reason) {

    }

    /**
     * Hook told whether a load ended with cards shown or with the error view.
     */
    public void reportPageLog(boolean isSuccess) {

    }

    @Override
    public void startMakingOrder(int pos) {

    }
}
