/*
 * Data holder for a chat room info result: status and message, user signature, room id, names, a
 * send interval, and nested mute-status, level and membership objects. toString inlines each
 * nested object's own toString and prints "null" for any that is absent.
 */
package com.ju.video.ext.readboy;

public class RdChatRoomInfoBean {

    /**
     * responseCode : 100100
     * responseMsg : 错误信息描述
     * userSig : userSig
     * chatroomId : chatroomId
     * sendMessageInterval : 0
     * imblockStatus : {"c2cNoSpeakingTime":0,"groupNoSpeakingTime":0}
     * level : {"level":0,"rangeStart":0,"rangeEnd":100,"current":55}
     * membership : {"membership_status":2,"expire_at":1537286400,"created_time":1470722539}
     */

    public int responseCode;
    public String responseMsg;
    public String userSig;
    public String chatroomId;
    /**
     * realname and nickname are not in the sample above, but toString prints both.
     */
    public String realname;
    public String nickname;
    /**
     * A primitive int, so a missing value cannot be told apart from 0.
     */
    public int sendMessageInterval;
    public RdImblockStatus imblockStatus;
    public RdLevel level;
    public RdMembership membership;

    @Override
    public String toString() {
        return "RdChatRoomInfoBean{" +
                "responseCode=" + responseCode +
                ", responseMsg='" + responseMsg + '\'' +
                ", userSig='" + userSig + '\'' +
                ", chatroomId='" + chatroomId + '\'' +
                ", realname='" + realname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sendMessageInterval=" + sendMessageInterval +
                ", imblockStatus=" + imblockStatus +
                ", level=" + level +
                ", membership=" + membership +
                '}';
    }
}
