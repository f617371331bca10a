/*
 * A base model that routes UI requests through the business-logic manager to one fixed logic
 * class, named as a string, and receives results through empty ICallback hooks that subclasses
 * override. setRequest and getRequest log and swallow BusinessLogicException, while the listener
 * helpers pass it on to the caller. onDestroy unbinds that logic class when the model is finished.
 */
package com.ju.component.common.vipalbum.base;

import android.os.Handler;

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
    /**
     * Resolved at construction from the application context, so that context must be set before
     * any model is created.
     */
    private IBusinessLogicApi mBusiness = BusinessLogicManager
            .getInstance(JuApplication.sContext);
    /**
     * A handler built on the application context and handed to subclasses through getHandler.
     */
    private Handler mHandler = new BusinessHandler(JuApplication.sContext);

    /**
     * Get mHandler
     * @return
     */
    protected Handler getHandler() {
        return mHandler;
    }

    protected void setRequest(IUiRequest reqeust) {
        try {
            logicSet(reqeust);
        } catch (BusinessLogicException e) {
            // Failures end here, so the caller gets no exception, and this path makes no onFailure
            // call.
            LogUtil.e(TAG, "setRequest() reqeust code = " ,reqeust.getRequestCode() , " e = " , e.getMessage());
            e.printStackTrace();
        }
    }

    protected void getRequest(IUiRequest reqeust) {
        try {
            logicGet(reqeust);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "getRequest() reqeust code = " ,reqeust.getRequestCode() , " e = " , e.getMessage());
            e.printStackTrace();
        }
    }


    protected void logicGet(IUiRequest reqeust) throws BusinessLogicException {
        // Every request method names the same logic class, so changing it means changing all five
        // string literals, here and in onDestroy.
        mBusiness.get("com.ju.component.common.columnalbum.module.CommonUniversalLogic",
                reqeust);
    }

    protected void logicSet(IUiRequest reqeust) throws BusinessLogicException {
        mBusiness.set("com.ju.component.common.columnalbum.module.CommonUniversalLogic",
                reqeust);
    }

    protected void logicRegisterListener(IUiRequest reqeust) throws BusinessLogicException {
        mBusiness.registerListener("com.ju.component.common.columnalbum.module.CommonUniversalLogic",
                reqeust);
    }

    protected void logicUnregisterListener(IUiRequest reqeust) throws BusinessLogicException {
        mBusiness.unregisterListener("com.ju.component.common.columnalbum.module.CommonUniversalLogic",
                reqeust);
    }

    public void onDestroy() {
        LogUtil.i(TAG,  "onDestroy()");
        try {
            mBusiness.unBindBusinessLogic("com.ju.component.common.columnalbum.module.CommonUniversalLogic");
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result, IRequest request) {

    }

    @Override
    public void onFailure(int code, String msg, IRequest request) {

    }

    @Override
    public void onProgress(Object obj, IRequest request) {

    }
}
