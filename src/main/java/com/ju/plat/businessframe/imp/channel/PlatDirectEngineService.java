/*
 * Serves INativeBindApi calls in-process through one eagerly created singleton. For each call, it
 * reads the package info, implementation name and host version from the channel Bundle. It asks
 * PlatEngineLogicManager for the matching PlatEngineLogic, always with the DirectService channel
 * type, and forwards the call and its result to that engine. No engine reference is held between
 * calls, so each call repeats the lookup and its validation.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;

public class PlatDirectEngineService implements INativeBindApi {

    private static final String TAG = "PlatDirectEngineService";
    private static PlatDirectEngineService sInstance = new PlatDirectEngineService();

    /**
     * The constructor is private, so this returns the only instance.
     */
    public static PlatDirectEngineService getsInstance() {
        return sInstance;
    }

    private Map<String, PlatEngineLogic> mPlatEngineLogicMap = new HashMap<>();

    private PlatDirectEngineService() {

    }

    /**
     * Fixed for this class: every lookup and the unbind in destroy use DirectService.
     */
    private final PlatEngineLogicManager.ChannelType mChannelType =
            PlatEngineLogicManager.ChannelType.DirectService;

    /**
     * Validation order: a null Bundle fails with -949305, then a missing package info fails with
     * -949201. The implementation name and host version are not checked and may reach the manager
     * as null.
     */
    private PlatEngineLogic getPlatEngineLogic(Bundle channelParam) throws BusinessLogicException {
        if (channelParam == null) {
            throw new BusinessLogicException(-949305, "channelParam is null");
        }
        PackageInfo packageInfo = channelParam.getParcelable("PARAM_KEY_PACKAGE_INFO");
        if (packageInfo == null) {
            throw new BusinessLogicException(-949201, "packageInfo is null");
        }
        String implName =  channelParam.getString("PARAM_KEY_BUSINESS_FRAME_IMP_NAME");
        String hostVersion = channelParam.getString("PARAM_KEY_HOST_VERSION");

        PlatEngineLogic engineLogic = PlatEngineLogicManager.getsInstance().getPlatEngineLogic(
                        implName, hostVersion, packageInfo, mChannelType
                );

        LogUtil.i(TAG, "getPlatEngineLogic(), ", implName, " = ", engineLogic);
        return engineLogic;
    }


    @Override
    public void destroy(Bundle channelParam) {
        // Unbinds by channel type only; channelParam is not consulted.
        PlatEngineLogicManager.getsInstance().unBindEngine(mChannelType);
        LogUtil.i(TAG, "onDestroy");
    }

    @Override
    public void set(String businessKey, Bundle channelParam, IRequest requestParam)
            throws BusinessLogicException{
        // Each forwarding method repeats the lookup, so a Bundle without package info fails every
        // call with -949201 before any engine runs.
        getPlatEngineLogic(channelParam).set(businessKey, requestParam);
    }

    @Override
    public void get(String businessKey, Bundle channelParam, IRequest requestParam)
            throws BusinessLogicException {
        getPlatEngineLogic(channelParam).get(businessKey, requestParam);
    }

    @Override
    public void registerListener(String businessKey, Bundle channelParam, IRequest requestParam)
            throws BusinessLogicException {
        getPlatEngineLogic(channelParam).registerListener(businessKey, requestParam);
    }

    @Override
    public void unregisterListener(String businessKey, Bundle channelParam, IRequest requestParam)
            throws BusinessLogicException {
        getPlatEngineLogic(channelParam).unregisterListener(businessKey, requestParam);
    }

    @Override
    public Object syncGet(String businessKey, Bundle channelParam, IRequest request)
            throws BusinessLogicException {
        // The engine's result object is returned unchanged; the remote proxy's decoding from a
        // Bundle does not apply on this path.
        return getPlatEngineLogic(channelParam).syncGet(businessKey, request);
    }

    @Override
    public Object syncSet(String businessKey, Bundle channelParam, IRequest request)
            throws BusinessLogicException {
        return getPlatEngineLogic(channelParam).syncSet(businessKey, request);
    }

    @Override
    public void unBindBusinessLogic(String businessKey, Bundle channelParam)
                throws BusinessLogicException {

        // Unbinding also needs a valid channel Bundle, since the engine is found the same way as
        // for the other calls.
        getPlatEngineLogic(channelParam).unBindBusinessLogic(businessKey);
    }
}
