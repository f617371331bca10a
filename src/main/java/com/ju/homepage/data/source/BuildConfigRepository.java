/*
 * Holds build- and device-level switches for the home page: the app type, chosen once from the
 * package name at construction; widget support, worked out from platform services; and an
 * in-memory flag recording whether adding a widget succeeded. It also gives access to the
 * component context and env held by the HomePageApiImp env holder.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.api.component.IComponentContext;
import com.ju.component.widget.api.IWidgetApi;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.api.HomePageEnv;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.mode.IModeService;

public class BuildConfigRepository {
    /**
     * Integer codes stored in mAppType; isJuui compares mAppType against APP_JUUI.
     */
    public static class APP_TYPE {
        public final static int APP_YUANXIAN = 0;
        public final static int APP_JUUI = 1;
    }

    private Context mContext;
    private int mAppType;
    private static volatile BuildConfigRepository sInstance;

    private String mDebugAppType;
    private String mDebugSupportLeftBar;
    private int mDebugShowLeftTemplateDelay;
    private int mDebugShowContentDelay;

    public static BuildConfigRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BuildConfigRepository.class) {
                if (sInstance == null) {
                    sInstance = new BuildConfigRepository(context);
                }
            }
        }
        return sInstance;
    }

    public BuildConfigRepository(Context context) {
        mContext = context.getApplicationContext();
        mAppType = initAppType(context);
        initDebugConstans();
    }

    public IComponentContext getComponentContext() {
        return HomePageApiImp.getsEnvHolder().getComponentContext();
    }

    public HomePageEnv getEnv() {
        return HomePageApiImp.getsEnvHolder().getEnv();
    }

    /**
     * Exactly one package name maps to APP_JUUI, and any other package name gets APP_YUANXIAN.
     */
    private int initAppType(Context context) {
        String packageName = context.getPackageName();
        if (("com.fenmevik.tv.vod").equals(packageName)) {
            return APP_TYPE.APP_JUUI;
        } else {
            return APP_TYPE.APP_YUANXIAN;
        }
    }

    private void initDebugConstans() {
    }

    public boolean isJuui() {
        return mAppType == APP_TYPE.APP_JUUI;
    }

    public int getDebugShowContentDelay() {
        return mDebugShowContentDelay;
    }

    public int getDebugShowLeftTemplateDelay() {
        return mDebugShowLeftTemplateDelay;
    }

    /**
     * Returns true whatever the app type.
     */
    public boolean isHomePageTabViewSupportLeftBar() {
        return true;
    }

    /**
     * False when the app info service or its app info is missing; otherwise the supportWidget flag
     * of that info.
     */
    public boolean isAppSupportWidget() {
        IAppInfoService appInfoService = HomePageApiImp.getPlatService(IAppInfoService.class);
        if (appInfoService != null) {
            IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
            if (appInfo != null) {
                return appInfo.supportWidget;
            }
        }
        return false;
    }

    /**
     * Needs the app to support widgets and the mode service to report mode 0; a missing mode
     * service counts as not normal, so the result is then false.
     */
    public boolean supportWidget() {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        // mode type 0 is the normal mode
        boolean isNoramlMode = modeService != null && modeService.getModeType() == 0;
        return isAppSupportWidget() && isNoramlMode;
    }

    /**
     * Returns 0 when the widget component is unavailable.
     */
    public int getWidgetMode() {
        IWidgetApi widgetApi = HomePageApiImp.getWidgetApi();
        if (widgetApi != null) {
            return widgetApi.getWidgetMode();
        } else {
            return 0;
        }
    }

    /**
     * Plain in-memory flag: false after each construction, not persisted, and changed only through
     * setAddWidgetSuccess.
     */
    private boolean addWidgetSuccess = false;

    public boolean isAddWidgetSuccess() {
        return addWidgetSuccess;
    }

    public void setAddWidgetSuccess(boolean success) {
        this.addWidgetSuccess = success;
    }
}
