/*
 * Holds one on-screen notice as public fields that NoticeData$$JsonObjectMapper fills from JSON
 * and writes back under the same names. It is Serializable, so it can also travel through Java
 * serialization, and toString lists every field for logging.
 */
package com.ju.middleware.ui.player.screenpoint;

import java.io.Serializable;

public class NoticeData implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 8426087157589510813L;
    public String                appName;
    public String                logAppName; //log上报使用的电视台名
    public String                appId;
    public String                appTag;
    public int                   priorityLevel;
    public int                   type;
    public int                   iconId;
    public int					 requestType;
    public String                imgUrl;
    public String                toastMessage;
    public String                oldPrice;
    public String                newPrice;
    public String				 jsonContent;		// 存放json
    public int                   jumpType;			// 跳转类型
    /**
     * Stays 1 when the JSON has no animType key, because the mapper assigns only the fields it
     * finds. noticeType below behaves the same way.
     */
    public int                   animType = 1;		// 动效类型
    public int                   isDelayType;		// 是否延时上报
    public int                   noticeType = 1;	// 类型。 1: 角标显示  2: 海报显示 3: 字幕显示  9: actor启动
    public String                textContent;
    public String toString() {
        return "NoticeData{" +
                "appName='" + appName + '\'' +
                ", logAppName='" + logAppName + '\'' +
                ", appId='" + appId + '\'' +
                ", appTag='" + appTag + '\'' +
                ", priorityLevel=" + priorityLevel +
                ", type=" + type +
                ", iconId=" + iconId +
                ", requestType=" + requestType +
                ", imgUrl='" + imgUrl + '\'' +
                ", toastMessage='" + toastMessage + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", newPrice='" + newPrice + '\'' +
                ", jsonContent='" + jsonContent + '\'' +
                ", jumpType=" + jumpType +
                ", animType=" + animType +
                ", isDelayType=" + isDelayType +
                ", noticeType=" + noticeType +
                ", textContent='" + textContent + '\'' +
                '}';
    }

    /**
     * Named values for noticeType, matching the list beside that field: 1 corner badge, 2 poster,
     * 3 subtitle text, 9 actor launch.
     */
    public static class NoticeType {
        public static final int JUUI_POINT = 1;
        public static final int TYPE_POSTER = 2;
        public static final int TYPE_TEXT = 3;
        public static final int TYPE_ACTOR = 9;
    }
}
