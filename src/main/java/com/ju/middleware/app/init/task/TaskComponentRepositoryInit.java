/*
 * Startup task that installs a global key handler on BaseDialog to adapt game pad keys. It then
 * initializes ComponentRepository with the configured helper and loads the component-to-plugin
 * map. Without a PlatEnvConfig none of these steps run.
 */
package com.ju.middleware.app.init.task;

import android.view.KeyEvent;

import com.ju.component.ComponentRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.middleware.key.GamePadKeyAdaptUtil;

public class TaskComponentRepositoryInit extends AbsTask {
    private static final String TAG = "TaskComponentRepositoryInit";

    public TaskComponentRepositoryInit() {
        super(TaskComponentRepositoryInit.class.getSimpleName());
    }

    @Override
    protected void _exec(AbsPlatInitConfig initConfig) {
        final PlatEnvConfig platEnvConfig = initConfig.getCustomParam(PlatEnvConfig.class);
        if (null == platEnvConfig) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        //游戏遥控器按键适配
        BaseDialog.setGlobalCustomKeyHandle(new BaseDialog.CustomKeyHandle() {
            @Override
            public boolean handleKey(KeyEvent ev) {
                GamePadKeyAdaptUtil.adaptKeyEvent(ev);

                // 仅做按键适配，不拦截事件
                return false;
            }
        });
        printTimeCost("BaseDialog.setGlobalCustomKeyHandle");

        //组件化仓库初始化
        ComponentRepository.init(platEnvConfig.getComponentConfig().getComponentHelper());
        printTimeCost("ComponentRepository.init");

        //组件
        ComponentRepository.updatePluginMap(platEnvConfig.getComponentConfig().getComponentToPluginMap());
        printTimeCost("ComponentRepository.updatePluginMap");

    }
}
