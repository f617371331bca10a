/*
 * Plain Serializable data holder whose public fields are filled and written by the JSON mappers
 * for it and for its nested MktSettingInfo.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

public class SingleUnionInfo implements Serializable {
    /**
     * Starts at -1, so an absent key can be told apart. An explicit JSON null is read as 0.
     */
    public int resultCode = -1;
    public String leftBackgroundUrl;
    /**
     * Null when the key is absent or its value is not an array. Null elements are left out when it
     * is written.
     */
    public List<V2PackageResponse.GoodsPrice> goodsPriceList;
    //底部声名
    public String bottomDesc;
    public MktSettingInfo mktSetting;

    /**
     * Nested setting with no coupon fields, whose mktUrlType defaults to 0. SingleUnionPriceInfo's
     * own MktSettingInfo defaults it to -1.
     */
    public static class MktSettingInfo implements Serializable {
        public int mktUrlType;
        public String mktUrl;
        public String mktFocusImg;
        public String mktImg;
        public String userstatus;

        @Override
        public String toString() {
            return "MktSettingInfo{" +
                    "mktUrlType=" + mktUrlType +
                    ", mktUrl='" + mktUrl + '\'' +
                    ", mktFocusImg='" + mktFocusImg + '\'' +
                    ", mktImg='" + mktImg + '\'' +
                    ", userstatus='" + userstatus + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SingleUnionInfo{" +
                "resultCode=" + resultCode +
                ", leftBackgroundUrl='" + leftBackgroundUrl + '\'' +
                ", bottomDesc='" + bottomDesc + '\'' +
                ", goodsPriceList=" + goodsPriceList +
                ", mktSetting=" + mktSetting +
                '}';
    }
}
