package com.fenmevik.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.fenmevik.tv.common.ConfigValue;
import com.fenmevik.tv.common.IInputSourceChangeListener;
import com.fenmevik.tv.common.IInputSourcePIPChangeListener;
import com.fenmevik.tv.common.IIsHdmiDtsStatusChangeListener;
import com.fenmevik.tv.common.IMHLStatusChangeListener;
import com.fenmevik.tv.common.IPipWindowStateChangeListener;
import com.fenmevik.tv.common.VideoInfo;
import com.fenmevik.tv.internal.BaseManager;
import com.fenmevik.tv.service.ISourceRemoteService;
import com.fenmevik.tv.service.ISourceServiceObserver;
import com.fenmevik.tv.service.handlers.TvNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Source and PIP control for the TV. Methods that go through mSourceRemoteService return a fixed
 * default (false, 0, -1, null or "UNKNOWN") when the service is not bound or the remote call
 * throws. Methods that call TvNative directly treat a native result of 0 as success and anything
 * else as failure.
 */
public class SourceManager extends BaseManager
{
    private static final String TAG   = SourceManager.class.getSimpleName();
    /**
     * Non-final, and it gates only the connect and disconnect logs. Other logging in this class is
     * unconditional.
     */
    private static       boolean DEBUG = false;

    private ISourceRemoteService mSourceRemoteService;

    private ISourceServiceObserver mServiceObserver;

    /**
     * Wrapped with Collections.synchronizedList so that single add, remove and contains calls are
     * serialized across threads.
     */
    private List<IInputSourceChangeListener>              mChangeListeners               = Collections
            .synchronizedList(new ArrayList<IInputSourceChangeListener>());
    private List<IMHLStatusChangeListener>                mMHLChangeListeners            = Collections
            .synchronizedList(new ArrayList<IMHLStatusChangeListener>());
    private List<IInputSourcePIPChangeListener>           mPIPChangeListeners            = Collections
            .synchronizedList(new ArrayList<IInputSourcePIPChangeListener>());
    private List<IPipWindowStateChangeListener>           mPipWindowStateChangeListeners = Collections
            .synchronizedList(new ArrayList<IPipWindowStateChangeListener>());
    private List<IIsHdmiDtsStatusChangeListener>          mIsHdmiDtsStatusChangeListeners          =
	    Collections.synchronizedList(new ArrayList<IIsHdmiDtsStatusChangeListener>());

    /**
     * Binding is asynchronous: mSourceRemoteService stays null until onServiceConnected runs.
     * Service-backed calls made before then return their defaults rather than waiting.
     */
    SourceManager(Context context)
    {
        super(context);
        boolean bindServiceRslt = createServiceBinding(new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder)
            {
                mSourceRemoteService = ISourceRemoteService.Stub.asInterface(iBinder);
                if (DEBUG)
                    Log.d(TAG, "onServiceConnected... remote service: " + mSourceRemoteService);

                // A new observer is created on every connect, so after a reconnect
                // mServiceObserver is the one registered with the current service instance.
                // disconnect() unregisters that same object.
                mServiceObserver = new ServiceObserver();
                try
                {
                    // A failed registration is only logged. onServiceBound() still runs, so the
                    // manager counts as bound but source, MHL, PIP and DTS listeners will get no
                    // notifications.
                    mSourceRemoteService.registerObserver(mServiceObserver);
                }
                catch (RemoteException e)
                {
                    Log.e(TAG, "Failed to register source observer:", e);
                }
                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName)
            {
                // onServiceUnbound() runs while mSourceRemoteService is still set, before it is
                // cleared. The debug log below therefore always prints null.
                onServiceUnbound();
                mSourceRemoteService = null;
                if (DEBUG)
                    Log.d(TAG, "onServiceDisconnected... remote service: " + mSourceRemoteService);
            }
        }, "com.fenmevik.tv.service", "com.fenmevik.tv.service.SourceService");
        // A failed bind is only logged. The manager still exists, and every service-backed call
        // returns its default.
        if (!bindServiceRslt) Log.e(TAG, "Service binding FAILED.");
    }

    @Override
    protected boolean checkAllServicesBound()
    {
        // This manager depends on one service only, so a non-null remote interface is the whole
        // bound condition.
        return mSourceRemoteService != null;
    }

    @Override
    public void disconnect()
    {
        // Unregister only when connected. After onServiceDisconnected the interface is null and
        // there is nothing to call.
        if (mSourceRemoteService != null)
        {
            try
            {
                mSourceRemoteService.unregisterObserver(mServiceObserver);
            }
            catch (RemoteException e)
            {
                Log.e(TAG, "Failed to unregister source observer:", e);
            }
        }
        // Runs after the unregister so the observer is removed while mSourceRemoteService is still
        // set.
        super.disconnect();
    }

    /**
     *<description>
     * Set current input source.
     *</description>
     *
     * @param input_source: specify an input source, must be one of the InputSource definitions
     *
     * @return                true: set input source successful
     *                        false: set input source failed<br>
     *
     */
    public boolean setCurrentInputSource(int input_source)
    {
        try
        {
            // If checkServiceBound rejects the service, control falls through to the false below,
            // the same result as a RemoteException.
            if (checkServiceBound(mSourceRemoteService))
            {
                Log.d(TAG, "setCurrentInputSource, source=" + input_source);
                return mSourceRemoteService.setCurrentInputSource(input_source);
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in setCurrentInputSource():", e);
        }
        return false;
    }

    /**
     *<description>
     * Set startup input source.
     *</description>
     *
     * @param input_source: specify an input source, must be one of the InputSource definitions.
     *
     * @return                true: set startup input source successful
     *                        false: set startup input source failed<br>
     */
    public boolean setStartupInputSource(int input_source)
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
                return mSourceRemoteService.setStartupInputSource(input_source);
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in setStartupInputSource():", e);
        }
        return false;
    }

    /**
     *<description>
     * Get startup input source.
     *</description>
     *
     * @return                startup input source, or 0 if unavailable.<br>
     */
    public int getStartupInputSource()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
                return mSourceRemoteService.getStartupInputSource();
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getStartupInputSource():", e);
        }
        // 0 is returned both for "no service" and for a real startup source of 0. Callers cannot
        // tell these apart.
        return 0;
    }

    /**
     *<description>
     * Get current input source.
     *</description>
     *
     * @return                current input source.
     */
    public int getCurrentInputSource()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                Log.d(TAG, "getCurrentInputSource is invoked");
                return mSourceRemoteService.getCurrentInputSource();
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getCurrentInputSource():", e);
        }
        return 0;
    }

    /**
     *<description>
     * Get default input source.
     *</description>
     *
     * @return                default input source.
     */
    public int getDefaultSource()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.getDefaultSource();
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getDefaultSource():", e);
        }
        return 0;
    }

    public int getLastTunerInputSource()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.getLastTunerInputSource();
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getCurrentInputSource():", e);
        }
        return 0;
    }

    /**
     *<description>
     * Get status of input source.
     *</description>
     *
     * @return                status of input source.<br>
     */
    public int getInputSourceStatus(int input_source)
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.getInputSourceStatus(input_source);
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getInputSourceStatus():", e);
        }
        return 0;
    }

    /**
     *<description>
     * Get Status of PIP source.
     *</description>
     *
     * @return                status of PIP source.<br>
     */
    public int getPipSourceStatus()
    {
        // A native result other than 0 is logged and reported as status 0, the same value as a
        // real status of 0.
        Integer output = new Integer(0);

        int result = TvNative.source_getPipSourceStatus_native(output);
        if (result != 0)
        {
            Log.w(TAG, "getPipSourceStatus_native() failed, return " + result);
            return 0;
        }

        return output.intValue();
    }

    /**
     *<description>
     * Get HDCP status of HDMI port.
     *</description>
     *
     * @return                true: the connected HDMI has HDCP
     *                        false: without HDCP<br>
     */
    public boolean getHdmiHdcpStatus()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.getHdmiHdcpStatus();
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getHdmiHdcpStatus():", e);
        }
        return false;
    }

    /**
     *<description>
     * Get signal level for an given input source.
     *</description>
     *
     * @param type: input source type to query signal level.
     *
     * @return                the signal level of the given input source type, or -1 on failure.
     */
    public int getSignalLevel(int type)
    {
        ConfigValue value = new ConfigValue(0);
        int tmpRes = TvNative.source_getSignalLevel_native(type, value);
        // Logged before the result is checked. On failure the printed level is the initial 0
        // unless the native call wrote to value.
        Log.d(TAG, "getSignalLevel: 0x" + Integer.toHexString(type) + "Level: " + value.getIntValue());
        // -1 marks failure so it stays distinct from a level of 0.
        if (tmpRes != 0) return -1;
        else return value.getIntValue();
    }

    /**
     * true only when the native call returns 0.
     */
    public boolean setOutputFullscreen()
    {
        int ret = TvNative.source_setOutputFullscreen_native();
        return ret == 0;
    }

    /**
     *<description>
     * Get signal quality for an given input source.
     *</description>
     *
     * @param type: input source type to query signal quality.
     *
     * @return the signal quality of the given input source type, or -1 on failure.
     */

    public int getSignalQuality(int type)
    {
        ConfigValue value = new ConfigValue(0);
        if (TvNative.source_getSignalQuality_native(type, value) != 0) return -1;
        else return value.getIntValue();
    }

    /**
     *<description>
     * Check if 3D manual switch supported.
     *</description>
     *
     * @return                true if 3D manual switch supported
     *
     */
    public boolean is3DManualSwitchSupported()
    {
        // A null VideoInfo means the native query failed. That is reported as "not supported".
        VideoInfo vi = getCurrentVideoInfo();
        if (vi != null)
        {
            int tag = vi.getVideo3DTag();
            // Only the three tag values listed return true. Every other tag, including unknown
            // ones, returns false.
            switch (tag)
            {
                case 0:
                case 1024:
                case 2048:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
	 * Check if current in custom source
	 * 
	 * @return true if in custom source
	 * 
	 */
	public boolean isInCustomSource() {
		try {
			if (checkServiceBound(mSourceRemoteService)) {
				return mSourceRemoteService.isInCustomSource();
			}
		} catch (RemoteException e) {
			Log.e(TAG, "Remote Exception caught in isInCustomSource():", e);
		}
		return false;
	}

    /**
     *<description>
     * Get list of supported 3D modes.
     *</description>
     *
     * @return                list of supported 3D modes or null on error, see details in the VideoInfo.java
     *
     */
    public java.util.List<Integer> getSupported3DModes()
    {
        // Returns null when ConfigValue.getInstance gives null, when the native call returns
        // non-zero, or when the array is null. An empty array gives an empty list, not null.
        ConfigValue vConfigValue = null;
        int ret = 0;
        int[] sup_modes = null;

        // 8: int array config value
        vConfigValue = ConfigValue.getInstance(8);
        if (vConfigValue != null)
        {
            // The option identifiers are passed through as given. Only ret == 0 is treated as
            // success.
            ret = TvNative.config_getOption_native(0, 50331681, vConfigValue);
            Log.d(TAG, "getSupported3DModeList result: " + ret);
            if (ret == 0)
            {
                Log.d(TAG, "getSupported3DModeList suc value =" + vConfigValue.toString());
                sup_modes = vConfigValue.getIntArrayValue();
            }
        }

        java.util.List<Integer> out_list = null;
        if (sup_modes != null)
        {
            // The list is sized to the array, and the values are copied in native order.
            out_list = new ArrayList<Integer>(sup_modes.length);
            for (int value : sup_modes)
            {
                out_list.add(Integer.valueOf(value));
            }
        }
        return out_list;
    }

    /**
     *<description>
     * Get the user defined input source name.
     *</description>
     *
     * @param type: input source type to query the user defined source name.
     *
     * @return                input source name.<br>
     */
    public String getInputSourceName(int type)
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.getInputSourceName(type);
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getInputSourceName():", e);
        }
        // Falls back to the literal "UNKNOWN" rather than null, so callers can display the result
        // without a null check.
        return "UNKNOWN";
    }

    /**
     *<description>
     * Get all input sources.
     *</description>
     *
     * @return                list of input sources, refer to InputSource for each of the source definition.
     *                        Returns null if the input sources are unavailable.<br>
     */
    public java.util.List<Integer> getInputSources()
    {
        // null means the service was unavailable or returned no array. An empty array yields an
        // empty list.
        List<Integer> list = null;
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                int[] array = mSourceRemoteService.getInputSourceArray();
                if (array != null)
                {
                    list = new ArrayList<Integer>(array.length);
                    for (int value : array)
                    {
                        list.add(Integer.valueOf(value));
                    }
                }
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getInputSources():", e);
        }
        return list;
    }

    public VideoInfo getCurrentVideoInfo()
    {
        VideoInfo vi = new VideoInfo();
        int tmpRes = TvNative.source_getCurrentVideoInfo_native(vi);
        Log.d(TAG, "getCurrentVideoInfo tmpRes=" + tmpRes);
        // Any non-zero native result discards the partly filled VideoInfo and returns null.
        if (tmpRes != 0) return null;
        else return vi;
    }

    /**
     *<description>
     * Get current PIP input source's video info.
     *</description>
     *
     * @return                current PIP input source's video info, see VideoInfo.java for details.
     *
     */
    public VideoInfo getPipVideoInfo()
    {
        VideoInfo vi = new VideoInfo();
        int tmpRes = TvNative.source_getPipVideoInfo_native(vi);
        Log.d(TAG, "getPipVideoInfo tmpRes=" + tmpRes);
        if (tmpRes != 0) return null;
        else return vi;
    }

    /**
     *<description>
     * Get the currect display unit output rct within the screen.
     *</description>
     *
     * @return                Rect of output Rect of the display unit within the screen<br>
     */
    public Rect getScreenOutputRect()
    {
        Rect rect = new Rect();
        Integer left = new Integer(0);
        Integer right = new Integer(0);
        Integer top = new Integer(0);
        Integer bottom = new Integer(0);

        // The native argument order is left, right, top, bottom. This differs from Rect's left,
        // top, right, bottom constructor order, so assign by field name.
        if (TvNative.source_getScreenOutputRect_native(left, right, top, bottom) != 0) return null;
        else
        {
            // Integer values are auto-unboxed into Rect's int fields.
            rect.left = left;
            rect.right = right;
            rect.top = top;
            rect.bottom = bottom;
            return rect;
        }
    }

    /**
     *<description>
     * Set the output Rect of the display unit within the screen.
     *</description>
     *
     * @param rectInput: the Rect in the screen which is specified for the display output.<br>
     *
     * @return                true: set screen output rect successful<br>
     *                        false: set screen output rect failed<br>
     */
    public boolean setScreenOutputRect(Rect rectInput)
    {
        // rectInput must not be null. Its fields are passed in native order (left, right, top,
        // bottom).
        return TvNative.source_setScreenOutputRect_native(rectInput.left, rectInput.right, rectInput.top, rectInput.bottom) == 0;
    }

    /**
     *<description>
     * Stop output for the current source.
     *</description>
     *
     * @return                true: stop output successful
     *                        false: stop output failed<br>
     */
    public boolean stopScreenOutput()
    {
        // true only when the native call returns 0.
        return TvNative.source_stopOutput_native() == 0;
    }

    /**
     *<description>
     * Set PIP status of the source
     *</description>
     *
     * @param enabled: specify the PIP status to be enabled or disabled
     *
     * @return                true: enable/disable PIP successfuls
     *                        false: enable/disable PIP failed.
     */
    public boolean setPipStatus(boolean enabled)
    {
        return TvNative.source_setPipStatus_native(enabled) == 0;
    }

    /**
     *<description>
     * Get if PIP is enabled <br>
     *</description>
     *
     * @return                true: PIP is enabled
     *                        false: PIP is not enabled
     */
    public boolean isPipEnabled()
    {
        // Failure is logged and reported as false, which looks the same as "PIP disabled".
        Boolean output = new Boolean(false);
        int result = TvNative.source_isPipEnabled_native(output);
        if (result != 0)
        {
            Log.w(TAG, "isPipEnabled_native() failed, return " + result);
            return false;
        }

        return output.booleanValue();
    }

    /**
     *<description> set pip source <br>
     *</description>
     * @param type: PIP input source type to be switched to.
     * for example, SRC_VGA
     *              
     * @return                true - PIP input source switch to <br>
     *                        false - PIP input source switch failed.<br>
     */
    public boolean setPipSource(int type)
    {
        // true only when the native switch returns 0. No check is made that the PIP source
        // actually changed.
        return TvNative.source_setPipSource_native(type) == 0;
    }

    /**
     *<description> get current PIP source <br>
     *</description>
     * @return                current PIP source, or 0 on failure
     */
    public int getPipSource()
    {
        Integer output = new Integer(0);
        int result = TvNative.source_getPipSource_native(output);
        if (result != 0)
        {
            Log.w(TAG, "getPipSource_native() failed, return " + result);
            return 0;
        }

        return output.intValue();
    }

    /**
     *<description> set pip dispay unit output rectangle <br>
     *</description>
     * @param rectInput: rect value to be set <br>
     *              
     * @return                true - PIP screen output rect set <br>
     *                        false - PIP screen output rect set failed.<br>
     */
    public boolean setPipScreenOutputRect(Rect rectInput)
    {
        // Same native order as setScreenOutputRect: left, right, top, bottom.
        return TvNative.source_setPipScreenOutputRect_native(rectInput.left, rectInput.right, rectInput.top, rectInput.bottom) == 0;
    }

    /**
     *<description> get pip screen utput rectangle <br>
     *</description>
     *              
     * @return                the PIP screen output rect, or null on failure.<br>
     */
    public Rect getPipScreenOutputRect()
    {
        Integer left = new Integer(0);
        Integer right = new Integer(0);
        Integer top = new Integer(0);
        Integer bottom = new Integer(0);

        int result = TvNative.source_getPipScreenOutputRect_native(left, right, top, bottom);

        if (result != 0)
        {
            Log.w(TAG, "getPipScreenOutputRect_native() failed, return " + result);
            return null;
        }

        // Reordered here to fit Rect(left, top, right, bottom).
        return new Rect(left.intValue(), top.intValue(), right.intValue(), bottom.intValue());
    }

    /**
     *<description>
     * Save the PIP window state.
     *</description>
     */
    public void savePipWindowState(int status)
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                mSourceRemoteService.savePipWindowState(status);
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in savePipDisplayState():", e);
        }
    }

    /**
     *<description> Get pip window state <br>
     *</description>
     * @return                PipWindowState, or 0 if unavailable
     */
    public int getPipWindowState()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.getPipWindowState();
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getPipWindowState():", e);
        }
        return 0;
    }

    /**
     *<description>
     * Lock the available input sources.
     *</description>
     *
     * @return                true: lock successful
     *                        false: lock failed<br>
     */
    public boolean lockAvailableSources(int[] sources)
    {
        // An empty array is rejected locally without a remote call. A null array throws
        // NullPointerException here.
        if (sources.length < 1)
        {
            Log.w(TAG, "lockAvailableSources(): invalid source type array");
            return false;
        }
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.lockAvailableSources(sources);
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in setCurrentInputSource():", e);
        }
        return false;
    }

    /*********************************************************************
     * Public listener add/remove method
     */
    public void addListener(IInputSourceChangeListener listener)
    {
        // Null and duplicate listeners are ignored, so each listener appears at most once and is
        // notified once per event.
        if (listener != null && !mChangeListeners.contains(listener))
        {
            mChangeListeners.add(listener);
        }
    }

    public void removeListener(IInputSourceChangeListener listener)
    {
        // Duplicates are never added, so removing the first match removes the listener completely.
        if (listener != null && mChangeListeners.contains(listener))
        {
            mChangeListeners.remove(listener);
        }
    }

    public void addMHLListener(IMHLStatusChangeListener listener)
    {
        if (listener != null && !mMHLChangeListeners.contains(listener))
        {
            mMHLChangeListeners.add(listener);
        }
    }

    public void removeMHLListener(IMHLStatusChangeListener listener)
    {
        if (listener != null && mMHLChangeListeners.contains(listener))
        {
            mMHLChangeListeners.remove(listener);
        }
    }

    public void addPIPListener(IInputSourcePIPChangeListener listener)
    {
        if (listener != null && !mPIPChangeListeners.contains(listener))
        {
            mPIPChangeListeners.add(listener);
        }
    }

    public void removePIPListener(IInputSourcePIPChangeListener listener)
    {
        if (listener != null && mPIPChangeListeners.contains(listener))
        {
            mPIPChangeListeners.remove(listener);
        }
    }

    public void addPIPWindowStateListener(IPipWindowStateChangeListener listener)
    {
        if (listener != null && !mPipWindowStateChangeListeners.contains(listener))
        {
            mPipWindowStateChangeListeners.add(listener);
        }
    }

    public void removePIPWindowStateListener(IPipWindowStateChangeListener listener)
    {
        if (listener != null && mPipWindowStateChangeListeners.contains(listener))
        {
            mPipWindowStateChangeListeners.remove(listener);
        }
    }
    
    public void addIsHdmiDtsStatusChangeListener(IIsHdmiDtsStatusChangeListener listener)
    {
    	if (listener != null && !mIsHdmiDtsStatusChangeListeners.contains(listener))
        {
    		mIsHdmiDtsStatusChangeListeners.add(listener);
        }
    }
    
    public void removeIsHdmiDtsStatusChangeListener(IIsHdmiDtsStatusChangeListener listener)
    {
    	if (listener != null && mIsHdmiDtsStatusChangeListeners.contains(listener))
        {
    		mIsHdmiDtsStatusChangeListeners.remove(listener);
        }
    }

    public int[] getConectedSourcesArray()
    {
        int[] sources = null;

        // The native status is not checked. Whatever ConfigValue holds afterward is returned, and
        // it starts from a null array.
        ConfigValue value = new ConfigValue((int[]) null);
        TvNative.source_getConectedSources_native(value);
        sources = value.getIntArrayValue();
        return sources;
    }

    /**
     *<description>
     *Get whether device is connected
     *</description>
     * @param sourceId source index
     * @return true-connected;false-disconnected
     */
    public boolean isSourceConnected(int sourceId)
    {
        // Each call queries native again. The result is false when the array is null or sourceId
        // is absent. The search is a linear scan that stops at the first match.
        boolean is_source_connected = false;
        int[] arr_sources = getConectedSourcesArray();
        if (arr_sources != null)
        {
            for (int _source : arr_sources)
            {
                if (_source == sourceId)
                {
                    is_source_connected = true;
                    break;
                }
            }
        }
        return is_source_connected;
    }

    public boolean setCurrentHdmiMode(int port, int mode)
    {
        return TvNative.source_setCurrentHdmiMode_native(port, mode) == 0;
    }

    /**
     *<description>
     * Get Current HDMI Mode.
     *</description>
     * @param port: HDMI port.
     * @return
     *      -1: failed
     *    >=0: HDMI mode
     */
    public int getCurrentHdmiMode(int port)
    {
        ConfigValue value = new ConfigValue(0);
        int tmpRes = TvNative.source_getCurrentHdmiMode_native(port, value);
        // Logged before the result is checked. On failure the printed value is the initial 0
        // unless the native call wrote to value.
        Log.d(TAG, "getCurrentHdmiMode: 0x" + Integer.toHexString(port) + "Level: " + value.getIntValue());
        // -1 is reserved for failure. Valid modes are 0 or above.
        if (tmpRes != 0) return -1;
        else return value.getIntValue();
    }

    public boolean setStartupSourceLocked(int iSource, int iStartup)
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                return mSourceRemoteService.setStartupSourceLocked(iSource, iStartup);
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in setStartupSourceLocked():", e);
        }
        return false;
    }

    public int getStartupSourceLocked(int iSource)
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                // -1 is the failure value for this call, both when unbound and when the remote
                // call throws.
                int result = -1;

                result = mSourceRemoteService.getStartupSourceLocked(iSource);

                return result;
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getStartupSourceLocked():", e);
        }
        return -1;
    }

    public List<Integer> getStartupSourceLockedForBoot()
    {
        // null rather than an empty list when the service is unavailable or returns no array.
        List<Integer> list = null;

        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                int[] array = mSourceRemoteService.getStartupSourceLockedArray();
                if (array != null)
                {
                    list = new ArrayList<Integer>(array.length);
                    for (int value : array)
                    {
                        list.add(Integer.valueOf(value));
                    }
                }
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in getStartupSourceLocked():", e);
        }
        return list;
    }

    public boolean setStartupSourceForHotelHome()
    {
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                boolean result = false;
                // The remote result is passed through unchanged. false also covers the unbound and
                // exception cases.
                result = mSourceRemoteService.setStartupSourceForHotelHome();

                return result;
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in setStartupSourceForHotelHome():", e);
        }
        return false;
    }

    public boolean CustomerUpdatePQ()
    {
        Log.d(TAG,"CustomerUpdatePQ is called! ");
        try
        {
            if (checkServiceBound(mSourceRemoteService))
            {
                boolean result =false;
                result = mSourceRemoteService.CustomerUpdatePQ();
                return result;
            }
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "Remote Exception caught in CustomerUpdatePQ():", e);
        }
        return false;
    }   
    public int get3DMode(int iSource)
    {
        return 0;
    }
    /*********************************************************************
     * Private listener implementation class
     */
    private class ServiceObserver extends ISourceServiceObserver.Stub
    {

        @Override
        public void onCurrentInputSourceChanged(int sourceId)
        {
            Log.d(TAG, "get notify onInputSourceChanged: source: " + sourceId);

            // The add methods never store null, so every listener in the list is called in
            // registration order.
            for (IInputSourceChangeListener listener : new ArrayList<IInputSourceChangeListener>(mChangeListeners))
            {
                if (listener != null)
                {
                    listener.onCurrentInputSourceChanged(sourceId);
                }
            }
        }

        @Override
        public void onCurrentInputSourceStatusChanged(int sourceId, int status)
        {
            Log.d(TAG, "get notify onInputSourceStatusChanged: source: " + sourceId + ", status: " + status);
            for (IInputSourceChangeListener listener : new ArrayList<IInputSourceChangeListener>(mChangeListeners))
            {
                // A listener that throws stops delivery to the listeners after it for this event.
                listener.onCurrentInputSourceStatusChanged(sourceId, status);
            }
        }

		@Override
        public void onInputSourceSignalDetected(int sourceId, boolean isConnected)
        {
            Log.d(TAG, "get notify onInputSourceDetected: source: " + sourceId + ", isConnected: " + isConnected);
            for (IInputSourceChangeListener listener : new ArrayList<IInputSourceChangeListener>(mChangeListeners))
            {
                listener.onInputSourceSignalDetected(sourceId, isConnected);
            }
        }

        @Override
        public void onMHLStateChanged(int state, boolean eback_path)
        {
            Log.d(TAG, "get notify onMHLStatusChanged: source: " + state + ", status: " + eback_path);
            for (IMHLStatusChangeListener listener : new ArrayList<IMHLStatusChangeListener>(mMHLChangeListeners))
            {
                listener.onMHLStateChanged(state, eback_path);
            }
        }
        
        /**
         * RemoteException is declared because the AIDL interface requires it. These loops call
         * local listeners only.
         */
        @Override
        public void onPIPSourceStatusChanged(int status) throws RemoteException
        {
            for (IInputSourcePIPChangeListener listener : mPIPChangeListeners)
            {
                listener.onPIPSourceStatusChanged(status);
            }
        }

        @Override
        public void onPipWindowStateChanged(int status) throws RemoteException
        {
            for (IPipWindowStateChangeListener listener : mPipWindowStateChangeListeners)
            {
                listener.onPipWindowStateChanged(status);
            }
        }

        @Override
        public void onIsHdmiDtsStatusChanged(int status) throws RemoteException
        {
            Log.d(TAG, "get onIsHdmiDtsStatusChanged data:" + status);
        	for (IIsHdmiDtsStatusChangeListener listener : mIsHdmiDtsStatusChangeListeners)
            {
                listener.onIsHdmiDtsStatusChanged(status);
            }
        }
    }
}
