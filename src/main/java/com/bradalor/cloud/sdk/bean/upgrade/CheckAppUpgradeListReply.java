package com.bradalor.cloud.sdk.bean.upgrade;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;

/**
 * The upgrades of a list of apps.
 */
public class CheckAppUpgradeListReply extends ReplyInfo {
    private static final long serialVersionUID = 310453152166L;
}
