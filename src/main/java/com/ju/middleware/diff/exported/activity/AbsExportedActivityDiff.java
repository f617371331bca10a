/*
 * Checks the stored user agreement flag when an exported activity is created. It initializes
 * persistent storage on the "sp_agree" file and reads the flag. If the flag is 2, it resets the
 * flag to 0, finishes the activity, kills the process and returns true; otherwise it returns
 * false.
 */
package com.ju.middleware.diff.exported.activity;

import android.app.Activity;

import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.datalayer.file.api.PersistentDataUtilConfig;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

public class AbsExportedActivityDiff {
    private static final String TAG = "AbsExportedActivityDiff";

    public static boolean onCreate(Activity activity) {
        //初始化SP
        PersistentDataUtils.getInstance().init(activity.getApplicationContext(), new PersistentDataUtilConfig(new PersistentDataUtilConfig.Builder().dataFileName("sp_agree")));
        // Starts at 0 so a failed read or a missing key behaves like an unrefused agreement.
        int result = 0;
        try {
            Integer flag = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
            if (flag != null) {
                result = flag;
            } else {
                result = 0;
            }
            LogUtil.i(TAG, "policy::::AbsExportedActivity result:", result);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "policy::::AbsExportedActivity read result:", e);
        }
        if (result == 2) { //REFUSED
            try {
                // Resetting to 0 before exiting means the next launch reads 0 and is not stopped
                // again.
                PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 0);//更新标识位
            } catch (JuPlatException e) {
                LogUtil.e(TAG, "policy::::AbsExportedActivity write result:", e);
            }
            activity.finish();
            // The process is killed right after finish, so nothing after this point in the
            // activity's startup runs.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return true;
        }

        return false;
    }
}
