/*
 * Receives a history request's outcome: the parsed result on success, or an error code and message
 * on failure.
 */
package com.ju.middleware.app.env.bean;

import com.ju.plat.businessframe.base.IRequest;

/**
 * @desc 历史记录请求返回结果处理接口
 */
public interface HistoryCallbackListener {
    void onSuccess(final Object parseBean, IRequest request);

    void onFailure(final IRequest request, int errorCode, final String errorMsg);
}
