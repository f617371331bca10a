/*
 * Wraps the TV service's source, DTV and picture managers for a launcher: it switches input
 * sources, resizes the video output window, builds a labelled source list and forwards service
 * events to registered onSignalChangedListener objects. Construction starts a HandlerThread and
 * posts one INIT_MANAGER message, so the managers are fetched and their listeners attached on that
 * thread, not the caller's. Until the source service's state callback reports it available,
 * mSourceManagerAvilable stays false and most public queries return null, -1 or false. Source
 * switches made by setWindowScreenSize update the static mIsNeedRefreshSourceStatus flag, which
 * decides whether the launcher itself polls the status and notifies listeners.
 * removeManagerConnection detaches everything, leaving the teardown to initManager when
 * initialisation has not finished yet.
 */
package com.zalmevik.hotel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.fenmevik.tv.DtvManager;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.PictureManager;
import com.fenmevik.tv.SourceManager;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.common.IInputSourceChangeListener;
import com.fenmevik.tv.common.VideoInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LauncherWindowManager {
    private static final String TAG = LauncherWindowManager.class.getSimpleName();

    /**
     * Multiplier from launcher layout coordinates to the output rectangle; -1 means not yet known.
     * initScreenTimes stores only positive values, and setShowContentSize replaces it with 2 or 4
     * whenever a source manager exists.
     */
    private float mScreenTimes = -1f;

    /**
     * current sdk version
     */
    private static final String SDK_VERSION = "20210412";

    /*lcd density of the panel, 213 is handled separately when computing the screen times*/
    private static final String LCD_DENSITY_PROPERTY = "ro.sf.lcd_density";
    /*the property of mhl, offset of the hdmi port used for the mhl signal source*/
    private static final String MHL_SOURCE_PROPERTY = "ro.tv.mhl.hdmi.port";
    /*the property of arc, offset of the hdmi port used for the arc signal source*/
    private static final String ARC_SOURCE_PROPERTY = "ro.tv.arc.hdmi.port";
    /*the property of ARC showname ,used to show on source list, "null" means no name is appended*/
    private static final String ARC_SOURCE_SHOWNAME = "ro.his.arc_showname";
    private static final String TV_SCANNING_FLAG_PROPERTY = "sys.fenmevik.tv.scanning";
    private static final String ARC_SOURCE_SHOWTYPE = "ro.his.arc_showtype";
    /* 0 means the tv managers are not initialized */
    private static final String TVSERVICE__PROPERTY = "ro.his.tvservice.support";

    /**
     * Kept as fields so removeManager and removeManagerConnection can unregister the exact
     * instances that initManager registered.
     */
    private IInputSourceChangeListener mSourceListener;
    private IManagerStateListener mSourceManagerStateListener;
    private IManagerStateListener mPictureManagerStateListener;

    /**
     * Read once when the class is loaded; a property value that is not an integer makes
     * Integer.parseInt throw, which fails initialisation of the class.
     */
    private static final int LCD_DENSITY =
            Integer.parseInt(SystemManager.getSystemProperty(LCD_DENSITY_PROPERTY, "320"));
    private static final int MHL_SOURCE_OFFSET =
            Integer.parseInt(SystemManager.getSystemProperty(MHL_SOURCE_PROPERTY, "100"));
    private static final int ARC_SOURCE_OFFSET =
            Integer.parseInt(SystemManager.getSystemProperty(ARC_SOURCE_PROPERTY, "100"));
    private static final String ARC_SHOWNAME =
            SystemManager.getSystemProperty(ARC_SOURCE_SHOWNAME, "ARC");
    private static final int TVSERVICE_SUPPORT =
            Integer.parseInt(SystemManager.getSystemProperty(TVSERVICE__PROPERTY, "1"));
    /**
     * Source codes for the MHL and ARC ports, built as 1280 plus the port offset. With the default
     * offset of 100 both are 1380, which matches none of the 1281 to 1284 cases in
     * getTvSourceList, so no HDMI label gets a suffix; an offset of 2 gives 1282 and labels that
     * port.
     */
    private static final int MHL_SIGNAL_SOURCE = MHL_SOURCE_OFFSET + 1280;
    private static final int ARC_SIGNAL_SOURCE = ARC_SOURCE_OFFSET + 1280;

    private SourceManager mSourceManager;
    private DtvManager mDtvManager;
    private PictureManager mPictureManager;

    /**
     * Last rectangle computed by setShowContentSize, already multiplied by the scale factor.
     */
    private Rect mRect = null;

    /**
     * Written by the service state callbacks and read by public calls on other threads; volatile
     * makes each write visible to those threads without locking.
     */
    private volatile boolean mSourceManagerAvilable = false;
    private volatile boolean mPictureManagerAvilable = false;

    /**
     * Set by initDtvSupportType from the DTV property; getTvSourceList uses them to decide which
     * DTV entries replace source 513.
     */
    private boolean mIsDtmbSupported = false;
    private boolean mIsDvbcSupported = false;

    /**
     * Guarded by this object's monitor: every method that reads or changes it is synchronized.
     */
    private List<onSignalChangedListener> listeners = new ArrayList<onSignalChangedListener>();
    Context mContext;

    private final String PROPERGY_UTC = "ro.hdmi.usbtypec.support";
    private final String PROPERTY_DTV = "ro.tv.dtv_support_type";
    /**
     * True only when the property equals "1"; then getTvSourceList relabels HDMI port number
     * hdmiCount as USB TYPE-C.
     */
    private boolean mIsUTCSupport = false;
    /**
     * Static, so the value set by setLauncherResume is shared by every instance of this class.
     */
    private static boolean mIsNeedGetVideoInfo = true;
    //是否需要从sourcemanager中刷新都信息源并且通知监听器对信号源的状态进行回调
    private static boolean mIsNeedRefreshSourceStatus = true;
    /**
     * Set by removeManagerConnection; initManager checks it after registering so that a release
     * arriving mid-initialisation still leads to teardown.
     */
    private boolean mIsRelease = false;

    /**
     * The handler thread runs initManager; removeManagerConnection quits it.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Becomes true only at the end of initManager's registration; both teardown methods leave the
     * managers alone while it is false.
     */
    private boolean mIsInitComplete = false;

    /**
     * Runs messages on mHandlerThread's looper; INIT_MANAGER is its only handled message and any
     * other what value is ignored.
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
     * Selects how setShowContentSize builds the rectangle: PREVIEW_AREA scales the given bounds
     * and saves them to Settings.System, FULLSCREEN scales a fixed 1920 by 1080 area and saves
     * nothing.
     */
    public enum ScreenOutRect {
        FULLSCREEN,
        PREVIEW_AREA
    }

    /**
     * Callbacks run on whichever thread delivers the service event, or on the caller of
     * setWindowScreenSize, while this manager's monitor is held. onSignalChanged comes from the
     * status mapping in refreshCurrentSingalBySourceStatus and onSourceServiceAvailable from the
     * source manager's state listener.
     */
    public interface onSignalChangedListener {
        void onSignalChanged(boolean hasSignal);

        void onSourceServiceAvailable(boolean avilable);

        void onInputSourceSignalDetected(int currentSource, boolean hasSignal);

        void onSourceStatusChanged(int source, int state);

        void onCurrentInputSourceChanged(int currentSource);
    }

    /**
     * Starts the handler thread before posting INIT_MANAGER, so the managers are not ready when
     * the constructor returns; calls made right after construction see null managers and get
     * fallback values. Removing any queued INIT_MANAGER first keeps at most one initialisation
     * pending.
     */
    public LauncherWindowManager(Context context) {
        Log.i(TAG, "LauncherWindowManager init without listener start");
        mContext = context;
        mIsRelease = false;
        mIsInitComplete = false;
        initHandler();
        initDtvSupportType();
        mIsUTCSupport = (SystemManager.getSystemProperty(PROPERGY_UTC, "0").equals("1")) ? true : false;
        mHandler.removeMessages(HelperHandler.INIT_MANAGER);
        mHandler.sendEmptyMessage(HelperHandler.INIT_MANAGER);
        Log.i(TAG, "LauncherWindowManager init without listener end");
    }

    /**
     * Registers the listener before initialisation is posted, so it receives the first
     * onSourceServiceAvailable and onCurrentInputSourceChanged callbacks; otherwise works like the
     * one-argument constructor.
     */
    public LauncherWindowManager(Context context, onSignalChangedListener windowListener) {
        Log.i(TAG, "LauncherWindowManager init with listener start ");
        Log.i(TAG, "LauncherWindowManager SDK_VERSION  " + SDK_VERSION);
        mContext = context;
        mIsRelease = false;
        mIsInitComplete = false;
        addStatusListener(windowListener);
        initHandler();
        initDtvSupportType();
        mIsUTCSupport = (SystemManager.getSystemProperty(PROPERGY_UTC, "0").equals("1")) ? true : false;
        mHandler.removeMessages(HelperHandler.INIT_MANAGER);
        mHandler.sendEmptyMessage(HelperHandler.INIT_MANAGER);
        Log.i(TAG, "LauncherWindowManager init end");
    }

    /**
     * Maps the DTV support property to the two flags. Any value other than the four listed leaves
     * both flags unchanged, which here means their default of false.
     */
    private void initDtvSupportType() {
        String dtvType = SystemManager.getSystemProperty(PROPERTY_DTV, "not_supported");
        Log.i(TAG, "ro.tv.dtv_support_type" + dtvType);
        if (dtvType.equals("dvbc_dtmb")) {
            mIsDtmbSupported = true;
            mIsDvbcSupported = true;
        } else if (dtvType.equals("dvbc")) {
            mIsDtmbSupported = false;
            mIsDvbcSupported = true;
        } else if (dtvType.equals("dtmb")) {
            mIsDtmbSupported = true;
            mIsDvbcSupported = false;
        } else if (dtvType.equals("not_supported")) {
            mIsDtmbSupported = false;
            mIsDvbcSupported = false;
        }
    }

    public void setLauncherResume(boolean resumeRefresh) {
        mIsNeedGetVideoInfo = resumeRefresh;
        Log.i(TAG, "setLauncherResume  mIsNeedGetVideoInfo  " + mIsNeedGetVideoInfo);
    }

    /**
     * Teardown used by initManager when a release was requested during initialisation. Listeners
     * are removed before each disconnect and every reference is set to null, so later calls see a
     * null manager; the null checks on the listener fields cover a partially built state.
     */
    private void removeManager() {
        if (mIsInitComplete) {
            if (mPictureManager != null) {
                if (mPictureManagerStateListener != null) {
                    mPictureManager.removeManagerStateListener(mPictureManagerStateListener);
                }
                mPictureManager.disconnect();
                mPictureManager = null;
            }
            if (mDtvManager != null) {
                mDtvManager.disconnect();
                mDtvManager = null;
            }
            if (mSourceManager != null) {
                if (mSourceListener != null) {
                    mSourceManager.removeListener(mSourceListener);
                }
                if (mSourceManagerStateListener != null) {
                    mSourceManager.removeManagerStateListener(mSourceManagerStateListener);
                }
                mSourceManager.disconnect();
                mSourceManager = null;
            }
        }
    }

    /**
     * When initialisation has finished, the managers are torn down here; otherwise only mIsRelease
     * is set and initManager tears them down once registration completes. Clearing the handler
     * queue also drops a still-pending INIT_MANAGER, in which case the managers are never fetched.
     * The thread is quit last, so the handler cannot run anything afterwards.
     */
    public void removeManagerConnection() {
        Log.i(TAG, "removeManagerConnection");
        mIsRelease = true;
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
            if (mSourceManager != null) {
                mSourceManager.removeListener(mSourceListener);
                mSourceManager.removeManagerStateListener(mSourceManagerStateListener);
                mSourceManager.disconnect();
                mSourceManager = null;
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null && mHandlerThread.isAlive()) {
            mHandlerThread.quit();
        }
    }

    /**
     * Runs on mHandlerThread. When the TV service property is 0 nothing is created and every
     * manager field stays null, so the public methods return their fallback values. Otherwise all
     * three managers are fetched and listeners attached; the availability flags are set later by
     * the state callbacks, not here.
     */
    private void initManager(Context context) {
        Log.i(TAG, "initManager context" + context + "tvservice support ：" + TVSERVICE_SUPPORT);
        if (TVSERVICE_SUPPORT != 0) {
            mSourceManager = TvManager.getInstance().getSourceManager(context);
            Log.i(TAG, "initManager mSourceManager" + mSourceManager);
            mDtvManager = TvManager.getInstance().getDtvManager(context);
            mPictureManager = TvManager.getInstance().getPictureManager(context);

            // Picture service availability gates the OTT branch of getScreenTimes, so the scale
            // factor is recomputed each time the service becomes available again.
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

            // On availability the flag is set before notifying, so listeners reacting to
            // onSourceServiceAvailable(true) can already get real results from the public query
            // methods; the current source is then pushed to them.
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
                    Log.i(TAG, "mSourceManager notifySourceServiceAvilableStatusChaned end start " + "REFRESH_SIGNAL_STATUS");
                }
            };

            // Forwards source events. Status changes go through refreshCurrentSingalBySourceStatus
            // with isFromStatusChag true, so status 1 arriving on this path produces no signal
            // callback.
            mSourceListener = new IInputSourceChangeListener() {
                @Override
                public void onInputSourceSignalDetected(int currentSource, boolean hasSignal) {
                    notifyInputSourceSignalDetected(currentSource, hasSignal);
                }

                @Override
                public void onCurrentInputSourceStatusChanged(int currentSource, int status) {
                    Log.i(TAG, "onCurrentInputSourceStatusChanged  currentSource = " + currentSource + " status = " + status);
                    refreshCurrentSingalBySourceStatus(status, true);
                }

                @Override
                public void onCurrentInputSourceChanged(int currentSource) {
                    notifyCurrentInputSourceChanged(currentSource);
                }
            };

            // Both listeners are registered before mIsInitComplete is set, which is why the
            // release check has to come right after registration.
            mSourceManager.addListener(mSourceListener);
            mSourceManager.addManagerStateListener(mSourceManagerStateListener);
            Log.i(TAG, "initManager end");
            mIsInitComplete = true;
            // A release requested during init only set mIsRelease, so the listeners are detached
            // now. removeManager drops the listeners and references and disconnects the managers.
            if (mIsRelease) {
                removeManager();
            }
        }
    }

    /**
     * HandlerThread.getLooper blocks until the new thread has prepared its looper, so the handler
     * can be built immediately after start.
     */
    private void initHandler() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new HelperHandler(mHandlerThread.getLooper());
    }

    /**
     * Keeps the previous factor when getScreenTimes returns -1 or -2, the values it uses for an
     * unavailable picture service or a missing OTT timing method.
     */
    private void initScreenTimes() {
        float screenTms = getScreenTimes();
        Log.i(TAG, "screenTimes = " + screenTms);
        if (screenTms > 0) {
            mScreenTimes = screenTms;
        }
    }

    /**
     * judge whether the SourceManager is available
     *
     * @return whether the SourceManager is connected
     */
    public boolean isSourceManagerAvailable() {
        // Asks the manager itself rather than reading mSourceManagerAvilable, so it can answer
        // before any state callback has arrived.
        if (mSourceManager != null) {
            boolean isConnected = mSourceManager.isConnected();
            Log.i(TAG, "isSourceManagerConnected  " + isConnected);
            return isConnected;
        }
        return false;
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener is added once however often this is
     * called.
     */
    public synchronized void addStatusListener(onSignalChangedListener windowListener) {
        if (listeners != null) {
            if (!listeners.contains(windowListener)) {
                Log.i(TAG, "addStatusListener====" + windowListener);
                listeners.add(windowListener);
            }
        }
    }

    public synchronized void removeStatusListener(onSignalChangedListener windowListener) {
        if (listeners != null && listeners.contains(windowListener)) {
            listeners.remove(windowListener);
        }
    }


    /**
     * Iterates by index under the monitor, so add and remove calls from other threads wait until
     * every listener has been called.
     */
    private synchronized void notifyInputSourceSignalDetected(int currentSource, boolean hasSignal) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onInputSourceSignalDetected(currentSource, hasSignal);
            }
        }
    }

    private synchronized void notifySignalStatus(boolean signal) {

        Log.i(TAG, "notifySignalStatus === " + signal);

        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSignalChanged(signal);
            }
        }
    }

    private synchronized void notifySourceServiceAvilableStatusChaned(boolean avilable) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSourceServiceAvailable(avilable);
            }
        }
    }

    private synchronized void notifySourceStatusChanged(int source, int status) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSourceStatusChanged(source, status);
            }
        }
    }

    private synchronized void notifyCurrentInputSourceChanged(int currentSource) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onCurrentInputSourceChanged(currentSource);
            }
        }
    }

    /**
     * to judge if the signal can be played according to current source status
     *
     * @param sourceStatus     now refresh the signal status depend on this   source status
     * @param isFromStatusChag this state come from  listener callback, not depend on SourceManager.getInputSourceStatus();
     */

    private void refreshCurrentSingalBySourceStatus(int sourceStatus, boolean isFromStatusChag) {
        Log.i(TAG, "refreshCurrentSingalBySourceStatus  sourceStatus = " + sourceStatus);
        // Statuses 2 and 6 notify no signal and 3 notifies signal on both paths; 1 counts as
        // signal only when the status was polled, as setWindowScreenSize does. Any other value,
        // including -1 when no manager exists, sends nothing.
        if (isFromStatusChag) {
            if (sourceStatus == 2 || sourceStatus == 6) {
                notifySignalStatus(false);
            } else if (sourceStatus == 3) {
                notifySignalStatus(true);
            }
        } else {
            if (sourceStatus == 2 || sourceStatus == 6) {
                notifySignalStatus(false);
            } else if (sourceStatus == 3 || sourceStatus == 1) {
                notifySignalStatus(true);
            }
        }
    }

    /**
     * Persists the preview rectangle under four Settings.System keys as top, left, width and
     * height; for (200,100,1480,820) it stores 100, 200, 1280 and 720.
     */
    private void saveWindowSize(Rect winSize) {
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_top", winSize.top);
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_left", winSize.left);
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_width", winSize.width());
        Settings.System.putInt(mContext.getContentResolver(), "launcher_window_height", winSize.height());
    }

    /**
     * Applies the rectangle only while the source service is available and the current source is
     * not 2562, which the log calls the android source. PREVIEW_AREA is saved before it is
     * applied, so the settings hold the requested size even if setScreenOutputRect returns false.
     */
    private final void setScreenOutputSize(ScreenOutRect rect, Rect winSize) {
        if (winSize != null && mSourceManagerAvilable) {
            int currentSource = mSourceManager.getCurrentInputSource();
            if (currentSource == 2562) {
                Log.i(TAG, "currentSource is android source, not set window");
            } else {
                Log.i(TAG, "mSourceManager.setScreenOutputRect(rect)=" + winSize + "  ScreenOutRect = " + rect);
                if (rect == ScreenOutRect.PREVIEW_AREA) {
                    saveWindowSize(winSize);
                    boolean result = mSourceManager.setScreenOutputRect(winSize);
                    Log.i(TAG, "mSourceManager.setScreenOutputRect(rect)=" + winSize + "  result = " + result);
                } else if (rect == ScreenOutRect.FULLSCREEN) {
                    boolean result = mSourceManager.setScreenOutputRect(winSize);
                    Log.i(TAG, "mSourceManager.setScreenOutputRect(rect) result = " + result);
                }
            }
        } else {
            Log.i(TAG, "rect = null or SourceManagerUnAvilable");
        }
    }

    /**
     * Scales layout coordinates into output coordinates. The factor comes from the current video
     * when a source manager exists; without one, the value from initScreenTimes, or its initial
     * -1, is used. A preview of (100,50,740,410) at factor 2 becomes (200,100,1480,820);
     * FULLSCREEN ignores the bounds and at factor 2 gives (0,0,3840,2160).
     */
    public void setShowContentSize(ScreenOutRect rectType, int left, int top, int right, int bottom) {
        Log.i(TAG, "setContentSize with size: " + rectType);
        if (mScreenTimes <= 0) {
            Log.i(TAG, "has not get screentimes mScreenTimes = " + mScreenTimes);
        }
        // the scale factor follows the resolution of the current video
        if (mSourceManager != null) {
            VideoInfo vi = mSourceManager.getCurrentVideoInfo();
            // Both dimensions must stay within the limit to get factor 2; a 4096 by 2160 video
            // exceeds the width and gets factor 4.
            if (vi.getVideoHeight() <= 2160 && vi.getVideoWidth() <= 3840) {
                mScreenTimes = 2;
            } else {
                mScreenTimes = 4;
            }
            Log.i(TAG, "vi.getVideoHeight()  " + vi.getVideoHeight());
            Log.i(TAG, "vi.getVideoWidth()  " + vi.getVideoWidth());
            Log.i(TAG, "mScreenTimes  " + mScreenTimes);
        }

        switch (rectType) {
            case PREVIEW_AREA:
                // Each product is cast to int, which drops any fractional part.
                mRect = new Rect((int) (left * mScreenTimes), (int) (top * mScreenTimes), (int) (right * mScreenTimes), (int) (bottom * mScreenTimes));
                Log.i(TAG, "mRect====" + mRect);
                setScreenOutputSize(rectType, mRect);
                break;
            case FULLSCREEN:
                mRect = new Rect(0, 0, (int) (1920 * mScreenTimes), (int) (1080 * mScreenTimes));
                Log.i(TAG, "mRect====" + mRect);
                setScreenOutputSize(rectType, mRect);
                break;
            default:
                break;
        }

    }

    /**
     * Computes the scale factor from panel or OTT data. Outside OTT mode a true 2K_4K.Supported
     * property gives 2; otherwise entries 2 and 3 of the panel resolution are read as width and
     * height.
     */
    private float getScreenTimes() {
        if (!SystemProperties.getBoolean("persist.sys.OttStatus", false)) {
            if (SystemProperties.getBoolean("2K_4K.Supported", false)) {
                Log.i(TAG, "4k2k supported!");
                return 2;
            }
            try {
                if (mPictureManager.getPanelResolution() != null) {
                    int width = mPictureManager.getPanelResolution()[2];
                    int height = mPictureManager.getPanelResolution()[3];
                    Log.i(TAG, "mPictureManager.getPanelResolution() width====" + width + "   height====" + height + "   LCD_DENSITY  " + LCD_DENSITY);
                    // Density 213 scales by panel height over 720, so a 1080-line panel gives 1.5;
                    // with any other density a panel below 1920 by 1080 in either dimension gets
                    // 0.7111111, and all other panels, or a null resolution, get 1.
                    if (LCD_DENSITY == 213) {
                        return height / 720f;
                    } else if (width < 1920 || height < 1080) {
                        return 0.7111111f;
                    }
                }
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // OTT mode returns -1 while the picture service is down and -2 when the timing method
            // cannot be found, both rejected by initScreenTimes; timings 8 and 9 give 0.6666667, 0
            // to 3 give 2, and all others give 1.
            if (!mPictureManagerAvilable) {
                Log.i(TAG, "mPictureManagerAvilable = " + mPictureManagerAvilable);
                return -1;
            } else {
                boolean hasMethod = hasOttTimmingMethod();
                if (!hasMethod) {
                    Log.i(TAG, "hasOttTimmingMethod = " + hasMethod);
                    return -2;
                }
                int timimg = mPictureManager.getCurrentOttTimming();
                Log.i(TAG, "getCurrentOttTimming = " + timimg);
                switch (timimg) {
                    case 8:
                    case 9:
                        return 0.6666667f;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        return 2;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    default:
                        return 1;
                }
            }
        }


        return 1;
    }

    /**
     * Checks by reflection before the call; getDeclaredMethod finds only methods declared directly
     * on that class, not inherited ones. Either lookup failure leaves method null and yields
     * false.
     */
    private boolean hasOttTimmingMethod() {
        Class<?> clazz;
        Method method = null;
        try {
            clazz = Class.forName("com.fenmevik.tv.PictureManager");
            method = clazz.getDeclaredMethod("getCurrentOttTimming");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns false without calling the service while the source service is reported unavailable.
     */
    public boolean setCurrentInputSource(int inputsource) {

        if (mSourceManagerAvilable) {
            boolean result = mSourceManager.setCurrentInputSource(inputsource);
            Log.i(TAG, "setCurrentInputSource   result===" + result);
            return result;
        } else {
            Log.i(TAG, "setCurrentInputSource failure,because current SourceManager is not avilable");
            return false;
        }
    }

    /**
     * Clears the low 8 bits to get the source type: 513 & ~0xff is 512, so a DTV source is
     * reported as the DTV standard type, the value compared with 400 and 600 elsewhere here, or -1
     * without a DTV manager; 1282 & ~0xff is 1280, so such codes are returned unchanged.
     */
    public int getCurrentInputSource() {
        if (mSourceManagerAvilable && mSourceManager != null) {
            int inputsource = mSourceManager.getCurrentInputSource();
            Log.i(TAG, "getCurrentInputSource   inputsource===" + inputsource);
            int type = inputsource & ~0xff;
            if (type == 512) {
                if (mDtvManager != null) {
                    Log.i(TAG, "getCurrentInputSource start  getDtvStandardType");
                    int dtvType = mDtvManager.getDtvStandardType();
                    Log.i(TAG, "getCurrentInputSource end  getDtvStandardType  " + dtvType);
                    return dtvType;
                }
                return -1;
            } else {
                return inputsource;
            }
        } else {
            Log.i(TAG, "getCurrentInputSource failure,because current SourceManager is not avilable");
            return -1;
        }
    }

    /**
     * return the tvSourceList
     *
     * @return hashMap<sourcename,source> tvSourceList hashmap
     */
    public HashMap<String, Integer> getTvSourceList() {
        // Builds a label-to-code map from the service's source list, or null when the service is
        // unavailable or no listed code matches a case. The ascending sort matters: 2049 is seen
        // before 2050, so an existing "VGA" entry can be renamed "VGA 1" when the second port
        // appears.
        List<Integer> tvSourceList;
        if (mSourceManagerAvilable && mSourceManager != null) {
            tvSourceList = mSourceManager.getInputSources();
            Collections.sort(tvSourceList);
        } else {
            return null;
        }
        HashMap<String, Integer> tvList = new HashMap<String, Integer>();
        int hdmiCount = 0;
        if (tvSourceList != null && tvSourceList.size() > 0) {
            for (Integer source : tvSourceList) {
                // Every code whose type bits equal 1280 is counted, including codes with no case
                // below.
                int sourceType = source & ~0xff;
                if (sourceType == 1280) {
                    hdmiCount++;
                }
                Log.i(TAG, "getTvSourceList   source===" + source);
                switch (source.intValue()) {
                    case 257:
                        tvList.put("ATV", source);
                        break;
                    case 1025:
                        tvList.put("AV", source);
                        break;
                    // The single DTV code 513 is replaced by one entry per supported standard,
                    // using the codes 600 and 400 that setWindowScreenSize accepts.
                    case 513:
                        if (mIsDtmbSupported) {
                            tvList.put("DTMB", 600);
                        }
                        if (mIsDvbcSupported) {
                            tvList.put("DVBC", 400);
                        }
                        break;
                    case 769:
                        tvList.put("Component", 769);
                        break;

                    case 2049:
                        tvList.put("VGA", 2049);
                        break;
                    case 2050:
                        if (tvList.containsKey("VGA")) {
                            tvList.remove("VGA");
                            tvList.put("VGA 1", 2049);
                        }
                        tvList.put("VGA 2", 2050);
                        break;

                    case 2051:
                        tvList.put("VGA 3", 2051);
                        break;
                    case 2052:
                        tvList.put("VGA 4", 2052);
                        break;

                    // For each of these ports the MHL check wins over ARC; an ARC show name of
                    // "null" in any letter case adds no suffix.
                    case 1281:
                        if (MHL_SIGNAL_SOURCE == 1281) {
                            tvList.put("HDMI 1/MHL", 1281);
                            Log.i(TAG, "1281 is HDMI 1/MHL");
                        } else if (ARC_SIGNAL_SOURCE == 1281) {
                            String aShowname = ARC_SHOWNAME;
                            if (!"null".equalsIgnoreCase(aShowname)) {
                                String aShowName = ("HDMI 1" + "/" + aShowname);
                                tvList.put(aShowName, 1281);
                                Log.i(TAG, aShowName);

                            } else {
                                tvList.put("HDMI 1", 1281);
                                Log.i(TAG, "1281 is HDMI 1");
                            }
                        } else {
                            tvList.put("HDMI 1", 1281);
                        }

                        break;
                    case 1282:
                        if (MHL_SIGNAL_SOURCE == 1282) {
                            tvList.put("HDMI 2/MHL", 1282);
                            Log.i(TAG, "1282 is HDMI 2/MHL");
                        } else if (ARC_SIGNAL_SOURCE == 1282) {
                            String aShowname = ARC_SHOWNAME;
                            if (!"null".equalsIgnoreCase(aShowname)) {
                                String aShowName = ("HDMI 2" + "/" + aShowname);
                                tvList.put(aShowName, 1282);
                                Log.i(TAG, aShowName);
                            } else {
                                tvList.put("HDMI 2", 1282);
                                Log.i(TAG, "1282 is HDMI 2");
                            }
                        } else {
                            tvList.put("HDMI 2", 1282);
                        }
                        break;

                    case 1283:
                        if (MHL_SIGNAL_SOURCE == 1283) {
                            tvList.put("HDMI 3/MHL", 1283);
                            Log.i(TAG, "1283 is HDMI 3/MHL");
                        } else if (ARC_SIGNAL_SOURCE == 1283) {
                            String aShowname = ARC_SHOWNAME;
                            if (!"null".equalsIgnoreCase(aShowname)) {
                                String aShowName = ("HDMI 3" + "/" + aShowname);
                                tvList.put(aShowName, 1283);
                                Log.i(TAG, aShowName);
                            } else {
                                tvList.put("HDMI 3", 1283);
                                Log.i(TAG, "1283 is HDMI 3");
                            }
                        } else {
                            tvList.put("HDMI 3", 1283);
                        }
                        break;

                    case 1284:

                        if (MHL_SIGNAL_SOURCE == 1284) {
                            tvList.put("HDMI 4/MHL", 1284);
                            Log.i(TAG, "1284 is HDMI 4/MHL");
                        } else if (ARC_SIGNAL_SOURCE == 1284) {
                            String aShowname = ARC_SHOWNAME;
                            if (!"null".equalsIgnoreCase(aShowname)) {
                                String aShowName = ("HDMI 4" + "/" + aShowname);
                                tvList.put(aShowName, 1284);
                                Log.i(TAG, aShowName);
                            } else {
                                tvList.put("HDMI 4", 1284);
                                Log.i(TAG, "1284 is HDMI 4");
                            }
                        } else {
                            tvList.put("HDMI 4", 1284);
                        }
                        break;

                    case 1285:
                        tvList.put("HDMI 5", 1285);
                        break;
                    default:
                        break;
                }

            }
        }
        if (tvList.size() > 0) {
            if (hdmiCount > 0) {
                //when usb type-c is supported, the last hdmi port is shown as usb type-c
                if (tvList.containsValue((1280 + hdmiCount)) && mIsUTCSupport) {
                    Log.i(TAG, "hdmiCount===" + hdmiCount);
                    // Relabels only when the code 1280 plus hdmiCount is present; with sources
                    // 1281, 1282 and 1283 the count is 3, so the "HDMI 3" entry is dropped and
                    // "USB TYPE-C" maps to 1283. A count above 5 matches no case and changes
                    // nothing.
                    switch (hdmiCount) {
                        case 1:
                            tvList.remove("HDMI 1");
                            tvList.put("USB TYPE-C", 1281);
                            break;
                        case 2:
                            tvList.remove("HDMI 2");
                            tvList.put("USB TYPE-C", 1282);
                            break;
                        case 3:
                            tvList.remove("HDMI 3");
                            tvList.put("USB TYPE-C", 1283);
                            break;
                        case 4:
                            tvList.remove("HDMI 4");
                            tvList.put("USB TYPE-C", 1284);
                            break;
                        case 5:
                            tvList.remove("HDMI 5");
                            tvList.put("USB TYPE-C", 1285);
                            break;
                    }
                }
            }
            return tvList;
        } else {
            return null;
        }

    }


    public int getInputSourceStatus(int source) {
        // Stays -1 when the service is unavailable, so -1 also means the status could not be read.
        int status = -1;
        if (mSourceManagerAvilable && mSourceManager != null) {
            status = mSourceManager.getInputSourceStatus(source);
            Log.i(TAG, "getInPutSourceStatus   status====" + status);
        }
        return status;
    }

    /*
        @isSetSource  switch to sourceID and show it in the preview area, otherwise start live tv in full screen
     */
    public void setWindowScreenSize(boolean isSetSource, int sourceID,
                                    LauncherWindowManager.ScreenOutRect rectType,
                                    int left,
                                    int top,
                                    int right,
                                    int bottom) {


        // With isSetSource the requested source is switched first: 400 and 600 go through
        // setDtvSourceAndType and the status is read for 513, 2561 resolves to the last tuner
        // source, and any other id is switched directly. Without it the live TV activity is
        // started and the output set to full screen, ignoring the given bounds.
        Log.i(TAG, "setWindowScreenSize  isSetSource==" + isSetSource);
        int inputSourceForStatus;
        Log.i(TAG, "refreshCurrentSingalBySourceStatus  sourceId==" + sourceID);
        if (isSetSource) {
            if (sourceID == 400
                    || sourceID == 600) {
                setDtvSourceAndType(sourceID);
                inputSourceForStatus = 513;
            } else if (sourceID == 2561) {
                inputSourceForStatus = setForLiveTVSource();
            } else {
                setForOthersSource(sourceID);
                inputSourceForStatus = sourceID;
            }
            Log.i(TAG, "setWindowScreenSize  mIsNeedRefreshSourceStatus =" + mIsNeedRefreshSourceStatus);
            // Runs only when no successful switch was recorded; it notifies the sourceID as
            // requested, which for 2561 is that id and not the resolved tuner source, then polls
            // and maps the status.
            if (mIsNeedRefreshSourceStatus) {
                notifyCurrentInputSourceChanged(sourceID);
                int status = mSourceManager != null ? mSourceManager.getInputSourceStatus(inputSourceForStatus) : -1;
                refreshCurrentSingalBySourceStatus(status, false);
            }
            // The preview is resized whether or not the switch succeeded.
            setShowContentSize(ScreenOutRect.PREVIEW_AREA, left, top, right, bottom);
        } else {
            startLiveTvActivity();
            setShowContentSize(ScreenOutRect.FULLSCREEN, 0, 0, 0, 0);

        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an activity; both
     * boolean extras are set to true.
     */
    private void startLiveTvActivity() {
        Intent startLiveTV = new Intent();
        startLiveTV.setComponent(new ComponentName("com.fenmevik.tv.livetv", "com.fenmevik.tv.livetv.LiveTvActivity"));
        startLiveTV.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startLiveTV.putExtra("switch_by_trans", true);
        startLiveTV.putExtra("switch_by_launcher", true);
        startLiveTV.setAction("android.intent.action.MAIN");
        mContext.startActivity(startLiveTV);
    }

    /**
     * Sets the refresh flag true first so it stays true when nothing is switched, such as with a
     * null manager or a DTV standard of -1. Returns the source whose status should be polled: the
     * last tuner source, or 2561 when no manager exists.
     */
    private int setForLiveTVSource() {
        int lastLiveTVSource = 2561;
        int dtvSource;
        mIsNeedRefreshSourceStatus = true;
        if (mSourceManager != null) {
            lastLiveTVSource = mSourceManager.getLastTunerInputSource();
            if (currentIsDtv(lastLiveTVSource)) {
                dtvSource = mDtvManager.getDtvStandardType();
                if (dtvSource != -1) {
                    setDtvSourceAndType(dtvSource);
                }
            } else {
                setForOthersSource(lastLiveTVSource);
            }
        }
        Log.i(TAG, "getLastTunerInputSource lastLiveTVSource = " + lastLiveTVSource);
        return lastLiveTVSource;
    }

    /**
     * Leaves the flag false only when a switch was attempted and setCurrentInputSource returned
     * true; an already-current source or an unavailable service sets it true.
     */
    private void setForOthersSource(int sourceID) {
        if (mSourceManager != null && mSourceManagerAvilable) {
            if (mSourceManager.getCurrentInputSource() != sourceID) {
                boolean setOthersResult = mSourceManager.setCurrentInputSource(sourceID);
                Log.i(TAG, "setForOthersSource   setOthersResult ===" + setOthersResult);
                mIsNeedRefreshSourceStatus = !setOthersResult;
            } else {
                Log.i(TAG, "setForOthersSource  currentsource is  " + sourceID + ",  no need reset source");
                mIsNeedRefreshSourceStatus = true;
            }
        } else {
            Log.i(TAG, "setForOthersSource  mSourceManager = null");
            mIsNeedRefreshSourceStatus = true;
        }

    }

    /**
     * Makes 513 the current source first, then applies the requested standard. ret is true only
     * when this call switched to 513 and the service reported success.
     */
    private void setDtvSourceAndType(int dtvSource) {

        if (mSourceManager == null || mDtvManager == null) {
            mIsNeedRefreshSourceStatus = true;
            return;
        }
        boolean ret = false;
        int currentSource = mSourceManager.getCurrentInputSource();
        if (currentIsDtv(currentSource)) {
            Log.i(TAG, "current is DTV source");
        } else {
            ret = mSourceManager.setCurrentInputSource(513);
            Log.i(TAG, "set DTV source " + ret);
        }
        // When the requested standard is already active only the source switch matters: from an
        // HDMI source with 400 active and a request for 400, a successful switch sets the flag
        // false and returns without touching the standard.
        switch (dtvSource) {
            case 400:
                if (currentIsDvbc()) {
                    Log.i(TAG, "currentIsDvbc()  true");
                    if (!ret) {
                        mIsNeedRefreshSourceStatus = true;
                    } else {
                        mIsNeedRefreshSourceStatus = false;
                    }
                    return;
                }
                break;
            case 600:
                if (currentIsDtmb()) {
                    Log.i(TAG, "currentIsDtmb()  true");
                    if (!ret) {
                        mIsNeedRefreshSourceStatus = true;
                    } else {
                        mIsNeedRefreshSourceStatus = false;
                    }
                    return;
                }
                break;
            default:
                break;
        }

        // setDtvStandardType reports success as 0; succ is rewritten to 1 for success and 0 for
        // failure, and the flag ends false if either the standard change or the earlier source
        // switch succeeded.
        int succ = mDtvManager.setDtvStandardType(dtvSource);
        if (succ != 0) {
            Log.e(TAG, "change DTV tuner mode to "
                    + dtvSource + " failed, error code = "
                    + succ);
            succ = 0;
        } else {
            Log.i(TAG, "change DTV tuner(setCurrentInputSource) " + succ + ",newSource=" + dtvSource);
            succ = 1;
        }
        if (succ == 1 || ret) {
            mIsNeedRefreshSourceStatus = false;
        } else {
            mIsNeedRefreshSourceStatus = true;
        }
    }

    private boolean currentIsDvbc() {
        // Queries the DTV manager on each call, so the answer reflects a standard changed
        // elsewhere.
        if (mDtvManager.getDtvStandardType() == 400) {
            return true;
        }
        return false;
    }

    private boolean currentIsDtmb() {
        if (mDtvManager.getDtvStandardType() == 600) {
            return true;
        }
        return false;
    }

    public int[] getConectedSourcesArray() {
        // Queries the service twice, once for the log line and once for the result; returns null
        // while the service is unavailable.
        if (mSourceManagerAvilable && mSourceManager != null) {
            Log.i(TAG, "getConectedSourcesArray()  " + mSourceManager.getConectedSourcesArray());
            return mSourceManager.getConectedSourcesArray();
        } else {
            Log.i(TAG, "SourceManager is not avilable");
            return null;
        }
    }

    public int getLastTunerInputSource() {
        // Stays -1 when the service is unavailable instead of asking it.
        int lastTunerInputSource = -1;
        if (mSourceManagerAvilable && mSourceManager != null) {
            lastTunerInputSource = mSourceManager.getLastTunerInputSource();
            Log.i(TAG, "getLastTunerInputSource   lastTunerInputSource===" + lastTunerInputSource);
        }
        return lastTunerInputSource;
    }

    /***
     * judge whether current livetv version supports api
     * @return whether the installed livetv version is at least 620181224
     */
    public boolean isLiveTVSourceSupport() {
        // A missing package leaves versionCode at 0, so the result is false; otherwise the
        // installed version code must be at least 620181224.
        PackageInfo packageInfo = null;
        long versionCode = 0;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo("com.fenmevik.tv.livetv", 0);
            versionCode = packageInfo.versionCode;
            Log.d(TAG, "livetv  versionCode  " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "livetv  versionCode >= 620181224  " + (versionCode >= 620181224));
        return versionCode >= 620181224;

    }

    public Rect getCurrentScreenOutputRect() {
        Rect rect = null;
        // Checks only that the manager exists, not the availability flag, and returns null when it
        // does not.
        if (mSourceManager != null) {
            rect = mSourceManager.getScreenOutputRect();
            Log.i(TAG, "getCurrentScreenOutputRect   rect height  " + rect.height());
            Log.i(TAG, "getCurrentScreenOutputRect   rect  width " + rect.width());
            Log.i(TAG, "getCurrentScreenOutputRect   rect  top " + rect.top);
            Log.i(TAG, "getCurrentScreenOutputRect   rect  left " + rect.left);
        }
        return rect;
    }


    /**
     * whether the given input source is the DTV source
     *
     * @param x input source
     */
    private boolean currentIsDtv(int x) {
        // Only the exact code 513 counts here, whereas getCurrentInputSource tests the type bits.
        return x == 513;
    }

}
