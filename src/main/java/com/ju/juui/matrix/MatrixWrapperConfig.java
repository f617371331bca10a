/*
 * Holds the options a caller passes to MatrixWrapper.init: a reporter and a config bean, each
 * settable only once, plus a plain plugin info version string that is read when building the
 * common log fields. The ability config comes from the config bean when one is set, otherwise from
 * a default created lazily.
 */
package com.ju.juui.matrix;

import com.ju.juui.matrix.api.ApmAbilityConfig;
import com.ju.juui.matrix.api.IConfigBean;
import com.ju.juui.matrix.api.IReporter;

public class MatrixWrapperConfig {
    private IReporter mReporter;
    private IConfigBean mConfigBean;
    private ApmAbilityConfig mDefaultConfig;
    private String pluginInfoVersion;

    public MatrixWrapperConfig() {
    }

    /**
     * Throws if a reporter was already set or the argument is null, so the first non-null reporter
     * wins. Returns this for chaining.
     */
    public MatrixWrapperConfig setReporter(IReporter reporter) throws Exception {
        if (mReporter != null){
            throw  new Exception("has set reporter, not set again");
        }

        if (reporter == null){
            throw new Exception("reporter is null");
        }

        this.mReporter = reporter;
        return this;
    }

    public MatrixWrapperConfig setConfigBean(IConfigBean configBean) throws Exception {

        if (mConfigBean != null){
            throw  new Exception("has set configBean, not set again");
        }

        if (configBean == null){
            throw new Exception("configBean is null");
        }

        mConfigBean = configBean;

        return this;

    }

    IReporter getReporter(){
        return mReporter;
    }

    /**
     * With no bean set, the first call creates the default and later calls return that same cached
     * object.
     */
    ApmAbilityConfig getApmAbilityConfig(){
        if (mConfigBean != null) {
            return mConfigBean.getApmAbilityConfig();
        }

        if (mDefaultConfig ==  null) {
            mDefaultConfig = ApmAbilityConfig.getDefaultConfigInstance();
        }
        return mDefaultConfig;
    }

    public String getPluginInfoVersion() {
        return pluginInfoVersion;
    }

    public void setPluginInfoVersion(String pluginInfoVersion) {
        this.pluginInfoVersion = pluginInfoVersion;
    }
}
