/*
 * Sets up the module: registers the template table, sets the PackageUtils package name to the
 * configured activity name, then logs.
 */
package com.ju.mdex.imp;

import com.ju.lib.utils.log.LogUtil;
import com.ju.mdex.diff.PackageConfig;
import com.ju.mdex.diff.template.DefaultTemplateFilterConfig;
import com.ju.middleware.utils.PackageUtils;

public class Env {

    public void init() {
        DefaultTemplateFilterConfig.init();
        PackageUtils.setPackageName(PackageConfig.PACKAGE_NAME);
        LogUtil.d("Env", "Env init");
    }
}
