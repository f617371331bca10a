/*
 * Client-side manager for a TV's system features. Its constructor binds six remote TV services,
 * and callers reach those services through plain Java calls that return a fallback such as false,
 * -1, 0 or null when the needed service is not bound or a remote call throws. Most settings do not
 * use those bindings: they go through static ConfigOptionManager getters and setters keyed by
 * numeric configuration IDs. Hardware operations call TvNative directly and treat a zero return as
 * success. Events pushed by the system service reach an inner observer, which fans each one out to
 * per-type listener lists that callers fill through add and remove methods. disconnect unregisters
 * the two observers that were registered when the system and configuration services connected,
 * then hands over to the base class.
 */
package com.fenmevik.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.fenmevik.tv.common.ConfigValue;
import com.fenmevik.tv.common.IEnergyTestEndListener;
import com.fenmevik.tv.common.ISensorErrorStatusListener;
import com.fenmevik.tv.internal.BaseManager;
import com.fenmevik.tv.service.IAtvRemoteService;
import com.fenmevik.tv.service.IConfigurationRemoteService;
import com.fenmevik.tv.service.IConfigurationServiceObserver;
import com.fenmevik.tv.service.IDtvRemoteService;
import com.fenmevik.tv.service.IFactoryRemoteService;
import com.fenmevik.tv.service.ISourceRemoteService;
import com.fenmevik.tv.service.ISystemRemoteService;
import com.fenmevik.tv.service.ISystemServiceObserver;
import com.fenmevik.tv.service.handlers.TvNative;
import com.fenmevik.tv.system.I3dGlassStatusListener;
import com.fenmevik.tv.system.IDolbyVisionStatusListener;
import com.fenmevik.tv.system.IExternalCommandListener;
import com.fenmevik.tv.system.IExternalCommandListenerExternal;
import com.fenmevik.tv.system.IHdrStatusListener;
import com.fenmevik.tv.system.IHilinkListener;
import com.fenmevik.tv.system.ILightSensorStatusListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemManager extends BaseManager {

    /**
     * Log tag for every message here. The laser, sensor and sound methods also pass it to
     * Log.isLoggable, so their debug lines can be switched on at runtime by raising this tag's log
     * level, without changing DEBUG.
     */
    private final static String TAG = "SystemManager";

    /**
     * Private and never assigned in this class, so it keeps its default of false and every
     * DEBUG-guarded log line stays off.
     */
    private static boolean DEBUG;

    /**
     * Assigned in the SystemService connection callback and set back to null on disconnect. Every
     * remote system call first checks it with checkServiceBound and returns its fallback when the
     * check fails.
     */
    private ISystemRemoteService mSystemRemoteService;
    /**
     * Kept so that disconnect unregisters the same observer object that onServiceConnected
     * registered.
     */
    private ISystemServiceObserver mServiceObserver;
    /**
     * A single slot rather than a list: each call to the setter replaces the previous listener,
     * and null clears it, which the observer checks before calling.
     */
    private OnSleepTimerExpirationWarningListener mOnSleepTimerExpirationWarningListener = null;
    /**
     * Copy-on-write lists let the observer iterate over a snapshot while callers add or remove
     * listeners from other threads, so dispatch never fails with a concurrent-modification error.
     */
    private List<IExternalCommandListener> mOnReadFromExternalControlListeners = new CopyOnWriteArrayList<IExternalCommandListener>();
    /**
     * Listeners of this type also receive the extra number argument that the service sends with
     * each external-control read.
     */
    private List<IExternalCommandListenerExternal> mOnReadFromExternalControlListenersExternal = new CopyOnWriteArrayList<IExternalCommandListenerExternal>();
    private List<IHilinkListener> mhilinkStatusListeners = new CopyOnWriteArrayList<IHilinkListener>();
    private List<I3dGlassStatusListener> m3dGlassStatusListeners = new CopyOnWriteArrayList<I3dGlassStatusListener>();
    private List<IDolbyVisionStatusListener> mDolbyVisionStatusListeners = new CopyOnWriteArrayList<IDolbyVisionStatusListener>();
    private List<IHdrStatusListener> mHdrStatusListeners = new CopyOnWriteArrayList<IHdrStatusListener>();
    private List<ISensorErrorStatusListener> mSensorErrorStatusListeners = new CopyOnWriteArrayList<ISensorErrorStatusListener>();
    private List<IEnergyTestEndListener> mEnergyTestEndListeners = new CopyOnWriteArrayList<IEnergyTestEndListener>();
    private List<ILightSensorStatusListener> mLightSensorStatusListeners = new CopyOnWriteArrayList<ILightSensorStatusListener>();

    /**
     * Fetched only after the system service connects. setScreenShutdownState reads it only inside
     * its check that the system service is bound.
     */
    private AudioManager mSystemAudioManager;

    /**
     * Registered with the configuration service when that service connects, and unregistered in
     * disconnect.
     */
    private IConfigurationServiceObserver mConfigurationServiceObserver;
    private IConfigurationRemoteService mConfigurationRemoteService;

    /**
     * These four services get no observer. They are null until their connection callback runs, and
     * checkAllServicesBound requires each of them to be non-null.
     */
    private IAtvRemoteService mAtvRemoteService;
    private IDtvRemoteService mDtvRemoteService;
    private ISourceRemoteService mSourceRemoteService;
    private IFactoryRemoteService mFactoryRemoteService;
    /**
     * Settings.System key that saveSportStatus writes as 1 for on and 0 for off.
     */
    private static final String CURRENT_SPORT_STATUS = "current_sport_status";

    /**
     * Static, so the value is shared by every SystemManager in the process. isFactoryMode writes
     * it from isFirstTimePowerOn.
     */
    private static boolean firstPowerOn = false;
    /**
     * Holds -1 until isFactoryMode has once reported factory mode on the first power-on; after
     * that it holds 1 for the life of the process, so the first-power-on case is never reported
     * again.
     */
    private static int firstEnterFacory = -1;

    /**
     * Binder stub that the remote system service calls to push events. Incoming binder calls run
     * on a binder thread, not on the main thread. Each method hands the event to its listeners in
     * registration order, and a listener that throws stops delivery to the ones after it.
     */
    private class ServiceObserver extends ISystemServiceObserver.Stub {

        @Override
        public void onSleepTimerExpirationWarning() throws RemoteException {
            // When no listener has been set, the warning is dropped.
            if (mOnSleepTimerExpirationWarningListener != null) {
                mOnSleepTimerExpirationWarningListener.onSleepTimerExpirationWarning(SystemManager.this);
            }
        }

        @Override
        public void onReadFromExternalControl(int type, ConfigValue value, int number) throws RemoteException {
            // Both lists receive the event, plain listeners first. For example, with one listener
            // in each list and an event (type, value, 3), the first listener gets (type, value)
            // and the second gets (type, value, 3).
            for (IExternalCommandListener mOnReadFromExternalControl : mOnReadFromExternalControlListeners) {
                mOnReadFromExternalControl.onReadFromExternalControl(type, value);
            }
            for (IExternalCommandListenerExternal mOnReadFromExternalControl: mOnReadFromExternalControlListenersExternal) {
                mOnReadFromExternalControl.onReadFromExternalControl(type, value, number);
            }
        }

        @Override
        public void onHilinkStatus(int hilinkstatus)throws RemoteException {
            for (IHilinkListener hilinkStatusListener : mhilinkStatusListeners) {
                hilinkStatusListener.onHilinkStatus(hilinkstatus);
            }
        }

        @Override
        public void on3dGlassStatus(int glassstatus)throws RemoteException {
            for (I3dGlassStatusListener mOn3dGlassStatusListener : m3dGlassStatusListeners) {
                mOn3dGlassStatusListener.on3dGlassStatus(glassstatus);
            }
        }

        @Override
        public void onDolbyVisionStatus(int value)throws RemoteException {
            for (IDolbyVisionStatusListener mOnDolbyVisionStatusListener : mDolbyVisionStatusListeners) {
                mOnDolbyVisionStatusListener.onDolbyVisionStatus(value);
            }
        }

        @Override
        public void onHdrStatusNotify(int value)throws RemoteException {
            for (IHdrStatusListener listener : mHdrStatusListeners) {
                listener.onHdrStatusNotify(value);
            }
        }

        @Override
        public void onSensorErrorStatus(int error_code) throws RemoteException {
            // Unlike most other events here, sensor errors are always logged, whether or not a
            // listener is registered.
            Log.d(TAG, "onSensorErrorStatus get status:" + error_code);
            for (ISensorErrorStatusListener listener : mSensorErrorStatusListeners) {
                listener.onSensorErrorStatus(error_code);
            }
        }

        @Override
        public void onEnergyTestEndStatus(int status) throws RemoteException {
            // Also logged unconditionally before the listeners are called.
            Log.d(TAG, "onEnergyTestEndStatus get status:" + status);
            for (IEnergyTestEndListener listener : mEnergyTestEndListeners) {
                listener.onEnergyTestEndStatus(status);
            }
        }

        @Override
        public void onLightSensorStatus(int status) throws RemoteException {
            for (ILightSensorStatusListener listener : mLightSensorStatusListeners) {
                listener.onLightSensorStatus(status);
            }
        }
    }

    /**
     * MAC_LENGTH is the exact string length getMACAddress accepts. The fan, board and laser
     * lengths are the element counts passed to getConfigurationIntArrayValue. CHIP_ID_LENGTH
     * replaces the requested length in getTVID when zoom is 0.
     */
    private static final int MAC_LENGTH = 17;
    private static final int FANS_SPEED_LEN = 7;
    private static final int BOARD_TEMP_LEN = 4;
    private static final int LASER_INITIAL_LEN = 10;
    private static final int LASER_CURRENT_LEN = 10;
    private static final int CHIP_ID_LENGTH = 4;

    /**
     * Requests six bindings in a fixed order. Connection happens later through the callbacks, so
     * right after construction every service field may still be null. A failed binding request is
     * only logged, so construction never fails because of it.
     */
    SystemManager(Context context) {
        super(context);

        boolean result;
        // Only this connection and the configuration one register an observer. This callback also
        // fetches the AudioManager after onServiceBound.
        result = createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                mSystemRemoteService = ISystemRemoteService.Stub.asInterface(service);
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: " + mSystemRemoteService);
                }

                // A new observer is created on each connection. If registration throws, the
                // failure is only logged and onServiceBound still runs, so the manager can count
                // the service as bound even though no events will arrive.
                mServiceObserver = new ServiceObserver();
                try {
                    mSystemRemoteService.registerObserver(mServiceObserver);
                } catch (RemoteException ex) {
                    Log.e(TAG, "registerObserver failed!:", ex);
                }

                // The field is assigned before the base class is told, so any check run from
                // onServiceBound already sees the new reference.
                onServiceBound();
                mSystemAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // The base class is told first, and the reference is then cleared, so later remote
                // calls fall back to their defaults.
                onServiceUnbound();
                mSystemRemoteService = null;
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceDisconnected... remote service: " + mSystemRemoteService);
                }
            }
        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.SystemService");

        if (!result) {
            Log.e(TAG, "Service binding (SystemService) FAILED.");
        }

        result = createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                mConfigurationRemoteService = IConfigurationRemoteService.Stub.asInterface(service);
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: " + mConfigurationRemoteService);
                }

                mConfigurationServiceObserver = new ConfigurationServiceObserver();
                try {
                    // asInterface returns null when it is given a null binder, so this guard keeps
                    // registration from throwing in that case.
                    if (mConfigurationRemoteService != null) {
                        mConfigurationRemoteService.registerObserver(mConfigurationServiceObserver);
                        if (SystemManager.DEBUG) {
                            Log.d(TAG, "RegisterObserver Finished.....");
                        }
                    }

                } catch (RemoteException ex) {
                    Log.e(TAG, "registerObserver failed!:", ex);
                }

                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                onServiceUnbound();
                mConfigurationRemoteService = null;
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceDisonnected... remote service: " + mConfigurationRemoteService);
                }
            }

        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.ConfigurationService");
        if (!result) {
            Log.e(TAG, "Service binding (ConfigurationService) FAILED.");
        }

        result = createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The factory service is used only for master clear, so it needs no observer.
                mFactoryRemoteService = IFactoryRemoteService.Stub.asInterface(service);
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: " + mFactoryRemoteService);
                }

                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                onServiceUnbound();
                mFactoryRemoteService = null;
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceDisonnected... remote service: " + mFactoryRemoteService);
                }
            }

        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.FactoryService");
        if (!result) {
            Log.e(TAG, "Service binding FactoryService FAILED.");
        }

        result = createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The ATV service receives forwarded invokeTvMethodRemote results and saves or
                // loads channel lists for the hotel-menu methods.
                mAtvRemoteService = IAtvRemoteService.Stub.asInterface(service);
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: " + mAtvRemoteService);
                }

                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                onServiceUnbound();
                mAtvRemoteService = null;
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceDisonnected... remote service: " + mAtvRemoteService);
                }
            }

        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.AtvService");
        if (!result) {
            Log.e(TAG, "Service binding AtvService FAILED.");
        }

        result = createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The DTV service has the same roles as the ATV service, for the other source.
                mDtvRemoteService = IDtvRemoteService.Stub.asInterface(service);
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: " + mDtvRemoteService);
                }

                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                onServiceUnbound();
                mDtvRemoteService = null;
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceDisonnected... remote service: " + mDtvRemoteService);
                }
            }

        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.DtvService");
        if (!result) {
            Log.e(TAG, "Service binding DtvService FAILED.");
        }

        result = createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The source service switches input sources for the hotel-menu methods and also
                // receives forwarded invokeTvMethodRemote results.
                mSourceRemoteService = ISourceRemoteService.Stub.asInterface(service);
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: " + mSourceRemoteService);
                }

                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                onServiceUnbound();
                mSourceRemoteService = null;
                if (SystemManager.DEBUG) {
                    Log.d(TAG, "onServiceDisonnected... remote service: " + mSourceRemoteService);
                }
            }

        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.SourceService");
        if (!result) {
            Log.e(TAG, "Service binding SourceService FAILED.");
        }
    }

    @Override
    protected boolean checkAllServicesBound() {
        boolean isBound = false;
        try {
            isBound = checkServiceBound(mConfigurationRemoteService);
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception occured checking ConfigurationRemoteService binding", ex);
            isBound = false;
        }
        return isBound && (mSystemRemoteService != null)
                && (mFactoryRemoteService != null)
                 && (mAtvRemoteService != null)
                  && (mDtvRemoteService != null)
                   && (mSourceRemoteService != null);
    }

    @Override
    public void disconnect() {
        if (mSystemRemoteService != null) {
            try {
                mSystemRemoteService.unregisterObserver(mServiceObserver);
            } catch (RemoteException ex) {
                Log.e(TAG, "unregisterObserver failed!:", ex);
            }
        }
        if (mConfigurationRemoteService != null) {
            try {
                mConfigurationRemoteService.unregisterObserver(mConfigurationServiceObserver);
            } catch (RemoteException ex) {
                Log.e(TAG, "unregisterObserver failed!:", ex);
            }
        }
        super.disconnect();
    }

    public final int oemCommandInterface(String command, String[] response) {
        // Returned unchanged when the system service is not bound or the remote call throws, so
        // callers can tell this case from a service result only by its value.
        int result = -10001;
        // A null array is rejected before any remote work. The caller sizes the array, the service
        // writes replies into it, and each slot is then logged, including slots the service left
        // unset.
        if (response == null) {
            throw new IllegalArgumentException("String[] for response must be initialized");
        }
        // Checked after the null test, so a null response array is reported even when the command
        // would be refused.
        if (!isOemCommandAllowed(command)) {
            throw new IllegalArgumentException("Command not permitted: " + command);
        }
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                Log.d("OEM_CMD", " >> " + command);
                result = mSystemRemoteService.oemCommandInterface(command, response);
                for (int i = 0; i < response.length; i++) {
                    Log.d("OEM_CMD", " << " + response[i]);
                }
            } else {
                Log.e(TAG, "The SystemRemoteService for oemCommandInterface is null");
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception occured during oemCommandInterface execution", ex);
        }
        return result;
    }

    public boolean setBlueMuteMode(boolean enable) {
        // Writes the same boolean configuration ID that isBlueMuteModeEnabled reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777217, enable);
    }

    public String invokeTvMethod(String key, String jsonValue) {
        // Runs the method through ConfigOptionManager in this process and notifies no bound
        // service, unlike invokeTvMethodRemote.
        return ConfigOptionManager.invokeTvMethod(key, jsonValue);
    }

    public String invokeTvMethodRemote(String key, String jsonValue) {
        // This default JSON is returned when the system service is not bound, or when it throws
        // before it has answered.
        String ret = "{\"ret\": 0}";
        try {
            Log.d(TAG, "invokeTvMethodRemote:key:" + key + " jsonValue:" + jsonValue);
            if (checkServiceBound(mSystemRemoteService)) {
                ret = mSystemRemoteService.invokeTvMethod(key, jsonValue);
                Log.d(TAG, "invokeTvMethodRemote:ret:" + ret);
                // Only the input-source-with-channel key is forwarded, and it goes to the source,
                // DTV and ATV services in that order, each skipped with a log line if not bound.
                // If one of them throws, the rest are skipped, but the system service's answer
                // already in ret is still returned.
                if ("hsTVsetInputSourceWithChannel".equals(key)) {
                    if (checkServiceBound(mSourceRemoteService)) {
                        mSourceRemoteService.onInvokeTvMethodReturn(key, jsonValue, ret);
                    } else Log.d(TAG, "invokeTvMethodRemote:SourceRemoteService not bound.");
                    if (checkServiceBound(mDtvRemoteService)) {
                        mDtvRemoteService.onInvokeTvMethodReturn(key, jsonValue, ret);
                    } else Log.d(TAG, "invokeTvMethodRemote:DtvRemoteService not bound.");
                    if (checkServiceBound(mAtvRemoteService)) {
                        mAtvRemoteService.onInvokeTvMethodReturn(key, jsonValue, ret);
                    } else Log.d(TAG, "invokeTvMethodRemote:AtvRemoteService not bound.");
                }
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception caught in invokeTvMethodRemote():", ex);
        }
        return ret;
    }

    public boolean isBlueMuteModeEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777217);
    }

    public boolean setMarketMode(boolean enabled) {
        // Writes the same ID that isMarketModeEnabled reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777221, enabled);
    }

    public boolean isMarketModeEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777221);
    }

    public boolean setBootMusicMode(boolean enable) {
        // Writes the same ID that isBootMusicModeEnabled reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777218, enable);
    }

    public boolean isBootMusicModeEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777218);
    }

    public boolean setMEMCModule(boolean enable){
        // When the MEMC_MODE.Supported property reads "1", this method refuses and returns false
        // without writing anything. An unset property yields an empty string, which does not
        // match, so the writes go ahead.
        String memcSupproted = SystemProperties.get("MEMC_MODE.Supported");
        if("1".equals(memcSupproted)){
            Log.e(TAG, "not available method when MEMC_MODE.Supported = 1");
            return false;
        }
        Log.d(TAG,"Turn MEMC "+(enable?"ON":"OFF"));
        // The first write's result is ignored, so the return value reflects only the second ID,
        // which isMEMCModuleEnabled reads back.
        ConfigOptionManager.setConfigurationBooleanValue(16777240,enable);
        return ConfigOptionManager.setConfigurationBooleanValue(16777236, enable);
    }
    public boolean isMEMCModuleEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777236);
    }

    public boolean saveMemcMode(int value) {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Returns false both when the service is not bound and when the service itself
                // reports false.
                return mSystemRemoteService.saveMemcMode(value);
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in saveMemcMode():", ex);
        }
        return false;
    }
    public int loadMemcMode(boolean reload) {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Returns -1 when the service is not bound or throws.
                return mSystemRemoteService.loadMemcMode(reload);
            } else Log.e(TAG, "Remote service is not bound in loadMemcMode()");
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in loadMemcMode():", ex);
        }
        return -1;
    }

    public boolean isFirstTimePowerOn() {
        try {
            if (checkServiceBound(mConfigurationRemoteService)) {
                // Falls back to false when the configuration service is not bound, so before that
                // service connects isFactoryMode never takes its first-power-on branch.
                return mConfigurationRemoteService.isFirstTimePowerOn();
            } else Log.e(TAG, "Remote service is not bound in isFirstTimePowerOn()");
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in isFirstTimePowerOn():", ex);
        }
        return false;
    }

    public boolean isOtaUpgradeSucceed() {
        try {
            if (checkServiceBound(mConfigurationRemoteService)) {
                return mConfigurationRemoteService.isOtaUpgradeSucceed();
            } else Log.e(TAG, "Remote service is not bound in isOtaUpgradeSucceed()");
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in isOtaUpgradeSucceed():", ex);
        }
        return false;
    }

    /**
     * Whether the first time experience is enabled.
     *
     * @return the boolean
     */
    public boolean isFirstTimeExperienceEnabled() {
        // Reads the same ID that setFirstTimeExperience writes.
        return ConfigOptionManager.getConfigurationBooleanValue(16777239);
    }

    /**
     * Sets the first time experience.
     *
     * @param enable the enable
     */
    public boolean setFirstTimeExperience(boolean enable) {
        Log.d(TAG,"setFirstTimeExperience, enable="+enable);
        return ConfigOptionManager.setConfigurationBooleanValue(16777239,enable);
    }

    /**
     * Gets the system property.
     *
     * @param key the key
     * @param def the def
     * @return the system property
     */
    public static String getSystemProperty(String key, String def) {
        // Starts with def so that an IllegalArgumentException from the property lookup still
        // yields the caller's default, after a log line.
        String value = def;
        try {
            value = SystemProperties.get(key, def);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, " IllegalArgumentException when getting property: "+key);
        }
        return value;
    }

    /**
     * Whether the TV runs in factory mode.
     *
     * @return true, if factory mode is enabled
     */
    public boolean isFactoryMode() {
        // The first check after the first power-on reports factory mode once
        if ((-1 == firstEnterFacory) && (firstPowerOn = isFirstTimePowerOn())) {
            firstEnterFacory = 1;
            return true;
        }
        // Every call after that one-time report, and every call that is not on a first power-on,
        // reads the factory-mode configuration flag.
        return ConfigOptionManager.getConfigurationBooleanValue(16777226);
    }

    /**
     * Gets the tofacmode.
     *
     * @return the tofacmode
     */
    public int getToFacMode() {
        // A plain int read; this class defines no setter for this ID.
        return ConfigOptionManager.getConfigurationIntValue(16777228);
    }

    /**
     * Gets the mac address.
     *
     * @return the mac address
     */
    public String getMACAddress() {
        // Callers get either null or a string of exactly MAC_LENGTH characters.
        String mac = ConfigOptionManager.getConfigurationStringValue(16777230);
        if(SystemManager.DEBUG)Log.d(TAG, "got MAC address: " + mac);
        // A null value passes through unchanged. Any other length is logged and turned into null.
        // For example, a 17-character value such as 00:11:22:33:44:55 is returned, while a
        // 12-character value without separators comes back as null.
        if (null != mac && MAC_LENGTH != mac.length()) {
            Log.e(TAG, "getMACAddress: length error," + "MAC address = " + mac + " , len = " + mac.length());
            mac = null;
        }
        return mac;
    }

    /**
     * Gets the product name.
     *
     * @return the product name.
     */
    public String getProductName() {
        String prod = ConfigOptionManager.getConfigurationStringValue(16777223);
        if(SystemManager.DEBUG)Log.d(TAG, "got product name:" + prod);
        return prod;
    }

    /**
     * Gets the is3DSupported.
     *
     * @return the 3D Supported.
     */
    public boolean is3DSupported() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777235);
    }


    /**
     * Gets the software version.
     *
     * @return the software version.
     */
    public String getSoftwareVersion() {
        // This log line reuses the product-name wording, but it prints the software version
        // string.
        String softVersion = ConfigOptionManager.getConfigurationStringValue(16777224);
        if(SystemManager.DEBUG)Log.d(TAG, "got product name:" + softVersion);
        return softVersion;
    }

    /**
     * Gets the tv screen version.
     *
     * @return the tv screen value .
     */
    public String getTvScreenVersion() {
        String version = ConfigOptionManager.getConfigurationStringValue(16777274);
        if(SystemManager.DEBUG)Log.d(TAG, "getTvScreenVersion:" + version);
        return version;
    }

    /**
    * Gets the chip version.
    *
    * @return the chip version.
    */
    public String getTvChipVersion() {
        String ctpChipVersion = ConfigOptionManager.getConfigurationStringValue(16777275);
        if(SystemManager.DEBUG)Log.d(TAG, "get4030DataVersion:" + ctpChipVersion);
        return ctpChipVersion;
    }
    /**
     * Gets the Tcon version.
     *
     * @return Tcon version.
     */
    public String getTconVersion() {
        String tconversion = ConfigOptionManager.getConfigurationStringValue(16777279);
        if(SystemManager.DEBUG)Log.d(TAG, "getTconVersion:" + tconversion);
        return tconversion;
    }
    /**
     * Gets the Panel Feature Code value .
     *
     * @return Panel Feature Code value.
     */
    public String getPanelFeatureCode() {
        String pfversion = ConfigOptionManager.getConfigurationStringValue(16777277);
        if(SystemManager.DEBUG)Log.d(TAG, "getPanelFeatureCode:" + pfversion);
        return pfversion;
    }

    /**
     * Gets the plm number.
     *
     * @return the plm number.
     */
    public String getPLMNumber() {
        String plm = ConfigOptionManager.getConfigurationStringValue(16777225);
        if(SystemManager.DEBUG)Log.d(TAG, "got product name:" + plm);
        return plm;
    }

    /**
     * Gets the start up mode.
     *
     * @return the start up mode.
     */
    public int getStartupMode() {
        // Reads the ID that setStartupMode writes.
        return ConfigOptionManager.getConfigurationIntValue(16777219);
    }

    /**
     * Sets the start up mode.
     *
     * @return return true if mode set successfully
     */
    public boolean setStartupMode(int mode) {
        return ConfigOptionManager.setConfigurationIntValue(16777219, mode);
    }

    /**
     * Gets the start up logo.
     *
     * @return the start up logo.
     */
    public int getStartupLogo() {
        // Reads the ID that setStartupLogo writes. setStartupLogoMode uses the remote system
        // service instead, so the two are separate settings paths.
        return ConfigOptionManager.getConfigurationIntValue(16777220);
    }

    /**
     * Sets the start up logo.
     *
     * @return return true if selected logo set successfully
     */
    public boolean setStartupLogo(int logo) {
        return ConfigOptionManager.setConfigurationIntValue(16777220, logo);
    }

    /**
     * Gets the MEMC software version.
     *
     * @return the MEMC software version.
     */
    public String getMEMCSoftwareVersion() {
        String version = ConfigOptionManager.getConfigurationStringValue(16777237);
        if(SystemManager.DEBUG)Log.d(TAG, "MEMC software version:" + version);
        return version;
    }

    /**
     * get Front Panel Led Active Mode
     */
    public int getFrontPanelLedActiveMode(){
        // Active mode and standby mode are stored under separate IDs, each with its own getter and
        // setter.
        return ConfigOptionManager.getConfigurationIntValue(16777241);
    }
    /**
     * Set front panel led active mode
     */
    public boolean setFrontPanelLedActiveMode(int value){
        return ConfigOptionManager.setConfigurationIntValue(16777241, value);
    }
    /**
     * get Front Panel Led Standby Mode
     */
    public int getFrontPanelLedStandbyMode(){
        return ConfigOptionManager.getConfigurationIntValue(16777242);
    }
    /**
     * Set front panel led standby mode
     */
    public boolean setFrontPanelLedStandbyMode(int value){
        return ConfigOptionManager.setConfigurationIntValue(16777242, value);
    }


    public boolean setBluetooth3dDelay(int value){
        // Writes the ID that getBluetooth3dDelay reads.
        return ConfigOptionManager.setConfigurationIntValue(16777243, value);
    }
    /**
     * Get Bluetooth 3D delay value
     * @return delay value
     */
    public int getBluetooth3dDelay(){
        return ConfigOptionManager.getConfigurationIntValue(16777243);
    }

    /**
     * Force upgrade.
     *
     * @param enable the enable/disable mode
     */
    public boolean setForceUpgrade(boolean enable) {
        // There is no matching getter in this class.
        return ConfigOptionManager.setConfigurationBooleanValue(
                16777244,
                enable);
    }

    /**
     * Screen Shutdown.
     *
     * @param enable the enable/disable mode
     */
    public boolean setScreenShutdownState(boolean enable, boolean isMuteAction, int value) {
        // Returns false when the system service is not bound. On the vendor matched through
        // ro.vendor, the audio state is aligned before the remote call.
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                if("hisi".equals(SystemProperties.get("ro.vendor"))) {
                    // The mute flag is the negation of isMuteAction. For example, isMuteAction
                    // true unmutes master audio, and isMuteAction false mutes it.
                    mSystemAudioManager.setMasterMute(isMuteAction ? false : true, 0);
                    // The music stream is changed only when its current mute state differs from
                    // the target, so a stream already in that state is left alone.
                    if (mSystemAudioManager.isStreamMute(AudioManager.STREAM_MUSIC) != (isMuteAction ? false : true)) {
                        mSystemAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMuteAction ? false : true);
                     }
                }
                // The remote call happens on every vendor, after any local audio change.
                return mSystemRemoteService.setScreenShutdownState(enable, isMuteAction, value);
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Remote Exception caught in getLeftSleepTime():", ex);
        }
        return false;    }

    public boolean setSleepTimerMode(boolean enable, int minutes) {
        // Negative minutes are rejected only when enabling. A call such as (false, -5) still
        // reaches the service.
        if (minutes < 0 && enable) {
            return false;
        }
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setSleepTimerMode(enable, minutes);
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Remote Exception caught in setSleepTimerMode():", ex);
        }
        return false;
    }

    public int getLeftTimeToSleepMode() {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Returns -1 when the service is not bound or throws.
                return mSystemRemoteService.getLeftTimeToSleepMode();
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Remote Exception caught in getLeftSleepTime():", ex);
        }
        return -1;
    }

    public boolean isSleepTimerModeEnabled() {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.isSleepTimerModeEnabled();
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Remote Exception caught in isSleepTimerModeEnabled():", ex);
        }
        return false;
    }

    public void setOnSleepTimerExpirationWarningListener(OnSleepTimerExpirationWarningListener listener) {
        // Replaces any earlier listener; passing null turns the warnings off.
        mOnSleepTimerExpirationWarningListener = listener;
    }

    public static interface OnSleepTimerExpirationWarningListener {

        /**
         * Called with this manager as the source, so one listener can serve several managers.
         */
        public void onSleepTimerExpirationWarning(SystemManager source);
    }

    public int[] getFansSpeed() {
        // Asks for exactly FANS_SPEED_LEN values under this ID; what comes back is whatever
        // ConfigOptionManager returns.
        return ConfigOptionManager.getConfigurationIntArrayValue(16777289, FANS_SPEED_LEN);
    }

    public int[] getBoardTemperature() {
        // Same pattern as getFansSpeed, with BOARD_TEMP_LEN values.
        return ConfigOptionManager.getConfigurationIntArrayValue(16777290, BOARD_TEMP_LEN);
    }

    /**
     * performs user reset. Resets TV, clears user configuration and user preferences
     */
    public boolean doUserReset() {
        boolean ret = true;
        if(DEBUG)Log.i(TAG, "doUserReset, setting user configuration with resetType=" + 3);

        // The non-short-circuit &= runs both steps every time. For example, if the configuration
        // reset returns false, master clear is still requested and the method returns false.
        ret &= setUserConfiguration(3);
        ret &= doUserMasterClear();

        return ret;
    }

    private boolean setUserConfiguration(int RESET_TYPE) {
        Log.d(TAG, "setUserConfiguration RESET_TYPE: " + RESET_TYPE);
        boolean result = false;
        try {
            if (checkServiceBound(mConfigurationRemoteService)) {
                // The reset type comes from the caller unchanged, and the service's boolean is
                // returned. When the service is not bound, or the call throws, the result is
                // false.
                result = mConfigurationRemoteService.resetConfig(RESET_TYPE);
            } else {
                Log.e(TAG, "The ConfigurationRemoteService object for resetConfig is null,");
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "Exception occured on ConfigurationRemoteService resetConfig", ex);
            result = false;
        }
        return result;
    }

    //Requests a master clear from the factory service.
    private boolean doUserMasterClear() {
        try {
            if(DEBUG)Log.d(TAG, "doUserMasterClear");
            if (checkServiceBound(mFactoryRemoteService)) {
                // True only means the request went through without a RemoteException; the service
                // reports no result here.
                mFactoryRemoteService.masterClear();
                return true;
            } else {
                Log.e(TAG, "The FactoryRemoteService object for masterClear is null,");
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "Exception occured on FactoryRemoteService masterClear", ex);
        }
        return false;
    }

    /**
     * Update FRC firmware.
     */
    public void updateFrc () {
        // Void native call; its outcome is not returned to the caller.
        TvNative.system_updateFrc_native();
    }

    /**
     * Get FRC firmware version.
     */
    public String getFrcVersion() {
        return ConfigOptionManager.getConfigurationStringValue(16777246);
     }

    /**
     * Update Peripheral device firmware.
     */
    public boolean upgradePeripheralDevice (String file_path, int file_size, String version) {
         // Maps the native status to a boolean, where only 0 counts as success.
         return TvNative.system_upgradePeripheralDevice_native(file_path, file_size, version) == 0;
    }

     /**
     * Get Peripheral device software version.
     */
    public String getPeripheralDeviceVersion(int device) {
         // param1 starts with the text "version", whose bytes seed param2 as its initial byte
         // array. The native call fills param2, and its bytes are decoded with the platform
         // default charset. A non-zero native status returns null. If the byte array is null after
         // the call, param1 keeps its initial text, and that text is returned.
         ConfigValue param1 = new ConfigValue("version");
         ConfigValue param2 = ConfigValue.getInstance(16);
         if (param1.getStringValue() != null)
         param2.setByteArrayValue(param1.getStringValue().getBytes());
         if (TvNative.system_getPeripheralDeviceVersion_native(device , param2) != 0)
         return null ;
         if (param2.getByteArrayValue() != null)
         param1.setStringValue(new String(param2.getByteArrayValue()));
         return param1.getStringValue();
     }


     /**
     * Update Backlight driver firmware.
     */
    public void updateBacklightDriver () {
         // Void native call, like updateFrc.
         TvNative.system_updateBacklightDriver_native();
    }

     /**
     * Get backlight driver software version.
     */
    public String getBacklightDriverVersion() {
        return ConfigOptionManager.getConfigurationStringValue(16777247);
     }

    /**
     * Get LCM running status.
     */
    public String getLCMRunningStatus() {
        return ConfigOptionManager.getConfigurationStringValue(16777248);
    }

    public boolean isSTRModeEnabled() {
        // Reads the ID that setSTRMode writes. setSTRAction is a separate native call.
        return ConfigOptionManager.getConfigurationBooleanValue(16777250);
    }

    public boolean setSTRMode(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(16777250, enable);
    }

    public boolean getWifiWakeupModeStatus() {
        // Reads the ID that setWifiWakeupModeStatus writes.
        return ConfigOptionManager.getConfigurationBooleanValue(16777249);
    }

    public boolean setWifiWakeupModeStatus(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(16777249, enable);
    }

    public boolean addExternalCommandListener(IExternalCommandListener listener) {
        // Returns false for null or for a listener already in the list, so each listener is called
        // at most once per event. Every add method below follows the same rule.
        if (null != listener && !mOnReadFromExternalControlListeners.contains(listener)) {
            mOnReadFromExternalControlListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean addExternalCommandListenerExternal(IExternalCommandListenerExternal listener) {
        if (null != listener && !mOnReadFromExternalControlListenersExternal.contains(listener)) {
            mOnReadFromExternalControlListenersExternal.add(listener);
            return true;
        }
        return false;
    }

    public boolean removeExternalCommandListener(IExternalCommandListener listener) {
        // Returns false for null or for a listener that was never added. Every remove method below
        // follows the same rule.
        if (null != listener && mOnReadFromExternalControlListeners.contains(listener)) {
            mOnReadFromExternalControlListeners.remove(listener);
            return true;
        }
        return false;
    }

    public boolean removeExternalCommandListenerExternal(IExternalCommandListenerExternal listener) {
        if (null != listener && mOnReadFromExternalControlListenersExternal.contains(listener)) {
            mOnReadFromExternalControlListenersExternal.remove(listener);
            return true;
        }
        return false;
    }

    public boolean addHilinkListener(IHilinkListener listener) {
        // These listeners receive onHilinkStatus events from the observer.
        if (null != listener && !mhilinkStatusListeners.contains(listener)) {
            mhilinkStatusListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean removeHilinkListener(IHilinkListener listener) {
        if (null != listener && mhilinkStatusListeners.contains(listener)) {
            mhilinkStatusListeners.remove(listener);
            return true;
        }
        return false;
    }

    public boolean add3dGlassStatusListener(I3dGlassStatusListener listener) {
        if (null != listener && !m3dGlassStatusListeners.contains(listener)) {
            m3dGlassStatusListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean remove3dGlassStatusListener(I3dGlassStatusListener listener) {
        if (null != listener && m3dGlassStatusListeners.contains(listener)) {
            m3dGlassStatusListeners.remove(listener);
            return true;
        }
        return false;
    }

    public boolean addDolbyVisionStatusListener(IDolbyVisionStatusListener listener) {
        // These listeners receive onDolbyVisionStatus events; getDolbyVisonStatus polls a value
        // through ConfigOptionManager instead.
        if (null != listener && !mDolbyVisionStatusListeners.contains(listener)) {
            mDolbyVisionStatusListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean removeDolbyVisionStatusListener(IDolbyVisionStatusListener listener) {
        if (null != listener && mDolbyVisionStatusListeners.contains(listener)) {
            mDolbyVisionStatusListeners.remove(listener);
            return true;
        }
        return false;
    }
    public boolean addHdrStatusListener(IHdrStatusListener listener) {
        if (null != listener && !mHdrStatusListeners.contains(listener)) {
            mHdrStatusListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean removeHdrStatusListener(IHdrStatusListener listener) {
        if (null != listener && mHdrStatusListeners.contains(listener)) {
            mHdrStatusListeners.remove(listener);
            return true;
        }
        return false;
    }

    public boolean addSensorErrorStatusListener(ISensorErrorStatusListener listener) {
        // These listeners receive the error codes that the observer also logs.
        if (null != listener && !mSensorErrorStatusListeners.contains(listener)) {
            mSensorErrorStatusListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean removeSensorErrorStatusListener(ISensorErrorStatusListener listener) {
        if (null != listener && mSensorErrorStatusListeners.contains(listener)) {
            mSensorErrorStatusListeners.remove(listener);
            return true;
        }
        return false;
    }

    public boolean addEnergyTestEndListener(IEnergyTestEndListener listener) {
       if (null != listener && !mEnergyTestEndListeners.contains(listener)) {
        mEnergyTestEndListeners.add(listener);
        return true;
       }
       return false;
    }

    public boolean removeEnergyTestEndListener(IEnergyTestEndListener listener) {
       if (null != listener && mEnergyTestEndListeners.contains(listener)) {
        mEnergyTestEndListeners.remove(listener);
        return true;
       }
       return false;
    }
    
    public boolean addLightSensorStatusListener(ILightSensorStatusListener listener) {
       if (null != listener && !mLightSensorStatusListeners.contains(listener)) {
        mLightSensorStatusListeners.add(listener);
        return true;
       }
       return false;
    }

    public boolean removeLightSensorStatusListener(ILightSensorStatusListener listener) {
       if (null != listener && mLightSensorStatusListeners.contains(listener)) {
        mLightSensorStatusListeners.remove(listener);
        return true;
       }
       return false;
    }
    public boolean getExternalControlStatus() {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Each external-control method returns false, or -1 for the device ID, when the
                // system service is not bound or throws.
                return mSystemRemoteService.getExternalControlStatus();
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception caught in getExternalControlStatus():", ex);
        }
        return false;
    }

    public boolean turnOffExternalControl() {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.turnOffExternalControl();
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception caught in turnOffExternalControl():", ex);
        }
        return false;
    }

    public boolean writeToExternalControl(int type, byte[] command, int commandsize, int deviceNR) {
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // The command array and commandsize are passed to the service as given, without
                // any check here that they agree.
                return mSystemRemoteService.writeToExternalControl(type, command, commandsize, deviceNR);
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception caught in writeToExternalControl():", ex);
        }
        return false;
    }

    public boolean writeToExternalControl(int type, byte[] command, int commandsize) {
        // Uses device number 1 when the caller gives none.
        return writeToExternalControl(type, command, commandsize, 1);
    }

    public boolean initExternalControl(int type) {
        try {
            if(checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.initExternalControl(type);
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception caught in initExternalCommandControl():", ex);
        }
        return false;
    }

    public boolean setExternalControlDeviceID (int param) {
        try {
            if(checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setExternalControlDeviceID(param);
            }
        } catch(RemoteException ex) {
            // Unlike the other methods here, failures are logged at debug level with the exception
            // text only, without the stack trace.
            Log.d(TAG, "Exception caught in setExternalControlDeviceID():" + ex);
        }
        return false;
    }

    public int getExternalControlDeviceID () {
        try {
            if(checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getExternalControlDeviceID();
            }
        } catch(RemoteException ex) {
            Log.d(TAG, "Exception caught in getExternalControlDeviceID():" + ex);
        }
        return -1;
    }

    public int getStandbyTime() {
        // Logged on every call, whatever the debug settings.
        int result = ConfigOptionManager.getConfigurationIntValue(16777252);
        Log.d(TAG, "getStandbyTime, result:" + result);
        return result;
    }
    public boolean mhlIsInputSourceReady(){
        // The ready flag and getMhlStatus read two different IDs.
        boolean result = ConfigOptionManager.getConfigurationBooleanValue(16777253);
        if(DEBUG)Log.d(TAG, "mhlIsInputSourceReady called, result:" + result);
        return result;
    }
    public boolean getMhlStatus() {
        boolean result = ConfigOptionManager.getConfigurationBooleanValue(16777273);
        if(DEBUG)Log.d(TAG, "getMhlStatus called, result:" + result);
        return result;
    }

    public boolean mhlTransmitKeyValue(int keyValue, int keyEvent, int repeatTimes){
        boolean result = true;
        // A non-zero native status gives false and a log line with all three arguments.
        int ret = TvNative.system_mhlTransmitKeyValue_native(keyValue, keyEvent, repeatTimes);
        if(ret !=0 ){
             result = false;
            Log.e(TAG,"failed in mhlTransmitKeyValue, keyValue = "+ keyValue + ", keyEvent = " + keyEvent + ", repeatTimes = "+repeatTimes);
        }
        return result;
    }

    public int getHilinkStatus(){
       // Reads the ID that setHilinkStatus writes. sendHilinkCommand writes a different ID.
       return ConfigOptionManager.getConfigurationIntValue(16777254);
    }

    public boolean setHilinkStatus(int value){
       return ConfigOptionManager.setConfigurationIntValue(16777254, value);
    }

    public boolean sendHilinkCommand(int command){
       return ConfigOptionManager.setConfigurationIntValue(16777272, command);
    }

    public boolean setSTRAction(int action){
        // Only a 0 native status gives true.
        int result = TvNative.system_setSTRAction_native(action);
        if (result != 0){
            Log.e(TAG, "set STR Action port jni error"); 
            return false;
        }
        return true;
    }

    public boolean isOsdPlayStatus(){
        // Read-only; this class defines no setter for this ID.
        return ConfigOptionManager.getConfigurationBooleanValue(16777255);
    }

    public boolean setEightPointsGeometricCorrection(int point, int direction, int offset){
        boolean result = true;
        // Maps the native status to a boolean, like mhlTransmitKeyValue.
        int ret = TvNative.system_setEightPointsGeometricCorrection_native(point, direction, offset);
        if(ret != 0 ){
            result = false;
            Log.e(TAG,"failed in setEightPointsGeometricCorrection, point = " + point + ", direction = " + direction + ", value = " + offset);
        }
       return result;
    }

    public int getEightPointsGeometricCorrection(int point, int direction){
        int result = -1;
        // The holder is seeded with -1. A non-zero native status returns -1; otherwise the value
        // the native call wrote is returned.
        ConfigValue configValue = new ConfigValue(result);
        int ret = TvNative.system_getEightPointsGeometricCorrection_native(point, direction, configValue);
        if( ret != 0 ){
            result = -1;
            Log.e(TAG,"failed in getEightPointsGeometricCorrection, point = " + point + ", direction = " + direction);
        }else{
            result = configValue.getIntValue();
        }
        return result;
    }

   public int getECOSensorDeviceStatus(){
       return ConfigOptionManager.getConfigurationIntValue(16777257);
   }

    public boolean setLNBPower(int status){
       // Writes the ID that getLNBPower reads.
       return ConfigOptionManager.setConfigurationIntValue(16777256, status);
    }

    public int getLNBPower(){
       return ConfigOptionManager.getConfigurationIntValue(16777256);
    }

   public boolean setUARTDebugEnable(boolean enable){
      // Write-only in this class.
      return ConfigOptionManager.setConfigurationBooleanValue(16777259, enable);
   }

   public boolean setKtvModeEnable(boolean enable) {
      // Writes the ID that getKtvModeStatus reads.
      return ConfigOptionManager.setConfigurationBooleanValue(16777276, enable);
   }

   public boolean getKtvModeStatus() {
      return ConfigOptionManager.getConfigurationBooleanValue(16777276);
   }

   public boolean setWhiteBalancePattern(int pattern) {
      return ConfigOptionManager.setConfigurationIntValue(16777270,pattern);
   }
   public boolean writeDataToEeprom(int addr, int tvid, int buffer_size, int key_addr, int[] data){
        boolean result = true;
        // The data array is wrapped as the native payload. The method returns true only for a 0
        // native status, and a failure logs that status.
        ConfigValue pData = new ConfigValue(data);
        int ret = TvNative.factory_writeDatatoEEprom_native(addr, tvid, buffer_size, pData);
        if(ret != 0 ){
            result = false;
            Log.e(TAG,"" + "writeDataToEeprom fail ret is" + ret);
        } else {
            Log.d(TAG,"" + "writeDataToEeprom save is called" + toString());
        }
        return result;
   }
   public int[] readDataFromEeprom(int tvid, int buffer_size, int key_addr, int blend_option){
        // buffer_size sets the buffer length, so a negative size throws NegativeArraySizeException
        // before any native call. A non-zero native status returns null.
        int[] outbuf=new int[buffer_size];
        ConfigValue configValue = new ConfigValue(outbuf);
        int ret = TvNative.factory_readDatafromEEprom_native(tvid,buffer_size,key_addr,configValue);
        if(ret != 0 ){
            Log.e(TAG,"" + "readDataFromEeprom fail ret is" + ret);
            return null;
        } else {
            Log.d(TAG,"" + "readDataFromEeprom load is called " + "value " +configValue.getIntArrayValue().toString());
        }
        return configValue.getIntArrayValue();
   }
   public int[] getTVID(int option,int zoom){
        // A zoom of 0 ignores the requested length. For example, getTVID(10, 0) allocates and
        // requests CHIP_ID_LENGTH (4) ints, while getTVID(10, 1) allocates 10.
        if(zoom==0){
            option=CHIP_ID_LENGTH;
        }
        int[] outbuf=new int[option];
        ConfigValue configValue = new ConfigValue(outbuf);
        int ret = TvNative.system_getTVID_native(option, zoom, configValue);
        if(ret != 0 ){
            Log.e(TAG,"" + "getTVID fail ret is" + ret + " type is " + zoom);
            return null;
        } else {
            Log.d(TAG,"" + "getTVID load is called" + configValue.getIntArrayValue().toString());
        }
        return configValue.getIntArrayValue();
   }

   public long getBuildTimeValue() {
        // Returns 0 when the system service is not bound or throws.
        long mBuildTime = 0;
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                mBuildTime = mSystemRemoteService.getBuildTimeValue();
            }
        } catch(RemoteException ex) {
            Log.e(TAG, "Exception caught in getBuildTimeValue()");
        }
        return mBuildTime;
   }

   public boolean setSpecialMarketMode(boolean enable) {
       // Writes the ID that isSpecialMarketModeEnabled reads.
       return ConfigOptionManager.setConfigurationBooleanValue(16777278, enable);
   }

   public boolean isSpecialMarketModeEnabled() {
       return ConfigOptionManager.getConfigurationBooleanValue(16777278);
   }

   public int[] getMicroDimming(int option){
        // option is used both as the buffer length and as the native argument. A non-zero native
        // status returns null.
        int[] outbuf=new int[option];
        ConfigValue configValue = new ConfigValue(outbuf);
        int ret = TvNative.system_getMicroDimming_native(option, configValue);
        if(ret != 0 ){
            Log.e(TAG,"" + "getMicroDimming fail ret is" + ret);
            return null;
        } else {
            Log.d(TAG,"" + "getMicroDimming load is called " + "value " +configValue.getIntArrayValue().toString());
        }
        return configValue.getIntArrayValue();
   }

   public int getDolbyVisonStatus(){
        return ConfigOptionManager.getConfigurationIntValue(16777280);
   }

   public boolean setDMPMode(int mode) {
       // Writes the ID that getDMPMode reads.
       return ConfigOptionManager.setConfigurationIntValue(16777281, mode);
   }

   public int getDMPMode(){
        return ConfigOptionManager.getConfigurationIntValue(16777281);
   }
   public boolean setKeyWriteProtectMode(boolean value) {
       // Writes the ID that isKeyWriteProtecEnabled reads.
       return ConfigOptionManager.setConfigurationBooleanValue(16777284, value);
   }

   public boolean isKeyWriteProtecEnabled() {
       return ConfigOptionManager.getConfigurationBooleanValue(16777284);
   }

   public boolean setOsEvironmentMode(boolean enable) {
       // Writes the ID that isOsEvironmentModeEnabled reads.
       return ConfigOptionManager.setConfigurationBooleanValue(16777285, enable);
   }

   public boolean isOsEvironmentModeEnabled() {
       return ConfigOptionManager.getConfigurationBooleanValue(16777285);
   }

   public boolean setLocalDimmingSwitch(boolean enable){
        // The on/off switch and the level are stored under separate IDs.
        return ConfigOptionManager.setConfigurationBooleanValue(16777286, enable);
   }

   public boolean isLocalDimmingSwitchEnabled(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777286);
   }

   public boolean setLocalDimmingLevel(int level) {
       return ConfigOptionManager.setConfigurationIntValue(16777316, level);
   }

   public int getLocalDimmingLevel () {
       return ConfigOptionManager.getConfigurationIntValue(16777316);
   }

   public boolean setNetworkPQTable(boolean enable) {
       // Write-only in this class.
       return ConfigOptionManager.setConfigurationBooleanValue(16777287, enable);
   }

    public int setSystemParam(int param1, int param2, int param3,int[] configData) {
        // Returns the raw native status unchanged, so 0 is the success value.
        return TvNative.system_setSystemParam_native(param1, param2, param3 , configData);
    }
    public int[] getSystemParam(int param1, int param2, int param3) {
        // param2 is both the buffer length and a native argument. On success the debug line reads
        // element 0, so a successful call needs a param2 of at least 1. On failure the zero-filled
        // buffer is returned instead of null, unlike the other array readers here.
        int[] outbuf=new int[param2];
        ConfigValue configValue = new ConfigValue(outbuf);
        int ret_value = TvNative.system_getSystemParam_native(param1, param2, param3, configValue);
        if(ret_value == 0 ){
            Log.d(TAG,"" + "getSystemParam..." + configValue.getIntArrayValue()[0]);
            return configValue.getIntArrayValue();
        }else {
            return outbuf;
        }
    }

    public int[] getLaserInitialStatus(){
        // Per-element debug output appears only when the tag is loggable at DEBUG level.
        int[] result = ConfigOptionManager.getConfigurationIntArrayValue(16777293, LASER_INITIAL_LEN);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            for(int i : result){
                Log.d(TAG, "getLaserInitialStatus, result[i] = "+i);
            }
        }
        return result;
    }

    public int[] getLaserCurrentStatus(){
        // Same pattern as getLaserInitialStatus, with LASER_CURRENT_LEN values.
        int[] result = ConfigOptionManager.getConfigurationIntArrayValue(16777294, LASER_CURRENT_LEN);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            for(int i : result){
                Log.d(TAG, "getLaserCurrentStatus, result[i] = "+i);
            }
        }
        return result;
    }

    public int getAmbientLightValue(){
        int result = ConfigOptionManager.getConfigurationIntValue(16777303);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
           Log.d(TAG, "getAmbientLightValue, result = "+result);
        }
        return result;
    }

    public int getLaserErrorCode(){
        int result = ConfigOptionManager.getConfigurationIntValue(16777295);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
           Log.d(TAG, "getLaserErrorCode, result = "+result);
        }
        return result;
    }

    public int setLaserEnable(){
        // Returns the native status itself rather than a boolean; any non-zero value is logged as
        // an error.
        int result = TvNative.system_setLaserEnable_native();
        if ( result != 0 ){
            Log.e(TAG, "failed in setLaserEnable, result = "+result);
        }
        return result;
    }

    public int powerOffLaser(){
        // Same pattern as setLaserEnable.
        int result = TvNative.system_powerOffLaser_native();
        if ( result != 0 ){
            Log.e(TAG, "failed in powerOffLaser, result = "+result);
        }
        return result;
    }

    public boolean getLaserErrorFlag(){
        // A boolean flag read separately from the numeric error code that getLaserErrorCode
        // returns.
        boolean result = ConfigOptionManager.getConfigurationBooleanValue(16777296);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
           Log.d(TAG, "getLaserErrorFlag, result = "+result);
        }
        return result;
    }

    public int getLaserScreenCorrection(){
        int result = ConfigOptionManager.getConfigurationIntValue(16777297);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "getLaserScreenCorrection, result = "+result);
        } 
        return result;
    }

    public boolean setLaserScreenCorrection(int level) {
        // Writes the same ID that getLaserScreenCorrection reads, and logs the result when the tag
        // is loggable.
        boolean result = ConfigOptionManager.setConfigurationIntValue(16777297, level);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "setLaserScreenCorrection, result = "+result);
        } 
        return result;
    }

    public String getFPGAVersion() {
        String version = ConfigOptionManager.getConfigurationStringValue(16777299);
        if(SystemManager.DEBUG)Log.d(TAG, "getFPGAVersion, str = " + version);
        return version;
    }

    public boolean setTemperatureProtection(boolean enable){
        // Writes the ID that getTemperatureProtection reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777300, enable);
    }
    
    public boolean getTemperatureProtection(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777300);
    }

    public boolean getAmbientLightSwitch(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777301);
    }

    public boolean setAmbientLightSwitch(boolean enable) {
        // Writes the ID that getAmbientLightSwitch reads; getAmbientLightValue reads a different
        // ID.
        return ConfigOptionManager.setConfigurationBooleanValue(16777301, enable);
    }

    public boolean clearBootTime(boolean enable) {
        // The boolean is written as the value of this ID; no getter for it exists in this class.
        return ConfigOptionManager.setConfigurationBooleanValue(16777304, enable);
    }

    public boolean getSerialControlSwitch(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777302);
    }

    public boolean setSerialControlSwitch(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(16777302, enable);
    }

    public boolean getSensorEnableStatus() {
        // Reads the ID that setSensorEnable writes. The user value and the lux reading use two
        // other IDs.
        return ConfigOptionManager.getConfigurationBooleanValue(16777306);
    }
    public boolean setSensorEnable(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(16777306, enable);
    }

    public boolean setSensorUserValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(16777307, value);
    }

    public int getSensorUserValue() {
        return ConfigOptionManager.getConfigurationIntValue(16777307);
    }
    public int getSensorLuxValue() {
        return ConfigOptionManager.getConfigurationIntValue(16777308);
    }

    public String getMCUVersion() {
        return ConfigOptionManager.getConfigurationStringValue(16777292);
    }

    public String getDLPMCUVersion() {
        return ConfigOptionManager.getConfigurationStringValue(16777291);
    }

    public String getSoundMCUVersion() {
        // Logs the version only when the tag is loggable at DEBUG level.
        String version = ConfigOptionManager.getConfigurationStringValue(16777298);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "getSoundMCUVersion, str = " + version);
        }
        return version;
    }
    public boolean setWirelessMicMode(boolean mode){
        // Stored as the text "true" or "false" in a persistent system property, and the method
        // always returns true. getWirelessMicMode reads the property back with false as its
        // default.
        String strMode = (mode ? "true":"false");
        SystemProperties.set("persist.sys.wirelessmic", strMode);
        return true;
    }

    public boolean getWirelessMicMode(){
        return SystemProperties.getBoolean("persist.sys.wirelessmic", false);
    }

    public int getFilterChangeTime() {
        // Reads the ID that setFilterChangeTime clears.
        return ConfigOptionManager.getConfigurationIntValue(16777305);
    }
    public boolean setFilterChangeTime() {
        // Takes no argument and always writes 0 to the ID that getFilterChangeTime reads.
        return ConfigOptionManager.setConfigurationIntValue(16777305, 0);
    }

    public boolean getSportModeStatus(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777309);
    }

    public boolean setSportMode(boolean enable){
        // The Settings value is written first, so it changes even when the configuration write
        // that follows fails.
        saveSportStatus(enable);
        return ConfigOptionManager.setConfigurationBooleanValue(16777309, enable);
    }
    public boolean setHotelModeSwitch(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Each hotel and startup method below returns false or -1 when the system service
                // is not bound or throws.
                return mSystemRemoteService.setHotelModeSwitch(value);
            } 
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setHotelModeSwitch():", ex);
        }
        return false;
    }

    public int getHotelModeSwitchEnable(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getHotelModeSwitchEnable();
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in isHotelModeSwitchEnable():", ex);
        }
        return -1; 
    }

    public boolean setTvBackpanel(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setTvBackpanel(value);
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setTvBackpanel():", ex);
        }
        return false;
    }

    public int getTvBackpanelEnable(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getTvBackpanelEnable();
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getTvBackpanelEnable():", ex);
        }
        return -1; 
    }

    public boolean setAutoScanLock(boolean value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setAutoScanLock(value);
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setTvBackpanel():", ex);
        }
        return false;
    }

    public boolean getAutoScanLockEnable(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getAutoScanLockEnable();
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getTvBackpanelEnable():", ex);
        }
        return false; 
    }

    public boolean cloneHotelMenu() {
        try {
            // Both the system and source services must be bound, or the method returns false
            // without doing anything.
            if (checkServiceBound(mSystemRemoteService) && checkServiceBound(mSourceRemoteService)) {
                // The remote clone runs first; the channel lists are saved only when it reports
                // success.
                if (mSystemRemoteService.cloneHotelMenu()) {
                     // The saved source is the one restored at the end. Both source checks compare
                     // against this saved value, not against the live source. For example,
                     // starting on 257 with both services bound: no first switch, the ATV list is
                     // saved, the source switches to 513, the DTV list is saved, and 257 is
                     // restored.
                     int currentInputSource = mSourceRemoteService.getCurrentInputSource();
                     if(checkServiceBound(mAtvRemoteService)) {
                        if (currentInputSource != 257) {
                            mSourceRemoteService.setCurrentInputSource(257);
                            Log.d(TAG,"current source : "+mSourceRemoteService.getCurrentInputSource()+",set atv source");
                        }
                        // A failed save is only logged; it does not change the result.
                        if (!mAtvRemoteService.saveChannelListToFile()) {
                            Log.d(TAG,"mAtvRemoteService.saveChannelListToFile() returns false");
                        }
                       }
                     if(checkServiceBound(mDtvRemoteService)){  
                        if (currentInputSource != 513) {
                            mSourceRemoteService.setCurrentInputSource(513);
                            Log.d(TAG,"current source : "+mSourceRemoteService.getCurrentInputSource()+",set dtv source");
                        }
                        if (!mDtvRemoteService.saveChannelListToFile()) {
                            Log.d(TAG,"mDtvRemoteService.saveChannelListToFile() returns false");
                        }
                      }
                      // Restored every time, even when no switch took place.
                      mSourceRemoteService.setCurrentInputSource(currentInputSource);
                      // Runs the shell sync command and blocks the caller until it exits. The
                      // method returns true only for exit code 0.
                      Process mProcess = Runtime.getRuntime().exec("sync");
                      int result = mProcess.waitFor();
                      if (result == 0) {
                      Log.d(TAG,"clone hotel menu sync sucess");
                      return true;
                      }
                } else {
                    Log.d(TAG,"cloneHotelMenu() returns false");
                }
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in cloneHotelMenu():", ex);
        } catch (IOException e) {
             Log.d(TAG, "sync Fail:  IOException:", e);
        } catch (InterruptedException e) {
             Log.d(TAG, "sync Fail: InterruptedException:", e);
        }
        return false; 
    }

    public boolean loadHotelMenu() {
         try {
            if (checkServiceBound(mSystemRemoteService) && checkServiceBound(mSourceRemoteService)) {
                // Mirrors cloneHotelMenu: the remote load runs first, then each bound tuner
                // service loads its channel list from file while its source is selected.
                if (mSystemRemoteService.loadHotelMenu()) {
                    int currentInputSource = mSourceRemoteService.getCurrentInputSource();
                    if(checkServiceBound(mAtvRemoteService)) {
                        if (currentInputSource != 257) {
                            mSourceRemoteService.setCurrentInputSource(257);
                            Log.d(TAG,"current source : "+mSourceRemoteService.getCurrentInputSource()+",set atv source");
                        }
                        // A failed load is only logged, as in the clone path.
                        if (!mAtvRemoteService.loadChannelListFromFile()) {
                            Log.d(TAG,"mAtvRemoteService.loadChannelListFromFile() returns false");
                        }
                    }  
                    if(checkServiceBound(mDtvRemoteService)) { 
                        if (currentInputSource != 513) {
                            mSourceRemoteService.setCurrentInputSource(513);
                            Log.d(TAG,"current source : "+mSourceRemoteService.getCurrentInputSource()+",set dtv source");
                        }
                        if (!mDtvRemoteService.loadChannelListFromFile()) {
                           Log.d(TAG,"mDtvRemoteService.loadChannelListFromFile() returns false");
                        }
                     }
                     // The original source is restored before sync, just as in cloneHotelMenu.
                     mSourceRemoteService.setCurrentInputSource(currentInputSource);
                     // The result depends on the exit code of sync, not on whether the channel
                     // lists loaded.
                     Process mProcess = Runtime.getRuntime().exec("sync");
                     int result = mProcess.waitFor();
                     if (result == 0) {
                     Log.d(TAG,"load hotel menu sync sucess");
                     return true;
                     }
                } else {
                    Log.d(TAG,"loadHotelMenu() returns false");
                }
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in loadHotelMenu():", ex);
        } catch (IOException e) {
             Log.d(TAG, "sync Fail:  IOException:", e);
        } catch (InterruptedException e) {
             Log.d(TAG, "sync Fail: InterruptedException:", e);
        }
        return false;
    }
    public int setStartupLogoMode(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Returns -1 when the service is not bound or throws; otherwise it returns the
                // service's int answer.
                return mSystemRemoteService.setStartupLogoMode(value);
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setStartupLogoMode():", ex);
        }
        return -1;
    }

    public int getStartupLogoMode(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getStartupLogoMode();
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getStartupLogoMode():", ex);
        }
        return -1;
    }

    public int setStartupAdvertMode(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setStartupAdvertMode(value);
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setStartupAdvertMode():", ex);
        }
        return -1;
    }

    public int getStartupAdvertMode(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getStartupAdvertMode();
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getStartupAdvertMode():", ex);
        }
        return -1;
    }

    public int setHotelHomeMode(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setHotelHomeMode(value);
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setHotelHomeMode():", ex);
        }
        return -1;
    }

    public int getHotelHomeMode(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getHotelHomeMode();
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getHotelHomeMode():", ex);
        }
        return -1;
    }

    public boolean setSerialControlMode(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setSerialControlMode(value);
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setSerialControlMode():", ex);
        }
        return false;
    }

    public int getSerialControlMode(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getSerialControlMode();
            }
        }catch(RemoteException ex){ 
            Log.e(TAG, "Remote Exception caught in getSerialControlMode():", ex);
        }
        return -1;
    }
    
    public boolean setSettingsMenuLocked(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setSettingsMenuLocked(value);
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in setSettingsMenuLocked():", ex);
        }
        return false;
    }

    public int getSettingsMenuLocked(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getSettingsMenuLocked();
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getSettingsMenuLocked():", ex);
        }
        return -1;
    }

    public boolean setACSwitchMode(int value){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.setACSwitchMode(value);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "Remote Exception caught in setACSwitchMode():", ex);
        }
        return false;
    }

    public int getACSwitchMode(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                return mSystemRemoteService.getACSwitchMode();
            }
        } catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getACSwitchMode():", ex);
        }
        return -1;
    }

    public String getStorageVolumePath(){
        try {
            if (checkServiceBound(mSystemRemoteService)) {
                // Returns null when the service is not bound or throws.
                return mSystemRemoteService.getStorageVolumePath();
            }
        }catch(RemoteException ex){
            Log.e(TAG, "Remote Exception caught in getStorageVolumePath():", ex);
        }
        return null;
    }

    private void saveSportStatus(boolean status){
        // Does nothing when there is no context; otherwise it stores 1 or 0 in Settings.System
        // under CURRENT_SPORT_STATUS.
        if(null != mContext){
            Log.d(TAG, "change sport status: "+status);
            Settings.System.putInt(mContext.getContentResolver(), CURRENT_SPORT_STATUS, status?1:0);
        }
    }

    public boolean getSmartModeStatus(){
        // Reads the ID that setSmartModeStatus writes.
        return ConfigOptionManager.getConfigurationBooleanValue(16777312);
    }

    public boolean setSmartModeStatus(boolean status){
        return ConfigOptionManager.setConfigurationBooleanValue(16777312, status);
    }

    public boolean setCurrentProgramType(int type){
        // Writes the ID that getCurSmartProgramSettings reads.
        return ConfigOptionManager.setConfigurationIntValue(16777313, type);
    }

    public int getCurSmartProgramSettings(){
        return ConfigOptionManager.getConfigurationIntValue(16777313);
    }

    public boolean setEyeShieldMode(boolean status){
        // Writes the ID that getEyeShieldMode reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777314, status);
    }

    public boolean getEyeShieldMode(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777314);
    }

    public boolean getDustMode(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777318);
    }

    public boolean setDustMode(boolean status){
        // Writes the ID that getDustMode reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777318, status);
    }

    public boolean getMicSwitch(){
        return ConfigOptionManager.getConfigurationBooleanValue(16777319);
    }

    public boolean setMicSwitch(boolean status){
        // Writes the ID that getMicSwitch reads.
        return ConfigOptionManager.setConfigurationBooleanValue(16777319, status);
    }

    public boolean setSmartLedMode(int value, int length){
        // Packs both arguments into a two-element array, value first and length second, written
        // under a single ID.
        return ConfigOptionManager.setConfigurationIntArrayValue(16777320, new int[] {value,length});
    }

    private boolean isOemCommandAllowed(String command) {
        return true;
    }
}
