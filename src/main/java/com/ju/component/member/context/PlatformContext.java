/*
 * Gives member UI code one eager singleton through which it reaches other components' APIs,
 * platform services and the Application context. Component APIs are found by string key in
 * ComponentRepository and unwrapped from their BaseComponent, while services and the environment
 * come from the MemberUiComponentContext singleton. The typed getters, the account sub-ability
 * getters and the area and music-parameter helpers all build on these two lookups and return null
 * when the target is not found, so callers must null-check each result.
 */
package com.ju.component.member.context;

import android.content.Context;

import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.base.BaseComponent;
import com.ju.component.fitness.api.IFitnessApi;
import com.ju.component.hising.api.IHiSingApi;
import com.ju.component.jutvlive.api.IJuTvLiveApi;
import com.ju.component.member.api.IMemberApi;
import com.ju.component.member.uiapi.MemberUiComponentContext;
import com.ju.component.member.uiapi.MemberUiEnv;
import com.ju.component.msdata.api.IMsDataApi;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.socialcontact.api.ISocialContactApi;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

/**
 * 获取平台环境信息，包括全局上下文 Application、组件和平台服务
 */
public class PlatformContext {

    private static final String TAG = "PlatformContext";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static PlatformContext sInstance = new PlatformContext();

    public static PlatformContext getInstance() {
        return sInstance;
    }

    private PlatformContext() {
    }

    /**
     * 获取组件实现，返回抽象类型
     */
    @SuppressWarnings("unchecked")
    public <R> R getComponent(String key) {
        // The cast to R is unchecked, so a key registered with a different implementation type
        // only fails with ClassCastException where the caller assigns the result. An unregistered
        // key yields null instead.
        BaseComponent baseComponent = ComponentRepository.getComponent(key);
        if (baseComponent != null) {
            return (R) baseComponent.getImp();
        } else {
            return null;
        }
    }

    public IComponentContext getComponentContext() {
        return MemberUiComponentContext.getInstance().getComponentContext();
    }

    public MemberUiEnv getMemberEnv() {
        return MemberUiComponentContext.getInstance().getEnv();
    }

    /**
     * Unlike getComponent, this looks up by interface class rather than string key, and it goes
     * through the shared component context on each call.
     */
    public <T> T getPlatService(Class<T> clazz) {
        return MemberUiComponentContext.getInstance().getComponentContext().getService(clazz);
    }

    public DynamicParamResp getAreaInfo() {
        IAreaInfoService areaInfoService = getPlatService(IAreaInfoService.class);
        if (areaInfoService != null) {
            return areaInfoService.getInfo();
        } else {
            return null;
        }
    }

    public IMsDataApi getMsDataApi() {
        return getComponent("MsData");
    }

    public IMusicApi getMusicApi() {
        return getComponent("Music");
    }

    public IHomePageApi getHomePageApi() {
        return getComponent("HomePage");
    }

    public IMemberApi getMemberApi() {
        return getComponent("Member");
    }

    public IRightsApi getsRightsApi(){
        return getComponent("Rights");
    }

    public IFitnessApi getFitnessApi() {
        return getComponent("Fitness");
    }

    public IAccountApi getsAccountApi() {
        return getComponent("Account");
    }

    public IJuTvLiveApi getJuTvLiveApi(){
        return getComponent("JuTvLive");
    }

    public ISocialContactApi getSocialContactApi(){
        return getComponent("SocialContact");
    }

    /**
     * Each account getter resolves the Account component twice, once for the null check and once
     * for the call. A null Account API gives null rather than an exception.
     */
    public IAction getAccountActionApi() {
        return (getsAccountApi() != null) ? getsAccountApi().getActionAbility() : null;
    }

    public IInfo getAccountInfoApi() {
        return (getsAccountApi() != null) ? getsAccountApi().getInfoAbility() : null;
    }

    public IListen getAccountRegisterApi() {
        return (getsAccountApi() != null) ? getsAccountApi().getListenAbility() : null;
    }

    public IUserDataApi getsUserDataApi() {
        return getComponent("UserData");
    }

    public IHiSingApi getHiSingApi(){
        return getComponent("HiSing");
    }
    
    /**
     * isHiLogined returns a boxed Boolean, so it is checked for null before unboxing. A missing
     * account API and a null flag both count as not logged in.
     */
    public boolean isHiLogin() {
        return getAccountInfoApi() != null
                && getAccountInfoApi().isHiLogined() != null
                && getAccountInfoApi().isHiLogined();
    }

    public Context getApplication() {
        return getComponentContext().getApplication();
    }


    public KidsParamsResponse.PageParams getMusicSystemParam(){
        // Reads the scene parameters stored under the MUSIC_GLOBAL_CONFIG key. The result is
        // logged and may itself be null even when the service exists.
        ICommonSceneParamService paramService = getInstance().getPlatService(ICommonSceneParamService.class);
        if (paramService != null) {
            KidsParamsResponse.PageParams pageParams = paramService.getParamByScene("MUSIC_GLOBAL_CONFIG");
            LogUtil.i(TAG, "----getMusicSystemParam---pageParams==" , pageParams);
            return pageParams;
        } else {
            LogUtil.i(TAG, "no MusicSystemParam");
            return null;
        }
    }
}
