package com.ju.lib.utils.file;

import android.content.Context;

import java.io.File;

/**
 * 应用私有目录的路径
 */
public class FilePathConstants {

    private FilePathConstants() {
    }

    /**
     * 当前应用 SharedPreferences 文件所在目录: 数据目录下的 shared_prefs
     */
    public static String getCurrentApplicationSharePreferencePath(Context context) {
        return context.getApplicationInfo().dataDir + File.separator + "shared_prefs";
    }
}
