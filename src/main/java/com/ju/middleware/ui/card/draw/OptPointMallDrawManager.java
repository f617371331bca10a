/*
 * Draws a points-mall card: a poster loaded asynchronously from the info's poster URL as the
 * background, with the title and a points text centred over it. onUpdateView stores the size and
 * info, then starts a Glide bitmap load sized to the card with a loading placeholder. The inner
 * target writes the result into mPosterBitmap and invalidates, falling back to the info's default
 * background on failure or clear. onDraw paints any poster first and then the two text lines,
 * changing the shared Paint's alignment, size and colour. onReleaseRes zeroes the size and drops
 * the bitmap so later draws exit early.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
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
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptPointMallCardViewInfo;

/**
 * 积分商城
 */

public class OptPointMallDrawManager extends AbsDrawManager {

    private static final String TAG = "OptPointMallDrawManager";

    protected int mWidth;
    protected int mHeight;
    protected Paint mPaint;

    /**
     * Null until the first onUpdateView; the load callbacks check for that before reading it.
     */
    private OptPointMallCardViewInfo mCardViewInfo;
    private Context mContext;
    /**
     * Written by the load target's callbacks and read by drawBgPoster; while it is null no
     * background is painted.
     */
    private Bitmap mPosterBitmap;
    private Resources mResources;

    public OptPointMallDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        // Resources from MdUiResourceManager are used for the placeholder drawable, the dimensions
        // and the text colour.
        mResources = MdUiResourceManager.getResources(context);
        mPaint = paint;
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        if (!(cardViewInfo instanceof OptPointMallCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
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
        mCardViewInfo = (OptPointMallCardViewInfo) cardViewInfo;

        // With an empty URL no load starts and mPosterBitmap is cleared. The text is still drawn,
        // with no background.
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())){
            // Size and info are already stored, so if the resource lookup or the load start
            // throws, the exception is only printed and the text can still be drawn.
            try {
                final MySimpleTarget target = new MySimpleTarget(getTargetView());
                Drawable drawable = mResources.getDrawable(R.drawable.loading_default);
                // The requested bitmap size equals the measured card size.
                loadImageWithTargetAsBitmap(drawable, mWidth, mHeight, target);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            mPosterBitmap = null;
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable drawable, int width, int height, MySimpleTarget target){
        LogUtil.d(TAG,"loadImageWithTargetAsBitmap width=", width, ",height=", height, ", poster=", mCardViewInfo.getPosterUrl());
        // An empty transformation array is passed, so no transformation is requested for the load.
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), drawable, width, height, target, new ITransformation[0]);
    }

    @Override
    public void updateView(boolean isFocus) {
        // Focus is only logged; it does not change what this manager draws.
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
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

        // The background is painted before the text so the text stays on top.
        drawBgPoster(canvas);
        drawCardTxt(canvas);
    }

    private void drawCardTxt(Canvas canvas) {
        // startY is the title's baseline; with Align.CENTER, x = mWidth / 2 centres each line
        // horizontally.
        int startY = mResources.getDimensionPixelOffset(R.dimen.dimen_96);
        // These settings stay on the shared Paint after drawing, so any other user of it sees
        // them.
        mPaint.setTextAlign(Paint.Align.CENTER);
        int txtEventSize = mResources.getDimensionPixelSize(R.dimen.dimen_30);
        mPaint.setTextSize(txtEventSize);
        mPaint.setColor(mResources.getColor(R.color.color_FFFFFF));
        if (!TextUtils.isEmpty(mCardViewInfo.title)) {
            canvas.drawText(mCardViewInfo.title, mWidth / 2, startY, mPaint);
        }

        // Suppose dimen_96 resolves to 96 px, dimen_12 to 12 px and mTxtPointSize is 40; the
        // points baseline is then 96 + 12 + 40 = 148. The baseline moves down even when the title
        // is empty.
        startY += mResources.getDimensionPixelOffset(R.dimen.dimen_12) + mCardViewInfo.mTxtPointSize;
        mPaint.setTextSize(mCardViewInfo.mTxtPointSize);
        if (!TextUtils.isEmpty(mCardViewInfo.mTxtPoint)) {
            canvas.drawText(mCardViewInfo.mTxtPoint, mWidth / 2, startY, mPaint);
        }
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        // A poster that has not loaded yet is skipped, and the text is drawn on a bare canvas.
        if (mPosterBitmap != null){
            Rect rect = new Rect(0, 0, mWidth, mHeight);
            //进行图片的绘制
            drawImageBitmap(canvas, rect, mPosterBitmap);
        }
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
        mWidth = 0;
        mHeight = 0;
        mPosterBitmap = null;

        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }

    /**
     * Inner class, so its callbacks write this manager's mPosterBitmap and call its invalidate.
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // Without info there is no default background to use, so it returns without changing
            // the bitmap or redrawing.
            if (mCardViewInfo == null) {
                return;
            }
            //加载默认bg bitmap
            mPosterBitmap = mCardViewInfo.getDefaultBg();
            // Requests a redraw so onDraw paints the fallback bitmap.
            OptPointMallDrawManager.this.invalidate();

            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mPosterBitmap = resource;
            // The loaded bitmap is shown only once this redraw runs onDraw.
            OptPointMallDrawManager.this.invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // 清除后回退到默认bg
            LogUtil.e(TAG,"onLoadCleared");
            if (mCardViewInfo == null) {
                mPosterBitmap = null;
                return;
            }
            // Unlike the other callbacks this one does not invalidate, so the default background
            // shows only on the next redraw started elsewhere.
            mPosterBitmap = mCardViewInfo.getDefaultBg();
        }
    }
}
