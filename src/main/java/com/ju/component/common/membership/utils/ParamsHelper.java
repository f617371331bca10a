/*
 * Static lookups of system parameters from platform services obtained through
 * CommonApiImp.getPlatService. Main-page parameters come from a param handler. The general
 * SystemParamsInfo comes from a data source, and its vod and edu sections have their own getters.
 * Each getter returns null when its service or source is missing. appendAreaInfo adds region codes
 * from the area info service and the verify service to a caller's request map.
 */
package com.ju.component.common.membership.utils;

import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.ISetParamHandler;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.util.Map;

/**
 * 帮助获取系统参数
 */
public class ParamsHelper {
    private static final String TAG = "ParamsHelper";

    public static SystemParams getSystemParams() {
        final IMainPageSystemParamService systemParamService = CommonApiImp
                .getPlatService(IMainPageSystemParamService.class);
        ISetParamHandler<SystemParams, Object> paramHandler = null;
        SystemParams params = null;
        // The handler is assigned inside the condition, so get() runs only when both the service
        // and its handler exist.
        if (systemParamService != null && (paramHandler = systemParamService.getParamHandler()) != null) {
            params = paramHandler.get();
        }

        LogUtil.i(TAG, "getSystemParams: ", params);

        return params;
    }

    public static ISetParamHandler<SystemParams, Object> getParamHandler() {
        final IMainPageSystemParamService systemParamService = CommonApiImp
                .getPlatService(IMainPageSystemParamService.class);
        LogUtil.i(TAG, "getParamHandler: platService = ", systemParamService);
        return systemParamService != null ? systemParamService.getParamHandler() : null;
    }

    public static SpInfoVod getVodSystemParamsInfo() {
        final SystemParamsInfo info = getSystemParamsInfo();
        return info == null ? null : info.getVod();
    }

    public static SpInfoEdu getEduSystemParamsInfo() {
        final SystemParamsInfo info = getSystemParamsInfo();
        return info == null ? null : info.getEdu();
    }

    /**
     * Logs which step was missing; the result is null unless both the service and its data source
     * exist.
     */
    public static SystemParamsInfo getSystemParamsInfo() {
        final ISystemParamService systemParamService = CommonApiImp
                .getPlatService(ISystemParamService.class);

        SystemParamsInfo info = null;
        if (systemParamService != null) {
            LogUtil.i(TAG, "getFVersion : platService not null ");
            final IDataSource<SystemParamsInfo> historyDataSource = systemParamService.getSystemParamDataSource();
            if (historyDataSource != null) {
                info = historyDataSource.getData();
            } else {
                LogUtil.i(TAG, "getFVersion : dataSource is null");
            }
        } else {
            LogUtil.i(TAG, "getFVersion : SystemParamsInfo is null");
        }
        return info;
    }

    /**
     * Writes into params in place, so the caller's map must be non-null and mutable whenever a
     * code is available.
     */
    public static void appendAreaInfo(Map<String, String> params) {
        IAreaInfoService areaInfoService = CommonApiImp.getPlatService(IAreaInfoService.class);
        // Without the area info service nothing is added, and the verify service is not consulted
        // either.
        if (areaInfoService == null) {
            return ;
        }
        DynamicParamResp resp = areaInfoService.getInfo();
        LogUtil.d(TAG, "resp:", resp);
        // Only a reply with resultCode 0 and a param body is used; each empty code is skipped,
        // leaving any earlier value for that key in the map.
        if (resp != null
                && resp.resultCode == 0
                && resp.param != null) {
            if (!TextUtils.isEmpty(resp.param.areaCode)) {
                params.put("areaCode", resp.param.areaCode);
            }
            if (!TextUtils.isEmpty(resp.param.regionCode)) {
                params.put("regionCode", resp.param.regionCode);
            }
            if (!TextUtils.isEmpty(resp.param.ispCode)) {
                params.put("ispCode", resp.param.ispCode);
            }
        }

        // An active verify service with a non-empty area code runs last and overrides both keys
        // with that one value. For example, areaCode 110000 from area info and a verify code of
        // 310000 leave both areaCode and regionCode set to 310000.
        IVerifyService verifyService = CommonApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null
                && verifyService.isVerifyWork()
                && !TextUtils.isEmpty(verifyService.getAreaCode())) {
            params.put("areaCode", verifyService.getAreaCode());
            params.put("regionCode", verifyService.getAreaCode());
        }
    }
}
