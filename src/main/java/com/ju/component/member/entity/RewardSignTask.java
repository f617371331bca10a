/*
 * Plain holder for one day's reward in a sign-in task. RewardSignTask$$JsonObjectMapper fills and
 * reads its public fields directly under the same JSON key names, and the class is Serializable
 * for Java serialization.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

/**
 * 签到任务奖励列表
 */
public class RewardSignTask implements Serializable {

    /**
     * A fixed id keeps serialized instances readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2833391961239493545L;
    /**
     * 第几天的奖励
     */
    public int rewardSignTaskSeq;

    /**
     * 签到任务id
     */
    public String rewardTaskId;

    /**
     * 签到任务名称
     */
    public String rewardTaskName;

    /**
     * 签到任务状态
     */
    public int status;

    /**
     * 解锁成功时间
     */
    public  String finishTime;

    /**
     * 奖励类型 1：优惠券 2：vip
     */
    public int rewardType;
    /**
     * 类型描述：优惠券，vip
     */
    public String rewardTypeDesc;

    /**
     * 优惠券或vip的数量
     */
    public int rewardNum;

    /**
     * 优惠券或者是vip的图片链接
     */
    public String picture;

    /**
     * 图片的md5值
     */
    public String pictureMd5;

    /**
     * 是否已领取
     */
    public boolean hasReceived;

    /**
     * 用户id
     */
    public String customerId;

    /**
     * Read from the JSON key rewardSource and written back only when non-null.
     */
    public String rewardSource;

}
