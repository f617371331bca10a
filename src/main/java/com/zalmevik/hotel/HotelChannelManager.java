/*
 * Wraps the digital and analog tuner managers from TvManager so callers can set and read the
 * digital broadcast standard, select channels, start automatic scans and read channel lists as
 * HotelChannelInfo objects. Scans run asynchronously. A start method registers one of two private
 * listener objects with the matching manager, and that listener relays scan and event-info
 * callbacks to the single Callbacks field when one is set. The error, completed and canceled
 * events also unregister the listener, which bounds one scan session. Both managers are fetched
 * once in the constructor and shared by every method.
 */
package com.zalmevik.hotel;

import android.content.Context;
import android.util.Log;

import com.fenmevik.tv.AtvManager;
import com.fenmevik.tv.DtvManager;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.atv.AtvChannelInfo;
import com.fenmevik.tv.atv.AtvScanParameters;
import com.fenmevik.tv.atv.IAtvListener;
import com.fenmevik.tv.common.AbstractChannelInfo;
import com.fenmevik.tv.common.AdmCallBackParaClass;
import com.fenmevik.tv.common.EventRelayCallBackParaClass;
import com.fenmevik.tv.common.LinkServiceCallBackParaClass;
import com.fenmevik.tv.dtv.DtvChannelInfo;
import com.fenmevik.tv.dtv.DtvScanParameters;
import com.fenmevik.tv.dtv.IDtvListener;

import java.util.ArrayList;
import java.util.List;

public class HotelChannelManager {
    private static final String TAG = HotelChannelManager.class.getSimpleName();
    /**
     * Gates only the per-event logs inside the two listeners; the standard-type and channel-list
     * methods log regardless of this flag.
     */
    private static boolean DEBUG = true;
    Context mContext;
    /**
     * Single consumer of relayed scan events, assignable from the same package or a subclass.
     * While it is null, every listener callback is only logged and then dropped, so it must be set
     * before a scan starts for the start event to reach anyone.
     */
    protected Callbacks mScannerCallbackListener = null;
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;

    /**
     * Union of the events the two listeners relay. notifyScanUserIntervention comes only from the
     * analog listener, and the program/event info updates come only from the digital one.
     * notifyScanProgress takes AbstractChannelInfo so both DtvChannelInfo and AtvChannelInfo can
     * be passed through unchanged.
     */
    public interface Callbacks {

        void notifyScanStarted();

        void notifyScanPercentageProgress(int percentage, int channelfound);

        void notifyScanFrequency(int freq);

        void notifyScanError();

        void notifyScanCompleted();

        void notifyScanCanceled();

        void notifyScanProgress(AbstractChannelInfo channelInfo);

        void notifyChannelSelect(int type, int data);

        void notifyScanUserIntervention(int freq, int channelId, int channelName);

        void notifyPFEventInfoUpdate();

        void notifyPFEventInfoUpdate(int channelId);

        void notifyScheduledEventInfoUpdate(int channelId);

    }

    /**
     * Both managers come from the TvManager singleton with the same context. The fields are not
     * reassigned afterwards, so every later call and both listeners use these two instances.
     */
    public HotelChannelManager(Context context){
        this.mDtvManager = TvManager.getInstance().getDtvManager(context);
        this.mAtvManager = TvManager.getInstance().getAtvManager(context);
        this.mContext = context;
    }

    // planType 1 selects standard 600, anything else 400
    // if ret 1 success, 0 fail
    public int setDtvStandardType(int planType){
        int type = 400;
        if (planType == 1) {
            type = 600;
        }
        Log.d(TAG, "setDtvStandardType:" + type);
        // The manager's result is inverted into this method's convention: a manager return of 0
        // becomes 1, and any other value, for example -1, becomes 0.
        return mDtvManager.setDtvStandardType(type) == 0 ? 1 : 0;
    }

    // returns 1 for standard 600, otherwise 0
    public int getDtvStandardType(){
        int type = mDtvManager.getDtvStandardType();
        Log.d(TAG, "getDtvStandardType:" + type);
        // Only an exact 600 maps to 1, so a stored 400 and any unexpected code both come back as 0
        // and cannot be told apart by the caller.
        return type == 600 ? 1 : 0;
    }

    /**
     * Passes the index and the manager's return value through unchanged. No listener is registered
     * here, so a notifyChannelSelect event reaches Callbacks only if a scan listener is still
     * attached at that moment.
     */
    public int DtvselectChannel(int channelIndex){
        return mDtvManager.selectChannel(channelIndex);
    }

    /**
     * Same pass-through as the digital variant, against the analog manager.
     */
    public int AtvselectChannel(int channelIndex){
        return mAtvManager.selectChannel(channelIndex);
    }

    public boolean startAtvAutoScan() {
        // The listener is registered before the scan starts so the start event is not missed. It
        // is removed by the error, completed or canceled callback, or here if autoScan returns
        // false.
        mAtvManager.addListener(mAtvListener);
        // A default-constructed parameter object is used, so every scan setting comes from
        // AtvScanParameters' own defaults.
        boolean started = mAtvManager.autoScan(new AtvScanParameters());
        if (!started) {
            mAtvManager.removeListener(mAtvListener);
        }
        return started;
    }

    //0 fullScan, otherwise autoScan
    public boolean startDtvAutoScan(int type) {
        // Registered before either scan call for the same reason as the ATV scan. Each call adds
        // the listener again; a terminal scan callback removes it, or this method if the scan
        // does not start.
        mDtvManager.addListener(mDtvListener);
        boolean started;
        if (type == 0){
            // Full scan with a fixed eleven-argument parameter set. Changing these values changes
            // what every full scan searches.
            started = mDtvManager.fullScan(new DtvScanParameters(156, 0, 0, 1, 0, 0, 0, 0,
                    0, 0, 0));
        }else {
            // Any type other than 0, for example 1 or -1, takes this branch with the
            // single-argument parameter form.
            started = mDtvManager.autoScan(new DtvScanParameters(156015));
        }
        if (!started) {
            mDtvManager.removeListener(mDtvListener);
        }
        return started;
    }

    /**
     * Digital scan listener. Each callback logs, then relays to Callbacks only when it is
     * non-null. The terminal callbacks also detach this listener, so after one of them the digital
     * manager stops delivering events here until the next startDtvAutoScan.
     */
    protected IDtvListener mDtvListener = new IDtvListener() {

        @Override
        public void notifyScanStarted() {
            if (DEBUG) Log.d(TAG, "notifyScanStarted");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanStarted();
            }
        }

        @Override
        public void notifyScanPercentageProgress(int percentage, int channelFoundCount) {
            if (DEBUG) Log.d(TAG, "notifyScanPercentageProgress percent=" + percentage + ", channels=" + channelFoundCount);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanPercentageProgress(percentage,channelFoundCount);
            }
        }

        @Override
        public void notifyScanFrequency(int frequency) {
            if (DEBUG) Log.d(TAG, "notifyScanFrequency freq=" + frequency);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanFrequency(frequency);
            }
        }

        @Override
        public void notifyScanError() {
            if (DEBUG) Log.d(TAG, "notifyScanError");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanError();
            }
            // Removal happens after the consumer is notified, so the consumer sees the error
            // before the listener detaches. The same order is used for completed and canceled.
            if (mDtvManager != null) {
                mDtvManager.removeListener(mDtvListener);
            }
        }

        @Override
        public void notifyScanCompleted() {
            if (DEBUG) Log.d(TAG, "notifyScanCompleted");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanCompleted();
            }
            if (mDtvManager != null) {
                mDtvManager.removeListener(mDtvListener);
            }
        }

        @Override
        public void notifyScanCanceled() {
            if (DEBUG) Log.d(TAG, "notifyScanCanceled");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanCanceled();
            }
            if (mDtvManager != null) {
                mDtvManager.removeListener(mDtvListener);
            }
        }

        // The DtvChannelInfo is handed on as the AbstractChannelInfo parameter of Callbacks
        // without copying or filtering.
        @Override
        public void notifyScanProgress(DtvChannelInfo channelInfo) {
            if (DEBUG) Log.d(TAG, "notifyScanProgress channel=" + channelInfo);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanProgress(channelInfo);
            }
        }

        @Override
        public void notifyChannelSelect(int type, int data) {
            if (DEBUG) Log.d(TAG, "notifyChannelSelect type=" + type + ", data="
                    + data);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyChannelSelect(type,data);
            }
        }

        // This and the following empty overrides, up to the program/event info methods, receive
        // mail, smart-card, emergency, repack, standard-change, link-service, relay and ADM
        // events. They relay nothing, so Callbacks never hears of these events.
        @Override
        public void notifyBroadcastMail(int type, int availableMails, int result) {

        }

        @Override
        public void notifySmartCard(int type, int status, int data) {

        }

        @Override
        public void notifyEwsStart(int type) {

        }

        @Override
        public void notifyEwsEnd(int type) {

        }

        @Override
        public void notifyFreRepackAvailableInfo(int result) {

        }

        @Override
        public void notifyFreRepackObtainInfo(int result) {

        }

        @Override
        public void notifyDtvStandardChanged(int type) {

        }

        public void notifyLinkService() {

        }

        @Override
        public void notifyLinkService(LinkServiceCallBackParaClass data) {
        }

        // Program/event info updates are relayed only while this listener is registered, which in
        // this class is between a scan start and its terminal callback.
        @Override
        public void notifyPFEventInfoUpdate() {
            if (DEBUG) Log.d(TAG, "notifyPFEventInfoUpdate");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyPFEventInfoUpdate();
            }
        }

        // The channel id is relayed as received; Callbacks names the same value channelId.
        @Override
        public void notifyScheduledEventInfoUpdate(int originalChannelId) {
            if (DEBUG) Log.d(TAG, "notifyScheduledEventInfoUpdate, original channel id: " + originalChannelId);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScheduledEventInfoUpdate(originalChannelId);
            }
        }

        public void notifyDtvEventRelay() {

        }

        @Override
        public void notifyDtvEventRelay(EventRelayCallBackParaClass data) {
        }

        public void notifyDtvAdm() {

        }

        @Override
        public void notifyDtvAdm(AdmCallBackParaClass data) {

        }

        // Overload of the no-argument update above. Both are relayed separately to the matching
        // Callbacks overload.
        @Override
        public void notifyPFEventInfoUpdate(int originalChannelId) {
            if (DEBUG) Log.d(TAG, "notifyPFEventInfoUpdate, original channel id: " + originalChannelId);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyPFEventInfoUpdate(originalChannelId);
            }
        }
    };


    /**
     * Analog counterpart of the digital listener with the same log, relay and
     * detach-on-terminal-event pattern. It adds user-intervention events and has no event-info
     * callbacks.
     */
    private IAtvListener mAtvListener = new IAtvListener() {

        @Override
        public void notifyScanStarted() {
            // Unlike the other callbacks, this log includes the consumer reference, which shows
            // whether a consumer was attached when the scan began.
            if (DEBUG) Log.d(TAG, "notifyScanStarted mScannerCallbackListener="+mScannerCallbackListener);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanStarted();
            }
        }

        @Override
        public void notifyScanPercentageProgress(int percentage, int channelFoundCount) {
            if (DEBUG) Log.d(TAG, "notifyScanPercentageProgress percent=" + percentage + ", channels=" + channelFoundCount);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanPercentageProgress(percentage,channelFoundCount);
            }
        }

        @Override
        public void notifyScanFrequency(int frequency) {
            if (DEBUG) Log.d(TAG, "notifyScanFrequency freq=" + frequency);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanFrequency(frequency);
            }
        }

        @Override
        public void notifyScanError() {
            if (DEBUG) Log.d(TAG, "notifyScanError");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanError();
            }
            // Detaches after notifying the consumer, matching the digital listener's order.
            if (mAtvManager != null) {
                mAtvManager.removeListener(mAtvListener);
            }
        }

        @Override
        public void notifyScanCompleted() {
            if (DEBUG) Log.d(TAG, "notifyScanCompleted");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanCompleted();
            }
            if (mAtvManager != null) {
                mAtvManager.removeListener(mAtvListener);
            }
        }

        @Override
        public void notifyScanCanceled() {
            if (DEBUG) Log.d(TAG, "notifyScanCanceled");
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanCanceled();
            }
            if (mAtvManager != null) {
                mAtvManager.removeListener(mAtvListener);
            }
        }

        @Override
        public void notifyScanProgress(AtvChannelInfo channelInfo) {
            if (DEBUG) Log.d(TAG, "notifyScanProgress channel=" + channelInfo);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanProgress(channelInfo);
            }
        }

        @Override
        public void notifyChannelSelect(int type, int data) {
            if (DEBUG) Log.d(TAG, "notifyChannelSelect type=" + type + ", data="
                    + data);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyChannelSelect(type,data);
            }
        }

        // The three ints are relayed in the same order, and their parameter names are kept as
        // Callbacks declares them.
        @Override
        public void notifyScanUserIntervention(int frequency, int channelId, int channelName) {
            if (DEBUG) Log.d(TAG, "notifyScanUserIntervention freq=" + frequency + ", channels="
                    + channelId + ", data=" + channelName);
            if (mScannerCallbackListener != null){
                mScannerCallbackListener.notifyScanUserIntervention(frequency,channelId,channelName);
            }
        }
    };


    /**
     * Converts each DtvChannelInfo into a new HotelChannelInfo holding only frequency, channel
     * number and service name, keeping the manager's order. A null filter is passed, and an empty
     * manager list yields an empty result.
     */
    public List<HotelChannelInfo> getDtvChannelList(){
        List<HotelChannelInfo> resultList = new ArrayList<HotelChannelInfo>();
        // The returned list is iterated directly, so a null return from the manager would throw
        // here.
        List<DtvChannelInfo> DtvInfoList = mDtvManager.getChannelList(null);
        for (DtvChannelInfo dtvChannelInfo : DtvInfoList) {
            HotelChannelInfo hotelChannelInfo = new HotelChannelInfo();
            hotelChannelInfo.setChannelFrequency(dtvChannelInfo.getFrequency());
            hotelChannelInfo.setChannelNumber(dtvChannelInfo.getChannelNumber());
            hotelChannelInfo.setChannelName(dtvChannelInfo.getServiceName());
            resultList.add(hotelChannelInfo);
        }
        // One summary line with both lists, followed by one line per converted channel. These logs
        // ignore DEBUG and grow with the channel count.
        Log.d(TAG, "getDtvChannelList" + resultList + " DtvInfoList:"+DtvInfoList);
        for (int i = 0; i < resultList.size(); i++) {
            HotelChannelInfo hotelChannelInfo = resultList.get(i);
            Log.d(TAG, "number: " + hotelChannelInfo.getChannelNumber() + " name: " + hotelChannelInfo.getChannelName() + " fre: " + hotelChannelInfo.getChannelFrequency() + " ");
        }
        return resultList;
    }

    /**
     * Same conversion as the digital list, reading the same three fields from AtvChannelInfo, so
     * callers get one HotelChannelInfo shape for both tuner types.
     */
    public List<HotelChannelInfo> getAtvChannelList(){
        List<HotelChannelInfo> resultList = new ArrayList<HotelChannelInfo>();
        List<AtvChannelInfo> AtvInfoList = mAtvManager.getChannelList(null);
        for (AtvChannelInfo dtvChannelInfo : AtvInfoList) {
            HotelChannelInfo hotelChannelInfo = new HotelChannelInfo();
            hotelChannelInfo.setChannelFrequency(dtvChannelInfo.getFrequency());
            hotelChannelInfo.setChannelNumber(dtvChannelInfo.getChannelNumber());
            hotelChannelInfo.setChannelName(dtvChannelInfo.getServiceName());
            resultList.add(hotelChannelInfo);
        }
        // The per-channel logging mirrors the digital list and is likewise not gated by DEBUG.
        Log.d(TAG, "getAtvChannelList" + resultList + " AtvInfoList:"+AtvInfoList);
        for (int i = 0; i < resultList.size(); i++) {
            HotelChannelInfo hotelChannelInfo = resultList.get(i);
            Log.d(TAG, "number: " + hotelChannelInfo.getChannelNumber() + " name: " + hotelChannelInfo.getChannelName() + " fre: " + hotelChannelInfo.getChannelFrequency() + " ");
        }

        return resultList;
    }
}
