/*
 * Holds the deserialized result of a detail-page user profile lookup: a message, a list of error
 * entries and a list of VIP package entries. Each package entry carries resource and vendor ids, a
 * VIP code, a supplier product code, a jump type with its parameters, and the titles, button image
 * and status shown for buying VIP on the detail page. Both classes only store and return values
 * through getters and setters with no checks or defaults. Their toString methods concatenate the
 * stored values into one string.
 */
package com.ju.component.common.middlewareLogic.vip;

import com.ju.middleware.recommend.bean.ErrorList;

import java.io.Serializable;
import java.util.List;

public class DetailUserProfile implements Serializable {

    /**
     * Plain text message kept apart from the structured error list; nothing here keeps the two
     * consistent.
     */
    private String errorMsg;
    /**
     * No list is created by default, so this stays null until set, and callers must check for null
     * before iterating.
     */
    private List<PackageVipList> packageVipList;
    /**
     * Structured error entries of the recommend bean ErrorList type; like the package list it is
     * null until set.
     */
    private List<ErrorList> error;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<PackageVipList> getPackageVipList() {
        return packageVipList;
    }

    public void setPackageVipList(List<PackageVipList> packageVipList) {
        this.packageVipList = packageVipList;
    }

    public List<ErrorList> getError() {
        return error;
    }

    public void setError(List<ErrorList> error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Fields are joined with no separator between them, and each list prints through its own
        // toString, so an unset list appears as the text null.
        return "DetailUserProfile{" +
                " ErrorList=" + error +
                "errorMsg='" + errorMsg +
                "packageVipList=" + packageVipList +
                '}';
    }

    /**
     * One VIP package entry; any int left unset reads as 0 and any String as null, so callers
     * cannot tell a missing id from an id of 0.
     */
    public static class PackageVipList implements Serializable {
        /**
         * 播片可用资源方ID
         */
        private int resourceId;

        /**
         * 播片供应商id
         */
        private int venderId;
        /**
         * 注册媒体ID
         */
        private int secondVender;
        /**
         * VIP产品名称
         */
        private String title;

        /**
         * Numeric VIP code held as an int, the same type as the single field of DetailVipCodeInfo.
         */
        private int vipCode;
        /**
         * SP供应商产品id
         */
        private String productCode;
        /**
         * 跳转参数
         */
        private String entranceGotoParams;
        /**
         * 跳转类型
         */
        private int entranceGotoType;
        /**
         * 详情页购买vip标题
         */
        private String detailsVipTitle;
        /**
         * 详情页免费标题
         */
        private String detailsNofeeTitle;
        /**
         * 详情页购买vip按钮标题
         */
        private String detailsVipTopTitle;
        /**
         * 详情页购买vip按钮图片
         */
        private String detailsVipButtonImg;

        /**
         * Kept as a raw string; no values are parsed or checked here.
         */
        private String userStatus;

        /**
         * Stored and returned as given, with no other use in this class.
         */
        private String detailsVideoAdTitle;

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public int getVenderId() {
            return venderId;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public int getSecondVender() {
            return secondVender;
        }

        public void setSecondVender(int secondVender) {
            this.secondVender = secondVender;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVipCode() {
            return vipCode;
        }

        public void setVipCode(int vipCode) {
            this.vipCode = vipCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getEntranceGotoParams() {
            return entranceGotoParams;
        }

        public void setEntranceGotoParams(String entranceGotoParams) {
            this.entranceGotoParams = entranceGotoParams;
        }

        public int getEntranceGotoType() {
            return entranceGotoType;
        }

        public void setEntranceGotoType(int entranceGotoType) {
            this.entranceGotoType = entranceGotoType;
        }

        public String getDetailsVipTitle() {
            return detailsVipTitle;
        }

        public void setDetailsVipTitle(String detailsVipTitle) {
            this.detailsVipTitle = detailsVipTitle;
        }

        public String getDetailsNofeeTitle() {
            return detailsNofeeTitle;
        }

        public void setDetailsNofeeTitle(String detailsNofeeTitle) {
            this.detailsNofeeTitle = detailsNofeeTitle;
        }

        @Override
        public String toString() {
            // Prints ten of the fourteen fields; detailsVipTopTitle, detailsVipButtonImg,
            // userStatus and detailsVideoAdTitle are not included in the text.
            return "PackageVipList{" +
                    "resourceId=" + resourceId +
                    ", venderId=" + venderId +
                    ", secondVender=" + secondVender +
                    ", title=" + title +
                    ", vipCode=" + vipCode +
                    ", productCode='" + productCode +
                    ", entranceGotoParams='" + entranceGotoParams +
                    ", entranceGotoType=" + entranceGotoType +
                    ", detailsVipTitle='" + detailsVipTitle +
                    ", detailsNofeeTitle='" + detailsNofeeTitle +
                    '}';
        }

        public String getDetailsVipButtonImg() {
            return detailsVipButtonImg;
        }

        public void setDetailsVipButtonImg(String detailsVipButtonImg) {
            this.detailsVipButtonImg = detailsVipButtonImg;
        }

        public String getDetailsVipTopTitle() {
            return detailsVipTopTitle;
        }

        public void setDetailsVipTopTitle(String detailsVipTopTitle) {
            this.detailsVipTopTitle = detailsVipTopTitle;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getDetailsVideoAdTitle() {
            return detailsVideoAdTitle;
        }

        public void setDetailsVideoAdTitle(String detailsVideoAdTitle) {
            this.detailsVideoAdTitle = detailsVideoAdTitle;
        }
    }
}
