/*
 * Shows the current channel's program name and a progress bar in a small-screen overlay.
 * checkState is the hub: after each change of attachment, visibility or channel, it either clears
 * the view and unregisters the listener, or resets the view and registers mMonitor with
 * LBProgramManager for the channel. The manager's answer arrives in setProgram. For a broadcast
 * program, progress is the time elapsed since the start out of the scheduled length, moved forward
 * one minute per TaskHandler tick. For a VOD channel it is driven by onPositionChanged instead.
 * The child views come from onFinishInflate, and the other methods use them.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.OkTipsView;
import com.ju.videoview.VideoViewResManager;

import java.lang.ref.WeakReference;

/**
 * 小屏进度条
 */
public class SmallScreenTips extends RelativeLayout {

    private static final String TAG = "SmallScreenTips2";

    /**
     * Delayed one-minute tick that moves broadcast progress forward.
     */
    static final int MSG_UPDATE_PROGRESS = 1;

    /**
     * Mirrors window attachment; checkState registers the listener only while this is true.
     */
    private boolean mAttached;
    private boolean isBigText = false;
    private ProgressBar mProgress;
    private TextView mProgram;
    private OkTipsView mTips;
    /**
     * Progress bar heights for normal and big-text mode, read in onFinishInflate.
     */
    private int mDimen4;
    private int mDimen8;
    private Channel mChannel;

    /**
     * Registered by checkState for one channel id; setProgram drops results for any other channel.
     */
    private LBProgramManager.ProgramListener mMonitor = new LBProgramManager.ProgramListener() {
        @Override
        public void onResult(int channelId, Program program) {
            setProgram(channelId, program);
        }
    };

    private final LBProgramManager mManager = LBProgramManager.getsInstance();
    /**
     * Posts to the main looper and holds only a weak reference, so ticks run on the UI thread.
     */
    private final TaskHandler mHandler = new TaskHandler(this);

    public SmallScreenTips(Context context) {
        super(context);
    }

    public SmallScreenTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallScreenTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmallScreenTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProgress = findViewById(R.id.lib_lb_business_view_channel_small_screen_tips_progress);
        mProgram = findViewById(R.id.lib_lb_business_view_channel_small_screen_tips_program);
        mTips = findViewById(R.id.lib_lb_business_view_channel_small_screen_tips_ok);
        mTips.setBackground(null);
        mDimen4 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_4);
        mDimen8 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_8);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        checkState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        checkState();
    }

    /**
     * 总的时长和进度
     *
     * @param duration
     * @param position
     */
    public void onPositionChanged(int duration, int position) {
        // Only VOD channels take progress from playback, because broadcast progress is time-driven
        // in setProgram. Updates are also skipped while the view is not shown.
        if (!isShown() || mProgram == null) {
            return;
        }
        if (mChannel == null || !mChannel.isVodVideo()) {
            return;
        }
        mProgress.setMax(duration);
        mProgress.setProgress(position);
    }

    /**
     * 根据大字体模式调整进度条高度
     *
     * @param bigText
     */
    public void setBigText(boolean bigText) {
        LogUtil.d(TAG, "setBigText-bigText:", bigText);
        if (isBigText == bigText) {
            return;
        }

        // Returning before isBigText is stored means that, if this runs before inflation, a later
        // call with the same value still applies the height.
        if (mProgress == null) {
            return;
        }

        isBigText = bigText; // 防止无效调用
        ViewGroup.LayoutParams lp = mProgress.getLayoutParams();
        lp.height = isBigText ? mDimen8 : mDimen4;
        mProgress.setLayoutParams(lp);
    }

    /**
     * 显示隐藏控制
     *
     * @param show      true, 显示；
     *                  false，隐藏
     * @param animation ture, 有动画；
     *                  false, 无动画
     */
    void showOrHide(boolean show, boolean animation) {
        if (mTips == null) {
            // Looks up the child views if this runs before inflation, so mTips is usable.
            onFinishInflate();
        }
        if (show) {
            setVisibility(VISIBLE);
            mTips.show(animation);
        } else {
            setVisibility(GONE);
        }
        // Showing registers for program updates, while GONE clears the view and unregisters.
        checkState();
    }

    /**
     * 设置频道
     *
     * @param chl
     */
    void setChannel(Channel chl) {
        // Each channel change re-registers for the new id; a null or invalid channel clears the
        // view instead.
        mChannel = chl;
        checkState();
    }

    /**
     * 更新进度条
     *
     * @param channelId
     * @param program
     */
    private void setProgram(int channelId, Program program) {
        LogUtil.v(TAG, "setProgram: " + channelId + " " + mChannel + " " + program);
        if (mChannel == null || mChannel.channelId != channelId) {
            return;
        }
        // Drops any pending tick before the progress is recomputed from the new program.
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        if (program == null) {
            // 无节目单
            LogUtil.w(TAG, "no program info: " + channelId);
            mProgress.setMax(0);
            mProgress.setProgress(0);
            mProgram.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_nocontent));
            return;
        }
        long duration;
        long position;
        if (!program.isVodVideo) {
            // Example: start 10:00, end 11:00, now 10:15 gives a duration of 3,600,000 ms and a
            // position of 900,000 ms, a quarter of the bar. An end before the start, or a start
            // that is still ahead, is clamped to 0.
            duration = program.endtime - program.starttime;
            duration = duration < 0 ? 0 : duration;
            position = LBTools.getMyCurrentTimeMillis() - program.starttime;
            position = position >= 0 ? position : 0;

            mProgress.setMax((int) duration);
            mProgress.setProgress((int) position);

            // 启动定时器，每分钟更新一次进度
            if (getVisibility() == VISIBLE) {
                // 仅显示时候更新进度
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 60 * 1000);
            }
        }

        String programName = "";
        if (program.isVodVideo) {
            programName = program.vodVideoProgram == null ? "" : program.vodVideoProgram.name;
        } else {
            programName = program.programname;
        }

        // The format string takes the channel name first and the program name second.
        mProgram.setText(VideoViewResManager.getResources(getContext())
                .getString(R.string.lb_lib_small_screen_program_tip, mChannel.channelName, programName));
    }

    private void checkState() {
        Channel channel = mChannel;
        // Clears when the view is detached, not VISIBLE, has no channel, or the channel reports
        // itself invalid.
        if (!mAttached || getVisibility() != VISIBLE || channel == null || !channel.isValid()) {
            clear();
            return;
        }
        // Blanks the old program before registering, so stale text does not show while the
        // manager's answer is awaited.
        mProgress.setMax(0);
        mProgress.setProgress(0);
        mProgram.setText("");
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        mManager.registerProgramMonitor(channel.channelId, mMonitor);
    }

    /**
     * Stops the ticks, unregisters the listener and blanks the view.
     */
    private void clear() {
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        mManager.unregisterProgramMonitor(mMonitor);
        mProgress.setMax(0);
        mProgress.setProgress(0);
        mProgram.setText("");
    }

    void updateProgramProgress() {
        // Adds 60,000 ms to match the tick delay, and ProgressBar clamps the value at its max. The
        // chain reschedules itself until setProgram, checkState or clear removes the message.
        mProgress.setProgress(mProgress.getProgress() + 60 * 1000);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 60 * 1000);
    }

    final static class TaskHandler extends Handler {
        private final WeakReference<SmallScreenTips> reference;

        public TaskHandler(SmallScreenTips view) {
            super(Looper.getMainLooper());
            reference = new WeakReference<SmallScreenTips>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            SmallScreenTips view = reference.get();
            // Once the view is collected the tick is dropped, which ends the chain.
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    view.updateProgramProgress();
                    break;
            }
        }
    }
}
