/*
 * Request parameters for a fixed scene code. The productCode constructor stamps the base with the
 * current time in seconds, and isValid rejects an empty productCode before deferring to the base
 * checks.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class AccountRestrictPromptParam extends BaseGetParam {
    public String sceneCode = "MULTI_DEVICE_PROMPT";
    public String productCode; // 产品code

    public AccountRestrictPromptParam() {
        super();
    }

    public AccountRestrictPromptParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // Null and "" both fail here, and setInvalidMsg names productCode as the cause.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
