/*
 * Holds one task's data and maps it onto IShowInfo. getTitle and getVoiceTitle both return
 * taskName, getPosterUrl returns backUrl, and getSpecialPosterUrl always returns null. The fields
 * are public and are filled either by the eight-argument constructor or by direct assignment after
 * the empty constructor.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class GrowTaskViewInfo extends AbstractShowInfo implements IShowInfo {
    public int vipTaskId;
    public String taskName;
    public int finishCount;
    public int frequency;
    public String backUrl;
    public int externalSource;   //外部来源
    public int receiveStatus;
    public String receiveStatusDesc;

    /**
     * Leaves every int at 0 and every String null, so getTitle and getPosterUrl return null until
     * the fields are assigned.
     */
    public GrowTaskViewInfo() {
    }


    public GrowTaskViewInfo(int vipTaskId, String taskName, int finishCount, int frequency, String backUrl,
            int externalSource, int receiveStatus, String receiveStatusDesc) {
        this.vipTaskId = vipTaskId;
        this.taskName = taskName;
        this.finishCount = finishCount;
        this.frequency = frequency;
        this.backUrl = backUrl;

        this.externalSource = externalSource;
        this.receiveStatus = receiveStatus;
        this.receiveStatusDesc = receiveStatusDesc;
    }

    @Override
    public String getTitle() {
        return taskName;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return taskName;
    }

    @Override
    public String getPosterUrl() {
        return backUrl;
    }

    public int getExternalSource() {
        return externalSource;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveStatusDesc() {
        return receiveStatusDesc;
    }

    /**
     * Prints only taskName, finishCount, frequency and backUrl; vipTaskId, externalSource and both
     * receive-status fields are left out.
     */
    @Override
    public String toString() {
        return "GrowTaskViewInfo{" +
                "taskName='" + taskName + '\'' +
                ", finishCount=" + finishCount +
                ", frequency=" + frequency +
                ", backUrl='" + backUrl + '\'' +
                '}';
    }
}
