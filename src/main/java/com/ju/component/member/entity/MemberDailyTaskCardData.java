/*
 * Adds the fields of one member task card to MemberDailyTaskBaseData; its generated JSON mapper
 * fills and writes them.
 */
package com.ju.component.member.entity;

public class MemberDailyTaskCardData extends MemberDailyTaskBaseData {

    public int externalSource;

    public int finishCount;

    public String frequency;

    public String frequencyType;

    public long measure;

    public String picture;

    public String pictureMd5;

    public int receiveStatus;

    public String receiveStatusDesc;

    public String targetUrl;

    public String taskDesc;

    public String taskName;

    public int type;

    public long vipTaskId;

    /**
     * Every new instance, including each one the mapper creates, starts with type 2.
     */
    public MemberDailyTaskCardData() {
        setType(2);
    }
}
