package com.ju.homepage.data.source.otaupdate.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.ju.lib.utils.log.LogUtil;

public class UpgradeConst {

    public static final String TAG = "UpgradeConstTAG";

    public final static int REPLY_SUCCESS = 0;

    /**
     * Bytes kept free for an upgrade, set once when the class loads. The block reads MB before MB
     * is declared. This works only because MB is a compile-time constant; as a runtime value it
     * would still be 0 here.
     */
    public static long RESERVED_SPACE;
    static {
        //计算升级预留空间
        int androidVersion = android.os.Build.VERSION.SDK_INT;
        LogUtil.i(TAG, "androidVersion = " + androidVersion);
        // API level 21 and above gets a flat 100 MB (104,857,600 bytes). Older levels size the
        // reserve from the data partition.
        if (androidVersion > 20) {
            RESERVED_SPACE = 100 * UpgradeConst.MB;
        } else {
            String dataDir = Environment.getDataDirectory().getAbsolutePath();
            StatFs dataDirStatFs = new StatFs(dataDir);
            final long blockSize;
            long dataPartitionSize;
            long totalBlocks;
            blockSize = dataDirStatFs.getBlockSize();
            totalBlocks = dataDirStatFs.getBlockCount();
            // Both factors are long, so the product is computed in 64 bits and a large partition
            // cannot overflow int.
            dataPartitionSize = blockSize * totalBlocks;
            LogUtil.i(TAG, "dataPartitionSize = " + dataPartitionSize + " blockSize = " + blockSize + " totalBlocks = " + totalBlocks);
            RESERVED_SPACE = 500 * UpgradeConst.MB;
            // Caps the reserve at a tenth of the data partition. Example: 4096-byte blocks ×
            // 262,144 blocks = 1,073,741,824 bytes. A tenth is 107,374,182, which is below 500 MB
            // (524,288,000), so the smaller value is kept.
            RESERVED_SPACE = Math.min(dataPartitionSize / 10, RESERVED_SPACE);
        }

        LogUtil.i(TAG, "RESERVED_SPACE = " + RESERVED_SPACE);
    }

    /**
     * Times are in milliseconds and sizes in bytes. HOUR is 3,600,000, DAY is 86,400,000 and MB is
     * 1,048,576.
     */
    public static final int S = 1000;
    public static final int MIN = 60 * 1000;
    public static final long HOUR = 60 * MIN;
    public static final long DAY = 24 * HOUR;
    public static final int KB = 1024;
    public static final long MB = KB * KB;

    /**
     * String values, so compare with equals. See ICheckType, where "0" and "1" mean different
     * things.
     */
    public  static interface ICheckTpye {
        String SELF_UPGRADE = "0";  //应用自己进行升级检查，包括泛ota升级、多task升级
        String COMMON_UPGRADE = "1"; //通过统一升级服务进行升级检查
    }

    public interface IUpgradeType {
        int NO_UPGRADE                  = 0;                //不升级
        int NORMAL_UPGRADE              = 1;                //普通升级，可选
        int FORCE_UPGRADE               = 2;                //强制升级，必须选，不选稍后提醒
        int SYSTEM_UPGRADE              = 3;                //系统OTA升级，可选
        int SILENT_UPGRADE_WITHOUT_HINT = 4;                //静默升级，无提示时候
        int SILENT_UPGRADE_WITH_HINT    = 5;                //静默升级，有提示时候
        int SILENT_UPGRADE_FORCELY      = 6;                //静默升级，并且禁止用户取消
    }

    public static final String ACTION_STR_SCREEN_ON  = "android.intent.action.SCREEN_ON";
    public static final String ACTION_STR_PANEL_ON   = "android.intent.action.ACTION_PANEL_ON";

    public interface IErrorCode {
        int DEV_DEBUG                           = 0;    //Development Debug
        int OPEN_FILE_PERMISSION_FAIL           = 2;    //读写文件权限失败
        int SPACE_INSUFFICIENT                  = 3;    //存储空间不足
        int CACHE_OVERFLOW                      = 4;    //存储空间完整性错误
        int GET_TOKEN_FAIL                      = 5;    //获取Token失败
        int LOAD_NEW_APP_LIST_FAIL              = 6;    //加载升级App列表失败
        int LOAD_UPGRADE_STRATEGY_FAIL          = 7;    //加载至升级策略失败
        int LOAD_DIFF_UPGRADE_STRATEGY_FAIL     = 8;    //获取差分升级策略失败
        int DOWNLOAD_APK_FAIL                   = 9;    //下载Apk失败
        int DOWNLOAD_DIFF_FAIL                  = 10;   //下载差分包失败
        int PATCH_DIFF_FAIL                     = 11;   //开始逆合包失败
        int CHECK_APK_FAIL                      = 12;   //校验包失败
        int CHECK_DIFF_FAIL                     = 13;   //校验差分包失败
        int INSTALL_FAIL                        = 14;   //安装或者逆合失败
        int DELETE_FILE_FAIL                    = 15;
        int SYSTEM_TIME_EXCEPTION               = 16;   //系统时间异常导致无法获取有效升级策略
    }

    /**
     * Event codes are strings, mostly two digits with gaps, so compare them with equals rather
     * than as numbers. DIFF_PATCH_FAIL has three digits.
     */
    public interface IEventCode {
        String NO_ENOUGH_SPACE_TO_UPGRADE       = "00"; //空间不足不能升级
        String DOWNLOAD_APK_BEGIN               = "03"; //开始下载Apk
        String DOWNLOAD_APK_SUCCESS             = "04"; //下载成功
        String DOWNLOAD_APK_FAIL                = "05"; //下载失败
        String CHECK_APK_SUCCESS                = "06"; //校验成功
        String CHECK_APK_FAIL                   = "07"; //校验失败
        String INSTALL_BEGIN                    = "08"; //开始安装
        String INSTALL_SUCCESS                  = "09"; //安装成功
        String INSTALL_FAIL                     = "10"; //安装失败
        String DOWNLOAD_DIFF_BEGIN              = "11"; //下载差分包开始
        String DOWNLOAD_DIFF_SUCCESS            = "12"; //下载差分包成功
        String DOWNLOAD_DIFF_FAIL               = "13"; //下载差分包失败
        String CHECK_DIFF_SUCCESS               = "14"; //校验差分包成功
        String CHECK_DIFF_FAIL                  = "15"; //校验差分包失败
        String USER_CONFIRM_UPGRADE             = "16"; //用户选择立即升级
        String USER_CANCEL_UPGRADE              = "17"; //用户取消升级
        String COPY_FILE_SUCESS                 = "21"; //复制文件成功
        String COPY_FILE_FAIL                   = "22"; //复制文件失败
        String DIFF_PATCH_FAIL                  = "131";// diff包逆合并时产生异常的错误码

        String GOT_APK_STRATEGY                 = "30"; //成功获取全量的升级策略
        String GOT_DIFF_STRATEGY                = "40"; //成功获取差分升级策略
        String REMIND_USER_UPGRADE              = "50"; //弹出框提醒升级
        String USER_OPEN_SPACE_CLEAN_GUIDE      = "60"; //打开内存清理提示界面
    }

    public interface IEventLogLevel {
        int REPORT_NOTHING  = 0;    //不上报
        int REPORT_ERROR    = 1;    //错误时候上报
        int REPORT_INFO     = 2;    //错误和有效信息的时候都上报
    }

    public interface IFeatureSwitch {
        long ONE_KEY_UPGRADE    = 1L;
    }

    public interface IUpgradeChannel {
        int SILENT_UPGRADE      = 10;   //静默升级
        int UpdateService_UPGRADE       = 20;   //升级服务升级
        int SELF_UPGRADE_MULTIKEY       = 30;
        int SELF_UPGRADE_ONEKEY         = 40;   //OTA在线升级
    }

    public interface IUIStage {
        int BEFORE_DOWNLOADING          = 1;  //立即下载按钮可以点击
        int DURING_DOWNLOADING          = 2;
        int DURING_INSTALLING           = 3;
    }

    /**
     * Negative codes follow the platform package installer's failure codes. 0 means still
     * installing and 1 means success.
     */
    public interface IInstallResult {
        public static final int INSTALLING = 0;
        /**
         * Install success.
         */
        public static final int INSTALL_SUCCEEDED = 1;

        /**
         * Package is already installed.
         */
        public static final int INSTALL_FAILED_ALREADY_EXISTS = -1;

        /**
         * Package archive file is invalid.
         */
        public static final int INSTALL_FAILED_INVALID_APK = -2;

        /**
         * URI passed in is invalid.
         */
        public static final int INSTALL_FAILED_INVALID_URI = -3;

        /**
         * Insufficient storage to install APK.
         */
        public static final int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4;

        /**
         * Duplicate package already installed in the system.
         */
        public static final int INSTALL_FAILED_DUPLICATE_PACKAGE = -5;

        /**
         * The requested shared user does not exist.
         */
        public static final int INSTALL_FAILED_NO_SHARED_USER = -6;

        /**
         * The update is incompatible with the installed package.
         */
        public static final int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7;
        /**
         * The package is incompatible with its shared user.
         */
        public static final int INSTALL_FAILED_SHARED_USER_INCOMPATIBLE = -8;
        /**
         * The new package uses a shared library that is not available.
         */
        public static final int INSTALL_FAILED_MISSING_SHARED_LIBRARY = -9;
        /**
         * The existing package could not be deleted for replacement.
         */
        public static final int INSTALL_FAILED_REPLACE_COULDNT_DELETE = -10;
        /**
         * The new package failed while optimizing and validating its dex files.
         */
        public static final int INSTALL_FAILED_DEXOPT = -11;
        /**
         * The device SDK is older than the package requires.
         */
        public static final int INSTALL_FAILED_OLDER_SDK = -12;
        /**
         * The new package uses a ContentProvider with the same
         * authority as other already installed packages.
         */
        public static final int INSTALL_FAILED_CONFLICTING_PROVIDER = -13;
        /**
         * The device SDK is newer than the package supports.
         */
        public static final int INSTALL_FAILED_NEWER_SDK = -14;
        /**
         * The APK is built as a test only package and installation is not allowed.
         */
        public static final int INSTALL_FAILED_TEST_ONLY = -15;
        /**
         * The APK is for a different CPU ABI.
         */
        public static final int INSTALL_FAILED_CPU_ABI_INCOMPATIBLE = -16;

        /**
         * The APK requires a feature the device does not have.
         */
        public static final int INSTALL_FAILED_MISSING_FEATURE = -17;

        /**
         * Container error during installation.
         */
        public static final int INSTALL_FAILED_CONTAINER_ERROR = -18;

        /**
         * The APK requests for a invalid install location.
         */
        public static final int INSTALL_FAILED_INVALID_INSTALL_LOCATION = -19;

        /**
         * The external media has been removed and so we can't install the APK.
         */
        public static final int INSTALL_FAILED_MEDIA_UNAVAILABLE = -20;

        /**
         * The app's verification times out.
         */
        public static final int INSTALL_FAILED_VERIFICATION_TIMEOUT = -21;

        /**
         * Package verification failed
         */
        public static final int INSTALL_FAILED_VERIFICATION_FAILURE = -22;

        /**
         * The app is attempting to install a lower version of the same package name when
         * one was found on device.
         */
        public static final int INSTALL_FAILED_VERSION_DOWNGRADE = -25;

        public static final int INSTALL_FAILED_PACKAGE_CHANGED = -23;

        public static final int INSTALL_FAILED_UID_CHANGED = -24;

        public static final int INSTALL_PARSE_FAILED_NOT_APK = -100;

        public static final int INSTALL_PARSE_FAILED_BAD_MANIFEST = -101;

        public static final int INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION = -102;

        public static final int INSTALL_PARSE_FAILED_NO_CERTIFICATES = -103;

        public static final int INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104;

        public static final int INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING = -105;

        public static final int INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME = -106;

        public static final int INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID = -107;

        public static final int INSTALL_PARSE_FAILED_MANIFEST_MALFORMED = -108;

        public static final int INSTALL_PARSE_FAILED_MANIFEST_EMPTY = -109;

        public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;

        public static final int INSTALL_FAILED_USER_RESTRICTED = -111;

        /**
         * Positive values 2 to 7 are local failures, so success must be tested as equal to
         * INSTALL_SUCCEEDED, not as greater than zero.
         */
        public static final int INSTALL_FAILED_CAN_NOT_GET_PKGMANAGER = 2;

        public static final int INSTALL_FAILED_PKGNAME_ILLEGAL = 3;

        public static final int INSTALL_FAILED_APK_ILLEGAL = 4;

        public static final int INSTALL_FAILED_NO_PERMISSION = 5;

        public static final int INSTALL_FAILED_SYSTEM_RESPONSE_OVERTIME = 6;

        public static final int INSTALL_FAILED_INTERRUPTED_EXCEPTION = 7;

    }

    /**
     * SUCCESS (0) is the only value that does not report a failed or stopped download.
     */
    public interface IDownloadResultCode {
        public final static int SUCCESS = 0;
        public final static int MALFORMED_URL_EXCEPTION = 1;
        public final static int OPENCONNECT_FAIL = 2;
        public final static int RESPONSE_INCORRECT = 3;
        public final static int UNKNOW_FILE_ENDING = 4;
        public final static int GET_INPUTSTREAM_FAIL = 5;
        public final static int SPACE_INSUFFICIENT = 6;

        public final static int IO_EXCEPTION_DURING_DOWNLOAD = 7;
        public final static int NON_IO_EXCEPTION_DURING_DOWNLOAD = 8;
        public final static int FILE_SIZE_INCORRECT = 9;
        public final static int USER_CANCEL = 20;
        public final static int OTHERS = 97;

    }
    /**
     * Maps a download service error code to an IDownloadResultCode. Only -1, -2 and -4 get a
     * specific result. -5, every other value and even 0 yield OTHERS, so this never returns
     * SUCCESS.
     */
    public static int MapHiDownloaderErrorCode2IDownloadResultCode(int hidownloaderErrorCode) {
        LogUtil.i(TAG, "MapHiDownloaderErrorCode2IDownloadResultCode inputCode = " + hidownloaderErrorCode);
        int nativeCode = IDownloadResultCode.OTHERS;
        // 下载服务返回的错误码映射为本地下载结果码
        switch (hidownloaderErrorCode) {
            case -1:
                nativeCode = IDownloadResultCode.SPACE_INSUFFICIENT;
                break;

            case -2:
                nativeCode = IDownloadResultCode.RESPONSE_INCORRECT;
                break;

            case -4:
                nativeCode = IDownloadResultCode.IO_EXCEPTION_DURING_DOWNLOAD;
                break;

            case -5:
                nativeCode = IDownloadResultCode.OTHERS;
                break;

            // Unlisted codes also end as OTHERS; the only difference from the -5 case is this
            // warning log.
            default:
                LogUtil.i(TAG, "Warning! Not this code!");
                break;
        }
        return nativeCode;
    }

    /**
     * Six-digit string codes compared by equals. Keep them as strings, since parsing would drop
     * the leading zeros.
     */
    public interface IReplyErrorCode {
        public final static String NET_ERROR        = "000000";
        public final static String SERVER_ERROR     = "000001";

        public final static String INVALID_TOKEN    = "100026";
        public final static String TOKEN_PARSE_ERROR  = "100027";
        public final static String TOKEN_VERIFY_FAIL = "100028";
        public final static String TOKEN_NO_EXIST   = "100030";

        public final static String NO_STRATEGY      = "205001";
        public final static String SIGN_CHECK_ERROR = "900001";
    }

    /**
     * Not the same set as ICheckTpye. Here "0" is a normal check and "1" a silent one, while there
     * "0" is self upgrade and "1" the unified service. Values from the two sets must not be mixed.
     */
    public interface ICheckType {
        String SILENT_UPGRADE = "1";    //静默检测更新
        String NORMAL_UPGRADE = "0";    //普通检测更新
    }

}
