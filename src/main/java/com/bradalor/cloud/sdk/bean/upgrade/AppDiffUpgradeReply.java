package com.bradalor.cloud.sdk.bean.upgrade;

/**
 * Like AppUpgradeReply, for the patch from the current version to the newest one.
 */
public class AppDiffUpgradeReply extends AppUpgradeReply {
    private static final long serialVersionUID = -6208715530418417792L;
}
