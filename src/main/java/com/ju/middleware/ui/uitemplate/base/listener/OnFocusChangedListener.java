/*
 * Focus listener that only delegates to the framework's base focus handling, and adds none of the
 * card effects of CardViewOnFocusChangedListener.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

import android.view.View;

import com.ju.frame.mvp.listener.EventListener;

/**
 * 描述：焦点变化监听
 */
public class OnFocusChangedListener extends EventListener.BaseOnFocusChangedListener {

    public OnFocusChangedListener() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
    }


}
