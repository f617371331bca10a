package com.ju.lib;

import android.os.StatFs;
import android.text.TextUtils;

import com.ju.lib.download2.api.IDownload2CoreApi;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;

/**
 * Settings of the download libraries: the core that download2 hands its tasks to, and an extra
 * storage (e.g. a NAS) with the space to keep free on it.
 */
public class DownloadConfigure {
    private static final String TAG = "DownloadConfigure";

    private static volatile IDownload2CoreApi sDownload2CoreImp;
    private static volatile String sOtherStoragePath;
    private static volatile long sOtherStorageReservedSize = 0;

    /**
     * A download setting that is missing or wrong.
     */
    public static class ConfigureException extends Exception {
        private final int mCode;

        public ConfigureException(int code, String message) {
            super(message);
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    public static void setDownload2CoreImp(IDownload2CoreApi coreImp) {
        sDownload2CoreImp = coreImp;
    }

    public static IDownload2CoreApi getDownload2CoreImp() {
        return sDownload2CoreImp;
    }

    /**
     * @param path         root folder of the extra storage
     * @param reservedSize bytes to keep free there
     */
    public static void setupOtherStorage(String path, long reservedSize) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("other storage path is empty");
        }
        LogUtil.i(TAG, "setupOtherStorage: ", path, ", reserved: ", reservedSize);
        sOtherStoragePath = path;
        sOtherStorageReservedSize = reservedSize;
    }

    /**
     * True when the folder lies on the extra storage.
     */
    public static boolean isOtherStoragePath(String folder) {
        String root = sOtherStoragePath;
        if (TextUtils.isEmpty(root) || TextUtils.isEmpty(folder)) {
            return false;
        }
        String base = root.endsWith(File.separator) ? root : root + File.separator;
        return folder.equals(root) || folder.startsWith(base);
    }

    /**
     * Free bytes on the extra storage, 0 without one.
     */
    public static long getOtherStorageAvailableSize() {
        String root = sOtherStoragePath;
        if (TextUtils.isEmpty(root) || !new File(root).exists()) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(root);
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "getOtherStorageAvailableSize: ", e);
            return 0;
        }
    }

    /**
     * Bytes to keep free on the extra storage, 0 when none were set.
     */
    public static long getOtherStorageReservedSize() {
        return sOtherStorageReservedSize;
    }
}
