/*
 * Reads performance switches from the platform's static scene parameters under the
 * STATIC_PERFORMANCE_CONTROL_FV scene, and falls back to fixed or device-based values when the
 * service or its parameters are absent. No state is kept, so each call fetches the parameters
 * again. The async template and page cache checks treat 0 as open and default to open. The fading
 * edge check defaults to closed, can be forced either way by the table, and otherwise uses a
 * system property or the device performance rating.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.helper.config.AnimationConfigHelper;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class StaticSceneUtil {

    private static final String TAG = "StaticSceneUtil";

    /**
     * Returns true when asyncTemplate is 0 and false for any other value. A missing service,
     * params or performanceControl falls back to true. The elapsed nanoseconds of the lookup are
     * logged with the result.
     */
    public static boolean isAsyncTemplateOpen() {
        long t1 = System.nanoTime();
        IStaticSceneParamService sceneParamService = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        if (sceneParamService != null) {
            StaticSceneResp.PageParamsFV paramsFV = sceneParamService.getParamFVByScene("STATIC_PERFORMANCE_CONTROL_FV");
            if (paramsFV != null && paramsFV.performanceControl != null) {
                boolean isOpen = paramsFV.performanceControl.asyncTemplate == 0;
                LogUtil.i(TAG, "isAsyncTemplateOpen=", isOpen, ",t=", System.nanoTime() - t1);
                return isOpen;
            }
        }

        return true;
    }

    /**
     * Uses the same lookup as isAsyncTemplateOpen but reads pageCache: 0 means open, other values
     * mean closed, and missing data defaults to open.
     */
    public static boolean isPageCacheOpen() {
        IStaticSceneParamService sceneParamService = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        if (sceneParamService != null) {
            StaticSceneResp.PageParamsFV paramsFV = sceneParamService.getParamFVByScene("STATIC_PERFORMANCE_CONTROL_FV");
            LogUtil.i(TAG, "paramFVByScene=", paramsFV);
            if (paramsFV != null && paramsFV.performanceControl != null) {
                boolean isOpen = paramsFV.performanceControl.pageCache == 0;
                LogUtil.i(TAG, "isPageCacheOpen=", isOpen);
                return isOpen;
            }
        }

        return true;
    }

    public static boolean isNaviFadingEdgeEnable() {
        if (DeviceConfigUtils.is4K()) {//4K关闭渐显
            return false;
        }

        // Unlike the two checks above, a missing service or missing params yields false here.
        IStaticSceneParamService sceneParamService = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        if (sceneParamService != null) {
            StaticSceneResp.PageParamsFV paramsFV = sceneParamService.getParamFVByScene("STATIC_PERFORMANCE_CONTROL_FV");
            LogUtil.i(TAG, "paramFVByScene=", paramsFV);
            if (paramsFV != null && paramsFV.performanceControl != null) {
                // This property only matters when the table value is neither 1 nor 2.
                String fadingFunc = AndroidUtil.getProp("test.navi.fading.edge", "");
                // Example: "1" forces true, and "2" forces false even when the property says true.
                // Anything that converts to another number falls through to the property and then
                // to the device default.
                int fadingEdge = HiConvert.String2Int(paramsFV.performanceControl.fadingEdge, 0);
                LogUtil.i(TAG, "fadingEdge=", fadingEdge);
                if (fadingEdge == 1) {
                    return true;
                } else if (fadingEdge == 2) {
                    return false;
                } else {
                    if (HiCollectionUtils.isNotEmpty(fadingFunc)) {
                        // parseBoolean gives true only for "true" in any letter case; any other
                        // non-empty text gives false.
                        return Boolean.parseBoolean(fadingFunc);
                    } else {
                        //从表定义取值失败根据机器默认渐显，配置方式不影响强制控制
                        return DeviceCompatibilityHelper.getsInstance().getDevicePerformance() ==
                                DeviceCompatibilityHelper.DevicePerformance.high;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 智能配色false是否支持农历粉开关
     */
    public static boolean isSmartPinkColorEnable() {
        return AnimationConfigHelper.get_instance().isPinkColorEnable();
    }

    /**
     * tab动画开关控制
     */
    public static boolean isEnableTabAnimation() {
        // Only devices rated high can enable tab animation, and on those the
        // homepage.debug.tab.anim property read through AndroidUtil decides. Every other rating
        // returns false.
        if (DeviceCompatibilityHelper.DevicePerformance.high == DeviceCompatibilityHelper.getsInstance().getDevicePerformance()) {
            return AndroidUtil.getBooleanProp(true, "homepage.debug.tab.anim");
        }
        return false;
    }
}
