/*
 * Reads the API version from the platform's IApiVersionService and returns an empty string when
 * that service is absent.
 */
package com.ju.vod.common.detail;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.vod.VodApiImp;

public class MainPageConstants {
	private static final String TAG = "MainPageConstants";
	public static String getApiVersion(){
		if(VodApiImp.getPlatService(IApiVersionService.class)!=null){
			return VodApiImp.getPlatService(IApiVersionService.class).getApiVersion();
		} else {
			LogUtil.i(TAG, "service is null, apiversion is null");
			return "";
		}
	}
}
