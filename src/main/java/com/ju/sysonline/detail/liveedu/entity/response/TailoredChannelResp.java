/*
 * Public-field response that TailoredChannelResp$$JsonObjectMapper fills and writes; its two int
 * arrays stay null when absent or not arrays.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import java.io.Serializable;

public class TailoredChannelResp implements Serializable {
    public int activityId;
    public String column_ad_jumpInfo;
    public String column_ad_url;
    public int[] customize_channel;
    public String diagInfo;
    public int experienceDays;
    public int isActivity;
    public int memberType;
    public String postUrl;
    public int[] vip_channel;
}
