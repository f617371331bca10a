/*
 * Carries out a remote request to delete this app's files. clearFile() decrypts the message,
 * parses its paths array into ClearPathModel entries, and then takes one of two routes. If the
 * first entry's mode is pmClear, it runs pm clear on the app's own package; otherwise it deletes
 * each entry through a single shared FileOperator. Every path must start with a placeholder for
 * the internal, external or device-protected app directory, and it must still lie inside that
 * directory after canonicalization. Results go to JuDataHelper as a start status, then success or
 * failure together with the failed indices and the elapsed time.
 */
package com.ju.middleware.imp.disk.imp;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileClear {
    /**
     * These strings are sent as the first argument of JuDataHelper.reportClearResult: "0" before
     * deleting, "1" when every entry succeeded, and "2" when any entry failed.
     */
    private static final String STATUS_BEFOR = "0";
    private static final String STATUS_SUCCESS = "1";
    private static final String STATUS_FAILED = "2";
    private static final String TAG = "FileClear";

    private Context context;
    private String msgId;
    private String msgContent;
    private String pkgDeviceId;
    /**
     * One FileOperator serves the whole batch. Its delete count is reset once per batch, and its
     * delete result is reset before each entry.
     */
    private FileOperator fileOperator;

    public FileClear(String msgId, String msgContent, Context context, String pkgDeviceId) {
        LogUtil.i(TAG, "clearFile,msgId=", msgId, ",msgContent= ", msgContent);
        this.msgId = msgId;
        this.msgContent = msgContent;
        this.context = context;
        this.pkgDeviceId = pkgDeviceId;
        this.fileOperator = new FileOperator();
    }

    public void clearFile() {
        LogUtil.i(TAG, "clearFile,start");
        // If decryption returns null, msgContent is left as it is and parsed directly.
        String decryptMsgConten = SecretUtils.decryptMsgContent(pkgDeviceId, msgContent);
        LogUtil.i(TAG, "decryptMsgContent= ", decryptMsgConten);
        if (null != decryptMsgConten) {
            msgContent = decryptMsgConten;
        }
        try {
            JSONObject jsonObject;
            // A missing or non-array paths key throws JSONException. The catch at the end handles
            // it, so the request ends with no report.
            JSONArray jsonArray = new JSONObject(msgContent).getJSONArray("paths");

            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }

            LogUtil.i(TAG, "clearFile, jsonArray= ", jsonArray, ",jsonArray.length=", jsonArray.length());

            List<ClearPathModel> paths = new ArrayList<>(jsonArray.length());
            ClearPathModel clearPathModel = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                clearPathModel = new ClearPathModel();
                clearPathModel.path = jsonObject.optString("path");
                clearPathModel.mode = jsonObject.optString("mode");
                clearPathModel.extras = jsonObject.optString("extras");
                // optString returns "" for a missing key, so entries without a mode are dropped.
                // Reported indices count positions in the filtered list: in
                // [{mode:""},{mode:"all"}], the second entry becomes index 0.
                if (TextUtils.isEmpty(clearPathModel.mode)) {
                    continue;
                }
                paths.add(clearPathModel);
            }

            if (paths.size() < 1) {
                return;
            }

            LogUtil.i(TAG, "clearFile, paths= ", paths, ",id=", msgId);

            // A leading "pmClear" entry wipes all app data instead of clearing single paths
            boolean STHandle = false;
            ClearPathModel first = paths.get(0);
            // Only the first entry is checked for pmClear. When it matches, every other entry is
            // skipped and no clear result is reported.
            if (null != first && first.mode.equals("pmClear")) {
                STHandle = true;
                // A non-null Process only means the command was started. Its exit status is never
                // read, so the SUCCESS log does not confirm that the data was cleared.
                Process process = execRuntimeProcess("pm clear " + context.getPackageName());
                if (null == process) {
                    LogUtil.e(TAG, "pm clear ", context.getPackageName(), "FAILED !");
                } else {
                    LogUtil.e(TAG, " pm clear ", context.getPackageName(), "SUCCESS !");
                }
            }

            if (!STHandle) {
                clearFile(paths);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void clearFile(List<ClearPathModel> paths) {
        LogUtil.i(TAG, "clearFile,paths=", paths);
        boolean result;
        // Failed indices are joined with underscores. Failures at 0 and 2 give "0_2", and an empty
        // string means every entry succeeded.
        String ClearFileIndex = "";
        long startTime;
        long endTime;
        fileOperator.setDeleteCount(0);
        // The start status goes out with an empty index string and a duration of 0, before any
        // file is touched.
        JuDataHelper.reportClearResult(STATUS_BEFOR, msgId, "", 0);
        startTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < paths.size(); i++) {
            result = clearFile(paths.get(i));
            if (!result) {
                if (ClearFileIndex.equals("")) {
                    ClearFileIndex = ClearFileIndex + i;
                } else {
                    ClearFileIndex = ClearFileIndex + "_" + i;
                }
            }
        }
        endTime = SystemClock.elapsedRealtime();
        // The duration is the difference between two elapsedRealtime readings, in milliseconds.
        JuDataHelper.reportClearResult(TextUtils.isEmpty(ClearFileIndex) ? STATUS_SUCCESS : STATUS_FAILED, msgId, ClearFileIndex, endTime - startTime);
        LogUtil.i(TAG, "clearFileIndexs =", ClearFileIndex, ",DeleteFileCount=", fileOperator.getDeleteCount(), ",delete duration=", endTime - startTime);
    }

    private boolean clearFile(ClearPathModel clearPathModel) {
        LogUtil.i(TAG, "clearFile,clearPathModel=", clearPathModel);

        String path = clearPathModel.path;
        String mode = clearPathModel.mode;
        String extras = clearPathModel.extras;
        // Any mode other than all or endsWith counts as a failed entry.
        if (!"all".equals(mode) && !"endsWith".equals(mode)) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Expand the package path placeholders to the real storage directories
        String basePath = null;
        try {
            // The parent of the cache directory is the app's data directory, so
            // "internalPkgPath/files" becomes "<data dir>/files". replaceAll swaps every
            // occurrence of the placeholder, not only the leading one.
            if (path.startsWith("internalPkgPath")) {
                String dir = context.getCacheDir().getParent();
                path = path.replaceAll("internalPkgPath", dir);
                basePath = dir;
            } else if (path.startsWith("externalPkgPath")) {
                // If getExternalCacheDir returns null, the NullPointerException is caught below.
                // basePath then stays null and the entry fails.
                String dir = context.getExternalCacheDir().getParent();
                path = path.replaceAll("externalPkgPath", dir);
                basePath = dir;
            } else if (path.startsWith("protectedPkgPath")) {
                // createDeviceProtectedStorageContext needs API 24. On older levels the path is
                // set to null, so the entry fails.
                if (Build.VERSION.SDK_INT >= 24) {
                    String dir = context.createDeviceProtectedStorageContext().getCacheDir().getParent();
                    path = path.replaceAll("protectedPkgPath", dir);
                    basePath = dir;
                } else {
                    path = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "clearFile,path=", path);

        // A path with none of the three placeholders leaves basePath null and is rejected. So is
        // any path that escapes its base, for example through "..".
        if (TextUtils.isEmpty(path) || basePath == null || !isInsideDirectory(basePath, path)) {
            return false;
        }

        return clearFile(path, mode, extras);
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding the separator stops a sibling with a
     * matching prefix from passing: with base /data/app, the target /data/app2 fails, while
     * /data/app/x passes.
     */
    private static boolean isInsideDirectory(String basePath, String path) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean clearFile(String path, String mode, String extras) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mode)) {
            return false;
        }

        File file = new File(path);
        // A path that does not exist counts as a failed entry, not as already cleared.
        if (!file.exists()) {
            return false;
        }
        try {
            if ("all".equals(mode)) {
                // The result flag is set to true before each deletion, so a false left over from
                // an earlier entry cannot decide this entry's result.
                fileOperator.setDeleteResult(true);
                fileOperator.deleteFileorDirectory(file);
                return fileOperator.isDeleteResult();
            } else if ("endsWith".equals(mode)) {
                fileOperator.setDeleteResult(true);
                // endsWith mode passes the entry's extras to FileOperator as a second argument,
                // together with the file.
                fileOperator.deleteFileorDirectory(file, extras);
                return fileOperator.isDeleteResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runtime.exec(String) splits the command on whitespace and does not wait for it to finish.
     * This method returns null if starting the process throws IOException.
     */
    private Process execRuntimeProcess(String cmd) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }
}
