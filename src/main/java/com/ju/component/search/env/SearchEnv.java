/*
 * Component environment that passes the context to AbsEnv and carries an API version, a license
 * index and a switch configuration string.
 */
package com.ju.component.search.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class SearchEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public SearchEnv(IComponentContext context, String apiVersion, int licenseIndex, String switchConfig) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
