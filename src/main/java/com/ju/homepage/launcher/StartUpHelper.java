/*
 * Static startup state and checks for the home page launcher. The time-window checks compare a
 * timestamp passed in by the caller with HomePageApiImp.sHomePageInitTime, or with the STR time
 * recorded by initStrOnTimestamp, so callers must pass a value from the same clock. Flags such as
 * sIs72691 and sShowWithoutCache are read once when the class loads. The preload component list is
 * saved to and read back from the startup SharedPreferences as one comma-separated string.
 */
package com.ju.homepage.launcher;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarResp;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.video.util.Device;

import java.util.List;

public class StartUpHelper {
    private static final boolean sIs72691 = Device.isNova72691();
    /**
     * Read once at class load through AndroidUtil.getBooleanProp with default false, so this
     * process does not see later changes.
     */
    private static final boolean sShowWithoutCache = AndroidUtil.getBooleanProp(false, "persist.hp.d.s_t_c");
    public static boolean sInitHeaderInMainThread = isInitHeaderInMainThread();
    public static long sSTRStartUpTime = 0;
    public static boolean sUseOnlineFirstScreenData = false;
    private static final long START_UP_TIME_MILLS = 2 * 60 * 1000;
    private static final long STABLE_START_UP_TIME_MILLS = 30 * 1000;
    private static final String TAG = "StartUpHelper";
    /**
     * 延迟时间
     */
    public static final long START_UP_INIT_DELAY_TIME_MILLS = 15 * 1000;
    /**
     * 是否是儿童模式启动
     */
    public static boolean sIsChildModeStart = false;

    /** 启动展示缓存数据还是在线数据 */
    public static boolean isNeedToShowWithoutCache() {
        // True when either flag is set; both are fixed for the life of the process.
        return sIs72691 || sShowWithoutCache;
    }

    /** 使用主线程方案 */
    private static boolean isInitHeaderInMainThread() {
        final boolean is551 = DeviceAbility.INFO.isDeviceType("HIS551");
        return is551;
    }

    /** 获取启动数据接口 */
    public static SideBarResp getStartUpData() {
        return null;
    }

    /** 处理启动数据接口 */
    public static boolean handleStartUp(SideBarResp left, SideBarResp right) {
        return false;
    }

    public static boolean isAfterStartUp(long now) {
        // Needs strictly more than 120000 ms since init; for example, init at 10000 and now 130000
        // gives exactly 120000, which is still false.
        return now - HomePageApiImp.sHomePageInitTime > START_UP_TIME_MILLS;
    }

    public static boolean isStableStartUp(long now) {
        // Same rule with a 30000 ms window, so this turns true well before isAfterStartUp does.
        return now - HomePageApiImp.sHomePageInitTime > STABLE_START_UP_TIME_MILLS;
    }

    /**
     * 是否是儿童模式启动
     */
    public static boolean isChildModeStartUp() {
        boolean isKidsMode = ModeServerHelper.isKidsMode();
        return isKidsMode;
    }

    public static final String TYPE_PRELOAD_COMPONENT = "TYPE_PRELOAD_COMPONENT";
    public static final String SPLIT = ",";

    public static void savePreloadComponents(Context context, List<String> components) {
        // components must not be null, since size() is called on it. Each entry is followed by
        // SPLIT, so ["a", "b"] is stored as "a,b," with a trailing comma.
        if (components.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String component : components) {
                builder.append(component).append(SPLIT);
            }
            SharePreferenceUtil.getStartUpSp().edit().putString(TYPE_PRELOAD_COMPONENT, builder.toString()).apply();
        } else {
            // An empty list overwrites any earlier value with "", which getPreloadComponents then
            // reports as null.
            SharePreferenceUtil.getStartUpSp().edit().putString(TYPE_PRELOAD_COMPONENT, "").apply();

        }
    }

    public static String[] getPreloadComponents(Context context) {
        String components = SharePreferenceUtil.getStartUpSp().getString(TYPE_PRELOAD_COMPONENT, "");
        if (!TextUtils.isEmpty(components)) {
            // String.split drops trailing empty strings, so "a,b," comes back as ["a", "b"]; an
            // entry that itself contains a comma would come back split in two.
            return components.split(SPLIT);
        }
        return null;
    }

    /** STR启动，记录时长 */
    public static void initStrOnTimestamp() {
        // Uses elapsedRealtime, so the now passed to isSTRStartUp must come from the same clock.
        sSTRStartUpTime = SystemClock.elapsedRealtime();
    }

    /** 是否STR启动 */
    public static boolean isSTRStartUp(long now) {
        // Zero means initStrOnTimestamp has not been called yet.
        if(sSTRStartUpTime <= 0) {
            return false;
        }
        // True only within 30000 ms of the recorded time; recorded at 100000 and now 125000 gives
        // 25000, so it returns true.
        return now - sSTRStartUpTime < STABLE_START_UP_TIME_MILLS;
    }

    public static boolean sLauncherHasWindowFocus = false;
    public static boolean sLauncherResumed = false;
}
