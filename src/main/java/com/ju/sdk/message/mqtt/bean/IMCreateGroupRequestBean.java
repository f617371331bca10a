/*
 * Create-group request that adds a scene code, hall id and hall info, a channel type, an mqtt flag
 * and a CinemaHallSyncData extension block to the CommonRequest fields, all exposed through plain
 * accessors.
 */
package com.ju.sdk.message.mqtt.bean;

import com.ju.sysonline.session.entity.CinemaHallSyncData;

import java.io.Serializable;

public class IMCreateGroupRequestBean extends CommonRequest {
    /**
     * 场景编码;0=默认;1=普通场景，2 vip场景;默认非VIP
     */
    private String sceneCode;

    /**
     * 消息携带扩展块
     * 若机构mqtt 返回值中extendInfo为1，代表需要将group list 上传参数：
     * {
     * hallCode==>必传:影城ID
     * hallName==>必传:影城名称
     * cityCode==>必传:影城所在城市ID
     * channelType==>必传: 30
     * cardId==>必传: 会员手机号
     * groupInfo==>不需要传
     * }
     */
    private CinemaHallSyncData extendInfo;


    private int channelType;
    /**
     * 建群传的影城信息
     */
    private Serializable hallInfo;

    /**
     * 执行创建群的机构ID
     */
    private String hallId;

    /**
     * 01需要mqtt连接,02不需要mqtt连接
     */
    private int mqtt;

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Returns the stored instance directly; the setter keeps the reference it is given.
     */
    public CinemaHallSyncData getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(CinemaHallSyncData extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Typed only as Serializable, so callers must cast to whatever hall object they stored.
     */
    public Serializable getHallInfo() {
        return hallInfo;
    }

    public void setHallInfo(Serializable hallInfo) {
        this.hallInfo = hallInfo;
    }

    /**
     * deviceId is not declared here; these accessors read and write the field inherited from
     * CommonRequest.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Per the field note, 1 asks for an MQTT connection and 2 does not; an unset value is 0.
     */
    public int getMqtt() {
        return mqtt;
    }

    public void setMqtt(int mqtt) {
        this.mqtt = mqtt;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }
}
