/*
 * Watches a video player's loading and buffering through delayed messages on a main-looper
 * handler, and tells an ILoadingCheckCallback when a network check fails, loading or buffering
 * runs too long, or buffering is heavy enough to lower the bit stream. updateState arms the
 * network, loading-timeout and loading-deadline messages when a loading state arrives, and cancels
 * them on error, idle or end states. updateBufferState and updateBitStreamSwitchedTime record
 * stall intervals in a rolling window and compare them with limits chosen by the license. Timeout
 * callbacks call reset, which clears the records and every pending check except the
 * loading-deadline one.
 */
package com.ju.video.play.adpter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.ILoadingCheckCallback;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.ErrorTipDataHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadingChecker {

    private static final String TAG = "LoadingChecker2";
    private final IContextProvider mContext;
    private final ILoadingCheckCallback mCallback;
    private final CheckHandler mHandler;

    /**
     * Message codes dispatched by CheckHandler; each maps to one callback method.
     */
    private static final int MSG_CHECK_NETWORK = 1;
    private static final int MSG_NETWORK_ERROR = 2;
    private static final int MSG_CHECK_LOADING = 3;
    private static final int MSG_CHECK_BUFFERING = 4;
    private static final int MSG_CHECK_BUFFERING2 = 5;
    private static final int MSG_CHECK_LOADING_15S = 6;
    /**
     * Limits in milliseconds, chosen by the getters below: the default window is 180000 ms, a
     * 40000 ms stall budget and 6 stalls; license "TLKG" uses 60000, 15000 and 3.
     */
    private static final int BUFFER_CHECK_CYCLE_TIME = 3 * 60 * 1000;
    private static final int BUFFER_CHECK_CYCLE_TIME_TLKG = 60 * 1000;
    private static final int BUFFER_TIP_TIME = 40 * 1000;
    private static final int BUFFER_TIP_TIME_TLKG = 15 * 1000;
    private static final int BUFFER_TIP_FREQUENCY = 6;
    private static final int BUFFER_TIP_FREQUENCY_TLKG = 3;
    /**
     * Besides timing the first network check, isValidRecord uses this as the quiet period after a
     * seek or bit-stream change.
     */
    public static final int NETWORK_CHECK_INTERVAL = 30 * 1000;
    public static final int LOADING_CHECK_INTERVAL = 90 * 1000;
    /**
     * Values come from SystemClock.elapsedRealtime, and 0 means unset; while mBufferStartTime is
     * 0, a buffer-end event records nothing.
     */
    private long mBufferStartTime, mSeekStartTime, mResolutionChangeTime;
    /**
     * Stalls that have already ended; older ones are dropped in addBufferRecord, and the list is
     * emptied whenever the bit stream is lowered.
     */
    private ArrayList<Record> mBufferRecord = new ArrayList<>();
    private boolean mStarted = false;
    private String license;
    /**
     * Set by firstFrameStart and cleared by a loading state; while true, every buffer start also
     * schedules the stall-budget check.
     */
    private boolean firstFrame;

    public LoadingChecker(IContextProvider context, ILoadingCheckCallback callback) {
        mContext = context;
        mCallback = callback;
        mHandler = new CheckHandler(this);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    private static class CheckHandler extends Handler {

        private WeakReference<LoadingChecker> ref;

        public CheckHandler(LoadingChecker checker) {
            // Binding to the main looper makes every timeout callback run on the main thread,
            // whatever thread built the checker.
            super(Looper.getMainLooper());
            ref = new WeakReference<>(checker);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the checker be collected while messages are still queued;
            // late messages are then only logged.
            LoadingChecker checker = ref.get();
            if (checker == null) {
                LogUtil.e(TAG, "handleMessage, return cause ref get null");
                return;
            }
            LogUtil.i(TAG, "msg: ", msg.what);
            switch (msg.what) {
                case MSG_CHECK_NETWORK:
                    checker.doCheckNetWork();
                    break;
                case MSG_NETWORK_ERROR:
                    LogUtil.i(TAG, "NetWork error msg received");
                    if (checker.mCallback != null) {
                        checker.mCallback.onNetworkNotOk();
                        // reset after the callback cancels the other pending checks and stall
                        // records, but a queued MSG_CHECK_LOADING_15S still fires.
                        checker.reset();
                    }
                    break;
                case MSG_CHECK_LOADING:
                    LogUtil.i(TAG, "loading timeout msg received");
                    if (checker.mCallback != null) {
                        checker.mCallback.onLoadingTimeout();
                        checker.reset();
                    }
                    break;
                case MSG_CHECK_BUFFERING:
                    LogUtil.i(TAG, "buffering time out msg received");
                    if (checker.mCallback != null) {
                        checker.mCallback.onBufferingTimeout();
                        checker.reset();
                    }
                    break;
                case MSG_CHECK_BUFFERING2:
                    LogUtil.i(TAG, "total buffering time received: ", checker.getMaxBufferingTime());
                    if (checker.mCallback != null) {
                        checker.mCallback.onDownBitStream();
                        // Only the records are cleared here; the 90 s buffering timeout stays
                        // armed.
                        checker.removeCheckBufferRecords();
                    }
                    break;
                case MSG_CHECK_LOADING_15S:
                    LogUtil.i(TAG, "loading 15s received");
                    if (checker.mCallback != null) {
                        checker.mCallback.onLoadingBigger15s();
                    }
                    break;
                default:
                    LogUtil.w(TAG, "unknown action: ", msg.what);
                    break;
            }
        }
    }

    /**
     * The three getters compare the license exactly with "TLKG"; a null or any other license gets
     * the default limits.
     */
    private int getMaxBufferingCount() {
        if ("TLKG".equals(license)) {
            return BUFFER_TIP_FREQUENCY_TLKG;
        } else {
            return BUFFER_TIP_FREQUENCY;
        }
    }

    private int getMaxBufferingTime() {
        if ("TLKG".equals(license)) {
            return BUFFER_TIP_TIME_TLKG;
        } else {
            return BUFFER_TIP_TIME;
        }
    }

    private int getBufferingCheckTime() {
        if ("TLKG".equals(license)) {
            return BUFFER_CHECK_CYCLE_TIME_TLKG;
        } else {
            return BUFFER_CHECK_CYCLE_TIME;
        }
    }

    /**
     * Leaves MSG_CHECK_LOADING_15S, firstFrame and mStarted untouched; reset15s cancels the
     * deadline message separately.
     */
    public void reset() {
        LogUtil.i(TAG, " reset called");
        removeCheckBufferRecords();
        mSeekStartTime = 0;
        mResolutionChangeTime = 0;
        mBufferStartTime = 0;
        mHandler.removeMessages(MSG_CHECK_NETWORK);
        mHandler.removeMessages(MSG_CHECK_LOADING);
        mHandler.removeMessages(MSG_CHECK_BUFFERING);
        mHandler.removeMessages(MSG_CHECK_BUFFERING2);
    }

    public void reset15s() {
        LogUtil.d(TAG, "reset15s ");
        mHandler.removeMessages(MSG_CHECK_LOADING_15S);
    }

    public void updateSeekTime() {
        long now = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "seek start time=", now);
        mSeekStartTime = now;
    }

    public void updateBufferState(boolean start) {
        if (start) {
            long now = SystemClock.elapsedRealtime();
            LogUtil.i(TAG, " buffer start, time=", now);
            mBufferStartTime = now;
            // Runs before the new stall is recorded, so it judges only earlier stalls still in the
            // window.
            checkBuffer();
            mHandler.removeMessages(MSG_CHECK_BUFFERING);
            // If no buffer-end arrives within 90 s, the handler reports onBufferingTimeout.
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFERING, LOADING_CHECK_INTERVAL);
            if (firstFrame) {
                checkBufferTimeDelay();
            }
        } else {
            long now = SystemClock.elapsedRealtime();
            LogUtil.i(TAG, " buffer end, time=", now);
            // mBufferStartTime is not cleared here; the stall's duration is now minus that start.
            addBufferRecord(mBufferStartTime, now);
            mHandler.removeMessages(MSG_CHECK_BUFFERING);
            // Ending the stall cancels the timeout and the budget message, so a stall that
            // finishes inside the budget triggers nothing.
            mHandler.removeMessages(MSG_CHECK_BUFFERING2);
        }
    }

    /**
     * Clears the records and starts a quiet period, so stalls ending within 30 s are ignored. With
     * no records left, the budget check below waits the whole budget, e.g. 40000 ms.
     */
    public void updateBitStreamSwitchedTime() {
        long now = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, " buffer start, time=", now);
        mResolutionChangeTime = now;
        removeCheckBufferRecords();

        mHandler.removeMessages(MSG_CHECK_BUFFERING);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFERING, LOADING_CHECK_INTERVAL);
        checkBufferTimeDelay();
    }

    /**
     * The delay is the budget still left. Example, default license: max 40000, recorded stalls
     * total 32000, so MSG_CHECK_BUFFERING2 fires after 8000 ms unless the stall ends first. With a
     * total of 39900 the delay is 100, under 200, so the bit stream is lowered at once.
     */
    private void checkBufferTimeDelay() {
        mHandler.removeMessages(MSG_CHECK_BUFFERING2);
        long total = getTotalBufferTime();
        long max = getMaxBufferingTime();
        LogUtil.i(TAG, "checkBufferTimeDelay: total=", total, " max=", max);
        long delay = max - total;
        if (delay < 200) {
            mCallback.onDownBitStream();
            removeCheckBufferRecords();
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_BUFFERING2, delay);
        }
    }

    private void checkBuffer() {
        final int count = mBufferRecord.size();
        LogUtil.i(TAG, " buffer record size=", count, ", ", mBufferRecord);
        // Both tests are strict: a total of exactly 40000 ms or exactly 6 records is allowed,
        // while a 7th record triggers lowering under the default license.
        if (getTotalBufferTime() > getMaxBufferingTime() || count > getMaxBufferingCount()) {
            LogUtil.i(TAG, " should down bitStream now for buffering so much");
            mCallback.onDownBitStream();
            removeCheckBufferRecords();
        }
    }

    private long getTotalBufferTime() {
        final int count = mBufferRecord.size();
        long total = 0;
        for (int index = 0; index < count; index++) {
            Record r = mBufferRecord.get(index);
            total += r.bufferTime;
        }
        return total;
    }

    /**
     * Also zeroes mBufferStartTime, so a stall still running when this is called is not recorded
     * when it ends.
     */
    public void removeCheckBufferRecords() {
        mBufferRecord.clear();
        mBufferStartTime = 0;
    }

    private void addBufferRecord(long startTime, long now) {
        if (startTime <= 0) {
            return;
        }
        LogUtil.i(TAG, " startTime=", startTime, " now =", now, " now-mSeekTime=", now
                - mSeekStartTime);
        // drop records that fall outside the checking cycle
        int count = mBufferRecord.size();
        // Age is measured from a record's start. Example, default window: a stall that began
        // 200000 ms before now is dropped because 200000 > 180000. Decrementing index and count
        // keeps the walk correct after a removal shifts the later items down.
        for (int index = 0; index < count; index++) {
            Record r = mBufferRecord.get(index);
            long time = now - r.startTime;
            if (time > getBufferingCheckTime()) {
                mBufferRecord.remove(index);
                index--;
                count--;
            }
        }
        if (isValidRecord(mSeekStartTime, mResolutionChangeTime, now, startTime)) {
            mBufferRecord.add(new Record(startTime, now - startTime));
        }
    }

    /**
     * Rejects a stall that ended within 30000 ms of the last seek or bit-stream change, or that
     * lasted under 100 ms. Example: seek at 100000 and stall end at 120000 gives 20000 < 30000, so
     * it is rejected. An unset time of 0 makes the difference the full uptime, which passes once
     * the device has been up more than 30 s.
     */
    private static boolean isValidRecord(long mSeekTime, long mResolutionChangeTime, long now,
            long startTime) {
        long seekTime = now - mSeekTime;
        if (seekTime < NETWORK_CHECK_INTERVAL) {
            LogUtil.i(TAG, "this record occur by seeking, return false ");
            return false;
        }

        long resTime = now - mResolutionChangeTime;
        if (resTime < NETWORK_CHECK_INTERVAL) {
            LogUtil.i(TAG, "this record occur by resolution change, return false ");
            return false;
        }

        long totalStartTime = now - startTime;
        if (totalStartTime < 100) {
            LogUtil.i(TAG, "buffer time <100ms, return false  ");
            return false;
        }

        return true;
    }

    /**
     * One completed stall: its elapsedRealtime start and its length in milliseconds.
     */
    static final class Record {

        long startTime;
        long bufferTime;

        public Record(long startTime, long bufferTime) {
            this.startTime = startTime;
            this.bufferTime = bufferTime;
        }

        @Override
        public String toString() {
            return "Record{" + "startTime=" + startTime + ", bufferTime=" + bufferTime + '}';
        }
    }

    public void updateState(int code, ErrorInfo info) {
        LogUtil.i(TAG, "update state called, state=", code);
        // states 3 and 2 are the loading states
        if (3 == code || 2 == code) {
            // Entering loading again turns off the per-buffer budget check until the next first
            // frame.
            firstFrame = false;
            LogUtil.i(TAG, " send check network message after 30s");
            mHandler.removeMessages(MSG_CHECK_NETWORK);
            mHandler.removeMessages(MSG_CHECK_LOADING);
            mHandler.removeMessages(MSG_CHECK_BUFFERING);
            mHandler.removeMessages(MSG_CHECK_LOADING_15S);
            // Arms three independent timers: a network probe after 30 s, a loading timeout after
            // 90 s, and a deadline message whose delay comes from ErrorTipDataHelper.
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_NETWORK, NETWORK_CHECK_INTERVAL);
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_LOADING, LOADING_CHECK_INTERVAL);
            LogUtil.i(TAG, " send MSG_CHECK_LOADING_15S after ",
                    ErrorTipDataHelper.getReportDeadlineWhenLoading());
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_LOADING_15S, ErrorTipDataHelper.getReportDeadlineWhenLoading());
        } else if (-1 == code || 1 == code
                || 7 == code
                || 14 == code
                || 12 == code
                || 5 == code
                || 13 == code
                || 6 == code) {
            // These states cancel the network, loading and buffering checks but not the deadline
            // message; only code 7 also cancels it, below.
            LogUtil.i(TAG, "state changed to error/idle/complete/ad playing, remove check message");
            mHandler.removeMessages(MSG_CHECK_NETWORK);
            mHandler.removeMessages(MSG_CHECK_LOADING);
            mHandler.removeMessages(MSG_CHECK_BUFFERING);
        }
        if (7 == code) {
            LogUtil.i(TAG, " posit play end  reset 15s checker");
            reset15s();
        }
    }

    /**
     * Leaves the network check and the stall-budget message pending.
     */
    public void removeTimeOutChecker() {
        if (mHandler != null) {
            LogUtil.i(TAG, "removeTimeOutChecker>>>>>>");
            mHandler.removeMessages(MSG_CHECK_LOADING);
            mHandler.removeMessages(MSG_CHECK_BUFFERING);
        }
    }

    public void firstFrameStart() {
        LogUtil.i(TAG, "first frame start, remove all message");
        // Clearing everything first means no timer from the loading phase can fire after playback
        // begins.
        reset();
        reset15s();
        firstFrame = true;
    }

    public void calledStart() {
        LogUtil.i(TAG, " >>>>  calledStart");
        // Only ever set to true here; nothing in this class clears it.
        this.mStarted = true;
    }

    public boolean isStarted() {
        return this.mStarted;
    }

    private void doCheckNetWork() {
        // The listener may run off the main thread, so a failure is posted as MSG_NETWORK_ERROR.
        // The callback and reset then run on the main looper, like the other timeouts.
        NetworkChecker.doCheck(mContext.getContext(), new NetworkChecker.checkEndListener() {

            @Override
            public void onResult(boolean result) {
                if (result) {
                    LogUtil.i(TAG, " network is ok,do nothing");
                } else {
                    LogUtil.i(TAG, "network is not ok, callback ");
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (mCallback != null) {
                            mCallback.onNetworkNotOk();
                            reset();
                        }
                    } else {
                        LogUtil.i(TAG, " not main thread, send msg");
                        mHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    }
                }
            }
        });
    }
}
