/*
 * Plain holder for a group id, member info, and device, app and session fields, with no behavior
 * of its own.
 */
package com.ju.sdk.message.mqtt.bean;

/**推流者升降 bean
 */

public class GroupUpBean {


    public int groupId;

    public MemberInfo memberInfo;
    public String deviceId;
    public String productCode;
    public String appVersion;

    public String accessToken;
    public String appversion;
    public int deviceType;
    public String customerId;
    public String contentType;

}
