package com.ju.vod.main.detail.extension.data.dm;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

/**
 * One related short video: id, creation time, title and its report info.
 */
public class ShortRelatedBean implements Serializable {

    private long id;
    private int time;
    private String title;
    private LogInfo logInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }
}
