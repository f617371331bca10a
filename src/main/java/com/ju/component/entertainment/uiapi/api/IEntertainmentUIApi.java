/*
 * Public contract of the EntertainmentUI component, typed to EntertainmentUIEnv: openPeripheralApp
 * takes a package name, and another method exposes the app-update query interface.
 */
package com.ju.component.entertainment.uiapi.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.entertainment.uiapi.env.EntertainmentUIEnv;

public interface IEntertainmentUIApi extends IComponentApi<EntertainmentUIEnv> {

    String COMPONENT_NAME = "EntertainmentUI";

    void openPeripheralApp(String packageName);

    IQueryAppUpdate4Third getQueryAppUpdate4ThirdApi();

}
