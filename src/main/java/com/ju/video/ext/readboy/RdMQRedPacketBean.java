package com.ju.video.ext.readboy;

/**
 * Class desc:
 * MQ 红包
 */
public class RdMQRedPacketBean {
    /**
     * redpacketId : id  // 红包id
     * state : 0 // 0 准备阶段  1 开抢阶段  2 抢包结果
     */

    public String redpacketId;
    /**
     * 0 preparing, 1 grabbing open, 2 results.
     */
    public int state;

    @Override
    public String toString() {
        return "RdMQRedPacketBean{" +
                "redpacketId='" + redpacketId + '\'' +
                ", state=" + state +
                '}';
    }
}
