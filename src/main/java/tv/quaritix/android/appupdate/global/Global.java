/*
 * Process-wide mutable state for the update flow, held in public static fields without
 * synchronization; the diff flag is private so that setting it also updates sReportType.
 */
package tv.quaritix.android.appupdate.global;

import android.content.Context;

import tv.quaritix.android.appupdate.utils.SUSLog;

public class Global {
    private static final String TAG = "GlobalTag";
    public static Context sContext = null;
    public static String token = null;
    public static String sPkgName = null;
    public static boolean sIsInstall = false;
    public static String sReportType = "1";
    public static int sLogLevel;
    public static boolean sIsUpgrading = false;
    public static boolean sIsOneKeyUpgrade = false;
    private static boolean sIsDiffUpgrade = false;

    public static boolean getIsDiffUpgrade() {
        return sIsDiffUpgrade;
    }

    /**
     * Maps true to "2" and false to "1", matching UpdategStyle DIFF and COMPLETE.
     */
    public static void setIsDiffUpgrade(boolean isDiffUpgrade) {
        SUSLog.d(TAG, "set sIsDiffUpgrade to be " + isDiffUpgrade);
        sReportType = isDiffUpgrade ? "2" : "1";
        sIsDiffUpgrade = isDiffUpgrade;
    }

}
