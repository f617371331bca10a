/*
 * Shared reply fields (group code, status and two timestamps) that the group reply beans inherit.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import java.io.Serializable;

public class BaseRelp implements Serializable {

    public String groupCode;

    public int groupStatus;

    public long updateDate;

    public long createDate;


    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BaseRelp{");
        // A null groupCode prints as 'null' inside the quotes.
        sb.append("groupCode='").append(groupCode).append('\'');
        sb.append(", groupStatus=").append(groupStatus);
        sb.append(", updateDate=").append(updateDate);
        sb.append(", createDate=").append(createDate);
        sb.append('}');
        return sb.toString();
    }
}
