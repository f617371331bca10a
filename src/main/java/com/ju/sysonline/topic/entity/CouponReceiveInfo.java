/*
 * Holds one TopicInfoTotalBean, read from and written to the JSON key response.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;

public class CouponReceiveInfo implements Serializable{

    public TopicInfoTotalBean response;
}
