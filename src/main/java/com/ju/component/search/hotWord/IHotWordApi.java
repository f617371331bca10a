package com.ju.component.search.hotWord;

import android.content.Context;

import com.ju.syscommon.bean.AbsRequestBean;

/**
 * 热词接口
 * @param <T>
 */
public interface IHotWordApi<T> {
    /**
     * 热词列表
     * @param context  上下文
     * @param resultCallback 结果回调
     */
    void requestOriginWord(Context context, AbsRequestBean.IResultCallback<OriginWordResp, T> resultCallback);
}
