/*
 * Installs, uninstalls and clears apps, and reads package info. Silent installs first run chmod on
 * the APK's parent directory. On API 28 and up they stream the APK into a PackageInstaller session
 * and block until the session callback marks it finished. Below 28 they run pm install and parse
 * its combined output with AppInstallResult. Uninstall and clear also run pm and succeed only when
 * the first output line is exactly Success, while normal install and uninstall just launch system
 * activities. The static installStatus flag is shared between the installing thread and the
 * main-thread callback.
 */
package com.ju.lib.appmanager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AppManager {
    private static final String TAG = "AppManager";
    /**
     * Action of the broadcast PendingIntent passed to the session commit; the platform sends the
     * install outcome to any receiver registered for it.
     */
    public static final String ACTION_INSTALL_COMPLETE = "com.fenmevik.install.PACKAGE_INSTALL";
    private static final int INSTALL_UNFINISHED = 0;
    private static final int INSTALL_FINISHED = 1;
    /**
     * Reset by installAndroidP and set by its session callback on the main looper while the
     * installing thread polls it, so only one API 28 install may be in flight, which the lock
     * below enforces.
     */
    private static int installStatus = INSTALL_UNFINISHED;
    private static final Object mInstallLockObject = new Object();

    /**
     * The chmod exit code from modifyAccess is ignored, so installing goes ahead even if it
     * failed. installer_package_name is used only on API 24 to 27; the API 28 path does not read
     * it.
     */
    public static AppInstallResult silenceInstallApp(Context context, String installer_package_name, String apkFilePath) {
        modifyAccess(apkFilePath);
        if (Build.VERSION.SDK_INT >= 28) { // android P
            // Holding the lock for the whole blocking install keeps a second caller from resetting
            // installStatus while the first is still polling it.
            synchronized (mInstallLockObject) {
                return installAndroidP(context, apkFilePath);
            }
        } else {

            String install_cmd = "pm install -r " + apkFilePath;
            // The array is what actually runs; install_cmd only feeds the log line. exec with an
            // array skips shell parsing, so a path containing spaces stays one argument.
            String[] install_args = {"pm", "install", "-r", apkFilePath};

            // From API 24, -i records the installer package and --user 0 targets the primary user.
            if (Build.VERSION.SDK_INT > 23) {
                install_cmd = "pm install -r -i " + installer_package_name + " --user 0 " + apkFilePath;
                install_args = new String[]{"pm", "install", "-r", "-i", installer_package_name, "--user", "0", apkFilePath};
            }
            LogUtil.i(TAG, "silenceInstallApp, install_cmd: " + install_cmd);
            BufferedReader successResult = null;
            BufferedReader errorResult = null;
            StringBuilder sb = new StringBuilder();
            try {
                Process process = Runtime.getRuntime().exec(install_args);
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                try {
                    // Output is read only after pm exits; an interrupt is just logged and reading
                    // still goes on.
                    process.waitFor();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String s;
                // Stdout lines then stderr lines are appended with no separators, so
                // AppInstallResult sees one string, e.g. Success alone when pm printed nothing to
                // stderr.
                while ((s = successResult.readLine()) != null) {
                    sb.append(s);
                }
                while ((s = errorResult.readLine()) != null) {
                    sb.append(s);
                }
                AppInstallResult result = AppInstallResult.getAppInstallResult(sb.toString());
                return result;

            } catch (IOException e) {
                e.printStackTrace();
                String errorMsg = e.getMessage();
                // An IO failure whose message mentions space maps to a result with code -4 and
                // that message; any other message is parsed the same way as pm output.
                if (errorMsg.contains("space")) {

                    return new AppInstallResult(0, -4, e.getMessage());
                } else {

                    AppInstallResult result = AppInstallResult.getAppInstallResult(e.getMessage());
                    return result;
                }
            } finally {
                try {
                    if (successResult != null) {
                        successResult.close();
                    }
                    if (errorResult != null) {
                        errorResult.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "silenceInstallApp() end");
            }
        }
    }

    /**
     * Blocks the calling thread until onFinished for this session runs on the main looper, so it
     * must not be called on the main thread: the poll loop would keep that looper busy and the
     * callback could never run.
     */
    private static AppInstallResult installAndroidP(Context context, String apkFilePath) {
        installStatus = INSTALL_UNFINISHED;
        LogUtil.i(TAG, "apkFilePath:::", apkFilePath);
        PackageInstaller.Session pSession = null;
        // Shared with the callback, which fills in success and the result code; on an exception it
        // is returned still holding the no-argument constructor's defaults.
        final AppInstallResult result = new AppInstallResult();
        // Without a context there is no PackageManager, so a default result is returned before any
        // session is created.
        if (context == null) {
            LogUtil.i(TAG, "installAndroidP context is null");
            return new AppInstallResult();
        }
        PackageManager pm = context.getPackageManager();
        PackageInstaller packageInstaller = pm.getPackageInstaller();
        PackageInstaller.SessionParams sessionPArams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        int sessionId;
        try {
            try {
                sessionId = packageInstaller.createSession(sessionPArams);
                pSession = packageInstaller.openSession(sessionId);
                // Final copy of the session id so the anonymous callback can compare incoming ids
                // against it.
                final int installSessionId = sessionId;
                PackageInstaller.SessionCallback sessionCallback = new PackageInstaller.SessionCallback() {
                    @Override
                    public void onCreated(int sessionId) {
                        LogUtil.i(TAG, "onCreated", sessionId);
                    }

                    @Override
                    public void onBadgingChanged(int sessionId) {
                        LogUtil.i(TAG, "onBadgingChanged", sessionId);
                    }

                    @Override
                    public void onActiveChanged(int sessionId, boolean active) {
                        LogUtil.i(TAG, "onActiveChanged", sessionId);
                    }

                    @Override
                    public void onProgressChanged(int sessionId, float progress) {
                        LogUtil.i(TAG, "onProgressChanged", sessionId, ",", progress);
                    }

                    @Override
                    public void onFinished(int sessionId, boolean success) {
                        // Only this install's session counts; the callback is removed once it ends.
                        if (sessionId != installSessionId) {
                            return;
                        }
                        packageInstaller.unregisterSessionCallback(this);
                        // Releases the poll loop in installAndroidP.
                        installStatus = INSTALL_FINISHED;
                        result.setInstallSuccess(success);
                        // Result code 1 means success, 0 failure.
                        result.setResult(success ? 1 : 0);
                        LogUtil.i(TAG, "onFinished", sessionId, ",", success);
                    }
                };
                // Registered before the commit so the finish event cannot be missed; the
                // main-looper Handler means onFinished runs on a different thread from the one
                // polling.
                packageInstaller.registerSessionCallback(sessionCallback, new Handler(Looper.getMainLooper()));
                OutputStream out = null;
                FileInputStream in = null;
                try {
                    // The stream is named by the path's hash code as text; offset 0 and length -1
                    // mean the total size is not declared up front.
                    out = pSession.openWrite(String.valueOf(apkFilePath.hashCode()), 0, -1);
                    File d = new File(apkFilePath);
                    in = new FileInputStream(d);
                    // Copies in 4096-byte chunks until read returns -1 at end of file.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException | RuntimeException e) {
                    // On a copy failure the callback is removed and both streams closed before
                    // rethrowing, so the outer handlers can abandon the session.
                    packageInstaller.unregisterSessionCallback(sessionCallback);
                    closeQuietly(in);
                    closeQuietly(out);
                    throw e;
                }
                // Session streams have to be closed before commit; an error while closing is only
                // logged and the commit still proceeds.
                try {
                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // installs; FLAG_IMMUTABLE satisfies the explicit mutability flag that API 31 and
                // up demand.
                PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                        new Intent(ACTION_INSTALL_COMPLETE), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pSession.commit(pi.getIntentSender());
                LogUtil.i(TAG, "pSession.commit");
                // Polls every 100 ms with no timeout; an interrupt is logged and polling continues
                // until the callback flips the flag.
                while (installStatus == INSTALL_UNFINISHED) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // Marks the shared state finished and abandons the session so its staged data is
                // discarded; the returned result keeps its default values.
                installStatus = INSTALL_FINISHED;
                LogUtil.i(TAG, "IOException:", e);

                e.printStackTrace();
                if (pSession != null) {
                    pSession.abandon();
                }
                return result;
            } catch (RuntimeException e) {
                installStatus = INSTALL_FINISHED;
                LogUtil.i(TAG, "RuntimeException:", e);
                e.printStackTrace();
                if (pSession != null) {
                    pSession.abandon();
                }
                LogUtil.i(TAG, "silenceInstallApp() end");
                return result;
            }
            LogUtil.i(TAG, "result:::", result);
            return result;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Closes c when non-null and only logs an IOException, so cleanup in the copy error path
     * cannot replace the exception being rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the caller's own package name as installer, or a fixed package name when context is
     * null; the null check turns a null return into a default result.
     */
    @Deprecated
    public static AppInstallResult appSilenceInstall(Context context, String apkFilePath) {
        String packageName = "com.fenmevik.tv.vod";
        if (context != null) {
            packageName = context.getPackageName();
        }

        AppInstallResult result = silenceInstallApp(context, packageName, apkFilePath);

        if (result == null) {
            result = new AppInstallResult();
        }
        return result;
    }

    /**
     * Hands the APK to the system installer screen through a file Uri; returns silently when the
     * path is null or empty, or the file is missing or zero length.
     */
    public static void appNormalInstall(Context context, String apkFilePath) {

        if (apkFilePath == null || apkFilePath.equals("")) return;

        File file = new File(apkFilePath);
        if (!file.exists() || file.length() <= 0) {
            LogUtil.i(TAG, "appNormalInstall() file not exit");
            return;
        }
        Intent install = new Intent();
        // NEW_TASK is needed to start an activity from a non-activity context.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        install.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(install);
        LogUtil.i(TAG, "appNormalInstall() end");
    }

    /**
     * Returns true only when the first stdout line of pm uninstall equals Success; any other line,
     * no output or an IOException from exec or reading yields false.
     */
    public static boolean appSilenceUninstall(String packageName) {
        boolean uninstallSuccess = false;
        String[] uninstall_cmd = {"pm", "uninstall", packageName};
        BufferedReader successResult = null;

        try {
            Process process = Runtime.getRuntime().exec(uninstall_cmd);
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String s = successResult.readLine();
            LogUtil.i(TAG, "install result=" + s);
            if (s != null && s.equals("Success")) {
                uninstallSuccess = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (successResult != null) {
                    successResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "appSilenceUninstall() end");
        }
        return uninstallSuccess;
    }


    /**
     * Same pattern as appSilenceUninstall, but runs pm clear to wipe the package's data; true only
     * when the first line is Success.
     */
    public static boolean appSilenceClear(String packageName) {
        boolean clearSuccess = false;
        String[] clear_cmd = {"pm", "clear", packageName};
        BufferedReader successResult = null;

        try {
            Process process = Runtime.getRuntime().exec(clear_cmd);
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String s = successResult.readLine();
            LogUtil.i(TAG, "clear result=" + s);
            if (s != null && s.equals("Success")) {
                clearSuccess = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (successResult != null) {
                    successResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "appSilenceClear() end");
        }
        return clearSuccess;
    }


    public static void appNormalUninstall(Context context, String packageName) {

        if (packageName == null || packageName.equals("")) return;

        // ACTION_DELETE expects the package as a package: scheme Uri, e.g.
        // package:com.example.app.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        LogUtil.i(TAG, "appNormalUninstall() end");

    }

    /**
     * Parses the archive without installing it, with signatures filled in; returns null when
     * parsing fails or the call throws.
     */
    public static PackageInfo getPackageInfoByFile(Context context, String apkFilePath) {

        PackageManager mPackageManager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = mPackageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public static PackageInfo getPackageInfoByPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Throws NameNotFoundException for a package that is not installed, which is caught
            // below so the method returns null instead.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            LogUtil.i(TAG, "packageName is not install");
        }
        return packageInfo;
    }


    /**
     * Runs chmod 755 on the directory that holds filePath, e.g. /data/x/app.apk gives /data/x, and
     * returns chmod's exit code, or -999 when exec fails or the wait is interrupted.
     */
    private static int modifyAccess(String filePath) {
        int result = -999;
        try {
            LogUtil.i(TAG, "modifyAccess() filePath = ", filePath);
            String newFilePath = filePath.substring(0, filePath.lastIndexOf("/"));
            String[] command = {"chmod", "755", newFilePath};
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                result = process.waitFor();
            } finally {
                // destroy runs even if waitFor is interrupted, so the child process is released
                // either way.
                process.destroy();
            }
            LogUtil.i(TAG, "modifyAccess() status = ", result, " filePath = ", newFilePath);
        } catch (IOException | InterruptedException e) {
            LogUtil.e(TAG, "modifyAccess() Modify access error : ", e.getMessage());
        }
        return result;
    }
}
