/*
 * Connects to the TV service's source, DTV, audio and picture managers on a background
 * HandlerThread and relays their input-source and availability events to registered
 * onSignalChangedListener callbacks. Callers use it to switch inputs, to build a
 * display-name-to-id map of available sources, and to place the video window. The input ids it
 * handles include the 400/600 DTV standard ids, which both map to source 513, and 2561, which
 * resolves to the last tuner source. It scales preview or fullscreen rectangles from UI
 * coordinates to video-output coordinates. Most calls return defaults until the source service
 * reports itself available through a state callback, which sets mSourceManagerAvilable. The static
 * sIsNeedRefreshSourceStatus is set by the switching helpers and tells setWindowScreenSize and
 * changeToNewSource whether they must notify listeners themselves. The instance's lifecycle is
 * construction, which queues initManager, then use, then removeManagerConnection.
 */
package com.zalmevik.signal.source;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenmevik.tv.AudioManager;
import com.fenmevik.tv.DtvManager;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.PictureManager;
import com.fenmevik.tv.SourceManager;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.common.IInputSourceChangeListener;
import com.fenmevik.tv.common.VideoInfo;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LauncherWindowManager {
    private static final String TAG = "SignalSDKManager";
    /**
     * Read once at class load; Integer.parseInt throws if the property is not numeric, which fails
     * class initialisation. getScreenTimes treats the value 213 specially.
     */
    private static final int LCD_DENSITY = Integer.parseInt(SystemManager.getSystemProperty(
            "ro.sf.lcd_density", "320"));
    /**
     * Added to 1280 to give the id whose HDMI name gets a "/MHL" suffix. With the default 100 the
     * id is 1380, which genSourceHashmap never receives, so no suffix appears. With the property
     * set to 2, id 1282 is named "HDMI 2/MHL".
     */
    private static final int MHL_SOURCE_OFFSET = Integer.parseInt(SystemManager.getSystemProperty(
            "ro.tv.mhl.hdmi.port", "100"));
    /**
     * Works like the MHL offset but selects the HDMI id that gets ARC_SHOWNAME appended. For
     * example, 3 gives 1283, named "HDMI 3/ARC" with the default show name.
     */
    private static final int ARC_SOURCE_OFFSET = Integer.parseInt(SystemManager.getSystemProperty(
            "ro.tv.arc.hdmi.port", "100"));
    /**
     * Suffix for the ARC port name; the literal text "null", in any case, suppresses the suffix.
     */
    private static final String ARC_SHOWNAME = SystemManager.getSystemProperty(
            "ro.his.arc_showname", "ARC");
    /**
     * When this is 0, initManager returns before fetching any manager, so every manager stays null
     * and both availability flags stay false.
     */
    private static final int TVSERVICE_SUPPORT = Integer.parseInt(SystemManager.getSystemProperty(
            "ro.his.tvservice.support", "1"));
    /**
     * 1280 is the HDMI id base: getTvSourceList counts ids whose bits above the low byte equal
     * 1280, and names id 1280+n "HDMI n".
     */
    private static final int MHL_SIGNAL_SOURCE = 1280 + MHL_SOURCE_OFFSET;
    private static final int ARC_SIGNAL_SOURCE = 1280 + ARC_SOURCE_OFFSET;
    /**
     * Static, so it is shared by every instance. True means the caller should notify listeners
     * itself because the last switch helper did not change the source, either because none was
     * needed or because it failed. It is read right after a helper call, so the value always
     * reflects the most recent switch attempt.
     */
    private static boolean sIsNeedRefreshSourceStatus = true;

    /**
     * Multiplier from UI to output coordinates, -1 until known. It is overwritten by the fixed
     * resolution table in setScreenOutputSizeByUiResolution, and by initScreenTimes only when that
     * yields a positive value.
     */
    private float mScreenTimes = -1.0f;
    private Rect mRect = null;
    private Context mContext;
    /**
     * Written from the manager-state callbacks and read on caller threads, hence volatile. It
     * gates setCurrentInputSource, getCurrentInputSource, getTvSourceList and the switch helpers.
     */
    private volatile boolean mSourceManagerAvilable = false;
    private volatile boolean mPictureManagerAvilable = false;
    private PictureManager mPictureManager;
    private DtvManager mDtvManager;
    private AudioManager mAudioManager;
    private SourceManager mSourceManager;
    /**
     * Set only by initDtvSupportType; they decide whether getTvSourceList exposes DTMB (600), DVBC
     * (400) or both for source 513.
     */
    private boolean mIsDtmbSupported = false;
    private boolean mIsDvbcSupported = false;
    /**
     * Rebuilt on each getTvSourceList call; genSourceHashmap writes into it, so it must exist
     * before that helper runs.
     */
    private HashMap<String, Integer> mSourceHashMap;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Copy-on-write list: the notify methods iterate a snapshot, so a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException.
     */
    private List<onSignalChangedListener> mListeners = new CopyOnWriteArrayList<onSignalChangedListener>();
    private boolean mIsUTCSupport = false;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    private static volatile LauncherWindowManager sInstance;
    private IManagerStateListener mPictureManagerStateListener;
    private IManagerStateListener mSourceManagerStateListener;
    private IInputSourceChangeListener mSourceListener;
    /**
     * mIsRelease and mIsInitComplete coordinate a release on a caller thread with initManager on
     * the handler thread; see removeManagerConnection and the end of initManager.
     */
    private boolean mIsRelease = false;
    private boolean mIsInitComplete = false;

    /**
     * Returns null for a null context. The first call builds the singleton from the application
     * context, without a listener, and later calls ignore their argument. removeManagerConnection
     * clears sInstance, so the next call builds a fresh instance with a new handler thread.
     */
    public static LauncherWindowManager getInstance(Context cotnext) {
        if (cotnext ==  null) {
            return null;
        }
        if (sInstance == null) {
            synchronized (LauncherWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new LauncherWindowManager(cotnext);
                }
            }
        }
        return sInstance;
    }

    /**
     * This constructor does not set sInstance: each instance gets its own handler thread and
     * manager connections. The listener is added before initialisation is queued, so it receives
     * the first availability callbacks.
     */
    public LauncherWindowManager(Context context, onSignalChangedListener listener) {
        Log.i(TAG, "LauncherWindowManager init with listener start ");
        mContext = context;
        mIsRelease = false;
        mIsInitComplete = false;
        addStatusListener(listener);
        initHandler();
        initDtvSupportType();
        mIsUTCSupport = SystemManager.getSystemProperty("ro.hdmi.usbtypec.support", "0").equals(
                "1");
        // Removing before sending keeps at most one init request queued on this handler.
        mHandler.removeMessages(HelperHandler.INIT_MANAGER);
        mHandler.sendEmptyMessage(HelperHandler.INIT_MANAGER);
        Log.i(TAG, "LauncherWindowManager init end");
    }

    private LauncherWindowManager(Context context) {
        mContext = context.getApplicationContext();
        initData();
    }

    /**
     * Same startup as the public constructor minus the listener: start the handler thread, read
     * the DTV and USB Type-C properties, then queue INIT_MANAGER so the connection work runs off
     * the caller thread.
     */
    private void initData() {
        Log.i(TAG, "initData without listener start");
        mIsRelease = false;
        mIsInitComplete = false;
        initHandler();
        initDtvSupportType();
        mIsUTCSupport = SystemManager.getSystemProperty("ro.hdmi.usbtypec.support", "0").equals(
                "1");
        mHandler.removeMessages(HelperHandler.INIT_MANAGER);
        mHandler.sendEmptyMessage(HelperHandler.INIT_MANAGER);
        Log.i(TAG, "initData without listener end");
    }

    /**
     * An unrecognised property value leaves both flags unchanged, which is false unless set
     * before.
     */
    private void initDtvSupportType() {
        String dtvSupportType = SystemManager.getSystemProperty(
                      "ro.tv.dtv_support_type", "not_supported");
        Log.i(TAG, "initDtvSupportType ro.tv.dtv_support_type" + dtvSupportType);
        if (dtvSupportType.equals("dvbc_dtmb")) {
              mIsDtmbSupported = true;
              mIsDvbcSupported = true;
            } else if (dtvSupportType.equals("dvbc")) {
              mIsDtmbSupported = false;
              mIsDvbcSupported = true;
            } else if (dtvSupportType.equals("dtmb")) {
                mIsDtmbSupported = true;
                mIsDvbcSupported = false;
            } else if (dtvSupportType.equals("not_supported")) {
              mIsDtmbSupported = false;
              mIsDvbcSupported = false;
            }
    }

    /**
     * Drops the listeners, disconnects the managers and clears the references, like
     * removeManagerConnection.
     */
    private void removeManager() {
        // Does nothing unless initManager finished; initManager calls it when a release arrived
        // while it was running, after mIsInitComplete was set.
        Log.i(TAG, "removeManager mIsInitComplete : " + mIsInitComplete);
        if (mIsInitComplete) {
            if (mPictureManager != null) {
                if (mPictureManagerStateListener != null)
                    mPictureManager.removeManagerStateListener(mPictureManagerStateListener);
                mPictureManager.disconnect();
                mPictureManager = null;
            }
            if (mDtvManager != null) {
                mDtvManager.disconnect();
                mDtvManager = null;
            }
            if (mAudioManager != null) {
                mAudioManager.disconnect();
                mAudioManager = null;
            }
            if (mSourceManager != null) {
                if (mSourceListener != null)
                    mSourceManager.removeListener(mSourceListener);
                if (mSourceManagerStateListener != null)
                    mSourceManager.removeManagerStateListener(mSourceManagerStateListener);
                mSourceManager.disconnect();
                mSourceManager = null;
            }
        }
    }

    /**
     * mIsRelease is set first so an initManager still running on the handler thread sees it and
     * undoes its own work. After this call the managers are null, so instance methods return their
     * defaults.
     */
    public void removeManagerConnection() {
        Log.i(TAG, "removeManagerConnection");
        mIsRelease = true;
        sInstance = null;
        // If initManager has not finished, only the flags change and the handler thread is told to
        // quit here. An init already running then sees mIsRelease and calls removeManager itself.
        if (mIsInitComplete) {
            if (mPictureManager != null) {
                mPictureManager.removeManagerStateListener(mPictureManagerStateListener);
                mPictureManager.disconnect();
                mPictureManager = null;
            }
            if (mDtvManager != null) {
                mDtvManager.disconnect();
                mDtvManager = null;
            }
            if (mAudioManager != null) {
                mAudioManager.disconnect();
                mAudioManager = null;
            }
            if (mSourceManager != null) {
                mSourceManager.removeListener(mSourceListener);
                mSourceManager.removeManagerStateListener(mSourceManagerStateListener);
                mSourceManager.disconnect();
                mSourceManager = null;
            }
            if (mHandler != null) {
                // Drops any queued init request so it cannot reconnect the managers just released.
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mHandlerThread != null && mHandlerThread.isAlive()) {
                // Stops the looper; this instance's handler cannot run anything afterwards, so a
                // new instance is needed to reconnect.
                mHandlerThread.quit();
            }
        } else if (mHandlerThread != null && mHandlerThread.isAlive()) {
            mHandlerThread.quit();
        }
    }

    /**
     * Runs on the handler thread. It fetches the four managers, then registers listeners on the
     * picture and source managers. The availability flags become true only through the
     * onServiceAvailable callbacks, so gated methods keep returning defaults until tvservice
     * reports in.
     */
    private void initManager(Context context) {
        Log.i(TAG, "initManager context" + String.valueOf(context) + "tvservice support ："
                + TVSERVICE_SUPPORT);
        if (TVSERVICE_SUPPORT == 0)
            return;
        mSourceManager = TvManager.getInstance().getSourceManager(context);
        Log.i(TAG, "initManager mSourceManager" + mSourceManager);
        mDtvManager = TvManager.getInstance().getDtvManager(context);
        mAudioManager = TvManager.getInstance().getAudioManager(context);
        mPictureManager = TvManager.getInstance().getPictureManager(context);
        // When the picture service comes up, the screen multiplier is recomputed; getScreenTimes
        // needs this service for its timing query.
        mPictureManagerStateListener = new IManagerStateListener() {
            @Override
            public void onServiceUnavailable() {
                Log.i(TAG, "mPictureManager onServiceUnavailable!");
                mPictureManagerAvilable = false;
            }

            @Override
            public void onServiceAvailable() {
                Log.i(TAG, "mPictureManager onServiceAvailable!");
                mPictureManagerAvilable = true;
                initScreenTimes();
            }
        };
        mPictureManager.addManagerStateListener(mPictureManagerStateListener);
        // On availability, listeners first learn that the service is up and then learn the current
        // input source, so they can refresh their state in that order.
        mSourceManagerStateListener = new IManagerStateListener() {

            @Override
            public void onServiceUnavailable() {
                Log.i(TAG, "mSourceManager onServiceUnavailable!");
                mSourceManagerAvilable = false;
                notifySourceServiceAvilableStatusChaned(false);
            }

            @Override
            public void onServiceAvailable() {
                Log.i(TAG, "mSourceManager onServiceAvailable!");
                mSourceManagerAvilable = true;
                notifySourceServiceAvilableStatusChaned(true);
                notifyCurrentInputSourceChanged(mSourceManager.getCurrentInputSource());
                Log.i(TAG, "mSourceManager notifySourceServiceAvilableStatusChaned end "
                        + "start REFRESH_SIGNAL_STATUS");
            }
        };
        // Relays tvservice's input-source events unchanged to every registered
        // onSignalChangedListener.
        mSourceListener = new IInputSourceChangeListener() {

            @Override
            public void onInputSourceSignalDetected(int source, boolean isConnected) {
                Log.i(TAG, "onInputSourceSignalDetected source : "
                        + source + " isConnected : " + isConnected);
                notifyInputSourceSignalDetected(source, isConnected);
            }

            @Override
            public void onCurrentInputSourceStatusChanged(int currentSource, int status) {
                    Log.i(TAG, "onCurrentInputSourceStatusChanged  currentSource = "
                        + currentSource + " status = " + status);
                notifyCurrentInputSourceStatusChanged(currentSource, status);
            }

            @Override
            public void onCurrentInputSourceChanged(int currentSource) {
                Log.i(TAG, "onCurrentInputSourceChanged currentSource : " + currentSource);
                notifyCurrentInputSourceChanged(currentSource);
            }
        };
        mSourceManager.addListener(mSourceListener);
        mSourceManager.addManagerStateListener(mSourceManagerStateListener);
        Log.i(TAG, "initManager end");
        mIsInitComplete = true;
        // Release can be requested while this method is still running on the handler thread.
        // Checking mIsRelease only after mIsInitComplete is set lets a late init take back the
        // listeners it just registered and disconnect the managers.
        if (mIsRelease) {
            removeManager();
        }
    }

    /**
     * getLooper blocks until the started thread has created its looper, so the handler is ready
     * when the constructor queues INIT_MANAGER.
     */
    private void initHandler() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new HelperHandler(mHandlerThread.getLooper());

    }

    /**
     * Negative results from getScreenTimes (-1 with no picture service, -2 with no timing method)
     * are ignored, so the previous multiplier stays.
     */
    private void initScreenTimes() {
        float screentimes = getScreenTimes();
        Log.i(TAG, "screenTimes = " + screentimes);
        if (screentimes > 0) {
            mScreenTimes = screentimes;
        }
    }

    /**
     * Asks the manager for its connection state directly instead of using mSourceManagerAvilable,
     * so the two can briefly disagree.
     */
    public boolean isSourceManagerAvailable() {
        Log.i(TAG, "isSourceManagerAvailable start");
        if (mSourceManager != null) {
              boolean is = mSourceManager.isConnected();
              Log.i(TAG, "isSourceManagerConnected  " + is);
              return is;
        }
        return false;
    }

    /**
     * Null and already-registered listeners are ignored, so each listener receives each event
     * once.
     */
    public void addStatusListener(onSignalChangedListener listener) {
        if (listener == null) {
            Log.w(TAG, "addStatusListener - listener is null!!");
            return;
        }
        if (mListeners != null && !mListeners.contains(listener)) {
            Log.i(TAG, "addStatusListener ==== " + listener);
            mListeners.add(listener);
        }
    }

    public void removeStatusListener(onSignalChangedListener listener) {
        if (listener == null) {
            Log.w(TAG, "removeStatusListener - listener is null!!");
            return;
        }
        if (mListeners != null && mListeners.contains(listener)) {
            Log.i(TAG, "removeStatusListener ==== " + listener);
            mListeners.remove(listener);
        }
    }

    /**
     * Each notify method is synchronized on this instance, so notifications from tvservice
     * callbacks and from caller threads run one at a time. Listeners are called on the thread that
     * triggered the notification, while the lock is held.
     */
    private synchronized void notifyInputSourceSignalDetected(int source, boolean isConnected) {
        Log.i(TAG, "notifyInputSourceSignalDetected source === " + source + " isConnected === "
                + isConnected);
        if (mListeners != null) {
            for (onSignalChangedListener listener : mListeners) {
                if (listener != null) {
                    listener.onInputSourceSignalDetected(source, isConnected);
                } else {
                    Log.w(TAG, "mListeners - listener is null");
                }
            }
        }
    }

    private synchronized void notifySignalStatus(int currentSource, boolean singalStatus) {
        Log.i(TAG, "notifySignalStatus hasSignal === " + singalStatus);
        if (mListeners != null) {
            for (onSignalChangedListener listener : mListeners) {
                if (listener != null) {
                    listener.onSignalChanged(currentSource, singalStatus);
                } else {
                    Log.w(TAG, "mListeners - listener is null");
                }
            }
        }
    }

    private synchronized void notifySourceServiceAvilableStatusChaned(boolean avilable) {
        Log.i(TAG, "notifySourceServiceAvilableStatusChaned avilable === " + avilable);
        if (mListeners != null) {
            for (onSignalChangedListener listener : mListeners) {
                if (listener != null) {
                    listener.onSourceServiceAvailable(avilable);
                } else {
                    Log.w(TAG, "mListeners - listener is null");
                }
            }
        }
    }

    private synchronized void notifyCurrentInputSourceChanged(int currentSource) {
        Log.i(TAG, "notifyCurrentInputSourceChanged currentSource === " + currentSource);
        if (mListeners != null) {
            for (onSignalChangedListener listener : mListeners) {
                if (listener != null) {
                    listener.onCurrentInputSourceChanged(currentSource);
                } else {
                    Log.w(TAG, "mListeners - listener is null");
                }
            }
        }
    }

    private synchronized void notifyCurrentInputSourceStatusChanged(int currentSource, int status) {
        Log.i(TAG, "notifyCurrentInputSourceStatusChanged currentSource === " + currentSource
                 + " status : " + status);
        if (mListeners != null) {
            for (onSignalChangedListener listener : mListeners) {
                if (listener != null) {
                    listener.onCurrentInputSourceStatusChanged(currentSource, status);
                } else {
                    Log.w(TAG, "mListeners - listener is null");
                }
            }
        }
    }

    /**
     * Maps a raw source status to a listener signal callback; statuses outside the checked set
     * produce no callback. With isStatusChanged false (the value passed by both callers), status 1
     * or 3 reports a signal and 2 or 6 reports none. With true, status 1 is not reported at all.
     */
    private void refreshCurrentSingalBySourceStatus(int currentSource, int sourceStatus,
            boolean isStatusChanged) {
        Log.i(TAG, "refreshCurrentSingalBySourceStatus  currentSource = "
                + currentSource + "sourceStatus = "
                + sourceStatus + " isStatusChanged : " + isStatusChanged);
         if (isStatusChanged) {
            if (sourceStatus == 2
                     || sourceStatus == 6
                     || sourceStatus == 3) {
                     notifySignalStatus(currentSource,
                        getSignalStatus(sourceStatus, isStatusChanged));
            }
         } else {
            if (sourceStatus == 2
                    || sourceStatus == 6
                    || sourceStatus == 3
                    || sourceStatus == 1) {
                     notifySignalStatus(currentSource,
                             getSignalStatus(sourceStatus, isStatusChanged));
            }
         }
    }

    /**
     * Status 3 always counts as a signal; status 1 counts only when isStatusChanged is false. For
     * example, (1, false) returns true, (1, true) returns false, and (2, false) returns false.
     */
    private boolean getSignalStatus(int sourceStatus, boolean isStatusChanged) {
        Log.i(TAG, "getSignalStatus start sourceStatus : " + sourceStatus
                 + " isStatusChanged : " + isStatusChanged);
        boolean hasSignal = false;
        if (isStatusChanged) {
                hasSignal = sourceStatus == 3;
         } else {
                hasSignal = sourceStatus == 3
                || sourceStatus == 1;
         }
        Log.i(TAG, "getSignalStatus end hasSignal : " + hasSignal);
        return hasSignal;
     }

    /**
     * Persists the already scaled output rectangle into Settings.System, which needs the
     * WRITE_SETTINGS permission. The parameter shadows the mRect field.
     */
    private void saveWindowSize(Rect mRect) {

        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_top",
                mRect.top);
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_left",
                mRect.left);
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_width",
                mRect.width());
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_height",
                mRect.height());

    }

    /**
     * Only PREVIEW_AREA rectangles are persisted, and they are persisted before tvservice is asked
     * to apply them, so a rejected rectangle is still saved. FULLSCREEN rectangles are applied
     * only. The method returns false without saving when the rectangle is null or the source
     * service is unavailable.
     */
    private final boolean setScreenOutputSize(ScreenOutRect mRect, Rect rect) {
        if (rect == null || !mSourceManagerAvilable || mSourceManager == null) {
            Log.i(TAG, "rect = null or SourceManagerUnAvailable or mSourceManager is null");
            return false;
        }
        boolean result = false;
        Log.i(TAG, "mSourceManager.setScreenOutputRect(rect)=" + rect + "  ScreenOutRect = "
                    + mRect);
        if (mRect == ScreenOutRect.PREVIEW_AREA) {
            saveWindowSize(rect);
            result = mSourceManager.setScreenOutputRect(rect);
            Log.i(TAG, "mSourceManager.setScreenOutputRect(rect)=" + rect + "  result = "
                    + result);
        } else if (mRect == ScreenOutRect.FULLSCREEN) {
            result = mSourceManager.setScreenOutputRect(rect);
            Log.i(TAG, "mSourceManager.setScreenOutputRect(rect) result = " + result);
        }
        return result;
    }

    /**
     * Uses a 2K UI resolution and a 4K screen output.
     */
    public boolean setShowContentSize(ScreenOutRect showContentRect, int leftTopX,
            int lefttopY, int rightbottomX, int rightbottomY) {
        Log.i(TAG, "setContentSize with size: " + showContentRect + " lefttop_x: " + leftTopX
                + " | lefttop_y: " + lefttopY + " | rightbottom_x: " + rightbottomX
                + " | rightbottom_y: " + rightbottomY);
        // The fixed 2K UI / 4K output pair sets the multiplier to 2, so corners (100,50) and
        // (900,500) become the output rectangle (200,100,1800,1000).
        return setScreenOutputSizeByUiResolution(Constants.UIResolution.TWO_K,
                Constants.ScreenOutput.FOUR_K, showContentRect, leftTopX, lefttopY, rightbottomX,
                rightbottomY);
    }

    /**
     * @param uiResolution
     *            UI分辨率
     * @param screenOutput
     *            视频输出分辨率
     */
    public boolean setShowContentSize(Constants.UIResolution uiResolution,
            Constants.ScreenOutput screenOutput, ScreenOutRect showContentRect, int leftTopX,
            int lefttopY, int rightbottomX, int rightbottomY) {
        Log.i(TAG, "setShowContentSize uiResolution: " + uiResolution + " | screenOutput: "
                + screenOutput + " | size: " + showContentRect
                + " lefttop_x: " + leftTopX + " | lefttop_y: " + lefttopY + " | rightbottom_x: "
                + rightbottomX + " | rightbottom_y: " + rightbottomY);
        return setScreenOutputSizeByUiResolution(uiResolution, screenOutput,
                showContentRect, leftTopX, lefttopY, rightbottomX, rightbottomY);
    }

    /**
     * Chooses the multiplier from the resolution pair. Any pair not listed leaves mScreenTimes as
     * it was, which is -1 until the picture service or a listed pair has set it. The
     * low-multiplier warning below only logs and does not stop the call.
     */
    private boolean setScreenOutputSizeByUiResolution(Constants.UIResolution uiResolution,
            Constants.ScreenOutput screenOutput, ScreenOutRect mRect, int leftTopX, int lefttopY,
            int rightbottomX, int rightbottomY) {
        if (mScreenTimes <= 0) {
            Log.i(TAG, "has not get screentimes mScreenTimes = " + mScreenTimes);
        }
        if (uiResolution == Constants.UIResolution.TWO_K
                && screenOutput == Constants.ScreenOutput.FOUR_K) {
            mScreenTimes = 2.0f;
        } else if (uiResolution == Constants.UIResolution.TWO_K
                && screenOutput == Constants.ScreenOutput.EIGHT_K) {
            mScreenTimes = 4.0f;
        } else if (uiResolution == Constants.UIResolution.FOUR_K
                && screenOutput == Constants.ScreenOutput.FOUR_K) {
            mScreenTimes = 1.0f;
        } else if (uiResolution == Constants.UIResolution.FOUR_K
                && screenOutput == Constants.ScreenOutput.EIGHT_K) {
            mScreenTimes = 2.0f;
        }
        Log.i(TAG, "mScreenTimes  " + mScreenTimes);
        boolean result = false;
        switch (mRect) {
            case PREVIEW_AREA:
                // Each corner is scaled and cast to int, which truncates toward zero. A 4K UI on
                // an 8K output (multiplier 2) maps (10,20,30,40) to (20,40,60,80); Rect takes
                // left, top, right, bottom.
                this.mRect = new Rect((int)(leftTopX * mScreenTimes), (int)(lefttopY * mScreenTimes),
                        (int)(rightbottomX * mScreenTimes), (int)(rightbottomY * mScreenTimes));
                Log.i(TAG, "mRect====" + this.mRect);
                // Here mRect is the ScreenOutRect parameter and this.mRect is the field just
                // computed.
                result = setScreenOutputSize(mRect, this.mRect);
                break;
            case FULLSCREEN:
                // A zero bottom-right corner asks for the 1920x1080 UI size, so with a multiplier
                // of 2 the rectangle becomes 0,0 to 3840,2160; the top-left arguments are never
                // used for fullscreen.
                if (rightbottomX == 0 && rightbottomY == 0) {
                    this.mRect = new Rect(0, 0, (int)(1920 * mScreenTimes),
                            (int)(1080 * mScreenTimes));
                } else {
                    this.mRect = new Rect(0, 0, (int)(rightbottomX * mScreenTimes),
                            (int)(rightbottomY * mScreenTimes));
                }
                Log.i(TAG, "mRect====" + this.mRect);
                result = setScreenOutputSize(mRect, this.mRect);
                break;
            default:
                break;
        }
        return result;

    }

    /**
     * When OTT status is off, three early exits come first. 2K_4K.Supported returns 2. Density 213
     * returns height/720, so a 1080-pixel height gives 1.5. A display under 1920x1080 returns
     * 1280/1800, about 0.711. Otherwise, and always when OTT is on, the picture service timing
     * decides: 0-3 keeps 2, 4-7 and unknown values give 1, and 8-9 give 2/3. The method returns -1
     * without the picture service and -2 without the timing method.
     */
    private float getScreenTimes() {
        float screentimes = 2.0f;
        boolean isOttStatus = SystemProperties.getBoolean("persist.sys.OttStatus", false);
        if (!isOttStatus) {
            if (SystemProperties.getBoolean("2K_4K.Supported", false)) {
                Log.i(TAG, "4k2k supported!");
                return 2.0f;
            }
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int currentWidth = dm.widthPixels;
            int currentHeight = dm.heightPixels;
            int density = LCD_DENSITY;
            Log.i(TAG, "DisplayMetrics width====" + currentWidth + " height===="
                    + currentHeight + " LCD_DENSITY  " + density);
            if (density == 213) {
                screentimes = currentHeight / 720.0f;
                return screentimes;
            }
            if (currentWidth < 1920 || currentHeight < 1080) {
                return 1280.0f / 1800.0f;
            }
        }
        if (!mPictureManagerAvilable) {
            Log.i(TAG, "mPictureManagerAvilable = " + mPictureManagerAvilable);
            return -1.0f;
        }
        boolean hasOttTimmingMethod = hasOttTimmingMethod();
        if (!hasOttTimmingMethod) {
            Log.i(TAG, "hasOttTimmingMethod = " + hasOttTimmingMethod);
            return -2.0f;
        }
        int currentOttTimming = mPictureManager.getCurrentOttTimming();
        Log.i(TAG, "getCurrentOttTimming = " + currentOttTimming);

        switch (currentOttTimming) {
            case 3:
            case 2:
            case 1:
            case 0:
                break;
            case 7:
            case 6:
            case 5:
            case 4:
                screentimes = 1.0f;
                break;
            case 9:
            case 8:
                screentimes = 2 / 3f;
                break;
            default:
                screentimes = 1.0f;
                break;
        }
        return screentimes;
    }

    /**
     * Reflection check that PictureManager declares a no-argument getCurrentOttTimming; a null
     * parameter-type array is treated as empty. It lets getScreenTimes skip the direct call when
     * the method is missing at run time instead of failing on it.
     */
    private boolean hasOttTimmingMethod() {
        Method mCurrentOttTimmingMethod = null;
        try {
            Class mPictureManagerClass = Class.forName("com.fenmevik.tv.PictureManager");
            mCurrentOttTimmingMethod = mPictureManagerClass.getDeclaredMethod(
                    "getCurrentOttTimming", null);
        } catch (ClassNotFoundException e1) {
            Log.i(TAG, "ClassNotFoundException : " + e1.getMessage());
        } catch (NoSuchMethodException e2) {
            Log.i(TAG, "NoSuchMethodException : " + e2.getMessage());
        }
        if (mCurrentOttTimmingMethod != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns false without trying when the source service has not reported itself available.
     */
    public boolean setCurrentInputSource(int source) {
        boolean result = false;
        if (mSourceManagerAvilable && (mSourceManager != null)) {
            result = mSourceManager.setCurrentInputSource(source);
            Log.i(TAG, "setCurrentInputSource result === " + result);
            return result;
        }
        Log.i(TAG, "setCurrentInputSource failure,"
                + "because current SourceManager is not avilable");
        return result;
    }

    /**
     * Returns -1 when the service is unavailable. Masking off the low byte makes any id from 512
     * to 767 count as DTV; for example, 513 & ~0xff is 512. Such ids are replaced by the DTV
     * standard type, such as 400 or 600, which matches the ids getTvSourceList offers. Without a
     * DtvManager the result is -1.
     */
    public int getCurrentInputSource() {
        Log.i(TAG, "getCurrentInputSource start");
        int soucre = -1;
        if (mSourceManagerAvilable && (mSourceManager != null)) {
            soucre = mSourceManager.getCurrentInputSource();
            Log.i(TAG, "getCurrentInputSource   inputsource===" + soucre);
            // DTV sources report the tuner standard type instead of the source id
            if ((soucre & ~0xff) == 512) {
                if (mDtvManager != null) {
                    Log.i(TAG, "getCurrentInputSource start  getDtvStandardType");
                    soucre = mDtvManager.getDtvStandardType();
                    Log.i(TAG, "getCurrentInputSource end  getDtvStandardType : "
                            + soucre);
                } else {
                    soucre = -1;
                }
            }
            return soucre;
        }
        Log.i(TAG, "getCurrentInputSource failure,"
                + "because current SourceManager is not avilable");
        return soucre;
    }

    /**
     * Builds a map from display name to the id a caller can pass back to changeToNewSource or
     * setWindowScreenSize. The source list returned by the service is sorted in place, so HDMI ids
     * arrive in ascending order and VGA 2049 is seen before 2050, which the VGA renaming depends
     * on. Null entries are skipped, and ids without a case are only counted if they fall in the
     * HDMI range.
     */
    public HashMap<String, Integer> getTvSourceList() {
        if (mSourceManagerAvilable && (mSourceManager != null)) {
            List<Integer> inputSources = mSourceManager.getInputSources();
            if (inputSources != null) {
                Collections.sort(inputSources);
            }
            mSourceHashMap = new HashMap<String, Integer>();
            int mHdmiSourceCount = 0;
            StringBuilder sb;
            if (inputSources != null && inputSources.size() > 0) {
                for (Integer source : inputSources) {
                    if (source != null) {
                        // Counts every id from 1280 to 1535, including ones with no case below;
                        // the USB Type-C step uses this count as a port number.
                        if ((source & ~0xff) == 1280) {
                            mHdmiSourceCount++;
                        }
                    } else {
                        continue;
                    }
                    Log.i(TAG, "getTvSourceList source===" + source);
                    switch (source) {
                        case 257:
                            String rf = "ATV";
                            mSourceHashMap.put(rf, 257);
                            break;
                        // Source 513 is never listed under its own id: it expands to DTMB as 600
                        // and/or DVBC as 400, following the DTV support property. With
                        // "not_supported", no DTV entry appears.
                        case 513:
                            if (mIsDtmbSupported) {
                                String dtmb = "DTMB";
                                mSourceHashMap.put(dtmb, 600);
                            }
                            if (mIsDvbcSupported) {
                                String dvbc = "DVBC";
                                mSourceHashMap.put(dvbc, 400);
                            }
                            break;
                        case 1025:
                            String av = "AV";
                            mSourceHashMap.put(av, 1025);
                            break;
                        case 769:
                            String conponent = "Component";
                            mSourceHashMap
                                    .put(conponent, 769);
                            break;
                        case 2049:
                            String vga = "VGA";
                            mSourceHashMap.put(vga, 2049);
                            break;
                        case 2050:
                            // A second VGA port renames the plain "VGA" key to "VGA 1", keeping id
                            // 2049, so the two ports get distinguishable names.
                            if (mSourceHashMap.containsKey("VGA")) {
                                sb = new StringBuilder();
                                mSourceHashMap.remove("VGA");
                                sb.append("VGA 1");
                                mSourceHashMap.put(sb.toString(), 2049);
                            }
                            sb = new StringBuilder();
                            sb.append("VGA 2");
                            mSourceHashMap.put(sb.toString(), 2050);
                            break;
                        case 2051:
                            sb = new StringBuilder();
                            sb.append("VGA 3");
                            mSourceHashMap.put(sb.toString(), 2051);
                            break;
                        case 2052:
                            sb = new StringBuilder();
                            sb.append("VGA 4");
                            mSourceHashMap.put(sb.toString(), 2052);
                            break;
                        case 1281:
                            genSourceHashmap(1281);
                            break;
                        case 1282:
                            genSourceHashmap(1282);
                            break;
                        case 1283:
                            genSourceHashmap(1283);
                            break;
                        case 1284:
                            genSourceHashmap(1284);
                            break;
                        case 1285:
                            // Port 5 always gets a plain name; unlike ports 1-4, it never gets an
                            // MHL or ARC suffix.
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("HDMI 5");
                            mSourceHashMap.put(sb5.toString(),
                                    1285);
                            break;
                    }

                }
            }
            // The map was just created, so this returns null only when it is empty. Callers
            // therefore get null both for an unavailable service and for no recognised sources.
            if ((mSourceHashMap == null) || (mSourceHashMap.size() <= 0)) {
                return null;
            }
            // The last HDMI port is shown as USB Type-C when supported
            if ((mHdmiSourceCount > 0)
                    && mSourceHashMap.containsValue(mHdmiSourceCount
                        + 1280) && mIsUTCSupport) {
                Log.i(TAG, "hdmiCount===" + mHdmiSourceCount);
                switch (mHdmiSourceCount) {
                    case 1:
                        mSourceHashMap.remove("HDMI 1");
                        sb = new StringBuilder();
                        sb.append("USB TYPE-C");
                        mSourceHashMap.put(sb.toString(),
                                1281);
                        break;
                    case 2:
                        StringBuilder sb2 = new StringBuilder();
                        mSourceHashMap.remove("HDMI 2");
                        sb2.append("USB TYPE-C");
                        mSourceHashMap.put(sb2.toString(),
                                1282);
                        break;
                    case 3:
                        StringBuilder sb3 = new StringBuilder();
                        mSourceHashMap.remove("HDMI 3");
                        sb3.append("USB TYPE-C");
                        mSourceHashMap.put(sb3.toString(),
                                1283);
                        break;
                    case 4:
                        StringBuilder sb4 = new StringBuilder();
                        mSourceHashMap.remove("HDMI 4");
                        sb4.append("USB TYPE-C");
                        mSourceHashMap.put(sb4.toString(),
                                1284);
                        break;
                    case 5:
                        StringBuilder sb5 = new StringBuilder();
                        mSourceHashMap.remove("HDMI 5");
                        sb5.append("USB TYPE-C");
                        mSourceHashMap.put(sb5.toString(),
                                1285);
                        break;
                }
            }
            return mSourceHashMap;
        }
        return null;
    }

    /**
     * Names HDMI ports 1-4 by their offset from 1280. With the defaults, 1282 becomes "HDMI 2". An
     * MHL match gives "HDMI 2/MHL", and an ARC match gives "HDMI 2/ARC" unless the show name is
     * "null". A later entry with the same name overwrites the earlier one.
     */
    private void genSourceHashmap(int sourceId) {
        Log.i(TAG, "genSourceHashmap with sourceId : " + sourceId);
        StringBuilder sb = new StringBuilder();
        if (MHL_SIGNAL_SOURCE == sourceId) {
            Log.i(TAG, "MHL source");
            sb.append("HDMI ");
            sb.append(sourceId - 1280 + "");
            sb.append("/MHL");
        } else if (ARC_SIGNAL_SOURCE == sourceId) {
            if ("null".equalsIgnoreCase(ARC_SHOWNAME)) {
                Log.i(TAG, "ARC_SHOWNAME is null");
                sb.append("HDMI ");
                sb.append(sourceId - 1280 + "");
            } else {
                Log.i(TAG, "ARC source");
                sb.append("HDMI ");
                sb.append(sourceId - 1280 + "");
                sb.append("/");
                sb.append(ARC_SHOWNAME);
            }
        } else {
            sb.append("HDMI ");
            sb.append(sourceId - 1280 + "");
        }
        Log.i(TAG, "sourceId : " + sourceId + " name = sb.toString() : " + sb.toString());
        mSourceHashMap.put(sb.toString(), sourceId);
    }
    /**
     * True only when the service is available and the raw status is 1 or 3; otherwise false,
     * including when the service has not connected yet.
     */
    public boolean getInputSourceStatus(int sourceId) {
        boolean status = false;
        if (mSourceManagerAvilable && (mSourceManager != null)) {

            int mInputSourceStatus = mSourceManager.getInputSourceStatus(sourceId);
            Log.i(TAG, "getInPutSourceStatus status====" + mInputSourceStatus);
            status = getSignalStatus(mInputSourceStatus, false);
        }
        return status;
    }
    /**
     * With isSetSource, it switches to the requested source, may notify listeners, then shows the
     * preview window. Without it, it launches the live TV activity and asks for a fullscreen
     * output of the default 1920x1080 UI size, scaled by 2. The window is resized even if the
     * switch failed.
     */
    public void setWindowScreenSize(boolean isSetSource, int currentSourceID,
            ScreenOutRect mRect, int lefttopX, int lefttopY,
            int rightbottomX, int rightbottomY) {
        Log.i(TAG, "setWindowScreenSize  isSetSource==" + isSetSource);
        Log.i(TAG, "refreshCurrentSingalBySourceStatus  sourceId==" + currentSourceID);
        if (isSetSource) {
            int currentSourceId = currentSourceID;
            // 400 and 600 are DTV standard ids: the input becomes 513 with that tuner standard,
            // and 513 is the id whose status is queried below. 2561 resolves to the last tuner
            // source.
            if (currentSourceId == 400
                    || currentSourceId == 600) {
                setDtvSourceAndType(currentSourceId);
                currentSourceId = 513;
            } else if (currentSourceId == 2561) {
                currentSourceId = setForLiveTVSource();
            } else {
                setForOthersSource(currentSourceId);
            }
            Log.i(TAG, "setWindowScreenSize  sIsNeedRefreshSourceStatus ="
                            + sIsNeedRefreshSourceStatus);
            if (sIsNeedRefreshSourceStatus) {
                // Listeners get the id as requested, such as 400, while the status query uses the
                // resolved id, such as 513.
                notifyCurrentInputSourceChanged(currentSourceID);
                if (mSourceManager != null) {
                    refreshCurrentSingalBySourceStatus(currentSourceId,
                         mSourceManager.getInputSourceStatus(currentSourceId),
                         false);
                }
             }
            setShowContentSize(ScreenOutRect.PREVIEW_AREA,
                       lefttopX, lefttopY,
                        rightbottomX, rightbottomY);
        } else {
            startLiveTvActivity();
            setShowContentSize(ScreenOutRect.FULLSCREEN,
                       0, 0,
                        0, 0);

        }
    }

    /**
     * Same switching and notification as the isSetSource branch of setWindowScreenSize, without
     * touching the video window.
     */
    public void changeToNewSource(int sourceId) {
        Log.i(TAG, "setNewSource  sourceId == " + sourceId);
        int currentSourceId = sourceId;
        if (sourceId == 400
            || sourceId == 600) {
            setDtvSourceAndType(sourceId);
            currentSourceId = 513;
        } else if (sourceId == 2561) {
            currentSourceId = setForLiveTVSource();
        } else {
            setForOthersSource(sourceId);
        }
        Log.i(TAG, "setNewSource  sIsNeedRefreshSourceStatus =" + sIsNeedRefreshSourceStatus);
        if (sIsNeedRefreshSourceStatus) {
                notifyCurrentInputSourceChanged(sourceId);
                if (mSourceManager != null) {
                    refreshCurrentSingalBySourceStatus(currentSourceId,
                        mSourceManager.getInputSourceStatus(currentSourceId),
                            false);
                }
        }
    }

    /**
     * The explicit component starts the live TV activity directly. FLAG_ACTIVITY_NEW_TASK is
     * needed because mContext can be the application context rather than an Activity. If that
     * activity is not installed, startActivity throws ActivityNotFoundException.
     */
    public void startLiveTvActivity() {
        Intent liveTv = new Intent();
        liveTv.setComponent(new ComponentName("com.fenmevik.tv.livetv", "com.fenmevik.tv.livetv"
                + ".LiveTvActivity"));
        liveTv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        liveTv.putExtra("switch_by_trans", true);
        liveTv.putExtra("switch_by_launcher", true);
        liveTv.setAction("android.intent.action.MAIN");
        mContext.startActivity(liveTv);
    }

    /**
     * Returns the source to report for a 2561 request, and stays 2561 when there is no source
     * manager. The refresh flag starts true, and the helpers called below may clear it. When the
     * last tuner source is DTV, the DTV standard already reported by the DtvManager is re-applied;
     * a -1 standard skips that, leaving the flag true.
     */
    private int setForLiveTVSource() {
        // get last live TV source from tvservice
        int lastLiveTVSource;
        sIsNeedRefreshSourceStatus = true;
        if (mSourceManager != null) {
            lastLiveTVSource = mSourceManager.getLastTunerInputSource();
            if (currentIsDtv(lastLiveTVSource)) {
                int tunerMode = mDtvManager.getDtvStandardType();
                if (tunerMode != -1) {
                    setDtvSourceAndType(tunerMode);
                }
            } else {
                setForOthersSource(lastLiveTVSource);
            }
        } else {
            lastLiveTVSource = 2561;
        }
        Log.i(TAG, "getLastTunerInputSource lastLiveTVSource = "
                + lastLiveTVSource);
        return lastLiveTVSource;
    }

    /**
     * Clears the refresh flag only when this call actually switched the input successfully. An
     * input that is already current, a failed switch or an unavailable service leaves it true, so
     * the caller notifies listeners itself.
     */
    private void setForOthersSource(int source) {
        if ((mSourceManager != null) && mSourceManagerAvilable) {
            boolean setOthersResult;
            if (mSourceManager.getCurrentInputSource() != source) {
                setOthersResult = mSourceManager.setCurrentInputSource(source);
                Log.i(TAG, "setForOthersSource setOthersResult ===" + setOthersResult);
                sIsNeedRefreshSourceStatus = setOthersResult ? false : true;
            } else {
                Log.i(TAG, "setForOthersSource" + " currentsource is " + source
                        + ", no need reset source");
                sIsNeedRefreshSourceStatus = true;
            }
        } else {
            Log.i(TAG, "setForOthersSource  mSourceManager = null");
            sIsNeedRefreshSourceStatus = true;
        }
    }

    /**
     * Switches to DTV source 513 if needed, then sets the tuner standard unless it is already
     * active. nowIsDTV is true only when this call switched the source, not when DTV was already
     * current. For example, from HDMI with DTMB already active, asking for 600 switches to 513 and
     * returns with the flag false. From DTV with DVBC active, asking for 600 calls
     * setDtvStandardType(600); a return of 0 clears the flag, and any other value leaves it true.
     */
    private void setDtvSourceAndType(int newDtvTunerMode) {
        if ((mSourceManager != null) && mSourceManagerAvilable) {
            boolean nowIsDTV = false;
            int currentSource = mSourceManager.getCurrentInputSource();
            if (currentIsDtv(currentSource)) {
                Log.i(TAG, "current is DTV source");
            } else {
                nowIsDTV = mSourceManager.setCurrentInputSource(513);
                Log.i(TAG, "set DTV source " + nowIsDTV);
            }
            switch (newDtvTunerMode) {
                case 400:
                    if (currentIsDvbc()) {
                        Log.i(TAG, "currentIsDvbc()  " + true);
                        // If the requested standard is already active, the flag depends only on
                        // whether the source was switched.
                        sIsNeedRefreshSourceStatus = nowIsDTV ? false : true;
                        return;
                    }
                    break;
                case 600:
                    if (currentIsDtmb()) {
                        Log.i(TAG, "currentIsDtmb()  " + true);
                        sIsNeedRefreshSourceStatus = !nowIsDTV ? true : false;
                        return;
                    }
                    break;
                default:
                    break;
            }
            // A return of 0 counts as success; any other value is logged as an error code.
            int mTunerResult = mDtvManager.setDtvStandardType(newDtvTunerMode);
            boolean mTuner = false;
            if (mTunerResult != 0) {
                Log.e(TAG, "change DTV tuner mode to " + newDtvTunerMode
                        + " failed, error code = " + mTunerResult);
            } else {
                Log.i(TAG, "change DTV tuner(setCurrentInputSource) " + mTunerResult
                        + ",newSource=" + newDtvTunerMode);
                mTuner = true;
            }
            // The flag is cleared if either the source switch or the tuner change succeeded; it
            // stays true only when neither changed anything.
            sIsNeedRefreshSourceStatus = (mTuner || nowIsDTV) ? false : true;
        } else {
            Log.w(TAG, "mSourceManager is null or mSourceManagerAvilable is false");
            sIsNeedRefreshSourceStatus = true;
            return;
        }
    }

    /**
     * Returns false with no DtvManager, so setDtvSourceAndType then tries to set the standard.
     */
    private boolean currentIsDvbc() {
        if (mDtvManager == null) {
            Log.w(TAG, "currentIsDvbc - mDtvManager is null");
            return false;
        }
        return  mDtvManager.getDtvStandardType() == 400;
    }

    private boolean currentIsDtmb() {
        if (mDtvManager == null) {
            Log.w(TAG, "currentIsDvbc - mDtvManager is null");
            return false;
        }
        return  mDtvManager.getDtvStandardType() == 600;
    }

    /**
     * Matches only the exact id 513, unlike the range mask in getCurrentInputSource.
     */
    public boolean currentIsDtv(int currentSource) {
        return currentSource == 513;
    }

    /**
     * Checks only that the manager exists, not the availability flag; returns null with no manager
     * or when tvservice returns none.
     */
    public Rect getCurrentScreenOutputRect() {
        Rect mRect = null;
        if (mSourceManager != null) {
            mRect = mSourceManager.getScreenOutputRect();
            if (mRect != null) {
                Log.i(TAG, "getCurrentScreenOutputRect   rect height  " + mRect.height());
                Log.i(TAG, "getCurrentScreenOutputRect   rect  width " + mRect.width());
                Log.i(TAG, "getCurrentScreenOutputRect   rect  top " + mRect.top);
                Log.i(TAG, "getCurrentScreenOutputRect   rect  left " + mRect.left);
            } else {
                Log.i(TAG, "getCurrentScreenOutputRect  rect is null");
            }
        }
        return mRect;

    }

    /**
     * These static methods forward to the SignalSourceManager singleton and use none of this
     * class's state, so they work without an instance.
     */
    public static int getLastInputSource() {
        Log.i(TAG, "getLastInputSource");
        return  SignalSourceManager.getInstance().getLastInputSource();
    }

    public static int getLastTuner() {
        Log.i(TAG, "getLastTuner");
        return SignalSourceManager.getInstance().getLastTuner();
    }

    public static int getStartupInputSource() {
        Log.i(TAG, "getStartupInputSource");
        return SignalSourceManager.getInstance().getStartupInputSource();
    }

    public static int getSignalSourceFunctionSwitch() {
        Log.i(TAG, "getSignalSourceFunctionSwitch");
        return SignalSourceManager.getInstance().getSignalSourceFunctionSwitch();
    }

    public static void setSignalSourceFunctionSwitch(int value) {
        Log.i(TAG, "setSignalSourceFunctionSwitch value : " + value);
        SignalSourceManager.getInstance().setSignalSourceFunctionSwitch(value);
    }

    public static int getLastTunerInputSource() {
        Log.i(TAG, "getLastTunerInputSource");
        return SignalSourceManager.getInstance().getLastTunerInputSource();
    }

    /**
     * Passes this instance's managers, which are null before initManager runs, after a release, or
     * when tvservice support is off.
     */
    public int setDtvStandType(int newStand) {
        Log.i(TAG, "setDtvStandType tunerMode : " + newStand);
        return SignalSourceManager.getInstance().setDtvStandType(mDtvManager, newStand);
    }

    public boolean isSourceConnected(int source) {
        Log.i(TAG, "isSourceConnected sourceId : " + source);
        return SignalSourceManager.getInstance().isSourceConnected(mSourceManager, source);
    }

    public VideoInfo getCurrentVideoInfo() {
        Log.i(TAG, "getVideoInfo");
        return SignalSourceManager.getInstance().getCurrentVideoInfo(mSourceManager);
    }

    public int getCurrentInputSourceStatus(int source) {
        Log.i(TAG, "getCurrentInputSourceStatus sourceid : " + source);
        return SignalSourceManager.getInstance().getCurrentInputSourceStatus(mSourceManager,
                source);
    }

    /**
     * PREVIEW_AREA rectangles are also saved to Settings.System; FULLSCREEN rectangles are only
     * applied.
     */
    public enum ScreenOutRect {
        FULLSCREEN, PREVIEW_AREA
    }

    /**
     * Runs initManager on mHandlerThread so the connection work stays off the caller thread; other
     * message codes are ignored.
     */
    private class HelperHandler extends Handler {
        private static final int INIT_MANAGER = 7;

        private HelperHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_MANAGER:
                    initManager(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callbacks are invoked synchronously by the notify methods, on whichever thread triggered
     * them, while this instance's monitor is held.
     */
    public interface onSignalChangedListener {
        void onSourceServiceAvailable(boolean isAvailable);
        void onCurrentInputSourceChanged(int currentSource);
        void onCurrentInputSourceStatusChanged(int currentSource, int sourceStatus);
        void onInputSourceSignalDetected(int source, boolean isConnected);
        void onSignalChanged(int currentSource, boolean singalStatus);
    }
}
