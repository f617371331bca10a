/*
 * Common startup task that initializes the unified player on the calling thread. It then moves to
 * a pool thread, builds a UserInfo from the config's user data, stores it in LBContext and calls
 * callCommonInitBean. The no-arg constructor names the task TaskCommonInit, and subclasses inherit
 * that name.
 */
package com.ju.middleware.app.init.task;

import com.ju.lb.LBContext;
import com.ju.lb.model.UserInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.app.init.config.CommonInitConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

public class TaskCommonInitBase extends AbsTask {

    private static final String TAG = "TaskCommonInit";

    public TaskCommonInitBase() {
        super("TaskCommonInit");
    }

    @Override
    protected void _exec(AbsPlatInitConfig initConfig) {
        final CommonInitConfig commonInitConfig = initConfig.getCustomParam(CommonInitConfig.class);
        if (null == commonInitConfig) {
            LogUtil.e(TAG, "_exec commonInitConfig is null");
            return;
        }

        //播放器初始化(UnifiedPlayer)
        commonInitConfig.initUnifiedPlayer();
        printTimeCost("initUnifiedPlayer");

        // Submitted after initUnifiedPlayer returns, but _exec does not wait for it to finish.
        ThreadManager.getSyncExecutePool().submit(new Runnable() {
            @Override
            public void run() {
                // Stays null when the config has no user data, so LBContext receives null rather
                // than an empty UserInfo.
                UserInfo userinfo = null;
                CommonInitConfig.LbUserData lbUserData = commonInitConfig.getUserInfo();
                if (null != lbUserData) {
                    userinfo = new UserInfo();
                    userinfo.subscriberId = lbUserData.subscriberId;
                    userinfo.accessToken = lbUserData.accessToken;
                    userinfo.customerId = lbUserData.customerId;
                }

                LBContext.setUserInfo(userinfo);

                commonInitConfig.callCommonInitBean();
            }
        });

    }
}
