package com.ju.video.ext.readboy;

/**
 * Teacher entry of the live info lists (presenters, assistant, foreigner).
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
