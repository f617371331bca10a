/*
 * Exposes the TV's audio settings through getter and setter pairs, each routed to one of three
 * back ends. The first is static ConfigOptionManager calls keyed by fixed integer option ids. The
 * second is BaseManager's setConfiguration helpers, given the bound configuration proxy. The third
 * is direct binder calls on the audio service. The constructor asks BaseManager to bind both
 * services; their callbacks fill the two proxy fields, register an observer on the configuration
 * service and notify the base class, while checkAllServicesBound reports when both proxies are
 * present. Binder-backed methods fall back to false, 0, -1 or null when the audio service is
 * unbound or a call throws.
 */
package com.fenmevik.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.fenmevik.tv.internal.BaseManager;
import com.fenmevik.tv.service.IAudioRemoteService;
import com.fenmevik.tv.service.IConfigurationRemoteService;
import com.fenmevik.tv.service.IConfigurationServiceObserver;

/**
 * Wherever both a getter and a setter exist for a setting, they use the same option id, so
 * changing an id in one means changing it in its partner. Some pairs are split across back ends:
 * for example, getSoundMode reads ConfigOptionManager while setSoundMode writes through the
 * configuration proxy.
 */
public class AudioManager extends BaseManager {

    private static final String TAG = AudioManager.class.getSimpleName();
    /**
     * Gates only the Log.d tracing in the connection callbacks and in the DAP parameter methods.
     * Error logs, and the family-mode logs at the end of the class, are written whatever its
     * value.
     */
    static private boolean DEBUG = false;
    /**
     * Count of equalizer band values requested when reading the equalizer array.
     */
    private static final int EQ_LEN = 10;
    /**
     * Count of values requested when reading the dbx array.
     */
    private static final int DBX_LEN = 3;

    /**
     * Null until the configuration service connects and again after it disconnects. It is handed
     * as is to checkServiceBound and to the base-class setConfiguration helpers, so those calls
     * can receive null early on.
     */
    private IConfigurationRemoteService mConfigurationRemoteService;
    /**
     * Null until the audio service connects and after it disconnects. Every method that calls
     * through it first passes it to checkServiceBound.
     */
    private IAudioRemoteService mAudioRemoteService;
    /**
     * Kept in a field so disconnect can unregister the same instance that the connection callback
     * registered.
     */
    private IConfigurationServiceObserver mConfigurationServiceObserver;

    /**
     * Package-private, so instances are created from within this package. It starts two
     * independent bindings; a failed binding request is only logged, and the matching proxy field
     * stays null.
     */
    AudioManager(Context ctx) {
        super(ctx);

        // Both bindings target the same service package but different service classes. Each
        // callback sets only its own proxy field, so the two services can connect or drop in any
        // order.
        if (!createServiceBinding(new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Assigned before observer registration and before onServiceBound, so both of
                // those steps see the live proxy rather than null.
                mConfigurationRemoteService = IConfigurationRemoteService.Stub.asInterface(service);
                if (DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: "
                            + mConfigurationRemoteService);
                }
                // A fresh observer is created on every connection and replaces the field's
                // previous value.
                mConfigurationServiceObserver = new ConfigurationServiceObserver();
                try {
                    // asInterface yields null for a null binder, so registration is skipped in
                    // that case instead of throwing a NullPointerException.
                    if (mConfigurationRemoteService != null) {
                        mConfigurationRemoteService
                                .registerObserver(mConfigurationServiceObserver);
                        if (DEBUG) {
                            Log.d(TAG, "RegisterObserver Finished.....");
                        }
                    }
                } catch (RemoteException e) {
                    // A failed registration is logged only; onServiceBound below still runs, so
                    // the service counts as connected even without the observer.
                    Log.e(TAG, "registerObserver failed!:", e);
                }
                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The base class is notified first, and then the proxy is dropped so later calls
                // see null.
                onServiceUnbound();
                mConfigurationRemoteService = null;
                if (DEBUG) {
                    Log.d(TAG, "onServiceDisconnected... remote service: "
                            + mConfigurationRemoteService);
                }
            }
        }, "com.fenmevik.tv.service",
                "com.fenmevik.tv.service.ConfigurationService")) {
            Log.e(TAG, "ConfigurationService binding FAILED.");
        }

        if (!(createServiceBinding(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mAudioRemoteService = IAudioRemoteService.Stub.asInterface(service);
                if (DEBUG) {
                    Log.d(TAG, "onServiceConnected... remote service: "
                            + mAudioRemoteService);
                }
                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Same order as the configuration callback: notify the base class, then clear the
                // proxy so guarded calls take their fallback path.
                onServiceUnbound();
                mAudioRemoteService = null;
                if (DEBUG) {
                    Log.d(TAG, "onServiceDisconnected... remote service: "
                            + mAudioRemoteService);
                }
            }
        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.AudioService"))) {
            Log.e(TAG, "AudioService binding FAILED.");
        }
    }

    @Override
    public void disconnect() {
        // Reads the field once into a local, so the null check and the unregister call act on the
        // same reference even if a disconnect callback clears the field in between.
        IConfigurationRemoteService configurationRemoteService = mConfigurationRemoteService;
        if (configurationRemoteService != null) {
            try {
                // Unregistration happens before super.disconnect, while the proxy is still held. A
                // RemoteException is logged and teardown still continues.
                configurationRemoteService
                        .unregisterObserver(mConfigurationServiceObserver);
            } catch (RemoteException e) {
                Log.e(TAG, "unregisterObserver failed!:", e);
            }
        }

        super.disconnect();
    }

    @Override
    protected boolean checkAllServicesBound() {
        // Both services must be present for a true result. Example: configuration bound but audio
        // proxy null gives true & false = false.
        boolean bound;
        try {
            // checkServiceBound can throw RemoteException; that case is treated as not bound
            // rather than propagated.
            bound = checkServiceBound(mConfigurationRemoteService);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured checking ConfigurationRemoteService binding", e);
            bound = false;
        }
        // The audio service only needs a non-null proxy here; it is not passed through
        // checkServiceBound.
        bound &= mAudioRemoteService != null;

        return bound;
    }

    public int getSoundMode() {
        // Reads from ConfigOptionManager even though setSoundMode writes through the configuration
        // proxy.
        return ConfigOptionManager.getConfigurationIntValue(33554433
                );
    }

    public boolean setSoundMode(int mode) {
        // Uses BaseManager's helper with the configuration proxy and a leading 0 instead of
        // ConfigOptionManager. The proxy is null before the configuration service connects.
        // setVolume, setAudioOutputDevice and resetAllAudioParam follow the same route.
        return setConfigurationIntValue(mConfigurationRemoteService,
                                        0,
                                        33554433,
                                        mode);
    }

    public int getVolume() {
        // Same split as sound mode: the read goes to ConfigOptionManager, the write to the
        // configuration proxy.
        return ConfigOptionManager.getConfigurationIntValue(33554446);
    }

    public boolean setVolume(int volume) {
        return setConfigurationIntValue(mConfigurationRemoteService,
                                        0,
                                        33554446, volume);
    }

    public boolean getMuteFlag() {
        try {
            // Mute state comes from the audio service, not from the option store. False is
            // returned both when unbound and when the call fails, so callers cannot tell unmuted
            // from unknown.
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getMuteFlag();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getMuteFlag():", e);
        }
        return false;
    }

    public boolean setMuteFlag(boolean muteFlag) {
        try {
            // Returns the service's own result, or false when unbound or the binder call throws.
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.setMuteFlag(muteFlag);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setMuteFlag():", e);
        }
        return false;
    }

    public int getBass() {
        return ConfigOptionManager.getConfigurationIntValue(33554445);
    }

    public boolean setBass(int bass) {
        // Unlike setSoundMode and setVolume, this setter and most that follow write straight
        // through ConfigOptionManager without using the proxies held here.
        return ConfigOptionManager.setConfigurationIntValue(33554445, bass);
    }

    public int getTreble() {
        return ConfigOptionManager.getConfigurationIntValue(33554444);
    }

    public boolean setTreble(int treble) {
        return ConfigOptionManager.setConfigurationIntValue(33554444,
                                        treble);
    }

    public boolean isAutoVolumeEnabled() {
        // Boolean options go through the boolean variants of ConfigOptionManager, under ids
        // distinct from the int options.
        return ConfigOptionManager.getConfigurationBooleanValue(33554435);
    }

    public boolean setAutoVolume(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554435, enable);
    }

    public int getBassMode() {
        return ConfigOptionManager.getConfigurationIntValue(33554448);
    }

    public boolean setBassMode(int bassMode) {
        return ConfigOptionManager.setConfigurationIntValue(33554448,
                                        bassMode);
    }

    public int getBassVolume() {
        return ConfigOptionManager.getConfigurationIntValue(33554453);
    }

    public boolean setBassVolume(int bassVolume) {
        return ConfigOptionManager.setConfigurationIntValue(33554453,
                                        bassVolume);
    }

    public boolean isSeparateHearEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554450);
    }

    public boolean setSeparateHear(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554450, enable);
    }

    public boolean isDialogClarityEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554451);
    }

    public boolean setDialogClarity(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554451, enable);
    }

    public boolean isTruBassEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554452);
    }

    public boolean setTruBass(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554452, enable);
    }

    public int getBalance() {
        return ConfigOptionManager.getConfigurationIntValue(33554434);
    }

    public boolean setBalance(int balance) {
        return ConfigOptionManager.setConfigurationIntValue(33554434, balance);
    }

    public boolean isSurroundModeEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554436);
    }

    public boolean setSurroundMode(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554436, enable);
    }

    public int getSpdifOutMode() {
        return ConfigOptionManager.getConfigurationIntValue(33554438);
    }

    public boolean setSpdifOutMode(int spdifMode) {
        return ConfigOptionManager.setConfigurationIntValue(33554438, spdifMode);
    }

    public int[] getEqualizerValue() {
        // Always requests exactly EQ_LEN (10) values under the equalizer id.
        return ConfigOptionManager.getConfigurationIntArrayValue(33554439, EQ_LEN);
    }

    public boolean setEqualizerValue(int[] valueArray) {
        // The caller's array is passed on as given, with no length comparison here against EQ_LEN.
        return ConfigOptionManager.setConfigurationIntArrayValue(33554439, valueArray);
    }

    public boolean setSpeakerMode(int speaker) {
        return ConfigOptionManager.setConfigurationIntValue(
                33554442, speaker);
    }

    public int getSpeakerMode() {
        return ConfigOptionManager.getConfigurationIntValue(33554442);
    }

    public int getSoundField() {
        return ConfigOptionManager.getConfigurationIntValue(33554437);
    }

    public boolean setSoundField(int field) {
        return ConfigOptionManager.setConfigurationIntValue(33554437,
                                        field);
    }

    public boolean setMagicAudioVideoSystem(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(
                33554440, enable);
    }

    public boolean isMagicAudioVideoSystemEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554440);
    }

    public int getAudioSyncDelay() {
        return ConfigOptionManager.getConfigurationIntValue(33554441);
    }

    public boolean setAudioSyncDelay(int delay) {
        return ConfigOptionManager.setConfigurationIntValue(33554441,
                                        delay);
    }

    public boolean resetAllAudioParam(boolean reset) {
        // Routed through the configuration proxy. resetAudioData, resetAudioEQ and
        // resetAudioEnhancer instead use ConfigOptionManager, each with its own id.
        return setConfigurationBooleanValue(mConfigurationRemoteService,
                                            0,
                                            33554465, reset);
    }

    public int getEarPhoneVolume() {
        return ConfigOptionManager.getConfigurationIntValue(33554447);
    }

    public boolean setEarPhoneVolume(int volume) {
        return ConfigOptionManager.setConfigurationIntValue(33554447, volume);
    }

    public boolean getIsRecording() {
        try {
            // Recording state is only available from the audio service; false covers unbound,
            // failed and not-recording alike.
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getIsRecording();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getIsRecording():", e);
        }
        return false;
    }

    public boolean isPipAudioOutputEnabled() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.isPipAudioOutputEnabled();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in isPipAudioOutputEnabled():", e);
        }
        return false;
    }

    public boolean setPipAudioOutput(boolean enable) {
        try {
            // The result is the service's answer, or false when the service is unbound or the call
            // throws.
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.setPipAudioOutput(enable);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setPipAudioOutput():", e);
        }
        return false;
    }

    public boolean getHdmiARCStatus() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554460);
    }

    public boolean setHdmiARCStatus(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554460, enable);
    }

    public int getAudioOutputDevice() {
        return ConfigOptionManager.getConfigurationIntValue(33554459);
    }

    public boolean setAudioOutputDevice(int device) {
        // Write goes through the configuration proxy, while getAudioOutputDevice reads the same id
        // from ConfigOptionManager.
        return setConfigurationIntValue(mConfigurationRemoteService,
                                        0,
                                        33554459, device);
    }

    public void setMicDevice(int device) {
        try {
            // Returns nothing, so a call made while the audio service is unbound is skipped
            // without any log; only a RemoteException is logged.
            if (checkServiceBound(mAudioRemoteService)) {
                mAudioRemoteService.setMicDevice(device);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setMicDevice():", e);
        }
    }

    public int getMicDevice() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getMicDevice();
            }

        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getMicDevice():", e);
        }

        // Falls back to 0, where every other int getter on the audio service falls back to -1, so
        // 0 here can mean either a real value or no answer.
        return 0;
    }

    public boolean setDolbyCompressionMode(int mode) {
        return ConfigOptionManager.setConfigurationIntValue(33554461, mode);
    }

    public int getDolbyCompressionMode() {
        return ConfigOptionManager.getConfigurationIntValue(33554461);
    }

    public int getCurrentStreamType() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getCurrentStreamType();
            }

        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getCurrentStreamType():", e);
        }

        // -1 is returned both when the audio service is not bound and when the call throws.
        return -1;
    }

    public boolean setDbx(int[] valueArray) {
        // Array passed through as given; no length check against DBX_LEN.
        return ConfigOptionManager.setConfigurationIntArrayValue(33554462, valueArray);
    }

    public int[] getDbx() {
        // Requests DBX_LEN (3) values under the dbx id.
        return ConfigOptionManager.getConfigurationIntArrayValue(33554462, DBX_LEN);
    }

    public boolean setDigitalAudioDelay(int delay) {
        return ConfigOptionManager.setConfigurationIntValue(33554463, delay);
    }

    public int getDigitalAudioDelay() {
        return ConfigOptionManager.getConfigurationIntValue(33554463);
    }

    public boolean resetAudioData(boolean reset) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554464, reset);
    }

    public boolean is3dAudioStatusEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554466);
    }

    public boolean set3dAudioStatus(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554466, enable);
    }

    public boolean setAudioDemoMode(boolean mode) {
        // The flag is mirrored into a system property as "1" or "0" before being stored. The
        // property is written even if the store call later returns false, so the two can disagree.
        SystemProperties.set("hisense.audio.mode", mode ? "1" : "0");
        return ConfigOptionManager.setConfigurationBooleanValue(33554467, mode);
    }

    public boolean setAudioMuteType(int type, boolean mute) {
        // Stays false unless the bound service returns a result.
        boolean ret = false;

        try {
            if (checkServiceBound(mAudioRemoteService)) {
                ret = mAudioRemoteService.setAudioMuteType(type, mute);
            }

        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setAudioMuteType():", e);
        }

        return ret;
    }

    public boolean setSound3dValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(33554468, value);
    }

    public int getSound3dValue() {
        return ConfigOptionManager.getConfigurationIntValue(33554468);
    }

    public boolean setDialogBoostValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(33554469, value);
    }

    public int getDialogBoostValue() {
        return ConfigOptionManager.getConfigurationIntValue(33554469);
    }

    public boolean setAudioFacParam(int type, int value) {
        // Same pattern as setAudioMuteType: false unless the service answers.
        boolean ret = false;

        try {
            if (checkServiceBound(mAudioRemoteService)) {
                ret = mAudioRemoteService.setAudioFacParam(type, value);
            }

        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setAudioFacParam():", e);
        }

        return ret;
    }

    public int getAudioFacParam(int type) {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // type selects which parameter the service returns; -1 is the fallback when
                // unbound or on failure.
                return mAudioRemoteService.getAudioFacParam(type);
            }

        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getAudioFacParam():", e);
        }

        return -1;
    }

    public boolean getAudioWooferMode() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554470);
    }

    public boolean setAudioWooferMode(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554470, enable);
    }

    public boolean getSourceMuteStatus() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554473);
    }

    public boolean setSourceMuteStatus(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554473, enable);
    }

    public boolean resetAudioEQ(boolean reset) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554474, reset);
    }

    public boolean resetAudioEnhancer(boolean reset) {
        return ConfigOptionManager.setConfigurationBooleanValue(33554475, reset);
    }

    /*
     * SPDIF out mute status control
     */
    public boolean setSpdifMuteStatus(boolean enable) {
        // Only a setter exists for this id. getSpdfStatus reads its status from the audio service
        // instead of from this option.
        return ConfigOptionManager.setConfigurationBooleanValue(33554476, enable);
    }

    public boolean getSpdfStatus() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // Comes from the audio service; false when unbound or on failure.
                return mAudioRemoteService.getSpdfStatus();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getSpdfStatus():", e);
        }
        return false;
    }

    public boolean getHpStatus() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // Comes from the audio service; false when unbound or on failure.
                return mAudioRemoteService.getHpStatus();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getHpStatus():", e);
        }
        return false;
    }

    public int getSlaveTrackVolume() {
        return ConfigOptionManager.getConfigurationIntValue(33554477);
    }

    public boolean setSlaveTrackVolume(int volume) {
        return ConfigOptionManager.setConfigurationIntValue(33554477, volume);
    }

    public boolean getSlaveTrackEnable() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554478);
    }

    public boolean setSlaveTrackEnable(boolean slaveTrackEnable) {
        // Enable flag and volume use separate ids, so enabling the track does not change its
        // stored volume.
        return ConfigOptionManager.setConfigurationBooleanValue(33554478,
                                            slaveTrackEnable);
    }

    public boolean setStartUpVolume(int volume, int type) {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // Both volume and type are passed to the service unchanged.
                return mAudioRemoteService.setStartUpVolume(volume, type);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setStartUpVolume():", e);
        }
        return false;
    }

    public int[] getStartUpVolume() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getStartUpVolume();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getStartUpVolume():", e);
        }
        // Returns null rather than an empty array when unbound or on failure, so callers must
        // null-check before indexing.
        return null;
    }

    public boolean setStartUpVolumeByHotelHome() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // Takes no arguments; whatever values it applies are chosen by the service.
                return mAudioRemoteService.setStartUpVolumeByHotelHome();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setStartUpVolume():", e);
        }
        return false;
    }

    public boolean setAmplifierModeSwitch(int swith) {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // The int argument is forwarded as is; getAmplifierModeSwitch returns -1 when it
                // cannot ask the service.
                return mAudioRemoteService.setAmplifierModeSwitch(swith);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setStartUpVolumeModeSwitch():", e);
        }
        return false;
    }

    public int getAmplifierModeSwitch() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getAmplifierModeSwitch();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in isStartUpVolumeModeSwitchEnable():", e);
        }
        return -1;
    }

    public boolean setMaxVolume(int volume) {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // Volume limits live in the audio service, unlike the current volume, which goes
                // through the configuration proxy in setVolume.
                return mAudioRemoteService.setMaxVolume(volume);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setMaxVolume():", e);
        }
        return false;
    }

    public int getMaxVolume() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // -1 fallback when unbound or on failure.
                return mAudioRemoteService.getMaxVolume();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getMaxVolume():", e);
        }
        return -1;
    }

    public boolean setMinVolume(int volume) {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // Same route as setMaxVolume: a direct audio-service call with a false fallback.
                return mAudioRemoteService.setMinVolume(volume);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setMinVolume():", e);
        }
        return false;
    }

    public int getMinVolume() {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // -1 fallback when unbound or on failure.
                return mAudioRemoteService.getMinVolume();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getMinVolume():", e);
        }
        return -1;
    }

    public boolean setHdmiArcEnable(boolean enable) {
        // This id is separate from the one used by getHdmiARCStatus and setHdmiARCStatus;
        // getHdmiArcEnable reads this same id.
        return ConfigOptionManager.setConfigurationBooleanValue(33554487, enable);
    }

    public int getADAudioStype() {
        // Only a getter exists for this id.
        return ConfigOptionManager.getConfigurationIntValue(33554481);
    }

    public boolean setAudioWavesDemoMode(int enable) {
        // Stored as an int option even though the parameter is named enable.
        return ConfigOptionManager.setConfigurationIntValue(33554482, enable);
    }

    public boolean makeWirelessPairing(boolean pairing) {
        // A write-only option: there is no matching getter.
        return ConfigOptionManager.setConfigurationBooleanValue(33554483, pairing);
    }

    public int getBluetoothBoxStatus() {
        // A read-only option: there is no matching setter.
        return ConfigOptionManager.getConfigurationIntValue(33554484);
    }

    public boolean setWirelessBassVolume(int volume) {
        // Same id as getWirelessBassVolume, separate from the wired bass-volume id.
        return ConfigOptionManager.setConfigurationIntValue(33554485, volume);
    }

    public int getWirelessBassVolume() {
        return ConfigOptionManager.getConfigurationIntValue(33554485);
    }

    public boolean getHdmiArcEnable() {
        return ConfigOptionManager.getConfigurationBooleanValue(33554487);
    }

    /*
     * Changes the volume of the device connected over HDMI ARC.
     */
    public boolean changeArcVolume(int step) {
        try {
            if (checkServiceBound(mAudioRemoteService)) {
                // step is forwarded unchanged; the result is false when unbound or when the call
                // fails.
                return mAudioRemoteService.changeArcVolume(step);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in changeArcVolume():", e);
        }
        return false;
    }

    public boolean setDolbyAtmosEnable(boolean enable)
    {
        // Same id as getDolbyAtmosEnable.
        return ConfigOptionManager.setConfigurationBooleanValue(33554488, enable);
    }

    public boolean getDolbyAtmosEnable()
    {
        return ConfigOptionManager.getConfigurationBooleanValue(33554488);
    }


    public boolean setSoundModeForPreview(int soundMode)
    {
        // This id is distinct from the one used by setSoundMode, so a preview value does not
        // overwrite the stored sound mode.
        return ConfigOptionManager.setConfigurationIntValue(33554489, soundMode);
    }

    public int getSoundModeForPreview()
    {
        return ConfigOptionManager.getConfigurationIntValue(33554489);
    }

    public boolean setAudDemoEffect(int value)
    {
        // Same id as getAudDemoEffect.
        return ConfigOptionManager.setConfigurationIntValue(33554490, value);
    }

    public int getAudDemoEffect()
    {
        return ConfigOptionManager.getConfigurationIntValue(33554490);
    }

    public boolean setDapParams(int type, int value) {
        boolean ret = false;

        try {
            if (DEBUG) { Log.d(TAG, "setDapParams type is " +  type + "value is " + value); }
            // A bound service's answer is returned from inside the try. Falling through to the
            // error log means checkServiceBound reported not ready, and the method then returns
            // the initial false.
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.setDapParams(type, value);
            }
            Log.e(TAG, "AudioRemoteService is not ready");

        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in setDapParams():", e);
        }
        return ret;
    }

    public int getDapParams(int type) {
        int result = -1;
        try {
            if (DEBUG) { Log.d(TAG, "setDapParams type is " +  type); }
            // Returns the service's value when bound; otherwise it logs and returns -1, which is
            // also the result after a RemoteException.
            if (checkServiceBound(mAudioRemoteService)) {
                return mAudioRemoteService.getDapParams(type);
            }
            Log.e(TAG, "AudioRemoteService is not ready");
        } catch (RemoteException e) {
            Log.e(TAG, "Remote Exception caught in getDapParams():", e);
        }
        return result;
    }

    public int getFamilyMode() {
        // Logs every read unconditionally, not behind DEBUG.
        int familyMode = ConfigOptionManager.getConfigurationIntValue(33554491);
        Log.d(TAG, "getFamilyMode is: " + familyMode);
        return familyMode;
    }

    public boolean setFamilyMode(int familyMode){
        // Logs before writing, so the log line appears even if the store call fails.
        Log.d(TAG, "setFamilyMode is: " + familyMode);
        return ConfigOptionManager.setConfigurationIntValue(33554491,familyMode);
    }
}
