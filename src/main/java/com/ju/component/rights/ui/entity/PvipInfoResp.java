/*
 * Holds the result of a list request: a numeric result code and a list of PVipListBean entries,
 * filled through setters by PvipInfoResp$$JsonObjectMapper. Each PVipListBean carries display
 * text, ids, navigation settings and an end timestamp, and isBought compares that timestamp with
 * the current time. Both classes define equals and hashCode over the same fields so they can be
 * compared and put in hash collections, and both are Serializable.
 */
package com.ju.component.rights.ui.entity;

import com.ju.syscommon.bean.SystemTimeBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PvipInfoResp implements Serializable {
    private int resultCode;
    /**
     * Stays null when the JSON has no pvipList key or has a non-array value there.
     */
    private List<PVipListBean> pvipList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int paramResultCode) {
        resultCode = paramResultCode;
    }

    public List<PVipListBean> getPVipList() {
        return pvipList;
    }

    public void setPVipList(List<PVipListBean> paramPVipList) {
        // Keeps the caller's list object itself, so later changes to that list show up here and in
        // equals and hashCode.
        pvipList = paramPVipList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass is never equal to a plain
        // PvipInfoResp.
        if (o == null || getClass() != o.getClass()) return false;
        PvipInfoResp resp = (PvipInfoResp) o;
        // List equality compares elements in order using PVipListBean.equals, so the same beans in
        // a different order are not equal.
        return resultCode == resp.resultCode &&
                Objects.equals(pvipList, resp.pvipList);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects always give equal hash codes.
        return Objects.hash(resultCode, pvipList);
    }

    @Override
    public String toString() {
        // Prints the list through each element's toString, giving for example
        // PvipInfoResp{resultCode=0, pvipList=null} for a new instance.
        final StringBuffer sb = new StringBuffer("PvipInfoResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", pvipList=").append(pvipList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One entry of pvipList. Every field has a setter, and every field except viewType is filled
     * from JSON by its mapper.
     */
    public static class PVipListBean implements Serializable {
        private String buttonDesc;
        private int categoryId;
        /**
         * A timestamp on the same scale as SystemTimeBean.Helper.currentTimeSeconds(), because
         * isBought compares the two directly; it is 0 when the key is missing.
         */
        private long endTimeStamp;
        private String entranceGotoParams;
        private int entranceGotoType;
        private String iconImageV710;
        private String promotionShortDesc;
        private int resourceId;
        private String title;
        private String userstatus;
        private String vipCardSubTitle;
        private int vipCode;
        /**
         * Set only through setViewType, since the JSON mapper has no key for it, yet equals and
         * hashCode both include it.
         */
        private int viewType;
        private int typeCode;
        private String productCode;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String paramProductCode) {
            productCode = paramProductCode;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(int paramTypeCode) {
            typeCode = paramTypeCode;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int paramViewType) {
            viewType = paramViewType;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String paramButtonDesc) {
            buttonDesc = paramButtonDesc;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int paramCategoryId) {
            categoryId = paramCategoryId;
        }

        public long getEndTimeStamp() {
            return endTimeStamp;
        }

        public void setEndTimeStamp(long paramEndTimeStamp) {
            endTimeStamp = paramEndTimeStamp;
        }

        public String getEntranceGotoParams() {
            return entranceGotoParams;
        }

        public void setEntranceGotoParams(String paramEntranceGotoParams) {
            entranceGotoParams = paramEntranceGotoParams;
        }

        public int getEntranceGotoType() {
            return entranceGotoType;
        }

        public void setEntranceGotoType(int paramEntranceGotoType) {
            entranceGotoType = paramEntranceGotoType;
        }

        public String getIconImageV710() {
            return iconImageV710;
        }

        public void setIconImageV710(String paramIconImageV710) {
            iconImageV710 = paramIconImageV710;
        }

        public String getPromotionShortDesc() {
            return promotionShortDesc;
        }

        public void setPromotionShortDesc(String paramPromotionShortDesc) {
            promotionShortDesc = paramPromotionShortDesc;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int paramResourceId) {
            resourceId = paramResourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String paramTitle) {
            title = paramTitle;
        }

        public String getUserstatus() {
            return userstatus;
        }

        public void setUserstatus(String paramUserstatus) {
            userstatus = paramUserstatus;
        }

        public String getVipCardSubTitle() {
            return vipCardSubTitle;
        }

        public void setVipCardSubTitle(String paramVipCardSubTitle) {
            vipCardSubTitle = paramVipCardSubTitle;
        }

        public int getVipCode() {
            return vipCode;
        }

        public void setVipCode(int paramVipCode) {
            vipCode = paramVipCode;
        }

        public boolean isBought() {
            // Returns true up to and including the end second. With endTimeStamp 1000, a current
            // time of 1000 gives true and 1001 gives false; the default of 0 gives false for any
            // positive current time.
            return SystemTimeBean.Helper.currentTimeSeconds() <= endTimeStamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PVipListBean that = (PVipListBean) o;
            // Both halves must match, and && stops at the first false, so the cheap primitive
            // checks in equals1 run before the string comparisons.
            return equals1(that) && equals2(that);
        }

        private boolean equals1(PVipListBean that) {
            // Covers the six primitive fields; the other nine fields are checked in equals2.
            return categoryId == that.categoryId &&
                    endTimeStamp == that.endTimeStamp &&
                    entranceGotoType == that.entranceGotoType &&
                    resourceId == that.resourceId &&
                    vipCode == that.vipCode &&
                    typeCode == that.typeCode;
        }

        private boolean equals2(PVipListBean that) {
            // Objects.equals treats two null strings as equal, so beans parsed from JSON that both
            // lack a key still compare equal.
            return  (Objects.equals(buttonDesc, that.buttonDesc)) &&
                    (Objects.equals(entranceGotoParams, that.entranceGotoParams)) &&
                    (Objects.equals(iconImageV710, that.iconImageV710)) &&
                    (Objects.equals(promotionShortDesc, that.promotionShortDesc)) &&
                    (Objects.equals(title, that.title)) &&
                    (Objects.equals(userstatus, that.userstatus)) &&
                    (viewType == that.viewType) &&
                    (Objects.equals(productCode, that.productCode)) &&
                    Objects.equals(vipCardSubTitle, that.vipCardSubTitle);
        }

        @Override
        public int hashCode() {
            // Hashes all fifteen fields that equals compares, which keeps hashCode consistent with
            // equals when beans are used as keys or in sets.
            return Objects.hash(buttonDesc, categoryId, endTimeStamp,
                    entranceGotoParams, entranceGotoType, iconImageV710, promotionShortDesc,
                    resourceId, title, userstatus, vipCardSubTitle, vipCode, viewType, typeCode, productCode);
        }

        @Override
        public String toString() {
            // Prints all fifteen fields in declaration order, including viewType, which the JSON
            // form never has.
            final StringBuffer sb = new StringBuffer("PVipListBean{");
            sb.append("buttonDesc='").append(buttonDesc).append('\'');
            sb.append(", categoryId=").append(categoryId);
            sb.append(", endTimeStamp=").append(endTimeStamp);
            sb.append(", entranceGotoParams='").append(entranceGotoParams).append('\'');
            sb.append(", entranceGotoType=").append(entranceGotoType);
            sb.append(", iconImageV710='").append(iconImageV710).append('\'');
            sb.append(", promotionShortDesc='").append(promotionShortDesc).append('\'');
            sb.append(", resourceId=").append(resourceId);
            sb.append(", title='").append(title).append('\'');
            sb.append(", userstatus='").append(userstatus).append('\'');
            sb.append(", vipCardSubTitle='").append(vipCardSubTitle).append('\'');
            sb.append(", vipCode=").append(vipCode);
            sb.append(", viewType=").append(viewType);
            sb.append(", typeCode=").append(typeCode);
            sb.append(", productCode=").append(productCode);
            sb.append('}');
            return sb.toString();
        }
    }
}
