/*
 * Declares the member UI component API, typed on MemberUiEnv, and its component name.
 */
package com.ju.component.member.uiapi;

import com.ju.api.component.IComponentApi;

public interface IMemberUiApi extends IComponentApi<MemberUiEnv> {
    String COMPONENT_NAME = "MemberUI";
}
