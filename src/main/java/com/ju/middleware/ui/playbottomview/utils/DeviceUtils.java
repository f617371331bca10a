/*
 * Static device and scene-configuration checks that the play bottom view uses to decide which
 * features, images and animations to show. Most methods query one source and reduce it to a
 * boolean or string. The sources are system properties and the feature code, the device-ability
 * info, the package manager, scene parameters from the common scene service, or a JSON reply from
 * a TV method call. The class holds no mutable state, so calls may come in any order. Several
 * methods fetch the scene service through MiddlewareApiImp and use it directly, so that service
 * must be registered before they run.
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.fenmevik.tv.common.ConfigOptionManager;
import com.ju.common.system.AnimationAbility;
import com.ju.device.ability.Configurations;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.imp.HostComponentContext;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.util.Device;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";
    /**
     * System property key whose value must equal XDR_SUPPORT for isSupportXDR to get past its
     * second gate.
     */
    private static final String TV_XDR = "ro.his.tv.xdr_support";
    /**
     * JSON key read from the reply of GET_XDR_METHOD, but only after the reply's ret field is 0.
     */
    private static final String XDR_FLAG = "XDRFlag";
    /**
     * Name of the TV method that isXDROpen invokes through ConfigOptionManager.
     */
    private static final String GET_XDR_METHOD = "hsTVGetXDRFlag";
    /**
     * Value of globalParam.support in the JUUI_VOD_VCA scene that switches that feature on.
     */
    public static final int SUPPORT_HISENSE_JUST_SEE = 1;
    private static final int XDR_OPEN = 1;
    private static final String XDR_SUPPORT = "1";

    /**
     * Returns true when the lower-config system property reads "1" (it defaults to "0" when unset)
     * or when the feature code equals one of eight fixed codes. Any other code, including null,
     * gives false.
     */
    public static boolean isLowConfigration() {
        String featureCode = Configurations.getFeatureCode();
        java.lang.String property = SystemProperties.get("ro.his.lower_social_camera", "0");
        LogUtil.i(TAG, "featureCode: ", featureCode,",property::",property);

        if (TextUtils.equals("1",property)
                || "861003000001008000002702".equals(featureCode)
                || "861003000001001000002702".equals(featureCode)
                || "861003000001007000002702".equals(featureCode)
                || "861003000001019000002702".equals(featureCode)
                || "861003000001024000002707".equals(featureCode)
                || "861003000001020000002702".equals(featureCode)
                || "861003000001018000002702".equals(featureCode)
                || "861003000001021000002702".equals(featureCode)) {
            LogUtil.i(TAG, "isLowConfigration:::", true);
            return true;
        }
        return false;
    }

    /**
     * 判断是否展示底部动画
     *
     * @return true:非低内存
     */
    public static boolean needShowBottomAnimation() {
        return !DeviceAbility.INFO.isLowMemoryConfiguration();
    }

    /**
     * Returns true only when the package manager knows pkg; a null or empty name and a
     * NameNotFoundException both give false. The system-app flag test is only logged and does not
     * change the result.
     */
    public static boolean checkPackageInfo(Context context, String pkg) {
        if (pkg != null && !"".equals(pkg)) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 8192);
                if (applicationInfo != null) {
                    Log.d("TAG", "App info: " + applicationInfo.flags);
                    boolean isSystem = (applicationInfo.flags & 128) != 0 || (applicationInfo.flags & 1) == 0;
                    Log.d("TAG", "System App: " + isSystem);
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return false;
    }

    /**
     * Reads the guide picture from the tusouParams scene and never returns null. It returns the
     * empty string when the scene or its tusouParams block is missing, or when the picture is
     * empty or the literal text "null".
     */
    public static String getTosouGuidPic() {
        String imgUrl = "";
        ICommonSceneParamService mService = MiddlewareApiImp.getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParamsFV pageParams = mService.getParamFVByScene("tusouParams");
        if (pageParams != null && pageParams.tusouParams != null) {
            String pic = pageParams.tusouParams.guildPic;
            if (!TextUtils.isEmpty(pic) && !"null".equals(pic)) {
                imgUrl = pic;
            }
        }
        return imgUrl;
    }

    /**
     * Shows the guide only when a picture exists and then either the device type is one of the two
     * Social types or the listed image package is installed. A device that meets neither condition
     * gets false even when a picture exists.
     */
    public static boolean isShowTosouGuidPic() {
        String pic = getTosouGuidPic();
        if (TextUtils.isEmpty(pic) || "null".equals(pic)) {
            return false;
        }
        if (DeviceAbility.INFO.isDeviceType("Social_1.0") || DeviceAbility.INFO.isDeviceType("Social_1.1")){

            return true;
        }

        if (checkPackageInfo(HostComponentContext.getInstance().getApplication(), "com.zalmevik.smartimages")) {
            return true;
        }

        return false;
    }

    /**
     * Returns the raw isSwitchOn string from the PICINPIC_SWITCH_FV scene, or null when the scene
     * or its pipInPicSwitch block is absent, so callers must handle null.
     */
    public static String getDetailSportPipRecomCode() {
        KidsParamsResponse.PageParamsFV pageParams = MiddlewareApiImp.getService(ICommonSceneParamService.class).getParamFVByScene("PICINPIC_SWITCH_FV");
        if (pageParams != null && pageParams.pipInPicSwitch != null) {
            return pageParams.pipInPicSwitch.isSwitchOn;
        }
        return null;
    }

    /**
     * 是否播放loading动画
     *
     * @return HIS551 设备支持加载动画时为 true
     */
    public static boolean isShowPlayAnim() {
        if (DeviceAbility.INFO.isDeviceType("HIS551")) {
            return AnimationAbility.supportPlayLoadingAnimator();
        }
        return false;
    }

    /**
     * 获取场景化配置的参数
     *
     * @param s 场景值
     * @return 配置的参数
     */
    public static KidsParamsResponse.PageParams getPageParam(String s) {
        // May return null when the scene has no parameters; the log then prints an empty string
        // instead of calling toString on null.
        KidsParamsResponse.PageParams pageParams = MiddlewareApiImp.getService(ICommonSceneParamService.class).getParamByScene(s);
        LogUtil.i(TAG, "pageParam-", pageParams == null ? "" : pageParams.toString());
        return pageParams;
    }

    /**
     * Applies three gates in order: info is present and not hidden, the XDR property equals "1",
     * then the page code or the tab type is on its allow-list. Example: pageTypeCode "2000" with
     * tabType 120 passes through the tab check, and pageTypeCode "1013" passes whatever the tab
     * type is.
     */
    public static boolean isSupportXDR(ScreenFullBottomDataInfo info) {
        if (info == null || info.isHideXDR) {
            return false;
        }
        // 非倍视景设备
        if (!TextUtils.equals(DeviceConfig.getProp(TV_XDR), XDR_SUPPORT)) {
            return false;
        }
        if (!isPageSupportXDR(info.pageTypeCode) && !isTabSupportXDR(info.tabType)) {
            return false;
        }
        return true;
    }

    private static boolean isTabSupportXDR(long tabType) {
        if (119L == tabType || 120L == tabType || 121L == tabType) {
            return true;
        }
        return false;
    }

    private static boolean isPageSupportXDR(String pageTypeCode) {
        if ("1001".equals(pageTypeCode)
                || "1013".equals(pageTypeCode)
                || "1028".equals(pageTypeCode)
                || "1029".equals(pageTypeCode)) {
            return true;
        }
        return false;
    }

    /**
     * Calls the TV method and parses its JSON reply; only ret 0 together with XDRFlag 1 gives
     * true. An empty reply, a non-zero ret, any other flag value, or malformed JSON or a missing
     * key (which raises JSONException) all give false.
     */
    public static boolean isXDROpen(Context context) {
        String result = ConfigOptionManager.invokeTvMethod(GET_XDR_METHOD, "");
        LogUtil.i(TAG, "isXDROpen result: ", result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    int isOpenXdr = jsonObject.getInt(XDR_FLAG);
                    return isOpenXdr == XDR_OPEN ? true : false;
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "isXDROpen exception");
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the service's version string, or the empty string when IApiVersionService is not
     * registered.
     */
    public static String getApiVersion() {
        if (null != MiddlewareApiImp.getService(IApiVersionService.class)) {
            return MiddlewareApiImp.getService(IApiVersionService.class).getApiVersion();
        } else {
            LogUtil.i(TAG, "service is null, apiversion is null");
            return "";
        }
    }

    /**
     * True only when the JUUI_VOD_VCA scene has a globalParam whose support equals 1; a missing
     * scene or a missing block gives false.
     */
    public static boolean isSupportHisenseJustSeeHim() {
        KidsParamsResponse.PageParams pageParams = MiddlewareApiImp.getService(ICommonSceneParamService.class)
                .getParamByScene("JUUI_VOD_VCA");
        if (pageParams != null && pageParams.globalParam != null) {
            if (pageParams.globalParam.support == SUPPORT_HISENSE_JUST_SEE) {
                LogUtil.i(TAG, "isSupportHisenseJustSeeHim == true");
                return true;
            }
        }
        return false;
    }

    /**
     * 当前是否是原显
     */
    public static boolean isYuanXian(){
        // Compares the app context's package name with one fixed package name and returns true for
        // every other package.
        return !"com.fenmevik.tv.vod".equals(MiddlewareEnv.getInstance().getAppContext().getPackageName());
    }

    /**
     * 是否是nova设备
     */
    public static boolean isNova(){
        // Lowercases the device name before the substring test, so the match ignores case. A null
        // or empty name returns false before toLowerCase could be reached.
        String device = Device.getDevice();
        LogUtil.i(TAG, "isNova device is", device);
        if(TextUtils.isEmpty(device)){
            return false;
        }
        return device.toLowerCase().contains("nova");
    }
}
