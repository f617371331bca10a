/*
 * Listener for other event types that forwards each view and type to the framework base handler.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

import android.view.View;

import com.ju.frame.mvp.listener.EventListener;

/**
 * 描述：其他事件监听
 */
public class OnOtherEventListener extends EventListener.BaseOnOtherEventListener {


    @Override
    public void onEvent(View v, int type) {
        super.onEvent(v, type);
    }


}
