/*
 * Android bound service that lets in-process clients reach PlatEngineLogic through a Binder
 * implementing INativeBindApi. Each binder call reads the package info, framework name and host
 * version from its Bundle, gets the shared engine from PlatEngineLogicManager under the
 * NativeService channel type, and forwards the call. When the service is destroyed it unbinds
 * NativeService, which destroys the engines that no other channel still uses.
 */
package com.ju.plat.businessframe.imp.channel;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

public class PlatNativeEngineService extends Service {
    private final static String TAG = "PlatNativeEngineService";

    private Map<String, PlatEngineLogic> mPlatEngineLogicMap = new HashMap<>();

    /**
     * One binder object, returned for every bind.
     */
    private final PlatEngineBinder mBinder = new PlatEngineBinder();

    /**
     * Passed on every engine lookup and on unbind, so the manager can tell which engines this
     * service still uses.
     */
    private final PlatEngineLogicManager.ChannelType mChannelType = PlatEngineLogicManager.ChannelType.NativeService;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i(TAG, "onBind() intent : ", intent);
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Engines still bound by direct or remote channels survive; only those left with no
        // channel are destroyed.
        PlatEngineLogicManager.getsInstance().unBindEngine(mChannelType);
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
    }

    /**
     * A null bundle throws -949305 and missing package info throws -949201. A missing name makes
     * the manager throw -94909; hostVersion is not checked. The lookup runs on every call, returns
     * the cached engine after the first, and re-records NativeService each time.
     */
    private PlatEngineLogic getPlatEngineLogic(Bundle channelParam) throws BusinessLogicException {
        if (channelParam == null) {
            throw new BusinessLogicException(-949305,
                    "channelParam is null");
        }
        PackageInfo packageInfo = channelParam.getParcelable("PARAM_KEY_PACKAGE_INFO");
        if (packageInfo == null) {
            throw new BusinessLogicException(-949201,
                    "packageInfo is null");
        }

        String name = channelParam.getString("PARAM_KEY_BUSINESS_FRAME_IMP_NAME");
        String hostVersion = channelParam.getString("PARAM_KEY_HOST_VERSION");

        PlatEngineLogic engine = PlatEngineLogicManager.getsInstance()
                .getPlatEngineLogic(name, hostVersion, packageInfo, mChannelType);
        LogUtil.i(TAG, "getPlatEngineLogic(), ", name, " = ", engine);
        return engine;
    }

    /**
     * Each method validates the bundle and may create the engine before forwarding. Exceptions
     * from the lookup or from the engine reach the caller.
     */
    public class PlatEngineBinder extends Binder implements INativeBindApi {
        @Override
        public void set(String implName, Bundle channelParam, IRequest task) throws BusinessLogicException {
            getPlatEngineLogic(channelParam).set(implName, task);
        }

        @Override
        public void get(String implName, Bundle channelParam, IRequest task) throws BusinessLogicException {
            getPlatEngineLogic(channelParam).get(implName, task);
        }

        @Override
        public void registerListener(String implName, Bundle channelParam, IRequest task) throws BusinessLogicException {
            getPlatEngineLogic(channelParam).registerListener(implName, task);
        }

        @Override
        public void unregisterListener(String implName, Bundle channelParam, IRequest task) throws BusinessLogicException {
            getPlatEngineLogic(channelParam).unregisterListener(implName, task);
        }

        @Override
        public Object syncGet(String implName, Bundle channelParam, IRequest task) throws BusinessLogicException {
            return getPlatEngineLogic(channelParam).syncGet(implName, task);
        }

        @Override
        public Object syncSet(String implName, Bundle channelParam, IRequest task) throws BusinessLogicException {
            return getPlatEngineLogic(channelParam).syncSet(implName, task);
        }

        @Override
        public void unBindBusinessLogic(String name, Bundle channelParam) throws BusinessLogicException {
            // The name argument is the business-logic implementation to unbind; the framework name
            // comes from the bundle.
            getPlatEngineLogic(channelParam).unBindBusinessLogic(name);
        }

        @Override
        public void destroy(Bundle channelParam) {
            try {
                PlatEngineLogic platEngineLogic = getPlatEngineLogic(channelParam);
                platEngineLogic.onDestroy();

                // The framework name from the bundle, the same key used for the lookup above.
                String name = channelParam.getString("PARAM_KEY_BUSINESS_FRAME_IMP_NAME");
                synchronized (PlatDirectEngineService.class) {
                    mPlatEngineLogicMap.remove(name);
                }

            } catch (BusinessLogicException e) {
                LogUtil.e(TAG, "e = ", e);
            }

            LogUtil.i(TAG, "onDestroy");
        }
    }
}
