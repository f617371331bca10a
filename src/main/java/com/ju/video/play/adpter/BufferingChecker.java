/*
 * Decides when the player should be treated as buffering and reports each decision through
 * Callback. It draws on three sources: explicit start and stop calls plus player or ad state
 * changes (reason 1), player info codes 701 and 702 (reason 2), and progress sampling in
 * onPositionChanged (reason 3). In that sampling, a position that advances less than 0.3 times the
 * elapsed uptime counts as stalled. Every path funnels into prepareNotify, which records the
 * reason, may drop position-based changes that the PlayAbility disallows, and holds back start
 * notices inside the seek window. A main-looper handler runs delayed checks after seek() and
 * onFirstFrameStart(), comparing a saved position with the current one to decide whether to force
 * a start.
 */
package com.ju.video.play.adpter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.util.Tools;

public class BufferingChecker {
    private static final String TAG = "BufferingChecker2";

    /**
     * 进度增长小于时间流逝乘以此比例时认为在加载中
     */
    private static final float LOADING_THRESHOLD = 0.3f;
    
    /**
     * Receives each decision; percent is 0 for a start and 100 for an end, except the first-frame
     * check, which passes 1.
     */
    public static interface Callback {
        void onBuffering(boolean buffering, int percent, int reason);
    }

    /**
     * Set by setCallback and cleared by release; while null, notify does nothing but prepareNotify
     * still updates the state fields.
     */
    protected Callback callback;
    /**
     * The current decision; prepareNotify changes it even when a start is held back by the seek
     * window, so later checks see the new value.
     */
    protected boolean buffering;
    protected int bufferingPercent;
    /**
     * Reason codes of the last start or end request; -1 means none, and prepareNotify always keeps
     * one of the two at -1.
     */
    protected int bufferingStartReason;
    protected int bufferingEndReason;

    /**
     * Position and uptime of the previous progress sample, the baseline isBuffering compares the
     * next sample with; onPositionChangedSeeking updates only the position.
     */
    protected long position;
    protected long systemTime;

    /**
     * 开始重试次数
     */
    private static final int MAX_RETRY_COUNT_START = 3;
    private static final int MAX_RETRY_COUNT_END = 3;
    /**
     * Lengths of the current runs of slow and normal samples in checkBuffering; each run resets
     * the other, and onInfo presets them to match the player's own report.
     */
    protected int retryCountStart;
    protected int retryCountEnd;

    /**
     * 播放状态。
     * 当前超时检测对于结束检测，只能依赖播放中的状态
     */
    protected int playState;
    protected int adState;

    /**
     * Set by setType; values 1 and 2 turn off position-based detection unless adState is 12.
     */
    protected int type;

    // seek处理
    private static final int MSG_SEEK = 1000;
    /**
     * Delay before the post-seek check and the first-frame checks, and also the window after
     * seek() in which buffering starts are recorded but not reported.
     */
    private static final int MSG_SEEK_DELAY = 800;

    private static final int MSG_SEEK_CHECK_POS = 1001;
    private static final int MSG_SEEK_CHECK_POS_DELAY = 300;

    private static final int MSG_FIRST_FRAME_CHECK_POS = 1002;

    /**
     * Marker in arg1 for the first first-frame run, meaning no position has been sampled yet.
     */
    private static final int POSITION_VALUE_DEFAULT = -100;
    /**
     * False from seek() until the post-seek check either sees progress or forces a start; while
     * false, onPositionChangedSeeking returns true.
     */
    protected boolean seekChecked;
    protected long seekStartTime = -1;
    protected long seekToTime = -1;
    protected int mFirstFrameCheckCount;
    private static final int FIRST_FRAME_CHECK_MAX_COUNT = 2;

    /**
     * Runs the delayed seek and first-frame checks on the main thread; resetState, stop, seek and
     * release drop every pending message.
     */
    private Handler mSeekHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FIRST_FRAME_CHECK_POS: {
                    long lastpos = msg.arg1; //上一次检测时的进度
                    LogUtil.i(TAG," MSG_FIRST_FRAME_CHECK_POS pos=", position, " msg pos=",lastpos," seekToTime=",seekToTime," mFirstFrameCheckCount=",mFirstFrameCheckCount);
                    // Re-arms instead of deciding while there is no baseline or the baseline
                    // equals the seek target, at most twice. Example: the first run has arg1 -100
                    // and count 0, so it samples position p and sets count to 1; the next run
                    // decides unless p equals seekToTime, in which case it samples once more with
                    // count 2.
                    if(mFirstFrameCheckCount<FIRST_FRAME_CHECK_MAX_COUNT && (lastpos == POSITION_VALUE_DEFAULT || lastpos == seekToTime)){
                        Message msg1 = mSeekHandler.obtainMessage(MSG_FIRST_FRAME_CHECK_POS);
                        msg1.arg1 = (int)position;
                        mFirstFrameCheckCount++;
                        mSeekHandler.sendMessageDelayed(msg1, MSG_SEEK_DELAY);
                        return;
                    }

                    // An unchanged position over the last delay means playback has not moved since
                    // the first frame, so a start is issued with percent 1 and reason 1.
                    if(lastpos == position){
                        LogUtil.i(TAG,"MSG_FIRST_FRAME_CHECK_POS position not change, buffering ");
                        BufferingChecker.this.prepareNotify(true, 1, 1);
                    }else{
                        LogUtil.i(TAG,"MSG_FIRST_FRAME_CHECK_POS position  change,do nothing ");
                    }
                    mFirstFrameCheckCount = 0;
                    break;
                }
                case MSG_SEEK: {
                    LogUtil.i(TAG, "  receive seek msg, buffering=",buffering," reason=",Tools.getBufferReasonString(bufferingStartReason));

                    // Buffering is already on once the delay has passed, so start() resets
                    // everything, including seekStartTime, and re-issues a start that the seek
                    // window no longer holds back.
                    if (buffering) {
                        LogUtil.i(TAG, " show seek buffering for receive msg");
                        BufferingChecker.this.start();
                    } else {
                        // Not buffering yet: sample the position now and compare it 300 later.
                        Message msg2 = mSeekHandler.obtainMessage();
                        msg2.what = MSG_SEEK_CHECK_POS;
                        msg2.arg1 = (int)position;
                        mSeekHandler.sendMessageDelayed(msg2, MSG_SEEK_CHECK_POS_DELAY);
                        LogUtil.i(TAG, " receive seek msg, but not buffering,check position，pos=", msg2.arg1);
                    }
                    break;
                }
                case MSG_SEEK_CHECK_POS: {
                    long lastPos = msg.arg1;
                    int nowPos = (int)position;
                    long diffPos = nowPos - lastPos;

                    LogUtil.i(TAG, " lastpos=", lastPos, " nowPos=", nowPos, " diffPos=", diffPos, " diffTime=", MSG_SEEK_CHECK_POS_DELAY);

                    // 只要位置没有变化就就认为需要转菊花
                    if(diffPos == 0) {
                        // start() also sets seekChecked to true, so the seeking phase ends on both
                        // branches.
                        BufferingChecker.this.start();
                        LogUtil.i(TAG, " position not change in seek checking, start");
                    }else{
                        LogUtil.i(TAG, " position changed or , do nothing");
                        seekChecked = true;
                    }

                    break;
                }
                default: {
                    LogUtil.i(TAG, " error msg ", msg.what);
                    break;
                }
            }
        }
    };


    /**
     * Arms the first-frame check; the first run only takes a baseline, so a decision comes no
     * sooner than two delays later.
     */
    public void onFirstFrameStart() {
        LogUtil.i(TAG, " onFirstFrameStart ");

        mFirstFrameCheckCount = 0;
        Message msg = mSeekHandler.obtainMessage(MSG_FIRST_FRAME_CHECK_POS);
        msg.arg1 = POSITION_VALUE_DEFAULT;
        mSeekHandler.sendMessageDelayed(msg, MSG_SEEK_DELAY);
    }

    /**
     * 进度检测能力配置
     */
    private final PlayAbility mAbility;

    public void onBufferingUpdate(int percent) {

    }

    public BufferingChecker() {
        //可以根据{@maxRetryCountStart}和{@maxRetryCountEnd}调整识别阈值
        mAbility = PlayAdapter.getInstance().getPlayAbility();
        // Both directions default to 3 consecutive samples; setRetryCount can change them later.
        maxRetryCountStart = MAX_RETRY_COUNT_START;
        maxRetryCountEnd = MAX_RETRY_COUNT_END;
        resetState();
        resetPlayerState();
    }

    /**
     * Ends a buffering period started with reason 1 when position-based end detection is off for
     * this type, ad state or ability.
     */
    protected void forceEndWhenDisablePositionEnd() {
        if (buffering) {
            if (bufferingStartReason == 1) {
                if(disablePositionEndCheck()) {
                    LogUtil.i(TAG, "##### player state force buffering end.");
                    prepareNotify(false, getDefaultPercent(false), 1);
                }
            }
        }
    }

    /**
     * Clears the counters, reasons, position baseline and seek times and drops pending checks;
     * seekChecked, type, callback and the player and ad states are left as they are.
     */
    public void resetState() {
        LogUtil.i(TAG, "resetState ", buffering, bufferingStartReason, bufferingEndReason);
        retryCountStart = 0;
        retryCountEnd = 0;
        buffering = false;
        bufferingPercent = 0;
        bufferingStartReason = -1;
        bufferingEndReason = -1;
        position = 0;
        systemTime = SystemClock.uptimeMillis();
        // With uptime counted from boot, zero puts the seek window in the past, so later starts
        // are reported at once.
        seekStartTime = 0;
        seekToTime = 0;
        mSeekHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Unlike resetState, this keeps the buffering flag, seekStartTime and pending messages, and
     * stores seekTime for the first-frame comparison.
     */
    public void seekResetState(int seekTime) {
        LogUtil.i(TAG, "seekResetState ", seekTime, buffering, bufferingStartReason, bufferingEndReason);
        retryCountStart = 0;
        retryCountEnd = 0;
        bufferingPercent = 0;
        bufferingStartReason = -1;
        bufferingEndReason = -1;
        position = 0;
        systemTime = SystemClock.uptimeMillis();
        seekToTime = seekTime;
    }

    /**
     * Initial player and ad states, 1 and 14, under which a 702 end report is ignored.
     */
    private void resetPlayerState() {
        playState = 1;
        adState = 14;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void setRetryCount(int startCount, int endCount) {
        maxRetryCountStart = startCount;
        maxRetryCountEnd = endCount;
    }

    protected int maxRetryCountStart;
    protected int maxRetryCountEnd;

    public void setType(int type) {
        LogUtil.i(TAG, "setType ", type, buffering, bufferingStartReason, bufferingEndReason);
        this.type = type;
    }

    /**
     * Forces a buffering start with reason 1; because resetState first zeroes seekStartTime, the
     * seek window does not hold this report back.
     */
    public void start() {
        LogUtil.i(TAG, "start ", buffering, bufferingStartReason, bufferingEndReason);
        resetState();
        seekChecked = true;
        prepareNotify(true, getDefaultPercent(true), 1);
    }

    /**
     * Always sends an end with reason 1 through prepareNotify, even when not buffering, after
     * restoring the initial player and ad states.
     */
    public void stop() {
        LogUtil.i(TAG, "stop ", buffering, bufferingStartReason, bufferingEndReason);
        if(mSeekHandler != null) {
            LogUtil.i(TAG, "stop removeCallbacksAndMessages");
            mSeekHandler.removeCallbacksAndMessages(null);
        }
        resetPlayerState();
        prepareNotify(false, getDefaultPercent(false), 1);
    }

    /**
     * Replaces any pending check with a new one due after 800 and opens the seek window, in which
     * starts are recorded but not sent.
     */
    public void seek() {
        LogUtil.i(TAG, " seek now,seekStartTime=", seekStartTime);

        mSeekHandler.removeCallbacksAndMessages(null);
        Message msg = mSeekHandler.obtainMessage(MSG_SEEK);
        mSeekHandler.sendMessageDelayed(msg, MSG_SEEK_DELAY);
        seekStartTime = SystemClock.uptimeMillis();
        seekChecked = false;
    }

    /**
     * Keeps all state; later prepareNotify calls still update the fields but reach no callback.
     */
    public void release() {
        callback = null;
        mSeekHandler.removeCallbacksAndMessages(null);
    }


    /**
     * State 6 reports any open buffering as ended and then clears everything; state 5 may
     * force-end a reason-1 start.
     */
    public void onPlayerStateChanged(int state) {
        LogUtil.i(TAG, "onPlayerStateChanged: ", state);
        playState = state;
        if (playState == 6) {
            if (buffering) {
                prepareNotify(false, getDefaultPercent(false), 1);
            }
            resetState();
        } else if (playState == 5) {
            forceEndWhenDisablePositionEnd();
        }
    }
    
    public void onADStateChanged(int state){
        LogUtil.i(TAG, "onADStateChanged: ", state);
        adState = state;
        if(adState == 12){
            forceEndWhenDisablePositionEnd();
        }
    }

    /**
     * Stores the position without touching systemTime or the counters, so the handler's checks can
     * read it; returns true until the post-seek check finishes.
     */
    public boolean onPositionChangedSeeking(int newPosition) {
        LogUtil.i(TAG, " onPositionChangedSeeking pos=", newPosition, " seekChecked=", seekChecked);
        position = newPosition;
        return !seekChecked;
    }

    /**
     * checkBuffering runs before the baseline update, so it compares the new sample with the
     * previous one, which the new sample then replaces.
     */
    public void onPositionChanged(int position, int duration) {
        checkBuffering(position);
        this.position = position;
        this.systemTime = SystemClock.uptimeMillis();
    }

    public void onInfo(int what, int extra) {
        LogUtil.i(TAG, "onInfo: ", what, "  ", extra);
        if (what == 701) {
            LogUtil.i(TAG, "##### onInfo check buffering start.");
            // Presets the counters as if the position checks had reached the same decision, so the
            // two sources stay in step.
            retryCountStart = maxRetryCountStart;
            retryCountEnd = 0;
            prepareNotify(true, getDefaultPercent(true), 2);
        } else if (what == 702) {
            LogUtil.i(TAG, "##### onInfo check buffering end.");
            // An end is accepted only when the player state is 5 or 6 or the ad state is 12 or 13;
            // otherwise it is dropped with no state change.
            if (playState != 5 && adState != 12 && playState != 6 && adState != 13) {
                LogUtil.e(TAG, "ignore info buffering end when player is not playing.");
                return;
            }
            retryCountEnd = maxRetryCountEnd;
            retryCountStart = 0;
            prepareNotify(false, getDefaultPercent(false), 2);
        }
    }

    /**
     * Handles codes 701 and 702 in start the same way onInfo does, but the caller supplies the
     * reason; end is only logged.
     */
    public void onBuffering(int start, int end, int reason){
        LogUtil.i(TAG, "onBufferingStart: ", start, "  ", end);
        if (start == 701) {
            LogUtil.i(TAG, "##### onInfo check buffering start.");
            retryCountStart = maxRetryCountStart;
            retryCountEnd = 0;
            prepareNotify(true, getDefaultPercent(true), reason);
        } else if (start == 702) {
            LogUtil.i(TAG, "##### onInfo check buffering end.");
            if (playState != 5 && adState != 12 && playState != 6 && adState != 13) {
                LogUtil.e(TAG, "ignore info buffering end when player is not playing.");
                return;
            }
            retryCountEnd = maxRetryCountEnd;
            retryCountStart = 0;
            prepareNotify(false, getDefaultPercent(false), reason);
        }
    }

    /**
     * Needs maxRetryCountStart consecutive slow samples to start and maxRetryCountEnd consecutive
     * normal ones to end. With the default 3, the run slow, slow, normal resets the start count to
     * 0, while three slow samples in a row send a start with reason 3.
     */
    protected void checkBuffering(int newPosition) {
        if (isBuffering(newPosition)) {
            // Start detection is skipped for types 1 and 2 outside ad state 12, or when the
            // ability forbids it; the counters are then left unchanged.
            if (disablePositionStartCheck()) {
                return;
            }
            LogUtil.i(TAG, "position buffering start:  old=", position, systemTime, " new=", newPosition, buffering);
            // Already buffering, so a slow sample only breaks any run of normal samples.
            if (buffering) {
                retryCountEnd = 0;
                return;
            }
            retryCountStart++;
            retryCountEnd = 0;
            if (retryCountStart >= maxRetryCountStart) {
                LogUtil.i(TAG, "##### position check buffering start.");
                prepareNotify(true, getDefaultPercent(true), 3);
            }
        } else {
            LogUtil.i(TAG, "position buffering end:  old=", position, systemTime, " new=", newPosition, buffering);
            // Not buffering, so a normal sample only breaks any run of slow samples.
            if (!buffering) {
                retryCountStart = 0;
                return;
            }
            retryCountEnd++;
            retryCountStart = 0;
            if (retryCountEnd >= maxRetryCountEnd) {
                LogUtil.i(TAG, "##### position check buffering end.");
                prepareNotify(false, getDefaultPercent(false), 3);
            }
        }
    }

    /**
     * Reasons are recorded before the ability check, so a rejected reason-3 change still
     * overwrites them while buffering and percent stay as they were. A repeated identical state is
     * only warned about and is still sent.
     */
    protected void prepareNotify(boolean newBuffering, int defaultPercent, int buffReason) {
        LogUtil.i(TAG, "prepareNotify: new=", newBuffering, defaultPercent, Tools.getBufferReasonString(buffReason));
        LogUtil.i(TAG, "prepareNotify: old=", buffering, bufferingPercent, Tools.getBufferReasonString(bufferingStartReason),Tools.getBufferReasonString(bufferingEndReason));

        if (newBuffering) {
            bufferingStartReason = buffReason;
            bufferingEndReason = -1;
        } else {
            bufferingStartReason = -1;
            bufferingEndReason = buffReason;
        }
        if (buffering == newBuffering && defaultPercent == bufferingPercent) {
            LogUtil.w(TAG, "same buffering state: ", newBuffering, " ", defaultPercent);
        }

        if (buffReason == 3 && !checkPositionBufferAbility(newBuffering)) {
            LogUtil.e(TAG,"return cause checkPositionBufferAbility false");
            return;
        }
        buffering = newBuffering;
        bufferingPercent = defaultPercent;

        // Only starts are held back, and they still set buffering, so a later end is sent
        // normally. Example: with seek() at uptime 10000, a start at 10500 gives 500 < 800 and is
        // not sent, while one at 10900 is sent.
        if (newBuffering) {
            long now = SystemClock.uptimeMillis();
            LogUtil.i(TAG, " notify, now=", now, " seekStartTime=", seekStartTime);
            if (now - seekStartTime < MSG_SEEK_DELAY) {
                LogUtil.i(TAG, " ignore this buffering start for seeking shield now");
                return;
            }
        }

        notify(newBuffering, defaultPercent, buffReason);
    }

    private void notify(boolean newBuffering, int defaultPercent, int buffReason) {
        LogUtil.i(TAG, "notify: ", callback, " ", newBuffering, " ", buffReason);
        if (callback != null) {
            callback.onBuffering(newBuffering, defaultPercent, buffReason);
        }
    }

    /**
     * Scales the uptime elapsed since the baseline by 0.3 and compares it with the absolute
     * position change. Example: 1000 elapsed gives 300, so a move of 200 counts as stalled and a
     * move of 500 does not; a backward jump counts by its size.
     */
    protected boolean isBuffering(int newPosition) {
        long new_systemTime = SystemClock.uptimeMillis();
        if ((Math.abs(new_systemTime - systemTime) * LOADING_THRESHOLD) > Math.abs(newPosition - position)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Position-based detection in each direction is off for types 1 and 2 unless adState is 12, or
     * when PlayAbility disables that direction.
     */
    protected boolean disablePositionStartCheck() {
        return ((type == 1 || type == 2) && adState != 12)
                || !checkPositionBufferAbility(true);
    }

    protected boolean disablePositionEndCheck() {
        return ((type == 1 || type == 2) && adState != 12)
                || !checkPositionBufferAbility(false);
    }

    private boolean checkPositionBufferAbility(boolean isStart){
        if(isStart){
            return mAbility.getPositionCheckStart();
        }else{
            return mAbility.getPositionCheckEnd();
        }
    }

    protected int getDefaultPercent(boolean newBuffering) {
        return newBuffering ? 0 : 100;
    }
}
