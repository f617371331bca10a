/*
 * Checks free space on the system data partition against what a plugin download, install or load
 * needs, and turns a shortfall into a display string. Each factory reads the available space once,
 * computes the need as size times the step's multiple plus a 50 MB reserve, and builds a result
 * whose fields are not changed afterwards. needDiffer is the shortfall plus a 10 MB margin, or
 * zero or a negative surplus when space suffices; isEnoughSpace and calculatorNeedSpace both read
 * it.
 */
package com.qihoo360.common.base;

import android.util.Log;

import com.qihoo360.common.helper.SpaceInfo;
import com.qihoo360.common.helper.SystemInfoHelper;

/**
 * 空间检测结果
 */
public class SpaceCheckResult {

    private static final String TAG = "SpaceCheckResult";

    private long available; // 可用空间

    private long needSize; // 这个需求大小包括reserve值，是真正需要的值

    private long needDiffer; // 所需差额

    /**
     * Prefix of every string needSpaceString returns.
     */
    public static final String NO_ENOUGH_SPACE_FLAG = "NEED_SPACE#~#";

    /**
     * 50 MB in bytes (52,428,800), added to each need.
     */
    public static final long RESERVED_SPACE = 50 * 1024 * 1024;

    /**
     * One fifth of the reserve, 10,485,760 bytes, added only when there is a shortfall.
     */
    public static final long DIFFER_RESERVED_SPACE =RESERVED_SPACE/5;

    /**
     * File-size multiples per step: 3 for download, 2 for install, 1 for load.
     */
    public static final long DOWNLOAD_MULTIPLE = 2 + 1;

    public static final long INSTALL_MULTIPLE = 1 + 1;

    public static final long LOAD_MULTIPLE = 0 + 1;

    private SpaceCheckResult(long available, long needSize) {
        this.available = available;
        this.needSize = needSize;
        this.needDiffer = needDifferSpace(available, needSize);
    }

    /**
     * 返回检测结果--下载
     *
     * @param size 文件大小
     * @return
     */
    public static SpaceCheckResult checkResultForDownload(long size) {
        return checkResultForDownload(size, 0);
    }

    /**
     * 返回检测结果--下载
     *
     * @param size     文件大小
     * @param minCheck 最小检测量
     * @return
     */
    public static SpaceCheckResult checkResultForDownload(long size, long minCheck) {
        SpaceInfo spaceInfo = SystemInfoHelper.getSystemDataSpaceInfo();
        long needSize = downloadNeedSpace(size);
        // minCheck acts as a floor on the need; with the default 0 it never applies, because the
        // need is at least the 50 MB reserve for non-negative sizes.
        if (needSize <= minCheck) {
            needSize = minCheck;
        }
        return new SpaceCheckResult(spaceInfo.getAvailable(), needSize);
    }

    /**
     * 返回检测结果--安装
     *
     * @param size 文件大小
     * @return
     */
    public static SpaceCheckResult checkResultForInstall(long size) {
        SpaceInfo spaceInfo = SystemInfoHelper.getSystemDataSpaceInfo();
        long needSize = installNeedSpace(size);
        return new SpaceCheckResult(spaceInfo.getAvailable(), needSize);
    }


    /**
     * 返回检测结果--载入
     *
     * @param size 文件大小
     * @return
     */
    public static SpaceCheckResult checkResultForLoad(long size) {
        SpaceInfo spaceInfo = SystemInfoHelper.getSystemDataSpaceInfo();
        long needSize = loadNeedSpace(size);
        return new SpaceCheckResult(spaceInfo.getAvailable(), needSize);
    }

    /**
     * 空间消耗，便于反馈给外部描述，下载
     *
     * @param size
     * @return 空间消耗描述
     */
    public static String downloadNeedSpaceInfo(long size) {
        // Each of these helpers runs a fresh check and returns null when space is sufficient.
        return needSpaceString(checkResultForDownload(size).getNeedDiffer());
    }

    /**
     * 空间消耗，便于反馈给外部描述, 安装
     *
     * @param size
     * @return 空间消耗描述
     */
    public static String installNeedSpaceInfo(long size) {
        return needSpaceString(checkResultForInstall(size).getNeedDiffer());
    }

    /**
     * 空间消耗，便于反馈给外部描述，载入
     *
     * @param size
     * @return 空间消耗描述
     */
    public static String loadPluginNeedSpaceInfo(long size) {
        return needSpaceString(checkResultForLoad(size).getNeedDiffer());
    }

    public long getAvailable() {
        return available;
    }

    public long getNeedSize() {
        return needSize;
    }

    public long getNeedDiffer() {
        return needDiffer;
    }

    /**
     * 返回所需要的空间，便于显示
     *
     * @return 差额
     */
    public String calculatorNeedSpace() {
        return needSpaceString(needDiffer);
    }

    /**
     * 是否空间充足
     *
     * @return 是否充足
     */
    public boolean isEnoughSpace() {
        return needDiffer <= 0;
    }

    @Override
    public String toString() {
        return "SpaceCheckResult{" +
                "available=" + available +
                ", needSize=" + needSize +
                ", needDiffer=" + needDiffer +
                '}';
    }

    private static String needSpaceString(long need) {
        // Zero or negative means no shortfall, so callers get null rather than a string.
        if (need <= 0) {
            Log.w(TAG, "needSpaceString(), need invalid = " + need);
            return null;
        }
        // Example: a shortfall of 167,772,160 bytes gives NEED_SPACE#~#160.0 MB; the number is
        // formatted with the default locale.
        String needString = String.format(NO_ENOUGH_SPACE_FLAG + "%.1f MB", (double) need / 1024 / 1024);
        return needString;
    }

    private static long downloadNeedSpace(long size) {
        return size * DOWNLOAD_MULTIPLE + RESERVED_SPACE;
    }

    private static long installNeedSpace(long size) {
        return size * INSTALL_MULTIPLE + RESERVED_SPACE;
    }

    private static long loadNeedSpace(long size) {
        return size * LOAD_MULTIPLE + RESERVED_SPACE;
    }

    /**
     * 计算所需差额空间
     *
     * @param available
     * @param needSpace
     * @return
     */
    private static long needDifferSpace(long available, long needSpace) {
        if (needSpace > available) {
            // Example: a 100 MB download needs 350 MB; with 200 MB free the result is 150 MB plus
            // the 10 MB margin, 160 MB. With 400 MB free it returns -50 MB, and an exact match
            // gives 0, both counted as enough.
            return (needSpace - available) + DIFFER_RESERVED_SPACE;
        }
        return needSpace - available;
    }
}
