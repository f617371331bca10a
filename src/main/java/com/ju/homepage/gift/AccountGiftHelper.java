/*
 * Exposes tab popup timer start and stop, and a check of whether a tab type has a configured
 * activity code. All three forward to one AccountGiftHelperImpl held in a lazily created shared
 * instance.
 */
package com.ju.homepage.gift;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class AccountGiftHelper {
    private static final String TAG = "AccountGiftHelper";
    private static AccountGiftHelper sInstance;
    private AccountGiftHelperImpl mAccountGiftHelper;


    public static AccountGiftHelper getInstance(Context context) {
        // Only the first call's context builds the instance; contexts passed in later calls are
        // ignored.
        if (sInstance == null) {
            sInstance = new AccountGiftHelper(context);
        }
        return sInstance;
    }

    public AccountGiftHelper(Context context) {
        mAccountGiftHelper = new AccountGiftHelperImpl(context);
    }


    public void startTabPopupTimer(String tabTypeName) {
        mAccountGiftHelper.startTabPopupTimer(tabTypeName);
    }

    public void stopTabPopupTimer() {
        mAccountGiftHelper.stopTabPopupTimer();
    }

    /**
     * 判断是否可以启动tab定时器
     *
     * @param tabTypeName tab别名
     * @return
     */
    public boolean isCanStartTabTimer(String tabTypeName) {
        LogUtil.i(TAG, "isCanStartTabTimer:", tabTypeName);
        // An empty or null tab name returns false without any lookup.
        if (TextUtils.isEmpty(tabTypeName)) {
            LogUtil.e(TAG, "isCanStartTabTimer tabTypeName is null!");
            return false;
        }

        String activityCode = mAccountGiftHelper.getActivityCode(tabTypeName);
        LogUtil.i(TAG, "activityCode:", activityCode);
        // True only for a non-empty activity code, which is the same condition startTabPopupTimer
        // needs before it schedules anything.
        return !TextUtils.isEmpty(activityCode);
    }
}
