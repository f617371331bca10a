/*
 * Contract for an application proxy that takes the base context and runs init, reporting
 * completion through IInitListener.
 */
package com.ju.juui.app.api;

import android.content.Context;

public interface IApplicationProxy {
    void attachBaseContext(Context context);
    void init(IInitListener initListener);

    /**
     * app 初始化完成
     */
    interface IInitListener {
        void onCompleted();
    }
}
