/*
 * Acts as a factory-facing manager over TV configuration, channel data, native hardware calls and
 * factory resets. The constructor binds five remote services from the TV service package. Most
 * getters and setters hand a fixed option number straight to ConfigOptionManager or a TvNative
 * call. Channel presets, channel cleaning, configuration resets and master clear go through the
 * bound remote interfaces, which are checked with checkServiceBound first. A factory OK reset
 * resets the configuration, clears two service packages and starts a CleanAppsThread that clears
 * listed apps and can uninstall non-system ones. The thread and its observers share counters under
 * one lock, so completion is reported to the listener once.
 */
package com.fenmevik.tv.internal;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.fenmevik.tv.common.ConfigValue;
import com.fenmevik.tv.service.IAtvRemoteService;
import com.fenmevik.tv.service.IConfigurationRemoteService;
import com.fenmevik.tv.service.IConfigurationServiceObserver;
import com.fenmevik.tv.service.IDtvRemoteService;
import com.fenmevik.tv.service.IFactoryRemoteService;
import com.fenmevik.tv.service.ISourceRemoteService;
import com.fenmevik.tv.service.handlers.TvNative;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>Provides management methods for factory specific data and functions.</p>
 * 
 * @see {@link com.fenmevik.tv.common.ConfigOptionManager}
 */
@SuppressWarnings("unused")
public class FactoryManager extends BaseManager {

    private static final String TAG = FactoryManager.class.getSimpleName();
    /**
     * Static and not final. When it is set to true, the guarded debug logs in this class are
     * emitted, including the element dump built in autoAdjustColor.
     */
    private static boolean DEBUG = false;

    /**
     * Packages whose user data CleanAppsThread clears. Each one is first looked up with
     * getApplicationInfo and skipped if it is not installed. Any that also appears in
     * WHITELIST_PACKAGES, or equals the running package, is dropped from the clean list before
     * clearing starts.
     */
    private static final String BLACKLIST_PACKAGES[] = { "com.android.settings",
            "com.android.tv.settings", "com.zalmevik.assistantmenu",
            "com.android.providers.settings", "com.android.browser", "com.android.gallery3d",
            "com.android.music", "com.fenmevik.tv.vod",
            "com.fenmevik.tv.appcenter", "com.fenmevik.tv.pip",
            "com.zalmevik.service.ad", "com.fenmevik.launcher", "com.fenmevik.tv.mediacenter",
    };

    /**
     * Removed from the clean list after the blacklist and the launched packages are merged, so the
     * thread never clears these even when the factory service reports them as launched.
     * doFactoryOKReset clears two of them directly instead.
     */
    private static final String WHITELIST_PACKAGES[] = { "android", "com.fenmevik.tv.service", "com.fenmevik.tv.resources","com.fenmevik.tv.fte","com.android.provision"};

    private static FactoryManager mFactoryManager = null;

    /**
     * Lazily creates one shared instance on the first call. Later calls return that instance and
     * ignore the context they pass in.
     */
    public static FactoryManager getInstance(Context context) {
        if (mFactoryManager == null) {
            mFactoryManager = new FactoryManager(context);
        }
        return mFactoryManager;
    }

    /**
     * Assigned in the ConfigurationService connection callback and set to null on disconnect. The
     * setOption and getOption helpers and resetConfig all route through this reference.
     */
    private IConfigurationRemoteService mConfigurationRemoteService;

    /**
     * Created anew on every configuration service connection. After a reconnect, disconnect
     * unregisters the most recent observer.
     */
    private IConfigurationServiceObserver mConfigurationServiceObserver;

    /**
     * Used for the data version, master clear and the launched-package list read at the start of a
     * factory OK reset.
     */
    private IFactoryRemoteService mFactoryRemoteService;

    /**
     * Queried for the current input source after channel lists are cleaned, to decide whether
     * output is stopped.
     */
    private ISourceRemoteService mSourceRemoteService;

    /**
     * Used for channel presets, channel cleaning and switching the DTV standard type while
     * cleaning.
     */
    private IDtvRemoteService mDtvRemoteService;

    private IAtvRemoteService mAtvRemoteService;

    public static final String PERFORM_MASTER_CLEAR = "factory_manager_perform_mc";
    /**
     * Settings.System key that setAgingMode writes as 1 or 0, but only after the config option has
     * been stored successfully.
     */
    public final static String SETTING_TV_AGING_MODE = "com.fenmevik.setting.TV_AGING_MODE";

    /**
     * Settings.System key that setToFacMode writes: 1 for mode 0, and 0 for mode 1.
     */
    private static final String MUTIL_SCREEN_STATUS_TAG = "MultiScreen_Switch";
    /**
     * Error code passed to IFactoryCleanAppsListener.notifyError when clearing a package's user
     * data fails or is refused.
     */
    public static final int CLEAN_DATA_ERROR = -3;

    /**
     * The element counts below are what the array getters ask ConfigOptionManager to return. The
     * matching setters forward whatever array they are given.
     */
    private static final int PIC_CURVE_LEN = 5;
    /**
     * Exact lengths checked by the serial number, new serial number, function number and MAC
     * accessors. The main machine number length is only an upper bound. MAC_LENGTH of 17 is twelve
     * hex digits plus five separators, which is the form the pattern in setMACAddress accepts.
     */
    private static final int SERIAL_NEW_NUMBER_LENGTH = 23;
    private static final int SERIAL_NUMBER_LENGTH = 10;
    private static final int FUNCTION_NUMBER_LENGTH = 32;
    private static final int MAIN_MACHINE_NUMBER_LENGTH = 27;
    private static final int MAC_LENGTH = 17;

    /**
     * Same value as FUNCTION_NUMBER_LENGTH. getFunctionNumber sizes its byte array with this
     * constant and checks the read length against the other one, so the two must stay equal.
     */
    private static final int FUNCTION_NUMBER_LEN = 32;
    private static final int FAC_CURVE_BACKLIGHT_LEN = 10;
    private static final int FAC_PICTURE_MODE_LEN = 4;
    private static final int FAC_TEMP_GAIN_LEN = 3;
    private static final int FAC_TEMP_OFFSET_LEN = 3;
    private static final int FAC_SOUND_MODE_LEN = 5;
    private static final int FAC_OVERSCAN_LEN = 4;
    private static final int DATA_VERSION_LENGTH = 16;
    private static final int FAC_SOUND_CURVE_LEN = 5;
    private static final int FAC_WB_GAIN_LEN = 3;
    private static final int FAC_WB_OFFSET_LEN = 3;
    private static final int WAVE_VOLUME_GAIN_CURVE_LEN = 6;
    /**
     * doFactoryOKReset deletes this file when it exists. The result of the delete is only logged.
     */
    public static final String ADVERTISEMENT_BOOTANIMATION_FILE="/data/local/misc/third_party_bootanimation.zip";

    /**
     * Fetched from the factory service on the first factory OK reset and reused by later resets.
     * It stays null while the service is unbound, so the next reset tries again. CleanAppsThread
     * reads it through the outer instance.
     */
    private String[] mLaunchedPackages;

    /**
     * Static map from city name to the preset index handed to presetChannelList. It is filled in
     * the constructor, so it is empty until an instance has been created.
     */
    public static final HashMap<String, Integer> cityNames = new HashMap<String, Integer>();

    /**
     * Each of the five bind requests has its own connection. The connection stores the typed
     * interface, then calls onServiceBound. On disconnect it calls onServiceUnbound and then
     * clears the field. A failed bind is only logged and construction continues, so that field
     * stays null and the calls that check it report failure.
     */
    public FactoryManager(Context context) {
        super(context);

        if (!createServiceBinding(new ServiceConnection() {
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mConfigurationRemoteService =
                    IConfigurationRemoteService.Stub.asInterface(service);
                if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " +
                        mConfigurationRemoteService);
                // The observer is created before the null check, so a null asInterface result
                // still replaces the previous observer reference even though nothing gets
                // registered.
                mConfigurationServiceObserver = new ConfigurationServiceObserver();
                try {
                    if (mConfigurationRemoteService != null) {
                        mConfigurationRemoteService
                            .registerObserver(mConfigurationServiceObserver);
                        if (DEBUG) Log.d(TAG, "RegisterObserver Finished.....");
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "registerObserver failed!:", e);
                }
                // onServiceBound runs even when registerObserver threw, so a registration failure
                // does not stop the bound notification.
                onServiceBound();
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // onServiceUnbound is called before the field is cleared. The debug log that
                // follows still prints the old reference.
                onServiceUnbound();
                if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " +
                        mConfigurationRemoteService);
                mConfigurationRemoteService = null;
            }
        }, "com.fenmevik.tv.service",
           "com.fenmevik.tv.service.ConfigurationService")) {
            Log.e(TAG, "ConfigurationService binding FAILED.");
        }

        if (!createServiceBinding(new ServiceConnection() {
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mFactoryRemoteService =
                    IFactoryRemoteService.Stub.asInterface(service);
                if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " +
                        mFactoryRemoteService);
                onServiceBound();
            }            
            @Override
            public void onServiceDisconnected(ComponentName name) {
                onServiceUnbound();
                if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " + 
                        mFactoryRemoteService);
                mFactoryRemoteService = null;
            }
        }, "com.fenmevik.tv.service",
           "com.fenmevik.tv.service.FactoryService")) {
            Log.e(TAG, "FactoryService binding FAILED.");
        }

        if (!createServiceBinding(new ServiceConnection() {
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mSourceRemoteService = ISourceRemoteService.Stub.asInterface(service);
                if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " + 
                        mSourceRemoteService);
                onServiceBound();
            }           
            @Override
            public void onServiceDisconnected(ComponentName name) {
                onServiceUnbound();
                if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " + 
                        mSourceRemoteService);
                mSourceRemoteService = null;
            }
        }, "com.fenmevik.tv.service",
           "com.fenmevik.tv.service.SourceService")) {
            Log.e(TAG, "SourceService binding FAILED.");
        }

        if (!createServiceBinding(new ServiceConnection() {
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mDtvRemoteService = IDtvRemoteService.Stub.asInterface(service);
                if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " + 
                        mDtvRemoteService);
                onServiceBound();
            }
            
            @Override
            public void onServiceDisconnected(ComponentName name) {
                onServiceUnbound();
                if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " + 
                        mDtvRemoteService);
                mDtvRemoteService = null;
            }
        }, "com.fenmevik.tv.service",
           "com.fenmevik.tv.service.DtvService")) {
            Log.e(TAG, "DtvService binding FAILED.");
        }

        if (!createServiceBinding(new ServiceConnection() {
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mAtvRemoteService = IAtvRemoteService.Stub.asInterface(service);
                if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " + 
                        mAtvRemoteService);
                onServiceBound();
            }
            
            @Override
            public void onServiceDisconnected(ComponentName name) {
                onServiceUnbound();
                if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " + 
                        mAtvRemoteService);
                mAtvRemoteService = null;
            }
        }, "com.fenmevik.tv.service",
           "com.fenmevik.tv.service.AtvService")) {
            Log.e(TAG, "AtvService binding FAILED.");
        }
        // Maps five names to preset indices 0 to 4. These puts run on every construction with the
        // same values, so repeating them changes nothing.
        cityNames.put("huangdao", 0);
        cityNames.put("huangdao_new", 1);
        cityNames.put("qingdao", 2);
        cityNames.put("guiyang", 3);
        cityNames.put("shunde", 4);
    }

    @Override
    public void disconnect() {
        // The observer is unregistered while the service reference is still set. A RemoteException
        // is logged and does not prevent BaseManager.disconnect from running.
        if (mConfigurationRemoteService != null) {
            try {
                mConfigurationRemoteService
                    .unregisterObserver(mConfigurationServiceObserver);
            } catch (RemoteException e) {
                Log.e(TAG, "unregisterObserver failed!:", e);
            }
        }
        super.disconnect();
    }

    @Override
    protected boolean checkAllServicesBound() {
        // Returns true only when all five services are available. The configuration service is
        // tested with checkServiceBound, and if that throws the result is false. The other four
        // are tested only for non-null.
        boolean configServiceBound = false;
        try {
            configServiceBound = checkServiceBound(mConfigurationRemoteService);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured checking ConfigurationRemoteService binding", e);
        }
        return (configServiceBound && 
                mFactoryRemoteService != null &&
                mSourceRemoteService != null &&
                mDtvRemoteService != null &&
                mAtvRemoteService != null);
    }

     /**
     * <p>Get factory mode state.</p>
     * <p>Status of the factory mode.</p>
     * @return true or false.
     */
    public boolean isFactoryMode() {
        // The config option is the source of truth. The persisted property, which reads as "1"
        // when unset, is rewritten only when it disagrees with the option. Example: if the option
        // is false and the property is unset, the property reads "1", the values mismatch, and "0"
        // is written.
        boolean flag = ConfigOptionManager
                .getConfigurationBooleanValue(16777226);
        if (flag != "1".equals(SystemProperties.get("persist.sys.factory.mode", "1"))) {
            SystemProperties.set("persist.sys.factory.mode",
                    (flag == true) ? "1" : "0");
        }
        return flag;
    }

    /**
     * <p>Set factory mode.</p>
     * <p>Can get factory mode status by {@link #isFactoryMode}.</p>
     * @param enable true open factory mode.
     * @return true if the config option is set successfully.
     */
    public boolean setFactoryMode(boolean enable) {
        // The property becomes "1" only when the store succeeded and enable is true. A failed
        // store or a disable writes "0", so a failed enable leaves the property at "0" even if the
        // option was already on.
        boolean result = ConfigOptionManager.setConfigurationBooleanValue(
                16777226, enable);
        if (result && enable) {
            SystemProperties.set("persist.sys.factory.mode", "1");
        } else {
            SystemProperties.set("persist.sys.factory.mode", "0");
        }
        return result;
    }

    /**
     * <p>Get the aging mode state.</p>
     * @return true or false.
     */
    public boolean isAgingMode() {
        return ConfigOptionManager
                .getConfigurationBooleanValue(16777227);
    }

    /**
     * <p>Set TV aging mode.</p>
     * <p>Can get TV aging mode status by {@link #isAgingMode}.</p>
     * @param enable true open aging mode.
     * @return true if the config option is set successfully.
     */
    public boolean setAgingMode(boolean enable) {
        // Unlike most setters here, this one stores through setOptionBool and the bound
        // configuration service rather than ConfigOptionManager. The Settings mirror is written
        // only when the store reports success.
        boolean success = setOptionBool(16777227, enable);
    
        if (success) {
            Settings.System.putInt(mContext.getContentResolver(),
                    SETTING_TV_AGING_MODE, (enable) ? 1 : 0);
        }
    
        return success;
    }

    /**
     * Get ToFactoryMode state.
     */
    public int getToFacMode() {
        return ConfigOptionManager.getConfigurationIntValue(16777228);
    }

    /**
     * Set ToFactoryMode state.
     * @param mode 0 or 1
     * @return true if the config option is set successfully.
     */
    public boolean setToFacMode(int mode) {
        // Only modes 0 and 1 update side state. Mode 0 sets the property to "U" and the
        // multi-screen setting to 1. Mode 1 sets the property to "M" and the setting to 0. Any
        // other value is stored in the option but leaves both unchanged. If the property write
        // throws, the setting write in that branch is skipped and the exception is logged.
        boolean result = ConfigOptionManager.setConfigurationIntValue(16777228, mode);
        if (result) {
            ContentResolver cr = mContext.getContentResolver();
            switch (mode) {
                case 0:
                    try {
                        SystemProperties.set("persist.sys.tofac_mode", "U");
                        Settings.System.putInt(cr, MUTIL_SCREEN_STATUS_TAG, 1);
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                    break;
                case 1:
                    try {
                        SystemProperties.set("persist.sys.tofac_mode", "M");
                        Settings.System.putInt(cr, MUTIL_SCREEN_STATUS_TAG, 0);
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * <p>Get the MAC address of the device.</p>
     * @return String 12 Hex numbers of the MAC address.
     */
    public String getMACAddress() {
        // A stored value whose length is not 17 is logged and turned into null. A null from the
        // store passes through unchanged. Only the length is checked here, not the format.
        String result = ConfigOptionManager.getConfigurationStringValue(16777230);
        if (result != null && result.length() != MAC_LENGTH) {
            Log.e(TAG, "getMACAddress: length error,MAC address = " + result
                    + " , len = " + result.length());
            return null;
        }
        return result;
    }

    /**
     * <p>Set the MAC address of the device.</p>
     * @param input 12 Hex numbers of the MAC address.
     * @return true if the config option is set successfully.
     */
    public boolean setMACAddress(String input) {
        // A null input throws NullPointerException, because the length is read before anything
        // else.
        if(input.length() != MAC_LENGTH) {
            Log.e(TAG, "setMACAddress: length error,MAC address = " + input
                    + " , len = " + input.length());
            return false;
        }
        
        // Input should match pattern ([a-fA-F0-9]{2}[-:]){5}[a-fA-F0-9]{2}
        String patternDef = "([a-fA-F0-9]{2}[-:]){5}[a-fA-F0-9]{2}";
        // Each separator may independently be '-' or ':'. Example: "00:1A:2b-3C:4d:5E" passes.
        // "001A2B3C4D5E" never reaches this point, because it fails the length check.
        if (!input.matches(patternDef)) {
            Log.e(TAG, "format of input MAC address is wrong, input = " + input);
            return false;
        }
        
        return ConfigOptionManager.setConfigurationStringValue(
                    16777230, input);
    }

    /**
     * Get power manager state.
     */
    public int getPowerManager() {
        return ConfigOptionManager.getConfigurationIntValue(16777229);
    }

    /**
     * Set power manager state.
     * @param onOff
     * @return true if the config option is set successfully.
     */
    public boolean setPowerManager(int onOff) {
        return ConfigOptionManager.setConfigurationIntValue(16777229, onOff);
    }

    /**
     * <p>Get the device serial number.</p>
     * @return String 10 alphanumeric characters of the Serial Number.
     */
    public String getSerialNumber() {
        // Values of any length other than 10 become null. A null read passes through, so callers
        // must handle null in both cases.
        String result = ConfigOptionManager.getConfigurationStringValue(16777231);
        if (result != null && result.length() != SERIAL_NUMBER_LENGTH) {
            Log.e(TAG, "getSerialNumber: length error, Serial Number = " + result
                    + " , len = " + result.length());
            return null;
        }
        return result;
    }

    /**
     * <p>Set the device serial number.</p>
     * <p>Can get the serial number by {@link #getSerialNumber}.</p>
     * @param inputString 10 alphanumeric characters of the Serial Number.
     * @return true if the config option is set successfully.
     */
    public boolean setSerialNumber(String inputString) {
        // The length check and the {10} quantifier overlap, so the two log messages separate a
        // wrong length from bad characters. Example: "AB12-CD345" has length 10 but fails the
        // pattern because of the '-'.
        if (inputString.length() != SERIAL_NUMBER_LENGTH) {
            Log.e(TAG, "setSerialNumbe: length error, Serial Number = " + inputString
                    + " , len = " + inputString.length());
            return false;
        }
        
        // Input should match pattern [A-Za-z0-9]{10}
        String patternDef = "[A-Za-z0-9]{10}";
        if (!inputString.matches(patternDef)) {
            Log.e(TAG, "format of input SerialNumber is wrong, input = " + inputString);
            return false;
        }
        
        return ConfigOptionManager.setConfigurationStringValue(16777231, inputString);
    }

    /**
     * Set new serial number.
     * @param number
     * @return true if the config option is set successfully.
     */
    public boolean setSerialNewNumber(String number) {
        // Exactly 23 letters or digits are required. A null input throws on the length read.
        if (number.length() != SERIAL_NEW_NUMBER_LENGTH) {
            Log.e(TAG, "setNewSerialNumbe: length error, Serial Number = " + number
                    + " , len = " + number.length());
            return false;
        }
        
        String newNumberPattern = "[A-Za-z0-9]{23}";
        if (!number.matches(newNumberPattern)) {
            Log.e(TAG, "format of input SerialNumber is wrong, input = " + number);
            return false;
        }

        return ConfigOptionManager.setConfigurationStringValue(
                16777265, number);
    }

    /**
     * Get new serial number.
     */
    public String getSerialNewNumber() {

        String result = ConfigOptionManager.getConfigurationStringValue(
                16777265);
        // Any stored value that is not exactly 23 characters long becomes null.
        if (result != null && result.length() != SERIAL_NEW_NUMBER_LENGTH) {

            Log.e(TAG, "getNewSerialNumber: length error, Serial Number = "
                    + result + " , len = " + result.length());

            return null;

        }
        return result;
    }

    public boolean setMainMachineNumber(String number) {
        // Only an upper bound of 27 characters is enforced. Shorter strings, including the empty
        // string, are stored as given with no character check.
        if (number.length() > MAIN_MACHINE_NUMBER_LENGTH) {
            Log.e(TAG, "setMainMachineNumber: length error, Machine Number = " + number
                    + " , len = " + number.length());
            return false;
        }
        return ConfigOptionManager.setConfigurationStringValue(
                16777261, number);
    }

    public String getMainMachineNumber() {

        String result = ConfigOptionManager
                .getConfigurationStringValue(16777261);
        // A value longer than 27 characters becomes null. A null read is returned as null.
        if (result != null) {
            if (result.length() > MAIN_MACHINE_NUMBER_LENGTH) {
                Log.e(TAG, "getMainMachineNumber: length error, Machine Number = " + result
                        + " , len = " + result.length());
                return null;
            }
        }
        return result;
    }

    public String getDataVersion() {
        // Stays null when the factory service is unbound or the remote call throws.
        String result = null;
        try {
            if(checkServiceBound(mFactoryRemoteService)) {
                result = mFactoryRemoteService.getDataVersion();
            }
        } catch (RemoteException e) {
            Log.e(TAG,"Exception caught in getBuildTimeValue()");
        }
        return result;
    }

    public String getSerialNewNumberOriginal() {
        // Reads a different option from getSerialNewNumber but applies the same exact-23-character
        // rule.
        String result = ConfigOptionManager
                .getConfigurationStringValue(16777269);
        if (result != null && result.length() != SERIAL_NEW_NUMBER_LENGTH) {
            Log.e(TAG,
                    "getMainMachineNumber: length error, Machine Number = "
                            + result + " , len = " + result.length());
            return null;
        } else {
            return result;
        }
    }

    /**
     * Set Function number.
     * @param number
     * @return true if the config option is set successfully.
     */
    public boolean setFunctionNumber(byte[] number) {
        // Exactly 32 bytes are required, and a null array throws. Each signed byte is widened to
        // 0..255 with & 0xff before being stored as an int, so byte -1 is stored as 255.
        if (number.length != FUNCTION_NUMBER_LENGTH) {
            Log.e(TAG,
                    "setSerialNumbe: length error, Serial Number = " + number
                            + " , len = " + number.length);
            return false;
        }
        int[] temp = new int[FUNCTION_NUMBER_LENGTH];

        for (int index = 0; index < number.length; index++) {
            temp[index] = (number[index] & 0xff);
            Log.i(TAG, "setFunctionNumber [" + index + "] value is "
                    + number[index]);
        }
        return ConfigOptionManager.setConfigurationIntArrayValue(
                16777260, temp);
    }

    /**
     * Get Function number.
     */
    public byte[] getFunctionNumber() {
        byte[] result = null;
        // This reverses setFunctionNumber. Each stored int is cut to its low byte, so 255 becomes
        // byte -1 and 256 becomes 0. Returns null when nothing is read or the read length is not
        // 32.
        int[] temp = ConfigOptionManager.getConfigurationIntArrayValue(
                16777260, FUNCTION_NUMBER_LENGTH);
        if (temp == null){
            return null;
        }
        result = new byte[FUNCTION_NUMBER_LEN];

        if (temp != null && temp.length != FUNCTION_NUMBER_LENGTH) {
            Log.e(TAG,
                    "getSerialNumber: length error, Serial Number = " + temp
                            + " , len = " + temp.length);
            return null;
        }

        for (int index = 0; index < temp.length; index++) {
            result[index] = (byte) (temp[index] & 0xff);
        }

        return result;
    }

    /**
     * Set VB1 status.
     * @param vb1Pos
    */
    public boolean testVB1Status(int[] vb1Pos) {
        // Writes vb1Pos as an int array option and returns whether the store succeeded. Nothing is
        // read back.
        return ConfigOptionManager.setConfigurationIntArrayValue(16777262, vb1Pos);
    }

    /**
     * Each pair below reads and writes one boolean or int option through ConfigOptionManager, with
     * no range check.
     */
    public boolean isDescrambleBox() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777233);
    }

    public boolean setDescrambleBox(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(16777233, enable);
    }

    public boolean isDescrambleBoxPlus() {
        return ConfigOptionManager.getConfigurationBooleanValue(16777234);
    }

    public boolean setDescrambleBoxPlus(boolean enable) {
        return ConfigOptionManager.setConfigurationBooleanValue(16777234, enable);
    }

    public int getPanelType() {
        return ConfigOptionManager.getConfigurationIntValue(50331683);
    }

    public boolean setPanelType(int type) {
        return ConfigOptionManager.setConfigurationIntValue(50331683, type);
    }

    /**
     * The curve and mode setters forward the array unchecked. The paired getters request the
     * element count given by the matching _LEN constant.
     */
    public boolean setBacklightCurve(int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(
                50331693, val);
    }

    public int[] getBacklightCurve() {
        return ConfigOptionManager.getConfigurationIntArrayValue(
                50331693, FAC_CURVE_BACKLIGHT_LEN);
    }

    public boolean setPictureMode(int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(
                50331694, val);
    }

    public int[] getPictureMode() {
        return ConfigOptionManager.getConfigurationIntArrayValue(
                50331694, FAC_PICTURE_MODE_LEN);
    }

    public boolean setColorTemperatureGain(int[] val) {
        // Only the first three elements are range-checked against -255..255. An array shorter than
        // three throws ArrayIndexOutOfBoundsException. Example: {0, 256, 0} returns false and
        // nothing is stored.
        if (val[0] < -255 || val[0] > 255
                || val[1] < -255 || val[1] > 255
                || val[2] < -255 || val[2] > 255) {
            return false;
        }

        return ConfigOptionManager.setConfigurationIntArrayValue(
                50331686, val);
    }

    public int[] getColorTemperatureGain() {
        return ConfigOptionManager.getConfigurationIntArrayValue(
                50331686, FAC_TEMP_GAIN_LEN);
    }

    public boolean setColorTemperatureOffset(int[] val) {
        // Same three-element range check as the gain setter, applied before the offset option is
        // written.
        if (val[0] < -255 || val[0] > 255
                || val[1] < -255 || val[1] > 255
                || val[2] < -255 || val[2] > 255) {
            return false;
        }
        return ConfigOptionManager.setConfigurationIntArrayValue(
                50331687, val);
    }

    public int[] getColorTemperatureOffset() {
        return ConfigOptionManager.getConfigurationIntArrayValue(
                50331687, FAC_TEMP_OFFSET_LEN);
    }

    public boolean setSoundMode(int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(
                33554455, val);
    }

    public int[] getSoundMode() {
        return ConfigOptionManager.getConfigurationIntArrayValue(
                33554455, FAC_SOUND_MODE_LEN);
    }

    public boolean setWaveVolumeGainCurve(int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(
                33554486, val);
    }

    public int[] getWaveVolumeGainCurve() {
        return ConfigOptionManager.getConfigurationIntArrayValue(
                33554486, WAVE_VOLUME_GAIN_CURVE_LEN);
    }

    public boolean setWBGain(int type, int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(50331684, val);
    }

    public int[] getWBGain(int type) {
        return ConfigOptionManager.getConfigurationIntArrayValue(50331684, FAC_WB_GAIN_LEN);
    }

    public boolean setWBOffset(int type, int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(50331685, val);
    }

    public int[] getWBOffset(int type) {
        return ConfigOptionManager.getConfigurationIntArrayValue(50331685, FAC_WB_OFFSET_LEN);
    }

    public boolean setPictureCurve(int type, int curveMode, int[] val) {
        // curveMode is used as the option number itself, so callers pass an option id. Reads
        // request PIC_CURVE_LEN elements from that option.
        return ConfigOptionManager.setConfigurationIntArrayValue(curveMode, val);
    }

    public int[] getPictureCurve(int type, int curveMode) {
        return ConfigOptionManager.getConfigurationIntArrayValue(curveMode, PIC_CURVE_LEN);
    }

    public boolean setSoundCurve(int type, int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(33554454, val);
    }

    public int[] getSoundCurve(int type) {
        return ConfigOptionManager.getConfigurationIntArrayValue(33554454, FAC_SOUND_CURVE_LEN);
    }

    public boolean setOverscan(int type, int[] val) {
        return ConfigOptionManager.setConfigurationIntArrayValue(50331695, val);
    }

    public int[] getOverscan(int type) {
        return ConfigOptionManager.getConfigurationIntArrayValue(50331695, FAC_OVERSCAN_LEN);
    }

    public int getAudioPreScaler(int type) {
        return ConfigOptionManager.getConfigurationIntValue(33554456);
    }

    public boolean setAudioPreScaler(int type, int val) {
        return ConfigOptionManager.setConfigurationIntValue(33554456, val);
    }

    /**
     * <p>Set city channel list.</p>
     * @param city
     * @return is true if set successful
     *         is false if set fail
     */
    public boolean setChannelList(String city)
    {
        // Only the five names put in the constructor map to an index. Any other name makes get
        // return null, and false is returned.
        Integer index = cityNames.get(city);
        if (index == null) {
            return false;
        }
        return presetChannelList(index);
    }

    /**
     * <p>Set city channel list.</p>
     * @param city
     * @return is true if set successful
     *         is false if set fail
     */
    public boolean presetChannelList(int city)
    {
        // Both presets start at -1, so an unbound service makes the method return false. The ATV
        // and DTV calls share one try block, so a RemoteException from ATV skips the DTV preset.
        int atvResult = -1;
        int dtvResult = -1;

        try {            
            if (checkServiceBound(mAtvRemoteService)) {
                atvResult = mAtvRemoteService.presetChannelList(city);
            } else {
                Log.e(TAG, "The AtvRemoteService object is null,");
            }
            
            if (checkServiceBound(mDtvRemoteService)) {
                dtvResult = mDtvRemoteService.presetChannelList(city);
            } else {
                Log.e(TAG, "The DtvRemoteService object is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured in presetChannelList", e);
        }
        
        return (atvResult == 0 && dtvResult == 0);
    }

    /**
     * <p>Cleanup the channel list for both atv and dtv</p>
     * @return 0 - OK, -16 - EBUSY, -10001 - SoftError
     */
    public int cleanChannelList() {
        // Clears ATV channels, then DTV channels under each DTV standard type. It then blanks
        // output when the masked input source equals 512, and folds both results into one code.
        Log.d(TAG,"jdoe cleanChannelList");
        int atvResult = -1;
        int dtvResult = -1;
        int dtvOriginal = -1;
        int source = 0;
        try {            
            if (checkServiceBound(mAtvRemoteService)) {
                atvResult = mAtvRemoteService.cleanChannel();
            } else {
                Log.e(TAG, "The AtvRemoteService object is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on AtvRemoteService cleanChannel", e);
        }
        
        // DTV cleaning has its own try block, so an ATV failure or exception does not stop it.
        try {            
            if (checkServiceBound(mDtvRemoteService)) {
                dtvOriginal = mDtvRemoteService.getDtvStandardType();
                // Clears under the current standard first, then under every other type in {400,
                // 600}, then restores the original. Example: with original 400, it clears under
                // 400, then 600, then sets 400 again. dtvResult keeps only the last clear's code.
                Set<Integer> dtvSet = new HashSet<Integer>(Arrays.asList(400, 600));

                dtvResult = mDtvRemoteService.cleanChannel();
                dtvSet.remove(dtvOriginal);
                Iterator<Integer> iterator = dtvSet.iterator();
                while (iterator.hasNext()) {
                    mDtvRemoteService.setDtvStandardType(iterator.next());
                    dtvResult = mDtvRemoteService.cleanChannel();
                }
                // If a RemoteException occurs before this line, the service is left on whichever
                // type was set last.
                mDtvRemoteService.setDtvStandardType(dtvOriginal);
            } else {
                Log.e(TAG, "The DtvRemoteService object is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on DtvRemoteService cleanChannel", e);
        }
        
        // getCurrentInputSource returns 0 when the source service is unbound or throws. 0 never
        // matches 512, so output is left alone in that case.
        source = getCurrentInputSource();
        // Clearing the low 8 bits makes every source from 512 to 767 match the comparison below.
        source &= 0xFFFFFF00;

        if (source == 512) {

            if (DEBUG)
                Log.d(TAG, "stop TV output after channel having been deleted");
            // Output is stopped first, then blue mute is applied on screen 0. Either failure is
            // only logged and does not change the returned code.
            if (!stopOutput())
                Log.w(TAG, "stopOutput() failed");
            if (setBlueMute(0, true) != 0)
                Log.w(TAG, "setBlueMute() failed");
        }		
        // The result is 0 only when both results are 0. Otherwise -10001 takes priority over -16,
        // and any other failure becomes -10001. Example: ATV -1 with DTV -16 returns -16, while
        // ATV -10001 with DTV -16 returns -10001.
        if ((atvResult == 0) && (dtvResult == 0)) {
            return 0;
        } else {
            if ((atvResult == -10001) || (dtvResult == -10001)) {
                return -10001;
            } else if (atvResult == -16 || dtvResult == -16) {
                return -16;
            } else {
                return -10001;
            }
        }

    }

    /**
     * <p>Cleanup the channel list for dtv</p>
     * @return 0 - OK, -16 - EBUSY, -10001 - SoftError
     */
    public int cleanDTVChannelList() {
        // Runs the same DTV pass as cleanChannelList, including restoring the original standard
        // type, but without the ATV step.
        int dtvResult = -1;
        int dtvOriginal = -1;
        int source = 0;
        
        try {            
            if (checkServiceBound(mDtvRemoteService)) {
                dtvOriginal = mDtvRemoteService.getDtvStandardType();
                Set<Integer> dtvSet = new HashSet<Integer>(Arrays.asList(400, 600));

                dtvResult = mDtvRemoteService.cleanChannel();
                dtvSet.remove(dtvOriginal);
                Iterator<Integer> iterator = dtvSet.iterator();
                while (iterator.hasNext()) {
                    mDtvRemoteService.setDtvStandardType(iterator.next());
                    dtvResult = mDtvRemoteService.cleanChannel();
                }
                mDtvRemoteService.setDtvStandardType(dtvOriginal);
            } else {
                Log.e(TAG, "The DtvRemoteService object is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on DtvRemoteService cleanChannel", e);
        }
        
        source = getCurrentInputSource();
        source &= 0xFFFFFF00;
        
        if (source == 512) {
            boolean stopOutput = false;
            int result = 0;
            
            if (DEBUG) Log.d(TAG, "stop TV output after channel having been deleted");
            // Both calls run before either result is checked. Each failure is only logged.
            stopOutput = stopOutput();
            result = setBlueMute(0, true);
            
            if (!stopOutput) Log.w(TAG, "stopOutput() failed");
            if (result != 0) Log.w(TAG, "setBlueMute() failed");
        }
        
        // Only the DTV result is mapped. 0 and -16 are returned as they are, and anything else,
        // including the -1 left by an unbound service, becomes -10001.
        if (dtvResult == 0) {
            return 0;
        } else if (dtvResult == -10001) {
            return -10001;
        }else if (dtvResult == -16) {
            return -16;
        } else {
            return -10001;
        }
    }

    /**
     * <p>
     * Blue mute screen
     * </p>
     * @param screen
     *            screen id
     * @param enable
     *            on/off BlueMute Screen
     * @return int result of the native call
     */
    public int setBlueMute(int screen, boolean enable) {
        // Returns the native status unchanged. The channel-clean methods treat any nonzero value
        // as failure.
        return TvNative.factory_setBlueMute_native(screen, enable);
    }

    /**
     * <p>Show snow as no signal</p>
     * @param id
     *            id of screen
     * @param enable
     *            true or false
     * @return int result of the native call
     */
    public int showSnowAsNoSignal(int id,  boolean enable) {
        return TvNative.factory_showSnowAsNoSignal_native(id, enable);
    }

    public int autoAdjustColor(int[] data) {
        // The comma-separated dump is built only when DEBUG is set. data reaches the native call
        // unchanged either way.
        if (DEBUG) {
            StringBuffer sb = new StringBuffer();
            for (int x : data) {
                sb.append(x).append(",");
            }
            Log.d(TAG, "autoAdc data=" + sb);
        }
        return TvNative.factory_autoAdc_native(data);
    }

    public boolean setOptionInt(int option, int value) {
        // Options set without a source type are stored under source type 0 through the
        // configuration service, wrapped in a typed ConfigValue.
        return setConfigOption(option, new ConfigValue(value));
    }

    public boolean setOptionBool(int option, boolean value) {
        return setConfigOption(option, new ConfigValue(value));
    }

    public boolean setOptionString(int option, String value) {
        return setConfigOption(option, new ConfigValue(value));
    }

    public boolean setOptionIntArray(int option, int[]value) {
        return setConfigOption(option, new ConfigValue(value));
    }

    public int getOptionInt(int option) {
        int value = 0;
        // Requests type code 1 and accepts the reply only if it carries the same type code. A null
        // reply or a type mismatch yields 0, which looks the same as a stored 0.
        ConfigValue result = getConfigOption(option, 1);
        if (result != null && (result.getType() == 1)) {
            value = result.getIntValue();
        }
        return value;
    }

    public boolean getOptionBool(int option) {
        boolean value = false;
        // Same pattern as getOptionInt with type code 64. A null reply or a mismatch yields false.
        ConfigValue result = getConfigOption(option, 64);
        if (result != null && (result.getType() == 64)) {
            value = result.getBooleanValue();
        }
        return value;
    }

    public String getOptionString(int option) {
        String value = null;
        // Type code 32 is requested, and null is returned when the reply is missing or carries a
        // different type.
        ConfigValue result = getConfigOption(option, 32);
        if (result != null && (result.getType() == 32)) {
            value = result.getStringValue();
        }
        return value;
    }

    public int[] getOptionIntArray(int option) {
        int[] value = null;
        // Type code 8 is requested. A missing or mismatched reply gives null rather than an empty
        // array.
        ConfigValue result = getConfigOption(option, 8);
        if (result != null && (result.getType() == 8)) {
            value = result.getIntArrayValue();
        }
        return value;
    }

    public boolean setOptionInt(int type, int option, int value) {
        // Overloads that take a type pass it as the source type instead of 0. Reads use the same
        // type codes and fallbacks as the overloads without a source.
        return setSourceConfigOption(type, option, new ConfigValue(value));
    }

    public boolean setOptionBool(int type, int option, boolean value) {
        return setSourceConfigOption(type, option, new ConfigValue(value));
    }

    public boolean setOptionString(int type, int option, String value) {
        return setSourceConfigOption(type, option, new ConfigValue(value));
    }

    public boolean setOptionIntArray(int type, int option, int[]value) {
        return setSourceConfigOption(type, option, new ConfigValue(value));
    }

    public int getOptionInt(int type, int option) {
        int value = 0;
        ConfigValue result = getSourceConfigOption(type, option, 1);
        if (result != null && (result.getType() == 1)) {
            value = result.getIntValue();
        }
        return value;
    }

    public boolean getOptionBool(int type, int option) {
        boolean value = false;
        ConfigValue result = getSourceConfigOption(type, option, 64);
        if (result != null && (result.getType() == 64)) {
            value = result.getBooleanValue();
        }
        return value;
    }

    public String getOptionString(int type, int option) {
        String value = null;
        ConfigValue result = getSourceConfigOption(type, option, 32);
        if (result != null && (result.getType() == 32)) {
            value = result.getStringValue();
        }
        return value;
    }

    public int[] getOptionIntArray(int type, int option) {
        int[] value = null;
        ConfigValue result = getSourceConfigOption(type, option, 8);
        if (result != null && (result.getType() == 8)) {
            value = result.getIntArrayValue();
        }
        return value;
    }

    /**
     * <p>Restore to factory setting.</p>
     * <p>Non-system apps are uninstalled if uninstallNonSystemAPK is set.</p>
     * @param uninstallNonSystemAPK
     * @return flag that notify whether the factoryOK reset is ok or not
     */
    public boolean doFactoryOKReset(boolean uninstallNonSystemAPK) {
        // Passes a null listener, so progress, errors and completion of the app cleaning go
        // unreported.
        return doFactoryOKReset(uninstallNonSystemAPK, null);
    }

    /**
     * <p>Restore to factory setting.</p>
     * <p>Non-system apps are uninstalled if uninstallNonSystemAPK is set.</p>
     * @param uninstallNonSystemAPK
     * @param cleanerListener
     *            a listener to get the process
     *            can be NULL
     * @return flag that notify whether the factoryOK reset is ok or not
     */
    public boolean doFactoryOKReset(boolean uninstallNonSystemAPK,
            IFactoryCleanAppsListener cleanerListener) {
        // Steps run in this order. Cache the launched packages, reset the configuration with type
        // 0, start the clean thread, clear data of two service packages, delete the boot animation
        // file, and on reset success set the tofac_mode property to "U". The return value reflects
        // only the configuration reset.
        boolean result = true;
        String str_finish_facok = "at the end of the do factoryOK";
        String str_finsh_restart = " finish start thread cleanApps ";
        Log.i(TAG,
                "doFactoryOKReset, setting factory configuration with resetType=0");

        // This field must be filled before cleanApps starts the thread, because
        // CleanAppsThread.run reads mLaunchedPackages to build its clean list.
        if (mLaunchedPackages == null) {
            mLaunchedPackages = getLaunchedPackages();
        }

        result = setFactoryConfiguration(0);

        Log.e(TAG, " setFactoryConfiguration.." + "result.. " + result);

        // Returns right after starting the thread, so app clearing continues while the steps below
        // run.
        cleanApps(uninstallNonSystemAPK, cleanerListener);

        Log.e(TAG, str_finsh_restart);

        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        Log.e(TAG, " finish get ActivityManager object ");

        // A false return is logged. The observer logs the package name only when the clear reports
        // success.
        if(! am.clearApplicationUserData("com.fenmevik.tv.service",new IPackageDataObserver.Stub() {
					public void onRemoveCompleted(final String packageName,
							final boolean succeeded) {
						if (succeeded) {
							Log.e(TAG,packageName + " removed " + succeeded);
						}
					}
				})
				) {

        Log.e(TAG,
                "Couldnt clear application user data for com.fenmevik.tv.service");
			}

		// This package is cleared even if the previous clear returned false.
		if(!am.clearApplicationUserData("com.fenmevik.tv.fte",
				new IPackageDataObserver.Stub() {
					public void onRemoveCompleted(final String packageName,
							final boolean succeeded) {
						if (succeeded) {
							Log.e(TAG,packageName + " removed " + succeeded);
						}
					}
				})) {

        Log.e(TAG,
                "Couldnt clear application user data for com.fenmevik.tv.fte");

			}

		Log.e(TAG, str_finish_facok);

        // delete advertisement animation 
        File file = new File(ADVERTISEMENT_BOOTANIMATION_FILE);

        // A failed delete is logged but does not affect the returned result.
        if (file.exists()) {
            Log.i(TAG, "advertisement animation exist, delete return: " + file.delete());
        } 

		// Sets the same property value setToFacMode uses for mode 0, but leaves the option and the
		// multi-screen setting untouched.
		if(result){
			try {
				SystemProperties.set("persist.sys.tofac_mode", "U");
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}

        return result;
    }

    /**
     * clear the factory setup.
     * @return is true if the setup set successful
     *         is false if the setup set fail
     */
    public boolean doFactoryOkClear() {
        if (DEBUG) Log.i(TAG, "doFactoryOkClear, setting factory configuration with resetType=0");
        // Same configuration reset as doFactoryOKReset, without app cleaning, package clears or
        // file deletion.
        return setFactoryConfiguration(0);
    }

    /**
     * Clean app.
     * @param uninstallNonSystemAPK
     *            Whether uninstall apk which is not generic system application
     * @param cleanerListener
     *            A listener to get the process
     */
    private void cleanApps(boolean uninstallNonSystemAPK, 
            IFactoryCleanAppsListener cleanerListener) {

        // Every call creates and starts a new thread with its own counters. Two overlapping resets
        // would run two independent cleaners.
        CleanAppsThread cleanThread =
            new CleanAppsThread(mContext, uninstallNonSystemAPK, cleanerListener);
        cleanThread.start();

    }

    /**
     * Restore to factory setting.
     * @return result The result of clear the factory setup 
     *         Returns true if the setup set successful
     *         Returns false if the setup set fail
     */
    public boolean doProtectedClear() {
        if (DEBUG) Log.i(TAG, "doProtectedClear, setting factory configuration with resetType=2");
        // Passes reset type 2 to resetConfig. Returns false when the configuration service is
        // unbound or the call throws.
        return setFactoryConfiguration(2);
    }

    /**
     * Restore to factory setting.
     * @return result The result of clear the factory setup 
     *         Returns true if the setup set Successful
     *         Returns false if the setup set fail
     */
    public boolean doUnprotectedClear() {
        if (DEBUG) Log.i(TAG, "doUnprotectedClear, setting factory configuration with resetType=1");
        // Passes reset type 1 to resetConfig, with the same false-on-unbound or exception
        // handling.
        return setFactoryConfiguration(1);
    }

    /** 
     * Restore to factory setting.
     * @return result
     */
    private boolean setFactoryConfiguration(int resetType) {
        Log.d(TAG, "setFactoryConfiguration RESET_TYPE: " + resetType);
        // Returns resetConfig's own result, or false when the service is unbound or throws.
        boolean result = false;
        try {
            if (checkServiceBound(mConfigurationRemoteService)) {
                result = mConfigurationRemoteService.resetConfig(resetType);
            } else {
                Log.e(TAG, "The ConfigurationRemoteService object for resetConfig is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on ConfigurationRemoteService resetConfig", e);
        }
        return result;
    }

    private boolean setConfigOption(int option, ConfigValue value) {
        // Source type 0 is used for options without a source. The source variants below pass their
        // type through to BaseManager unchanged.
        return setConfiguration(mConfigurationRemoteService, 0, option, value);
    }

    private boolean setSourceConfigOption(int type, int option, ConfigValue value) {
        return setConfiguration(mConfigurationRemoteService, type, option, value);
    }    

    private ConfigValue getConfigOption(int option, int type) {
        return getConfiguration(mConfigurationRemoteService, 0, option, type);
    }

    private ConfigValue getSourceConfigOption(int sourceType, int item, int type) {
        return getConfiguration(mConfigurationRemoteService, sourceType, item, type);
    }

    private int getCurrentInputSource() {

        // Returns 0 when the source service is unbound or the call throws. The channel-clean
        // methods rely on 0 not matching their source test.
        int result = 0;
        try {
            if (checkServiceBound(mSourceRemoteService)) {
                result = mSourceRemoteService.getCurrentInputSource();
            } else {
                Log.e(TAG, "The SourceRemoteService object for getCurrentInputSource is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on SourceRemoteService getCurrentInputSource", e);
        }
        return result;
    }

    private boolean stopOutput() {
        // A native status of 0 means success. Any other value is reported as false.
        return (TvNative.source_stopOutput_native() == 0);
    }

    /**
     * Master Clear.
     */
    public boolean doMasterClear() {
        try {
            if(DEBUG) Log.d(TAG, "doMasterClear");

            // Returns true as soon as masterClear returns without an exception. It returns false
            // when the service is unbound or throws.
            if (checkServiceBound(mFactoryRemoteService)) {
                mFactoryRemoteService.masterClear();
                return true;
            } else {
                Log.e(TAG, "The FactoryRemoteService object for masterClear is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on FactoryRemoteService masterClear", e);
        }
        return false;
    }

    /**
     * <p>Clear data directory</p>
     * @param path
     * @return true if the operation successful
     *         false if the operation fail
     */
    public boolean clearDataDirectory(String path) {
        // path is trimmed and placed under /data, so " misc " becomes "/data/misc". A null path
        // throws. A missing target makes deleteFile return false.
        String filePath = File.separator + "data" + File.separator + path.trim();
        return deleteFile(new File(filePath));
    }

    /**
     * Set bypass.
     * @param   address  address
     *          value      value
     *          
     * @return true if the config option is set successfully.
     */
    public boolean setBypass(int address, int value) {
        // A native status of 0 maps to true.
        return (TvNative.factory_setBypass_native(address, value) == 0);
    }

    /**
     * Get bypass.
     * @param   address  address
     *          
     * @return value, or -1 on failure
     */
    public int getBypass(int address) {
        // The value is read back from the Integer handed to the native call. A nonzero status
        // returns -1, which cannot be told apart from a stored value of -1.
        int ret = 0;
        int value = 0;
        Integer result = new Integer(0);

        ret = TvNative.factory_getBypass_native(address, result);
        if (ret != 0) {
            Log.w(TAG, "getBypass_native() failed, return " + ret);
            return -1;
        } else {
            value = (int) result;
            return value;
        }
    }

    /**
     * Set LVDS data.
     * @param   address  address
     *          value      value
     * @return true if the config option is set successfully.
     */
    public boolean setLvdsData(int address, int value) {
        // A native status of 0 maps to true, the same as setBypass.
        return (TvNative.factory_setLvdsData_native(address, value) == 0);
    }

    /**
     * Get LVDS data.
     * @param   address  address
     *          
     * @return value      value,
     */
    public int getLvdsData(int address) {
        // Same read-back pattern as getBypass. A nonzero status gives -1.
        int ret = 0;
        int value = 0;
        Integer result = new Integer(0);

        ret = TvNative.factory_getLvdsData_native(address, result);
        if (ret != 0) {
            Log.w(TAG, "getLvdsData_native() failed, return " + ret);
            return -1;
        } else {
            value = (int) result;
            return value;
        }
    }

    /**
     * set Ddr data.
     * @param address
     * @param value
     */
    public boolean setDdrData(int address, int value) {
        // A native status of 0 maps to true.
        return (TvNative.factory_setDdrData_native(address, value) == 0);
    }

    /**
     * get DDR data.
     * @param address
     * @return int value, or -1 on failure
     */
    public int getDdrData(int address) {
        // Same read-back pattern as getBypass. A nonzero status gives -1.
        int ret = 0;
        int value = 0;
        Integer result = new Integer(0);

        ret = TvNative.factory_getDdrData_native(address, result);
        if (ret != 0) {
            Log.w(TAG, "getDdrData_native() failed, return " + ret);
            return -1;
        } else {
            value = (int) result;
            return value;
        }
    }

    /**
     * Write key.
     * @param index
     * @param key
     * @return true if the key is written successfully
     */
    public boolean writeKey(int index, String key) {
        // Returns true only when the native status is 0.
        return (TvNative.factory_writeKey_native(index, key) == 0);
    }

    /**
     * Get key.
     * @param index
     * @return String
     *
     */
    public String getkey(int index){
        // The holder is preloaded with the bytes of "default". If the native call leaves the byte
        // array in place, "default" is returned. Otherwise the returned string is the holder's
        // bytes, decoded with the platform default charset.
        ConfigValue key = new ConfigValue("default");
        ConfigValue result = ConfigValue.getInstance(16);

        if (key.getStringValue() != null) {
            result.setByteArrayValue(key.getStringValue().getBytes());
        }

        TvNative.factory_getKey_native(index,result);

        if (result.getByteArrayValue() != null) {
            key.setStringValue(new String(result.getByteArrayValue()));
        }

        return key.getStringValue();
    }

    /**
     * Deletes a file or a directory with its content.
     * @param file
     * @return true if deleted
     */
    private static boolean deleteFile(File file) {
        // Deletes depth first, removing children before their directory. A failed child is logged
        // and the loop continues, and the final directory delete then fails if anything remains. A
        // path that is neither a file nor a directory counts as deleted. A missing path, or an
        // exception such as listFiles returning null, gives false.
        try {
            if (file.exists()) {// check if exist
                if (file.isFile()) {
                    return file.delete();
                } else if (file.isDirectory()) {
                    File sub[] = file.listFiles();
                    for (int i = 0; i < sub.length; i++) {
                        if (!deleteFile(sub[i]))
                            Log.e(TAG, "delete file: "+ sub[i].getPath() + " failed.");
                    }
                    return file.delete();
                } else {
                    return true;
                }
            } else {
                Log.e(TAG, "File:"+ file.getPath() + "is not exisits");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred when deleteing file");
        }
        return false;
    }

    /**
     * Gets the launched package list from the factory service.
     */
    private String[] getLaunchedPackages() {

        // Returns null when the factory service is unbound or the call throws. The caller then
        // retries on its next reset.
        try {
            if (checkServiceBound(mFactoryRemoteService)) {
                return mFactoryRemoteService.getLaunchedPackages();
            } else {
                Log.e(TAG, "The FactoryRemoteService object is null,");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Exception occured on FactoryRemoteService getLaunchedPackages", e);
        }
        return null;
    }

    public int setAmpGain(int source, int volume, int[] d) {
        // Returns the native status unchanged.
        int result = TvNative.factory_setAmpGain_native(source, volume, d);
        return result;
    }

    public int[] getAmpGain(int source, int volume) {
        // Allocates volume ints as the holder. On status 0 the array taken from the holder is
        // returned, and otherwise the zero-filled allocation is returned.
        int[] d = new int[volume];
        ConfigValue values = new ConfigValue(d);
        int result = TvNative.factory_getAmpGain_native(source, volume, values);
        if (result == 0) {
            d = values.getIntArrayValue();
            Log.d(TAG, "FactoryRemoteServiceHandler...getAmpGain..." + d[0]);
            return d;
        } else
            return d;
    }

    /**
     * The UART and user-aging switches are plain boolean options with no side effects, unlike
     * setAgingMode, which also updates Settings.
     */
    public boolean setUARTSwitch(boolean flag) {
        return ConfigOptionManager.setConfigurationBooleanValue(
                16777251, flag);
    }

    public boolean setUserAgingSwitch(boolean flag) {
        return ConfigOptionManager.setConfigurationBooleanValue(
                16777283, flag);
    }

    public boolean isUARTSwitchOn() {
        return ConfigOptionManager.getConfigurationBooleanValue(
                16777251);
    }

    public boolean isUserAgingSwitchOn() {
        return ConfigOptionManager.getConfigurationBooleanValue(
                16777283);
    }

    public boolean setAutoVolumeControl(int type, int enabled) {
        return (TvNative.factory_setAutoVolumeControl_native(type, enabled) == 0);
    }

    public int getAutoVolumeControl(int type) {
        // The holder starts at 0. A nonzero native status returns -1, otherwise the int left in
        // the holder is returned.
        ConfigValue result = new ConfigValue(0);
        int ret = TvNative.factory_getAutoVolumeControl_native(type, result);
        if (ret != 0) {
            Log.w(TAG, "getAutoVolumeControl_native() failed, return " + ret);
            return -1;
        }
        return result.getIntValue();
    }

    /**
     * setVcom and saveVcomToEeprom write different options, so getVcom and getVcomInEeprom can
     * return different values.
     */
    public boolean setVcom(int data) {
        return ConfigOptionManager.setConfigurationIntValue(
                16777266, data);
    }

    public int getVcom() {
        return ConfigOptionManager.getConfigurationIntValue(
                16777266);
    }

    public boolean setBackLightMode(boolean isAging) {
        return ConfigOptionManager.setConfigurationBooleanValue(
                16777282, isAging);
    }

    public boolean saveVcomToEeprom(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                16777267, value);
    }

    public int getVcomInEeprom() {
        return ConfigOptionManager.getConfigurationIntValue(
                16777267);
    }

    public boolean setTvStartLogoBmp(String flag) {
        return ConfigOptionManager.setConfigurationStringValue(
                16777288, flag);
    }

    public boolean setPwmFreq(int freq) {
        return ConfigOptionManager.setConfigurationIntValue(
                16777315, freq);
    }

    public int getPwmFreq() {
        return ConfigOptionManager.getConfigurationIntValue(
                16777315);
    }

    public int getHdmiFormat() {
        return ConfigOptionManager.getConfigurationIntValue(
                16777323);
    }

    public boolean setModelProjectID(int value) {
        return ConfigOptionManager.setConfigurationIntValue(
                16777321, value);
    }

    public int getModelProjectID() {
        return ConfigOptionManager.getConfigurationIntValue(
                16777321);
    }

    /**
     * Reads a different option from the one setModelProjectID writes.
     */
    public int getModelBackProjectID() {
        return ConfigOptionManager.getConfigurationIntValue(
                16777322);
    }

    /**
     * Audio methods.
     */
    public boolean setPeqEnable(boolean is_enable) {
        // The audio setters either map native status 0 to true or return the raw status. The
        // getters read a boxed holder and fall back to false or -1 on a nonzero status.
        return (TvNative.factory_setPeqEnable_native(is_enable) == 0);
    }

    public boolean isPeqEnable() {
        int ret = 0;
        // A native failure returns false, the same value as a disabled result.
        Boolean result = new Boolean(false);

        ret = TvNative.factory_getPeqEnable_native(result);
        if (ret != 0) {
            Log.w(TAG, "isPeqEnable_native() failed, return " + ret);
            return false;
        } else {
            return result;
        }
    }

    public int setPeqControl(int band, int channel, int value) {
        int result = TvNative.factory_setPeqControl_native(band, channel, value);
        return result;
    }

    public int getPeqControlValue(int band, int channel) {
        // -1 is both the failure return and the holder's starting value, so a failed call and a
        // stored -1 look alike.
        int result = -1;
        Integer value = new Integer(result);

        result = TvNative.factory_getPeqControl_native(band, channel, value);
        if (result == 0) {
            result = value.intValue();
            Log.d(TAG,"FactoryRemoteServiceHandler...getPeqControlValue..." + result);
            return result;
        } else
            return -1;
    }

    public boolean setDrcEnable(boolean is_enable) {
        return (TvNative.factory_setDrcEnable_native(is_enable) == 0);
    }

    public boolean isDrcEnable() {
        int ret = 0;
        // A native failure returns false, the same value as a disabled result.
        Boolean result = new Boolean(false);

        ret = TvNative.factory_getDrcEnable_native(result);
        if (ret != 0) {
            Log.w(TAG, "isDrcEnable_native() failed, return " + ret);
            return false;
        } else {
            return result;
        }
    }

    public int setDrcControl(int type, int value) {
        return TvNative.factory_setDrcControl_native(type, value);
    }

    public int getDrcControlValue(int type) {
        // Same holder pattern as getPeqControlValue. A nonzero status gives -1.
        int result = -1;
        Integer value = new Integer(result);

        result = TvNative.factory_getDrcControl_native(type, value);
        if (result == 0) {
            result = value.intValue();
            Log.d(TAG,"FactoryRemoteServiceHandler...getDrcControlValue..." + result);
            return result;
        } else
            return -1;
    }

    public boolean setHpfEnable(boolean is_enable) {
        return (TvNative.factory_setHpfEnable_native(is_enable) == 0);
    }

    public boolean isHpfEnable() {

        int ret = 0;
        // A nonzero status returns false, the same value as a disabled result.
        Boolean result = new Boolean(false);

        ret = TvNative.factory_getHpfEnable_native(result);
        if (ret != 0) {
            Log.w(TAG, "isHpfEnable_native() failed, return " + ret);
            return false;
        } else {
            return result;
        }
    }

    public int setHpfControl(int value) {
        int result = TvNative.factory_setHpfControl_native(value);
        return result;
    }

    public int getHpfFreqValue() {
        // Same holder pattern as getPeqControlValue. A nonzero status gives -1.
        int result = -1;
        Integer value = new Integer(result);

        result = TvNative.factory_getHpfControl_native(value);
        if (result == 0) {
            result = value.intValue();
            Log.d(TAG,"FactoryRemoteServiceHandler...getHpfFreqValue..." + result);
            return result;
        } else
            return -1;
    }
	
    public boolean setAudInFacMode(boolean bool) {
        return ConfigOptionManager.setConfigurationBooleanValue(
                16777317, bool);
    }

    public boolean getAudInFacMode(boolean bool) {
        return ConfigOptionManager.getConfigurationBooleanValue(
                16777317);
    }

    public int setFacUpdateFlag(int flag) {
        return TvNative.factory_setFacUpdateFlag_native(flag);
    }

    public int getFacUpdateFlag() {
        // -1 is both the failure return and the holder's starting value.
        int result = -1;
        Integer value = new Integer(result);
		
        result = TvNative.factory_getFacUpdateFlag_native(value);
        if (result == 0) {
            result = value.intValue();
            Log.d(TAG,"FactoryRemoteServiceHandler...getFacUpdateFlag..." + result);
            return result;
        } else
            return -1;
    }

    public void initAVCapture() {
        Log.d(TAG, "not unimplemented");
    }

    public void startAVCapture() {
        Log.d(TAG, "not unimplemented");
    }

    public void stopAVCapture() {
        Log.d(TAG, "not unimplemented");
    }

    public void deinitAVCapture() {
        Log.d(TAG, "not unimplemented");
    }

    public byte[] getAVAudioData(int muteStatus) {
        Log.d(TAG, "not unimplemented");
        return null;
    }

    public int getDtvAutoDetect(int flower, int upper, int type) {
        Log.d(TAG, "not unimplemented");
        return 0;
    }

    /**
     * Thread to clean uninstall the apps
     * 
     */
    private class CleanAppsThread extends Thread{

        /**
         * Shared between run and the observer callbacks, which can arrive on other threads.
         * Increments take mCountLock, and volatile lets the progress arithmetic read the counters
         * without taking the lock.
         */
        private volatile int mUninstalledCount = 0;
        private volatile int mCleanedCount = 0;
        private final Object mCountLock = new Object();
        /**
         * Set once inside isCompletionDue, so notifyCompleted fires a single time whichever of run
         * or an observer sees both totals first.
         */
        private boolean mCompletionReported = false;
        private Context mContext;
        private boolean mNeedUninstallNonSystemPackage;
        private IFactoryCleanAppsListener mListener;
        /**
         * Packages whose user data is cleared. It is built in run from the blacklist and the
         * launched packages, minus the whitelist and the running package.
         */
        private List<String> mCleanList;

        public CleanAppsThread(Context context, boolean uninstall,
                IFactoryCleanAppsListener listener) {
            super("CleanApps");
            mContext = context;
            mNeedUninstallNonSystemPackage = uninstall;
            mListener = listener;
            mCleanList = new ArrayList<String>();
        }

        /**
         * Checks both counters against their totals and claims completion under one lock. Only the
         * first caller that sees both totals reached gets true. Example: with 3 packages to clean
         * and 40 installed apps, it returns true once mCleanedCount is 3 and mUninstalledCount is
         * 40.
         */
        private boolean isCompletionDue(int cleanTotal, int uninstallTotal) {
            synchronized (mCountLock) {
                if (mCompletionReported || mCleanedCount != cleanTotal
                        || mUninstalledCount != uninstallTotal) {
                    return false;
                }
                mCompletionReported = true;
                return true;
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Thread#run()
         */
        public void run() {
            // The thread was constructed with only a name and no Runnable, so super.run does
            // nothing.
            super.run();

            ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);

            PackageManager mPackManager = mContext.getPackageManager();

            if (am == null || mPackManager == null) {

                Log.w(TAG, "stop cleaning due to null android manager");
                return;
            }
            // size is the number of entries returned here. It is the uninstall total in every
            // progress calculation and completion check.
            List<ApplicationInfo> infos = mPackManager
                    .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

            if (infos == null) {
                Log.w(TAG, "stop cleaning due to null app list");
                return;
            }
            int size = infos.size();
            // get list to be cleaned up with the clean app data operation
            // clean the black list packages and the launched package first
            for (String blackApp : BLACKLIST_PACKAGES) {
                // getApplicationInfo throws NameNotFoundException for packages that are not on the
                // device, and those packages are skipped.
                try {
                    mPackManager.getApplicationInfo(blackApp,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w(TAG, "package:" + blackApp + "not exist");
                    continue;
                }
                mCleanList.add(blackApp);
            }

            // Launched packages are merged in without duplicates. If the factory service gave no
            // list, this step is skipped.
            if (mLaunchedPackages != null) {
                for (String launched : mLaunchedPackages) {
                    if (!mCleanList.contains(launched)) {
                        mCleanList.add(launched);
                    }
                }
            }
			
            // remember to remove the white list packages from the list
            for (String white : WHITELIST_PACKAGES) {
                // Whitelist removal runs after both merges, so a whitelisted package reported as
                // launched is still excluded.
                if (mCleanList.contains(white)) {
                    mCleanList.remove(white);
                }
            }
            String selfPackageName = mContext.getPackageName();
            if (mCleanList.contains(selfPackageName)) {
                mCleanList.remove(selfPackageName);
            }
            for (String contain : mCleanList) {
                Log.d(TAG, "clean list contains: " + contain);
            }
            // numberClean is fixed here as the clean total. Every observer and the final check
            // compare mCleanedCount against it.
            final int numberClean = mCleanList.size();
            Log.d(TAG, "totalPackagesNumberNeedClean is  " + numberClean);
            for (String packageName : mCleanList) {
                try {
                    // Each package gets its own observer, whose mCounted flag makes its count
                    // happen once. When clearApplicationUserData returns false, the observer is
                    // called directly with failure so the count still reaches numberClean.
                    sizeobserver observer = new sizeobserver(size, numberClean);
                    if (!am.clearApplicationUserData(packageName, observer)) {
                        observer.onRemoveCompleted(packageName, false);
                    }


                } catch (Exception e) {
                    // An exception thrown before the observer counts this package leaves
                    // mCleanedCount below numberClean, and completion is then never reported.
                    Log.e(TAG,"Exception occurred when clean app " + packageName + ", e = " + e);
                }

            }

            // Clears finish asynchronously, so this value can be below numberClean at this point.
            Log.d(TAG, "mCleanedCount is  " + mCleanedCount);

            //clean app part finish
            if (mNeedUninstallNonSystemPackage) {

                // System apps are counted at once. Non-system apps are counted when packageDeleted
                // arrives for them.
                for (ApplicationInfo pckInfo : infos) {
                    //Only care for non-system apps.
                    if((pckInfo.flags&ApplicationInfo.FLAG_SYSTEM) == 0){
                        String packageName = pckInfo.packageName;
                        try {
                            // Flags are 0. This package is counted only in
                            // sizeobserve.packageDeleted, and only when a listener is set.
                            mPackManager.deletePackage(packageName, new sizeobserve(size, numberClean), 0);

                        } catch (Exception e) {
                            // An exception here means the package is never counted, so the
                            // uninstall total is not reached.
                            Log.e(TAG,"Exception occurred when uninstall app "
                                    + packageName + ", e = " + e);
                        }
                    } else {
                        synchronized (mCountLock) {
                            mUninstalledCount++;
                        }
                    }
                }
            } else {
                // do not need to clear one by one, will just set as the total
                // value
                mUninstalledCount = size;
            }
            Log.i(TAG,"thread finish clean app ....");
            // Handles the case where all callbacks already arrived before this point, or where
            // nothing needed clearing and uninstalling was off. Otherwise the last observer
            // callback reports completion.
            if(isCompletionDue(numberClean, size)) {
                Log.i(TAG, "clean app completed");
                if (mListener != null) {
                    mListener.notifyCompleted();
                }
            }
            return;
        }

        /**
         * Delete observer for a single uninstall. packageSize1 holds the installed app total and
         * packageNumberSize holds the clean total.
         */
        private class sizeobserve extends  IPackageDeleteObserver.Stub{
            public int packageSize1;

            public int packageNumberSize;

            public sizeobserve(int packageSize, int packageNumberSize){
                this.packageSize1 = packageSize;
                this.packageNumberSize = packageNumberSize;
            }

            @Override
            public void packageDeleted(String packageName, int responseCode)
                    throws RemoteException {

                // All counting happens inside this check, so without a listener uninstalls are not
                // counted at all.
                if (mListener != null) {

                    synchronized (mCountLock) {
                        mUninstalledCount++;
                    }

                    // update progress bar
                    if (responseCode == PackageManager.DELETE_SUCCEEDED) {
                        // Progress is taken over both totals combined. Example: 40 installed, 5 to
                        // clean, 30 uninstalled and 5 cleaned gives (35*100)/45 = 77.
                        int progress = ((mUninstalledCount + mCleanedCount) * 100)
                                / (packageNumberSize + packageSize1);
                        if(progress < 0) progress = 0;
                        mListener.notifyProgress(progress);
                    } else {
                        // A failed uninstall was already counted above, so completion can still be
                        // reported after errors.
                        mListener.notifyError(packageName, responseCode);
                    }

                    if(isCompletionDue(packageNumberSize, packageSize1)) {
                        Log.i(TAG, "clean app completed");
                        mListener.notifyCompleted();
                    }
                }
                Log.i(TAG, "uninstall non-system package " + packageName
                        + " return " + responseCode);

            }
        }

        /**
         * Data-clear observer for one package. packageSize holds the installed app total and
         * packageNumberSize holds the clean total.
         */
        private class sizeobserver extends IPackageDataObserver.Stub{

            public int packageSize;

            public int packageNumberSize;

            private boolean mCounted = false;

            public sizeobserver(int packageSize, int packageNumberSize){
                this.packageSize = packageSize;
                this.packageNumberSize = packageNumberSize;
            }

            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {

                // This counts every clear callback, whether it succeeded or failed, so the
                // completion check still fires after a failed clear. A package is counted once,
                // also when a refused clear is both reported by the system and returned false.
                synchronized (mCountLock) {
                    if (mCounted) {
                        return;
                    }
                    mCounted = true;
                    mCleanedCount++;
                }

                if (mListener != null) {

                    // update progress bar
                    if (succeeded) {

                        // Example: 40 installed and 4 to clean, with 0 uninstalled and 2 cleaned,
                        // gives (2*100)/44 = 4. When uninstalling is off, mUninstalledCount is set
                        // to size only after the clear loop, so early callbacks can report low
                        // progress.
                        int progress = ((mUninstalledCount + mCleanedCount) * 100)
                                / (packageSize + packageNumberSize);
                        if(progress < 0) progress = 0;
                        mListener.notifyProgress(progress);
                    } else {
                        mListener.notifyError(packageName,
                                CLEAN_DATA_ERROR);
                    }

                    // Completion is checked after every clear callback. Whichever callback, or the
                    // final check in run, sees both totals first reports it, and the others get
                    // false.
                    if(isCompletionDue(packageNumberSize, packageSize)) {
                        Log.i(TAG, "clean app completed");
                        mListener.notifyCompleted();
                    }
                }
                Log.i(TAG, "clean data of package: " + packageName + " "
                        + "return " + succeeded);

            }
        }

    }
}
