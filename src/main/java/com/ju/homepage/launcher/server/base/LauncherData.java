/*
 * Holds state shared between launcher servers: the current tab index, the entry intent, the
 * partner entry and the subject flag. It also lets one server look up another through the
 * LauncherManager set on it.
 */
package com.ju.homepage.launcher.server.base;

import android.content.Intent;

import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;

import java.io.Serializable;

/**
 * <p>
 *      用于不同Server之间传递或通用的数据
 */

public class LauncherData implements Serializable {
    /**
     * Starts at -1 until a tab index is assigned.
     */
    public int curTabIndex = -1;
    public boolean isChildSubject; // 是否是子平台的标记
    public Intent intentOnCreate;
    public ThirdPartnerEntry mThirdPartnerEntry;
    private LauncherManager manager;

    public void setManager(LauncherManager manager) {
        this.manager = manager;
    }

    // 这两个条件都会使得进入«子平台»
    public boolean isSubjectMode() {
        return (mThirdPartnerEntry != null
                && mThirdPartnerEntry.getTab() != null)
                || isChildSubject;
    }

    /**
     * Resets both inputs of isSubjectMode, so it returns false afterwards.
     */
    public void clearSubject() {
        mThirdPartnerEntry = null;
        isChildSubject = false;
    }

    @Override
    public String toString() {
        return "LauncherData{" +
                "isChildSubject=" + isChildSubject +
                ", intentOnCreate=" + intentOnCreate +
                ", mThirdPartnerEntry=" + mThirdPartnerEntry +
                '}';
    }

    /**
     * Returns null when no manager was set or the manager has no server for the class; the cast is
     * unchecked.
     */
    public <K extends LauncherBaseServer> K getServer(Class<K> clazz) {
        if (manager != null) {
            LauncherBaseServer obj = manager.getServer(clazz);
            if (obj != null) return (K) obj;
        }
        return null;
    }
}
