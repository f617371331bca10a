/*
 * Builds a floating-window container that inflates a title layout into itself and paints a
 * rounded, vertically shaded background with a shadow behind its content. The constructor reads
 * optional title, subtitle and four background-padding attributes. The padding values feed both
 * the background drawable's inset rect and the title's left margin. The title and subtitle setters
 * write to the text views found right after inflation. After normal drawing, onDraw passes the
 * canvas and a reused Paint to JuAcceptanceManager.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

/**
 * @description 样式封装
 */
public class JuWindowRelativeLayout extends RelativeLayout {

    /**
     * 开始颜色
     */
    private final int mStartColor;
    /**
     * 结束颜色
     */
    private final int mEndColor;
    /**
     * Corner radius in pixels for the shadowed background rect, resolved from dimen_20.
     */
    private final int mDimen20;
    private LinearLayout mTitleLayout;
    private TextView mTitleView;
    private final TextView mSubtitleView;
    /**
     * The four background paddings are pixel insets for the drawable's rect, and each is 0 when
     * its attribute is absent. The left value is also halved into the title's left margin.
     */
    private int mBackgroundPaddingLeft;
    private int mBackgroundPaddingRight;
    private final int mBackgroundPaddingTop;
    private final int mBackgroundPaddingBottom;
    private Paint mDebugPaint = new Paint();

    public JuWindowRelativeLayout(Context context) {
        this(context, null);
    }

    public JuWindowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuWindowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The index array is resolved through ResourceUtil by name. The
        // R.styleable.JuWindowRelativeLayout_* indices read below are used against whatever array
        // it returns.
        int[] styleableIntArray = ResourceUtil.styleableIntArray(context, "JuWindowRelativeLayout", R.styleable.JuWindowRelativeLayout);
        //直接获取theme中的已经混合好的属性
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, styleableIntArray, defStyleAttr, 0);
        // The title layout must be inflated and attached before the findViewById calls below, or
        // they would return null.
        ResourceUtil.inflate(context, R.layout.ju_floating_dialog_title_layout, this, true);
        mDimen20 = ResourceUtil.getDimen(context, "dimen_20", R.dimen.dimen_20);
        // Index 0 is the top colour and index 1 the bottom colour, because the builder below uses
        // a vertical gradient.
        int[] bgColor = CommonStyleUtils.getWindowBgThemeColor(context);
        mStartColor = bgColor[0];
        mEndColor = bgColor[1];
        mTitleLayout = findViewById(R.id.title_layout);
        mTitleView = findViewById(R.id.floating_title_view);
        mSubtitleView = findViewById(R.id.floating_subtitle_view);

        // The title is only set when the attribute is present, so the inflated layout's own text
        // stays otherwise.
        if (typedArray.hasValue(R.styleable.JuWindowRelativeLayout_relativeWindowTitle)) {
            setTitle(typedArray.getString(R.styleable.JuWindowRelativeLayout_relativeWindowTitle));
        }
        if (typedArray.hasValue(R.styleable.JuWindowRelativeLayout_relativeWindowSubTitle)) {
            setSubTitle(typedArray.getString(R.styleable.JuWindowRelativeLayout_relativeWindowSubTitle));
        }
        mBackgroundPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.JuWindowRelativeLayout_backgroundPaddingLeft, 0);
        mBackgroundPaddingRight = typedArray.getDimensionPixelSize(R.styleable.JuWindowRelativeLayout_backgroundPaddingRight, 0);
        mBackgroundPaddingTop = typedArray.getDimensionPixelSize(R.styleable.JuWindowRelativeLayout_backgroundPaddingTop, 0);
        mBackgroundPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.JuWindowRelativeLayout_backgroundPaddingBottom, 0);
        JuShadowDrawable drawable = getShadowDrawable(context, mStartColor, mEndColor, mDimen20);
        drawable.focusedDrawShadow(true);
        // Arguments go in left, right, top, bottom order, which differs from Android's usual left,
        // top, right, bottom.
        drawable.setRectPadding(mBackgroundPaddingLeft, mBackgroundPaddingRight, mBackgroundPaddingTop, mBackgroundPaddingBottom);
        setBackground(drawable);
        // The margin is applied only when the title sits in a LinearLayout. For example, a
        // backgroundPaddingLeft of 40 px gives a 20 px left margin.
        if (mTitleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
            layoutParams.leftMargin = mBackgroundPaddingLeft / 2;
            mTitleView.setLayoutParams(layoutParams);
        }
        typedArray.recycle();
    }

    /**
     * Depends only on its arguments, which shadow the same-named fields. The shadow has blur 30,
     * no horizontal offset and a 10 px downward offset, so it falls below the rect.
     */
    public JuShadowDrawable getShadowDrawable(Context context, int mStartColor, int mEndColor, int mDimen20) {
        JuShadowBuilder drawObserver = new JuShadowBuilder()
                .setBackgroundStartColor(mStartColor)
                .setBackgroundEndColor(mEndColor)
                .setShadowRectRadius(mDimen20)
                .setIsVertialGradient(true)
                .setShadowBlur(30f)
                .setShadowDx(0)
                .setShadowDy(10);
        return new JuShadowDrawable(context, drawObserver);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw, so whatever it draws lands on top of this layout's own drawing.
        JuAcceptanceManager.drawAcceptance(canvas,mDebugPaint);
    }

    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTitle(int title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setSubTitle(CharSequence title) {
        if (mSubtitleView != null) {
            mSubtitleView.setText(title);
        }
    }

    public void setSubTitle(int title) {
        if (mSubtitleView != null) {
            mSubtitleView.setText(title);
        }
    }

    /**
     * Replaces every child of the title container with the given view, and a null view is ignored.
     * mTitleView and mSubtitleView still point at the views found during construction, so the text
     * setters keep writing to those views even if they were among those removed here.
     */
    public void setTitleLayout(View titleLayout, ViewGroup.LayoutParams layoutParams) {
        if (titleLayout != null && mTitleLayout != null) {
            mTitleLayout.removeAllViews();
            mTitleLayout.addView(titleLayout, layoutParams);
        }
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getSubtitleView() {
        return mSubtitleView;
    }
}
