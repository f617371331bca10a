/*
 * Carries location and privacy status from the presenter, plus account identity and device id
 * filled in before upload.
 */
package com.ju.component.common.cinema;

import java.io.Serializable;

/**
 * 隐私设置用 model
 */
public class PrivacySetBean implements Serializable {

    // 上传用的隐私状态
    public String privacyStatus;

    public String deviceId;
    public String customerId;
    public String nickName;
    public String telePhone;
    public Double latitude;
    public Double longitude;
}
