/*
 * Business layer for VIP code requests. onCreate binds a DetailVipCodeAsyncModule by class name,
 * startRequestVipCodeInfo forwards a request to it, and onDestroy unbinds it. The module reference
 * is the only state, so forwarding works only between a successful onCreate and onDestroy.
 */
package com.ju.vod.common.detail;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

/**
 * 功能描述: VIP码请求的业务层
 *
 */
public class DetailVipCodeBusinessLogic extends BusinessLogicImp {

    /** VIP码业务逻辑 */
    public static final String VIPCODE_LOGIC = "com.ju.vod.common.detail.DetailVipCodeBusinessLogic";

    /**
     * Holds request codes; the only one defined is 1000.
     */
    public static final class GetRequestCode {
        /** VIP码信息 */
        public static final int DETAIL_VIPCODE_INFO = 1000;

    }

    private static final String TAG = DetailVipCodeBusinessLogic.class.getSimpleName();

    /**
     * Stays null when binding fails in onCreate.
     */
    private DetailVipCodeAsyncModule mQuery;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // A BusinessLogicException here is printed and swallowed, which leaves mQuery null;
            // startRequestVipCodeInfo checks for that case.
            mQuery = (DetailVipCodeAsyncModule) bindModule(DetailVipCodeAsyncModule.class.getName(), null);
            LogUtil.d(TAG, "onCreate() mQuery : ", mQuery);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        request.getRequestCode();
    }

    /**
     * 功能描述:startRequestVipCodeInfo VIP码请求
     * 
     * @param request
     */
    protected void startRequestVipCodeInfo(IRequest request) {
        // Without a bound module the request is only logged, and its callback is never called.
        if (mQuery != null) {
            mQuery.startRequestVipCodeInfo(request);
        } else {
            LogUtil.d(TAG, "mQuery == null ", mQuery);
        }
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        request.getRequestCode();
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        request.getRequestCode();

        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        request.getRequestCode();

        return null;
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        request.getRequestCode();
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        request.getRequestCode();
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        try {
            unBindModule(mQuery);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

}
