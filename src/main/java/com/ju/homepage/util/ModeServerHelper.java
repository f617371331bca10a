/*
 * A static facade over the mode service, which is looked up from HomePageApiImp on every call,
 * plus two lookups through the launcher mode server and the child API. When the service or helper
 * is missing, each query falls back: mode 0, sub mode 1, false, or an empty name, and change
 * requests do nothing. The remaining helpers turn numeric mode and sub mode values into report
 * codes and names.
 */
package com.ju.homepage.util;

import android.content.Context;

import com.ju.component.child.api.IChildApi;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.EduRepository;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.launcher.server.LauncherModeServer;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;

public class ModeServerHelper {

    /**
     * 获取当前的模式
     */
    public static int getMode() {
        // The service is not cached, so each call reflects the current mode.
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        return modeService != null ? modeService.getModeType() : 0;
    }

    public static int getSubMode() {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        // A missing service reports sub mode 1, not 0.
        return modeService != null ? modeService.getSubModeType() : 1;
    }

    /**
     * Compares against any mode type; the helpers below each check one fixed type in the same way.
     */
    public static boolean isMode(int type) {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        boolean result = false;
        if (modeService != null && modeService.getModeType() == type) {
            result = true;
        }
        return result;
    }

    // 当前模式为普通模式
    public static boolean isStandMode() {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        boolean result = false;
        if (modeService != null && modeService.getModeType() == 0) {
            result = true;
        }
        return result;
    }

    // 当前模式为少儿模式
    public static boolean isKidsMode() {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        boolean result = false;
        if (modeService != null && modeService.getModeType() == 1) {
            result = true;
        }
        return result;
    }

    /**
     * Returns false when the launcher mode server cannot be obtained for this context.
     */
    public static boolean isSubjectMode(Context context) {
        LauncherModeServer launcherModeServer = LauncherServerHelper.getServer(context, LauncherModeServer.class);
        boolean result = false;
        if (launcherModeServer != null) {
            result = launcherModeServer.isSubjectMode();
        }
        return result;
    }


    /**
     * 是否需要开机自动进入儿童模式
     */
    public static boolean isAutoEnterKidModeWhenStartUp(Context context) {
        boolean result = false;
        // 子模块进入儿童页的对象
        IChildApi childApi = EduRepository.getInstance(context).getChildApi();
        if (childApi != null) {
            result = childApi.isAutoEnterChildGrowthWorldWhenStartUp();
        }
        return result;
    }

    // 当前模式为极简模式
    public static boolean isTerseMode() {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        boolean result = false;
        if (modeService != null && modeService.getModeType() == 2) {
            result = true;
        }
        return result;
    }

    public static void changeMode(int modeType, ModeChangeExtParam param) {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        if (modeService != null) {
            modeService.changeMode(modeType, param);
        }
    }

    /**
     * Sends a sub mode change from the current sub mode to newSubMode; getSubMode looks the
     * service up again. For example, switching from sub mode 1 to 2 builds SubModeChangeParam(1,
     * 2) inside ModeChangeExtParam(false).
     */
    public static void changeMode(int modeType, int newSubMode) {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        if (modeService != null) {
            ModeChangeExtParam modeChangeExtParam = new ModeChangeExtParam(false);
            ModeChangeExtParam.SubModeChangeParam param = new ModeChangeExtParam.SubModeChangeParam(getSubMode(), newSubMode);
            modeChangeExtParam.setSubModeChangeParam(param);
            modeService.changeMode(modeType, modeChangeExtParam);
        }
    }

    /**
     * 获取模式名称
     */
    public static String getModeName(int modeType) {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        return modeService != null ? modeService.getModeName(modeType) : "";
    }

    /**
     * Mode 1 with sub mode 1 or 2 uses fixed labels; every other combination, including mode 1
     * with another sub mode, is named by the service.
     */
    public static String getCurModeName() {
        IModeService modeService = HomePageApiImp.getPlatService(IModeService.class);
        if (modeService != null) {
            int modeType = getMode();
            int subType = getSubMode();
            if (modeType == 1) {
                if (subType == 1) {
                    return "少儿模式 - 中文版";
                }

                if (subType == 2) {
                    return "少儿模式 - 英文版";
                }
            }

            return modeService.getModeName(modeType, subType);
        }
        return "";
    }

    public static boolean isEduMode() {
        return getMode() == 5;
    }

    /**
     * Mode 1 gives "5" for sub mode 1 and "6" for any other sub mode, mode 2 gives "2", mode 5
     * gives "7", and any other mode, such as 3, gives "0".
     */
    public static String getExposureMode() {
        int modeType = getMode();
        switch (modeType) {
            case 1:
                int subModeType = getSubMode();
                return subModeType == 1 ?
                "5" : "6";
            case 2: {
                return "2";
            }
            case 5: {
                return "7";
            }
        }
        return "0";
    }

    /**
     * The argument values 2 and 5 map to "terse" and "edu"; any other value gives "standard".
     */
    public static String getModeType(int subMode) {
        String modeType = "standard";
        switch (subMode) {
            case 2:
                modeType = "terse";
                break;
            case 5:
                modeType = "edu";
                break;
        }
        return modeType;
    }

    /**
     * Any value other than 1 gives "educ-english", so case 2 returns the same result as the
     * default.
     */
    public static String getSubModeType(int subMode) {
        String subModeType = "educ-english";
        switch (subMode) {
            case 1:
                subModeType = "educ";
                break;
            case 2:
                subModeType = "educ-english";
                break;
        }
        return subModeType;
    }
}
