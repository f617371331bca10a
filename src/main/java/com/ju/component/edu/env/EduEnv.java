package com.ju.component.edu.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

/**
 * Edu component environment that carries an API version, a license index and a switch
 * configuration string on top of the base context, each set by the constructor.
 */
public class EduEnv extends AbsEnv {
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

    public EduEnv(IComponentContext context, String apiVersion, int index, String switchConfig) {
        super(context);
        this.apiVersion=apiVersion;
        this.licenseIndex=index;
        this.switchConfig=switchConfig;
    }
}
