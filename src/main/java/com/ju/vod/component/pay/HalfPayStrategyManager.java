/*
 * Keeps half-screen pay popup counters per VIP id in a static map, so they outlive any one
 * component and all components in the process share them. resetStrategy must run first for an id:
 * until it creates the bean, every setter and the decrease call do nothing and every getter
 * returns 0. Two static flags sit beside the map: a key-press flag the component reads to suppress
 * the popup, and a flag that forces the next reset.
 */
package com.ju.vod.component.pay;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

public class HalfPayStrategyManager {

    private static final String TAG = "HalfPayStrategyManager";
    /**
     * 是否有用户按键
     */
    private static boolean hasUserPressKey = false;

    /**
     * While true, resetStrategy resets the counters even if the strategy is unchanged;
     * HalfScreenPayComponent clears it right after each resetStrategy call.
     */
    private static boolean isSTROff;


    private static final HashMap<String, HalfPayStrategyBean> mStrategyBeanHashMap = new HashMap<>();

    public static boolean isHasUserPressKey() {
        return hasUserPressKey;
    }

    public static boolean isIsSTROff() {
        return isSTROff;
    }

    public static void setHasUserPressKey(boolean hasUserPressKey) {
        HalfPayStrategyManager.hasUserPressKey = hasUserPressKey;
    }

    public static void setIsSTROff(boolean isSTROff) {
        HalfPayStrategyManager.isSTROff = isSTROff;
    }

    /**
     * Stores the given value as the last display time; the component passes the current time in
     * seconds.
     */
    public static void setLastDisplayTime(String currentVipId, long interval) {
        HalfPayStrategyBean halfPayStrategyBean = mStrategyBeanHashMap.get(currentVipId);
        if (halfPayStrategyBean != null) {
            halfPayStrategyBean.setLastDisplayTime(interval);
            mStrategyBeanHashMap.put(currentVipId, halfPayStrategyBean);
        }
    }

    public static long getLastDisplayTime(String currentVipId) {
        HalfPayStrategyBean halfPayStrategyBean = mStrategyBeanHashMap.get(currentVipId);
        if (halfPayStrategyBean != null) {
            return halfPayStrategyBean.getLastDisplayTime();
        }
        return 0;
    }

    /**
     * No lower bound is enforced here; the component calls it only after its check found the count
     * above zero.
     */
    public static void decreaseDisplayTotalTime(String currentVipId) {
        HalfPayStrategyBean halfPayStrategyBean = mStrategyBeanHashMap.get(currentVipId);

        if (halfPayStrategyBean != null) {
            halfPayStrategyBean.setDisplayTotalTime(halfPayStrategyBean.getDisplayTotalTime() - 1);
            mStrategyBeanHashMap.put(currentVipId, halfPayStrategyBean);
        }
    }

    public static int getDisplayTotalTime(String currentVipId) {
        HalfPayStrategyBean halfPayStrategyBean = mStrategyBeanHashMap.get(currentVipId);
        if (halfPayStrategyBean != null) {
            return halfPayStrategyBean.getDisplayTotalTime();
        }
        return 0;
    }


    public static int getDisplaySpaceNumber(String currentVipId) {
        HalfPayStrategyBean halfPayStrategyBean = mStrategyBeanHashMap.get(currentVipId);
        if (halfPayStrategyBean != null) {
            return halfPayStrategyBean.getDisplaySpaceNumber();
        }
        return 0;
    }

    public static void setDisplaySpaceNumber(String currentVipId, int number) {
        HalfPayStrategyBean halfPayStrategyBean = mStrategyBeanHashMap.get(currentVipId);
        if (halfPayStrategyBean != null) {
            halfPayStrategyBean.setDisplaySpaceNumber(number);
            mStrategyBeanHashMap.put(currentVipId, halfPayStrategyBean);
        }
    }

    /**
     * Creates the bean if absent and always stores it, even when payStrategy is null. Counters are
     * reset only when the force flag is set, or when the max count, interval type or interval
     * differs from the values saved at the last reset.
     */
    public static void resetStrategy(String currentVipId, MarketCouponInfo.DataInfo payStrategy) {
        HalfPayStrategyBean bean = mStrategyBeanHashMap.get(currentVipId);
        if (bean == null) {
            bean = new HalfPayStrategyBean();
        }
        if(payStrategy != null) {

            boolean reset = isSTROff || bean.getPreDisplayTotalTime() != payStrategy.popupDisplayMaxTime
                    || bean.getPreDisplaySpaceType() != payStrategy.popupDisplayIntervalType
                    || bean.getPreDisplayInterval() != payStrategy.popupDisplayInterval;

            if (reset) {
                LogUtil.i(
                        TAG,
                        "resetStrategy newStrategy: popupDisplayMaxTime=",
                        payStrategy.popupDisplayMaxTime,
                        ", popupDisplayIntervalType=",
                        payStrategy.popupDisplayIntervalType,
                        ", popupDisplayInterval",
                        payStrategy.popupDisplayInterval,
                        ",isSTROff=",
                        isSTROff);

                // Example: saved (3, time, 30) and new (3, time, 60) differ in the interval, so
                // the remaining count becomes 3 and the last display time becomes 0, which makes
                // the next time-interval check pass at once.
                bean.setDisplayTotalTime(payStrategy.popupDisplayMaxTime);
                bean.setLastDisplayTime(0);
                // Only the number type reloads the countdown; for the time type the existing
                // countdown is kept.
                if (payStrategy.popupDisplayIntervalType == HalfScreenPayComponent.DISPLAY_INTERVAL_TYPE_NUMBER) {
                    bean.setDisplaySpaceNumber(payStrategy.popupDisplayInterval);
                }

                bean.setPreDisplayTotalTime(payStrategy.popupDisplayMaxTime);
                bean.setPreDisplaySpaceType(payStrategy.popupDisplayIntervalType);
                bean.setPreDisplayInterval(payStrategy.popupDisplayInterval);


            }
        }
        mStrategyBeanHashMap.put(currentVipId, bean);
    }

}
