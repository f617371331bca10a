/*
 * Key listener that passes every key event to the framework base listener and returns its consumed
 * result unchanged.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

import android.view.KeyEvent;
import android.view.View;

import com.ju.frame.mvp.listener.EventListener;

/**
 * 描述：KeyEvent事件监听
 */
public class OnKeyEventListener extends EventListener.BaseOnKeyEventListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return super.onKey(v, keyCode, event);
    }
}
