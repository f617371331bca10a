package com.ju.lib.datareportV2.loginfo;

import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志信息基类<br>
 *
 * 每条日志由各自的Builder构造，convert()给出上报的键值；子类先取super.convert()，再放入自身字段。
 * 公共字段：appkey、eventcode、version、appdevversion、logstamp、seqid，随后是透传的extendedMap、
 * 前置处理追加的appendMap以及页面节点viewNodeMap。
 */
public abstract class AbsLogInfo implements IDataCheck {
    private static final String TAG = "AbsLogInfo";
    private static final String KEY_METHOD_TRACE = "methodtrace";

    /**
     * 透传信息字段，由Builder传入
     */
    protected Map<String, String> extendedMap;

    /**
     * 附加信息，用于特殊的字段处理。具体由日志接入方自己定义并且处理，不参与上报。
     */
    protected String addition;

    /**
     * 上报时使用的seqid字符串，首次读取时由seqId生成；页面再次展示时可被替换为新的seqid。
     */
    public String seqIdString;

    /**
     * 序列号，首次读取时按appKey从SeqIdManager取得
     */
    private long seqId;
    private boolean isSeqIdInit;

    /**
     * 日志的创建时间
     */
    private final long requestTime;

    /**
     * 被拦截或前置处理标记为不上报
     */
    private volatile boolean isOmitted;

    /**
     * 前置处理器追加的字段
     */
    private final Map<String, String> appendMap = new ConcurrentHashMap<>();

    /**
     * 页面节点信息
     */
    private volatile Map<String, String> viewNodeMap;

    protected AbsLogInfo() {
        requestTime = System.currentTimeMillis();
    }

    /**
     * 日志接入方的appKey
     */
    public abstract String getAppKey();

    /**
     * 日志事件code，6位数字
     */
    public abstract String getEventCode();

    /**
     * 协议版本号
     */
    public abstract String getVersion();

    /**
     * 日志接入方的版本号
     */
    public abstract String getAppDevVersion();

    /**
     * 日志Stamp
     */
    public abstract int getLogStamp();

    /**
     * 业务事件类型
     */
    public abstract int getEventTypeAction();

    /**
     * 是否含有页面附带信息
     */
    public abstract boolean withViewNodeInfo();

    /**
     * 日志 Map 转换，每次返回新的Map
     */
    public Map<String, String> convert() {
        Map<String, String> map = new HashMap<>();
        if (extendedMap != null) {
            map.putAll(extendedMap);
        }
        map.putAll(appendMap);
        Map<String, String> nodeMap = viewNodeMap;
        if (nodeMap != null) {
            map.putAll(nodeMap);
        }
        map.put("appkey", getAppKey());
        map.put("eventcode", getEventCode());
        map.put("version", getVersion());
        map.put("appdevversion", getAppDevVersion());
        map.put("logstamp", String.valueOf(getLogStamp()));
        map.put("seqid", getSeqIdString());
        if (isNeedStackTrace() && !map.containsKey(KEY_METHOD_TRACE)) {
            map.put(KEY_METHOD_TRACE, LogStringUtils.getStackTrace());
        }
        return map;
    }

    /**
     * 是否需要附带代码堆栈（methodtrace字段），默认不需要
     */
    protected boolean isNeedStackTrace() {
        return false;
    }

    @Override
    public boolean isOK() {
        return !NullUtils.isEmpty(getAppKey()) && ReportUtils.isEventCodeOK(getEventCode());
    }

    /**
     * 序列号，第一次调用时生成
     */
    public synchronized long getSeqId() {
        if (!isSeqIdInit) {
            seqId = SeqIdManager.getInstance().initSeqId(getAppKey());
            isSeqIdInit = true;
        }
        return seqId;
    }

    public String getSeqIdString() {
        if (seqIdString == null) {
            seqIdString = SeqIdManager.parseSeqId(getSeqId());
        }
        return seqIdString;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public boolean isOmitted() {
        return isOmitted;
    }

    public void setOmitted(boolean omitted) {
        isOmitted = omitted;
    }

    /**
     * 追加字段；null的键值不加入
     */
    public void appendMap(Map<String, String> map) {
        if (NullUtils.isMapEmpty(map)) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        appendMap.put(key, value);
    }

    public Map<String, String> getAppendMap() {
        return appendMap;
    }

    public void setViewNodeMap(Map<String, String> viewNodeMap) {
        this.viewNodeMap = viewNodeMap;
    }

    public String getViewNodeMapInfo() {
        Map<String, String> nodeMap = viewNodeMap;
        if (nodeMap == null) {
            return "null";
        }
        return MapToJsonStrConverter.create(nodeMap).convert();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{appKey=" + getAppKey() + ", eventCode=" + getEventCode()
                + ", seqId=" + seqIdString + ", isOmitted=" + isOmitted + "}";
    }

    /**
     * 从Map中取String值；没有该键时返回defaultValue
     */
    protected static String extractStringValueFromMap(String tag, Map<?, ?> map, String key, Object defaultValue) {
        Object value = getValue(map, key);
        if (value == null) {
            return defaultValue == null ? null : String.valueOf(defaultValue);
        }
        return String.valueOf(value);
    }

    protected static Integer extractIntValueFromMap(String tag, Map<?, ?> map, String key, Integer defaultValue) {
        Object value = getValue(map, key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            LogReportUtils.e(tag, "extractIntValueFromMap() fail", "->", "key =", key, ",value =", value);
            return defaultValue;
        }
    }

    protected static Long extractLongValueFromMap(String tag, Map<?, ?> map, String key, Long defaultValue) {
        Object value = getValue(map, key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            LogReportUtils.e(tag, "extractLongValueFromMap() fail", "->", "key =", key, ",value =", value);
            return defaultValue;
        }
    }

    protected static Double extractDoubleValueFromMap(String tag, Map<?, ?> map, String key, Double defaultValue) {
        Object value = getValue(map, key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            LogReportUtils.e(tag, "extractDoubleValueFromMap() fail", "->", "key =", key, ",value =", value);
            return defaultValue;
        }
    }

    private static Object getValue(Map<?, ?> map, String key) {
        if (map == null || key == null) {
            return null;
        }
        return map.get(key);
    }
}
