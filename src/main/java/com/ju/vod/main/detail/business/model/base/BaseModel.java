/*
 * Gives detail-page models one path into the business framework: the constructor takes the logic
 * API and a BusinessHandler from the application context, and each request helper forwards an
 * IUiRequest to the logic registered under VodUniversalLogic.UNIVERSAL_LOGIC. setRequest and
 * getRequest catch BusinessLogicException and only log it, so outcomes reach the caller through
 * the request's callback. onDestroy unbinds that logic when the model is done.
 */
package com.ju.vod.main.detail.business.model.base;

import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.base.BusinessHandler;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.business.module.VodUniversalLogic;

public class BaseModel implements ICallback {
    private static final String TAG = "BaseModel";

    private IBusinessLogicApi mBusiness;

    private Handler mHandler;

    public BaseModel() {
        // Both fields are built from JuApplication.sContext as it stands when the model is
        // constructed.
        mBusiness = BusinessLogicManager.getInstance(JuApplication.sContext);
        mHandler = new BusinessHandler(JuApplication.sContext);
    }

    protected Handler getHandler() {

        return mHandler;
    }

    /**
     * 表示要设置或修改数据或某个状态
     */
    protected void setRequest(IUiRequest iUiRequest) {
        try {
            // A thrown BusinessLogicException ends here with a log line and a stack trace; the
            // caller gets no return value or exception to react to.
            logicSet(iUiRequest);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "setRequest() reqeust code = ", iUiRequest.getRequestCode(), " e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 表示要获取数据
     */
    protected void getRequest(IUiRequest iUiRequest) {
        try {
            logicGet(iUiRequest);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "getRequest() reqeust code = ", iUiRequest.getRequestCode(), " e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    protected void logicGet(IUiRequest iUiRequest) throws BusinessLogicException {
        // UNIVERSAL_LOGIC is the fully qualified name of VodUniversalLogic, whose get() picks a
        // module method by request code.
        mBusiness.get(VodUniversalLogic.UNIVERSAL_LOGIC, iUiRequest);
    }

    protected void logicSet(IUiRequest iUiRequest) throws BusinessLogicException {
        mBusiness.set(VodUniversalLogic.UNIVERSAL_LOGIC, iUiRequest);
    }

    /**
     * VodUniversalLogic implements both listener hooks with empty bodies.
     */
    protected void logicRegisterListener(IUiRequest iUiRequest) throws BusinessLogicException {
        mBusiness.registerListener(VodUniversalLogic.UNIVERSAL_LOGIC, iUiRequest);
    }

    protected void logicUnregisterListener(IUiRequest iUiRequest) throws BusinessLogicException {
        mBusiness.unregisterListener(VodUniversalLogic.UNIVERSAL_LOGIC, iUiRequest);
    }

    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        try {
            mBusiness.unBindBusinessLogic(VodUniversalLogic.UNIVERSAL_LOGIC);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ICallback methods have empty bodies, so a subclass overrides only the ones it needs.
     */
    @Override
    public void onSuccess(Object data, IRequest request) {

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {

    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }
}
