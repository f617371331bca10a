/*
 * Only exposes the writable handler for its bean and parameter types.
 */
package com.ju.middleware.api.service.system.base;

/**
 * 该类用于获取ParamHandler ，供当前service中get/request 调用,避免bean泄漏
 *
 */
public interface ISetParamService<T,S> {
    ISetParamHandler<T,S> getParamHandler();
}
