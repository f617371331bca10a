/*
 * Supplies the base hook list with exactly one entry, built from three fixed names and the empty
 * DummyActivity class.
 */
package com.ju.juui.init.config.specific;

import com.ju.middleware.app.init.AbsHookClassList;
import com.ju.middleware.app.init.HookClassBean;

/**
 * 用于处理特殊的activity访问的hook类列表
 */
public class HookClassList extends AbsHookClassList {
    @Override
    protected HookClassBean[] createHookClassBean() {
        return new HookClassBean[]{new HookClassBean(
                "com.ju.main.launcher.AppLauncherActivity",
                "Plugin_Plat",
                "com.ju.homepage.launcher.LauncherActivity",
                DummyActivity.class)};
    }

    //用于占位
    private static class DummyActivity {

    }
}
