package com.ju.api.context;

import android.content.Context;

/**
 * 按需提供当前可用的 Context (通常是所在 View 的 Context), 让不持有 View 的对象也能拿到它。
 */
public interface IContextProvider {

    Context getContext();
}
