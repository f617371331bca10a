package com.bradalor.cloud.sdk.bean.upgrade;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;

/**
 * The apps to upgrade silently.
 */
public class CheckSilentSppUpgradeReply extends ReplyInfo {
    private static final long serialVersionUID = 251181151116629L;
}
