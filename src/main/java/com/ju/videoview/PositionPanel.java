/*
 * Drives a playback control overlay made of a top bar with the title, a bottom bar with a
 * play-state button, elapsed and total time and a seek bar, plus a centre icon and a floating time
 * indicator. Playback reports come in through setPlayerPosition and setPlayerState. Key presses,
 * seek-bar drags and handleSeekEvent all lead to prepareSeek, which records a target in the shared
 * PositionInfo, previews it and posts a delayed MSG_SEEK so that doSeek later calls the player.
 * MyHandler also carries the MSG_HIDE timer that show arms and doHide answers. While a seek is
 * pending, mBlockPosition makes the panel ignore incoming position reports.
 */
package com.ju.videoview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.videoview.menu.MySeekBar;

import java.lang.ref.WeakReference;

public class PositionPanel extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = PositionPanel.class.getSimpleName();
    /**
     * Milliseconds the bars stay up after show(true) before MSG_HIDE hides them with animation.
     */
    private static final int DELAY_HIDE = 2500;
    /**
     * Handler message codes; MSG_SEEK carries the target position in arg1.
     */
    static final int MSG_SEEK = 1;
    static final int MSG_HIDE = 2;
    private ViewGroup mLayoutTop;
    private LinearLayout mDownLayout;
    private ImageView mPlayStateView;
    private ViewGroup mTopRight;
    private TextView mTitle;
    private TextView mPosition;
    private TextView mDuration;
    private TextView mIndicator;
    private MySeekBar mSeekBar;
    private ImageView mCenterIcon;
    private MyHandler mHandler;
    /**
     * Stays false until the first setPlayerPosition, so the seek bar starts disabled after
     * inflation.
     */
    private boolean mHasPositionInfo;
    private Animation mAnimUp;
    private Animation mAnimDown;
    /**
     * Compared against 5 and 6 in togglePause, pause and resume; setPlayerState keeps it current.
     */
    private int mPlayerState = 1;
    /**
     * When false, show never schedules the auto-hide; see setCanAutoHide.
     */
    private boolean canAutoHide = true;
    private IPlayerController mPlayer;
    private PositionInfo mPositionInfo;
    /**
     * True from a seek preview or drag start until the seek is applied; setPlayerPosition ignores
     * reports meanwhile so the bar does not jump back.
     */
    private boolean mBlockPosition;
    private boolean isFullScreen = false;

    public PositionPanel(Context context) {
        super(context);
        init(context);
    }

    public PositionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PositionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PositionPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from every constructor, before inflation finishes, so the handler and position state
     * exist before onFinishInflate wires the listeners.
     */
    private void init(Context context) {
        mHandler = new MyHandler(this);
        mPositionInfo = new PositionInfo();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutTop = (ViewGroup) findViewById(R.id.lib_lb_video_top_layout);
        mTopRight = (ViewGroup) findViewById(R.id.lib_lb_video_topright);
        mTitle = (TextView) findViewById(R.id.lib_lb_video_title);
        mPosition = (TextView) findViewById(R.id.lib_videoview_position_panel_position);
        mDuration = (TextView) findViewById(R.id.lib_videoview_position_panel_duration);
        mIndicator = (TextView) findViewById(R.id.lib_videoview_position_panel_position_indicator);
        mCenterIcon = (ImageView) findViewById(R.id.lib_lb_center_img);
        mSeekBar = (MySeekBar) findViewById(R.id.lib_videoview_position_panel_seek_bar);
        mDownLayout = (LinearLayout) findViewById(R.id.lib_lb_video_down_layout);
        mPlayStateView = (ImageView) findViewById(R.id.lib_lb_video_state);
        mCenterIcon.setClickable(true);
        mPlayStateView.setClickable(true);
        mCenterIcon.setOnClickListener(mPlayStateViewClickListener);
        mPlayStateView.setOnClickListener(mPlayStateViewClickListener);
        // Step of 10 000 ms per key, matching the step PositionInfo uses for D-pad seeks.
        mSeekBar.setKeyProgressIncrement(10 * 1000);
        // Disabled until position info has arrived; setPlayerPosition turns it on.
        mSeekBar.setEnabled(mHasPositionInfo);
        mSeekBar.setOnSeekBarChangeListener(this);

        onFullScreenChanged(false);
    }

    /**
     * Shifts the canvas only while the indicator child is drawn, so the time label follows the
     * seek target without a relayout; the shift is undone so later children draw in place.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret;
        if (child == mIndicator) {
            int translateDis = getIndicatorOffset();
            canvas.translate(translateDis, 0f);
            ret = super.drawChild(canvas, child, drawingTime);
            canvas.translate(-translateDis, 0f);
        } else {
            ret = super.drawChild(canvas, child, drawingTime);
        }
        return ret;
    }

    /**
     * Returns the pixel offset that centres the indicator over the target's point on the track.
     * Example: duration 100 000 and target 25 000 give percent 0.25; with 800 px of track inside
     * the padding that is 200 px. The position label width, the dimen_72 margin and the left
     * padding are added, and half the indicator width is subtracted. Adding 0.5 makes the int cast
     * round to nearest. A duration of 0 or less gives percent 0.
     */
    private int getIndicatorOffset() {
        PositionInfo info = mPositionInfo;
        SeekBar seekBar = mSeekBar;
        Resources res = VideoViewResManager.getResources(getContext());
        float seekBarLeft = res.getDimension(R.dimen.dimen_72);
        float percent = info.duration <= 0 ? 0 : info.targetPosition / (float) info.duration;
        int thumbOffset = (int) (percent * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                + mPosition.getWidth()
                + seekBarLeft
                + seekBar.getPaddingLeft()
                - mIndicator.getWidth() / 2.0f
                + 0.5f // for rounding
        );
        return thumbOffset;
    }

    /**
     * Shared by the centre icon and the play-state button; both toggle pause.
     */
    private final View.OnClickListener mPlayStateViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.d(TAG, "onClick: ");
            togglePause();
        }
    };

    /**
     * Handled keys are consumed on both down and up, but only down acts. Enter or centre toggles
     * pause. Left or minus, and right, plus or equals, show the bars with auto-hide and step the
     * seek target by 10 s. Every other key returns false.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                if (isDown) {
                    togglePause();
                }
            }
            return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MINUS: {
                if (isDown) {
                    show(true);
                    return handleSeekKeyEvent(false);
                }
            }
            return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_EQUALS:
            case KeyEvent.KEYCODE_PLUS: {
                if (isDown) {
                    show(true);
                    return handleSeekKeyEvent(true);
                }
            }
            return true;

            default:
                return false;
        }
    }

    public void onFullScreenChanged(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void clearSectionBeans() {
        mSeekBar.clearSectionBeans();
    }

    public void addSectionBeans(MySeekBar.SectionBean... sectionBeans) {
        mSeekBar.addSectionBeans(sectionBeans);
    }

    /**
     * Null and empty titles both clear the text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("");
        }
    }

    /**
     * Loads the drawable through VideoViewResManager's Resources; skipped if the title view was
     * not found.
     */
    public void setTitleBg(int id) {
        if (null != mTitle) {
            Resources res = VideoViewResManager.getResources(getContext());
            mTitle.setBackground(res.getDrawable(id));
        }
    }

    public void setPlayer(IPlayerController player) {
        mPlayer = player;
    }

    /**
     * Case 5 shows the bars with auto-hide and drops the centre icon. Case 6 keeps the bars up
     * with no timer and shows the play icon in the centre. Any other state only resets the state
     * icon and leaves bar visibility alone.
     */
    public void setPlayerState(int s) {
        this.mPlayerState = s;
        Drawable d;
        switch (s) {
            case 5: // playing
                show(true);
                showCenterIcon(false, null);
                updatePlayStateIcon(true);
                break;
            case 6: // paused
                show(false);
                d = VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_app_player_ic_player_play);
                showCenterIcon(true, d);
                updatePlayStateIcon(false);
                break;
            default:
                updatePlayStateIcon(false);
                break;
        }
    }

    /**
     * Skipped entirely while a seek is pending or a drag is active. Otherwise it enables the seek
     * bar, syncs max and progress only when they differ, and resets PositionInfo so the next key
     * seek steps from the reported position.
     */
    public void setPlayerPosition(int duration, int position) {
        if (mBlockPosition) {
            return;
        }
        SeekBar seekBar = mSeekBar;
        if (seekBar.getMax() != duration) {
            seekBar.setMax(duration);
        }
        mHasPositionInfo = true;
        seekBar.setEnabled(true);
        if (seekBar.getProgress() != position) {
            seekBar.setProgress(position);
            seekBar.setSecondaryProgress(position);
        }

        mDuration.setText(Tools.getTimeString(duration));
        mPosition.setText(Tools.getTimeString(position));
        mPositionInfo.positionChanged(duration, position);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags start a seek. The setProgress calls in changeSeekBarState arrive with
        // fromUser false, so prepareSeek does not loop back here.
        if (fromUser) {
            prepareSeek(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.w(TAG, "onStartTrackingTouch: " + seekBar);
        mBlockPosition = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.w(TAG, "onStopTrackingTouch: " + seekBar);
        // Keeps blocking if a delayed seek is still queued; doSeek clears the flag once it runs.
        mBlockPosition = mHandler.hasMessages(MSG_SEEK);
    }

    public void showTopRightNeed(boolean b) {
        if (null != mTopRight) {
            mTopRight.setVisibility(b ? VISIBLE : GONE);
        }
    }

    public void showLayoutTopOnly() {
        if (null != mLayoutTop) {
            mLayoutTop.setVisibility(VISIBLE);
        }
    }

    public void showCenterIconOnly(boolean b, Drawable drawable) {
        showCenterIcon(b, drawable);
    }

    /**
     * Showing with a null drawable changes nothing. Hiding first tells the panel's focus listener
     * if the icon held focus.
     */
    private void showCenterIcon(boolean show, Drawable drawable) {
        if (show) {
            if (null != drawable) {
                mCenterIcon.setBackground(drawable);
                mCenterIcon.setVisibility(VISIBLE);
            }
        } else {
            performFocusChange(mCenterIcon);
            mCenterIcon.setVisibility(GONE);

        }
    }

    /**
     * True puts the pause image on the button, as used while playing; false puts the play image.
     */
    public void updatePlayStateIcon(boolean pause) {
        if (pause) {
            mPlayStateView.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_videoview_pause_state));
        } else {
            mPlayStateView.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_videoview_play_state));
        }
    }

    /**
     * The percent is a signed fraction of the duration added to the current target, not an
     * absolute position; the call always reports the event as handled.
     */
    public boolean handleSeekEvent(float percent) {
        int target = mPositionInfo.getSeekTarget(percent);
        prepareSeek(target);
        return true;
    }

    /**
     * In any state other than 5 or 6 the toggle does nothing.
     */
    private void togglePause() {
        if (mPlayerState == 5) {
            pause();
        } else if (mPlayerState == 6) {
            resume();
        }
    }

    private void pause() {
        LogUtil.d(TAG, "pause-mPlayer:" + mPlayer + ",mPlayerState:" + mPlayerState);
        if (null == mPlayer) {
            return;
        }
        if (mPlayerState == 5) {
            mPlayer.pause();
        }
    }

    private void resume() {
        LogUtil.d(TAG, "resume-mPlayer:" + mPlayer + ",mPlayerState:" + mPlayerState);
        if (null == mPlayer) {
            return;
        }
        if (mPlayerState == 6) {
            mPlayer.start();
        }
    }

    /**
     * Gets a target of -1 when the duration is unknown, which prepareSeek then rejects; the key is
     * still reported as handled.
     */
    private boolean handleSeekKeyEvent(boolean forward) {
        int target = mPositionInfo.getSeekTarget(forward);
        prepareSeek(target);
        return true;
    }

    /**
     * When PositionInfo accepts the target, blocks position reports and shows the indicator. It
     * paints the span between current and target as primary and secondary progress and picks the
     * reverse or forward centre icon. Calls within 500 ms replace the queued seek, so only the
     * last target reaches the player. show and invalidate run even when the target is rejected;
     * invalidate redraws the indicator at its new offset.
     */
    private void prepareSeek(int pos) {
        LogUtil.d(TAG, "prepare seek: " + pos);
        PositionInfo info = mPositionInfo;
        if (info.prepareSeek(pos)) {
            mBlockPosition = true;
            changeIndicatorState(true, pos);
            changeSeekBarState(info.currentPosition, info.targetPosition);
            Drawable d;
            if (info.currentPosition > info.targetPosition) {
                d = VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_app_player_ic_player_fastreverse);
            } else {
                d = VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_app_player_ic_player_speed);
            }
            showCenterIcon(true, d);


            // the actual seek runs after a short delay, replacing any pending one
            MyHandler h = mHandler;
            h.removeMessages(MSG_SEEK);
            h.sendMessageDelayed(h.obtainMessage(MSG_SEEK, pos, 0), 500);
        }


        //设置拉动进度时候界面不消失逻辑
        show(true);
        invalidate();
    }

    /**
     * Called from MyHandler when the delay expires. Does nothing if the duration is unknown.
     * Otherwise it collapses current and target to pos, hides the indicator and centre icon,
     * updates the elapsed text and then asks the player to seek.
     */
    void doSeek(int pos) {
        if (!mPositionInfo.doSeek(pos)) {
            return;
        }
        mBlockPosition = false;
        changeIndicatorState(false, pos);
        changeSeekBarState(pos, pos);

        showCenterIcon(false, null);
        mPosition.setText(Tools.getTimeString(pos));
        if (null != mPlayer) {
            mPlayer.seek(pos);
        }
    }

    /**
     * Counts as showing if either bar is visible.
     */
    public boolean isShowing() {
        return mDownLayout.getVisibility() == View.VISIBLE ||
                mLayoutTop.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels any pending hide first, so each call restarts the 2500 ms timer. Visibility is
     * restored only when the bottom bar is hidden, and animations left by a previous hide are
     * cleared.
     */
    public void show(boolean autoHide) {
        MyHandler h = mHandler;
        h.removeMessages(MSG_HIDE);
        if (mDownLayout.getVisibility() != View.VISIBLE) {
            mLayoutTop.clearAnimation();
            mLayoutTop.setVisibility(View.VISIBLE);

            mDownLayout.clearAnimation();
            mDownLayout.setVisibility(View.VISIBLE);
            requestLayout();
        }

        LogUtil.d(TAG, "show-autoHide:", autoHide, ", canAutoHide:", canAutoHide);
        if (autoHide && canAutoHide) {
            h.sendEmptyMessageDelayed(MSG_HIDE, DELAY_HIDE);
        }

    }

    /**
     * Cancels the timer so a queued MSG_HIDE cannot run after this call.
     */
    public void hide(boolean animation) {
        LogUtil.d(TAG, "hide-useAnim:", animation);
        mHandler.removeMessages(MSG_HIDE);
        doHide(animation);
    }

    /**
     * Animations are loaded once and reused. The focus listener is notified while the bottom bar
     * can still report focus, before the bar goes GONE and drops it.
     */
    private void doHide(boolean useAnim) {
        if (!isShowing()) {
            return;
        }

        LogUtil.i(TAG, "doHide: useAnim=", useAnim);
        if (useAnim) {
            if (null == mAnimUp) {
                mAnimUp = AnimationUtils.loadAnimation(VideoViewResManager.getContext(getContext()), R.anim.lib_lb_up_translate);
            }
            if (null == mAnimDown) {
                mAnimDown = AnimationUtils.loadAnimation(VideoViewResManager.getContext(getContext()), R.anim.lib_lb_down_translate);
            }
            mLayoutTop.startAnimation(mAnimUp);
            if (mDownLayout.getVisibility() == VISIBLE) {
                mDownLayout.startAnimation(mAnimDown);
            }
        }
        performFocusChange(mDownLayout);

        mLayoutTop.setVisibility(View.GONE);
        mDownLayout.setVisibility(View.GONE);

    }

    /**
     * INVISIBLE keeps the indicator's measured width, which getIndicatorOffset reads.
     */
    private void changeIndicatorState(boolean show, int pos) {
        TextView iv = mIndicator;
        iv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        iv.setText(Tools.getTimeString(pos));
    }

    /**
     * The smaller value goes to progress and the larger to secondary progress, so the span between
     * them is drawn either way. Example: from 40 000 and target 10 000 set progress 10 000 and
     * secondary 40 000.
     */
    private void changeSeekBarState(int from, int target) {
        SeekBar seekBar = mSeekBar;
        if (from > target) {
            seekBar.setProgress(target);
            seekBar.setSecondaryProgress(from);
        } else {
            seekBar.setProgress(from);
            seekBar.setSecondaryProgress(target);
        }
    }

    /**
     * Sets the listener on the seek bar only; a null listener is ignored rather than clearing the
     * old one.
     */
    public void setMyFocusChangeListener(OnFocusChangeListener mOnFocusChangeListener) {
        MySeekBar mySeekBar = mSeekBar;
        if (null != mySeekBar && null != mOnFocusChangeListener) {

            mySeekBar.setOnFocusChangeListener(mOnFocusChangeListener);
        }
    }

    /**
     * Enabling arms a hide only if the bars are up and none is queued; disabling cancels any
     * queued hide.
     */
    public void setCanAutoHide(boolean canAutoHide) {
        LogUtil.d(TAG, "setCanAutoHide-canAutoHide:", canAutoHide);
        this.canAutoHide = canAutoHide;
        MyHandler h = mHandler;
        if (canAutoHide) {
            if (isShowing() && !h.hasMessages(MSG_HIDE)) {
                h.sendEmptyMessageDelayed(MSG_HIDE, DELAY_HIDE);
            }
        } else {
            h.removeMessages(MSG_HIDE);
        }

    }

    /**
     * Restarts the 2500 ms countdown only when one is already pending; it never starts a new one.
     */
    public void resetHideMessageDelay() {
        MyHandler handler = mHandler;
        if (handler != null && handler.hasMessages(MSG_HIDE)) {
            handler.removeMessages(MSG_HIDE);
            handler.sendEmptyMessageDelayed(MSG_HIDE, DELAY_HIDE);
        }
    }


    /**
     * Reports loss of focus through the panel's own OnFocusChangeListener, passing the panel
     * rather than v, and only when v currently has focus.
     */
    private void performFocusChange(View v) {
        if (v.hasFocus()) {
            OnFocusChangeListener listener = getOnFocusChangeListener();
            LogUtil.i(TAG, "performFocusChange: listener=", listener);
            if (listener != null) {
                listener.onFocusChange(PositionPanel.this, false);
            }
        }
    }

    /**
     * Holds the panel weakly so queued delayed messages do not keep the view reachable; messages
     * that arrive after it is collected are dropped.
     */
    static final class MyHandler extends Handler {
        private WeakReference<PositionPanel> ref;

        public MyHandler(PositionPanel panel) {
            ref = new WeakReference<>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            PositionPanel panel = ref.get();
            if (null == panel) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE:
                    panel.doHide(true);
                    break;
                case MSG_SEEK:
                    panel.doSeek(msg.arg1);
                    break;
            }
        }
    }

    /**
     * Fields at -1 mean nothing has been reported yet, and every seek method refuses while the
     * duration is 0 or less. targetPosition accumulates over repeated steps until doSeek or
     * positionChanged resets it to the current position.
     */
    final static class PositionInfo {
        boolean prepareSeeking = false;
        int duration = -1;
        int currentPosition = -1;
        int targetPosition = -1;

        /**
         * Steps 10 000 ms and clamps to 0..duration. Example: duration 60 000, target 55 000 and
         * forward give 60 000.
         */
        int getSeekTarget(boolean forward) {
            if (duration <= 0) {
                return -1;
            }
            if (forward) {
                targetPosition += 10 * 1000;
                if (targetPosition > duration) {
                    targetPosition = duration;
                }
            } else {
                targetPosition -= 10 * 1000;
                if (targetPosition < 0) {
                    targetPosition = 0;
                }
            }
            return targetPosition;
        }

        /**
         * The compound assignment truncates to int. Example: duration 120 000, target 30 000 and
         * percent 0.25 give 60 000; percent -0.5 gives -30 000, clamped to 0.
         */
        int getSeekTarget(float percent) {
            if (duration <= 0) {
                return -1;
            }
            targetPosition += percent * duration;
            if (targetPosition > duration) {
                targetPosition = duration;
            } else if (targetPosition < 0) {
                targetPosition = 0;
            }
            return targetPosition;
        }

        /**
         * Records the target without checking its range.
         */
        boolean prepareSeek(int target) {
            boolean rst;
            if (duration <= 0) {
                rst = false;
            } else {
                prepareSeeking = true;
                targetPosition = target;
                rst = true;
            }
            return rst;
        }

        boolean doSeek(int pos) {
            boolean rst;
            if (duration <= 0) {
                rst = false;
            } else {
                prepareSeeking = false;
                currentPosition = pos;
                targetPosition = pos;
                rst = true;
            }
            return rst;
        }

        /**
         * Also resets the target, discarding any step not yet applied.
         */
        void positionChanged(int total, int current) {
            duration = total;
            currentPosition = current;
            targetPosition = current;
        }
    }
}
