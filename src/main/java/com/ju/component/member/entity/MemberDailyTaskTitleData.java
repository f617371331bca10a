/*
 * Adds a title to MemberDailyTaskBaseData, and the constructor sets type 1 on every instance,
 * parsed ones included.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 功能：任务标题
 */
@JsonObject
public class MemberDailyTaskTitleData extends MemberDailyTaskBaseData {

    @JsonField
    public String title;

    public MemberDailyTaskTitleData() {
        setType(1);
    }

}
