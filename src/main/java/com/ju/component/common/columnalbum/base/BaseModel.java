/*
 * Base for models that send UI requests to one business-logic module, named by a fixed class-name
 * string, through the platform business-logic manager. The constructor obtains the manager with
 * the application context and creates a handler on the main looper. Subclasses send requests with
 * getRequest or setRequest, which catch and log failures, or call the throwing logic* methods
 * directly. The ICallback methods are empty defaults for subclasses to override, and onDestroy
 * unbinds the module.
 */
package com.ju.component.common.columnalbum.base;

import android.os.Handler;
import android.os.Looper;

import com.ju.component.common.JuApplication;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.base.BusinessHandler;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;

public class BaseModel implements ICallback {
    private static final String TAG = "BaseModel";
    private IBusinessLogicApi mBusiness;
    private Handler mHandler = null;

    public BaseModel() {
        mBusiness = BusinessLogicManager.getInstance(JuApplication.sContext);
        // Bound to the main looper, so messages handled by it run on the UI thread.
        mHandler = new BusinessHandler(JuApplication.sContext, Looper.getMainLooper());
    }

    protected Handler getHandler() {
        return mHandler;
    }

    /**
     * A BusinessLogicException is only logged here, so callers never see it; the failure shows up
     * only in the log.
     */
    protected void setRequest(IUiRequest request) {
        try {
            logicSet(request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "setRequest() reqeust code = ", request.getRequestCode(), " e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    protected void getRequest(IUiRequest request) {
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "getRequest() reqeust code = ", request.getRequestCode(), " e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Every logic* method and onDestroy repeat the same module string; changing it in one place
     * but not the others would split get, set, listener and unbind calls across different modules.
     */
    protected void logicGet(IUiRequest request) throws BusinessLogicException {
        mBusiness.get("com.ju.component.common.columnalbum.module.CommonUniversalLogic", request);
    }

    protected void logicSet(IUiRequest request) throws BusinessLogicException {
        mBusiness.set("com.ju.component.common.columnalbum.module.CommonUniversalLogic", request);
    }

    protected void logicRegisterListener(IUiRequest request) throws BusinessLogicException {
        mBusiness.registerListener("com.ju.component.common.columnalbum.module.CommonUniversalLogic", request);
    }

    protected void logicUnregisterListener(IUiRequest request) throws BusinessLogicException {
        mBusiness.unregisterListener("com.ju.component.common.columnalbum.module.CommonUniversalLogic", request);
    }

    @Override
    public void onSuccess(Object response, IRequest request) {

    }

    @Override
    public void onFailure(int errorType, String errorMsg, IRequest request) {

    }

    @Override
    public void onProgress(Object response, IRequest request) {

    }

    /**
     * Unbind errors are only printed, so onDestroy never throws a BusinessLogicException.
     */
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        try {
            mBusiness.unBindBusinessLogic("com.ju.component.common.columnalbum.module.CommonUniversalLogic");
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
