/*
 * Loads a common page's data. It builds a SideBarRequestParam from the page parameters and sends
 * request code 1, either asynchronously through logicGet or, for preloads, synchronously through
 * logicSyncGet. Async results arrive in onSuccess or onFailure. Each success is held as pending
 * until the view confirms the update, so resumeRequest can replay it. Each failure is kept so
 * retryRequest can send it again. A forced refresh or a changed md5 leads to updatePageView, and
 * MyAsyncUpdate then finishes the UI on the main thread. isCacheDataInvalid combines a 20-second
 * freshness window with a start-up busy flag shared by every instance.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.datasource.MainPageConstants;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarResp;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.Utils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;

public class CommonPageViewPresenter extends BasePresenter<CommonPageViewContract.View> implements
        CommonPageViewContract.Presenter, ICallback {

    /**
     * 20 * 1000 = 20000 ms, compared against elapsedRealtime differences.
     */
    private static final long REFRESH_INTERVAL_TIME_MILLS = 20 * 1000;
    /**
     * Static, so it is shared by all presenters. This class only ever sets it to true, and once
     * set it makes isCacheDataInvalid return true from then on.
     */
    private static boolean sIsAfterStartUpBusyStage = false;
    private final PageParamEntity mPageParam;
    private final Context mContext;
    // 要加载的镜像数据
    private IRequest mPendingParam;
    private SideBarResp mPendingResp;
    /**
     * The last failed request, kept for retryRequest. It is cleared on success and whenever a new
     * async request goes out.
     */
    private SideBarRequestParam mPendingRequestParam;

    /**
     * Measured on the elapsedRealtime clock; 0 means no load has succeeded yet, which makes the
     * cache count as invalid.
     */
    private long mLastSuccessTime; // 上一次数据加载成功的时间

    /**
     * True from a successful synchronous preload until the runnable posted in loadSync runs. On
     * async pages, a success arriving in between sets isNeedToResumeRefresh instead of updating
     * the view.
     */
    private boolean isPreloading = false;
    private boolean isNeedToResumeRefresh = false;
    /**
     * Main-thread handler, used only to post MyAsyncUpdate's UI work and emptied in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "CommonPageViewPresenter";

    CommonPageViewPresenter(Context context, CommonPageViewContract.View view, PageParamEntity pageParam) {
        super(context, view, "com.ju.homepage.launcher.contentview.datasource.JuMainPageLogic",
                1, Looper.getMainLooper());
        mContext = context;
        mPageParam = pageParam;
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {
        // Drops posted UI runnables so none of them reach the view after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean canResumeRequest() {
        LogUtil.d(TAG, "canResumeRequest ", mPageParam, "," , mPendingParam, "," , mPendingResp);
        return mPendingParam != null && mPendingResp != null;
    }

    @Override
    public void resumeRequest() {
        // Replays through the normal success path, which stamps mLastSuccessTime again.
        if (mPendingParam != null && mPendingResp != null) {
            handleSideBarSuccess(mPendingResp, mPendingParam);
        }
    }

    @Override
    public boolean isCacheDataInvalid() {
        // 标记启动以后，在手动置false之前，全部都是较忙时刻
        if (sIsAfterStartUpBusyStage){
            AndroidUtil.logAndEcho(TAG,"isCacheDataInvalid isAfterStartUp");
            return true;
        }

        // elapsedRealtime keeps the window independent of wall-clock changes.
        long currentTime = SystemClock.elapsedRealtime();
        boolean isAfterStartUp = StartUpHelper.isAfterStartUp(currentTime);
        if (isAfterStartUp) {
            // 如果处于启动以后，标记为true，充分利用Java语法，在手动置false之前，全部都是较忙时刻
            sIsAfterStartUpBusyStage = true;
        }
        // Example: with a last success at 100000 ms, a check at 115000 gives 15000 <= 20000, so
        // the cache is valid; a check at 125000 gives 25000, so it is invalid.
        boolean isCacheInvalid = mLastSuccessTime != 0
                && (currentTime - mLastSuccessTime) <= REFRESH_INTERVAL_TIME_MILLS ? false : true;

        AndroidUtil.logAndEcho(TAG, "isDataInvalid isAfterStartUp=", isAfterStartUp,
                ",isCacheInvalid=", isCacheInvalid, ",sOnCreateElapsedTime=", HomePageApiImp.sHomePageInitTime
                , ",mLastSuccessTime=", mLastSuccessTime, ",currentTime=", currentTime);
        // The call that first sets the static flag already returns true through isAfterStartUp;
        // later calls return at the top.
        return isAfterStartUp || isCacheInvalid;
    }

    @Override
    public void onSuccess(Object response, IRequest sideBarParam) {
        if (sideBarParam == null){
            return;
        }
        // Only request code 1 with a SideBarRequestParam is handled; other responses are ignored.
        if (sideBarParam.getRequestCode() == 1) {
            if (sideBarParam.getParam() instanceof SideBarRequestParam){
                LogUtil.i(TAG, "REQUEST_SIDEBAR success param : ", sideBarParam.getParam().toString());
                mPendingRequestParam = null;
                if (response instanceof SideBarResp) {
                    long startTime = System.currentTimeMillis();
                    handleSideBarSuccess((SideBarResp) response, sideBarParam);
                    LogUtil.i(TAG, "handleSideBarSuccess time consume =  ", System.currentTimeMillis() - startTime);
                } else {
                    LogUtil.i(TAG, "onSuccess, but data is not SideBarResp");
                }
            } else {
                LogUtil.e(TAG, "param invalid, IMPOSSIBLE!");
            }
        }
    }

    /**
     * The response is stored as pending and the success time is stamped before any view check, so
     * parked results can be replayed later. An async page that is still preloading defers the
     * result. A released view gets dataReady(!isPageReleased) and the method stops there.
     * Otherwise dataReady(false) is sent and the md5 decides between a full update and a template
     * reload.
     */
    private void handleSideBarSuccess(SideBarResp sideBarResp, IRequest sideBarParam) {
        // The cast relies on the stored request having passed the instanceof check in onSuccess.
        SideBarRequestParam requestParam = (SideBarRequestParam)sideBarParam.getParam();
        boolean isForceRefresh = requestParam.isForceRefresh;
        String localMd5 = getPresenterView().getMd5();
        AndroidUtil.logAndEcho(TAG, "onSuccess sidebar response.code=", sideBarResp.code, ",currentMd5=", localMd5, ",response.md5=", sideBarResp.md5,
                ",isForceRefresh=", isForceRefresh, ",", mPageParam);
        mPendingParam = sideBarParam;
        mPendingResp = sideBarResp;
        mLastSuccessTime = SystemClock.elapsedRealtime();
        // The runnable posted by loadSync calls resumeRequest once preloading ends.
        if (mPageParam.async && isPreloading) {
            LogUtil.i(TAG, "isPreloading when sideBar return");
            isNeedToResumeRefresh = true;
            return;
        }

        if (getPresenterView().isReleased()) {
            getPresenterView().dataReady(!getPresenterView().isPageReleased());
            return;
        }
        getPresenterView().dataReady(false);

        // code 1: duplicate data
        if (sideBarResp.code != 1 &&
                (isForceRefresh || localMd5 == null || !localMd5.equals(sideBarResp.md5))) {

            // This branch runs when the code is not 1 and the update is forced, there is no local
            // md5, or the md5 differs. If both lists are empty nothing is shown, and the response
            // stays pending.
            if (Utils.isArrayEmpty(sideBarResp.templateWrappers) && Utils.isArrayEmpty(sideBarResp.sidebarInfos)) {
                LogUtil.i(TAG, "onSuccess, but data is invalid:", mPageParam);
                return;
            }

            ArrayList<TemplateWrapper> templateWrappers = sideBarResp.templateWrappers;
            ArrayList<SideBarItemEntity> sidebarInfos = sideBarResp.sidebarInfos;
            String preloadMeta = sideBarResp.metaInfo;

            LogUtil.i(TAG, "tabId=", requestParam.tabId, ",metaInfo=", preloadMeta, ", leftbar size=", (sidebarInfos!=null?sidebarInfos.size():0),
                    ",templateWrappers.size()=", (templateWrappers != null?templateWrappers.size():0), ",response.md5=", sideBarResp.md5);

            int sideBarIndex = sideBarResp.sideBarIndex;
            PageState pageState = new PageState();
            // Without metaInfo the new page state carries a null md5 rather than the response's
            // md5.
            if (TextUtils.isEmpty(sideBarResp.metaInfo)){
                pageState.md5 = null;
            } else {
                pageState.md5 = sideBarResp.md5;
            }
            getPresenterView().updatePageView(sidebarInfos, sideBarIndex, templateWrappers, preloadMeta, pageState, new MyAsyncUpdate(requestParam), false);
        } else {
            // This branch covers code 1, or an md5 equal to the local one without force. The
            // existing templates are reloaded, and the toast and the clear flag from the request
            // are still applied.
            LogUtil.e(TAG, "onSuccess,code=DUPLICATE,", localMd5);
            getPresenterView().reloadTemplateView();
            if (!TextUtils.isEmpty(requestParam.toast)) {
                getPresenterView().showToast(requestParam.toast);
            }
            if (requestParam.clear) {
                getPresenterView().clearItemsExceptFirstPage();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest sideBarParam) {
        // The failed request is kept for retryRequest. The error view appears only if
        // isNoErrorHint is false, so refresh failures, which set it to true, stay silent.
        if (sideBarParam == null){
            return;
        }
        if (sideBarParam.getRequestCode() == 1) {
            Object param = sideBarParam.getParam();
            if (param instanceof SideBarRequestParam) {
                AndroidUtil.logAndEcho(TAG, "onFailure requestCode :", sideBarParam.getRequestCode(), ", param : ", sideBarParam.getParam(), ", errorMsg:", errorMsg);
                mPendingRequestParam = (SideBarRequestParam)param;
                CommonPageViewContract.View view = getPresenterView();
                if (view == null) {
                    return;
                }
                if (!mPendingRequestParam.isNoErrorHint) {
                    view.showNetErrorView();
                }
            }
        }
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {
    }

    @Override
    public void retryRequest() {
        // The retry always goes through the async path, even if the failed request started as a
        // preload.
        if (mPendingRequestParam != null) {
            requestSideBar(mPendingRequestParam);
        }
    }

    @Override
    public void loadSidebarData(final boolean forceRefresh, final boolean noErrorHint, final boolean isPreload, TrafficSign trafficSign) {
        // Plain load: no extras, no clearing, no toast.
        loadData(forceRefresh, noErrorHint, isPreload, null, false, null, trafficSign);
    }

    @Override
    public void refresh(boolean showHint, TrafficSign trafficSign) {
        // A refresh is never forced, hides errors, and clears items past the first page. The toast
        // appears only when showHint is true and a context exists.
        loadData(false, true, false, null, true, mContext != null && showHint ? mContext.getString(R.string.homepage_back_refresh_hint) : null, trafficSign);
    }

    private void loadData(final boolean forceRefresh, final boolean noErrorHint, final boolean isPreload, Object extraParams, boolean clearPage, String toast, TrafficSign trafficSign) {
        LogUtil.i(TAG, "loadData forceRefresh:", mPageParam.isOffline, MainPageConstants.sIsNetConnected);
        // On a new TV, offline pages send no request at all; the error view appears only when the
        // network flag reports no connection.
        if (AndroidUtil.isNewTv() && mPageParam.isOffline) {
            if (!MainPageConstants.sIsNetConnected) {
                getPresenterView().removeLoadingView();
                getPresenterView().showNetErrorView();
            }
            return;
        }

        boolean bExists = getPresenterView().isRecyclerViewTemplatesExists();
        AndroidUtil.logAndEcho(TAG, "loadData: forceRefresh=", forceRefresh, ",isNoErrorHint=", noErrorHint, ",isPreload=",
                isPreload, ",recyclerViewTemplatesExists=", bExists, ",isOffline=", mPageParam.isOffline
                , ",clear=", clearPage, ",name=", mPageParam.label
                , ",typename=", mPageParam.tabTypeName, ",tabId=", mPageParam.tabId);

        SideBarRequestParam requestParam = new SideBarRequestParam();
        requestParam.tabId = this.mPageParam.tabId;
        requestParam.typename = this.mPageParam.tabTypeName;
        requestParam.isOffline = this.mPageParam.isOffline;
        requestParam.type = this.mPageParam.type;
        requestParam.label = this.mPageParam.label;
        requestParam.index = this.mPageParam.index;
        // A forced load sends an empty md5 instead of the view's current one.
        requestParam.md5 = forceRefresh ? "" : getPresenterView().getMd5();
        requestParam.isForceRefresh = forceRefresh;
        requestParam.isNoErrorHint = noErrorHint;
        requestParam.clear = clearPage;
        requestParam.toast = toast;
        requestParam.extra = extraParams;
        requestParam.trafficSign = trafficSign;

        // Preloads try the synchronous fetch first and fall back to an async request when it
        // yields no SideBarResp or throws. Other loads always go async.
        if (!isPreload || !loadSync(requestParam)) {
            requestSideBar(requestParam);
        }
    }

    /**
     * Returns true only when the synchronous fetch yields a SideBarResp. The data is then pushed
     * to the view as a preload, and the preloading phase is ended on the UI thread.
     */
    private boolean loadSync(SideBarRequestParam requestParam) {

        try {
            DebugUtil.begin("loadSync");

            // With a null callback the result is returned directly rather than delivered to
            // onSuccess.
            Object sideBarResp = logicSyncGet(new BusinessRequest(1, requestParam,  null, getmHandler(), null));
            if (sideBarResp instanceof SideBarResp){
                LogUtil.i(TAG, "loadSync success ", ((SideBarResp) sideBarResp).isOnlineData);
                isPreloading = true;
                // For data that is not online, loadAndRefresh also starts an async request for
                // fresh data. Its result may arrive while isPreloading is still true.
                if (!((SideBarResp) sideBarResp).isOnlineData) {
                    loadAndRefresh(sideBarResp);
                } else if (AndroidUtil.isOnUiThread()) {
                    try {
                        // On the UI thread with online data, Glide requests paused for this
                        // context are resumed. Failures here are only logged, so the preload
                        // continues.
                        final boolean isPause = GlideUtils.isPause(mContext);
                        LogUtil.i(TAG, "loadSync isPaused ", isPause);
                        if (isPause) {
                            GlideUtils.resumeRequests(mContext);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                    }
                    LogUtil.i(TAG, "loadSync resumeRequests");
                }
                preload(requestParam, (SideBarResp) sideBarResp);
                // Preloading ends only after this runnable runs on the UI thread; if a success was
                // parked meanwhile, it is replayed then.
                AndroidUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPreloading = false;
                        if (isNeedToResumeRefresh) {
                            isNeedToResumeRefresh = false;
                            resumeRequest();
                        }
                    }
                }, getmHandler());
                return true;
            }
        } catch (BusinessLogicException e) {
            // An exception makes the method return false, so loadData falls back to the async
            // request; the finally block closes the debug trace on every path.
            e.printStackTrace();
        }finally {
            DebugUtil.end();
        }
        return false;
    }

    /**
     * The synchronous response travels in the request's extra field. The load is not forced, hides
     * errors and uses the default traffic sign.
     */
    private void loadAndRefresh(Object extraParams) {
        LogUtil.i(TAG, "loadAndRefresh extra=", extraParams);
        loadData(false, true, false, extraParams, false, null, TrafficSign.DEFAULT);
    }

    private void requestSideBar(SideBarRequestParam requestParam) {
        // The retry target is cleared when a new request is sent and set again only by onFailure.
        mPendingRequestParam = null;
        BusinessRequest request = new BusinessRequest(1, requestParam, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view receives the data with a null pageState and fromPreLoad true. The pending fields
     * are left untouched, but the success time is stamped, so isCacheDataInvalid treats the data
     * as fresh for 20 s.
     */
    private void preload(SideBarRequestParam requestParam, SideBarResp resp) {
        LogUtil.i(TAG, "preload");
        ArrayList<TemplateWrapper> templateWrappers = resp.templateWrappers;
        ArrayList<SideBarItemEntity> sidebarInfos = resp.sidebarInfos;
        String preloadMeta = resp.metaInfo;
        int sideBarIndex = resp.sideBarIndex;
        getPresenterView().updatePageView(sidebarInfos, sideBarIndex, templateWrappers, preloadMeta, null, new MyAsyncUpdate(requestParam), true);
        mLastSuccessTime = SystemClock.elapsedRealtime();
    }

    /**
     * Completion callbacks handed to the view with each update; the request is kept so its toast
     * can be shown once the content is displayed.
     */
    private class MyAsyncUpdate implements IAsyncUpdate {
        private final SideBarRequestParam mSideBarRequestParam;

        MyAsyncUpdate(SideBarRequestParam sideBarRequestParam) {
            mSideBarRequestParam = sideBarRequestParam;
        }

        @Override
        public void onUpdateOver(final boolean success, final PageState pageState) {
            LogUtil.i(TAG, "onUpdateOver success=",success, ",pageState=", pageState
                    , ",", mPageParam);
            // Pending data is dropped only on success, so a failed update can still be replayed by
            // resumeRequest.
            if (success) {
                mPendingParam = null;
                mPendingResp = null;
            }

            final CommonPageViewContract.View presenterView = getPresenterView();
            if (presenterView == null) {
                return;
            }
            // The md5 is saved only for a successful update with a state. The content, loading and
            // error views are then set, and the request's toast is shown last.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    if (success && pageState != null) {
                        presenterView.setMd5(pageState.md5);
                    }
                    presenterView.showContent();
                    presenterView.removeLoadingView();
                    presenterView.hideNetErrorView();

                    if (mSideBarRequestParam == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(mSideBarRequestParam.toast)) {
                        presenterView.showToast(mSideBarRequestParam.toast);
                    }
                }
            };

            // On the UI thread the work runs at once; otherwise it is posted to mHandler, which
            // onDestroy empties.
            if (AndroidUtil.isOnUiThread()) {
                runnable.run();
            } else {
                mHandler.post(runnable);
            }
        }

        @Override
        public void onFirstScreenTemplateLoaded(boolean hasSideBar) {
            CommonPageViewContract.View view = getPresenterView();
            if (view == null) {
                return;
            }
            view.changeMargin(hasSideBar);
        }
    }

}
