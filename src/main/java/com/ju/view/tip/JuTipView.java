/*
 * Shows a tooltip bubble in a popup window, with an arrow image pointing at an anchor view. The
 * constructors pass style ids fetched through ResourceUtil. init then makes the popup
 * non-focusable, non-touchable and clipped, loads pixel sizes, and inflates a content layout whose
 * text view is styled from attributes or those sizes. showByAnchor dismisses any current popup and
 * resets the shared offset pair mTemp. prepareShow then measures the anchor and the text, writes
 * x/y offsets into mTemp and places the arrow, and the popup opens at those offsets. The public
 * setters store a value and also push it straight into the existing text view.
 */
package com.ju.view.tip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

/**
 * ToolTip 气泡浮层，用以提示一些信息
 */
public class JuTipView extends PopupWindow {
    private static final String TAG = "JuTipView";
    private static final int HALF_INT = 2;
    /**
     * Compared by exact float equality in init; only a density of exactly 4.0 reads the paddings
     * from resources.
     */
    private static final float LARGE_SCREEN_UI_DPI = 4.0f;
    /**
     * Resource type name passed to ResourceUtil for every dimension lookup.
     */
    private static final String TYPE_DI = "dimen";

    /**
     * Content and shadow paddings take part in both the vertical offset and the arrow's top margin
     * in prepareShow.
     */
    private int mContentPadding;
    private int mShadowPadding;
    private int mArrowHeight;
    private int mArrowWidth;
    private int mDimen50;
    /**
     * Read lazily from the display width on the first prepareShow; 0 means not yet read.
     */
    private int mScreenWidth;
    private int mOffsetPadding;
    private int mMinWidth;
    private int mMaxWidth;
    private int mTextSize;

    private RelativeLayout mContent;
    private Context mContext;
    /**
     * Shared x/y offset buffer: showByAnchor zeroes it, prepareShow adds to it, and the result
     * feeds showAsDropDown, so each show must reset it first.
     */
    private final int[] mTemp = new int[2];
    /**
     * Read by the delayed marquee task when it runs, not when it is posted.
     */
    private boolean isSingleLine = true;
    /**
     * Delay in milliseconds, as postDelayed expects, before the marquee task starts.
     */
    private long mTextMarqueeTime = 1000;

    public JuTipView(Context context) {
        this(context, null,
                ResourceUtil
                        .fetchIdOfPlugin(context, "attr", "JuTipViewStyle", R.attr.JuTipViewStyle),
                ResourceUtil
                        .fetchIdOfPlugin(context, "style", "JuTipDefault",
                                R.style.JuTipDefault));
    }

    public JuTipView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,
                ResourceUtil
                        .fetchIdOfPlugin(context, "attr", "JuTipViewStyle", R.attr.JuTipViewStyle),
                ResourceUtil
                        .fetchIdOfPlugin(context, "style", "JuTipDefault",
                                R.style.JuTipDefault));
    }

    public JuTipView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr,
                ResourceUtil
                        .fetchIdOfPlugin(context, "style", "JuTipDefault",
                                R.style.JuTipDefault));
    }

    /**
     * All constructors end here; init must run after super so the popup exists before its flags
     * and content are set.
     */
    public JuTipView(Context context, AttributeSet attributeSet,
                       int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context, attributeSet, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attributeSet,
                      int defStyleAttr, int defStyleRes) {
        mContext = context;
        // The popup never takes input focus or keyboard, and with clipping enabled the platform
        // keeps it inside the screen bounds.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setSplitTouchEnabled(false);
        setOutsideTouchable(true);
        setClippingEnabled(true);
        setFocusable(false);
        // Any other density gets raw pixel values of 6 and 41 below, with no density scaling.
        if (context.getResources().getDisplayMetrics().density == LARGE_SCREEN_UI_DPI) {
            mContentPadding = context.getResources().getDimensionPixelSize(
                    ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_6", R.dimen.dimen_6));
            mShadowPadding = context.getResources().getDimensionPixelSize(
                    ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_41",
                            R.dimen.dimen_41));
        } else {
            mContentPadding = 6;
            mShadowPadding = 41;
        }
        mTextSize = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_26",
                        R.dimen.dimen_26));
        mDimen50 = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_50",
                        R.dimen.dimen_50));
        mArrowWidth = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_39",
                        R.dimen.dimen_39));
        mArrowHeight = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_10",
                        R.dimen.dimen_10));
        mMinWidth = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "ju_tip_text_min_width",
                        R.dimen.ju_tip_text_min_width));
        mMaxWidth = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "ju_tip_text_max_width",
                        R.dimen.ju_tip_text_max_width));
        mOffsetPadding = context.getResources().getDimensionPixelSize(
                ResourceUtil.fetchIdOfPlugin(context, TYPE_DI, "dimen_12", R.dimen.dimen_12));
        // Must come after the size fields are loaded, because createContentView falls back to
        // mMaxWidth, mMinWidth and mTextSize when the style gives 0.
        this.mContent = createContentView(context, attributeSet, defStyleAttr, defStyleRes);
        // Calls the superclass directly to skip this class's override, which logs a warning.
        super.setContentView(mContent);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // Not touchable, so touches pass through to what lies under the bubble.
        this.setTouchable(false);
        this.setFocusable(false);
    }

    /**
     * These overrides only log before delegating; final stops subclasses from changing how the
     * popup is shown.
     */
    @Override
    public final void setContentView(View contentView) {
        LogUtil.w(TAG, "JuTipView is not support setContextView()");
        super.setContentView(contentView);
    }

    @Override
    public final void showAsDropDown(View anchor) {
        LogUtil.w(TAG, "JuTipView is not support showAsDropDown()");
        super.showAsDropDown(anchor);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        LogUtil.w(TAG, "JuTipView is not support showAsDropDown()");
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        LogUtil.w(TAG, "showAsDropDown: ", anchor, gravity, xoff, yoff);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        LogUtil.w(TAG, "JuTipView is not support showAtLocation()");
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Any exception from the superclass is logged and swallowed, so showByAnchor can call this
     * before every show without a guard.
     */
    @Override
    public void dismiss() {
        try {
            LogUtil.w(TAG, "dismiss: ", this);
            super.dismiss();
        }catch (Exception e){
            LogUtil.e(TAG,e.getMessage());
        }

    }

    /**
     * Short forms of showByAnchor pass zero extra x and y offsets.
     */
    public final void showByAnchor(View anchor, CharSequence text, int gravity) {
        showByAnchor(anchor, text, gravity, 0, 0);
    }

    public final void showByAnchor(View anchor, SpannableString text, int gravity) {
        showByAnchor(anchor, text, gravity, 0, 0);
    }

    /**
     * Accepts only TOP and BOTTOM gravity and returns false for anything else; the CharSequence
     * overload has no such check.
     */
    public final boolean showByAnchor(View anchor, SpannableString text, int gravity, int off_x,
                                      int off_y) {
        if (anchor == null) {
            LogUtil.w(TAG, "anchor is null.");
            return false;
        }
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            LogUtil.w(TAG, "not support gravity: ", gravity);
            return false;
        }
        // Closes any bubble already shown, so this one popup can be reused for the next anchor.
        dismiss();
        mTemp[0] = 0;
        mTemp[1] = 0;
        if (prepareShow(anchor, text, gravity, off_x, off_y, mTemp)) {
            // Uses the superclass method so the overridden showAsDropDown does not log its warning
            // on every normal show.
            super.showAsDropDown(anchor, mTemp[0], mTemp[1]);
            return true;
        }
        return false;
    }

    /**
     * A SpannableString argument resolves to the stricter overload above, so only other
     * CharSequence types reach this one, which can use the START/LEFT and other gravity branches.
     */
    public final boolean showByAnchor(View anchor, CharSequence text, int gravity, int off_x,
                                      int off_y) {
        if (anchor == null) {
            LogUtil.w(TAG, "anchor is null.");
            return false;
        }
        dismiss();
        mTemp[0] = 0;
        mTemp[1] = 0;
        if (prepareShow(anchor, text, gravity, off_x, off_y, mTemp)) {
            super.showAsDropDown(anchor, mTemp[0], mTemp[1]);
            return true;
        }
        return false;
    }

    /**
     * Looks up the text view in the inflated content each time; returns null only if no content
     * was built.
     */
    public TextView getTextView(Context context) {
        if (mContent != null) {
            return (TextView) this.mContent.findViewById(R.id.contentTv);
        }
        return null;
    }

    /**
     * Takes effect on the next prepareShow, which is when the marquee task is posted.
     */
    public void setMarqueeDelayTime(long delayTimeMills) {
        mTextMarqueeTime = delayTimeMills;
    }

    /**
     * Returns false, without changing offset or views, only when the anchor has no measured size;
     * otherwise it always sets text, arrow and offsets and returns true.
     */
    private boolean prepareShow(View anchor, CharSequence text, int gravity, int off_x,
            int off_y, int[] offset) {
        int width = anchor.getMeasuredWidth();
        int height = anchor.getMeasuredHeight();
        // An anchor is treated as unmeasured only if both sides are 0; one zero side still goes
        // on.
        if (width == 0 && height == 0) {
            LogUtil.w(TAG, "anchor is not measured.");
            return false;
        }
        LogUtil.v(TAG, "anchor measure: ", width, height);
        final TextView textView = (TextView) this.mContent.findViewById(R.id.contentTv);
        ImageView arrow = (ImageView) this.mContent.findViewById(R.id.tooltip_arrow);
        textView.setText(text);
        // Single-line and marquee settings are applied later, on the anchor's handler;
        // setSelected(true) is what lets a TextView marquee run without focus.
        anchor.postDelayed(new Runnable() {// 延迟启动跑马灯效果
            @Override
            public void run() {
                textView.setSingleLine(isSingleLine);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setMarqueeRepeatLimit(1);
                textView.setSelected(true);
            }
        }, mTextMarqueeTime);

        // Both measure specs are 0, that is UNSPECIFIED, so w and h are the text's own size under
        // its current settings, taken before the delayed task changes single-line mode.
        textView.measure(0, 0);
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();
        LogUtil.i(TAG, "text measure: ", w, h);
        int[] position = new int[2];
        // Screen coordinates of the anchor's left edge, used to see whether the bubble hits a
        // screen side.
        anchor.getLocationOnScreen(position);
        if (mScreenWidth == 0) {
            mScreenWidth = anchor.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        Drawable imgbg = null;
        if (gravity == Gravity.TOP) {
            imgbg = ResourceUtil
                    .getDrawable(mContext, "ju_tooltip_down_arrow", R.drawable.ju_tooltip_down_arrow);

            // Centers the bubble over the anchor: anchor width 200 and text width 300 give 100 -
            // 150 = -50, so the bubble starts 50 px left of the anchor.
            offset[0] += off_x + width / 2 - w / 2;
            // showAsDropDown places the popup below the anchor, so subtracting the anchor height
            // and both paddings twice lifts it above; for example, height 80, offset padding 12
            // and shadow 41 give -80 - 24 - 82 = -186.
            offset[1] += off_y - height;
            offset[1] -=
                    2 * mOffsetPadding + 2 * mShadowPadding;
            // 尖角根据宽度所置于的位置
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mArrowWidth,
                    mArrowHeight);
            LogUtil.i(TAG, "screenWidth :", mScreenWidth, ", anchor in Screen: ",
                    position[0]);

            // The anchor center is close enough to the left edge that the bubble sits against the
            // screen's left side, so the arrow goes under the anchor center itself: center 70 and
            // arrow 39 give a margin of 70 - 19 = 51.
            if (position[0] + width / 2 <= w / 2) {
                // 尖角应处于气泡浮层左侧，距离气泡左侧位置为减去其宽度的一半
                lp.leftMargin = (position[0] + width / 2) - mArrowWidth / 2;
                LogUtil.i(TAG, "at left side margin:", lp.leftMargin);
            } else if (position[0] + width / 2 > mScreenWidth - w / 2) {
                lp.leftMargin = w - (mScreenWidth - position[0] - width / 2) - mArrowWidth / 2;
                LogUtil.i(TAG, "at right side margin:", lp.leftMargin);
            } else {
                // Normal case with the bubble centered on the anchor: w 300 and arrow 39 give 150
                // - 19 = 131.
                lp.leftMargin = w / 2 - mArrowWidth / 2;
            }
            // Puts the arrow at the bottom of the text box, inside the shadow and content padding,
            // so it points down at the anchor.
            lp.topMargin = h - mShadowPadding - mContentPadding;
            arrow.setLayoutParams(lp);
        } else if (gravity == Gravity.BOTTOM) {
            imgbg = ResourceUtil
                    .getDrawable(mContext, "ju_tooltip_up_arrow", R.drawable.ju_tooltip_up_arrow);

            offset[0] += off_x + width / 2 - w / 2;
            // For BOTTOM the popup stays below the anchor, moved by the shadow and paddings so the
            // upward arrow meets the anchor edge.
            offset[1] += off_y - mShadowPadding;
            offset[1] += mContentPadding + mOffsetPadding;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mArrowWidth,
                    mArrowHeight);
            if (position[0] + width / 2 <= w / 2) {
                // 尖角应处于气泡浮层左侧，距离气泡左侧位置为减去其宽度的一半
                lp.leftMargin = (position[0] + width / 2) - mArrowWidth / 2;
                LogUtil.i(TAG, "at left side margin:", lp.leftMargin);
            } else if (position[0] + width / 2 > mScreenWidth - w / 2) {
                lp.leftMargin = w - (mScreenWidth - position[0] - width / 2) - mArrowWidth / 2;
                LogUtil.i(TAG, "at right side margin:", lp.leftMargin);
            } else {
                lp.leftMargin = w / 2 - mArrowWidth / 2;
            }
            // The arrow sits at the top, with its bottom at the shadow padding line.
            lp.topMargin = mShadowPadding - mArrowHeight;
            arrow.setLayoutParams(lp);
        } else if (gravity == Gravity.START || gravity == Gravity.LEFT) {
            imgbg = ResourceUtil
                    .getDrawable(mContext, "ju_tooltip_down_arrow", R.drawable.ju_tooltip_down_arrow);

            offset[0] += off_x + width / 2 - mDimen50 - mArrowWidth / 2;
            offset[1] += off_y - height;
            offset[1] -=
                    2 * mOffsetPadding + 2 * mShadowPadding;
            // 尖角根据宽度所置于的位置
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mArrowWidth,
                    mArrowHeight);
            lp.leftMargin = mDimen50;
            lp.topMargin = h - mShadowPadding - mContentPadding;
            arrow.setLayoutParams(lp);
        } else {
            imgbg = ResourceUtil
                    .getDrawable(mContext, "ju_tooltip_down_arrow", R.drawable.ju_tooltip_down_arrow);

            offset[0] += off_x + width / 2 - w + mDimen50 + mArrowWidth / 2;
            offset[1] += off_y - height;
            offset[1] -=
                    2 * mOffsetPadding + 2 * mShadowPadding;
            // 尖角根据宽度所置于的位置
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mArrowWidth,
                    mArrowHeight);
            lp.leftMargin = w - mDimen50 - mShadowPadding;
            lp.topMargin = h - mShadowPadding - mContentPadding;
            arrow.setLayoutParams(lp);
        }
        arrow.setImageDrawable(imgbg);
        LogUtil.i(TAG, "offset: ", offset[0], offset[1]);
        // A transparent background is set on each show, so the popup window paints no fill of its
        // own around the layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return true;
    }

    /**
     * 设置文本是否单行显示
     * @param isSingleLine
     *            true为单行显示
     */
    public void setTextSingleLine(boolean isSingleLine) {
        // Stored for the delayed marquee task and also applied at once; gravity turns to LEFT,
        // replacing the CENTER set when the content was built.
        this.isSingleLine = isSingleLine;
        if (mContent != null && mContent.findViewById(R.id.contentTv) != null) {
            TextView tv = (TextView) this.mContent.findViewById(R.id.contentTv);
            tv.setSingleLine(isSingleLine);
            tv.setGravity(Gravity.LEFT);
        }
    }

    /**
     * 设置文本框的最大宽度
     * @param maxTextWidth
     *            maxTextWidth
     */
    public void setMaxTextWidth(int maxTextWidth) {
        // The text view gets the new width at once; the field is otherwise read only while the
        // content view is built.
        this.mMaxWidth = maxTextWidth;
        if (mContent != null && mContent.findViewById(R.id.contentTv) != null) {
            TextView tv = (TextView) mContent.findViewById(R.id.contentTv);
            tv.setMaxWidth(maxTextWidth);
        }
    }

    /**
     * 设置文本框的最小宽度
     * @param minTextWidth
     *            minTextWidth
     */
    public void setMinTextWidth(int minTextWidth) {
        this.mMinWidth = minTextWidth;
        if (mContent != null && mContent.findViewById(R.id.contentTv) != null) {
            TextView tv = (TextView) mContent.findViewById(R.id.contentTv);
            tv.setMinWidth(minTextWidth);
        }
    }

    /**
     * 设置文本框的字体大小
     * @param textSize
     *            textSize
     */
    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
        if (mContent != null && mContent.findViewById(R.id.contentTv) != null) {
            TextView tv = (TextView) mContent.findViewById(R.id.contentTv);
            // The size is in raw pixels, not scaled pixels.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Styled values of 0 count as unset and fall back to the dimension fields loaded in init, so
     * for example a textSize of 0 uses mTextSize.
     */
    private RelativeLayout createContentView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(
                        context, "JuTipView", R.styleable.JuTipView), defStyleAttr, defStyleRes);
        int maxWidth = a.getDimensionPixelOffset(R.styleable.JuTipView_android_maxWidth, 0);
        int minWidth = a.getDimensionPixelOffset(R.styleable.JuTipView_android_minWidth, 0);
        float textSize = a.getDimension(R.styleable.JuTipView_android_textSize, 0);
        ColorStateList textColor = a.getColorStateList(R.styleable.JuTipView_android_textColor);
        RelativeLayout content = (RelativeLayout) ResourceUtil.inflate(context, R.layout.ju_tool_tips_layout, null);
        // The extra test view is shown only when the acceptance flag is on; otherwise it keeps the
        // layout's own visibility.
        if(JuPropertiesUtils.isShowAcceptance()){
            content.findViewById(R.id.testTipContent).setVisibility(View.VISIBLE);
        }
        TextView mTv = (TextView) content.findViewById(R.id.contentTv);

        mTv.setMaxWidth(maxWidth == 0 ? mMaxWidth : maxWidth);
        mTv.setMinWidth(minWidth == 0 ? mMinWidth : minWidth);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize == 0 ? mTextSize : textSize);
        // The text color is used only when the attribute is present; otherwise the library color
        // resource applies.
        if (a.hasValue(R.styleable.JuTipView_android_textColor)) {
            mTv.setTextColor(textColor);
        } else {
            mTv.setTextColor(ResourceUtil
                    .getColor(context, "ju_tip_view_text_color", R.color.ju_tip_view_text_color));
        }
        mTv.setGravity(Gravity.CENTER);
        // Recycled only after every attribute, including the color list, has been read.
        a.recycle();
        return content;
    }

}
