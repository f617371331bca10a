/*
 * Serializable snapshot of a track or album (id, title, picture, singer and an integer status),
 * plus the client-side srcId, mAlbumId and productCode.
 */
package com.ju.component.music.entity;

import java.io.Serializable;

/**
 * 音乐音频专辑相关信息model
 */
public class MusicEntity implements Serializable {
    public String id;
    public String title;
    public String pic;
    public String singer;
    public int status;

    /**
     * 客户端内部使用的字段或程序新增的字段，不放进MusicData
     */
    public String srcId;
    public String mAlbumId;

    public String productCode;


}
