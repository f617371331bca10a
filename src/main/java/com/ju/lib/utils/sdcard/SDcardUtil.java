/*
 * Static helpers that report the external storage path, its mount state, and its total and free
 * size in bytes from StatFs.
 */
package com.ju.lib.utils.sdcard;

import android.os.Environment;
import android.os.StatFs;

public class SDcardUtil {
    /**
     * 获取sdcard 的目录
     */
    public static String getSDcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取sdcard 的总容量大小
     *
     * @return long 型
     */
    public static long getSdcardTotalSpace() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getBlockCountLong();
        // Size in bytes is the block count times the block size, e.g. 1,000,000 blocks of 4096
        // bytes give 4,096,000,000.
        long totalSize = blockCount * blockSize;
        return totalSize;
    }

    /**
     * 获取sdcard 的剩余容量大小
     *
     * @return long型
     */
    public static long getSdcardFreeSpace() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Counts only blocks available to the app, which can be fewer than all free blocks.
        long availableBlocks = statFs.getAvailableBlocksLong();
        long blockSize = statFs.getBlockSizeLong();
        long freeSize = availableBlocks * blockSize;
        return freeSize;
    }

    /**
     * 判断是否有sdcard
     */
    public static boolean isSdcardAmount() {
        // True only for the MEDIA_MOUNTED state; read-only and every other state give false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }


}
