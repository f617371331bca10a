/*
 * Platform init bean whose business-init step calls the inherited platBusinessInit and ignores the
 * passed config.
 */
package com.ju.middleware.app.init;

import com.ju.middleware.baseframework.init.AbsPlatInitConfig;

public class MyPlatInitBean extends AbsMyPlatInitBean {

    @Override
    protected void onPlatBusinessInit(AbsPlatInitConfig platInitConfig) {
        //进行一些其他的平台业务逻辑的初始化
        platBusinessInit();
    }

}
