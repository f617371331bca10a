package com.ju.control.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

/**
 * play seekbar that implements custom logic and theme change logic
 */
public class JuPlaySeekBar extends AppCompatSeekBar {

    /**
     * largest time value shown with a leading zero
     */
    private static final int LIMIT_NINE_COUNT = 9;

    /**
     * paint
     */
    private Paint mDebugPaint;

    /**
     * total duration
     */
    private int mDuration;

    /**
     * is show player type icon
     */
    private boolean mShowPlayerIcon;

    /**
     * is show bottom card
     */
    private boolean mShowBottomFunction;

    /**
     * indicator layout
     */
    private JuIndicatorLayout mIndicatorLayout;
    /**
     * Indicator whose play dot mirrors this bar's hover and press states; it is separate from
     * mIndicatorLayout, which is the one moved on each progress update.
     */
    private JuIndicatorLayout mHoverIndicatorLayout;

    public JuPlaySeekBar(Context context) {
        this(context, null);
    }

    public JuPlaySeekBar(Context context, AttributeSet attrs) {
        // Resolves the plugin style id named Widget_JuSeekBar, with R.style.Widget_JuSeekBar as
        // the fallback id.
        this(context, attrs, ResourceUtil.fetchIdOfPlugin(context, "style", "Widget_JuSeekBar", R.style.Widget_JuSeekBar));
    }

    public JuPlaySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Whatever defStyleAttr is passed, the superclass receives the same resolved plugin style
        // id as the two-argument constructor.
        super(context, attrs, ResourceUtil.fetchIdOfPlugin(context, "style",
                "Widget_JuSeekBar", R.style.Widget_JuSeekBar));
        mDebugPaint = new Paint();
        // Runs after super so that the progress drawable from the style is already set.
        replaceProgressThemeDrawable();
    }

    /**
     * apply the theme focus color to the gradient of the progress layer
     */
    private void replaceProgressThemeDrawable() {
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            Drawable progressLayerDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            // Only a LayerDrawable whose progress layer is a ClipDrawable is tinted, and only on
            // API 23 or later, where ClipDrawable.getDrawable exists; any other setup keeps its
            // styled colors.
            if (progressLayerDrawable instanceof ClipDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Drawable newProgressDrawable = ((ClipDrawable) progressLayerDrawable).getDrawable();
                if (newProgressDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) newProgressDrawable).setColors(CommonStyleUtils.getThemeFocusColor(getContext()));
                }
            }
        }
    }

    /**
     * bind the indicator layout of the seekbar for hover and press states of its play dot
     *
     * @param indicatorLayout
     */
    public void bindIndicatorLayoutHover(JuIndicatorLayout indicatorLayout) {
        // The layout is stored even when null; with a null layout or dot no listeners are set, so
        // any listeners set earlier on this bar stay in place.
        this.mHoverIndicatorLayout = indicatorLayout;
        if (indicatorLayout != null) {
            ImageView playDot = indicatorLayout.getPlayDot();
            if (playDot != null) {
                setOnHoverListener(new OnHoverListener() {
                    @Override
                    public boolean onHover(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                            playDot.setHovered(true);
                        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                            playDot.setHovered(false);
                        }
                        return true;
                    }
                });
                // Returning false lets the SeekBar's own touch handling still run; this listener
                // only mirrors pressed state onto the dot, true on down or move and false on up or
                // cancel.
                setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int actionMasked = event.getAction();
                        switch (actionMasked) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                playDot.setPressed(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                playDot.setPressed(false);
                                break;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * bind the indicator layer to update the currently displayed time and dynamic location when playing the video
     *
     * @param indicatorLayout
     */
    public void bindWithIndicatorLayout(JuIndicatorLayout indicatorLayout) {
        // Only stores the layout; it is first positioned at the next setProgress.
        this.mIndicatorLayout = indicatorLayout;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Negative progress or no bound layout skips the indicator update, but the superclass
        // still records the progress.
        if (progress >= 0 && mIndicatorLayout != null) {
            setIndicatorPosition(mDuration, progress);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * set duration
     *
     * @param duration
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * set whether the player type icon is shown
     *
     * @param isShowPlayerIcon
     */
    public void setShowPlayerIcon(boolean isShowPlayerIcon) {
        this.mShowPlayerIcon = isShowPlayerIcon;
    }

    /**
     * set whether the bottom function is shown
     *
     * @param showBottomFunction
     */
    public void setShowBottomFunction(boolean showBottomFunction) {
        this.mShowBottomFunction = showBottomFunction;
    }

    /**
     * set position of indicator layout
     *
     * @param duration duration of video play
     * @param progress current progress of video play
     */
    private void setIndicatorPosition(int duration, int progress) {
        // getWidth is 0 before the bar has been laid out, which selects the fallback span below.
        int progressWidth = getWidth();
        int margin = 0;
        if (mShowPlayerIcon) {
            // The left offset is dimen_96 plus dimen_138 when the player icon is shown, and
            // dimen_96 plus dimen_48 otherwise.
            margin = ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_96) +
                    ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_138);
        } else {
            margin = ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_96) +
                    ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_48);
        }
        // Right limit for the indicator: dimen_1683 minus dimen_96.
        int maxX = ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1683) -
                ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_96);
        int max = progressWidth == 0 ? (maxX - margin) : progressWidth;
        // Example: width 1000, margin 144, progress 30000, duration 60000 gives 1000 * 0.5 + 144 =
        // 644. With duration 0 the float division gives Infinity or NaN; the int cast turns these
        // into Integer.MAX_VALUE or 0, which the clamp below turns into maxX or margin.
        int x = (int) (max * ((float) progress / duration) + margin);
        // Keeps x within [margin, maxX] even when progress exceeds duration.
        if (x >= maxX) {
            x = maxX;
        } else if (x <= margin) {
            x = margin;
        }
        updateIndicatorMargin(x, handleBottomMargin(mShowBottomFunction));
        // The time text always includes the hour part, and progress is read as milliseconds.
        mIndicatorLayout.getProgressTextView().setText(getTimeString(progress, true));
    }

    /**
     * convert the millisecond duration to the string displayed in the view
     *
     * @param milliseconds set total milliseconds
     * @param alwaysHours  always show the hour part
     * @return
     */
    public static String getTimeString(long milliseconds, boolean alwaysHours) {
        int hours, minute, second;
        StringBuilder builder = new StringBuilder();
        //convert millisecond duration to total seconds
        int totalSecond = (int) (milliseconds / 1000);
        //hour=seconds/3600
        hours = totalSecond / 3600;
        // Hours 0 to 9 get a leading zero; hour 0 is written only when alwaysHours is set; 10 or
        // more is written unpadded. For example, 3725000 ms gives 3725 s and "01:02:05", and 65000
        // ms without alwaysHours gives "01:05".
        if (hours >= 0 && hours <= LIMIT_NINE_COUNT) {
            if (hours != 0) {
                builder.append(0).append(hours).append(":");
            } else if (alwaysHours) {
                builder.append(0).append(hours).append(":");
            }
        } else if (hours < 0) {
            if (alwaysHours) {
                builder.append("00:");
            }
        } else {
            builder.append(hours).append(":");
        }
        //minute=(seconds remainder 3600)/60
        minute = (totalSecond % 3600) / 60;
        // Minutes are always written with two digits and a trailing colon, since the hour part is
        // optional.
        if (minute >= 0 && minute <= LIMIT_NINE_COUNT) {
            builder.append(0).append(minute).append(":");
        } else if (minute < 0) {
            builder.append("00:");
        } else {
            builder.append(minute).append(":");
        }
        //second=seconds%60
        second = ((totalSecond % 3600) % 60);
        // Each negative part is printed as "00".
        if (second >= 0 && second <= LIMIT_NINE_COUNT) {
            builder.append(0).append(second);
        } else if (second < 0) {
            builder.append("00");
        } else {
            builder.append(second);
        }
        return builder.toString();
    }

    /**
     * update the location of the indicator layout at the top of the seekbar
     *
     * @param margin margin
     */
    private void updateIndicatorMargin(int margin, int bottomMargin) {
        if (mIndicatorLayout != null && mIndicatorLayout.getPlayDot() != null) {
            // The cast requires the indicator's parent to be a RelativeLayout; otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIndicatorLayout.getLayoutParams();
            // Only the left and bottom margins are set, and the top and right margins are reset to
            // 0 on every update.
            params.setMargins(margin, 0, 0, bottomMargin);
            // Both children are made visible on every update, so the indicator appears with the
            // first valid progress.
            mIndicatorLayout.getPlayDot().setVisibility(View.VISIBLE);
            mIndicatorLayout.getProgressTextView().setVisibility(View.VISIBLE);
            mIndicatorLayout.setLayoutParams(params);
        }
    }

    /**
     * handle bottom margins
     *
     * @param showFunction is show function
     * @return
     */
    private int handleBottomMargin(boolean showFunction) {
        // Bottom offset is dimen_154 while the bottom function is shown, and dimen_60 otherwise.
        return showFunction ? ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_154) :
                ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super so the overlay lies on top of the bar, using mDebugPaint and the bar's
        // current size.
        JuAcceptanceManager.drawAcceptacneCenter(canvas, mDebugPaint, getWidth(), getHeight());
    }

}
