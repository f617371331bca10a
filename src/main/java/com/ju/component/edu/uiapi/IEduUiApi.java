/*
 * Marks the EduUI component's API, bound to EduUiEnv and named EduUI.
 */
package com.ju.component.edu.uiapi;

import com.ju.api.component.IComponentApi;
import com.ju.component.edu.env.EduUiEnv;

public interface IEduUiApi extends IComponentApi<EduUiEnv> {
    String COMPONENT_NAME = "EduUI";

}
