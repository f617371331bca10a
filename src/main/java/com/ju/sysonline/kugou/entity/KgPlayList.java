/*
 * Playlist record filled by its JSON mapper; string fields stay null and int fields stay 0 when
 * their keys are absent.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

public class KgPlayList implements Serializable {

    public String playListId;
    public String playListName;
    public String pic;
    public String type;
    public String createTime;
    public String updateTime;
    public int isDel;
    public int total;
    public int version;
    public String playListExtraId;
}
