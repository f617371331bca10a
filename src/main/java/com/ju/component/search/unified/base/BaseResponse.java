/*
 * Abstract, serializable base holding a response's global error details and its result code.
 */
package com.ju.component.search.unified.base;

import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    public ErrorInfo error;//全局错误信息

    public int resultCode; //错误码
}
