/*
 * Component API with a Boolean environment, registered under the name MdExtend.
 */
package com.ju.middleware.ui;

import com.ju.api.component.IComponentApi;

public interface IMdExtendApi extends IComponentApi<Boolean> {
    String COMPONENT_NAME = "MdExtend";

}
