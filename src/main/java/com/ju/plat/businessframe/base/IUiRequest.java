package com.ju.plat.businessframe.base;

import android.os.Handler;

import com.ju.lib.utils.base.delegate.IDataSource;

/**
 * A request made by the UI side: its answer is delivered on the request's handler, and it can be
 * carried to a logic in another process (getRequestAidl).
 */
public interface IUiRequest extends IRequest {

    Handler getHandler();

    /**
     * Where the handler comes from when the request brings none; asked only when needed.
     */
    void setDefaultHandler(IDataSource<Handler> handlerSource);

    /**
     * Prepares the callback the logic gets: one that posts to the handler, or, for a logic in
     * another process, one carried over the binder.
     *
     * @param remote      the logic runs in another process
     * @param classLoader loads the classes of answers coming back
     */
    void createConversionCallback(boolean remote, ClassLoader classLoader) throws BusinessLogicException;

    IRequestAidl getRequestAidl() throws BusinessLogicException;

    ClassLoader getParseParamClassLoad();

    /**
     * The callback the caller gave.
     */
    ICallback getUiCallback() throws BusinessLogicException;
}
