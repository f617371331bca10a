/*
 * Routes business-logic requests from callers to a proxy chosen per tag, through a helper fixed at
 * construction: a local helper, or a remote helper when a service package name is given.
 * initialize validates the configure, registers the context with PlatChannelManager under the
 * configure's businessFrameImpName, and then initializes the helper. onDestroy destroys the helper
 * and removes that registration. Each request method first has the helper check its parameters,
 * then asks the helper for the proxy matching the tag and forwards the call to it. When no proxy
 * is found, the call does nothing, and the sync calls return null.
 */
package com.ju.plat.businessframe.imp;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.imp.channel.IBusinessLogicApiProxy;
import com.ju.plat.businessframe.imp.helper.BusinessLogicApiHelper;
import com.ju.plat.businessframe.imp.helper.BusinessLogicRemoteApiHelper;
import com.ju.plat.businessframe.imp.helper.IBusinessLogicApiHelper;
import com.ju.plat.businessframe.imp.helper.PlatChannelManager;

public class BusinessLogicApiImp implements IBusinessLogicApi {
    private static final String TAG = "BusinessLogicApiImp";

    /**
     * Context registered with PlatChannelManager during initialize.
     */
    private Context mContext;
    /**
     * Set once by whichever constructor ran; every call in this class goes through it.
     */
    private IBusinessLogicApiHelper mHelper;
    /**
     * Assigned only when validation in initialize passes, so onDestroy removes a registration only
     * after a successful check.
     */
    private BusinessLogicConfigure mConfigure;

    public BusinessLogicApiImp(Context context) {
        LogUtil.i(TAG, "BusinessLogicApiImp()");
        mContext = context;
        // Local helper, used when no remote service package is named.
        mHelper = new BusinessLogicApiHelper(context);
    }

    public BusinessLogicApiImp(Context context, String remoteServicePackageName) {
        LogUtil.i(TAG, "BusinessLogicApiImp(), remoteServicePackageName = ",remoteServicePackageName);
        mContext = context;
        // Remote helper; requests go to the service in the named package.
        mHelper = new BusinessLogicRemoteApiHelper(context, remoteServicePackageName);
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "destroy()");
        mHelper.destroy();
        if (mConfigure != null) {
            // The name comes from the stored configure, so it matches the key used by addContext
            // in initialize.
            PlatChannelManager.getsInstance().removeContext(mConfigure.businessFrameImpName);
        }
    }

    @Override
    public void initialize(BusinessLogicConfigure configure, IInitStatusObserver observer) {
        try {
            // Validation runs first: if it throws, the context is never registered and the helper
            // is never initialized. The exception is only logged, and the observer is not handed
            // on, so it hears nothing from this call.
            mConfigure = checkConfigure(configure);
            PlatChannelManager.getsInstance().addContext(configure.businessFrameImpName, mContext);
            mHelper.initialize(configure, observer);
        } catch (BusinessLogicException exception) {
            LogUtil.e(TAG, "e = ", exception);
        }
    }
    
    @Override
    public void observeInitializationSuccessful(ICallback callback) {
        mHelper.observeInitializationSuccessful(callback);
    }

    @Override
    public boolean isInitializationSuccessful() {
        return mHelper.isInitializationSuccessful();
    }

    @Override
    public void get(final String tag, final IUiRequest iUiRequest) throws BusinessLogicException {
        // The parameter check may throw, so a rejected tag or request never reaches a proxy. The
        // two flags differ by method: get and registerListener pass true,false; set and
        // unregisterListener pass false,false; the sync calls pass false,true.
        this.mHelper.checkParameter(tag, iUiRequest, true, false);
        if (this.mHelper != null){
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(tag, iUiRequest);
            if (apiProxy != null) {
                // A null proxy means nothing is sent, and the caller gets no error from this
                // method.
                apiProxy.get(tag, iUiRequest);
            }
        }
    }

    @Override
    public void set(final String tag, final IUiRequest iUiRequest) throws BusinessLogicException {
        this.mHelper.checkParameter(tag, iUiRequest, false, false);
        if (this.mHelper != null){
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(tag, iUiRequest);
            if (apiProxy != null) {
                apiProxy.set(tag, iUiRequest);
            }
        }
    }

    @Override
    public void registerListener(final String tag, final IUiRequest iUiRequest) throws BusinessLogicException {
        this.mHelper.checkParameter(tag, iUiRequest, true, false);
        if (this.mHelper != null){
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(tag, iUiRequest);
            if (apiProxy != null) {
                apiProxy.registerListener(tag, iUiRequest);
            }
        }
    }

    @Override
    public void unregisterListener(final String tag, final IUiRequest iUiRequest) throws BusinessLogicException {
        this.mHelper.checkParameter(tag, iUiRequest, false, false);
        if (this.mHelper != null){
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(tag, iUiRequest);
            if (apiProxy != null) {
                apiProxy.unregisterListener(tag, iUiRequest);
            }
        }
    }

    @Override
    public Object syncGet(String tag, IUiRequest iUiRequest) throws BusinessLogicException {
        this.mHelper.checkParameter(tag, iUiRequest, false, true);
        if (this.mHelper != null){
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(tag, iUiRequest);
            if (apiProxy != null) {
                // The proxy's result is passed back unchanged.
                return apiProxy.syncGet(tag, iUiRequest);
            }
        }
        // Also reached when no proxy matches the tag, so null can mean either outcome.
        return null;
    }

    @Override
    public Object syncSet(String tag, IUiRequest iUiRequest) throws BusinessLogicException {
        this.mHelper.checkParameter(tag, iUiRequest, false, true);
        if (this.mHelper != null){
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(tag, iUiRequest);
            if (apiProxy != null) {
                return apiProxy.syncSet(tag, iUiRequest);
            }
        }
        return null;
    }

    @Override
    public void unBindBusinessLogic(String businessLogicImpName) throws BusinessLogicException {
        // A null name is rejected with code -94909 and its message before any proxy lookup.
        if (businessLogicImpName == null) {
            throw new BusinessLogicException(-94909,
                ICallback.ResultCode.getResultMessage(-94909));
        }

        if (this.mHelper != null){
            // The implementation name itself serves as the lookup tag, with no request.
            IBusinessLogicApiProxy apiProxy = this.mHelper.checkBusinessLogicApi(businessLogicImpName, null);
            if (apiProxy != null) {
                apiProxy.unBindBusinessLogic(businessLogicImpName);
            }
        }
    }

    /**
     * Throws -949200 for null; otherwise checkValid may throw. On success it returns the same
     * object unchanged.
     */
    private BusinessLogicConfigure checkConfigure(BusinessLogicConfigure configure) throws BusinessLogicException {
        if (configure == null) {
            throw new BusinessLogicException(-949200, "configure is null");
        } else {
            configure.checkValid();
            return configure;
        }
    }
}
