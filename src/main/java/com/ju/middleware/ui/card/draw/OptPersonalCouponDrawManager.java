/*
 * Draws a personal coupon card from an OptPersonalCouponViewInfo. canUpdateView rejects info of
 * another type, a missing view or a non-positive size; onUpdateView then stores the size and info
 * and either starts an asynchronous Glide bitmap load into MySimpleTarget or takes the info's own
 * bitmap. The target's callbacks set mPosterBitmap and invalidate, so the next onDraw paints the
 * poster and then overlays the top-left text and the bottom-right value with its unit label.
 * onReleaseRes zeroes the size, so onDraw returns early until the next onUpdateView.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptPersonalCouponViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 个人优惠券卡片绘制管理
 * @see OptPersonalCouponViewInfo
 */
public class OptPersonalCouponDrawManager extends AbsDrawManager {
    private static final String TAG = "OptPersonalCouponDrawManager";

    /**
     * Set only by onUpdateView and zeroed by onReleaseRes; onDraw will not draw while either is
     * zero.
     */
    protected int mWidth, mHeight;
    protected int mRemainHeight = 0;
    protected Paint mPaint;
    protected boolean mIsFocus;
    private Context mContext;
    /**
     * Assigned in the same onUpdateView call that sets the size, so a positive size in onDraw
     * means this is non-null.
     */
    private OptPersonalCouponViewInfo mCardViewInfo;
    /**
     * Written by onUpdateView and by the Glide callbacks, and read by drawBgPoster and
     * getPosterBitmap.
     */
    private Bitmap mPosterBitmap;

    public OptPersonalCouponDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        // A null info also fails instanceof, so null is rejected here.
        if(!(cardViewInfo instanceof OptPersonalCouponViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        View view = getTargetView();
        if (view == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewMeasuredwidth,
                    ",viewMeasuredheight = ", viewMeasuredheight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        LogUtil.d(TAG, "updateView width is ", viewMeasuredwidth, " height is ", viewMeasuredheight);
        mWidth = viewMeasuredwidth;
        mHeight = viewMeasuredheight;
        // The cast relies on canUpdateView having accepted this same info.
        mCardViewInfo = (OptPersonalCouponViewInfo)cardViewInfo;
        // Passed to Glide as the placeholder while the poster loads.
        Drawable defaultBg = DefaultDrawable.getDrawable(mContext);
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            // If starting the load throws, the exception is printed and mPosterBitmap keeps its
            // previous value.
            try {
                MySimpleTarget mySimpleTarget = new MySimpleTarget(getTargetView());
                // The bitmap is requested at the view's measured size.
                loadImageWithTargetAsBitmap(defaultBg, mWidth, mHeight, mySimpleTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a URL the info's own bitmap is used, or none when that is null too.
            mPosterBitmap = mCardViewInfo.getBgBitmap();
            // Repaints now, because this path has no asynchronous callback to trigger a redraw.
            invalidate();
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }
    }

    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
        mIsFocus = isFocus;
    }

    @Override
    public void onDraw(Canvas canvas, int bottomOffset) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }

        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }
        // The remaining height is recorded, but the coupon layout below positions everything from
        // mWidth and mHeight.
        mRemainHeight = mHeight - bottomOffset;
        drawBgPoster(canvas);
        if (!TextUtils.isEmpty(mCardViewInfo.leftTopCornerText)) {
            drawLeftTopText(canvas);
        }
        if (!TextUtils.isEmpty(mCardViewInfo.rightBottonCornerText)) {
            drawRightBottomText(canvas);
        }
    }

    /**
     * The unit label is right-aligned 20 units from the right edge, and the value ends at dimen_26
     * from the edge less the label width, leaving a gap of dimen_26 minus dimen_20. For example,
     * if those are 26 px and 20 px on a 400 px card, with a 40 px label and a 60 px value, the
     * label starts at 340 and the value at 274, ending at 334, a 6 px gap. Both share the baseline
     * mHeight minus dimen_20.
     */
    private void drawRightBottomText(Canvas canvas) {    //右下角数值与单位
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_30));
        mPaint.setColor(mCardViewInfo.getResources(mContext).getColor(R.color.color_f1f1f1));
        String timeTxt = mCardViewInfo.getResources(mContext).getString(R.string.personal_coupon_unit);
        Rect boundRec = new Rect();
        mPaint.getTextBounds(timeTxt, 0, timeTxt.length(), boundRec);
        canvas.drawText(timeTxt,
                mWidth - boundRec.width() - mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20),
                mHeight - mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20),
                mPaint);
        // The value uses a larger size, so the label's bounds were measured before this change.
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_60));
        Rect contentBound = new Rect();
        mPaint.getTextBounds(mCardViewInfo.rightBottonCornerText, 0, mCardViewInfo.rightBottonCornerText.length(), contentBound);
        canvas.drawText(mCardViewInfo.rightBottonCornerText,
                mWidth - boundRec.width() - contentBound.width() - mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_26),
                mHeight - mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20),
                mPaint);
    }

    private void drawLeftTopText(Canvas canvas) {   //左上角文案
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_30));
        mPaint.setColor(mCardViewInfo.getResources(mContext).getColor(R.color.color_f1f1f1));

        Rect boundRec = new Rect();
        mPaint.getTextBounds(mCardViewInfo.leftTopCornerText, 0, mCardViewInfo.leftTopCornerText.length(), boundRec);
        // The baseline is placed one text-bound height below the dimen_20 offset, so the glyph
        // tops sit about dimen_20 from the top edge.
        canvas.drawText(mCardViewInfo.leftTopCornerText,
                mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20),
                mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20) + boundRec.height(),
                mPaint);
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        // With no bitmap, nothing is drawn here, but the corner texts are still painted.
        if (mPosterBitmap != null) {
            drawImageBitmap(canvas, new Rect(0, 0, mWidth, mHeight), mPosterBitmap);
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable drawable, int defaultWidth, int defaultHeight, MySimpleTarget simpleTarget) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", defaultWidth, ",height=", defaultHeight, ", poster=", mCardViewInfo.getPosterUrl());
        // An empty transformation array passes no transformations, so the bitmap arrives as loaded
        // at the requested size.
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), drawable, defaultWidth, defaultHeight, simpleTarget, new ITransformation[0]);
    }

    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, rect, bitmap, mPaint);
    }

    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mWidth = 0;
        mHeight = 0;
        mPosterBitmap = null;
        mRemainHeight = 0;
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

    /**
     * 海报加载回调
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            // mPosterBitmap is left unchanged, so the repaint shows the previous poster or none.
            OptPersonalCouponDrawManager.this.invalidate();
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            // Stores the loaded poster and schedules onDraw to paint it.
            mPosterBitmap = bitmap;
            OptPersonalCouponDrawManager.this.invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            // Drops the reference without invalidating, so the view keeps its last frame until
            // something else triggers a redraw.
            mPosterBitmap = null;
        }
    }

}
