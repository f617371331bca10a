/*
 * A card image view that draws overlays on top of its image. A bottom band with a centered caption
 * appears when a bottom-mark info with a title is set. While selected, it adds a white ring and an
 * inner black ring, plus, outside the light theme, a shadow drawable around the bounds. init loads
 * the shadow drawable and the pixel sizes used for drawing; onDraw reads mBottomMarkInfo and the
 * selected state on each pass. The ICardView callbacks are empty, and key presses go first to
 * ConfirmKeyOnKeyDownHelper.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.ImageCircleBottomMarkInfo;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;

public class ImageCircleView extends AppCompatImageView implements ICardView {
    private static final String TAG = "ImageCircleView";
    private Drawable forgroundDrawable;

    /**
     * Shared by the band, the caption and the rings; whichever drawing step needs it first creates
     * it.
     */
    private Paint mPaint;
    private Rect mRect;
    private RectF mRectF;
    private ImageCircleBottomMarkInfo mBottomMarkInfo;
    private int dimen4;
    private int dimen2;

    private int dimen10;
    private int dimen14;
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);



    public ImageCircleView(Context context) {
        this(context, null);
        init();
    }

    public ImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }


    public ImageCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

            forgroundDrawable = MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_circle_shadow);

        mRect = new Rect();
        Resources resources = MdUiResourceManager.getResources(getContext());
        dimen4 = resources.getDimensionPixelSize(R.dimen.dimen_4);
        dimen2 = resources.getDimensionPixelSize(R.dimen.dimen_2);

        dimen10 = ResourceUtil.getDimen(MdUiResourceManager.getContext(getContext()), "dimen_10", R.dimen.dimen_10);
        dimen14 = ResourceUtil.getDimen(MdUiResourceManager.getContext(getContext()), "dimen_14", R.dimen.dimen_14);

        mRect = new Rect();
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getDrawingRect gives the visible area in canvas coordinates, scroll offset included, and
        // every overlay is positioned from it.
        super.getDrawingRect(mRect);

        // Angles run clockwise from 3 o'clock, so 30° to 150° spans the bottom of the oval. With
        // useCenter false and the fill style left by reset, the filled area is the segment below
        // the chord. The chord's ends sit half a radius below the center, so the band covers the
        // bottom quarter of a circle's height.
        int startAngle = 30;
        int sweepAngle = 120;
        int maxDims = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Half the shorter side; because the caption is drawn at left + radius, it lands on the
        // horizontal center for a square view.
        float radius = maxDims / 2.0f;
        if (mBottomMarkInfo != null && !TextUtils.isEmpty(mBottomMarkInfo.getTitle())) {
            if (mPaint == null) {
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            mPaint.reset();
            mPaint.setAntiAlias(true);
            //绘制背景
            mPaint.setColor(TextUtils.isEmpty(mBottomMarkInfo.getBackgroundColor()) ? MdUiResourceManager.getResources(getContext()).getColor(R.color.color_80000000) : Color.parseColor(mBottomMarkInfo.getBackgroundColor()));
            mRectF.set(mRect.left, mRect.top, mRect.right, mRect.bottom);
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
            //绘制文字
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(MdUiResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_30));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(TextUtils.isEmpty(mBottomMarkInfo.getTitleColor()) ? MdUiResourceManager.getResources(getContext()).getColor(R.color.color_F1F1F1) : Color.parseColor(mBottomMarkInfo.getTitleColor()));
            // Center-aligned at left + radius, with the baseline 16 px above the bottom edge so
            // the text sits inside the band.
            canvas.drawText(mBottomMarkInfo.getTitle(), mRect.left + radius, mRect.bottom - 16, mPaint);
        }


        // The rings need both selection and a non-null shadow drawable, even in the light theme
        // where the drawable itself is not drawn.
        if (isSelected() && forgroundDrawable != null) {
            // Reuses mPaint, which may still hold the caption's text settings; style, color and
            // stroke width are set again below.
            Paint paint = getPaintForOuterCircle();
            paint.setStyle(Paint.Style.STROKE);

            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(dimen4);
            int mCanvasWidth = mRect.width();
            int mCanvasHeight = mRect.height();
            // The radius comes from the longer side, and the stroke is centered on it, so half of
            // the dimen4 width falls outside a square view's bounds. For example, a 200x200 view
            // gives radius 100 and a black ring at 100 - dimen2.
            int mRadius = Math.max(mCanvasWidth, mCanvasHeight) / 2;
            int centerX = mRect.centerX();
            int centerY = mRect.centerY();
            canvas.drawCircle(centerX, centerY, (float) mRadius, paint);

            int mForgroundWidth = mRadius - dimen2;
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(dimen2);
            canvas.drawCircle(centerX, centerY, (float) mForgroundWidth, paint);

            if (!JuThemeInitHelper.isLightTheme()) {
                // The shadow extends beyond the view by dimen10 on the left, top and right and by
                // dimen14 at the bottom.
                forgroundDrawable.setBounds(mRect.left - dimen10, mRect.top - dimen10, mRect.right + dimen10, mRect.bottom + dimen14);
                forgroundDrawable.draw(canvas);
            }

        }
    }




    /**
     * The ICardView callbacks from here on do nothing; getShowInfo and getOtherEventListener
     * return null.
     */
    @Override
    public void updateView(IShowInfo info) {

    }

    @Override
    public void updateView(IShowInfo info, AdEntity adEntity, ICardViewCallback.IAdResultListener listener) {

    }

    @Override
    public void updateView(boolean needRefresh) {
    }

    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData progressData) {

    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void preLoadPoster(IShowInfo nextShowInfo, boolean reportExpo) {

    }

    public void useTemplatePortrait() {

    }

    @Override
    public void releaseRes() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // An explicit redraw is requested only when selection is gained, so the rings get painted.
        if (selected) {
            invalidate();
        }
    }


    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener otherEventListener) {
    }

    /**
     * 底部定制
     */
    public void setBottomMarkInfo(ImageCircleBottomMarkInfo bottomMarkInfo) {
        // No redraw is requested; the band and caption appear on the next draw, and null or an
        // empty title removes them.
        this.mBottomMarkInfo = bottomMarkInfo;
    }

    public void setForgroundDrawable(Drawable drawable) {
        this.forgroundDrawable = drawable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the helper consumes the key, the default key handling is skipped.
        if (mOnKeyDownHelper.onKeyDown(keyCode, event,  this)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private Paint getPaintForOuterCircle() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
        }
        return mPaint;
    }
}
