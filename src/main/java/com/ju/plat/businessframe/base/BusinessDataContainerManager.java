/*
 * Packs request parameters, request tags and results into new Bundles and reads them back, each
 * under its own fixed key, by delegating to BundleContainer. Every method is static synchronized,
 * so all packing and unpacking share one lock on this class and run one at a time across threads.
 * requestId only appears in log lines.
 */
package com.ju.plat.businessframe.base;

import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;

public class BusinessDataContainerManager {

    private static final String TAG = "BusinessDataContainerManager";

    private static final String RESULT_DATA = "RESULT_DATA";
    private static final String REQUEST_PARAMETER = "REQUEST_PARAMETER";
    private static final String REQUEST_TAG = "REQUEST_TAG";

    private static final boolean SUPPORT_PLUGIN = true;


    /**
     * When data is null, BundleContainer writes nothing, so the result is an empty Bundle and
     * getResultData on it returns null.
     */
    public static synchronized Bundle assembleResult(Object data, String requestId) throws BusinessLogicException {
        Bundle bundle = new Bundle();


        assembleData(bundle, data, RESULT_DATA, requestId);

        return bundle;
    }

    public static synchronized Bundle assembleRequest(Object parameter, Object tag, String requestId) throws BusinessLogicException {
        Bundle bundle = new Bundle();

        // The parameter is written before the tag. A null parameter or tag leaves no entry of its
        // own.
        assembleData(bundle, parameter, REQUEST_PARAMETER, requestId);
        assembleData(bundle, tag, REQUEST_TAG, requestId);

        return bundle;
    }

    public static synchronized Object getResultData(Bundle container, ClassLoader loader, String requestId) throws BusinessLogicException {

        return getData(container, RESULT_DATA, loader, requestId);
    }

    public static synchronized Object getRequestParameter(Bundle container, ClassLoader loader, String requestId) throws BusinessLogicException {

        return getData(container, REQUEST_PARAMETER, loader, requestId);
    }

    public static synchronized Object getRequestTag(Bundle container, ClassLoader loader, String requestId) throws BusinessLogicException {

        return getData(container, REQUEST_TAG, loader, requestId);
    }



    private static synchronized void assembleData(Bundle container, Object data, String type, String requestId) throws BusinessLogicException {
        LogUtil.d(TAG, "assembleData, requestId = ", requestId, ", type = ", type, ", data = ", data, ", container = ", container);

        BundleContainer.assemble(container, type, data);
    }

    private static synchronized Object getData(Bundle container, String type, ClassLoader loader, String requestId) throws BusinessLogicException {
        LogUtil.d(TAG, "getData, requestId = ", requestId, ", type = ", type, ", container = ", container, ", classLoader = ", loader);

        // A null loader keeps the Bundle's current class loader. The loader is set before parse so
        // that Serializable or Parcelable classes from the caller's loader can be resolved.
        if (loader != null) {
            container.setClassLoader(loader);
        }

        return BundleContainer.parse(container, type);
    }

}
