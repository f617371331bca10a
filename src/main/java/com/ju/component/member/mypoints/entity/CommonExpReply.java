/*
 * Holds one points row, filled from JSON keys of the same names by its mapper.
 */
package com.ju.component.member.mypoints.entity;

import com.ju.component.member.entity.BaseJsonReply;

public class CommonExpReply extends BaseJsonReply {
    /**是不是最后一页*/
    public boolean last;
    public long pointCount;
    public String productName;
    public long tradeDate;
    public String tradeDesc;
}
