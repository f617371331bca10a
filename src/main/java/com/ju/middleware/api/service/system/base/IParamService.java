/*
 * Gives access to the shared handler for its types and triggers refreshInfo.
 */
package com.ju.middleware.api.service.system.base;

/**
 * 该类用于获取ParamHandler ，供当前service中get/request 调用,避免bean泄漏
 *
 */
public interface IParamService<T, S> {

    void refreshInfo();

    IParamHandler<T, S> getParamHandler();
}
