/*
 * Holds a media audio list and its fee terms as public fields filled by
 * AudioInfo$$JsonObjectMapper. details is null, not empty, when the JSON had no array for it.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 媒资音频列表Bean
 */
public class AudioInfo implements Serializable {
    public int total;

    public String poster;

    public List<Long> auth_vipids;

    public int isFee;//是否收费 1收费 0为免费

    public int isLimitFree; // 0限时免费 1不是

    public long limitFreeStartTime; //限时免费开始时间

    public long limitFreeEndTime; //限时免费结束时间

    public List<AudioDetail> details;

    public String vipIds;

}
