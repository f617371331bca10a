/*
 * Holds the values sent for one category query: ids, paging numbers, page marker strings and
 * codes, on top of whatever BaseParam carries. The two filled constructors pass the current time
 * in seconds to BaseParam, and isValid adds a productCode check before BaseParam's own checks.
 */
package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class CategoryFirstResultParam extends BaseParam {

    public Long vipId;// 当前登录用户的vip Id
    public long categoryId;// 一级导航Id
    public Long searchCategoryId;// 搜索项Id
    public String productCode;// 业务编码标识
    public Integer pageSize;// 页大小
    public String sceneCode;// 场景编码标识
    public Integer pageNum;// 页码
    public String extendParam;// 扩展字段,用于各个业务的自定义扩展
    public String model_id;// 入口ID

    public String curPageId;// 当前页id
    public String pageUpMetaInfo;// 上一页元信息
    public String pageDownMetaInfo;
    public String pageCode;// 页面标识
    public String sportsFocus;// 是否需要体育焦点

    /**
     * Used by the JSON mapper, which fills fields one by one; unlike the other constructors it
     * passes no time to BaseParam.
     */
    public CategoryFirstResultParam() {

    }

    /**
     * Smallest useful form; productCode must be non-empty for isValid to pass.
     */
    public CategoryFirstResultParam(long categoryId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.categoryId = categoryId;
        this.productCode = productCode;
    }

    public CategoryFirstResultParam(Long vipId, long categoryId, Long searchCategoryId, String productCode,
                                    Integer pageSize, String sceneCode, Integer pageNum, String extendParam, String model_id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.vipId = vipId;
        this.categoryId = categoryId;
        this.searchCategoryId = searchCategoryId;
        this.productCode = productCode;
        this.pageSize = pageSize;
        this.sceneCode = sceneCode;
        this.pageNum = pageNum;
        this.extendParam = extendParam;
        this.model_id = model_id;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as missing, while a string of spaces passes.
        // Because this runs first, BaseParam's checks are reached only when productCode is set.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
