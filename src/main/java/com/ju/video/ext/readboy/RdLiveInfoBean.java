package com.ju.video.ext.readboy;

import java.util.List;

/**
 * Live session info: status, three teacher lists of RdPresentersBean for presenters, assistants
 * and foreign teachers, an RdLessonInfo lesson and an RdStream with per-resolution stream
 * addresses. RdLiveLessonInfoBean has the same shape but uses RdLesson.
 */
public class RdLiveInfoBean {

    /**
     * responseMsg : ok
     * responseNo : 0
     * presenters : [{"id":"老师id","name":"老师名字","avatar":"老师头像","videoLink":"视频地址"}]
     * assistant : [{"id":"老师id","name":"老师名字","avatar":"老师头像","videoLink":"视频地址"}]
     * foreigner : [{"id":"老师id","name":"老师名字","avatar":"老师头像","videoLink":"视频地址"}]
     * lesson : {"beforeMusic":"开始曲","middleMusic":"中间曲","endMusic":"结束曲","courseId":"课程ID","id":"课ID","name":"课名","qrcode":"二维码"," liveEnd":"2020-09-21 10:30:50","liveStart":"2020-09-21 09:30:40"}
     * streams : {"profile480p":"RTMP 480pHTTPS 480pFLV 480p","profile720p":"RTMP 720pHTTPS 720pFLV 720p","profile1080p":"RTMP 1080pHTTPS 1080pFLV 1080p"}
     */

    public String responseMsg;
    public int responseNo;
    public List<RdPresentersBean> presenters;
    public List<RdPresentersBean> assistant;
    public List<RdPresentersBean> foreigner;
    /**
     * Typed RdLessonInfo; the sibling RdLiveLessonInfoBean uses RdLesson for the same field.
     */
    public RdLessonInfo lesson;
    /**
     * RdStream defines no toString, so toString prints the stream's class name and hash code
     * rather than its addresses.
     */
    public RdStream streams;

    @Override
    public String toString() {
        return "RdLiveInfoBean{" +
                "responseMsg='" + responseMsg + '\'' +
                ", responseNo=" + responseNo +
                ", presenters=" + presenters +
                ", assistant=" + assistant +
                ", foreigner=" + foreigner +
                ", lesson=" + lesson +
                ", streams=" + streams +
                '}';
    }
}
