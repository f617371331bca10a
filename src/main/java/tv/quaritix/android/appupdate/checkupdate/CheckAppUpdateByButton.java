/*
 * Runs a user-triggered update check as a short-lived activity. onCreate checks the local package
 * info, token, network and install method, and resets the state kept in the "upgrade" preferences.
 * It then starts a full-version check on a background task while a loading dialog shows. That
 * task's reply comes back through mHandler, which fills an AppUpdateInfo, broadcasts the outcome
 * under an action keyed by package name, and, when an update exists, starts a diff-package check.
 * The second message compares the diff reply with the full reply, then opens UpdataUiActivity or
 * shows a no-update toast, and finishes. The replies sit in fields shared by the tasks and the
 * handler, so the first message must be handled before the second.
 */
package tv.quaritix.android.appupdate.checkupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.cloud.sdk.bean.global.ErrorInfo;
import com.bradalor.cloud.sdk.bean.upgrade.AppDiffUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;
import com.bradalor.cloud.sdk.factory.HiCloudServiceFactory;
import com.bradalor.cloud.sdk.service.UpgradeService;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.File;
import java.util.HashMap;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.api.impl.AppUpdateApiImpl;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.report.EventReporter;
import tv.quaritix.android.appupdate.updateui.UpdataUiActivity;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

/**
 * Started through NewCheckAppUpdateTask with token, domain and install method extras; it finishes
 * itself once a result is shown or any precondition in onCreate fails.
 */
public class CheckAppUpdateByButton extends Activity {
    private static final String TAG = "CheckAppUpdateByButton";
    private static final int STATUS_CHECKAPPUPDATE_RESULT = 1;
    private static final int STATUS_CHECKAPPDIFFUPDATE_RESULT = 2;
    /**
     * Minimum time in milliseconds the loading dialog stays up before the first reply is handled;
     * see onPostExecute of CheckAppUpgradeTask.
     */
    private static final long MIN_SHOW_TIME = 2000;

    private CheckAppUpgradeTask mCheckAppUpgradeTask;
    private CheckAppDiffUpgradeTask mCheckAppDiffUpgradeTask;
    private AppUpdateInfo mAppUpdateInfo;
    private AppUpgradeReply mAppUpgradeReply;
    private AppDiffUpgradeReply mAppDiffUpgradeReply;
    private String token;
    private String domainName;
    /**
     * Wall-clock time at which showLoading last ran, used to work out how long the dialog has been
     * visible.
     */
    private long mLastShownTime;
    private AlertDialog mLoading = null;
    /**
     * Version code saved under "newversionCode" by an earlier upgrade; onCreate reads it before
     * the stored value is reset to 0, and 0 means none was saved.
     */
    private int upgradeVersionCode = 0;
    /**
     * Editor for the "upgrade" preferences, created in onCreate and reused by the handler to clear
     * the file or store the log level.
     */
    private SharedPreferences.Editor editor = null;
    /**
     * Path saved under "downloadPath", read before the stored value is reset; empty when nothing
     * was stored.
     */
    private String downloadPath = null;


    /**
     * Receives the result codes posted by the two tasks' onPostExecute;
     * STATUS_CHECKAPPUPDATE_RESULT starts the diff task, whose reply later arrives as
     * STATUS_CHECKAPPDIFFUPDATE_RESULT.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATUS_CHECKAPPUPDATE_RESULT:
                    // The action is a fixed prefix plus the package name, so each app's receiver
                    // gets only its own result; the intent is sent from both branches below.
                    String action = "com.zalmevik.hicloud.update.appUpgradeReply"
                            + mAppUpdateInfo.getPackageName();
                    Intent intent = new Intent(action);

                    // When there is no update, the diff check is skipped and updateFlag 0 is
                    // broadcast instead of the version extras.
                    if (AppUpdateUtil.haveUpdate(mAppUpgradeReply)) {

                        intent.putExtra("updateFlag", mAppUpgradeReply.getUpdateFlag());
                        intent.putExtra("updateVersionCode", mAppUpgradeReply.getLatestVersion());
                        intent.putExtra("updateVersionName", mAppUpgradeReply.getLatestVersionName());

                        mAppUpdateInfo.setUpdateFlag(mAppUpgradeReply.getUpdateFlag());

                        // A latest version that does not parse as an integer leaves the target
                        // version code unchanged, and that value feeds the path calculations
                        // below.
                        try {
                            mAppUpdateInfo.setTargetVersionCode(Integer.parseInt(mAppUpgradeReply.getLatestVersion()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        mAppUpdateInfo.setTargetVersionName(mAppUpgradeReply.getLatestVersionName());
                        mAppUpdateInfo.setUpdateDesc(mAppUpgradeReply.getVersionDesc());
                        mAppUpdateInfo.setApkSize(mAppUpgradeReply.getFileSize());
                        mAppUpdateInfo.setApkDownloadUrl(mAppUpgradeReply.getDownloadUrl());
                        mAppUpdateInfo.setApkMD5(mAppUpgradeReply.getCheckSum());
                        mAppUpdateInfo.setSwitches(mAppUpgradeReply.getSwitches());

                        // The final and temporary APK paths are both built from the download URL,
                        // target version code and download directory.
                        mAppUpdateInfo.setDownloadApkPath(AppUpdateUtil.getDownloadFilePath(
                                mAppUpdateInfo.getApkDownloadUrl(),
                                mAppUpdateInfo.getTargetVersionCode(),
                                mAppUpdateInfo.getDownloadDirPath()));
                        mAppUpdateInfo.setDownloadApkTempPath(AppUpdateUtil.getDownloadFileTmpPath(
                                mAppUpdateInfo.getApkDownloadUrl(),
                                mAppUpdateInfo.getTargetVersionCode(),
                                mAppUpdateInfo.getDownloadDirPath()));

                        // The earlier download and all saved preferences are removed only when the
                        // saved version code is nonzero and older than the new target; e.g. saved
                        // 120 with target 125 deletes them, saved 125 with target 125 keeps them.
                        if (AppUpdateUtil.isFileExists(downloadPath)) {
                            SUSLog.d(TAG,"isFileExists(downloadPath)");
                            if (upgradeVersionCode != 0) {
                                if (upgradeVersionCode < mAppUpdateInfo.getTargetVersionCode()) {
                                    final File file = new File(downloadPath);
                                    file.delete();
                                    editor.clear();
                                    editor.commit();
                                }
                            }
                        }

                        // The server's log level replaces the global one and is saved, so the next
                        // onCreate reads it before resetting it.
                        Global.sLogLevel = mAppUpgradeReply.getLogLevel();
                        editor.putInt("loglevel", Global.sLogLevel);
                        editor.commit();

                        // The diff check sends the same token, domain, package and local version
                        // as the full check.
                        mCheckAppDiffUpgradeTask = new CheckAppDiffUpgradeTask();
                        mCheckAppDiffUpgradeTask.execute(new String[]{token, domainName, mAppUpdateInfo.getPackageName(),
                                String.valueOf(mAppUpdateInfo.getLocalVersionCode())});

                    } else {
                        // No update: the dialog is dismissed, a toast shown, the activity finished
                        // and the global upgrading flag cleared before updateFlag 0 is broadcast.
                        dismissLoading(CheckAppUpdateByButton.this);
                        AppUpdateUtil.showToast(CheckAppUpdateByButton.this, getResources().getString(R.string.upg_noneedupdate));

                        CheckAppUpdateByButton.this.finish();
                        Global.sIsUpgrading = false;
                        intent.putExtra("updateFlag", 0);
                    }
                    sendBroadcast(intent);
                    break;

                case STATUS_CHECKAPPDIFFUPDATE_RESULT:

                    // Dismissed before branching, so the dialog is gone whether or not the update
                    // screen opens.
                    dismissLoading(CheckAppUpdateByButton.this);

                    // The diff reply is kept only if its latest version parses to nonzero and
                    // equals the full reply's; e.g. diff "125" with full "125" fills the diff
                    // fields, while diff "124" with full "125", or any parse failure leaving a 0,
                    // drops the diff reply and turns diff upgrade off globally.
                    if (AppUpdateUtil.haveUpdate(mAppDiffUpgradeReply)) {
                        long appDiffUpgradeReplyLatestVersion = 0;
                        long appUpgradeReplyLatestVersion = 0;
                        try {
                            appDiffUpgradeReplyLatestVersion = Integer.parseInt(mAppDiffUpgradeReply.getLatestVersion());
                            appUpgradeReplyLatestVersion = Integer.parseInt(mAppUpgradeReply.getLatestVersion());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (appDiffUpgradeReplyLatestVersion == 0
                                || appDiffUpgradeReplyLatestVersion != appUpgradeReplyLatestVersion) {
                            mAppDiffUpgradeReply = null;
                            Global.setIsDiffUpgrade(false);
                        } else {
                            mAppUpdateInfo.setDiffSize(mAppDiffUpgradeReply.getFileSize());
                            mAppUpdateInfo.setDiffDownwloadUrl(mAppDiffUpgradeReply.getDownloadUrl());
                            mAppUpdateInfo.setDiffMD5(mAppDiffUpgradeReply.getCheckSum());
                            // The diff temp path is derived from the full APK URL and target
                            // version, not from the diff URL.
                            mAppUpdateInfo.setDownloadDiffTempPath(AppUpdateUtil.getDownloadDiffFileTmpPath(
                                    mAppUpdateInfo.getApkDownloadUrl(),
                                    mAppUpdateInfo.getTargetVersionCode(),
                                    mAppUpdateInfo.getDownloadDirPath()));
                        }
                    }

                    // Parsed again because the block above runs only when the diff reply has an
                    // update; an unparseable value stays 0, so the comparison below fails for any
                    // non-negative local version code.
                    long appUpgradeReplyLatestVersion = 0;
                    try {
                        appUpgradeReplyLatestVersion = Integer.parseInt(mAppUpgradeReply.getLatestVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // E.g. local 120 and latest 125 lead to the update screen; local 125 and
                    // latest 125 lead to the no-update toast.
                    if (mAppUpdateInfo.getLocalVersionCode() < appUpgradeReplyLatestVersion) {
                        SUSLog.d(TAG,"LocalVersionCode<VersionCode");
                        // The update screen opens only while the app is visible and flash has room
                        // for the APK size; with too little room an event is reported instead, and
                        // when the app is not visible nothing is shown.
                        if (AppUpdateUtil.isAppVisible(CheckAppUpdateByButton.this)) {
                            if (AppUpdateUtil.isFlashEnoughForDownload(mAppUpdateInfo.getApkSize())) {
                                Intent tv_updateIntent = new Intent(
                                        CheckAppUpdateByButton.this,
                                        UpdataUiActivity.class);
                                tv_updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Passing the whole AppUpdateInfo as an extra requires it to be
                                // Parcelable or Serializable.
                                tv_updateIntent.putExtra("AppUpdateInfo", mAppUpdateInfo);
                                startActivity(tv_updateIntent);
                            } else {
                                EventReporter.reportInfo("00", Integer.MIN_VALUE);
                            }
                        }
                    } else {
                        AppUpdateUtil.showToast(CheckAppUpdateByButton.this, getResources().getString(R.string.upg_noneedupdate));
                    }
                    // Reached on every path of this case, so this activity never stays behind the
                    // update screen.
                    CheckAppUpdateByButton.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.appupg_common_fragment);

        // Without package info there is nothing to check, so the activity ends before any
        // preference is read or changed.
        PackageInfo pInfo = AppUpdateUtil.getAppLocalVersion(this);
        if (pInfo == null) {
            finish();
            return;
        }
        int localVersionCode = pInfo.versionCode;

        // Saved values are read here first and reset below, so upgradeVersionCode and downloadPath
        // keep the previous run's values for the handler.
        SharedPreferences preferences = this.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        editor = preferences.edit();
        upgradeVersionCode = preferences.getInt("newversionCode", 0);
        downloadPath = preferences.getString("downloadPath", "");
        Global.sReportType = preferences.getString("reportType", "1");
        Global.sLogLevel = preferences.getInt("loglevel", 0);
        SUSLog.d(TAG,"localVersionCode=" + localVersionCode + "upgradeVersionCode=" + upgradeVersionCode);
        // A nonzero saved version means an earlier upgrade was recorded: its download is deleted,
        // and a running version equal to it is reported with "09", while a different one is only
        // logged as a failure.
        if (upgradeVersionCode != 0) {
            AppUpdateUtil.deleteFiles(downloadPath);

            if (localVersionCode == upgradeVersionCode) {
                EventReporter.reportInfo("09", 30);
                SUSLog.d(TAG,"mAppUpdateInfo.getDownloadApkPath()="
                        + downloadPath);

            } else {
                SUSLog.d(TAG,"update failed ~");
            }
        } else {
            SUSLog.d(TAG,"first update~");
        }
        // Reset every time, so each check starts from defaults; the in-memory report type becomes
        // "1" while "" is stored.
        Global.sReportType = "1";
        Global.sLogLevel = 0;
        editor.putInt("newversionCode", 0);
        editor.putInt("loglevel", 0);
        editor.putString("reportType", "");
        editor.putString("downloadPath", "");
        editor.commit();


        // Without a token or a network connection the activity ends silently, with no toast or
        // broadcast.
        token = getIntent().getStringExtra("token");
        SUSLog.d(TAG,"token empty=" + TextUtils.isEmpty(token));
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }

        if (!AppUpdateUtil.isNetworkConnected(this)) {
            finish();
            return;
        }

        //check installmethod (only 0 or 1 is supported)
        int installMethod = getIntent().getIntExtra("installMethod", -1);
        SUSLog.d(TAG,"installMethod=" + installMethod);
        // A missing extra reads as -1 and, like any value other than 0 or 1, ends the activity.
        if (!(installMethod == 0 || installMethod == 1)) {
            finish();
            return;
        }


        mAppUpdateInfo = new AppUpdateInfo();
        domainName = getIntent().getStringExtra("domainName");
        String filesPath = this.getFilesDir().getAbsolutePath();
        String upgradePath;
        if (TextUtils.isEmpty(filesPath)) {
            SUSLog.d(TAG,"filesPath is empty");
            finish();
            return;
        }
        // Downloads go under an "appupdate/" folder in the app's private files directory.
        upgradePath = filesPath + "/appupdate/";

        SUSLog.d(TAG,"upgradePath = " + upgradePath);
        // More than 150 MB (157,286,400 bytes) in that folder clears it before a new download.
        if (AppUpdateUtil.getDirSize(upgradePath) > 150 * 1024 * 1024) {
            SUSLog.d(TAG,"file overstock, report exception and clear them");
            AppUpdateUtil.deleteFiles(upgradePath);
        }

        mAppUpdateInfo.setDownloadDirPath(upgradePath);
        mAppUpdateInfo.setAppName(pInfo.applicationInfo
                .loadLabel(getPackageManager()).toString());
        mAppUpdateInfo.setPackageName(pInfo.packageName);
        mAppUpdateInfo.setLocalVersionCode(pInfo.versionCode);
        mAppUpdateInfo.setLocalVersionName(pInfo.versionName);
        mAppUpdateInfo.setAppIcon(pInfo.applicationInfo.icon);
        mAppUpdateInfo.setInstallMethod(installMethod);

        // Parameter order is token, domain, package, local version; doInBackground reads indexes 2
        // and 3 and takes the token from the field. showLoading runs after execute but before
        // onPostExecute can run, since both run on the main thread, so mLastShownTime is set in
        // time.
        mCheckAppUpgradeTask = new CheckAppUpgradeTask();
        mCheckAppUpgradeTask.execute(new String[]{token, domainName, mAppUpdateInfo.getPackageName(),
                String.valueOf(mAppUpdateInfo.getLocalVersionCode())});
        showLoading(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving state dismisses the dialog and finishes the activity, so the check is abandoned
        // rather than restored; onDestroy then cancels the tasks.
        if (!isFinishing() && mLoading != null) {
            if (mLoading.isShowing()) {
                mLoading.dismiss();
            }
        }
        finish();
    }

    /**
     * installMethod must be 0 or 1, or onCreate finishes at once.
     */
    public static void NewCheckAppUpdateTask(Context context, String token,String domain, int installMethod) {
        Intent n_CheckAppUpdateIntent = new Intent(context, CheckAppUpdateByButton.class);
        n_CheckAppUpdateIntent.putExtra("token", token);
        n_CheckAppUpdateIntent.putExtra("domainName", domain);
        n_CheckAppUpdateIntent.putExtra("installMethod", installMethod);
        context.startActivity(n_CheckAppUpdateIntent);
    }

    /**
     * Falls back to AppUpdateApiImpl.getDomain when no domain extra was given; each retry in both
     * tasks calls it again.
     */
    private String getDomain() {
        String domain = domainName;
        if (TextUtils.isEmpty(domain)) {
            domain = AppUpdateApiImpl.getDomain();
        }
        return domain;
    }

    /**
     * The dialog is created once and reused; the layout is applied to its window after show(),
     * replacing the default content, and the loading image is picked by package name, other
     * packages keeping the layout's default.
     */
    private void showLoading(Context context) {
        mLastShownTime = System.currentTimeMillis();
        SUSLog.d(TAG,"showLoading mLastShownTime = " + mLastShownTime);

        if (mLoading == null) {
            mLoading = new AlertDialog.Builder(context).create();
        }
        if (!isFinishing())
            mLoading.show();

        mLoading.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mLoading.getWindow().setContentView(R.layout.appupg_loading_one);
        TextView loading_prompt = (TextView) mLoading.getWindow().findViewById(R.id.textView1);
        loading_prompt.setText(R.string.upg_waiting_checkversion);
        ImageView progress_img = (ImageView) mLoading.getWindow().findViewById(R.id.progress_img);
        if ("com.zalmevik.vod".equals(mAppUpdateInfo
                .getPackageName()) || "com.fenmevik.tv.vod".equals(mAppUpdateInfo
                .getPackageName()) || "com.zalmevik.webcast".equals(mAppUpdateInfo
                .getPackageName())) {
            progress_img.setImageResource(R.drawable.upg_loading_jhk);
        } else if ("com.zalmevik.tv.gamecenter".equals(mAppUpdateInfo
                .getPackageName())) {
            progress_img.setImageResource(R.drawable.upg_loading_jhw);
        } else if ("com.zalmevik.store.tv".equals(mAppUpdateInfo
                .getPackageName())) {
            progress_img.setImageResource(R.drawable.upg_loading_jhy);
        } else if ("com.ju.tv.playlet".equals(mAppUpdateInfo
                .getPackageName())) {
            progress_img.setImageResource(R.drawable.upg_loading_jxg);
        }
    }

    /**
     * Dismisses only while the activity is not finishing and the dialog is showing.
     */
    private void dismissLoading(Context context) {
        if (mLoading != null) {
            if (!isFinishing() && mLoading.isShowing()) {
                mLoading.dismiss();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels running tasks and removes pending messages, so a result delayed by up to
        // MIN_SHOW_TIME is not handled after destruction.
        if (mCheckAppUpgradeTask != null && mCheckAppUpgradeTask.getStatus() == AsyncTask.Status.RUNNING) {
            mCheckAppUpgradeTask.cancel(true);
        }
        mCheckAppUpgradeTask = null;

        if (mCheckAppDiffUpgradeTask != null && mCheckAppDiffUpgradeTask.getStatus() == AsyncTask.Status.RUNNING) {
            mCheckAppDiffUpgradeTask.cancel(true);
        }
        mCheckAppDiffUpgradeTask = null;
        mHandler.removeMessages(STATUS_CHECKAPPDIFFUPDATE_RESULT);
        mHandler.removeMessages(STATUS_CHECKAPPUPDATE_RESULT);
    }


    /**
     * Tries up to three times, stopping early when the reply is not a network error, or when a
     * nonzero reply code is passed to a registered sCustomHandler that returns true; after three
     * network errors the last reply is returned.
     */
    class CheckAppUpgradeTask extends AsyncTask<String, Object, AppUpgradeReply> {
        @Override
        protected AppUpgradeReply doInBackground(String... params) {
            SUSLog.d(TAG,"CheckAppUpgradeTask doInBackground");
            AppUpgradeReply appUpgradeReply = null;
            UpgradeService upgradeService = HiCloudServiceFactory.getUpgradeService();
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("packageName", params[2]);
            param.put("accessToken", token);
            param.put("currentVersion",String.valueOf(params[3]));
            for (int i = 0; i < 3; i++) {
                appUpgradeReply = upgradeService.checkAppVersion(getDomain(), AppUpdateApiImpl.isHttps(),param);
                SUSLog.d(TAG,"checkAppUpgrade i=" + i);
                // A nonzero reply code marks a server-side failure, whose error code and name are
                // logged when present.
                if (appUpgradeReply.getReply() != 0) {
                    SUSLog.d(TAG,"appUpgradeReply reply fail");
                    ErrorInfo theError = appUpgradeReply.getError();
                    if (theError != null) {
                        SUSLog.d(TAG,"ErrorCode = " + theError.getErrorCode() + " ErrorName = " + theError.getErrorName());
                    }
                    if (AppUpdateUtil.sCustomHandler != null) {
                        if (AppUpdateUtil.sCustomHandler.onCheckAppUpgradeError(theError)) {
                            break;
                        }
                    }
                }

                if (!AppUpdateUtil.isNetWorkError(appUpgradeReply)) {
                    break;
                }
            }

            SUSLog.d(TAG, "appUpgradeReply=" + appUpgradeReply);
            return appUpgradeReply;
        }

        @Override
        protected void onPostExecute(AppUpgradeReply appUpgradeReply) {
            mAppUpgradeReply = appUpgradeReply;
            // E.g. a reply after 500 ms posts the message with a 1500 ms delay; one after 2500 ms,
            // or a non-positive difference, posts it at once.
            long dialogShownTime = System.currentTimeMillis() - mLastShownTime;
            SUSLog.d(TAG, "dialogShownTime = " + dialogShownTime);
            if (0 < dialogShownTime && dialogShownTime < MIN_SHOW_TIME) {
                long delay = MIN_SHOW_TIME - dialogShownTime;
                SUSLog.d(TAG, "dismiss delayed " + delay);
                mHandler.sendEmptyMessageDelayed(STATUS_CHECKAPPUPDATE_RESULT,
                        delay);
            } else{
                mHandler.sendEmptyMessage(STATUS_CHECKAPPUPDATE_RESULT);
            }
        }
    }

    /**
     * Same parameters and retry limit as the full check, but it neither reads the reply code nor
     * consults sCustomHandler.
     */
    class CheckAppDiffUpgradeTask extends AsyncTask<String, Object, AppDiffUpgradeReply> {
        @Override
        protected AppDiffUpgradeReply doInBackground(String... params) {
            AppDiffUpgradeReply appDiffUpgradeReply = null;
            UpgradeService upgradeService = HiCloudServiceFactory.getUpgradeService();
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("packageName", params[2]);
            param.put("accessToken", token);
            param.put("currentVersion", String.valueOf(params[3]));
            for (int i = 0; i < 3; i++) {
                appDiffUpgradeReply = upgradeService.checkAppDiffVersion(getDomain(), AppUpdateApiImpl.isHttps(), param);
                SUSLog.d(TAG, "checkAppDiffUpgrade i=" + i);
                if (!AppUpdateUtil.isNetWorkError(appDiffUpgradeReply)) {
                    break;
                }
            }

            SUSLog.d(TAG, "appDiffUpgradeReply=" + appDiffUpgradeReply);
            return appDiffUpgradeReply;
        }

        @Override
        protected void onPostExecute(AppDiffUpgradeReply appDiffUpgradeReply) {
            // Stores the reply in the field that the second handler case reads.
            mAppDiffUpgradeReply = appDiffUpgradeReply;
            mHandler.sendEmptyMessage(STATUS_CHECKAPPDIFFUPDATE_RESULT);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event goes to AOPInterceptor.dKey before normal dispatch, without changing the
        // returned value.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed to AppMethodBeatProxy.at after the superclass handles them.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
