/*
 * Adds paging to each search request; for example, (1, 20) stores page "1" and pageSize "20",
 * which are never skipped because an int's text is never empty.
 */
package com.ju.component.common.filterpage.search.unified.business.base;

public abstract class SearchBaseRequestParam extends BaseRequestParam{

    public static final String PAGE = "page";
    public static final String PAGE_SIZE = "pageSize";

    /**
     *  页码
     */
    public SearchBaseRequestParam(int page, int pageSize)
    {
        addParamter(PAGE, String.valueOf(page));
        addParamter(PAGE_SIZE, String.valueOf(pageSize));
    }
}
