/*
 * Turns caller event maps into ReportBeanData records and hands them to a ReportExecutor, or to a
 * ConstantlyReportExecutor for events that executor claims. Before each conversion the map is
 * changed in place: debug sequence data, a repeat-event check and, for business events, the shared
 * extra params. Crash events skip the executors: they are written to ReportDatabase and then a
 * ReportService is started. The strategy queries read whatever Strategy the executor holds at that
 * moment, so they return null or empty results until one is loaded. Every report path does nothing
 * while mEnable is false.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class Reporter {

    /**
     * Event type codes. For non-crash reports, the first character of eventType is parsed as one
     * of these, so "2001" maps to TYPE_BUSINESS. TYPE_CRASH is set only by reportCrash.
     */
    public static final int TYPE_EXCEPTION = 0;
    public static final int TYPE_DEBUG = 1;
    public static final int TYPE_BUSINESS = 2;
    public final static int TYPE_CRASH = 3;
    /**
     * Read once in debugSetup. "true" turns repeat-report debugging on, any other non-empty value
     * turns it off, and an empty or absent value leaves repeatReportHelper null.
     */
    private static final String NOT_PERSIST_PROPERTY_DEBUG = "data.reportV2.debug";
    /**
     * Key put into event maps, with mAppKey as its value, whenever ReportDebugHelper has a
     * non-empty debug report url.
     */
    private final static String DEBUG_INFO_APP_Key = "debug_appKey";
    private static final String TAG = Reporter.class.getSimpleName();

    private IReportDebug mReportDebug;
    /**
     * Kept here as well as in the executor because reportCrash passes it to ReportService; null
     * means none was set.
     */
    private String mStrategyUrlExternal = null;
    private Context mContext;
    private ReportExecutor  mReportExcutor;
    private ConstantlyReportExecutor constantlyReportExecutor;
    private boolean mEnable = true;
    private String mAppKey;
    private String mDeviceId;
    private String mVersion;
    /**
     * Stays null unless the debug property was set, and checkRepeatReport skips the check while it
     * is null.
     */
    private RepeatReportHelper repeatReportHelper;
    /**
     * Held by reference from setBusinessExtParams and copied with putAll into each business event
     * map.
     */
    private Map<String, String> mBusinessExtParams;

    /**
     * constantlyReportExecutor is built first because ReportExecutor receives it. debugSetup runs
     * last because it looks up the debug helper by mAppKey.
     */
    Reporter(Context context, Looper looper, Executor executor, String deviceId, String appKey, String version) {
        mContext = context;
        constantlyReportExecutor = new ConstantlyReportExecutor();
        mReportExcutor = new ReportExecutor(context, looper, executor, deviceId, appKey, version, constantlyReportExecutor);
        mAppKey = appKey;
        mDeviceId = deviceId;
        mVersion = version;
        debugSetup();
    }

    public boolean isStrategyReady(){
        Strategy strategy = mReportExcutor.getStrategy();
        if (strategy != null){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null both when no strategy is loaded yet and when the strategy's ext map has no such
     * key.
     */
    public String getStrategyExtParam(String key){
        Strategy strategy = mReportExcutor.getStrategy();
        if (strategy == null){
            return null;
        }
        return strategy.getExt().get(key);
    }

    /**
     * True only when a strategy is loaded and its tag set contains value. A null or empty tag set
     * always gives false.
     */
    public boolean checkEventCode(String value){
        Strategy strategy = mReportExcutor.getStrategy();
        if (strategy == null){
            return false;
        }
        Set<String> tags = strategy.getTags();
        if (tags == null || tags.isEmpty()){
            return false;
        }
        return tags.contains(value);
    }

    public Set<String> getStrategyExtParamKeys(){
        Strategy strategy = mReportExcutor.getStrategy();
        if (strategy == null){
            return null;
        }
        return strategy.getExt().keySet();
    }

    /**
     * Builds a new map on every call. A type whose strategy or url is null is left out, TYPE_CRASH
     * is never included, and the map is empty rather than null when no strategy is loaded.
     */
    public Map<Integer/*strategy type*/, String /*strategy url*/> getStrategyUrls(){
        Map<Integer, String> strategyUrlList = new HashMap<>();
        Strategy strategy = mReportExcutor.getStrategy();
        if (strategy == null) {
            LogUtil.d(TAG, "getStrategyUrls(), " +
                    "strategy is null");
            return strategyUrlList;
        }
        Strategy.TypeStrategy exceptionStrategy = strategy.getExceptionStrategy();
        if (exceptionStrategy != null && exceptionStrategy.getUrl() != null) {
            strategyUrlList.put(TYPE_EXCEPTION, exceptionStrategy.getUrl());
        }
        Strategy.TypeStrategy debugStrategy = strategy.getDebugStrategy();
        if (debugStrategy != null && debugStrategy.getUrl() != null) {
            strategyUrlList.put(TYPE_DEBUG, debugStrategy.getUrl());
        }
        Strategy.TypeStrategy businessStragegy = strategy.getBusinessStrategy();
        if (businessStragegy != null && businessStragegy.getUrl() != null) {
            strategyUrlList.put(TYPE_BUSINESS, businessStragegy.getUrl());
        }
        return strategyUrlList;
    }

    /**
     * Returns null when there is no strategy or no exception strategy, and otherwise the url,
     * which may itself be null.
     */
    public String getExceptionStrategyUrl() {
        Strategy strategy = mReportExcutor.getStrategy();
        if (strategy == null) {
            LogUtil.d(TAG, "getExceptionStrategyUrl(), " +
                    "strategy is null");
            return null;
        }
        Strategy.TypeStrategy errorStrategy = strategy.getExceptionStrategy();
        if (errorStrategy == null) {
            LogUtil.d(TAG, "getExceptionStrategyUrl(), " +
                    "exceptionStrategy is null");
            return null;
        }

        return errorStrategy.getUrl();
    }

    private void debugSetup() {
        mReportDebug = ReportDebugHelper.getsInstance().getReportDebug(mAppKey);
        String property = SystemProperties.get(NOT_PERSIST_PROPERTY_DEBUG, "");
        if (!TextUtils.isEmpty(property)) {
            enableRepeatReportDebug("true".equals(property));
        }
    }

    private void enableRepeatReportDebug(boolean isDebuggable) {
        LogUtil.d(TAG, "handleDebugState() -> isDebuggable =", isDebuggable);
        if (repeatReportHelper == null) {
            repeatReportHelper = new RepeatReportHelper();
        }
        repeatReportHelper.enableDebug(isDebuggable);
    }

    private void checkRepeatReport(final Map<String, String> map) {
        if (repeatReportHelper != null) {
            repeatReportHelper.checkSameEventInOneSecond(mAppKey, map);
        }
    }

    public void setEnable(boolean enable){
        this.mEnable = enable;
        LogUtil.i(TAG, "AppKey:", mAppKey, " setEnable:", enable);
    }

    public boolean isEnable(){
        return this.mEnable;
    }

    /**
     * Sequence data and the repeat check run before the business params are added, so they see the
     * caller's own keys. An event with an empty eventType or eventPos yields no bean and is
     * dropped without error.
     */
    public void report(Map<String, String> map){
        if (!mEnable) {
            LogUtil.d(TAG, "reporter is disable");
            return;
        }
        updateSeqId(map);
        checkRepeatReport(map);
        addBusinessExtParams(map);

        ReportBeanData bean = getBean(map);
        if (bean == null) {
            return;
        }
        mReportExcutor.report(bean);
    }

    /**
     * Delegates to the collection overload, so the events go to the executor as one batch.
     */
    public void report(Map<String, String> ... param) {
        report(Arrays.asList(param));
    }

    /**
     * Goes to the constantly-report executor only when that executor is ready and accepts this
     * bean. Otherwise it takes the same path as report(Map).
     */
    public void constantlyReport(Map<String, String> map){
        if (!mEnable) {
            LogUtil.d(TAG, "reporter is disable");
            return;
        }
        updateSeqId(map);
        checkRepeatReport(map);
        addBusinessExtParams(map);

        ReportBeanData bean = getBean(map);
        if (bean == null) {
            return;
        }
        //constantly report first, if there is, report to constantly report executor
        if (constantlyReportExecutor.isReady() && constantlyReportExecutor.isConstantlyReport(bean)){
            constantlyReportExecutor.report(bean);
        } else {
            mReportExcutor.report(bean);
        }
    }

    /**
     * Beans whose eventType or eventPos is missing are skipped. The batch is still passed on even
     * if every map was skipped and the list is empty.
     */
    public void report(Collection<Map<String, String>> collection){
        if (!mEnable) {
            LogUtil.d(TAG, "reporter is disable");
            return;
        }
        List<ReportBeanData> beans = new ArrayList<>(collection.size());

        for (Map<String, String> map : collection) {
            updateSeqId(map);
            checkRepeatReport(map);
            addBusinessExtParams(map);

            ReportBeanData bean = getBean(map);
            if (bean == null) {
                continue;
            }
            beans.add(bean);
        }
        mReportExcutor.report(beans);
    }

    /**
     * No business params are added here, and the type is always TYPE_CRASH whatever eventType's
     * first digit is. The bean is inserted into the database before the service is started.
     */
    public void reportCrash(Map<String, String> map) {
        if (!mEnable) {
            LogUtil.d(TAG, "reporter is disable");
            return;
        }
        updateSeqId(map);
        checkRepeatReport(map);
        ReportBeanData bean = getBean(TYPE_CRASH, map);
        if (bean == null) {
            LogUtil.d(TAG, "bean is null");
            return;
        }

        ReportDatabase.getInstance(mContext).insert(bean.getReportBean());

        startReportService(mContext, mDeviceId, mVersion, mStrategyUrlExternal);
    }

    /**
     * Static and package-visible, so it can start the service without a Reporter instance. The
     * extras carry the device id, version and external strategy url.
     */
    static void startReportService(Context context, String deviceId, String version, String strategyUrlExternal) {
        Intent intent = new Intent(context, ReportService.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("version", version);
        intent.putExtra("external_strategy_url", strategyUrlExternal);
        context.startService(intent);
    }

    private static final String KEY_EVENT_TYPE = "eventType";
    private static final String KEY_EVENT_POS = "eventPos";

    /**
     * The type comes from eventType's first character. For example, "3010" gives 3. A non-digit
     * first character makes Integer.parseInt throw, and the exception reaches the caller of the
     * report method.
     */
    private ReportBeanData getBean(Map<String, String> map){
        String eventType = getEventType(map);
        if (TextUtils.isEmpty(eventType)) {
            return null;
        }

        int type = Integer.parseInt(eventType.substring(0, 1));
        return getBean(type, map);
    }

    /**
     * The event code joins eventType and eventPos: "2001" and "05" give "200105". The timestamp is
     * in whole seconds.
     */
    private ReportBeanData getBean(int type, Map<String, String> map){
        String eventType = getEventType(map);
        String eventPos = getEventPos(map);
        if (TextUtils.isEmpty(eventPos) || TextUtils.isEmpty(eventType)) {
            LogUtil.d(TAG, "eventPos:", eventPos, ", eventType:", eventType);
            return null;
        }
        String eventCode = eventType + eventPos;
        return new ReportBeanData(mAppKey, type,
                eventCode, map, System.currentTimeMillis() / 1000);
    }

    /**
     * Only type-2 events get the params. Because putAll is used, a param overwrites any caller key
     * with the same name.
     */
    private void addBusinessExtParams(Map<String, String> map) {
        if (map == null || mBusinessExtParams == null) {
            return;
        }
        String eventType = getEventType(map);
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        int type = Integer.parseInt(eventType.substring(0, 1));
        if (type == TYPE_BUSINESS) {
            map.putAll(mBusinessExtParams);
        }
    }

    private String getEventType(Map<String, String> map){
        return getMap(map, KEY_EVENT_TYPE);
    }

    private String getEventPos(Map<String, String> map){
        return getMap(map, KEY_EVENT_POS);
    }
    /**
     * Tries the exact key, then its lowercase form: "eventType", then "eventtype". An empty value
     * counts as missing.
     */
    private String getMap(Map<String, String> map, String key) {
        String value = map.get(key);
        if (TextUtils.isEmpty(value)){
            value = map.get(key.toLowerCase());
        }
        return value;
    }

    void notifyStrategyDelayDone(long delay) {
        mReportExcutor.notifyStrategyDelayDone(delay);
    }

    public void updateStrategy(){
        mReportExcutor.updateStrategy();
    }

    /**
     * Sets extra params that are added to every business event.
     * @param params, extra params
     */
    public void setBusinessExtParams(Map<String, String> params) {
        mBusinessExtParams = params;
    }

    /**
     * Sets an external strategy url used instead of the default one.
     * @param url, strategy url
     */
    public void setExternalStrategyUrl(final String url) {
        // Stored for the crash path and also forwarded so the executor's strategy requests use it.
        this.mStrategyUrlExternal = url;
        mReportExcutor.setExternalStrategyUrl(url);
    }

    /**
     * When no IReportDebug exists for this app key, neither the sequence id nor the debug app key
     * is added.
     */
    private final void updateSeqId(final Map<String, String> map) {
        if (mReportDebug == null) {
            return;
        }
        mReportDebug.updateSeqId(map);
        updateAdditionDebugInfo(map);
    }

    private final void updateAdditionDebugInfo(final Map<String, String> map) {
        if (map == null) {
            return;
        }
        String url = ReportDebugHelper.getsInstance().getDebugReportUrl();
        if (!TextUtils.isEmpty(url)) {
            map.put(DEBUG_INFO_APP_Key, mAppKey);
        }
    }

    public interface StrategyListener {
        void onFinished(Strategy strategy);
    }

}
