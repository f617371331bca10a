/*
 * Request parameters for the rank list, sent together with the shared BaseParam fields and checked
 * by isValid before use.
 */
package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * @description 排行榜
 */
public class RankListAllParam extends BaseParam {
    public String categoryId;

    public String directionType;//	上滑下滑

    public String extendParam;//扩展参数

    public String id;//模块ID

    public String mediaCategoryId;

    public String pageCode;

    public int pageNum;

    public int pageSize;
    public String productCode;
    public String sceneCode;//场景标识
    public String searchCategoryId;//搜索ID

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike; productCode is checked before id, so when
        // both are empty the reported field is productCode.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }
        return super.isValid();
    }
}
