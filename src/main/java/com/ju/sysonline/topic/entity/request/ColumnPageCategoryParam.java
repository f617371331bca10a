/*
 * Request parameters for a column page's detail data, adding product, scene, category, type, focus
 * tab, child age and gender and an extra string to BaseGetParam. The constructors fill different
 * subsets of these fields, and isValid requires only productCode before deferring to the parent.
 */
package com.ju.sysonline.topic.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 栏目页：详情
 */
public class ColumnPageCategoryParam extends BaseGetParam {

    public String productCode;
    public String sceneCode;
    public long categoryId;

    public String typeCode;
    public long category_type;
    /**
     * The constructors that do not set this keep "1"; the five-argument constructor replaces it
     * with the caller's value, even null.
     */
    public String isSupportTypeCode = "1";// default value
    public long focusTabId;
    public String userChildAge;
    public String userChildGender;
    public String extendParam;

    public ColumnPageCategoryParam() {
    }

    public ColumnPageCategoryParam(String productCode, String sceneCode, long categoryId, String isSupportTypeCode, String extendParam) {
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.categoryId = categoryId;
        this.isSupportTypeCode = isSupportTypeCode;
        this.extendParam = extendParam;

    }

    public ColumnPageCategoryParam(String productCode, String typeCode, long categoryId, long focusTabId) {
        this.productCode = productCode;
        this.typeCode = typeCode;
        this.categoryId = categoryId;
        this.focusTabId = focusTabId;
    }

    public ColumnPageCategoryParam(String productCode, long categoryId) {
        // Only this constructor passes the current time in seconds to BaseGetParam; the others
        // implicitly call the parent's no-argument constructor.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.categoryId = categoryId;
    }

    public ColumnPageCategoryParam(String productCode, String typeCode, long categoryId, long focusTabId, String userChildAge, String userChildGender) {
        this.productCode = productCode;
        this.typeCode = typeCode;
        this.categoryId = categoryId;
        this.focusTabId = focusTabId;
        this.userChildAge = userChildAge;
        this.userChildGender = userChildGender;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
