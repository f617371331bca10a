package com.ju.lib.datareport;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.enums.AssignType;

/**
 * 一条待上报的记录（report.db的report表）
 */
@Table("report")
class ReportBean {
    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;

    @Column(Columns.APP_KEY)
    @NotNull
    private String app_key;

    /**
     * Reporter.TYPE_*
     */
    @Column(Columns.TYPE)
    private int type;

    @Column(Columns.EVENT_CODE)
    @NotNull
    private String event_code;

    /**
     * 上报数据，JSON对象字符串
     */
    @Column(Columns.DATA)
    @NotNull
    private String data;

    /**
     * 事件时间，单位秒
     */
    @Column(Columns.TIME)
    private long time;

    public static class Columns {
        public static final String _ID = "_id";
        public static final String APP_KEY = "app_key";
        public static final String TYPE = "type";
        public static final String EVENT_CODE = "event_code";
        public static final String DATA = "data";
        public static final String TIME = "time";
    }

    public ReportBean() {
    }

    public ReportBean(String appKey, int type, String eventCode, String data, long time) {
        this.app_key = appKey;
        this.type = type;
        this.event_code = eventCode;
        this.data = data;
        this.time = time;
    }

    public String getAppKey() {
        return app_key;
    }

    public int getType() {
        return type;
    }

    public String getEventCode() {
        return event_code;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ReportBean{" + _id + ", " + app_key + ", " + type + ", " + event_code + ", " + data + "}";
    }
}
