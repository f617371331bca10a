package com.ju.lib.datareport;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reporter交给执行器的一条事件；getReportBean()把数据转成JSON后生成数据库记录
 */
class ReportBeanData {
    private final String mAppKey;
    private final int mType;
    private final String mEventCode;
    private final Map<String, String> mData;
    private final long mTime;
    private ReportBean mReportBean;

    /**
     * @param time 事件时间，单位秒
     */
    ReportBeanData(String appKey, int type, String eventCode, Map<String, String> data, long time) {
        mAppKey = appKey;
        mType = type;
        mEventCode = eventCode;
        mData = data == null ? new HashMap<String, String>() : new HashMap<>(data);
        mTime = time;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public int getType() {
        return mType;
    }

    public String getEventCode() {
        return mEventCode;
    }

    public long getTime() {
        return mTime;
    }

    public String getJson() {
        return new JSONObject(mData).toString();
    }

    public synchronized ReportBean getReportBean() {
        if (mReportBean == null) {
            mReportBean = new ReportBean(mAppKey, mType, mEventCode, getJson(), mTime);
        }
        return mReportBean;
    }
}
