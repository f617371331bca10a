/*
 * Holds the settings a host supplies to start the business framework, filled through the nested
 * Builder and checked by checkValid before use. Each Builder setter stores one value and returns
 * the builder, so calls chain. build copies the values into a new object without checking them.
 * checkValid rejects a missing package info, host version or host package name. It then fills a
 * null implementation name from the package name, and only after that fills channelParam, so
 * channelParam stays null until checkValid succeeds.
 */
package com.ju.plat.businessframe.api.helper;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ju.plat.businessframe.base.BusinessLogicException;

import java.util.HashMap;
import java.util.Map;

public class BusinessLogicConfigure {

    public static final String PARAM_KEY_BUSINESS_FRAME_IMP_NAME = "PARAM_KEY_BUSINESS_FRAME_IMP_NAME";
    public static final String PARAM_KEY_HOST_VERSION = "PARAM_KEY_HOST_VERSION";
    public static final String PARAM_KEY_PACKAGE_INFO = "PARAM_KEY_PACKAGE_INFO";

    /**
     * Not set by the constructor. Each checkValid call replaces it with a new map holding only the
     * host version and the implementation name.
     */
    public Map<String, String> channelParam;

    public PackageInfo packageInfo;

    public String hostVersion;

    public String hostAppPackName;

    public String businessFrameImpName;

    public boolean autoConnectRemoteServiceAfterDisconnect;


    private BusinessLogicConfigure(Builder builder) {
        packageInfo = builder.packageInfo;
        hostVersion = builder.hostVersion;
        hostAppPackName = builder.hostAppPackName;
        businessFrameImpName = builder.businessFrameImpName;
        autoConnectRemoteServiceAfterDisconnect = builder.autoConnectRemoteServiceAfterDisconnect;
    }

    /**
     * Check order matters: packageInfo is tested first, so the fallback below can read
     * packageInfo.packageName without meeting null. A null hostVersion and an empty one both count
     * as empty and fail with -9492.
     */
    public void checkValid() throws BusinessLogicException {
        if (packageInfo == null) {
            throw new BusinessLogicException(-949201, "packageInfo is null");
        }

        if (TextUtils.isEmpty(hostVersion)) {
            throw new BusinessLogicException(-9492, "hostVersion is empty");
        }

        if (TextUtils.isEmpty(hostAppPackName)) {
            throw new BusinessLogicException(-949202, "hostAppPackName is empty");
        }

        // Only null is replaced. Any non-null name, even one of zero length, is kept as given.
        if (businessFrameImpName == null) {
            businessFrameImpName = packageInfo.packageName;
        }

        channelParam = new HashMap<>();
        channelParam.put(PARAM_KEY_HOST_VERSION, hostVersion);
        channelParam.put(PARAM_KEY_BUSINESS_FRAME_IMP_NAME, businessFrameImpName);

    }

    /**
     * The fields are package-private so the outer constructor can read them directly.
     * autoConnectRemoteServiceAfterDisconnect stays false unless its setter is called.
     */
    public static class Builder {

        PackageInfo packageInfo;

        String hostVersion;

        String hostAppPackName;

        String businessFrameImpName;

        boolean autoConnectRemoteServiceAfterDisconnect;


        public Builder packageInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
            return this;
        }


        public Builder hostVersion(String hostVersion) {
            this.hostVersion = hostVersion;
            return this;
        }

        public Builder hostAppPackName(String hostAppPackName) {
            this.hostAppPackName = hostAppPackName;
            return this;
        }

        public Builder businessFrameImpName(String businessFrameImpName) {
            this.businessFrameImpName = businessFrameImpName;
            return this;
        }

        public Builder autoConnectRemoteServiceAfterDisconnect(boolean autoConnectRemoteServiceAfterDisconnect) {
            this.autoConnectRemoteServiceAfterDisconnect = autoConnectRemoteServiceAfterDisconnect;
            return this;
        }


        /**
         * No checks happen here. A caller must still run checkValid to catch missing values and to
         * get channelParam filled.
         */
        public BusinessLogicConfigure build() {
            return new BusinessLogicConfigure(this);
        }
    }

}
