/*
 * Static helpers for the account login-select screens: running code on the main thread, checking
 * device input abilities, testing screen density, and resolving per-source logo URLs and fallback
 * drawables. getLicenseUrl reads its URLs through getSceneLogoConfig, which queries the platform
 * scene service for one fixed scene on every call, with no caching. getDefLogoRid maps the same
 * three source keys to local drawables without any service. The only shared state is the
 * main-looper handler.
 */
package com.ju.component.account.ui.loginselect.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.ui.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.scene.entity.StaticSceneResp;

/**
 * @file AccountUtil
 * @brief 账号UI工具类
 */
public class AccountUtil {

    private static final String TAG = "account-AccountUtil";

    private static final float LARGE_SCREEN_UI_DPI = 4.0F;

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 在UI线程执行
     *
     * @param runnable 执行代码
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is queued and runs later. A null runnable is only logged.
        if (ViewUtils.isMainThread()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }


    /**
     * 是否支持触摸操作，包括指点移动能力
     */
    public static boolean supportTouch() {
        // A device that reports pointer control counts as touch-capable even without capability 2.
        return DeviceAbility.INFO.isFuncSuport(2)
                || supportPointControl();
    }

    /**
     * 是否支持指点操作
     */
    public static boolean supportPointControl() {
        return DeviceAbility.INFO.isFuncSuport(6);
    }

    /**
     * 判断当前是否是大屏（4k)
     *
     * @param context Context
     * @return true:大屏 ，false：非大屏
     */
    public static boolean is4KDPI(Context context) {
        boolean is4K = false;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null && resources.getDisplayMetrics() != null) {
                // This is an exact float comparison: only a density of 4.0 counts, so 3.0 or 4.5
                // give false. A null context or missing metrics also give false.
                is4K = resources.getDisplayMetrics().density == LARGE_SCREEN_UI_DPI;
            }
        }
        return is4K;
    }

    /**
     * 从场景服务拿到logo配置
     */
    private static StaticSceneResp.PageParams.LogoConfig getSceneLogoConfig() {
        StaticSceneResp.PageParams.LogoConfig logoConfig = null;
        IStaticSceneParamService sceneParamService = PlatformContext.getInstance().getPlatService(IStaticSceneParamService.class);
        // A missing service, or a scene without a logo config, yields null.
        if (sceneParamService != null) {
            StaticSceneResp.PageParams sceneParams = sceneParamService.getParamByScene("STATIC_BOS_MUSCI_TV");
            if (sceneParams != null && sceneParams.logoConfig != null) {
                logoConfig = sceneParams.logoConfig;
            }
        }
        return logoConfig;
    }

    /**
     * 获取logo地址
     *
     * @param termSource 来源
     * @return logo地址
     */
    public static String getLicenseUrl(String termSource) {
        StaticSceneResp.PageParams.LogoConfig sceneLogoConfig = getSceneLogoConfig();
        if (sceneLogoConfig == null) {
            return "";
        }
        String logoUrl;
        if ("wasutv".equals(termSource)) {
            logoUrl = sceneLogoConfig.logoHuasuTV;
        } else if ("icntv".equals(termSource)) {
            logoUrl = sceneLogoConfig.logoCNTV;
        } else if ("mangotv".equals(termSource)) {
            logoUrl = sceneLogoConfig.logoMango;
        } else {
            // Any other source, including null, gets the default field, which may itself be null
            // if the scene leaves it unset. With no scene config at all, the result is the empty
            // string.
            logoUrl = sceneLogoConfig.logoJHK;
        }
        LogUtil.d(TAG, "getLicenseUrl, logoUrl = ", logoUrl);
        return logoUrl;
    }

    /**
     * 获取默认logo资源id
     *
     * @param termSource 来源
     * @return 默认logo资源id，无则为0
     */
    public static int getDefLogoRid(String termSource) {
        int defLogoResValue;
        if ("wasutv".equals(termSource)) {
            defLogoResValue = R.drawable.account_wasu_logo;
        } else if ("icntv".equals(termSource)) {
            defLogoResValue = R.drawable.account_cntv_logo;
        } else if ("mangotv".equals(termSource)) {
            defLogoResValue = R.drawable.account_mango_logo;
        } else {
            // Unknown sources get 0, meaning no drawable, unlike getLicenseUrl, which falls back
            // to a default field.
            defLogoResValue = 0;
        }
        return defLogoResValue;
    }
}
