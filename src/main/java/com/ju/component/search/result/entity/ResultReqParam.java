/*
 * Carries the parameters of one result page query: the search terms, the page number and size for
 * paging, the tab and group asked for, and the card's extended search log.
 */
package com.ju.component.search.result.entity;

import com.ju.component.search.result.base.SearchObjectType;
import com.ju.syscommon.entity.LogInfo;

/*
 * 搜索结果页，请求参数
 */
public class ResultReqParam {
    /*
        基本参数，用于不同的搜索类型，
        详见 SearchObjectType
     */
    public String keyword;
    public String searchKey;

    /*
        分页查询
     */
    public int pageNum;
    public int pageSize;
    public SearchObjectType tabType;

    public SearchObjectType groupType;
    /**
     * 当前卡片的搜索扩展日志
     */
    public LogInfo.SearchExtendLog mSearchExtendLog;
}
