package tv.quaritix.android.appupdate.checkupdate;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.bradalor.cloud.sdk.bean.upgrade.AppDiffUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;
import com.bradalor.cloud.sdk.factory.HiCloudServiceFactory;
import com.bradalor.cloud.sdk.service.UpgradeService;

import java.io.File;
import java.util.HashMap;

import tv.quaritix.android.appupdate.api.impl.AppUpdateApiImpl;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.report.EventReporter;
import tv.quaritix.android.appupdate.updateui.UpdataUiActivity;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

/**
 * The check behind update() and updateForService(): the same steps as CheckAppUpdateByButton
 * (full version check, then the diff check, the result broadcast, the update screen when there
 * is a newer version), run on a worker thread without the loading dialog or toasts.
 */
public class CheckAppUpdateService extends Service {
    private static final String TAG = "CheckAppUpdateService";

    /**
     * Starts a check for the calling app. installMethod must be 0 or 1, and token must be
     * non-empty, or no check is made.
     */
    public static void NewCheckAppUpdateTask(Context context, String token, String domain, int installMethod) {
        Intent intent = new Intent(context, CheckAppUpdateService.class);
        intent.putExtra("token", token);
        intent.putExtra("domainName", domain);
        intent.putExtra("installMethod", installMethod);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            Global.sIsUpgrading = false;
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    check(intent.getStringExtra("token"), intent.getStringExtra("domainName"),
                            intent.getIntExtra("installMethod", -1));
                } finally {
                    Global.sIsUpgrading = false;
                    stopSelf(startId);
                }
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    private void check(String token, String domainName, int installMethod) {
        PackageInfo pInfo = AppUpdateUtil.getAppLocalVersion(this);
        if (pInfo == null || TextUtils.isEmpty(token) || !AppUpdateUtil.isNetworkConnected(this)
                || !(installMethod == 0 || installMethod == 1)) {
            SUSLog.d(TAG, "check skipped, installMethod=" + installMethod);
            return;
        }
        SharedPreferences preferences = getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int upgradeVersionCode = preferences.getInt("newversionCode", 0);
        String downloadPath = preferences.getString("downloadPath", "");
        if (upgradeVersionCode != 0) {
            AppUpdateUtil.deleteFiles(downloadPath);
            if (pInfo.versionCode == upgradeVersionCode) {
                EventReporter.reportInfo("09", 30);
            }
        }
        Global.sReportType = "1";
        Global.sLogLevel = 0;
        editor.putInt("newversionCode", 0);
        editor.putInt("loglevel", 0);
        editor.putString("reportType", "");
        editor.putString("downloadPath", "");
        editor.commit();

        String filesPath = getFilesDir().getAbsolutePath();
        String upgradePath = filesPath + "/appupdate/";
        if (AppUpdateUtil.getDirSize(upgradePath) > 150 * 1024 * 1024) {
            AppUpdateUtil.deleteFiles(upgradePath);
        }
        AppUpdateInfo info = new AppUpdateInfo();
        info.setDownloadDirPath(upgradePath);
        info.setAppName(pInfo.applicationInfo.loadLabel(getPackageManager()).toString());
        info.setPackageName(pInfo.packageName);
        info.setLocalVersionCode(pInfo.versionCode);
        info.setLocalVersionName(pInfo.versionName);
        info.setAppIcon(pInfo.applicationInfo.icon);
        info.setInstallMethod(installMethod);

        String domain = TextUtils.isEmpty(domainName) ? AppUpdateApiImpl.getDomain() : domainName;
        UpgradeService upgradeService = HiCloudServiceFactory.getUpgradeService();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("packageName", info.getPackageName());
        param.put("accessToken", token);
        param.put("currentVersion", String.valueOf(info.getLocalVersionCode()));

        AppUpgradeReply reply = null;
        for (int i = 0; i < 3; i++) {
            reply = upgradeService.checkAppVersion(domain, AppUpdateApiImpl.isHttps(), param);
            if (!AppUpdateUtil.isNetWorkError(reply)) {
                break;
            }
        }
        Intent result = new Intent("com.zalmevik.hicloud.update.appUpgradeReply" + info.getPackageName());
        if (!AppUpdateUtil.haveUpdate(reply)) {
            result.putExtra("updateFlag", 0);
            sendBroadcast(result);
            return;
        }
        result.putExtra("updateFlag", reply.getUpdateFlag());
        result.putExtra("updateVersionCode", reply.getLatestVersion());
        result.putExtra("updateVersionName", reply.getLatestVersionName());
        sendBroadcast(result);

        info.setUpdateFlag(reply.getUpdateFlag());
        int latestVersion = 0;
        try {
            latestVersion = Integer.parseInt(reply.getLatestVersion());
            info.setTargetVersionCode(latestVersion);
        } catch (NumberFormatException e) {
            SUSLog.d(TAG, "bad latestVersion " + reply.getLatestVersion());
        }
        info.setTargetVersionName(reply.getLatestVersionName());
        info.setUpdateDesc(reply.getVersionDesc());
        info.setApkSize(reply.getFileSize());
        info.setApkDownloadUrl(reply.getDownloadUrl());
        info.setApkMD5(reply.getCheckSum());
        info.setSwitches(reply.getSwitches());
        info.setDownloadApkPath(AppUpdateUtil.getDownloadFilePath(info.getApkDownloadUrl(),
                info.getTargetVersionCode(), info.getDownloadDirPath()));
        info.setDownloadApkTempPath(AppUpdateUtil.getDownloadFileTmpPath(info.getApkDownloadUrl(),
                info.getTargetVersionCode(), info.getDownloadDirPath()));
        if (AppUpdateUtil.isFileExists(downloadPath) && upgradeVersionCode != 0
                && upgradeVersionCode < info.getTargetVersionCode()) {
            new File(downloadPath).delete();
            editor.clear();
            editor.commit();
        }
        Global.sLogLevel = reply.getLogLevel();
        editor.putInt("loglevel", Global.sLogLevel);
        editor.commit();

        AppDiffUpgradeReply diffReply = null;
        for (int i = 0; i < 3; i++) {
            diffReply = upgradeService.checkAppDiffVersion(domain, AppUpdateApiImpl.isHttps(), param);
            if (!AppUpdateUtil.isNetWorkError(diffReply)) {
                break;
            }
        }
        if (AppUpdateUtil.haveUpdate(diffReply)) {
            int diffVersion = 0;
            try {
                diffVersion = Integer.parseInt(diffReply.getLatestVersion());
            } catch (NumberFormatException e) {
                SUSLog.d(TAG, "bad diff latestVersion " + diffReply.getLatestVersion());
            }
            if (diffVersion == 0 || diffVersion != latestVersion) {
                Global.setIsDiffUpgrade(false);
            } else {
                info.setDiffSize(diffReply.getFileSize());
                info.setDiffDownwloadUrl(diffReply.getDownloadUrl());
                info.setDiffMD5(diffReply.getCheckSum());
                info.setDownloadDiffTempPath(AppUpdateUtil.getDownloadDiffFileTmpPath(info.getApkDownloadUrl(),
                        info.getTargetVersionCode(), info.getDownloadDirPath()));
            }
        }

        if (info.getLocalVersionCode() < latestVersion && AppUpdateUtil.isAppVisible(this)) {
            if (AppUpdateUtil.isFlashEnoughForDownload(info.getApkSize())) {
                Intent updateIntent = new Intent(this, UpdataUiActivity.class);
                updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                updateIntent.putExtra("AppUpdateInfo", info);
                startActivity(updateIntent);
            } else {
                EventReporter.reportInfo("00", Integer.MIN_VALUE);
            }
        }
    }
}
