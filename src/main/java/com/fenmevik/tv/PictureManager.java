/*
 * Exposes a TV's picture settings to app code. Most getters and setters hand an integer key and
 * value to ConfigOptionManager. The constructor binds a configuration service and a picture
 * service, and registers an observer on each as it connects. Screenshots, demo mode, timing
 * updates and the picture/sound switch go to the bound picture service and fall back to false or
 * -1 when it is absent or throws. Other calls go straight to TvNative, where a return code of 0
 * means success and any result is written into a ConfigValue holder. Screenshot status changes
 * reach ServiceObserver and are passed on to listeners registered through addListener.
 */
package com.fenmevik.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.fenmevik.tv.common.ConfigValue;
import com.fenmevik.tv.common.ICaptureScreenShotStatusListener;
import com.fenmevik.tv.internal.BaseManager;
import com.fenmevik.tv.service.IConfigurationRemoteService;
import com.fenmevik.tv.service.IConfigurationServiceObserver;
import com.fenmevik.tv.service.IPictureRemoteService;
import com.fenmevik.tv.service.IPictureServiceObserver;
import com.fenmevik.tv.service.handlers.TvNative;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The two remote service handles are written by the binder connection callbacks and read by the
 * methods that call the services, so each such method checks the handle before using it.
 */
public class PictureManager extends BaseManager {
    private static final String TAG = "PictureManager";
    /**
     * Gates the verbose debug logs. A static boolean with no initializer starts false, so those
     * logs stay silent unless it is assigned elsewhere.
     */
    private static boolean DEBUG;
    /**
     * Array lengths requested when reading the colour-correction gain and the white-balance gain
     * and offset: three entries each.
     */
    private static final int COLOUR_CORRECTION_GAIN_LEN = 3;
    private static final int WB_GAIN_LEN = 3;
    private static final int WB_OFFSET_LEN = 3;

    /**
     * Set in onServiceConnected and cleared to null in onServiceDisconnected.
     * checkAllServicesBound and getPictureMode read it.
     */
    private IConfigurationRemoteService mConfigurationRemoteService;
    /**
     * A fresh instance is made on each connection, so disconnect unregisters the one from the
     * latest connection.
     */
    private IConfigurationServiceObserver mConfigurationServiceObserver;

    private IPictureRemoteService mPictureRemoteService;
    /**
     * A copy-on-write list, so ServiceObserver can iterate it on a binder thread while addListener
     * or removeListener change it, without a ConcurrentModificationException.
     */
    private List<ICaptureScreenShotStatusListener> mCpatureScreenShotStatueListeners = new CopyOnWriteArrayList<ICaptureScreenShotStatusListener>();
    /**
     * Created once with the manager. Every connection to the picture service registers this same
     * instance, and disconnect unregisters it.
     */
    private IPictureServiceObserver mServiceObserver = new ServiceObserver();
    public static final long EXTIRATIONTIME = 15000;

    /**
     * The colour wheel, mirror and most picture settings below are plain pass-throughs: a getter
     * and its setter share one integer key, and the setter returns the boolean that
     * ConfigOptionManager reports.
     */
    public int getFirstColorWheel() {
        return ConfigOptionManager.getConfigurationIntValue(50331730);
    }

    public int getSecondColorWheel() {
        return ConfigOptionManager.getConfigurationIntValue(50331731);
    }

    public boolean setFirstColorWheel(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331730, value);
    }

    public int getMirrorValue() {
        return ConfigOptionManager.getConfigurationIntValue(50331737);
    }

    public boolean setMirrorValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331737, value);
    }

    /**
     * Writes a boolean under a key separate from the integer mirror value above. No getter for it
     * appears here.
     */
    public boolean setOpenMirror(boolean value) {
        return ConfigOptionManager.setConfigurationBooleanValue(50331738, value);
    }

    public boolean setSecondColorWheel(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331731, value);
    }

    /**
     * Starts both service bindings. A binding that fails to start is only logged, so the manager
     * still exists, with that service's field left null.
     */
    PictureManager(Context context) {
        super(context);
        // Binds by package and class name. The anonymous connection keeps the configuration handle
        // and its observer in step with the binding.
        boolean ok = createServiceBinding(
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        mConfigurationRemoteService = IConfigurationRemoteService.Stub.asInterface(service);
                        if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " + mConfigurationRemoteService);
                        // A new observer per connection keeps the field matched to what was
                        // registered with the current service instance.
                        mConfigurationServiceObserver = new ConfigurationServiceObserver();
                        try {
                            // Registration is skipped on a null handle, and a RemoteException is
                            // logged rather than rethrown.
                            if (null != mConfigurationRemoteService) {
                                mConfigurationRemoteService.registerObserver(mConfigurationServiceObserver);
                                if (DEBUG) Log.d(TAG, "RegisterObserver Finished.....");
                            }
                        } catch (RemoteException e) {
                            Log.e(TAG, "registerObserver failed!:" , e);
                        }
                        // Runs whether or not registration succeeded. Both connections call it,
                        // and checkAllServicesBound reports readiness only once both handles are
                        // present.
                        onServiceBound();
                    }
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Notifies the unbound state while the handle is still set, then clears it
                        // so the guarded methods stop calling the lost service.
                        onServiceUnbound();
                        mConfigurationRemoteService = null;
                        if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " + mConfigurationRemoteService);
                    }
                },
                "com.fenmevik.tv.service",
                "com.fenmevik.tv.service.ConfigurationService"
        );
        if (!ok) {
            Log.e(TAG, "ConfigurationService binding FAILED.");
        }

        // Same pattern for the picture service. The long-lived mServiceObserver is registered here
        // instead of a new one per connection.
        ok = createServiceBinding(
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        mPictureRemoteService = IPictureRemoteService.Stub.asInterface(service);
                        if (DEBUG) Log.d(TAG, "onServiceConnected... remote service: " + mPictureRemoteService);
                        try {
                            // Failure to register is only logged. The handle stays set, so calls
                            // still work, but screenshot status changes may not arrive.
                            mPictureRemoteService.registerObserver(mServiceObserver);
                        } catch (RemoteException rx) {
                            Log.e(TAG,"Failed to register source observer:",rx);
                        }
                        onServiceBound();
                    }
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Clearing the handle makes takeScreenShot, setDemoMode and the other
                        // picture service calls return false or -1 until a reconnect.
                        onServiceUnbound();
                        mPictureRemoteService = null;
                        if (DEBUG) Log.d(TAG, "onServiceDisconnected... remote service: " + mPictureRemoteService);
                    }
                },
                "com.fenmevik.tv.service",
                "com.fenmevik.tv.service.PictureService"
        );
        if (!ok) {
            Log.e(TAG, "PictureService binding FAILED.");
        }
    }

    @Override
    protected boolean checkAllServicesBound() {
        boolean ok = false;
        try {
            ok = checkServiceBound(mConfigurationRemoteService)
                 && (null != mPictureRemoteService);
        } catch (RemoteException rx) {
            Log.e(TAG, "Exception occured checking ConfigurationRemoteService binding", rx);
        }
        return ok;
    }

    @Override
    public void disconnect() {
        // Each observer is unregistered under its own null check and its own catch. A failure on
        // one still lets the other and super.disconnect run.
        if (null != mPictureRemoteService) {
            try {
                mPictureRemoteService.unregisterObserver(mServiceObserver);
            } catch (RemoteException rx) {
                Log.e(TAG,"Failed to unregister picture observer:", rx);
            }
        }
        if (null != mConfigurationRemoteService) {
            try {
                mConfigurationRemoteService.unregisterObserver(mConfigurationServiceObserver);
            } catch (RemoteException e) {
                Log.e(TAG, "unregisterObserver failed!:" , e);
            }
        }
        // Comes after the unregister calls, so the observers are removed while the services are
        // still reachable.
        super.disconnect();
    }

    public int getPictureMode() {
       // Unlike the other settings, this goes through the inherited helper with the configuration
       // service handle and a leading 0 argument. Its result when that handle is null is up to the
       // helper.
       return getConfigurationIntValue(mConfigurationRemoteService, 0, 50331654);
    }

    public boolean setPictureMode(int value) {
        // Writes through the same inherited helper and handle as getPictureMode, with the same
        // key.
        return setConfigurationIntValue(mConfigurationRemoteService, 0, 50331654, value);
    }
    public boolean getArtTvFlag() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331749);
    }

    public boolean setArtTvFlag(boolean value) {
        return ConfigOptionManager.setConfigurationBooleanValue(50331749, value);
    }

    public int getArtTvPictureMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331750);
    }

    public boolean setArtTvPictureMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331750, value);
    }

    public boolean getLightModeStatus() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331751);
    }

    public boolean setLightModeStatus(boolean value) {
        return ConfigOptionManager.setConfigurationBooleanValue(50331751, value);
    }

    public int getLightModeValue() {
        return ConfigOptionManager.getConfigurationIntValue(50331752);
    }

    public boolean setLightModeValue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331752, value);
    }

    /**
     * Zoom, brightness, contrast, saturation, sharpness, hue, backlight, colour temperature, noise
     * reduction and MWE settings each use one key shared by the getter and setter.
     */
    public int getZoomMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331663);
    }

    public boolean setZoomMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331663, value);
    }
    
    public int getBrightness() {
        return ConfigOptionManager.getConfigurationIntValue(50331649);
    }

    public boolean setBrightness(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331649,value);
    }

    public int getContrast() {
        return ConfigOptionManager.getConfigurationIntValue(50331650);
    }

    public boolean setContrast(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331650, value);
    }

    public int getSaturation() {
        return ConfigOptionManager.getConfigurationIntValue(50331651);
    }

    public boolean setSaturation(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331651, value);
    }

    public int getSharpness() {
        return ConfigOptionManager.getConfigurationIntValue(50331652);
    }

    public boolean setSharpness(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331652, value);
    }

    public int getHue() {
        return ConfigOptionManager.getConfigurationIntValue(50331653);
    }

    public boolean setHue(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331653, value);
    }
    
    public int getCustomBacklight() {
        return ConfigOptionManager.getConfigurationIntValue(50331671);
    }
    
    public boolean setCustomBacklight(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331671, value);
    }
    
    public int getBacklightMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331670);
    }
    
    public boolean setBacklightMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331670, value);
    }
    
    public int getColorTemperature() {
        return ConfigOptionManager.getConfigurationIntValue(50331655);
    }

    public boolean setColorTemperature(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331655, value);
    }

    public int getNoiseReduction() {
        return ConfigOptionManager.getConfigurationIntValue(50331656);
    }

    public boolean setNoiseReduction(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331656, value);
    }

    public int getMweMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331669);
    }

    public boolean setMweMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331669, value);
    }

    public int getHorizontalPosition() {
       // Geometry positions and sizes go through the private geom helpers, which pass the key on
       // unchanged to ConfigOptionManager.
       return getGeomConfiguration(50331658);
    }

    public boolean setHorizontalPosition(int value) {
       return setGeomConfiguration(50331658, value);
    }

    public boolean setVerticalPosition(int value) {
        return setGeomConfiguration(50331659, value);
    }

    public int getVerticalPosition() {
     return getGeomConfiguration(50331659);
    }

    /**
     * VGA-mode positions use their own keys, separate from the general horizontal and vertical
     * position keys.
     */
    public int getVgaModeHorizontalPosition() {
        return ConfigOptionManager.getConfigurationIntValue(50331672);
    }

    public boolean setVgaModeHorizontalPosition(int value) {
       return ConfigOptionManager.setConfigurationIntValue(50331672, value);
    }
    
    public boolean setVgaModeVerticalPosition(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331673, value);
     }
     
     public int getVgaModeVerticalPosition() {
      return ConfigOptionManager.getConfigurationIntValue(50331673);
     }

    public int getHorizontalSize() {
       return getGeomConfiguration(50331660);
    }

    public boolean setHorizontalSize(int value) {
       return setGeomConfiguration(50331660, value);
    }

    public int getVerticalSize() {
       return getGeomConfiguration(50331661);
    }

    public boolean setVerticalSize(int value) {
       return setGeomConfiguration(50331661, value);
    }

    public int getPCModeClock() {
       return ConfigOptionManager.getConfigurationIntValue(50331665);
    }

    public boolean setPCModeClock(int value) {
       return ConfigOptionManager.setConfigurationIntValue(50331665, value);
    }

    public int getPCModePhase() {
       return ConfigOptionManager.getConfigurationIntValue(50331664);
    }

    public boolean setPCModePhase(int value) {
       return ConfigOptionManager.setConfigurationIntValue(50331664, value);
    }

    public boolean autoAdjustVga() {
        // The native call returns 0 on success. Any other code is logged and mapped to false.
        if (TvNative.picture_autoAdjustVga_native() != 0) {
            Log.e(TAG, "autoAdjustVga jni error");
            return false;
        } else {
            return true;
        }
    }

    public boolean setImageFreeze(boolean imageFreeze) {
        if (TvNative.picture_setImageFreeze_native(imageFreeze) != 0) {
            Log.e(TAG, "setImageFreeze jni error");
            return false;
        } else {
            return true;
        }
    }

    public boolean isImageFreezeEnabled() {
        // The holder is seeded with false and filled by the native call. A nonzero code also
        // returns false, so a failed read looks the same as freeze being off.
        ConfigValue value = new ConfigValue(false);
        if (TvNative.picture_isImageFreezeEnabled_native(value) != 0) {
            Log.e(TAG, "isImageFreezeEnabled jni error");
            return false;
        } else {
            return value.getBooleanValue();
        }
    }

    /**
     * Returns false for a null or empty path, an unbound picture service or a RemoteException.
     * Otherwise it returns the service's result. Status changes arrive separately through
     * ServiceObserver.
     */
    public boolean takeScreenShot(String fileStorePath,boolean isAnimation,boolean isGraphic) {
        boolean isScreenShotSuccess = false;
        if((null == fileStorePath) || (fileStorePath.isEmpty())) {
            Log.e(TAG, "File Store Path can not be null or empty");
            return isScreenShotSuccess;
        }
        try {
            if (checkServiceBound(mPictureRemoteService)) {
                isScreenShotSuccess = mPictureRemoteService.takeScreenShot(fileStorePath,isAnimation,isGraphic);
            }
        } catch (RemoteException rx) {
            // The full arguments are logged only when DEBUG is set. The generic error line below
            // is logged on every RemoteException.
            if(DEBUG) Log.e(TAG,  "takeScreenShot failed! FileStorePath[" + fileStorePath +"],Animation[:" + isAnimation + "]Graphic[" + isGraphic + "]", rx);
            Log.e(TAG, "Remote Exception caught in takeScreenShot():", rx);
        }
        return isScreenShotSuccess;
    }

    public int getSkinTone() {
        return ConfigOptionManager.getConfigurationIntValue(50331657);
    }

    public boolean setSkinTone(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331657, value);
    }

    public boolean setHdmiRange(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331667, value);
    }

    public int getHdmiRange() {
        return ConfigOptionManager.getConfigurationIntValue(50331667);
    }

    public boolean setHdmiMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331668, value);
    }

    public int getHdmiMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331668);
    }

    /**
     * Reads an integer key that has no setter here.
     */
    public int autoDetect3DTag() {
        return ConfigOptionManager.getConfigurationIntValue(50331703);
    }

    /**
     * The 3D switch and left/right swap are boolean keys. Mode, depth, viewpoint and 3D-to-2D mode
     * are integer keys, each shared by its getter and setter.
     */
    public boolean set3DSwitch(boolean value) {
        return ConfigOptionManager.setConfigurationBooleanValue(50331675,value);
    }

    public boolean is3DSwitchEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331675);
    }

    public int get3DMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331676);
    }

    public boolean set3DMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331676,value);
    }
    
    public int get3DDepth() {
        return ConfigOptionManager.getConfigurationIntValue(50331677);
    }
    
    public boolean set3DDepth(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331677,value);
    }

    public int get3DViewPoint() {
        return ConfigOptionManager.getConfigurationIntValue(50331678);
    }
     
    public boolean set3DViewPoint(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331678,value);
    }

    public boolean set3DLeftRightSwap(boolean value) {
        return ConfigOptionManager.setConfigurationBooleanValue(50331679,value);
    }
    
    public boolean is3DLeftRightSwapEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331679);
    }

    public boolean set3Dto2DMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331680, value);
    }

    public int get3Dto2DMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331680);
    }

    public boolean setVideoLumaMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331707, value);
    }

    /**
     * Read-only flags: nothing here writes these keys.
     */
    public boolean is3dDisplaying() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331717);
    }
    
    public boolean isUhdMode() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331706);
    }

    public boolean setOverScanSwitch(boolean enable){
    return ConfigOptionManager.setConfigurationBooleanValue(50331708,enable);
    }

    public boolean isOverScanSwitchEnable(){
    return ConfigOptionManager.getConfigurationBooleanValue(50331708);
    }

    public boolean setDynamicContrast(int value){
    return ConfigOptionManager.setConfigurationIntValue(50331709,value);
    }

    public int getDynamicContrast(){
    return ConfigOptionManager.getConfigurationIntValue(50331709);
    }

    public boolean setColourCorrection(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331722, value);
    }

    public int getColourCorrection() {
        return ConfigOptionManager.getConfigurationIntValue(50331722);
    }

    /**
     * The caller's array is passed on as given. The getter asks for COLOUR_CORRECTION_GAIN_LEN
     * entries under the same key.
     */
    public boolean setColourCorrectionGain(int[] value) {
        return ConfigOptionManager.setConfigurationIntArrayValue(50331723, value);
    }

    public int[] getColourCorrectionGain() {
        return ConfigOptionManager.getConfigurationIntArrayValue(50331723, COLOUR_CORRECTION_GAIN_LEN);
    }

    public boolean setGammaMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331720, value);
    }

    public int getGammaMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331720);
    }
    
    /**
     * Writes the key that getightDynamictMode reads.
     */
    public boolean setLightDynamictMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331721, value);
    }

    public int getightDynamictMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331721);
    }

    public boolean setEcoSensorSwitch(boolean enable){
    return ConfigOptionManager.setConfigurationBooleanValue(50331710,enable);
    }

    public boolean isEcoSensorSwitchEnable(){
    return ConfigOptionManager.getConfigurationBooleanValue(50331710);
    }

    public boolean setMinBackLight(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331711, value);
    }

    public int getMinBackLight() {
        return ConfigOptionManager.getConfigurationIntValue(50331711);
    }

    public int[] getWBGain(int csSource) {
        // Reads WB_GAIN_LEN entries under a single key, and setWBGain writes the same key.
        return ConfigOptionManager.getConfigurationIntArrayValue(50331712, WB_GAIN_LEN);
    }

    public boolean setWBGain(int csSource, int[] data) {
        return ConfigOptionManager.setConfigurationIntArrayValue(50331712, data);
    }

    public int[] getWBOffset(int csSource) {
        // Reads WB_OFFSET_LEN entries under one key shared with setWBOffset.
        return ConfigOptionManager.getConfigurationIntArrayValue(50331713, WB_OFFSET_LEN);
    }

    public boolean setWBOffset(int csSource, int[] data) {
        return ConfigOptionManager.setConfigurationIntArrayValue(50331713, data);
    }

    public int getScreen() {
        return ConfigOptionManager.getConfigurationIntValue(50331741);
    }

    public boolean setScreen(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331741, value);
    }

    public void addListener(ICaptureScreenShotStatusListener l) {
        // Null and already-present listeners are ignored, so each listener is notified at most
        // once per status change.
        if (null != l && !mCpatureScreenShotStatueListeners.contains(l)) {
            mCpatureScreenShotStatueListeners.add(l);
        }
    }

    public void removeListener(ICaptureScreenShotStatusListener l) {
        // A null or unknown listener is a no-op.
        if (null != l && mCpatureScreenShotStatueListeners.contains(l)) {
            mCpatureScreenShotStatueListeners.remove(l);
        }
    }

    private boolean setGeomConfiguration(int key, int value) {
        return ConfigOptionManager.setConfigurationIntValue(key, value);
    }

    private int getGeomConfiguration(int key) {
        return ConfigOptionManager.getConfigurationIntValue(key);
    }

    public boolean setUHDImageViewMode(boolean isEnabled) {
        return ConfigOptionManager.setConfigurationBooleanValue(50331705, isEnabled);
    }

    public boolean setDemoMode(int isEnabled) {
    	// Starts at false, so an unbound picture service or a RemoteException returns false.
    	// Otherwise it returns the service's boolean for the given integer.
    	boolean returnValue=false;
    	try {
    		if (checkServiceBound(mPictureRemoteService)){
    			returnValue= mPictureRemoteService.setDemoMode(isEnabled);
    		}
    	} catch (RemoteException re) {
    		Log.e(TAG, "RemoteException caught in setDemoMode", re);
    	}
    	return returnValue;
    }
    
    @Deprecated
    public int getDemoMode() {
        // The holder is seeded with 0. A nonzero native code is logged and returns -1, and success
        // returns what the native call wrote.
        ConfigValue value = new ConfigValue(0);
        int rt = TvNative.picture_getDemoMode_native(value);
        if (rt != 0) {
            Log.e(TAG, "getDemoMode jni error: " + rt);
            return -1;
        } else {
            return value.getIntValue();
        }
    }

    /**
     * Resets the picture data.
     * 
     * @param reset
     * @return true if success , else false
     */
    public boolean resetPictureData(boolean reset) {
	    // Forwards the caller's flag as the boolean value, so false is written rather than
	    // ignored.
	    return ConfigOptionManager.setConfigurationBooleanValue(50331716, reset);
    }

    /**
     * Use football mode or not
     * 
     * @param isFootball
     * @return true if success , else false
     */
    public boolean setFootballMode(boolean isFootball) {
        // Writes the key that isFootballModeEnabled reads.
        return ConfigOptionManager.setConfigurationBooleanValue(50331719, isFootball);
    }
    
    /**
     * is Football Mode enabled or not
     * 
     * @return true if enabled , else false
     */
    public boolean isFootballModeEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331719);
    }
    
    /**
     * is RGBTimming is enabled or not
     * 
     * @return true if enabled,else false
     */
     public boolean isRGBTimmingEnabled(){
     // Read-only: nothing here writes this key.
     return ConfigOptionManager.getConfigurationBooleanValue(50331726);
     }
    
    public boolean setOTTStatus(boolean enable){
    	// Writes the boolean key that isOTTStatusEnabled reads.
    	return ConfigOptionManager.setConfigurationBooleanValue(50331724,enable);
    }

    public boolean isOTTStatusEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331724);
    }

    public boolean setSdrToHdrStatus(boolean enable){
        // Writes the key that isSdrToHdrStatusEnabled reads.
        return ConfigOptionManager.setConfigurationBooleanValue(50331747,enable);
     }

    public boolean isSdrToHdrStatusEnabled() {
        return ConfigOptionManager.getConfigurationBooleanValue(50331747);
    }

    public boolean setPictureModePreview(int enable) {
        // Takes an int despite the parameter name. getPictureModePreview reads the same key.
        return ConfigOptionManager.setConfigurationIntValue(50331748, enable);
    }
    public boolean setVcomCardParam(String cmd,int value) {
        // True only for a native return of 0. Unlike the other native wrappers, a failure is not
        // logged.
        return (TvNative.picture_setVcomCardParam_native(cmd,value) == 0);
    }
    
    public boolean updatePictureTimming(int index, int value) {
        // False when the picture service is unbound or throws. Otherwise it returns the service's
        // result for the index and value.
        boolean ok = false;
        try {
            if (checkServiceBound(mPictureRemoteService)) {
                ok = mPictureRemoteService.updatePictureTimming(index,value);
            }
        } catch (RemoteException rx) {
            Log.e(TAG, "Remote Exception caught in setOttDimming():", rx);
        }
        return ok;
    }

    public boolean setOttDimming(int index,int value) {
        // Returns true only for a native code of 0. Any other code is logged and returns false.
        if (TvNative.picture_setOttDimming_native(index,value) != 0) {
            Log.e(TAG, "setOttDimming jni error");
            return false;
        } else {
            return true;
        }
    }

    public int getOttDimming(int index) {
        // The holder is seeded with 0. A nonzero code returns -1, otherwise the value the native
        // call wrote for that index.
        ConfigValue value = new ConfigValue(0);
        int rt = TvNative.picture_getOttDimming_native(index,value);
        if (rt != 0) {
            Log.e(TAG, "getDemoMode jni error: " + rt);
            return -1;
        } else {
            return value.getIntValue();
        }
    }

    public int getCurrentOttTimming(){
    	return ConfigOptionManager.getConfigurationIntValue(50331725);
    }

    public int[] getMicroDimmingWH() {
        // The holder starts with a two-element array. A nonzero code returns null, and success
        // returns the holder's array with its first entry logged.
        int[] value = new int[2];
        ConfigValue cValue = new ConfigValue(value);
        if (TvNative.picture_getMicroDimmingWH_native(cValue) != 0) {
            return null;
        } else {
            int[] result = cValue.getIntArrayValue();
            Log.d(TAG,"PictureManager...getMicroDimmingWH..."+result[0]);
            return result;
        }
    }

    public int[] getScreenPartition() {
        // Same contract as getMicroDimmingWH: a two-element seed, null on failure, the first entry
        // logged on success.
        int[] value = new int[2];
        ConfigValue cValue = new ConfigValue(value);
        if (TvNative.picture_getScreenPartition_native(cValue) != 0) {
            return null;
        } else {
            int[] result = cValue.getIntArrayValue();
            Log.d(TAG,"PictureManager...getScreenPartition..."+result[0]);
            return result;
        }
    }
    
    /**
     * Panel rectangle as x, y, width, height; null on a nonzero code.
     */
    public int[] getPanelResolution() {
        // The holder is seeded with four elements. Unlike the two-element readers, neither path
        // logs.
        int[] value = new int[4];
        ConfigValue cValue = new ConfigValue(value);
        if (TvNative.picture_getPanelResolution_native(cValue) != 0) {
            return null;
        }
        return cValue.getIntArrayValue();
    }

    public boolean setPictureSoundModeSwitch(int value) {
        // False when unbound or on a RemoteException. Otherwise it returns the service's result.
        boolean ok = false;
        try {
            if (checkServiceBound(mPictureRemoteService)) {
                ok = mPictureRemoteService.setPictureSoundModeSwitch(value);
            }
        } catch (RemoteException rx) {
            Log.e(TAG, "Remote Exception caught in setPictureSoundModeSwitch():", rx);
        }
        return ok;
    }
    
    public boolean updateGammaFile(){
    // Takes no input and writes the fixed value 0 under its key.
    return ConfigOptionManager.setConfigurationIntValue(50331744, 0);  
    }
	
    public boolean setGammaPatternMode(int isR, int isG, int isB){
		// Forwards the three ints to native. A nonzero code is logged and returns false.
		if(TvNative.picture_setGammaPatternMode_native(isR,isG,isB) != 0){
			Log.e(TAG,"setGammaPatternMode jni error");
			return false;
		}else{
			return true;
		}
	}
	
	public boolean disableGammaPatternMode(){
	    // Goes through ConfigOptionManager with the fixed value 1, not through the native call
	    // that sets the pattern.
	    return ConfigOptionManager.setConfigurationIntValue(50331746, 1);
	}

	public int getPictureSoundModeEnable() {
        // -1 is returned when the picture service is unbound or throws. Otherwise it returns the
        // service's value.
        int enable = -1;
        try {
            if (checkServiceBound(mPictureRemoteService)) {
                enable = mPictureRemoteService.getPictureSoundModeEnable();
            }
        } catch (RemoteException rx) {
            Log.e(TAG,"Remote Exception caught in getPictureSoundModeEnable():", rx);
        }
        return enable;
    }

    public boolean disable3DWhenSourceChanges() {
        // Writes the fixed value 1. The caller supplies nothing.
        return ConfigOptionManager.setConfigurationIntValue(50331742,1);
    }

    public boolean setEnergyTestStart(int start,int staticInterval){
        // Any nonzero native code is logged and returns false.
        if(TvNative.picture_setEnergyTestStart_native(start,staticInterval) != 0){
			Log.e(TAG,"setEnergyTestStart jni error");
			return false;
		}else{
			return true;
		}
    }

    public boolean setEnergyTestCaseNum(int caseNum) {
        int ret = 0;
        // The native code is logged with its value when nonzero, and false is returned.
        ret = TvNative.picture_setEnergyTestCaseNum_native(caseNum);
        if (ret != 0) {
            Log.e(TAG, "setEnergyTestCaseNum jni error: " + ret);
            return false;
        }
        return true;
    }

    public int[] getEnergyTestPower(){
        // The holder starts with an empty array, so the contents come wholly from the native call.
        // A nonzero code returns null.
        int[] values = new int[0];
        ConfigValue value = new ConfigValue(values);
        int rt = 0;

        rt = TvNative.picture_getEnergyTestPower_native(value);
        if (rt != 0) {
            Log.d(TAG, "getEnergyTestPower jni error: " + rt);
            return null;
        } else {
            Log.d(TAG, "getEnergyTestPower jni success: " + rt);
            return value.getIntArrayValue();
        }
    }

    public int[] getEnergyFluctuationRat(){
        // Same contract as getEnergyTestPower: an empty seed, null on a nonzero code, and a debug
        // log on both paths.
        int[] values = new int[0];
        ConfigValue value = new ConfigValue(values);
        int rt = 0;

        rt = TvNative.picture_getEnergyFluctuationRat_native(value);
        if (rt != 0) {
            Log.d(TAG, "getEnergyFluctuationRat jni failed: " + rt);
            return null;
        } else {
            Log.d(TAG, "getEnergyFluctuationRat jni success: " + rt);
            return value.getIntArrayValue();
        }
    }

    public int getEnergyPowerRat(){
        int rt = 0;
        // The holder is seeded with -1, and a nonzero code also returns -1.
        ConfigValue value = new ConfigValue(-1);
        rt = TvNative.picture_getEnergyPowerRat_native(value);
        if(rt != 0){
            Log.d(TAG,"getEnergyPowerRat jni error: "+rt);
            return -1;
        }else{
            return value.getIntValue();
        }
    }

    public int setLearningData(int cmd, int[] data) {
        // Returns the raw native code rather than mapping it to a boolean.
        return TvNative.picture_setLearningData_native(cmd, data);
    }

    public int getPictureModePreview(){
    return ConfigOptionManager.getConfigurationIntValue(50331748);
    }

    public int getArtTvMode() {
        return ConfigOptionManager.getConfigurationIntValue(50331760);
    }

    public boolean setArtTvMode(int value) {
        return ConfigOptionManager.setConfigurationIntValue(50331760, value);
    }

    public boolean setBackLightModePreview(int previewValue) {
        // The preview setters below write their keys only. No matching getters appear here.
        return ConfigOptionManager.setConfigurationIntValue(50331753, previewValue);
    }

    public boolean setLocalDimmingLevelPreview(int previewValue) {
        return ConfigOptionManager.setConfigurationIntValue(50331754, previewValue);
    }

    public boolean setPreviewColorTemp(int previewValue) {
        return ConfigOptionManager.setConfigurationIntValue(50331755, previewValue);
    }

    public boolean setPreviewNR(int previewValue) {
        return ConfigOptionManager.setConfigurationIntValue(50331756, previewValue);
    }

    public boolean setPreviewMemcLevel(int previewValue) {
        return ConfigOptionManager.setConfigurationIntValue(50331757, previewValue);
    }

    public boolean setPreviewGammaIndex(int previewValue) {
        return ConfigOptionManager.setConfigurationIntValue(50331758, previewValue);
    }

    public boolean setPreviewDynamicRange(int previewValue) {
        return ConfigOptionManager.setConfigurationIntValue(50331759, previewValue);
    }

    public String getAutoGammaIndex() {
        // Returns the string as ConfigOptionManager gives it, after logging it.
        String value=ConfigOptionManager.getConfigurationStringValue(50331761);
        Log.d(TAG,"getAutoGammaIndex: string is:"+value);
        return value;
    }

    /**
     * A binder stub, so the picture service's callbacks run on a binder thread, not the caller's
     * thread.
     */
    private class ServiceObserver extends IPictureServiceObserver.Stub {
        @Override
        public void onCaptureScreenShotStatusChanged(int status) {
            Log.d(TAG, "#### onCaptureScreenShotStatusChanged status=" + status);

            // This iterates a snapshot of the listener list, so listeners added or removed meanwhile
            // take effect from the next status change. An exception thrown by one listener stops
            // notification of the rest.
            for (ICaptureScreenShotStatusListener l : mCpatureScreenShotStatueListeners) {
                // Logged once per listener, so the number of these lines shows how many listeners
                // were notified.
                Log.d(TAG, "#### notify onCaptureScreenShotStatusChanged status=" + status);
                l.onCaptureScreenShotStatusChanged(status);
            }
        }
    }
}
