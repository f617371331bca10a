package com.fenmevik.tilelibrary;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Client-side proxy for the tile service hosted by another app. It binds on construction and
 * rebinds after binder death, disconnection or a host upgrade. It stops binding while the host
 * package is flagged as installing. All tile calls go through getService() and fail softly (false,
 * null or a log line) when no binder is connected.
 */
public class VidaaTileManager {

    private final static String TAG = VidaaTileManager.class.getSimpleName();
    private final static boolean DEBUG = false;

    private final static String TV_VIDAA_VERSION = "ro.product.vidaa.version";
    private final static String VIDAA_6_SERVICE_HOST_APP_NAME = "SmartSense Center";
    private final static String VIDAA_6_SERVICE_HOST_PACKAGE_NAME = "com.fenmevik.smartsensecenter";
    private final static String VIDAA_5X_SERVICE_HOST_APP_NAME = "Launcher";
    private final static String VIDAA_5X_SERVICE_HOST_PACKAGE_NAME = "com.fenmevik.launcher";
    private final static String SERVICE_ACTION = "com.fenmevik.tilelibrary.VidaaTileService";

    /* Vidaa broadcast actions */
    private final static String ACTION_APP_UPGRADE_FINISHED = "com.fenmevik.tv.action.APP_UPGRADE_FINISHED";
    private final static String SILENT_INSTALL_INTENT = "com.fenmevik.tv.action.INSTALL_PACKAGE";
    /* Vidaa broadcast extra*/
    private final static String PACKAGE_NAME = "packageName";

    private String mServiceHostAppName;
    private String mServiceHostPackageName;

    private Context mContext = null;
    /* The service */
    private IVidaaTileManager mService = null;
    private boolean mIsServiceHostAppInstalling = false;
    private BroadcastReceiver mServiceHostApplicationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Log.w(TAG, "Receive null intent");
                return;
            }

            // Application is being updated. Unbind the service instance which is now invalid.
            if (SILENT_INSTALL_INTENT.equals(intent.getAction())) {
                String packageName = intent.getStringExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME);
                if (packageName == null) {
                    return;
                }
                // Setting the installing flag first matters: unbinding kills the connection, which
                // triggers binderDied and onServiceDisconnected. Both of those call bindService,
                // and the flag makes those calls do nothing until the upgrade-finished broadcast
                // clears it.
                if (mServiceHostPackageName.equals(packageName)) {
                    Log.i(TAG, "action: " + intent.getAction() + ", " +
                            mServiceHostAppName + " is installing, do not bind service.");
                    mIsServiceHostAppInstalling = true;
                    // Unlink before unbinding so the death recipient does not rebind when the host
                    // process goes away during the install.
                    if (mService != null) {
                        mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
                    }
                    // Must run before mService is nulled, because unBindService only unbinds while
                    // mService is non-null.
                    unBindService();
                    mService = null;
                }
            }

            // Previous application update has finished. Bind the service again automatically.
            if (ACTION_APP_UPGRADE_FINISHED.equals(intent.getAction())) {
                String packageName = intent.getStringExtra(PACKAGE_NAME);
                if (packageName == null) {
                    return;
                }
                if (mServiceHostPackageName.equals(packageName)) {
                    mIsServiceHostAppInstalling = false;
                    // Only bind when nothing is connected. A second bindService with the same
                    // connection while one is live is avoided here.
                    if (mService == null) {
                        bindService();
                    } else {
                        Log.i(TAG, "Service already bound, do not bind again");
                    }
                    Log.i(TAG, "action: " + intent.getAction() + ", " +
                            mServiceHostAppName + " is updated, bind service again.");
                }
            }
        }
    };

    /*
     * Called when the service binder dies; binds the service again.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.w(TAG, "binder died, bind again");
            // Detach this recipient from the dead binder before dropping it. The next
            // onServiceConnected links the new binder again.
            if (mService != null) {
                mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            mService = null;
            bindService();
        }
    };

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected");
            mService = IVidaaTileManager.Stub.asInterface(service);
            try {
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException re) {
                Log.w(TAG, "linkToDeath exception ", re);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.w(TAG, "onServiceDisconnected bind again");
            mService = null;
            bindService();
        }
    };

    private void bindService() {
        // No-op when the constructor returned early on a null context, or while the host is
        // installing or blocked. Binding is asynchronous, so mService stays null until
        // onServiceConnected runs.
        if (mContext != null && !mIsServiceHostAppInstalling) {
            Intent intent = new Intent(SERVICE_ACTION);
            // An explicit package is needed because implicit service intents are rejected by
            // bindService on Android 5.0 and later.
            intent.setPackage(mServiceHostPackageName);
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Returns the current binder. If none is connected it starts a bind but still returns null on
     * this call, so the caller's operation fails and a later call may succeed.
     */
    private IVidaaTileManager getService() {
        if (mService == null) {
            Log.w(TAG, "getService service null, bind again");
            bindService();
        }

        return mService;
    }

    /**
     * Obtain a VidaaTileManager instance
     *
     * @param context Application context for binding service
     */
    public VidaaTileManager(Context context) {
        if (context == null) {
            Log.w(TAG, "VidaaTileManager: invalid! context is null ");
            return;
        }

        int TvVidaaMajorVersion;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // reflection or parse failure falls back to major version 6.
            Method methodSystemPropertiesGet = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class);
            methodSystemPropertiesGet.setAccessible(true);
            String TvVidaaVersion = (String) methodSystemPropertiesGet.invoke(null, TV_VIDAA_VERSION,
                    Integer.toString(6));
            Log.i(TAG, "TV VIDAA version: " + TvVidaaVersion);
            // Only the first character is parsed as the major version, e.g. "5.2" gives 5.
            TvVidaaMajorVersion = Integer.valueOf(TvVidaaVersion.substring(0, 1));
        } catch (NumberFormatException | IllegalAccessException | InvocationTargetException |
                    ClassNotFoundException | NoSuchMethodException e) {
            Log.e(TAG, "Exception while retrieving the TV VIDAA version (defaults to VIDAA 6): " + e.toString());
            // Assume VIDAA 6 on error
            TvVidaaMajorVersion = 6;
        }

        // Set the package to host the VidaaTileService depending on the current TV VIDAA version
        if (TvVidaaMajorVersion >= 6) {
            mServiceHostAppName = VIDAA_6_SERVICE_HOST_APP_NAME;
            mServiceHostPackageName = VIDAA_6_SERVICE_HOST_PACKAGE_NAME;
        } else {
            mServiceHostAppName = VIDAA_5X_SERVICE_HOST_APP_NAME;
            mServiceHostPackageName = VIDAA_5X_SERVICE_HOST_PACKAGE_NAME;
        }

        // The application context keeps the binding and the receivers independent of the caller's
        // Activity lifetime.
        mContext = context.getApplicationContext();

        // A Global setting named "<host package>_block" equal to 1 starts the manager in the
        // installing state. No bind happens until an upgrade-finished broadcast for the host
        // clears it.
        int flag = Settings.Global.getInt(mContext.getContentResolver(),
                mServiceHostPackageName + "_block", 0);
        if (flag == 1) {
            mIsServiceHostAppInstalling = true;
        }

        IntentFilter intentFilterComplete = new IntentFilter();
        intentFilterComplete.addAction(ACTION_APP_UPGRADE_FINISHED);
        mContext.registerReceiver(mServiceHostApplicationUpdateReceiver, intentFilterComplete);

        IntentFilter intentFilterSilentInstall = new IntentFilter();
        intentFilterSilentInstall.addAction(SILENT_INSTALL_INTENT);
        // With data schemes added, this filter only matches install intents that carry a content:
        // or file: data Uri. Intents without data do not reach the receiver.
        intentFilterSilentInstall.addDataScheme(ContentResolver.SCHEME_CONTENT);
        intentFilterSilentInstall.addDataScheme(ContentResolver.SCHEME_FILE);
        // The same receiver is registered under two filters. finalize unregisters it once.
        mContext.registerReceiver(mServiceHostApplicationUpdateReceiver, intentFilterSilentInstall);

        // Starts the first asynchronous bind. Tile calls made right after construction can still
        // find no service and fail.
        bindService();
        ApplicationInfo ainfo = context.getApplicationInfo();
        String processName = (ainfo != null) ? ainfo.packageName : null;
        // The logged "process" is the caller's package name. It is null only if getApplicationInfo
        // returns null.
        Log.i(TAG, "Instantiated from process: " + processName + ", thread: " +
                Thread.currentThread().getId() + ", version: 1.6");
    }

    /**
     * Adds a {@link VidaaTile} item to the server.
     *
     * @param tabToken   Tab token returned by {@link VidaaTileFactory#createTab}.
     *                   This is {@link String} type and can not be null.
     * @param externalId External id to determine unique entity in Vidaa Tile
     *                   server. This is {@link String} type and can not be null.
     * @param position   The absolute position of {@link VidaaTile} to be added.
     * @param values     A {@link ContentValues} object containing information of tile item
     *                   to be added. The keys have be obtained by the static method of
     *                   {@link VidaaTile}.
     * @return {@code true} if the item had been added successfully, {@code false} if failed.
     */
    public boolean addTile(String tabToken, String externalId,
                           int position, ContentValues values, boolean isActive) {
        // Inputs are checked before touching the service, so invalid calls never trigger a bind.
        if (TextUtils.isEmpty(tabToken)) {
            Log.w(TAG, "addTile: failed due to empty tabToken");
            return false;
        }

        if (TextUtils.isEmpty(externalId)) {
            Log.w(TAG, "addTile: failed due to empty externalId");
            return false;
        }

        if (values == null || values.size() == 0) {
            Log.w(TAG, "addTile: failed due to empty values");
            return false;
        }
        if (!verifyValues(values)) {
            Log.w(TAG, "addTile: failed due to verify values");
            return false;
        }
        Log.i(TAG, "addTile: tabToken = " + tabToken + " externalId = " + externalId +
                ", position = " + position + ", notifyWatchStart = " + isActive + "\n values " + values);
        boolean result = false;
        // May return null on the first call while the bind is still pending. The tile is then not
        // added and false is returned.
        IVidaaTileManager binder = getService();
        try {
            if (binder != null) {
                result = binder.addTile(tabToken, externalId, position, values, isActive);
                if (!result) {
                    Log.i(TAG, "addTile: result false");
                }
            } else {
                Log.w(TAG, "addTile: service is null");
            }
        } catch (RemoteException e) {
            Log.w(TAG, "addTile: failed due to " + e.toString());
        }
        return result;
    }

    /**
     * Update a {@link VidaaTile} item to the server.
     *
     * @param tabToken       Tab token returned by {@link VidaaTileFactory#createTab}
     *                       This is {@link String} type and can not be null.
     * @param externalId     External id to determine unique entity in Vidaa Tile
     *                       server. This is {@link String} type and can not be null.
     * @param newPosition    New position of the tile in the tab.
     * @param values         A {@link ContentValues} object containing information of tile item
     *                       to be updated. The keys have be obtained by the static method of
     *                       {@link VidaaTile}. And this ContentValues can not be null or empty.
     * @param notifyWatchStart Whether to notify watch start. Can not be true together with
     *                       notifyWatchEnd.
     * @param notifyWatchEnd Whether to notify watch end. Can not be true together with
     *                       notifyWatchStart.
     * @return {@code true} if the item had been updated successfully, {@code false} if failed.
     */
    public boolean updateTile(String tabToken, String externalId, int newPosition,
                              ContentValues values, boolean notifyWatchStart, boolean notifyWatchEnd) {
        if (TextUtils.isEmpty(tabToken)) {
            Log.w(TAG, "updateTile: failed due to empty tabToken");
            return false;
        }

        if (TextUtils.isEmpty(externalId)) {
            Log.w(TAG, "updateTile: failed due to empty externalId");
            return false;
        }

        // The call is rejected when values are empty and the position is also negative.
        if ((values == null || values.size() == 0) && newPosition < 0) {
            Log.w(TAG, "updateTile: failed due to invalid parameters, newPosition=" + newPosition +
                    "\n" + values);
            return false;
        }

        if (!verifyValues(values)) {
            Log.w(TAG, "updateTile: failed due to verify values");
            return false;
        }

        // Starting and ending a watch in one update is rejected as contradictory.
        if (notifyWatchStart && notifyWatchEnd) {
            Log.w(TAG, "updateTile: failed due to notifyWatchStart and notifyWatchEnd both true");
            return false;
        }
        Log.i(TAG, "updateTile: tabToken = " + tabToken + " externalId = " + externalId +
                ", newPosition = " + newPosition + ", notifyWatchStart = " + notifyWatchStart
                + ", notifyWatchEnd = " + notifyWatchEnd + "\n values " + values);
        boolean result = false;
        IVidaaTileManager binder = getService();
        try {
            if (binder != null) {
                result = binder.updateTile(tabToken, externalId, newPosition, values, notifyWatchStart,
                        notifyWatchEnd);
                if (!result) {
                    Log.i(TAG, "updateTile: result false");
                }
            } else {
                Log.i(TAG, "updateTile: service is null");
            }
        } catch (RemoteException e) {
            Log.w(TAG, "updateTile: failed due to " + e.toString());
        }

        return result;
    }

    /**
     * Remove a tile item from server.
     *
     * @param tabToken   Tab token returned by {@link VidaaTileFactory#createTab}
     *                   . This is {@link String} type and can not be null.
     * @param externalId External id to determine unique entity in Vidaa Tile
     *                   server. This is {@link String} type and can not be null.
     * @return {@code true} if the item had been removed successfully, {@code false} if failed.
     */
    public boolean removeTile(String tabToken, String externalId, boolean notifyWatchEnd) {
        if (TextUtils.isEmpty(tabToken)) {
            Log.w(TAG, "removeTile: failed due to empty tabToken");
            return false;
        }

        if (TextUtils.isEmpty(externalId)) {
            Log.w(TAG, "removeTile: failed due to empty externalId");
            return false;
        }
        Log.i(TAG, "removeTile: tabToken = " + tabToken
                + ",externalId = " + externalId + ", notifyWatchEnd = " + notifyWatchEnd);

        // A false result covers empty arguments, no connected service, a remote failure, and a
        // false reply from the service.
        boolean result = false;
        IVidaaTileManager binder = getService();
        try {
            if (binder != null) {
                result = binder.removeTile(tabToken, externalId, notifyWatchEnd);
                if (!result) {
                    Log.i(TAG, "removeTile: result false");
                }
            } else {
                Log.w(TAG, "removeTile: service is null");
            }
        } catch (RemoteException e) {
            Log.w(TAG, "removeTile: failed due to " + e.toString());
        }
        return result;
    }

    /**
     * Get existing tiles from server.
     *
     * @param tabToken   Tab token returned by {@link VidaaTileFactory#createTab}.
     *                   This is {@link String} type and can not be null.
     * @return A {@link List} object containing all information of tile items
     * which have added in the server, or {@code null} on failure.
     */
    public List<ContentValues> getExistTiles(String tabToken) {
        if (TextUtils.isEmpty(tabToken)) {
            Log.w(TAG, "getExistTiles: failed due to empty tabToken");
            return null;
        }
        Log.i(TAG, "getExistTiles: tabToken = " + tabToken);

        // Null is returned for an empty token, an unbound service, or a remote failure. An empty
        // list is passed through as received.
        List<ContentValues> result = null;
        IVidaaTileManager binder = getService();
        try {
            if (binder != null) {
                result = binder.getExistTiles(tabToken);
                String sizeText = (result == null || result.size() == 0) ?
                        " empty " : " size: " + +result.size();
                Log.i(TAG, "getExistTiles: result " + sizeText);
            } else {
                Log.w(TAG, "getExistTiles: service is null");
            }
        } catch (RemoteException re) {
            Log.w(TAG, "getExistTiles: failed due to " + re.toString());
        }
        return result;
    }

    /**
     * Notify the service that usage of a tile has started.
     *
     * @param tabToken    Tab token returned by {@link VidaaTileFactory#createTab}.
     * @param values      ContentValues that should be add.
     */
    public void notifyUsageStart(String tabToken, String externalId, ContentValues values) {
        // The start and end notifications return nothing. Invalid input, a missing service and
        // remote failures are only logged.
        if (TextUtils.isEmpty(tabToken)) {
            Log.w(TAG, "notifyUsageStart: failed due to empty tabToken");
            return;
        }

        if (values == null || values.size() == 0) {
            Log.w(TAG, "notifyUsageStart: failed due to empty values");
            return;
        }

        if (TextUtils.isEmpty(externalId)) {
            Log.w(TAG, "notifyUsageStart: failed due to empty externalId");
            return;
        }

        Log.i(TAG, "notifyUsageStart:tabToken = " + tabToken
                + " externalId = " + externalId + ", values " + values);
        // If the service is not yet bound, this notification is dropped, not queued.
        IVidaaTileManager binder = getService();
        try {
            if (binder != null) {
                binder.notifyUsageStart(tabToken, externalId, values);
            } else {
                Log.w(TAG, "notifyUsageStart: service is null");
            }
        } catch (RemoteException re) {
            Log.w(TAG, "notifyUsageStart: failed due to " + re.toString());
        }
    }

    /**
     * Notify the service that usage of a tile has ended.
     *
     * @param tabToken    Tab token returned by {@link VidaaTileFactory#createTab}.
     * @param values      ContentValues that should be add.
     */
    public void notifyUsageEnd(String tabToken, String externalId, ContentValues values) {
        if (TextUtils.isEmpty(tabToken)) {
            Log.w(TAG, "notifyUsageEnd: failed due to empty tabToken");
            return;
        }

        if (values == null || values.size() == 0) {
            Log.w(TAG, "notifyUsageEnd: failed due to empty values");
            return;
        }

        if (TextUtils.isEmpty(externalId)) {
            Log.w(TAG, "notifyUsageEnd: failed due to empty externalId");
            return;
        }

        Log.i(TAG, "notifyUsageEnd: tabToken = " + tabToken
                + "externalId = " + externalId + ", values " + values);
        IVidaaTileManager binder = getService();
        try {
            if (binder != null) {
                binder.notifyUsageEnd(tabToken, externalId, values);
            } else {
                Log.w(TAG, "notifyUsageEnd: mService is null");
            }
        } catch (RemoteException re) {
            Log.w(TAG, "notifyUsageEnd: failed due to " + re.toString());
        }
    }

    /**
     * Only emptiness is checked. Keys and value types are passed to the service as given.
     */
    private boolean verifyValues(ContentValues values) {
        if (values == null || values.size() == 0) {
            Log.d(TAG, "verifyValues: empty values");
            return false;
        }

        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        Log.i(TAG, "finalize");
        unBindService();
        // Receivers are only registered when the constructor got a non-null context, which is
        // exactly when mContext is set.
        if (mContext != null) {
            mContext.unregisterReceiver(mServiceHostApplicationUpdateReceiver);
        }
        super.finalize();
    }

    /********************************************************
     * Private methods
     ******************************************************/
    private void unBindService() {
        // Unbinding only when a binder is connected keeps this safe to call after a disconnect has
        // already nulled mService.
        if (mContext != null && mService != null) {
            mContext.unbindService(mServiceConnection);
        }
    }
}
