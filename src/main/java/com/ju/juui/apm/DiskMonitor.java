/*
 * Measures device storage and this app's own storage use and reports them. initDiskMonitor, gated
 * by a config switch, stores the application context and a delay, schedules one check and
 * registers a screen-on receiver that schedules another check each time the screen turns on. Each
 * check runs on the shared schedule pool after startTime seconds. It takes the declared storage
 * size from a system property, the data partition totals from StatFs, and the package's code, data
 * and cache sizes from PackageDataManager. It then reports them through LogReporter and the
 * MatrixWrapper reporter. The single instance comes from a holder class, and the package name and
 * manager are created on the first check.
 */
package com.ju.juui.apm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.juui.matrix.DynamicConfig;
import com.ju.juui.matrix.MatrixWrapper;
import com.ju.lib.appmanager.IPackageCallback;
import com.ju.lib.appmanager.PackageDataManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.loginfo.ju_apm.AppDiskSpaceDetectLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.tencent.matrix.util.DeviceUtil;
import com.tencent.matrix.util.MatrixUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 磁盘空间检测
 * 开关在config中
 */
public class DiskMonitor {
    private static final String TAG = "DiskMonitor";
    private static final long G = 1024 * 1024 * 1024;
    /**
     * Added to the map only after the LogReporter entry has been built, just before the Matrix
     * report.
     */
    private static final String EVENT_CODE_DISK_CHECK = "200008";
    private Context context;
    /**
     * Delay in seconds applied to every scheduled check, both at init and on screen-on.
     */
    private int startTime;
    private String pkgName;
    private PackageDataManager packageDataManager;

    public static DiskMonitor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化磁盘监控
     */
    public void initDiskMonitor(Context context, DynamicConfig config) {
        {
            if (!config.isDiskCheckSpaceEnable()) {
                LogUtil.w(TAG, "Disk CheckSpace switch are closed,return!");
                return;
            }
        }
        // Stores the application context rather than the caller's, because the singleton and the
        // receiver hold on to it.
        this.context = context.getApplicationContext();
        startTime = config.getDiskCheckSpaceStartTime();
        LogUtil.i(TAG, "initDiskMonitor,context=", context, ",startTime=", startTime);

        // startTime is already set, but without a context nothing is scheduled or registered.
        if (this.context == null) {
            return;
        }
        checkSpace();
        // 注册屏幕开启广播
        registerSTRBro();
    }

    /**
     * 注册屏幕开启广播
     */
    private void registerSTRBro() {
        LogUtil.i(TAG, "registerSTRBro");
        IntentFilter filter = new IntentFilter();
        // The receiver is registered for this action alone, so each screen-on schedules one more
        // check after startTime seconds.
        filter.addAction("android.intent.action.ACTION_PANEL_ON");  // 系统亮屏广播
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.i(TAG, "registerSTRBro(), onReceive context = ", context, " intent = ", intent);
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "android.intent.action.ACTION_PANEL_ON":    // 亮屏要进行磁盘空间检测
                        checkSpace();
                        break;
                    default:
                        break;
                }
            }
        }, filter);
    }

    private void checkSpace() {
        LogUtil.i(TAG, "checkSpace()");
        // The check runs on the pool thread, not the caller's; with startTime 30 it starts 30
        // seconds after init or screen-on.
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                realCheckSpace();
            }
        }, startTime, TimeUnit.SECONDS);
    }

    private void realCheckSpace() {
        LogUtil.i(TAG, "realCheckSpace()");
        // Created on the first run and reused for later checks.
        if (packageDataManager == null) {
            packageDataManager = new PackageDataManager(context);
        }
        if (pkgName == null) {
            pkgName = context.getPackageName();
        }
        long totalSpace = getDiskTotalSize();
        long[] data_space = getDataPartition();
        long data_total = data_space[0];
        long dataFree = data_space[1];
        // Falls back to the partition total when the property gave 0. For example, a property of
        // "32G" reports 34359738368 bytes as disk_space, while an unparsable one reports
        // data_total instead.
        final long managerTotalSpace = totalSpace == 0 ? data_total : totalSpace;
        packageDataManager.getUserDataInfo(pkgName, new IPackageCallback<PackageStats>() {

            @Override
            public void onSuccess(PackageStats packageStats) {
                LogUtil.i(TAG, "getUserDataInfo(), packageStats : ", packageStats);
                long codeSize = packageStats.codeSize;
                long dataSize = packageStats.dataSize;
                long cacheSize = packageStats.cacheSize;
                // The app's total footprint in bytes is the sum of its code, data and cache sizes.
                long juuiTotalSpace = codeSize + dataSize + cacheSize;
                reportDiskSpace(managerTotalSpace, data_total, dataFree, juuiTotalSpace, codeSize, dataSize, cacheSize);
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e(TAG, "getUserDataInfo(), errorCode : ", i, ",errorMessage : ", s);
                // Uses -1 to mark each app size as unknown while the disk figures are still
                // reported.
                reportDiskSpace(managerTotalSpace, data_total, dataFree, -1, -1, -1, -1);
            }
        });
    }

    /**
     * 获取磁盘的磁盘空间
     * 单位字节
     */
    private long getDiskTotalSize() {
        // Lower-cases the property and parses the part before the first "g": "32G" becomes "32g",
        // then "32", then 32.0, then 32*1024^3 bytes, and "1.5g" keeps its fraction. A missing or
        // non-numeric value makes parseFloat throw, and 0 is returned.
        float totalSpace = 0;
        try {
            String size = SystemProperties.get("settings.storage_size");
            size = size.toLowerCase();
            String[] split = size.split("g");
            if (split != null && split.length > 0) {
                totalSpace = Float.parseFloat(split[0]);
            }
            LogUtil.i(TAG, "totalSpace=" + totalSpace);
        } catch (Exception e) {
            LogUtil.e(TAG, "settingSpace is none.e", e);
            return 0;
        }
        return (long) (totalSpace * 1024 * 1024 * 1024);
    }

    /**
     * 获取system data分区的空间信息
     * data_space[0]=data_total
     * data_space[1]=data_free
     */
    private long[] getDataPartition() {
        // 取得data分区路径做StatFs
        File data_path = Environment.getDataDirectory();
        long[] data_space = new long[2];
        StatFs data_statfs = new StatFs(data_path.getPath());
        // 获取该分区的块信息
        long data_block_size = data_statfs.getBlockSize();
        long data_total_blocks = data_statfs.getBlockCount();
        long data_free_blocks = data_statfs.getAvailableBlocks();
        long data_total = (data_block_size * data_total_blocks);
        long data_free = (data_block_size * data_free_blocks);
        data_space[0] = data_total;
        data_space[1] = data_free;
        return data_space;
    }

    /**
     * Builds one string map of SDK level, device level, event time, process, pid, firmware version
     * and all sizes in bytes. The map is reported as AppDiskSpaceDetectLogInfo and then, with
     * eventcode added, through MatrixWrapper's reporter.
     */
    private void reportDiskSpace(long totalSpace, long data_total, long data_free, long juuiTotalSpace, long codeSize, long dataSize, long cacheSize) {
        LogUtil.i(TAG, "reportDiskSpace [2]");
        Map<String, String> map = new HashMap<>();
        map.put("sdk", Build.VERSION.SDK_INT + "");
        map.put("mach", DeviceUtil.getLevel(context).getValue() + "");
        map.put("eventtime", SystemTimeBean.Helper.currentTimeSeconds() + "");
        // 获取当前进程名称
        String process = MatrixUtil.getProcessName(context);
        map.put("proc", process);
        // 获取进程id
        int pid = DeviceUtil.getAppId();
        map.put("pid", pid + "");
        map.put("frameversion", DeviceUtil.getFwVersion());
        map.put("data_space", data_total + "");
        map.put("data_free", data_free + "");
        map.put("juui_space", juuiTotalSpace + "");
        map.put("juui_code", codeSize + "");
        map.put("juui_data", dataSize + "");
        map.put("disk_space", totalSpace + "");
        map.put("juui_cache", cacheSize + "");
        AppDiskSpaceDetectLogInfo build = new AppDiskSpaceDetectLogInfo.Builder().extraObjMethod(map).build();
        LogReporter.getInstance().report(build);
        map.put("eventcode", EVENT_CODE_DISK_CHECK);
        LogUtil.i(TAG, "map=", map);
        MatrixWrapper.getsInstance().getReporter().reportDiskSpace(map);
    }

    private DiskMonitor() {
    }

    /**
     * The instance is created on the first getInstance call, and class initialisation guarantees
     * only one is built.
     */
    private static class Holder {
        private static final DiskMonitor INSTANCE = new DiskMonitor();
    }
}
