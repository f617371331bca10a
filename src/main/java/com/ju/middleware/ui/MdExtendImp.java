/*
 * initialize first calls registerAll on two classes looked up by name through reflection. It then
 * calls the ui class's registerAll directly. Each call receives the shared platform component
 * context. initializeAsync does nothing.
 */
package com.ju.middleware.ui;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.template.creator.mdextend.RegisterToMD_MdExtend_mdex_ui;

import java.lang.reflect.Method;

public class MdExtendImp implements IMdExtendApi {

    @Override
    public void initialize(Boolean componentEnv) {
        // 平台层sdk
        invokeMethodOfClass(PlatComponentContextHolder.get(), "com.ju.template.creator.mdextend.RegisterToMD_MdExtend_mdex_imp", "registerAll");
        invokeMethodOfClass(PlatComponentContextHolder.get(), "com.ju.template.creator.mdextend.RegisterToMD_MdExtend_mdex_ext", "registerAll");
        // 当前ui层sdk
        RegisterToMD_MdExtend_mdex_ui.registerAll(PlatComponentContextHolder.get());
    }

    @Override
    public void initializeAsync(Boolean componentEnv) {
    }

    private void invokeMethodOfClass(IComponentContext component, String className, String methodName) {
        try {
            // Loading with initialize set to true through the application's class loader runs the
            // class's static initializers. Any failure, such as a missing class or method, is
            // logged and skipped, so the later registrations still run.
            Method method = Class.forName(className, true, component.getApplication().getClassLoader())
                    .getDeclaredMethod(methodName, IComponentContext.class);
            method.setAccessible(true);
            // A null receiver invokes registerAll as a static method.
            method.invoke(null, component);

        } catch (Throwable tr) {
            LogUtil.e("MdExtendImp", "invokeMethodOfClass: ", tr);
        }
    }
}
