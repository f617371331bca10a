package com.ju.video.ext.readboy;

/**
 * Live state like RdLiveBean without the co-host application fields; isLiveClosed is a primitive
 * here, so absent reads false, never null.
 */
public class RdLivePushLongBean {
    /**
     * responseNo : 0
     * responseMsg : ok
     * livelong : 长连接时长
     * clockIn : 打卡时间时间戳秒，null为没有打卡
     * count : 直播间人数
     * isPush : 老师端是否已推流
     * isExamBegin : 是否进行智能出题 1是 0否
     * isSilence : 老师是否静音 1是0否
     * isLiveClosed : 直播是否已经结束
     * isHandUpBegin : 是否开始举手 1是 0否
     * responderState : 连麦中的推流状态 0关闭 1开始 2停止
     * noStreamLive : 老师端一直未推流时长
     * responderID : 连麦者昵称
     * responderExamState : 智能出题 0结束 1开始
     * liveId : 直播长连接ID
     */

    public int responseNo;
    public String responseMsg;
    public int livelong;
    /**
     * Seconds timestamp; the note's null case reads 0 in an int.
     */
    public int clockIn;
    public int count;
    public boolean isPush;
    public boolean isExamBegin;
    public boolean isSilence;
    public boolean isLiveClosed;
    public boolean isHandUpBegin;
    /**
     * 0 off, 1 started, 2 stopped.
     */
    public int responderState;
    public int noStreamLive;
    public String responderID;
    public int responderExamState;
    public String liveId;

    @Override
    public String toString() {
        return "RdLivePushLongBean{" +
                "responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                ", livelong=" + livelong +
                ", clockIn=" + clockIn +
                ", count=" + count +
                ", isPush=" + isPush +
                ", isExamBegin=" + isExamBegin +
                ", isSilence=" + isSilence +
                ", isLiveClosed=" + isLiveClosed +
                ", isHandUpBegin=" + isHandUpBegin +
                ", responderState=" + responderState +
                ", noStreamLive=" + noStreamLive +
                ", responderID='" + responderID + '\'' +
                ", responderExamState=" + responderExamState +
                ", liveId='" + liveId + '\'' +
                '}';
    }
}
