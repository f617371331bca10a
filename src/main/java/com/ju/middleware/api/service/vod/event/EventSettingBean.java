/*
 * Serializable holder of a message type, a selected position and a text, with a toString that
 * prints all three for logging.
 */
package com.ju.middleware.api.service.vod.event;

import java.io.Serializable;

/**
 * 用于控制器视频向播放器传递的全局设置
 */

public class EventSettingBean implements Serializable {

    public int type;        //消息类别

    public int selectPos;   //选中项

    public String desc;

    @Override
    public String toString() {
        return "EventSettingBean{" +
                "type=" + type +
                ", selectPos=" + selectPos +
                ", desc='" + desc + '\'' +
                '}';
    }
}
