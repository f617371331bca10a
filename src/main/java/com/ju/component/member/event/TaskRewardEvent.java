/*
 * Carries a VIP task id and whether claiming its reward succeeded; the constructor sets both, and
 * afterwards they are only read.
 */
package com.ju.component.member.event;

/**
 * 任务领取奖励事件
 */
public class TaskRewardEvent {

    private int vipTaskId;

    private boolean isSuccess;

    public TaskRewardEvent(int vipTaskId, boolean isSuccess) {
        this.vipTaskId = vipTaskId;
        this.isSuccess = isSuccess;
    }

    public int getVipTaskId() {
        return vipTaskId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
