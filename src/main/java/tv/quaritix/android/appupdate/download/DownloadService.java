/*
 * Downloads an app update APK in a background worker, verifies it by MD5 and can hand it to silent
 * installation. When the update info carries a diff URL and a positive diff size, onHandleIntent
 * first fetches the diff and patches it into a full APK with PatchHelper, falling back to a full
 * APK download if that fails. Each transfer goes through downloadFile, which resumes from an
 * existing temp file over an HTTP Range request and posts progress through progressEvent on
 * EventBus. The static downloadStage is shared state: this class writes it, other components can
 * change it through setDownloadStage, and the copy loop stops when it leaves 0 or 1.
 */
package tv.quaritix.android.appupdate.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalmevik.smartupdate.bspatch.PatchHelper;
import com.ju.lib.datacommunication.network.http.utils.LicenseDomainUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.install.SilenceInstallService;
import tv.quaritix.android.appupdate.report.EventReporter;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

/**
 * As an IntentService, onHandleIntent runs on one worker thread and handles queued intents one at
 * a time, so only one download runs in this service at once.
 */
public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";

    /**
     * Connect timeout of 6000 ms and read timeout of 8000 ms; a read timeout surfaces as an
     * IOException in downloadFile, which sets stage 6 and returns 7.
     */
    private static final int SOCKET_CONNECT_TIMEOUT = 6 * 1000;
    private static final int SOCKET_READ_TIMEOUT = 8 * 1000;
    /**
     * 8192 bytes: the size of each read and the amount of existing data re-requested when
     * resuming.
     */
    private static final int MAX_BUFFER_SIZE = 8 * 1024;
    /**
     * Static and volatile so writes from another thread are seen by the copy loop, which rechecks
     * it before every read; values 0 and 1 mean a diff or full transfer is running, and 4, 6, 7
     * and 8 are set here after success, a transfer error, low flash space and an MD5 mismatch.
     */
    private static volatile int downloadStage = 0;

    private interface IDiffFailReason {
        int DIFF_DOWNLOAD_FAIL = 1;
        int DIFF_CHECK_FAIL = 2;
        int DIFF_PATCH_FAIL = 3;
    }

    /**
     * Static, so it keeps its value across intents while the process lives; this class sets it but
     * never resets it, and downloadFile uses it only to choose the progress text when DiffFlag is
     * 3.
     */
    private static int diffFailReason;
    private AppUpdateInfo mAppUpdateInfo;
    /**
     * Copied from the update info in onHandleIntent and written to preferences by storeSp.
     */
    private int newversionCode = 0;

    /**
     * Packs the update info into the "AppUpdateInfo" extra, the same key onHandleIntent reads back
     * with getSerializableExtra, and queues it for the service.
     */
    public static void NewDownloadTask(Context context, AppUpdateInfo appUpdateInfo) {
        SUSLog.d(TAG, "NewDownloadTask context = " + context + " appUpdateInfo = " + appUpdateInfo);
        Intent intent1 = new Intent(context, DownloadService.class);
        intent1.putExtra("AppUpdateInfo", appUpdateInfo);
        context.startService(intent1);
    }

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SUSLog.d(TAG, "in DownloadService");
        if (intent == null) {
            return;
        }

        // A missing or wrong extra gives null here and the intent is dropped without any progress
        // event.
        mAppUpdateInfo = (AppUpdateInfo) intent.getSerializableExtra("AppUpdateInfo");
        if (mAppUpdateInfo == null) {
            SUSLog.d(TAG, "Warning! mAppUpdateInfo is null");
            return;
        }

        // Don't diff update if plan already remove diff path and size
        if (TextUtils.isEmpty(mAppUpdateInfo.getDiffDownwloadUrl())) {
            Global.setIsDiffUpgrade(false);
        }

        // Must be set before any path that calls storeSp, which persists it.
        newversionCode = mAppUpdateInfo.getTargetVersionCode();

        if (mAppUpdateInfo == null) {
            return;
        }
        // Holds the last downloadFile return code; stays -1 only when no download runs.
        int result = -1;

        // Fills in the download paths on the update info; every path getter used below depends on
        // this call.
        AppUpdateUtil.initDownloadPath(this, mAppUpdateInfo);
        // Download only when no APK is already at the target path; otherwise the existing file is
        // just verified in the last branch.
        if (!AppUpdateUtil.isFileExists(mAppUpdateInfo.getDownloadApkPath())) {
            File ApkFilePath = new File(mAppUpdateInfo.getDownloadApkPath());
            ApkFilePath.delete();

            // The diff route needs both a non-empty diff URL and a diff size above zero; otherwise
            // a plain full download runs.
            if (TextUtils.isEmpty(mAppUpdateInfo.getDiffDownwloadUrl()) != true
                    && mAppUpdateInfo.getDiffSize() > 0) {
                EventReporter.reportInfo("11",
                        Integer.MIN_VALUE);
                // Up to three attempts; stage 0 marks a running diff transfer, and downloadFile
                // returns with stage still 0 when the stream ended or a non-I/O exception
                // occurred.
                for (int i = 0; i < 3; i++) {
                    setDownloadStage(0);
                    result = downloadFile(mAppUpdateInfo.getDownloadDiffTempPath(),
                            mAppUpdateInfo.getDiffDownwloadUrl(),
                            mAppUpdateInfo.getDiffSize(),
                            1);
                    if (getDownloadStage() == 0) {
                        EventReporter.reportInfo("12",
                                Integer.MIN_VALUE);
                        // Stage still 0 means the diff transfer ended without an error stage, so
                        // the diff is checked, patched and the resulting APK checked.
                        if (AppUpdateUtil.checkMd5(mAppUpdateInfo.getDownloadDiffTempPath(),
                                mAppUpdateInfo.getDiffMD5())) {

                            if (mAppUpdateInfo.getDiffMD5() != null) {
                                EventReporter.reportInfo(
                                        "14",
                                        Integer.MIN_VALUE);
                            }

                            // The patch return code is only reported; whether the patch succeeded
                            // is decided by the MD5 check of the download APK path that follows.
                            int ret = PatchHelper.getInstance(this).patchFile(
                                    PatchHelper.getInstance(this).getApkFilePath(mAppUpdateInfo.getPackageName()),
                                    mAppUpdateInfo.getDownloadApkPath(),
                                    mAppUpdateInfo.getDownloadDiffTempPath());
                            if (0 != ret) {
                                EventReporter.reportInfo("131",
                                        ret);
                            }

                            if (AppUpdateUtil.checkMd5(mAppUpdateInfo.getDownloadApkPath(),
                                    mAppUpdateInfo.getApkMD5())) {
                                if (mAppUpdateInfo.getApkMD5() != null) {
                                    EventReporter.reportInfo("06",
                                            Integer.MIN_VALUE);
                                }
                                // Stage 4 is the success state that the fallback test and the
                                // silent-install check look for; storeSp("2") records that the APK
                                // came from a diff.
                                setDownloadStage(4);
                                AppUpdateUtil.chmodFile(mAppUpdateInfo.getDownloadApkPath());
                                storeSp("2");
                            } else {
                                EventReporter.reportError("07",
                                        Integer.MIN_VALUE);
                                // Stage stays 0 here, so the fallback full download runs and shows
                                // the patch-failure message, which is the default case in
                                // downloadFile's switch.
                                diffFailReason = IDiffFailReason.DIFF_PATCH_FAIL;
                                Global.sIsUpgrading = false;
                                File delApkfile = new File(
                                        mAppUpdateInfo.getDownloadApkPath());
                                delApkfile.delete();
                            }
                        } else {
                            EventReporter.reportError("15",
                                    Integer.MIN_VALUE);
                            diffFailReason = IDiffFailReason.DIFF_CHECK_FAIL;
                        }
                        SUSLog.d(TAG, "delete diff file:"
                                + mAppUpdateInfo.getDownloadDiffTempPath());
                        // The diff file is deleted whatever the checks gave, and the loop breaks,
                        // so a diff that downloaded but failed a check is never fetched again; the
                        // fallback handles it.
                        File delfile = new File(
                                mAppUpdateInfo.getDownloadDiffTempPath());
                        delfile.delete();
                        break;
                    } else if (getDownloadStage() == 5
                        || getDownloadStage() == 2
                        || getDownloadStage() == 7) {
                        SUSLog.d(TAG, "getDownloadStage() = " + getDownloadStage());
                        break;
                    }

                }

                // A nonzero result means the last diff attempt failed in transfer, and that
                // overrides a check-failure reason set inside the loop; for example, a clean
                // transfer with a bad diff MD5 leaves result 0 and the reason DIFF_CHECK_FAIL.
                if (result != 0) {
                    EventReporter.reportError("13",
                            result);
                    diffFailReason = IDiffFailReason.DIFF_DOWNLOAD_FAIL;
                }

                // Fall back to a full download when the diff upgrade did not end the task
                if (getDownloadStage() != 4
                        && getDownloadStage() != 5
                        && getDownloadStage() != 2
                        && getDownloadStage() != 7) {
                    // Fallback runs when the diff route reached neither success (4) nor a stop
                    // stage (5, 2, 7), e.g. stage 0 after a failed check or 6 after three failed
                    // transfers.
                    Global.setIsDiffUpgrade(false);
                    EventReporter.reportInfo("03",
                            Integer.MIN_VALUE);

                    // DiffFlag 3 makes downloadFile show a message chosen by diffFailReason.
                    for (int i = 0; i < 3; i++) {
                        setDownloadStage(1);
                        result = downloadFile(mAppUpdateInfo.getDownloadApkTempPath(),
                                mAppUpdateInfo.getApkDownloadUrl(),
                                mAppUpdateInfo.getApkSize(),
                                3);
                        // Stage still 1 means the full transfer ended without an error stage.
                        if (getDownloadStage() == 1) {
                            EventReporter.reportInfo(
                                    "04",
                                    Integer.MIN_VALUE);
                            File filetempapk = new File(
                                    mAppUpdateInfo.getDownloadApkTempPath());
                            File fileapk = new File(mAppUpdateInfo.getDownloadApkPath());
                            // The temp file is moved to the final path before verification, so a
                            // failed check deletes the only copy and the next run starts from
                            // scratch.
                            filetempapk.renameTo(fileapk);

                            if (AppUpdateUtil.checkMd5(mAppUpdateInfo.getDownloadApkPath(),
                                    mAppUpdateInfo.getApkMD5())) {
                                if (mAppUpdateInfo.getApkMD5() != null) {
                                    EventReporter.reportInfo("06",
                                            Integer.MIN_VALUE);
                                }

                                storeSp("1");
                                AppUpdateUtil.chmodFile(mAppUpdateInfo.getDownloadApkPath());
                                setDownloadStage(4);
                            } else {
                                // Stage 8 is not a retry or fallback stage, but the break below
                                // ends the attempts anyway.
                                setDownloadStage(8);
                                EventReporter.reportError("07",
                                        Integer.MIN_VALUE);
                                File delApkfile = new File(
                                        mAppUpdateInfo.getDownloadApkPath());
                                delApkfile.delete();
                            }
                            break;
                        } else if (getDownloadStage() == 5
                            || getDownloadStage() == 3
                            || getDownloadStage() == 7) {
                            SUSLog.d(TAG, "getDownloadStage() = " + getDownloadStage());
                            break;
                        }
                    }

                    if (result != 0) {
                        EventReporter.reportError("05",
                                result);
                    }
                    // Posts a final event carrying the resulting stage, e.g. 4 on success or 8 on
                    // MD5 mismatch.
                    progressEvent(0, 0, null);
                } else {
                    progressEvent(0, 0, null);
                }

            } else {

                EventReporter.reportInfo("03",
                        Integer.MIN_VALUE);
                // Full download without a diff; DiffFlag 2 selects the plain downloading message.
                for (int i = 0; i < 3; i++) {
                    setDownloadStage(1);
                    result = downloadFile(mAppUpdateInfo.getDownloadApkTempPath(),
                            mAppUpdateInfo.getApkDownloadUrl(),
                            mAppUpdateInfo.getApkSize(),
                            2);
                    // Same verification as the fallback path, but here a failed check also clears
                    // Global.sIsUpgrading.
                    if (getDownloadStage() == 1) {

                        EventReporter.reportInfo("04",
                                Integer.MIN_VALUE);
                        File filetempapk = new File(mAppUpdateInfo.getDownloadApkTempPath());
                        File fileapk = new File(mAppUpdateInfo.getDownloadApkPath());
                        filetempapk.renameTo(fileapk);

                        if (AppUpdateUtil.checkMd5(mAppUpdateInfo.getDownloadApkPath(),
                                mAppUpdateInfo.getApkMD5())) {
                            if (mAppUpdateInfo.getApkMD5() != null) {
                                EventReporter.reportInfo("06",
                                        Integer.MIN_VALUE);
                            }
                            storeSp("1");
                            AppUpdateUtil.chmodFile(mAppUpdateInfo.getDownloadApkPath());
                            setDownloadStage(4);
                        } else {
                            setDownloadStage(8);
                            Global.sIsUpgrading = false;
                            EventReporter.reportError("07",
                                    Integer.MIN_VALUE);
                            File delApkfile = new File(
                                    mAppUpdateInfo.getDownloadApkPath());
                            delApkfile.delete();
                        }
                        break;
                    } else if (getDownloadStage() == 5
                        || getDownloadStage() == 3
                        || getDownloadStage() == 7) {
                        SUSLog.d(TAG, "getDownloadStage() = " + getDownloadStage());
                        break;
                    }
                }
                if (result != 0) {
                    EventReporter.reportError("05",
                            result);
                }
                progressEvent(0, 0, null);
            }

        } else {
            // An APK already at the target path is accepted as is when no MD5 is supplied; with an
            // MD5 it must match or it is deleted.
            boolean apkMatches = true;
            if (mAppUpdateInfo.getApkMD5() != null) {
                if (AppUpdateUtil.checkMd5(mAppUpdateInfo.getDownloadApkPath(),
                        mAppUpdateInfo.getApkMD5())) {
                    EventReporter
                            .reportInfo("06",
                                    Integer.MIN_VALUE);
                } else {
                    EventReporter.reportError("07",
                            Integer.MIN_VALUE);
                    apkMatches = false;
                }
            }

            if (apkMatches) {
                setDownloadStage(4);
            } else {
                setDownloadStage(8);
                Global.sIsUpgrading = false;
                File delApkfile = new File(
                        mAppUpdateInfo.getDownloadApkPath());
                delApkfile.delete();
            }
            progressEvent(0, 0, null);
        }

        // Silent installation starts only for install method 1 and only when verification left
        // stage 4.
        if (mAppUpdateInfo.getInstallMethod() == 1
                && getDownloadStage() == 4) {
            SilenceInstallService.NewSilenceInstallTask(this, mAppUpdateInfo.getDownloadApkPath());
        }
    }

    /**
     * Just down single file
     */
    private int downloadFile(String localFilePath, String httpUrl, long fileSize,
                             int DiffFlag) {
        // Returns 0 when the stream ended or the copy loop left on a stage change other than 2, 3
        // or 5 (stage 7 included), 20 when stopped by stage 2, 3 or 5, and error codes 1 (bad
        // URL), 2 (no connection), 3 (HTTP status not 200 or 206), 5 (no stream), 7 (I/O) and 8
        // (other exception); callers rely mainly on the stage it leaves behind.
        InputStream inputStream = null;
        URL url = null;
        HttpURLConnection connection = null;
        RandomAccessFile downloadedFile = null;

        SUSLog.d(TAG, "downloadFile downloadTempFilePath = " + localFilePath
                + " downloadUrl = " + httpUrl + " apkSize = " + fileSize
                + " diffFlag = " + DiffFlag);
        File localFile = new File(localFilePath);
        try {
            try {
                // The URL is built from replaceDomain's result, not directly from httpUrl; a
                // malformed result returns 1 without changing the stage.
                url = new URL(LicenseDomainUtil.replaceDomain(httpUrl));
            } catch (MalformedURLException e) {
                SUSLog.d(TAG, "MalformedURLException occurred");
                e.printStackTrace();
                return 1;
            }
            connection = (HttpURLConnection) url.openConnection();

            if (null != connection) {
                connection.setConnectTimeout(SOCKET_CONNECT_TIMEOUT);
                connection.setReadTimeout(SOCKET_READ_TIMEOUT);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Language", "zh-CN");
                connection.setRequestProperty("Referer", url.toString());
                connection.setRequestProperty("Charset", "UTF-8");

                // retrive the existing file size for resume download
                long downloadedSize = 0L;
                // Resume: the start offset is the existing length minus one buffer, floored at
                // zero. For example, a 20000-byte temp file gives 20000 - 8192 = 11808; a
                // 5000-byte file gives 0.
                if (localFile.exists()) {
                    downloadedSize = localFile.length();
                    // resume one buffer before the end of the existing data
                    downloadedSize -= MAX_BUFFER_SIZE;
                    if (downloadedSize < 0) {
                        downloadedSize = 0;
                    }
                }

                // Requests from the resume offset to the last byte, e.g. "bytes=11808-1048575" for
                // a 1048576-byte file.
                connection.setRequestProperty("Range", new StringBuilder()
                        .append("bytes=").append(downloadedSize).append("-")
                        .append(fileSize - 1).toString());
                // The initial event is posted before connecting, with the resume offset as
                // progress; flag 1 is the diff download, 3 the fallback after a diff failure, and
                // any other value the plain full download.
                if (DiffFlag == 1) {
                    progressEvent(downloadedSize, fileSize, getResources()
                            .getString(R.string.upg_download_diff));
                } else if (DiffFlag == 3) {
                    SUSLog.d(TAG, "diffFailReason = " + diffFailReason);
                    switch (diffFailReason) {
                        case IDiffFailReason.DIFF_DOWNLOAD_FAIL:
                            progressEvent(downloadedSize, fileSize, getResources()
                                    .getString(R.string.upg_download_diff_download_fail_and_complete));
                            break;
                        case IDiffFailReason.DIFF_CHECK_FAIL:
                            progressEvent(downloadedSize, fileSize, getResources()
                                    .getString(R.string.upg_download_diff_check_fail_and_complete));
                            break;
                        default:
                            progressEvent(downloadedSize, fileSize, getResources()
                                    .getString(R.string.upg_download_diff_patch_fail_and_complete));
                            break;
                    }
                } else {
                    progressEvent(downloadedSize, fileSize, getResources()
                            .getString(R.string.upg_downloading));
                }

                connection.connect();
                SUSLog.d(TAG, "connection.connect()");
                int responseCode = connection.getResponseCode();
                SUSLog.d(TAG, "responseCode=" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK
                        || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    downloadedFile = new RandomAccessFile(localFile, "rw");
                    // A 200 reply carries the whole file even though a Range was sent, so the file
                    // is truncated and written from offset 0; a 206 reply is written from the
                    // resume offset, overwriting the re-requested tail.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        downloadedSize = 0;
                        downloadedFile.setLength(0);
                    }
                    downloadedFile.seek(downloadedSize);

                    inputStream = connection.getInputStream();

                    if (null == inputStream) {
                        SUSLog.d(TAG, "stream is null");
                        return 5;
                    }
                    byte[] buffer = new byte[MAX_BUFFER_SIZE];
                    int offset = 0;
                    final long timeStartInMs = System.currentTimeMillis();
                    long uiUpdateTime = timeStartInMs;
                    // Runs only while the stage is 0 or 1 (the second clause adds nothing once the
                    // first holds), so a setDownloadStage call from elsewhere stops the copy after
                    // the current buffer.
                    while ((getDownloadStage() == 0 || getDownloadStage() == 1) &&
                            (getDownloadStage() != 5
                                    && getDownloadStage() != 3
                                    && getDownloadStage() != 2)) {
                        offset = inputStream.read(buffer);
                        // End of stream is treated as completion; the byte count is not compared
                        // with fileSize here, and the MD5 check in onHandleIntent catches a short
                        // file.
                        if (offset == -1) {
                            progressEvent(downloadedSize, fileSize,
                                    getResources().getString(R.string.upg_download_complete));
                            break;
                        }
                        downloadedFile.write(buffer, 0, offset);
                        downloadedSize += offset;

                        // update UI per second
                        long timeUpdateInMs = System.currentTimeMillis();
                        // Progress events are throttled to about one per second, with the text
                        // chosen the same way as the initial event.
                        if (timeUpdateInMs - uiUpdateTime > 1000) {
                            SUSLog.d(TAG, "Update UI downloadedSize = " + downloadedSize);
                            if (DiffFlag == 1) {
                                progressEvent(downloadedSize, fileSize,
                                        getResources().getString(R.string.upg_download_diff));
                            } else if (DiffFlag == 3) {
                                SUSLog.d(TAG, "diffFailReason = " + diffFailReason);
                                switch (diffFailReason) {
                                    case IDiffFailReason.DIFF_DOWNLOAD_FAIL:
                                        progressEvent(downloadedSize, fileSize, getResources()
                                                .getString(R.string.upg_download_diff_download_fail_and_complete));
                                        break;
                                    case IDiffFailReason.DIFF_CHECK_FAIL:
                                        progressEvent(downloadedSize, fileSize, getResources()
                                                .getString(R.string.upg_download_diff_check_fail_and_complete));
                                        break;
                                    default:
                                        progressEvent(downloadedSize, fileSize, getResources()
                                                .getString(R.string.upg_download_diff_patch_fail_and_complete));
                                        break;
                                }
                            } else {
                                progressEvent(downloadedSize, fileSize,
                                        getResources().getString(R.string.upg_downloading));
                            }
                            uiUpdateTime = timeUpdateInMs;
                        }

                        // Free space is checked after every buffer; too little sets stage 7 and
                        // ends the loop, and the method still returns 0, so callers test the
                        // stage.
                        if (!AppUpdateUtil.isFlashEnoughForDownload(fileSize)) {
                            setDownloadStage(7);
                            break;
                        }
                    }

                    // Stages 2, 3 and 5 can only come from outside this method, because it never
                    // sets them itself.
                    if (getDownloadStage() == 5
                            || getDownloadStage() == 3) {
                        return 20;
                    } else if (getDownloadStage() == 2) {
                        return 20;
                    } else {
                        return 0;
                    }
                } else {
                    // Stage 6 is not a break stage in onHandleIntent, so the caller retries up to
                    // its three attempts.
                    setDownloadStage(6);
                    return 3;
                }
            } else {
                SUSLog.d(TAG, "connection is null");
                return 2;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            setDownloadStage(6);
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            setDownloadStage(6);
            return 7;
        } catch (Exception e) {
            SUSLog.d(TAG, "except IOException");
            e.printStackTrace();
            return 8;
        } finally {
            // Runs on every return, including the early returns with codes 5, 20 and 3, releasing
            // the file, connection and stream.
            try {
                if (null != downloadedFile) {
                    downloadedFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != connection)
                connection.disconnect();
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every event carries the current shared stage; nothing is posted while the stage is 5,
     * including the final summary events from onHandleIntent.
     */
    private void progressEvent(long downloadedSize, long fileSize, String desc) {

        if (getDownloadStage() == 5) {
            return;
        }
        // send download event
        ProcessEvent event = new ProcessEvent(this);
        event.setStatus(getDownloadStage());
        event.setDownLoadedSize(downloadedSize);
        event.setTotalSize(fileSize);
        event.setDesc(desc);
        EventBus.getDefault().post(event);
    }

    /**
     * reportType is "2" after a successful diff patch and "1" after a successful full download;
     * commit writes the "upgrade" preferences synchronously before the method returns.
     */
    private void storeSp(String reportType) {
        // Persist the new version code, report type and download path
        SUSLog.d(TAG, "in storeSp");
        SharedPreferences sp1 = this.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe1 = sp1.edit();
        spe1.putInt("newversionCode", newversionCode);
        spe1.putString("reportType", reportType);
        spe1.putString("downloadPath", mAppUpdateInfo.getDownloadApkPath());
        spe1.commit();
    }

    /**
     * Static accessors let other components read and change the stage that the download loop and
     * onHandleIntent branch on.
     */
    public static int getDownloadStage() {
        return downloadStage;
    }

    public static void setDownloadStage(int downloadStage) {
        DownloadService.downloadStage = downloadStage;
    }

    /**
     * Called once the IntentService has stopped after its queued intents; only logs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SUSLog.d(TAG, "DownloadService.onDestroy");
    }
}
