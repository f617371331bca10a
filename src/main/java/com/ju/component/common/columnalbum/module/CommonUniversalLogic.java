/*
 * Business-logic entry point that owns one CommonUniversalModule and routes requests to it by
 * request code. onCreate binds the module and onDestroy unbinds it, so get must only run between
 * them. Both column request codes reach the same module method, which tells them apart by code.
 * Any other code is answered at once with a -1 failure on the request's own callback. Synchronous
 * calls return null, while set, registerListener and unregisterListener only log or do nothing.
 */
package com.ju.component.common.columnalbum.module;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class CommonUniversalLogic extends BusinessLogicImp {
    private static final String TAG = "CommonUniversalLogic";
    public static final String UNIVERSAL_LOGIC = "com.ju.component.common.columnalbum.module.CommonUniversalLogic";
    public final static int REQUEST_GET_COLUMN_ALBUM = 1003;
    public final static int REQUEST_GET_COLUMN_CHANNEL = 1103;
    private CommonUniversalModule mUniversalModule;

    @Override
    public void onCreate(Context mContext) {
        super.onCreate(mContext);

        try {
            // If binding throws, the exception is only printed and the module field keeps its
            // previous value.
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
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        int requestCode = request.getRequestCode();
        switch (requestCode) {
        case REQUEST_GET_COLUMN_ALBUM:
        case REQUEST_GET_COLUMN_CHANNEL:
            // Album and channel share one handler. The module branches on the request code to
            // choose the query parameter and endpoint.
            mUniversalModule.getColumnAlbum(request);
            break;
        default:
            request.getCallback().onFailure(-1, "no this request code", request);
            break;
        }
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "set request code: "+request.getRequestCode());
        int requestCode = request.getRequestCode();
        switch (requestCode) {

        default:
            // No set request code is handled, so every set call ends here and is logged as
            // unsupported.
            LogUtil.i(TAG, "unsupport " + " RequestCode:" + request.getRequestCode());
            break;
        }
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {


    }
}
