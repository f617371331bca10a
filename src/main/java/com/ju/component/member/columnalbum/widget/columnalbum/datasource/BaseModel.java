/*
 * Sends UI data requests into the business framework and receives their results. The constructor
 * gets the business-logic manager and a BusinessHandler from the platform application. The
 * protected logic helpers send get, set, register and unregister requests to the logic named
 * CommonUniversalLogic.UNIVERSAL_LOGIC. setRequest and getRequest wrap two of these and only log a
 * BusinessLogicException. onDestroy unbinds that logic. The ICallback methods are empty, so a
 * subclass overrides only the results it handles.
 */
package com.ju.component.member.columnalbum.widget.columnalbum.datasource;

import android.os.Handler;

import com.ju.component.member.columnalbum.widget.columnalbum.datasource.logicmodule.CommonUniversalLogic;
import com.ju.component.member.context.PlatformContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.base.BusinessHandler;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;

/**
 * 类功能描述 描述本业务层的数据请求方式统一格式事项
 */
public class BaseModel implements ICallback {
    private static final String TAG = "BaseModel";
    //业务逻辑层
    private IBusinessLogicApi mBusiness;
    //请求数据结果返回到UI层的线程
    private Handler mHandler;

    /**
     * Both fields come from the application held by PlatformContext, so that application must be
     * set before any model is built.
     */
    public BaseModel() {
        mBusiness = BusinessLogicManager.getInstance(PlatformContext.getInstance().getApplication());
        mHandler = new BusinessHandler(PlatformContext.getInstance().getApplication());
    }

    /**
     * 请求数据结果返回到UI层的线程
     */
    protected Handler getHandler() {
        return mHandler;
    }

    /**
     * 支持设置
     */
    protected void setRequest(final IUiRequest request) {
        try {
            // A BusinessLogicException is logged and printed, not rethrown, so the caller gets no
            // sign that the request failed to dispatch.
            logicSet(request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "setRequest() reqeust code = ", request.getRequestCode(), " e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 支持获取
     */
    protected void getRequest(final IUiRequest request) {
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "getRequest() reqeust code = ", request.getRequestCode(), " e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 统一 通用模块逻辑：BusinessLogicManager调用逻辑层
     */
    protected void logicGet(final IUiRequest request) throws BusinessLogicException {
        // The logic name equals the fully qualified class name of CommonUniversalLogic, whose
        // get() then picks the work by the request code.
        mBusiness.get(CommonUniversalLogic.UNIVERSAL_LOGIC, request);
    }

    protected void logicSet(IUiRequest request) throws BusinessLogicException {
        mBusiness.set(CommonUniversalLogic.UNIVERSAL_LOGIC, request);
    }

    protected void logicRegisterListener(IUiRequest request) throws BusinessLogicException {
        mBusiness.registerListener(CommonUniversalLogic.UNIVERSAL_LOGIC, request);
    }

    protected void logicUnregisterListener(IUiRequest request) throws BusinessLogicException {
        mBusiness.unregisterListener(CommonUniversalLogic.UNIVERSAL_LOGIC, request);
    }

    /**
     * 解绑通用业务逻辑
     */
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        try {
            // Unbinds the same logic name that every request helper here uses.
            mBusiness.unBindBusinessLogic(CommonUniversalLogic.UNIVERSAL_LOGIC);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一揽子接口回调
     */

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    /**
     * These stay empty so that results the subclass does not handle are dropped; ColumnAlbumModel
     * overrides onSuccess and onFailure.
     */
    @Override
    public void onSuccess(Object resultInfo, IRequest request) {

    }

    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {

    }
}
