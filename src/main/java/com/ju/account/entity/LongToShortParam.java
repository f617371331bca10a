/*
 * Parameters for the long-to-short request. json is the raw request body and api is the path
 * appended to the host. The two-argument constructor stamps the current time in seconds through
 * the parent, and validation requires a non-empty json before the parent's checks.
 */
package com.ju.account.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class LongToShortParam extends BaseParam {

    public String json;
    public String api;

    public LongToShortParam(String json, String api) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.json = json;
        this.api = api;
    }

    public LongToShortParam() {
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(json)) {
            setInvalidMsg("json");
            return false;
        }
        return super.isValid();
    }
}
