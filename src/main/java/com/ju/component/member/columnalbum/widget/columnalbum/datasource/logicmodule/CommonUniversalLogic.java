/*
 * Business-logic unit reached through the name UNIVERSAL_LOGIC. onCreate binds a
 * CommonUniversalModule, and onDestroy unbinds it. get() dispatches by request code:
 * REQUEST_GET_COLUMN_ALBUM goes to the module. Any other code fails at once on the request's own
 * callback. set() only logs, both sync methods return null, and the listener methods do nothing.
 */
package com.ju.component.member.columnalbum.widget.columnalbum.datasource.logicmodule;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class CommonUniversalLogic extends BusinessLogicImp {
    private static final String TAG = "CommonUniversalLogic";

    public static final int REQUEST_GET_COLUMN_ALBUM = 1003;      // 多汇聚页面信息

    /**
     * Equals this class's fully qualified name; BaseModel sends every request to this name.
     */
    public static final String UNIVERSAL_LOGIC = "com.ju.component.member.columnalbum.widget.columnalbum.datasource.logicmodule.CommonUniversalLogic";
    /**
     * 通用模块
     */
    private CommonUniversalModule mUniversalModule;

    public CommonUniversalLogic() {
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // If binding throws, the exception is only printed and mUniversalModule stays null.
            mUniversalModule = (CommonUniversalModule) bindModule(CommonUniversalModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the module bound in onCreate.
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
    public void set(IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "set request code: " + request.getRequestCode());
        // There are no cases, so every code reaches default; it is only logged and the request's
        // callback is never called.
        switch (request.getRequestCode()) {

            default:
                LogUtil.i(TAG, "unsupport  RequestCode:" + request.getRequestCode());
                break;
        }
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            case REQUEST_GET_COLUMN_ALBUM:              // 多汇聚页面信息
                mUniversalModule.getColumnAlbum(request);
                break;
            default:
                // An unknown code fails on the calling stack with -1. ColumnAlbumModel forwards a
                // failure only for REQUEST_GET_COLUMN_ALBUM, so such a failure does not reach its
                // CallBack.
                request.getCallback().onFailure(-1, "no this request code", request);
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
