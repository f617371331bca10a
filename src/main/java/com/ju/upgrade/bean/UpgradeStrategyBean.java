/*
 * Binds the upgrade-check endpoint to a request bean typed by UpgradeStrategyParam as input and
 * UpgradeStrategyResp as output.
 */
package com.ju.upgrade.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.upgrade.HttpUrlConfigure;
import com.ju.upgrade.entity.UpgradeStrategyParam;
import com.ju.upgrade.entity.UpgradeStrategyResp;

/**
 * 检查升级策略
 */
public class UpgradeStrategyBean extends AbsGetRequestBean<UpgradeStrategyResp, UpgradeStrategyParam> {

    @Override
    protected String getUrl(UpgradeStrategyParam request) {
        // The request argument is ignored, so every call targets the same fixed endpoint.
        return HttpUrlConfigure.Upgrade.CHECK_APP_VERSION;
    }
}
