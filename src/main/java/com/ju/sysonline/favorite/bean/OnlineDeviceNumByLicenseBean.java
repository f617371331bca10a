/*
 * Request bean for the onlineDeviceNumByLicense endpoint, typed by OnlineDeviceNumByLicenseParam
 * and OnlineDeviceNumByLicenseResp.
 */
package com.ju.sysonline.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.favorite.entity.OnlineDeviceNumByLicenseParam;
import com.ju.sysonline.favorite.entity.OnlineDeviceNumByLicenseResp;

public class OnlineDeviceNumByLicenseBean extends AbsGetRequestBean<OnlineDeviceNumByLicenseResp, OnlineDeviceNumByLicenseParam>{

    @Override
    protected String getUrl(OnlineDeviceNumByLicenseParam requestParams) {
        // The path keeps no leading slash because the host string already ends in one.
        String apiName = "api/v1.0/vipUserApi/onlineDeviceNumByLicense";
        return "http://vip-launcher-verif.example/" + apiName;
    }
}
