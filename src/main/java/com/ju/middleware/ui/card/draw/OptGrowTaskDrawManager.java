/*
 * Draws a growth-task card: a poster bitmap stretched over the whole view, with centered title,
 * progress and status text on top of it. onUpdateView stores the view size and card data, then
 * asks GlideUtils to load the poster as a bitmap into an inner target. When the load finishes, the
 * target stores the bitmap in mPosterBitmap and invalidates the view, so the next onDraw paints
 * it. onDraw does nothing until a positive size has been stored. onReleaseRes zeroes the size,
 * drops the bitmap, clears the card info and passes the stored target to GlideUtils.clear.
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
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptGrowTaskCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 增长任务绘制view
 */
public class OptGrowTaskDrawManager extends AbsDrawManager {
    private static final String TAG = "OptGrowTaskDrawManager";

    private Context mContext;

    //资源管理
    private Resources mResources;

    /**
     * Set only in onUpdateView, together with mWidth and mHeight; because onDraw returns early
     * while the size is zero, drawCardTxt never reads this before it is set.
     */
    private OptGrowTaskCardViewInfo mCardViewInfo;

    /**
     * Supplied by the caller; each text step overwrites its alignment, size and color, so its
     * state after onDraw is that of the last text drawn.
     */
    protected Paint mPaint;

    protected int mWidth;
    protected int mHeight;
    protected boolean mIsFocus;

    /**
     * Null means no background is drawn; written by the target callbacks and cleared on an empty
     * URL or on release.
     */
    private Bitmap mPosterBitmap;

    /**
     * Replaced on every onUpdateView with a non-empty poster URL and kept so onReleaseRes can hand
     * it to GlideUtils.clear.
     */
    private ICustomTarget<Bitmap> mTarget;

    public OptGrowTaskDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mResources = MdUiResourceManager.getResources(context);
        mPaint = paint;
    }


    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewWidth, int viewHeight) {

        // The instanceof test also rejects a null cardViewInfo, so one check covers both the type
        // and the null case.
        if (!(cardViewInfo instanceof OptGrowTaskCardViewInfo)) {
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

        // Unchecked cast; it depends on canUpdateView having accepted this same object.
        mCardViewInfo = (OptGrowTaskCardViewInfo) cardViewInfo;

        String posterUrl = mCardViewInfo.getPosterUrl();

        // With an empty URL the old bitmap is dropped, so a previous card's poster is not drawn
        // behind this card's text.
        if (!TextUtils.isEmpty(posterUrl)) {

            try {
                mTarget = new MySimpleTarget(getTargetView());
                Drawable emptyDrawable = DefaultDrawable.getDrawable(mContext);
                // The bitmap is requested at the view's own size, e.g. a 400x300 view asks for
                // 400x300, with the default drawable as the placeholder.
                loadImageWithTargetAsBitmap(emptyDrawable, mWidth, mHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mPosterBitmap = null;
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable emptyDrawable, final int posterViewWidth, final int posterViewHeight) {

        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", posterViewWidth, ",height=", posterViewHeight, ", poster=", mCardViewInfo.getPosterUrl());
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), emptyDrawable, posterViewWidth, posterViewHeight, mTarget);
    }

    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
        mIsFocus = isFocus;
    }


    @Override
    public void onDraw(Canvas canvas, int offset) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }

        // Also skips drawing when the bottom offset exceeds the height, e.g. height 300 with
        // offset 320; the poster is drawn before the text so the text sits on top.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < offset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", offset);
            return;
        }

        //绘制背景海报
        drawBgPoster(canvas);

        //绘制文字类
        drawCardTxt(canvas);
    }

    //绘制各种文本
    private void drawCardTxt(Canvas canvas) {

        //任务标题
        int top = mResources.getDimensionPixelOffset(R.dimen.dimen_160);
        // This pixel size is both the title font size and the gap used to place the progress line
        // below it.
        int taskTitleHeight = mResources.getDimensionPixelSize(R.dimen.dimen_30);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(taskTitleHeight);
        mPaint.setColor(mResources.getColor(R.color.color_000000));

        if (!TextUtils.isEmpty(mCardViewInfo.taskName)) {
            // With CENTER alignment, x = mWidth / 2 centers the text horizontally; top is the text
            // baseline, not its upper edge.
            canvas.drawText(mCardViewInfo.taskName, mWidth / 2, top, mPaint);
        }

        //任务进度
        top = top + mResources.getDimensionPixelOffset(R.dimen.dimen_9) + taskTitleHeight;
        // The progress baseline is the title baseline plus dimen_9 plus the title size, e.g. 160 +
        // 9 + 30 = 199 px if the dimensions resolve to those values.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_24));
        mPaint.setColor(mResources.getColor(R.color.color_80000000));

        // The progress text is formatted from the string resource with finishCount and frequency
        // as its arguments.
        String taskProgress = mResources.getString(R.string.mdex_ui_grow_task_finish_progress, mCardViewInfo.finishCount, mCardViewInfo.frequency);

        canvas.drawText(taskProgress, mWidth / 2, top, mPaint);


        //参与状态
        top = mHeight - mResources.getDimensionPixelOffset(R.dimen.dimen_20);
        // The status baseline is measured up from the bottom edge, e.g. 300 - 20 = 280 px for a
        // 300 px tall view.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_30));
        mPaint.setColor(mResources.getColor(R.color.color_ffffff));

        // The status text is shown only when externalSource equals 1 and the description is
        // non-empty.
        if (mCardViewInfo.externalSource == 1 && !TextUtils.isEmpty(mCardViewInfo.receiveStatusDesc)) {
            canvas.drawText(mCardViewInfo.receiveStatusDesc, mWidth / 2, top, mPaint);

        }
    }

    //绘制背景海报
    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        if (mPosterBitmap != null) {
            // The rectangle spans the full view, so the poster is handed to the base
            // drawImageBitmap with the shared paint to fill the whole card.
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
        // A zero size makes onDraw return early until the next onUpdateView stores a new size.
        mWidth = 0;
        mHeight = 0;

        mPosterBitmap = null;

        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }

        if (mTarget != null) {
            GlideUtils.clear(mContext, mTarget);
        }
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

    /**
     * Inner class, so its callbacks write the outer mPosterBitmap directly.
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // A failed load leaves mPosterBitmap unchanged and only logs after the superclass
            // handling.
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mPosterBitmap = resource;
            // The bitmap is stored first, then the view is invalidated so the redraw picks it up.
            invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            // Dropping the reference stops onDraw from drawing the bitmap after the load is
            // cleared.
            mPosterBitmap = null;
        }
    }
}
