package com.bradalor.cloud.sdk.bean.upgrade;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;

/**
 * The upgrade available to a phone device.
 */
public class PhoneDevUpgradeReply extends ReplyInfo {
    private static final long serialVersionUID = 282212321731810L;
}
