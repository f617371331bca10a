/*
 * Holds the process-wide middleware environment and makes it available everywhere through one
 * eagerly created instance. setEvn must run first. It stores the platform context, the init
 * parameters and an optional helper, then sets up data resources, the jump handlers, abilities,
 * config, log reporting and the widget flag. After that, almost every interface method simply
 * forwards to the helper. When no helper is set, a forwarding method returns false, 0 or null, or
 * does nothing. The nested log-info class supplies the common fields attached to reported logs,
 * reading customer, mode and device data at the moment each getter is called.
 */
package com.ju.middleware.app.env;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentContext;
import com.ju.base.data.pay.MakeOrderItem;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.JuuiUnifiedAppCommonLogInfo;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.bean.HistoryCallParam;
import com.ju.middleware.app.env.bean.HistoryCallbackListener;
import com.ju.middleware.app.env.dialog.VodProgressDialog;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.bos.AutoPayStatusInfo;
import com.ju.middleware.data.bos.VipPrice;
import com.ju.middleware.data.env.MdDataEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.DeviceInfoReporterDiff;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.helper.jump.IStartAppExt;
import com.ju.middleware.helper.jump.in.IThirdJump;
import com.ju.middleware.helper.jump.out.JumpSystemPage;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.jump.social.ISocialJump;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.helper.widgetpro.ReportHelper;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysonline.homepage.entity.DataTab;

import java.util.List;
import java.util.Map;

/**
 * Implements the same interface as the helper it wraps, so callers can use this single instance
 * whether or not a helper was supplied to setEvn.
 */
public final class MiddlewareEnv implements IMiddlewareEnv {

    private static final String TAG = "MiddlewareEnv";

    /**
     * Created when the class loads, but its fields stay null until setEvn runs, so every getter
     * that reads them depends on that call having happened.
     */
    private static MiddlewareEnv sInstance = new MiddlewareEnv();

    public static MiddlewareEnv getInstance() {
        return sInstance;
    }

    /**
     * Platform context passed to setEvn; getAppContext reads it without a null check.
     */
    private IComponentContext mPlatContext;
    /**
     * setEvn guards each of its own reads of this against null, but getBaseMediaIndex reads it
     * directly, so that getter needs a non-null init param.
     */
    private IInitBean.IInitParam mInitParam;
    /**
     * Target of all forwarding methods; when null, each forwarding method falls back to false, 0
     * or null, or does nothing.
     */
    private IMiddlewareEnv mHelper;

    /**
     * Taken from the PluginInfoVersion extra in setEvn; it stays null before setEvn runs or when
     * no init param was given.
     */
    private String mPluginInfoVersion;

    /**
     * Requires a prior setEvn with a non-null init param, since the value is read straight from
     * mInitParam.
     */
    public int getBaseMediaIndex() {
        return mInitParam.getBaseMediaIndex();
    }

    public String getPluginInfoVersion() {
        return mPluginInfoVersion;
    }

    /**
     * Steps run in a fixed order: store the arguments, init data resources from the platform
     * application, log the license, init the third, social and system-page jump handlers from the
     * helper, init abilities and config, set up log reporting, then settle the widget flag.
     */
    public void setEvn(IComponentContext platContext, IInitBean.IInitParam initParam, IMiddlewareEnv helper) {
        //save context and init param
        mPlatContext = platContext;
        mInitParam = initParam;
        // platContext must be non-null from here on, because its application is read directly. A
        // null helper is allowed; in that case each jump handler is initialised with null instead
        // of the helper's implementation.
        mHelper = helper;
        //init MdDataEnv
        MdDataEnv.init(MdApiResManager.getResources(platContext.getApplication()));
        //log license
        LogUtil.d(TAG, "setEvn: license=", LicenseManager.getLicense(), ", licenseCode=",
                LicenseHelper.LICENSE_CODE);

        //init third jump
        ThirdJump.getInstance().init(helper == null ? null : helper.getThirdJumpImp(platContext));
        // init social jump
        SocialJump.getInstance().init(helper == null ? null : helper.getSocialJumpImp());
        // init jump system page
        JumpSystemPage.getInstance().init(helper == null ? null : helper.getStartAppExt());

        //init ability
        AbilityManager.getInstance().init(platContext);
        //init Hisingmediatype
        AbilityManager.getInstance().setmHiSingMediaType(mInitParam == null ? "" : (String) mInitParam.getExtParam(IInitBean.ExtParamType.HiSingMediaType));
        //init configHelper
        ConfigHelper.getINSTANCE().init(platContext.getApplication());
        //init log report manager
        Map<String, String> logVersion = mInitParam == null ? null : mInitParam.getLogVersion();
        // Read before LogReportManager and LogReporter are set up below, since both receive it.
        // Without an init param, both the log version map and this value are null.
        mPluginInfoVersion = mInitParam == null ? null : (String) mInitParam.getExtParam(IInitBean.ExtParamType.PluginInfoVersion);
        LogReportManager.getInstance().init(platContext, logVersion, mPluginInfoVersion);
        //start log report
        Application appContext = HostComponentContextHolder.get().getApplication();
        // The host application's package name decides which common log info LogReporter gets: the
        // single listed package gets ReportHelper's variant, and any other package gets the nested
        // class below.
        if ("com.keylab.speech.view.vidaa".equals(appContext.getPackageName())) {
            LogReporter.getInstance().init(appContext, new ReportHelper.CustomCommonLogInfo(appContext, mPluginInfoVersion));
        } else {
            LogReporter.getInstance().init(appContext, new MyJuuiUnifiedAppCommonLogInfo(appContext, mPluginInfoVersion));
            // The home-removed device report is sent only in this branch. It passes the matching
            // extra, or null when there are no init params.
            DeviceInfoReporterDiff.reportHomeRemoved(appContext, mInitParam == null ? null : (String) mInitParam.getExtParam(IInitBean.ExtParamType.VidaaSystem));
        }

        // The widget flag ends true only when the WidgetModel extra is exactly "_widget_no" and
        // the app is either unknown or JUUI. For example, "_widget_no" with appName JUUI gives
        // true, and the same extra with another known app gives false. A null extra or no init
        // param leaves it false.
        boolean isWidgetPackage = false;
        String widgetModel = mInitParam == null ? null : (String) mInitParam.getExtParam(IInitBean.ExtParamType.WidgetModel);
        LogUtil.d(TAG, "widgetModel=", widgetModel);
        if ("_widget_no".equals(widgetModel)) {
            isWidgetPackage = true;
            // The getService result is dereferenced directly, so the platform context must provide
            // IAppInfoService whenever the widget extra matches; getAppInfo itself may return
            // null, which keeps the flag true.
            IAppInfoService.AppInfo appInfo = platContext.getService(IAppInfoService.class).getAppInfo();
            // only a known app other than JUUI disables it
            if (appInfo != null && appInfo.appName != IAppInfoService.AppInfo.AppName.JUUI) {
                isWidgetPackage = false;
            }
        }
        // Called only after the app-info check has settled the flag, so WidgetProHelper sees the
        // final value.
        WidgetProHelper.init(isWidgetPackage);
    }

    /**
     * Requires setEvn to have run, since mPlatContext is dereferenced without a check.
     */
    public Application getAppContext() {
        return mPlatContext.getApplication();
    }

    @Override
    public boolean isPortrait() {
        // Reports not portrait when no helper is set.
        return mHelper != null ? mHelper.isPortrait() : false;
    }

    @Override
    public boolean isSensorChanging() {
        return mHelper != null ? mHelper.isSensorChanging() : false;
    }

    @Override
    public void clearSocialInviteNum(Context context) {
        if (mHelper != null) {
            mHelper.clearSocialInviteNum(context);
        }
    }

    @Override
    public void processMenuKey(View view) {
        if (mHelper != null) {
            mHelper.processMenuKey(view);
        }
    }

    @Override
    public int getVerifyMode() {
        // 0 is the fallback verify mode when no helper is set.
        return mHelper != null ? mHelper.getVerifyMode() : 0;
    }

    @Override
    public void handleMenuKeyV2(Context context, KeyEvent keyEvent, String tabClassName) {
        if (mHelper != null) {
            mHelper.handleMenuKeyV2(context, keyEvent, tabClassName);
        }
    }

    @Override
    public CommonVipInfo chargeRightsIsNeedRefresh(CommonSenateParam senate) {
        return mHelper != null ? mHelper.chargeRightsIsNeedRefresh(senate) : null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getEduVipInfo(int type, String str) {
        return mHelper != null ? mHelper.getEduVipInfo(type, str) : null;
    }

    @Override
    public boolean isKidResourceBought(String resourceId) {
        return mHelper != null ? mHelper.isKidResourceBought(resourceId) : false;
    }

    @Override
    public ItemBean beginContentClickReport(ItemBean itemBean, View view) {
        // Returns the helper's item, which may differ from the argument. Without a helper, null is
        // returned rather than the passed item, so callers must handle null.
        return mHelper != null ? mHelper.beginContentClickReport(itemBean, view) : null;
    }

    @Override
    public void showSignalView(Context context) {
        if (mHelper != null) {
            mHelper.showSignalView(context);
        }
    }

    /**
     * Result arrives through the listener. Without a helper the listener is never called, so a
     * caller waiting on it gets nothing.
     */
    @Override
    public void getHistoryListById(Context context, HistoryCallbackListener historyCallbackListener, List<HistoryCallParam> list) {
        if (mHelper != null) {
            mHelper.getHistoryListById(context, historyCallbackListener, list);
        }
    }

    @Override
    public void getLastHistoryByProduct(int[] products, IHistoryCallBack iHistoryCallBack) {
        // Asynchronous variant: without a helper the callback is never invoked.
        if (mHelper != null) {
            mHelper.getLastHistoryByProduct(products, iHistoryCallBack);
        }
    }

    /**
     * Get last History by productid
     *
     * @param context
     * @param productId
     * @return
     */
    @Override
    public DataHistoryInfo getLastHistoryByProduct(Context context, int productId) {
        // Synchronous counterpart of the callback overload above; returns null when no helper is
        // set.
        return mHelper != null ? mHelper.getLastHistoryByProduct(context, productId) : null;
    }

    /**
     * Get history list by last products
     *
     * @param context
     * @param products
     * @param last_count
     * @return
     */
    @Override
    public List<DataHistoryInfo> getLastHistoryList(Context context, int[] products, int last_count) {
        // Gives null, not an empty list, when no helper is set, so callers must check before
        // iterating.
        return mHelper != null ? mHelper.getLastHistoryList(context, products, last_count) : null;
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByProductDesc(Context context, int productId,
                                                             int limit) {
        return mHelper != null ? mHelper.getHistoryListByProductDesc(context, productId, limit) : null;
    }

    /**
     * Get History list by Type
     *
     * @param context
     * @param productId
     * @return
     */
    @Override
    public List<DataHistoryInfo> getHistoryListByProductContentTypes(Context context, int productId) {
        return mHelper != null ? mHelper.getHistoryListByProductContentTypes(context, productId) : null;
    }

    /**
     * Get all History list
     *
     * @param context
     * @return
     */
    @Override
    public List<DataHistoryInfo> getHistoryListByAllHistory(Context context) {
        return mHelper != null ? mHelper.getHistoryListByAllHistory(context) : null;
    }

    @Override
    public VodProgressDialog showCancelableDialog(Activity activity, String str,
                                                  DialogInterface.OnCancelListener onCancelListener) {
        // Without a helper no dialog is shown and null is returned, so there is nothing for the
        // caller to dismiss.
        return mHelper != null ? mHelper.showCancelableDialog(activity, str, onCancelListener) : null;
    }

    @Override
    public void showHisenseLogin(Context context, String className, String params, Bundle bundle) {
        if (mHelper != null) {
            mHelper.showHisenseLogin(context, className, params, bundle);
        }
    }

    @Override
    public boolean isLoginStatus() {
        // Counts as logged out when no helper is set.
        return mHelper != null ? mHelper.isLoginStatus() : false;
    }

    @Override
    public boolean isSinglePackageLoginStatus(String str) {
        return mHelper != null ? mHelper.isSinglePackageLoginStatus(str) : false;
    }

    @Override
    public boolean isHiLoginThirdLogout() {
        return mHelper != null ? mHelper.isHiLoginThirdLogout() : false;
    }

    @Override
    public MakeOrderItem makeOrder(String str, String str2, VipPrice vipPrice, String str3) {
        // A null order means no helper is set; nothing is created.
        return mHelper != null ? mHelper.makeOrder(str, str2, vipPrice, str3) : null;
    }

    @Override
    public void ToBuyByHisense(Context context, String id, String str, String str2, VipPrice vipPrice, String str3, String str4, String str5, AutoPayStatusInfo autoPayStatusInfo, LogInfo logInfo) {
        // Without a helper this purchase request is dropped silently, with no result or error
        // reported.
        if (mHelper != null) {
            mHelper.ToBuyByHisense(context, id, str, str2, vipPrice, str3, str4, str5, autoPayStatusInfo, logInfo);
        }
    }

    @Override
    public boolean isResourceBought(String str, String str2) {
        return mHelper != null ? mHelper.isResourceBought(str, str2) : false;
    }

    @Override
    public boolean isDetailBuyedStatus(String str, boolean z, String str2, String str3, String str4, String str5) {
        // Without a helper, any combination of arguments is treated as not bought.
        return mHelper != null ? mHelper.isDetailBuyedStatus(str, z, str2, str3, str4, str5) : false;
    }

    @Override
    public String getVodBuyedFirstVendor() {
        return mHelper != null ? mHelper.getVodBuyedFirstVendor() : null;
    }

    @Override
    public String getVodBuyedSecondVendor() {
        return mHelper != null ? mHelper.getVodBuyedSecondVendor() : null;
    }

    @Override
    public boolean chargeIsVip(String str) {
        return mHelper != null ? mHelper.chargeIsVip(str) : false;
    }

    @Override
    public String getVodBuyedVipId() {
        return mHelper != null ? mHelper.getVodBuyedVipId() : null;
    }

    /**
     * Forwards the given context rather than mPlatContext. setEvn asks the helper directly instead
     * of going through this method.
     */
    @Override
    public IThirdJump getThirdJumpImp(IComponentContext context) {
        return mHelper != null ? mHelper.getThirdJumpImp(context) : null;
    }

    @Override
    public ISocialJump getSocialJumpImp() {
        return mHelper != null ? mHelper.getSocialJumpImp() : null;
    }

    @Override
    public IStartAppExt getStartAppExt() {
        return mHelper != null ? mHelper.getStartAppExt() : null;
    }

    /**
     * 0 is returned for any product when no helper is set.
     */
    @Override
    public int getGameFlag(String productId) {
        return mHelper != null ? mHelper.getGameFlag(productId) : 0;
    }

    @Override
    public SettingInfo getSettingData(SettingInfo settingInfo) {
        // Returns null without a helper, not the passed settingInfo.
        return mHelper != null ? mHelper.getSettingData(settingInfo) : null;
    }

    @Override
    public void setSettingData(SettingInfo settingInfo) {
        if (mHelper != null) {
            mHelper.setSettingData(settingInfo);
        }
    }

    @Override
    public String getCustomerMobilePhone() {
        return mHelper != null ? mHelper.getCustomerMobilePhone() : null;
    }

    @Override
    public String getCustomerThirdMobilePhone() {
        return mHelper != null ? mHelper.getCustomerThirdMobilePhone() : null;
    }

    /**
     * 0 is the fallback status when no helper is set.
     */
    @Override
    public int getIntegratedPlatformStatus() {
        return mHelper != null ? mHelper.getIntegratedPlatformStatus() : 0;
    }

    @Override
    public String getCustomerLoginName() {
        return mHelper != null ? mHelper.getCustomerLoginName() : null;
    }

    @Override
    public String getCustomerNickName() {
        return mHelper != null ? mHelper.getCustomerNickName() : null;
    }

    @Override
    public void logoutOtherDevices(ICallback<Boolean> iCallback) {
        // Without a helper the callback is never invoked.
        if (mHelper != null) {
            mHelper.logoutOtherDevices(iCallback);
        }
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeOfSingle(String productId) {
        return mHelper != null ? mHelper.getVodTradeOfSingle(productId) : null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeofVip(String vipId) {
        return mHelper != null ? mHelper.getVodTradeofVip(vipId) : null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeofVipByVenderId(String vendorId) {
        return mHelper != null ? mHelper.getVodTradeofVipByVenderId(vendorId) : null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeofVipBySecondVenderId(String secondVendorId) {
        return mHelper != null ? mHelper.getVodTradeofVipBySecondVenderId(secondVendorId) : null;
    }

    @Override
    public void playDailyTaskHasDone(int actid, String id, String productId, String extra) {
        if (mHelper != null) {
            mHelper.playDailyTaskHasDone(actid, id, productId, extra);
        }
    }

    /**
     * request auth code
     *
     * @param str
     * @param iCallback
     */
    @Override
    public void sendMobileAuthCode(String str, ICallback<Boolean> iCallback) {
        // Without a helper no code is requested and the callback never fires.
        if (mHelper != null) {
            mHelper.sendMobileAuthCode(str, iCallback);
        }
    }

    @Override
    public void checkMobileAuthCode(String str, String str2, ICallback<Boolean> iCallback) {
        if (mHelper != null) {
            mHelper.checkMobileAuthCode(str, str2, iCallback);
        }
    }

    @Override
    public <AppInfo> void getAppInfo(ICallback<AppInfo> iCallback) {
        if (mHelper != null) {
            mHelper.getAppInfo(iCallback);
        }
    }

    @Override
    public List<ResourceRightsInfo.ResourceInfo> getResourceInfo(String str) {
        // Null rather than an empty list without a helper.
        return mHelper != null ? mHelper.getResourceInfo(str) : null;
    }

    @Override
    public boolean hasVipRights(String str, int[] iArr) {
        return mHelper != null ? mHelper.hasVipRights(str, iArr) : false;
    }

    @Override
    public int getExtraHeight(IShowInfo iShowInfo) {
        // No extra height is added when no helper is set.
        return mHelper != null ? mHelper.getExtraHeight(iShowInfo) : 0;
    }

    @Override
    public boolean isSingleKnowledgeBought(String knowledgeId, String vendorId) {
        // Same forwarding pattern as the ternary methods, written as an if; false without a
        // helper.
        if (mHelper != null) {
            return mHelper.isSingleKnowledgeBought(knowledgeId, vendorId);
        }
        return false;
    }

    /**
     * 根据学科id检索是否在有效期内.
     */
    @Override
    public boolean hasEduVipRights(List<Long> ids) {
        // Without a helper, any list of ids, empty ones included, yields false.
        if (mHelper != null) {
            return mHelper.hasEduVipRights(ids);
        }
        return false;
    }


    /**
     * 根据vipid 检索是否在有效期内
     */
    @Override
    public boolean hasFitnessVipRights(Long vipId) {
        if (mHelper != null) {
            return mHelper.hasFitnessVipRights(vipId);
        }
        return false;
    }

    @Override
    public boolean hasVideoCache(String videoId, String quality) {
        if (mHelper != null) {
            return mHelper.hasVideoCache(videoId, quality);
        }
        return false;
    }

    /**
     * 设置app内计费能力的账号身份信息观察者
     */
    @Override
    public void registerAccountInfoObserver(IAccountInfoObserver observer, Handler handler) {
        // Without a helper the registration is dropped, so the observer receives no events on the
        // handler.
        if (mHelper != null) {
            mHelper.registerAccountInfoObserver(observer, handler);
        }
    }

    /**
     * 设置app内计费鉴权能力的观察者
     */
    @Override
    public void registerRightsObserver(IRightsObserver observer, Handler handler) {
        // Same as the account observer: without a helper nothing is registered.
        if (mHelper != null) {
            mHelper.registerRightsObserver(observer, handler);
        }
    }

    @Override
    public boolean isHomePageContext(Context context) {
        if (mHelper != null) {
            return mHelper.isHomePageContext(context);
        }
        return false;
    }

    // vip card interface
    @Override
    public void unregisterVipCardListener(RightsVipCardInfoObserver ob) {
        // Unregistering is forwarded separately from registering; without a helper neither call
        // has any effect.
        if (mHelper != null) {
            mHelper.unregisterVipCardListener(ob);
        }
    }

    @Override
    public void registerVipCardListener(RightsVipCardInfoObserver ob) {
        if (mHelper != null) {
            mHelper.registerVipCardListener(ob);
        }
    }


    @Override
    public MoreVipCardInfo getVipCardInfos() {
        if (mHelper != null) {
            // Null when no helper is set; callers cannot tell that apart from the helper having no
            // cards.
            return mHelper.getVipCardInfos();
        }
        return null;
    }

    @Override
    public MoreVipCardInfo.VipCardInfo getVidCardInfo(String vipId) {
        if (mHelper != null) {
            return mHelper.getVidCardInfo(vipId);
        }
        return null;
    }

    // Appointment interface
    @Override
    public void requestSubscribeState(List<String> ids, String type, IAppointStateCallBack mCallBack) {
        // Without a helper the callback is never invoked with a state.
        if (mHelper != null) {
            mHelper.requestSubscribeState(ids, type, mCallBack);
        }
    }

    @Override
    public void getOrScanState(IAppointStateCallBack mCallBack) {
        if (mHelper != null) {
            mHelper.getOrScanState(mCallBack);
        }
    }

    @Override
    public void subscribe(String eventId, String title, String productId, IAppointStateCallBack mCallBack) {
        // Without a helper no subscription is made and the callback never fires.
        if (mHelper != null) {
            mHelper.subscribe(eventId, title, productId, mCallBack);
        }
    }

    @Override
    public void unsubscribe(String id, String productId, IAppointStateCallBack iCallBack) {
        if (mHelper != null) {
            mHelper.unsubscribe(id, productId, iCallBack);
        }
    }

    @Override
    public void addOnDataChangeListener(AppointStateObserver listener) {
        // Listener management is forwarded as is; without a helper a listener is neither stored
        // nor later removed.
        if (mHelper != null) {
            mHelper.addOnDataChangeListener(listener);
        }
    }

    @Override
    public void removeOnDataChangeListener(AppointStateObserver listener) {
        if (mHelper != null) {
            mHelper.removeOnDataChangeListener(listener);
        }
    }

    @Override
    public DataTab getOverLimitTabInfo(long filterId) {
        // Single-id overload; the overload below also passes a list of ids to the helper.
        return mHelper != null ? mHelper.getOverLimitTabInfo(filterId) : null;
    }

    @Override
    public DataTab getTabDesktopTabInfo(long id) {
        return mHelper != null ? mHelper.getTabDesktopTabInfo(id) : null;
    }

    @Override
    public DataTab getOverLimitTabInfo(long fiterId, List<Long> list) {
        return mHelper != null ? mHelper.getOverLimitTabInfo(fiterId, list) : null;
    }

    @Override
    public List<DataTab> getTabInfo(boolean filter) {
        // Null rather than an empty list when no helper is set.
        return mHelper != null ? mHelper.getTabInfo(filter) : null;
    }

    @Override
    public void addTab2MainPage(long id, boolean isGuest) {
        if (mHelper != null) {
            // Without a helper the tab is not added and no result is reported.
            mHelper.addTab2MainPage(id, isGuest);
        }
    }

    /**
     * Common log fields given to LogReporter for every package except the one checked in setEvn.
     * Each getter reads its source when it is called instead of caching it.
     */
    private static class MyJuuiUnifiedAppCommonLogInfo extends JuuiUnifiedAppCommonLogInfo {

        /**
         * Mode numbers as returned by IModeService. Only KIDS_CH_MODE is remapped, to EDU_MODE, in
         * getMode.
         */
        private static final int KIDS_CH_MODE = 5;
        private static final int KIDS_EN_MODE = 6;
        private static final int EDU_MODE = 7;

        /**
         * Used as the customer id when customer info exists but its id is empty.
         */
        private static final String DEFAULT_CUSTOMER_ID = "5989126";

        /**
         * Host application handed in by setEvn; the device id lookups use it.
         */
        private Application mHostApplication;
        private String mPluginVersion;

        public MyJuuiUnifiedAppCommonLogInfo(Application application, String pluginVersion) {
            mHostApplication = application;
            mPluginVersion = pluginVersion;
        }

        @Override
        public String getApiversion() {
            // Looked up from the host service on every call, so the host context holder must
            // provide IApiVersionService.
            return HostComponentContextHolder.get().getService(IApiVersionService.class).getApiVersion();
        }

        @Override
        public String getCustomerid() {
            // Three outcomes: null info gives "-1", an empty or null id gives DEFAULT_CUSTOMER_ID,
            // and any other id is returned as is. For example, info with id "" yields "5989126".
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            if (customerInfo != null) {
                String customerId = customerInfo.getCustomerId();
                return TextUtils.isEmpty(customerId) ? DEFAULT_CUSTOMER_ID : customerId;
            } else {
                return "-1";
            }
        }

        @Override
        public String getEventtime() {
            // Milliseconds since the epoch at the moment the getter is called, rendered as a
            // decimal string.
            return String.valueOf(System.currentTimeMillis());
        }

        @Override
        public String getLicense() {
            // Static license constant, read directly rather than via LicenseManager.
            return LicenseHelper.LICENSE;
        }

        @Override
        public int getMode() {
            // A raw mode of 5 is reported as 7; any other value, including 6, passes through
            // unchanged.
            int mode = HostComponentContextHolder.get().getService(IModeService.class).getModeType();
            if (mode == KIDS_CH_MODE) {
                mode = EDU_MODE;
            }
            return mode;
        }

        @Override
        public String getPlugininfoversion() {
            // Plugin version captured at construction; it is null if setEvn found no init param.
            return mPluginVersion;
        }

        @Override
        public String getSessionid() {
            // Session id from ConfigHelper, which setEvn initialises before this log info is
            // created.
            return ConfigHelper.getINSTANCE().getSessionId();
        }

        @Override
        public String getSubscriberid() {
            // Unlike getCustomerid, both a missing info and an empty subscriber id yield "-1", so
            // no default subscriber exists.
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            if (customerInfo != null) {
                String subscriberId = customerInfo.getSubscriberId();
                return TextUtils.isEmpty(subscriberId) ? "-1" : subscriberId;
            } else {
                return "-1";
            }
        }

        @Override
        public String getDeviceId() {
            // Uses the stored host application rather than the platform context.
            return DeviceAbility.INFO.getDeviceId(mHostApplication);
        }

        @Override
        public String getDeviceMsg() {
            return DeviceAbility.INFO.getDeviceName();
        }

        @Override
        public String getHideviceid() {
            // The helper's device id is used only when support is enabled and the id is not "-1";
            // in every other case the value comes from the superclass.
            if (MiddlewareEnvDiff.isSupportReportHiDeviceid()) {
                String hiDeviceid = DeviceAbility.INFO.getHiDeviceId(mHostApplication);
                if (!"-1".equals(hiDeviceid)) {
                    return hiDeviceid;
                }
            }
            return super.getHideviceid();
        }

    }
}
