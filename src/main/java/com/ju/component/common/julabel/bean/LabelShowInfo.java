/*
 * Pairs a label page's header and content objects so both travel together; toString delegates to
 * each part's own toString and prints null for a part that was never set.
 */
package com.ju.component.common.julabel.bean;

public class LabelShowInfo {
    private LabelHeaderInfo mHeaderInfo;
    private LabelContentInfo mContentInfo;

    public LabelHeaderInfo getHeaderInfo() {
        return mHeaderInfo;
    }

    public void setHeaderInfo(LabelHeaderInfo headerInfo) {
        this.mHeaderInfo = headerInfo;
    }

    public LabelContentInfo getContentInfo() {
        return mContentInfo;
    }

    public void setContentInfo(LabelContentInfo contentInfo) {
        this.mContentInfo = contentInfo;
    }

    @Override
    public String toString() {
        return "LabelShowInfo{" +
                "mHeaderInfo=" + mHeaderInfo +
                ", mContentInfo=" + mContentInfo +
                '}';
    }
}
