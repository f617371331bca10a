/*
 * Reply to a point exchange, carrying a startup url, a new-user flag and a prize startup url.
 */
package com.ju.component.member.entity;

public class PointExchangeResult extends BaseJsonReply {
    private static final long serialVersionUID = 126966217840598987L;

    public String startupUrl;
    public int isNew;                   //标识是否是新用户
    public String myPrizeStartupUrl;    //我的奖品启动url
}
