package com.ju.video.ext.readboy;

/**
 * Lesson details nested in RdLiveInfoBean. Its fields match RdLesson one for one, including the
 * times kept as unparsed strings.
 */
public class RdLessonInfo {
    /**
     * beforeMusic : 开始曲
     * middleMusic : 中间曲
     * endMusic : 结束曲
     * courseId : 课程ID
     * id : 课ID
     * name : 课名
     * qrcode : 二维码
     * liveEnd : 直播结束时间
     * liveStart : 直播开始时间
     * liveModel : 1 是否为mq智能课模式, 1是
     */

    public String beforeMusic;
    public String middleMusic;
    public String endMusic;
    public String courseId;
    public String id;
    public String name;
    public String qrcode;
    public String liveEnd;
    public String liveStart;
    /**
     * Primitive int flag; an absent value reads as 0.
     */
    public int liveModel;

    @Override
    public String toString() {
        return "RdLessonInfo{" +
                "beforeMusic='" + beforeMusic + '\'' +
                ", middleMusic='" + middleMusic + '\'' +
                ", endMusic='" + endMusic + '\'' +
                ", courseId='" + courseId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", liveEnd='" + liveEnd + '\'' +
                ", liveStart='" + liveStart + '\'' +
                ", liveModel=" + liveModel +
                '}';
    }
}
