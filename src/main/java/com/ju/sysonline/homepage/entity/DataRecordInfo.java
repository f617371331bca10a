/*
 * Holds one record's string ids and dates, its int flags, its long positions and an untyped
 * passback value. Its JSON mapper reads and writes it through the public fields, and it is
 * Serializable.
 */
package com.ju.sysonline.homepage.entity;

import java.io.Serializable;

public class DataRecordInfo implements Serializable {

    public DataRecordInfo() {
    }

    public String contentType;
    public String date_watched;
    public String episode_date;
    public String episode_id;
    public int favoriteFlag;
    public long last_episode_index;
    public long last_percentage;
    public long last_position_info;
    public String last_video_total;
    public String license;
    public int orderFlag;
    public Object passback;
    public String productCode;
    public String program_id;
    public String provider;
    public String recordStatus;
    public String total_episode;
    public int wxpushsrc;
}
