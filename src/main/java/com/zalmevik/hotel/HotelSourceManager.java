/*
 * Wraps the platform TV managers for source, picture, audio, DTV and ATV, which the constructor
 * obtains from TvManager, and exposes input switching, picture and audio settings, screen capture
 * and a few device-feature checks. Source-service availability is tracked in a flag set by a state
 * listener, and each availability change is relayed to the registered onServiceAvailableListener
 * callbacks. Input changes either go straight through the source and DTV managers or are sent as a
 * silo-switch broadcast carrying a pending channel-change intent. The system property
 * persist.sys.screencap.mode is set to 2 at construction, switched to 0 only during a P-level
 * capture, and restored afterwards. Call removeManager last: it disconnects every manager and
 * nulls the references that the delegating methods dereference directly.
 */
package com.zalmevik.hotel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.util.Log;
import android.view.SurfaceControl;

import com.zalmevik.common.ScreenCapture;
import com.fenmevik.tv.AtvManager;
import com.fenmevik.tv.AudioManager;
import com.fenmevik.tv.DtvManager;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.PictureManager;
import com.fenmevik.tv.SourceManager;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.common.SiloConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelSourceManager {

    private static final String TAG = HotelSourceManager.class.getSimpleName();
    public static final String VIDAA_ORIGINALVER_VERSION = "ro.his.vidaa.originalver";
    public static final String PRODUCT_SERIES="ro.product.series";
    public static final String BIND_BOX_PROPERTY = "ro.his.tv.bindbox_support";
    public static final String CHANNEL_RECOGNIZE_PORPERTY = "ro.his.tv.recognized_support";
    /**
     * Parsed once at class load, with a default of "6" when the property is absent; a non-numeric
     * value makes Float.valueOf throw, which fails class initialization.
     */
    private static final float OTA_VERSION_NUM = Float.valueOf(SystemManager.getSystemProperty(VIDAA_ORIGINALVER_VERSION, "6"));
    private static final String MSD848 = "MSD848";
    /**
     * Selects the hidden-API screenshot path in shotScreen and stops the constructor from creating
     * a ScreenCapture.
     */
    private static final boolean IS_848_PRODUCT = MSD848.equals(SystemManager.getSystemProperty(PRODUCT_SERIES, ""));
    /**
     * Both feature flags default to "1", so a feature counts as supported unless its property is
     * set to some other value.
     */
    private static final boolean isBindboxSupported = SystemManager.getSystemProperty(BIND_BOX_PROPERTY, "1").equals("1");
    private static final boolean isChannelRecognizedSupported = SystemManager.getSystemProperty(CHANNEL_RECOGNIZE_PORPERTY, "1").equals("1");
    /**
     * Created only below SDK 28 on non-MSD848 products, which is exactly the case where
     * shotScreen's last branch uses it.
     */
    private ScreenCapture mScreenCapture = null;
    private static boolean DEBUG = true;

    private static final String SET_TOP_BOX_GUIDE_DAYNUM = "setTopBoxGuideDayNum";
    private static final String SET_TOP_BOX_GUIDE_TOTALNUM = "setTopBoxGuideTotalNum";
    private static final String PREFERENCE_NAME = "tv_share_pre";

    private static final String FENMEVIK_ACTION_VIEW_CHANNEL = "com.fenmevik.tv.ACTION_VIEW_CHANNEL";
    private static final String LIVE_TV_EXTRA_CHANGE_CHANNEL_TO = "com.fenmevik.tv.livetv.change_channel_to";
    private static final String LIVE_TV_EXTRA_CHANGE_CHANNEL_WITH_ANIMATION = "change_channel_with_animation";
    private static final String LIVE_TV_EXTRA_CHANGE_TUNER_MODE_TO = "com.fenmevik.tv.livetv.change_tuner_mode_to";
    private static final String LIVE_TV_EXTRA_CHANGE_SOURCE_TO = "com.fenmevik.tv.livetv.change_source_to";
    private static final String LIVE_TV_EXTRA_CHANGE_SOURCE_WITH_SLEEP = "change_source_with_sleep";
    /**
     * These strings become the change_source_to extra; switchToSiloAndChannelBroad picks one from
     * its activity argument.
     */
    private static final String LIVE_TV_SOURCE_TYPE_DTV = "0";
    private static final String LIVE_TV_SOURCE_TYPE_ATV = "1";

    private static final String BROADCAST_SWITCH_SILO_INTENT = "com.fenmevik.tv.policy.SILO_SWITCH_EVENT";
    private static final String BROADCAST_SWITCH_SILO_ACTION_EXTRA_SILO = "silo_input_src_id";

    // Input source ids
    private static final int INPUT_SOURCE_ATV = 257;
    private static final int INPUT_SOURCE_DTV = 513;
    /**
     * Has the same type bits as 513 (0x202 & ~0xff = 0x200); setCurrentInputSource treats it as
     * the DTV source with the DTMB standard instead of DVB-C.
     */
    private static final int INPUT_SOURCE_DTV2 = 514;
    // The low byte of an input source id is the index, the rest is the source type
    private static final int SOURCE_TYPE_MASK = 0xff;
    private static final int SOURCE_TYPE_ATV = 256;
    private static final int SOURCE_TYPE_DTV = 512;
    // DTV standard types
    private static final int TCS_DVBC = 400;
    private static final int TCS_DTMB = 600;

    private SourceManager mSourceManager;
    /**
     * Stays false until the source manager reports that it is available, and is cleared again when
     * the service drops; getCurrentInputSource and the pre-P screenshot path check it first.
     */
    private boolean mSourceManagerAvilable = false;
    private PictureManager mPictureManager;
    private AudioManager mAudioManager;
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private IManagerStateListener mSourceManagerStateListener;
    private IManagerStateListener mAudioManagerStateListener;
    Context mContext;
    private boolean mIsBindboxSupported = true;
    private boolean mIsChannelRecognized = true;

    /**
     * Registration order is kept, and addServiceAvailableListener rejects entries already present,
     * so each listener is notified once per event.
     */
    private List<onServiceAvailableListener> mOnServiceAvailableListeners = new ArrayList<>();

    public interface onServiceAvailableListener {
        void onSourceServiceAvailable(boolean isAvailable);
        void onAudioServiceAvailable(boolean isAvailable);
    }

    private static int FULL_RESOLUTION_WIDTH = 1920;
    private static int FULL_RESOLUTION_HEIGHT = 1080;
    /**
     * API level 28 is Android P; it decides both whether ScreenCapture is built and which capture
     * path shotScreen uses.
     */
    private static int SDK_BUILD_VERSION_P = 28;

    /**
     * The caller's listener is added before the state listeners are attached, so it is already in
     * the list when the first availability change is relayed.
     */
    public HotelSourceManager(Context context, onServiceAvailableListener listener) {
        addServiceAvailableListener(listener);
        mSourceManager = TvManager.getInstance().getSourceManager(context);
        mSourceManagerStateListener = new IManagerStateListener() {
            @Override
            public void onServiceUnavailable() {
                mSourceManagerAvilable = false;
                notifySourceServiceAvilableStatusChaned(false);
                Log.d(TAG, "mSourceManager onServiceUnavailable!");
            }

            @Override
            public void onServiceAvailable() {
                // mSourceManagerAvilable is set before listeners are notified, so a call to
                // getCurrentInputSource from inside onSourceServiceAvailable(true) sees the service.
                mSourceManagerAvilable = true;
                notifySourceServiceAvilableStatusChaned(true);
                Log.d(TAG, "mSourceManager onServiceAvailable!");
            }
        };
        // Audio availability is only forwarded; unlike the source service, no flag records it.
        mAudioManagerStateListener = new IManagerStateListener() {
            @Override
            public void onServiceAvailable() {
                notifyAudioServiceAvilableStatusChaned(true);
            }

            @Override
            public void onServiceUnavailable() {
                notifyAudioServiceAvilableStatusChaned(false);
            }
        };
        mSourceManager.addManagerStateListener(mSourceManagerStateListener);
        mPictureManager = TvManager.getInstance().getPictureManager(context);
        mAudioManager = TvManager.getInstance().getAudioManager(context);
        mAudioManager.addManagerStateListener(mAudioManagerStateListener);
        mDtvManager = TvManager.getInstance().getDtvManager(context);
        mAtvManager=TvManager.getInstance().getAtvManager(context);
        // Sets the baseline mode value that getScreenCaptureP restores in its finally block after
        // each capture.
        SystemProperties.set("persist.sys.screencap.mode", "2");
        if (Build.VERSION.SDK_INT < SDK_BUILD_VERSION_P && !IS_848_PRODUCT) {
            mScreenCapture = new ScreenCapture();
        }
        mContext=context;
    }

    public void addServiceAvailableListener(onServiceAvailableListener onServiceAvailableListener) {
        // A listener already in the list is ignored, so registering twice does not produce
        // duplicate callbacks.
        if (mOnServiceAvailableListeners == null || mOnServiceAvailableListeners.contains(onServiceAvailableListener)) {
            return;
        }
        Log.d(TAG, "addStatusListener====" + mOnServiceAvailableListeners.size());
        this.mOnServiceAvailableListeners.add(onServiceAvailableListener);
    }

    public void removeServiceAvailableListener(onServiceAvailableListener onServiceAvailableListener) {
        if (mOnServiceAvailableListeners == null || !mOnServiceAvailableListeners.contains(onServiceAvailableListener)) {
            return;
        }
        this.mOnServiceAvailableListeners.remove(onServiceAvailableListener);
    }

    /**
     * Both notify methods synchronize on this instance, so a source loop and an audio loop never
     * run at the same time; listeners are called by index in registration order.
     */
    private synchronized void notifySourceServiceAvilableStatusChaned(boolean isAvailable) {
        if (mOnServiceAvailableListeners == null) {
            return;
        }
        for (int i = 0; i < mOnServiceAvailableListeners.size(); i++) {
            mOnServiceAvailableListeners.get(i).onSourceServiceAvailable(isAvailable);
        }
    }

    private synchronized void notifyAudioServiceAvilableStatusChaned(boolean isAvailable) {
        if (mOnServiceAvailableListeners == null) {
            return;
        }
        for (int i = 0; i < mOnServiceAvailableListeners.size(); i++) {
            mOnServiceAvailableListeners.get(i).onAudioServiceAvailable(isAvailable);
        }
    }

    /**
     * Resets the record properties first, then removes the source state listener before
     * disconnecting so no availability callback arrives for a manager that is being torn down;
     * afterwards every manager field is null.
     */
    public void removeManager() {
        removeRecordPermission();
        if (mSourceManager != null) {
            mSourceManager.removeManagerStateListener(mSourceManagerStateListener);
            mSourceManager.disconnect();
            mSourceManager = null;
        }
        if (mPictureManager != null) {
            mPictureManager.disconnect();
            mPictureManager = null;
        }
        if (mAudioManager != null) {
            mAudioManager.disconnect();
            mAudioManager = null;
        }
        if (mDtvManager != null) {
            mDtvManager.disconnect();
            mDtvManager = null;
        }
        if(mAtvManager!=null){
            mAtvManager.disconnect();
            mAtvManager=null;
        }
        if (mScreenCapture != null) {
            mScreenCapture = null;
        }
    }

    /**
     * Handles three ids specially, using the current source type and DTV standard. Example:
     * current 0x101 with request 513 gives type 256, so the source is set to 513 and the standard
     * to DVB-C. Any other id is sent as a silo-switch broadcast, and the method returns true on
     * every path.
     */
    public boolean setCurrentInputSource(int source) {
        boolean result = true;
        if(source==INPUT_SOURCE_ATV) {
            int currentSource=mSourceManager.getCurrentInputSource();
            int sourceType=getInputSourceType(currentSource);
            if(sourceType==SOURCE_TYPE_ATV){
                Log.d(TAG,"currentSource is Atv, needn't set Atv source");
            }else if(sourceType==SOURCE_TYPE_DTV){
                mSourceManager.setCurrentInputSource(INPUT_SOURCE_ATV);
            }else{
                int channelNum=mAtvManager.getCurrentChannelNumber();
                switchToSiloAndChannelBroad(String.valueOf(channelNum == -1 ? 900 : channelNum),
                        1, 0);
            }
        }else if(source==INPUT_SOURCE_DTV) {
            int currentSource=mSourceManager.getCurrentInputSource();
            int sourceType = getInputSourceType(currentSource);
            int currentDtvStandardType = mDtvManager.getDtvStandardType();
            if(sourceType==SOURCE_TYPE_ATV) {
                mSourceManager.setCurrentInputSource(INPUT_SOURCE_DTV);
                mDtvManager.setDtvStandardType(TCS_DVBC);
            }else if(sourceType==SOURCE_TYPE_DTV&& currentDtvStandardType==TCS_DVBC){
                Log.d(TAG,"currentSource is Dtv, and dtvStandardType is EnumConstants.ChannelSource.TCS_DVBC, needn't set source and set standardtype");
            }else if(sourceType==SOURCE_TYPE_DTV&& currentDtvStandardType==TCS_DTMB){
                mDtvManager.setDtvStandardType(TCS_DVBC);
            }else{
                int channelNum=mDtvManager.getCurrentChannelNumber();
                switchToSiloAndChannelBroad(String.valueOf(channelNum == -1 ? 1 : channelNum),
                        1, 1);
            }
        }else if(source==INPUT_SOURCE_DTV2) {
            int currentSource=mSourceManager.getCurrentInputSource();
            int sourceType = getInputSourceType(currentSource);
            int currentDtvStandardType = mDtvManager.getDtvStandardType();
            if(sourceType==SOURCE_TYPE_ATV) {
                mSourceManager.setCurrentInputSource(INPUT_SOURCE_DTV);
                mDtvManager.setDtvStandardType(TCS_DTMB);
            }else if(sourceType==SOURCE_TYPE_DTV&& currentDtvStandardType==TCS_DVBC){
                mDtvManager.setDtvStandardType(TCS_DTMB);
            }else if(sourceType==SOURCE_TYPE_DTV&& currentDtvStandardType==TCS_DTMB){
                Log.d(TAG,"currentSource is Dtv, and dtvStandardType is EnumConstants.ChannelSource.TCS_DTMB, needn't set source and set standardtype");
            }else{
                int channelNum=mDtvManager.getCurrentChannelNumber();
                switchToSiloAndChannelBroad(String.valueOf(channelNum == -1 ? 1 : channelNum),
                        2, 2);
            }
        }else{
            Intent intent = new Intent(BROADCAST_SWITCH_SILO_INTENT);
            intent.putExtra(BROADCAST_SWITCH_SILO_ACTION_EXTRA_SILO, source);
            mContext.sendBroadcast(intent);
        }
        return result;
    }

    /**
     * Clears the low index byte and leaves the type bits, e.g. 514 (0x202) gives 512 (0x200) and
     * 257 (0x101) gives 256.
     */
    private static int getInputSourceType(int inputSource) {
        int type = (inputSource & ~SOURCE_TYPE_MASK);
        Log.d(TAG, "getInputSourceType source: 0x" + Integer.toHexString(inputSource) + ", type=" + type);
        return type;
    }

    /**
     * Builds the channel-change intent, wraps it in a one-shot, immutable broadcast PendingIntent,
     * and attaches that to a silo-switch broadcast aimed at the live-TV source id. Only the outer
     * broadcast is sent here; the channel intent goes along as an extra for the silo-switch
     * receiver.
     */
    public void switchToSiloAndChannelBroad(String channelNumber, int channelSourceType, int activity) {
        Log.d(TAG, "switchToSiloAndChannel broadcast number:" + channelNumber);
        Intent intent = new  Intent();
        Bundle extras = new Bundle();
        intent.setAction(FENMEVIK_ACTION_VIEW_CHANNEL);
        extras.putString(LIVE_TV_EXTRA_CHANGE_CHANNEL_TO, channelNumber);
        // Activity 0 sends source type "1" (ATV); every other value, including the 1 and 2 used by
        // setCurrentInputSource, sends "0" (DTV).
        if (activity == 0){
            extras.putString(LIVE_TV_EXTRA_CHANGE_SOURCE_TO, LIVE_TV_SOURCE_TYPE_ATV);
        }else{
            extras.putString(LIVE_TV_EXTRA_CHANGE_SOURCE_TO, LIVE_TV_SOURCE_TYPE_DTV);
        }
        extras.putInt(LIVE_TV_EXTRA_CHANGE_TUNER_MODE_TO, channelSourceType);
        extras.putBoolean(LIVE_TV_EXTRA_CHANGE_CHANNEL_WITH_ANIMATION, false);
        extras.putBoolean(LIVE_TV_EXTRA_CHANGE_SOURCE_WITH_SLEEP, true);
        intent.putExtras(extras);

        Intent liveTvIntent = new Intent(BROADCAST_SWITCH_SILO_INTENT);
        liveTvIntent.putExtra(BROADCAST_SWITCH_SILO_ACTION_EXTRA_SILO, SiloConstants.InputSourceMapper.LIVE_TV.getSourceId());
        PendingIntent liveTvPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        liveTvIntent.putExtra(SiloConstants.PENDING_INTENT_EXTRA, liveTvPendingIntent);
        mContext.sendBroadcast(liveTvIntent);
    }

    /**
     * Returns -1 before the source service first reports availability, after it drops, and after
     * removeManager.
     */
    public int getCurrentInputSource() {
        if (mSourceManagerAvilable && mSourceManager != null) {
            return mSourceManager.getCurrentInputSource();
        }else{
            Log.d(TAG,"getCurrentInputSource failure,because current SourceManager is not avilable");
            return -1;
        }

    }

    /**
     * The picture, audio and source accessors below delegate directly and return whatever the
     * manager returns, so they are only valid between construction and removeManager.
     */
    public boolean setStartupInputSource(int source) {
        return mSourceManager.setStartupInputSource(source);
    }

    public int getStartupInputSource() {
        return mSourceManager.getStartupInputSource();
    }

    public int getBrightness() {
        return mPictureManager.getBrightness();
    }

    public boolean setBrightness(int brightness) {
        return mPictureManager.setBrightness(brightness);
    }

    public int getZoomMode() {
        return mPictureManager.getZoomMode();
    }

    public boolean setZoomMode(int mode) {
        return mPictureManager.setZoomMode(mode);
    }

    public int getContrast() {
        return mPictureManager.getContrast();
    }

    public boolean setContrast(int contrast) {
        return mPictureManager.setContrast(contrast);
    }

    public int getColorTemperature() {
        return mPictureManager.getColorTemperature();
    }

    public boolean setColorTemperature(int colorTemperature) {
        return mPictureManager.setColorTemperature(colorTemperature);
    }

    public int getSaturation() {
        return mPictureManager.getSaturation();
    }

    public boolean setSaturation(int saturation) {
        return mPictureManager.setSaturation(saturation);
    }

    public int[] getEqualizerValue() {
        Log.d(TAG, "getEqualizerValue");
        return mAudioManager.getEqualizerValue();
    }

    public boolean setEqualizerValue(int[] values) {
        return mAudioManager.setEqualizerValue(values);
    }

    /**
     * The rectangle is passed to the manager's setScreenOutputRect unchanged.
     */
    public boolean setSourceWindow(Rect sourceWindow) {
        return mSourceManager.setScreenOutputRect(sourceWindow);
    }

    /**
     * Writes this process's pid into the record property and sets the audio mode property to 1;
     * removeRecordPermission writes -1 and 0 back and runs from removeManager.
     */
    public void setRecordPermission() {
        int  kookongpid=android.os.Process.myPid();
        Log.d(TAG,"setRecordPermission   kookongpid==="+kookongpid);
        SystemProperties.set("persist.sys.record_by_tvmic",String.valueOf(kookongpid));
        SystemProperties.set("hisense.audio.mode","1");
    }
    private void removeRecordPermission(){
        SystemProperties.set("persist.sys.record_by_tvmic","-1");
        SystemProperties.set("hisense.audio.mode","0");
    }

    /**
     * Needs both the load-time property flag and the BLUETOOTH.Supported property, which counts as
     * true when absent.
     */
    public boolean isBindBoxSupported() {
        if(!isBindboxSupported){
            Log.d(TAG, "isBindboxSupported false");
            return false;
        }
        return SystemProperties.getBoolean("BLUETOOTH.Supported", true);
    }

    public void startNetworkSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.NETWORK_SETTINGS");
        // NEW_TASK lets the activity be started from a non-activity context, and CLEAR_TASK clears
        // any existing task for that activity before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sends the result as a broadcast carrying the success flag and the failure reason; the reason
     * is passed on unchecked and may be null.
     */
    public void sendBindboxState(boolean isSuccess,String failedReason) {
        Log.i(TAG, "isBindbox success = " + isSuccess);
        Intent intent = new Intent();
        intent.setAction("com.zalmevik.livetv.START_CHANNEL_INTRODUCTION");
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("failedReason",failedReason);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.sendBroadcast(intent);
    }

    /**
     * Falls back to 1 for the day count and 3 for the total when the preferences do not hold those
     * keys.
     */
    public HashMap<String,Integer> getBindBoxGudieNum() {
        HashMap<String,Integer> map = new HashMap<>();
        map.put("bindboxdaynum", getInt(SET_TOP_BOX_GUIDE_DAYNUM, 1));
        map.put("bindboxtotalnum", getInt(SET_TOP_BOX_GUIDE_TOTALNUM, 3));
        return map;
    }
    /**
     * Reads from the private preference file tv_share_pre; a key stored under another type makes
     * SharedPreferences.getInt throw.
     */
    public int getInt(String key, int defValue) {
        return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * Picks one of three paths: MSD848 products use the hidden two-int screenshot, SDK 28 and
     * above use getScreenCaptureP on display 1, and older builds use ScreenCapture. Any path can
     * return null.
     */
    public Bitmap shotScreen(int width, int height) {
        if(IS_848_PRODUCT) {
            // screenshot(int, int) is hidden platform API, so it is reached by reflection.
            try {
                return (Bitmap) SurfaceControl.class.getMethod("screenshot", int.class, int.class).invoke(null, width, height);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "screenshot failed: " + e);
                return null;
            }
        } else if (Build.VERSION.SDK_INT >= SDK_BUILD_VERSION_P) {
            return getScreenCaptureP(mContext, 1, width, height);
        } else {
            if (mSourceManagerAvilable && mSourceManager != null) {
                Log.d(TAG, "getCurrentInputSource()===" + mSourceManager.getCurrentInputSource());
                // Example: a current source of 0x401 masks to 1024, which is one of the four
                // accepted types, so it is captured.
                int sourceTpye = mSourceManager.getCurrentInputSource() & (~SOURCE_TYPE_MASK);
                // ATV, DTV and the two external input types (HDMI, AV)
                if (sourceTpye == SOURCE_TYPE_ATV || sourceTpye == SOURCE_TYPE_DTV || sourceTpye == 1024 || sourceTpye == 1280) {
                    return mScreenCapture.hisenseGetScreenCapture(2, 0, 0, width, height);
                }
                Log.d(TAG,"CurrentSource is not HDMI or AV or DTV or ATV, return null");
            }
            // Also logged when the service is available but the source type is not accepted,
            // because both cases fall through to return null.
            Log.d(TAG,"SourceManager is not Avilable , return null");
            return null;
        }
    }

    /**
     * The SurfaceControl class and its screenshot method are looked up lazily and cached in
     * fields; while a lookup fails it is retried on the next call and this call returns null. The
     * full 1920x1080 frame is the crop, scaled to width by height.
     */
    public Bitmap getScreenCaptureP(Context mContext, int displayId, int width, int height) {
        Log.i(TAG, "isCaptureSupported, call up reflect method begin");
        final String CLASS_SURFACE_CONTROL = "android.view.SurfaceControl";
        final String METHOD_NAME_SCREENSHOT = "screenshot";
        if (mSurfaceControlClass == null) {
            try {
                mSurfaceControlClass = Class.forName(CLASS_SURFACE_CONTROL);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                mSurfaceControlClass = null;
            }
        }
        // Use reflect to get screen shot function
        if (mSurfaceControlMethodScreenshot == null && mSurfaceControlClass != null) {
            try {
                mSurfaceControlMethodScreenshot = mSurfaceControlClass.getMethod(METHOD_NAME_SCREENSHOT, Rect.class, int.class, int.class, int.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                mSurfaceControlMethodScreenshot = null;
            }
        }
        if (mSurfaceControlMethodScreenshot == null) {
            Log.w(TAG, "getScreenCapture(), should never happened here with NULL objects.");
            return null;
        }

        try {
            Log.i(TAG, "getScreenCapture(), mSurfaceControlMethodScreenshot is invoked.");
            // Mode 0 holds only while the screenshot call runs; the finally block puts back 2 even
            // when the invoke throws.
            SystemProperties.set("persist.sys.screencap.mode", "0");
            Rect crop = new Rect(0, 0, FULL_RESOLUTION_WIDTH, FULL_RESOLUTION_HEIGHT);
            Bitmap bmp = (Bitmap) mSurfaceControlMethodScreenshot.invoke(null,
                    crop,
                    width,
                    height,
                    0
            );
            // Returns an immutable ARGB_8888 copy instead of the bitmap from the call; a null
            // result stays null.
            return bmp == null ? null : bmp.copy(Bitmap.Config.ARGB_8888, false);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "getScreenCapture(), IllegalAccessException = " + e);
        } catch (InvocationTargetException e) {
            Log.w(TAG, "getScreenCapture(), InvocationTargetException = " + e);
        } finally {
            SystemProperties.set("persist.sys.screencap.mode", "2");
        }

        return null;
    }

    /**
     * Lazily filled caches for getScreenCaptureP, shared across calls on this instance.
     */
    private Method mSurfaceControlMethodScreenshot = null;
    private Class mSurfaceControlClass = null;

    /**
     * True only when both recognition properties are "1" and the version number is at least 6,
     * e.g. a version property of "5.5" gives 5.5 < 6 and returns false, while the default "6"
     * passes.
     */
    public boolean isEnableRecognized() {
        String currentRecognized = SystemProperties.get("persist.sys.current_recognized", "1");
        boolean isCurrentRecognizedSupported = currentRecognized.equals("1");
        Log.d(TAG, "isEnableRecognized  OTA_VERSION_NUM  "+ OTA_VERSION_NUM);
        Log.d(TAG, "isEnableRecognized  isChannelRecognizedSupported  "+ isChannelRecognizedSupported);
        Log.d(TAG, "isEnableRecognized  isCurrentRecognizedSupported  "+ isCurrentRecognizedSupported);

        if(isChannelRecognizedSupported && isCurrentRecognizedSupported) {
            if(OTA_VERSION_NUM < 6)
                return false;
            return true;
        }
        return false;
    }
}
