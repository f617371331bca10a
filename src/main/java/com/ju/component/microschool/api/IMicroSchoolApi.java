/*
 * Binds the shared component API to MicroSchoolEnv as its environment type and names the component
 * MicroSchool.
 */
package com.ju.component.microschool.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.microschool.env.MicroSchoolEnv;

public interface IMicroSchoolApi extends IComponentApi<MicroSchoolEnv> {
    String COMPONENT_NAME = "MicroSchool";
}
