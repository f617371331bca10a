/*
 * A chainable holder for reporting settings. Each setter stores one value and returns this, and
 * each getter returns what was stored, or null if it was never set. Most settings are one-method
 * provider interfaces rather than fixed values, so whoever reads the config asks the provider for
 * the value when it needs it. Only the license and the extra business parameters are stored as
 * plain values.
 */
package com.ju.middleware.logreport;

import java.util.Map;

/**
 * 日志上报配置类
 */

public class JuReporterConfig {

    private IApiVersion mApiVersion;
    private IModeType mModeType;
    private IPortrait mPortrait;
    private ISessionId mSessionId;
    private IMacAddress mMacAddress;
    private IChannel mChannel;
    private IAppKey mAppKey;
    private String mLicense;
    /**
     * The map is kept by reference as given, so later changes made by the caller show through
     * getBusinessExtParams.
     */
    private Map<String, String> mBusinessExtParams;

    /**
     * Setters can be chained: new JuReporterConfig().setLicense("x").setChannel(c) sets both
     * values and leaves the rest null.
     */
    public JuReporterConfig setApiVersion(IApiVersion apiVersion) {
        mApiVersion = apiVersion;
        return this;
    }

    public JuReporterConfig setModeType(IModeType modeType) {
        mModeType = modeType;
        return this;
    }

    public JuReporterConfig setPortrait(IPortrait portrait) {
        mPortrait = portrait;
        return this;
    }

    public JuReporterConfig setMacAddress(IMacAddress macAddress) {
        mMacAddress = macAddress;
        return this;
    }

    public JuReporterConfig setChannel(IChannel channel) {
        mChannel = channel;
        return this;
    }

    public JuReporterConfig setAppKey(IAppKey appKey) {
        mAppKey = appKey;
        return this;
    }

    public JuReporterConfig setSessionId(ISessionId sessionId) {
        mSessionId = sessionId;
        return this;
    }

    public JuReporterConfig setLicense(String license) {
        mLicense = license;
        return this;
    }

    public JuReporterConfig setBusinessExtParams(Map<String, String> businessExtParams) {
        mBusinessExtParams = businessExtParams;
        return this;
    }

    /**
     * Like every getter here, this returns null if the matching setter was never called.
     */
    public IApiVersion getApiVersion() {
        return mApiVersion;
    }

    public IModeType getModeType() {
        return mModeType;
    }

    public IPortrait getPortrait() {
        return mPortrait;
    }

    public ISessionId getSessionId() {
        return mSessionId;
    }

    public IMacAddress getMacAddress() {
        return mMacAddress;
    }

    public IChannel getChannel() {
        return mChannel;
    }

    public IAppKey getAppKey() {
        return mAppKey;
    }

    public String getLicense() {
        return mLicense;
    }

    public Map<String, String> getBusinessExtParams() {
        return mBusinessExtParams;
    }

    public interface IApiVersion {
        String getApiVersion();
    }

    public interface IModeType {
        /**
         * The mode is returned as a plain int, and its values are defined by the implementer.
         */
        int getModeType();
    }

    /**
     * Reports two separate states: whether the orientation is portrait and whether a sensor-driven
     * change is in progress.
     */
    public interface IPortrait {
        boolean isPortrait();
        boolean isSensorChanging();
    }

    public interface IMacAddress {
        String getMacAddress();
    }

    public interface ISessionId {
        String getSessionId();
    }

    public interface IChannel {
        String getChannel();
    }

    /**
     * Provider for the app key.
     */
    public interface IAppKey {
        String getAppKey();
    }
}
