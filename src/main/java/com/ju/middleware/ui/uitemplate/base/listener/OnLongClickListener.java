/*
 * Long-click listener that defers entirely to the framework base listener and returns whatever it
 * reports as consumed.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

import android.view.View;

import com.ju.frame.mvp.listener.EventListener;

/**
 * 描述：LongClick事件监听
 */
public class OnLongClickListener extends EventListener.BaseOnLongClickListener {

    public OnLongClickListener() {

    }

    @Override
    public boolean onLongClick(View v) {
        return super.onLongClick(v);
    }


}
