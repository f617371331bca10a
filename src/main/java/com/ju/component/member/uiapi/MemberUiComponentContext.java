/*
 * Eager singleton helper typed on MemberUiEnv. The private constructor makes getInstance the only
 * way to reach it, and its component name is IMemberUiApi.COMPONENT_NAME.
 */
package com.ju.component.member.uiapi;

import com.ju.api.capability.AbsComponentContextHelper;

public class MemberUiComponentContext extends AbsComponentContextHelper<MemberUiEnv> {

    private static MemberUiComponentContext sInstance = new MemberUiComponentContext();

    private MemberUiComponentContext() {

    }

    public static MemberUiComponentContext getInstance() {
        return sInstance;
    }

    @Override
    protected String getComponentName() {
        return IMemberUiApi.COMPONENT_NAME;
    }
}
