/*
 * Fetches the device's version ability set through a ParamHandler subclass that intercepts
 * requests when there is no network. It follows the same steps as the H5 ability service: build
 * the request, initialise the bean, create the handler and start a first refresh through the
 * inherited antiShakeRefreshInfo. The overridden hook _antiShakeRefreshInfo sends a fresh request
 * each time. Here the handler gets no cache config, and getDeviceVersionAbility returns the
 * handler's current value directly.
 */
package com.ju.middleware.imp.param;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.imp.base.AbsAntiShakeParamService;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysonline.ability.bean.DeviceVersionAbilityBean;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.ability.entity.DeviceVersionAbilityParam;

/**
 * 设备版本能力集信息
 */
public class DeviceVersionAbilityService extends AbsAntiShakeParamService implements IDeviceVersionAbilityService {

    private static final String TAG = "DeviceVersionAbilityService";

    private IParamHandler<DeviceVersionAbility, DeviceVersionAbilityParam> mParamHandler;

    public DeviceVersionAbilityService(Context context) {
        super(context);

        DeviceVersionAbilityParam param = new DeviceVersionAbilityParam();
        param.mRetryStrategy = new ParamRetryStrategy();

        DeviceVersionAbilityBean bean = new DeviceVersionAbilityBean();
        try {
            // The exception is only printed; the handler is still created with this bean.
            bean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        // DeviceVersionHandler is used instead of a plain ParamHandler only to turn on the
        // no-network intercept.
        mParamHandler = new DeviceVersionHandler(bean, null, param, TAG);
        refreshInfo();
    }

    @Override
    protected void _antiShakeRefreshInfo() {
        DeviceVersionAbilityParam param = new DeviceVersionAbilityParam();
        param.mRetryStrategy = new ParamRetryStrategy();
        // The callback only logs; the result is read back through getDeviceVersionAbility.
        mParamHandler.request(param, new IParamHandler.ICallback<DeviceVersionAbility>() {

            @Override
            public void onSuccess(DeviceVersionAbility t) {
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
    public IParamHandler<DeviceVersionAbility, DeviceVersionAbilityParam> getParamHandler() {
        return mParamHandler;
    }

    @Override
    public DeviceVersionAbility getDeviceVersionAbility() {
        // Returns whatever the handler holds, null included, so callers must check for null.
        return mParamHandler.get();
    }

    /**
     * Handler,无网络时拦截请求
     */
    public class DeviceVersionHandler extends ParamHandler<DeviceVersionAbility, DeviceVersionAbilityParam> {

        public DeviceVersionHandler(DeviceVersionAbilityBean bean, CacheConfig cacheConfig, DeviceVersionAbilityParam param, String mTag) {
            // Passes every argument straight to ParamHandler; the outer service passes a null
            // cache config.
            super(bean, cacheConfig, param, mTag);
        }

        /**
         * interrupt request when no network
         * @return if interrupt no network
         */
        @Override
        protected boolean isSupportNoNetworkIntercept() {
            return true;
        }
    }
}
