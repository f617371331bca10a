/*
 * Keeps a single process-wide copy of the current ad account and tells registered observers when
 * it changes. setUserInfo compares the new info with the stored one by customerId and login flag.
 * Only when they differ does it store the new info and submit a task to ThreadManager's sync pool,
 * which calls onLoginStatusChanged on each observer. Observers sit in a CopyOnWriteArrayList, so
 * they can be added or removed from any thread while a notification iterates over its own
 * snapshot.
 */
package com.ju.lib.adhelper;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.adhelper.admanager.data.account.AdAccountInfo;
import com.ju.lib.adhelper.admanager.data.account.IAdAccountObserver;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 账号改变管理
 */
public class AdDataManager {
    private static final String TAG = "AdDataManager";
    /**
     * volatile so double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile AdDataManager mAdDataManager;
    private AdAccountInfo mAccountInfo;
    /**
     * Copy-on-write list: changes made during notification do not affect the iteration in
     * progress.
     */
    private List<IAdAccountObserver> observers = new CopyOnWriteArrayList<>();

    public static AdDataManager getInstance() {
        if (mAdDataManager == null) {
            synchronized (AdDataManager.class) {
                if (mAdDataManager == null) {
                    mAdDataManager = new AdDataManager();
                }
            }
        }
        return mAdDataManager;
    }

    /**
     * 赋值 用户信息
     *
     * @param userInfo
     */
    public void setUserInfo(AdAccountInfo userInfo) {
        LogUtil.d(TAG, "setUserInfo：", userInfo);
        // setUserInfo(null) counts as a change, so it clears the stored account and notifies
        // observers with null.
        if (isAccountChange(userInfo)) {
            mAccountInfo = userInfo;
            notifyCAccountChange();
        }
    }

    /**
     * Null observers are ignored, but duplicates are not, so an observer added twice is notified
     * twice.
     */
    public void addObserver(IAdAccountObserver observer) {
        if (observer == null) {
            return;
        }
        observers.add(observer);
    }

    public void removeObserver(IAdAccountObserver observer) {
        observers.remove(observer);
    }

    private boolean isAccountChange(AdAccountInfo account) {
        // Example: stored customerId "a" with isLogin true, new "a" with false: the login flags
        // differ, so it returns true; a null on either side also returns true.
        if (account == null || mAccountInfo == null || !TextUtils.equals(account.customerId, mAccountInfo.customerId)
                || !(account.isLogin == mAccountInfo.isLogin)) {
            return true;
        }
        LogUtil.i(TAG, "AccountChange no change!");
        return false;
    }

    private void notifyCAccountChange() {
        // The task reads mAccountInfo when it runs, not when it is submitted, so two quick calls
        // can notify with the later value both times.
        ThreadManager.getSyncExecutePool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Iterator<IAdAccountObserver> iterator = observers.iterator();
                    if (iterator == null) {
                        return;
                    }
                    while (iterator.hasNext()) {
                        IAdAccountObserver userObserver = iterator.next();
                        if (userObserver != null) {
                            userObserver.onLoginStatusChanged(mAccountInfo);
                        }
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "notifyCAccountChange error!");
                }
            }
        });
    }
}
