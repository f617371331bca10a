/*
 * Holds one sidebar navigation item: its label, numeric id and type, position fields, background
 * and marker image urls, and an optional DataEduType. Each constructor fills a different subset of
 * fields and leaves the rest at null or 0. The ISideBarData methods hand the label, urls, id and
 * index to the sidebar, and return null for every drawable and bitmap. Equality depends on label
 * and type only.
 */
package com.ju.middleware.ui.newsidebar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.view.sidebar.data.ISideBarData;

import java.io.Serializable;

/**
 * 侧边栏导航条目实体
 */
public class SideBarItemEntity implements Serializable, ISideBarData {

    public String mTag;
    public String mLabel;
    /**
     * Returned by getId() and written to JSON under the name mId.
     */
    public long mId;
    public long mType;

    /**
     * Set only by the five-argument constructor; getPosition() reports mIndex, not this field.
     */
    public int mPosition;

    /**
     * 标记左侧条目是否被选中
     */
    public int selectedStatus;

    /**
     * 页面导航id
     */
    public String navigationId;

    public int remark;

    public int typeCode;

    /**
     * Set only by the six-argument constructor and shown by toString.
     */
    public String mMetaInfo;

    /**
     * 条目在列表中的位置
     */
    public int mIndex;

    public String mMarker;

    public DataEduType mDataEduType;

    public String focusBgUrl;
    public String selectBgUrl;
    public String unFocusBgUrl;
    public String businessCode;
    public String curpageType;
    public int auditFlag;

    public SideBarItemEntity() {
    }

    public SideBarItemEntity(String label, String tag) {
        this.mLabel = label;
        this.mTag = tag;
    }

    /**
     * The url argument is stored as navigationId.
     */
    public SideBarItemEntity(String label, long id, int status, String url, int remark, int typeCode) {
        this.mLabel = label;
        this.mId = id;
        this.selectedStatus = status;
        this.navigationId = url;
        this.remark = remark;
        this.typeCode = typeCode;
    }

    public SideBarItemEntity(int typeCode, long id, int pos, String label, String navigationId) {
        this.typeCode = typeCode;
        this.mId = id;
        this.mPosition = pos;
        this.mLabel = label;
        this.navigationId = navigationId;
    }

    public SideBarItemEntity(String label, long id, String metaInfo, int index, long type, DataEduType dataEduType) {
        this.mLabel = label;
        this.mId = id;
        this.mMetaInfo = metaInfo;
        this.mIndex = index;
        this.mType = type;
        this.mDataEduType = dataEduType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SideBarItemEntity) {
            SideBarItemEntity entity = (SideBarItemEntity) obj;
            // Items with the same label and type are equal even when their ids or urls differ, so
            // a set or map keeps only one of them. A null label equals only another null label.
            return (this.mLabel == null ? entity.mLabel == null : this.mLabel.equals(entity.mLabel)) && this.mType == entity.mType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike; an mType of 2 with a null
        // label gives 62. Casting the long drops its high bits, which can only add collisions.
        int hash = 31 * (int) mType;
        hash += null == mLabel ? 0 : mLabel.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "LeftNavItemEntity{" + "mTag='" + mTag + '\'' + ", mLabel='" + mLabel + '\'' + ", mId=" + mId + ", mType=" + mType
                + ", mPosition=" + mPosition + ", selectedStatus=" + selectedStatus + ", navigationId='" + navigationId + '\'' + ", remark=" + remark
                + ", typeCode=" + typeCode + ", mMetaInfo='" + mMetaInfo + '\'' + ", mIndex=" + mIndex + ", mMarker='" + mMarker + '\'' +
                ", mDataEduType=" + mDataEduType + ", focusBgUrl='" + focusBgUrl + '\''  +
                ", selectBgUrl='" + selectBgUrl + '\''  +
                ", unFocusBgUrl='" + unFocusBgUrl + '\'' + '}';
    }

    @Override
    public String getTitle() {
        return mLabel;
    }

    @Override
    public Drawable getLeftDefaultDrawable() {
        return null;
    }

    @Override
    public Bitmap getLeftIcon() {
        return null;
    }

    @Override
    public Drawable getSmallImage() {
        return null;
    }

    @Override
    public String getPicUrl() {
        // The unfocused background url serves as the item's plain picture.
        return unFocusBgUrl;
    }

    @Override
    public Drawable getItemBackground() {
        return null;
    }

    @Override
    public String getSelectedImageUrl() {
        return selectBgUrl;
    }

    @Override
    public String getFocusedImageUrl() {
        return focusBgUrl;
    }

    @Override
    public String getMarkerImageUrl() {
        return mMarker;
    }

    @Override
    public boolean needVoiceTag() {
        return true;
    }

    @Override
    public long getId() {
        return mId;
    }

    // 简单写法，直接返回此 index即可
    @Override
    public int getPosition() {
        return mIndex;
    }
}
