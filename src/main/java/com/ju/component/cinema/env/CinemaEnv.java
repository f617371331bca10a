/*
 * Environment for the cinema component; it adds only the API version string to AbsEnv.
 */
package com.ju.component.cinema.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class CinemaEnv extends AbsEnv {

    public String apiVersion;
    public CinemaEnv(IComponentContext componentContext, String apiVersion) {
        super(componentContext);
        this.apiVersion = apiVersion;
    }

}
