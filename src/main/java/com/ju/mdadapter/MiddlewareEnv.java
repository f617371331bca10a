package com.ju.mdadapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentContext;
import com.ju.base.data.pay.MakeOrderItem;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.entity.MakeOrderParam;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.rights.utils.RightsImpUtils;
import com.ju.component.userdata.api.IAppoint;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.component.userdata.main.history.HistoryManager;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.api.IHomePageApi;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.AppointStateObserver;
import com.ju.middleware.app.env.IAccountInfoObserver;
import com.ju.middleware.app.env.IAppointStateCallBack;
import com.ju.middleware.app.env.IHistoryCallBack;
import com.ju.middleware.app.env.IMiddlewareEnv;
import com.ju.middleware.app.env.IRightsObserver;
import com.ju.middleware.app.env.RightsVipCardInfoObserver;
import com.ju.middleware.app.env.bean.HistoryCallParam;
import com.ju.middleware.app.env.bean.HistoryCallbackListener;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.app.env.dialog.VodProgressDialog;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.bos.AutoPayStatusInfo;
import com.ju.middleware.data.bos.VipPrice;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.jump.IStartAppExt;
import com.ju.middleware.helper.jump.in.IThirdJump;
import com.ju.middleware.helper.jump.social.ISocialJump;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysmember.favorite.entity.AppointPassback;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.vod.main.detail.manage.MemberManage;

import java.util.ArrayList;
import java.util.List;

/**
 * This app's helper behind com.ju.middleware.app.env.MiddlewareEnv (handed over by MyPlatEnvConfig).
 * It answers from the app's own components: the jumps (third-party and social jumps), the account (login state,
 * names, the login page, the SMS code, login observers), the rights (resource rights, vip card, VIP corner marks,
 * rights observers, single orders), the watch history, the home page's tabs, the appointments and the member's daily
 * task. These are not answered by this host; they log and give the "unknown" answer that MiddlewareEnv documents
 * (false, 0, null, or nothing done):
 * - what the user bought or holds (hasVipRights, chargeIsVip, isResourceBought, isDetailBuyedStatus, getVodBuyed*,
 *   getVodTrade*, isKidResourceBought, isSingleKnowledgeBought, hasEduVipRights, hasFitnessVipRights, getEduVipInfo)
 *   and the VIP card listeners: no purchase succeeds here, so "none" is the answer;
 * - isHiLoginThirdLogout (no third-party logout state is kept), isPortrait and isSensorChanging (a landscape TV
 *   without a sensor), getExtraHeight (0: no extra title lines), showSignalView and getAppInfo (the TV system's input
 *   panel and the launcher's app list), hasVideoCache (no cloud backup is kept);
 * - ToBuyBy* (the LB carousel's pay page for a made order is not traced to a page of this app);
 * - what nothing calls: the callback form of getLastHistoryByProduct, getStartAppExt (read only by jumps nothing
 *   calls), getGameFlag, logoutOtherDevices, getCustomerThirdMobilePhone, clearSocialInviteNum,
 *   beginContentClickReport, getVipCardInfos, handleMenuKeyV2, processMenuKey, getIntegratedPlatformStatus,
 *   getVerifyMode.
 */
public class MiddlewareEnv implements IMiddlewareEnv {

    private static final String TAG = "MdAdapterEnv";

    private final IComponentContext mComponentContext;

    /** The WeChat open id of the signed-in user's appointment binding, as the last scan state query found it. */
    private String mOpenId;

    public MiddlewareEnv(IComponentContext componentContext) throws JuPlatException {
        if (componentContext == null) {
            throw new JuPlatException(0, "MiddlewareEnv needs a component context");
        }
        mComponentContext = componentContext;
    }

    private Context getContext() {
        return mComponentContext.getApplication();
    }

    private HistoryManager history(Context context) {
        return HistoryManager.getInstance(context != null ? context : getContext());
    }

    private IAppoint<AppointParam> appoint() {
        return ((IUserDataApi) ComponentRepository.getComponent("UserData").getImp()).appoint();
    }

    @Override
    public boolean hasEduVipRights(List<Long> productOfVendorIds) {
        LogUtil.d(TAG, "hasEduVipRights: not answered by this host");
        return false;
    }

    @Override
    public int getGameFlag(String productId) {
        LogUtil.d(TAG, "getGameFlag: not answered by this host");
        return 0;
    }

    @Override
    public void sendMobileAuthCode(String mobile, ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().sendMobileAuthCode(mobile, callback);
    }

    @Override
    public void checkMobileAuthCode(String mobile, String verifyCode, ICallback<Boolean> callback) {
        SignonProviderHelper.getInstance().checkMobileAuthCode(mobile, verifyCode, callback);
    }

    @Override
    public String getVodBuyedVipId() {
        LogUtil.d(TAG, "getVodBuyedVipId: not answered by this host");
        return null;
    }

    @Override
    public String getVodBuyedFirstVendor() {
        LogUtil.d(TAG, "getVodBuyedFirstVendor: not answered by this host");
        return null;
    }

    @Override
    public String getVodBuyedSecondVendor() {
        LogUtil.d(TAG, "getVodBuyedSecondVendor: not answered by this host");
        return null;
    }

    @Override
    public void showHisenseLogin(Context context, String className, String packageName, Bundle extras) {
        RightsImpUtils.jumpLoginPage(context);
    }

    @Override
    public boolean isSensorChanging() {
        LogUtil.d(TAG, "isSensorChanging: not answered by this host");
        return false;
    }

    @Override
    public boolean isPortrait() {
        LogUtil.d(TAG, "isPortrait: not answered by this host");
        return false;
    }

    @Override
    public boolean chargeIsVip(String productCode) {
        LogUtil.d(TAG, "chargeIsVip: not answered by this host");
        return false;
    }

    @Override
    public boolean isDetailBuyedStatus(String packageName, boolean isVip, String buyedVipId, String packageSecondVendor, String packageSelectVendor, String buyedVAbvendor) {
        LogUtil.d(TAG, "isDetailBuyedStatus: not answered by this host");
        return false;
    }

    @Override
    public boolean isResourceBought(String sourceVendor, String sourcePackageName) {
        LogUtil.d(TAG, "isResourceBought: not answered by this host");
        return false;
    }

    @Override
    public boolean isSingleKnowledgeBought(String product, String vendorId) {
        LogUtil.d(TAG, "isSingleKnowledgeBought: not answered by this host");
        return false;
    }

    @Override
    public boolean isSinglePackageLoginStatus(String fatherSourcePkg) {
        return AccountRepository.getInstance(getContext()).isLogin();
    }

    @Override
    public boolean isKidResourceBought(String sourcePackageName) {
        LogUtil.d(TAG, "isKidResourceBought: not answered by this host");
        return false;
    }

    @Override
    public boolean hasVipRights(String vipId, int[] vipTypes) {
        LogUtil.d(TAG, "hasVipRights: not answered by this host");
        return false;
    }

    @Override
    public void logoutOtherDevices(ICallback<Boolean> callback) {
        LogUtil.d(TAG, "logoutOtherDevices: not answered by this host");
    }

    @Override
    public void getLastHistoryByProduct(int[] productTypes, IHistoryCallBack backListener) {
        LogUtil.d(TAG, "getLastHistoryByProduct: not answered by this host");
    }

    @Override
    public SettingInfo getSettingData(SettingInfo info) {
        SettingParam param = new SettingParam(SettingParam.SceneCode.GET_ONE);
        param.settingInfo = info;
        return UserDataManage.getInstance().getSettingData(param);
    }

    @Override
    public void setSettingData(SettingInfo info) {
        SettingParam param = new SettingParam(SettingParam.SceneCode.SET_ONE);
        param.settingInfo = info;
        UserDataManage.getInstance().setSettingData(param, null);
    }

    @Override
    public void getHistoryListById(Context context, HistoryCallbackListener callbackListener, List<HistoryCallParam> params) {
        HistoryParam param = new HistoryParam();
        param.historyParamList = new ArrayList<>();
        for (HistoryCallParam callParam : params) {
            HistoryParam one = new HistoryParam();
            one.product = callParam.getProduct();
            one.id = callParam.getId();
            param.historyParamList.add(one);
        }
        callbackListener.onSuccess(history(context).getHistoryListById(param), null);
    }

    @Override
    public boolean isHomePageContext(Context context) {
        return context instanceof LauncherActivity;
    }

    @Override
    public ISocialJump getSocialJumpImp() {
        return SocialJumpUtil.getInstance();
    }

    @Override
    public IThirdJump getThirdJumpImp(IComponentContext context) {
        return ThirdJumpUtils.getInstance(context != null ? context : mComponentContext);
    }

    @Override
    public void registerRightsObserver(IRightsObserver observer, Handler callbackHandler) {
        RightRepository.getInstance(getContext()).registerRightsChangeListener(new IRightsChangeListener() {
            @Override
            public Handler getCallbackHandler() {
                return callbackHandler;
            }

            @Override
            public void onChange() {
                observer.onChanged();
            }
        });
    }

    @Override
    public void registerAccountInfoObserver(IAccountInfoObserver accountInfoObserver, Handler callbackHandler) {
        AccountRepository.getInstance(getContext()).registerLoginStatusChangeListener(new IUserLoginStatusChangeListener() {
            @Override
            public Handler getCallbackHandler() {
                return callbackHandler;
            }

            @Override
            public void customerLoginStatusNotifyChange(AccountSecretEntity entity, int loginStatus) {
                accountInfoObserver.onChanged();
            }
        });
    }

    @Override
    public List<ResourceRightsInfo.ResourceInfo> getResourceInfo(String sourcePackageName) {
        return RightsManage.getInstance().getResourceInfo(sourcePackageName);
    }

    @Override
    public void handleMenuKeyV2(Context context, KeyEvent event, String tabClassName) {
        LogUtil.d(TAG, "handleMenuKeyV2: not answered by this host");
    }

    @Override
    public void processMenuKey(View view) {
        LogUtil.d(TAG, "processMenuKey: not answered by this host");
    }

    @Override
    public boolean isLoginStatus() {
        return AccountRepository.getInstance(getContext()).isLogin();
    }

    @Override
    public List<DataHistoryInfo> getLastHistoryList(Context context, int[] sourceTypes, int resultNum) {
        HistoryParam param = new HistoryParam();
        param.products = sourceTypes;
        param.expectCount = resultNum;
        return history(context).getLastHistoryByProduct(param);
    }

    @Override
    public DataHistoryInfo getLastHistoryByProduct(Context context, int productContentType) {
        HistoryParam param = new HistoryParam();
        param.products = new int[]{productContentType};
        List<DataHistoryInfo> list = history(context).getLastHistoryByProduct(param);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByAllHistory(Context context) {
        return HistoryManager.getInstance(context != null ? context : getContext()).getHistoryListPrivate();
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByProductContentTypes(Context context, int sourceType) {
        HistoryParam param = new HistoryParam();
        param.product = sourceType;
        return history(context).getHistoryListByProductDesc(param);
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByProductDesc(Context context, int sourceType, int recordCount) {
        HistoryParam param = new HistoryParam();
        param.product = sourceType;
        param.recordCount = recordCount;
        return history(context).getHistoryListByProductDesc(param);
    }

    @Override
    public void requestSubscribeState(List<String> idList, String type, IAppointStateCallBack backListener) {
        AppointParam.GetAppointStateParam param = new AppointParam.GetAppointStateParam();
        param.programIdList = idList;
        param.contentType = type;
        appoint().asyncGet(param, backListener::onHandleResult);
    }

    @Override
    public void subscribe(String id, String productCode, String contentType, IAppointStateCallBack backListener) {
        AppointParam.AppointOneParam param = new AppointParam.AppointOneParam();
        param.programId = id;
        param.productCode = productCode;
        param.contentType = contentType;
        param.openId = mOpenId;
        appoint().asyncSet(param, backListener::onHandleResult);
    }

    @Override
    public void unsubscribe(String idList, String type, IAppointStateCallBack backListener) {
        AppointParam.DeleteOneParam param = new AppointParam.DeleteOneParam();
        param.programId = idList;
        param.contentType = type;
        appoint().asyncDelete(param, backListener::onHandleResult);
    }

    @Override
    public String getCustomerLoginName() {
        return AccountRepository.getInstance(getContext()).getName(getContext());
    }

    @Override
    public String getCustomerNickName() {
        return AccountRepository.getInstance(getContext()).getNickname(getContext());
    }

    @Override
    public String getCustomerMobilePhone() {
        IAccountApi accountApi = AccountRepository.getInstance(getContext()).getAccountApi();
        return accountApi != null ? accountApi.getMobilePhone() : null;
    }

    @Override
    public String getCustomerThirdMobilePhone() {
        LogUtil.d(TAG, "getCustomerThirdMobilePhone: not answered by this host");
        return null;
    }

    @Override
    public boolean isHiLoginThirdLogout() {
        LogUtil.d(TAG, "isHiLoginThirdLogout: not answered by this host");
        return false;
    }

    @Override
    public void clearSocialInviteNum(Context context) {
        LogUtil.d(TAG, "clearSocialInviteNum: not answered by this host");
    }

    @Override
    public ItemBean beginContentClickReport(ItemBean itemBean, View view) {
        LogUtil.d(TAG, "beginContentClickReport: not answered by this host");
        return null;
    }

    @Override
    public void registerVipCardListener(RightsVipCardInfoObserver rightsCardListener) {
        LogUtil.d(TAG, "registerVipCardListener: not answered by this host");
    }

    @Override
    public void unregisterVipCardListener(RightsVipCardInfoObserver rightsCardListener) {
        LogUtil.d(TAG, "unregisterVipCardListener: not answered by this host");
    }

    @Override
    public MoreVipCardInfo getVipCardInfos() {
        LogUtil.d(TAG, "getVipCardInfos: not answered by this host");
        return null;
    }

    @Override
    public boolean hasFitnessVipRights(Long productFitnessIds) {
        LogUtil.d(TAG, "hasFitnessVipRights: not answered by this host");
        return false;
    }

    @Override
    public MakeOrderItem makeOrder(String productId, String productName, VipPrice vipPrice, String vendorId) {
        MakeOrderParam param = new MakeOrderParam();
        param.vipId = productId;
        param.resourceType = productName;
        param.packageVipId = vendorId;
        param.priceId = vipPrice.getPriceId();
        param.discountId = vipPrice.getDiscountId();
        param.price = vipPrice.getPrice();
        param.payFee = vipPrice.getPayFee();
        IRightsApi rightsApi = RightRepository.getInstance(getContext()).getRightsApi();
        return rightsApi != null ? rightsApi.getCommonRights().makeOrder(param) : null;
    }

    @Override
    public void ToBuyByHisense(Context context, String productId, String productName, String vendorId, VipPrice vipPrice, String packageName, String sourceType, String extra, AutoPayStatusInfo autoPayStatusInfo, LogInfo logInfo) {
        LogUtil.d(TAG, "ToBuyByHisense: not answered by this host");
    }

    @Override
    public <T> void getAppInfo(ICallback<T> callback) {
        LogUtil.d(TAG, "getAppInfo: not answered by this host");
    }

    @Override
    public List<DataTab> getTabInfo(boolean isShow) {
        IHomePageApi home = HomePageApiImp.getThis();
        return home != null ? home.<DataTab>getTabInfo(isShow) : null;
    }

    @Override
    public DataTab getTabDesktopTabInfo(long moduleId) {
        IHomePageApi home = HomePageApiImp.getThis();
        return home != null ? home.<DataTab>getTabDesktopTabInfo(moduleId) : null;
    }

    @Override
    public void addTab2MainPage(long tabid, boolean needUpdataHomeTabInfo) {
        IHomePageApi home = HomePageApiImp.getThis();
        if (home != null) {
            home.addTab2MainPage(tabid, needUpdataHomeTabInfo);
        }
    }

    @Override
    public DataTab getOverLimitTabInfo(long moduleId) {
        IHomePageApi home = HomePageApiImp.getThis();
        return home != null ? home.<DataTab>getOverLimitTabInfo(moduleId) : null;
    }

    @Override
    public DataTab getOverLimitTabInfo(long moduleId, List<Long> duration) {
        IHomePageApi home = HomePageApiImp.getThis();
        return home != null ? home.<DataTab>getOverLimitTabInfo(moduleId, duration) : null;
    }

    @Override
    public int getVerifyMode() {
        LogUtil.d(TAG, "getVerifyMode: not answered by this host");
        return 0;
    }

    @Override
    public CommonVipInfo chargeRightsIsNeedRefresh(CommonSenateParam param) {
        IRightsApi rightsApi = RightRepository.getInstance(getContext()).getRightsApi();
        return rightsApi != null ? rightsApi.getCommonRights().getMarkVipInfo(param) : null;
    }

    @Override
    public void addOnDataChangeListener(AppointStateObserver listener) {
        IAppoint.OnDataChangeListener onChange = (sceneCode, result) -> listener.onChange(sceneCode, null);
        listener.mListener = onChange;
        appoint().addOnDataChangeListener(onChange);
    }

    @Override
    public void removeOnDataChangeListener(AppointStateObserver listener) {
        appoint().removeOnDataChangeListener((IAppoint.OnDataChangeListener) listener.mListener);
    }

    @Override
    public IStartAppExt getStartAppExt() {
        LogUtil.d(TAG, "getStartAppExt: not answered by this host");
        return null;
    }

    @Override
    public void playDailyTaskHasDone(int position, String episodeId, String productCode, String contentType) {
        MemberManage.getInstance().playDailyTaskhasDone(position, episodeId, productCode, contentType);
    }

    @Override
    public VodProgressDialog showCancelableDialog(Activity context, String message, final DialogInterface.OnCancelListener listener) {
        return ProgressDialogUtil.showCancelableDialog(context, message, listener);
    }

    @Override
    public void getOrScanState(IAppointStateCallBack callback) {
        appoint().asyncGet(new AppointParam.GetQrScanStateParam(), result -> {
            if (result instanceof AppointPassback) {
                mOpenId = ((AppointPassback) result).openId;
            }
            callback.onHandleResult(result);
        });
    }

    @Override
    public boolean hasVideoCache(String venderId, String videoId) {
        LogUtil.d(TAG, "hasVideoCache: not answered by this host");
        return false;
    }

    @Override
    public void showSignalView(Context context) {
        LogUtil.d(TAG, "showSignalView: not answered by this host");
    }

    @Override
    public int getIntegratedPlatformStatus() {
        LogUtil.d(TAG, "getIntegratedPlatformStatus: not answered by this host");
        return 0;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getEduVipInfo(int status, String venderId) {
        LogUtil.d(TAG, "getEduVipInfo: not answered by this host");
        return null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeOfSingle(String videoProductId) {
        LogUtil.d(TAG, "getVodTradeOfSingle: not answered by this host");
        return null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeofVip(String vipProductId) {
        LogUtil.d(TAG, "getVodTradeofVip: not answered by this host");
        return null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeofVipByVenderId(String venderId) {
        LogUtil.d(TAG, "getVodTradeofVipByVenderId: not answered by this host");
        return null;
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodTradeofVipBySecondVenderId(String venderId) {
        LogUtil.d(TAG, "getVodTradeofVipBySecondVenderId: not answered by this host");
        return null;
    }

    @Override
    public MoreVipCardInfo.VipCardInfo getVidCardInfo(String productId) {
        return RightRepository.getInstance(getContext()).getVipInfo(productId);
    }

    @Override
    public int getExtraHeight(IShowInfo show) {
        LogUtil.d(TAG, "getExtraHeight: not answered by this host");
        return 0;
    }
}
