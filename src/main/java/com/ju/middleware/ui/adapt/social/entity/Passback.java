/*
 * Serializable payload of one message: sender details, title and content, type flags, counters,
 * timing and a list of media items. The Passback mapper assigns these public fields directly, and
 * each MsgRecordInfo holds one instance.
 */
package com.ju.middleware.ui.adapt.social.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Passback 消息具体的内容.
 */
public class Passback implements Serializable {

    /**业务生成的id*/
    public String senderId;

    /**发送者名称 与senderId对应的昵称*/
    public String senderName;

    /**
     * 发送者头像
     * a) 当sourceCategory = 5 ，为中台生成的头像地址
     *
     * b) 当sourceCategory != 5，为关联的昵称头像地址
     *
     * 若为空需要为客户端需要置为本地默认占位图
     */
    public String senderIcon;

    /**消息主题.*/
    public String title;

    /**消息内容.*/
    public String content;

    /**消息类别  0代表系统消息，1代表IM, 未定义取值时为0*/
    public int systemFlag;

    /**消息类型  0 代表文字消息 1 代表分享消息 2 代表多媒体消息.*/
    public int messageType;

    /**消息的媒体资源（指图片、视频、语音等）.*/
    public List<EssMedia> medias;

    /**消息数量 当sourceCategory = 3 增长时使用该值覆盖本地记录值,
     * 不增长时按照增长值本地做累加.*/
    public long times;

    /**
     * 消息到达时间.
     */
    public long sendTime;

    /**
     * 消息点击跳转参数
     */
    public String jumpParam;

    /**
     * Lists every field in declaration order. medias prints through List.toString, so each element
     * appears via EssMedia.toString, and a null list prints as "null".
     */
    @Override
    public String toString() {
        StringBuffer strb = new StringBuffer();
        strb.append("Passback{senderId=");
        strb.append(senderId).append("',senderName=");
        strb.append(senderName).append("',senderIcon=");
        strb.append(senderIcon).append("',title=");
        strb.append(title).append("',content=");
        strb.append(content).append("',systemFlag=");
        strb.append(systemFlag).append("',messageType=");
        strb.append(messageType).append("',medias=");
        strb.append(medias).append("',times=");
        strb.append(times).append("',sendTime=");
        strb.append(sendTime).append("',jumpParam=");
        strb.append(jumpParam).append("'}");
        return strb.toString();
    }
}
