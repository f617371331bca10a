/*
 * Loads the home page's main-page response once at startup and hands it, and the per-tab sidebar
 * data built from it, to request handlers on other threads. The first stage reads the response
 * from a file in the app cache directory, or from a bundled offline asset when no cache can be
 * read, then opens mLoadMainPageLatch. The second stage waits on that latch and builds a map from
 * tab id to SideBarResp, then opens mLoadSideBarLatch. A network fetch of the first-screen sidebar
 * can fill that map and open the latch instead. Other handlers filter and parse columns into
 * TemplateWrapper lists and report through the request callback. Saving runs on an IO pool and
 * also stores the default sidebar's request parameters, preloaded components and images for the
 * next start.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.homepage.BuildAdapter;
import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.data.source.UserDataRepository;
import com.ju.homepage.launcher.DataEmptyExceptionReporter;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsResp;
import com.ju.homepage.launcher.contentview.datasource.entity.CustomBottomParam;
import com.ju.homepage.launcher.contentview.datasource.entity.MainPageResp;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarResp;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.FileIoUtils;
import com.ju.homepage.util.HomePageInitThreadUtil;
import com.ju.homepage.util.StartUpRecordUtil;
import com.ju.homepage.util.ThreadPoolForIO;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.ResponseTab;
import com.ju.middleware.data.showbean.SideBarShowBean;
import com.ju.middleware.data.showbean.TabShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.entity.cache.CinemaVideoCacheParam;
import com.ju.middleware.entity.history.EduSpaceHistoryParam;
import com.ju.middleware.entity.history.KidsHistoryParam;
import com.ju.middleware.entity.history.MineHistoryParam;
import com.ju.middleware.helper.logreport.ChannelRequestIdUtils;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;
import com.ju.sysonline.showbean.AbsResponseShowBean;
import com.ju.video.util.Device;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Single app-wide instance. Fields written by the startup threads are read by request handlers on
 * other threads, and the two latches order those reads after the writes.
 */
public class MainPageCacheModule {
    private static final String TAG = MainPageCacheModule.class.getSimpleName();
    private static final String MAIN_PAGE_CACHE_FILE_NAME = "main_page_data.json";
    private static final String MAIN_PAGE_OBJ_CACHE_FILE_NAME = "main_page_data.obj";
    private static final String MAIN_PAGE_OFFLINE_DEFAULT_DATA_URL = "data/offlineHomeLauncher_juui.json";
    private static final String SIDE_BAR_OBJ_CACHE_FILE_NAME = "sidebar.obj";
    /**
     * Evaluated once when the class loads, through isLoadCacheInMainThread. It never changes
     * afterwards.
     */
    public static final boolean sParseMainPageCacheInMainThread = isLoadCacheInMainThread();
    /**
     * Read once from a boolean system property that defaults to false. It chooses between the JSON
     * text cache file and the serialized object cache file, and both the load path and
     * SaveMainPageCacheRunnable read it, so a value written in one mode is only read back in the
     * same mode.
     */
    private static final boolean sUseParcel = AndroidUtil.getBooleanProp(false, "persist.hp.d.s_w_p");

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MainPageCacheModule sInstance = null;

    private final Context mContext;
    private final Parser mTemplateParser;
    /**
     * Bound to the main looper. clearCache uses it to run the image memory clear on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Count of one, opened only by loadMainPageCache. getMainPageCache and parseMainPageSideBar
     * wait on it with no timeout, so they block until the first stage has run.
     */
    private final CountDownLatch mLoadMainPageLatch = new CountDownLatch(1);
    /**
     * Count of one, opened by parseMainPageSideBar or by the successful network branch of
     * loadSideBarIfNetConnected. A second countDown has no effect. getMainPageSideBarResp waits on
     * it for at most five seconds.
     */
    private final CountDownLatch mLoadSideBarLatch = new CountDownLatch(1);

    /**
     * Sidebar md5 taken from the loaded cache. getMainPageSideBarResp copies it onto the first
     * SideBarResp it returns and then clears it, so only one response ever carries it.
     */
    private String mMainPageSideBarArrayMd5;
    /**
     * Tab id to sidebar result, built from the cached page or from the network. Entries are
     * removed as getMainPageSideBarResp hands them out, so each tab's entry is served once.
     */
    private LongSparseArray<SideBarResp> mMainPageSideBarData;
    /**
     * Filled in place of mMainPageSideBarData when the loaded page is the offline asset.
     * getOfflineSideBarResp reads it without removing entries.
     */
    private LongSparseArray<SideBarResp> mOfflineSideBarData;
    /**
     * Current main page. It is set by loadMainPageCache and later replaced by updateMainPageCache,
     * and it stays null if neither the cache nor the asset could be read.
     */
    private ResponseMainPage mMainPageCache;

    private MainPageCacheModule(Context context) {
        this.mContext = context;
        mTemplateParser = new Parser(mContext);
    }

    /**
     * Double-checked locking creates the instance only once. It keeps the application context, so
     * the Context passed by the first caller is not held.
     */
    public static MainPageCacheModule getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MainPageCacheModule.class) {
                if (sInstance == null) {
                    sInstance = new MainPageCacheModule(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * In template debug mode it returns without loading, so mLoadMainPageLatch is not opened by
     * this call.
     */
    public void initFirstStage() {
        LogUtil.i(TAG,"initFirstStage");
        if (DebugUtil.TEMPLATE_DEBUG) {
            return;
        }

        DebugUtil.begin("initFirstStage");
        loadMainPageCache();
        DebugUtil.end();
    }

    /**
     * True only when both the build check and the device check pass.
     */
    private static boolean isLoadCacheInMainThread() {
        return BuildAdapter.isNewTv() && Device.isNova72671();
    }

    /**
     * Skipped when the online first-screen flag is set, because loadSideBarIfNetConnected then
     * fills the sidebar map itself. On failure that path calls parseMainPageSideBar, so the
     * sidebar latch is still opened either way.
     */
    public void initSecondStage() {
        LogUtil.i(TAG, "initSecondStage ", StartUpHelper.sUseOnlineFirstScreenData);
        DebugUtil.begin("initSecondStage");
        try {
            if (StartUpHelper.sUseOnlineFirstScreenData) {
                return;
            }
            parseMainPageSideBar();

        } finally {
            DebugUtil.end();
        }
    }

    void requestVideoHistory(final IRequest request) {
        // Rejects a null request, a parameter of another type, or a missing origin column.
        // onFailure ignores a null request, so in that case nothing is reported.
        if (request == null
                || !(request.getParam() instanceof MineHistoryParam)
                || ((MineHistoryParam) request.getParam()).originDataColumn == null) {
            LogUtil.e(TAG, "requestVideoHistory param error");
            onFailure(request, 0, "requestVideoHistory param error");
            return;
        }

        final MineHistoryParam param = (MineHistoryParam) request.getParam();
        // The build's juui flag is passed to getHistory and selects the history template variant.
        boolean isJuUi = BuildConfigRepository.getInstance(mContext).isJuui();
        final TemplateWrapper data = parseTemplateData(
                TemplateFilterUtils.getHistory(TemplateFilterUtils.HistoryType.mine, param, isJuUi),
                param.navChannelData,
                param.dataEduType);

        onSuccess(request, data);
    }

    void requestKidHistory(final IRequest request) {

        // Same shape as requestVideoHistory, but it requires KidsHistoryParam with non-null kid
        // history info.
        if (request == null
                || !(request.getParam() instanceof KidsHistoryParam)
                || ((KidsHistoryParam) request.getParam()).templateKidHistoryInfo == null) {
            LogUtil.e(TAG, "requestKidHistory param error");
            onFailure(request, 0, "requestKidHistory param error!");
            return;
        }

        final KidsHistoryParam param = (KidsHistoryParam) request.getParam();
        boolean isJuUi = BuildConfigRepository.getInstance(mContext).isJuui();
        TemplateWrapper data = parseTemplateData(
                TemplateFilterUtils.getHistory(TemplateFilterUtils.HistoryType.kids, param, isJuUi),
                param.navChannelData,
                param.dataEduType);

        onSuccess(request, data);
    }

    void requestEduHistory(final IRequest request) {
        // Only the parameter type is checked here. The edu history variant always passes true as
        // the juui flag, whatever the build.
        if (request == null || !(request.getParam() instanceof EduSpaceHistoryParam)) {
            LogUtil.e(TAG, "requestEduHistory param error");
            onFailure(request, 0, "requestEduHistory param error!");
            return;
        }
        final EduSpaceHistoryParam param = (EduSpaceHistoryParam) request.getParam();
        TemplateWrapper data = parseTemplateData(
                TemplateFilterUtils.getHistory(TemplateFilterUtils.HistoryType.edu, param, true),
                param.navChannelData,
                param.dataEduType);

        onSuccess(request, data);
    }

    //------------------院线-------------------


    void requestVideoCache(final IRequest request) {
        // Turns the cinema video cache parameter into one parsed template and reports failure when
        // the result is null.
        if (request == null || !(request.getParam() instanceof CinemaVideoCacheParam)) {
            LogUtil.e(TAG, "requestEduHistory param error");
            onFailure(request, 0, "requestEduHistory param error!");
            return;
        }
        final CinemaVideoCacheParam param = (CinemaVideoCacheParam) request.getParam();
        TemplateWrapper data = parseTemplateData(
                TemplateFilterUtils.getVideoCache(param),
                param.navChannelData,
                param.dataEduType);
        if (data != null) {
            onSuccess(request, data);
        } else {
            LogUtil.e(TAG, "requestEduHistory parse error");
            onFailure(request, 0, "requestEduHistory parse error");
        }

    }

    /**
     * Builds the footer row locally instead of taking it from the server: one visible column with
     * fixed template and column ids, holding two tiles of the same show type. The first tile is
     * wired to the back-to-top callback and the second to the search callback. Their log entries
     * differ only in object type and row index, 0 and 1.
     */
    void getCustomBottomTemplate(final IRequest request) {
        LogUtil.d(TAG, "getCustomBottomTemplate ", request);
        if (request == null || !(request.getParam() instanceof CustomBottomParam)) {
            LogUtil.e(TAG, "getCustomBottomTemplate param error");
            onFailure(request, 0, "getCustomBottomTemplate param error!");
            return;
        }
        CustomBottomParam customBottomParam = (CustomBottomParam) request.getParam();

        ColumnShowBean columnShowBean = new ColumnShowBean();
        columnShowBean.setVisible(1);
        columnShowBean.setTemplateId(901);
        columnShowBean.setColumnId("29000");

        TileShowBean callTopFun = new TileShowBean();
        callTopFun.setShowType(6007);
        callTopFun.setFooterCallback(customBottomParam.callbackToTop);
        LogInfo item1 = new LogInfo();
        item1.setOriginal("0");
        item1.setObjecttype("8003_8003197");
        item1.setRowindex("0");
        callTopFun.setLogInfo(item1);
        TileShowBean callSearchFun = new TileShowBean();
        callSearchFun.setShowType(6007);
        callSearchFun.setFooterCallback(customBottomParam.callbackSearch);
        LogInfo item2 = new LogInfo();
        item2.setOriginal("0");
        item2.setObjecttype("8003_8003198");
        item2.setRowindex("1");
        callSearchFun.setLogInfo(item2);
        columnShowBean.setTiles(new TileShowBean[]{callTopFun, callSearchFun});

        // Goes through the same parser as server columns, so the footer gets a template and
        // carries the caller's channel and edu data.
        TemplateWrapper data = parseTemplateData(columnShowBean,
                customBottomParam.navChannelData, customBottomParam.dataEduType);
        // Flags this wrapper as the last row of the page.
        data.isLastRow = true;
        onSuccess(request, data);
    }

    /**
     * Blocks until the first stage has opened the latch. If the wait is interrupted it logs and
     * still replies, wrapping whatever mMainPageCache holds at that moment, which can be null.
     */
    void getMainPageCache(final IRequest request) {
        try {
            mLoadMainPageLatch.await();
        } catch (InterruptedException e) {
            LogUtil.e(TAG, e);
        }
        onSuccess(request, new MainPageResp(mMainPageCache));
    }

    /**
     * Synchronous form of the method above. It waits on the same latch with the same interrupt
     * handling.
     */
    public ResponseMainPage getMainPageCache() {
        try {
            mLoadMainPageLatch.await();
        } catch (InterruptedException e) {
            LogUtil.e(TAG, e);
        }
        return mMainPageCache;
    }


    /**
     * Returns a single visible placeholder column with template type -1. It skips filtering and
     * parsing and sets no md5 or meta info.
     */
    ColumnsResp getCustomColumnsResp() {
        ArrayList<TemplateWrapper> templateWrappers = new ArrayList<>(1);

        ColumnShowBean worldlyCacheColumnData = new ColumnShowBean();
        worldlyCacheColumnData.setVisible(1);
        worldlyCacheColumnData.setTemplateType(-1);
        TemplateWrapper wrapper = new TemplateWrapper(worldlyCacheColumnData);
        templateWrappers.add(wrapper);

        ColumnsResp response = new ColumnsResp();
        response.templateWrappers = templateWrappers;
        return response;
    }


    /**
     * Filters and parses the sidebar's columns with the request's channel and edu data, then
     * copies md5 and meta info from the response unchanged.
     */
    ColumnsResp getColumnsResp(ColumnsRequestParam param, ResponseSideBar responseSideBar) {

        ArrayList<TemplateWrapper> data = parseTemplateData(responseSideBar.getColumns(),
                param.navChannelData, param.dataEduType);

        ColumnsResp response = new ColumnsResp();
        response.templateWrappers = data;
        response.md5 = responseSideBar.getMd5();
        response.metaInfo = responseSideBar.getMetaInfo();
        return response;
    }


    /**
     * The write is asynchronous: saveMainPageCacheToFile only queues it on the IO pool.
     */
    void saveMainPageData(String jsonObj, ResponseMainPage mainPageObj) {
        saveMainPageCacheToFile(jsonObj, mainPageObj);
    }


    /**
     * Deletes history and favorites synchronously, using the fixed type codes and product list
     * given, before queuing the image memory clear on the main thread.
     */
    void clearCache() {
        UserDataRepository.getInstance(mContext).syncDeleteHitory(new HistoryParam(13));

        FavoriteParam favoriteParam = new FavoriteParam(7);
        favoriteParam.products = new int[]{0, 1, 10};
        UserDataRepository.getInstance(mContext).syncDeleteFavorite(favoriteParam);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GlideUtils.clearMemory(mContext);
            }
        });

    }

    /**
     * A null request is ignored. A BusinessLogicException thrown by the callback is logged and not
     * passed on to the handler that called this.
     */
    private void onSuccess(IRequest request, Object obj) {
        try {
            if (request != null) {
                request.getCallback().onSuccess(obj, request);
            }
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Same guard and exception handling as onSuccess, for the failure callback.
     */
    private void onFailure(IRequest request, int errorCode, String msg) {
        try {
            if (request != null) {
                request.getCallback().onFailure(errorCode, msg, request);
            }
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e);
        }
    }

    //-------------------------load cache data------------------------
    void loadMainPageCache() {
        // Reads the cache file first and falls back to the offline asset only when that yields
        // null. The elapsed time is stored for startup reporting.
        LogUtil.i(TAG,"loadMainPageCache begin");
        DebugUtil.begin("loadCacheMainPageFromFile");
        long start = SystemClock.elapsedRealtime();
        mMainPageCache = loadCacheMainPageFromFile();
        if (mMainPageCache == null) {
            mMainPageCache = loadOfflineMainPageFromFile();
        }
        MainPageAllData.getInstance().readUserOrderData();

        // Opened after the user order data is read but before system params are pushed, so waiting
        // threads can start while setSystemParams is still running. If both sources failed, those
        // threads see a null page.
        mLoadMainPageLatch.countDown();
        setSystemParams(mMainPageCache);
        DebugUtil.end();
        StartUpRecordUtil.sLoadCacheTimeMills = SystemClock.elapsedRealtime() - start;
        LogUtil.i(TAG,"loadMainPageCache end t=",StartUpRecordUtil.sLoadCacheTimeMills);
    }

    /**
     * Waits for the first stage, records the wait time, and sorts the parsed tabs into the offline
     * or the online map according to the page's offline flag.
     */
    void parseMainPageSideBar() {
        TraceUtil.begin("MainPageCacheModule.parseMainPageSideBar");

        try {
            long start = SystemClock.elapsedRealtime();
            try {
                mLoadMainPageLatch.await();
            } catch (InterruptedException e) {
                LogUtil.e(TAG, e);
            }
            StartUpRecordUtil.sWaitCacheTimeMills = SystemClock.elapsedRealtime() - start;

            if (mMainPageCache == null) {
                // A null page returns without opening mLoadSideBarLatch, so a later
                // getMainPageSideBarResp waits out its full five seconds.
                return;
            }
            // For offline data only mOfflineSideBarData is set, so getMainPageSideBarResp, which
            // reads the online map, returns null for every tab.
            if (mMainPageCache.isOfflineData()) {
                mOfflineSideBarData = getMainPageSideBarResp(mMainPageCache);
            } else {
                mMainPageSideBarData = getMainPageSideBarResp(mMainPageCache);
            }
            mLoadSideBarLatch.countDown();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Does not wait for any latch and does not remove the entry. It returns null until
     * parseMainPageSideBar has stored offline data.
     */
    SideBarResp getOfflineSideBarResp(long tabId) {
        return mOfflineSideBarData == null ? null : mOfflineSideBarData.get(tabId);
    }

    /**
     * Waits up to five seconds for the sidebar latch and then continues whether or not the latch
     * opened; the result is only logged. The lock covers the read, the md5 hand-off and the
     * removal, so two callers cannot both take one tab's entry. For example, two calls with tab 3
     * return the entry once and then null.
     */
    SideBarResp getMainPageSideBarResp(long tabId) {
        try {
            boolean await = mLoadSideBarLatch.await(5, TimeUnit.SECONDS);
            LogUtil.i(TAG, "getMainPageSideBarResp await=", await);
        } catch (InterruptedException e) {
            LogUtil.e(TAG, e);
        }
        synchronized (this) {
            if (mMainPageSideBarData != null) {
                SideBarResp sideBarResp = mMainPageSideBarData.get(tabId);

                if (sideBarResp != null) {
                    if (!TextUtils.isEmpty(mMainPageSideBarArrayMd5)) {
                        sideBarResp.mMainPageMd5 = mMainPageSideBarArrayMd5;
                        mMainPageSideBarArrayMd5 = null;
                    }
                    mMainPageSideBarData.remove(tabId);
                    return sideBarResp;
                }
            }
        }

        return null;
    }

    /**
     * A null page is ignored. Any exception from the service lookup or the param handler is logged
     * and not thrown, so a page without system params does not stop loading.
     */
    void setSystemParams(ResponseMainPage responseMainPage) {
        if (responseMainPage == null) {
            return;
        }
        try {
            SystemParams systemParams = responseMainPage.getSystemParams();
            IMainPageSystemParamService systemParamService =
                    BuildConfigRepository.getInstance(mContext).getComponentContext()
                            .getService(IMainPageSystemParamService.class);
            systemParamService.getParamHandler().set(systemParams, new Object());
        } catch (Exception e) {
            LogUtil.e(TAG, "saveSystemParam error,", e);
        }
    }

    /**
     * Replaces the page and pushes its system params. The sidebar map is rebuilt only when none
     * exists yet. Once a map exists, even an empty one whose entries were all handed out, it is
     * kept.
     */
    void updateMainPageCache(ResponseMainPage mainPageCache) {
        this.mMainPageCache = mainPageCache;
        setSystemParams(mainPageCache);
        if (mMainPageSideBarData == null) {
            // Parsed outside the lock because parsing can be slow. The second null check inside
            // the lock keeps a map that another thread set meanwhile.
            LongSparseArray<SideBarResp> resp = getMainPageSideBarResp(mainPageCache);
            synchronized (this) {
                if (mMainPageSideBarData == null) {
                    mMainPageSideBarData = resp;
                }
            }
        }
    }

    /**
     * Builds the tab id to sidebar result map. It returns null when the page or its tab list is
     * null, and an empty map when no tab has sidebars.
     */
    private LongSparseArray<SideBarResp> getMainPageSideBarResp(ResponseMainPage mainPageData) {
        LongSparseArray<SideBarResp> resp = null;
        if (mainPageData == null) {
            LogUtil.e(TAG, "getMainPageSideBarResp mainPageData is null");
            return null;
        }
        DebugUtil.begin("getMainPageSideBarResp");
        LogUtil.i(TAG, "getMainPageSideBarResp start isOffline=",mainPageData.isOfflineData(),",isCache=",mainPageData.isCacheData());
        if (mainPageData.getTabLists() != null) {
            resp = new LongSparseArray<>();
            for (TabShowBean tabShowBean : mainPageData.getTabLists()) {
                // Only the default tab records the page's channel request id. The key is the tab
                // id joined with its first sidebar id, for example tab 3 and sidebar 17 give
                // "3_17", or just "3" when there is no usable first sidebar.
                if (tabShowBean.getDefaultValue() == 1) {
                    updateChannelRequestId(tabShowBean.getSideBars() != null && tabShowBean.getSideBars().length > 0
                                    && tabShowBean.getSideBars()[0] != null
                                    ? tabShowBean.getTabId() + "_" + tabShowBean.getSideBars()[0].getSideBarId()
                                    : tabShowBean.getTabId() + "",
                            mainPageData.getChannelrequestid());
                }
                // Tabs without sidebars still record their request id above but get no map entry.
                // This also ensures parseSideBarData never receives an empty array here.
                if (tabShowBean.getSideBars() == null || tabShowBean.getSideBars().length == 0) {
                    continue;
                }

                SideBarResp sideBarResp = parseSideBarData(
                        tabShowBean.getSideBars(),
                        tabShowBean.getTabId(),
                        tabShowBean.getIndex(),
                        tabShowBean.getTabName(),
                        tabShowBean.getTabTypeName(),
                        "",
                        false);
                resp.put(tabShowBean.getTabId(), sideBarResp);
            }
        }

        DebugUtil.end();
        LogUtil.i(TAG,"getMainPageSideBarResp end");
        return resp;
    }


    /**
     * Filters the array first, then parses each remaining column on its own. It always returns a
     * list, which is empty when the input is null, empty or fully filtered out. The caller config
     * and runtime strings are fixed for the launcher activity.
     */
    private ArrayList<TemplateWrapper> parseTemplateData(ColumnShowBean[] data,
                                                         NavChannelData navChannelData,
                                                         DataEduType dataEduType) {
        ArrayList<TemplateWrapper> templateWrappers;
        try {
            DebugUtil.begin("parseTemplateData");
            templateWrappers = new ArrayList<>();
            ArrayList<ColumnShowBean> availableData = filterColumnData(data, navChannelData,
                    "homepage_launcherActivity", "-1");
            if (availableData.size() > 0) {
                ColumnShowBean[] availableArray = availableData.toArray(new ColumnShowBean[0]);
                for (ColumnShowBean columnData : availableArray) {
                    TemplateWrapper wrapper = parseTemplateData(columnData, navChannelData,
                            dataEduType);
                    templateWrappers.add(wrapper);
                }
            }
        } finally {
            DebugUtil.end();
        }
        return templateWrappers;
    }

    /**
     * A parse failure is only logged. The wrapper is still returned with its channel and edu data
     * set but no template data from this call, so callers receive a wrapper in every case.
     */
    private TemplateWrapper parseTemplateData(ColumnShowBean data, NavChannelData navChannelData,
                                              DataEduType dataEduType) {
        TemplateWrapper wrapper = new TemplateWrapper(data);
        wrapper.mNavChannelData = navChannelData;
        wrapper.mDataEduType = dataEduType;

        try {
            wrapper.mTemplateData = mTemplateParser.parse(data);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, e);
        }
        return wrapper;
    }

    /**
     * Binds related templates over the whole array before any checks. It then keeps only non-null
     * columns that pass the availability check, excluding history.
     */
    private static ArrayList<ColumnShowBean> filterColumnData(ColumnShowBean[] data,
                                                              NavChannelData navChannelData,
                                                              String callerConfig,
                                                              String callerRuntime) {
        TemplateFilterUtils.bindRelatedTemplate(data);

        ArrayList<ColumnShowBean> availableColsList = new ArrayList<>();
        if (data != null && data.length > 0) {
            for (ColumnShowBean column : data) {
                if (column != null) {
                    LogUtil.i(TAG, "filterColumnData columnId=", column.getColumnId(),
                            ",templateId", column.getTemplateId(),
                            ",index=", column.getIndex(),
                            ",type=", column.getType());
                    TileShowBean[] showBeans = column.getTiles();
                    // This loop only logs the front picture of each tile. It does not affect which
                    // columns are kept.
                    if (showBeans != null && showBeans.length != 0) {
                        for (int i = 0; i < column.getTiles().length; i++) {
                            DataShowInfo tile = column.getTiles()[i].getShowInfo();
                            if (tile != null) {
                                LogUtil.i(TAG, "filterColumnData columnId=", column.getColumnId(),
                                        ",templateId", column.getTemplateId(),
                                        ",index=", column.getIndex(),
                                        ",type=", column.getType(),
                                        ",w=", column.getRecWidth(),
                                        ",h=", column.getColHeight(),
                                        ",frontPic==== ", tile.getFrontPic()
                                );
                            }
                        }
                    }
                    if (TemplateFilterUtils.checkTemplateAvailableExcludeHistory(column,
                            navChannelData, callerConfig, callerRuntime)) {
                        // One accepted column can expand into several entries through
                        // transferTemplate, so the output count can exceed the input count.
                        availableColsList.addAll(TransferTemplateParser.transferTemplate(column));
                    }
                }
            }
        }
        // Logs the input length, or "null", next to the output size to show how many columns were
        // filtered out.
        LogUtil.i(TAG, "filterColumnData: in=", data == null ? "null" : data.length,
                ",out=", availableColsList.size());
        return availableColsList;
    }

    /**
     * Unpacks the request parameter's tab id, index, label and type name into the full overload.
     */
    public SideBarResp parseSideBarData(SideBarShowBean[] array,
                                        SideBarRequestParam param, String md5,boolean sendFail){
        return parseSideBarData(array,param.tabId,param.index,param.label,param.typename,md5,sendFail);
    }

    /**
     * Returns null for a null or empty array. Otherwise it builds one entry for each sidebar that
     * is not type 5, and takes the templates, meta info, id and position from the last sidebar
     * whose columns are non-null.
     */
    SideBarResp parseSideBarData(SideBarShowBean[] array, long tabId, int tabIndex, String tabName,
                                 String tabTypeName, String md5, boolean sendFail) {

        if (array == null || array.length == 0) {
            LogUtil.w(TAG, "getSideBarData error empty data tabId=", tabId);
            return null;
        }
        try {
            DebugUtil.begin("getSideBarData" + tabId);
            LogUtil.i(TAG, "getSideBarData tabId:", tabId);
            ArrayList<SideBarItemEntity> sideBarItemEntityList = new ArrayList<>();
            ArrayList<TemplateWrapper> sideBarTemplateList = null;
            String metaInfo = null;
            long sideBarId = 0;
            boolean columnEmpty = true;
            int filterCount = 0;
            int defSidePosi = 0;
            for (int i = 0; i < array.length; i++) {
                SideBarShowBean sideBar = array[i];
                int sideBarType = sideBar.getSideBarType();

                // 跳过类型为5的二级栏，不计入默认位置
                if (sideBarType == 5) {
                    filterCount++;
                    continue;
                }
                SideBarItemEntity sideBarEntity = new SideBarItemEntity(
                        sideBar.getSideBarName(),
                        sideBar.getSideBarId(), "",
                        sideBar.getIndex(),
                        sideBarType,
                        sideBar.getEduType());
                sideBarEntity.mMarker = sideBar.getMarker();
                sideBarEntity.focusBgUrl = sideBar.getFocusBgUrl();
                sideBarEntity.unFocusBgUrl = sideBar.getUnFocusBgUrl();
                sideBarEntity.selectBgUrl = sideBar.getSelectBgUrl();
                sideBarEntity.auditFlag = sideBar.getAuditFlag();
                sideBarItemEntityList.add(sideBarEntity);

                if (sideBar.getColumns() != null) {
                    // Overwritten for each sidebar with columns, so it reflects only the last such
                    // sidebar. It stays true when no sidebar had columns at all.
                    columnEmpty = sideBar.getColumns().length == 0;
                    NavChannelData navChannelData = getNavChannelData(tabId, sideBar.getSideBarId(),
                            sideBar.getSideBarName(), tabIndex, tabName, sideBar.getSideBarType(), tabTypeName);
                    sideBarTemplateList = parseTemplateData(sideBar.getColumns(), navChannelData, sideBar.getEduType());
                    metaInfo = sideBar.getMetaInfo();
                    // The position counts only sidebars that are not type 5. For example, with
                    // types [5, 1, 1] and columns on the third sidebar, i is 2 and filterCount is
                    // 1, so the default position is 1.
                    defSidePosi = i - filterCount;
                    sideBarId = sideBar.getSideBarId();
                }
            }

            // 上报二级栏空栏目，排除 edu 类型
            if (sendFail && columnEmpty && !"edu".equals(tabTypeName)) {
                DataEmptyExceptionReporter.getInstance().report(
                        DataEmptyExceptionReporter.DataInterface.sideBar,
                        String.valueOf(tabId), "");
            }

            return new SideBarResp(sideBarTemplateList, sideBarItemEntityList, metaInfo,
                    defSidePosi, sideBarId, md5);
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * Copies tab and sidebar identifiers into the channel record attached to each parsed wrapper.
     * The nav type holds the sidebar type, not the tab type.
     */
    private NavChannelData getNavChannelData(long tabId, long sideBarId, String sideBarName, int tabIndex, String tabName, int sideBarType, String tabTypeName) {
        NavChannelData navChannelData = new NavChannelData();
        navChannelData.setChannelName(sideBarName);
        navChannelData.setChannelId(String.valueOf(sideBarId));
        navChannelData.setNavId(String.valueOf(tabId));
        navChannelData.setNavIndex(String.valueOf(tabIndex));
        navChannelData.setNavName(tabName);
        navChannelData.setNavType(String.valueOf(sideBarType));
        navChannelData.setTabTypeName(tabTypeName);
        return navChannelData;
    }


    /**
     * In JSON mode it reads the text cache and takes the sidebar md5 from the raw text before
     * parsing. In object mode it reads the serialized response and takes the md5 stored in it at
     * save time. Either way, successful data is flagged as cache data.
     */
    private ResponseMainPage loadCacheMainPageFromFile() {
        ResponseMainPage data = null;
        LogUtil.i(TAG,"loadCacheMainPageFromFile sUseParcel=",sUseParcel);
        if (!sUseParcel) {
            String cacheStr = FileIoUtils.loadStringFromFile(getCacheFilePath(MAIN_PAGE_CACHE_FILE_NAME));
            // A missing or empty file leaves data null, which makes loadMainPageCache fall back to
            // the offline asset.
            if (!TextUtils.isEmpty(cacheStr)) {
                mMainPageSideBarArrayMd5 = SideBarUtil.getSideBarArrayMd5FromMainPage(cacheStr);
                MainPageResponse mainPageResponse = JsonUtil.parse(cacheStr, MainPageResponse.class);
                if (mainPageResponse != null) {
                    data = new ResponseMainPage(mainPageResponse);
                    data.setCacheData(true);
                }
            }
        } else {
            MainPageResponse mainPageResponse;
            try {
                mainPageResponse = FileProcess.readObjectFromFile(getCacheFilePath(MAIN_PAGE_OBJ_CACHE_FILE_NAME), MainPageResponse.class);
                if (mainPageResponse != null) {
                    mMainPageSideBarArrayMd5 = mainPageResponse.sideBarMd5;
                    data = new ResponseMainPage(mainPageResponse);
                    data.setCacheData(true);
                }
            } catch (Exception e) {
                LogUtil.e(TAG,e);
            }
        }
        if (data == null) {
            LogUtil.i(TAG, "loadCacheMainPageFromFile null");
        }
        return data;
    }


    /**
     * Without a network it returns before setting the online flag, so initSecondStage builds the
     * sidebar from the cache. It needs the request parameters saved by the previous run; without
     * them it also falls back to the cache.
     */
    public void loadSideBarIfNetConnected() {
        if (!NetworkUtil.isNetConnect(mContext)) {
            return;
        }
        try {
            TraceUtil.begin("loadFirstScreenSideBar");
            final SideBarRequestParam param = FileProcess.readObjectFromFile(
                    getCacheFilePath(SIDE_BAR_OBJ_CACHE_FILE_NAME), SideBarRequestParam.class);
            if (param == null) {
                LogUtil.i(TAG, "loadFirstScreenSideBar param is null");
                return;
            }
            // Set before the task is queued, so a later initSecondStage skips its own parsing. The
            // task must then always end with either opening the latch or calling
            // parseMainPageSideBar.
            StartUpHelper.sUseOnlineFirstScreenData = true;
            LogUtil.i(TAG, "loadFirstScreenSideBar param=", param.toString2());
            HomePageInitThreadUtil.get().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TraceUtil.begin("loadFirstScreenSideBar-n");
                        String sideBarNetworkData = NetworkAccess.getSidebarNetworkData(mContext, param, false);
                        TraceUtil.end();
                        TraceUtil.begin("loadFirstScreenSideBar-j");
                        SideBarResponse response = JsonUtil.parse(sideBarNetworkData, SideBarResponse.class);
                        TraceUtil.end();

                        ResponseTab responseTab = new ResponseTab(response);

                        int resultCode = responseTab.getResultCode();

                        // A non-zero result code or an empty sidebar array falls back to the
                        // cached page through parseMainPageSideBar. That call opens the sidebar
                        // latch and leaves getMainPageSideBarResp waiting no longer than it takes.
                        if (resultCode != 0
                                || responseTab.getSideBar() == null
                                || responseTab.getSideBar().length == 0) {
                            LogUtil.e(TAG, "getSideBarNetworkData error resultCode is ", resultCode);
                            parseMainPageSideBar();
                            return;
                        }

                        TraceUtil.begin("loadFirstScreenSideBar-p");
                        SideBarResp sideBarResp = handleAndGetSideBarData(responseTab, param);
                        sideBarResp.isOnlineData = true;
                        // The online result replaces the whole map with a single entry for the
                        // saved tab, so other tabs get null from getMainPageSideBarResp until
                        // updateMainPageCache runs while the map is null.
                        LongSparseArray<SideBarResp> respLongSparseArray = new LongSparseArray<>();
                        respLongSparseArray.put(param.tabId, sideBarResp);
                        mMainPageSideBarData = respLongSparseArray;
                        mLoadSideBarLatch.countDown();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getSideBarNetworkData request network error", e.getMessage());
                        parseMainPageSideBar();
                    } finally {
                        TraceUtil.end();
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "getSideBarNetworkData readObjectFromFile error" + e.getMessage());
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * The order matters: it fills a missing timestamp, tags the tab id and records the request id
     * before parsing. It passes sendFail as true, so empty sidebar columns are reported for tabs
     * whose type name is not "edu".
     */
    public SideBarResp handleAndGetSideBarData(ResponseTab resp, SideBarRequestParam request) {
        setTimestamp(resp);
        resp.setTabId(String.valueOf(request.tabId));
        updateChannelRequestId(resp, request);
        return parseSideBarData(resp.getSideBar(), request, resp.getMd5(),true);
    }

    /**
     * The key comes from ChannelRequestIdUtils.getDefaultId for the given page.
     */
    void updateChannelRequestId(ResponseMainPage mainPageCache) {
        ChannelRequestIdUtils.putChannelRequestId(
                ChannelRequestIdUtils.getDefaultId(mainPageCache),
                mainPageCache.getChannelrequestid());
    }

    void updateChannelRequestId(String id, String requestId) {
        ChannelRequestIdUtils.putChannelRequestId(id, requestId);
    }

    /**
     * Uses the same key scheme as getMainPageSideBarResp: the tab id joined with the first sidebar
     * id, or the tab id alone when the array is null, empty or starts with null.
     */
    void updateChannelRequestId(ResponseTab resp, SideBarRequestParam requestParamParam) {
        if (resp.getSideBar() != null
                && resp.getSideBar().length > 0 && resp.getSideBar()[0] != null) {
            ChannelRequestIdUtils.putChannelRequestId(
                    requestParamParam.tabId + "_" + resp.getSideBar()[0].getSideBarId(),
                    resp.getChannelrequestid());
        } else {
            ChannelRequestIdUtils.putChannelRequestId(
                    requestParamParam.tabId + "",
                    resp.getChannelrequestid());
        }
    }

    /**
     * The key is always the tab id joined with the sidebar id from the columns request.
     */
    void updateChannelRequestId(ResponseSideBar resp, ColumnsRequestParam request) {
        ChannelRequestIdUtils.putChannelRequestId(
                request.tabId + "_" + request.sideBarId,
                resp.getChannelrequestid());
    }


    /**
     * Only a zero timestamp is replaced with the current time, so one set by the server is kept.
     */
    public void setTimestamp(AbsResponseShowBean resp) {
        if (resp.getTimestamp() == 0) {
            resp.setTimestamp(SystemTime.currentTimeMillis());
        }
    }

    /**
     * Reads the bundled asset, clears its md5 and flags it as offline, so parseMainPageSideBar
     * stores its sidebars in the offline map. An empty asset returns null.
     */
    private ResponseMainPage loadOfflineMainPageFromFile() {
        ResponseMainPage data = null;
        LogUtil.i(TAG, "loadOfflineMainPageFromFile:", MAIN_PAGE_OFFLINE_DEFAULT_DATA_URL);
        String str = Assets.getFromAssets(mContext, MAIN_PAGE_OFFLINE_DEFAULT_DATA_URL);
        if (TextUtils.isEmpty(str)) {
            LogUtil.e(TAG, "loadOfflineMainPageFromFile, str is empty");
        } else {
            MainPageResponse resp = JsonUtil.parse(str, MainPageResponse.class);
            if (resp == null) {
                LogUtil.e(TAG, "loadOfflineMainPageFromFile, Parsing offline data fail.");
            }
            data = new ResponseMainPage(resp);
            data.setMd5("");
            data.setOfflineData(true);
        }
        return data;

    }

    /**
     * The path is the cache directory plus "/data/" plus the name, for example
     * "<cacheDir>/data/main_page_data.json".
     */
    private String getCacheFilePath(String fileName) {
        return mContext.getCacheDir() + "/data/" + fileName;
    }

    /**
     * Only queues the work. Writing, component preloading and image preloading all happen on the
     * IO pool thread.
     */
    void saveMainPageCacheToFile(final String mainPageStr, final ResponseMainPage mainPageObj) {
        ThreadPoolForIO.getInstance().execute(new SaveMainPageCacheRunnable(mContext, mainPageStr, mainPageObj));
    }

    /**
     * Inner, not static, because it uses the outer template parser and the outer getCacheFilePath
     * from the IO thread.
     */
    private class SaveMainPageCacheRunnable implements Runnable {
        private final String mainPageStr;
        private final ResponseMainPage mainPageObj;
        private final Context context;
        private MainPageResponse mainPageResponse;

        public SaveMainPageCacheRunnable(Context context, String mainPageStr, ResponseMainPage mainPageObj) {
            this.mainPageStr = mainPageStr;
            this.mainPageObj = mainPageObj;
            this.context = context;
            if (mainPageObj != null) {
                // The core response is captured on the calling thread when the runnable is built,
                // not when it runs.
                mainPageResponse = mainPageObj.getCoreData();
            }
        }

        @Override
        public void run() {
            try {
                LogUtil.i(TAG, "SaveMainPageCacheRunnable run sUseParcel=",sUseParcel);
                // JSON mode writes the raw string. Object mode needs the core response and returns
                // early without one. It stores the md5 computed from the string, so the loader can
                // restore the md5 without the text.
                if (!sUseParcel) {
                    FileIoUtils.saveDataToFile(mainPageStr, getCacheFilePath(MAIN_PAGE_CACHE_FILE_NAME));
                } else {
                    if (mainPageResponse == null) {
                        return;
                    }

                    mainPageResponse.sideBarMd5 = SideBarUtil.getSideBarArrayMd5FromMainPage(mainPageStr);
                    try {
                        FileProcess.saveObjectToFile(mainPageResponse,getCacheFilePath(MAIN_PAGE_OBJ_CACHE_FILE_NAME));
                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                    }
                }

                // Without a parsed page, only the cache file is written; component and parameter
                // preloading are skipped.
                if (mainPageObj == null) {
                    return;
                }

                // The component list collects entries across all tabs and is saved again after
                // each tab, so the last save holds every tab's components.
                ArrayList<String> componentList = new ArrayList<>();
                for (TabShowBean tabShowBean : mainPageObj.getTabLists()) {
                    SideBarShowBean[] sideBars = tabShowBean.getSideBars();
                    if (sideBars == null || sideBars.length == 0) {
                        continue;
                    }
                    SideBarRequestParam firstParam = null;
                    for (int i = 0; i < sideBars.length; i++) {
                        SideBarShowBean sideBarData = tabShowBean.getSideBars()[i];
                        // A sidebar qualifies when it is not type 5, is marked default, and has
                        // columns. If several qualify in one tab, the last one's parameters are
                        // kept.
                        if (sideBarData.getSideBarType() != 5
                                && sideBarData.getDefaultValue() == 1
                                && sideBarData.getColumns() != null) {
                            for (ColumnShowBean column : sideBarData.getColumns()) {
                                // This parse overload adds the components each column uses to
                                // componentList, for StartUpHelper to preload at the next start.
                                mTemplateParser.parse(column, componentList);
                                perloadPic(column);
                                LogUtil.i(TAG, "parse componentList=", componentList);
                            }
                            firstParam = new SideBarRequestParam();
                            firstParam.tabId = tabShowBean.getTabId();
                            firstParam.type = tabShowBean.getTabType();
                            firstParam.typename = tabShowBean.getTabTypeName();
                            firstParam.label = tabShowBean.getTabName();
                            firstParam.index = tabShowBean.getIndex();
                        }
                    }

                    LogUtil.i(TAG, "componentList=", componentList);
                    StartUpHelper.savePreloadComponents(context, componentList);
                    // Called once per tab with sidebars, and a null parameter writes nothing. The
                    // file therefore ends up holding the last tab that had a qualifying sidebar,
                    // which loadSideBarIfNetConnected reads at the next start.
                    saveFirstScreenSideBarParam(firstParam);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }

        /**
         * A null parameter is ignored. Write failures are logged and do not stop the other tabs.
         */
        private void saveFirstScreenSideBarParam(SideBarRequestParam param) {
            if (param != null) {
                try {
                    FileProcess.saveObjectToFile(param, getCacheFilePath(SIDE_BAR_OBJ_CACHE_FILE_NAME));
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
            }
        }

        /**
         * Queues a download only of each tile's non-empty front picture, so the images are cached
         * before the page shows them. Any error is logged and skips the rest of that column.
         */
        private void perloadPic(ColumnShowBean column) {
            if (column == null) {
                return;
            }
            try {
                final TileShowBean[] tiles = column.getTiles();
                if (tiles == null) {
                    return;
                }

                for (TileShowBean tile : tiles) {
                    DataShowInfo showInfo = tile.getShowInfo();
                    if (showInfo != null) {
                        final String url = showInfo.getFrontPic();
                        if (!TextUtils.isEmpty(url)) {
                            GlideUtils.downloadOnly(context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }
    }

}
