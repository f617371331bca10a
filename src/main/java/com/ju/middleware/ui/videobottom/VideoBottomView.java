/*
 * Builds a player's bottom bar: a thin seek bar with a floating time indicator and dot, elapsed
 * and total time texts, a play/pause icon, up and down arrows, a row of tab labels, recommended
 * functions, star segment markers, practice tips and a thumbnail seek preview. The constructor
 * inflates the layout, and setProgressType picks one of four player types, which sets background,
 * icon, arrows and focus. Playback ticks arrive through updateSeekBarPosition and
 * updateViewPosition; remote-key seeks go through updateSeekView, which steps mNeedSeekToTime with
 * updateSeekSpeed and draws it with setIndicatorProgress; touch seeks use setUpdateTouchSeekView
 * or the seek bar listener. While mKeySeeking is true, playback ticks leave the progress alone,
 * until resetSeekStatus clears it. Clicks and seeks are forwarded to the VideoBottomCallback and
 * VodBottomListener that callers install with setCallBack and setVodBottomListener.
 */
package com.ju.middleware.ui.videobottom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.control.seekbar.JuIndicatorLayout;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.middleware.ui.videobottom.bean.PlayerRecFunction;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.seekpreview.PlayerSeekPreview;
import com.ju.middleware.ui.videobottom.view.PlayerRecFunctionSetView;
import com.ju.middleware.ui.videobottom.view.PracticeTipView;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.StarPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.util.TimeProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnClickListener only for the two arrow images; onClick tells them apart by view id.
 */
public class VideoBottomView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "VideoBottomView";
    private static final String SUPPORT_TOUCH_PROPERTY = "ro.his.touch_support";
    private static final String SUPPORT_TOUCH_VALUE = "1";

    /**
     * Videos no longer than this many ms step 1000 ms per key press in getTermTime.
     */
    private static final int VOIVE_SEEK_SPEED_TIME = 30000;
    private static final int DEFAULT_SEEK_TIME = 10000;
    /**
     * Base step in ms for a key seek, set once in the static block: 5000 when the touch property
     * reads "1", otherwise DEFAULT_SEEK_TIME. getSeekSpcTime falls back to it when the preview
     * gives no step of its own.
     */
    public static int SEEK_SPEED_TIME;
    /**
     * Distances in ms from mFirstSeekPosition at which getSeekSpeedTermTime picks 2x, 3x and 4x:
     * one minute, 20 minutes and 40 minutes.
     */
    private static final int SPEED_DISTANCE_2X = 60000;
    private static final int SPEED_DISTANCE_3X = 1200000;
    private static final int SPEED_DISTANCE_4X = 2400000;
    /**
     * The 2x multiplier applies only to videos at least this long (20 minutes).
     */
    private static final int SPEED_ENABLE_VIDEO_DURATION = 1200000;
    /**
     * Fraction of the duration at each end (first and last 10%) where isDisableSeekProgress turns
     * off speed multipliers.
     */
    private static final float SEEK_SPEED_DISABLE_PERCENT = 0.1f;
    /**
     * Tab id given by the one-argument setBottomFunctionData, so a click on that label reports -1.
     */
    private static final int DEFAULT_TAB_ID = -1;

    /**
     * Player types chosen by setProgressType; each selects one branch of configBottomView, and
     * unknown values fall to the default branch.
     */
    public static final int DEFAULT_PLAYER_TYPE =0;
    public static final int VIDEO_PLAYER_TYPE = 1;
    public static final int AUDIO_PLAYER_TYPE = 2;
    public static final int MUSIC_PLAYER_TYPE = 3;
    /**
     * Shown in both speed icon views when no 2x to 4x multiplier applies, so the icons stay set
     * but draw nothing.
     */
    private final Drawable mSpeedDefaultDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**
     * Target position when the current run of seek presses began; getSeekSpeedTermTime measures
     * the run's distance from here to choose a multiplier.
     */
    private int mFirstSeekPosition;//设置第一次扫描距离
    /**
     * Number of steps taken in the current run of key presses; it grows in updateSeekSpeed, drives
     * the num/3 acceleration in getTermTime and resets to 0 when presses come more than 500 ms
     * apart.
     */
    private int mSeekNum;
    private int mRight;//0 往左，1 往右
    /**
     * True while a key or touch seek is pending; updateSeekBarPosition then leaves the progress
     * alone so playback ticks do not pull the bar back. Only resetSeekStatus clears it.
     */
    private boolean mKeySeeking;
    /**
     * Target time in ms of the current seek, read by callers through getSeektoTime. Almost every
     * progress path writes it, including the seek bar listener through setIndicatorPointProgress.
     */
    private int mNeedSeekToTime;
    private boolean mShowPlayerIcon;
    private boolean mShowBackground;
    private Drawable mPlayDotDefaultDrawable;
    /**
     * True only while the tab label row is visible; it blocks showing the down arrow otherwise and
     * raises the indicator's bottom margin in handleBottomMargin.
     */
    private boolean mShowBottomFunction = false;
    /**
     * Set by setArrowsVisible; while true the guarded setArrowVisible does nothing, so audio and
     * music types keep their arrows hidden.
     */
    private boolean mArrowVisibleCanChange = false;
    /**
     * Last duration passed to updateViewPosition, used by the seek bar listener and
     * resetSeekStatus to place the dot.
     */
    private int mDuration;
    /**
     * Seek bar width used for the music type when the bar has not been laid out yet and reports
     * width 0.
     */
    private int mDefaultMusicSeekBarWidth;
    /**
     * Dot size from the inflated layout, captured by initIndicatorPointView and restored by
     * setDefaultSeekBarProgressIndicatorStyle.
     */
    private int mIndicatorPointViewWidth;
    private int mIndicatorPointViewHeight;
    private VodBottomListener mVodBottomListener;
    /**
     * When true, key steps come from getSeekSpeedTermTime multipliers and the time appears in the
     * speed text container instead of the plain indicator text.
     */
    private boolean mIsSeekSpeedEnable;
    static {
        // Runs once when the class loads, so every instance shares the step chosen here.
        final String supportTouch = DeviceConfig.getProp(SUPPORT_TOUCH_PROPERTY);
        LogUtil.d(TAG,"supportTouch=",supportTouch);
        SEEK_SPEED_TIME = TextUtils.equals(supportTouch,SUPPORT_TOUCH_VALUE) ? 5000 : DEFAULT_SEEK_TIME;
    }
    private TextView mSeekSpeedCurrentTextWithIcon;
    private TextView mSeekSpeedCurrentTextOnly;
    private ImageView mSeekSpeedIcon;
    private View mSeekSpeedTextContainer;
    private View mSeekSpeedTextContainerWithIcon;
    private ImageView mSeekSpeedTextIcon;
    private RelativeLayout mLayoutJustSee;
    private PlayerSeekPreview mSeekPreview;
    private ImageView mArrowUp;
    private ImageView mArrowDown;
    private RelativeLayout mContainer;
    private RelativeLayout mProgressContainer;
    private JuIndicatorLayout mSeekBarIndicatorContainer;
    private VideoBottomSeekBar mSeekBar;
    private LinearLayout mBottomFunctionLl;
    private LinearLayout mSeekBarContainer;
    private TextView mTvBottomDuration;
    private TextView mTvBottomProgress;
    private TextView mTxtStarTips;
    private View mHeaderTimeView;
    private View mTailTimeView;
    private View mHeaderStartTimeView;
    private View mTailEndTimeView;
    private VideoBottomCallback mVideoBottomCallback;
    private PlayerRecFunctionSetView mRecFunctionContainer;
    private PracticeTipView mPracticeTipView;
    private TextView mVideoIndicatorView;
    /**
     * Left and right margin of the seek bar container; it also offsets the rows below and is the
     * base of the indicator's start and end positions in setIndicatorPosition.
     */
    private int mSeekBarContainerMargin;
    private ImageView mIndicatorPointView;
    /**
     * Created on the first hover exit of the dot, then reused.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; only then do progress changes
     * drive the seek preview.
     */
    private boolean mSeekBarStartTouch = false;
    private int mProgressType = DEFAULT_PLAYER_TYPE;
    /**
     * Extra bottom margin added at the end of handleBottomMargin;
     * setDefaultSeekBarProgressIndicatorStyle resets it to 0.
     */
    private int mSeekBarContainerMarginOffset;
    /**
     * Own list handed to the function container; setRecFunctionData clears and refills it, so the
     * container keeps seeing the same list object.
     */
    private final ArrayList<PlayerRecFunction> mRecFunctions = new ArrayList<>();
    private SeekBarFocusChangeListener mSeekBarFocusChangeListener;

    /**
     * Notified from the focus listener that only the music type installs on the seek bar.
     */
    public interface SeekBarFocusChangeListener {
        void onSeekBarFocusChange(boolean hasFocus);
    }

    /**
     * Taken from MdCommonResourceManager rather than the context, and used for all dimensions and
     * drawables loaded through it.
     */
    private Resources mResources;

    public VideoBottomView(Context context) {
        this(context, null);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resources and the margin must be ready before initView, which reads dimensions and
        // applies the margin through setProgressType.
        mResources = MdCommonResourceManager.getResources(context);
        mSeekBarContainerMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_96);
        initView(context);
    }

    /**
     * The listener is also passed to the function container so its own items can reach it.
     */
    public void setVodBottomListener(VodBottomListener vodBottomListener) {
        this.mVodBottomListener = vodBottomListener;
        if (null != mRecFunctionContainer) {
            mRecFunctionContainer.setVodBottomListener(vodBottomListener);
        }
    }

    private void initView(Context context) {
        // Inflates into this view itself; every findViewById below depends on ids from this
        // layout.
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_video_bottom_view, this);
        mContainer = findViewById(R.id.video_bottom_view);
        mSeekBarContainer = findViewById(R.id.seek_bar_containers);
        mSeekSpeedIcon = findViewById(R.id.seek_speed_icon);
        mSeekSpeedTextIcon = findViewById(R.id.seek_speed_text_icon);
        mSeekSpeedTextContainer = findViewById(R.id.seek_speed_text_container);
        mSeekSpeedCurrentTextWithIcon = findViewById(R.id.seek_speed_current_text);
        mSeekSpeedCurrentTextOnly = findViewById(R.id.seek_speed_current_text_only);
        mSeekSpeedTextContainerWithIcon = findViewById(R.id.seek_speed_text_container_with_icon);

        mSeekBarIndicatorContainer = findViewById(R.id.seek_bar_indicator_container);
        mPlayerIcon = findViewById(R.id.video_player_control_icon);
        mTvBottomProgress = findViewById(R.id.video_progress);
        mTvBottomDuration = findViewById(R.id.video_duration);
        mHeaderTimeView = findViewById(R.id.indicator_header_time);
        mHeaderStartTimeView = findViewById(R.id.indicator_header_start_time);
        mTailEndTimeView = findViewById(R.id.indicator_tail_end_time);
        mTailTimeView = findViewById(R.id.indicator_tail_time);
        mSeekBar = findViewById(R.id.progressbar);
        // The indicator text and the dot belong to the JuIndicatorLayout; moving that container's
        // margins moves both.
        mVideoIndicatorView = mSeekBarIndicatorContainer.getProgressTextView();
        mIndicatorPointView = mSeekBarIndicatorContainer.getPlayDot();
        mTxtStarTips = findViewById(R.id.txt_star_tips);
        mLayoutJustSee = findViewById(R.id.layout_just_see);
        mSeekPreview = findViewById(R.id.seek_preview);
        mRecFunctionContainer = findViewById(R.id.video_bottom_rec_function_set_view);
        mPracticeTipView = findViewById(R.id.progress_tips_view);
        mArrowUp = findViewById(R.id.video_player_arrow_up);
        mArrowDown = findViewById(R.id.video_player_arrow_down);
        mBottomFunctionLl = findViewById(R.id.ll_seekbar_text);
        // Makes the bar dimen_6 tall with no margins and no thumb; the visible thumb is
        // mIndicatorPointView, placed by margins instead.
        setSeekBarStyle(mResources.getDimensionPixelOffset(R.dimen.dimen_6), mResources.getDimensionPixelOffset(R.dimen.dimen_0), mResources.getDimensionPixelOffset(R.dimen.dimen_0));
        // Applies the default type, so background and player icon are shown and arrows hidden
        // before any caller chooses a type.
        setProgressType(mProgressType);
        mArrowUp.setOnClickListener(this);
        mArrowDown.setOnClickListener(this);
        setSeekBarListener();
        setPlayerIconListener();
        // Captured after the default branch, which leaves the dot image alone, so
        // setDefaultIndicatorPointView can restore the layout's image after styles or the music
        // type replace it.
        mPlayDotDefaultDrawable = mIndicatorPointView.getDrawable();
        initIndicatorPointView();
        // Preview taps and scroll states are only passed on to the callback when one is set.
        mSeekPreview.setOnSeekPreviewListener(new PlayerSeekPreview.OnSeekPreviewListener() {
            @Override
            public void OnSeekPreview(int needSeekTime) {
                if (mVideoBottomCallback != null) {
                    mVideoBottomCallback.clickSeekPreview(needSeekTime);
                }
            }

            @Override
            public void onSeekPreviewScrollState(int state) {
                if (mVideoBottomCallback != null) {
                    mVideoBottomCallback.onSeekPreviewScrollState(state);
                }
            }
        });
    }

    /**
     * Records the dot's layout width and height; if it has no layout params both stay 0.
     */
    private void initIndicatorPointView() {
        ViewGroup.LayoutParams params = mIndicatorPointView.getLayoutParams();
        if (params != null) {
            mIndicatorPointViewWidth = params.width;
            mIndicatorPointViewHeight = params.height;
            LogUtil.i(TAG, "initIndicatorPointView() Width = ", mIndicatorPointViewWidth,
                    ", height = ", mIndicatorPointViewHeight);
        }
    }

    private void setSeekBarListener() {
        if (null != mSeekBar) {
            // Links drag gestures to the indicator, the seek preview and the final seek callback.
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for programmatic changes too, including setProgress in
                    // setIndicatorProgress, so the dot always follows the bar and mNeedSeekToTime
                    // tracks the progress.
                    if (seekBar != null) {
                        setIndicatorPointProgress(mDuration, progress);
                        // Only during a user drag, and only if the listener wants a preview, does
                        // the drag mark a seek as pending and move the preview to the dragged
                        // time.
                        if (mSeekBarStartTouch && mVodBottomListener != null && mVodBottomListener.needShowSeekPreview()) {
                            setNeedSeekToTime(progress);
                            setkeySeekStatus(true);
                            updateSeekPreview(mVodBottomListener.needShowSeekPreview());
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    LogUtil.d(TAG, "setSeekBarListener onStartTrackingTouch");
                    if (seekBar == null) {
                        return;
                    }
                    // From here on onProgressChanged may drive the seek preview.
                    mSeekBarStartTouch = true;
                    if (mVodBottomListener != null) {
                        mVodBottomListener.onStartTrackingTouch(seekBar.getProgress());
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    LogUtil.d(TAG, "setSeekBarListener onStopTrackingTouch");
                    if (seekBar == null) {
                        return;
                    }
                    // The flag is cleared first so later programmatic progress changes no longer
                    // touch the preview; the final progress then goes to onTouchToSeek, which
                    // performs the seek.
                    mSeekBarStartTouch = false;
                    setIndicatorPointProgress(mDuration, seekBar.getProgress());
                    if (mVideoBottomCallback != null) {
                        mVideoBottomCallback.onTouchToSeek(seekBar.getProgress());
                    } else {
                        LogUtil.i(TAG, "mVideoBottomCallback == null");
                    }
                }
            });
        }
    }


    /**
     * Like setProgressType(int), but first takes bottomMargin as the new side margin of the seek
     * bar container when the current margin is non-zero.
     */
    public void setProgressType(int type,int bottomMargin) {
        mProgressType = type;
        if(mSeekBarContainerMargin != 0){
            mSeekBarContainerMargin = bottomMargin;
        }
        configBottomView();
    }

    public void setProgressType(int type) {
        mProgressType = type;
        configBottomView();
    }

    /**
     * Applies the side margins, then configures by type: the video type shows background, icon and
     * arrows; audio and music hide them and lock the arrows hidden; only music makes the seek bar
     * focusable, with a focus-driven dot image and hover support.
     */
    private void configBottomView() {
        setSeekBarContainerMargin(mSeekBarContainerMargin);
        switch (mProgressType) {
            case VIDEO_PLAYER_TYPE:
                showBottomViewBackground(true);
                showPlayerIcon(true);
                // Uses the guarded setter, which acts only for the video type while
                // mArrowVisibleCanChange is false, and never shows the down arrow while the tab
                // row is hidden.
                setArrowVisible(View.VISIBLE, View.VISIBLE);
                mSeekBar.setFocusable(false);
                break;
            case AUDIO_PLAYER_TYPE: {
                showBottomViewBackground(false);
                showPlayerIcon(false);
                showRecFunctionView(false);
                setBottomFunctionVisible(View.GONE);
                // canChange true locks the arrows, so later setArrowVisible calls from preview
                // updates or setVisibility leave them hidden.
                setArrowsVisible(View.GONE, View.GONE, true);
                mSeekBar.setFocusable(false);
            }
            break;
            case MUSIC_PLAYER_TYPE: {
                showBottomViewBackground(false);
                showPlayerIcon(false);
                showRecFunctionView(false);
                setBottomFunctionVisible(View.GONE);
                setArrowsVisible(View.GONE, View.GONE, true);
                // The texts start at zero, formatted with the music flag used by the text setters.
                setSeekBarProgressText(0);
                setSeekBarDurationText(0);
                // Music is the only type with a focusable seek bar, so remote keys can focus it
                // and its focus listener swaps the dot image.
                mSeekBar.setFocusable(true);
                mIndicatorPointView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_play_progress_thumb_music));
                // setOnFocusChangeListener keeps one listener, so configuring music again replaces
                // the old one.
                mSeekBar.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        setProgressIndicator(hasFocus, mProgressType);
                        if (mSeekBarFocusChangeListener != null) {
                            mSeekBarFocusChangeListener.onSeekBarFocusChange(hasFocus);
                        }
                    }
                });
                // Hovering a pointer over the dot moves focus to the seek bar by allowing focus in
                // touch mode just long enough to request it; a hover exit outside the bounds hands
                // the dot to JuPointHoverControl.setTempViewFocuseState with true.
                JuHoverHelper.bindHoverEventOnView(getContext(), mIndicatorPointView, false, new JuHoverHelper.OnHoverEnterListener() {
                    @Override
                    public void onActionHoverEnter(View v, boolean isInBounds, MotionEvent event) {
                        if (isInBounds) {
                            //change Το make the view focusable in touch.
                            mSeekBar.setFocusableInTouchMode(true);
                            //Get focus to seekbar.
                            mSeekBar.requestFocus();
                            //(recover)Το make the view not-focusable in touch.
                            mSeekBar.setFocusableInTouchMode(false);
                        } else if (MotionEvent.ACTION_HOVER_EXIT == event.getAction()) {
                            if (mJuPointHoverControl == null) {
                                mJuPointHoverControl = new JuPointHoverControl();
                            }
                            mJuPointHoverControl.setTempViewFocuseState(mIndicatorPointView, true);
                        }
                    }
                });
            }
            break;
            case DEFAULT_PLAYER_TYPE:
            default:
                showBottomViewBackground(true);
                showPlayerIcon(true);
                // Hidden with canChange false; since this type is not the video type, the guarded
                // setArrowVisible still does nothing here.
                setArrowsVisible(View.GONE, View.GONE, false);
                mSeekBar.setFocusable(false);
                break;
        }
    }

    /**
     * Unguarded setter: it records the lock flag and always applies the up visibility. A request
     * to show the down arrow is dropped while the tab row is hidden, so only GONE or INVISIBLE
     * reach it then.
     */
    public void setArrowsVisible(int upVisibility, int downVisibility, boolean canChange) {
        mArrowVisibleCanChange = canChange;
        if (mArrowUp != null) {
            mArrowUp.setVisibility(upVisibility);
        }
        if (mArrowDown != null) {
            if(downVisibility == View.VISIBLE && !mShowBottomFunction){
                return;
            }
            mArrowDown.setVisibility(downVisibility);
        }
    }

    /**
     * Guarded setter used by preview and visibility changes; it acts only for the video type while
     * no caller has locked the arrows.
     */
    private void setArrowVisible(int upVisibility, int downVisibility) {
        if (mProgressType == VIDEO_PLAYER_TYPE && !mArrowVisibleCanChange) {
            if (mArrowUp != null) {
                mArrowUp.setVisibility(upVisibility);
            }
            if (mArrowDown != null) {
                if (downVisibility == View.VISIBLE && !mShowBottomFunction) {
                    return;
                }
                mArrowDown.setVisibility(downVisibility);
            }
        }
    }

    /**
     * Shows one tab label with DEFAULT_TAB_ID; a null or empty name hides the row instead.
     */
    public void setBottomFunctionData(String tabName) {
        if (mBottomFunctionLl != null) {
            if (!TextUtils.isEmpty(tabName)) {
                SeekBarTextEntity entity = new SeekBarTextEntity();
                entity.tabName = tabName;
                entity.tabId = DEFAULT_TAB_ID;
                List<SeekBarTextEntity> seekBarTextEntities = new ArrayList<>();
                seekBarTextEntities.add(entity);
                setSeekBarText(seekBarTextEntities);
            } else {
                setBottomFunctionVisible(View.GONE);
            }
        }
    }

    /**
     * Same as the one-argument form, but the label's click reports tabId to onSeekBarTextClick.
     */
    public void setBottomFunctionData(String tabName, int tabId) {
        if (mBottomFunctionLl != null) {
            if (!TextUtils.isEmpty(tabName)) {
                SeekBarTextEntity entity = new SeekBarTextEntity();
                entity.tabName = tabName;
                entity.tabId = tabId;
                List<SeekBarTextEntity> seekBarTextEntities = new ArrayList<>();
                seekBarTextEntities.add(entity);
                setSeekBarText(seekBarTextEntities);
            } else {
                setBottomFunctionVisible(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the tab row together with the down arrow. Showing is refused for every type
     * but video. The arrow gets the visibility as passed, while the row turns GONE into INVISIBLE
     * with zero height, so it is hidden and takes no space.
     */
    public void setBottomFunctionVisible(int visibility) {
        if(mProgressType != VIDEO_PLAYER_TYPE && visibility == View.VISIBLE) {
            return;
        }

        if (mArrowDown != null) {
            mArrowDown.setVisibility(visibility);
        }
        if (mBottomFunctionLl != null) {
            if (visibility == View.GONE) {
                visibility = View.INVISIBLE;
            }
            // Set only after GONE has become INVISIBLE, so it is true only for an explicit
            // VISIBLE.
            mShowBottomFunction = (visibility == View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mBottomFunctionLl.getLayoutParams();
            // The row is dimen_106 tall when shown, matching the label height in setSeekBarText.
            layoutParams.height = visibility == View.INVISIBLE ? mResources.getDimensionPixelOffset(R.dimen.dimen_0)
                    : mResources.getDimensionPixelOffset(R.dimen.dimen_106);
            mBottomFunctionLl.setLayoutParams(layoutParams);
            mBottomFunctionLl.setVisibility(visibility);
            // handleBottomMargin depends on mShowBottomFunction only for the video type, so the
            // dot is lifted or lowered again only there, keeping its current left margin.
            if (mSeekBarIndicatorContainer != null && mProgressType == VIDEO_PLAYER_TYPE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSeekBarIndicatorContainer.getLayoutParams();
                int indicatorLeftMargin = lp.getMarginStart();
                int bottomMargin = handleBottomMargin();
                updateIndicatorMargin(indicatorLeftMargin, bottomMargin);
            }
        }
    }

    private void setSeekBarProgressText(int progress) {
        if (mTvBottomProgress != null) {
            // The flag passed to TimeProcessor.getTimeString is true for every type but music.
            boolean is12HourFormat = mProgressType != MUSIC_PLAYER_TYPE;
            mTvBottomProgress.setText(TimeProcessor.getTimeString(progress, is12HourFormat));
        }
    }

    private void setSeekBarDurationText(int duration) {
        if (mTvBottomDuration != null) {
            boolean is12HourFormat = mProgressType != MUSIC_PLAYER_TYPE;
            mTvBottomDuration.setText(TimeProcessor.getTimeString(duration, is12HourFormat));
        }

    }

    /**
     * Picks the dot image from focus, type and theme; the unfocused music dot has a single image
     * for both themes.
     */
    public void setProgressIndicator(boolean hasFocus, int type) {
        if (hasFocus) {
            if (MUSIC_PLAYER_TYPE == type) {
                mIndicatorPointView.setImageDrawable(mResources.getDrawable(JuThemeInitHelper.isLightTheme()?
                        R.drawable.mdex_ui_play_progress_thumb_music_focus_light : R.drawable.play_progress_thumb_music_focus));
            } else {
                mIndicatorPointView.setImageDrawable(mResources.getDrawable(JuThemeInitHelper.isLightTheme()?
                        R.drawable.mdex_ui_play_progress_thumb_focus_light : R.drawable.play_progress_thumb_focus));
            }
        } else {
            if (MUSIC_PLAYER_TYPE == type) {
                mIndicatorPointView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_play_progress_thumb_music));
            } else {
                mIndicatorPointView.setImageDrawable(mResources.getDrawable(JuThemeInitHelper.isLightTheme() ?
                        R.drawable.mdex_ui_play_progress_thumb_light : R.drawable.play_progress_thumb));
            }
        }
    }

    public VideoBottomSeekBar getSeekBarView() {
        return mSeekBar;
    }

    /**
     * The audio type never shows recommended functions. A non-empty list replaces the held one and
     * is shown; null or empty hides the container. If the container is missing, a non-empty list
     * does nothing.
     */
    public void setRecFunctionData(ArrayList<PlayerRecFunction> recFunctions) {
        if(mProgressType == AUDIO_PLAYER_TYPE) {
            return;
        }
        if (recFunctions != null && !recFunctions.isEmpty()) {
            if (null != mRecFunctionContainer) {
                mRecFunctions.clear();
                mRecFunctions.addAll(recFunctions);
                mRecFunctionContainer.setData(mRecFunctions);
                showRecFunctionView(true);
            }
        } else {
            showRecFunctionView(false);
        }
    }


    /**
     * The container is shown only when asked and the seek preview is not visible, since both
     * occupy the same area; hiding uses INVISIBLE, so it keeps its space.
     */
    public void showRecFunctionView(boolean visibility) {
        boolean seekPreviewShow = mSeekPreview != null && mSeekPreview.getVisibility() == View.VISIBLE;
        if (visibility && !seekPreviewShow) {
            mRecFunctionContainer.setVisibility(View.VISIBLE);
        } else {
            mRecFunctionContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The function container gets the same callback so its items report through it.
     */
    public void setCallBack(VideoBottomCallback listener) {
        mVideoBottomCallback = listener;
        if (null != mRecFunctionContainer) {
            mRecFunctionContainer.setVideoBottomCallback(listener);
        }
    }

    /**
     * With a background the container gets the shade drawable and the tall dimen_590 height;
     * without one it has no background and the short dimen_150 height. API 21 and up load the
     * drawable through the wrapped context's getDrawable.
     */
    public void showBottomViewBackground(boolean visible) {
        if (null != mContainer) {
            RelativeLayout.LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            if (visible) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mContainer.setBackground(MdCommonResourceManager.getContext(getContext()).getDrawable(R.drawable.mdex_ui_video_bottom_shade));
                } else {
                    mContainer.setBackground(mResources.getDrawable(R.drawable.mdex_ui_video_bottom_shade));
                }
                if (null != lp) {
                    lp.height = mResources.getDimensionPixelOffset(R.dimen.dimen_590);
                }
            } else {
                mContainer.setBackgroundResource(0);
                if (null != lp) {
                    lp.height = mResources.getDimensionPixelOffset(R.dimen.dimen_150);
                }
            }
            if (null != lp) {
                mContainer.setLayoutParams(lp);
            }
            mShowBackground = visible;
        }
    }

    /**
     * Clears only the background; unlike showBottomViewBackground(false) the container height
     * stays as it was.
     */
    public void hideBottomViewBackground() {
        if (null != mContainer) {
            mContainer.setBackgroundResource(0);
            mShowBackground = false;
        }
    }

    /**
     * Swaps in the fitness shade without touching height or mShowBackground.
     */
    public void setFitnessBottomViewBackground() {
        if (null != mContainer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mContainer.setBackground(MdCommonResourceManager.getContext(getContext()).getDrawable(R.drawable.mdex_ui_video_fitness_bottom_shade));
            } else {
                mContainer.setBackground(mResources.getDrawable(R.drawable.mdex_ui_video_fitness_bottom_shade));
            }
        }
    }

    /**
     * Sets the seek bar container's side margins and stores the value; the function container and
     * tab row start dimen_30 further left than the seek bar, and the star tip starts at the margin
     * itself.
     */
    public void setSeekBarContainerMargin(int seekBarContainerMargin) {
        if (null != mSeekBarContainer) {
            RelativeLayout.LayoutParams lp1 = (LayoutParams) mSeekBarContainer.getLayoutParams();
            lp1.leftMargin = seekBarContainerMargin;
            lp1.rightMargin = seekBarContainerMargin;
            mSeekBarContainer.setLayoutParams(lp1);
            mSeekBarContainerMargin = seekBarContainerMargin;
            mSeekBarContainer.setPadding(0, 0, 0, 0);
            mSeekBarContainer.setFocusable(false);
        }
        if (null != mRecFunctionContainer) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRecFunctionContainer.getLayoutParams();
            layoutParams.setMarginStart(seekBarContainerMargin - MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30));
        }
        if (null != mBottomFunctionLl) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mBottomFunctionLl.getLayoutParams();
            layoutParams.setMarginStart(seekBarContainerMargin - MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30));
        }
        if (null != mTxtStarTips) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mTxtStarTips.getLayoutParams();
            layoutParams.setMarginStart(seekBarContainerMargin);
        }
    }

    /**
     * seek bar，是否在时间轴上
     */
    public boolean isBottomSeekBarSingleClickRange(MotionEvent e) {
        // Hit test for a tap in screen coordinates: y must lie between dimen_80 above and
        // dimen_100 below the bar's top on screen, and x between dimen_195 from the left and
        // dimen_110 from the right edge of the display. The bar's own width is logged but not
        // used.
        if (null != mSeekBar) {
            int[] location = new int[2];
            mSeekBar.getLocationOnScreen(location);
            int marginY = location[1];
            int width = mSeekBar.getWidth();

            DisplayMetrics dm = MdCommonResourceManager.getResources(getContext()).getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            LogUtil.d(TAG, "handleSingleClick marginY = ", marginY,
                    " width = ", width, " e.getX() = ", e.getX(), " e.getY() = ", e.getY());
            boolean inRange = false;

            if (e.getY() > marginY - MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_80) && e.getY() < marginY + MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_100)) {
                inRange = true;
            }
            if (e.getX() > MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_195)
                    && e.getX() < screenWidth - MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_110) && inRange) {
                return true;
            }
        }
        return false;
    }

    public void setkeySeekStatus(boolean status) {
        this.mKeySeeking = status;
    }


    /**
     * Callers can pass 0 to restart the run, so the next updateSeekSpeed re-anchors
     * mFirstSeekPosition.
     */
    public void setSeekNum(int num) {
        this.mSeekNum = num;
    }

    public void setNeedSeekToTime(int time) {
        this.mNeedSeekToTime = time;
    }

    /**
     * setProgress also moves the dot through the seek bar listener; the elapsed text is updated
     * here.
     */
    public void setSeekBar(int currenttime) {
        if (null != mSeekBar) {
            mSeekBar.setProgress(currenttime);
            setSeekBarProgressText(currenttime);
        }
    }

    /**
     * The music type never changes the indicator text; with seek speed on, the text stays GONE
     * because the speed text container shows the time instead.
     */
    public void setVideoIndicatorView(int visibility) {
        if (mProgressType ==  MUSIC_PLAYER_TYPE ){
            return;
        }
        if(mIsSeekSpeedEnable){
            if (null != mVideoIndicatorView) {
                mVideoIndicatorView.setVisibility(View.GONE);
            }
        }else{
            if (null != mVideoIndicatorView) {
                mVideoIndicatorView.setVisibility(visibility);
            }
        }
    }

    /**
     * Both drawables must be non-null, otherwise nothing changes.
     */
    public void setSeekBarProgressStyle(Drawable drawableProgress, Drawable drawableIndicator) {
        if (drawableProgress != null && drawableIndicator != null) {
            if (null != mSeekBar) {
                mSeekBar.setProgressDrawable(drawableProgress);
            }
            if (null != mIndicatorPointView) {
                mIndicatorPointView.setImageDrawable(drawableIndicator);
            }
        }
    }

    public void setSeekBarProgressStyle(Drawable drawableProgress) {
        if (drawableProgress != null) {
            if (null != mSeekBar) {
                mSeekBar.setProgressDrawable(drawableProgress);
            }
        }
    }

    /**
     * Restores the image captured in initView.
     */
    public void setDefaultIndicatorPointView() {
        if (mIndicatorPointView != null) {
            if (mPlayDotDefaultDrawable != null) {
                mIndicatorPointView.setImageDrawable(mPlayDotDefaultDrawable);
            }
        }
    }

    /**
     * Restores the dot's original size, drops the extra bottom offset and reapplies the bottom
     * margin while keeping the other margins. requestLayout is needed because
     * setSeekBarProgressIndicatorStyle changes the dot's params in place without setLayoutParams.
     */
    public void setDefaultSeekBarProgressIndicatorStyle() {
        LogUtil.i(TAG, "setDefaultSeekBarProgressIndicatorStyle() width = ", mIndicatorPointViewWidth,
                ", height = ", mIndicatorPointViewHeight);
        setSeekBarProgressIndicatorStyle(mIndicatorPointViewWidth, mIndicatorPointViewHeight);
        mSeekBarContainerMarginOffset = 0;
        if(mSeekBarIndicatorContainer != null){
            int bottomMargin = handleBottomMargin();
            LogUtil.i(TAG, "setDefaultSeekBarProgressIndicatorStyle() bottomMargin = ", bottomMargin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSeekBarIndicatorContainer.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin);
            mSeekBarIndicatorContainer.setLayoutParams(layoutParams);
            mSeekBarIndicatorContainer.requestLayout();
        }else{
            LogUtil.e(TAG, "setDefaultSeekBarProgressIndicatorStyle() mSeekBarIndicatorContainer is null");
        }
    }

    /**
     * Changes the dot's layout params in place; the new size shows after the next layout pass.
     */
    public void setSeekBarProgressIndicatorStyle(int width, int height) {
        if (mIndicatorPointView != null) {
            ViewGroup.LayoutParams layoutParams = mIndicatorPointView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
            }
        }
    }

    public void setSeekBarContainerMarginOffset(int mSeekBarContainerMarginOffset) {
        this.mSeekBarContainerMarginOffset = mSeekBarContainerMarginOffset;
    }

    /**
     * Sizes the bar and strips its padding, thumb and focus so only the progress track draws.
     * setThumb(null) is wrapped so a failure there is only logged and the remaining settings still
     * run.
     */
    public void setSeekBarStyle(int height, int leftMargin, int rightMargin) {
        if (null != mSeekBar) {
            LayoutParams layoutParams = (LayoutParams) mSeekBar.getLayoutParams();
            layoutParams.height = height;
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            mSeekBar.setLayoutParams(layoutParams);
            mSeekBar.setPadding(0, 0, 0, 0);
            try {
                mSeekBar.setThumb(null);
            } catch (Exception e) {
                LogUtil.e(TAG, "setSeekBarStyle|", e);
            }
            mSeekBar.setThumbOffset(0);
            mSeekBar.setFocusable(false);
        }
    }

    /**
     * Hides both the star segment markers and the star tip.
     */
    public void initJustSeeLayout() {
        mLayoutJustSee.setVisibility(View.GONE);
        mTxtStarTips.setVisibility(View.GONE);
    }

    /**
     * Draws one white marker per star segment over the bar, scaled by duration. A null list, a
     * duration of 0 or less, or an empty position list hides markers and tip. The tip text is
     * built from all star names joined with no separator, but the tip itself stays GONE.
     */
    public void setStarSeekInfo(StarInfoPosition positionList, int duration) {
        LogUtil.d(TAG, "setStarSeekInfo--", duration);
        if (positionList == null || duration <= 0) {
            mLayoutJustSee.setVisibility(View.GONE);
            mTxtStarTips.setVisibility(View.GONE);
            return;
        }
        if (positionList.getPositionList() != null && positionList.getPositionList().size() > 0) {
            mLayoutJustSee.setVisibility(View.VISIBLE);
            mTxtStarTips.setVisibility(View.GONE);
            String infoName = "";
            if (positionList.getInfoList() != null && positionList.getInfoList().size() > 0) {
                Iterator iterator = positionList.getInfoList().iterator();
                while (iterator.hasNext()) {
                    StarInfo starInfo = (StarInfo) iterator.next();
                    infoName+=starInfo.getName();
                }
                if (!TextUtils.isEmpty(infoName)) {
                    String name = String.format(MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_star_fragment_tip), infoName);
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(name);
                    // The names inside the formatted tip take the theme's selected color.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                    spanBuilder.setSpan(colorSpan, 4, 4 + infoName.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mTxtStarTips.setText(spanBuilder);
                }
            }
            // Old markers are cleared so repeated calls do not stack them.
            mLayoutJustSee.removeAllViews();
            int width = mSeekBar.getWidth();
            // A width of 0 means the bar is not laid out yet; the post runs after layout and
            // clears again, so only the last posted call's markers remain.
            if (width == 0) {
                mSeekBar.post(() -> {
                    mLayoutJustSee.removeAllViews();
                    addJustSeeHimView(positionList, duration, mSeekBar.getWidth());
                });
            } else {
                addJustSeeHimView(positionList, duration, width);
            }
        }else{
            mLayoutJustSee.setVisibility(View.GONE);
            mTxtStarTips.setVisibility(View.GONE);
        }

    }

    /**
     * Adds one marker per position: leftMargin = start * width / duration and width = (end -
     * start) * width / duration. With width 1000, duration 600000, start 60000 and end 120000, the
     * marker sits at 100 with width 100. Each view is added before its params are read, so
     * getLayoutParams returns the params generated by the parent, which the cast relies on.
     */
    private void addJustSeeHimView(StarInfoPosition positionList, int duration, int width) {
        for (StarPosition starPosition : positionList.getPositionList()) {
            View view = new View(getContext());
            mLayoutJustSee.addView(view);
            view.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_rect_white));
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.height = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_6);
            layoutParams.width = (int) ((starPosition.getEndPostion() - starPosition.getStartPosition()) * width / duration);
            layoutParams.leftMargin = (int) (starPosition.getStartPosition() * width / duration);
            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * 更新seekbar界面
     */
    public void updateSeekView(VodVideoViewListener listener, long seekSpeedTime, int durationTime, int duration, int needSeekTime, int endTime, boolean showSeekPreview) {
        // Does one key seek step. needSeekTime 0 means a step left; any other value means a step
        // right, and it is the time to jump to when the bar already sits within one base step of
        // endTime. The first press then jumps at once: endTime 3600000, step 10000 and progress
        // 3595000 give 3595000 >= 3590000. Otherwise updateSeekSpeed moves the target, preview
        // mode caps it at the preview limit, and setIndicatorProgress draws it.
        if (listener != null) {
            if (mVideoBottomCallback != null) {
                mVideoBottomCallback.showOverlay();
            }
            // Only the first press of a seek checks for the jump near the end; later presses
            // always step through updateSeekSpeed.
            if (!mKeySeeking) {
                mKeySeeking = true;
                if (needSeekTime != 0) {
                    int currentpos = getSeekBarCurrentPosition();
                    if (currentpos >= endTime - getSeekSpcTime()) {
                        mNeedSeekToTime = needSeekTime;
                        //update seek indicator
                        setIndicatorProgress(duration, needSeekTime, showSeekPreview);
                        return;
                    }
                }
            }
            // The field is passed as the previous target; updateSeekSpeed writes the new one back
            // into the field.
            updateSeekSpeed(seekSpeedTime, duration, mNeedSeekToTime, needSeekTime, endTime, showSeekPreview);

            // In preview mode the target cannot pass the preview limit, and reaching it reports
            // play end to the callback.
            if (listener.isPreview()) {
                if (mNeedSeekToTime >= listener.getPreviewLimit()) {
                    LogUtil.i(TAG, "previewLimit time  = ", listener.getPreviewLimit(), "   mNeedSeekToTime=" + mNeedSeekToTime);
                    mNeedSeekToTime = listener.getPreviewLimit();
                    if (mVideoBottomCallback != null) {
                        mVideoBottomCallback.reportPlayEnd();
                    }
                }
            }

            setIndicatorProgress(duration, mNeedSeekToTime, showSeekPreview);
        }
    }
    /**
     * 更新seekbar界面 touch操作
     */
    public void setUpdateTouchSeekView(VodVideoViewListener listener,int duration,float x, boolean showSeekPreview) {
        // Maps a touch x in screen pixels to a time: progress = |x - barLeft| * duration /
        // barWidth, rounded. With bar left 100, width 1000, duration 600000 and x 350, the target
        // is 150000. Left of the bar gives 0; right of it gives duration - 5000. Nothing happens
        // while the bar has no width or lies partly off screen to the left.
        if (mSeekBar == null) {
            return;
        }
        int[] location = new int[2];
        mSeekBar.getLocationOnScreen(location);
        int marginX = location[0];
        int progress = 0;
        double width = mSeekBar.getWidth();
        LogUtil.d(TAG, "  marginX  =", marginX, "  width = ", width, "  duration = ", duration, "  x = ", x);
        if (width > 0 && marginX >= 0) {
            if (x < marginX) {
                mNeedSeekToTime = 0;
                progress = 0;
            } else if (x > (marginX + width)) {
                mNeedSeekToTime = duration - 5000;
            } else {
                double distance = Math.abs((long) x - marginX) * duration;
                progress = (int) Math.round(distance / width);
                mNeedSeekToTime = progress;
            }
            // Marks the seek as pending so playback ticks do not move the bar until
            // resetSeekStatus.
            if (!mKeySeeking) {
                mKeySeeking = true;
            }
            if (listener != null) {
                if (mVideoBottomCallback != null) {
                    mVideoBottomCallback.showOverlay();
                }
                // Same preview limit cap as the key path in updateSeekView.
                if (listener.isPreview()) {
                    if (mNeedSeekToTime >= listener.getPreviewLimit()) {
                        LogUtil.i(TAG, "previewLimit time  = ", listener.getPreviewLimit(), "   mNeedSeekToTime=" + mNeedSeekToTime);
                        mNeedSeekToTime = listener.getPreviewLimit();
                        if (mVideoBottomCallback != null) {
                            mVideoBottomCallback.reportPlayEnd();
                        }
                    }
                }
                LogUtil.d(TAG, "  progress  =", progress, " ,mNeedSeekToTime = ", mNeedSeekToTime);
                setIndicatorProgress(duration, mNeedSeekToTime, showSeekPreview);
            }
        }
    }


    /**
     * Steps the target from the bar's current progress. seekSpeedTime is the gap in ms since the
     * previous press: between 100 and 500 gives a normal step from getTermTime, under 100 an
     * accelerated one, and over 500 restarts the run with the base step. Exactly 100 or 500 keep
     * the base step without a restart. Left stops at endTime once it would reach 0; right stops at
     * endTime once it would reach or pass it.
     */
    private void updateSeekSpeed(long seekSpeedTime, int duration, int mNeedSeekToTime, int needSeekTime, int endTime, boolean showSeekPreview) {
        // A right step whose previous target already equals needSeekTime has nothing left to move.
        if (needSeekTime != 0 && mNeedSeekToTime == needSeekTime) {
            return;
        }

        // The first step of a run anchors the distance that later picks the speed multiplier.
        if (mSeekNum == 0) {
            mFirstSeekPosition = mNeedSeekToTime;
        }
        int speedTime = getSeekSpcTime();
        if (seekSpeedTime < 500 && seekSpeedTime > 100) {
            speedTime = getTermTime(duration, mNeedSeekToTime, false, mSeekNum, showSeekPreview, endTime);
        } else if (seekSpeedTime < 100) {
            speedTime = getTermTime(duration, mNeedSeekToTime, true, mSeekNum, showSeekPreview, endTime);
        } else if (seekSpeedTime > 500) {//时间间隔大于0.5则重置mSeekNum
            mSeekNum = 0;
            mFirstSeekPosition = mNeedSeekToTime;
            if (mIsSeekSpeedEnable) {
                // Multiplier 1 has no icon, so the speed icons are cleared.
                setSeekSpeedIcon(1, endTime);
            }
        }

        if (needSeekTime == 0) {
            //move left
            int allLeftTime = getSeekBarCurrentPosition() - speedTime;
            if (allLeftTime <= needSeekTime) {
                this.mNeedSeekToTime = endTime;
            } else {
                mSeekNum++;
                // mSeekNum grows only on full steps; a step clamped at endTime does not speed up
                // the next one.
                this.mNeedSeekToTime = getSeekBarCurrentPosition() - speedTime;
            }
            //设置seek方向 0 left,1 right
            mRight = 0;
        } else {
            //move right
            int allLeftTime = getSeekBarCurrentPosition() + speedTime;
            if (allLeftTime >= endTime) {
                this.mNeedSeekToTime = endTime;
            } else {
                mSeekNum++;
                this.mNeedSeekToTime = getSeekBarCurrentPosition() + speedTime;
            }
            //设置seek方向 0 left,1 right
            mRight = 1;
        }
        LogUtil.i(TAG, "****** updateSeekView Param_Print\u2014\u2014\u2014\u2014>speedTime=", speedTime, "---mNeedSeekToTime:", this.mNeedSeekToTime);
    }
    /**
     * 显示seek广告
     */
    public void showSeekAD(VodVideoViewListener listener) {
        if (listener == null || listener.getMediaInfo() == null) {
            return;
        }
        mSeekPreview.showSeekAD(listener.getMediaInfo());
    }
    /**
     * 获取seek补偿时间
     */
    private int getSeekSpcTime() {
        // Uses the preview's own step when it gives a positive one, otherwise SEEK_SPEED_TIME.
        int speedTime = SEEK_SPEED_TIME;
        if (mSeekPreview != null && mSeekPreview.getSeekSpeedSpc() > 0) {
            speedTime = mSeekPreview.getSeekSpeedSpc();
        }
        LogUtil.d(TAG, " getSeekSpcTime>>>", speedTime);
        return speedTime;
    }

    public PlayerSeekPreview getPlayerSeekView() {
        return mSeekPreview;
    }

    /**
     * Restarts the step count whenever the direction flips, so acceleration begins again from the
     * base step.
     */
    private void changeSeekDirection(int currentDirection, int needSeekTime) {
        if (currentDirection == 0) {
            if (mRight == 1) {
                LogUtil.i(TAG, "right to left");
                mSeekNum = 0;
                mRight = 0;
            }
        } else {
            if (mRight == 0) {
                LogUtil.i(TAG, "left to right");
                mSeekNum = 0;
                mRight = 1;
            }
        }
    }

    /**
     * Picks the step in ms by duration: up to 30 s gives 1000, up to 60 s 2000, up to 120 s 3000.
     * Longer videos use speed multipliers when enabled. Otherwise a fast run steps 12000 + (num /
     * 3) * 1000 and a normal press 10000, while videos up to 15 minutes use a quarter of the fast
     * step or 5000. For a 25-minute video with num 6, a fast step is 14000; for 10 minutes it is
     * 3500.
     */
    private int getTermTime(int duration, int position, boolean seekSpeed, int num, boolean isPreView, int needSeekTime) {
        if (duration <= VOIVE_SEEK_SPEED_TIME) {
            return 1000;
        }
        if (duration <= 60000) {
            return 2000;
        }
        if (duration <= 120000) {
            return 3000;
        }

        // The last argument, passed through to getSeekSpeedTermTime, is the endTime from
        // updateSeekSpeed; setSeekSpeedIcon treats 0 as a backward seek.
        int speedTime;
        if (mIsSeekSpeedEnable) {
            speedTime = getSeekSpeedTermTime(seekSpeed, duration, position, num, needSeekTime);
        } else {
            if (seekSpeed) {
                speedTime = 12000 + (num / 3) * 1000;
            } else {
                speedTime = DEFAULT_SEEK_TIME;
            }

            // 较短的视频使用较小的seek步长
            if (duration <= 900000) {
                if (seekSpeed) {
                    speedTime = (12000 + (num / 3) * 1000) / 4;
                } else {
                    speedTime = 5000;
                }
            }
        }
        return speedTime;
    }

    /**
     * Multiplies the 10000 ms base only for fast runs: at least 40 min from the run's start gives
     * 4x, 20 min 3x, and one minute 2x on videos of 20 minutes or more. A multiplier above 1 gives
     * 30000 * multiplier, so 3x steps 90000. In the first or last 10% of the video the multiplier
     * becomes 0 and the anchor moves to the current position, so speed builds up again from there.
     */
    private int getSeekSpeedTermTime(boolean seekSpeed, int duration, int position, int num, int needSeekTime) {
        int speedTime = DEFAULT_SEEK_TIME;

        int speedMultiple = 1;
        int offsetTime = Math.abs(position - mFirstSeekPosition);
        if (seekSpeed) {
            if (isDisableSeekProgress(duration, position)) {
                speedMultiple = 0;
                mFirstSeekPosition = position;
            } else {
                if (offsetTime >= SPEED_DISTANCE_4X) {
                    speedMultiple = 4;
                } else if (offsetTime >= SPEED_DISTANCE_3X) {
                    speedMultiple = 3;
                } else if (offsetTime >= SPEED_DISTANCE_2X && duration >= SPEED_ENABLE_VIDEO_DURATION) {
                    speedMultiple = 2;
                }
            }
        }
        if (speedMultiple > 1) {
            speedTime = DEFAULT_SEEK_TIME * 3 * speedMultiple;
        }
        // The icon shows the chosen multiplier; 0 or 1 clears it to the transparent drawable.
        setSeekSpeedIcon(speedMultiple, needSeekTime);
        return speedTime;
    }

    /**
     * Clamps a seek end: past duration it becomes duration - needSeekTime (duration 100000, end
     * 120000 and needSeekTime 5000 give 95000), below 0 it becomes 0, and with checkPreviewLimit
     * it is capped at mPreviewLimit.
     */
    public int checkSeekEndTimeAndPreview(int endTime, int duration, boolean checkPreviewLimit, int mPreviewLimit, int needSeekTime) {
        if (endTime > duration) {
            endTime = duration - needSeekTime;
        } else if (endTime < 0) {
            endTime = 0;
        }
        if (checkPreviewLimit) {
            if (endTime >= mPreviewLimit) {
                LogUtil.i(TAG, "checkSeekEndTimeAndPreview previewLimit time  = ", mPreviewLimit, "   needSeekTime=", endTime);
                endTime = mPreviewLimit;
            }
        }
        return endTime;
    }

    /**
     * Returns 0 without a seek bar, so steps then start from the beginning.
     */
    private int getSeekBarCurrentPosition() {
        if (mSeekBar != null) {
            return mSeekBar.getProgress();
        }
        return 0;
    }

    /**
     * Draws a target time: the dot and its text move, the bar's progress and mNeedSeekToTime
     * become time, and the preview is updated for the video type. For types other than music, the
     * time text is hidden while a working preview is shown or when duration is 0 or less.
     * Otherwise it appears as the speed text container when seek speed is on, or as the plain
     * indicator text.
     */
    public void setIndicatorProgress(int duration, int time, boolean showSeekPreview) {
        if (null != mSeekBarIndicatorContainer) {
            setIndicatorPosition(duration, time);
            mVideoIndicatorView.setText(TimeProcessor.getTimeString(time, true));
            mVideoIndicatorView.requestLayout();
            // setProgress also runs the seek bar listener, which places the dot again at the same
            // time.
            mSeekBar.setProgress(time);
            mNeedSeekToTime = time;
            if (showSeekPreview && mIsSeekSpeedEnable) {
                mSeekSpeedIcon.setVisibility(VISIBLE);
            } else {
                mSeekSpeedIcon.setVisibility(GONE);
            }

            LogUtil.d(TAG, " setIndicatorProgress>>showSeekPreview: ", showSeekPreview);
            if (mProgressType == VIDEO_PLAYER_TYPE) {
                boolean showPreview = false;
                if (showSeekPreview && isNeedShowSeekPreview()) {
                    showPreview = true;
                }
                updateSeekPreview(showPreview);
            }
            //bottom bar显示时长。和seekbar的时长指示
            if (mProgressType != MUSIC_PLAYER_TYPE) {
                if (mSeekPreview.isSeekPreviewOk() && showSeekPreview && isNeedShowSeekPreview()) {
                    mVideoIndicatorView.setVisibility(View.GONE);
                    mSeekSpeedTextContainer.setVisibility(View.GONE);
                } else {
                    if (duration <= 0) {
                        mVideoIndicatorView.setVisibility(View.GONE);
                        mSeekSpeedTextContainer.setVisibility(View.GONE);
                    } else {
                        if (mIsSeekSpeedEnable) {
                            mSeekSpeedCurrentTextOnly.setText(getProgressString(time));
                            mSeekSpeedCurrentTextWithIcon.setText(getProgressString(time));
                            mSeekSpeedTextContainer.setVisibility(View.VISIBLE);
                            // The icon variant of the speed text is used only while a 2x to 4x
                            // icon is set.
                            if(isSeekSpeedIconShow()) {
                                mSeekSpeedCurrentTextOnly.setVisibility(View.GONE);
                                mSeekSpeedTextContainerWithIcon.setVisibility(View.VISIBLE);
                            } else {
                                mSeekSpeedCurrentTextOnly.setVisibility(View.VISIBLE);
                                mSeekSpeedTextContainerWithIcon.setVisibility(View.GONE);
                            }
                            mSeekSpeedTextIcon.setVisibility(View.VISIBLE);
                            mSeekSpeedIcon.setVisibility(View.GONE);
                            mVideoIndicatorView.setVisibility(View.GONE);
                        } else {
                            mVideoIndicatorView.setVisibility(View.VISIBLE);
                            mSeekSpeedTextContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag holds the drawable id last set by setSeekSpeedIcon, which is 0 when no multiplier
     * applies, so a positive tag means a speed icon is showing.
     */
    private boolean isSeekSpeedIconShow() {
        boolean isShow = false;
        if(mSeekSpeedTextIcon != null) {
            Object object = mSeekSpeedTextIcon.getTag();
            if(object instanceof Integer) {
                isShow = (int)object > 0;
            }
        }
        return isShow;
    }

    /**
     * Moves only the dot and records the time; text, progress and preview stay as they are.
     */
    public void setIndicatorPointProgress(int duration, int progress) {
        if (null != mSeekBarIndicatorContainer) {
            setIndicatorPosition(duration, progress);
            mNeedSeekToTime = progress;
        }
    }

    /**
     * Converts progress to the indicator's left margin: start is the side margin plus dimen_128
     * with the player icon or dimen_38 without, and end is dimen_1683 less the side margin. margin
     * = start + width * min(progress / duration, 1), clamped to start..end, so with start 200,
     * width 1000 and a quarter of the duration it is 450. A duration and progress of 0 give NaN,
     * which casts to 0 and is clamped to start.
     */
    private void setIndicatorPosition(int duration, int progress) {
        if (mSeekBarIndicatorContainer == null) {
            return;
        }

        int start = 0;
        int width = mSeekBar.getWidth();
        //当seekbar的width为0时表明还未加载完全，所以需要计算宽度
        if (mShowPlayerIcon) {
            start = mSeekBarContainerMargin + MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_128);
        } else {
            start = mSeekBarContainerMargin + MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_38);
        }
        int end = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1683) - mSeekBarContainerMargin;
        // Before layout the bar reports width 0, so the span between start and end, or the music
        // default width, stands in.
        if (width == 0) {
            width = mProgressType == MUSIC_PLAYER_TYPE ? mDefaultMusicSeekBarWidth : end - start;
        }

        RelativeLayout.LayoutParams lp = (LayoutParams) mSeekBarIndicatorContainer.getLayoutParams();
        float rate = Math.min((float) progress / (float) (duration), 1.0f);
        int margin = (int) (start + (float) width * rate);

        //限制在起止位置之间
        if (margin >= end) {
            margin = end;
        } else if (margin <= start) {
            margin = start;
        }
        int bottomMargin = handleBottomMargin();
        updateIndicatorMargin(margin,bottomMargin);
    }

    /**
     * Params are replaced only when a margin differs, so unchanged playback ticks trigger no new
     * layout; top and right margins are always reset to 0.
     */
    private void updateIndicatorMargin(int margin,int bottomMargin){
        if (mSeekBarIndicatorContainer != null && mIndicatorPointView != null){
            RelativeLayout.LayoutParams lp = (LayoutParams) mSeekBarIndicatorContainer.getLayoutParams();
            if(lp.leftMargin != margin || lp.bottomMargin != bottomMargin){
                lp.setMargins(margin, 0, 0, bottomMargin);
                mIndicatorPointView.setVisibility(View.VISIBLE);
                mSeekBarIndicatorContainer.setLayoutParams(lp);
            }
        }

    }

    /**
     * Chooses the dot's bottom margin by type. The video type overrides it by what sits below the
     * bar: the tab row, the down arrow or nothing. A dot shorter than dimen_60 is raised by half
     * its height difference to dimen_72 to stay centered on the bar. mSeekBarContainerMarginOffset
     * is added last for every type.
     */
    private int handleBottomMargin() {
        int bottomMargin = 0;
        if (mProgressType == MUSIC_PLAYER_TYPE) {
            bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_59);
        } else if (mProgressType == AUDIO_PLAYER_TYPE) {
            bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_50);
        } else {
            bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_48);
        }
        if (mProgressType == VIDEO_PLAYER_TYPE) {
            if (mShowBottomFunction) {
                bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_156);
            } else if(mArrowDown.getVisibility() == View.VISIBLE){
                bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_140);
            } else {
                bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_50);
            }
            if (mIndicatorPointView != null && mIndicatorPointView.getLayoutParams() != null) {
                if (mIndicatorPointView.getLayoutParams().height < MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60)) {
                    bottomMargin += (MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_72) - mIndicatorPointView.getLayoutParams().height) / 2;
                }
            }
        }
        bottomMargin += mSeekBarContainerMarginOffset;
        return bottomMargin;
    }


    /**
     * Places the header or tailer marker at width * time / duration from the bar's start; width
     * 1000, time 90000 and duration 1800000 give 50. A time of -1 or 0 hides the marker, and an
     * unlaid bar (width 0) leaves it as it was.
     */
    public void setHeaderAndTailTime(boolean isHead, int headerTime, int duration) {
        View timeView = (isHead ? mHeaderTimeView : mTailTimeView);
        if (timeView != null) {
            if (headerTime == -1 || headerTime == 0) {
                timeView.setVisibility(View.GONE);
                return;
            }

            int width = mSeekBar.getWidth();
            if (width == 0) {
                return;
            }

            LayoutParams layoutParams = (LayoutParams) timeView.getLayoutParams();
            layoutParams.setMargins((int) (width * ((float) headerTime / (float) duration)), 0, 0, 0);
            timeView.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Same placement as setHeaderAndTailTime, for the plot start and end markers.
     */
    public void setHeaderAndTailPlotTime(boolean isHead, int headerTime, int duration) {
        View timeView = (isHead ? mHeaderStartTimeView : mTailEndTimeView);
        if (timeView != null) {
            if (headerTime == -1 || headerTime == 0) {
                timeView.setVisibility(View.GONE);
                return;
            }

            int width = mSeekBar.getWidth();
            if (width == 0) {
                return;
            }

            LayoutParams layoutParams = (LayoutParams) timeView.getLayoutParams();
            layoutParams.setMargins((int) (width * ((float) headerTime / (float) duration)), 0, 0, 0);
            timeView.setVisibility(View.VISIBLE);
            return;
        }
    }

    //部分设备不显示seek预览
    private boolean isNeedShowSeekPreview() {
        // Returns false for a fixed set of device types checked through DeviceAbility.INFO; one
        // type is excluded unless it is also one of two listed sub-types.
        if (DeviceAbility.INFO.isDeviceType("Vidaa3")
                || DeviceAbility.INFO.isDeviceType("Vidaa35")
                || DeviceAbility.INFO.isDeviceType("N3000")
                || (DeviceAbility.INFO.isDeviceType("VISION") && !(DeviceAbility.INFO.isDeviceType("E35A") || DeviceAbility.INFO.isDeviceType("U9A")))
                || DeviceAbility.INFO.isDeviceType("Vidaa2")
                || DeviceAbility.INFO.isDeviceType("Vidaa1")) {
            LogUtil.d(TAG, " isNeedShowSeekPreview: false");
            return false;
        }
        return true;
    }

    public int getSeektoTime() {
        return this.mNeedSeekToTime;
    }

    /**
     * Found in initView; when missing, the icon methods do nothing.
     */
    private ImageView mPlayerIcon;

    /**
     * A playing state shows the stop image, a paused state the play image.
     */
    public void setPlayerIcon(boolean isPlay) {
        if (null == mPlayerIcon) {
            return;
        }
        if (isPlay) {
            mPlayerIcon.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_vidoe_player_icon_stop));
        } else {
            mPlayerIcon.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_video_player_icon_play));
        }
    }

    /**
     * The stored flag also shifts the indicator's start position in setIndicatorPosition.
     */
    public void showPlayerIcon(boolean visble) {
        if (mPlayerIcon == null) {
            return;
        }
        if (visble) {
            mPlayerIcon.setVisibility(VISIBLE);
        } else {
            mPlayerIcon.setVisibility(GONE);
        }
        this.mShowPlayerIcon = visble;
    }


    /**
     * Puts the bar back to empty: zero texts, max and progress, no practice tips, the play image,
     * and setIndicatorProgress with duration 0, which hides the time text.
     */
    public void resetSeekBar() {
        if (mSeekBar != null) {
            setSeekBarDurationText(0);
            setSeekBarProgressText(0);
            mSeekBar.setMax(0);
            mSeekBar.drawPracticeTips(null);
            mPracticeTipView.setMax(0);
            mSeekBar.setProgress(0);
            setPlayerIcon(false);
            setIndicatorProgress(0, 0, false);
        }
    }



    /**
     * Ends a pending seek so playback ticks move the bar again; setting the same progress and
     * placing the dot realigns the indicator with the bar.
     */
    public void resetSeekStatus() {
        mKeySeeking = false;
        if (mSeekBar != null) {
            mSeekBar.setProgress(mSeekBar.getProgress());
            setIndicatorPosition(mDuration, mSeekBar.getProgress());
        }
    }

    private void setPlayerIconListener() {
        if (null != mPlayerIcon) {
            mPlayerIcon.setOnClickListener(v -> {
                if (mVideoBottomCallback != null) {
                    mVideoBottomCallback.onTouchToPlay();
                } else {
                    LogUtil.e(TAG,"setPlayerIconListener mVideoBottomCallback is null");
                }
            });
        }
    }

    /**
     * Applies a playback tick: the plot markers are hidden, duration, max and texts are refreshed
     * without moving progress, and progress moves only while no key seek, preview or player seek
     * is in progress. Header and tailer markers come from the listener each tick.
     */
    public void updateSeekBarPosition(VodVideoViewListener listener, int position, int duration) {
        if (mHeaderStartTimeView != null) {
            mHeaderStartTimeView.setVisibility(View.GONE);
        }
        if (mTailEndTimeView != null) {
            mTailEndTimeView.setVisibility(View.GONE);
        }

        if (mSeekBar != null) {
            updateViewPosition(position, duration, false);
            if (listener == null) {
                return;
            }
            LogUtil.d(TAG, " mKeySeeking : ", mKeySeeking, "updateSeekBarPosition() isSeekPreviewing:", isSeekPreviewing(),
                    " isSeeking()", listener.isSeeking());
            if (!mKeySeeking && !isSeekPreviewing() && !listener.isSeeking()) {
                mSeekBar.setProgress(position);
                setIndicatorPointProgress(duration, position);
            }
            LogUtil.d(TAG, "updateSeekBarPosition headerTime = ", listener.getHeaderTime(), "tailerTime:", listener.getTailerTime());
            setHeaderAndTailTime(true, listener.getHeaderTime(), duration);
            setHeaderAndTailTime(false, listener.getTailerTime(), duration);
        }
    }

    /**
     * The base update hides the plot markers first, so they must be placed again afterwards; a
     * time of 0 or less keeps them hidden.
     */
    public void updatePlotSeekBarPosition(VodVideoViewListener listener, int position, int duration, int headerStartTime, int tailEndTime) {
        updateSeekBarPosition(listener, position, duration);
        if (headerStartTime > 0) {
            setHeaderAndTailPlotTime(true, headerStartTime, duration);
        }
        if (tailEndTime > 0) {
            setHeaderAndTailPlotTime(false, tailEndTime, duration);
        }
    }

    /**
     * Max is set before any setProgress because SeekBar clamps progress to its max; the elapsed
     * text follows position even when the bar does not.
     */
    public void updateViewPosition(int position, int duration, boolean updateProgress) {
        mDuration = duration;
        setSeekBarDurationText(duration);
        if (null != mSeekBar) {
            mSeekBar.setMax(duration);
        }
        if (null != mPracticeTipView) {
            mPracticeTipView.setMax(duration);
        }
        if (null != mSeekBar && updateProgress) {
            mSeekBar.setProgress(position);
            setIndicatorPointProgress(duration, position);
        }
        setSeekBarProgressText(position);
        mSeekPreview.setDuration(duration);
    }

    public void onSeekPreviewInfo(SeekPreviewInfo info) {
        LogUtil.d(TAG, " seekPreviewInfo urls,", info == null ? "" : info.getUrlList());
        mSeekPreview.setBaseSeekPreviewInfo(info);
    }

    /**
     * The preview's visibility is the only sign that a preview is in progress.
     */
    public boolean isSeekPreviewing() {
        return mSeekPreview.getVisibility() == VISIBLE;
    }

    /**
     * GONE also hides the seek preview; any other visibility restores the function container and
     * applies the same visibility to the arrows through the guarded setter.
     */
    @Override
    public void setVisibility(int visibility) {

        super.setVisibility(visibility);
        if (visibility == GONE) {
            hidePreviewView();
        } else {
            showRecFunctionView(true);
            setArrowVisible(visibility, visibility);
        }
    }

    /**
     * The preview selects a position only while a seek is pending and a preview is wanted; then
     * the up arrow and the function container give way to a visible preview and come back when it
     * is hidden.
     */
    public void updateSeekPreview(boolean showSeekPreview) {
        if (null != mSeekPreview) {
            LogUtil.i(TAG, "getTipsLeftPosition mKeySeeking = ", mKeySeeking, "--showSeekPreview--", showSeekPreview, "--mNeedSeekToTime--", mNeedSeekToTime);
            mSeekPreview.selectPosition(mKeySeeking && showSeekPreview, mNeedSeekToTime);
            if (mSeekPreview.getVisibility() == VISIBLE) {
                setArrowVisible(GONE, View.VISIBLE);
            } else {
                setArrowVisible(View.VISIBLE, View.VISIBLE);
            }
            showRecFunctionView(!(mSeekPreview.getVisibility() == VISIBLE));
        }
    }



    /**
     * A null or empty list is ignored, so tips already drawn stay.
     */
    public void addPracticeTips(ArrayList<VideoBottomSeekBar.EduPracticeTip> tips) {
        if (tips != null && tips.size() != 0) {
            mSeekBar.drawPracticeTips(tips);
            mPracticeTipView.setSeekBarContainerMargin(mSeekBarContainerMargin);
            mPracticeTipView.drawPracticeTips(tips);
        }
    }

    public void hidePracticeTips() {
        if (null != mPracticeTipView) {
            mPracticeTipView.setVisibility(View.GONE);
        }
    }

    public void showPracticeTips() {
        if (null != mPracticeTipView) {
            mPracticeTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定Tips左边的位置
     */
    private int getTipsLeftPosition(int duration, int position) {
        int start = 0;
        int width = mSeekBar.getWidth();
        if (mShowPlayerIcon) {
            start = mSeekBarContainerMargin + MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_237);
        } else {
            start = mSeekBarContainerMargin + MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_147);
        }
        int end = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1683) - mSeekBarContainerMargin;
        if (width == 0) {
            width = end - start;
        }

        float rate = (float) position / (float) duration;
        LogUtil.i(TAG, "getTipsLeftPosition seekbarwidth = ", width, "position", position, "duration", duration, "rate", rate);
        int margin = (int) (start + (float) width * rate);
        //限制在起止位置之间
        if (margin >= end) {
            margin = end;
        } else if (margin <= start) {
            margin = start;
        }
        return margin;
    }


    /**
     * Hiding the preview returns the function container and both arrows, each subject to its own
     * checks.
     */
    public void hidePreviewView() {
        if (null != mSeekPreview) {
            mSeekPreview.setVisibility(GONE);
        }
        showRecFunctionView(true);
        setArrowVisible(View.VISIBLE, View.VISIBLE);
    }

    /**
     * Turning speed off clears both speed icons and hides the speed text; turning it on changes
     * nothing until the next step.
     */
    public void setSeekSpeedEnable(boolean speedEnable) {
        mIsSeekSpeedEnable = speedEnable;
        if (!mIsSeekSpeedEnable) {
            setSeekSpeedIcon(0,0);
            if(null == mSeekSpeedTextContainer) {
                return;
            }
            mSeekSpeedTextContainer.setVisibility(View.GONE);
        }
    }

    public void setDefaultMusicSeekBarWidth(int mDefaultMusicSeekBarWidth) {
        this.mDefaultMusicSeekBarWidth = mDefaultMusicSeekBarWidth;
    }

    /**
     * Maps multipliers 2, 3 and 4 to back or forward images, backward when needSeekToTime is 0;
     * any other value uses the transparent drawable. The tag caches the id last set, and an
     * untagged view compares against -1, so its first call always sets the image.
     */
    public void setSeekSpeedIcon(int speed, int needSeekToTime) {
        boolean seekBack = (needSeekToTime == 0);
        int res = 0;
        if (speed == 2) {
            res = seekBack ? R.drawable.seek_speed_2x_back : R.drawable.seek_speed_2x_forward;
        } else if (speed == 3) {
            res = seekBack ? R.drawable.seek_speed_3x_back : R.drawable.seek_speed_3x_forward;
        } else if (speed == 4) {
            res = seekBack ? R.drawable.seek_speed_4x_back : R.drawable.seek_speed_4x_forward;
        }
        Drawable drawable = res == 0 ? mSpeedDefaultDrawable : MdCommonResourceManager.getResources(getContext()).getDrawable(res);
        if (mSeekSpeedIcon != null) {
            final Object object = mSeekSpeedIcon.getTag();
            if(res != (object instanceof Integer ? (int)object : -1)) {
                mSeekSpeedIcon.setTag(res);
                mSeekSpeedIcon.setImageDrawable(drawable);
            }
        }
        if (mSeekSpeedTextIcon != null) {
            final Object object = mSeekSpeedTextIcon.getTag();
            if(res != (object instanceof Integer ? (int)object : -1)) {
                mSeekSpeedTextIcon.setTag(res);
                mSeekSpeedTextIcon.setImageDrawable(drawable);
            }
        }
    }

    private String getProgressString(long time) {
        // 获取当前Progress百分比所对应的时间
        long hour = time / 3600000;
        // Formats ms as HH:MM:SS with two digits per field and hours capped at 99; 3725000 gives 1
        // h, 2 min and 5 s, so "01:02:05".
        if (hour > 99) {
            hour = 99;
        }
        long min = (time / 60000) % 60;
        long s = (time / 1000) % 60;

        String hou = "00", mi = "00", sec = "00";

        if (hour == 0) {
            hou = "00";
        } else {
            if (hour >= 10) {
                hou = hour + "";
            } else {
                StringBuilder sb = new StringBuilder("0");
                sb.append(hour);
                hou = sb.toString();
            }
        }

        if (min == 0) {
            mi = "00";
        } else {
            if (min >= 10) {
                mi = min + "";
            } else {
                StringBuilder sb = new StringBuilder("0");
                sb.append(min);
                mi = sb.toString();
            }
        }

        if (s != 0) {
            if (s >= 10) {
                sec = s + "";
            } else {
                StringBuilder sb = new StringBuilder("0");
                sb.append(s);
                sec = sb.toString();
            }
        }

        StringBuilder sb = new StringBuilder(hou);
        sb.append(":");
        sb.append(mi);
        sb.append(":");
        sb.append(sec);
        return sb.toString();
    }

    public void setSeekBarFocusChangeListener(SeekBarFocusChangeListener listener) {
        mSeekBarFocusChangeListener = listener;
    }

    /**
     * The arrows are sent to the listener only when one is set.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.video_player_arrow_up) {
            if (mVodBottomListener != null) {
                mVodBottomListener.clickPlayerArrowUp();
            }
        } else if (id == R.id.video_player_arrow_down) {
            if (mVodBottomListener != null) {
                mVodBottomListener.clickPlayerArrowDown();
            }
        }
    }

    public void updateBubbleText() {
        if (mRecFunctionContainer != null) {
            mRecFunctionContainer.updateBubbleText();
        }
    }

    public void updateContainerData() {
        if (mRecFunctionContainer != null) {
            mRecFunctionContainer.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the tab row from the list: one non-focusable, bottom-aligned label per non-null
     * entry, whose click reports that entry's tabId. The row is then shown through
     * setBottomFunctionVisible, which refuses for types other than video. An empty or null list
     * hides the row.
     */
    public void setSeekBarText(List<SeekBarTextEntity> seekBarTextEntities) {
        if (mBottomFunctionLl == null) {
            LogUtil.i(TAG, "setSeekBarText mBottomFunctionLl is null");
            return;
        }
        if (seekBarTextEntities != null && !seekBarTextEntities.isEmpty()) {
            mBottomFunctionLl.removeAllViews();
            mBottomFunctionLl.setVisibility(View.VISIBLE);
            int itemHeight = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_106);
            int textSize = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_34);
            int horizontalPadding = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
            int verticalPadding = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_15);
            int textColor = MdCommonResourceManager.getResources(mBottomFunctionLl.getContext()).getColor(R.color.color_ffffff_70);
            for (SeekBarTextEntity seekBarTextEntity : seekBarTextEntities) {
                if (seekBarTextEntity != null) {
                    TextView textView = new TextView(mBottomFunctionLl.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;

                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setFocusable(false);
                    textView.setFocusableInTouchMode(false);
                    textView.setText(seekBarTextEntity.tabName);
                    textView.setGravity(Gravity.BOTTOM);
                    textView.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.selector_rec_function));
                    textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.d(TAG, "onClick mVideoBottomCallback = ", mVideoBottomCallback, " , tabName = ", seekBarTextEntity.tabName, " , tabId = ", seekBarTextEntity.tabId);
                            if (mVideoBottomCallback != null) {
                                mVideoBottomCallback.onSeekBarTextClick(seekBarTextEntity.tabId);
                            }
                        }
                    });
                    mBottomFunctionLl.addView(textView, layoutParams);
                }
            }
            setBottomFunctionVisible(View.VISIBLE);
        } else {
            LogUtil.e(TAG, "setSeekBarText seekBarTextEntities is empty");
            mBottomFunctionLl.setVisibility(View.GONE);
            setBottomFunctionVisible(View.GONE);
        }
    }

    /**
     * One label in the tab row; tabId is what onSeekBarTextClick receives.
     */
    public static class SeekBarTextEntity {
        public String tabName;
        public int tabId;
    }

    /**
     * True in the first or last 10% of the duration; for 3600000 ms that means below 360000 or
     * above 3240000.
     */
    private boolean isDisableSeekProgress(int duration, int positon) {
        float percent = ((float) positon) * 1.0f / (float) duration;
        if (percent < SEEK_SPEED_DISABLE_PERCENT || percent > (1.0f - SEEK_SPEED_DISABLE_PERCENT)) {
            return true;
        }
        return false;
    }
}
