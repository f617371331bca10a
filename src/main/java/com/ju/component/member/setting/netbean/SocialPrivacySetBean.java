/*
 * Plain serializable holder whose public fields are set directly; the coordinates are boxed
 * Doubles, so either can be left null.
 */
package com.ju.component.member.setting.netbean;

import java.io.Serializable;

/**
 * 隐私设置托管参数bean
 */

public class SocialPrivacySetBean implements Serializable {

    public String customerId;
    public String deviceId;
    public String privacyStatus;
    public String telePhone;
    public String nickName;
    public Double longitude;
    public Double latitude;


}
