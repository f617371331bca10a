/*
 * Singleton front for the account component. On first use it looks up "Account" in
 * ComponentRepository, caches the IAccountApi, and gets info, listen and action abilities from it,
 * null-checking each before use. When the component or an ability is absent, reads return a fixed
 * default: "", "1", false, -1, null or an empty CustomerInfo. Static helpers read the app key and
 * secret from the platform IAppInfoService and put them with other extras to open the account
 * login page through JuUriRequest.
 */
package com.ju.component.common.baseImp.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.ILongUrlToShortUrlApi;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.base.BaseComponent;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.entity.customer.CustomerInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.play.Constants;
import com.ju.video.plugin.FactoryManager;

import java.util.Map;

public class AccountManager {


    /**
     * Results of getLoginStatus. -1 means the login state could not be read.
     */
    public static final int STATUS_INVALID = -1;
    public static final int STATUS_UNLOGIN = 0;
    public static final int STATUS_LOGIN = 1;

    private IAccountApi mAccountApi;
    private static final String TAG = "AccountManager";
    private static final long DEFAULT_INVALID_CUSTOMER_ID = -1;
    private static AccountManager sInstance =null;
    /**
     * Holder idiom: SINGLETON is built when getInstance first touches Holder, and class
     * initialisation ensures one instance.
     */
    private static class Holder {
        private static final AccountManager SINGLETON = new AccountManager();
    }

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        return AccountManager.Holder.SINGLETON;
    }

    /**
     * 获取组件 相应的api
     */
    public IAccountApi getAccountApi() {
        // Until the component is registered, every call repeats the lookup and returns null. Once
        // found, the cast implementation stays cached for the life of the singleton.
        if (mAccountApi == null) {
            BaseComponent  accountComponent = ComponentRepository.getComponent("Account");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
                return mAccountApi;
            }
            mAccountApi = (IAccountApi) accountComponent.getImp();

        }
        return mAccountApi;
    }


    /**
     * Each ability getter calls getAccountApi twice, which costs only a field read once the API is
     * cached.
     */
    private IListen getIListen(){
        if(getAccountApi() != null){
            return getAccountApi().getListenAbility();
        }
        return null;
    }
    private IInfo getIInfo(){
        if(getAccountApi() != null){
            return getAccountApi().getInfoAbility();
        }
        return null;
    }

    public IAction getIAction(){
        if(getAccountApi() != null){
            return getAccountApi().getActionAbility();
        }
        return null;
    }



    /**
     * 获取当前帐户token
     */
    public  String getToken(){
        // The info ability is fetched twice, once to check and once to read. "" is returned when
        // it is absent.
        if(getIInfo() != null)
            return getIInfo().getToken();
        return "";
    }


    /**
     * 获取当前帐户的id
     * @return 当前帐户的id，无法获取时返回"1"
     */
    public  String getCustomerId() {
        if(getIInfo() != null){
            return getIInfo().getCustomerId();
        }
        // The "1" fallback also reaches getCustomerLongId, which turns it into 1L.
        return "1";
    }

    /**
     * 获取酷狗用户帐户信息
     */
    public IKtvExt.KugouUser getKgUserInfo(){
        // A new extension is created on each call. Only an IKtvExt can give the user info; any
        // other result, including null, gives null.
        IExt iExt = FactoryManager.createExt(Constants.getKuGouLicense());
        LogUtil.i(TAG,"getKgUserInfo,IExt:",iExt);
        if(iExt instanceof IKtvExt){
            return ((IKtvExt) iExt).getKugouUserInfoSync();
        }

        return null;
    }

    /**
     * 获取当前帐户的订阅id
     * @return 1 用户默认
     */
    public  String getSubscriberId(){
        if(getIInfo() != null)
            return getIInfo().getSubscriberId();
        return "1";
    }

    /**
     * 用户是否已登录
     * @return true 已登录 ，false 未登录或状态未知
     */
    public boolean isHiLogined(){
        boolean isLogin = false;
        IInfo iInfo = getIInfo();
        // isHiLogined returns a Boolean. Checking it for null before unboxing means an unknown
        // state counts as not logged in.
        if(iInfo != null && iInfo.isHiLogined() != null){
            isLogin = iInfo.isHiLogined();
        }
        return isLogin;
    }

    /**
     *返回 0 未登录 ，1 已登录, -1 没有匹配到登录状态
     */
    public int getLoginStatus(){
        // Traced: component missing gives -1, a null Boolean gives -1, true gives 1, false gives
        // 0.
        int status = STATUS_INVALID;
        if(getIInfo() != null){
            Boolean isLogin = getIInfo().isHiLogined();
            if(isLogin != null) {
                status = isLogin ? STATUS_LOGIN : STATUS_UNLOGIN;
            }
        }
        return status;
    }

    /**
     * This resolves the API through getAccountApi(). While the component is absent, it returns an
     * empty CustomerInfo.
     */
    public CustomerInfo getCustomerInfo() {
        CustomerInfo customerInfo = new CustomerInfo();
        LogUtil.i(TAG,"getCustomerInfo ");
        if (getAccountApi() == null)
           return customerInfo;
        IInfo iInfo = getIInfo();
        if (iInfo == null)
            return customerInfo;
        AccountCustomerInfo info = iInfo.syncGetData(AccountCustomerInfo.class);
        LogUtil.i(TAG,"---getCustomerInfo---",info);
        // A null result from syncGetData also leaves the fresh, empty CustomerInfo. Otherwise
        // fields are copied one by one into the middleware type.
        if (info != null) {
            customerInfo.setCustomerId(info.getCustomerId());
            customerInfo.setHeaderUrl(info.getHeaderUrl());
            customerInfo.setName(info.getName());
            customerInfo.setNickName(info.getNickName());
            customerInfo.setToken(info.getToken());
            customerInfo.setSubscriberId(info.getSubscriberId());
            customerInfo.setReply(info.getReply());
            customerInfo.setMobilePhoneChecked(info.getMobilePhoneChecked());
        }
        return customerInfo;
    }

    /**
     * 获取账号中心的UUID
     */
    public String getUUID(){
        if(getIInfo() != null)
            return getIInfo().getUUID();
        return "";
    }

    public AccountCustomerInfo getAcountEntity(){
        // Each call asks the info ability for data again; nothing is cached here.
        if(getIInfo() != null)
            return getIInfo().syncGetData(AccountCustomerInfo.class);
        return null;
    }

    /**
     * 获取当前帐户 reply
     */
    public String getReply(){
        // getAcountEntity runs twice in these getters, fetching the account data twice per call.
        if(getAcountEntity() != null)
            return getAcountEntity().getReply();
        return "";
    }

    /**
     * 获取当前帐户用户名
     */
    public String getName(){
        if(getAcountEntity() != null)
            return getAcountEntity().getName();
        return "";
    }

    /**
     * 获取当前帐户昵称
     */
    public String getNickName(){
        if(getAcountEntity() != null)
            return getAcountEntity().getNickName();
        return "";
    }

    /**
     * 获取当前帐户头像地址
     */
    public String getHeaderUrl(){
        if(getAcountEntity() != null)
            return getAcountEntity().getHeaderUrl();
        return "";
    }


    /**
     * 获取当前帐户手机号
     */
    public String getMobilePhone(){
        if(getAcountEntity() != null)
            return getAcountEntity().getMobilePhone();
        return "";
    }

    /**
     * 短链转换：仅初始化账户组件，始终返回空串
     */
    public String longUrlToShortUrl(Map<String, String> params, String url, ILongUrlToShortUrlApi callback){
        getAccountApi();
        return "";
    }

    public void getSSO() {
        // Without the action ability the SSO request is silently skipped.
        if (getIAction() == null) return;
        getIAction().getSSO();
    }

    /**
     * 注册用户状态改变监听器
     */
    public void register(IUserLoginStatusChangeListener listener) {
        // A listener passed while the component is missing is dropped, not kept for later
        // registration.
        if(getIListen() != null){
            getIListen().register(listener);
        }
    }

    /**
     * 注销已注册的监听器
     */
    public void  unregister(IUserLoginStatusChangeListener listener) {
        if(getIListen() != null){
            getIListen().unRegister(listener);
        }
    }

    /**
     * 注册账户信息监听器
     */
    public void register(IAccountInfoChangeListener listener) {
        if(getIListen() != null){
            getIListen().register(listener);
        }
    }

    /**
     * 注销账户信息监听器
     */
    public void  unregister(IAccountInfoChangeListener listener) {
        if(getIListen() != null){
            getIListen().unRegister(listener);
        }
    }

    /**
     * 启动账户中心登录页面
     */
    public void startHisenseAccountPage(Context context, Bundle bundle){
        // A bundle supplied by the caller is changed in place. Its AppKey, AppSecret and other
        // keys set below are overwritten, and the request code is fixed at 2.
        if(bundle == null){
            bundle = new Bundle();
        }
        bundle.putString("AppKey",getAppKey());
        bundle.putString("AppSecret",getAppSecret());
        bundle.putBoolean("isShowHistory",true);
        bundle.putString("vod_licenceId",LicenseHelper.LICENSE_CODE);
        bundle.putBoolean("isDependThirdAccount",true);
        new JuUriRequest(context, "AccountUI", "/lrentrance")
                .putExtras(bundle)
                .activityRequestCode(2)
                .start();
    }

    /**
     * 启动账户中心登录页面
     * @param context 启动页面所用的上下文
     */
    public void loginOn(Context context) {
        // Opens the same route as startHisenseAccountPage but sends no licence id or third-account
        // flag. The Intent only serves to gather the extras.
        Intent intent = new Intent();
        intent.putExtra("AppKey", getAppKey());
        intent.putExtra("AppSecret", getAppSecret());
        intent.putExtra("isShowHistory", true);
        new JuUriRequest(context, "AccountUI", "/lrentrance")
                .putExtras(intent.getExtras())
                .activityRequestCode(2)
                .start();
    }

    /*获取当前帐户ID,解析出错返回-1L,非数字返回0L*/
    public  long getCustomerLongId( ){
        String sCurrentCustomerId;
        long lCurrentCustomerId;
        // Traced: "123" gives 123L, the fallback "1" gives 1L, while "" or "abc" give 0L. An
        // all-digit string too large for a long, such as "99999999999999999999", throws
        // NumberFormatException and gives -1L.
        sCurrentCustomerId = getCustomerId();
        if (!TextUtils.isEmpty(sCurrentCustomerId) && TextUtils.isDigitsOnly(sCurrentCustomerId)) {
            try {
                lCurrentCustomerId = Long.parseLong(sCurrentCustomerId);
            } catch (NumberFormatException e) {
                lCurrentCustomerId = DEFAULT_INVALID_CUSTOMER_ID;
                e.printStackTrace();
            }
        } else {
            lCurrentCustomerId = 0L;
        }
        return lCurrentCustomerId;
    }

    public static String getAppKey(){
        String appKey = "";
        // Gives "" when the service or its AppInfo is absent. getAppSecret follows the same path.
        IAppInfoService appInfoService = CommonUtil.getPlatService(IAppInfoService.class);
        if(appInfoService != null){
            IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
            if(appInfo != null){
                appKey = appInfo.appKey;
            }
        }
        return appKey;
    }

    public static String getAppSecret(){
        String appSecret = "";
        IAppInfoService appInfoService = CommonUtil.getPlatService(IAppInfoService.class);
        if(appInfoService != null){
            IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
            if(appInfo != null){
                appSecret = appInfo.appSecret;
            }
        }
        return appSecret;
    }

    /**
     * Static variant with a caller-chosen request code and isDependThirdAccount set to false. Any
     * exception while building or starting the request is printed and swallowed, so the caller
     * gets no failure signal.
     */
    public static void showHisenseAccountPageForResult(Context context,int requestCode, Bundle bundle) {
        try {
            if(bundle == null){
                bundle = new Bundle();
            }
            bundle.putString("AppKey", AccountManager.getAppKey());
            bundle.putString("AppSecret", AccountManager.getAppSecret());
            bundle.putBoolean("isShowHistory", true);

            //传入版权ID
            bundle.putString("vod_licenceId", LicenseHelper.LICENSE_CODE);
            bundle.putBoolean("isDependThirdAccount", false);
            new JuUriRequest(context, "AccountUI", "/lrentrance")
                    .putExtras(bundle)
                    .activityRequestCode(requestCode)
                    .start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
