/*
 * Base for business logic classes. Every asynchronous entry point rejects the request with
 * INVALID_CODE, each sync call returns null, and onDestroy does nothing, so a subclass overrides
 * only the operations it supports. The protected constants give each kind of operation its own
 * range of request codes.
 */
package com.ju.middleware.mvp.logic;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

/**
 * 业务逻辑基类，默认对异步请求抛出无效请求码异常，对同步请求返回null
 */
public abstract class AbsBusinessLogicImp extends BusinessLogicImp {

    /**
     * The ranges start 1000 apart: get codes from 0, set from 1000, listener from 2000, sync get
     * from 3000 and sync set from 4000. They stay apart only while each kind keeps fewer than 1000
     * codes.
     */
    protected static final int GET_START_CODE = 0;
    protected static final int SET_START_CODE = 1000;
    protected static final int REGISTER_START_CODE = 2000;
    protected static final int SYNC_GET_START_CODE = 3000;
    protected static final int SYNC_SET_START_CODE = 4000;

    public final class Code {
        //操作成功
        public static final int SUCCESS = 0;
        /**
         * 调用方传入无效的code
         */
        public static final int INVALID_CODE = -1;
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        // The message includes the request code, so the caller can see which code had no handler.
        throw new BusinessLogicException(Code.INVALID_CODE, "get, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(Code.INVALID_CODE, "set, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(Code.INVALID_CODE, "registerListener, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(Code.INVALID_CODE, "unregisterListener, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // Null is returned with no exception here, so a caller cannot tell an unsupported sync
        // code from a handler that returns null.
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }


    @Override
    public void onDestroy() {
    }

}
