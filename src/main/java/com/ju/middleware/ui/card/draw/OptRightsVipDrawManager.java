/*
 * Draws a card whose only content is a poster image, fetched from the card info's poster URL at
 * the card's measured size. canUpdateView screens the info type, the target view and the size.
 * onUpdateView then records the width and height and starts an asynchronous bitmap load, whose
 * MySimpleTarget callbacks set or clear mPosterBitmap. onDraw paints that bitmap over the whole
 * card once it has arrived. onReleaseRes zeroes the size, so onDraw returns early until the next
 * update, and focus is only recorded, never drawn.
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
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptRightsVipCardViewInfo;

public class OptRightsVipDrawManager extends AbsDrawManager {
    private static final String TAG = "OptRightsDrawManager";
    private Context mContext;
    private OptRightsVipCardViewInfo mCardViewInfo;
    protected int mWidth;
    protected int mHeight;
    protected Paint mPaint;
    protected boolean mIsFocus;
    /**
     * Written by the load callbacks and read by drawBgPoster; while it is null the card draws
     * nothing.
     */
    private Bitmap mPosterBitmap;

    public OptRightsVipDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;        
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeansuredwidth, int viewMeasuredheight) {
        // instanceof is false for null as well, so a null info is rejected here too.
        if (!(cardViewInfo instanceof OptRightsVipCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (viewMeansuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewMeansuredwidth, ",viewMeasuredheight = ", viewMeasuredheight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int w, int h) {
        LogUtil.d(TAG, "updateView width is ", w, " height is ", h);
        mWidth = w;
        mHeight = h;
        // The cast is unchecked, so this relies on canUpdateView having accepted the same info
        // first.
        mCardViewInfo = (OptRightsVipCardViewInfo) cardViewInfo;
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            try {
                // The loading_default drawable is passed as the placeholder. Any exception, such
                // as a failed resource lookup, is only printed, so the previous poster stays in
                // place.
                loadImageWithTargetAsBitmap(MdUiResourceManager.getResources(mContext).getDrawable(R.drawable.loading_default), mWidth, mHeight, new MySimpleTarget(getTargetView()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty URL drops any earlier poster so a stale image is not shown for the new
            // info.
            mPosterBitmap = null;
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable loadingDrawable, int width, int h, MySimpleTarget simpleTarget) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", width, ",height=", h, ", poster=", mCardViewInfo.getPosterUrl());
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(),
                loadingDrawable, width, h, simpleTarget);
    }

    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {
        public MySimpleTarget(View v) {
            super(v);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mPosterBitmap = resource;
            invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Once the loaded resource is cleared, the bitmap is forgotten so onDraw stops
            // painting it.
            mPosterBitmap = null;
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
        // bottomOffset is used only in this check: a card of height 225 with offset 300 is
        // skipped.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }
        drawBgPoster(canvas);
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        if (mPosterBitmap != null) {
            // The rect spans the full card, for example 0,0 to 400,225 for a 400x225 card.
            drawImageBitmap(canvas, new Rect(0, 0, mWidth, mHeight), mPosterBitmap);
        }
    }

    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, rect, bitmap, mPaint);
    }

    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        // Zeroing the size makes the guard in onDraw return early until onUpdateView runs again.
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

}
