/*
 * Holds one sign-in task: its status flags, consecutive-day target, images and the list of per-day
 * rewards. SignTaskInfo$$JsonObjectMapper fills and writes its public fields under the same JSON
 * key names, including the capitalised Online key.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Signed task information
 */
public class SignTaskInfo implements Serializable {

    /**
     * Fixed id for Java serialization of this class; the reward entries carry their own.
     */
    private static final long serialVersionUID = 2602025739992610150L;

    /**
     * 1:在线 0：离线
     */
    public int Online;

    /**
     * 签到任务背景图片的url
     */
    public String backgroundImge;

    /**
     *  背景图片md5值
     */
    public String backgroundImgeMd5;

    /**
     *  昨日是否打卡
     */
    public boolean checkedInYesterday;

    /**
     * 需要连续签到多少天才算成功
     */
    public int keepSigningDays;

    /**
     * 请求返回的奖励
     */
    public List<RewardSignTask> rewardSignTaskList;

    /**
     * 今天是否已经签到完成
     */
    public boolean signedToday;

    /**
     * 签到任务编号
     */
    public String taskId;

    /**
     * 签到任务名称
     */
    public String taskName;

    /**
     * 签到页面图片链接
     */
    public String taskPic;

    /**
     * 签到页面图片的md5值
     */
    public String taskPicMd5;

}
