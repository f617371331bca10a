/*
 * Heartbeat request body that adds customer, scene and hall ids, extension text, a member count
 * and an mqtt flag to the CommonRequest fields; its JSON form is read and written by
 * HeartBeatParam$$JsonObjectMapper.
 */
package com.ju.sdk.message.mqtt.bean;

import com.ju.lib.datalayer.database.annotation.NotNull;

public class HeartBeatParam extends CommonRequest {
    /**
     * 用户Id
     */
    public String customerId;
    /**
     * 1非VIP场景，2VIP场景
     */
    @NotNull
    public String sceneCode;
    /**
     * 影城ID
     */
    @NotNull
    public String hallId;
    /**
     * 扩展信息
     */
    public String extendInfo;
    /**
     * 群成员总数
     */
    public long hallNum;
    /**
     * 心跳请求成功是否需要连接mqtt
     */
    public int mqtt;

    /**
     * Lists only this class's fields; inherited CommonRequest values are not shown.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HeartBeatParam{");
        sb.append("customerId='").append(customerId).append('\'');
        sb.append(", sceneCode='").append(sceneCode).append('\'');
        sb.append(", hallId='").append(hallId).append('\'');
        sb.append(", extendInfo='").append(extendInfo).append('\'');
        sb.append(", hallNum=").append(hallNum);
        sb.append(", mqtt=").append(mqtt);
        sb.append('}');
        return sb.toString();
    }
}
