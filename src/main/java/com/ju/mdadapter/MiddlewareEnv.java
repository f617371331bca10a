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
import com.ju.component.account.api.IAccountApi;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.component.userdata.main.history.HistoryManager;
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
import com.ju.sysonline.homepage.entity.DataTab;

import java.util.List;

/**
 * This app's helper behind com.ju.middleware.app.env.MiddlewareEnv (handed over by MyPlatEnvConfig).
 * It answers the jumps (third-party and social jumps), the account's login state and names, the
 * resource rights, vip card, watch history and home page questions from the app's own repositories. The other
 * abilities of IMiddlewareEnv are not answered by this host: they log and give the "unknown" answer
 * that MiddlewareEnv documents (false, 0, null, or nothing done).
 */
public class MiddlewareEnv implements IMiddlewareEnv {

    private static final String TAG = "MdAdapterEnv";

    private final IComponentContext mComponentContext;

    public MiddlewareEnv(IComponentContext componentContext) throws JuPlatException {
        if (componentContext == null) {
            throw new JuPlatException(0, "MiddlewareEnv needs a component context");
        }
        mComponentContext = componentContext;
    }

    private Context getContext() {
        return mComponentContext.getApplication();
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
        LogUtil.d(TAG, "sendMobileAuthCode: not answered by this host");
    }

    @Override
    public void checkMobileAuthCode(String mobile, String verifyCode, ICallback<Boolean> callback) {
        LogUtil.d(TAG, "checkMobileAuthCode: not answered by this host");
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
        LogUtil.d(TAG, "showHisenseLogin: not answered by this host");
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
        LogUtil.d(TAG, "isSinglePackageLoginStatus: not answered by this host");
        return false;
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
        LogUtil.d(TAG, "getHistoryListById: not answered by this host");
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
        LogUtil.d(TAG, "registerRightsObserver: not answered by this host");
    }

    @Override
    public void registerAccountInfoObserver(IAccountInfoObserver accountInfoObserver, Handler callbackHandler) {
        LogUtil.d(TAG, "registerAccountInfoObserver: not answered by this host");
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
        LogUtil.d(TAG, "getLastHistoryList: not answered by this host");
        return null;
    }

    @Override
    public DataHistoryInfo getLastHistoryByProduct(Context context, int productContentType) {
        LogUtil.d(TAG, "getLastHistoryByProduct: not answered by this host");
        return null;
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByAllHistory(Context context) {
        return HistoryManager.getInstance(context != null ? context : getContext()).getHistoryListPrivate();
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByProductContentTypes(Context context, int sourceType) {
        LogUtil.d(TAG, "getHistoryListByProductContentTypes: not answered by this host");
        return null;
    }

    @Override
    public List<DataHistoryInfo> getHistoryListByProductDesc(Context context, int sourceType, int sort) {
        LogUtil.d(TAG, "getHistoryListByProductDesc: not answered by this host");
        return null;
    }

    @Override
    public void requestSubscribeState(List<String> idList, String type, IAppointStateCallBack backListener) {
        LogUtil.d(TAG, "requestSubscribeState: not answered by this host");
    }

    @Override
    public void subscribe(String idList, String type, String jsonString, IAppointStateCallBack backListener) {
        LogUtil.d(TAG, "subscribe: not answered by this host");
    }

    @Override
    public void unsubscribe(String idList, String type, IAppointStateCallBack backListener) {
        LogUtil.d(TAG, "unsubscribe: not answered by this host");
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
        LogUtil.d(TAG, "makeOrder: not answered by this host");
        return null;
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
        LogUtil.d(TAG, "getTabInfo: not answered by this host");
        return null;
    }

    @Override
    public DataTab getTabDesktopTabInfo(long moduleId) {
        LogUtil.d(TAG, "getTabDesktopTabInfo: not answered by this host");
        return null;
    }

    @Override
    public void addTab2MainPage(long tabid, boolean needUpdataHomeTabInfo) {
        LogUtil.d(TAG, "addTab2MainPage: not answered by this host");
    }

    @Override
    public DataTab getOverLimitTabInfo(long moduleId) {
        LogUtil.d(TAG, "getOverLimitTabInfo: not answered by this host");
        return null;
    }

    @Override
    public DataTab getOverLimitTabInfo(long moduleId, List<Long> duration) {
        LogUtil.d(TAG, "getOverLimitTabInfo: not answered by this host");
        return null;
    }

    @Override
    public int getVerifyMode() {
        LogUtil.d(TAG, "getVerifyMode: not answered by this host");
        return 0;
    }

    @Override
    public CommonVipInfo chargeRightsIsNeedRefresh(CommonSenateParam param) {
        LogUtil.d(TAG, "chargeRightsIsNeedRefresh: not answered by this host");
        return null;
    }

    @Override
    public void addOnDataChangeListener(AppointStateObserver listener) {
        LogUtil.d(TAG, "addOnDataChangeListener: not answered by this host");
    }

    @Override
    public void removeOnDataChangeListener(AppointStateObserver listener) {
        LogUtil.d(TAG, "removeOnDataChangeListener: not answered by this host");
    }

    @Override
    public IStartAppExt getStartAppExt() {
        LogUtil.d(TAG, "getStartAppExt: not answered by this host");
        return null;
    }

    @Override
    public void playDailyTaskHasDone(int tempVipTaskId, String param, String userId, String action) {
        LogUtil.d(TAG, "playDailyTaskHasDone: not answered by this host");
    }

    @Override
    public VodProgressDialog showCancelableDialog(Activity context, String message, final DialogInterface.OnCancelListener listener) {
        return ProgressDialogUtil.showCancelableDialog(context, message, listener);
    }

    @Override
    public void getOrScanState(IAppointStateCallBack callback) {
        LogUtil.d(TAG, "getOrScanState: not answered by this host");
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
