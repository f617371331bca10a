package com.bradalor.cloud.sdk.bean.upgrade;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;

/**
 * The system upgrade available to the device.
 */
public class DevUpgradeReply extends ReplyInfo {
    private static final long serialVersionUID = 2226347018106L;
}
