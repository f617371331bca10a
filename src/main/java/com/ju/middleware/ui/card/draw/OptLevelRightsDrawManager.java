/*
 * Paints a level-and-rights card onto a canvas: a poster background, then either the user's level
 * with an experience progress bar (when the card info says the user is logged in) or a centred
 * prompt text. onUpdateView stores the measured size and card info and either takes the card's
 * bitmap directly or starts an asynchronous load; the load callbacks in MySimpleTarget swap
 * mPosterBitmap and invalidate. onDraw paints from that stored state. The cast in onUpdateView
 * holds only when canUpdateView's instanceof test passes. onReleaseRes zeroes the size, so onDraw
 * returns early until the next update.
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
import com.ju.middleware.ui.card.bean.OptLevelRightsCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class OptLevelRightsDrawManager extends AbsDrawManager {
    private static final String TAG = "OptLevelRightsDrawManager";

    public static final int LEFT_TOP = 0;

    /**
     * Measured size set by onUpdateView and zeroed by onReleaseRes; onDraw refuses to paint while
     * either is zero or negative.
     */
    protected int mWidth;
    protected int mHeight;
    protected boolean mIsFocus;
    // 扣除底部偏移后的剩余高度
    protected int mRemainHeight = 0;

    /**
     * Shared between the update path, the three load callbacks and onReleaseRes; may be null, in
     * which case no background is drawn.
     */
    private Bitmap mPosterBitmap;
    /**
     * The paint comes from the caller and is mutated on every draw (alignment, size, colour,
     * stroke width), so each step sets everything it relies on instead of assuming earlier state.
     */
    protected android.graphics.Paint mPaint;
    private Context mContext;
    private Resources mResources;
    private OptLevelRightsCardViewInfo mCardViewInfo;

    public OptLevelRightsDrawManager(View itemView, Context context, android.graphics.Paint paint) {
        super(itemView);
        this.mContext = context;
        this.mResources = MdUiResourceManager.getResources(context);
        this.mPaint = paint;
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int measuredWidth, int measuredHeight) {
        // instanceof is false for null as well, so both a null info and one of another card type
        // are rejected here.
        if (!(cardViewInfo instanceof OptLevelRightsCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }

        // Zero sizes are rejected because they become both the drawing bounds and the requested
        // bitmap size.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", measuredWidth,
                    ",viewMeasuredheight = ", measuredHeight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int measuredWidth, int measuredHeight) {
        LogUtil.d(TAG, "updateView width is ", measuredWidth, " height is ", measuredHeight);
        mWidth = measuredWidth;
        mHeight = measuredHeight;

        mCardViewInfo = (OptLevelRightsCardViewInfo) cardViewInfo;

        // With a poster URL the bitmap arrives later through MySimpleTarget, which triggers a
        // redraw. Without one, the card's bgBitmap is used, or no poster when it is null.
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            // A failure while starting the load is only printed; mPosterBitmap then keeps whatever
            // it held before.
            try {
                MySimpleTarget simpleTarget = new MySimpleTarget(getTargetView());
                Drawable targetMaskDrawable = DefaultDrawable.getDrawable(mContext);
                loadImageWithTargetAsBitmap(targetMaskDrawable, mWidth, mHeight,
                        simpleTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No callback will follow on this path, so the redraw is requested immediately.
            mPosterBitmap = mCardViewInfo.getBgBitmap();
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
    public void onDraw(Canvas canvas, int recommendHeaderHeight) {
        LogUtil.d(TAG, "onDraw");

        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        // Zero size means no update has happened yet or resources were released, which also keeps
        // mCardViewInfo from being read while still null; a header taller than the card would
        // leave a negative remaining height.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < recommendHeaderHeight) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth,
                    ",mHeight = ", mHeight,
                    ", bottomOffset =", recommendHeaderHeight);
            return;
        }
        // For example a 300 px card with a 60 px header leaves 240.
        mRemainHeight = mHeight - recommendHeaderHeight;
        drawBgPoster(canvas);
        LogUtil.i(TAG, "onDraw mCardViewInfo.isLogin = ", mCardViewInfo.isLogin);
        if (mCardViewInfo.isLogin) {
            drawLoginView(canvas);
        } else {
            drawOnLoginView(canvas);
        }
    }

    private void drawLoginView(Canvas canvas) {
        drawLevelText(canvas);
    }

    /**
     * Lays out the title, the current level and the progress block left to right. If mWidth is
     * 1920, the offset resource is 1000 and the title measures 120, the title starts at 460,
     * widthText1 is 580, the level starts at 580 plus the small gap, and the progress block starts
     * after the level's width plus two more gaps.
     */
    private void drawLevelText(Canvas canvas) {
        if (mPaint != null) {
            LogUtil.i(TAG, "drawLevelText 11  mWidth = ", mWidth);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_30));
            mPaint.setColor(mResources.getColor(R.color.color_F1F1F1));
            String text = mResources.getString(R.string.my_level_title);
            Rect bounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            LogUtil.i(TAG, "drawLevelText 11  bounds = ", bounds.width());
            int offsetWidth = mResources.getDimensionPixelOffset(R.dimen.dimen_1011);
            int widthText1 = (mWidth - offsetWidth) / 2 + bounds.width();
            // Adding half the text height to the vertical centre puts the baseline so the text
            // sits roughly centred on the card's middle line.
            canvas.drawText(text, (mWidth - offsetWidth) / 2, mHeight / 2 + bounds.height() / 2, mPaint);
            mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_60));
            mPaint.setColor(mResources.getColor(R.color.color_42C5FF));
            // A null or empty level is replaced by "" in the shared card info, so getTextBounds
            // and drawText always receive a non-null string.
            if (TextUtils.isEmpty(mCardViewInfo.currentLevel)) {
                mCardViewInfo.currentLevel = "";
                LogUtil.i(TAG, "drawLevelText mCardViewInfo.currentLevel = \"\"");
            }
            // bounds is reused and now holds the level's size at the larger text size, which sets
            // both the level baseline and how far startX is pushed right.
            mPaint.getTextBounds(mCardViewInfo.currentLevel, 0, mCardViewInfo.currentLevel.length(), bounds);

            LogUtil.i(TAG, "drawLevelText 2222  bounds = ", bounds.width());
            int startX = widthText1 + bounds.width() + mResources.getDimensionPixelOffset(R.dimen.dimen_12) + mResources.getDimensionPixelOffset(R.dimen.dimen_155);
            canvas.drawText(mCardViewInfo.currentLevel, widthText1 + mResources.getDimensionPixelOffset(R.dimen.dimen_12), mHeight / 2 + bounds.height() / 2, mPaint);
            drawProgressLayout(canvas, startX);
        }
    }


    /**
     * Draws a horizontal bar of length endX from startX along the card's middle line, with a blue
     * part proportional to progress, a marker bitmap with the current value at the blue end, and a
     * three-colour "today" line centred underneath.
     */
    private void drawProgressLayout(Canvas canvas, int startX) {
        LogUtil.i(TAG, "drawProgressLayout   progressX = ", startX);
        drawProgressText(canvas, startX);
        int endX = mResources.getDimensionPixelOffset(R.dimen.dimen_617);
        int lanXt;
        // Integer progress: with current 100, next 300, value 200 and endX 600, the blue length is
        // 600 * 100 / 200 = 300. A zero span gives 0 rather than dividing by zero.
        if (mCardViewInfo.nextLevelExp - mCardViewInfo.currentExpValue != 0) {
            lanXt = endX * (mCardViewInfo.expValue - mCardViewInfo.currentExpValue) / (mCardViewInfo.nextLevelExp - mCardViewInfo.currentExpValue);
        } else {
            lanXt = 0;
        }
        // A value below the level's starting experience would give a negative length; it is
        // clamped to 0 so the marker stays at the bar start.
        lanXt = lanXt < 0 ? 0 : lanXt;
        LogUtil.i(TAG, "drawProgressLayout   blueLineWidth = ", lanXt);
        mPaint.setStrokeWidth(mResources.getDimensionPixelOffset(R.dimen.dimen_8));
        mPaint.setColor(mResources.getColor(R.color.color_F1F1F1));
        // The grey remainder runs from the blue end to the bar end, and the blue part is drawn
        // from startX to the same point, so the two never overlap.
        canvas.drawLine(startX + lanXt, mHeight / 2, startX + endX, mHeight / 2, mPaint);
        mPaint.setColor(mResources.getColor(R.color.color_2CBEFF));
        canvas.drawLine(startX, mHeight / 2, startX + lanXt, mHeight / 2, mPaint);
        // Marker box centred horizontally on the blue end and sitting above the line, between two
        // fixed offsets above the middle.
        Rect rect1 = new Rect(
                startX + lanXt - mResources.getDimensionPixelSize(R.dimen.dimen_29)
                , mHeight / 2 - mResources.getDimensionPixelSize(R.dimen.dimen_35)
                , startX + lanXt + mResources.getDimensionPixelSize(R.dimen.dimen_29)
                , mHeight / 2 - mResources.getDimensionPixelSize(R.dimen.dimen_5));
        canvas.drawBitmap(mCardViewInfo.getCurrenteExpBg(), null, rect1, mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_20));
        mPaint.setColor(mResources.getColor(R.color.color_FFFFFF));
        // CENTER alignment set just above puts the value on the marker's horizontal centre.
        canvas.drawText(String.valueOf(mCardViewInfo.expValue), startX + lanXt, mHeight / 2 - mResources.getDimensionPixelOffset(R.dimen.dimen_16), mPaint);
        String text = String.valueOf(mCardViewInfo.expDod);
        // The formatted string is drawn in three segments: characters 0–5 in grey, then as many
        // characters as expDod has digits in highlight colour, then the rest in grey. This relies
        // on the value starting at index 6 of the formatted resource text.
        text = String.format(mResources.getString(R.string.mdex_ui_my_today_exp), text);
        Rect rect = new Rect();
        // Size is already the smaller one set above, so this measurement matches the drawn text;
        // the full width centres the line under the bar's midpoint.
        mPaint.getTextBounds(text, 0, text.length(), rect);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(mResources.getColor(R.color.color_DEDEDE));
        mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_20));
        canvas.drawText(text, 0, 6, startX + endX / 2 - rect.width() / 2, mHeight / 2 + rect.height() + mResources.getDimensionPixelOffset(R.dimen.dimen_22), mPaint);
        mPaint.setColor(mResources.getColor(R.color.color_34EBFB));
        // Each segment's x is advanced by measureText of the segments before it, so the pieces
        // join without gaps.
        canvas.drawText(text, 6, String.valueOf(mCardViewInfo.expDod).length() + 6
                , startX + endX / 2 - rect.width() / 2 + mPaint.measureText(text, 0, 6)
                , mHeight / 2 + rect.height()
                + mResources.getDimensionPixelOffset(R.dimen.dimen_22)
                , mPaint);
        mPaint.setColor(mResources.getColor(R.color.color_DEDEDE));
        canvas.drawText(text, String.valueOf(mCardViewInfo.expDod).length() + 6, text.length()
                , startX + endX / 2 - rect.width() / 2
                        + mPaint.measureText(text, 0, 6)
                        + mPaint.measureText(text, 6, String.valueOf(mCardViewInfo.expDod).length() + 6)
                , mHeight / 2 + rect.height()
                        + mResources.getDimensionPixelOffset(R.dimen.dimen_22)
                , mPaint);
    }

    /**
     * Puts the current level and the next level above the bar's two ends and the two experience
     * bounds below them. Right-hand labels are right-aligned by subtracting their measured width
     * from the bar end.
     */
    private void drawProgressText(Canvas canvas, int startX) {
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_20));
        mPaint.setColor(mResources.getColor(R.color.color_DEDEDE));
        Rect rect = new Rect();
        // Both level names are normalised to "" in the shared info so the bounds and draw calls
        // below never get null.
        if (TextUtils.isEmpty(mCardViewInfo.currentLevel)) {
            mCardViewInfo.currentLevel = "";
            LogUtil.i(TAG, "drawProgressText mCardViewInfo.currentLevel = \"\"");
        }
        if (TextUtils.isEmpty(mCardViewInfo.nextLevel)) {
            mCardViewInfo.nextLevel = "";
        }
        mPaint.getTextBounds(mCardViewInfo.currentLevel, 0, mCardViewInfo.currentLevel.length(), rect);
        canvas.drawText(mCardViewInfo.currentLevel, startX, mHeight / 2 - mResources.getDimensionPixelOffset(R.dimen.dimen_22), mPaint);
        mPaint.getTextBounds(mCardViewInfo.nextLevel, 0, mCardViewInfo.nextLevel.length(), rect);
        canvas.drawText(mCardViewInfo.nextLevel, startX + mResources.getDimensionPixelOffset(R.dimen.dimen_617) - rect.width(), mHeight / 2 - mResources.getDimensionPixelOffset(R.dimen.dimen_22), mPaint);

        String text = String.valueOf(mCardViewInfo.currentExpValue);
        mPaint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, startX, mHeight / 2 + rect.height() + mResources.getDimensionPixelOffset(R.dimen.dimen_22), mPaint);
        text = String.valueOf(mCardViewInfo.nextLevelExp);
        mPaint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, startX + mResources.getDimensionPixelOffset(R.dimen.dimen_617) - rect.width(), mHeight / 2 + rect.height() + mResources.getDimensionPixelOffset(R.dimen.dimen_22), mPaint);
    }


    /**
     * The poster is stretched over the whole card rectangle, not just the area below the header.
     */
    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        if (mPosterBitmap != null) {
            drawImageBitmap(canvas, new Rect(0, 0, mWidth, mHeight), mPosterBitmap);
        }
    }

    /**
     * Receives the asynchronous poster load: success stores the bitmap and failure stores the
     * default background, and both request a redraw.
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {
        public MySimpleTarget(View targetView) {
            super(targetView);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            // Failure falls back to the card's default background.
            mPosterBitmap = mCardViewInfo.getDefaultBgBitmap();
            OptLevelRightsDrawManager.this.invalidate();
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mPosterBitmap = resource;
            OptLevelRightsDrawManager.this.invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            // Unlike the other callbacks this checks mCardViewInfo for null, and it does not
            // invalidate, so the new value shows only on the next draw.
            if (mCardViewInfo != null) {
                mPosterBitmap = mCardViewInfo.getDefaultBgBitmap();
            } else {
                mPosterBitmap = null;
            }
        }
    }

    /**
     * Requests the poster at the card's measured size with no transformations.
     */
    private void loadImageWithTargetAsBitmap(Drawable targetMaskDrawable, int width,
                                                        int height, MySimpleTarget target) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", width, ",height=",
                height, ", poster=", mCardViewInfo.getPosterUrl());
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(),
                targetMaskDrawable, width, height, target, new ITransformation[0]);
    }

    /**
     * Delegates to the base drawing with the shared paint, so whatever colour and stroke are left
     * on it at this point are used.
     */
    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, rect, bitmap, mPaint);
    }

    /**
     * With CENTER alignment the x of mWidth / 2 centres the prompt horizontally; the baseline is
     * centred vertically as in the level title.
     */
    private void drawOnLoginView(Canvas canvas) {
        if (mPaint != null) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_30));
            mPaint.setColor(mResources.getColor(R.color.color_F1F1F1));
            String text = mResources.getString(R.string.my_level_unlogin_title);
            Rect bounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            LogUtil.e(TAG, bounds.height(), bounds.width());
            canvas.drawText(text, mWidth / 2, mHeight / 2 + bounds.height() / 2, mPaint);
        }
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
}
