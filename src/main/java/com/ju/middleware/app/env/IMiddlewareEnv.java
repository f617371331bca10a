/*
 * Declares the facade the middleware calls for services of the host app: purchase and VIP-rights
 * checks, account and login data, watch history, subscriptions, tabs, menu keys, dialogs and jump
 * helpers. It holds no state itself; threading and data sources are left to implementations. Some
 * data comes in two forms, a callback form and a form that returns the value directly. Observers
 * are either registered together with a Handler or handled through add/remove and
 * register/unregister pairs, and callers should balance those pairs with the same instance.
 */
package com.ju.middleware.app.env;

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
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.middleware.app.env.bean.HistoryCallParam;
import com.ju.middleware.app.env.bean.HistoryCallbackListener;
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

public interface IMiddlewareEnv {

    /**
     * Takes a list of vendor product ids, while hasFitnessVipRights takes a single Long.
     */
    boolean hasEduVipRights(List<Long> productOfVendorIds);

    /**
     * 查询是否免费的知识点
     */
    int getGameFlag(String productId);

    /**
     * Counterpart of checkMobileAuthCode; both report their outcome through an ICallback<Boolean>.
     */
    void sendMobileAuthCode(String mobile, ICallback<Boolean> callback);

    void checkMobileAuthCode(String mobile, String verifyCode, ICallback<Boolean> callback);

    String getVodBuyedVipId();

    String getVodBuyedFirstVendor();

    String getVodBuyedSecondVendor();

    void showHisenseLogin(Context context, String className,
                          String packageName, Bundle extras);

    @Deprecated
    boolean isSensorChanging();

    @Deprecated
    boolean isPortrait();

    boolean chargeIsVip(String productCode);

    boolean isDetailBuyedStatus(String packageName, boolean isVip, String buyedVipId,
                                String packageSecondVendor, String packageSelectVendor, String buyedVAbvendor);

    boolean isResourceBought(String sourceVendor, String sourcePackageName);

    boolean isSingleKnowledgeBought(String product, String vendorId);

    boolean isSinglePackageLoginStatus(String fatherSourcePkg);

    boolean isKidResourceBought(String sourcePackageName);

    boolean hasVipRights(String vipId, int[] vipTypes);

    void logoutOtherDevices(ICallback<Boolean> callback);

    /**
     * Callback form; the overload below that takes a Context and a single content type returns the
     * record directly.
     */
    void getLastHistoryByProduct(int[] productTypes, IHistoryCallBack backListener);

    /**
     * Takes a SettingInfo and returns one; setSettingData is the matching write.
     */
    SettingInfo getSettingData(SettingInfo info);

    void setSettingData(SettingInfo info);

    void getHistoryListById(Context context, HistoryCallbackListener callbackListener, List<HistoryCallParam> params);

    boolean isHomePageContext(Context context);

    ISocialJump getSocialJumpImp();

    IThirdJump getThirdJumpImp(IComponentContext context);

    /**
     * callbackHandler is passed together with the observer, named as the Handler meant for
     * delivering onChanged.
     */
    void registerRightsObserver(IRightsObserver observer, Handler callbackHandler);

    void registerAccountInfoObserver(IAccountInfoObserver accountInfoObserver, Handler callbackHandler);

    List<ResourceRightsInfo.ResourceInfo> getResourceInfo(String sourcePackageName);

    /**
     * Replaces the deprecated processMenuKey and takes the key event and tab class name instead of
     * a View.
     */
    void handleMenuKeyV2(Context context, KeyEvent event, String tabClassName);

    /**
     * @see IMiddlewareEnv#handleMenuKeyV2(Context, KeyEvent, String)
     */
    @Deprecated
    void processMenuKey(View view);

    boolean isLoginStatus();

    List<DataHistoryInfo> getLastHistoryList(Context context, int[] sourceTypes, int resultNum);

    DataHistoryInfo getLastHistoryByProduct(Context context, int productContentType);

    List<DataHistoryInfo> getHistoryListByAllHistory(Context context);

    List<DataHistoryInfo> getHistoryListByProductContentTypes(Context context, int sourceType);

    List<DataHistoryInfo> getHistoryListByProductDesc(Context context, int sourceType, int sort);

    /**
     * Takes ids as a List, while subscribe and unsubscribe take idList as one String; all three
     * answer through IAppointStateCallBack with an untyped Object.
     */
    void requestSubscribeState(List<String> idList, String type, IAppointStateCallBack backListener);

    void subscribe(String idList, String type, String jsonString, IAppointStateCallBack backListener);

    void unsubscribe(String idList, String type, IAppointStateCallBack backListener);

    String getCustomerLoginName();

    String getCustomerNickName();

    String getCustomerMobilePhone();

    String getCustomerThirdMobilePhone();

    boolean isHiLoginThirdLogout();

    void clearSocialInviteNum(Context context);

    ItemBean beginContentClickReport(ItemBean itemBean, View view);

    /**
     * Pair with unregisterVipCardListener; pass the same observer instance to both.
     */
    void registerVipCardListener(RightsVipCardInfoObserver rightsCardListener);

    void unregisterVipCardListener(RightsVipCardInfoObserver rightsCardListener);

    MoreVipCardInfo getVipCardInfos();

    boolean hasFitnessVipRights(Long productFitnessIds);

    MakeOrderItem makeOrder(String productId, String productName, VipPrice vipPrice, String vendorId);

    void ToBuyByHisense(Context context, String productId, String productName, String vendorId, VipPrice vipPrice,
                        String packageName, String sourceType, String extra, AutoPayStatusInfo autoPayStatusInfo,
                        LogInfo logInfo);

    <T> void getAppInfo(ICallback<T> callback);

    List<DataTab> getTabInfo(boolean isShow);

    DataTab getTabDesktopTabInfo(long moduleId);

    void addTab2MainPage(long tabid, boolean needUpdataHomeTabInfo);

    DataTab getOverLimitTabInfo(long moduleId);

    /**
     * Overload of getOverLimitTabInfo that also takes a List<Long> duration.
     */
    DataTab getOverLimitTabInfo(long moduleId, List<Long> duration);

    @Deprecated
    int getVerifyMode();

    CommonVipInfo chargeRightsIsNeedRefresh(CommonSenateParam param);

    /**
     * Pair with removeOnDataChangeListener for AppointStateObserver instances.
     */
    void addOnDataChangeListener(AppointStateObserver listener);

    void removeOnDataChangeListener(AppointStateObserver listener);

    IStartAppExt getStartAppExt();

    void playDailyTaskHasDone(int tempVipTaskId, String param, String userId, String action);

    /**
     * Returns the VodProgressDialog, so the caller keeps a handle to the dialog it showed.
     */
    VodProgressDialog showCancelableDialog(Activity context, String message, final DialogInterface.OnCancelListener listener);

    void getOrScanState(IAppointStateCallBack callback);

    boolean hasVideoCache(String venderId, String videoId);

    void showSignalView(Context context);

    int getIntegratedPlatformStatus();

    /**
     * Lookups of ResourceRightsInfo.ResourceInfo, keyed by status and vendor, a single-video
     * product, a VIP product, a vendor id or a second vendor id.
     */
    ResourceRightsInfo.ResourceInfo getEduVipInfo(int status, String venderId);

    ResourceRightsInfo.ResourceInfo getVodTradeOfSingle(String videoProductId);

    ResourceRightsInfo.ResourceInfo getVodTradeofVip(String vipProductId);

    ResourceRightsInfo.ResourceInfo getVodTradeofVipByVenderId(String venderId);

    ResourceRightsInfo.ResourceInfo getVodTradeofVipBySecondVenderId(String venderId);

    MoreVipCardInfo.VipCardInfo getVidCardInfo(String productId);

    int getExtraHeight(IShowInfo show);

}
