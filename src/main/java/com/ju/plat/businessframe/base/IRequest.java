package com.ju.plat.businessframe.base;

/**
 * A request to a business logic: what is asked (request code and parameter), a tag of the caller,
 * and where the answer goes.
 */
public interface IRequest {
    int getRequestCode();

    Object getParam();

    Object getTag();

    void setTag(Object tag);

    /**
     * The callback the logic answers through.
     */
    ICallback getCallback() throws BusinessLogicException;

    /**
     * An id unique to the request.
     */
    String getId();
}
