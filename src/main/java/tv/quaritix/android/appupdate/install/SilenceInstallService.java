/*
 * Installs an APK without user interaction on a background worker and blocks that worker until a
 * result arrives. NewSilenceInstallTask starts the service with the file path; onHandleIntent
 * marks the install unfinished, calls silentInstallApk and polls installStatus every 100 ms. On
 * Android 9 and later installAndroidP streams the file into a PackageInstaller session whose
 * finish callback feeds PackageInstallObserverForP, while earlier releases call a hidden
 * PackageManager installPackage method by reflection with a binder observer. Both observers write
 * installStatus, the state shared across threads, and on failure report event "10" and reset the
 * stored new version code to 0.
 */
package tv.quaritix.android.appupdate.install;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import tv.quaritix.android.appupdate.report.EventReporter;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

public class SilenceInstallService extends IntentService {
    private static final String TAG = "SilenceInstallService";
    /**
     * Written by observer callbacks or error paths on other threads and read by the polling loop,
     * hence volatile; the starting value 2 equals INSTALL_UNFINISHED, and 1 means success.
     */
    private volatile int installStatus = 2;
    //installStatus INSTALL_UNFINISHED 2   ;  INSTALL_SUCCEEDED 1;  INSTALL_FAILED_NO_PERMISSION = 99999;  INSTALL_REPLACE_EXISTING = 2;


    public SilenceInstallService() {
        super("SilenceInstallService");
    }

    /**
     * Static entry point; the "filePath" extra key must match the one read in onHandleIntent, and
     * the request then runs on the service's worker thread.
     */
    public static void NewSilenceInstallTask(Context mContext, String filePath) {
        Intent intent = new Intent(mContext, SilenceInstallService.class);
        intent.putExtra("filePath",filePath);
        mContext.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent myIntent) {
        if (myIntent == null) {
            return;
        }
        String filePath = myIntent.getStringExtra("filePath");
        // A missing or empty path is dropped with no report, so no install begins and nothing is
        // recorded.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        SUSLog.d(TAG,"filePath="+filePath);
        // Reset before each install because one service instance can handle several queued
        // intents, and a result left from the previous one would end the wait at once.
        installStatus = INSTALL_UNFINISHED;
        silentInstallApk(getPackageName(),filePath);
        // Exits only once a callback or error path stores a value other than 2; an interrupt is
        // just logged and waiting resumes. Because IntentService handles intents one at a time, a
        // queued install starts only after this one resolves.
        while (installStatus == INSTALL_UNFINISHED) {
            try {
                Thread.sleep(100);//sleep every 0.1s
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Any value other than 1, including the negative platform codes and 99999, counts as
        // failure here.
        if (installStatus == INSTALL_SUCCEEDED) {
            SUSLog.d(TAG,"-----While End!!! installStatus is INSTALL_SUCCEEDED:" + installStatus);
        } else {
            SUSLog.d(TAG,"-----While End!!! installStatus is INSTALL_FAILED:" + installStatus);
        }
    }
    //静默安装的方法
    public void  silentInstallApk(String packageName,String apkFilePath){
        // Reported before the outcome is known; failure reporting happens later in the observers.
        AppUpdateUtil.reportInstallbegin();

        File tempFile = new File(apkFilePath);
        Uri packageURI = Uri.fromFile(tempFile);
        PackageManager pm = getPackageManager();
        int installFlags = 0;
        try {
            // Only whether the package is found matters; if found, the replace flag is added,
            // though only the pre-Android 9 branch passes installFlags on.
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (pi != null) {
                installFlags |= INSTALL_REPLACE_EXISTING;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure stores 99999 but does not stop the install attempt below.
            setInstallStatus(INSTALL_FAILED_NO_PERMISSION);
            e.printStackTrace();
        }

        // Build.VERSION_CODES.P is API 28; from there the session-based installer is used and
        // installFlags is not passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                installAndroidP(SilenceInstallService.this, apkFilePath, new PackageInstallObserverForP(), packageName);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            PackageInstallObserver observer = new PackageInstallObserver();
            try {
                // The hidden signature is installPackage(Uri, IPackageInstallObserver, int,
                // String); getDeclaredMethod searches only the runtime PackageManager subclass
                // itself, not its superclasses, and setAccessible lifts the access check.
                Class<?> installPackage = Class.forName("android.content.pm.IPackageInstallObserver");
                Method installPackageMethod = getPackageManager().getClass().getDeclaredMethod("installPackage", Uri.class, installPackage, int.class, String.class);
                SUSLog.d(TAG,"installPackage="+installPackageMethod);
                installPackageMethod.setAccessible(true);
                // Returns without waiting for the install; the outcome arrives later through
                // observer.packageInstalled.
                installPackageMethod.invoke(getPackageManager(), packageURI, observer, installFlags, packageName);
            } catch (Exception e) {
                // A reflection failure stores 99999 directly, which ends the wait loop but
                // bypasses the observer, so this path sends no error report and leaves the
                // preference untouched.
                setInstallStatus(INSTALL_FAILED_NO_PERMISSION);
                e.printStackTrace();
            }
        }

    }

    /** 获取当前的安装状态 */
    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    /**
     * Used on the failure path so a close error is only logged and cannot replace the exception
     * being rethrown.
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
     * Matches the platform success code, the value both observers test against.
     */
    private static final int INSTALL_SUCCEEDED = 1;

    private static final int INSTALL_FAILED_NO_PERMISSION = 99999;// define permission is failed

    /**
     * A bit in installFlags, while INSTALL_UNFINISHED, with the same value 2, is an installStatus
     * value; the two are never stored in the same variable.
     */
    private static final int INSTALL_REPLACE_EXISTING = 2;// allow replacing an installed package
    private static final int INSTALL_UNFINISHED = 2;// install procedure is unfinished

    /**
     * Binder callback for the reflective path; returnCode is the platform result, for example 1
     * for success or a negative code as listed in IInstallResult.
     */
    class PackageInstallObserver extends IPackageInstallObserver.Stub {
        public void packageInstalled(String packageName, int returnCode) {
            SUSLog.d(TAG,"installedFlag is "+returnCode);
            synchronized (this) {
                setInstallStatus(returnCode);
                SUSLog.d(TAG, "installStatus Set to " + returnCode);

                // On failure, event "10" is reported with the code, then "newversionCode" in the
                // "upgrade" preferences is set to 0; commit writes synchronously before the
                // callback returns.
                if(INSTALL_SUCCEEDED != returnCode) {
                    EventReporter.reportError("10", returnCode);
                    SharedPreferences sp = getSharedPreferences("upgrade", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("newversionCode", 0);
                    editor.commit();
                }
            }
        }
    }
	
    /**
     * Creates a full-install session, registers a callback filtered to that session, copies the
     * APK into the session, then commits. The result arrives asynchronously in onFinished, and any
     * failure before commit becomes observer code -1 so the waiting loop still ends.
     */
    private void installAndroidP(Context context, String apkFilePath, final PackageInstallObserverForP observer, String packageName){
        int sessionId = 0;
        try{
            SUSLog.d(TAG,"apkFilePath:::"+apkFilePath);
            if(context != null && !TextUtils.isEmpty(apkFilePath)) {
                final PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
                PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                sessionId = packageInstaller.createSession(sessionParams);
                // Final copy so the anonymous callback can capture the session id.
                final int installSessionId = sessionId;
                //如下，获取PackageInstaller.Session用于后续的与系统交互
                PackageInstaller.Session session = packageInstaller.openSession(sessionId);

                PackageInstaller.SessionCallback sessionCallback = new PackageInstaller.SessionCallback() {

                    @Override
                    public void onCreated(int sessionId) {
                        SUSLog.d(TAG, "onCreated:" + sessionId);
                    }

                    @Override
                    public void onBadgingChanged(int sessionId) {
                        SUSLog.d(TAG, "onBadgingChanged:" + sessionId);
                    }

                    @Override
                    public void onActiveChanged(int sessionId, boolean active) {
                        SUSLog.d(TAG, "onActiveChanged:" + sessionId);
                    }

                    @Override
                    public void onProgressChanged(int sessionId, float progress) {
                        SUSLog.d(TAG, "onProgressChanged:" + sessionId + "," + progress);
                    }

                    @Override
                    public void onFinished(int sessionId, boolean isSuccess) {
                        SUSLog.d(TAG, "onFinished:" + sessionId + "," + isSuccess);
                        // The callback is registered on the installer, not on one session, so it
                        // receives events for every session; those for other sessions are ignored.
                        if (sessionId != installSessionId) {
                            return;
                        }
                        // Unregistered on the matching finish so it acts at most once and is not
                        // kept registered afterwards.
                        packageInstaller.unregisterSessionCallback(this);
                        if (null != observer) {
                            // The callback supplies only a boolean, mapped to 1 or -1, so
                            // platform-specific failure codes are not available on this path.
                            observer.packageInstalled(packageName,isSuccess ? INSTALL_SUCCEEDED : -1);
                        }
                    }
                };

                // Callbacks run on the main thread, which stays free because the polling loop runs
                // on the service worker.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Registered before the write and the commit so the finish event cannot be missed.
                packageInstaller.registerSessionCallback(sessionCallback, mainHandler);

                //通过session通道与pms交互，把文件流循环写入给pms
                OutputStream os = null;
                InputStream is = null;
                try {
                    // The entry name is the path's hashCode as text; offset 0 and length -1 mean
                    // the size is not declared up front.
                    os = session.openWrite(String.valueOf(apkFilePath.hashCode()), 0, -1);
                    is = new FileInputStream(new File(apkFilePath));
                    // Copies the file in 4096-byte chunks until read returns -1.
                    byte[] buf = new byte[4096];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } catch (IOException | RuntimeException e) {
                    packageInstaller.unregisterSessionCallback(sessionCallback);
                    closeQuietly(is);
                    closeQuietly(os);
                    session.abandon();
                    throw e;
                }
                try {
                    // Close errors after a complete copy are only logged, and the commit still
                    // goes ahead.
                    is.close();
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty intent wrapped as an immutable PendingIntent supplies the IntentSender
                // that commit requires; the result is taken from onFinished instead.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                IntentSender statusReceiver = pendingIntent.getIntentSender();

                // 开始真正的安装
                session.commit(statusReceiver);
                SUSLog.d(TAG, "pSession.commit");
            }else{
                // Reached when the context is null or the path is empty, whatever the log text
                // says; -1 is reported so the wait loop ends.
                SUSLog.d(TAG,"installAndroidP context is null");
                if(null != observer)
                    observer.packageInstalled(packageName,-1);
                return;
            }

        } catch (IOException e) {
            // Each catch below reports -1 through the observer, so a failure before commit still
            // ends the wait loop.
            SUSLog.d(TAG,"IOException:"+e.toString());
            e.printStackTrace();
            if(null != observer)
                observer.packageInstalled(packageName,-1);
        } catch (RuntimeException e) {
            SUSLog.d(TAG,"RuntimeException:"+e.toString());
            e.printStackTrace();
            if(null != observer)
                observer.packageInstalled(packageName,-1);
            SUSLog.d(TAG, "silenceInstallApp() end 1");
        } catch (Throwable t) {
            SUSLog.d(TAG,"Throwable:"+t.toString());
            t.printStackTrace();
            if(null != observer)
                observer.packageInstalled(packageName,-1);
            SUSLog.d(TAG, "silenceInstallApp() end 2");
        }
        SUSLog.d(TAG, "result:::");
    }
	
    /**
     * Plain class with the same logic as PackageInstallObserver, called from the session callback
     * on the main thread or from installAndroidP's error paths.
     */
    class PackageInstallObserverForP{
        public void packageInstalled(String packageName, int returnCode) {
            SUSLog.d(TAG,"PackageInstallObserverForP installedFlag is "+returnCode);
            synchronized (this) {
                setInstallStatus(returnCode);
                SUSLog.d(TAG, "installStatus Set to " + returnCode);

                if(INSTALL_SUCCEEDED != returnCode) {
                    EventReporter.reportError("10", returnCode);
                    SharedPreferences sp = getSharedPreferences("upgrade", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("newversionCode", 0);
                    editor.commit();
                }
            }
        }
    }
}
