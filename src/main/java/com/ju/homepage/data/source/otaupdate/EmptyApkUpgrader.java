/*
 * Walks a fixed list of packages one at a time. For each installed package it fetches an upgrade
 * strategy, downloads the APK and installs it silently, then repeats the whole round every 12
 * hours. startUpgrade prepares the download directory and a single HandlerThread, and each stage
 * is a message on that thread that ends by posting the next, so stages run strictly one after
 * another. Downloading is the one asynchronous step: downloadApk starts it, and
 * onDownloadStatusChanged either posts the install or moves to the next package. mCurrentAppIndex,
 * mIsRunning and the per-package fields carry state between stages, and onUpgradeEnd resets them
 * and schedules the next round.
 */
package com.ju.homepage.data.source.otaupdate;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ju.homepage.data.source.otaupdate.bean.AppUpgradeReply;
import com.ju.homepage.data.source.otaupdate.util.AppInstaller;
import com.ju.homepage.data.source.otaupdate.util.AppUpdateUtil;
import com.ju.homepage.data.source.otaupdate.util.EventReporter;
import com.ju.homepage.data.source.otaupdate.util.StrategyUtil;
import com.ju.homepage.data.source.otaupdate.util.UpgradeConst;
import com.ju.lib.appmanager.AppManager;
import com.ju.lib.download.DownloadListener;
import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.HiDownloader;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;

/**
 *
 * 空包升级器，实现getToken, 拉取升级策略下载安装apk流程
 * 使用单例方式创建本类实例
 *
 */
public class EmptyApkUpgrader implements DownloadListener {
    public static final String TAG = "EmptyApkUpgraderTAG";

    /**
     * Holder class: INSTANCE is built on first access through getInstance, giving one shared
     * upgrader whose state every caller sees.
     */
    private static class SinglonHolder{
        public static final EmptyApkUpgrader INSTANCE = new EmptyApkUpgrader();
    }


    // 不同升级阶段的消息类型
    private interface IUpgradeStage{
        /**
         * These are message what codes for the handler, and the values only need to differ from
         * each other.
         */
        int REFRESH_TOKEN = 0;
        int LOAD_STRATEGY = 10;
        int DOWNLOAD_APK = 20;
        int INSTALL_APK = 30;
    }

    private HandlerThread mUpgradeThread;
    private Handler mUpgradeHandler;

    /**
     * 12 * 3600 * 1000 = 43,200,000 ms, which is 12 hours between rounds; the product fits in int
     * before it is widened to long.
     */
    public static final long TIME_UPGRADE_CYCYLE = 12 * 3600 * 1000;

    /* 当前需要操作的空包名，下标 */
    private int mCurrentAppIndex;
    private String mPkgName;
    private String mApkPath;
    private int mCurrentVersionCode;
    /**
     * Strategy for the package being processed: loadStrategy sets it and downloadApk reads its
     * URL, checksum and size, so DOWNLOAD_APK must only follow a successful loadStrategy.
     */
    private AppUpgradeReply mAppUpgradeReply;

    /* 当前升级状态 ，true:正在升级中，防止重复启动升级 */
    private boolean mIsRunning = false;

    private Context mContext;

    /** 空包列表，按下标顺序依次处理 */
    private final String[] EMPTY_APP_LIST = new String[]{
            "com.zalmevik.hitv.shopping",
            "com.zalmevik.hicloud.edca",
            "com.zalmevik.store.tv",
            "com.zalmevik.tv.gamecenter"};

    /**
     * Set by startUpgrade to the files dir plus "/appupdate/"; the trailing slash lets downloadApk
     * append the file name directly.
     */
    private String mUpgradeDir;

    private long mDownloadId;
    private HiDownloader mHiDownloader;
    /**
     * Downloaded size at the last progress log, used to throttle logging to about one line per MB.
     */
    private long mLastRecordedDownloadedSize;

    private EmptyApkUpgrader(){
        LogUtil.i(TAG, "EmptyApkUpgrader init");
    }

    public static EmptyApkUpgrader getInstance(){
        return SinglonHolder.INSTANCE;
    }

    /**
     * Entry point that may be called again later; it returns at once while a round is running. The
     * context is kept for version lookups and installs.
     */
    public void startUpgrade(Context context){
        LogUtil.i(TAG, "startUpgrade context = ", context);
        mContext = context;

        /* 只允许一个升级实例 */
        synchronized (EmptyApkUpgrader.class) {
            // The test and set happen under the class lock, so two concurrent calls cannot both
            // start; every early return below clears the flag so a later call can try again.
            if (!mIsRunning) {
                mIsRunning = true;
            } else {
                LogUtil.i(TAG, "Warning! EmptyApkUpgrader still running! Do not run repeatedly");
                return;
            }
        }


        String filesPath = context.getFilesDir().getAbsolutePath();
        if (TextUtils.isEmpty(filesPath)) {
            LogUtil.i(TAG, "filesPath is empty");
            mIsRunning = false;
            return;
        }
        mUpgradeDir = filesPath + "/appupdate/";

        File dirFile = new File(mUpgradeDir);
        // mkdirs returns false when the directory already exists, so success is judged by the
        // exists check below rather than by this result.
        boolean mkResult = dirFile.mkdirs();
        LogUtil.i(TAG, "mkResult = ", mkResult);

        if (!dirFile.exists()) {
            LogUtil.i(TAG, "fail to initCoreData download dir");
            mIsRunning = false;
            return;
        }
        // 开放下载目录的权限
        boolean chmodResult = AppUpdateUtil.chmodFile(mUpgradeDir);
        LogUtil.i(TAG, "chmodResult = ", chmodResult);
        if (!chmodResult) {
            LogUtil.i(TAG, "fail to open permission of download dir");
            mIsRunning = false;
            return;
        }

        // 下载目录超过150MB时清空
        final long downloadDirMaxSize = 150 * 1024 * 1024;
        // 150 * 1024 * 1024 = 157,286,400 bytes; above that size the whole directory is emptied
        // before the new round.
        if (AppUpdateUtil.getDirSize(mUpgradeDir) > downloadDirMaxSize) {
            LogUtil.i(TAG, "file overstock, clear them");
            AppUpdateUtil.clearDirAll(mUpgradeDir);
        }

        EventReporter.getInstance().setReportType("3");

        // 已创建过升级线程时复用，直接开始新一轮
        if (mUpgradeHandler != null) {
            // sendMsg drops pending messages, including the delayed REFRESH_TOKEN left by
            // onUpgradeEnd, so a call between rounds starts the next round now instead of after 12
            // hours.
            sendMsg(IUpgradeStage.REFRESH_TOKEN);
            return;
        }

        // Created only once, together with the handler; registering this object as listener routes
        // download events to onDownloadStatusChanged.
        mHiDownloader = new HiDownloader(context.getApplicationContext());
        mHiDownloader.addDownloadListener(this);

        mUpgradeThread = new HandlerThread("EmptyApkUpgrade");
        mUpgradeThread.start();

        mUpgradeHandler = new Handler(mUpgradeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LogUtil.i(TAG, "handleMessage msg = ", msg);


                // All stages run serially on this one thread, so the blocking token retries and
                // the install never run on the caller's thread.
                switch (msg.what) {
                    case IUpgradeStage.REFRESH_TOKEN:
                        refreshToken();
                        break;
                    case IUpgradeStage.LOAD_STRATEGY:
                        loadStrategy();
                        break;
                    case IUpgradeStage.DOWNLOAD_APK:
                        downloadApk();
                        break;
                    case IUpgradeStage.INSTALL_APK:
                        installApk();
                        break;
                    default:
                        LogUtil.i(TAG, "Warning! not this type");
                        break;
                }
            }
        };

        sendMsg(IUpgradeStage.REFRESH_TOKEN);
    }


    /**
     * Clearing the queue first keeps at most one stage message pending, so an earlier message
     * cannot run a stage out of order.
     */
    private void sendMsg(int msg){
        LogUtil.i(TAG, "sendMsg what = " , msg);
        mUpgradeHandler.removeCallbacksAndMessages(null);
        mUpgradeHandler.sendEmptyMessage(msg);
    }

    /**
     * Follows the same clearing rule as sendMsg and is used to schedule the next round.
     */
    private void sendMsgDelay(int msg, long timeMillis){
        LogUtil.i(TAG, "sendMsgDelay what = " , msg, " timeMillis = ", timeMillis);
        mUpgradeHandler.removeCallbacksAndMessages(null);
        mUpgradeHandler.sendEmptyMessageDelayed(msg, timeMillis);
    }

    private void refreshToken() {
        LogUtil.i(TAG, "refreshToken");

        // Blocks this thread while UpgradeTokenManager retries, so UpgradeTokenManager.init must
        // have run first. A cached token comes back if all attempts fail, so an empty result means
        // no token was ever obtained.
        String token = UpgradeTokenManager.getInstance().getRefreshedToken();
        if (TextUtils.isEmpty(token)) {
            LogUtil.i(TAG, "Warning! Fail to getToken");
            // 结束本轮升级，等待下个周期重新开始
            onUpgradeEnd();
        } else {
            LogUtil.i(TAG, "Success to getToken.");
            sendMsg(IUpgradeStage.LOAD_STRATEGY);
        }
    }

    private void loadStrategy() {
        LogUtil.i(TAG, "loadStrategy");

        // EMPTY_APP_LIST holds four names, so indexes 0 to 3 select packages and the fifth call,
        // with index 4, ends the round.
        if (EMPTY_APP_LIST.length == mCurrentAppIndex) {
            LogUtil.i(TAG, "upgrade end");
            onUpgradeEnd();
            return;
        }

        // Set again because onUpgradeEnd clears it and the delayed REFRESH_TOKEN reaches here
        // without passing through startUpgrade; this keeps startUpgrade out during that round.
        mIsRunning = true;

        // Clears the previous package's fields, including mDownloadId, before new values are set.
        resetVar();

        // The post-increment takes the name at the current index and advances at once, so every
        // exit below, whether a skip or a failure, moves on to the next package.
        String pkgName = EMPTY_APP_LIST[mCurrentAppIndex++];
        mPkgName = pkgName;
        mCurrentVersionCode = AppUpdateUtil.getVersionCode(mContext, pkgName);
        EventReporter.getInstance().setReportPkgName(pkgName);


        LogUtil.i(TAG, "empty app upgrade begin mPkgName = ", mPkgName, " mCurrentVersionCode = ", mCurrentVersionCode);

        // A negative version code is treated as not installed: the package is skipped and never
        // freshly installed.
        if (mCurrentVersionCode < 0) {
            LogUtil.i(TAG, mPkgName, " no exist! Do not install it, enter next upgrade of app");

            // 进入下个空包流程
            sendMsg(IUpgradeStage.LOAD_STRATEGY);
            return;
        }

        mAppUpgradeReply = StrategyUtil.getCheckedEmptyStrategy(pkgName, mCurrentVersionCode);
        if (mAppUpgradeReply == null) {
            LogUtil.i(TAG, "Fail to get strategy");
        } else {
            EventReporter.getInstance().setLogLevel(mAppUpgradeReply.getLogLevel());
            LogUtil.i(TAG, "success to get strategy");

            // The flow goes to download only when the strategy's size fits the free space;
            // otherwise the error is reported and control falls through to the next package.
            if (AppUpdateUtil.hasSufficientSpace(mAppUpgradeReply.getSize())) {
                sendMsg(IUpgradeStage.DOWNLOAD_APK);
                return;
            } else {
                EventReporter.getInstance().reportError("00");
            }
        }
        // Reached on a missing strategy or too little space, and tries the next package.
        sendMsg(IUpgradeStage.LOAD_STRATEGY);

    }

    private void resetVar() {
        mPkgName = null;
        mCurrentVersionCode = Integer.MIN_VALUE;
        mAppUpgradeReply = null;
        mApkPath = null;
        // Integer.MIN_VALUE acts as the unset value. For the progress size it makes the first
        // report pass the 1 MB test: 0 - (-2147483648) = 2147483648 > 1048576, so that report is
        // logged.
        mDownloadId = Integer.MIN_VALUE;
        mLastRecordedDownloadedSize = Integer.MIN_VALUE;
    }

    private void downloadApk() {
        LogUtil.i(TAG, "downloadApk");

        String downloadURL = mAppUpgradeReply.getDownloadUrl();
        // The file name comes from the URL and the strategy's version code; installApk and the
        // download failure branch both use the resulting mApkPath.
        String fileName = AppUpdateUtil.getDownloadFileName(downloadURL, mAppUpgradeReply.getVersionCode());
        // 下载文件的绝对路径
        mApkPath = mUpgradeDir + fileName;
        String md5 = mAppUpgradeReply.getCheckSum();
        long apkSize = mAppUpgradeReply.getSize();
        LogUtil.i(TAG, "downloadApk downloadURL = ", downloadURL, " fileName = ", fileName,
                " md5 = ", md5, " apkSize = ", apkSize);

        DownloadPara downloadPara = new DownloadPara(downloadURL, mUpgradeDir, fileName, md5, null, apkSize);
        EventReporter.getInstance().reportInfo("03");
        // No stage message is posted here; the flow resumes only when onDownloadStatusChanged
        // reports completion or failure for this id.
        mDownloadId = mHiDownloader.beginDownload(downloadPara);
        LogUtil.i(TAG, "mDownloadId = ", mDownloadId);

    }

    /**
     * HiDownloader callback; it runs outside the stage switch and returns control to the stage
     * sequence through sendMsg.
     */
    @Override
    public void onDownloadStatusChanged(DownloadData downloadData) {
        if (downloadData == null) {
            LogUtil.i(TAG, "Warning! downloadData is null");
            return;
        }

        // Events for any download other than the one started by downloadApk are ignored.
        if (mDownloadId != downloadData.getmId()) {
            return;
        }

        switch (downloadData.getmStatus()) {
            // 下载中
            case 3:
                long downloadedSize = downloadData.getmDownloadedSize();

                // 每下载1MB记录一次
                final long reportSizeSpace = 1024 * 1024;
                // A line is logged only when more than 1,048,576 bytes have arrived since the last
                // log: after a log at 3,145,728, a report of exactly 4,194,304 is skipped and the
                // next larger one is logged.
                if (downloadedSize - mLastRecordedDownloadedSize > reportSizeSpace) {
                    mLastRecordedDownloadedSize = downloadedSize;
                    LogUtil.i(TAG, "downloadSize = ", downloadedSize);
                }

                break;
            // 下载完成
            case 4:
                LogUtil.i(TAG, mPkgName, " download completed");
                EventReporter.getInstance().reportInfo("04");
                EventReporter.getInstance().reportInfo("06");
                sendMsg(IUpgradeStage.INSTALL_APK);
                break;
            // 下载失败
            case 5:
                LogUtil.i(TAG, mPkgName, " download failed");
                // The failed file is removed right away instead of staying until onUpgradeEnd
                // clears the directory.
                AppUpdateUtil.delete(mApkPath);

                // -3: 校验失败
                if (-3 == downloadData.getErrcode()) {
                    EventReporter.getInstance().reportInfo("04");
                    EventReporter.getInstance().reportError("07");
                } else {
                    EventReporter.getInstance().reportError("05",
                            UpgradeConst.MapHiDownloaderErrorCode2IDownloadResultCode(downloadData.getErrcode()));
                }
                // A failed download does not end the round; the next package is processed.
                sendMsg(IUpgradeStage.LOAD_STRATEGY);
                break;

            default:
                LogUtil.i(TAG, "Warning! unknown type");
                break;

        }

    }

    private void installApk() {
        LogUtil.i(TAG, "installApk");

        EventReporter.getInstance().reportInfo("08");
        // A return of 1 counts as success; any other value is reported as an error carrying that
        // value.
        int ret = AppInstaller.silentInstall(mContext, mApkPath, mPkgName);
        LogUtil.i(TAG, "installResult = ", ret);
        // 无论安装成功还是失败都可以删除, onUpgradeEnd有同样的逻辑
        AppUpdateUtil.delete(mApkPath);

        if (1 == ret) {
            EventReporter.getInstance().reportInfo("09");
            AppManager.appSilenceClear(mPkgName);
            LogUtil.i(TAG, "success to install apk : ", mPkgName);
        } else {
            EventReporter.getInstance().reportError("10", ret);
            LogUtil.i(TAG, "fail to install apk : ", mPkgName);
        }

        // Whether the install succeeds or fails, the round continues with the next package.
        sendMsg(IUpgradeStage.LOAD_STRATEGY);
    }


    /**
     * Ends a round, either when no token can be obtained or after the last package, and arms the
     * next one.
     */
    private void onUpgradeEnd() {
        LogUtil.i(TAG, "onUpgradeEnd");

        mUpgradeHandler.removeCallbacksAndMessages(null);
        mIsRunning = false;
        // Starting again from index 0 makes the next round process the whole list again.
        mCurrentAppIndex = 0;
        resetVar();
        // Removes every file left in the download directory, so nothing is carried into the next
        // round.
        AppUpdateUtil.clearDirAll(mUpgradeDir);
        // The next round starts with REFRESH_TOKEN after TIME_UPGRADE_CYCYLE, unless startUpgrade
        // triggers it sooner.
        sendMsgDelay(IUpgradeStage.REFRESH_TOKEN, TIME_UPGRADE_CYCYLE);
    }

}
