package com.ju.middleware.ui.uitemplate.base.keydispetcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Fragments and templates both implement this, so either one can be passed into another
 * dispatcher's deliverKeyEvent.
 */
public interface KeyDispatcher {

    /**
     * 提供从getKeyEvent解耦的可直接注入KeyEvent的接口
     * @param v         被监听的view
     * @param keyCode   点击的键值
     * @param template  被监听的模板类
     * @param event     按键事件
     */
    void deliverKeyEvent(View v, int keyCode, KeyDispatcher template, KeyEvent event);

    /**
     * 提供被focusNext/focusBack等由KeyDispatcher接管的框架分发事件接口
     * @param v         待获焦的view
     * @param keyCode   点击的键值
     * @param event     按键事件
     */
    void getKeyEvent(View v, int keyCode, KeyEvent event);

}
