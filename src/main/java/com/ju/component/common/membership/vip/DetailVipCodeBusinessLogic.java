/*
 * Business-logic entry for the VIP code query. It binds a DetailVipCodeAsyncModule when created,
 * forwards startRequestVipCodeInfo calls to it, and unbinds it on destroy. The generic get, set,
 * sync and listener entry points read the request code without acting on it, and syncGet and
 * syncSet return null.
 */
package com.ju.component.common.membership.vip;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class DetailVipCodeBusinessLogic extends BusinessLogicImp {
    private static final String TAG = DetailVipCodeBusinessLogic.class.getSimpleName();

    public static final class GetRequestCode {
        public static final int DETAIL_VIPCODE_INFO = 1000;
    }

    // query module
    private DetailVipCodeAsyncModule mQuery;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // If binding throws, the exception is only printed and mQuery stays null.
            // startRequestVipCodeInfo then logs instead of forwarding.
            mQuery = (DetailVipCodeAsyncModule)bindModule(DetailVipCodeAsyncModule.class.getName(), null);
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
     * With no bound module the request is dropped and its callback never runs.
     */
    protected void startRequestVipCodeInfo(IRequest req) {
        if (null != mQuery) {
            mQuery.startRequestVipCodeInfo(req);
        }else{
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
            // Passes whatever mQuery holds, which is still null if binding failed in onCreate.
            unBindModule(mQuery);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
