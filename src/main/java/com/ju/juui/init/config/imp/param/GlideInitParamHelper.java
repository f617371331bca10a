/*
 * Builds Glide setup values from the device: memory cache and bitmap pool sizes chosen by total
 * RAM, disk cache size and decode format chosen by the low-memory flags, plus the screen size in
 * pixels.
 */
package com.ju.juui.init.config.imp.param;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.ju.api.component.IComponentContext;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.IDecodeFormat;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.config.param.GlideInitParam;
import com.ju.middleware.helper.DevicePerformanceAdjust;

/**
 * Glide初始化参数获取类
 */
public class GlideInitParamHelper {


    private static final String TAG = "GlideInitParamHelper";

    /**
     * One mebibyte, 1 << 20 = 1,048,576 bytes; the byte sizes below are multiples of it.
     */
    private static final long MB = 0x100000L;

    private static final long MEM_256MB = (1 << 28);

    /**
     * 根据设备内存与屏幕信息生成Glide初始化参数
     */
    public static GlideInitParam getInitParam(IComponentContext componentContext) {
        LogUtil.i(TAG, "initGlide componentContext:", componentContext);

        Context context = componentContext.getApplication();

        DisplayMetrics dm = componentContext.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // These defaults of 20 MB cache and 30 MB pool stay in force when the ActivityManager is
        // unavailable or RAM is 2 GB or less.
        long memBytes = (20 * MB);
        long memPoolSize = (30 * MB);

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long totalMem = memoryInfo.totalMem;
            LogUtil.i(TAG, "device total mem = " + totalMem);

            final long MEM_2GB = 2 * 1024L * MB;
            // Strictly greater: a device reporting exactly 2 GB keeps the defaults, while 3 GB
            // gives 30 MB and 40 MB.
            if (totalMem > MEM_2GB) {
                memBytes = (30 * MB);
                memPoolSize = (40 * MB);
            }
        }

        boolean lowMemory = DeviceAbility.INFO.isLowMemoryConfiguration() || DevicePerformanceAdjust.isLowMemoryDevice();
        // Either low-memory source counts; 50 MB is 52,428,800 bytes and 100 MB is 104,857,600,
        // both within int range.
        int diskCache = (lowMemory ? 50 : 100) * 1024 * 1024;
        IDecodeFormat decodeFormat = lowMemory ? IDecodeFormat.PREFER_RGB_565 : IDecodeFormat.PREFER_ARGB_8888;

        GlideInitParam param = new GlideInitParam();
        // The int casts are exact because the largest value, 40 MB, is 41,943,040 bytes.
        param.cacheBytes = (int) memBytes;
        param.poolBytes = (int) memPoolSize;
        param.diskCache = diskCache;
        param.decodeFormat = decodeFormat;
        param.screenWidth = width;
        param.screenHeight = height;

        return param;
    }

}
