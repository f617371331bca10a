/*
 * Generic IInitPlat that performs no setup in any step and always reports the start source as not
 * the launcher; it stores the application context and the caller's handler.
 */
package com.ju.homepage.init.tvplatform.init;

import android.content.Context;
import android.os.Handler;

public class InitGeneralPlat implements IInitPlat{

    private Context mContext;
    private Handler mHandler;

    public InitGeneralPlat(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    @Override
    public void initBase() {
    }

    @Override
    public void firstInit() {
    }

    @Override
    public void secondInit() {

    }

    @Override
    public void initFinally() {

    }

    @Override
    public boolean startSourceIsLauncher() {
        return false;
    }

    public void afterInit(){

    }

}
