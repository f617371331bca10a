/*
 * Routes the business framework's home-page requests by request code to modules bound in onCreate.
 * Network-backed codes go to the network module, history and cache codes to the shared cache
 * module, and the theme cache code to ThemeNetworkUtils. get first offers a request to
 * handleMainPageNetworkGet and falls back to its own switch, while syncGet serves only the
 * sidebar. Listener registration covers two codes. onCreate must run before requests arrive,
 * because most paths use the fields it sets. Unknown codes are answered as failures through the
 * request's callback instead of being thrown.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;

import com.ju.common.logic.module.systeminfo.SystemBroadcastMonitor;
import com.ju.homepage.launcher.contentview.datasource.tv.HisenseTvBroadcastMonitor;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合首页的DataSource逻辑实现.
 * 
 * 重要：任何耗时的网络操作都不要在ui线程中实现
 * 
 */
public class JuMainPageLogic extends BusinessLogicImp {

    /**
     * Equals the fully qualified name of this class.
     */
    public static final String LOGIC_NAME = "com.ju.homepage.launcher.contentview.datasource.JuMainPageLogic";

    /**
     * 获取首页界面
     */
    public static final int REQUEST_MAIN_PAGE = 0;
    /**
     * 获取首页侧边栏（左侧选项卡）界面 {@value}
     */
    public static final int REQUEST_SIDEBAR = 1;
    /**
    * 获取推荐列数{@value}
    */
    public static final int REQUEST_COLUMN = 2;
    /**
     * These codes are split across separate switches: a code that appears in
     * handleMainPageNetworkGet is consumed there and never reaches the switch in get. For example,
     * REQUEST_TEMPLATE_CACHE (301) goes to the network module despite its name.
     */
    public static final int REQUEST_EMOTIONAL_HINT_DATA = 15;
    public static final int REQUEST_MAIN_PAGE_CACHE = 101;
    public static final int REQUEST_CUSTOM_BOTTOM = 201;
    public static final int REQUEST_TEMPLATE_CACHE = 301;
    public static final int REQUEST_THEME_CACHE = 302;
    public static final int REQUEST_DEV_BIND_SAVE = 31;
    public static final int REQUEST_KID_HISTORY = 32;
    public static final int REQUEST_VIDEO_CACHE = 35;
    public static final int REQUEST_VIDEO_HISTORY = 23;
    public static final int REQUEST_CLEAR_LISTENER = 44;
    public static final int REQUEST_NET_CHANGE = 45;
    public static final int REQUEST_EDU_HISTORY = 46;
    public static final int REQUEST_GET_IOT_HOME_DATA = 42;

    private static final String TAG = "JuMainPageLogic";

    /**
     * Set in onCreate; a failed bind leaves the remaining fields null.
     */
    private SystemBroadcastMonitor mSystemBroadcastMonitor;
    private MainPageNetworkModule mMainPageNetworkModule;
    private MainPageCacheModule mMainPageCacheModule;
    private HisenseTvBroadcastMonitor mHisenseTvBroadcastMonitor;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        LogUtil.i(TAG, "JuMainPageLogic()");
        try {
            mHisenseTvBroadcastMonitor = (HisenseTvBroadcastMonitor) bindModule(HisenseTvBroadcastMonitor.class.getName(), null);
            // Both monitors are bound before the network module so that the dependency map handed
            // to it holds their instances.
            mSystemBroadcastMonitor = (SystemBroadcastMonitor) bindModule(SystemBroadcastMonitor.class.getName(), null);
            HashMap<String, ILogicModule> rlyModule = new HashMap<String, ILogicModule>();
            // The cache module is taken from its own getInstance rather than bound here, so
            // onDestroy does not unbind it.
            mMainPageCacheModule = MainPageCacheModule.getInstance(context);
            Map<String, ILogicModule> dependLogicModule = new HashMap<>();
            dependLogicModule.put(SystemBroadcastMonitor.class.getName(), mSystemBroadcastMonitor);
            dependLogicModule.put(HisenseTvBroadcastMonitor.class.getName(), mHisenseTvBroadcastMonitor);

            // The dependency map is keyed by each monitor's class name, matching the names used to
            // bind them.
            mMainPageNetworkModule = (MainPageNetworkModule) bindModule(MainPageNetworkModule.class.getName(), dependLogicModule);

        } catch (BusinessLogicException e) {
            // A BusinessLogicException from any bind stops the sequence at that point. The error
            // is only logged, so later requests may meet null modules.
            LogUtil.e(TAG, e, "bindModule");
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The network module is released before the monitors it was given as dependencies.
            unBindModule(mMainPageNetworkModule);
            unBindModule(mSystemBroadcastMonitor);
            unBindModule(mHisenseTvBroadcastMonitor);

        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e, "unBindModule");
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        try {
            // A true result means the network module has taken the request, so the switch below is
            // skipped.
            if (handleMainPageNetworkGet(request)) return;
            switch (request.getRequestCode()) {
            case REQUEST_VIDEO_HISTORY:
                mMainPageCacheModule.requestVideoHistory(request);
                break;
            case REQUEST_KID_HISTORY:
                mMainPageCacheModule.requestKidHistory(request);
                break;
            case REQUEST_EDU_HISTORY:
                mMainPageCacheModule.requestEduHistory(request);
                break;
            case REQUEST_MAIN_PAGE_CACHE:
                mMainPageCacheModule.getMainPageCache(request);
                break;
            case REQUEST_THEME_CACHE:
                // This code is not served by a bound module. It calls ThemeNetworkUtils directly
                // with the logic's context.
                ThemeNetworkUtils.requestDynamicThemeConfig(getContext(), request);
                break;
            case REQUEST_CUSTOM_BOTTOM:
                mMainPageCacheModule.getCustomBottomTemplate(request);
                break;
            case REQUEST_VIDEO_CACHE:
                mMainPageCacheModule.requestVideoCache(request);
                break;
            default:
                request.getCallback().onFailure(
                        -94902,
                        ICallback.ResultCode.getResultMessage(-94902),
                        request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A BusinessLogicException passes through unchanged. Any other exception is wrapped
            // with code -949501.
            LogUtil.e(TAG, "unregisterListener, e" + e);
            // Thrown on so the engine reports it through the request's callback.
            throw e instanceof BusinessLogicException ? (BusinessLogicException) e
                    : new BusinessLogicException(-949501, ICallback.ResultCode.getResultMessage(-949501), e);
        }
    }

    /**
     * Returns true when the code belongs to the network module and the request has been handed to
     * it. It returns false otherwise, which leaves the request to the caller's switch.
     */
    private boolean handleMainPageNetworkGet(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
        case REQUEST_GET_IOT_HOME_DATA:
            mMainPageNetworkModule.getIotHomeData(request);
            return true;            
        case REQUEST_EMOTIONAL_HINT_DATA:
            mMainPageNetworkModule.getEmotionalHintData(request);
            return true;
        case REQUEST_DEV_BIND_SAVE:
            mMainPageNetworkModule.devBindSave(request);
            return true;
        case REQUEST_COLUMN:
            mMainPageNetworkModule.getColumnsData(request);
            return true;
        case REQUEST_SIDEBAR:
            // The false flag requests the asynchronous form; syncGet passes true for the same
            // code.
            mMainPageNetworkModule.getSideBarData(request, false);
            return true;
        case REQUEST_MAIN_PAGE:
            mMainPageNetworkModule.getMainPageNetworkData(request);
            return true;
        case REQUEST_TEMPLATE_CACHE:
            mMainPageNetworkModule.getDynamicTemplateNetworkData(request);
            return true;
        }
        return false;
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // Only REQUEST_SIDEBAR returns data here, taken from getSideBarData with the synchronous
        // flag; every other code returns null.
        switch (request.getRequestCode()) {
        case REQUEST_SIDEBAR:
            return mMainPageNetworkModule.getSideBarData(request, true);
        }
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        // Always returns null whatever the request.
        return null;
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        try {
            // Only the clear and network-change codes can be registered; any other code fails
            // through the callback with -94902.
            switch (request.getRequestCode()) {
            case REQUEST_CLEAR_LISTENER:
                mMainPageNetworkModule.registerClearListener(request);
                break;
            case REQUEST_NET_CHANGE:
                mMainPageNetworkModule.registerNetChangeListener(request);
                break;
            default:
                request.getCallback().onFailure(
                    -94902,
                    ICallback.ResultCode.getResultMessage(-94902),
                    request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "unregisterListener, e" + e);
            // Thrown on so the engine reports it through the request's callback.
            throw e instanceof BusinessLogicException ? (BusinessLogicException) e
                    : new BusinessLogicException(-949501, ICallback.ResultCode.getResultMessage(-949501), e);
        }
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        try {
            // Mirrors registerListener for the same two codes.
            switch (request.getRequestCode()) {
            case REQUEST_CLEAR_LISTENER:
                mMainPageNetworkModule.unregisterClearListener(request);
                break;
            case REQUEST_NET_CHANGE:
                mMainPageNetworkModule.unregisterNetChangeListener(request);
                break;
            default:
                request.getCallback().onFailure(
                    -94902,
                    ICallback.ResultCode.getResultMessage(-94902),
                    request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike get and registerListener, exceptions here are logged and not rethrown, so the
            // caller gets no error from this path.
            LogUtil.e(TAG, "unregisterListener, e" + e);
        }
    }
}
