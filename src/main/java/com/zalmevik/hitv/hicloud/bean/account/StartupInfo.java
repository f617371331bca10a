package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * How to start an app: startupType 1 by command (package and activity/action), 2 by url,
 * 3 by package name; bundleFlag asks for the command to go as a bundle.
 */
public class StartupInfo implements Serializable {
    private static final long serialVersionUID = -2179384517712315346L;

    private int startupType;
    private String startupCommand;
    private String startupUrl;
    private String packageName;
    private boolean bundleFlag;

    public int getStartupType() {
        return startupType;
    }

    public void setStartupType(int startupType) {
        this.startupType = startupType;
    }

    public String getStartupCommand() {
        return startupCommand;
    }

    public void setStartupCommand(String startupCommand) {
        this.startupCommand = startupCommand;
    }

    public String getStartupUrl() {
        return startupUrl;
    }

    public void setStartupUrl(String startupUrl) {
        this.startupUrl = startupUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isBundleFlag() {
        return bundleFlag;
    }

    public void setBundleFlag(boolean bundleFlag) {
        this.bundleFlag = bundleFlag;
    }

    @Override
    public String toString() {
        return "StartupInfo{type=" + startupType + ", command=" + startupCommand + ", url=" + startupUrl
                + ", package=" + packageName + ", bundle=" + bundleFlag + "}";
    }
}
