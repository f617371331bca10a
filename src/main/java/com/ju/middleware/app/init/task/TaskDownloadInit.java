/*
 * Startup task that installs the download core and marks the local NAS as usable for the player
 * proxy. Unless the nas_config property reads sata_2, the NAS flag is set at once. Otherwise the
 * flag is set when the NAS path is available, either right away or after a mount broadcast. When
 * the first check finds a path, that path is also registered as extra download storage.
 */
package com.ju.middleware.app.init.task;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hproxy.Download2CoreImp;
import com.zalmevik.unifiedplayer.HproxyConfig;
import com.ju.lib.DownloadConfigure;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

import java.lang.reflect.Method;

public class TaskDownloadInit extends AbsTask {

    private static final String TAG = "TaskDownloadInit";

    /**
     * Mount broadcast that is watched while the NAS is not yet ready.
     */
    private static final String ACTION_NAS_MOUNTED = "hisense.intent.action.NAS_MOUNTED";

    /**
     * Space held back on the NAS storage: 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private static final long RESERVED_SIZE = 20 * 1024 * 1024; //20M

    /**
     * Sets the NAS flag on the first matching broadcast and then unregisters itself, so later
     * broadcasts have no effect.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "on nas mounted ", action);
            if (TextUtils.equals(ACTION_NAS_MOUNTED, action)) {
                setupP2PSDK();
                Application app = HostComponentContextHolder.get().getHostApplication();
                app.unregisterReceiver(mReceiver);
            }
        }
    };

    public TaskDownloadInit() {
        super(TaskDownloadInit.class.getSimpleName());
    }

    @Override
    protected void _exec(AbsPlatInitConfig initConfig) {
        DownloadConfigure.setDownload2CoreImp(new Download2CoreImp(HostComponentContextHolder.get().getHostApplication()));
        // A null value, or any value other than sata_2, takes the non-NAS branch.
        String nasConfig = DeviceConfig.getProp("ro.his.nas_config");
        LogUtil.i(TAG, "nasConfig ", nasConfig);

        if (!TextUtils.equals("sata_2", nasConfig)) {
            setupP2PSDK();
            printTimeCost("TaskDownloadInit.init not support nas");
        } else {
            // support nas
            String nasPath = getNasPath();
            if (!TextUtils.isEmpty(nasPath)) {
                LogUtil.i(TAG, "nas ready ");
                setupP2PSDK();
                LogUtil.d(TAG, "setupOtherStorage ", nasPath);
                try {
                    // A failure here is only logged, because the NAS flag has already been set
                    // above.
                    DownloadConfigure.setupOtherStorage(getNasPath(), RESERVED_SIZE);
                } catch (Throwable t) {
                    LogUtil.e(TAG, t);
                }
            } else {
                LogUtil.i(TAG, "register nas receiver ");
                Application app = HostComponentContextHolder.get().getHostApplication();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_NAS_MOUNTED);
                // With the file scheme, the filter matches only intents that carry a file data
                // URI; intents without data do not match.
                intentFilter.addDataScheme("file");

                app.registerReceiver(mReceiver, intentFilter);
                // Checking again after registration covers a mount that lands between the first
                // check and registerReceiver. In that case the flag is set and the receiver is
                // dropped.
                if (!TextUtils.isEmpty(getNasPath())) {
                    LogUtil.i(TAG, "nas ready ");
                    setupP2PSDK();
                    app.unregisterReceiver(mReceiver);
                    return;
                }
            }
            printTimeCost("TaskDownloadInit.init");
        }
    }

    /**
     * Calls StorageManager's getNasFileDir by reflection and returns an empty string, never null,
     * when the service is missing, the call fails or the call returns null.
     */
    private String getNasPath() {
        Application app = HostComponentContextHolder.get().getHostApplication();
        StorageManager mStorageManager = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        String nasPath = null;
        if (null != mStorageManager) {
            try {
                Method method = StorageManager.class.getDeclaredMethod("getNasFileDir");
                nasPath = (String) method.invoke(mStorageManager);
                LogUtil.d(TAG, " getNasPath : ", nasPath);
            } catch (Exception e) {
                LogUtil.e(TAG, "get nas path failed, invoke error", e);
            }
        } else {
            LogUtil.e(TAG, "storage manager is null");
        }
        if (null == nasPath) {
            nasPath = "";
        }
        LogUtil.i(TAG, "nasPath = ", nasPath);
        return nasPath;
    }

    private void setupP2PSDK() {
        LogUtil.d(TAG, " setupP2PSDK  ");
        HproxyConfig.setLocalNASOK(true);
    }
}
