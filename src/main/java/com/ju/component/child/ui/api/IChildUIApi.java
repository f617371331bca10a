/*
 * Component API for the child UI, registered under the name ChildUI.
 */
package com.ju.component.child.ui.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.child.ui.env.ChildUIEnv;

public interface IChildUIApi extends IComponentApi<ChildUIEnv> {
    String COMPONENT_NAME = "ChildUI";
}
