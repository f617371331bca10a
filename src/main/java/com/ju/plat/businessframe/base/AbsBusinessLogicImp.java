/*
 * Gives every request operation of BusinessLogicImp a default, so subclasses override only the
 * operations they support. get, set, registerListener and unregisterListener throw a
 * BusinessLogicException with code -94902 and the request's code in the message. syncGet and
 * syncSet return null, and onDestroy does nothing. Code holds the success value 0 and the invalid
 * value -1.
 */
package com.ju.plat.businessframe.base;

public abstract class AbsBusinessLogicImp extends BusinessLogicImp {

    public final class Code {
        /**
         * 响应成功
         */
        public static final int SUCCESS = 0;

        /**
         * 无效的元素码
         */
        public static final int INVALID_CODE = -1;
    }

    protected static final int GET_START_CODE = 0;
    protected static final int SYNC_GET_START_CODE = 3000;
    protected static final int SET_START_CODE = 1000;
    protected static final int SYNC_SET_START_CODE = 4000;
    protected static final int REGISTER_START_CODE = 2000;


    @Override
    public void get(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(-94902, "get, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns null instead of throwing. Unless a subclass overrides it, a caller sees an
     * unsupported synchronous request the same way as a request whose result is null.
     */
    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }


    @Override
    public void set(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(-94902, "set, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(-94902, "registerListener, request code(" + request.getRequestCode() + ") is invalid");
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        throw new BusinessLogicException(-94902, "unregisterListener, request code(" + request.getRequestCode() + ") is invalid");
    }
}
