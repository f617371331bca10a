/*
 * Business-logic entry point that sends framework requests to a bound CommonUniversalModule,
 * choosing by request code. onCreate binds the module and onDestroy unbinds it, so get is meant to
 * run between those two calls. Only an asynchronous get with the column-album code does any work:
 * set just logs, the listener methods do nothing, and both sync calls return null.
 */
package com.ju.component.common.vipalbum.module;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class CommonUniversalLogic extends BusinessLogicImp {

    private static final String TAG = "CommonUniversalLogic";

    public static final String UNIVERSAL_LOGIC = "com.ju.component.common.columnalbum.module.CommonUniversalLogic";

    /**
     * 获取 栏目页专辑列表
     */
    public static final int REQUEST_GET_COLUMN_ALBUM = 1003;
    /**
     * 通用功能模块
     */
    private CommonUniversalModule mUniversalModule;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        try {
            // A BusinessLogicException here is only printed, and mUniversalModule stays null.
            mUniversalModule = (CommonUniversalModule) bindModule(CommonUniversalModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            unBindModule(mUniversalModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            case REQUEST_GET_COLUMN_ALBUM:
                // The module reports its outcome through the request's own callback instead of
                // returning a value.
                mUniversalModule.getColumnAlbum(request);
                break;
            default:
                // An unknown code fails at once with -1 on the request's callback, so the caller
                // still gets a reply.
                request.getCallback().onFailure(-1, "no this request code", request);
                break;
        }
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "set request code: " + request.getRequestCode());

        // No set code is handled; every code falls to the default branch and is only logged.
        switch (request.getRequestCode()) {
            default:
                LogUtil.i(TAG, "unsupport  RequestCode:" + request.getRequestCode());
                break;
        }

    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }
}
