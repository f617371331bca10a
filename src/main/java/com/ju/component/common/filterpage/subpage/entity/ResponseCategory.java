/*
 * Holds a category list response: a long total count, an array of DataCategoryInfo entries and a
 * backgroundPic string, on top of the fields inherited from BaseRespnose.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.Arrays;

public class ResponseCategory extends BaseRespnose {
    private long totalCount;
    private DataCategoryInfo[] categories;
    private String backgroundPic;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public DataCategoryInfo[] getCategories() {
        return categories;
    }

    /**
     * Only the reference is stored, so changes the caller later makes to the array's elements are
     * seen through getCategories.
     */
    public void setCategories(DataCategoryInfo[] categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return "ResponseCategory{" +
                "totalCount=" + totalCount +
                ", categories=" + Arrays.toString(categories) +
                "} " + super.toString();
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }
}
