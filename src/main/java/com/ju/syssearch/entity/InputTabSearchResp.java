/*
 * Response for one tab of input-search results, holding its result columns.
 */
package com.ju.syssearch.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

public class InputTabSearchResp extends BaseRespnose {
    public SearchDataColumn[] columns;
}
