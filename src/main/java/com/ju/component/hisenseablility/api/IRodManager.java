package com.ju.component.hisenseablility.api;

import android.content.Context;

/**
 * rodSend data is free text, such as a full-screen playback entry with its video source.
 */
public interface IRodManager {

    /**
     * 连接手势管理器
     *
     * @param context
     * @param onRodExecuteCallback  手势执行的回调
     */
    void bind(Context context, OnRodExecuteCallback onRodExecuteCallback);

    /**
     * 断开手势管理器
     *
     * @param context
     */
    void unbind(Context context);

    /**
     * 为手势进行上报
     *
     * @param context
     * @param data       如打开全屏播放 全屏播放（视频来源）：视频来源***
     */
    void rodSend(Context context, String data);


    /**
     * Gesture commands arrive through onRodExecute as raw strings.
     */
    interface OnRodExecuteCallback{

        /**
         * 连接手势管理器的回调
         */
        void onBindSuccess ();
        /**
         * 手势执行命令回调
         */
        void onRodExecute (String data);
    }
}
