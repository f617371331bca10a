/*
 * Fetches home-page data over the network through NetworkAccess: the main page, side bars,
 * columns, dynamic templates, emotional hints, IoT home info and device-bind saves. Most fetchers
 * validate the request parameter, parse the JSON body, treat result codes 304 and 2 as duplicates,
 * update MainPageCacheModule, and answer through the request's callback. Failures are reported
 * through LogReporter and SystemReportManager. onCreate must run first: it sets the context and
 * cache module that every fetcher uses, and it registers mCallback with the broadcast monitors.
 * Network-state and clear broadcasts update mIsConnected and the shared MainPageConstants flag,
 * then fan out to the registered listener lists.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.common.logic.module.systeminfo.SystemBroadcastMonitor;
import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.component.edu.api.IEduApi;
import com.ju.homepage.data.source.EduRepository;
import com.ju.homepage.launcher.DataEmptyExceptionReporter;
import com.ju.homepage.launcher.OfflineExceptionReporter;
import com.ju.homepage.launcher.contentview.datasource.entity.ClearType;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsResp;
import com.ju.homepage.launcher.contentview.datasource.entity.EmotionalHintRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.MainPageRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.MainPageResp;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarResp;
import com.ju.homepage.launcher.contentview.datasource.tv.HisenseTvBroadcastMonitor;
import com.ju.homepage.launcher.contentview.datasource.tv.HisenseTvClearBroadcastInfo;
import com.ju.homepage.launcher.header.HeaderCommonUtils;
import com.ju.homepage.mid.entity.message.MsgContentBean;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.StartUpRecordUtil;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.HomePgExColumnReqExFailLogInfo;
import com.ju.loginfo.juui_exception.HomePgExInterfaceNotFullhLogInfo;
import com.ju.loginfo.juui_exception.HomePgExReqBackGetDataErrorLogInfo;
import com.ju.loginfo.juui_exception.HomePgExReqExFailLogInfo;
import com.ju.loginfo.juui_exception.HomePgExSideBarDataErrorLogInfo;
import com.ju.loginfo.juui_exception.HomePgExSiderbarReqExFailLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.ResponseTab;
import com.ju.middleware.data.showbean.SideBarShowBean;
import com.ju.middleware.data.showbean.TabShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.adapt.iot.entity.GetHomeInfoByDeviceResultBean;
import com.ju.plat.businessframe.base.AbstractBroadcastMonitorLogicModule;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.ServiceLocalRequest;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ingroup MainPageLocalModule
 * @defgroup MainPageNetworkModule
 * <PRE>
 * <b>Description</b>
 *     1.从网络获取首页相关数据，并实现逻辑处理
 * </PRE>
 */
public class MainPageNetworkModule extends AbstractLogicModule {

    private static final String TAG = "MainPageNetworkModule";

    /**
     * 获取数据失败操作名称
     */
    private static final String OPERATION_NAME = "supperApp";

    /**
     * 动态模板缓存最大数量
     */
    private static final int MAX_DYNAMIC_TEMPLATE_SIZE = 100;

    /**
     * 首页屏蔽动画：比较前后2次数据是否一致，一致则不刷新
     * 调试开关
     */
    private static final boolean sCompareRefresh = AndroidUtil.getBooleanProp(false, "persist.hp.d.cp_rf");

    /**
     * Assigned only in onCreate and used for every network call and cache path, so each fetcher
     * depends on onCreate having run.
     */
    private Context mContext;

    /**
     * Resolved in onCreate from the relied-on modules. It stays null if that lookup returns
     * another type, and registration and unregistration are then skipped.
     */
    private SystemBroadcastMonitor mSystemBroadcastMonitor = null;

    private HisenseTvBroadcastMonitor mHisenseTvBroadcastMonitor = null;

    /**
     * Shared singleton obtained in onCreate. The success paths, the offline and cached side-bar
     * reads and the clear broadcast all dereference it without a null check.
     */
    private MainPageCacheModule mMainPageCacheModule;

    /**
     * Listeners told about cache clear or recovery broadcasts with a ClearType. A copy-on-write
     * list lets callbacks iterate while other threads register or unregister.
     */
    private CopyOnWriteArrayList<IRequest> mClearListeners = new CopyOnWriteArrayList<>();
    /**
     * Listeners told about connectivity flips with a Boolean. Only requests with a non-null
     * callback are added, because notification calls getCallback() directly.
     */
    private CopyOnWriteArrayList<IRequest> mNetChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * Written from the broadcast callback and read by the fetchers. It is volatile, so a fetch on
     * another thread sees the latest value.
     */
    private volatile boolean mIsConnected = false;

    /**
     * Order matters here: both monitors and the cache module are resolved before
     * registerBroadcast. That method returns early when a monitor is null, and a clear broadcast
     * needs the cache module set.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        LogUtil.i(TAG, "onCreate()");
        mContext = context;
        ILogicModule module = getRelyModule(SystemBroadcastMonitor.class.getName());
        if (module instanceof SystemBroadcastMonitor) {
            mSystemBroadcastMonitor = (SystemBroadcastMonitor) module;
            // Seeds the offline reporter with the monitor's current state, so it does not wait for
            // the first change broadcast.
            OfflineExceptionReporter.getInstance().netStateChanged(mSystemBroadcastMonitor.isNetworkConnected());
        } else {
            LogUtil.i(TAG, "onCreate() module :", module);
        }
        module = getRelyModule(HisenseTvBroadcastMonitor.class.getName());
        if (module instanceof HisenseTvBroadcastMonitor) {
            mHisenseTvBroadcastMonitor = (HisenseTvBroadcastMonitor) module;
        } else {
            mHisenseTvBroadcastMonitor = null;
        }
        mMainPageCacheModule = MainPageCacheModule.getInstance(mContext);
        // A registration failure is only logged, so onCreate still finishes and the module works
        // without broadcasts.
        try {
            registerBroadcast();
        } catch (BusinessLogicException e) {
            LogUtil.w(TAG, e);
        }
        // The initial connectivity comes from the RPC network info rather than the monitor. It is
        // written to both the shared static flag and mIsConnected. netInfo is dereferenced, so
        // this call must return non-null.
        NetworkInformation netInfo = HeaderCommonUtils.getRpcNetInfo(mContext);
        LogUtil.i(TAG, "onCreate() module : data", netInfo);
        MainPageConstants.sIsNetConnected = netInfo.isConnect();
        mIsConnected = netInfo.isConnect();
    }

    /**
     * Both monitors get the same request shape: this module's id, a zero parameter, and mCallback
     * as the receiver. The early return on the first null check means the second monitor is
     * registered only when the first one exists.
     */
    private void registerBroadcast() throws BusinessLogicException {
        if (mSystemBroadcastMonitor == null) {
            LogUtil.i(TAG, "registerBroadcast() mSystemBroadcastMonitor is null");
            return;
        }
        ServiceLocalRequest request = new ServiceLocalRequest(0,
                new AbstractBroadcastMonitorLogicModule.Parameter(this.getId(), 0), null, this.mCallback);
        mSystemBroadcastMonitor.registerListener(request);

        if (mHisenseTvBroadcastMonitor == null) {
            LogUtil.i(TAG, "registerBroadcast() mHisenseTvBroadcastMonitor is null");
            return;
        }
        request = new ServiceLocalRequest(0,
                new AbstractBroadcastMonitorLogicModule.Parameter(this.getId(), 0), null, this.mCallback);
        mHisenseTvBroadcastMonitor.registerListener(request);
    }

    /**
     * Mirrors registerBroadcast with the same module-id parameter but no callback. The second
     * monitor is left alone whenever the first is null.
     */
    private void unregisterBroadcast() throws BusinessLogicException {
        if (mSystemBroadcastMonitor == null) {
            LogUtil.i(TAG, "registerBroadcast() mSystemBroadcastMonitor is null");
            return;
        }
        ServiceLocalRequest request = new ServiceLocalRequest(0,
                new AbstractBroadcastMonitorLogicModule.Parameter(this.getId(), 0), null, null);

        mSystemBroadcastMonitor.unregisterListener(request);
        if (mHisenseTvBroadcastMonitor == null) {
            LogUtil.i(TAG, "registerBroadcast() mHisenseTvBroadcastMonitor is null");
            return;
        }
        request = new ServiceLocalRequest(0,
                new AbstractBroadcastMonitorLogicModule.Parameter(this.getId(), 0), null, null);

        mHisenseTvBroadcastMonitor.unregisterListener(request);
    }

    /**
     * The listener lists are cleared inside the same try. If unregisterBroadcast throws
     * BusinessLogicException, the catch skips clearing them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.unregisterBroadcast();
            mClearListeners.clear();
            mNetChangeListeners.clear();
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add does not check for duplicates, so registering the same request twice makes
     * callbackNetChange notify it twice. Anything getCallback throws is caught and printed.
     */
    void registerNetChangeListener(IRequest iRequest) {
        try {
            if (iRequest != null && iRequest.getCallback() != null) {
                mNetChangeListeners.add(iRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * CopyOnWriteArrayList.remove drops only the first element equal to the argument, so a request
     * registered twice needs two calls.
     */
    void unregisterNetChangeListener(IRequest iRequest) {
        mNetChangeListeners.remove(iRequest);
    }

    /**
     * Same rules as registerNetChangeListener: a null request or null callback is ignored, and
     * duplicates are kept.
     */
    void registerClearListener(IRequest iRequest) {
        try {
            if (iRequest != null && iRequest.getCallback() != null) {
                mClearListeners.add(iRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void unregisterClearListener(IRequest iRequest) {
        mClearListeners.remove(iRequest);
    }

    /**
     * Single receiver for both monitors, dispatched by payload type. Clear info goes to
     * processHisenseTvClearBroadcast, and NetworkInformation updates connectivity. Any other
     * payload and all progress or failure calls are ignored.
     */
    private ICallback mCallback = new ICallback() {
        @Override
        public void onSuccess(Object o, IRequest request) {
            LogUtil.i(TAG, "onSuccess() data :", o);
            if (o instanceof HisenseTvClearBroadcastInfo) {
                processHisenseTvClearBroadcast((HisenseTvClearBroadcastInfo) o);
            } else if (o instanceof NetworkInformation) {
                NetworkInformation info = (NetworkInformation) o;
                // Listeners are notified only when the previous and current states differ. For
                // example, last true and now false calls callbackNetChange(false), while true
                // followed by true does nothing.
                if (!info.getLastConnect().equals(info.isConnect())) {
                    LogUtil.i(TAG, "connect last and this is not same");
                    callbackNetChange(info.isConnect());
                }
                // Updated after the listeners run, so during notification mIsConnected still holds
                // the previous state.
                mIsConnected = info.isConnect();
            }
        }

        @Override
        public void onProgress(Object o, IRequest request) {

        }

        @Override
        public void onFailure(int i, String s, IRequest request) {

        }
    };


    /**
     * The static flag and the offline reporter are updated before any listener runs. A
     * BusinessLogicException from one listener is caught per listener, so the rest are still
     * called. Other runtime exceptions would end the loop.
     */
    private void callbackNetChange(boolean isConnected) {
        MainPageConstants.sIsNetConnected = isConnected;
        OfflineExceptionReporter.getInstance().netStateChanged(isConnected);
        for (IRequest iRequest :
                mNetChangeListeners) {
            try {
                iRequest.getCallback().onSuccess(Boolean.valueOf(isConnected), iRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Delivers the ClearType to every clear listener. Each listener's BusinessLogicException is
     * caught so later listeners still receive it.
     */
    private void callbackSystemReport(ClearType type) {
        for (IRequest iRequest :
                mClearListeners) {
            try {
                iRequest.getCallback().onSuccess(type, iRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status 0 maps to CLEAR and wipes the cache before listeners hear about it. Any other status
     * maps to RECOVERY and leaves the cache untouched.
     */
    private void processHisenseTvClearBroadcast(HisenseTvClearBroadcastInfo info) {
        LogUtil.i(TAG, "processHisenseTvClearBroadcast() info : ", info);

        ClearType clearType = ClearType.RECOVERY;
        if (info.getStatus() == 0) {
            clearType = ClearType.CLEAR;
            mMainPageCacheModule.clearCache();
        }
        callbackSystemReport(clearType);
    }

    /**
     * A parameter of the wrong type, including null, fails with -94903 and the message ResultCode
     * supplies for it. Otherwise whatever NetworkAccess returns goes as-is to the inherited
     * onSuccess.
     */
    void getEmotionalHintData(IRequest request) {
        LogUtil.i(TAG, "getEmotionalHintData() param:  ", request.getParam());
        if (!(request.getParam() instanceof EmotionalHintRequestParam)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-94903));
            return;
        }
        EmotionalHintRequestParam param = (EmotionalHintRequestParam) request.getParam();
        onSuccess(request, NetworkAccess.getEmotionalHintData(mContext, param));
    }


    /**
     * With a valid MsgContentBean it only forwards to NetworkAccess.devBindSave and sends no
     * callback itself. Only the bad-parameter path answers the request.
     */
    void devBindSave(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "devBindSave() param : ", request.getParam());
        if (!(request.getParam() instanceof MsgContentBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-94903));
            return;
        }
        MsgContentBean param = (MsgContentBean) request.getParam();
        NetworkAccess.devBindSave(mContext, param);
    }

    /**
     * A null result from NetworkAccess becomes failure -949501. Any non-null bean is passed
     * through unchanged.
     */
    void getIotHomeData(IRequest request) {
        LogUtil.i(TAG, "getIotHomeData() ");
        GetHomeInfoByDeviceResultBean iotHomeData = NetworkAccess.getIotHomeData(mContext);
        if (iotHomeData != null) {
            onSuccess(request, iotHomeData);
        } else {
            onFailure(request, -949501, "response is null");
        }
    }

    /**
     * Network fetch of the main page, answered only through the callback. Failure is sent for a
     * bad parameter, an exception, an empty body, an unparsable body, a non-zero code or an empty
     * tab list. Success carries either the parsed page or the duplicate marker MainPageResp(1).
     */
    void getMainPageNetworkData(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "getMainPageData enter:", request.getParam());
        if (!(request.getParam() instanceof MainPageRequestParam)) {
            request.getCallback().onFailure(-94903, "getMainPageNetworkData param is invalid", request);
            return;
        }

        MainPageRequestParam param = (MainPageRequestParam) request.getParam();

        // Connectivity is snapshotted before the request. A failure is then reported if the device
        // was connected either before or after the call, so a disconnect during the request does
        // not hide the error.
        boolean isMainPageNetConnected = mIsConnected;
        String mainPageNetworkData;
        try {
            //强制刷新时不带md5
            String md5 = param.forceRefresh ? "" : param.md5;
            mainPageNetworkData = NetworkAccess.getMainPageNetworkData(mContext, md5, false, param.trafficSign, param.retryEntity);
        } catch (Exception e) {
            LogUtil.e(TAG, "getMainPageNetworkData request network error" + e.getMessage());
            e.printStackTrace();
            // The caller gets the failure before any reporting, so a slow report does not delay
            // it.
            request.getCallback().onFailure(-949501, "getMainPageData network error", request);

            //网络断开时不上报异常
            if ((isMainPageNetConnected || mIsConnected)
                    //离线包环境不上报异常
                    && !(e instanceof HttpException && ((HttpException) e).getCode() == 1001)) {
                reportMainPageError("Exception=" + e + ",cause=" + e.getCause());
            }
            return;
        }

        // Both null and "" count as empty here.
        if (TextUtils.isEmpty(mainPageNetworkData)) {
            request.getCallback().onFailure(-949501, "getMainPageData mainPageNetworkData is null", request);
            return;
        }
        // A non-empty body is taken as proof of connectivity, even before it is parsed or checked.
        reportNetConnected();

        MainPageResponse mainPageResponse = JsonUtil.parse(mainPageNetworkData, MainPageResponse.class);
        if (mainPageResponse == null) {
            request.getCallback().onFailure(-949501, "getMainPageData data is invalid", request);
            return;
        }

        ResponseMainPage responseMainPage = new ResponseMainPage(mainPageResponse);
        int responseCode = responseMainPage.getResultCode();
        LogUtil.i(TAG, "getMainPageData resultCode:" + responseCode);
        // For a normal request the duplicate is a success carrying MainPageResp(1), and the cache
        // is left as it is. With forceRefresh the request carried no md5, so a duplicate code is
        // answered as a failure instead.
        if (isDataDuplicate(responseCode)) {
            if (param.forceRefresh) {
                request.getCallback().onFailure(-949501, "getMainPageData force refresh bug DUPLICATE", request);
            } else {
                request.getCallback().onSuccess(new MainPageResp(1), request);
            }
            return;
        }
        //结果码异常时上报
        if (responseCode != 0) {
            request.getCallback().onFailure(-949501, "getMainPageData networkData is error code", request);
            String log = "request success , responseCode = 1, networkData = " + mainPageNetworkData;
            HomePgExReqBackGetDataErrorLogInfo logInfo = new HomePgExReqBackGetDataErrorLogInfo.Builder()
                    .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                    .extramessage(LogReportUtil.getExceptionReportExtra())
                    .exceptionmessage(log)
                    .operationname(OPERATION_NAME)
                    .build();
            LogReporter.getInstance().report(logInfo);
            SystemReportManager.getInstance(mContext).reportExceptionLogInfo("083", "003", OPERATION_NAME, log, null);
            return;
        }

        // A page with code 0 but no tabs is rejected before any cache write, so the previous
        // cached page survives.
        if (isTabEmpty(responseMainPage.getTabLists())) {
            LogUtil.w(TAG, "getMainPageData tabList is null");
            request.getCallback().onFailure(-949501, "getMainPageData tabList is null", request);
            return;
        }
        //此次请求成功，同步时间戳到缓存
        mMainPageCacheModule.setTimestamp(responseMainPage);
        mMainPageCacheModule.updateMainPageCache(responseMainPage);
        mMainPageCacheModule.updateChannelRequestId(responseMainPage);

        //首页tab数据缓存到文件
        mMainPageCacheModule.saveMainPageData(mainPageNetworkData, responseMainPage);

        request.getCallback().onSuccess(new MainPageResp(responseMainPage), request);
    }

    /**
     * True for both null and zero length. A code-0 response whose side bar is empty is treated as
     * a failure.
     */
    private boolean isSideBarEmpty(SideBarShowBean[] sideBarArray) {
        return sideBarArray == null || sideBarArray.length == 0;
    }

    /**
     * Returns the side-bar response and also delivers it through the callback. The offline flag
     * reads only the offline cache. A cached main-page side bar is returned directly. Otherwise,
     * with isWaitNetResponse set, it returns null and sends no callback. In every other case it
     * fetches from the network.
     */
    SideBarResp getSideBarData(IRequest request, boolean isWaitNetResponse) throws BusinessLogicException {
        LogUtil.i(TAG, "getSideBarNetworkData param : ", request.getParam());
        if (!(request.getParam() instanceof SideBarRequestParam)) {
            request.getCallback().onFailure(-94903, "getSideBarNetworkData param is invalid", request);
            return null;
        }
        SideBarRequestParam sideBarRequestParam = (SideBarRequestParam) request.getParam();
        if (sideBarRequestParam.isOffline) {
            SideBarResp sideBarResp = mMainPageCacheModule.getOfflineSideBarResp(sideBarRequestParam.tabId);
            // Offline data is usable only when its templateWrappers are present. A missing
            // response or missing wrappers fails with -949501.
            if (sideBarResp == null || sideBarResp.templateWrappers == null) {
                request.getCallback().onFailure(-949501, "getSideBarNetworkData offline data error ", request);
                return null;
            }
            request.getCallback().onSuccess(sideBarResp, request);
            return sideBarResp;
        }
        SideBarResp sideBarResp = mMainPageCacheModule.getMainPageSideBarResp(sideBarRequestParam.tabId);
        if (sideBarResp != null) {
            // A synchronous read (JuMainPageLogic.syncGet from CommonPageViewPresenter.loadSync) has no callback.
            if (request.getCallback() != null) {
                request.getCallback().onSuccess(sideBarResp, request);
            }
            return sideBarResp;
        } else if (isWaitNetResponse) {
            return null;
        }
        // Reached only on a cache miss when the caller does not wait on another response. The
        // network result becomes the return value as well as the callback.
        return getSideBarNetworkData(sideBarRequestParam, request);
    }

    /**
     * Returns the response that was sent, or null on failure. Exceptions, empty bodies, non-zero
     * codes and empty side bars go through callbackOnfail, which also schedules the offline
     * side-bar report. An unparsable body calls onFailure directly and skips that report.
     */
    SideBarResp getSideBarNetworkData(SideBarRequestParam param, IRequest request) throws BusinessLogicException {
        boolean isSideBarNetConnected = mIsConnected;
        String sidebarNetworkData;
        try {
            sidebarNetworkData = NetworkAccess.getSidebarNetworkData(mContext, param, false);
        } catch (Exception e) {
            LogUtil.e(TAG, "getSideBarNetworkData request network error" + e.getMessage());
            e.printStackTrace();
            callbackOnfail(request, -949501, "getSideBarNetworkData network error ");

            reportSideBarErrorIfNeeded(isSideBarNetConnected, e, param.tabId);
            return null;
        }

        if (TextUtils.isEmpty(sidebarNetworkData)) {
            callbackOnfail(request, -949501, "getSideBarNetworkData sidebarNetworkData is null");
            return null;
        }

        reportNetConnected();

        SideBarResponse sideBarResponse = JsonUtil.parse(sidebarNetworkData, SideBarResponse.class);
        if (sideBarResponse == null) {
            request.getCallback().onFailure(-949501, "getSideBarNetworkData data is invalid", request);
            return null;
        }
        // For the "edu" type, the education API merges its channel data into the parsed response
        // before any result-code check. If the API is unavailable, the response is used unmerged.
        if ("edu".equals(param.typename)) {
            //合并教育接口的频道数据
            IEduApi eduApi = EduRepository.getInstance(getContext()).getEduApi();
            if (eduApi != null) {
                sideBarResponse = eduApi.mergeChannelResponse(sideBarResponse);
            }
        }
        ResponseTab responseTab = new ResponseTab(sideBarResponse);
        int responseCode = responseTab.getResultCode();
        LogUtil.i(TAG, "getSideBarNetworkData resultCode:" + responseCode);
        // A duplicate yields SideBarResp(1), which is both delivered and returned, and the cache
        // is not touched.
        if (isDataDuplicate(responseCode)) {
            SideBarResp sideBarResp = new SideBarResp(1);
            request.getCallback().onSuccess(sideBarResp, request);
            return sideBarResp;
        }
        if (responseCode == 0) {
            if (isSideBarEmpty(responseTab.getSideBar())) {
                // The code is 0 but there are no side-bar entries. This fails the request and
                // reports the tab id, so the cache is never updated with an empty bar.
                callbackOnfail(request, -949501, "getSideBarNetworkData networkData is error code");

                String log = "tabId = "+param.tabId;
                HomePgExSideBarDataErrorLogInfo logInfo = new HomePgExSideBarDataErrorLogInfo.Builder()
                        .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                        .extramessage(LogReportUtil.getExceptionReportExtra())
                        .exceptionmessage(log)
                        .operationname(OPERATION_NAME)
                        .build();
                LogReporter.getInstance().report(logInfo);
                SystemReportManager.getInstance(mContext).reportExceptionLogInfo("083", "013", OPERATION_NAME, "tabId = "+param.tabId, null);
                return null;
            }
            SideBarResp sidebarResp = mMainPageCacheModule.handleAndGetSideBarData(responseTab, param);
            //如果 主页接口的sideBar的md5值与 侧边栏数据的array的md5值一致，则保持展示页面
            if (param.extra instanceof SideBarResp && sCompareRefresh) {
                SideBarResp preResp = (SideBarResp) param.extra;
                long start = SystemClock.elapsedRealtime();
                String mainPageMd5 = SideBarUtil.getSideBarArrayMd5FromSideBar(sidebarNetworkData);
                boolean equal = preResp.mMainPageMd5 != null && preResp.mMainPageMd5.equals(mainPageMd5);
                AndroidUtil.logAndEcho(TAG, "getSideBarNetworkData equal=", equal, ",sideBarArrayMd5FromSideBar=", mainPageMd5, ",time=", (SystemClock.elapsedRealtime() - start));
                if (equal) {
                    //侧边栏数据一致，标记已刷新，不再回调
                    StartUpRecordUtil.mRefreshed = true;
                    return sidebarResp;
                }
            }

            callbackOnSuccess(request, sidebarResp);
            return sidebarResp;
        } else {
            // Any code other than 0, 304 or 2 fails the request and reports the tab id. The method
            // then falls through to return null.
            callbackOnfail(request, -949501, "getSideBarNetworkData data is error code:" + responseCode);
            reportSideBarError("data is error. tabId = " + param.tabId);
        }
        return null;
    }

    /**
     * Each report goes to two places: a typed log through LogReporter and a SystemReportManager
     * exception entry. Both carry the shared public parameters from LogReportUtil and the same
     * message.
     */
    private void reportMainPageError(String log) {
        HomePgExReqExFailLogInfo logInfo = new HomePgExReqExFailLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .extramessage(LogReportUtil.getExceptionReportExtra())
                .exceptionmessage(log)
                .operationname(OPERATION_NAME)
                .build();
        LogReporter.getInstance().report(logInfo);
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("083", "005", OPERATION_NAME, log, null);
    }

    /**
     * Example: connected before the request but disconnected during it still reports, because the
     * snapshot is true. Disconnected at both points skips the report. An HttpException with code
     * 1001 skips it in either case.
     */
    private void reportSideBarErrorIfNeeded(boolean isSideBarNetConnected, Exception e, long tabId) {
        //网络断开时不上报异常
        if ((isSideBarNetConnected || mIsConnected)
                //离线包环境不上报异常
                && !(e instanceof HttpException && ((HttpException) e).getCode() == 1001)) {
            reportSideBarError("Exception tabId=" + tabId + ",exception=" + e + ",cause=" + e.getCause());
        }
    }

    private void reportSideBarError(String log) {
        HomePgExSiderbarReqExFailLogInfo logInfo = new HomePgExSiderbarReqExFailLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .extramessage(LogReportUtil.getExceptionReportExtra())
                .exceptionmessage(log)
                .operationname(OPERATION_NAME)
                .build();
        LogReporter.getInstance().report(logInfo);
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("083", "006", OPERATION_NAME, log, null);
    }

    private void reportColumnsError(String log) {
        HomePgExColumnReqExFailLogInfo logInfo = new HomePgExColumnReqExFailLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .extramessage(LogReportUtil.getExceptionReportExtra())
                .exceptionmessage(log)
                .operationname(OPERATION_NAME)
                .build();
        LogReporter.getInstance().report(logInfo);
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("083", "007", OPERATION_NAME, log, null);
    }

    /**
     * Template cache files are named by their timestamp alone. For example, timestamp 12345 maps
     * to the cache directory plus "/template/12345".
     */
    private String getCacheFilePath(String timeStamp) {
        return getCacheDefaultDir() + timeStamp;
    }

    /**
     * The returned path ends with a slash, so getCacheFilePath can append the timestamp directly.
     */
    private String getCacheDefaultDir() {
        String cacheRootPath = mContext.getCacheDir() + "/template/";
        return cacheRootPath;
    }

    /**
     * Refreshes the dynamic template file cache. It calls back only on failure, and a successful
     * fetch ends without any success callback. DebugUtil.begin sits inside the try, so the finally
     * block ends the trace on every exit, including the early returns.
     */
    public void getDynamicTemplateNetworkData(IRequest request) throws BusinessLogicException {
        long start = System.currentTimeMillis();
        LogUtil.d(TAG, "getDynamicTemplateNetworkData enter:", request.getParam());

        try {
            DebugUtil.begin("getDynamicTemplateNetworkData");
            String dynamicTemplateData = NetworkAccess.getRefreshTemplateCacheData(mContext);
            if (TextUtils.isEmpty(dynamicTemplateData)) {
                request.getCallback().onFailure(-949501, "getDynamicTemplateNetworkData is null", request);
                return;
            }
            DynamicTemplateInfo dynamicTemplateInfo = JsonUtil.parse(dynamicTemplateData, DynamicTemplateInfo.class);
            // A null parse result, a null template list and an empty template list are all treated
            // as invalid data and reported before the result code is checked.
            if (dynamicTemplateInfo == null
                    || (dynamicTemplateInfo.getSubTemplateInfo() == null)
                    || (dynamicTemplateInfo.getSubTemplateInfo() != null && dynamicTemplateInfo.getSubTemplateInfo().size() == 0)) {
                TemplateNetworkUtils.reportException(mContext, TemplateNetworkUtils.ExceptionType.INVALID_EXCEPTION.message, "getDynamicTemplateNetworkData data is invalid", "json Parse error , data : " + dynamicTemplateData);
                LogUtil.w(TAG, "getDynamicTemplateNetworkData data is invalid");
                request.getCallback().onFailure(-949501, "getDynamicTemplateNetworkData data is invalid", request);
                return;
            }
            if (dynamicTemplateInfo.getResultCode() != 0) {
                TemplateNetworkUtils.reportException(mContext, TemplateNetworkUtils.ExceptionType.PARSE_EXCEPTION.message, "getDynamicTemplateNetworkData parse failed", dynamicTemplateInfo.getErrorDesc());
                LogUtil.w(TAG, "getDynamicTemplateNetworkData error : ", dynamicTemplateInfo.toString());
                request.getCallback().onFailure(-949501, dynamicTemplateInfo.getErrorDesc(), request);
                return;
            }
            long nowTime = dynamicTemplateInfo.getTimeStamp();
            // The cache file is written only when needUpdateCache says the timestamp's file is
            // absent. A repeat fetch with the same timestamp therefore skips disk writes.
            if (needUpdateCache(nowTime)) {
                saveTemplateInfoToCache(dynamicTemplateInfo);
            } else {
                LogUtil.e(TAG, "without update cache ,because timeStamp is same!");
            }
            LogUtil.d(TAG, "getDynamicTemplateNetworkData end t=", System.currentTimeMillis()-start);
        } catch (Exception e) {
            LogUtil.e(TAG, "getDynamicTemplateNetworkData request network error" + e.getMessage());
            request.getCallback().onFailure(-949501, "getDynamicTemplateNetworkData error", request);
            return;
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * Timestamp 0 always forces a write. Otherwise a write happens only if no file exists for that
     * timestamp, so 12345 with an existing "/template/12345" returns false.
     */
    private boolean needUpdateCache(long nowTime) {
        return nowTime == 0L || !new File(getCacheFilePath(String.valueOf(nowTime))).exists();
    }

    /**
     * Replaces the cached template file with one named by the response timestamp. Only the
     * sub-template list is copied into the new DynamicTemplateInfo, so other fields of the
     * response are not stored.
     */
    public void saveTemplateInfoToCache(DynamicTemplateInfo templateInfo) {
        LogUtil.i(TAG, "saveTemplateInfoToCache enter");
        if (templateInfo == null) {
            return;
        }
        long templateRespTimeStamp = templateInfo.getTimeStamp();
        String cacheFileDir = getCacheFilePath(String.valueOf(templateRespTimeStamp));
        boolean ret = false;
        try {
            File dirFile = new File(getCacheDefaultDir());
            File[] listFiles = null;
            // Deletes only the first entry listFiles returns. A directory holding one previous
            // file ends up with just the newly written one.
            if (dirFile.exists() && ((listFiles = dirFile.listFiles()) != null) && (listFiles.length > 0)) {
                ret = FileProcess.deleteFile(listFiles[0].getPath());
            }
            List<DynamicTemplateInfo.TemplateDetailInfo> templateInfoList = templateInfo.getSubTemplateInfo();
            DynamicTemplateInfo cacheTemplateInfo = new DynamicTemplateInfo();
            // Lists longer than 100 are cut to their first 100 entries. For example, 150 templates
            // store indices 0 to 99, and a list of 100 or fewer is stored whole.
            if (templateInfoList != null && templateInfoList.size() > MAX_DYNAMIC_TEMPLATE_SIZE) {
                ArrayList<DynamicTemplateInfo.TemplateDetailInfo> sub = new ArrayList<>();
                for (int i = 0; i < MAX_DYNAMIC_TEMPLATE_SIZE; i++) {
                    sub.add(templateInfoList.get(i));
                }
                LogUtil.w(TAG, "templateInfo is over MAX_DYNAMIC_TEMPLATE_SIZE, list = ", sub.toString());
                cacheTemplateInfo.setSubTemplateInfo(sub);
            } else {
                LogUtil.i(TAG, "delete cacheFileDir : ", cacheFileDir, ", ret :", ret);
                cacheTemplateInfo.setSubTemplateInfo(templateInfoList);
            }
            // Failures while deleting or saving surface as JuPlatException and are only printed,
            // so the caller cannot tell whether the cache was written.
            FileProcess.saveObjectToFile(cacheTemplateInfo, cacheFileDir);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload for side-bar results. Overload resolution picks this one or the ColumnsResp one
     * from the static type of the response.
     */
    private void callbackOnSuccess(IRequest request, SideBarResp hpSideBarResp) throws BusinessLogicException {
        request.getCallback().onSuccess(hpSideBarResp, request);
    }

    /**
     * Called after each non-empty body from the main-page, side-bar and column fetches. The
     * offline reporter decides whether a connectivity report is actually needed.
     */
    private void reportNetConnected() {
        OfflineExceptionReporter.getInstance().reportNetConnectedIfNeed();
    }

    /**
     * Null or fewer than three columns counts as invalid, so 2 columns is invalid and 3 is valid.
     * This only drives reporting and never fails the request.
     */
    private boolean isColumnsLengthInvalid(ColumnShowBean[] columns) {
        return columns == null || columns.length < 3;
    }

    /**
     * Side-bar type 4 is answered from the cache's custom columns without any network request.
     * Every other type goes to getColumnsNetworkData.
     */
    void getColumnsData(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "getColumnsNetworkData param : ", request.getParam());
        if (!(request.getParam() instanceof ColumnsRequestParam)) {
            request.getCallback().onFailure(-94903, "getColumnsNetworkData param is invalid", request);
            return;
        }
        ColumnsRequestParam columnsRequestParam = (ColumnsRequestParam) request.getParam();
        if (columnsRequestParam.sideBarType == 4) {
            request.getCallback().onSuccess(mMainPageCacheModule.getCustomColumnsResp(), request);
            return;
        }
        getColumnsNetworkData(columnsRequestParam, request);
    }

    /**
     * Answers only through the callback. Exceptions fail with -949501 and are reported only under
     * the same connectivity and code-1001 rules as the main page. An empty body, a missing columns
     * response or a non-zero code uses -949500. An unparsable body calls onFailure directly, which
     * skips callbackOnfail's delayed report.
     */
    void getColumnsNetworkData(ColumnsRequestParam param, IRequest request) throws BusinessLogicException {
        boolean isColumnsNetConnected = mIsConnected;
        String columnsNetworkData;
        try {
            columnsNetworkData = NetworkAccess.getColumnsNetworkData(mContext, param);
        } catch (Exception e) {
            LogUtil.e(TAG, "getColumnsNetworkData request network error" + e.getMessage());
            e.printStackTrace();
            callbackOnfail(request, -949501, "getColumnsNetworkData network error ");

            //网络断开时不上报异常
            if ((isColumnsNetConnected || mIsConnected)
                    //离线包环境不上报异常
                    && !(e instanceof HttpException && ((HttpException) e).getCode() == 1001)) {
                reportColumnsError("Exception tabId=" + param.tabId + ",sideBarId=" + param.sideBarId
                        + ",metaInfo= " + param.metaInfo + ",exception=" + e + ",cause=" + e.getCause());
            }
            return;
        }

        if (TextUtils.isEmpty(columnsNetworkData)) {
            callbackOnfail(request, -949500, "getColumnsNetworkData columnsNetworkData is null");
            return;
        }
        reportNetConnected();

        ColumnResponse columnResponse = JsonUtil.parse(columnsNetworkData, ColumnResponse.class);
        if (columnResponse == null) {
            request.getCallback().onFailure(-949501, "getColumnsNetworkData data is invalid", request);
            return;
        }
        ResponseSideBar responseSideBar = new ResponseSideBar(columnResponse);
        int responseCode = responseSideBar.getResultCode();
        LogUtil.i(TAG, "getColumnsNetworkData resultCode:" + responseCode);
        // A duplicate is delivered as ColumnsResp(1), and the cache timestamp and request ids stay
        // unchanged.
        if (isDataDuplicate(responseCode)) {
            ColumnsResp columnsResp = new ColumnsResp(1);
            request.getCallback().onSuccess(columnsResp, request);
            return;
        }

        if (responseCode == 0) {
            // Short or empty column lists are only reported. The response still updates the
            // timestamp and request ids and is delivered if the cache produces a ColumnsResp.
            reportColumnsLengthInvalid(param, responseSideBar);
            // 栏目结果成功的情况下，更新主页数据中栏目的时间戳
            mMainPageCacheModule.setTimestamp(responseSideBar);
            mMainPageCacheModule.updateChannelRequestId(responseSideBar, param);
            ColumnsResp columnsResp = mMainPageCacheModule.getColumnsResp(param, responseSideBar);
            if (columnsResp != null) {
                callbackOnSuccess(request, columnsResp);
            }else {
                callbackOnfail(request, -949500, "getColumnsNetworkData columnsResp is null");
            }
        } else {
            callbackOnfail(request, -949500, "getColumnsNetworkData data is error code:" + responseCode);
            reportColumnsError("data is error. tabId=" + param.tabId + ", sideBarId=" + param.sideBarId
                    + ", metaInfo= " + param.metaInfo);
        }
    }

    /**
     * Runs two independent checks. Fewer than three columns sends the not-full report. An "edu"
     * tab with empty metaInfo and no columns also reports to DataEmptyExceptionReporter. For
     * example, zero columns on an edu tab without metaInfo triggers both reports.
     */
    private void reportColumnsLengthInvalid(ColumnsRequestParam param, ResponseSideBar responseSideBar) {
        boolean invalid = isColumnsLengthInvalid(responseSideBar.getColumns());
        if (invalid) {
            String log = "tabId = " + param.tabId + ", sideBarId = " + param.sideBarId + ", metaInfo = " + param.metaInfo;
            HomePgExInterfaceNotFullhLogInfo logInfo = new HomePgExInterfaceNotFullhLogInfo.Builder()
                    .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                    .extramessage(LogReportUtil.getExceptionReportExtra())
                    .exceptionmessage(log)
                    .operationname(OPERATION_NAME)
                    .build();
            LogReporter.getInstance().report(logInfo);
            SystemReportManager.getInstance(mContext).reportExceptionLogInfo("083", "012", OPERATION_NAME, log, null);
        }
        if (TextUtils.isEmpty(param.metaInfo) && (responseSideBar.getColumns() == null || responseSideBar.getColumns().length == 0) && "edu".equals(param.tabTypeName)) {
            DataEmptyExceptionReporter.getInstance().report(DataEmptyExceptionReporter.DataInterface.columns, String.valueOf(param.tabId), String.valueOf(param.sideBarId));
        }
    }

    /**
     * Sends the failure first, then picks a tab id for the delayed offline side-bar report. Column
     * requests count only for an "edu" tab with empty metaInfo, and side-bar requests always
     * count. -1 means there is nothing to report, so a request whose real tabId is -1 is never
     * reported.
     */
    private void callbackOnfail(IRequest request, int resultCode, String resultMessage) throws BusinessLogicException {
        request.getCallback().onFailure(resultCode, resultMessage, request);
        long tabId = -1;
        Object requestParam = request.getParam();
        if (requestParam instanceof ColumnsRequestParam) {
            ColumnsRequestParam param = (ColumnsRequestParam) requestParam;
            if("edu".equals(param.tabTypeName) && TextUtils.isEmpty(param.metaInfo)){
                tabId = param.tabId;
            }
        }else if(requestParam instanceof SideBarRequestParam){
            SideBarRequestParam param = (SideBarRequestParam) requestParam;
            tabId = param.tabId;
        }
        if(tabId != -1){
            OfflineExceptionReporter.getInstance().reportSideBarFailDelay(tabId,resultMessage);
        }
        LogUtil.w(TAG ,"sidebar callbackOnfail tabId=",tabId,",reason=",resultMessage);
    }

    private void callbackOnSuccess(IRequest request, ColumnsResp columnsResp) throws BusinessLogicException {
        request.getCallback().onSuccess(columnsResp, request);
    }

    /**
     * Result codes 304 and 2 both count as duplicates. The main-page, side-bar and column fetchers
     * each answer them without touching the cache.
     */
    private boolean isDataDuplicate(int responseCode) {
        return responseCode == 304 || responseCode == 2;
    }

    /**
     * True for both null and zero length. An empty tab list fails the main-page request before any
     * cache update.
     */
    private boolean isTabEmpty(TabShowBean[] tabList) {
        return tabList == null || tabList.length == 0;
    }
}
