/*
 * Implements the home page component API. initialize stores the env in a static holder and runs
 * the base init. initBeforeLauncher then preloads the configured components and runs the staged
 * init before the launcher activity starts. Most query methods read tab data from the
 * MainPageAllData singleton and either convert each TabIndicatorInfo into a HomePageTabInfo or
 * unwrap its show bean's core data. Sidebar data is fetched synchronously through the
 * business-logic framework. The static helpers share the env holder and a cache of component APIs
 * with the rest of the package.
 */
package com.ju.homepage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.component.widget.api.IWidgetApi;
import com.ju.homepage.api.HomePageEnv;
import com.ju.homepage.api.IHomePageApi;
import com.ju.homepage.data.source.VipZoneRepository;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.entity.HomePageState;
import com.ju.homepage.entity.HomePageTabInfo;
import com.ju.homepage.entity.MainPageRefreshEvent;
import com.ju.homepage.init.IInitHandler;
import com.ju.homepage.init.MainProcessInitHandler;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarResp;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.helper.MainPagerHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.entity.homepage.HomePageSideBarResp;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.template.creator.homepage.RegisterToMD_HomePage_imp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomePageApiImp implements IHomePageApi {

    private static final String TAG = "HomePageApiImp";

    /**
     * Caches component APIs by component name. Only getComponent writes to it, and only with
     * non-null APIs, so a failed lookup is tried again on the next call.
     */
    private static final Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>();
    /**
     * Set by initialize only when it gets a non-null env, and null until then; getPlatService
     * checks for that null.
     */
    private static ComponentEnvHolder<HomePageEnv> sEnvHolder = null;
    /**
     * One shared state object; getHomePageState hands it out for every context.
     */
    public static final HomePageState sHomePageState = new HomePageState();
    /**
     * Milliseconds since boot, counting deep sleep, taken at the end of a successful initialize; 0
     * means initialize has not yet completed with an env.
     */
    public static long sHomePageInitTime = 0;

    @Override
    public void initialize(HomePageEnv env) {
        LogUtil.i(TAG, "initialize() env = ", env);
        // A null env leaves sEnvHolder as it was, skips initBase and leaves the init time unset.
        if (env == null) {
            LogUtil.e(TAG, "initialize() env is null");
            return;
        } else {
            sEnvHolder = new ComponentEnvHolder<>(env);
        }
        // Uses the holder created just above, so base init always sees the env passed in this
        // call.
        MainProcessInitHandler initHandler = MainProcessInitHandler.getInstance(sEnvHolder.getComponentContext().getApplication());
        initHandler.initBase();

        // Taken after initBase returns, so it marks the moment initialization finished.
        HomePageApiImp.sHomePageInitTime = SystemClock.elapsedRealtime();
    }


    /**
     * Before LauncherActivity starts, preloads the configured components
     * and runs the init handler.
     */
    @Override
    public void initBeforeLauncher(){
        // The trace section is closed in finally, so it still ends when any init step throws.
        try {
            TraceUtil.begin("HomePageApiImp.initBeforeLauncher");
            LogUtil.i(TAG, "initBeforeLauncher");
            TimeConsumingAnalysisHelperV2.Analysis.check(TAG,"initBeforeLauncher complete");
            DebugUtil.begin("getPreloadComponents");

            // sEnvHolder is read directly here, without the getsEnvHolder fallback, so initialize
            // must already have run with a non-null env.
            String[] preloadComponents = StartUpHelper.getPreloadComponents(sEnvHolder.getComponentContext().getApplication());
            DebugUtil.end();
            LogUtil.i(TAG, "preloadComponents=", Arrays.toString(preloadComponents));
            // A null array skips preloading and empty names are skipped. getImp is called only for
            // its side effect; the returned implementation is discarded.
            if(preloadComponents != null){
                for(String item : preloadComponents){
                    if(!TextUtils.isEmpty(item)){
                        DebugUtil.begin("getComponent-" + item);
                        ComponentRepository.getComponent(item).getImp();
                        DebugUtil.end();
                    }
                }
            }

            TimeConsumingAnalysisHelperV2.DebugAnalysis.tag("initBeforeLauncher","sEnvHolder");
            final IInitHandler initHandler = MainProcessInitHandler.getInstance(getsEnvHolder().getComponentContext().getApplication());
            // secondInit runs only when firstInit returns true; initFinally and the template
            // registration run either way, in that order.
            boolean isFirstInit = initHandler.firstInit();
            TimeConsumingAnalysisHelperV2.DebugAnalysis.tag("initBeforeLauncher","firstInit complete, firstInit:",isFirstInit);
            if (isFirstInit){
                initHandler.secondInit();
                TimeConsumingAnalysisHelperV2.DebugAnalysis.tag("initBeforeLauncher","secondInit complete");
            }

            initHandler.initFinally();
            TimeConsumingAnalysisHelperV2.DebugAnalysis.tag("initBeforeLauncher","initFinally complete");

            RegisterToMD_HomePage_imp.registerAll(getsEnvHolder().getComponentContext());
            TimeConsumingAnalysisHelperV2.DebugAnalysis.tag("initBeforeLauncher","factoryRegisterToMd complete");

            TimeConsumingAnalysisHelperV2.DebugAnalysis.print("initBeforeLauncher");
            TimeConsumingAnalysisHelperV2.Analysis.end(TAG);
            LogUtil.i(TAG, "initialize() ****** end *****");

        } finally {
            TraceUtil.end();
        }

    }

    @Override
    public void goToPage(Context context, String pagePoID, Serializable poParam) {
        LogUtil.d(TAG, "goToPage, pageName:", pagePoID, ", param:", poParam);
        if (context == null) {
            return;
        }
        // Only the page id "LauncherActivity" starts anything; every other id is ignored, and
        // poParam is only logged, never passed on.
        switch (pagePoID) {
            case "LauncherActivity": {
                Intent homePageActivity = new Intent(context, LauncherActivity.class);
                context.startActivity(homePageActivity);
            }
            default:
                break;
        }
    }

    /**
     * Returns null when the holder or its component context is missing, when the logic returns
     * anything but a SideBarResp, or when it throws BusinessLogicException.
     */
    @Override
    public HomePageSideBarResp getSideBarCache(long tabID) {
        if (getsEnvHolder() != null) {
            if (getsEnvHolder().getComponentContext() != null) {
                SideBarRequestParam mRequestParam = new SideBarRequestParam();
                mRequestParam.tabId = tabID;

                IBusinessLogicApi businessLogicApi = BusinessLogicManager.getInstance(getsEnvHolder().getComponentContext().getApplication());
                // Request code 1 carries the tab id; the handler argument is bound to the main
                // looper.
                BusinessRequest request = new BusinessRequest(
                        1, mRequestParam, null,
                        new Handler(Looper.getMainLooper()), null);
                try {
                    // The logic is addressed by this fully qualified class-name string, which must
                    // match the logic class's name.
                    Object object = businessLogicApi.syncGet("com.ju.homepage.launcher.contentview.datasource.JuMainPageLogic", request);
                    // Copies the four sidebar fields into the middleware response type.
                    // channelrequestid comes from the cached main-page data and stays unset when
                    // nothing is cached.
                    if (object instanceof SideBarResp) {
                        HomePageSideBarResp rsp = new HomePageSideBarResp();
                        rsp.md5 = ((SideBarResp) object).md5;
                        rsp.sidebarInfos = ((SideBarResp) object).sidebarInfos;
                        rsp.metaInfo = ((SideBarResp) object).metaInfo;
                        rsp.templateWrappers = ((SideBarResp) object).templateWrappers;

                        ResponseMainPage mainpageData = MainPageAllData.getInstance().getOriginalData();
                        if (mainpageData != null) {
                            rsp.channelrequestid = mainpageData.getChannelrequestid();
                        }
                        return rsp;
                    }
                } catch (BusinessLogicException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public IDialogSeqService getHomePageDialogService() {
        // Like initBeforeLauncher, this reads sEnvHolder directly, so initialize must have run
        // first.
        return MainProcessInitHandler.getInstance(sEnvHolder.getComponentContext().getApplication()).getHomeDialogSeqServer();
    }

    /**
     * whether have an tab ,
     *
     * @param typeName typeName
     * @return true means cotain , false means not
     */
    @Override
    public boolean containsTab(String typeName) {
        Application context = getsEnvHolder().getComponentContext().getApplication();
        // True only when a standard tab entry exists for typeName.
        return MainPageAllData.getInstance().getStandardTabInfo(context, typeName) != null;
    }

    @Override
    public boolean containsVipTab(String vipTypeId){
        Application context = getsEnvHolder().getComponentContext().getApplication();

        return VipZoneRepository.getInstance(context).contains(vipTypeId);
    }

    /**
     * add an tab to mainpage ,can control whether should focus on it,
     * in most cases should not focus on it
     *
     * @param tabId    tabId
     * @param needFocus true need focus on it ,false not focused
     */
    @Override
    public void addTab2MainPage(long tabId, boolean needFocus) {
        // Looks up by tab id alone (typeName null) across all tabs, not only the desktop; an
        // unknown id changes nothing and posts no event.
        TabIndicatorInfo tabIndicatorInfo = MainPageAllData.getInstance().findTabByTabIdOrTypeName(tabId, null, false);
        if (tabIndicatorInfo != null) {
            MainPageRefreshEvent mainPageRefreshEvent = new MainPageRefreshEvent();
            // With focus, the tab's id goes into the refresh event. Without focus, the
            // two-argument addTab2Desktop overload is called with true and 0L is posted in place
            // of a tab id.
            if (needFocus) {
                MainPageAllData.getInstance().addTab2Desktop(tabIndicatorInfo);
                mainPageRefreshEvent.focusOnTabId = tabIndicatorInfo.mTabId;
            } else {
                MainPageAllData.getInstance().addTab2Desktop(tabIndicatorInfo, true);
                mainPageRefreshEvent.focusOnTabId = 0L;
            }

            // Posted after the tab list has changed, so listeners see the added tab.
            getPlatService(IEventDistributionService.class).postEvent(mainPageRefreshEvent);
        }
    }


    @Override
    public HomePageTabInfo findTabByVipId(String vipTypeId, boolean onlyDesktop) {
        TabIndicatorInfo info = MainPageAllData.getInstance().findTabByVipId(vipTypeId, onlyDesktop);
        if (info != null) {
            return MainPagerHelper.buildHomePageTabInfo(info);
        }
        return null;
    }

    /**
     * findTabInfo , find tabIndicatorInfo
     *
     * @param tabId       tabId,can use to search
     * @param typeName    typeName can use to search
     * @param onlyDesktop wherer only need to search desktop list
     * @return HomePageTabInfo ,can be null
     */
    @Override
    public HomePageTabInfo findTabInfo(long tabId, String typeName, boolean onlyDesktop) {
        // Null when no tab matches the id or the type name within the chosen scope.
        TabIndicatorInfo tabIndicatorInfo = MainPageAllData.getInstance().findTabByTabIdOrTypeName(tabId, typeName, onlyDesktop);
        if (tabIndicatorInfo != null) {
            return MainPagerHelper.buildHomePageTabInfo(tabIndicatorInfo);
        }
        return null;
    }

    /**
     * get the tab that over limit and add list,the back ground info is tabshowbean
     *
     * @param tabId tabId
     * @return core data of the TabShowBean, can be null
     */
    @Override
    public <S> S getOverLimitTabInfo(long tabId) {
        // Scans the addable list for the first entry with this id that has a show bean; an entry
        // with the id but no bean is passed over. The cast to S is unchecked, so a wrong type
        // fails at the caller's assignment.
        Application context = getsEnvHolder().getComponentContext().getApplication();
        List<TabIndicatorInfo> addAbles = MainPageAllData.getInstance().getAddAbleList(context);
        if (HiCollectionUtils.isNotEmpty(addAbles)) {
            for (TabIndicatorInfo tabIndicatorInfo : addAbles) {
                if (tabIndicatorInfo.mTabId == tabId) {
                    if (tabIndicatorInfo.mTabShowBean != null) {
                        return (S) tabIndicatorInfo.mTabShowBean.getCoreData();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public <S> S getTabDesktopTabInfo(long tabId) {
        // Searches desktop tabs only (onlyDesktop true), by id. The catch covers exceptions from
        // getCoreData; the erased cast to S cannot fail here.
        TabIndicatorInfo tabIndicatorInfo = MainPageAllData.getInstance().findTabByTabIdOrTypeName(tabId,null,true);

        if(tabIndicatorInfo != null && tabIndicatorInfo.mTabShowBean != null){
            try {
                return (S) tabIndicatorInfo.mTabShowBean.getCoreData();
            }catch (Exception e){
                return null;
            }
        }else {
            return null;
        }
    }

    /**
     *
     * @param tabId request tabid
     * @param categoryIds category id list
     * @param <S>
     * @return  tabshow data
     */
    @Override public <S> S getOverLimitTabInfo(long tabId, List<Long> categoryIds) {
        // Returns the core data of the first addable tab that has a show bean and that
        // matchCategory accepts for tabId and categoryIds. Tabs without a bean are never passed to
        // matchCategory.
        Application context = getsEnvHolder().getComponentContext().getApplication();
        List<TabIndicatorInfo> addAbles = MainPageAllData.getInstance().getAddAbleList(context);
        if (HiCollectionUtils.isNotEmpty(addAbles)) {
            for (TabIndicatorInfo tabIndicatorInfo : addAbles) {
                if(tabIndicatorInfo.mTabShowBean != null){
                    boolean matchCategory = MainPagerHelper.matchCategory(tabIndicatorInfo,tabId, categoryIds);
                    if(matchCategory){

                            try {
                                return (S) tabIndicatorInfo.mTabShowBean.getCoreData();
                            }catch (Exception e){
                                return null;
                            }

                    }
                }

            }
        }
        return null;
    }

    /**
     * getTabInfo
     *
     * @return <S> List<S>
     */
    @Override public <S> List<S> getTabInfo(boolean isCurModeData) {

        List<TabIndicatorInfo>  mIndicatorInfos ;
        // true takes the current mode's navigation tabs without the navi-edit entry, or null when
        // there is no current mode data; false takes the full tab list.
        if(isCurModeData){
            Application context = getsEnvHolder().getComponentContext().getApplication();
            MainPageUIData curModeData = MainPageAllData.getInstance().getCurModeData(context);
            if(curModeData != null ){
                mIndicatorInfos = curModeData.getAllNaviTabsExceptNaviEdit();
            }else {
                mIndicatorInfos = null;
            }
        }else {
            mIndicatorInfos = MainPageAllData.getInstance().getTabList();
        }


        // A null or empty source gives null, but a non-empty source whose tabs all lack show beans
        // gives an empty list.
        if (HiCollectionUtils.isNotEmpty(mIndicatorInfos)) {
            List<S> list = new ArrayList<>();
            for (TabIndicatorInfo tabIndicatorInfo : mIndicatorInfos) {
                if (tabIndicatorInfo.mTabShowBean != null) {
                    list.add((S) tabIndicatorInfo.mTabShowBean.getCoreData());
                }
            }
            return list;
        }

        return null;
    }

    @Override
    public boolean isHomePageActivityCreated() {
        return LauncherActivity.ISLAUNCHER_STARTED;
    }

    /**
     * Calls the handler's secondInit unconditionally, unlike initBeforeLauncher, where it depends
     * on firstInit.
     */
    @Override public void secondInit() {
        MainProcessInitHandler.getInstance(getsEnvHolder().getComponentContext().getApplication()).secondInit();
    }

    /**
     * Only logs; the env is not stored and no init runs on this path.
     */
    @Override
    public void initializeAsync(HomePageEnv env) {
        LogUtil.w(TAG, "initializeAsync() env = ", env);
    }

    /**
     * Double-checked lookup: a lock-free read serves cached APIs, and a second read under the
     * class lock stops two threads from both resolving the same name. A missing component or a
     * null implementation returns null and caches nothing.
     */
    public static <S> S getComponent(String componentName) {
        Map<String, IComponentApi<?>> myMap = sComponentMap;
        S result = (S) myMap.get(componentName);
        if (result != null) {
            return result;
        }
        synchronized (HomePageApiImp.class) {
            result = (S) myMap.get(componentName);
            if (result != null) {
                return result;
            } else {
                BaseComponent component = ComponentRepository.getComponent(componentName);
                if (component == null) {
                    LogUtil.w(TAG, "getComponent() ,", componentName, " BaseComponent is null");
                    return null;
                }

                // The implementation must be an IComponentApi; anything else throws
                // ClassCastException here.
                IComponentApi api = (IComponentApi) component.getImp();
                if (api == null) {
                    LogUtil.w(TAG, "getComponent() ,", componentName, " Api is null");
                    return null;
                }

                myMap.put(componentName, api);
                return (S) api;
            }
        }
    }

    /**
     * When no holder is stored yet, asks the repository for the HomePage component and calls
     * getImp for its side effect. The field is then returned whether or not that filled it, so
     * callers must still handle null.
     */
    public static ComponentEnvHolder<HomePageEnv> getsEnvHolder() {
        if (sEnvHolder == null) {
            LogUtil.d("TimeConsumingAnalysis","getsEnvHolder1");
            BaseComponent component = ComponentRepository.getComponent("HomePage");
            LogUtil.d("TimeConsumingAnalysis","getsEnvHolder2");
            if(component != null){
                component.getImp();
                LogUtil.d("TimeConsumingAnalysis","getsEnvHolder3");
            }
        }

        return sEnvHolder;
    }

    /**
     * Returns null while no env holder exists; otherwise resolves cls through the component
     * context.
     */
    public static <T> T getPlatService(Class<T> cls) {
        if (getsEnvHolder() == null) {
            LogUtil.e(TAG, "getPlatService(", cls.getName(), "), sEnvHolder is null");
            return null;
        } else {
            return getsEnvHolder().getComponentContext().getService(cls);
        }
    }

    /**
     * Goes through getComponent, so the API is cached after the first successful lookup.
     */
    public static IWidgetApi getWidgetApi() {
        return getComponent("Widget");
    }



    public static IHisenseAbilityApi getHisenseAbilityApi() {
        return getComponent("HisenseAbility");
    }

    /**
     * Resolves the HomePage API by name through the cache instead of returning this.
     */
    public static IHomePageApi getThis() {
        return getComponent("HomePage");
    }

    /**
     * Null when the ability component cannot be resolved; otherwise whatever that component
     * returns for its signal API.
     */
    public static IHisenseSignalApi getHisenseSignalApi() {
        IHisenseSignalApi result = null;
        IHisenseAbilityApi ability = getHisenseAbilityApi();
        if (ability != null) {
            result = ability.getHisenseSignalApi();
        }
        return result;
    }

    @Override
    public boolean isHomePageContext(Context context) {
        // Only a LauncherActivity instance counts; a ContextWrapper around one does not.
        return context instanceof LauncherActivity;
    }

    @Override
    public HomePageState getHomePageState(Context context) {
        // The context is ignored; every caller gets the same static state.
        return sHomePageState;
    }
}
