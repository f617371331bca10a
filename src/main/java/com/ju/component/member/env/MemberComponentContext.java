/*
 * Provides the Member component's single, eagerly created context helper, typed to MemberEnv and
 * identified by the fixed name "Member".
 */
package com.ju.component.member.env;

import com.ju.api.capability.AbsComponentContextHelper;

/**
 * 获取Member组件上下文
 */
public class MemberComponentContext extends AbsComponentContextHelper<MemberEnv> {
    private static MemberComponentContext sInstance = new MemberComponentContext();

    public static MemberComponentContext getInstance() {
        return sInstance;
    }

    private MemberComponentContext() {
    }


    @Override
    protected String getComponentName() {
        return "Member";
    }
}
