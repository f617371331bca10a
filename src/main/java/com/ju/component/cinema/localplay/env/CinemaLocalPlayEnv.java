/*
 * Environment for the local-playback component; it adds only the API version string to AbsEnv.
 */
package com.ju.component.cinema.localplay.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class CinemaLocalPlayEnv extends AbsEnv {

    public String apiVersion;
    public CinemaLocalPlayEnv(IComponentContext componentContext, String apiVersion) {
        super(componentContext);
        this.apiVersion = apiVersion;
    }

}
