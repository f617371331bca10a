/*
 * Holds a set of license name constants and a getLicense that asks the host's
 * IDevicePluginAbilityService, looked up through HostComponentContextHolder, for the current
 * license string on each call.
 */
package com.ju.middleware.helper.license;

import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;

@Deprecated
@SuppressWarnings("unused")
public class LicenseManager {
    @SuppressWarnings("unused")
    public static final String LICENSE_CIBN = "cibn";
    @SuppressWarnings("unused")
    public static final String LICENSE_MANGOTV = "mangotv";
    @SuppressWarnings("unused")
    public static final String LICENSE_BESTV = "bestv";
    /**
     * Differs from LicenseHelper.LICENSE_CNTV ("cntv"), so names from the two classes cannot be
     * compared directly.
     */
    @SuppressWarnings("unused")
    public static final String LICENSE_CNTV = "icntv";
    @SuppressWarnings("unused")
    public static final String LICENSE_SMC ="smc";
    @SuppressWarnings("unused")
    public static final String LICENSE_WASUTV = "wasutv";
    @SuppressWarnings("unused")
    public static final String LICENSE_GITV = "gitv";

    @SuppressWarnings("unused")
    public static String getLicense() {
        return HostComponentContextHolder.get().getService(IDevicePluginAbilityService.class).getLicense();
    }
}
