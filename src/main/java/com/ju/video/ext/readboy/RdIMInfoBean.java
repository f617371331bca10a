/*
 * Holds IM login info: status, room id, user signature, names, an identifier, a send interval, and
 * nested mute-status, level, membership and segment objects. It has the same fields as
 * RdChatRoomInfoBean plus identifier and segment. toString inlines each nested object.
 */
package com.ju.video.ext.readboy;

public class RdIMInfoBean {

    /**
     * responseCode : 100100
     * responseMsg : 错误信息描述
     * chatroomId : chatroomId
     * imblockStatus : {"c2cNoSpeakingTime":0,"groupNoSpeakingTime":0}
     * userSig : userSig
     * sendMessageInterval : 0
     * level : {"level":0,"rangeStart":0,"rangeEnd":100,"current":55}
     * membership : {"membership_status":2,"expire_at":1537286400,"created_time":1470722539}
     * segment : {"name":"王者","starsNum":0,"maxStarsNum":100}
     */

    public int responseCode;
    public String responseMsg;
    public String chatroomId;
    public RdImblockStatus imblockStatus;
    public String userSig;
    public String nickname;
    /**
     * identifier is held here but is not part of the toString output.
     */
    public String identifier;
    public String realname;
    /**
     * Primitive int, so a missing interval reads as 0.
     */
    public int sendMessageInterval;
    public RdLevel level;
    public RdMembership membership;
    /**
     * The only nested type this bean has that RdChatRoomInfoBean lacks.
     */
    public RdSegment segment;

    @Override
    public String toString() {
        return "RdIMInfoBean{" +
                "responseCode=" + responseCode +
                ", responseMsg='" + responseMsg + '\'' +
                ", chatroomId='" + chatroomId + '\'' +
                ", imblockStatus=" + imblockStatus +
                ", userSig='" + userSig + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", sendMessageInterval=" + sendMessageInterval +
                ", level=" + level +
                ", membership=" + membership +
                ", segment=" + segment +
                '}';
    }
}
