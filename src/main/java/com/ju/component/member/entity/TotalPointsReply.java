/*
 * Points reply: three long counts added to BaseJsonReply's fields.
 */
package com.ju.component.member.entity;

public class TotalPointsReply extends BaseJsonReply {
    public long available;  // 当前积分
    public long total;  // 总积分
    public long wtd ;  // 今日获得积分
}
