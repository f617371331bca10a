/*
 * Binds to three remote services of one package (configuration, accessory and source), passes
 * accessory notifications on to registered listeners, and reads and writes accessory settings by
 * fixed integer keys through ConfigOptionManager. The constructor starts all three bindings. Each
 * connection callback stores its proxy and calls onServiceBound. checkAllServicesBound reports
 * true only when all three proxies are present and the configuration proxy passes
 * checkServiceBound. Observers registered with the configuration and accessory services on
 * connection are unregistered in disconnect, while the settings methods never use the proxies and
 * call static ConfigOptionManager methods directly.
 */
package com.fenmevik.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.fenmevik.tv.common.IAccessoryListener;
import com.fenmevik.tv.internal.BaseManager;
import com.fenmevik.tv.service.IAccessoryRemoteService;
import com.fenmevik.tv.service.IAccessoryServiceObserver;
import com.fenmevik.tv.service.IConfigurationRemoteService;
import com.fenmevik.tv.service.IConfigurationServiceObserver;
import com.fenmevik.tv.service.ISourceRemoteService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccessoryManager extends BaseManager {
    /**
     * The single shared instance returned by getInstance; it stays null until the first call.
     */
    private static AccessoryManager mAccessoryManager = null;
    /**
     * Proxies for the three bound services. Each is set in its connection callback and set back to
     * null on disconnection, so null means that service has not connected yet or has disconnected.
     */
    private IAccessoryRemoteService mAccessoryRemoteService;
    private IConfigurationRemoteService mConfigurationRemoteService;
    private ISourceRemoteService mSourceRemoteService;
    /**
     * Listeners notified by ServiceObserver. The copy-on-write list lets voiceBoxNotification
     * iterate over a snapshot while addListener or removeListener change the list from another
     * thread, without a ConcurrentModificationException.
     */
    private List<IAccessoryListener> mListeners = new CopyOnWriteArrayList<IAccessoryListener>();

    private static final String TAG = "AccessoryManager";
    private static boolean DEBUG = false;
    /**
     * Number of equalizer values that getEqualizerValue asks ConfigOptionManager for.
     */
    private static final int SOUNDBOX_EQ_LEN = 5;

    /**
     * These observer instances are kept so that disconnect can pass the same objects to
     * unregisterObserver that were registered on connection.
     */
    private IAccessoryServiceObserver mServiceObserver;
    private IConfigurationServiceObserver mConfigurationServiceObserver;

    /**
     * Receives callbacks from the remote accessory service and forwards each one to every
     * registered listener.
     */
    private class ServiceObserver extends IAccessoryServiceObserver.Stub {

        @Override
        public void voiceBoxNotification(int action) {
            // The calls come from the remote service, so they may run on a binder thread rather
            // than the main thread, which is why the thread name is logged.
            Log.d(TAG, "Notifying ("+mListeners.size()+") Accessory observers on " +
                    Thread.currentThread().getName());
            // Each listener gets the same action value in list order. An unchecked exception
            // thrown by one listener ends the loop before the rest are called.
            for (IAccessoryListener listener : mListeners) {
                listener.voiceBoxNotification(action);
            }
        }
    }

    /**
     * Package-private, so code outside the package gets instances only through getInstance. Starts
     * three independent bindings in order: configuration, accessory, source. Connections complete
     * asynchronously, so the proxy fields can still be null when the constructor returns. A false
     * result from createServiceBinding is only logged, and the constructor still finishes.
     */
    AccessoryManager(Context context) {
        super(context);
        boolean connectService = createServiceBinding(
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName className, IBinder remoteService) {
                        // asInterface wraps the binder in a typed proxy for the configuration
                        // interface.
                        mConfigurationRemoteService = IConfigurationRemoteService.Stub
                        .asInterface(remoteService);

                        if (DEBUG) {
                            Log.d(TAG, "onServiceConnected... remote service: " +
                                    mConfigurationRemoteService);
                        }
                        // The observer is created before registration so that disconnect has the
                        // same instance to unregister.
                        mConfigurationServiceObserver = new ConfigurationServiceObserver();

                        // A RemoteException during registration is only logged, and onServiceBound
                        // is still called, so this service counts as connected even without its
                        // observer.
                        try {
                            if (mConfigurationRemoteService != null) {
                                mConfigurationRemoteService.
                                    registerObserver(mConfigurationServiceObserver);
                                if (DEBUG) {
                                    Log.d(TAG, "RegisterObserver Finished.....");
                                }
                            }
                        }
                        catch (RemoteException e) {
                            Log.e(TAG, "registerObserver failed!:", e);
                        }
                        // Called after the field is set and registration has been tried; each of
                        // the three connections calls it once it connects.
                        onServiceBound();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName className) {
                        // onServiceUnbound runs before the field is cleared, so the proxy is still
                        // non-null while it executes.
                        onServiceUnbound();
                        mConfigurationRemoteService = null;
                        if (DEBUG) {
                            Log.d(TAG, "onServiceDisonnected... remote service: " +
                                    mConfigurationRemoteService);
                        }
                    }
                },
                "com.fenmevik.tv.service",
                "com.fenmevik.tv.service.ConfigurationService"
                );
        // A binding failure is reported only in the log; the next binding is still attempted.
        if (!connectService) {
            Log.e(TAG, "Service binding (ConfigurationService) FAILED.");
        }

        connectService = createServiceBinding(
                new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName className, IBinder remoteService) {
                        mAccessoryRemoteService = IAccessoryRemoteService.Stub
                            .asInterface(remoteService);

                        if (DEBUG) {
                            Log.d(TAG, "onServiceConnected... remote service: " +
                                    mAccessoryRemoteService);
                        }

                        // The accessory observer is created here and registered right away,
                        // mirroring the configuration connection.
                        mServiceObserver = new ServiceObserver();

                        try {
                            mAccessoryRemoteService.registerObserver(mServiceObserver);
                        }
                        catch (RemoteException e) {
                            Log.e(TAG, "registerObserver failed!:", e);
                        }
                        onServiceBound();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName className) {
                        onServiceUnbound();
                        mAccessoryRemoteService = null;
                        if (DEBUG) {
                            Log.d(TAG, "onServiceDisconnected... accessory service");
                        }
                    }
                },
                "com.fenmevik.tv.service",
                "com.fenmevik.tv.service.AccessoryService"
                );
        if (!connectService) {
            Log.e(TAG, "AccessoryService binding FAILED.");
        }

        connectService = createServiceBinding(
                new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName className, IBinder remoteService) {
                        // The source proxy registers no observer; it is only stored and counted by
                        // checkAllServicesBound.
                        mSourceRemoteService = ISourceRemoteService.Stub
                            .asInterface(remoteService);

                        if (DEBUG) {
                            Log.d(TAG, "onServiceConnected... remote service: " +
                                    mSourceRemoteService);
                        }
                        onServiceBound();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName className) {
                        onServiceUnbound();
                        mSourceRemoteService = null;
                        if (DEBUG) {
                            Log.d(TAG, "onServiceDisonnected... mSourceRemoteService");
                        }
                    }
                },
                "com.fenmevik.tv.service",
                "com.fenmevik.tv.service.SourceService"
                );
        if (!connectService) {
            Log.e(TAG, "AccessoryService binding FAILED.");
        }

    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. The Context
     * argument of any later call is ignored.
     */
    public static AccessoryManager getInstance(Context context) {
        if (mAccessoryManager == null) {
            mAccessoryManager = new AccessoryManager(context);
        }
        return mAccessoryManager;
    }

    @Override
    protected boolean checkAllServicesBound() {
        // Starts as false, so a RemoteException from checkServiceBound makes the whole result
        // false. For example, a passing configuration check and a set accessory proxy but a null
        // source proxy still gives false.
        boolean isBound = false;

        try{
            isBound = checkServiceBound(mConfigurationRemoteService);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return (isBound && (mAccessoryRemoteService != null) &&
                mSourceRemoteService != null);
    }

    @Override
    public void disconnect() {
        // Each unregister has its own null check because that proxy is null if its service never
        // connected or has disconnected. A RemoteException is logged, and the other observer is
        // still unregistered before super.disconnect runs.
        if (mConfigurationRemoteService != null) {
            try {
                mConfigurationRemoteService.unregisterObserver(mConfigurationServiceObserver);
            }
            catch (RemoteException e) {
                Log.e(TAG, "error disconnect");
            }
        }

        if (mAccessoryRemoteService != null) {
            try {
                mAccessoryRemoteService.unregisterObserver(mServiceObserver);
            }
            catch (RemoteException e) {
                Log.e(TAG, "error disconnect");
            }
        }

        super.disconnect();
    }

    /**
     * Null and already-present listeners are ignored, so adding the same listener twice leaves a
     * single entry.
     */
    public void addListener(IAccessoryListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Null or absent listeners are ignored; the match uses equals, the same test contains uses.
     */
    public void removeListener(IAccessoryListener listener) {
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /*
     * Projector
     */
    public boolean setProjectionMode(int value) {
        // Each setting below maps to one fixed key. Setters return the boolean result of
        // ConfigOptionManager, and getters return the value it reports for the same key.
        return ConfigOptionManager.setConfigurationIntValue(
                83886086, value);
    }

    public int getProjectionMode() {
        // Reads back the key written by setProjectionMode.
        return ConfigOptionManager.getConfigurationIntValue(
                83886086);
    }

    public boolean setGeometricCorrection(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886087, value);
    }

    public int getGeometricCorrection() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886087);
    }

    public boolean setCustomEnergySavingValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886103, value);
    }

    public int getCustomEnergySavingValue() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886103);
    }

    public boolean setEnergySavingMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886088, value);
    }

    public int getEnergySavingMode() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886088);
    }

    /*
     * mic/sound box
     */

    public boolean setSoundEffect(int value) {
        // The sound box settings from here on use the same int get and set pattern, one key per
        // pair.
        return ConfigOptionManager.setConfigurationIntValue(
                83886089, value);
    }

    public int getSoundEffect() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886089);
    }

    public boolean setEffector(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886090, value);
    }

    public int getEffector() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886090);
    }

    public boolean setMICVolume(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886091, value);
    }

    public int getMICVolume() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886091);
    }

    public boolean setMusicVolume(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886092, value);
    }

    public int getMusicVolume() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886092);
    }

    public boolean setSingMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886093, value);
    }

    public int getSingMode() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886093);
    }

    public boolean setToneValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886094, value);
    }

    public int getToneValue() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886094);
    }

    public boolean setAudioEffect(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886095, value);
    }

    public int getAudioEffect() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886095);
    }

    public int getBassVolume(){
        return ConfigOptionManager.getConfigurationIntValue(
                83886081);
    }

    public boolean setBassVolume(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886081, value);
    }

    public int getSurroundVolume(){
        return ConfigOptionManager.getConfigurationIntValue(
                83886082);
    }

    public boolean setSurroundVolume(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886082, value);
    }

    public int getSoundboxLayout() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886083);
    }

    public boolean setSoundboxLayout(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886083,  value);
    }

    public int[] getEqualizerValue() {
        // Asks for SOUNDBOX_EQ_LEN (5) ints from the array key, so callers should expect five
        // equalizer values.
        return ConfigOptionManager.getConfigurationIntArrayValue(
                83886084,
                SOUNDBOX_EQ_LEN);
    }

    public boolean setEqualizerValue(int[] value) {
        // The array is passed on unchanged; this method does not check its length against
        // SOUNDBOX_EQ_LEN.
        return ConfigOptionManager.setConfigurationIntArrayValue(
                83886084, value);
    }

    public int getSoundField() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886085);
    }

    public boolean setSoundField(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                83886085, value);
    }

    public boolean setChildProtect(int value) {
        // Converts the int to a boolean, where only 1 means true. For example, 1 stores true,
        // while 0, 2 and -1 all store false.
        return ConfigOptionManager.setConfigurationBooleanValue(
                83886096, (value == 1));
    }

    public int getChildProtect() {
        // Maps the stored boolean back to 1 or 0, so setChildProtect(2) followed by
        // getChildProtect() returns 0, not 2.
        return ConfigOptionManager.getConfigurationBooleanValue(
                83886096) ? 1 : 0;
    }

    public boolean getChildProtectStatus(){
        // Reads a different boolean key from the one setChildProtect writes, so its result does
        // not simply echo that setter.
        return ConfigOptionManager.getConfigurationBooleanValue(
                83886105);
    }

    public boolean setChildProtectMode(int value) {
        // Writes an int key that differs from both child-protect boolean keys; no getter in this
        // class reads it.
        return ConfigOptionManager.setConfigurationIntValue(
                83886106, value);
    }

    public boolean setMcuUpdateSwitch(int value) {
        // Only 1 turns the switch on. This is the same key that getDisplayPanelUpgradeMode reads
        // back.
        return ConfigOptionManager.setConfigurationBooleanValue(
                83886097, (value == 1));
    }

    public boolean getDisplayPanelUpgradeMode() {
        return ConfigOptionManager.getConfigurationBooleanValue(
                83886097);
    }

    public boolean setADSSwitch(int value) {
        // Uses the same mapping where only 1 means true; getADSMode reads back this key.
        return ConfigOptionManager.setConfigurationBooleanValue(
                83886107, (value == 1));
    }

    public boolean getADSMode() {
        return ConfigOptionManager.getConfigurationBooleanValue(
                83886107);
    }

    public int getSoundboxStatus() {
        // Read-only; no setter in this class writes this key.
        return ConfigOptionManager.getConfigurationIntValue(
                83886104);
    }

    /**
     * Sets whether the LED alarm is enabled.
     * @param set true to enable the LED alarm, false to disable it
     * @return true if successful, otherwise return false.
     */
    public boolean setLEDAlarm(boolean set) {
        // Passes the boolean through without conversion, unlike the int-based switches above.
        return ConfigOptionManager.setConfigurationBooleanValue(
                83886098, set);
    }

    public boolean isLEDAlarmEnabled() {
        // Reads the key that setLEDAlarm writes.
        return ConfigOptionManager.getConfigurationBooleanValue(
                83886098);
    }

    public int getLightSensor() {
        // Read-only; no setter in this class uses this key.
        return ConfigOptionManager.getConfigurationIntValue(
                83886100);
    }

    public boolean setKaraokeReverb(int value) {
        // Karaoke reverb uses the same int get and set pattern as the other sound box settings.
        return ConfigOptionManager.setConfigurationIntValue(
                83886101, value);
    }

    public int getKaraokeReverb() {
        return ConfigOptionManager.getConfigurationIntValue(
                83886101);
    }

    public boolean pairSubwoofer(int value) {
        // Sends the value through the int setter. The boolean returned is only the result of that
        // write, and no getter reads this key back.
        return ConfigOptionManager.setConfigurationIntValue(
                83886108, value);
    }
}
