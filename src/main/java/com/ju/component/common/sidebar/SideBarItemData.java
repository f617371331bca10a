/*
 * Holds one sidebar menu entry that can be serialized and handed to the sidebar through
 * ISideBarData. The label serves as the title, and the three background URLs and the marker supply
 * the unfocused, selected, focused and marker image getters. Most fields are public and filled in
 * directly by callers; each constructor sets only a subset, so the other fields keep Java defaults
 * (0 or null). Equality and hashing rest on type, id and label only, and nextLevelItemDataList
 * lets an entry carry its child entries.
 */
package com.ju.component.common.sidebar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.view.sidebar.data.ISideBarData;

import java.io.Serializable;
import java.util.ArrayList;

public class SideBarItemData implements Serializable, ISideBarData {
    public String mTag;//标识菜单属于哪一类，比如热门，发现，动画，电影等
    public String mLabel;
    public long mId;//item id
    /**
     * Defaults to 0 and no constructor sets it; it takes part in equals and hashCode, so changing
     * it while the item is a key in a hash map or set makes that entry unreachable.
     */
    public long mType;// 自定义， default为0,
    public int mPosition;

    public int selectedStatus;
    public String navigationId;
    public int remark;
    public int typeCode;

    public String mMetaInfo;
    public int mIndex;
    public String mMarker;
    public DataEduType mDataEduType;
    /**
     * 聚合页面面板所属卡片，聚合页一级栏目label所属卡片(此字段用于聚合页)
     */
    public int appType;
    /**
     * eduUI页面一级栏目所需，一级栏目label的curpageType
     */
    public String curpageType;

    public ArrayList<SideBarItemData> nextLevelItemDataList;

    public String dataType;//一级栏目所需，一级栏目label的curpageType
    public String categoryId;//一级栏目所需，一级栏目label的curpageId

    /**
     * Drawables are transient and are not serialized, so after deserialization both drawables are
     * null until they are set again.
     */
    public transient Drawable leftDefaultDrawable;
    //背景图
    public String focusBgUrl;
    public String selectBgUrl;
    public String unFocusBgUrl;
    public transient Drawable smallDrawable;

    public int needSearchEntry;//是否需要显示查询入口

    public String businessCode;
    public int leftCompoundResId;

    public SideBarItemData() {
    }

    public SideBarItemData(long id, String label, int typeCode) {
        this.mId = id;
        this.mLabel = label;
        this.typeCode = typeCode;
    }

    public SideBarItemData(long id, String typeName) {
        mId = id;
        mLabel = typeName;
    }

    public SideBarItemData(int typeCode, long id, int position, String label, String navigationId, String productCode) {
        this.typeCode = typeCode;
        this.mId = id;
        this.mPosition = position;
        this.mLabel = label;
        this.navigationId = navigationId;
        this.productCode = productCode;
    }

    /**
     * The selected argument is stored as selectedStatus.
     */
    public SideBarItemData(String label, long id, int selected, String navigationId, int remark, int typeCode, String productCode) {
        this.mLabel = label;
        this.mId = id;
        this.selectedStatus = selected;
        this.navigationId = navigationId;
        this.remark = remark;
        this.typeCode = typeCode;
        this.productCode = productCode;
    }

    /**
     * 产品码
     */
    private String productCode;

    /**
     * Unlike the other fields, the product code is private; it is reachable only through these
     * accessors and the two constructors that take it.
     */
    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Compares type, id and label with another SideBarItemData.
     *
     * @param other Another object used to compare
     * @return true if they are equals.
     */
    @Override
    public boolean equals(Object other) {
        boolean ret = false;

        // instanceof also rejects null, so equals(null) is false.
        if (other instanceof SideBarItemData) {
            SideBarItemData otherData = (SideBarItemData) other;
            // we compare the mType, mId and mLabel only.
            if (this.mType == otherData.mType
                    && this.mId == otherData.mId
                    && mLabel != null && otherData.mLabel != null && mLabel.equals(otherData.mLabel)) {
                // A match needs equal mType and mId and two labels that are both non-null and
                // equal; if either label is null, the items do not match.
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        int result = 31;

        // Example: mType 0, label "A" (hash 65), id 7 gives 0*31+65 = 65, then 65*31+7 = 2022. The
        // long casts keep only the low 32 bits. Equal items hash alike because this hash uses the
        // same three fields as equals.
        result = (int) mType * result + (mLabel == null ? 0 : mLabel.hashCode());
        result = result * 31 + (int) mId;

        return result;
    }

    @Override
    public String toString() {
        return "SideBarItemData{" +
                "mTag='" + mTag + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", mId=" + mId +
                ", mType=" + mType +
                ", mPosition=" + mPosition +
                ", selectedStatus=" + selectedStatus +
                ", navigationId='" + navigationId + '\'' +
                ", remark=" + remark +
                ", typeCode=" + typeCode +
                ", mMetaInfo='" + mMetaInfo + '\'' +
                ", mIndex=" + mIndex +
                ", mMarker='" + mMarker + '\'' +
                ", mDataEduType=" + mDataEduType +
                ", focusBgUrl='" + focusBgUrl + '\'' +
                ", selectBgUrl='" + selectBgUrl + '\'' +
                ", unFocusBgUrl='" + unFocusBgUrl + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }

    // ------- for ISideBarData -------
    @Override
    public String getTitle() {
        return mLabel;
    }

    @Override
    public String getPicUrl() {
        // The unfocused background URL also serves as the plain picture URL.
        return unFocusBgUrl;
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

    public void setSmallDrawable(Drawable leftDefaultDrawable) {
        this.smallDrawable = leftDefaultDrawable;
    }

    @Override
    public Drawable getSmallImage() {
        // 仅特定类型和产品码的项显示小图
        return (typeCode == 80031 && "21".equals(String.valueOf(getProductCode()))) ? smallDrawable : null;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public void setLeftDefaultDrawable(Drawable drawable) {
        this.leftDefaultDrawable = drawable;
    }

    @Override
    public Drawable getLeftDefaultDrawable() {
        return leftDefaultDrawable != null ? leftDefaultDrawable : null;
    }

    @Override
    public Drawable getItemBackground() {
        // The background is not stored per item; every item returns whatever the shared
        // CommonStyleHelper instance provides.
        return CommonStyleHelper.getInstance().getSideBarItemBackground();
    }

    @Override
    public boolean needVoiceTag() {
        return true;
    }

    /**
     * SideBarItem左侧图标，不支持
     */
    @Override
    public Bitmap getLeftIcon() {
        return null;
    }
}
