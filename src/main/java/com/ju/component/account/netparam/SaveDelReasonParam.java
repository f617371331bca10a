/*
 * Adds one reasonIds string to the base parameters; isValid returns only the base class result.
 */
package com.ju.component.account.netparam;

/**
 * 保存注销信息接口
 */
public class SaveDelReasonParam extends BaseAccountParam {
    /**
     * 注销原因
     */
    public String reasonIds;

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
