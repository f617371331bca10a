/*
 * Starts the bundled-APK install pass on a pool thread. If assets/apk has entries,
 * FileInstallUntils either copies and installs them when some listed package is missing, or
 * removes leftover .apk files from the files directory.
 */
package com.ju.juui.installer;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.io.IOException;

public class AppInstallUtil {

    private static AppInstallUtil INSTANCE = null;
    private Context mContext;

    private AppInstallUtil(Context context) {
        this.mContext = context;
    }

    /**
     * The context passed on the first call is kept; later arguments are ignored.
     */
    public static AppInstallUtil getInstance(Context context) {

        if (INSTANCE == null) {
            INSTANCE = new AppInstallUtil(context);
        }
        return INSTANCE;
    }


    /**
     * 异步执行安装播放器组件。
     * 该方法将会异步启动一个线程，在这个线程中进行安装操作，以避免阻塞主线程。
     */
    public void asyncInstallPlayerPackage() {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] apkArray = mContext.getAssets().list("apk");//assets下的apk组件目录
                    // An empty or null listing means nothing is bundled, so neither copy nor
                    // cleanup runs.
                    if (apkArray != null && apkArray.length > 0) {//Assets文件夹下是否存在要安装的apk文件
                        // The result is non-empty when a listed package is not installed. In that
                        // case copying runs; otherwise leftover apk files are deleted.
                        String unInstallApkArray = FileInstallUntils.getUninstallPackageNames(mContext);
                        if (!TextUtils.isEmpty(unInstallApkArray)) {//有尚未安装的apk，将文件复制到filesDir
                            FileInstallUntils.getInstance(mContext).copyAssetsFiles(mContext);
                        } else {
                            deleteFilesByName(mContext.getFilesDir());//没有待安装组件，删除files目录下所有apk文件
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Removes only .apk files directly inside the given directory.
     */
    private void deleteFilesByName(File dir) {
        FileInstallUntils.deleteFilesByName(dir);
    }
}
