/*
 * Static helpers for the video player layer. They map numeric source ids to player names and
 * forward init, bind, reset, unbind and rebind requests for fixed player names to the
 * AccountManager singleton. They pass a few values straight through to Vod40Adapter and Tools, and
 * build a tip text from scene parameters. The tip path runs getPageParam, then scans the returned
 * vendor list with getVendorName, then puts the name into the template.
 */
package com.ju.component.common.shortvideo.util;

import android.util.Log;

import com.ju.component.common.CommonApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.Tools;

public class VideoUtil {

    private static final String TAG = "VideoUtil";

    /**
     * Compares against fixed literals with equals called on the literal, so a null id reaches the
     * final branch instead of throwing; any unlisted id falls back to "URL" with an error log.
     */
    public static String getSourceName(String sourceId) {
        String name = "";
        if ("1002".equals(sourceId)) {
            name = "IQIYI";
        } else if ("1015".equals(sourceId)) {
            name = "HUASHU";
        } else if ("1011".equals(sourceId)) {
            name = "TENCENT";
        } else if ("1001".equals(sourceId)) {
            name = "SOHU";
        } else if ("1007".equals(sourceId)) {
            name = "YOUKU";
        } else if ("1016".equals(sourceId)) {
            name = "IFENG";
        } else if ("1017".equals(sourceId)) {
            name = "SKGARDEN";
        } else if ("1018".equals(sourceId)) {
            name = "WANGSU";
        } else if ("1013".equals(sourceId)) {
            name = "MANGO";
        } else if ("60008".equals(sourceId)) {
            name = "HEALTH";
        } else if ("1025".equals(sourceId)) {
            name = "KURAN";
        } else if ("1026".equals(sourceId)) {
            name = "FENGXING";
        } else if ("1027".equals(sourceId)) {
            name = "TVB";
        } else if ("1046".equals(sourceId)) {
            name = "M1905";
        } else {
            Log.e(TAG, "getSourceName() not defined yet use url license");
            name = "URL";
        }
        Log.i(TAG, "getSourceName()-- " + sourceId + " -> " + name);
        return name;
    }

    public static void setServerTime(long serverTime) {
        Vod40Adapter.setServerTime(serverTime);
    }

    /**
     * Both checks reduce to isPlayerInited with the HUASHU name, which returns AccountManager's
     * isInited answer for that name.
     */
    public static boolean isInitedWasu() {
        return isInitRegisterSuccessWasu();
    }

    public static boolean isInitRegisterSuccessWasu() {
        return isPlayerInited("HUASHU");
    }

    public static boolean isPlayerInited(String playerName) {
        return AccountManager.getInstance().isInited(playerName);
    }

    public static String getTvIdWasu() {
        return Vod40Adapter.getTvIdWasu();
    }

    public static String getDeviceIdWasu() {
        return Vod40Adapter.getDeviceIdWasu();
    }

    public static String transStateText(int state) {
        return Tools.getPlayerStateString(state);
    }

    public static String transAdStateText(int state) {
        return Tools.getADStateString(state);
    }

    /**
     * 清除优酷缓存的UPS数据
     */
    public static void clearYoukuUpsData() {
        LogUtil.d(TAG, "clearYoukuUpsData ");
        // The created extension is cast to IYoukuExt without a type check, so the factory must
        // return that type for the YOUKU name whenever it returns non-null.
        IExt youkuExt = FactoryManager.createExt("YOUKU");

        if (youkuExt != null) {
            ((IYoukuExt) youkuExt).clearUpsData();

        } else {
            LogUtil.e(TAG, " clearYoukuUpsData, youku ext is null");
        }
    }

    /**
     * Private wrappers keyed by player name. The public methods below fix the name and call one of
     * them; for reset they also fix sdk type 8 and a null callback.
     */
    private static void initPlayerSdk(String sourceName, IOPCallback callback) {
        AccountManager.getInstance().init(sourceName, callback);
    }

    private static void bindPlayerSdk(String sourceName, IOPCallback callback) {
        AccountManager.getInstance().bind(sourceName, callback);
    }

    private static void resetPlayerSdk(String sourceName, int sdkType, IOPCallback callback) {
        AccountManager.getInstance().reset(sourceName, sdkType, callback);
    }

    private static void unbindPlayerSdk(String sourceName, IOPCallback callback) {
        AccountManager.getInstance().unbind(sourceName, callback);
    }

    private static void rebindPlayerSdk(String sourceName) {
        AccountManager.getInstance().rebind(sourceName);
    }

    public static void rebindSdkQiyi() {

        LogUtil.d(TAG, "rebindSdkQiyi ");
        rebindPlayerSdk("IQIYI");
    }

    public static void initSdkWasu(IOPCallback callback) {
        initPlayerSdk("HUASHU", callback);
    }

    public static void resetSdkYouku() {
        resetPlayerSdk("YOUKU", 8, null);
    }

    public static void rebindSdkMango() {
        LogUtil.d(TAG, "rebindSdkMango ");
        rebindPlayerSdk("MANGO");
    }

    public static void unbindSdkTencent(IOPCallback callback) {
        unbindPlayerSdk("TENCENT", callback);
    }

    /**
     * Returns null when the scene parameter service cannot be obtained, and passes on a null from
     * the service itself for an unknown scene.
     */
    public static KidsParamsResponse.PageParams getPageParam(String scene) {
        ICommonSceneParamService commonSceneParamService = CommonApiImp.getPlatService(ICommonSceneParamService.class);
        if (commonSceneParamService != null) {
            KidsParamsResponse.PageParams pageParam = commonSceneParamService.getParamByScene(scene);
            LogUtil.i(TAG, "pageParam-", pageParam == null ? "" : pageParam.toString());
            return pageParam;
        }
        return null;
    }

    /**
     * 在场景参数的厂商列表中按厂商id查找厂商名称
     *
     * @param vendorId 厂商id
     * @return 厂商名称，未找到时为null
     */
    public static String getVendorName(String vendorId, KidsParamsResponse.PageParams pageParam) {
        LogUtil.i(TAG, "vendorId=", vendorId);

        // A null or empty id, missing params or an empty vendor list all return null without
        // scanning.
        if (vendorId == null || vendorId.length() == 0 || pageParam == null || pageParam.freeJumpSDKTipVender == null || pageParam.freeJumpSDKTipVender.isEmpty()) {
            return null;
        }

        // Linear scan that returns the name of the first vendor whose id matches; later entries
        // with the same id are never reached.
        for (KidsParamsResponse.PageParams.FreeJumpSDKTipVender v : pageParam.freeJumpSDKTipVender) {
            if (vendorId.equals(v.venderId)) {
                return v.venderName;
            }
        }

        return null;
    }

    public static String getFreeJumpSDKTipTemplateWord(String vendorId) {
        KidsParamsResponse.PageParams pageParam = getPageParam("freeJumpSDKTip");
        if (pageParam == null || pageParam.freeJumpSDKTipTemplate == null) {
            return null;
        }
        // Only an effective flag of exactly "1" enables the template; any other value, including
        // null, is logged and yields null.
        if ("1".equals(pageParam.freeJumpSDKTipTemplate.effective)) {
            String venderName = getVendorName(vendorId, pageParam);
            LogUtil.i(TAG, "venderName" , venderName);
            // A missing or empty vendor name also yields null, so the template is never returned
            // with its placeholder unfilled.
            if (venderName != null && venderName.length() > 0) {
                String result = pageParam.freeJumpSDKTipTemplate.templateWord.replace("${venderName}", venderName);
                // Caps the text at 100 characters, so a 130-character result keeps only its first
                // 100.
                if (result.length() > 100) {
                    result = result.substring(0, 100);
                }
                return result;
            }
        } else {
            LogUtil.i(TAG, "effective", pageParam.freeJumpSDKTipTemplate.effective);
        }
        return null;
    }
}
