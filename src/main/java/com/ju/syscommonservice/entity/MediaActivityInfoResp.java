/*
 * Activity details returned by the lookup: id, title, description, image, content type and two
 * jump addresses; activityId is 0 when absent.
 */
package com.ju.syscommonservice.entity;

import java.io.Serializable;

/**
 * 活动名称获取接口结果
 */
public class MediaActivityInfoResp implements Serializable {

    public String activityDesc;
    public int activityId;
    public String activityImage;
    public String activityTitle;
    public String contentType;
    public String jumpAddress;
    public String mobileJumpAddress;

}
