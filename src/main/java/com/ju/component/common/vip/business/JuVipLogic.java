/*
 * Routes asynchronous get requests from the business framework to a VipPackageModule, choosing the
 * module method by the request code. The module is bound in onCreate and unbound in onDestroy.
 * set, the listener calls and both sync calls do nothing, and the sync calls return null.
 */
package com.ju.component.common.vip.business;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuVipLogic extends BusinessLogicImp
{
    private static final String TAG = JuVipLogic.class.getName();

    private VipPackageModule mVipPackageModule;
    private Context mContext;

    @Override
    public void onCreate(Context context)
    {
        super.onCreate(context);
        mContext = context;
        try
        {
            // If binding throws, the exception is only printed and the field stays unset. get
            // depends on this field, so onCreate must finish before any get arrives.
            mVipPackageModule = (VipPackageModule) bindModule(VipPackageModule.class.getName(), null);
        } catch (BusinessLogicException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            unBindModule(mVipPackageModule);
        } catch (BusinessLogicException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException
    {
        return null;
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException
    {
        return null;
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException
    {
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException
    {
        int code = request.getRequestCode();
        // A code other than the two in RequestCode matches no case, so nothing is called and the
        // request's callback is never notified.
        switch (code)
        {
            case RequestCode.GET_ALL:
                mVipPackageModule.getAllData(request);
                break;
            case RequestCode.GET_PACKAGE:
                mVipPackageModule.getDetailData(request);
                break;
        }
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException
    {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException
    {

    }

    /**
     * These are the only values get compares the request code against.
     */
    public static class RequestCode
    {
        public static final int GET_ALL = 1001;
        public static final int GET_PACKAGE = 2001;
    }
}
