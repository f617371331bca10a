package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;

import com.ju.middleware.helper.jump.in.JumpBuilder;

public class AllAppClickEventHandler extends EventHandler {

    /**
     * handle click event
     * @param context context
     * @param bean  bean
     * @return boolean
     */
    @Override
    public boolean handleEvent(Context context, Object bean) {
        // Ignores the bean and always opens the app page activity, reporting the click as handled.
        new JumpBuilder(context, "com.ju.main.apppage.AppPageActivity").toJump();
        return true;
    }

}
