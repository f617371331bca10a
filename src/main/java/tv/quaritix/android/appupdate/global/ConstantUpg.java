/*
 * Groups the update module's shared constants into nested holders: a directory suffix, error
 * strings, broadcast action names, package names, preference keys, and int or string codes for
 * upgrade types, download stages, install results, download results and reported events. Nothing
 * here runs; other classes read the values as ConstantUpg.Holder.NAME, so changing a value changes
 * what every user compares against or stores. Interface fields are implicitly public static final,
 * and the non-static inner classes may declare static fields only because each one is a
 * compile-time constant.
 */
package tv.quaritix.android.appupdate.global;

public class ConstantUpg {
	private static final String TAG = "ConstantUpgTag";

    /**
     * Begins and ends with a slash, so it can be appended to a base directory and a file name can
     * follow it directly.
     */
    public static final String UPGRADE_FILE_DIR_SUFFIX = "/appupdate/";
    
    /**
     * Six-digit error codes kept as strings so their leading zeros survive; compare them with
     * equals, not ==.
     */
    public static final String CONTENT_ERROR_CODE = "000001";
    public static final String NET_ERROR_CODE = "000000";
    public static final String SIGN_ERROR_CODE = "900001";

    /**
     * Two install modes, normal as 0 and silent as 1.
     */
    public class InstallMod {
    	public static final int NORMAL = 0;
    	public static final int SILENT = 1;
    }

    /**
     * String codes "1" and "2", the same strings Global.setIsDiffUpgrade writes into sReportType
     * for complete and diff upgrades.
     */
    public class UpdategStyle {
    	public static final String COMPLETE = "1";
    	public static final String DIFF = "2";
    }

    /**
     * Same numbering as the first three IUpgradeType values: 0, 1 and 2.
     */
    public class UpdategFlag {
    	public static final int NO = 0;
    	public static final int NORMAL = 1;
    	public static final int FORCE = 2;
    }

    /**
     * Values rise in steps of five from check to download to install, so stages can be compared
     * numerically.
     */
    public class UpdategStage {
    	public static final int CHECK = 5;
    	public static final int DOWNLOAD = 10;
    	public static final int INSTALL = 15;
    }

    /**
     * Receivers match on the string value, not the Java name, so sender and receiver must use the
     * same constant; all the actions share one prefix.
     */
    public class BroadcastAction {
    	public static final String LAUNCHINSTALL = "com.zalmevik.hicloud.update.launchinstall";
    	public static final String FINISHAPP = "com.zalmevik.hicloud.update.finishapp";
    	public static final String INSTALLINBACKGROUND = "com.zalmevik.hicloud.update.installinbackground";
    	public static final String INSTALLINSILENT = "com.zalmevik.hicloud.update.installinsilent";
    	public static final String INSTALLINSILENTERROR = "com.zalmevik.hicloud.update.installinsilenterror";
    	public static final String DOWNLOADERROR = "com.zalmevik.hicloud.update.startdownload";
    	public static final String APPUPGRADEREPLY = "com.zalmevik.hicloud.update.appUpgradeReply";
    	public static final String APPUPGRADEREPLY_SILENT = "com.zalmevik.hicloud.update.appUpgradeReply_silent";
    }


    /**
     * Numbered from 0 and separate from the IDownloadResultCode and DownloadStage numbering for
     * similar conditions.
     */
    public class Error {
    	public static final int OUTOFSPACE = 0;
    	public static final int DOWNLOADING_OUTOFSPACE = 1;
    	public static final int DOWNLOADING_NETWORK = 2;
    }

    /**
     * Starts at 1, so 0 is not a valid operation type; SLIENT is the name callers must use as
     * spelled.
     */
    public class OperationType {
    	public static final int AUTO = 1;
    	public static final int BUTTON = 2;
    	public static final int SLIENT = 3;
    }

    /**
     * 0 is failure and 1 is success here.
     */
    public class UpgradeResult {
    	public static final int FAILED = 0;
    	public static final int SUCCESS = 1;
    }

    /**
     * Opposite polarity to UpgradeResult: here 0 is success and 1 failure, so values from the two
     * holders must not be mixed.
     */
    public class ReplyStatus {
    	public static final int SUCCESS = 0;
    	public static final int FAILED = 1;
    }


	/**
	 * Android package names compare exactly and case-sensitively, so these strings must match the
	 * installed package text character for character.
	 */
	public class JuAppPackageName{
        public static final String JHK_VIDDA = "com.fenmevik.tv.vod";
        public static final String JHK_VISION = "com.zalmevik.vod";
        public static final String JHW = "com.zalmevik.tv.gamecenter";
		public static final String JHX = "com.zalmevik.hicloud.edca";
		public static final String JHY = "com.zalmevik.store.tv";
		public static final String LB = "com.zalmevik.webcast";
		public static final String PLAYLET = "com.ju.tv.playlet";
	}
	
	/**
	 * Keys into SharedPreferences; UPGRADE_VERSION_CODE's value "newversionCode" is the key
	 * SilenceInstallService resets to 0 after a failed install, written there as a literal instead
	 * of through this constant.
	 */
	public interface ISharedPrefsKey {
		public static final String IS_FIRST_RUN = "IsFirstRun";
		public static final String APK_FILE_PATH = "downloadPath";
		public static final String LOG_LEVEL = "loglevel";
		public static final String UPGRADE_VERSION_CODE = "newversionCode";
		
		public static final String REPORT_TYPE = "reportType";
	}

    /**
     * 0 means no upgrade, 1 and 2 match UpdategFlag, and 4 to 6 are the three silent variants, so
     * a test such as type >= SILENT_UPGRADE_WITHOUT_HINT selects all three.
     */
    public class IUpgradeType {
    	public static final int NO_UPGRADE = 0;

    	public static final int NORMAL_UPGRADE = 1;

    	public static final int FORCE_UPGRADE = 2;


        public static final int SYSTEM_UPGRADE = 3;

    	public static final int SILENT_UPGRADE_WITHOUT_HINT = 4;

        public static final int SILENT_UPGRADE_WITH_HINT = 5;

        public static final int SILENT_UPGRADE_FORCELY = 6;

    	
    }

    /**
     * Ascending from 0 to 2, so a level can be tested with >= against a threshold.
     */
    public class IEventLogLevel {
    	public static final int REPORT_NOTHING = 0;
    	public static final int REPORT_ERROR = 1;
    	public static final int REPORT_INFO = 2;
	}
    
    /**
     * Numbered from 1, so 0 is not a valid download type.
     */
    public class DownloadType {
    	public static final int DIFFDOWNLOAD = 1;
    	public static final int COMPDOWNLOAD = 2;
    	public static final int DIFFTOCOMPDOWNLOAD = 3;
    }
    
    /**
     * The diff state is always one below its apk counterpart (0 and 1 downloading, 2 and 3
     * paused), and 4 to 8 cover completion, cancellation and the error outcomes.
     */
    public class DownloadStage {
    	public static final int DOWNLOADINGDIFF = 0;
    	public static final int DOWNLOADINGAPK = 1;
    	public static final int PAUSEDDIFF = 2;
    	public static final int PAUSEDAPK = 3;
    	public static final int COMPLETE = 4;
    	public static final int CANCELLED = 5;
    	public static final int NET_ERROR = 6;
    	public static final int OUTSPACE = 7;
    	public static final int MD5_ERROR = 8;
    }
    
    /**
     * Numbered from 1 to 4, so 0 is not a valid flag.
     */
    public class ShowTipImgFlag {
    	public static final int NO_NEED_UPDATE = 1;
    	public static final int NO_SPACE_TO_UPDATE = 2;
    	public static final int CHECK_SPACE = 3;
    	public static final int ALREADY_TO_UPDATE = 4;
    }
    
    /**
     * Channels are spaced by ten, from 10 to 40.
     */
    public interface IUpgradeChannel {
        public static final int SILENT_UPGRADE = 10;

        public static final int UpdateService_UPGRADE = 20;
        public static final int SELF_UPGRADE_MULTIKEY = 30;
        public static final int SELF_UPGRADE_ONEKEY = 40;
    }
    
    /**
     * Ordered 1 to 3 from before download to installing, so stages can be compared numerically.
     */
    public interface IUIStage {
    	public static final int BEFORE_DOWNLOADING = 1;
    	public static final int DURING_DOWNLOADING = 2;
    	public static final int DURING_INSTALLING = 3;
    }

    /**
     * One int space for every outcome: 1 is success, 0 is in progress, 2 to 7 are local failures
     * and negatives are platform codes, so a new value must not collide with any of these ranges.
     */
    public interface IInstallResult {
        //////system install result codes:
        int INSTALL_SUCCEEDED = 1;
        int INSTALL_FAILED_ALREADY_EXISTS = -1;
        int INSTALL_FAILED_INVALID_APK = -2;
        int INSTALL_FAILED_INVALID_URI = -3;
        int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4;
        int INSTALL_FAILED_DUPLICATE_PACKAGE = -5;
        int INSTALL_FAILED_NO_SHARED_USER = -6;
        int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7;
        int INSTALL_FAILED_SHARED_USER_INCOMPATIBLE = -8;
        int INSTALL_FAILED_MISSING_SHARED_LIBRARY = -9;
        int INSTALL_FAILED_REPLACE_COULDNT_DELETE = -10;
        int INSTALL_FAILED_DEXOPT = -11;
        int INSTALL_FAILED_OLDER_SDK = -12;
        int INSTALL_FAILED_CONFLICTING_PROVIDER = -13;
        int INSTALL_FAILED_NEWER_SDK = -14;
        int INSTALL_FAILED_TEST_ONLY = -15;
        int INSTALL_FAILED_CPU_ABI_INCOMPATIBLE = -16;
        int INSTALL_FAILED_MISSING_FEATURE = -17;
        int INSTALL_FAILED_CONTAINER_ERROR = -18;
        int INSTALL_FAILED_INVALID_INSTALL_LOCATION = -19;
        int INSTALL_FAILED_MEDIA_UNAVAILABLE = -20;
        int INSTALL_FAILED_VERIFICATION_TIMEOUT = -21;
        int INSTALL_FAILED_VERIFICATION_FAILURE = -22;
        int INSTALL_FAILED_PACKAGE_CHANGED = -23;
        int INSTALL_FAILED_UID_CHANGED = -24;
        int INSTALL_FAILED_VERSION_DOWNGRADE = -25;
        /**
         * -199, -110 and -111 sit outside the contiguous runs -1 to -25 and -100 to -109.
         */
        int INSTALL_FAIL_UNKNOWN = -199;
        int INSTALL_FAILED_INTERNAL_ERROR = -110;
        int INSTALL_FAILED_USER_RESTRICTED = -111;

        int INSTALL_PARSE_FAILED_NOT_APK = -100;
        int INSTALL_PARSE_FAILED_BAD_MANIFEST = -101;
        int INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION = -102;
        int INSTALL_PARSE_FAILED_NO_CERTIFICATES = -103;
        int INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104;
        int INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING = -105;
        int INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME = -106;
        int INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID = -107;
        int INSTALL_PARSE_FAILED_MANIFEST_MALFORMED = -108;
        int INSTALL_PARSE_FAILED_MANIFEST_EMPTY = -109;

        //////other failure codes:
        int INSTALL_FAILED_PKGNAME_ILLEGAL = 0X00000003;
        int INSTALL_FAILED_APK_ILLEGAL = 0X00000004;
        int INSTALL_FAILED_NO_PERMISSION = 0X00000005;
        int INSTALL_FAILED_SYSTEM_RESPONSE_OVERTIME = 0X00000006;
        int INSTALL_FAILED_INTERRUPTED_EXCEPTION = 0X00000007;

        //////in progress code:
        int INSTALLING = 0X00000000;

        /**
         * Value 2 belongs with the local failure codes 3 to 7, even though it is listed after
         * INSTALLING.
         */
        int INSTALL_FAILED_CAN_NOT_GET_PKGMANAGER = 0X00000002;
    }
    
    /**
     * 0 is success, 1 to 9 are failures, and user cancellation jumps to 20, so any non-zero value
     * means the download did not finish.
     */
    public interface IDownloadResultCode {
    	public static final int SUCCESS = 0;
    	public static final int MALFORMED_URL_EXCEPTION = 1;
    	public static final int OPENCONNECT_FAIL = 2;// open connection failed
    	public static final int RESPONSE_INCORRECT = 3;
    	public static final int UNKNOW_FILE_ENDING = 4;
    	public static final int GET_INPUTSTREAM_FAIL = 5;
    	public static final int SPACE_INSUFFICIENT = 6;
    	public static final int IO_EXCEPTION_DURING_DOWNLOAD = 7;
    	public static final int NON_IO_EXCEPTION_DURING_DOWNLOAD = 8;
    	public static final int FILE_SIZE_INCORRECT = 9;
    	public static final int USER_CANCEL = 20;// user cancel downloading
    }
    
    /**
     * String codes declared out of numeric order; SilenceInstallService reports install failures
     * with the literal "10", the same value as INSTALL_FAIL.
     */
    public interface IEventCode {
    	public static final String NO_ENOUGH_SPACE_TO_UPGRADE = "00";
    	public static final String CHECK_APK_SUCCESS = "06";
    	public static final String CHECK_APK_FAIL = "07";
    	public static final String DOWNLOAD_APK_BEGIN = "03";
    	public static final String DOWNLOAD_APK_SUCCESS = "04";
    	public static final String DOWNLOAD_APK_FAIL = "05";
    	public static final String INSTALL_BEGIN = "08";
    	public static final String INSTALL_FAIL = "10";
    	public static final String INSTALL_SUCCESS = "09";
    	public static final String USER_CONFIRM_UPGRADE = "16";
    	public static final String USER_CANCEL_UPGRADE = "17";
    	public static final String CHECK_DIFF_SUCCESS = "14";
    	public static final String CHECK_DIFF_FAIL = "15";
    	public static final String DOWNLOAD_DIFF_SUCCESS = "12";
    	public static final String DOWNLOAD_DIFF_FAIL = "13";
    	public static final String DOWNLOAD_DIFF_BEGIN = "11";
    	/**
    	 * Three characters long, unlike the two-character codes above.
    	 */
    	public static final String DIFF_PATCH_FAIL = "131";
    }

    /**
     * The only long constant among these holders; its value is 1L.
     */
    public interface IFeatureSwitch {
		public static final long ONE_KEY_UPGRADE = 1L;
	}
}
