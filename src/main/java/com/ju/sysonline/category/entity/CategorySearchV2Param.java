/*
 * Request parameters for the v2 category search page. The constructors that take arguments pass
 * the base class the value of SystemTimeBean.Helper.currentTimeSeconds(), and isValid requires a
 * productCode before it defers to BaseParam's checks.
 */
package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * @description 查询搜索页v2 请求入参
 */
public class CategorySearchV2Param extends BaseParam {

    public String vipId = "0"; //会员ID

    public String categoryId = "0"; //分类ID

    public String searchCategoryId; //选中的分类Id

    public String pageCode; // 所属页面编码

    public String curPageId; // 当前页面二级页面Id

    public String thirdTabType; // 三级页面tab类型

    public Long sportItemId; // 当前赛事Id

    public Long sportSeasonId; // 当前赛程Id

    public String typeCode; // 赛事类型

    public String sceneCode; // 场景码

    public int isSupportTypeCode = 1; // 是否支持typeCode 0 不支持 1 支持

    public String metaInfo; // 匹配信息

    public String extendParam; // 扩展参数

    public String filterStr; // 过滤字符串

    public Integer pageNum; // 页码

    public Integer pageSize; // 每页大小

    public String productCode; // 必传

    public CategorySearchV2Param() {

    }

    /**
     * Assigns categoryId as given, so passing null clears the "0" default.
     */
    public CategorySearchV2Param(String categoryId, String searchCategoryId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.categoryId = categoryId;
        this.searchCategoryId = searchCategoryId;
        this.productCode = productCode;
    }

    /**
     * Unlike the three-argument form, a null vipId or categoryId keeps its "0" default; for
     * example, (null, null, "5", "p") yields vipId "0" and categoryId "0".
     */
    public CategorySearchV2Param(String vipId, String categoryId, String searchCategoryId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        if (vipId != null) {
            this.vipId = vipId;
        }
        if (categoryId != null) {
            this.categoryId = categoryId;
        }
        this.searchCategoryId = searchCategoryId;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, and this check runs before the base checks,
        // so a missing productCode is the reason reported even when the base would also fail.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
