/*
 * Looks up a service implementation by the class it is requested as.
 */
package com.ju.middleware.api.service;

public interface IMiddlewareApi {

    public <T> T getService(Class<T> clazz);

}
