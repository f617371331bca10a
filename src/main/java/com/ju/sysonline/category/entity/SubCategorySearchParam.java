/*
 * Request parameters for a sub-category search: category, sub-category and scene identifiers plus
 * optional paging values and cursors, checked by isValid before use.
 */
package com.ju.sysonline.category.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SubCategorySearchParam extends BaseParam {
    public String categoryId;
    public String subCategoryId;
    public String sceneCode;
    public Integer pageSize;
    public Integer pageNum;
    public String sportsFocus;
    public String pageUpMetaInfo;
    public String pageDownMetaInfo;

    /**
     * Passes the current time in seconds from SystemTimeBean.Helper to BaseParam; paging fields
     * stay null until set.
     */
    public SubCategorySearchParam(String categoryId, String subCategoryId, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.sceneCode = sceneCode;
    }

    /**
     * Used by the JSON mapper's parse, which fills the fields afterwards.
     */
    public SubCategorySearchParam() {
        super();
    }

    @Override
    public boolean isValid() {
        // Checks categoryId, subCategoryId and sceneCode in that order; the first one that is null
        // or "" is named through setInvalidMsg and stops the check before BaseParam's own
        // validation runs. The paging fields are never checked.
        if (TextUtils.isEmpty(categoryId)) {
            setInvalidMsg("categoryId");
            return false;
        }
        if (TextUtils.isEmpty(subCategoryId)) {
            setInvalidMsg("subCategoryId");
            return false;
        }
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
