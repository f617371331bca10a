package com.ju.component.member.entity;

import java.io.Serializable;

/**
 * 功能：每日任务列表的一项（标题或任务卡片），type 区分其视图类型
 */
public class MemberDailyTaskBaseData implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
