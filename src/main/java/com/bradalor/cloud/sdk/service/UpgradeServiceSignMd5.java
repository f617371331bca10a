package com.bradalor.cloud.sdk.service;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;
import com.bradalor.cloud.sdk.bean.upgrade.AppDiffUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.CheckAppUpgradeListReply;
import com.bradalor.cloud.sdk.bean.upgrade.CheckSilentSppUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.DevUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.PhoneDevUpgradeReply;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import java.util.HashMap;

/**
 * The upgrade service calls, signed with an MD5 signature header.
 */
public abstract class UpgradeServiceSignMd5 extends HiCloudService {

    protected UpgradeServiceSignMd5(IHttpApi httpApi) {
        super(httpApi);
    }

    public abstract DevUpgradeReply checkVersion(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract ReplyInfo reportUpgradeEvent(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract PhoneDevUpgradeReply detectVersion(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract ReplyInfo reportPhoneUpgradeEvent(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract AppUpgradeReply checkAppVersion(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract AppDiffUpgradeReply checkAppDiffVersion(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract CheckSilentSppUpgradeReply checkSilentSppUpgrade(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract CheckAppUpgradeListReply checkAppUpgradeList(String domainName, boolean isHttps, HashMap<String, String> params);

    public abstract ReplyInfo reportSilentAppUpgradeEvent(String domainName, boolean isHttps, HashMap<String, String> params);
}
