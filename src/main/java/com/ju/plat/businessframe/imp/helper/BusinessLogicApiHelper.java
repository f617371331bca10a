/*
 * Chooses, per business component, which channel proxy carries calls to it. init reads the
 * component configuration for the host package and version, notes which process types appear, and
 * builds a proxy only for those types. checkBusinessLogicApi maps a logic name to its component,
 * then to that component's process type and proxy, and prepares the request's result conversion
 * for that channel. When the current process is the host process, every component is routed
 * through the direct proxy.
 */
package com.ju.plat.businessframe.imp.helper;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.configure.ComponentConfigureEntity;
import com.ju.plat.businessframe.configure.ComponentEntity;
import com.ju.plat.businessframe.configure.ConfigureUtil;
import com.ju.plat.businessframe.imp.channel.BusinessLogicApiDirectProxy;
import com.ju.plat.businessframe.imp.channel.BusinessLogicApiNativeProxy;
import com.ju.plat.businessframe.imp.channel.BusinessLogicApiRemoteProxy;
import com.ju.plat.businessframe.imp.channel.IBusinessLogicApiProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BusinessLogicApiHelper extends AbstractBusinessLogicApiHelper {

    private static final String TAG = "BusinessLogicApiHelper";

    private Map<String, ComponentEntity> mLogicConfigureMap;

    //当前进程是否是宿主进程，true为宿主，false为非宿主
    private boolean mIsSameProcess = false;

    public BusinessLogicApiHelper(Context context) {
        super(context);
        LogUtil.i(TAG, "BusinessLogicApiHelper()");
    }

    @Override
    protected Map<String, IBusinessLogicApiProxy> init(BusinessLogicConfigure configure) {
        // The process name is compared with the host application's package name. A match makes
        // mIsSameProcess true, which later forces every call onto the direct channel.
        mIsSameProcess = isSameProcess(configure, mContext);
        LogUtil.i(TAG, "init(), mIsSameProcess = ", mIsSameProcess, ", context = ", mContext);
        ConfigureUtil.getsInstance().init(configure.packageInfo);
        mLogicConfigureMap = initLogicConfigureMap(configure);
        if (mLogicConfigureMap == null) {
            LogUtil.e(TAG, "BusinessLogicApiHelper() mLogicConfigureMap is null, context = ", mContext);
            return null;
        }
        boolean enableNativeProcess = false;
        boolean enableRemoteProcess = false;
        boolean enableDirectProcess = false;
        // The loop only records which process types occur. For example, components typed "remote"
        // and "native" enable the remote and direct flags, and the loop stops early once all three
        // types have been seen. Unknown types set nothing.
        for (Map.Entry<String, ComponentEntity> componentEntityEntry : mLogicConfigureMap.entrySet()) {
            switch (componentEntityEntry.getValue().getProcessType()) {
                case "native service":
                    enableNativeProcess = true;
                    break;
                case "remote":
                    enableRemoteProcess = true;
                    break;
                case "native":
                    enableDirectProcess = true;
                    break;
            }
            if (enableNativeProcess && enableRemoteProcess && enableDirectProcess) {
                break;
            }
        }
        LogUtil.i(TAG, "BusinessLogicApiHelper() enableNativeProcess : ", enableNativeProcess, ", enableRemoteProcess : ", enableRemoteProcess,
                ", enableDirectProcess : ", enableDirectProcess, ", context = ", mContext);
        if (enableNativeProcess || enableRemoteProcess || enableDirectProcess) {
            return createApiProxyMap(enableDirectProcess, enableNativeProcess, enableRemoteProcess);
        } else {
            LogUtil.e(TAG, "BusinessLogicApiHelper() enableNativeProcess enableDirectProcess and enableRemoteProcess are false, context = ", mContext);
            // Returning null leaves the base helper without proxies, so every later lookup through
            // getApi throws.
            return null;
        }
    }

    private Map<String, ComponentEntity> initLogicConfigureMap(BusinessLogicConfigure configure) {
        ComponentConfigureEntity componentConfigureEntity;
        try {
            componentConfigureEntity = ConfigureUtil.getsInstance().getComponentConfigureEntity(mContext, configure.packageInfo, configure.hostVersion);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // A configuration that fails to load yields a null map; init then returns null and
            // checkBusinessLogicApi throws for every name.
            return null;
        }
        return componentConfigureEntity.getComponents();
    }

    /**
     * Proxies are built on the application context, not on the helper's context. Keys are the API
     * type strings that getApi looks up: "native service" maps to NATIVE_API and "native" maps to
     * DIRECT_API.
     */
    private Map<String, IBusinessLogicApiProxy> createApiProxyMap(boolean enableDirectProcess, boolean enableNativeProcess, boolean enableRemoteProcess) {
        Map<String, IBusinessLogicApiProxy> apiProxyMap = new HashMap<String, IBusinessLogicApiProxy>();
        if (enableNativeProcess) {
            apiProxyMap.put("NATIVE_API", new BusinessLogicApiNativeProxy(mContext.getApplicationContext()));
        }
        if (enableRemoteProcess) {
            apiProxyMap.put("REMOTE_API", new BusinessLogicApiRemoteProxy(mContext.getApplicationContext()));
        }
        if (enableDirectProcess) {
            apiProxyMap.put("DIRECT_API", new BusinessLogicApiDirectProxy(mContext.getApplicationContext()));
        }
        return apiProxyMap;
    }

    @Override
    public IBusinessLogicApiProxy checkBusinessLogicApi(String logicName, IUiRequest request) throws BusinessLogicException {
        if (mLogicConfigureMap == null) {
            LogUtil.e(TAG, "checkBusinessLogicApi(), mLogicConfigureMap is null, context = ", mContext);
            throw new BusinessLogicException(-949103, "mLogicConfigureMap is null, context = " + mContext);
        }
        if (logicName == null) {
            throw new BusinessLogicException(-94909, "logicName is null, context = " + mContext);
        }
        // Only the part before the first "&_&" selects the component. For example, "video&_&play"
        // looks up "video", while the full name is still passed on for error messages.
        String[] names = logicName.split("&_&");
        LogUtil.d(TAG, "checkBusinessLogicApi(), names : ", Arrays.toString(names));
        ComponentEntity componentEntity = mLogicConfigureMap.get(names[0]);
        if (componentEntity == null) {
            throw new BusinessLogicException(-949100, "componentEntity is null, context = " + mContext);
        }
        return getApi(componentEntity, logicName, request);
    }

    private IBusinessLogicApiProxy getApi(ComponentEntity componentEntity, String logicName, IUiRequest request) throws BusinessLogicException {
        String processType;
        // In the host process the configured type is ignored. If no component was typed "native",
        // DIRECT_API was never created and getApi throws.
        if (mIsSameProcess) {
            processType = "native";
        } else {
            processType = componentEntity.getProcessType();
        }
        switch (processType) {
            case "remote":
                if (request != null) {
                    // Only the remote channel passes true to createConversionCallback; both
                    // in-process channels pass false. All three pass this context's class loader.
                    request.createConversionCallback(true, mContext.getClassLoader());
                }
                return getApi("REMOTE_API");
            case "native service":
                if (request != null) {
                    request.createConversionCallback(false, mContext.getClassLoader());
                }
                return getApi("NATIVE_API");
            case "native":
                if (request != null) {
                    request.createConversionCallback(false, mContext.getClassLoader());
                }
                return getApi("DIRECT_API");
            default:
                throw new BusinessLogicException(-949205, "process type of" + logicName
                        + " : " + processType + " is invalid, context = " + mContext);
        }
    }

    private boolean isSameProcess(BusinessLogicConfigure configure, Context context) {
        return ProcessUtil.getProcessName(context).equals(configure.hostAppPackName);
    }
}
