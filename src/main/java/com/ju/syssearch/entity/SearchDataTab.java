/*
 * Serializable holder for one search result tab, filled by its generated JSON mapper; any field
 * missing from the input stays null.
 */
package com.ju.syssearch.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

public class SearchDataTab implements Serializable {
    public SearchResultAdCodeInfo adCodeInfo;
    public String categoryId;
    public SearchDataColumn[] columns;
    public String figuresId;
    public LogInfo logInfo;
    public String metaInfo;
    public String searchTabObjType;
    public String title;
}
