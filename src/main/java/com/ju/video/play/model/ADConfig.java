/*
 * Keeps the ad-flow configuration: the cp strings allowed onto the new ad flow, plus per-scene
 * request intervals and request timeouts keyed by an integer scene or business type. The setters
 * parse comma-separated strings into these collections, and set copies them between instances.
 * Callers gate on disable(cp) and throttle with requestLimit or requestLimitHeaderAD. Each request
 * must be recorded with saveRequestTime or saveHeaderADRequestTime so the next check has a
 * baseline. Times come from SystemClock.elapsedRealtime, which counts from boot and ignores
 * wall-clock changes.
 */
package com.ju.video.play.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置
 * 若没有配置数据（cplist为空）, 则任何cp都不应该走新广告框架
 */
public class ADConfig {
    private static final String TAG = "ADConfig2";

    // 要走新广告流程的cp，各cp之间以逗号隔开
    private final ArrayList<String> cpList = new ArrayList<>();

    // 广告请求间隔时间(单位：毫秒),
    // <业务类型，时间>
    private final ConcurrentHashMap<Integer, Integer> reqLimit = new ConcurrentHashMap<>();

    // 广告请求超时时间
    // <业务类型，时间>
    private final ConcurrentHashMap<Integer, Integer> reqTimeout = new ConcurrentHashMap<>();

    /**
     * 用来储存最近一次请求的时间, Key 是业务类型
     */
    private final ConcurrentHashMap<Integer, Long> lastReqTime = new ConcurrentHashMap<>();

    /**
     * Static, so the header-ad timestamp is shared by every ADConfig instance, unlike the
     * per-instance lastReqTime; it stays 0 until the first save.
     */
    private static long mLastHeaderADRequestTime = 0;

    public ADConfig() {
    }

    public ADConfig(ADConfig config) {
        set(config);
    }

    /**
     * Copies cpList, reqLimit and reqTimeout but not lastReqTime, so recorded request times
     * survive a reload; a null source leaves all three empty.
     */
    public void set(ADConfig config) {
        // Without this early return, the clears below would wipe the very collections about to be
        // copied.
        if (config == this) {
            return;
        }
        cpList.clear();
        reqTimeout.clear();
        reqLimit.clear();
        if (config == null) {
            return;
        }
        cpList.addAll(config.cpList);
        reqLimit.putAll(config.reqLimit);
        reqTimeout.putAll(config.reqTimeout);
    }

    public boolean disable(String cp) {
        // With an empty cpList every cp is disabled; matching is exact, case-sensitive string
        // equality.
        return !cpList.contains(cp);
    }


    /**
     * True means the request should be held back. Example: limit 3000, last save at 10000, now
     * 12000 gives 2000 < 3000, so true. With no configured limit the limit is 0 and the result is
     * false; with no saved time, lastTime is 0 and the gap is the time since boot.
     */
    public boolean requestLimit(int lastReqTimeKey) {

        long lastTime;
        long currTime;

        long limit = getRequestLimit(lastReqTimeKey);
        lastTime = getLastRequestTime(lastReqTimeKey);
        currTime = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "lastTime=", lastTime, " currTime=", currTime, " limit=", limit);
        return (currTime - lastTime) < limit;
    }

    public boolean requestLimitHeaderAD() {

        long lastTime;
        long currTime;

        // Uses the interval configured for key 0 but measures from the static header timestamp,
        // not from lastReqTime.
        long limit = getRequestLimit(0);
        lastTime = mLastHeaderADRequestTime;
        currTime = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "requestLimitHeaderAD lastTime=", lastTime, " currTime=", currTime, " limit=", limit);
        return (currTime - lastTime) < limit;
    }

    public boolean saveRequestTime(int lastReqTimeKey) {
        LogUtil.i(TAG, "save last ad request time: ", lastReqTimeKey);
        lastReqTime.put(lastReqTimeKey, SystemClock.elapsedRealtime());
        return true;
    }

    // 保存片头广告的请求时间
    public void saveHeaderADRequestTime() {
        mLastHeaderADRequestTime = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "save mLastHeaderADRequestTime: ", mLastHeaderADRequestTime);
    }

    /**
     * @param lastReqTimeKey Key
     * @param value          Value
     */
    public boolean saveRequestTime(int lastReqTimeKey, int value) {
        LogUtil.i(TAG, "save last ad request time: ", lastReqTimeKey, " value:", value);
        // Stores the given number as the last request time instead of reading the clock, so a
        // value of 0 makes the next requestLimit measure from boot.
        lastReqTime.put(lastReqTimeKey, (long) value);
        return true;
    }

    private long getLastRequestTime(int index) {
        Long time = lastReqTime.get(index);
        return (time != null) ? time : 0;
    }

    public long getRequestLimit(int index) {
        Integer limit = reqLimit.get(index);
        // A missing or negative limit becomes 0, which turns throttling off for that key.
        if (limit == null || limit < 0) {
            limit = 0;
        }
        // 返回limit的正常值
        return limit;
    }

    public int getRequestTimeout(int index) {
        Integer timeout = reqTimeout.get(index);
        // A missing, zero or negative timeout falls back to 500.
        if (timeout == null || timeout <= 0) {
            timeout = 500; // 未配置或配置错误时使用的默认超时
        }
        return timeout;
    }

    public void setCpList(String cpListStr) {
        LogUtil.i(TAG, "cp list data: ", cpListStr);
        cpList.clear();
        // Entries are not trimmed, so "a, b" stores " b", which disable("b") will not match; null
        // or empty input leaves the list empty.
        String[] result = split(cpListStr);
        if (result != null) {
            for (String s : result) {
                cpList.add(s);
            }
        }
    }

    /**
     * 设置请求限制（数值是以逗号分隔）
     *
     * @param sceneList  此次请求限制的广告场景
     * @param limitsData 请求限制值
     */
    public void setRequestLimit(ArrayList<Integer> sceneList, String limitsData) {
        LogUtil.i(TAG, "request limit data: ", limitsData, " ", sceneList);
        // Clearing first means malformed input leaves no limits at all rather than the old ones.
        // Example: scenes [0, 1] with "3000,5000" gives 0→3000 and 1→5000, while "3000" with two
        // scenes fails the length check.
        reqLimit.clear();
        String[] result = split(limitsData);
        if (result == null || sceneList == null || result.length != sceneList.size()) {
            LogUtil.e(TAG, "invalid request limit data.");
            return;
        }
        for (int i = 0; i < result.length; ++i) {
            reqLimit.put(sceneList.get(i), Tools.parseInt(result[i], 0));
        }
    }

    /**
     * 设置请求超时（数值是以逗号分隔）
     *
     * @param sceneList   此次请求超时的广告场景
     * @param timeoutData 广告请求超时
     */
    public void setRequestTimeout(ArrayList<Integer> sceneList, String timeoutData) {
        LogUtil.i(TAG, "request timeout data: ", timeoutData, " ", sceneList);
        // Same pairing as setRequestLimit: entries match scenes by index, and a count mismatch
        // leaves the map empty, so every scene then gets the 500 default from getRequestTimeout.
        reqTimeout.clear();
        String[] result = split(timeoutData);
        if (result == null || sceneList == null || result.length != sceneList.size()) {
            LogUtil.e(TAG, "invalid timeout data.");
            return;
        }
        for (int i = 0; i < result.length; ++i) {
            reqTimeout.put(sceneList.get(i), Tools.parseInt(result[i], 500));
        }
    }

    public boolean isValid() {
        // True when any of the three collections holds an entry; lastReqTime does not count.
        return cpList.size() > 0 || reqTimeout.size() > 0 || reqLimit.size() > 0;
    }

    @Override
    public String toString() {
        return "ADConfig{"
                + "cpList=" + cpList
                + ", reqLimit=" + reqLimit
                + ", reqTimeout=" + reqTimeout
                + '}';
    }

    private static final String[] split(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // String.split drops trailing empty pieces, so "1,2," yields 2 entries but ",1"
                // yields an empty first entry, which changes the count compared against sceneList.
                return str.split(",");
            } catch (Exception e) {
                LogUtil.w(TAG, "can not split string: ", str);
            }
        }
        return null;
    }

}
