package com.ju.component.common.filterpage.header;

/**
 * Plain data holder for one header item: labels, image source, focus image resource and corner
 * text. toString prints every field except userStatus.
 */
public class HeaderViewEntity {

    public static final int IMAGE_FROM_NET = 1;
    public static final int IMAGE_FROM_LOCAL = 2;
    public static final int IMAGE_INVAID = -1;

    public int mType;
    public String mLabel;
    public String mFocusLabel;
    public String mImageUrl;
    public int mImageResId;
    public String userStatus;
    public Object obj;

    /**
     * Starts at IMAGE_INVAID (-1) until a caller sets IMAGE_FROM_NET (1) or IMAGE_FROM_LOCAL (2).
     */
    public int mImgLoadType = IMAGE_INVAID;
    public int mFocusResId;

    public String mCornerInfo;

    @Override
    public String toString() {
        return "HeaderViewEntity{" +
                "mType=" + mType +
                ", mLabel='" + mLabel + '\'' +
                ", mFocusLabel='" + mFocusLabel + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mImageRedId=" + mImageResId +
                ", obj=" + obj +
                ", mImgLoadType=" + mImgLoadType +
                ", mFocusResId=" + mFocusResId +
                ", mCornerInfo='" + mCornerInfo + '\'' +
                '}';
    }
}
