/*
 * Gathers static helpers that link the on-demand player code to the AccountManager singleton, the
 * LB playback context and the component scene-parameter service. Provider codes are turned into
 * SDK key strings through a two-stage lookup that ends in "URL". Player error records are tested
 * against fixed code values for one license at a time. SDK init, bind, unbind, reset and rebind
 * all forward a key to AccountManager. initLbPlayerParam pushes common parameters before user
 * info. Scene parameters supply the vendor tip text and the detail login prompt, and the prompt
 * falls back to a bundled string.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lb.LBContext;
import com.ju.lb.model.UserInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.entity.AccoutInfo;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.Tools;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.ParamUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.manage.VodBuildConfig;
import com.ju.vod.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoUtil {
    private final static String TAG = VideoUtil.class.getSimpleName();

    /**
     * Maps a numeric provider code string to the SDK key that the other helpers here pass around.
     * For example, "1015" returns the same key that initSdkWasu and isInitRegisterSuccessWasu use.
     * Codes not listed here, and null, go on to getSourceName2 and skip the info log below.
     */
    public static String getSourceName(String provider) {
        String provider2Name;
        if ("1002".equals(provider)) {
            provider2Name = "IQIYI";
        } else if ("1015".equals(provider)) {
            provider2Name = "HUASHU";
        } else if ("1011".equals(provider)) {
            provider2Name = "TENCENT";
        } else if ("1001".equals(provider)) {
            provider2Name = "SOHU";
        } else if ("1007".equals(provider)) {
            provider2Name = "YOUKU";
        } else if ("1016".equals(provider)) {
            provider2Name = "IFENG";
        } else if ("1017".equals(provider)) {
            provider2Name = "SKGARDEN";
        } else if ("1018".equals(provider)) {
            provider2Name = "WANGSU";
        } else if ("1013".equals(provider)) {
            provider2Name = "MANGO";
        } else if ("60008".equals(provider)) {
            provider2Name = "HEALTH";
        } else if ("1025".equals(provider)) {
            provider2Name = "KURAN";
        } else if ("1026".equals(provider)) {
            provider2Name = "FENGXING";
        } else if ("1027".equals(provider)) {
            provider2Name = "TVB";
        } else {
            return getSourceName2(provider);
        }
        Log.i(TAG, "getSourceName()-- " + provider + " -> " + provider2Name);
        return provider2Name;
    }

    /**
     * True only when the record's license equals the literal checked here and both what and extra
     * match the exact code pair. A null record or any other license gives false. TextUtils.equals
     * counts two nulls as equal, but a null field can never match these non-null literals.
     */
    public static boolean miguAuthError(ErrorInfo errorInfo) {
        if (errorInfo == null || !("MIGU".equals(errorInfo.license))) {
            return false;
        }
        if (TextUtils.equals("412", errorInfo.what) && TextUtils.equals("401001004", errorInfo.extra)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern as miguAuthError for a different license, except only the what field is
     * compared and extra is ignored.
     */
    public static boolean youkuAuthError(ErrorInfo errorInfo) {
        if (errorInfo == null || !("YOUKU".equals(errorInfo.license))) {
            return false;
        }
        if (TextUtils.equals("201010003", errorInfo.what)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Second stage of getSourceName, and also callable on its own. Any code it does not know, null
     * included, is logged as an error and reported as "URL", so the result is never null.
     */
    public static String getSourceName2(String provider) {
        String provider2Name;
        if ("1046".equals(provider)) {
            provider2Name = "M1905";
        } else if ("1023".equals(provider)) {
            provider2Name = "MIGU";
        } else {
            Log.e(TAG, "getSourceName() not defined yet use url license");
            provider2Name = "URL";
        }
        return provider2Name;
    }

    /**
     * Hands the value straight to Vod40Adapter with no unit conversion or range check here.
     */
    public static void setServerTime(long time) {
        Vod40Adapter.setServerTime(time);
    }

    /**
     * This method and isInitRegisterSuccessWasu both end in isPlayerInited, using the key that
     * initSdkWasu initializes. They return AccountManager's inited flag for that key.
     */
    public static boolean isInitedWasu() {
        return isInitRegisterSuccessWasu();
    }

    public static boolean isInitRegisterSuccessWasu() {
        return isPlayerInited("HUASHU");
    }

    public static boolean isPlayerInited(String sdk) {
        return AccountManager.getInstance().isInited(sdk);
    }

    /**
     * The map from ParamUtil.getCommonParams is cast to HashMap because that is the type LBContext
     * takes. Any other Map implementation would throw ClassCastException here, and nothing in this
     * method catches it.
     */
    public static final void setLBCommonParams(Context context) {
        Map hashMap = ParamUtil.getCommonParams(context);
        Log.d(TAG, "LB-setCommonParams : " + hashMap);
        LBContext.setCommonParams((HashMap<String, String>) hashMap);
    }

    /**
     * Copies customer id, subscriber id, token and reply status from AccountManage into a fresh
     * UserInfo and then hands it to LBContext. setUserInfo sits inside the same try, so an
     * exception from any getter is only logged and LBContext gets no user info from this call.
     */
    public static final void setLBUserInfo() {
        UserInfo userInfo = new UserInfo();
        try {
            userInfo.customerId = AccountManage.getInstance().getCustomerId();
            userInfo.subscriberId = AccountManage.getInstance().getSubscriberId();
            userInfo.accessToken = AccountManage.getInstance().getToken();
            userInfo.status = AccountManage.getInstance().getReply();
            Log.d(TAG, "LB-setUserInfo : " + userInfo);
            LBContext.setUserInfo(userInfo);
        } catch (Exception e) {
            LogUtil.i(TAG, " setLBUserInfo fail = e, ", e);
        }
    }

    /**
     * Common parameters are set first. A failure in the user-info step is swallowed, so the common
     * parameters stay applied even then.
     */
    public static void initLbPlayerParam(Context context) {
        setLBCommonParams(context);
        setLBUserInfo();
    }

    public static String getTvIdWasu() {
        String tvIdWasu=Vod40Adapter.getTvIdWasu();
        return tvIdWasu;
    }

    public static String getDeviceIdWasu() {
        String deviceIdWasu=Vod40Adapter.getDeviceIdWasu();
        return deviceIdWasu;
    }

    /**
     * Returns Tools' text form of a player state code; transAdStateText does the same for ad state
     * codes.
     */
    public static String transStateText(int state) {
        return Tools.getPlayerStateString(state);
    }

    public static String transAdStateText(int state) {
        return Tools.getADStateString(state);
    }

    /**
     * Gets the extension for the key that resetSdkYouku also uses from FactoryManager and clears
     * its ups data. The cast assumes the factory returns an IYoukuExt for this key. A null
     * extension is only logged.
     */
    public static void clearYoukuUpsData() {
        LogUtil.d(TAG, "clearYoukuUpsData ");
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            ((IYoukuExt) ext).clearUpsData();
        } else {
            LogUtil.e(TAG, " clearYoukuUpsData, youku ext is null");
        }
    }

    /**
     * The private wrappers below pass an SDK key, plus an optional callback or action id, to the
     * AccountManager singleton. Callers in this class pass null when they want no result back.
     */
    private static void initPlayerSdk(String sdk, final IOPCallback callback) {
        AccountManager.getInstance().init(sdk, callback);
    }

    private static void bindPlayerSdk(String sdk, IOPCallback callback) {
        AccountManager.getInstance().bind(sdk, callback);
    }

    private static void resetPlayerSdk(String sdk, int actionId, IOPCallback callback) {
        AccountManager.getInstance().reset(sdk, actionId, callback);
    }

    /**
     * 注销Ext
     */
    private static void unbindPlayerSdk(String sdk, IOPCallback callback) {
        AccountManager.getInstance().unbind(sdk, callback);
    }

    private static void rebindPlayerSdk(String sdk) {
        AccountManager.getInstance().rebind(sdk);
    }

    /**
     * 退出账号
     */
    public static void logoutAccount(String sdkType, ISignListener signListener) {
        AccountManager.getInstance().logout(JuApplication.sContext, sdkType, signListener);
    }

    /**
     * 登录后注入
     *
     * @param accoutInfo accoutInfo
     */
    public static void loginAccount(Context context, AccoutInfo accoutInfo, ISignListener signListener) {
        AccountManager.getInstance().login(context, accoutInfo, signListener);
    }

    /**
     * 注销其他Ext，保留Wasu
     */
    public static void unbindOtherSdks() {
        // Unbinds three keys in turn with no callbacks, so no outcome is reported to the caller.
        // The key initialized by initSdkWasu is not among them.
        unbindPlayerSdk("IQIYI", null);
        unbindPlayerSdk("WANGSU", null);
        unbindPlayerSdk("SKGARDEN", null);
    }

    public static void unbindSdkQiyi(IOPCallback callback) {
        // Unlike unbindOtherSdks, the caller's callback is passed through, so the caller can learn
        // the unbind result.
        unbindPlayerSdk("IQIYI" , callback);
    }
    public static void unbindSdkTencent(IOPCallback callback) {
        unbindPlayerSdk("TENCENT" , callback);
    }

    public static void rebindSdkQiyi() {
        LogUtil.d(TAG, "rebindSdkQiyi ");
        rebindPlayerSdk("IQIYI");
    }

    /**
     * Rebinds three keys in the order written and then clears the ups data through
     * clearYoukuUpsData. rebind takes no callback, so this method reports nothing back.
     */
    public static void rebindSdk() {
        LogUtil.d(TAG, "rebindSdk ");
        rebindSdkQiyi();
        rebindSdkMango();
        rebindSdkMigu();
        clearYoukuUpsData();
    }

    /**
     * 初始化HUASHU
     */
    public static void initSdkWasu(IOPCallback callback) {
        initPlayerSdk("HUASHU", callback);
    }

    public static void resetSdkYouku() {
        // Passes action id 8 with no callback to AccountManager.reset, for the same key that
        // clearYoukuUpsData uses.
        resetPlayerSdk("YOUKU", 8, null);
    }

    /**
     * 重新绑定MANGO
     */
    public static void rebindSdkMango() {
        LogUtil.d(TAG, "rebindSdkMango ");
        rebindPlayerSdk("MANGO");
    }

    /**
     * 重新绑定MIGU
     */
    public static void rebindSdkMigu() {
        LogUtil.d(TAG, "rebindSdkMigu ");
        rebindPlayerSdk("MIGU");
    }



    /**
     * Looks up the scene parameters for pageCode through the ICommonSceneParamService of
     * VodBuildConfig's component context. Returns null when the config or its component context is
     * missing; otherwise it returns whatever the service gives, which may be null.
     */
    public static KidsParamsResponse.PageParams getPageParam(String pageCode) {
        if (VodBuildConfig.getInstance() == null || VodBuildConfig.getInstance().getComponentContext() == null) {
            return null;
        }
        ICommonSceneParamService sceneParamService = VodBuildConfig.getInstance().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = sceneParamService.getParamByScene(pageCode);
        return pageParams;
    }

    /**
     * Linear search of pageParams.freeJumpSDKTipVender for the first entry whose venderId equals
     * vendorId, returning that entry's venderName. A null or empty vendorId, null pageParams, a
     * null or empty list, or no match all give null. With duplicate ids, the earliest entry wins.
     */
    public static String getVendorName(String vendorId, KidsParamsResponse.PageParams pageParams) {
        LogUtil.i(TAG,"vendorId=",vendorId);
        if (vendorId != null && vendorId.length() > 0) {
            if (pageParams != null && pageParams.freeJumpSDKTipVender != null && !pageParams.freeJumpSDKTipVender.isEmpty()) {
                for (KidsParamsResponse.PageParams.FreeJumpSDKTipVender vender : pageParams.freeJumpSDKTipVender) {
                    if (vendorId.equals(vender.venderId)) {
                        return vender.venderName;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Builds the vendor tip text from the "freeJumpSDKTip" scene. It returns text only when the
     * template's effective flag is exactly "1" and a non-empty vendor name is found; every other
     * path returns null.
     */
    public static String getFreeJumpSDKTipTemplateWord(String vendorId) {
        String venderName = null;
        String templateWord = null;
        KidsParamsResponse.PageParams pageParams = getPageParam("freeJumpSDKTip");
        if (pageParams != null && pageParams.freeJumpSDKTipTemplate != null) {
            if ("1".equals(pageParams.freeJumpSDKTipTemplate.effective)) {

                venderName = getVendorName(vendorId, pageParams);
                LogUtil.i(TAG,"venderName",venderName);
                if (venderName == null || venderName.length() <= 0) {
                    return null;
                }
                String tipTemplate = pageParams.freeJumpSDKTipTemplate.templateWord;
                // String.replace swaps every occurrence of the placeholder, not just the first. A
                // template without it passes through unchanged.
                tipTemplate = tipTemplate.replace("${venderName}", venderName);
                // 文案最多保留100个字符
                if (tipTemplate.length() > 100) {
                    // Keeps the first 100 chars, so a 130-char result keeps indexes 0 to 99 and a
                    // 100-char one is left whole.
                    templateWord = tipTemplate.substring(0, 100);
                } else {
                    templateWord = tipTemplate;
                }
            } else {
                LogUtil.i(TAG,"effective",pageParams.freeJumpSDKTipTemplate.effective);
            }
        }

        return templateWord;
    }

    /**
     * Reads detailLoginPrompt from the "vodLaunPromptInfo" scene and accepts it only when the
     * returned params carry that same scene code. An empty or missing value falls back to the
     * vod_imp_detail_login_prompt string resource. A missing config or component context returns
     * "" at once, without that fallback.
     */
    public static String getDetailLoginPrompt(){
        if (VodBuildConfig.getInstance() == null || VodBuildConfig.getInstance().getComponentContext() == null) {
            return "";
        }
        ICommonSceneParamService sceneParamService = VodBuildConfig.getInstance().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = sceneParamService.getParamByScene("vodLaunPromptInfo");
        String detailLoginPrompt = null;
        if (pageParams != null && "vodLaunPromptInfo".equals(pageParams.sceneCode)) {
            detailLoginPrompt = pageParams.detailLoginPrompt;
            LogUtil.i(TAG,"getDetailLoginPrompt: detailLoginPrompt=",detailLoginPrompt);
        }
        if(TextUtils.isEmpty(detailLoginPrompt)){
            detailLoginPrompt = ResourceUtils.getString(R.string.vod_imp_detail_login_prompt);
        }
        return detailLoginPrompt;
    }
}
