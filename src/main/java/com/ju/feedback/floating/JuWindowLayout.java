/*
 * A vertical LinearLayout that inflates a title and subtitle header into itself and paints a
 * themed gradient panel with a shadow behind its children. The title and subtitle come from the
 * windowTitle and windowSubTitle XML attributes or from the setters, and setTitleLayout can swap
 * out the whole header. onDraw adds the acceptance overlay to the normal drawing.
 */
package com.ju.feedback.floating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

public class JuWindowLayout extends LinearLayout {
    // Debug -> Acceptance
    private Paint mDebugPaint = new Paint();
    private TextView mTitleView;
    private final TextView mSubtitleView;
    private LinearLayout mTitleLayout;
    private final int mDimen20;
    private final int mStartColor;
    private final int mEndColor;

    public JuWindowLayout(Context context) {
        this(context, null);
    }

    public JuWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuWindowLayout(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, ResourceUtil.styleableIntArray(context,"JuWindowLayout",com.ju.view.R.styleable.JuWindowLayout), defStyle, 0);
        // Inflating with attachToRoot true adds the header as children of this layout, so the
        // findViewById calls below can find the title views.
        ResourceUtil.inflate(context, R.layout.ju_floating_dialog_title_layout, this, true);
        mDimen20 = ResourceUtil.getDimen(context, "dimen_20", R.dimen.dimen_20);
        // The first two theme colors become the gradient's start and end.
        int[] bgColors = CommonStyleUtils.getWindowBgThemeColor(context);
        mStartColor = bgColors[0];
        mEndColor = bgColors[1];
        JuShadowDrawable shadowDrawable = getShadowDrawable(context, mStartColor, mEndColor, mDimen20);
        shadowDrawable.focusedDrawShadow(true);
        setBackground(shadowDrawable);

        mTitleLayout = (LinearLayout) findViewById(com.ju.view.R.id.title_layout);
        mTitleView = (TextView) findViewById(com.ju.view.R.id.floating_title_view);
        mSubtitleView = (TextView) findViewById(com.ju.view.R.id.floating_subtitle_view);

        // Each title is set only when its attribute is present; otherwise the inflated layout's
        // text is kept.
        if (a.hasValue(com.ju.view.R.styleable.JuWindowLayout_windowTitle)) {
            setTitle(a.getString(com.ju.view.R.styleable.JuWindowLayout_windowTitle));
        }
        if (a.hasValue(com.ju.view.R.styleable.JuWindowLayout_windowSubTitle)) {
            setSubTitle(a.getString(com.ju.view.R.styleable.JuWindowLayout_windowSubTitle));
        }
        // The styled attributes are recycled only after both titles have been read.
        a.recycle();
        // The orientation is set last and stacks the header above any children added from XML or
        // later.
        setOrientation(VERTICAL);

    }

    public JuShadowDrawable getShadowDrawable(Context context, int mStartColor, int mEndColor,
                                              int dimen) {
        // A lighter shadow than the floating dialog's: blur 30 and offset 10 instead of 50 and 20.
        JuShadowBuilder builder = new JuShadowBuilder().setBackgroundStartColor(mStartColor)
                .setBackgroundEndColor(mEndColor).setShadowRectRadius(dimen)
                .setIsVertialGradient(true).setShadowBlur(30).setShadowDx(0).setShadowDy(10);
        return new JuShadowDrawable(context, builder);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after the layout's own drawing but before its children, which View
        // draws afterwards in dispatchDraw.
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }

    /**
     * 设置主标题
     *
     * @param title 具体的String
     */
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {

            mTitleView.setText(title);
        }
    }

    /**
     * 设置主标题
     *
     * @param titleId res id
     */
    public void setTitle(int titleId) {
        if (mTitleView != null) {
            mTitleView.setText(titleId);
        }
    }

    /**
     * 设置次标题
     *
     * @param subTitle 具体的String
     */
    public void setSubTitle(CharSequence subTitle) {
        if (mSubtitleView != null) {
            mSubtitleView.setText(subTitle);
        }
    }

    /**
     * 设置次标题
     *
     * @param subtitleId res id
     */
    public void setSubTitle(int subtitleId) {
        if (mSubtitleView != null) {
            mSubtitleView.setText(subtitleId);
        }
    }

    /**
     * 设置标题部分的布局
     *
     * @param titleLayout 标题部分的View
     * @param lpParams    标题部分View的layoutParams
     */
    public void setTitleLayout(View titleLayout, ViewGroup.LayoutParams lpParams) {
        // Replaces every header child. A null view is ignored.
        if (titleLayout != null && mTitleLayout != null) {
            mTitleLayout.removeAllViews();
            mTitleLayout.addView(titleLayout, lpParams);
        }

    }

    /**
     * Exposes the inflated title views so callers can style them directly. Returns null if the
     * header lacks those ids.
     */
    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getSubtitleView() {
        return mSubtitleView;
    }
}
