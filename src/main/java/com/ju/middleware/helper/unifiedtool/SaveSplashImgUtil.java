/*
 * Copies a splash image to a fixed boot-animation path on one background thread. Public callers
 * post a location and md5 to a HandlerThread that is created on first use. The worker then picks a
 * source PNG. When one of the two widget packages is the main desktop, it uses the caller's file.
 * Otherwise it renders the host's splash_start drawable into a temporary PNG. It then copies that
 * PNG to the boot path. Digests kept in SharedPreferences, in static fields and in a system
 * property let repeat calls skip re-rendering and re-copying when nothing changed, and only the
 * newest pending request is kept.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.IResourceService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public class SaveSplashImgUtil {
    private static final String TAG = SaveSplashImgUtil.class.getSimpleName();
    private static final String WIDGET_PRO_PACKAGE_NAME = "com.zalmevik.widget.pro";
    //新版本包名
    private static final String WIDGET_PRO_PACKAGE_NAME_NEW = "com.keylab.speech.view.vidaa";
    private static final String SP_JUUI_RES_MD5_KEY = "juui_res_md5";
    private static final String SP_JUUI_TMP_FILE_MD5_KEY = "juui_tmp_file_md5";
    private static final String SP_WIDGET_PRO_LOCATION_KEY = "widget_pro_location";
    private static final String SP_WIDGET_PRO_MD5_KEY = "widget_pro_md5";

    private static final int MESSAGE_SAVE_SPLASH_IMG = 1;
    private static final String MD5_PROPERTY = "persist.his.home_png_md5";
    /**
     * Digest of the splash_start resource bytes. It is computed only while empty, so once a read
     * succeeds it is reused for the rest of the process.
     */
    private static String mJuuiResMd5;
    /**
     * Digest of the temporary PNG as found on disk when first computed. Like mJuuiResMd5, it is
     * only filled while empty.
     */
    private static String mJuuiTmpMd5;

    /**
     * Hold the worker thread and its handler. Both are set once under the class lock and read
     * without the lock afterwards.
     */
    private static final AtomicReference<HandlerThread> mHandlerThreadRef = new AtomicReference<>();
    private static final AtomicReference<Handler> mHandlerRef = new AtomicReference<>();
    private static final String IMG_FILE_FOLDER = "/data/local/misc/";
    private static final String IMG_TMP_FILE_NAME = "bootanim_juui.png";
    private static final String IMG_FILE_NAME = "bootanim_assets_home.png";
    private static final String IMG_FILE_PATH = IMG_FILE_FOLDER + IMG_FILE_NAME;

    /**
     * Queues a save request and returns at once; all work runs on CopySplashThread. Null or empty
     * arguments make the widget-desktop branch fall back to the values it stored before.
     */
    public static void saveSplashToBootad(String location, String md5) {
        LogUtil.i(TAG, "saveSplashToBootad location=", location, ",md5=", md5);
        // Double-checked creation. The outer check avoids locking once the thread exists, and the
        // inner one stops two racing callers from starting two threads.
        if (null == mHandlerThreadRef.get()) {
            synchronized (SaveSplashImgUtil.class) {
                if (null == mHandlerThreadRef.get()) {
                    HandlerThread handlerThread = new HandlerThread("CopySplashThread");
                    handlerThread.start();
                    mHandlerThreadRef.set(handlerThread);
                    //noinspection all
                    Handler handler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (MESSAGE_SAVE_SPLASH_IMG == msg.what && msg.obj instanceof SaveParam) {
                                // A failing request is only logged, so later requests on the same
                                // looper still run.
                                try {
                                    saveSplashToBootad((SaveParam) msg.obj);
                                } catch (Exception e) {
                                    LogUtil.e(TAG, "Error saveSplashToBootad", e);
                                }
                            }
                        }
                    };
                    mHandlerRef.set(handler);
                }
            }
        }
        // The thread reference is set before the handler. A caller that sees the thread but not
        // yet the handler gets null here, and its request is only logged.
        Handler handler = mHandlerRef.get();
        if (null != handler) {
            // Pending requests are dropped so only the newest location and md5 are processed. A
            // request already being handled is not interrupted.
            handler.removeMessages(MESSAGE_SAVE_SPLASH_IMG);
            Message message = handler.obtainMessage(MESSAGE_SAVE_SPLASH_IMG);
            message.obj = new SaveParam(location, md5);
            handler.sendMessage(message);
        } else {
            LogUtil.e(TAG, "Handler is not initialized properly.");
        }
    }

    /**
     * Carries one request's arguments from the caller's thread to the worker as Message.obj.
     */
    public static class SaveParam {
        public String location;
        public String md5;

        public SaveParam(String location, String md5) {
            this.location = location;
            this.md5 = md5;
        }
    }

    /**
     * Runs on the worker thread: chooses the source PNG and its digest as a SaveResult, then hands
     * it to copyPngToBootLocation.
     */
    private static void saveSplashToBootad(SaveParam saveParam) {
        String location = saveParam.location;
        String md5 = saveParam.md5;
        Context hostApp = HostComponentContextHolder.get().getHostApplication();
        LogUtil.i(TAG, "saveSplashToBootad hostContext=", hostApp, ",location=", location, ",md5=", md5
                , ",packageName=", hostApp.getPackageName());
        SaveUtil.SaveResult saveResult = null;
        // Widget-desktop branch: the file at location is used as is, and md5 is taken as its
        // digest without being recomputed.
        if (WidgetProHelper.isMainDesktop(WIDGET_PRO_PACKAGE_NAME)|| WidgetProHelper.isMainDesktop(WIDGET_PRO_PACKAGE_NAME_NEW)) {
            String widgetProLocationFromSp = SharedPreferencesUtils.getString(hostApp, SP_WIDGET_PRO_LOCATION_KEY, "");
            String widgetProMd5FromSp = SharedPreferencesUtils.getString(hostApp, SP_WIDGET_PRO_MD5_KEY, "");
            if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(md5)) {
                saveResult = new SaveUtil.SaveResult(true, location, md5);
                // Preferences are written only when either value changed, so repeated identical
                // requests cause no writes.
                if (!location.equals(widgetProLocationFromSp) || !md5.equals(widgetProMd5FromSp)) {
                    SharedPreferencesUtils.putString(hostApp, SP_WIDGET_PRO_LOCATION_KEY, location);
                    SharedPreferencesUtils.putString(hostApp, SP_WIDGET_PRO_MD5_KEY, md5);
                }
            } else {
                LogUtil.i(TAG, "widgetProLocationFromSp=", widgetProLocationFromSp, ",widgetProMd5FromSp=", widgetProMd5FromSp);
                // Falls back to the last stored pair. If none was stored, saveResult stays null
                // and the copy step does nothing.
                if (!TextUtils.isEmpty(widgetProLocationFromSp) && !TextUtils.isEmpty(widgetProMd5FromSp)) {
                    saveResult = new SaveUtil.SaveResult(true, widgetProLocationFromSp, widgetProMd5FromSp);
                }
            }
        } else {
            Resources res = HostComponentContextHolder
                    .get()
                    .getService(IResourceService.class)
                    .getPlatformResourceManager(IResourceService.PlatResourceType.HOST)
                    .getResources(hostApp);
            // The drawable is looked up by name in the host package. The id feeds both the digest
            // and the bitmap decode.
            int id = res.getIdentifier("splash_start", "drawable", hostApp.getPackageName());
            File tmpFile = new File(IMG_FILE_FOLDER, IMG_TMP_FILE_NAME);
            String juuiResMd5FromSp = SharedPreferencesUtils.getString(hostApp, SP_JUUI_RES_MD5_KEY, "");
            String juuiTmpFileMd5FromSp = SharedPreferencesUtils.getString(hostApp, SP_JUUI_TMP_FILE_MD5_KEY, "");
            if (TextUtils.isEmpty(mJuuiResMd5)) {
                mJuuiResMd5 = SaveUtil.calculateMD5(res, id);
            }

            if (TextUtils.isEmpty(mJuuiTmpMd5)) {
                mJuuiTmpMd5 = SaveUtil.calculateMD5(tmpFile);
            }
            LogUtil.i(TAG, "calculateMD5 mJuuiTmpMd5=", mJuuiResMd5, ",juuiResMd5Sp=", juuiResMd5FromSp
                            , ",juuiTmpFileMd5Sp=", juuiTmpFileMd5FromSp, ",mJuuiTmpMd5=", mJuuiTmpMd5);
            // The temp file is reused without re-rendering only when two things hold: the resource
            // digest matches the one saved at the last successful render, and the file's digest
            // matches the one saved for it. Because isEqualsButNotEmpty rejects empty values, a
            // null digest from a failed read or a missing stored value forces a re-render.
            if (isEqualsButNotEmpty(mJuuiResMd5, juuiResMd5FromSp) && isEqualsButNotEmpty(juuiTmpFileMd5FromSp, mJuuiTmpMd5)) {
                saveResult = new SaveUtil.SaveResult(true, tmpFile.getAbsolutePath(), juuiTmpFileMd5FromSp);
            } else {
                Bitmap splashBitmap = BitmapFactory.decodeResource(res, id);
                LogUtil.i(TAG, "id=", id, ",splashBitmap=", splashBitmap);
                if (null != splashBitmap) {
                    saveResult = SaveUtil.savePngFileFromBitmap(splashBitmap, tmpFile);
                    // savePngFileFromBitmap never returns null, so success can be read directly.
                    // Both digests are stored only after a good write, so a later run can take the
                    // reuse path.
                    if (saveResult.success) {
                        SharedPreferencesUtils.putString(hostApp, SP_JUUI_RES_MD5_KEY, mJuuiResMd5);
                        SharedPreferencesUtils.putString(hostApp, SP_JUUI_TMP_FILE_MD5_KEY, saveResult.md5);
                    }
                }
            }
        }
        LogUtil.i(TAG, "saveSplashToBootad saveResult=", saveResult);
        // Called on every path; a null or failed result is ignored inside.
        copyPngToBootLocation(saveResult);
    }

    /**
     * True only when value is non-empty and equal to other. A null or empty value never matches.
     */
    private static boolean isEqualsButNotEmpty(String value, String other) {
        return !TextUtils.isEmpty(value) && value.equals(other);
    }


    /**
     * Copies the chosen PNG to IMG_FILE_PATH unless an identical copy is already recorded there.
     * It requires a successful result with a non-empty md5.
     */
    private static void copyPngToBootLocation(SaveUtil.SaveResult saveResult) {
        if (null != saveResult && saveResult.success && !TextUtils.isEmpty(saveResult.md5)) {
            File source = new File(saveResult.path);
            File dest = new File(IMG_FILE_PATH);
            long sourceLength = source.length();
            long destLength = dest.length();
            boolean isNeedCopy = true;
            // The length check comes first, so hashing happens only when sizes match; for example,
            // 1000 versus 1200 bytes copies without hashing. The copy is skipped only when the
            // result's md5 equals both the destination file's digest and the property value.
            if (sourceLength == destLength) {
                String md5 = SystemProperties.get(MD5_PROPERTY, "");
                String destMd5 = SaveUtil.calculateMD5(dest);
                if (TextUtils.equals(saveResult.md5, destMd5) && TextUtils.equals(saveResult.md5, md5)) {
                    isNeedCopy = false;
                }
            }
            if (isNeedCopy) {
                // The property is cleared before writing, so it never holds a digest for a
                // destination that may be partly written. It is set to the new digest only after a
                // complete copy.
                SystemProperties.set(MD5_PROPERTY, "");
                if (copyFileWithRetry(source, dest, 3)) {
                    SystemProperties.set(MD5_PROPERTY, saveResult.md5);
                }
            }
        }
    }

    /**
     * Calls copyFile up to maxRetries times with no delay. With 3, a success on the second try
     * returns true after one logged retry, and three failures return false.
     */
    private static boolean copyFileWithRetry(File source, File destination, int maxRetries) {
        long start = SystemClock.elapsedRealtime();
        int attempts = 0;
        boolean success = false;
        while (!success && attempts < maxRetries) {
            success = copyFile(source, destination);
            if (!success) {
                attempts++;
                LogUtil.w(TAG, "File copy failed on attempt " + attempts + ". Retrying...");
            } else {
                LogUtil.i(TAG, "File copy successful after " + (attempts + 1) + " attempt(s).");
            }
        }
        if (!success) {
            LogUtil.e(TAG, "File copy failed after " + maxRetries + " attempts.");
        }
        LogUtil.i(TAG, "success=", success, ",cost=", SystemClock.elapsedRealtime() - start);
        return success;
    }

    private static boolean copyFile(File source, File destination) {
        try {
            if (destination.mkdirs()) {
                LogUtil.i(TAG, "mkdirs successful for path: " + destination.getAbsolutePath());
            } else {
                LogUtil.w(TAG, "mkdirs failed or already exists for path: " + destination.getAbsolutePath());
            }
            // Any existing file at the destination is deleted first, so the stream writes into a
            // fresh file.
            if (destination.exists()) {
                boolean delete = destination.delete();
                LogUtil.i(TAG, "Deleted existing file at path: " + destination.getAbsolutePath(), ",delete=", delete);
            }
            try (FileInputStream fis = new FileInputStream(source);
                 FileOutputStream fos = new FileOutputStream(destination)) {
                // Copies in 1 KB chunks until read returns -1. Try-with-resources closes both
                // streams even when an error occurs.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "Error copying file from " + source.getAbsolutePath() + " to " + destination.getAbsolutePath(), e);
            // An IOException from opening either file or from the copy fails only this attempt,
            // leaving copyFileWithRetry free to try again.
            return false;
        }
        return true;
    }

}
