/*
 * Holds the music component's environment: the component context passed up to AbsEnv plus an API
 * version, a license index and a switch configuration, all public and set by the constructor.
 */
package com.ju.component.music.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class MusicEnv extends AbsEnv {
    public String apiVersion;
    public int licenseIndex = 0;
    public String switchConfig;

    public MusicEnv(IComponentContext ct, String apiVersion, int licenseIndex, String switchConfig) {
        super(ct);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
