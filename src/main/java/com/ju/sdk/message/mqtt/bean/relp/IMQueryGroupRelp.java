/*
 * Query-group reply; with no toString of its own, it prints through BaseRelp's, showing only the
 * base fields.
 */
package com.ju.sdk.message.mqtt.bean.relp;

public class IMQueryGroupRelp extends BaseRelp {

    public String extInfo;

    public int groupMemberType;

    public String groupName;

    public int groupType;

    public long total;

    public String ownerCustomerId;

}
