/*
 * Base for account requests that sets a fixed version and draws a fresh UUID string for each
 * instance, and the constructor stamps the current time in seconds.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.UUID;

public class BaseAccountParam extends BaseParam {

    public String version = "7.8";
    public String randStr = UUID.randomUUID().toString();

    public BaseAccountParam() {
        super.timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
    }

}
