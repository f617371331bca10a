/*
 * Request parameters for a category search: the constructor passes the current time in seconds to
 * BaseParam, and isValid requires a non-empty productCode before running the parent's checks.
 */
package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class CategorySearchParam extends BaseParam {

    public Long vipId = 0L;
    public Long categoryId = 0L;
    public long searchCategoryId;
    public Integer pageNum;
    public Integer pageSize;
    public String filterStr;

    public String productCode;
    public String curPageId;
    public String pageCode;
    public String pageUpMetaInfo;
    public String pageDownMetaInfo;
    public String sceneCode;
    public String extendParam;
    public String sportsFocus;

    public CategorySearchParam() {}

    public CategorySearchParam(Long vipId, Long categoryId, long searchCategoryId, String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());

        // A null argument keeps the 0L default, so vipId and categoryId never end up null from
        // this constructor.
        if(vipId != null) {
            this.vipId = vipId;
        }

        if(categoryId != null) {
            this.categoryId = categoryId;
        }

        this.searchCategoryId = searchCategoryId;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike. On failure the field name goes to
        // setInvalidMsg and the parent's checks are skipped.
        if(TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
