package com.ju.component.member.history.entity;

/**
 * header 数据
 */

public class UserRecordHeaderInfo {
    public String title; //标题
    public boolean isAdd;//  爱清单
    public boolean isMenu;//是否需要筛选
    public int type = 1;//设置ui (1, 2)  1(多数ui)  2（观看记录样式）
    /**
     * Defaults to 1, like type; its other values are chosen by the code that sets it.
     */
    public int mode = 1;
    public boolean hasRecord;//是否有记录，用于删除后更新ui显示
    public String typeCode;
    public String subTypeCode;
    public String uuid;
}
