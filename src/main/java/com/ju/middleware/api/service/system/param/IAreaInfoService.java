/*
 * Area-info parameter service over dynamic-parameter request and response types. It adds a direct
 * getter and a hook for a manual area change, passed as a string map.
 */
package com.ju.middleware.api.service.system.param;

import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.sysonline.detail.liveedu.entity.request.DynamicParam;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

import java.util.HashMap;

public interface IAreaInfoService extends IParamService<DynamicParamResp, DynamicParam> {

    DynamicParamResp getInfo();

    //手动切地址刷新
    void onAreaChangedManually(HashMap<String, String> city);

}
