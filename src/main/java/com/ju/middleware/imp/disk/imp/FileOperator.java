package com.ju.middleware.imp.disk.imp;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;

/**
 * Deletes files and directories for FileClear, counting the files deleted. The delete result
 * turns false as soon as one deletion fails; the caller sets it to true before each path.
 */
public class FileOperator {
    private static final String TAG = "FileOperator";

    private int deleteCount;
    private boolean deleteResult = true;

    public int getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(int deleteCount) {
        this.deleteCount = deleteCount;
    }

    public boolean isDeleteResult() {
        return deleteResult;
    }

    public void setDeleteResult(boolean deleteResult) {
        this.deleteResult = deleteResult;
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public void deleteFileorDirectory(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileorDirectory(child);
                }
            }
        }
        delete(file);
    }

    /**
     * Deletes the files whose name ends with endsWith: the file itself, or those found anywhere
     * under the directory (directories are kept). An empty endsWith deletes nothing.
     */
    public void deleteFileorDirectory(File file, String endsWith) {
        if (file == null || !file.exists() || TextUtils.isEmpty(endsWith)) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileorDirectory(child, endsWith);
                }
            }
        } else if (file.getName().endsWith(endsWith)) {
            delete(file);
        }
    }

    private void delete(File file) {
        if (file.delete()) {
            deleteCount++;
        } else {
            LogUtil.w(TAG, "delete failed: ", file.getAbsolutePath());
            deleteResult = false;
        }
    }
}
