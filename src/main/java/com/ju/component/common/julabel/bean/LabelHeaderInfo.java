/*
 * Holds the two header strings of a label page, a main title and a subtitle, both null until set;
 * toString quotes each value and prints 'null' for an unset one.
 */
package com.ju.component.common.julabel.bean;

public class LabelHeaderInfo {
    private String mMainTitle;
    private String mSubtitle;

    public String getMainTitle() {
        return mMainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mMainTitle = mainTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String subTitle) {
        this.mSubtitle = subTitle;
    }

    @Override
    public String toString() {
        return "LabelHeaderInfo{" +
                "mMainTitle='" + mMainTitle + '\'' +
                ", mSubtitle='" + mSubtitle + '\'' +
                '}';
    }
}
