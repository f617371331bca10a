/*
 * Fetches the device's webview (H5) ability level through a ParamHandler with a cache config and
 * exposes it as an int. The constructor builds the request, initialises the bean and starts a
 * first refresh. Every refresh goes through the inherited antiShakeRefreshInfo, and the overridden
 * _antiShakeRefreshInfo sends the actual request. Results only update the handler's stored value,
 * which getH5Ability reads.
 */
package com.ju.middleware.imp.param;

import android.content.Context;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.imp.base.AbsAntiShakeParamService;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.ability.bean.DeviceH5AbilityBean;
import com.ju.sysonline.ability.entity.DeviceH5AbilityParam;
import com.ju.sysonline.ability.entity.DeviceWebviewAbility;

public class DeviceH5AbilityService extends AbsAntiShakeParamService implements IDeviceH5AbilityService {
    private static final String TAG = "DeviceH5AbilityService";

    private IParamHandler<DeviceWebviewAbility, DeviceH5AbilityParam> mParamHandler;

    public DeviceH5AbilityService(Context context) {
        super(context);

        // The request carries the current time in seconds and the device feature code.
        // _antiShakeRefreshInfo rebuilds it on each call so the timestamp is current.
        DeviceH5AbilityParam param = new DeviceH5AbilityParam(SystemTimeBean.Helper.currentTimeSeconds(),DeviceAbility.INFO.getFeatureCode());
        param.mRetryStrategy = new ParamRetryStrategy();

        DeviceH5AbilityBean bean = new DeviceH5AbilityBean();
        try {
            // A failed bean initialisation is logged, and construction continues with the same
            // bean.
            bean.onCreate(context);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "DeviceH5AbilityService() e=", e);
        }

        // Unlike the version-ability service, this handler gets a cache config typed to
        // DeviceWebviewAbility.
        CacheConfig cacheConfig = new CacheConfig<DeviceWebviewAbility, DeviceH5AbilityParam>(4, false, TAG, DeviceWebviewAbility.class);
        mParamHandler = new ParamHandler<DeviceWebviewAbility, DeviceH5AbilityParam>(bean, cacheConfig, param, TAG);
        // Must run after mParamHandler is assigned, because _antiShakeRefreshInfo calls it.
        refreshInfo();
    }

    @Override
    protected void _antiShakeRefreshInfo() {
        DeviceH5AbilityParam  param = new DeviceH5AbilityParam(SystemTimeBean.Helper.currentTimeSeconds(),DeviceAbility.INFO.getFeatureCode());
        param.mRetryStrategy = new ParamRetryStrategy();
        // The callback only logs; callers see new data through getParamHandler or getH5Ability.
        mParamHandler.request(param, new IParamHandler.ICallback<DeviceWebviewAbility>(){

            @Override
            public void onSuccess(DeviceWebviewAbility t) {
                LogUtil.d(TAG, "refreshInfo(), success");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.w(TAG, "refreshInfo(), fail!, errorCode = ", errorCode, ", errorMsg = ", errorMsg);
            }
        });
    }

    @Override
    public void refreshInfo() {
        antiShakeRefreshInfo();
    }

    @Override
    public IParamHandler<DeviceWebviewAbility, DeviceH5AbilityParam> getParamHandler() {
        return mParamHandler;
    }

    @Override
    public int getH5Ability() {
        DeviceWebviewAbility deviceWebviewAbility = mParamHandler.get();
        // 0 is returned while the handler holds no value.
        if(deviceWebviewAbility==null){
            return 0;
        }

        return deviceWebviewAbility.getH5Ability();
    }

    
}
