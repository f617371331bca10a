/*
 * Carries the total item count shown in the sub-page title.
 */
package com.ju.component.common.filterpage.filter;

public class SubPageTextAreaEntity {
    public int mTotalCount;

    public SubPageTextAreaEntity(int totalCount) {
        mTotalCount = totalCount;
    }
}
