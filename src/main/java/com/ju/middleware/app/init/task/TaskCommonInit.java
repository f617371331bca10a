/*
 * Runs the base common initialization, then asks the same config object to hook classes. The
 * base's background user-info work may still be running when hookClass is called.
 */
package com.ju.middleware.app.init.task;

import com.ju.middleware.app.init.config.CommonInitConfig;
import com.ju.middleware.app.init.config.ICommonInitConfigExt;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;

public class TaskCommonInit extends TaskCommonInitBase {

    private static final String TAG = "TaskCommonInit";

    @Override
    protected void _exec(AbsPlatInitConfig initConfig) {
        super._exec(initConfig);
        // The cast throws ClassCastException if the CommonInitConfig instance does not implement
        // ICommonInitConfigExt.
        ICommonInitConfigExt commonInitConfig = (ICommonInitConfigExt) initConfig.getCustomParam(CommonInitConfig.class);

        if (commonInitConfig == null) {
            return;
        }
        //class hook
        commonInitConfig.hookClass();
    }
}
