package com.ju.component.search.result.pagination;

/**
 * Function:不同业务场景分页逻辑
 *
 */
public interface IPaginationStrategy {

    /**
     * 预加载触发阈值
     *
     */
    int getPreloadThreshold();

    /**
     * 预加载下一页数据
     *
     */
    void preloadNextPage();
}
