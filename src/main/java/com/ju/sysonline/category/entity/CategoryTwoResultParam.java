/*
 * Request parameters for a category query, carried as JSON through its mapper. The three argument
 * constructors each stamp the base with the current time in seconds. isValid rejects a blank
 * productCode before the base checks run.
 */
package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class CategoryTwoResultParam extends BaseParam {

    public long id;
    public Long categoryId;
    public Long searchCategoryId;
    public String productCode;
    public String thirdTabType;
    public Integer pageSize;
    public Integer pageNum;
    public String curPageId;
    public String pageCode;
    public String extendParam;
    public String model_id;
    public long mediaCategoryId;
    public String sceneCode;
    public long vipId;

    /**
     * Used by the JSON mapper, which then sets the fields directly; no time is passed to the base
     * here.
     */
    public CategoryTwoResultParam() {
    }

    public CategoryTwoResultParam(long id, String productCode, Long categoryId, Long searchCategoryId, String thirdTabType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.categoryId = categoryId;
        this.searchCategoryId = searchCategoryId;
        this.thirdTabType = thirdTabType;
    }

    /**
     * vipId arrives boxed but is stored in a primitive, so a null argument throws
     * NullPointerException on unboxing. categoryId goes the other way and is boxed into the Long
     * field.
     */
    public CategoryTwoResultParam(Long vipId,long categoryId, Long searchCategoryId, String productCode, Integer pageSize, Integer pageNum, String extendParam, String model_id){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.vipId = vipId;
        this.categoryId = categoryId;
        this.searchCategoryId = searchCategoryId;
        this.productCode = productCode;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.extendParam = extendParam;
        this.model_id = model_id;
    }

    public CategoryTwoResultParam(long categoryId, String productCode){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.categoryId = categoryId;
        this.productCode = productCode;
    }


    @Override
    public boolean isValid() {
        // TextUtils.isEmpty counts both null and "" as empty; the failing field name is recorded
        // and the base checks are skipped.
        if(TextUtils.isEmpty(productCode)){
            setInvalidMsg("productCode");
            return false;
        }

        return super.isValid();
    }

}
