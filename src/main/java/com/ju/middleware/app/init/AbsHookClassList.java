/*
 * Holds an array of hook beans that a subclass supplies at construction, and calls hook on each
 * non-null one when asked.
 */
package com.ju.middleware.app.init;

import com.ju.lib.utils.log.LogUtil;

public abstract class AbsHookClassList {

    /**
     * This field initializer runs inside the base constructor, before the subclass's own fields
     * are set, so createHookClassBean must not rely on subclass state.
     */
    private HookClassBean[] mHookClassBeans = createHookClassBean();

    public boolean hasHookClass() {
        return mHookClassBeans != null && mHookClassBeans.length != 0;
    }

    public void hookClass() {
        if (mHookClassBeans == null) {
            return;
        }
        LogUtil.i(this.getClass().getSimpleName(), "dev , hookClass() !!!");
        for (HookClassBean bean : mHookClassBeans) {
            if (bean != null) {
                bean.hook();
            }
        }
    }

    /**
     * 返回需要 hook 的类列表。
     * 如果无需 hook ，可以返回空， 或空数组。
     *
     * @return
     */
    protected abstract HookClassBean[] createHookClassBean();

}
