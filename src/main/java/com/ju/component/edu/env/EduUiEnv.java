/*
 * EduUI component environment built from a component context, with public fields for an API
 * version, a license index and a switch configuration string.
 */
package com.ju.component.edu.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class EduUiEnv extends AbsEnv {

    /**
     * 版本
     */
    public String apiVersion;

    /**
     * 授权index
     */
    public int licenseIndex;
    /**
     * 开关
     */
    public String switchConfig;

    public EduUiEnv(IComponentContext context) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
