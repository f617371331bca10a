/*
 * Supplies on/off switches and thresholds for Matrix performance monitoring. A static initializer
 * runs once per class load and reads two comma-separated system properties: one with 16 trace and
 * disk fields, and one with 12 IO fields. Fields stay null when a property is unset or has the
 * wrong field count. The is/get methods return the property value when it is present, otherwise
 * fall back to the ApmAbilityConfig given to the constructor, otherwise return false or a default.
 * The IDynamicConfig get overloads answer certain ExptEnum keys from the IO properties or with a
 * fixed startup threshold, and return the caller's default for every other key.
 */
package com.ju.juui.matrix;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ju.juui.matrix.api.ApmAbilityConfig;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.util.ProperUtils;
import com.tencent.mrs.plugin.IDynamicConfig;

public class DynamicConfig implements IDynamicConfig {
    private static final String TAG = "W-APM.DynamicConfig";
    /**
     * Becomes true once either property has the expected field count, even if some numbers in it
     * failed to parse. It is public and not final, so other code can also change it.
     */
    public static boolean hasConfigProper = false;
    private static final int DISK_START_TIME_DEFAULT = 60;

    static {
        // Property values are read only here, at class load, so a later change to the property has
        // no effect until the process restarts.
        String config = ProperUtils.getString("persist.matrix.bs.config", null);
        Log.i(TAG, "config = " + config);
        if (!TextUtils.isEmpty(config)) {
            String[] configs = config.split(",");
            int paramCount = 16;
            // Exactly 16 fields are required, otherwise every trace field stays null. split(",")
            // drops trailing empty strings, so "1,0,,,,,,,,,,,,,,," yields just two fields and the
            // whole string is ignored.
            if (configs.length == paramCount) {
                // Only the exact text "1" counts as true. Any other text, such as "true" or " 1",
                // gives false, but the field is still non-null, so it still overrides the network
                // fallback.
                isStartUpEnable = "1".equals(configs[0]);
                isColdStackEnable = "1".equals(configs[1]);
                isWarmStackEnable = "1".equals(configs[2]);
                isActivityEnable = "1".equals(configs[3]);
                isActivityStackEnable = "1".equals(configs[4]);
                isEvilMethodEnable = "1".equals(configs[5]);
                isEvilMethodStackEnable = "1".equals(configs[6]);
                isAnrTraceEnable = "1".equals(configs[7]);
                isAnrTraceStackEnable = "1".equals(configs[8]);
                isFPSEnable = "1".equals(configs[9]);
                isSignalAnrTraceEnable = "1".equals(configs[10]);
                isTraceBufferEnable = "1".equals(configs[11]);
                isDebug = "1".equals(configs[12]);
                isDevEnv = "1".equals(configs[13]);
                isDiskCheckSpaceEnable = "1".equals(configs[14]);
                // A bad number leaves only sDiskStartTime null, so the disk start time falls back
                // while the 15 flags set above keep their values.
                try {
                    sDiskStartTime = Integer.valueOf(configs[15]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                hasConfigProper = true;
            }
        }

        String ioConfig = ProperUtils.getString("persist.matrix.io.config", null);
        Log.i(TAG, "ioConfig = " + ioConfig);
        if (!TextUtils.isEmpty(ioConfig)) {
            String[] ioConfigs = ioConfig.split(",");
            int ioParamCount = 12;
            if (ioConfigs.length == ioParamCount) {
                // One try block covers all twelve assignments, so a bad number stops parsing at
                // that field. For example, "1,2,1,x,..." sets the first three values, leaves
                // fields 3 to 11 null, and still sets hasConfigProper.
                try {
                    isIOCheckEnable = "1".equals(ioConfigs[0]);
                    sIONativeLogSwitch = Integer.valueOf(ioConfigs[1]);
                    sIsIOMainThreadEnable = "1".equals(ioConfigs[2]);
                    sIOMainThreadEnableThreshold = Integer.valueOf(ioConfigs[3]);
                    sIOMainThreadPossibleNegativeThreshold = Integer.valueOf(ioConfigs[4]);
                    sIOSmallBufferEnable = "1".equals(ioConfigs[5]);
                    sIOSmallBufferThreshold = Integer.valueOf(ioConfigs[6]);
                    sIOSmallBufferOpTimes = Integer.valueOf(ioConfigs[7]);
                    sIORepeatedReadEnable = "1".equals(ioConfigs[8]);
                    sRepeatedReadThreshold = Integer.valueOf(ioConfigs[9]);
                    sRepeatedReadIntervalThreshold = Integer.valueOf(ioConfigs[10]);
                    sIOCloseableLeakEnable = "1".equals(ioConfigs[11]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                hasConfigProper = true;
            }
        }

        Log.i(TAG, "config done.");
    }

    /**
     * These declarations have no initializers, which keeps the values assigned by the static block
     * above. Static initializers run in textual order, so adding "= null" or a default here would
     * overwrite the parsed properties.
     */
    private static Boolean isStartUpEnable;
    private static Boolean isColdStackEnable;
    private static Boolean isWarmStackEnable;
    private static Boolean isActivityEnable;
    private static Boolean isActivityStackEnable;
    private static Boolean isEvilMethodEnable;
    private static Boolean isEvilMethodStackEnable;
    private static Boolean isAnrTraceEnable;
    private static Boolean isAnrTraceStackEnable;
    private static Boolean isFPSEnable;
    private static Boolean isSignalAnrTraceEnable;
    private static Boolean isTraceBufferEnable;
    private static Boolean isDebug;
    private static Boolean isDevEnv;
    private static Boolean isDiskCheckSpaceEnable;
    private static Integer sDiskStartTime;
    private static Boolean isIOCheckEnable;
    private static Integer sIONativeLogSwitch;
    private static Boolean sIsIOMainThreadEnable;
    private static Integer sIOMainThreadEnableThreshold;
    private static Integer sIOMainThreadPossibleNegativeThreshold;
    private static Boolean sIOSmallBufferEnable;
    private static Integer sIOSmallBufferThreshold;
    private static Integer sIOSmallBufferOpTimes;
    private static Boolean sIORepeatedReadEnable;
    private static Integer sRepeatedReadThreshold;
    private static Integer sRepeatedReadIntervalThreshold;
    private static Boolean sIOCloseableLeakEnable;

    /**
     * Read by the fallback getters without a null check, so it must be non-null whenever a
     * property value is absent.
     */
    private final ApmAbilityConfig netConfig;

    public DynamicConfig(ApmAbilityConfig netExptConfig) {
        netConfig = netExptConfig;
    }

    /**
     * Ignores the key and always returns the caller's default.
     */
    @Override
    public String get(String key, String defStr) {
        return defStr;
    }

    /**
     * The key must equal an ExptEnum constant's name exactly. Four IO keys return the parsed
     * property flag when it is set, and any other key returns defBool unchanged.
     */
    @Override
    public boolean get(String key, boolean defBool) {
        if (ExptEnum.clicfg_matrix_io_file_io_main_thread_enable.name().equals(key)) {
            defBool = sIsIOMainThreadEnable != null ? sIsIOMainThreadEnable : defBool;
            LogUtil.i(TAG, "wsy , clicfg_matrix_io_file_io_main_thread_enable return ", defBool);
            return defBool;
        } else if (ExptEnum.clicfg_matrix_io_small_buffer_enable.name().equals(key)) {
            defBool = sIOSmallBufferEnable != null ? sIOSmallBufferEnable : defBool;
            LogUtil.i(TAG, "wsy , clicfg_matrix_io_small_buffer_enable return ", defBool);
            return defBool;
        } else if (ExptEnum.clicfg_matrix_io_repeated_read_enable.name().equals(key)) {
            defBool = sIORepeatedReadEnable != null ? sIORepeatedReadEnable : defBool;
            LogUtil.i(TAG, "wsy , clicfg_matrix_io_repeated_read_enable return ", defBool);
            return defBool;
        } else if (ExptEnum.clicfg_matrix_io_closeable_leak_enable.name().equals(key)) {
            defBool = sIOCloseableLeakEnable != null ? sIOCloseableLeakEnable : defBool;
            LogUtil.i(TAG, "wsy , clicfg_matrix_io_closeable_leak_enable return ", defBool);
            return defBool;
        }
        return defBool;
    }

    @Override
    public int get(String key, int defInt) {
        // This key always yields 3000, whatever the properties or the caller's default are,
        // because it is checked before any other key.
        if (ExptEnum.clicfg_matrix_trace_app_start_up_threshold.name().equals(key)) {
            LogUtil.i(TAG, "wsy , app_start_up_threshold return 3s");
            return 3 * 1000;
        }

        // Each IO threshold key returns the parsed property integer when it is present, otherwise
        // defInt. A key matching none of them falls through to return defInt.
        if (ExptEnum.clicfg_matrix_io_file_native_log_switch.name().equals(key)) {
            defInt = sIONativeLogSwitch != null ? sIONativeLogSwitch : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_file_native_log_switch return ", defInt);
            return defInt;
        } else if (ExptEnum.clicfg_matrix_io_main_thread_enable_threshold.name().equals(key)) {
            defInt = sIOMainThreadEnableThreshold != null ? sIOMainThreadEnableThreshold : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_main_thread_enable_threshold return ", defInt);
            return defInt;
        } else if (ExptEnum.clicfg_matrix_io_main_thread_possible_negative_threshold.name().equals(key)) {
            defInt = sIOMainThreadPossibleNegativeThreshold != null ? sIOMainThreadPossibleNegativeThreshold : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_main_thread_possible_negative_threshold return ", defInt);
            return defInt;
        } else if (ExptEnum.clicfg_matrix_io_small_buffer_threshold.name().equals(key)) {
            defInt = sIOSmallBufferThreshold != null ? sIOSmallBufferThreshold : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_small_buffer_threshold return ", defInt);
            return defInt;
        } else if (ExptEnum.clicfg_matrix_io_small_buffer_op_times.name().equals(key)) {
            defInt = sIOSmallBufferOpTimes != null ? sIOSmallBufferOpTimes : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_small_buffer_op_times return ", defInt);
            return defInt;
        } else if (ExptEnum.clicfg_matrix_io_repeated_read_threshold.name().equals(key)) {
            defInt = sRepeatedReadThreshold != null ? sRepeatedReadThreshold : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_repeated_read_threshold return ", defInt);
            return defInt;
        } else if (ExptEnum.clicfg_matrix_io_repeated_read_interval_threshold.name().equals(key)) {
            defInt = sRepeatedReadIntervalThreshold != null ? sRepeatedReadIntervalThreshold : defInt;
            LogUtil.i(TAG, "clicfg_matrix_io_repeated_read_interval_threshold return ", defInt);
            return defInt;
        }
        return defInt;
    }

    /**
     * The long and float overloads ignore the key and always return the caller's default.
     */
    @Override
    public long get(String key, long defLong) {
        return defLong;
    }

    @Override
    public float get(String key, float defFloat) {
        return defFloat;
    }

    public ApmAbilityConfig getNetConfig() {
        return netConfig;
    }

    /**
     * A property value overrides the network config either way. Otherwise startup tracing is on
     * only when trace_startup exists and its enable is 1.
     */
    public boolean isStartUpEnable() {
        return isStartUpEnable != null ? isStartUpEnable : netConfig.trace_startup != null && netConfig.trace_startup.enable == 1;
    }

    /**
     * The stack switches (cold, warm, activity, evil method, ANR) and the trace buffer switch have
     * no network fallback, so only the property can turn them on.
     */
    public boolean isColdStackEnable() {
        return isColdStackEnable != null ? isColdStackEnable : false;
    }

    public boolean isWarmStackEnable() {
        return isWarmStackEnable != null ? isWarmStackEnable : false;
    }

    public boolean isActivityEnable() {
        return isActivityEnable != null ? isActivityEnable : netConfig.trace_activity != null && netConfig.trace_activity.enable == 1;
    }

    public boolean isActivityStackEnable() {
        return isActivityStackEnable != null ? isActivityStackEnable : false;
    }

    public boolean isEvilMethodEnable() {
        return isEvilMethodEnable != null ? isEvilMethodEnable : netConfig.trace_evilMethod != null && netConfig.trace_evilMethod.enable == 1;
    }

    public boolean isEvilMethodStackEnable() {
        return isEvilMethodStackEnable != null ? isEvilMethodStackEnable : false;
    }

    public boolean isAnrTraceEnable() {
        return isAnrTraceEnable != null ? isAnrTraceEnable : netConfig.trace_looperAnr != null && netConfig.trace_looperAnr.enable == 1;
    }

    public boolean isAnrTraceStackEnable() {
        return isAnrTraceStackEnable != null ? isAnrTraceStackEnable : false;
    }

    /**
     * When the property is set, all three FPS getters return that same value. Otherwise FPS is on
     * if either network flag is 1. For example, enable 0 and enableFull 1 give isFPSEnable true,
     * isFPSJustEnable false and isFPSFullEnable true.
     */
    public boolean isFPSEnable() {
        return isFPSEnable != null ? isFPSEnable : isFPSJustEnable() || isFPSFullEnable();
    }

    public boolean isFPSJustEnable() {
        return isFPSEnable != null ? isFPSEnable : netConfig.trace_fps != null && netConfig.trace_fps.enable == 1;
    }

    public boolean isFPSFullEnable() {
        return isFPSEnable != null ? isFPSEnable : netConfig.trace_fps != null && netConfig.trace_fps.enableFull == 1;
    }

    /**
     * The property value overrides the SDK check too, so a property "1" enables signal ANR tracing
     * on any Android version.
     */
    public boolean isSignalAnrTraceEnable() {
        return isSignalAnrTraceEnable != null ? isSignalAnrTraceEnable : netConfig.trace_signalAnr != null && netConfig.trace_signalAnr.enable == 1 && isAnrSupportVersion(netConfig);
    }

    /**
     * These two switches come only from the network config, with no property override, and are
     * false when trace_signalAnr is absent.
     */
    public boolean isReportAnrUnConfirmedEnable() {
        return netConfig.trace_signalAnr != null && netConfig.trace_signalAnr.reportUnConfirmed == 1;
    }

    public boolean isReportAnrTraceEnable() {
        return netConfig.trace_signalAnr != null && netConfig.trace_signalAnr.trace == 1;
    }

    /**
     * True only when the configured version is at least 24 and the device SDK is at least the
     * configured version. For example, 26 on SDK 28 gives true, 23 on SDK 30 gives false because
     * it is below the local floor, and 26 on SDK 25 gives false.
     */
    private boolean isAnrSupportVersion(ApmAbilityConfig config) {
        if (config.trace_signalAnr == null) {
            LogUtil.d(TAG, "isAnrSupportVersion(), trace_signalAnr is null, return");
            return false;
        }
        if (config.trace_signalAnr.supportAboveBuildVersion <= 0) {
            LogUtil.d(TAG, "isAnrSupportVersion(), supportAboveBuildVersion error, return");
            return false;
        }
        int localDefaultSupportAbove = 24;
        LogUtil.d(TAG, "isAnrSupportVersion(), Build.VERSION.SDK_INT:", Build.VERSION.SDK_INT, "supportAboveBuildVersion:", config.trace_signalAnr.supportAboveBuildVersion, ", localDefaultSupportAbove:", localDefaultSupportAbove);

        if (config.trace_signalAnr.supportAboveBuildVersion >= localDefaultSupportAbove
                && Build.VERSION.SDK_INT >= config.trace_signalAnr.supportAboveBuildVersion) {
            LogUtil.d(TAG, "SDK support anr check");
            return true;
        }
        LogUtil.i(TAG, "SDK not support anr check");
        return false;
    }

    public boolean isTraceBufferEnable() {
        return isTraceBufferEnable != null ? isTraceBufferEnable : false;
    }

    /**
     * Always true; no property or network setting affects it.
     */
    public boolean isDumpHprof() {
        return true;
    }

    public boolean isDiskCheckSpaceEnable() {
        return isDiskCheckSpaceEnable != null ? isDiskCheckSpaceEnable : netConfig.disk_checkSpace != null && netConfig.disk_checkSpace.enable == 1;
    }

    /**
     * Tries the property value first, then the network disk_checkSpace.startTime, and only when
     * disk_checkSpace is absent the default of 60. A network startTime of 0 is returned as 0.
     */
    public int getDiskCheckSpaceStartTime() {
        return sDiskStartTime != null ? sDiskStartTime : netConfig.disk_checkSpace != null ? netConfig.disk_checkSpace.startTime : DISK_START_TIME_DEFAULT;
    }

    /**
     * These three switches have no network fallback, so a missing or unparsed property means
     * false.
     */
    public boolean isIOCheckEnable() {
        return (isIOCheckEnable != null) && isIOCheckEnable;
    }

    public boolean isDebug() {
        return (isDebug != null) && isDebug;
    }

    public boolean isDevEnv() {
        return (isDevEnv != null) && isDevEnv;
    }
}
