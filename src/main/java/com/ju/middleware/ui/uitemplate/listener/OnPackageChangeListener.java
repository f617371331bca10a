/*
 * Callback contract for package added, removed and install-failed events, each keyed by package
 * name.
 */
package com.ju.middleware.ui.uitemplate.listener;

public interface OnPackageChangeListener {
    /**
     * 安装完成后，接受到安装事件
     * @param pkgName
     */
    void onPackageAdded(String pkgName);

    void onPackageRemoved(String pkgName);

    void onAppInstallFailed(String pkgName);
}
