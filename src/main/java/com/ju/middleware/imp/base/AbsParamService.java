/*
 * Base for services that need an Android Context; it stores the context for subclasses.
 */
package com.ju.middleware.imp.base;

import android.content.Context;

/**
 * 含上下文的服务基类
 */
public abstract class AbsParamService {

    protected Context mContext;
    public AbsParamService(Context context) {
        mContext = context;
    }
}
