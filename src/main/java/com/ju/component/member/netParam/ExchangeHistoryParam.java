/*
 * Adds paging and filter fields to BaseParam: the ints start at 0, reportMsg at "" and
 * targetCustomerId at null.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class ExchangeHistoryParam extends BaseParam {

    public int pageNumber;
    public int pageSize;
    public String reportMsg = "";
    public String targetCustomerId;
    public int exchangeType;

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
