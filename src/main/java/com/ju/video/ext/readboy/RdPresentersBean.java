package com.ju.video.ext.readboy;

/**
 * Same shape as the teacher entries in the live info samples, though those lists hold
 * RdTeacherBean.
 */
public class RdPresentersBean {
    /**
     * id : 老师id
     * name : 老师名字
     * avatar : 老师头像
     * videoLink : 视频地址
     */

    public String id;
    public String name;
    public String avatar;
    public String videoLink;

    @Override
    public String toString() {
        return "RdPresentersBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", videoLink='" + videoLink + '\'' +
                '}';
    }
}
