/*
 * Drives the launcher home page: it sends main page, template, theme, IoT, emotional hint and
 * device-binding requests through the business logic framework, and `onSuccess` and `onFailure`
 * route each result by request code. Main page results are merged with the last response, pushed
 * into the shared `MainPageAllData`, and rendered through the view. The next periodic reload or
 * failure retry is then scheduled on `getmHandler()` through `mLoadMainPageRunnable`. The clear
 * (44) and network (45) listeners are registered on the init thread once the logic frame reports
 * success, and are unregistered in `onDestroy`. Carousel login and pay events check purchase
 * rights and drive progress dialogs through `MyHandler` messages.
 */
package com.ju.homepage.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.datasource.MainPageCacheModule;
import com.ju.homepage.launcher.contentview.datasource.entity.ClearType;
import com.ju.homepage.launcher.contentview.datasource.entity.EmotionalHintRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.MainPageRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.MainPageResp;
import com.ju.homepage.launcher.contentview.datasource.entity.RetryEntity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.SystemParamUtil;
import com.ju.homepage.launcher.helper.MainPagerHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.others.componentrely.KidsUtils;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.mid.entity.message.MsgContentBean;
import com.ju.homepage.mid.entity.thirdjump.ResponseEmotionalHint;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HomePageInitThreadUtil;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.util.ParamUtil;
import com.ju.lb.LBContext;
import com.ju.lb.model.OrderVendorBean;
import com.ju.lb.model.VipInfo;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.utils.base.StaticHandler;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.CarouselControlBean;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.data.social.VideoPlayProgressData;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.ui.adapt.iot.IotDataManager;
import com.ju.middleware.ui.adapt.iot.entity.GetHomeInfoByDeviceResultBean;
import com.ju.middleware.ui.adapt.lb.LBListenerAdapter;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.middleware.ui.uitemplate.cardview.DynamicCardManager;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.ModeBean;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;

import java.util.List;
import java.util.Map;

public class LauncherPresenter extends BasePresenter<ILauncherContract.ILauncherView>
        implements ILauncherContract.ILauncherPresenter, ICallback {
    private static final String TAG = "LauncherPresenter";
    /**
     * Lower bound for the server refresh interval in `updateSystemParam`, so the periodic reload
     * fires at most once every 30 minutes.
     */
    private static final int MIN_MAINPAGE_INTERVAL = 30;//Main page request interval, by minutes
    /**
     * Milliseconds per minute; the default interval of 30 becomes 1,800,000 ms when the reload is
     * posted.
     */
    private static final long MILLS_TO_MINUTE = 60 * 1000L;

    /**
     * Message codes handled by `MyHandler`; each one shows or dismisses a cancelable progress
     * dialog.
     */
    private static final int MSG_SHOW_REFRESH_ACCOUNT = 3;
    private static final int MSG_DISMISS_TIP = 4;
    private static final int MSG_UPDATE_ORDER_TIP = 5;
    private static final int MSG_ALREADYBUY_TOAST = 6;
    private static final int MSG_LOGIN_HASBOUGHT_TOAST = 8;

    /**
     * Current reload period in minutes; the server value replaces it but is never allowed below
     * 30.
     */
    private int mMainPageInterval = MIN_MAINPAGE_INTERVAL;
    /**
     * Last response applied by `handleMainPageSuccess2`; it is reused when the server answers with
     * a non-zero code instead of new data.
     */
    private ResponseMainPage mLastData;
    /**
     * Becomes true the first time `handleMainPageSuccess2` runs; it gates the follow-up reload
     * after preloaded data and the restart on network recovery.
     */
    private boolean mIsInflated = false;
    private int mTabCount;
    /**
     * Fingerprint of the last applied response, sent with non-forced requests; a forced refresh
     * sends an empty string instead.
     */
    private String mMd5;
    /**
     * Parameters of the main page request in flight, or null; cleared on success and on failure,
     * and used by `loadMainPage` to drop a repeat request.
     */
    private MainPageRequestParam mRequestingParam;

    /**
     * Reconnect for loading main page fail.
     */
    private LoadMainPageRunnable mLoadMainPageRunnable = new LoadMainPageRunnable();
    /**
     * Created on the first main page failure; cancelled and dropped whenever a periodic reload is
     * scheduled or the network comes back.
     */
    private RequestRetryHelper mMainPageRequestRetryHelper;

    /**
     * Reconnect for loading dynamic template info fail.
     */
    private LoadDynamicTemplateRunnable mLoadTemplateRunnable = new LoadDynamicTemplateRunnable();
    /**
     * Created on the first failure of request 301; the same instance is reused for every later
     * failure.
     */
    private RequestRetryHelper mTemplateInfoRequestRetryHelper;

    /**
     * Reconnect for loading dynamic theme info fail.
     */
    private LoadDynamicThemeRunnable mLoadThemeRunnable = new LoadDynamicThemeRunnable();
    /**
     * Created on the first failure of request 302; the same instance is reused for every later
     * failure.
     */
    private RequestRetryHelper mThemeRequestRetryHelper;

    /**
     * clear cache
     **/
    private ClearCompositeCacheBitmapRunnable mClearCacheRunnable = new ClearCompositeCacheBitmapRunnable();

    /**
     * Reissues the IoT home data request (code 42) when `mAiotRequestRetryHelper` retries it.
     */
    private RequestRetryHelper.RetryRunnable mGetIotDataRunnable = new RequestRetryHelper.RetryRunnable() {
        @Override
        public void run() {
            getIotHomeData();
        }
    };

    /**
     * Created on the first failure of request 42; `resetIotHomeDataRetryNum` drops it so the next
     * failure builds a new one.
     */
    private RequestRetryHelper mAiotRequestRetryHelper;

    /**
     * Set just before request 15 is sent, so later calls do nothing until a forced request clears
     * it.
     */
    private boolean isEmotionalDataRequested;
    /**
     * The single rights-change listener currently registered; `getPayResourceListener` unregisters
     * the old one before replacing it, and `onDestroy` unregisters it.
     */
    private IRightsChangeListener mLoginResourceListener;
    /**
     * Handler bound to the presenter's context; the dialog messages and the rights listener
     * callbacks run on it.
     */
    private StaticHandler<Context> mHandler;
    private final Context mContext;

    /**
     * Hands the logic class name and 0 to the base presenter. The dialog handler is built
     * synchronously, while listener registration is deferred to `HomePageInitThreadUtil`.
     * Listeners are registered only from the init-success callback; failure and progress are
     * ignored, so a failed init leaves the clear and network listeners unregistered.
     */
    public LauncherPresenter(Context context, ILauncherContract.ILauncherView view) {
        super(context, view, "com.ju.homepage.launcher.contentview.datasource.JuMainPageLogic", 0);
        this.mContext = context;
        initHandler(context);
        HomePageInitThreadUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                // Each `DebugUtil.begin` is paired with an `end` to bracket a timed section.
                DebugUtil.begin("observeLogicFrameInitSuccess");
                observeLogicFrameInitSuccess(new ICallback() {

                    @Override
                    public void onFailure(int errorCode, String errorMessage, IRequest request) {
                    }

                    @Override
                    public void onSuccess(Object data, IRequest request) {
                        LogUtil.i(TAG, "observeLogicFrameInitSuccess success");
                        DebugUtil.begin("observeSuccess");
                        registerSystemListener();
                        DebugUtil.end();
                    }

                    @Override
                    public void onProgress(Object data, IRequest request) {
                    }
                });
                DebugUtil.end();
            }
        });
        LogUtil.i(TAG, "LauncherPresenter init");
    }

    /**
     * Removes any pending copies first, so repeated calls do not stack runnables. Template and
     * theme loads run 120,000 ms (2 × 60 × 1000) later, and the composite bitmap cache is cleared
     * after 30,000 ms.
     */
    @Override
    public void initialize() {
        getmHandler().removeCallbacks(mLoadTemplateRunnable);
        getmHandler().removeCallbacks(mLoadThemeRunnable);
        getmHandler().postDelayed(mLoadTemplateRunnable, 2 * 60 * 1000);
        getmHandler().postDelayed(mLoadThemeRunnable, 2 * 60 * 1000);
        getmHandler().removeCallbacks(mClearCacheRunnable);
        // "true" is passed as the fallback value; `Boolean.parseBoolean` yields false for anything
        // other than "true" in any letter case.
        ElementBitmapManager.sBootTime = Boolean.parseBoolean(ProperUtils.getProp("persist.md.debug.cache", "true"));
        getmHandler().postDelayed(mClearCacheRunnable, 30 * 1000);
    }

    /**
     * Feeds a preloaded response through the normal success path with an empty param and
     * `isOfflineData` true. On the code-0 path this skips `postNextRequest` and starts the
     * follow-up reload while nothing is inflated. Skipped entirely when `TEMPLATE_DEBUG` is set.
     */
    @Override
    public void loadFirstData(ResponseMainPage data) {
        LogUtil.i(TAG, "loadFirstData");
        if (DebugUtil.TEMPLATE_DEBUG)
            return;
        handleMainPageSuccess(new MainPageResp(data), new MainPageRequestParam(), true);
    }

    @Override
    public ResponseMainPage getCacheData() {
        return MainPageCacheModule.getInstance(mContext).getMainPageCache();
    }

    /**
     * Unregisters the rights listener if one exists, then the clear (44) and network (45)
     * listeners.
     */
    @Override
    protected void onDestroy() {
        if (mLoginResourceListener != null) {
            RightRepository.getInstance(getContext()).unregisterRightsChangeListener(mLoginResourceListener);
        }
        unregisterSystemListener();
    }

    /**
     * Forwards the event to the distribution service when it is available, then settles purchase
     * state. A login-page event that is logged in shows the query dialog and checks purchase: if
     * the resource is not bought it waits on a rights refresh ("vod", 1) with `needCallPay` true,
     * and if it is bought it marks the order as placed and shows the has-bought tip. A logged-out
     * event marks the order as not placed. A pay-page event with pay type 3 shows the tip and
     * query dialog and waits on ("vod", 3) with `needCallPay` false. Other completed pay types
     * count as bought, and a cancelled pay counts as not bought.
     */
    @Override
    public void onCarouselControl(CarouselControlBean event) {
        if (event == null) {
            return;
        }
        IEventDistributionService eventService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (eventService != null) {
            eventService.postEvent(event);
        }

        if (event.isNeedCallLoginPage()) {
            Log.i(TAG, "CEXX-onCarouselControl-00");
            if (event.isLoginInStatus()) {
                Log.i(TAG, "CEXX-onCarouselControl-03");

                // Drops a queued copy before sending, so at most one query dialog message is
                // pending.
                if (mHandler.hasMessages(MSG_UPDATE_ORDER_TIP)) {
                    mHandler.removeMessages(MSG_UPDATE_ORDER_TIP);
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_ORDER_TIP);
                //Start check bought status.
                boolean isBoughtResource = RightRepository.getInstance(getContext()).
                        isResourceBought(getContext(), LBListenerAdapter.getCarouselId(getContext()),
                                LBListenerAdapter.getCarouselVipId(getContext()));
                LogUtil.i(TAG, "isBoughtResource: " + isBoughtResource, " mCarouselId: ", LBListenerAdapter.getCarouselId(getContext()),
                        " mCarouselVipId: ", LBListenerAdapter.getCarouselVipId(getContext()));

                // `getPayResourceListener` replaces any earlier listener, so only the latest
                // carousel check reacts to the refresh.
                if (!isBoughtResource) { //Not bought, refresh user rights
                    RightRepository.getInstance(getContext()).registerRightsChangeListener(getPayResourceListener(LBListenerAdapter.getCarouselId(getContext()),
                            LBListenerAdapter.getCarouselVipId(getContext()), true));
                    RightRepository.getInstance(getContext()).refreshUserRights("vod", 1);

                } else {
                    setOrderResource();
                    LBListenerAdapter.setOrderedResult(getContext(), true);
                    showLoginHasBoughtTip();
                }
            } else {
                Log.i(TAG, "CEXX-onCarouselControl-04");
                //Renewal status
                setOrderResource();
                LBListenerAdapter.setOrderedResult(getContext(), false);
            }
        } else if (event.isNeedCallPayPage()) {
            Log.i(TAG, "CEXX-onCarouselControl-05");
            //Start pay.
            if (event.isPayStatus()) {
                //Order completed
                Log.i(TAG, "CEXX-onCarouselControl-07");
                // For pay type 3, the handler queue receives an immediate dismiss and the
                // has-bought dialog, then the query dialog; a dismiss is scheduled 3000 ms later.
                if (event.getPayType() == 3) { //No pay
                    Log.i(TAG, "CEXX-onCarouselControl-08");
                    showLoginHasBoughtTip();

                    if (mHandler.hasMessages(MSG_UPDATE_ORDER_TIP)) {
                        mHandler.removeMessages(MSG_UPDATE_ORDER_TIP);
                    }
                    mHandler.sendEmptyMessage(MSG_UPDATE_ORDER_TIP);

                    RightRepository.getInstance(getContext()).registerRightsChangeListener(getPayResourceListener(LBListenerAdapter.getCarouselId(getContext()),
                            LBListenerAdapter.getCarouselVipId(getContext()), false));
                    RightRepository.getInstance(getContext()).refreshUserRights("vod", 3);
                } else {
                    Log.i(TAG, "CEXX-onCarouselControl-09");
                    setOrderResource();
                    LBListenerAdapter.setOrderedResult(getContext(), true);
                }
            } else {
                Log.i(TAG, "CEXX-onCarouselControl-10");
                //Order cancel
                setOrderResource();
                LBListenerAdapter.setOrderedResult(getContext(), false);
            }
        } else if (event.isUpdateCarsouelData()) {
            Log.i(TAG, "CEXX-onCarouselControl-11");
            // Update order resource.
            setOrderResource();
        }
    }

    /**
     * Closes any open dialog, shows the has-bought dialog, and schedules a single dismiss 3000 ms
     * later; earlier pending copies of both messages are removed, so each call restarts the
     * 3-second timer.
     */
    private void showLoginHasBoughtTip() {
        removeProgress();

        if (mHandler.hasMessages(MSG_LOGIN_HASBOUGHT_TOAST)) {
            mHandler.removeMessages(MSG_LOGIN_HASBOUGHT_TOAST);
        }
        mHandler.sendEmptyMessage(MSG_LOGIN_HASBOUGHT_TOAST);

        if (mHandler.hasMessages(MSG_DISMISS_TIP)) {
            mHandler.removeMessages(MSG_DISMISS_TIP);
        }
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_TIP, 3 * 1000);
    }

    /**
     * Rebuilds the VIP info that `LBContext` holds from the current carousel trade resources;
     * every branch that settles a purchase state calls it.
     */
    private void setOrderResource() {
        Map<Integer, List<OrderVendorBean>> carouselTradeResourceMap = RightRepository.getInstance(getContext()).getCarouselTradeResourceMapNew(getContext());
        LBContext.setVipInfo(new VipInfo(carouselTradeResourceMap));
    }

    /**
     * Builds a one-shot listener: it unregisters itself on the first change and runs on
     * `mHandler`. The program and VIP ids are captured now, while the log line reads the adapter's
     * current values. If bought, the VIP info is refreshed and the order marked placed, with the
     * tip shown only when `needCallPay` is true. If not bought, `needCallPay` true starts the
     * order task; otherwise the order is marked not placed.
     */
    private IRightsChangeListener getPayResourceListener(final String programId, final String resourceVipId, final boolean needCallPay) {
        if (mLoginResourceListener != null) {
            RightRepository.getInstance(getContext()).unregisterRightsChangeListener(mLoginResourceListener);
        }
        mLoginResourceListener = new IRightsChangeListener() {
            @Override
            public Handler getCallbackHandler() {
                return mHandler;
            }

            @Override
            public void onChange() {
                RightRepository.getInstance(getContext()).unregisterRightsChangeListener(this);
                // Dismisses the query dialog before the check, so it closes even when
                // `isResourceBought` throws and the exception is only logged.
                removeProgress();
                try {
                    boolean isBoughtResource = RightRepository.getInstance(getContext())
                            .isResourceBought(getContext(), programId, resourceVipId);
                    LogUtil.i(TAG, "isBoughtResource: " + isBoughtResource,
                            " mCarouselId: ", LBListenerAdapter.getCarouselId(getContext()),
                            " mCarouselVipId: ", LBListenerAdapter.getCarouselVipId(getContext()));
                    if (isBoughtResource) {
                        setOrderResource();

                        LBListenerAdapter.setOrderedResult(getContext(), true);
                        if (needCallPay) {
                            showLoginHasBoughtTip();
                        }
                    } else {
                        if (needCallPay) {
                            LBListenerAdapter.startMakeOrderTask(getContext());
                        } else {
                            //Renewal status
                            setOrderResource();
                            LBListenerAdapter.setOrderedResult(getContext(), false);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception e=", e);
                }
            }
        };
        return mLoginResourceListener;
    }

    /**
     * Removes any pending dismiss, including a delayed one, and sends an immediate one in its
     * place.
     */
    private void removeProgress() {
        if (mHandler.hasMessages(MSG_DISMISS_TIP)) {
            mHandler.removeMessages(MSG_DISMISS_TIP);
        }
        mHandler.sendEmptyMessage(MSG_DISMISS_TIP);
    }

    private void initHandler(Context context) {
        mHandler = new MyHandler(context);
    }

    /**
     * Each case acts only when the held context is an `Activity`, because `ProgressDialogUtil`
     * takes an `Activity`; a null message is ignored.
     */
    private static class MyHandler extends StaticHandler<Context> {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        protected void handleMessage(Context context, Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_REFRESH_ACCOUNT:
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ProgressDialogUtil.showCancelableDialog(activity, activity.getString(R.string.homepage_binding_hisense_account), null);
                    }
                    break;
                case MSG_DISMISS_TIP:
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ProgressDialogUtil.dismissDialog(activity);
                    }
                    break;
                case MSG_UPDATE_ORDER_TIP:
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ProgressDialogUtil.showCancelableDialog(activity, activity.getString(R.string.homepage_query_buyed_status), null);
                    }
                    break;
                case MSG_ALREADYBUY_TOAST:
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ProgressDialogUtil.showCancelableDialog(activity, activity.getString(R.string.homepage_already_buy), null);
                    }
                    break;
                case MSG_LOGIN_HASBOUGHT_TOAST:
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ProgressDialogUtil.showCancelableDialog(activity, activity.getString(R.string.homepage_has_bought_carousel), null);
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * A user-driven reload with the DEFAULT traffic sign and no retry data; `isClearCache` becomes
     * `forceRefresh` and empties the md5 sent.
     */
    @Override
    public void refreshMainPage(boolean isClearCache) {
        AndroidUtil.logAndEcho(TAG, "refreshMainPage forceRefresh:", isClearCache);
        loadMainPage(isClearCache, TrafficSign.DEFAULT, null);
    }

    /**
     * Routes results by request code: 0 main page, 42 IoT home info, 15 emotional hint, 45 network
     * state (a Boolean from the listener), 44 clear state (a `ClearType`). Results for any other
     * code, such as 301, 302 or 31, are ignored here.
     */
    @Override
    public void onSuccess(Object result, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess, requestCode is ", requestCode);
        switch (requestCode) {
            case 0: { // main page
                DebugUtil.begin("handleMainPageSuccess");
                handleMainPageSuccess(result, request);
                DebugUtil.end();
                break;
            }
            case 42: { // iot home data
                LogUtil.i(TAG, "REQUEST_GET_IOT_HOME_DATA enter");
                // Home info is stored only when the payload and `homeInfo` are both present; any
                // other result is ignored, with no retry.
                if (result instanceof GetHomeInfoByDeviceResultBean) {
                    GetHomeInfoByDeviceResultBean iotResultData = (GetHomeInfoByDeviceResultBean) result;
                    if (iotResultData.payload != null
                            && iotResultData.payload.homeInfo != null) {
                        IotDataManager.getInstance().setHomeInfoBean(mContext, iotResultData.payload.homeInfo);
                    }
                }
                break;
            }
            case 15: // emotional hint
                handleEmotionalHintData(result, request);
                break;
            case 45: { // network status
                if (result instanceof Boolean) {
                    handleNetChange((boolean) result);
                }
                break;
            }
            case 44: { // clear status
                if ((result instanceof ClearType)) {
                    handleClear((ClearType) result);
                }
                break;
            }
        }
    }

    /**
     * Drops the call when a request with the same `forceRefresh` is already in flight. For
     * example, a second forced refresh is dropped while one is pending, but a non-forced request
     * is still sent and overwrites `mRequestingParam`. The result returns to `onSuccess` or
     * `onFailure` with request code 0.
     */
    private void loadMainPage(boolean isClearCache, TrafficSign trafficSign, RetryEntity retryEntity) {
        LogUtil.i(TAG, "loadMainPage forceRefresh:", isClearCache, ",mRequestingParam:", mRequestingParam);
        if (mRequestingParam != null && mRequestingParam.forceRefresh == isClearCache) {
            return;
        }
        MainPageRequestParam requestParam = new MainPageRequestParam();
        requestParam.forceRefresh = isClearCache;
        // A forced request sends an empty md5; otherwise the stored md5 lets the server answer
        // code 1 when nothing has changed.
        requestParam.md5 = isClearCache ? "" : mMd5;
        requestParam.trafficSign = trafficSign;
        requestParam.retryEntity = retryEntity;
        mRequestingParam = requestParam;
        BusinessRequest request = new BusinessRequest(0, requestParam, null, getmHandler(), LauncherPresenter.this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 301 carries no params; its success is not handled in `onSuccess`, and `onFailure`
     * retries it through `mTemplateInfoRequestRetryHelper`.
     */
    private void loadDynamicTemplateData() {
        LogUtil.d(TAG, "loadDynamicTemplateData");
        BusinessRequest request = new BusinessRequest(301, null, null, getmHandler(),
                LauncherPresenter.this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 302 carries no params; its failures are retried through `mThemeRequestRetryHelper`.
     */
    private void loadDynamicThemeData() {
        LogUtil.d(TAG, "loadDynamicThemeData");
        BusinessRequest request = new BusinessRequest(302, null, null, getmHandler(),
                LauncherPresenter.this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "request exception e :", e.getMessage());
        }
    }

    /**
     * Type-checks the framework result before the typed overload; if the param is not a
     * `MainPageRequestParam` or the data is not a `MainPageResp`, the result is only logged.
     */
    private void handleMainPageSuccess(Object data, IRequest request) {
        if (!(request.getParam() instanceof MainPageRequestParam)) {
            LogUtil.i(TAG, "handleMainPageSuccess param is not MainPageRequestParam");
            return;
        }
        if (!(data instanceof MainPageResp)) {
            LogUtil.i(TAG, "handleMainPageSuccess data is not MainPageResp");
        } else {
            handleMainPageSuccess((MainPageResp) data, (MainPageRequestParam) request.getParam(), false);
        }
    }

    /**
     * Code 0 uses the new page. Any other code reuses `mLastData`, marked as non-cache, or returns
     * if nothing was applied yet. The view gets the page first. Code 1 then only schedules the
     * next periodic reload. Otherwise system params and md5 are updated, and the reload is
     * scheduled unless the data was preloaded. Cache or offline data is applied further only when
     * nothing has been applied before. For example, a cached page from `loadFirstData` on first
     * launch is applied, and a normal reload follows 15,000 ms later.
     */
    private void handleMainPageSuccess(MainPageResp resp, MainPageRequestParam requestParam, boolean isOfflineData) {
        mRequestingParam = null;
        ResponseMainPage responseMainPage = mLastData;
        if (resp.code == 0) {
            responseMainPage = resp.responseMainPage;
        } else {
            //Request `md5` is same as last responds get `DUPLICATE`.
            if (responseMainPage == null) {
                LogUtil.e(TAG, "handleMainPageSuccess code is DUPLICATE but lastData is null");
                return;
            }
            responseMainPage.setCacheData(false);
        }
        getPresenterView().onMainPageLoaded(responseMainPage);
        // Clears a pending forced flag once a forced request has succeeded, so a later retry run
        // does not force again.
        if (mLoadMainPageRunnable.forceRefresh && requestParam.forceRefresh) {
            mLoadMainPageRunnable.forceRefresh = false;
        }
        if (resp.code == 1) {
            LogUtil.e(TAG, "onSuccess,code=DUPLICATE");
            postNextRequest();
            return;
        }
        try {
            updateSystemParam(responseMainPage);
            if (!isOfflineData) {
                postNextRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "onSuccess,mainPageResponse is null");
        }
        mMd5 = responseMainPage.getMd5();
        // Request again fifteen seconds later
        if (isOfflineData && !mIsInflated) {
            // When the preloaded page is itself offline data, the reload is sent at once instead
            // of after the delay.
            if (responseMainPage.isOfflineData()) {
                loadMainPage(false, TrafficSign.DEFAULT, null);
            } else {
                getmHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMainPage(false, TrafficSign.DEFAULT, null);
                    }
                }, 3 * 5 * 1000);
            }
        }
        boolean isOnlineData = isOnlineData(responseMainPage);
        // Cache or offline data never overrides data already applied; only online data replaces
        // it.
        if (!isOnlineData && mLastData != null) {
            return;
        }
        handleMainPageSuccess2(responseMainPage, requestParam, isOnlineData);
    }

    /**
     * Cancels any running main page retry, removes a queued run, and turns the runnable into a
     * plain CRON reload. For example, a server interval of 45 posts it after 45 × 60,000 =
     * 2,700,000 ms.
     */
    private void postNextRequest() {
        if (mMainPageRequestRetryHelper != null) {
            mMainPageRequestRetryHelper.cancel();
        }
        mMainPageRequestRetryHelper = null;
        getmHandler().removeCallbacks(mLoadMainPageRunnable);
        mLoadMainPageRunnable.forceRefresh = false;
        mLoadMainPageRunnable.trafficSign = TrafficSign.CRON;// User marks timing request
        mLoadMainPageRunnable.isRetry = false;
        long intervalTime = mMainPageInterval * MILLS_TO_MINUTE;
        getmHandler().postDelayed(mLoadMainPageRunnable, intervalTime);
    }

    /**
     * Applies the server interval with the 30-minute floor; a server value of 10 gives 30, and a
     * value of 60 stays 60.
     */
    private void updateSystemParam(ResponseMainPage responseMainPage) {
        if (responseMainPage != null && responseMainPage.getSystemParams() != null) {
            mMainPageInterval = Math.max(responseMainPage.getSystemParams().getRefreshInterval(), MIN_MAINPAGE_INTERVAL);
            SystemParamUtil.setPreRequestConfigFV(responseMainPage.getSystemParams().getPreRequestConfigFV());
        }
    }

    /**
     * `needRefresh` is true when the request was forced, the data is not online, or the shared
     * data still held offline data before this update. Online data requests the emotional hint
     * only when no online page was applied before, and always refreshes the mode hint frequency.
     * Exposure reporting is opened unless this page is offline data.
     */
    private void handleMainPageSuccess2(ResponseMainPage responseMainPage, MainPageRequestParam requestParam, boolean isOnlineData) {
        mIsInflated = true;
        int reTabCount = isTabListNotEmpty(responseMainPage) ? responseMainPage.getTabLists().length : -1;
        LogUtil.i(TAG, "reTabCount = ", reTabCount, ", mTabCount = ", mTabCount, ",isClearCache= ", requestParam.forceRefresh,
                ",isOnlineData = ", isOnlineData);
        // `MainPageAllData.isOfflineData()` is read before `notifyTabIndicator` updates the shared
        // data, so it reflects the previous page.
        boolean needRefresh = requestParam.forceRefresh || !isOnlineData ||
                MainPageAllData.getInstance().isOfflineData();
        notifyTabIndicator(responseMainPage, responseMainPage.isCacheData(), needRefresh);
        if (isOnlineData) {
            if (mLastData == null || !isOnlineData(mLastData)) {
                requestEmotionalHintData(false);
            }
            IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
            if (modeService != null) {
                modeService.refreshModeHintFrequency();
            }
        }
        mLastData = responseMainPage;
        if (!responseMainPage.isOfflineData()) {
            LauncherExposeUtils.openSwitch();
        }
    }

    /**
     * Same minutes-to-milliseconds conversion as `postNextRequest`; for example, 30 gives
     * 1,800,000.
     */
    @Override
    public long getRefreshIntervalMills() {
        return mMainPageInterval * 60 * 1000L;
    }

    private boolean isTabListNotEmpty(ResponseMainPage data) {
        return data.getTabLists() != null
                && data.getTabLists().length > 0;
    }

    /**
     * Online means the page came neither from cache nor from offline data.
     */
    private boolean isOnlineData(ResponseMainPage responseMainPage) {
        return !responseMainPage.isCacheData() && !responseMainPage.isOfflineData();
    }

    /**
     * Builds the helper once with the template runnable, then calls `retry` on every failure.
     */
    private void handleTemplateInfoFail() {
        if (mTemplateInfoRequestRetryHelper == null) {
            mTemplateInfoRequestRetryHelper = new RequestRetryHelper(getmHandler(), mLoadTemplateRunnable, 20);
        }
        mTemplateInfoRequestRetryHelper.retry();
    }

    private void handleThemeFail() {
        if (mThemeRequestRetryHelper == null) {
            mThemeRequestRetryHelper = new RequestRetryHelper(getmHandler(), mLoadThemeRunnable, 20);
        }
        mThemeRequestRetryHelper.retry();
    }

    /**
     * Copies the failed request's force flag and traffic sign into the runnable and marks it as a
     * retry, so the next run sends a `RetryEntity` from the helper's counters. The helper is built
     * once with -1 and reused until `postNextRequest` or a network change drops it.
     */
    private void handleMainPageFail(IRequest request) {
        mRequestingParam = null;
        if (request.getParam() instanceof MainPageRequestParam) {
            MainPageRequestParam params = (MainPageRequestParam) request.getParam();
            mLoadMainPageRunnable.forceRefresh = params.forceRefresh;
            mLoadMainPageRunnable.trafficSign = params.trafficSign;
            mLoadMainPageRunnable.isRetry = true;
        }
        if (mMainPageRequestRetryHelper == null) {
            mMainPageRequestRetryHelper = new RequestRetryHelper(getmHandler(), mLoadMainPageRunnable, -1);
        }
        mMainPageRequestRetryHelper.retry();
    }

    /**
     * CLEAR and RECOVERY both ask the view for a forced refresh; any other type is ignored.
     */
    private void handleClear(ClearType type) {
        LogUtil.i(TAG, "handleClear:", type);
        switch (type) {
            case CLEAR:
            case RECOVERY:
                getPresenterView().refreshMainPage(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only after the first page has been applied and only on reconnect: a main page request still
     * retrying is cancelled and reissued at once with its saved params and retry counters. The
     * view is told about the change in every case.
     */
    private void handleNetChange(boolean isConnect) {
        LogUtil.i(TAG, "handleNetChange:", isConnect);
        SystemTime.currentTimeSeconds();
        if (mIsInflated && isConnect) {
            // A main page request that is still retrying is restarted once the network is back.
            if (mMainPageRequestRetryHelper != null) {
                boolean isClearCache = mLoadMainPageRunnable.forceRefresh;
                TrafficSign trafficSign = mLoadMainPageRunnable.trafficSign;
                mMainPageRequestRetryHelper.cancel();
                mMainPageRequestRetryHelper = null;
                LogUtil.i(TAG, "handleNetChange loadMainPage isClearCache=", isClearCache, ",trafficSign=",
                        trafficSign, ",mRetryCount=", mLoadMainPageRunnable.mRetryCount, ",mRetryInterval=", mLoadMainPageRunnable.mRetryInterval);
                loadMainPage(isClearCache, trafficSign, new RetryEntity(mLoadMainPageRunnable.mRetryCount, mLoadMainPageRunnable.mRetryInterval));
            }
        }
        getPresenterView().onNetChange(isConnect);
    }

    /**
     * The request tag is the send time in milliseconds. For example, a request sent at 10,000 and
     * answered at 13,500 is 3500 ms old, which exceeds 3000, so it is dropped. The view is still
     * called with the drop flag and the raw data.
     */
    private void handleEmotionalHintData(Object data, IRequest request) {
        boolean isDropData = false;
        if (!(data instanceof ResponseEmotionalHint)) {
            LogUtil.i(TAG, "onSuccess() emotional hint data is not ResponseEmotionalHint");
            isDropData = true;
        }
        Long tag = (Long) request.getTag();
        if (SystemTime.currentTimeMillisFromHiSDK() - tag > 3000) { // Drop data, more than 3000ms
            isDropData = true;
        }
        getPresenterView().tryToShowEmotionalHint(isDropData, data);
    }

    /**
     * Re-renders the last applied page without a clear; does nothing before any page has been
     * applied.
     */
    @Override
    public void resetMainPage() {
        LogUtil.i(TAG, "resetMainPage() mLastData != null ? ", mLastData != null);
        if (mLastData != null) {
            notifyTabIndicator(mLastData, mLastData.isCacheData(), false);
        }
    }

    /**
     * Main page failures first tell the view that tab loading failed, then schedule a retry.
     * Requests 301, 302 and 42 are retried through their own lazily built helpers. Failures of any
     * other code are ignored.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {
        if (request == null) {
            return;
        }
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onFailure! requestCode = ", requestCode, ", errorCode=", errorCode,
                ",errorMsg=", errorMessage, ",request=", request);
        switch (requestCode) {
            case 0: // main page
                getPresenterView().onTabLoadedFailed();
                handleMainPageFail(request);
                break;
            case 301: // dynamic template
                handleTemplateInfoFail();
                break;
            case 302: // dynamic theme
                handleThemeFail();
                break;
            case 42: // iot home data
                if (mAiotRequestRetryHelper == null) {
                    mAiotRequestRetryHelper = new RequestRetryHelper(getmHandler(), mGetIotDataRunnable, 20);
                }
                mAiotRequestRetryHelper.retry();
                break;
            default:
        }
    }

    /**
     * Only a response with at least one tab updates the shared data, mode list, float-ad time,
     * preloads and `mTabCount`. The view always receives the system params (null for a null
     * response) and UI data read from the shared data, so an empty-tab response re-renders the
     * previous tabs. The `finally` closes the debug section even if a step throws.
     */
    private void notifyTabIndicator(ResponseMainPage responseMainPage, boolean isFromCache, boolean isClearCache) {
        try {
            DebugUtil.begin("notifyTabIndicator");
            MainPageAllData data = MainPageAllData.getInstance();
            if (responseMainPage != null && responseMainPage.getTabLists() != null &&
                    responseMainPage.getTabLists().length > 0) {
                data.setMainPageResponse(getContext(), responseMainPage);
                initModeList(responseMainPage);
                initTabFloatShowTime(responseMainPage);
                MainPagerHelper.preloadPic(getContext(), data.getTabList());
                MainPagerHelper.preloadAdBackground(getContext(), data.getTabList(), getPresenterView());
                mTabCount = responseMainPage.getTabLists().length;
                LogUtil.i(TAG, "set TabCount = ", mTabCount);
            }

            getPresenterView().updateSystemParams(responseMainPage == null ? null : responseMainPage.getSystemParams());

            MainPageUIData tabIndicatorInfo = getMainPageUIData(data);

            getPresenterView().onTabLayoutUpdate(tabIndicatorInfo, isFromCache, isClearCache, null);
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * On a subject page, a third-party entry is looked up by tab id first and then by type name. A
     * child subject uses "educ-english" when the sub-mode is 2, or "educ" otherwise. Any null or
     * not-ok result falls back to the current mode's data. This path casts `mContext` to
     * `LauncherActivity`, so subject pages require that context.
     */
    private MainPageUIData getMainPageUIData(MainPageAllData data) {
        MainPageUIData tabIndicatorInfo;
        if (isSubjectPage()) {
            LogUtil.i(TAG, "isSubjectPage", true);
            LauncherData launcherData = ((LauncherActivity) mContext).getContextData();
            if (launcherData.mThirdPartnerEntry != null) {
                DataTab tab = launcherData.mThirdPartnerEntry.getTab();
                LogUtil.i(TAG, "isSubjectPage tabInfo=", tab);
                tabIndicatorInfo = data.getTabSubject(getContext(), tab.tabId);
                //We support the search by TabName
                if (tabIndicatorInfo == null || !tabIndicatorInfo.isOk()) {
                    tabIndicatorInfo = data.getTabSubject(getContext(), tab.tabTypeName);
                }
            } else if (launcherData.isChildSubject) {
                if (ModeServerHelper.getSubMode() == 2) {
                    tabIndicatorInfo = data.getTabSubject(getContext(), "educ-english");
                } else {
                    tabIndicatorInfo = data.getTabSubject(getContext(), "educ");
                }
            } else {
                tabIndicatorInfo = null;
            }
            if (tabIndicatorInfo == null || !tabIndicatorInfo.isOk()) {
                tabIndicatorInfo = data.getCurModeData(getContext());
            }
        } else {
            tabIndicatorInfo = data.getCurModeData(getContext());
        }
        return tabIndicatorInfo;
    }

    /**
     * True when the context data is `LauncherData` whose partner entry has a tab, or whose
     * `isChildSubject` flag is set.
     */
    private boolean isSubjectPage() {
        if (mContext instanceof IBaseContext) {
            Object contextData = ((IBaseContext) mContext).getContextData();
            return contextData instanceof LauncherData &&
                    ((((LauncherData) contextData).mThirdPartnerEntry != null &&
                            ((LauncherData) contextData).mThirdPartnerEntry.getTab() != null) ||
                            ((LauncherData) contextData).isChildSubject);
        }
        return false;
    }

    /**
     * Registers the clear (44) and network (45) listeners with the presenter id; their events
     * return through `onSuccess`.
     */
    private void registerSystemListener() {
        LogUtil.i(TAG, "registerSystemListener()");
        BusinessRequest request = new BusinessRequest(44, getId(), null, getmHandler(),
                LauncherPresenter.this);
        try {
            logicRegisterListener(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

        BusinessRequest requestNet = new BusinessRequest(45, getId(), null, getmHandler(),
                LauncherPresenter.this);
        try {
            logicRegisterListener(requestNet);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors `registerSystemListener` with the same codes and id, so both listeners are removed.
     */
    private void unregisterSystemListener() {
        LogUtil.i(TAG, "unregisterDataChangeListener()");
        BusinessRequest request = new BusinessRequest(44, getId(), null, getmHandler(),
                LauncherPresenter.this);
        try {
            logicUnregisterListener(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

        BusinessRequest requestNet = new BusinessRequest(45, getId(), null, getmHandler(),
                LauncherPresenter.this);
        try {
            logicUnregisterListener(requestNet);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped in mode type 1. A forced call clears the flag, and a non-forced call does nothing if
     * a request was already sent. The send time becomes the request tag for the 3000 ms staleness
     * check.
     */
    @Override
    public void requestEmotionalHintData(boolean isForceRequest) {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        if (modeService.getModeType() == 1) { // kids mode
            LogUtil.i(TAG, "requestEmotionalHintData() Kids mode is open, so return");
            return;
        }

        if (isForceRequest) {
            isEmotionalDataRequested = false;
        }
        if (isEmotionalDataRequested) {
            return;
        }
        LogUtil.i(TAG, "requestEmotionalHintData()");
        EmotionalHintRequestParam param = new EmotionalHintRequestParam(0, "0");
        long curTime = SystemTime.currentTimeMillisFromHiSDK();
        BusinessRequest request = new BusinessRequest(15, param, curTime, getmHandler(),
                LauncherPresenter.this);
        try {
            // The flag is set before sending, so a repeat call made while this request is pending
            // is ignored.
            isEmotionalDataRequested = true;
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            KidsUtils.startCarouselVoiceImplActivity(getContext());
        }
    }

    /**
     * Only leaving fullscreen sends the small-screen broadcast; entering fullscreen does nothing.
     */
    @Override
    public void handleCarouselFullscreenEvent(boolean isFullScreen) {
        if (!isFullScreen) {
            sendSmallScreenBroadcast();
        }
    }

    /**
     * Sends the serialized progress data with `show` false through `SocialJump`, using 12 as
     * given.
     */
    private void sendSmallScreenBroadcast() {
        VideoPlayProgressData progressData = new VideoPlayProgressData();
        progressData.show = false;
        SocialJump.getInstance().sendSmallScreenBroadcast(mContext,
                12, JsonUtil.serialize(progressData));
    }

    /**
     * Builds a mode message with the customer and device ids, mode "0", and mode value "1" or "0",
     * then sends request 31; neither result switch handles code 31.
     */
    @Override
    public void devBindSave(boolean openKidsMode) {
        LogUtil.i(TAG, "devBindSave() openKidsMode = ", openKidsMode);
        MsgContentBean bean = new MsgContentBean();
        bean.setCustomerId(AccountRepository.getInstance(mContext).getCustomerId());
        bean.setDeviceId(ParamUtil.getDeviceId(mContext));
        bean.setMode("0");
        bean.setModeValue(openKidsMode ? "1" : "0");

        BusinessRequest request = new BusinessRequest(31, bean, null,
                getmHandler(), LauncherPresenter.this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty, all-digit value is parsed, so "600" becomes 600L. A digit string too long
     * for a long, such as twenty nines, makes `parseLong` throw, and the exception is caught and
     * printed.
     */
    private void initTabFloatShowTime(ResponseMainPage responseMainPage) {
        if (responseMainPage != null && responseMainPage.getSystemParams() != null) {
            String floatAdTime = responseMainPage.getSystemParams().getFloatTabAdInterval();
            if (!TextUtils.isEmpty(floatAdTime) && TextUtils.isDigitsOnly(floatAdTime)) {
                try {
                    long time = Long.parseLong(floatAdTime);
                    AdHelper.getInstance(getContext()).setTabFloatShowTime(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skipped when music support is reported; otherwise passes the server mode list along with the
     * whole response to the mode service.
     */
    private void initModeList(ResponseMainPage responseMainPage) {
        LogUtil.i(TAG, "initModeList()");
        if (responseMainPage != null && responseMainPage.getSystemParams() != null) {
            if (Tools.isMusicSupport()) {
                return;
            }
            List<ModeBean> modeList = responseMainPage.getSystemParams().getViewModeRichedList();
            IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
            modeService.setViewModeList(modeList, responseMainPage);
        }
    }

    /**
     * Request 42; success stores the home info, and failure retries through `mGetIotDataRunnable`.
     */
    @Override
    public void getIotHomeData() {
        LogUtil.i(TAG, "getIotHomeData()");
        BusinessRequest request = new BusinessRequest(42, null, null,
                getmHandler(), LauncherPresenter.this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the IoT retry helper, so the next failure of request 42 builds a new one.
     */
    @Override
    public void resetIotHomeDataRetryNum() {
        mAiotRequestRetryHelper = null;
    }

    /**
     * A non-empty name focuses that tab with the clear flag set. An empty string sets the clear
     * flag with no focus, while null gives clear false, since `!(tabName == null)` is true for ""
     * and false for null.
     */
    @Override
    public void refreshNavigator(String tabName) {
        MainPageUIData tabIndicatorInfo = getMainPageUIData(MainPageAllData.getInstance());
        if (!TextUtils.isEmpty(tabName)) {
            TabIndicatorInfo focusedTab = MainPageAllData.getInstance().findTabByName(tabName);
            getPresenterView().onTabLayoutUpdate(tabIndicatorInfo, MainPageAllData.getInstance().isCacheData(), true, focusedTab);
        } else {
            getPresenterView().onTabLayoutUpdate(tabIndicatorInfo, MainPageAllData.getInstance().isCacheData(), !(tabName == null), null);
        }
    }

    /**
     * A null id focuses the UI data's default tab; otherwise the tab is looked up by id. The clear
     * flag is always false.
     */
    @Override
    public void refreshNavigatorById(Long tabId) {
        MainPageUIData tabIndicatorInfo = getMainPageUIData(MainPageAllData.getInstance());
        TabIndicatorInfo focusedTab;
        if (tabId != null) {
            focusedTab = MainPageAllData.getInstance().findTabByTabIdOrTypeName(tabId, null, false);
        } else {
            focusedTab = tabIndicatorInfo.getDefaultTab();
        }
        getPresenterView().onTabLayoutUpdate(tabIndicatorInfo, MainPageAllData.getInstance().isCacheData(), false, focusedTab);
    }

    @Override
    public void onProgress(Object result, IRequest request) {
    }

    /**
     * `postNextRequest` fills it as a periodic CRON run and `handleMainPageFail` as a retry; only
     * retry runs pass the inherited `mRetryCount` and `mRetryInterval` as a `RetryEntity`.
     */
    class LoadMainPageRunnable extends RequestRetryHelper.RetryRunnable {
        boolean forceRefresh = false;
        TrafficSign trafficSign = TrafficSign.DEFAULT;
        boolean isRetry = false;

        @Override
        public void run() {
            LogUtil.i(TAG, "mLoadMainPageRunnable run");
            loadMainPage(forceRefresh, trafficSign, isRetry ? new RetryEntity(mRetryCount, mRetryInterval) : null);
        }
    }

    /**
     * Runs 2 minutes after `initialize` and on each template retry; it also refreshes the dynamic
     * card config each time.
     */
    class LoadDynamicTemplateRunnable extends RequestRetryHelper.RetryRunnable {
        @Override
        public void run() {
            loadDynamicTemplateData();

            // 增加请求和缓存template数据
            DynamicCardManager.requestDynamicCardConfig(mContext);
        }
    }

    class LoadDynamicThemeRunnable extends RequestRetryHelper.RetryRunnable {
        @Override
        public void run() {
            loadDynamicThemeData();
        }
    }

    /**
     * Posted 30 seconds after `initialize`; it empties the bitmap cache of `ElementBitmapManager`.
     */
    class ClearCompositeCacheBitmapRunnable extends RequestRetryHelper.RetryRunnable {
        @Override
        public void run() {
            ElementBitmapManager.clearCacheMap();
        }
    }
}
