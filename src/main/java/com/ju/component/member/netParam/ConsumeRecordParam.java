/*
 * Adds one string flag, defaulting to "1", to BaseParam; validity is the parent's.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class ConsumeRecordParam extends BaseParam {

    public String isShowShopOrder = "1";

    @Override
    public boolean isValid() {
        return super.isValid();
    }

}
