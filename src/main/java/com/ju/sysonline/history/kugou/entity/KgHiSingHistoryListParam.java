/*
 * Paging request fields on top of BaseParam; only pageSize is numeric, and the rest are strings.
 */
package com.ju.sysonline.history.kugou.entity;

import com.ju.syscommon.entity.BaseParam;

public class KgHiSingHistoryListParam extends BaseParam {
    public String chooseSongMaxSize;
    public int  pageSize;
    public String productCode;
    public String  startRow;
}
