/*
 * Contract, passed as a Parcelable, for starting and cancelling pre-install tasks by task id.
 */
package com.qihoo360.common.upgrade;

import android.os.Parcelable;

import java.util.List;

/**
 * 用于通过ipc进行预升级任务
 *
 */
public abstract class AbsPluginUpgradeServer implements Parcelable {

    public abstract int preInstall(List plugins, IUpgrade.ICallback callback);

    public abstract void cancelPreInstall(int taskId);
}
