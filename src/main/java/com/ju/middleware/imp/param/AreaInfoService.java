/*
 * Supplies the device's area information (region, city and ISP codes and names) and publishes each
 * result as an AreaInfoEvent. The constructor restores the last persisted response into mCache and
 * builds a ParamHandler whose listener, mListener, sends both network results and failures into
 * onUpdate. onUpdate applies test-switch overrides and persists the result when it differs from
 * mCache. It pushes each new result once into LBContext and AbilityManager, then posts the event.
 * getInfo answers separately from LBSdkConfigManager, and onAreaChangedManually injects a region
 * directly, persisting and posting it without going through the handler.
 */
package com.ju.middleware.imp.param;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lb.LBContext;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.AreaInfoEvent;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.base.AbsParamService;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.helper.HttpTestHelper;
import com.ju.sysonline.detail.liveedu.bean.DynamicParamBean;
import com.ju.sysonline.detail.liveedu.entity.request.DynamicParam;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

import java.util.HashMap;
import java.util.Map;

public class AreaInfoService extends AbsParamService implements IAreaInfoService {

    private static final String TAG = "AreaInfoService";
    /**
     * Shared preferences key for the serialized DynamicParamResp. The constructor reads it, and
     * onUpdate and onAreaChangedManually write it, so the last known area survives a restart.
     */
    private static final String DYNAMIC_PARAM_RESULT = "sp_dynamic_param_result";
    private static final int RETRY_COUNT_MAX = 3;

    private IParamHandler<DynamicParamResp, DynamicParam> mParamHandler;
    /**
     * Last accepted response, restored from preferences at startup. It is the fallback when a
     * request fails and the baseline for change detection in onUpdate.
     */
    private DynamicParamResp mCache;
    /**
     * True once the current mCache has been pushed into LBContext and AbilityManager. It is reset
     * whenever a different result replaces the cache, so each distinct result is pushed once per
     * instance.
     */
    private boolean mIsUsed;

    public AreaInfoService(Context context) {
        super(context);
        String json = SharedPreferencesUtils.getString(mContext, DYNAMIC_PARAM_RESULT, null);
        // An absent or empty stored string leaves mCache null, so the first successful result
        // always counts as a change.
        mCache = !TextUtils.isEmpty(json) ? JsonUtil.parse(json, DynamicParamResp.class) : null;

        // request dynamic param
        DynamicParam request = new DynamicParam();
        request.area = "Beijing";
        // The retry strategy allows up to three retries, each delay being 2 to the power of the
        // retry count, times 1000.
        request.mRetryStrategy = new ParamRetryStrategy();

        DynamicParamBean paramBean = new DynamicParamBean();
        try {
            // A failed bean initialisation is only printed; the handler is still built with this
            // bean.
            paramBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogUtil.e(TAG, "AreaInfoService()");
        // The handler gets a null cache config. This class manages the persisted copy itself
        // through DYNAMIC_PARAM_RESULT.
        mParamHandler = new ParamHandler<DynamicParamResp, DynamicParam>(paramBean, null, request, TAG);
        // mListener is a field initializer, which Java runs before the constructor body, so it is
        // already non-null here.
        mParamHandler.registerDataChanged(mListener);
    }

    @Override
    public IParamHandler<DynamicParamResp, DynamicParam> getParamHandler() {
        return mParamHandler;
    }

    @Override
    public void refreshInfo() {
        LogUtil.e(TAG, "refreshInfo()");
        // request dynamic param
        DynamicParam request = new DynamicParam();
        request.area = "Beijing";
        request.mRetryStrategy = new ParamRetryStrategy();
        // Each refresh sends a new request object with a fresh retry strategy. No per-call
        // callback is passed, so this class reacts to results only in mListener.
        mParamHandler.request(request, null);
    }

    @Override
    public DynamicParamResp getInfo() {

        // Builds a fresh answer from the live LBSdkConfigManager codes instead of reading mCache.
        // Only regionCode, areaCode and ispCode are set; the names stay unset.
        DynamicParamResp.Param param = new DynamicParamResp.Param();
        param.regionCode = LBSdkConfigManager.getRegionCode();
        param.areaCode = LBSdkConfigManager.getCityCode();
        param.ispCode = LBSdkConfigManager.getIspCode();
        // With the test switch on, non-empty test codes replace the area and region codes, the
        // same override onUpdate applies. An empty test value keeps the live code.
        if (HttpTestHelper.isTestSwitchOn()) {
            String areaCode = HttpTestHelper.getAreaCode();
            if (!TextUtils.isEmpty(areaCode)) {
                param.areaCode = areaCode;
            }
            String regionCode = HttpTestHelper.getRegionCode();
            if (!TextUtils.isEmpty(regionCode)) {
                param.regionCode = regionCode;
            }
        }
        DynamicParamResp r = new DynamicParamResp();
        r.param = param;
        return r;
    }

    @Override
    public void onAreaChangedManually(HashMap<String, String> config) {
        // A null map is logged and ignored, leaving stored and cached data untouched.
        if (null == config) {
            LogUtil.e(TAG, "onAreaChangedManually config is null");
            return;
        }
        DynamicParamResp.Param param = new DynamicParamResp.Param();
        // A missing key gives a null field; present values are turned into strings with
        // String.valueOf.
        param.regionCode = config.get("region_code_check") != null ? String.valueOf(config.get("region_code_check")) : null;
        param.cityCode = config.get("city_code_check") != null ? String.valueOf(config.get("city_code_check")) : null;
        param.ispCode = config.get("isp_code_check") != null ? String.valueOf(config.get("isp_code_check")) : null;
        //补充中文名称
        param.regionName = config.get("region_name") != null ? String.valueOf(config.get("region_name")) : null;
        param.cityName = config.get("city_name") != null ? String.valueOf(config.get("city_name")) : null;
        param.ispName = config.get("isp_name") != null ? String.valueOf(config.get("isp_name")) : null;
        //areacode为citycode
        param.areaCode = param.cityCode;
        DynamicParamResp areaInfo = new DynamicParamResp();
        // resultCode 200 is stored here, but onUpdate only handles a code of 0. If this stored
        // value is later restored into mCache and replayed on failure, onUpdate skips its cache
        // and push steps and only posts the event.
        areaInfo.resultCode = 200;
        areaInfo.param = param;
        // The value is written with the host application's context, and mCache and mIsUsed are
        // left unchanged. onUpdate's change check therefore still compares against the earlier
        // result.
        SharedPreferencesUtils.putString(PlatComponentContextHolder.get().getHostApplication(), DYNAMIC_PARAM_RESULT, JsonUtil.serialize(areaInfo));
        // AbilityManager gets the codes from LBSdkConfigManager, not the ones in config.
        AbilityManager.getInstance().setAreaCode(LBSdkConfigManager.getCityCode(), LBSdkConfigManager.getRegionCode(), LBSdkConfigManager.getIspCode());
        MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class).postEvent(new AreaInfoEvent(areaInfo));
        LogUtil.i(TAG, "onAreaChangedManually : ", areaInfo);
    }

    // param interface callback
    private IParamHandler.ICallback<DynamicParamResp> mListener = new IParamHandler.ICallback<DynamicParamResp>() {

        @Override
        public void onSuccess(DynamicParamResp t) {
            onUpdate(t);
            LogUtil.d(TAG, "listener callback success");
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            LogUtil.w(TAG, "listener callback fail!, errorCode = ", errorCode, ", errorMsg = ", errorMsg);
            // On failure the cached result is replayed through onUpdate so listeners still get an
            // event. With no cache, nothing is posted.
            if (mCache != null) {
                onUpdate(mCache);
            }
        }
    };

    /**
     * Example: with mCache null, a first result with resultCode 0 differs, so it is cached,
     * persisted and pushed, and mIsUsed becomes true. An identical later result skips both steps
     * but is still posted.
     */
    private void onUpdate(DynamicParamResp r) {
        // A null result or a non-zero resultCode skips caching and pushing but still reaches the
        // event, which then carries that value, possibly null.
        if (r != null && r.resultCode == 0) {
            // The test overrides change r before the comparison, so the cached and persisted copy
            // already holds the test codes.
            if (HttpTestHelper.isTestSwitchOn() && r.param != null) {
                String areaCode = HttpTestHelper.getAreaCode();
                if (!TextUtils.isEmpty(areaCode)) {
                    r.param.areaCode = areaCode;
                }
                String regionCode = HttpTestHelper.getRegionCode();
                if (!TextUtils.isEmpty(regionCode)) {
                    r.param.regionCode = regionCode;
                }
            }

            if (!isSame(mCache, r)) {
                // update cache
                mCache = r;
                SharedPreferencesUtils.putString(mContext, DYNAMIC_PARAM_RESULT, JsonUtil.serialize(r));
                mIsUsed = false;
            }
            // mIsUsed starts false, so even when the first result equals the restored cache, it is
            // pushed once per instance.
            if (!mIsUsed) {
                addConfigsToGBPlay(r);
                AbilityManager.getInstance().setAreaCode(LBSdkConfigManager.getCityCode(), LBSdkConfigManager.getRegionCode(), LBSdkConfigManager.getIspCode());
                mIsUsed = true;
            }
        }
        // notify up-layer
        MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class).postEvent(new AreaInfoEvent(r));
        LogUtil.i(TAG, "onUpdate : ", r);
    }

    /**
     * city_code is filled from areaCode, not cityCode. A null result or param gives empty strings
     * for all six keys, which are added as area-service configs.
     */
    private void addConfigsToGBPlay(DynamicParamResp r) {
        Map<String, Object> ConfigMap = new HashMap<String, Object>();
        ConfigMap.put("city_code", r != null && r.param != null ? r.param.areaCode : "");
        ConfigMap.put("isp_code", r != null && r.param != null ? r.param.ispCode : "");
        ConfigMap.put("region_code", r != null && r.param != null ? r.param.regionCode : "");
        ConfigMap.put("city_name", r != null && r.param != null ? r.param.cityName : "");
        ConfigMap.put("isp_name", r != null && r.param != null ? r.param.ispName : "");
        ConfigMap.put("region_name", r != null && r.param != null ? r.param.regionName : "");
        LBContext.addConfigs(ConfigMap, LBContext.TYPE_AREA_SERVICE);
    }

    // judge if the new result is the same as last
    private boolean isSame(DynamicParamResp last, DynamicParamResp current) {
        // Two nulls, or the same object, count as the same. If only one side or one param is null,
        // the results differ. TextUtils.equals treats two null fields as equal.
        if (last == current) {
            return true;
        }
        return last != null
                && current != null
                && last.param != null
                && current.param != null
                && TextUtils.equals(last.param.areaCode, current.param.areaCode)
                && TextUtils.equals(last.param.regionCode, current.param.regionCode)
                && TextUtils.equals(last.param.regionName, current.param.regionName)
                && TextUtils.equals(last.param.cityCode, current.param.cityCode)
                && TextUtils.equals(last.param.cityName, current.param.cityName)
                && TextUtils.equals(last.param.ispCode, current.param.ispCode)
                && TextUtils.equals(last.param.ispName, current.param.ispName)
                && TextUtils.equals(last.param.areaCode, current.param.areaCode);
    }
}
