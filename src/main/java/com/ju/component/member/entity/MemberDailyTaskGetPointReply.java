/*
 * Holds the points granted by one claim, plus a reply code and message.
 */
package com.ju.component.member.entity;

/**
 * 领取积分（一次性积分和按天领取）
 */
public class MemberDailyTaskGetPointReply {

    /** 本次领取获得的积分*/
    public long amount;
    public String code;
    public String message;

}
