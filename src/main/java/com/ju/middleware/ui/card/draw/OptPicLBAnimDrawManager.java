/*
 * Draws a card whose only content is the default background bitmap held by its view info.
 * canUpdateView accepts only an OptPicLBAminViewInfo with a live target view and a positive size,
 * and onUpdateView casts and stores that info and size, so it depends on that check having passed.
 * onDraw checks the context, view and size, then paints the bitmap through the base class's
 * drawImageBitmap using the shared Paint. onReleaseRes zeroes the size so later draws stop early,
 * and clears the view info.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptPicLBAminViewInfo;

public class OptPicLBAnimDrawManager extends AbsDrawManager {

    private static final String TAG = "OptPicLBAnimDrawManager";
    /**
     * Paint handed in by the constructor's caller and kept by reference, so the caller and this
     * manager draw with the same object.
     */
    protected Paint mPaint;
    protected int mWidth;
    protected int mHeight;
    protected boolean mIsFocus;

    private OptPicLBAminViewInfo mCardViewInfo;
    private Bitmap mPosterBitmap;
    private Context mContext;

    public OptPicLBAnimDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        // instanceof is also false for null, so a null info is rejected here, and this check is
        // what keeps the cast in onUpdateView from throwing.
        if (!(cardViewInfo instanceof OptPicLBAminViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        // A zero or negative size would give an empty destination rect, so such updates are
        // refused.
        if (viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG,"updateView() error---viewMeasuredwidth =", viewMeasuredwidth, ",viewMeasuredheight = ", viewMeasuredheight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {
        LogUtil.d(TAG, "updateView width is ", viewMeasuredWidth, " height is ", viewMeasuredHeight);
        mWidth = viewMeasuredWidth;
        mHeight = viewMeasuredHeight;
        mCardViewInfo = (OptPicLBAminViewInfo) cardViewInfo;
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
        // Stops when the size is unset or released (0 after onReleaseRes) or smaller than the
        // offset, e.g. mHeight 100 with bottomOffset 120 returns without drawing.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }

        if (mCardViewInfo.getDefaultBgBitmap() != null) {
            drawBgPoster(canvas);
        }
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        // The destination rect covers the whole measured area from the top-left corner.
        Rect rect = new Rect(0, 0, mWidth, mHeight);
        //进行图片的绘制
        drawImageBitmap(canvas, rect, mCardViewInfo.getDefaultBgBitmap());
    }

    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap posterBitmap){
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, rect, posterBitmap, mPaint);
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        // Zeroing the size makes onDraw's size check fail, so nothing is drawn until onUpdateView
        // supplies a new size.
        mWidth = 0;
        mHeight = 0;
        mPosterBitmap = null;

        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }
}
