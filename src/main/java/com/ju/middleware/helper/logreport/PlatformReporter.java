/*
 * Provides one shared reporter. Its init first runs the AbsReporter setup and then initialises
 * LogReporter with an info object that lazily supplies the package name, device id and device
 * name. Public params come from the base class with the "addition" entry dropped.
 */
package com.ju.middleware.helper.logreport;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.terminalpublicservice.TerPubServiceCommonLogInfo;

import java.util.Map;

public class PlatformReporter extends AbsReporter {
    /**
     * Created when the class loads, so getsIntance never returns null and all callers share one
     * instance.
     */
    private static PlatformReporter sIntance = new PlatformReporter();

    public static PlatformReporter getsIntance() {
        return sIntance;
    }

    @Override
    protected String getReportAppKey() {
        return "REPORT_APP_KEY_PLACEHOLDER";
    }

    @Override
    public void init(Context context, String pluginVersionCode) {
        super.init(context, pluginVersionCode);
        // Receives the application context so the Application check below can pass. The base init
        // has already run even when this V2 setup is skipped.
        initPlatformReporterV2(context.getApplicationContext(), pluginVersionCode);
    }

    @Override
    protected Map<String, String> getPublicParam() {
        Map<String, String> publicParams = super.getPublicParam();
        // Removes the key from the map the base class returned and then hands that same map back.
        publicParams.remove("addition");
        return publicParams;
    }

    private void initPlatformReporterV2(final Context context, final String pluginVersionCode) {
        // Without an Application, this only logs an error and returns, so LogReporter.init is
        // never called.
        if (!(context instanceof Application)) {
            LogUtil.e("PlatformReporter", "initPluginReportV2(), init reportV2, context not Application");
            return;
        }

        LogReporter.getInstance().init((Application)context, new TerPubServiceCommonLogInfo() {
            private final Context mContext = context;
            private final String plugininfoversion = pluginVersionCode;

            @Override
            public String getPackagename() {
                // Cached after the first non-empty lookup. If no PackageInfo is found, it returns
                // the empty value and tries again on the next call.
                if (TextUtils.isEmpty(packageName)) {
                    PackageInfo pkgInfo = com.ju.lib.utils.system.Package.getPackageInfo(mContext);
                    if (pkgInfo != null) {
                        packageName = pkgInfo.packageName;
                    }
                }
                return packageName;
            }

            @Override
            public String getPlugininfoversion() {
                return plugininfoversion;
            }

            @Override
            public String getDeviceId() {
                // Device id and device name are fetched once and reused, but they are fetched
                // again on each call while the cached value is empty.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceAbility.INFO.getDeviceId(mContext.getApplicationContext());
                }
                return deviceId;
            }

            @Override
            public String getDeviceMsg() {
                if (TextUtils.isEmpty(deviceMsg)) {
                    deviceMsg = DeviceAbility.INFO.getDeviceName();
                }
                return deviceMsg;
            }

            private String packageName;
            private String deviceId;
            private String deviceMsg;
            private String mMac;
        });
    }
}
