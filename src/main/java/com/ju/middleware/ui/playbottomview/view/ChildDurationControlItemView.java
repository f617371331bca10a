/*
 * A fixed-size, focusable tile that draws a rounded bar with centred button text and, while
 * focused, a rounded bubble with a downward triangle above it that holds a tip line. The
 * constructor's init reads pixel sizes from resources and fixes the bar rectangle and both text
 * baselines. setData must then get a non-null entity before the first draw: it measures both
 * strings, builds the bubble outline and the gradients that onDraw uses. Focus changes set
 * mIsFocus and animate mScale between 1 and 1.1 around the bar's centre, and a tap requests focus
 * and then clicks.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.utils.MdThemeUtils;

public class ChildDurationControlItemView extends View {

    private static final String TAG = "ChildDurationControlItemView";
    /**
     * Defaults only; init replaces these with resource sizes, and onMeasure always reports them.
     */
    private int mWidth = 350;
    private int mHeight = 190;
    //底下圆角背景颜色
    private Paint mBacPaint;
    private LinearGradient mBacLinearGradient;
    private RectF mBacRect;

    //按钮内容字体颜色
    private Paint mTextPaint;
    /**
     * Button text width at the button text size, measured in setData and used to place the text,
     * its gradient and the checkbox.
     */
    private float mButtonContentLength;
    private float mButtonContentStartX;
    private String mButtonContent;
    private float mButtonContentStartY;

    //提示内容文字
    private float mTipContentStartX;
    private float mTipContentStartY;
    private String mTipContent;

    //圆角气泡
    private Paint mBubblePaint;
    /**
     * Tip text width plus mBubblePaddingRl on each side, so a 200px tip with 12px padding gives
     * 224.
     */
    private float mBubbleWidth;
    /**
     * Read by onDraw and by the scale animator's end listener, so it must hold the current focus
     * state.
     */
    private boolean mIsFocus = false;
    /**
     * Reused for every entity; initPath resets it before tracing.
     */
    private final Path mBubblePath = new Path();

    /**
     * Flat bar colour used while unfocused, in place of the focus gradient.
     */
    private int mNormalBacColor;
    private int mRadius = 8;
    private int mTipTextSize = 24;
    private int mButtonContentTextSize = 30;
    /**
     * 气泡轮廓左右两边的padding
     */
    private int mBubblePaddingRl = 12;
    /**
     * 气泡提示框的高度（不带三角）
     */
    private int mBubbleHeight1 = 48;
    /**
     * 气泡提示框的高度（带三角）
     */
    private int mBubbleHeight2 = 58;
    /**
     * 三角宽
     */
    private int mTriangleWidth = 32;

    public ChildDurationControlItemView(Context context) {
        this(context, null, 0);
    }

    public ChildDurationControlItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildDurationControlItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ChildDurationControlItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Resource sizes override the field defaults, so the defaults only matter if this is skipped.
     */
    private void init(AttributeSet attrs) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        Resources resources = MdCommonResourceManager.getResources(getContext());
        mWidth = resources.getDimensionPixelOffset(R.dimen.dimen_350);
        mHeight = resources.getDimensionPixelOffset(R.dimen.dimen_190);
        mRadius = resources.getDimensionPixelOffset(R.dimen.dimen_8);
        mTipTextSize = resources.getDimensionPixelOffset(R.dimen.dimen_24);
        mButtonContentTextSize = resources.getDimensionPixelOffset(R.dimen.dimen_30);

        mBubblePaddingRl = resources.getDimensionPixelOffset(R.dimen.dimen_12);
        mBubbleHeight1 = resources.getDimensionPixelOffset(R.dimen.dimen_48);
        mBubbleHeight2 = resources.getDimensionPixelOffset(R.dimen.dimen_58);
        mTriangleWidth = resources.getDimensionPixelOffset(R.dimen.dimen_32);
        mSelectBitmapWh = resources.getDimensionPixelOffset(R.dimen.dimen_32);
        // The bubble padding doubles as the bar's left and right inset.
        int left = mBubblePaddingRl;
        //初始化画笔
        initPaint();
        // The bar starts this far down, leaving room above for the bubble, and runs to the view's
        // bottom edge.
        int bacTop = resources.getDimensionPixelOffset(R.dimen.dimen_70);
        //矩形
        mBacRect = new RectF(left, bacTop, mWidth - left, mHeight);

        //计算两行字的坐标
        mTextPaint.setTextSize(mTipTextSize);
        // The paint size is set first because the shared text paint's metrics decide the baseline;
        // the tip is centred in the bubble body, without the triangle.
        mTipContentStartY = getCenterDrawY(mBubbleHeight1, mTextPaint);
        mTextPaint.setTextSize(mButtonContentTextSize);
        // The button baseline is centred inside the bar, offset by the bar's top.
        mButtonContentStartY = mBacRect.top + getCenterDrawY(mBacRect.height(), mTextPaint);

        int start = MdThemeUtils.getThemeColor(getContext(), R.styleable.JuBaseTheme, R.styleable.JuBaseTheme_styleFocusStart);
        int end = MdThemeUtils.getThemeColor(getContext(), R.styleable.JuBaseTheme, R.styleable.JuBaseTheme_styleFocusEnd);

        mNormalBacColor = resources.getColor(R.color.color_494949_60);
        // The horizontal focus gradient spans the full view width.
        mBacLinearGradient = new LinearGradient(0, 0, mWidth, 0, start, end, Shader.TileMode.REPEAT);
        mSelectBitmap = FocusRelativeLayout.drawableToBitmap(MdThemeUtils.getThemeDrawable(getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));
        // Only the vertical bounds are fixed here, centring the checkbox in the bar; onDraw sets
        // left and right from the text width.
        mSelectBitmapRect.set(0, mBacRect.top + (mBacRect.height() - mSelectBitmapWh) / 2f,
                0, mBacRect.top + (mBacRect.height() + mSelectBitmapWh) / 2f);
    }

    /**
     * Returns the baseline that centres text vertically in a box, since ascent is negative; for
     * height 48, ascent -22 and descent 6 it gives (48+22-6)/2 = 32, so the text spans 10 to 38
     * around the middle at 24.
     */
    public static float getCenterDrawY(float layoutHeight, Paint p) {
        return (layoutHeight + Math.abs(p.ascent()) - Math.abs(p.descent())) / 2;
    }

    /**
     * One text paint serves both the tip and the button, so every draw resets its size, colour and
     * shader.
     */
    private void initPaint() {
        mBubblePaint = new Paint();
        mBubblePaint.setAntiAlias(true);
        mBubblePaint.setColor(Color.WHITE);
        mBubblePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);

        mBacPaint = new Paint();
        mBacPaint.setAntiAlias(true);
        mBacPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * mData is stored even when null; the early return then keeps the earlier strings and layout.
     */
    public void setData(ChildWatchDurationMenuView.WatchDurationMenuEntity dataEntity) {
        this.mData = dataEntity;
        if (mData == null) {
            LogUtil.e(TAG, "setData data is null");
            return;
        }
        mTipContent = mData.mDescriptionTip;
        mButtonContent = mData.mDescription;
        mIsSelect = mData.isSelect;
        mTextPaint.setTextSize(mTipTextSize);
        float tipLength = mTextPaint.measureText(mTipContent);
        // The tip is centred on the full view width, like the bubble around it.
        mTipContentStartX = (mWidth - tipLength) / 2;
        mBubbleWidth = tipLength + mBubblePaddingRl * 2;
        initPath();
        // The gradient runs exactly from the bubble's left edge to its right edge.
        mBubblePaint.setShader(new LinearGradient((mWidth - mBubbleWidth) / 2, 0, (mWidth + mBubbleWidth) / 2, 0,
                0xffcdd2da, 0xfff9fcff, Shader.TileMode.REPEAT));

        mTextPaint.setTextSize(mButtonContentTextSize);
        mButtonContentLength = mTextPaint.measureText(mButtonContent);
        mButtonContentStartX = (mWidth - mButtonContentLength) / 2;
        int start = MdThemeUtils.getThemeColor(getContext(), R.styleable.JuBaseTheme, R.styleable.JuBaseTheme_styleSelectedStart);
        int end = MdThemeUtils.getThemeColor(getContext(), R.styleable.JuBaseTheme, R.styleable.JuBaseTheme_styleSelectedEnd);
        // This is the x where selected text is drawn, shifted left by half the checkbox plus gap;
        // with width 350, text 100, checkbox 32 and radius 8 it is 125 - 20 = 105, so the gradient
        // covers 105 to 205.
        int gradientStart = (int) (mButtonContentStartX - (mSelectBitmapWh + mRadius) / 2f);
        mButtonContentSelectLinearGradient = new LinearGradient(gradientStart, 0, gradientStart + mButtonContentLength, 0,
                new int[]{start, end}, new float[]{0f, 1f}, Shader.TileMode.REPEAT);
        invalidate();
    }

    /**
     * 初始化气泡轮廓
     */
    private void initPath() {
        // Traces the bubble's outline clockwise from the top edge, with y = 0 as the bubble top,
        // turning at four corner arcs of radius mRadius.
        float left = (mWidth - mBubbleWidth) / 2;
        float right = (mWidth + mBubbleWidth) / 2;
        mBubblePath.reset();
        mBubblePath.moveTo(left + mRadius, 0);
        mBubblePath.lineTo(right - mRadius, 0);

        RectF rect = new RectF(right - mRadius - mRadius, 0, right, mRadius * 2);
        mBubblePath.arcTo(rect, -90, 90);
        mBubblePath.lineTo(right, mBubbleHeight1 - mRadius);

        rect.set(right - mRadius * 2, mBubbleHeight1 - mRadius * 2, right, mBubbleHeight1);
        mBubblePath.arcTo(rect, 0, 90);

        // The triangle's base is mTriangleWidth wide and centred on the view, and its apex drops
        // to mBubbleHeight2, 10px below the body at default sizes.
        mBubblePath.lineTo((mWidth + mTriangleWidth) / 2f, mBubbleHeight1);
        mBubblePath.lineTo(mWidth / 2f, mBubbleHeight2);
        mBubblePath.lineTo((mWidth - mTriangleWidth) / 2f, mBubbleHeight1);

        mBubblePath.lineTo(left - mRadius, mBubbleHeight1);
        rect.set(left, mBubbleHeight1 - mRadius * 2, left + mRadius * 2, mBubbleHeight1);
        mBubblePath.arcTo(rect, 90, 90);

        mBubblePath.lineTo(left, mRadius);
        rect.set(left, 0, left + mRadius * 2, mRadius * 2);
        mBubblePath.arcTo(rect, 180, 90);
        mBubblePath.close();

    }


    /**
     * Current scale of the bar, 1 when unfocused and 1.1 when focused; onDraw applies it.
     */
    private float mScale = 1f;
    /**
     * Kept so that a new focus change can cancel a running animation.
     */
    private ValueAnimator mScaleAnimator;

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble and tip are drawn before the canvas is scaled, so only the bar and its
        // contents grow.
        if (mIsFocus) {//获取焦点
            //圆角背景 + 提示内容
            if (!TextUtils.isEmpty(mTipContent)) {
                canvas.drawPath(mBubblePath, mBubblePaint);
                // Clears any selected-text gradient left on the shared paint.
                mTextPaint.setShader(null);
                mTextPaint.setColor(0xff323232);
                mTextPaint.setTextSize(mTipTextSize);
                canvas.drawText(mTipContent, mTipContentStartX, mTipContentStartY, mTextPaint);
            }
            // The shader gives the colours, while the opaque white colour keeps the paint's alpha
            // full.
            mBacPaint.setColor(Color.WHITE);
            mBacPaint.setShader(mBacLinearGradient);
        } else {
            mBacPaint.setShader(null);
            mBacPaint.setColor(mNormalBacColor);
        }

        canvas.save();
        // Scaling about the bar's centre grows it evenly on all sides; restore limits the scale to
        // the bar, the text and the checkbox.
        canvas.scale(mScale, mScale, mBacRect.left + mBacRect.width() / 2, mBacRect.top + mBacRect.height() / 2);
        canvas.drawRoundRect(mBacRect, mRadius, mRadius, mBacPaint);
        //文本内容
        if (mIsSelect && !mIsFocus) {
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setShader(mButtonContentSelectLinearGradient);
        } else {
            mTextPaint.setShader(null);
            mTextPaint.setColor(Color.WHITE);
        }
        mTextPaint.setTextSize(mButtonContentTextSize);
        if (mIsSelect) {
            // The text and checkbox are centred together: the text moves left by (32+8)/2 = 20 to
            // 105..205, and the checkbox sits one radius after it at 213..245, so the pair centres
            // on 175, half of 350.
            mSelectBitmapRect.left = mButtonContentStartX - (mSelectBitmapWh + mRadius) / 2f + mButtonContentLength + mRadius;
            mSelectBitmapRect.right = mSelectBitmapRect.left + mSelectBitmapWh;
            // With a null source rect the whole bitmap is scaled into the target rectangle.
            canvas.drawBitmap(mSelectBitmap, null, mSelectBitmapRect, null);
            canvas.drawText(mButtonContent, mButtonContentStartX - (mSelectBitmapWh + mRadius) / 2f, mButtonContentStartY, mTextPaint);
        } else {
            canvas.drawText(mButtonContent, mButtonContentStartX, mButtonContentStartY, mTextPaint);

        }
        canvas.restore();
    }

    /**
     * The animation starts from the current mScale, so a quick focus reversal carries on from
     * where the last one stopped.
     */
    private void scaleAnim(float from, float to) {
        if (mScaleAnimator != null) {
            // Cancelling also fires the old animator's end listener, which snaps mScale to match
            // the current focus before the new run starts.
            mScaleAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        mScaleAnimator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final scale is taken from the focus state rather than from `to`, so a
                // cancelled run still leaves a consistent scale.
                if (mIsFocus) {
                    mScale = 1.1f;
                } else {
                    mScale = 1f;
                }
                invalidate();
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the parent cannot resize this view.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is created lazily on the first touch event.
        if (mGestureDetector == null) {
            initGesture();
        }
        return mGestureDetector.onTouchEvent(event);
    }

    private void initGesture() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Focus is requested first so that the focus visuals and scale apply before click
                // listeners run.
                requestFocus();
                performClick();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep the gesture, without which
                // onSingleTapUp would not be reported.
                return true;
            }
        });
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // On API 21 and above, elevation lifts the focused tile above its siblings; older versions
        // only request a layout when focus is gained.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setElevation(this, gainFocus ? 1.0f : 0f);
        } else if (gainFocus) {
            requestLayout();
        }
        // This is set before scaleAnim because the animator's end listener reads it.
        mIsFocus = gainFocus;
        //缩放

        if (gainFocus) {
            scaleAnim(mScale, 1.1f);
        } else {
            scaleAnim(mScale, 1f);
        }
        invalidate();
    }

    private boolean mIsSelect;
    private Bitmap mSelectBitmap;
    private RectF mSelectBitmapRect = new RectF();
    private int mSelectBitmapWh = 32;

    private LinearGradient mButtonContentSelectLinearGradient;
    /**
     * The last entity passed to setData, possibly null.
     */
    public ChildWatchDurationMenuView.WatchDurationMenuEntity mData;


    private GestureDetector mGestureDetector;
}
