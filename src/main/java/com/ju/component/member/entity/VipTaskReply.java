/*
 * Carries a task reply with a string code, today's sign-in reward count, its display text and the
 * prize details.
 */
package com.ju.component.member.entity;

/**
 * Title:VipTaskReply
 * <p>
 * 
 */
public class VipTaskReply extends BaseJsonReply {

    private static final long serialVersionUID = 8667718680588655928L;

    public String code;

    /**
     * 今日签到获得奖励数
     */
    public int rewardNum;

    /**
     * 领取成功 xx老币 xx积分
     */
    public String rewardTypeDesc;

    /**
     * 签到奖品的详细信息
     */
    public SignTaskInfo signInfo;
}
