/*
 * Draws a card whose only content is a poster bitmap stretched over the whole view. onUpdateView
 * stores the view size and card data, then starts a GlideUtils bitmap load into a new inner
 * target. That target's callbacks set or clear mPosterBitmap, and a finished load invalidates the
 * view so onDraw paints it. The target is a local variable, so no reference to it is kept.
 * onReleaseRes zeroes the size, drops the bitmap and clears the card info.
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
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptJdShopCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class OptJdShopCardViewDraManager extends AbsDrawManager {
    private static final String TAG = "OptJdShopCardViewDraManager";

    private Context mContext;

    private OptJdShopCardViewInfo mCardViewInfo;

    protected Paint mPaint;

    protected int mWidth;
    protected int mHeight;
    protected boolean mIsFocus;

    /**
     * Null means nothing is drawn; set by the target when a load finishes and cleared on an empty
     * URL, on release or when the load is cleared.
     */
    private Bitmap mPosterBitmap;


    public OptJdShopCardViewDraManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewWidth, int viewHeight) {

        // The instanceof test also fails for null, so a null cardViewInfo is rejected here.
        if (!(cardViewInfo instanceof OptJdShopCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }

        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }

        if (viewWidth <= 0 || viewHeight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewWidth, ",viewMeasuredheight = ", viewHeight);
            return false;
        }

        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewWidth, int viewHeight) {
        LogUtil.d(TAG, "updateView width is ", viewWidth, " height is ", viewHeight);

        mWidth = viewWidth;
        mHeight = viewHeight;

        // Unchecked cast that depends on canUpdateView having returned true for the same object.
        mCardViewInfo = (OptJdShopCardViewInfo) cardViewInfo;

        String posterUrl = mCardViewInfo.getPosterUrl();

        if (!TextUtils.isEmpty(posterUrl)) {

            try {
                // A new target bound to the target view is created on each update and passed down;
                // nothing else keeps it.
                MySimpleTarget target = new MySimpleTarget(getTargetView());
                Drawable emptyDrawable = DefaultDrawable.getDrawable(mContext);
                loadImageWithTargetAsBitmap(emptyDrawable, mWidth, mHeight, target);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With an empty URL the previous card's poster is dropped so it is not redrawn.
            mPosterBitmap = null;
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable emptyDrawable, final int posterViewWidth,
                                             final int posterViewHeight, MySimpleTarget target) {

        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", posterViewWidth, ",height=", posterViewHeight, ", poster=", mCardViewInfo.getPosterUrl());
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), emptyDrawable, posterViewWidth, posterViewHeight, target);
    }

    @Override
    public void onDraw(Canvas canvas, int offset) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }

        // Nothing is drawn before onUpdateView stores a positive size, after release, or when the
        // offset exceeds the height, e.g. 300 with offset 320.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < offset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", offset);
            return;
        }

        //绘制背景海报
        drawBgPoster(canvas);
    }

    @Override
    public void updateView(boolean isFocus) {
        mIsFocus = isFocus;
    }

    //绘制背景海报
    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        if (mPosterBitmap != null) {
            // The rectangle covers the whole view, so the poster fills the card.
            Rect posterRect = new Rect(0, 0, mWidth, mHeight);
            drawImageBitmap(canvas, posterRect, mPosterBitmap);
        }
    }

    private void drawImageBitmap(Canvas canvas, Rect oriRect, Bitmap bitmap) {
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, oriRect, bitmap, mPaint);
    }


    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        // A zero size makes onDraw return early until onUpdateView runs again.
        mWidth = 0;
        mHeight = 0;

        mPosterBitmap = null;

        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }


    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            // The bitmap is stored before invalidating so the redraw sees it.
            mPosterBitmap = resource;
            invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            // Clearing the reference stops onDraw from drawing this bitmap after the load is
            // cleared.
            mPosterBitmap = null;
        }
    }
}
