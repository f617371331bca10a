package com.ju.video.ext.readboy;

/**
 * Class desc:直播中的长连接信息
 */
public class RdLiveBean {

    /**
     * responseMsg : ok
     * responseNo : 0
     * clockIn : 打卡时间时间戳秒，null为没有打卡
     * count : 直播间人数
     * isExamBegin : 连麦学生是否开始答题
     * isHandUpBegin : 示举手是否开始举手，1是 0 否
     * isPush : 老师端是否推流 1是 0 否
     * isSilence : 老师是否静音，1是 0 否
     * liveId : 直播长连接ID
     * livelong : 老师静音状态下直播长间 单位：秒
     * noStreamLive : 老师端一直未进行直播推流的时长，单位秒
     * responderExamState : 出题状态 0结束 1开始
     * responderState : 连麦状态，连麦中推流状态。0 关闭，1开启，2停止
     * responderID : 连麦中的学生昵称
     * rtnApplyState : 申请连麦结束是否被同意
     * rtnApplyID : 申请连麦申请ID
     * isLiveClosed : 直播是否结束
     */

    public String responseMsg;
    public int responseNo;
    /**
     * The note says null means not clocked in, but an int cannot be null, so that case reads 0.
     */
    public int clockIn;
    public int count;
    public boolean isExamBegin;
    public boolean isHandUpBegin;
    public boolean isPush;
    public boolean isSilence;
    public String liveId;
    /**
     * livelong and noStreamLive are both in seconds.
     */
    public int livelong;
    public int noStreamLive;
    public int responderExamState;
    /**
     * 0 off, 1 on, 2 stopped.
     */
    public int responderState;
    public String responderID;
    public String rtnApplyState;
    public String rtnApplyID;
    /**
     * Boxed, so null means the server gave no value; unboxing it in a condition throws.
     * RdLivePushLongBean uses a primitive here.
     */
    public Boolean isLiveClosed;

    @Override
    public String toString() {
        return "RdLiveBean{" +
                "responseMsg='" + responseMsg + '\'' +
                ", responseNo=" + responseNo +
                ", clockIn=" + clockIn +
                ", count=" + count +
                ", isExamBegin=" + isExamBegin +
                ", isHandUpBegin=" + isHandUpBegin +
                ", isPush=" + isPush +
                ", isSilence=" + isSilence +
                ", liveId='" + liveId + '\'' +
                ", livelong=" + livelong +
                ", noStreamLive=" + noStreamLive +
                ", responderExamState=" + responderExamState +
                ", responderState=" + responderState +
                ", responderID='" + responderID + '\'' +
                ", rtnApplyState='" + rtnApplyState + '\'' +
                ", rtnApplyID='" + rtnApplyID + '\'' +
                ", isLiveClosed=" + isLiveClosed +
                '}';
    }

}
