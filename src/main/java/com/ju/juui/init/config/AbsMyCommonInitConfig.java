/*
 * Supplies the common init steps shared by subclasses. It runs CommonInitBean's main-process setup
 * with the host context, starts the unified player with the SDK mode from getInitSDKMode and the
 * plugin version read from the init param, and turns the Account component's info ability into an
 * LbUserData.
 */
package com.ju.juui.init.config;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.base.BaseComponent;
import com.ju.juui.init.config.common.UnifiedSdkRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.mdadapter.CommonInitBean;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.CommonInitConfig;
import com.ju.video.sdk.SDKManager;

public abstract class AbsMyCommonInitConfig extends CommonInitConfig
{

    private static final String TAG = "MyCommonInitConfig";

    /**
     * Kept only to read the PluginInfoVersion ext param in initUnifiedPlayer.
     */
    private IInitBean.IInitParam mInitParam;

    public AbsMyCommonInitConfig(IInitBean.IInitParam initParam)
    {
        mInitParam = initParam;
    }


    @Override
    public void callCommonInitBean()
    {
        CommonInitBean iapp = new CommonInitBean();
        iapp.mainProcessInit(HostComponentContextHolder.get());
    }

    @Override
    public void initUnifiedPlayer() {
        // The PluginInfoVersion ext param is cast to String, so a value of another type throws
        // ClassCastException here.
        UnifiedSdkRepository.initUnifiedPlayer(PlatComponentContextHolder.get(), getInitSDKMode(), (String) mInitParam.getExtParam(IInitBean.ExtParamType.PluginInfoVersion));
    }

    /**
     * Returns null when the Account component, its implementation or its info ability is missing;
     * only when all three exist does it copy the token, customer id and subscriber id.
     */
    @Override
    public LbUserData getUserInfo()
    {
        BaseComponent component = ComponentRepository.getComponent("Account");
        if (component == null) {
            LogUtil.e(TAG, "setLBUserInfo-Account component is null");
            return null;
        }
        IAccountApi accountApi = (IAccountApi) component.getImp();
        if (accountApi == null) {
            LogUtil.i(TAG, "setLBUserInfo-accountApi is null.");
        } else {
            LogUtil.i(TAG, "setLBUserInfo-accountApi.getInfoAbility(),", accountApi.getInfoAbility());
        }

        LbUserData userData = null;
        if (null != accountApi && null != accountApi.getInfoAbility()) {
            userData = new LbUserData();
            userData.accessToken = accountApi.getInfoAbility().getToken();
            userData.customerId = accountApi.getInfoAbility().getCustomerId();
            userData.subscriberId = accountApi.getInfoAbility().getSubscriberId();
        }
        return userData;
    }


    /**
     * 返回SDK初始化模式，默认不初始化
     */
    protected SDKManager.InitSDKMode getInitSDKMode()
    {
        return SDKManager.InitSDKMode.No;
    }


}
