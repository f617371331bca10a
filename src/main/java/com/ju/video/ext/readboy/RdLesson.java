/*
 * Lesson details nested in RdLiveLessonInfoBean: music, course and lesson ids, name, qrcode, live
 * start and end, and a mode flag. Its fields match RdLessonInfo one for one.
 */
package com.ju.video.ext.readboy;

public class RdLesson {
    /**
     * beforeMusic : 开始曲
     * middleMusic : 中间曲
     * endMusic : 结束曲
     * courseId : 课程ID
     * id : 课ID
     * name : 课名
     * qrcode : 二维码
     * liveEnd : 2020-09-21 10:30:50"
     * liveStart : 2020-09-21 09:30:40"
     * liveModel : 1 是否为mq智能课模式, 1是
     */

    public String beforeMusic;
    public String middleMusic;
    public String endMusic;
    public String courseId;
    public String id;
    public String name;
    public String qrcode;
    /**
     * Start and end times are kept as plain strings; nothing here parses or compares them.
     */
    public String liveEnd;
    public String liveStart;
    /**
     * Primitive int, so a missing mode reads as 0.
     */
    public int liveModel;

    @Override
    public String toString() {
        return "RdLesson{" +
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
