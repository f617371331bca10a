/*
 * Request for a page of favorite records; productCode, pageSize and startRow start as "HIMOD", 0
 * and "".
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.entity.BaseParam;

/**
 * 收藏记录请求参数
 */

public class UserFavoriteRecordsParam extends BaseParam {
    public String productCode = "HIMOD";
    public Integer pageSize = 0;
    public String startRow = "";

    public UserFavoriteRecordsParam() {
    }

}
