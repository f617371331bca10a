/*
 * Holds process-wide homepage settings. A lazily created singleton carries the terse tab id, while
 * static fields hold feature flags and the tab list. setTabIndicator stores the list that hasTab
 * later scans, so hasTab returns false until a list has been set. isHcVersion and isFitnessVersion
 * each read the switch config string from the build environment and look for a marker in it.
 */
package com.ju.homepage.data.source.todo;

import android.content.Context;
import android.text.TextUtils;

import com.ju.homepage.api.HomePageEnv;
import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

/**
 * 存储一些全局变量
 *
 */
@Deprecated
public class GlobalConstant {
    private static final String TAG = "GlobalConstant";

    // prevent multi-thread problem
    private static volatile GlobalConstant sInstance = null;

    /**
     * This is double-checked locking: the volatile field makes a finished instance visible to
     * other threads, and the lock stops two threads from each building one.
     */
    public static GlobalConstant getInstance() {

        if (sInstance == null) {
            synchronized (GlobalConstant.class) {
                if (sInstance == null) {
                    sInstance = new GlobalConstant();
                }
            }
        }
        return sInstance;
    }

    /**app需要提供Terse功能的tab标签ID */
    private long mTerseTabID;

    /**
     *获取terse tab id
     *@return long
     */
    public long getTerseTabID() {
        return mTerseTabID;
    }

    /**
     *设置terse tab id
     *@param terseTabID
     *@return void
     */
    public void setTerseTabID(long terseTabID) {
        LogUtil.i(TAG, "setTerseTabID() terseTabID = ", terseTabID);
        mTerseTabID = terseTabID;
    }

    // 是否有该Tab
    public static boolean hasTab(String tabTypeName) {

        LogUtil.i(TAG, sTabIndicator == null, tabTypeName);
        // A missing list or an empty name gives false without scanning the list.
        if (sTabIndicator == null || TextUtils.isEmpty(tabTypeName)) {
            return false;
        }
        for (TabIndicatorInfo tabIndicator : sTabIndicator) {
            // The call is made on tabTypeName, so an entry whose mTabTypeName is null simply fails
            // to match.
            if (tabTypeName.equals(tabIndicator.mTabTypeName)) {
                LogUtil.i(TAG, "hastab true");
                return true;
            }
        }
        LogUtil.i(TAG, "hastab false");
        return false;
    }

    // 是否开启语音搜索过滤
    public static boolean sFilterSearchVoice = false;

    // 是否显示跳转VIP提示
    public static boolean sShowJumpVipTip = false;

    // 是否支持自动升级
    public static boolean sCanAutoUpdate = true;

    // h5能力值
    public static int sH5Ability = 0;

    /**
     *是否是HC版本
     *@param context
     *@return boolean
     */
    @SuppressWarnings("unused")
    public static boolean isHcVersion(Context context) {
        HomePageEnv env = BuildConfigRepository.getInstance(context)
                .getEnv();
        if (env != null) {
            // This is true only when the config is non-empty and contains "HISING"; for example,
            // "A,HISING" gives true and an empty config gives false.
            return !TextUtils.isEmpty(env.switchConfig)
                    && env.switchConfig.contains("HISING");
        } else {
            LogUtil.e(TAG, "env is null!");
            return false;
        }
    }

    /*
     * 是否展示健身房tab
     */
    public static boolean isFitnessVersion(Context context) {
        HomePageEnv env = BuildConfigRepository.getInstance(context)
                .getEnv();
        if (env != null) {
            // The default here is the reverse of isHcVersion: an empty config means the tab is
            // shown, and only a config containing "NO_FITNESS" hides it. A null env still gives
            // false.
            return TextUtils.isEmpty(env.switchConfig)
                    || !env.switchConfig.contains("NO_FITNESS");
        } else {
            LogUtil.e(TAG, "env is null!");
            return false;
        }
    }

    private static ArrayList<TabIndicatorInfo> sTabIndicator;

    /**
     *设置tab indicator
     *@param tabs
     *@return void
     */
    public static void setTabIndicator(
            ArrayList<TabIndicatorInfo> tabs) {
        // This keeps the caller's list reference, so later changes to that list show up in hasTab.
        sTabIndicator = tabs;
    }

}
