/*
 * Singleton context helper for the child UI component, typed on ChildUIEnv and created eagerly
 * when the class loads; it identifies itself to the base helper through getComponentName, which
 * returns the "ChildUI" name from IChildUIApi.
 */
package com.ju.component.child.ui;

import com.ju.api.capability.AbsComponentContextHelper;
import com.ju.component.child.ui.api.IChildUIApi;
import com.ju.component.child.ui.env.ChildUIEnv;

/**
 * 儿童 UI 层组件上下文
 */
public class ChildUIComponentContext extends AbsComponentContextHelper<ChildUIEnv> {

    private static ChildUIComponentContext sInstance = new ChildUIComponentContext();

    //单例 获取儿童 UI 层组件 上下文
    public static ChildUIComponentContext getInstance() {
        return sInstance;
    }
    //私有化构造函数
    private ChildUIComponentContext() {

    }

    @Override
    protected String getComponentName() {
        return IChildUIApi.COMPONENT_NAME;
    }
}
