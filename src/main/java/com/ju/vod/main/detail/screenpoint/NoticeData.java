/*
 * Holds the data for one on-screen notice: its display kind and priority, app identity, image,
 * price texts, jump behaviour and raw JSON for plugins. The fields are public so the JSON mapper
 * can fill them, and the class is Serializable so a whole notice can be passed along.
 */
package com.ju.vod.main.detail.screenpoint;

import java.io.Serializable;

public class NoticeData implements Serializable {
    /**
     * noticeType=1：角标，柔光条
     * noticeType=2：海报，局部虚化模式
     * noticeType=3：文案，全屏虚化
     */
    private static final long serialVersionUID = 8426087157589510813L;
    public String appName;
    public String logAppName; //用于log日志的appName，有些appNam包含<b>append_name</b>
    public String appId;
    public String appTag; //只是一个标志，用来区分不同的消息，不用解析
    public int priorityLevel; //值越大，优先级越高，type=8为loading成功后推送，优先级最高！
    public int type;
    public int iconId; //图标id
    public int requestType; //访问方法 1：post 2：get
    public String imgUrl; //海报图片地址
    public String toastMessage; //toast弹窗
    public String oldPrice; //原价
    public String newPrice; //现价
    public String jsonContent; //提供给插件的json信息
    public int jumpType; //0，3：url跳页 1：内嵌跳页 2.已购播放页
    /**
     * This default and the one for noticeType survive JSON parsing whenever the key is absent,
     * because the mapper starts from this constructor.
     */
    public int animType = 1; //动画类型,（1：普通，2：闪现） 默认为普通
    public int isDelayType; //是否延迟显示（0:不显示，1：显示），用于按需付费界面不显示小雪人
    /**
     * The list of noticeType values 1 to 3 sits in the comment above serialVersionUID.
     */
    public int noticeType = 1; //1：角标
    public String textContent;

    @Override
    public String toString() {
        // Prints every field, with strings quoted, for use in log lines.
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
     * Constant values for noticeType. The values 1, 2 and 3 match the corner badge, poster and
     * text modes listed above the fields.
     */
    public static class NoticeType {
        // 1:表示桌面键值对应用，2：表示桌面海报应用
        public static final int JUUI_POINT = 1;
        public static final int TYPE_POSTER = 2;
        public static final int TYPE_TEXT = 3;
        public static final int TYPE_ACTOR = 9;
    }
}
