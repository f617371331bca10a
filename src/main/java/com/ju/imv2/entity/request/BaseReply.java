/*
 * Holds the group fields shared by group replies: code, status, and creation and last-update
 * times. toString renders all four in declaration order.
 */
package com.ju.imv2.entity.request;

public class BaseReply {


    /**
     * 群编码
     */
    public String groupCode;

    /**
     * 群状态
     */
    public int groupStatus;

    /**
     * 最后修改时间
     */
    public long updateDate;

    /**
     * 创建时间
     */
    public long createDate;

    @Override
    public String toString() {
        // A null groupCode prints as 'null' inside the quotes.
        final StringBuffer sb = new StringBuffer("BaseReply{");
        sb.append("groupCode='").append(groupCode).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append(", updateDate=").append(updateDate);
        sb.append(", createDate=").append(createDate);
        sb.append('}');
        return sb.toString();
    }
}
