/*
 * Holds a VIP info response as public fields that the JSON mapper reads and writes directly. It
 * also has a toString that lists every field and an accessor that parses the tvMultiSettings text
 * into a structured object.
 */
package com.ju.component.rights.ui.entity;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;

import java.io.Serializable;
import java.util.List;

public class FloatVipInfoResp  implements Serializable {


    public String autoPayProduct;
    public String msg;
    public List<V2PackageResponse.PayPlatformInfo> payPlatformInfoList;
    public String planId;
    public List<V2PackageResponse.PlanId> planIdList;
    public V2PackageResponse.GoodsPrice priceRelInfo;
    public String productCode;
    public int resourceId;
    public int resourceType;
    public int resultCode;
    public String title;
    /**
     * Kept as raw JSON text rather than as a nested object; getTvMultiSettings parses it on
     * demand.
     */
    public String tvMultiSettings;
    public int venderId;
    public int vipCode;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("FloatVipInfoResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", vipCode=").append(vipCode);
        sb.append(", resourceId=").append(resourceId);
        sb.append(", resourceType=").append(resourceType);
        sb.append(", productCode='").append(productCode).append('\'');
        sb.append(", venderId=").append(venderId);
        sb.append(", title='").append(title).append('\'');
        sb.append(", autoPayProduct='").append(autoPayProduct).append('\'');
        sb.append(", planId='").append(planId).append('\'');
        sb.append(", priceRelInfo=").append(priceRelInfo);
        sb.append(", planIdList=").append(planIdList);
        sb.append(", payPlatformInfoList=").append(payPlatformInfoList);
        sb.append(", tvMultiSettings='").append(tvMultiSettings).append('\'');
        sb.append('}');
        return sb.toString();
    }




    /**
     * Never returns null. A null or empty string, or a null result from JsonUtil.parse, yields a
     * fresh default TvMultiSettings. The text is parsed again on every call and a new object is
     * returned each time, so changes to the result are not stored back into tvMultiSettings.
     */
    public V2PackageResponse.TvMultiSettings getTvMultiSettings() {
        V2PackageResponse.TvMultiSettings ret = null ;
        if(!TextUtils.isEmpty(tvMultiSettings)){
            ret = JsonUtil.parse(tvMultiSettings, V2PackageResponse.TvMultiSettings.class);
        }
        if( null == ret ){
            ret = new V2PackageResponse.TvMultiSettings() ;
        }
        return ret;
    }



}
