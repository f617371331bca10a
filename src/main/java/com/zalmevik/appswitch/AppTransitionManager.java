/*
 * Forwards app-launch requests and data to a remote tile animation service over a bound
 * ITileAnimation interface. It binds lazily and binds again whenever the connection drops or the
 * binder dies. The singleton holds a weak reference to the application context, the current
 * service proxy, an extras string attached to every launch, and a flag that suppresses binding
 * while the service package is being installed. Each public start method fills a different subset
 * of switchToAppViaRemote's arguments, and that method turns the integer tag into the two booleans
 * the service expects. A broadcast receiver unbinds when an install of the service package begins
 * and binds again once its upgrade finishes.
 */
package com.zalmevik.appswitch;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zalmevik.tv.tiletransition.ITileAnimation;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * wrap the interface to tiletransition service
 * <br/>
 */
public class AppTransitionManager {
    private static final String TAG = AppTransitionManager.class.getSimpleName();
    // apps framework start app
    public static final int TAG_BY_REMOTE = 0;
    // apps framework start app with animation
    public static final int TAG_START_ANIMATION = 1;

    /**
     * Tag that makes switchToAppViaRemote send both isStartAnimation and isFromRemote as false; 0
     * and any other value except 1 mark the call as remote.
     */
    public static final int TAG_NO_ANIMATION = -1;

    /**
     * Extra key that carries the updated package name on the upgrade-finished broadcast.
     */
    private static final String PACKAGE_NAME = "packageName";
    /**
     * Compared against the package extras of install and upgrade broadcasts; it has the same value
     * as PACKAGE_APP_SWITCH, the package that bindService targets.
     */
    private static final String TILE_TRANSITION_APK = "com.zalmevik.tv.tiletransition";

    // tile transition apk pkg name
    private static final String PACKAGE_APP_SWITCH = "com.zalmevik.tv.tiletransition";
    // tile transition apk service name
    private static final String ACTION_APP_SWITCH =
            "com.zalmevik.tv.tiletransition.TileAnimationService";


    /**
     * Broadcast actions the receiver watches to pause binding during an install and resume it
     * afterwards.
     */
    private static final String SILENT_INSTALL_INTENT =
            "com.fenmevik.tv.action.PACKAGE_INSTALL";
    private static final String ACTION_APP_UPGRADE_FINISHED =
            "com.fenmevik.tv.action.APP_UPGRADE_FINISHED";

    /**
     * Holds the application context weakly; getInstance reinitializes once this is null or its
     * referent has been collected.
     */
    private WeakReference<Context> mContextRef;
    /**
     * While true, bindService does nothing, so neither the connection callbacks nor getService can
     * bind the package while it is being replaced.
     */
    private boolean mIsAppInstalling = false;

    // manager object of the remote service
    private ITileAnimation mService = null;
    /**
     * Passed unchanged to every startAnimation call until clearExtras or another setExtras
     * replaces it.
     */
    private String mExtras = null;

    /**
     * Private so the only instance is the one SingletonHolder creates on first access.
     */
    private AppTransitionManager() {

    }

    private static class SingletonHolder {
        public static AppTransitionManager instance = new AppTransitionManager();
    }

    // get manager instance
    public static synchronized AppTransitionManager getInstance(Context context) {
        if (context != null && (SingletonHolder.instance.mContextRef == null ||
                SingletonHolder.instance.mContextRef.get() == null)) {
            SingletonHolder.instance.mContextRef = new WeakReference<Context>(context.getApplicationContext());
            SingletonHolder.instance.bindService();
            SingletonHolder.instance.init();
        }
        return SingletonHolder.instance;
    }

    /**
     * Registers the same receiver twice because the install filter needs data schemes while the
     * upgrade filter has none.
     */
    private void init() {
        Context context = getContext();
        if (context != null) {
            IntentFilter receiverFilter = new IntentFilter();
            receiverFilter
                    .addAction(ACTION_APP_UPGRADE_FINISHED);
            context.registerReceiver(mUpdateReceiver, receiverFilter);

            IntentFilter receiverFilter2 = new IntentFilter();
            receiverFilter2.addAction(SILENT_INSTALL_INTENT);
            // With content and file schemes added, only install intents whose data URI uses one of
            // these schemes reach the receiver.
            receiverFilter2.addDataScheme("content");
            receiverFilter2.addDataScheme("file");
            context.registerReceiver(mUpdateReceiver, receiverFilter2);
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, " onServiceConnected : service connected successful");
            // The proxy is published only here, after the asynchronous bind completes, so callers
            // see null until this callback runs.
            mService = ITileAnimation.Stub.asInterface(service);
            try {
                // If linking fails, mService stays set, and only onServiceDisconnected will
                // trigger a rebind.
                service.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                Log.e(TAG, "onServiceConnected : linkToDeath failed ", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the proxy and asks to bind again; bindService skips this while an install is
            // in progress.
            Log.i(TAG, " onServiceDisconnected : service disconnected bind again");
            mService = null;
            bindService();
        }

    };

    /**
     * Fires when the service process dies; it unlinks itself and binds again, unless an install is
     * in progress.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            Log.w(TAG, "binder died, bind again");
            // mService may already be null if onServiceDisconnected ran first, in which case the
            // unlink is skipped.
            if (mService != null) {
                mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            mService = null;
            bindService();
        }
    };

    // receiver to  get the install/upgrade finish state broadcast
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            if (intent == null) {
                Log.w(TAG, "Receive null intent");
                return;
            }

            // An install only matters when the extra EXTRA_INSTALLER_PACKAGE_NAME equals the tile
            // transition package.
            if (SILENT_INSTALL_INTENT.equals(intent.getAction())) {
                if (TILE_TRANSITION_APK.equals(intent
                        .getStringExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME))) {
                    Log.i(TAG, "action: " + intent.getAction() +
                            ", app is installing do not bind service ");
                    // The flag is set before unbinding so the connection and death callbacks that
                    // follow cannot bind the old package again.
                    mIsAppInstalling = true;
                    if (mService != null) {
                        // Unlinks first so the process dying during the install does not run
                        // binderDied.
                        mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
                    }
                    unBindRemoteService();
                    mService = null;
                }
            } else if (ACTION_APP_UPGRADE_FINISHED.equals(intent.getAction())) {
                // The upgrade broadcast identifies its package through the packageName extra, not
                // the installer extra.
                if (TILE_TRANSITION_APK.equals(intent.getStringExtra(PACKAGE_NAME))) {
                    mIsAppInstalling = false;
                    if (mService == null) {
                        // Binds only if no proxy exists, avoiding a second binding to a live
                        // service.
                        bindService();
                    } else {
                        Log.i(TAG, "already bind, do not bind again");
                    }
                    Log.i(TAG, "action: " + intent.getAction() + ", app is updated, bind service again");
                }
            }
        }
    };

    /**
     * Does nothing unless a proxy is present, so a bind that is still pending is not unbound here.
     */
    public void unBindRemoteService() {
        Log.i(TAG, "unBindRemoteService");
        if (mService != null && mServiceConnection != null) {
            getContext().unbindService(mServiceConnection);
            mService = null;
        }
    }

    private Context getContext() {
        if (mContextRef != null) {
            return mContextRef.get();
        }
        return null;
    }

    // bind remote service
    private void bindService() {
        Context context = getContext();
        if (context != null && !mIsAppInstalling) {
            Log.i(TAG, "bindService");
            Intent service = new Intent(ACTION_APP_SWITCH);
            service.setPackage(PACKAGE_APP_SWITCH);
            context.bindService(service, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Starts a bind when there is no proxy but still returns null this time, so the first request
     * after a disconnect fails and later ones succeed once connected.
     */
    private ITileAnimation getService() {
        if (mService == null) {
            Log.w(TAG,"getService service null, bind again");
            bindService();
        }
        return mService;
    }


    /**
     * start packageName with tag 0
     */
    public boolean startAppFromLauncher(String packageName) throws RemoteException {
        Log.i(TAG, "001-startAppFromLauncher:" + packageName);
        return startApp(packageName, true, 0);
    }

    /**
     * start source with tag 0
     */
    public boolean startSourceFromLauncher(int source) throws RemoteException {
        Log.i(TAG, "002-startSourceFromLauncher:" + source);
        return startAppBySrcId(null, source, true, 0);
    }

    /**
     * start component with tag
     */
    public boolean startAppComponent(String applabel, ComponentName componentName,
                                     boolean isWithAnimation, int idx) throws RemoteException {
        Log.i(TAG, "003-startAppComponent:" + applabel + " comp:" + (componentName!=null?componentName.toString():"null") + ": "+ isWithAnimation +": " + idx);
        return switchToAppViaRemote(applabel, null, null, componentName,
                null, 0, isWithAnimation, idx);
    }

    /**
     * start packageName with componentName and intent
     */
    public boolean startAppWithIntent(String applabel, ComponentName componentName, Intent intent,
                                      boolean isWithAnimation, int idx) throws RemoteException {
        Log.i(TAG, "004-startAppWithIntent:" + applabel + " intent:" + (intent!=null?intent.toString(): null));
        return switchToAppViaRemote(applabel, null, intent, componentName,
                null, 0, isWithAnimation, idx);
    }

    /**
     * start source with tag
     */
    public boolean startAppBySrcId(String applabel, int srcId, boolean isWithAnimation, int idx)
            throws RemoteException {
        Log.i(TAG, "005-startAppBySrcId:" + applabel + " src:" + srcId+": " + isWithAnimation + ": " + idx);
        return switchToAppViaRemote(null, null, null, null,
                null, srcId, isWithAnimation, idx);
    }


    /**
     * start app by its label.
     */
    public boolean startAppByLabel(String label, int tag) throws RemoteException {
        Log.i(TAG, "006-startAppByLabel:" + label + ":" + tag);
        return switchToAppViaRemote(null, label, null, null, null, -1, true, tag);
    }

    /**
     * transfer the start signal to the remote service
     */
    public boolean startApp(String pkgName, boolean isWithAnimation, int tag)
            throws RemoteException {
        Log.i(TAG, "007-startApp:" + pkgName +": " + isWithAnimation + ": " + tag);
        return switchToAppViaRemote(pkgName, null, null, null, null, 0, isWithAnimation, tag);
    }

    /**
     * Adds the caller's PendingIntent to a package launch; the service decides when to fire it.
     */
    public boolean startAppPkgWithPendingIntent(String pkgName, PendingIntent pi, boolean isWithAnimation, int tag)
            throws RemoteException {
        Log.i(TAG, "008-startAppPkgWithPendingIntent:" + pkgName +" " + (pi!=null?pi.toString(): null));
        return switchToAppViaRemote(pkgName, null, null, null, pi, 0, isWithAnimation, tag);
    }


    /**
     * Combines package, component and PendingIntent in a single launch request.
     */
    public boolean startAppCompWithPendingIntent(String pkgName, ComponentName cn, PendingIntent pi,
                                                 boolean isWithAnimation, int tag)
            throws RemoteException {
        Log.i(TAG, "009-startAppCompWithPendingIntent:" + pkgName +" " + (cn!=null?cn.toString():"null ") + (pi!=null?pi.toString(): null));
        return switchToAppViaRemote(pkgName, null, null, cn, pi, 0, isWithAnimation, tag);
    }

    /**
     * transfer the start signal to the remote service
     */
    public boolean switchToAppViaRemote(String pkgName, String applabel, Intent intent,
                                        ComponentName componentName, PendingIntent pendingIntent,
                                        int srcId, boolean isWithAnimation,
                                        int tag) throws RemoteException {
        ITileAnimation service = getService();
        if(service != null) {
            boolean isFromRemote = false;
            boolean isStartAnimation = false;

            // Example: tag 1 gives isStartAnimation true and isFromRemote false; tag -1 gives both
            // false; tags 0, 2 or 5 give isFromRemote true and isStartAnimation false.
            if (tag == TAG_START_ANIMATION) {
                isStartAnimation = true;
            } else if (tag == TAG_NO_ANIMATION) {
                isFromRemote = false;
            } else {
                isFromRemote = true;
            }
            // mExtras is whatever setExtras last stored, shared by all callers of this singleton.
            return service.startAnimation(pkgName, applabel, intent, componentName,
                    pendingIntent, srcId, isWithAnimation, isStartAnimation, mExtras, isFromRemote);
        } else {
            Log.w(TAG, "switchToAppViaRemote, no service found");
            return false;
        }
    }

    /**
     * send data to remote with tag.
     */
    public boolean sendData(String tag, List<String> data) throws RemoteException {
        Log.i(TAG, "010-sendData to remote with Tag:" + tag);
        ITileAnimation service = getService();
        if(service != null) {
            return service.sendData(tag, data);
        } else {
            return false;
        }
    }

    /**
     * Not cleared after a launch: the value stays attached to every later startAnimation call
     * until cleared.
     */
    public void setExtras(String extras) {
        Log.i(TAG, "011-setExtras");
        mExtras = extras;
    }

    public void clearExtras() {
        Log.i(TAG, "012-clearExtras");
        mExtras = null;
    }
}
