/*
 * Base class for channel proxies. It holds the context, a parameter bundle built from the
 * configure, and a status observer. initialize runs its body once: it builds the bundle from
 * packageInfo, hostVersion and businessFrameImpName, stores the observer, calls the subclass hook,
 * and only then marks the proxy as initialized. Initialization counts as successful whenever the
 * subclass's binder manager holds a non-null binder. Status strings pushed in through
 * onStatusChanged are passed on to the stored observer.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;

public abstract class AbsLogicApiProxy implements IBusinessLogicApiProxy {
    private final String TAG = getClass().getSimpleName();

    /**
     * Read once at class load. It is true when the "JHK" tag is loggable at DEBUG, and it switches
     * printLog between logging the whole request and logging only its id.
     */
    protected static boolean sIsDevelopMode = Log.isLoggable("JHK", Log.DEBUG);

    private IProxyStatusObserver mProxyStatusObserver;
    protected Bundle mChannelParam;
    private Context mContext;
    /**
     * Set only after initializeCustomerImp returns. A failed bundle build leaves it false, so a
     * later initialize call runs again.
     */
    private boolean mInitialize = false;
    private BusinessLogicConfigure mConfigure;

    public AbsLogicApiProxy(Context context){
        mContext = context;
        LogUtil.i(TAG, "Constructor,  mContext : ", context);
    }

    @Override
    public  Context getContext() {
        return mContext;
    }

    @Override
    public void observeInitializationSuccessful(ICallback callback) {
        if (callback == null){
            return;
        }

        // An already bound proxy answers at once with true. Otherwise the subclass decides how to
        // wait.
        if (isInitializationSuccessful()){
            callback.onSuccess(true, null);
            return;
        }
        observeInitializationSuccessfulCustomerImp(callback);
    }

    @Override
    public boolean isInitializationSuccessful() {
        if (getBinderManager() == null){
            LogUtil.e(TAG, "isInitializationSuccessful(), binderManager is null");
            return false;
        }
        // A null manager or a null binder both count as not initialized.
        return getBinderManager().getBinder() == null ? false : true;
    }

    @Override
    public void initialize(BusinessLogicConfigure configure, IProxyStatusObserver proxyStatusObserver){
        if (mInitialize){
            LogUtil.w(TAG, "initialize(), has initialized");
            return;
        }

        LogUtil.i(TAG, "initialize()");

        synchronized (this) {
            mConfigure = configure;
            // A bundle kept from an earlier call is reused, even though mConfigure is replaced
            // with the new configure.
            if (mChannelParam == null) {
                try {
                    mChannelParam = createChannelParam(configure);
                } catch (BusinessLogicException e) {
                    e.printStackTrace();
                    // This returns before the observer is stored and before the subclass hook
                    // runs.
                    return;
                }
            }
            mProxyStatusObserver = proxyStatusObserver;

            initializeCustomerImp();
            mInitialize = true;
        }
    }

    /**
     * Binder source. getBinder gives null while there is no connection. With
     * AbsServiceBinderManager, serviceDisconnect is null before the first connection, false once
     * connected and true after a disconnect.
     */
    interface IBinderManager<T>{
        T getBinder();
        Boolean serviceDisconnect();
    }

    @Override
    public void onStatusChanged(String status) {
        // With no observer stored (before initialize completes), status changes are dropped.
        if (mProxyStatusObserver == null){
            return;
        }
        mProxyStatusObserver.onResult(status);
    }

    private Bundle createChannelParam(BusinessLogicConfigure configure) throws BusinessLogicException {
        if (configure == null) {
            throw new BusinessLogicException(-949200, "INIT_CONFIGURE_IS_NULL");
        } else {
            Bundle param = new Bundle();
            param.putParcelable("PARAM_KEY_PACKAGE_INFO", configure.packageInfo);
            param.putString("PARAM_KEY_HOST_VERSION", configure.hostVersion);
            param.putString("PARAM_KEY_BUSINESS_FRAME_IMP_NAME", configure.businessFrameImpName);
            return param;
        }
    }

    /**
     * Returns true only for code -949300 when the stored configure enables reconnecting after a
     * disconnect. For example, -949300 with that flag false gives false, and so does any other
     * code.
     */
    protected boolean needBindService(BusinessLogicException businessLogicException) {
        if (businessLogicException == null) {
            return false;
        } else if (-949300 == businessLogicException.getCode() &&
            this.mConfigure != null && this.mConfigure.autoConnectRemoteServiceAfterDisconnect) {
            return true;
        }
        return false;
    }

    protected void printLog(String tag, String action, String key, IUiRequest request){
        if (sIsDevelopMode){
            LogUtil.d(tag, action ," : ",key, ", ", request);
        }else{
            // Outside develop mode, only the request id (or null) is logged, not the whole
            // request.
            LogUtil.i(tag, action ," : ",key, ", ", (request != null ? request.getId() : null));
        }
    }

    /**
     * The default only prints the stack trace. Subclasses can override it to react to a failed
     * rebind.
     */
    protected void bindServiceAgainBusinessLogicExceptionHandle(BusinessLogicException exception, IUiRequest uiRequest){
        exception.printStackTrace();
    }

    protected abstract void observeInitializationSuccessfulCustomerImp(ICallback callback);
    protected abstract IBinderManager getBinderManager();
    protected abstract void initializeCustomerImp();
}
