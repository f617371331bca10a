/*
 * Holds the category search page response: categoryInfo wraps the search result, while error and
 * resultCode report how the call went.
 */
package com.ju.sysonline.category.entity;

import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;

/**
 * @description 查询搜索页
 */
public class CategorySearchResp implements Serializable {

    public CategoryInfo categoryInfo;

    public ErrorInfo error; //接口异常时的错误信息

    public String resultCode; //返回结果码

    public static class CategoryInfo implements Serializable {
        public SearchResult searchResult;
    }
}
