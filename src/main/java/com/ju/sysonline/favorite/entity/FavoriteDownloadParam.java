/*
 * Request parameters for a paged favorites list, held as strings; the class adds no checks of its
 * own.
 */
package com.ju.sysonline.favorite.entity;

import com.ju.syscommon.entity.BaseParam;

/**
 * 收藏列表接口参数
 */
public class FavoriteDownloadParam extends BaseParam {
    public String orderBy;
    public String recordVersion;
    public String contentType;
    public String startRow;
    public String pageSize;
    public String productCode;
    /**
     * Sent as "0" unless changed, since the mapper writes every non-null field.
     */
    public String modelId = "0";
}
