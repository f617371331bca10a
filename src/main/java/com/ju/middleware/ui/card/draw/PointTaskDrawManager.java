/*
 * Draws a card made of a full-size poster, a title and subtitle at the top, and up to three bubble
 * labels near the bottom whose vertical positions bob up and down. The poster is fetched through
 * Glide into mPosterBitmap by the inner MySimpleTarget, which triggers a redraw when it arrives.
 * onUpdateView stores the size and card data, then starts a main-looper Handler chain that steps
 * the offsets dy1 and dy2 every 200 ms and invalidates. onDraw paints the poster and then the
 * text. drawView must draw point 2 before point 3, because point 3's x comes from mClimPoint2X,
 * which point 2 sets during the same pass. onReleaseRes zeroes the size so onDraw bails out, and
 * it stops the animation chain.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.ju.middleware.ui.card.bean.PointTaskCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class PointTaskDrawManager extends AbsDrawManager {

    private static final String TAG = "PointTaskDrawManager";

    private PointTaskCardViewInfo mCardViewInfo;

    protected Paint mPaint;
    private Context mContext;
    private Bitmap mPosterBitmap;

    /**
     * Height above the bottomOffset strip passed to onDraw; the bubble labels are laid out upward
     * from this line.
     */
    private int mRemainHeight;
    /**
     * Vertical bounce offset for points 1 and 3. lastDy1 starts at -1 so that the first tick
     * counts as rising and moves dy1 from 0 to 1.
     */
    private int dy1;
    private int lastDy1 = -1;
    /**
     * Bounce offset for point 2, kept between 0 and 15. Because lastDy2 starts equal to dy2 (both
     * 0), the first tick takes the falling branch and clamps, so dy2 holds at 0 for one extra tick
     * before it rises.
     */
    private int dy2;
    private int lastDy2;

    /**
     * Bottom of the title line, written by drawTitle and read by drawSubTitle; it keeps its old
     * value (0 at first) when the title is empty.
     */
    private int mTitleY;
    /**
     * Left x of point 2's bubble, set inside drawClimPoint2 and reused by calculateClimPoint3X in
     * the same draw pass.
     */
    private int mClimPoint2X;
    protected int mWidth, mHeight;
    protected boolean mIsFocus;

    private final int START_ANIMATION = 1;
    /**
     * Posts to the main looper, so the offset fields and invalidate are touched on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_ANIMATION) {
                calculateDy1();
                calculateDy2();
                invalidate();

                // The chain re-posts itself only while at least one point title exists;
                // onUpdateView and onReleaseRes remove pending messages to stop or restart it.
                if (!isClimPointEmpty()) {
                    mHandler.sendEmptyMessageDelayed(START_ANIMATION, 200);
                }
            }
        }
    };

    public PointTaskDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth,
            int viewMeasuredheight) {

        // An instanceof test is false for null, so this one check rejects both null and other card
        // types; onUpdateView relies on it, because it casts without checking.
        if(!(cardViewInfo instanceof PointTaskCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }

        if(getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }

        // A zero size would give an empty poster request and a collapsed layout, so those sizes
        // are refused here.
        if(viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG,
                    "updateView() error---" + "viewMeasuredwidth =", viewMeasuredwidth, ",viewMeasuredheight = ",
                    viewMeasuredheight);
            return false;
        }

        return true;
    }

    /**
     * Stores the size and the data, starts the asynchronous poster load and restarts the bounce
     * chain. The poster appears later, through MySimpleTarget.onResourceReady.
     */
    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int defaultWidth, int defaultHeight) {
        LogUtil.d(TAG, "updateView width is ", defaultWidth, " height is ", defaultHeight);

        mWidth = defaultWidth;
        mHeight = defaultHeight;
        mCardViewInfo = (PointTaskCardViewInfo) cardViewInfo;
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            try {
                // The default drawable is passed to the loader along with the target. Any
                // exception during the request is caught and printed, so the text still draws
                // without a poster.
                MySimpleTarget target = new MySimpleTarget(getTargetView());
                loadImageWithTargetAsBitmap(DefaultDrawable.getDrawable(mContext),
                        mWidth, mHeight, target);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            mPosterBitmap = null;
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }

        // Pending ticks are removed first, so repeated updates never run two chains at once, which
        // would double the bounce speed.
        mHandler.removeMessages(START_ANIMATION);
        if (! isClimPointEmpty()) {
            mHandler.sendEmptyMessage(START_ANIMATION);
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable defaultDrawable, int mWidth, int mHeight,
            MySimpleTarget target) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", mWidth, ",height=", mHeight,
                ", poster=",mCardViewInfo.getPosterUrl());
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(),
                defaultDrawable, mWidth, mHeight, target);
    }

    /**
     * Only records the focus flag; nothing in this class reads it or redraws because of it.
     */
    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is " , isFocus);

        mIsFocus = isFocus;
    }

    @Override
    public void onDraw(Canvas canvas, int bottomOffset) {
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        // A bottomOffset larger than the height would make mRemainHeight negative, so drawing is
        // skipped.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }
        mRemainHeight = mHeight - bottomOffset;

        drawBgPoster(canvas);

        drawView(canvas);
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        // Until the load completes, or after it fails or is cleared, no background is painted. The
        // poster fills the whole mWidth by mHeight box, including the bottom strip.
        if (mPosterBitmap != null) {
            drawImageBitmap(canvas, new Rect(0, 0, mWidth, mHeight), mPosterBitmap);
        }
    }

    private void drawImageBitmap(Canvas canvas, Rect destRect, Bitmap bitmap) {
        LogUtil.d(TAG, "drawImageBitmap");
        drawImageBitmap(canvas, destRect, bitmap, mPaint);
    }

    /**
     * The title must come before the subtitle, since the subtitle is positioned from mTitleY.
     * Point 2 must come before point 3, since point 3's x is derived from mClimPoint2X.
     */
    private void drawView(Canvas canvas) {
        drawTitle(canvas);
        drawSubTitle(canvas);

        if (! isClimPointEmpty()) {
            drawClimPoint2(canvas);
            drawClimPoint1(canvas);
            drawClimPoint3(canvas);
        }
    }

    private void drawTitle(Canvas canvas) {
        if (mCardViewInfo != null && mCardViewInfo.getTitle() != null) {

            if (TextUtils.isEmpty(mCardViewInfo.getTitle().getTitle()))
                return;

            OptSubTitleInfo title = mCardViewInfo.getTitle();
            mPaint.setTextSize(title.getTextSizeValue());
            mPaint.setColor(title.getTextColorValue());
            mPaint.setTextAlign(Paint.Align.LEFT);

            int x = title.getMarginHoriValue();
            int titleMarginBottom = title.getMarginBottomValue();
            // Ascent is negative, so subtracting it lowers the baseline until the text's top sits
            // marginBottom below the canvas top. Example: margin 40, ascent -30, descent 8 gives
            // baseline 70 and mTitleY 78.
            int titleBaselineY = titleMarginBottom - mPaint.getFontMetricsInt().ascent;
            mTitleY = titleMarginBottom + mPaint.getFontMetricsInt().descent - mPaint.getFontMetricsInt().ascent;

            LogUtil.d(TAG, "titleX = ", x, ", titleMarginBottom = ", titleMarginBottom,
                    ", titleBaselineY = ", titleBaselineY, ", mTitleY = ", mTitleY);
            canvas.drawText(title.getTitle(), x, titleBaselineY, mPaint);
        }
    }

    private void drawSubTitle(Canvas canvas) {
        if (mCardViewInfo != null && mCardViewInfo.getSubTitle() != null) {

            if (TextUtils.isEmpty(mCardViewInfo.getSubTitle().getTitle()))
                return;

            OptSubTitleInfo subTitle = mCardViewInfo.getSubTitle();
            mPaint.setTextSize(subTitle.getTextSizeValue());
            mPaint.setColor(subTitle.getTextColorValue());
            mPaint.setTextAlign(Paint.Align.LEFT);

            int x = subTitle.getMarginHoriValue();
            int subTitleMarginBottom = subTitle.getMarginBottomValue();
            // The subtitle's top is placed marginBottom below the title's bottom edge, using the
            // same ascent trick as the title.
            int subTitleBaseLineY = mTitleY + subTitleMarginBottom - mPaint.getFontMetricsInt().ascent;

            LogUtil.i(TAG, "subTitleX = ", x, ", subTitleMarginBottom = ", subTitleMarginBottom,
                    ", subTitleBaselineY = ", subTitleBaseLineY);
            canvas.drawText(subTitle.getTitle(), x, subTitleBaseLineY, mPaint);
        }
    }

    private void drawClimPoint1(Canvas canvas) {
        // Defaults to the remaining height; if a point subtitle is drawn, it is replaced by that
        // subtitle's baseline so the bubble sits above the subtitle.
        int recordHeight = mRemainHeight;

        // drawPointSubTitle1
        if (mCardViewInfo != null && mCardViewInfo.getPointSubTitle1() != null
                && !TextUtils.isEmpty(mCardViewInfo.getPointSubTitle1().getTitle())) {
            OptSubTitleInfo pointSubTitle1 = mCardViewInfo.getPointSubTitle1();

            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pointSubTitle1.getTextSizeValue());
            mPaint.setColor(pointSubTitle1.getTextColorValue());
            int fontHeight = (int) (mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent);

            // Centre-aligned text at the icon's left x plus half of marginHori, so marginHori
            // serves as the point's width for centring.
            int pointSubTitle1X = calculateClimPoint1X() + pointSubTitle1.getMarginHoriValue() / 2;
            int pointSubTile1Y = mRemainHeight
                    - pointSubTitle1.getMarginBottomValue() - fontHeight / 2;
            // the bubble is placed above the sub title
            recordHeight = pointSubTile1Y;

            canvas.drawText(pointSubTitle1.getTitle(), pointSubTitle1X, pointSubTile1Y, mPaint);
        }

        if (mCardViewInfo != null && mCardViewInfo.getPointTitle1() != null) {
            if (TextUtils.isEmpty(mCardViewInfo.getPointTitle1().getTitle())) {
                return;
            }

            OptSubTitleInfo pointTitle1 = mCardViewInfo.getPointTitle1();
            int x = calculateClimPoint1X();
            // Subtracting dy1 lifts the bubble as dy1 grows. Example: recordHeight 300, margin 10,
            // drawable height 60, dy1 5 gives a top of 225, so the bubble spans 225 to 285.
            int pointTitle1Y = recordHeight
                    - pointTitle1.getMarginBottomValue() - pointTitle1.getDrawableHeightValue() - dy1;

            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pointTitle1.getTextSizeValue());
            mPaint.setColor(pointTitle1.getTextColorValue());

            int fontHeight = (int) (mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent);

            Bitmap bitmap = BitmapFactory.decodeResource(MdUiResourceManager.getResources(mContext),
                    R.drawable.ic_bubble_small);
            drawImageBitmap(canvas, new RectF(x, pointTitle1Y, x + pointTitle1.getDrawableHeightValue(),
                    pointTitle1Y + pointTitle1.getDrawableHeightValue()), bitmap, mPaint);

            // Text is centred on the bubble. With a 60 px bubble at 225 and a 24 px font, the
            // baseline is 225 + 30 + 12 - 4 = 263.
            float pointTitle1X = x + pointTitle1.getMarginHoriValue() / 2.0F;
            int pointTitle1TextY = pointTitle1Y + pointTitle1.getDrawableHeightValue() / 2 + fontHeight / 2;
            pointTitle1TextY -= 4; // font top padding 4

            canvas.drawText(pointTitle1.getTitle(), pointTitle1X, pointTitle1TextY, mPaint);
        }
    }

    /**
     * Calculate the left position of pointTitle1's icon X
     */
    private int calculateClimPoint1X() {
        // Point 1's icon x depends on which other points exist. With both point 2 and point 3 it
        // ends where the centred point 2 begins; with only point 3 it ends at the centre line;
        // with only point 2 it starts at the centre line; alone it is centred.
        if (isClimPointEmpty()) {
            return 0;
        }

        if ((mCardViewInfo.getPointTitle2() != null && mCardViewInfo.getPointTitle3() != null)) {
            // Example: width 1000, point 2 margin 200 and point 1 margin 180 give 500 - 100 - 180
            // = 220, which ends at point 2's start of 400.
            return mWidth / 2 - mCardViewInfo.getPointTitle2().getMarginHoriValue() / 2 - mCardViewInfo.getPointTitle1().getMarginHoriValue();
        } else if (mCardViewInfo.getPointTitle2() != null || mCardViewInfo.getPointTitle3() != null) {
            if (mCardViewInfo.getPointTitle2() != null && mCardViewInfo.getPointTitle3() != null) {
                return 0;
            } else if (mCardViewInfo.getPointTitle3() != null) {
                // With only point 3 beside it, point 1 ends at the centre line.
                return mWidth / 2 - mCardViewInfo.getPointTitle1().getMarginHoriValue();
            } else {
                // With only point 2 beside it, point 1 starts at the centre line.
                return mWidth / 2;
            }
        }
        // When points 2 and 3 are both missing, half the margin is subtracted so point 1 is
        // centred.
        return mWidth / 2 - mCardViewInfo.getPointTitle1().getMarginHoriValue() / 2;
    }

    private void drawClimPoint2(Canvas canvas) {
        int recordHeight = mRemainHeight;

        // drawPointSubTitle2
        if (mCardViewInfo != null && mCardViewInfo.getPointSubTitle2() != null
                && !TextUtils.isEmpty(mCardViewInfo.getPointSubTitle2().getTitle())) {
            OptSubTitleInfo pointSubTitle2 = mCardViewInfo.getPointSubTitle2();

            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pointSubTitle2.getTextSizeValue());
            mPaint.setColor(pointSubTitle2.getTextColorValue());
            int fontHeight = (int) (mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent);

            // Set here as well as in the title branch below, so calculateClimPoint3X sees a value
            // even when point 2's title is empty and the method returns early.
            mClimPoint2X = calculateClimPoint2X();
            int pointSubTile2X = calculateClimPoint2X() + pointSubTitle2.getMarginHoriValue() / 2;
            int pointSubTile2Y = mRemainHeight
                    - pointSubTitle2.getMarginBottomValue() - fontHeight / 2;
            // the bubble is placed above the sub title
            recordHeight = pointSubTile2Y;

            canvas.drawText(pointSubTitle2.getTitle(), pointSubTile2X, pointSubTile2Y, mPaint);
        }

        if (mCardViewInfo != null && mCardViewInfo.getPointTitle2() != null) {
            if (TextUtils.isEmpty(mCardViewInfo.getPointTitle2().getTitle())) {
                return;
            }

            OptSubTitleInfo pointTitle2 = mCardViewInfo.getPointTitle2();
            int pointTitle2Y = recordHeight
                    - pointTitle2.getMarginBottomValue() - pointTitle2.getDrawableHeightValue() - dy2;

            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pointTitle2.getTextSizeValue());
            mPaint.setColor(pointTitle2.getTextColorValue());

            mClimPoint2X = calculateClimPoint2X();
            int fontHeight = (int) (mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent);

            Bitmap bitmap = BitmapFactory.decodeResource(MdUiResourceManager.getResources(mContext),
                    R.drawable.ic_bubble_small);
            drawImageBitmap(canvas, new RectF(mClimPoint2X, pointTitle2Y, mClimPoint2X + pointTitle2.getDrawableHeightValue(),
                    pointTitle2Y + pointTitle2.getDrawableHeightValue()), bitmap, mPaint);

            float pointTitle2X = mClimPoint2X + pointTitle2.getMarginHoriValue() / 2.0F;
            int pointTitle2TextY = pointTitle2Y + pointTitle2.getDrawableHeightValue() / 2 + fontHeight / 2;
            pointTitle2TextY -= 4; // font top padding 4

            canvas.drawText(pointTitle2.getTitle(), pointTitle2X, pointTitle2TextY, mPaint);
        }
    }

    /**
     * Calculate the left position of pointTitle2's icon X
     */
    private int calculateClimPoint2X() {
        // Point 2 is centred when it has both neighbours or has none. When only one of point 1 or
        // point 3 exists, point 2 ends at the centre line (width / 2 - margin).
        if (isClimPointEmpty()) {
            return 0;
        }

        if ((mCardViewInfo.getPointTitle1() != null && mCardViewInfo.getPointTitle3() != null) ||
                (mCardViewInfo.getPointTitle1() == null && mCardViewInfo.getPointTitle3() == null)) {
            // Example: width 1000 and margin 200 give 400, so the bubble spans 400 to 600 around
            // the middle.
            return mWidth / 2 - mCardViewInfo.getPointTitle2().getMarginHoriValue() / 2;
        } else if (mCardViewInfo.getPointTitle1() == null) {
            // With only point 3 beside it, point 2 ends at the centre line and point 3 starts there.
            return mWidth / 2 - mCardViewInfo.getPointTitle2().getMarginHoriValue();
        } else if (mCardViewInfo.getPointTitle3() != null) {
            return 0;
        }
        return mWidth / 2 - mCardViewInfo.getPointTitle2().getMarginHoriValue();
    }

    private void drawClimPoint3(Canvas canvas) {
        int recordHeight = mRemainHeight;

        // drawPointSubTitle3
        if (mCardViewInfo != null && mCardViewInfo.getPointSubTitle3() != null
                && !TextUtils.isEmpty(mCardViewInfo.getPointSubTitle3().getTitle())) {
            OptSubTitleInfo pointSubTitle3 = mCardViewInfo.getPointSubTitle3();

            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pointSubTitle3.getTextSizeValue());
            mPaint.setColor(pointSubTitle3.getTextColorValue());
            int fontHeight = (int) (mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent);

            int pointSubTile3X = calculateClimPoint3X() + pointSubTitle3.getMarginHoriValue() / 2;
            int pointSubTile3Y = mRemainHeight
                    - pointSubTitle3.getMarginBottomValue() - fontHeight / 2;
            // the bubble is placed above the sub title
            recordHeight = pointSubTile3Y;

            canvas.drawText(pointSubTitle3.getTitle(), pointSubTile3X, pointSubTile3Y, mPaint);
        }

        if (mCardViewInfo != null && mCardViewInfo.getPointTitle3() != null) {
            if (TextUtils.isEmpty(mCardViewInfo.getPointTitle3().getTitle())) {
                return;
            }

            OptSubTitleInfo pointTitle3 = mCardViewInfo.getPointTitle3();
            int x = calculateClimPoint3X();
            int pointTitle3Y = recordHeight
                    - pointTitle3.getMarginBottomValue() - pointTitle3.getDrawableHeightValue() - dy1;

            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pointTitle3.getTextSizeValue());
            mPaint.setColor(pointTitle3.getTextColorValue());

            Bitmap bitmap = BitmapFactory.decodeResource(MdUiResourceManager.getResources(mContext),
                    R.drawable.ic_bubble_small);
            drawImageBitmap(canvas, new RectF(x, pointTitle3Y, x + pointTitle3.getDrawableHeightValue(),
                    pointTitle3Y + pointTitle3.getDrawableHeightValue()), bitmap, mPaint);
            int fontHeight = (int) (mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent);

            float pointTitle3X = x + pointTitle3.getMarginHoriValue() / 2.0F;
            int pointTitle3TextY = pointTitle3Y + pointTitle3.getDrawableHeightValue() / 2 + fontHeight / 2;
            pointTitle3TextY -= 4; // font top padding 4

            canvas.drawText(pointTitle3.getTitle(), pointTitle3X, pointTitle3TextY, mPaint);
        }
    }

    /**
     * Calculate the left position of pointTitle3's icon X
     */
    private int calculateClimPoint3X() {
        if (isClimPointEmpty()) {
            return 0;
        }

        if (mCardViewInfo.getPointTitle1() != null && mCardViewInfo.getPointTitle2() != null) {
            // With points 1 and 2 present, point 3 starts where point 2 ends. This uses
            // mClimPoint2X from this draw pass, which stays 0 if drawClimPoint2 drew nothing.
            return mClimPoint2X + mCardViewInfo.getPointTitle2().getMarginHoriValue();

        } else if (mCardViewInfo.getPointTitle1() == null && mCardViewInfo.getPointTitle2() == null) {
            // When point 3 is the only point, it is centred; with one neighbour it starts at the
            // centre line.
            return mWidth / 2 - mCardViewInfo.getPointTitle3().getMarginHoriValue() / 2;

        } else if (mCardViewInfo.getPointTitle1() == null || mCardViewInfo.getPointTitle2() == null) {
            return mWidth / 2;

        }
        return 0;
    }

    /**
     * Dereferences mCardViewInfo, so it is only reached after onUpdateView has stored card data.
     */
    private boolean isClimPointEmpty() {
        return mCardViewInfo.getPointTitle1() == null
                && mCardViewInfo.getPointTitle2() == null
                && mCardViewInfo.getPointTitle3() == null;
    }

    /**
     * Calculate offset
     */
    private void calculateDy1() {

        // Direction is inferred by comparing with the previous value, giving a ping-pong between 0
        // and 20. From (0, -1) it climbs 1 per tick to 20, then 21 is clamped so it holds at 20
        // with last set to 21, which turns it downward. At the bottom, -1 is clamped back to 0
        // with last set to -1, which turns it upward. One cycle is 42 ticks, about 8.4 s at 200
        // ms.
        if (dy1 > lastDy1) {
            lastDy1 = dy1;
            dy1 ++;
        } else {
            lastDy1 = dy1;
            dy1 --;
        }

        // Setting the clamped value and a matching last value is what reverses the direction on
        // the next tick.
        if (dy1 < 0) {
            dy1 = 0;
            lastDy1 = -1;
        }

        if (dy1 > 20) {
            dy1 = 20;
            lastDy1 = 21;
        }
    }

    private void calculateDy2() {

        // Same ping-pong as calculateDy1 but between 0 and 15, a 32-tick cycle of about 6.4 s, so
        // point 2 drifts out of phase with points 1 and 3.
        if (dy2 > lastDy2) {
            lastDy2 = dy2;
            dy2 ++;
        } else {
            lastDy2 = dy2;
            dy2 --;
        }

        if (dy2 < 0) {
            dy2 = 0;
            lastDy2 = -1;
        }

        if (dy2 > 15) {
            dy2 = 15;
            lastDy2 = 16;
        }
    }

    /**
     * Hands the loaded poster, or null before loading or after clearing, to the base class.
     */
    @Override
    protected Bitmap getPosterBitmap() {
        return this.mPosterBitmap;
    }

    /**
     * Zero size makes onDraw return early until the next onUpdateView. Dropping the poster
     * reference and removing all Handler messages ends the bounce chain.
     */
    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mWidth = 0;
        mHeight = 0;

        mPosterBitmap = null;
        if(mCardViewInfo != null) {
            mCardViewInfo.clear();
        }

        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives the Glide result for the poster and stores it in the outer mPosterBitmap.
     */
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
            // The bitmap arrives after onUpdateView has returned, so invalidate is needed to paint
            // it.
            mPosterBitmap = resource;
            invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // No redraw is requested here; the next draw, such as a bounce tick, simply omits the
            // poster.
            mPosterBitmap = null;
        }
    }
}
