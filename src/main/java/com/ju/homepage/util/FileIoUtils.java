/*
 * Small file helpers: writing a string into a file after creating the file and its parent
 * directories, reading a file into a String, and saving data through a temporary file that is then
 * renamed over the target. Failures are reported through return values or logs rather than
 * exceptions. loadStringFromFile gives null on failure, and saveDataToFile returns nothing.
 */
package com.ju.homepage.util;

import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileIoUtils {
    private static final String TAG = "FileIoUtils";

    public static boolean writeFileFromString(final File file, final String content, final boolean append) {
        LogUtil.i(TAG, "writeFileFromString ", file);
        if (file == null || content == null) return false;
        if (!createOrExistsFile(file)) {
            LogUtil.e(TAG, "create file <" + file + "> failed.");
            return false;
        }
        BufferedWriter bw = null;
        try {
            // With append true, content is added at the end; with false, an existing file is
            // truncated before writing.
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // An existing path counts only if it is a regular file. An existing directory gives false
        // and is left untouched.
        if (file.exists()) return file.isFile();
        // A path with no parent, such as new File("a.txt"), has a null parent and so returns false
        // here.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean createOrExistsDir(final File file) {
        // mkdirs also creates missing ancestors. An existing non-directory at the path gives
        // false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static String loadStringFromFile(String filePath) {
        String data = null;
        try {
            data = FileProcess.readFromFile(filePath);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static void saveDataToFile(String data, String filePath) {
        LogUtil.i(TAG, "saveDataToFile enter");
        // Null or empty data or path returns without touching any file, so an empty string cannot
        // be saved.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            // New content is written beside the old file first, so a failed save keeps the old file.
            String tmpPath = filePath + ".tmp";
            // Clears a temp file left behind by an earlier save whose rename failed.
            FileProcess.deleteFile(tmpPath);
            FileProcess.saveObjectToFile(data, tmpPath);
            // Old file removed next. A failed delete is only logged, and the rename is still tried.
            boolean ret = FileProcess.deleteFile(filePath);
            LogUtil.i(TAG, "delete file : ", filePath, ", ret : ", ret);
            if (!new File(tmpPath).renameTo(new File(filePath))) {
                LogUtil.e(TAG, "rename <" + tmpPath + "> to <" + filePath + "> failed.");
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }
}
