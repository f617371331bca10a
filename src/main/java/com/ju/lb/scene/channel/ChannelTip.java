/*
 * Drives a full-screen channel-switch overlay through three mutually exclusive layouts: a top-left
 * number-and-name line set up by setData, a bottom-center panel with program title, time text,
 * progress bar and ad poster shown when the first frame arrives, and a compact bottom-right
 * channel number that replaces the panel six seconds later. The three needShow flags record which
 * layout is current, and each showLayout method sets exactly one of them. show and showCurrent
 * derive the root and child visibility from those flags plus the full-screen, disable, menu,
 * channel-list, ad and picture-cover state. Delayed steps run as Runnables on a main-looper
 * Handler, so they land on the UI thread. A separate recommend-tip image alternates between shown
 * and hidden using configured display and gap times while the view is attached.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.comm.LBTools;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lb.view.comm.LBRoundTranssformation;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;
import com.ju.videoview.VideoViewResManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 切台底部提示
 */
public class ChannelTip extends RelativeLayout {
    private final String TAG = "ChannelTip2";

    /**
     * Gates every layout: show hides the root when this is false, and the showLayout methods only
     * make their panel visible in full screen.
     */
    private boolean isFullScreen = false;

    /**
     * Layout state; showLayoutTopLeft, showLayoutBottomCenter and showLayoutBottomRight each set
     * one of these true and the other two false, and hideLayoutTopLeft clears the first.
     */
    private boolean needShowTopLeft = false;
    private boolean needShowBottomCenter = false;
    private boolean needShowBottomRight = false;

    private TextView mTopLeftTv;

    // 底部中间视图对象
    private RelativeLayout mBottomCenterRlLayout;
    private LinearLayout mBottomCenterLeft;
    private LinearLayout mBottomCenterLeft2;
    private TextView mBottomCenterTvNumber;
    private TextView mBottomCenterTvTitle;
    private TextView mBottomCenterTvNumber2;
    private TextView mBottomCenterTvTitle2;
    private TextView mBottomCenterTvShowTitle;
    private TextView mBottomCenterTvShowTime;
    private AdPosterView mBottomCenterAdLeft;
    private View mBottomCenterLayoutRight;
    private View mBottomCenterLayoutRightTimeShift;
    private SeekBar mBottomCenterSeekBar;

    // 正在播放节目
    private Program mCurProgram;

    // 右下角视图
    private LinearLayout mBottomRightLlLayout;
    private TextView mBottomRightTvNumber;
    private TextView mBottomRightTvTitle;

    // 其他标记
    private boolean isShowingMenu = false;
    private boolean isShowingChannelList = false;
    private boolean isShowingCornerAD = false;
    private boolean isShowingPatchAD = false;
    private boolean isShowingPicCover = false;
    /**
     * Set and cleared by the window attach callbacks; the recommend tip only shows or reschedules
     * itself while this is true.
     */
    private boolean isAttachToWindow = false;
    private boolean isDisabled = false;
    /**
     * Pixel corner radius for the rounded ad poster, read once in onFinishInflate.
     */
    private int mDimen11;
    private boolean isJuTv = false;

    /**
     * Bound to the main looper so the layout switch and recommend-tip Runnables touch views on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Formats live program start and end times as hours and minutes in the device's default time
     * zone.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Channel currently described; most show paths return early while it is null, and a null
     * passed to setData leaves the previous channel in place.
     */
    private Channel mData;

    // 推荐位提示相关属性
    private ImageView mIVChannelRecommendTip;
    /**
     * Milliseconds the bottom-center panel stays up before mRunnableDelay switches to the
     * bottom-right number.
     */
    private final int Duration = 6 * 1000;

    public ChannelTip(Context context) {
        super(context);
    }

    public ChannelTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelTip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resolves every child view once after inflation; the other methods dereference these without
     * null checks, so they assume the layout contains all of these ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 自上而下
        mTopLeftTv = (TextView) findViewById(R.id.lib_lb_switching_channel_info_text);
        // 切台展示视图
        mBottomCenterRlLayout = (RelativeLayout) findViewById(R.id.lib_lb_channel_tip);
        mBottomCenterLeft = (LinearLayout) findViewById(R.id.lib_lb_channel_tip_left);
        mBottomCenterTvNumber = (TextView) findViewById(R.id.lib_lb_channel_number);
        mBottomCenterTvTitle = (TextView) findViewById(R.id.lib_lb_channel_title);

        mBottomCenterLeft2 = (LinearLayout) findViewById(R.id.lib_lb_channel_tip_left_2);
        mBottomCenterTvNumber2 = (TextView) findViewById(R.id.lib_lb_channel_number_2);
        mBottomCenterTvTitle2 = (TextView) findViewById(R.id.lib_lb_channel_title_2);

        mBottomCenterTvShowTitle = (TextView) findViewById(R.id.lib_lb_channel_show_title);
        mBottomCenterTvShowTime = (TextView) findViewById(R.id.lib_lb_channel_show_time);
        mBottomCenterAdLeft = (AdPosterView) findViewById(R.id.lib_lb_channel_tip_ad_iv);
        mBottomCenterLayoutRight = findViewById(R.id.lib_lb_channel_tip_right);
        mBottomCenterLayoutRightTimeShift = findViewById(R.id.lib_lb_channel_tip_right_time_shift);
        mBottomCenterSeekBar = (SeekBar) findViewById(R.id.lib_lb_channel_tip_seekbar);
        // Keeps the progress bar out of the focus chain so it only displays position and cannot
        // take remote-control focus.
        mBottomCenterSeekBar.setFocusable(false);

        // 右下角切台展示视图
        mBottomRightLlLayout = (LinearLayout) findViewById(R.id.lib_lb_ll_caption);
        mBottomRightTvNumber = (TextView) findViewById(R.id.lib_lb_tv_caption_channelnum);
        mBottomRightTvTitle = (TextView) findViewById(R.id.lib_lb_tv_caption_channelname);

        // 推荐位提示图片
        mIVChannelRecommendTip = (ImageView) findViewById(R.id.lib_lb_channel_recommend_tip);

        // Resources come from VideoViewResManager rather than the view's own context, matching how
        // the other strings and drawables here are looked up.
        Resources res = VideoViewResManager.getResources(getContext());
        mDimen11 = res.getDimensionPixelOffset(R.dimen.dimen_11);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        isAttachToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The flag is cleared before hiding so hideChannelRecommendTip cannot post a delayed
        // re-show for a detached view.
        isAttachToWindow = false;
        hideChannelRecommendTip(false);
    }

    /**
     * Only read by show, which hides the root while this is true; it does not change the layout
     * flags.
     */
    public void disableChannelTip(boolean disable) {
        isDisabled = disable;
    }

    /*----------------------------------------以下为对外放开的通知接口-----------------------------------------*/

    public void onPositionChanged(int duration, int position) {
        // Updates the time text and bar only for on-demand channels in full screen while the
        // bottom-center panel is on screen; live programs instead get their bar from
        // refreshBottomCenterSeekBarByTime.
        if (mData == null || mCurProgram == null) {
            return;
        }
        if (!isFullScreen) {
            return;
        }

        if (mBottomCenterRlLayout == null || !mBottomCenterRlLayout.isShown()) {
            return;
        }

        if (!mData.isVodVideo()) {
            return;
        }

        // For example duration 5400 and position 600 render as two formatted times joined by " / "
        // through Tools.formatDigitTimeRel.
        mBottomCenterTvShowTime.setText(String.format("%s / %s", Tools.formatDigitTimeRel(position), Tools.formatDigitTimeRel(duration)));

        // Duration and position go to the bar unchanged, so its scale is whatever unit the player
        // reports.
        refreshBottomCenterSeekBar(duration, position);
    }

    /**
     * 设置切台展示数据
     *
     * @param data 频道展示数据
     */
    public void setData(Channel data) {
        LogUtil.d(TAG, "setData-data:" + data);
        // Any pending tip show or hide is cancelled without rescheduling, so the tip cycle
        // restarts only from onFirstFrameStart.
        hideChannelRecommendTip(false);

        if (data == null) {
            return;
        }

        mData = data;

        // Every text view is filled up front so that whichever layout is shown later already shows
        // this channel.
        mTopLeftTv.setText(mData.channelNum + " " + mData.channelName);

        mBottomCenterTvNumber.setText("" + mData.channelNum);
        mBottomCenterTvTitle.setText(mData.channelName);
        mBottomCenterTvNumber2.setText("" + mData.channelNum);
        mBottomCenterTvTitle2.setText(mData.channelName);

        refreshTimeShiftLable();

        // Placeholders until showLayoutBottomCenter finds the current program: the title says no
        // content, and the time text depends on the channel kind.
        mBottomCenterTvShowTitle.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_nocontent));
        String playingNotime = getResources().getString(R.string.lib_lb_playing_program_notime);
        // JuTv mode shows a "will play" line with a no-content name; on-demand shows empty
        // hour-minute-second counters; live shows the no-time string for both ends.
        if (isJuTv) {
            String content = VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_will_play);
            String willplayProgr = VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_nocontent);
            mBottomCenterTvShowTime.setText(String.format(content, willplayProgr));
        } else if (mData.isVodVideo()) {
            mBottomCenterTvShowTime.setText(String.format("%s / %s", "--:--:--", "--:--:--"));
        } else {
            mBottomCenterTvShowTime.setText(String.format("%s - %s", playingNotime, playingNotime));
        }

        // Pads the bottom-right number to three digits: 7 gives "007", 42 gives "042", and 123 or
        // more is left as is.
        StringBuffer numberBuffer = new StringBuffer();
        if (mData.channelNum < 10) {
            numberBuffer.append("00");
        } else if (mData.channelNum < 100) {
            numberBuffer.append("0");
        }
        numberBuffer.append(mData.channelNum);
        mBottomRightTvNumber.setText(numberBuffer);

        // Names over ten characters keep their first nine plus "...", so an eleven-character name
        // becomes twelve characters.
        String channelName = mData.channelName;
        if (!TextUtils.isEmpty(channelName) && channelName.length() > 10) {
            channelName = channelName.substring(0, 9) + "...";
        }
        mBottomRightTvTitle.setText(channelName);

        // A new channel always starts in the top-left state, which also clears the picture-cover
        // and ad flags.
        showLayoutTopLeft();

        // Cancels a pending switch to bottom-right left over from the previous channel's panel,
        // then empties the bar at max 100, progress 0.
        mHandler.removeCallbacks(mRunnableDelay);
        refreshBottomCenterSeekBar(100, 0);
    }

    /**
     * Chooses between the two bottom-center left blocks: the second one only when the channel
     * supports time shift and the program manager returns at least one program for today's date.
     */
    private void refreshTimeShiftLable() {
        if (mData == null || !mData.isSupportTimeShift()) {
            mBottomCenterLeft.setVisibility(View.VISIBLE);
            mBottomCenterLeft2.setVisibility(View.GONE);
            return;
        }
        // Uses LBTools.getMyCurrentTimeMillis rather than the system clock so the date matches the
        // time base used for the progress bar.
        List<Program> programs = LBProgramManager.getsInstance().getPrograms(mData.channelId, new Date(LBTools.getMyCurrentTimeMillis()));
        if (programs == null || programs.size() <= 0) {
            mBottomCenterLeft.setVisibility(View.VISIBLE);
            mBottomCenterLeft2.setVisibility(View.GONE);
        } else {
            mBottomCenterLeft.setVisibility(View.GONE);
            mBottomCenterLeft2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 首帧后开始，调用
     */
    public void onFirstFrameStart() {
        // 首帧开始时刷新节目信息
        showLayoutBottomCenter();

        // 尝试显示推荐位提示
        showChannelRecommendTip();
    }

    /**
     * Any state that Tools.isPlaybackState does not count as playback removes the recommend tip
     * and cancels its cycle without scheduling a return.
     */
    public void onStateChanged(int playStatus) {
        if (!Tools.isPlaybackState(playStatus)) {
            hideChannelRecommendTip(false);
        }
    }

    /**
     * 全屏切换，调用
     *
     * @param fullScreen 是否全屏
     */
    public void onFullScreenChanged(boolean fullScreen) {
        // Entering full screen rebuilds visibility from the saved layout flags; leaving hides the
        // root but keeps the flags for the next full-screen entry.
        isFullScreen = fullScreen;
        if (isFullScreen) {
            showCurrent();
        } else {
            hide();
        }
    }

    /**
     * 展示画面切换至图片，调用
     */
    public void onPicCoverDisplayed() {
        // The flag stays set until showLayoutTopLeft runs for the next channel, and it also blocks
        // the recommend tip.
        isShowingPicCover = true;
        // 隐藏切台展示视图
        mBottomRightLlLayout.setVisibility(View.GONE);
    }

    /**
     * 菜单展示状态发生变化，调用
     *
     * @param isShowing 是否展示
     */
    public void onMenuDisplayed(boolean isShowing) {
        // While the menu opens, the root is hidden unless the bottom-right number is current, and
        // an active bottom-center panel is traded for the bottom-right number; when it closes, a
        // bottom-right state goes back to the panel and other states are redisplayed as they were.
        if (isShowing == isShowingMenu) {
            return;
        }

        isShowingMenu = isShowing;
        if (isShowing) {
            if (!needShowBottomRight) {
                hide();
            }
            if (needShowBottomCenter) {
                showLayoutBottomRight();
            }
        } else {
            if (needShowBottomRight) {
                showLayoutBottomCenter();
            } else {
                showCurrent();
            }
        }
    }

    /**
     * 列表展示状态发生变化，调用
     *
     * @param isShowing 是否展示
     */
    public void onChannelListDisplayed(boolean isShowing) {
        // Same transitions as onMenuDisplayed, applied to the channel-list overlay.
        if (isShowing == isShowingChannelList) {
            return;
        }
        isShowingChannelList = isShowing;
        if (isShowing) {
            if (!needShowBottomRight) {
                hide();
            }
            if (needShowBottomCenter) {
                showLayoutBottomRight();
            }
        } else {
            if (needShowBottomRight) {
                showLayoutBottomCenter();
            } else {
                showCurrent();
            }
        }
    }

    /**
     * 贴片广告状态发生变化，调用
     *
     * @param isShowing 是否展示
     */
    public void onPatchADDisplayed(boolean isShowing) {
        // A patch ad hides the root only in the bottom-right state, and the recommend tip is
        // hidden with a delayed retry after the configured gap.
        if (isShowingPatchAD == isShowing) {
            return;
        }

        LogUtil.i(TAG, "onCornerADDisplayed-display:" + isShowing);

        isShowingPatchAD = isShowing;
        if (isShowing) {
            if (needShowBottomRight) {
                hide();
            }
            hideChannelRecommendTip(true);
        } else {
            // Redisplays only if the bottom-right number was the current layout when the ad ended.
            if (needShowBottomRight) {
                showCurrent();
            }
        }
    }

    /**
     * 角标广告状态发生变化，调用
     *
     * @param isShowing 是否展示
     */
    public void onCornerADDisplayed(boolean isShowing) {
        LogUtil.i(TAG, "onCornerADDisplayed-display:" + isShowing);
        // Mirrors onPatchADDisplayed for corner ads; the two flags are tracked separately and both
        // block the recommend tip.
        if (isShowing == isShowingCornerAD) {
            return;
        }

        isShowingCornerAD = isShowing;
        if (isShowing) {
            if (needShowBottomRight) {
                hide();
            }
            hideChannelRecommendTip(true);
        } else {
            if (needShowBottomRight) {
                showCurrent();
            }
        }
    }

    /**
     * 频道购买视图状态发生变化，调用
     *
     * @param isShowing 是否展示
     */
    public void onChannelBuyViewDisplayed(boolean isShowing) {
        // Unlike the other callbacks this has no equality check, so each call forces a layout
        // switch: the full panel while the buy view is up, the bottom-right number otherwise.
        if (isShowing) {
            showLayoutBottomCenter();
        } else {
            showLayoutBottomRight();
        }
    }

    /*----------------------------------------以下为内部封装处理的接口-----------------------------------------*/

    /**
     * 是否展示
     */
    public boolean isShowing() {
        return (getVisibility() == VISIBLE);
    }

    /**
     * 展示
     */
    public void show() {
        // Decides only the root's visibility; the children are set by the caller.
        if (isDisabled) {
            hide();
            return;
        }

        if (!isFullScreen) {
            hide();
        } else {
            // Priority is top-left, then bottom-right, then bottom-center, and the bottom-center
            // panel is suppressed while the menu or channel list is open.
            if (needShowTopLeft) {
                setVisibility(VISIBLE);
            } else if (needShowBottomRight) {
                setVisibility(VISIBLE);
            } else if (needShowBottomCenter && !isShowingMenu && !isShowingChannelList) {
                setVisibility(VISIBLE);
            } else {
                hide();
            }
        }
    }

    /**
     * 展示当前（可设置）内容
     */
    public void showCurrent() {
        // Used when re-entering full screen or closing an overlay, where the flags are kept but
        // the root may have been hidden.
        LogUtil.d(TAG, "showCurrent-mData:" + mData);

        if (mData == null) {
            return;
        }

        show();

        // Child visibility is rebuilt from the flags. The bottom-right layout stays GONE while a
        // picture cover is shown.
        mTopLeftTv.setVisibility(needShowTopLeft ? VISIBLE : GONE);
        mBottomCenterRlLayout.setVisibility(needShowBottomCenter ? VISIBLE : GONE);
        if (needShowBottomCenter) {
            mBottomCenterAdLeft.setVisibility(View.VISIBLE);
            // The ad is requested again each time the panel is redisplayed here.
            retrieveADData();
        } else {
            mBottomCenterAdLeft.setVisibility(View.GONE);
        }
        mBottomRightLlLayout.setVisibility(needShowBottomRight && !isShowingPicCover ? VISIBLE : GONE);
    }

    /**
     * 隐藏
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Clearing the flag without setting another leaves no layout selected, so a later show hides
     * the root until another showLayout call runs.
     */
    public void hideLayoutTopLeft() {
        LogUtil.d(TAG, "hideLayoutTopLeft-needShowTopLeft:" + needShowTopLeft);

        mTopLeftTv.setVisibility(GONE);
        needShowTopLeft = false;
    }

    /**
     * Must run after inflation because it touches the bottom-center right blocks; it also changes
     * the time text that setData and showLayoutBottomCenter write.
     */
    public void setJuTv(boolean juTv) {
        isJuTv = juTv;
        if (isJuTv) {
            mBottomCenterLayoutRight.setVisibility(View.GONE);
            mBottomCenterLayoutRightTimeShift.setVisibility(View.VISIBLE);
        } else {
            mBottomCenterLayoutRight.setVisibility(View.VISIBLE);
            mBottomCenterLayoutRightTimeShift.setVisibility(View.GONE);
        }
    }

    /**
     * Entered from setData; the text is only visible in full screen but the flags are set either
     * way so showCurrent can restore it.
     */
    private void showLayoutTopLeft() {
        LogUtil.d(TAG, "showLayoutTopLeft-mData:" + mData);

        if (mData == null) {
            return;
        }

        mTopLeftTv.setVisibility(isFullScreen ? VISIBLE : GONE);
        mBottomCenterRlLayout.setVisibility(GONE);
        mBottomCenterAdLeft.setVisibility(View.GONE);
        mBottomRightLlLayout.setVisibility(GONE);

        // Cancels the pending switch to bottom-right so an earlier panel timer cannot override the
        // new channel's top-left state.
        mHandler.removeCallbacks(mRunnableDelay);

        needShowTopLeft = true;
        needShowBottomCenter = false;
        needShowBottomRight = false;

        // These per-channel flags are reset here so a cover or ad from the previous channel does
        // not hide the new channel's views or block its recommend tip.
        isShowingPicCover = false;
        isShowingPatchAD = false;
        isShowingCornerAD = false;

        show();
    }

    /**
     * 显示底部中间的进度条等
     */
    private void showLayoutBottomCenter() {
        // Shows the program panel, fills it from the cached current program at once, refreshes it
        // again from the listener overload, and schedules the switch to bottom-right after
        // Duration.
        LogUtil.d(TAG, "showLayoutBottomCenter-mData:" + mData);
        if (mData == null) {
            return;
        }

        mTopLeftTv.setVisibility(GONE);
        mBottomCenterRlLayout.setVisibility(isFullScreen ? VISIBLE : GONE);
        if (isFullScreen) {
            mBottomCenterAdLeft.setVisibility(View.VISIBLE);
            retrieveADData();
        } else {
            mBottomCenterAdLeft.setVisibility(View.GONE);
        }
        mBottomRightLlLayout.setVisibility(GONE);
        final Channel channel = mData;
        int channelId = channel.channelId;
        // Result of the one-argument lookup is used immediately and may be null, in which case the
        // placeholders written by setData stay.
        mCurProgram = LBProgramManager.getsInstance().getCurPlayProgram(channelId);
        if (mCurProgram != null) {
            mBottomCenterTvShowTitle.setText(mCurProgram.getProgramName());
            if (isJuTv) {
                setWillPlayProgram(mCurProgram);
            } else {
                // On-demand programs skip the time range because onPositionChanged fills their
                // time text from player position instead.
                if (!mCurProgram.isVodVideo) {
                    String startTime = mSimpleDateFormat.format(new Date(mCurProgram.starttime));
                    String endTime = mSimpleDateFormat.format(new Date(mCurProgram.endtime));
                    mBottomCenterTvShowTime.setText(String.format("%s - %s", startTime, endTime));
                    refreshBottomCenterSeekBarByTime(mCurProgram.starttime, mCurProgram.endtime);
                }
            }
        }

        // The listener may answer after the user has switched channels, so the captured channel is
        // compared with mData before any view is touched.
        LBProgramManager.getsInstance().getCurPlayProgram(channelId, new LBProgramManager.Listener() {
            @Override
            public void onResult(List<Program> programs) {
                if (channel != mData) {
                    LogUtil.d(TAG, "showLayoutBottomCenter-onResult-channel changed.");
                    return;
                }
                if (programs == null || programs.isEmpty()) {
                    return;
                }

                // Only the first program in the list is treated as the one now playing.
                Program program = programs.get(0);
                mCurProgram = program;
                mBottomCenterTvShowTitle.setText(mCurProgram.getProgramName());
                if (isJuTv) {
                    setWillPlayProgram(mCurProgram);
                } else {
                    if (!program.isVodVideo) {
                        String startTime = mSimpleDateFormat.format(new Date(mCurProgram.starttime));
                        String endTime = mSimpleDateFormat.format(new Date(mCurProgram.endtime));
                        mBottomCenterTvShowTime.setText(String.format("%s - %s", startTime, endTime));
                        refreshBottomCenterSeekBarByTime(program.starttime, program.endtime);
                    }
                }
            }
        });

        // Remove before post so repeated calls keep a single pending switch that fires Duration
        // after the most recent call.
        mHandler.removeCallbacks(mRunnableDelay);
        mHandler.postDelayed(mRunnableDelay, Duration);

        // Flags are set after the view work but before show, which reads them to decide whether
        // the root stays visible.
        needShowTopLeft = false;
        needShowBottomCenter = true;
        needShowBottomRight = false;

        // The program list may have changed since setData, so the left block choice is recomputed.
        refreshTimeShiftLable();
        show();
    }

    /**
     * Replaces the time text with a "will play" line naming the program after current; a missing
     * next program or an empty name falls back to the no-content string.
     */
    private void setWillPlayProgram(Program current) {
        Program nextPlayProgram = LBProgramManager.getsInstance().getNextPlayProgram(current);
        String name = "";
        if (nextPlayProgram != null) {
            name = nextPlayProgram.getProgramName();
        }
        if (TextUtils.isEmpty(name)) {
            name = VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_nocontent);
        }
        String content = VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_will_play);
        mBottomCenterTvShowTime.setText(String.format(content, name));
    }

    /**
     * 显示右下角台号
     */
    private void showLayoutBottomRight() {
        // Final state of the switch sequence; it cancels any pending delayed switch so it is not
        // re-entered, and a picture cover keeps even this layout hidden.
        LogUtil.d(TAG, "showLayoutBottomRight-mData:" + mData);
        if (mData == null) {
            return;
        }

        // Every child except the bottom-right layout is set GONE in this state. The bottom-right
        // layout stays GONE while a picture cover is shown.
        mTopLeftTv.setVisibility(GONE);
        mBottomCenterRlLayout.setVisibility(GONE);
        mBottomCenterAdLeft.setVisibility(View.GONE);
        mBottomRightLlLayout.setVisibility(isShowingPicCover ? GONE : VISIBLE);

        mHandler.removeCallbacks(mRunnableDelay);

        needShowTopLeft = false;
        needShowBottomCenter = false;
        needShowBottomRight = true;

        show();
    }

    /**
     * Posted by showLayoutBottomCenter; fires Duration milliseconds after the panel appears unless
     * a later layout change removes it.
     */
    private Runnable mRunnableDelay = new Runnable() {
        @Override
        public void run() {
            show();
            showLayoutBottomRight();
        }
    };

    /*----------------------------------------以下为内部应具备的功能-----------------------------------------*/

    /**
     * 推荐位提示相关
     */
    private Runnable mRunnableRecommendTipShow = new Runnable() {
        // Posted by hideChannelRecommendTip after the configured gap so the tip reappears.
        @Override
        public void run() {
            showChannelRecommendTip();
        }
    };
    /**
     * Posted by showChannelRecommendTip after the configured display time; hiding with a delay
     * posts the show Runnable again, forming a repeating cycle while attached.
     */
    private Runnable mRunnableRecommendTipHide = new Runnable() {
        @Override
        public void run() {
            hideChannelRecommendTip(true);
        }
    };

    /**
     * 显示
     */
    private void showChannelRecommendTip() {
        LogUtil.d(TAG, "showChannelRecommendTip");
        // 推荐提示展示的开关
        if (!LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().isShowRecommendPrompt()) {
            // Turning the switch off hides the tip without scheduling a return, ending the cycle.
            hideChannelRecommendTip(false);
            return;
        }

        // 针对特殊情况，不展示
        if (!isAttachToWindow || isShowingCornerAD || isShowingPatchAD || isShowingPicCover) {
            // Blocked cases hide with a delayed retry, so the tip is tried again after the gap
            // once the ad or cover may have gone.
            hideChannelRecommendTip(true);
            return;
        }

        // Already showing means a hide is already scheduled, so returning here avoids restarting
        // its timer.
        if (mIVChannelRecommendTip.getVisibility() == View.VISIBLE) {
            return;
        }

        // An empty referral picture setting falls back to the bundled drawable; otherwise the old
        // image is cleared before the remote one loads.
        mIVChannelRecommendTip.setVisibility(VISIBLE);
        String url = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().referralPic;
        if (TextUtils.isEmpty(url)) {
            mIVChannelRecommendTip.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_channel_recommend_tip));
        } else {
            mIVChannelRecommendTip.setImageDrawable(null);
            ImageTools.loadImage(mIVChannelRecommendTip, url);
        }

        // 开始展示
        long showReferralTime = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().showReferralTime;
        LogUtil.d(TAG, "showChannelRecommendTip-showReferralTime:" + showReferralTime);

        // Clears both timers before posting so only one hide is pending.
        mHandler.removeCallbacks(mRunnableRecommendTipShow);
        mHandler.removeCallbacks(mRunnableRecommendTipHide);
        mHandler.postDelayed(mRunnableRecommendTipHide, showReferralTime);
    }

    /**
     * Always hides the tip and cancels both timers; with needDelayShow and the view attached it
     * posts another show after the configured gap.
     */
    private void hideChannelRecommendTip(boolean needDelayShow) {
        LogUtil.d(TAG, "hideChannelRecommendTip-delayShow:" + needDelayShow);

        // Null check allows calls that can arrive before onFinishInflate has found the view.
        if(mIVChannelRecommendTip != null) {
            mIVChannelRecommendTip.setVisibility(GONE);
        }

        mHandler.removeCallbacks(mRunnableRecommendTipShow);
        mHandler.removeCallbacks(mRunnableRecommendTipHide);

        if(isAttachToWindow && needDelayShow) {
            long showReferralGap = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().showReferralGap;
            LogUtil.d(TAG, "hideChannelRecommendTip-showReferralGap:" + showReferralGap);
            mHandler.postDelayed(mRunnableRecommendTipShow, showReferralGap);
        }
    }

    /**
     * 刷新进度条，by目前的时间
     */
    private void refreshBottomCenterSeekBarByTime(long startTime, long endTime) {
        // Converts a program's millisecond bounds to seconds relative to its start; for example
        // start 3,600,000 and end 7,200,000 with the clock at 4,500,000 give max 3600 and progress
        // 900.
        LogUtil.d(TAG, "refreshBottomCenterSeekBarByTime-startTime:" + startTime + ",endTime:" + endTime);

        // Negative bounds become zero and an end before the start is raised to the start, so the
        // span is never negative.
        if (startTime < 0) {
            startTime = 0;
        }
        if (endTime < 0) {
            endTime = 0;
        }
        if (endTime < startTime) {
            endTime = startTime;
        }

        startTime = startTime / 1000; // to s
        endTime = endTime / 1000;
        // The clock is clamped into the program's range so a program not yet started shows empty
        // and one already over shows full.
        long currentTime = LBTools.getMyCurrentTimeMillis() / 1000;
        if (currentTime < startTime) {
            currentTime = startTime;
        }
        if (currentTime > endTime) {
            currentTime = endTime;
        }

        // The casts assume the span fits in an int, which holds for any range of seconds up to
        // about 68 years.
        refreshBottomCenterSeekBar((int) (endTime - startTime), (int) (currentTime - startTime));
    }

    /**
     * 刷新进度条，指定最大值与当前值（负值按0处理）
     *
     * @param maxProgress     最大进度值
     * @param currentProgress 当前进度值
     */
    private void refreshBottomCenterSeekBar(int maxProgress, int currentProgress) {
        // Clamps both values before use: a max of -5 becomes 0, and a progress of 120 with max 100
        // becomes 100.
        LogUtil.d(TAG, "refreshBottomCenterSeekBar-max:" + maxProgress + ",progress:" + currentProgress);

        if (maxProgress < 0) {
            maxProgress = 0;
        }
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        }
        // Max is set before progress so the progress is clamped against the new range, not the old
        // one.
        mBottomCenterSeekBar.setMax(maxProgress);
        mBottomCenterSeekBar.setProgress(currentProgress);
    }

    /**
     * Requests the info ad for the current channel, identified by its id with vendor and category
     * labels, and hands any returned content to loadAdImage.
     */
    private void retrieveADData() {
        if (mData == null) {
            return;
        }

        // The log buffer is final so the callback can append its result to the same line before
        // logging it.
        String channelId = String.valueOf(mData.channelId);
        String vendorId = mData.vendor;
        AdPosterView adPosterView = mBottomCenterAdLeft;
        final StringBuffer stringBuffer = new StringBuffer("retrieveADData-");
        stringBuffer.append("channelId:").append(channelId);
        stringBuffer.append(",vendor:").append(vendorId);
        LogUtil.i(TAG, stringBuffer.toString());

        adPosterView.setBackgroundResource(android.R.color.transparent);
        // Labels read as the vendor string then a comma then the category name, for example
        // "vendorName,categoryName".
        StringBuffer labelBuffer = new StringBuffer(LBTools.getVendorStrById(mData.vendor));
        labelBuffer.append(",").append(mData.categoryName);

        // Ad code, code type and product are fixed values; only the object id and labels vary with
        // the channel.
        AdContentRequestParam adContentRequestParam = new AdContentRequestParam();
        adContentRequestParam.setAdCode("ad_lb_ch_inf");
        adContentRequestParam.setCodeType(5);
        adContentRequestParam.setObjectId(channelId);
        adContentRequestParam.setProduct(String.valueOf(6));
        adContentRequestParam.setLabels(labelBuffer.toString());
        AdHelper.getInstance(getContext()).getAdContent(adContentRequestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                stringBuffer.append(",dataReady-adInfo:").append(adInfo);
                LogUtil.i(TAG, stringBuffer.toString());
                // A null result or a failed load leaves whatever the poster already showed in
                // place.
                if (adInfo == null) {
                    return;
                }
                loadAdImage(adPosterView, adInfo);
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    /**
     * Loads the ad picture with the round loading drawable as placeholder, center-cropped and then
     * rounded with a corner radius of mDimen11 pixels.
     */
    private void loadAdImage(AdPosterView adPosterView, AdContentInfo adInfo) {
        // 加载广告图片，居中裁剪并做圆角处理
        String url = adInfo == null ? "" : adInfo.getAdUrl();
        GlideUtils.loadImageView(VideoViewResManager.getContext(null), url, R.drawable.lb_lib_loading_default_round, adPosterView, new ITransformation[]{
                new ICenterCrop(VideoViewResManager.getContext(null)),
                new LBRoundTranssformation(VideoViewResManager.getContext(null), mDimen11),
        });
        // The content info is attached after the load starts, so the poster holds the ad data even
        // before the image arrives.
        adPosterView.setAdContentInfo(adInfo);
    }
}
