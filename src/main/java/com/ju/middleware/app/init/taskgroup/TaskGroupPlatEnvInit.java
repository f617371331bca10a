/*
 * Prepares the platform environment at startup. It first switches a system property off, then
 * hands the same config to twelve framework init tasks and finally to TaskLoadHome. Each task is a
 * fresh instance whose exec is called in the written order, so moving a line changes which setup
 * has already run when the next task starts. The time from start to end is logged.
 */
package com.ju.middleware.app.init.taskgroup;

import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.task.TaskAdInit;
import com.ju.middleware.app.init.task.TaskBaseLibExtLibInit;
import com.ju.middleware.app.init.task.TaskComponentRepositoryInit;
import com.ju.middleware.app.init.task.TaskDownloadInit;
import com.ju.middleware.app.init.task.TaskGlideInit;
import com.ju.middleware.app.init.task.TaskHttpManagerInit;
import com.ju.middleware.app.init.task.TaskJuBaseInit;
import com.ju.middleware.app.init.task.TaskJuRouterInit;
import com.ju.middleware.app.init.task.TaskLBInit;
import com.ju.middleware.app.init.task.TaskLoadHome;
import com.ju.middleware.app.init.task.TaskMdExtendInit;
import com.ju.middleware.app.init.task.TaskMiddlewareInit;
import com.ju.middleware.app.init.task.TaskUnifiedSDKInit;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;

/**
 * 初始化平台配置
 */
public class TaskGroupPlatEnvInit {
    private static final String TAG = "TaskGroupPlatEnvInit";

    //init 是否走滚动过滤逻辑，如果已经设置过默认为true，则说明走滚动过滤，关闭后变false，防止重复开关，下次就不再执行
    private static final String PROPERTY_FILTER_SCROLL = "persist.sys.perf.filter.view.on_scroll";

    public boolean exec(AbsPlatInitConfig config) {
        long t = System.currentTimeMillis();
        LogUtil.i(TAG, "TaskGroupExec start");

        //关闭滚动过滤：属性为true（或未设置）时置为false，下次就不再执行
        try {
            boolean filterStatus = SystemProperties.getBoolean(PROPERTY_FILTER_SCROLL, true);
            if (filterStatus) {
                LogUtil.e(TAG, "set filterScroll prop");
                SystemProperties.set(PROPERTY_FILTER_SCROLL, "false");
            }
        }catch (Exception e){
            // A failure reading or writing the property is only logged, so the init tasks below
            // still run.
            LogUtil.e(TAG, "get or set filterScroll prop fail");
        }

        //依次执行基础架构组件的初始化任务
        new TaskBaseLibExtLibInit().exec(config);
        new TaskGlideInit().exec(config);
        new TaskComponentRepositoryInit().exec(config);
        new TaskJuRouterInit().exec(config);
        new TaskDownloadInit().exec(config);
        new TaskJuBaseInit().exec(config);
        new TaskUnifiedSDKInit().exec(config);
        new TaskAdInit().exec(config);
        new TaskLBInit().exec(config);
        new TaskMiddlewareInit().exec(config);
        new TaskMdExtendInit().exec(config);
        new TaskHttpManagerInit().exec(config);

        // Home loading is called only after every framework task above has been called.
        new TaskLoadHome().exec(config);
        LogUtil.i(TAG, " TaskGroupExec end :", (System.currentTimeMillis() - t));
        // Returns true regardless of what the tasks did.
        return true;
    }
}
