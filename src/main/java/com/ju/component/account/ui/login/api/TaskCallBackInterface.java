package com.ju.component.account.ui.login.api;

import android.view.View;

/**
 * 任务结束回调接口
 * @param <T> 返回结果的类型
 */
public interface TaskCallBackInterface<T> {

    /**
     * 任务结束回调接口
     * @param result 该任务执行完成后返回的结果
     * @param requestCode 任务执行结束的请求号
     */
    boolean callBack(T result, int requestCode);

    /**
     * 任务结束回调接口
     * @param result 该任务执行完成后返回的结果
     * @param requestCode 任务执行结束的请求号
     * @param button 当前点击的button
     */
    boolean callBack(T result, int requestCode, View button);

}
