/*
 * String query parameters for a customer-info request, added on top of the time value passed to
 * BaseGetParam. The mapper's parse creates instances through the no-argument constructor.
 */
package com.ju.account.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class CustomerInfoParam extends BaseGetParam {
    public String queryType;
    public String version;
    public String randStr;
    public String sourceType;
    public String format;

    public CustomerInfoParam() {
    }

    public CustomerInfoParam(long timeSeconds, String queryType, String version, String randStr, String sourceType, String format) {
        super(timeSeconds);
        this.queryType = queryType;
        this.version = version;
        this.randStr = randStr;
        this.sourceType = sourceType;
        this.format = format;
    }

    /**
     * Adds no checks of its own, so validity is decided by the parent.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }

}
