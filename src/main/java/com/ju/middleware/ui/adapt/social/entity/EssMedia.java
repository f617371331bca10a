/*
 * Serializable holder for one media item of a message, with public fields that the JSON mappers
 * read and assign directly. Thumb nests inside it as a list of preview entries.
 */
package com.ju.middleware.ui.adapt.social.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * EssMedia 消息的媒体资源，通常作为Passback的属性被使用.
 */
public class EssMedia implements Serializable {

    /**资源的http访问地址.*/
    public String callback;

    /**资源的MIME类型，比如"image/png".*/
    public String mediaType;

    /**消息对应的全局消息ID.*/
    public String objectId;

    /**
     * 缩略图信息，该字段只在资源对应的多媒体类型为视频、图片（或者图片消息中）才会提供.
     * 客户端可以根据约定，在thumb字段中取到尺寸合适的缩略图，比如在消息记录列表中，
     * 需要比较小的缩略图，客户端取尺寸最小的一项作为缩略图显示，点击消息后进入消息明细页面，
     * 此时尺寸最大的一项作为视频或图片的预览图，没有预览图时自动预览callback指向的原图.
     */
    public ArrayList<Thumb> thumb;

    /**公告通知或者帮助中心的富文本url.*/
    public String url;

    /**
     * Each entry carries only a url and an objectId, and its toString prints the url alone.
     */
    public static class Thumb implements Serializable {
        /**缩略图的url.*/
        public String url;

        /**消息对应的全局消息ID.*/
        public String objectId;

        @Override
        public String toString() {
            StringBuffer strb = new StringBuffer();
            strb.append("Thumb{url='");
            strb.append(url).append("'}");
            return strb.toString();
        }
    }

    /**
     * Output covers url, mediaType, callback and the thumb list, whose elements print through
     * Thumb.toString; objectId is not included.
     */
    @Override
    public String toString() {
        StringBuffer strb = new StringBuffer();
        strb.append("EssMedia{url=");
        strb.append(url).append("',mediaType=");
        strb.append(mediaType).append("',callback=");
        strb.append(callback).append("',thumb=");
        strb.append(thumb).append("'}");
        return strb.toString();
    }
}
