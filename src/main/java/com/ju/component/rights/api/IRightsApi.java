/*
 * Component entry point exposing the common, VOD and education rights facades, identified by the
 * COMPONENT_NAME constant.
 */
package com.ju.component.rights.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.rights.env.RightsEnv;

public interface IRightsApi extends IComponentApi<RightsEnv> {

    String COMPONENT_NAME = "Rights";

    IRightsCommon getCommonRights();

    IRightsVod getVodRights();

    IRightsEdu getEduRights();
}
