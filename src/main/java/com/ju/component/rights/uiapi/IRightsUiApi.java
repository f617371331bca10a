package com.ju.component.rights.uiapi;

import com.ju.api.component.IComponentApi;

/**
 * Entry point of the rights UI component ("RightsUI").
 */
public interface IRightsUiApi extends IComponentApi<RightsUiEnv> {

    String COMPONENT_NAME = "RightsUI";
}
