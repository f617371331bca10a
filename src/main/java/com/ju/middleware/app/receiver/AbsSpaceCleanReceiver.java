/*
 * Frees the space used by an app-private directory when the clean action arrives. onReceive
 * records the clean time through SpaceCleanHelper, measures the directory and kills the app's
 * other processes. It then renames the directory to a temporary one and deletes that, reports the
 * outcome through the subclass hook and broadcasts completion to the update service package. Last,
 * it schedules this process to be killed. The result, duration and failure message are kept in
 * fields between clearDir and showResult, so showResult must run after clearDir.
 */
package com.ju.middleware.app.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;

import java.io.File;
import java.util.List;

public abstract class AbsSpaceCleanReceiver extends BroadcastReceiver {
    private static final String TAG = "SpaceCleanReceiver";
    private static final String ACTION_CLEAN = "com.ju.receiver.CLEAN";
    private static final String ACTION_CLEAN_COMPLETED = "com.ju.receiver.CLEAN.COMPLETED";
    private static final String UPDATE_SERVICE_PKG_NAME = "com.fenmevik.updateservice";

    private boolean mCleanResult = false;
    private long mCleanDuration;
    private long mCleanSize;
    private String mFailMsg;
    private String mTargetDir;
    private String mTargetTempDir;

    /**
     * Both names are passed to Context.getDir, so they are directory names inside the app's
     * private storage, not paths.
     */
    public AbsSpaceCleanReceiver(String mTargetDir, String targetTempDir) {
        this.mTargetDir = mTargetDir;
        this.mTargetTempDir = targetTempDir;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i(TAG, "onReceiver(), action = ", action);
        switch (action) {
            case ACTION_CLEAN:
                SpaceCleanHelper.saveCleanSpaceTime();
                File dir = context.getDir(mTargetDir, Context.MODE_PRIVATE);
                // The size is taken before anything is deleted, so the report shows how much the
                // clean freed.
                mCleanSize = SpaceCleanHelper.getDirSize(dir);
                // The app's other processes are stopped before the directory is renamed and
                // deleted.
                quitOtherProcessOfApp(context);
                mCleanResult = clearDir(dir, context.getDir(mTargetTempDir, Context.MODE_PRIVATE));
                showResult(context);
                quitCurrentProcess();
                break;
            default:
                break;
        }
    }

    private void showResult(Context context) {
        reportCLeanResult(mCleanResult, mCleanDuration, mCleanSize, mFailMsg);
        LogUtil.i(TAG, "clearPluginDir(), result=", mCleanResult);
        // 广播通知更新服务清理完成
        Intent intent = new Intent();
        intent.setAction(ACTION_CLEAN_COMPLETED);
        intent.setPackage(UPDATE_SERVICE_PKG_NAME);
        context.sendBroadcast(intent);
    }

    /**
     * @param repluginFile     原始目录
     * @param repluginTempFile 临时目录，原始目录重命名后在此删除
     * @return 是否成功清理
     */
    private boolean clearDir(File repluginFile, File repluginTempFile) {
        // Returns true when the directory does not exist; in that case mCleanDuration keeps its
        // earlier value.
        boolean result = true;
        LogUtil.i(TAG, "clearPluginDir(), start");
        long tmpStartTime = System.currentTimeMillis();

        if (repluginFile.exists() && repluginFile.isDirectory()) {
            try {
                // A failed rename marks the clean as failed, but the temporary directory is still
                // deleted. getDir has already created it, so it exists either way.
                if (!repluginFile.renameTo(repluginTempFile)) {
                    result = false;
                    mFailMsg = "renameTo failed: " + repluginTempFile.getAbsolutePath();
                }
                FileProcess.deleteFileOrDirectory(repluginTempFile);
                mCleanDuration = System.currentTimeMillis() - tmpStartTime;
                LogUtil.i(TAG, "clearPluginDir(), end");
            } catch (JuPlatException e) {
                result = false;
                mFailMsg = e.toString();
                e.printStackTrace();
            }
        }
        return result;
    }

    private void quitOtherProcessOfApp(Context context) {
        LogUtil.w(TAG, "quitOtherProcessOfApp(), start");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        if (procList == null) {
            return;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : procList) {
            if (process == null) {
                continue;
            }
            // The prefix match on the package name covers the main process and its named
            // sub-processes. The current pid is skipped so the clean can finish.
            if (process.processName.startsWith(packageName)) {
                if (process.pid == android.os.Process.myPid()) {
                    continue;
                }
                ProcessUtil.killProcess(process.pid, "SpaceCleanReceiver-quitOtherProcessOfApp", null);
            }
        }
        LogUtil.w(TAG, "quitOtherProcessOfApp(), end");
    }

    private void quitCurrentProcess() {
        LogUtil.w(TAG, "quitCurrentProcess(), start,postDelay 15S");
        // A Handler built with no Looper binds to the calling thread's looper, here the thread
        // running onReceive.
        Handler quitCurrentProcessHandler = new Handler();
        // The kill runs 10 seconds later, after onReceive has returned and the completion
        // broadcast has been sent.
        quitCurrentProcessHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProcessUtil.killProcess(android.os.Process.myPid(), "SpaceCleanReceiver-quitCurrentProcess", null);
                LogUtil.w(TAG, "quitCurrentProcess(), end");
            }
        }, 10 * 1000);
    }

    /**
     * @param resp     true为清理成功，false为清理失败
     * @param duration 清理耗时
     * @param size     清理文件大小
     * @param failMsg  失败消息
     */
    protected abstract void reportCLeanResult(boolean resp, long duration, long size, String failMsg);
}
