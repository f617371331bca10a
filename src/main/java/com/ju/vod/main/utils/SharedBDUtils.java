/*
 * Decides whether a prompt may be shown to a user who is not logged in. It limits the prompt with
 * two counters: an in-memory count of showings in this process, and a persisted set of the
 * calendar days it was shown. canShowBDTips is checked before showing and addRecordShow1080 is
 * called after. Once the user is logged in, the stored days are cleared.
 */
package com.ju.vod.main.utils;

import android.content.Context;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.manage.AccountManage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SharedBDUtils {
    public static final String TAG = "SharedBDUtils";
    public static final String KEY_SHARED = "login_BD_tip";
    /**
     * Held by the single instance in memory only, so it starts again at zero in a new process.
     */
    private int mShow1080TipsCount = 0;
    private Context sContext = JuApplication.sContext;
    private static SharedBDUtils mInstance;

    public static SharedBDUtils getInstance() {
        if (null == mInstance) {
            mInstance = new SharedBDUtils();
        }
        return mInstance;
    }

    private SharedBDUtils() {
        mShow1080TipsCount = 0;
    }

    public boolean canShowBDTips() {
        if (AccountManage.getInstance().isHiLogined()) {
            removeRecored();
            return false;
        }
        Set<String> set = SharedPreferencesUtils.getStringSet(sContext, KEY_SHARED,new HashSet<String>());
        LogUtil.d(TAG, "canShowBDTips()",set,mShow1080TipsCount);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String curDate = sdf.format(new Date(System.currentTimeMillis()));
        // Allowed while fewer than two showings happened in this process and either fewer than
        // three days are stored, or exactly three are stored and one is today. Example: with
        // stored {d1,d2,d3}, today d3 gives true and today d4 gives false.
        if (mShow1080TipsCount < 2) {
            return set.size() < 3 || (set.size() == 3 && set.contains(curDate));
        }
        return false;
    }

    public void addRecordShow1080() {
        mShow1080TipsCount++;
        Set<String> set = SharedPreferencesUtils.getStringSet(sContext, KEY_SHARED,new HashSet<String>());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String curDate = sdf.format(new Date(System.currentTimeMillis()));
        // Today's date is added once per day, and not at all when four dates are already stored.
        // The counter above rises on every call.
        if (!set.contains(curDate)) {
            if (set.size() < 4) {
                set.add(curDate);
            }
        }
        LogUtil.d(TAG, "addRecordShow1080()",set,mShow1080TipsCount);
        SharedPreferencesUtils.applyStringSet(sContext, KEY_SHARED, set);
    }

    public void removeRecored() {
        if (AccountManage.getInstance().isHiLogined()) {
            SharedPreferencesUtils.applyStringSet(sContext, KEY_SHARED, new HashSet<String>());
        }
    }
}
