/*
 * Serializable holder for an audio item's fee flags, limited-free start and end, poster, total and
 * VIP ids, filled by its JSON mapper.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;
import java.util.List;

public class AudioInfo implements Serializable{
    public List<Long> auth_vipids;
    public int isFee;
    public int isLimitFree;
    public long limitFreeEndTime;
    public long limitFreeStartTime;
    public String poster;
    public int total;
    public String vipIds;
}
