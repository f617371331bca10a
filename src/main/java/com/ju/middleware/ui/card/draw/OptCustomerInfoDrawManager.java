/*
 * Draws a customer-info card onto a canvas: a full-size background poster, a round avatar on the
 * left, and on the right either a logged-out prompt or a nickname row, a points row and a level
 * row with an experience bar. onUpdateView stores the size and card data, then starts two
 * asynchronous Glide bitmap loads; their targets write mPosterBitmap and mHeaderBitmap and request
 * a redraw. onDraw paints the poster, then the avatar, then the right-hand info, using default
 * drawables while bitmaps are missing. A main-looper Handler scrolls an overlong nickname one
 * pixel per tick, and focusStateChanged starts or stops it. onReleaseRes clears sizes, images and
 * pending messages.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptCustomerInfoCardViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class OptCustomerInfoDrawManager extends AbsDrawManager {
    public final static String TAG = "OptCustomerInfoDrawManager";

    /**
     * Card data from the last onUpdateView; it is null before the first update, so the draw
     * helpers and load callbacks check it before use.
     */
    private OptCustomerInfoCardViewInfo mCardViewInfo;
    private Context mContext;
    protected Paint mPaint;
    /**
     * Written by the poster load callbacks on success, failure or clear; drawBgPoster prefers it
     * over defaultDrawable, and getPosterBitmap exposes it.
     */
    private Bitmap mPosterBitmap;
    private Drawable defaultDrawable;
    /**
     * Written by the avatar load callbacks; a loaded bitmap has already been center-cropped and
     * circle-transformed.
     */
    private Bitmap mHeaderBitmap;
    private Drawable mDefaultHeaderDrawable;

    public OptCustomerInfoDrawManager(View view, Context context, Paint paint) {
        super(view);
        this.mContext = context;
        this.mPaint = paint;
    }

    /**
     * Card size from the last onUpdateView; onReleaseRes resets both to 0, which makes onDraw
     * return early until the next update.
     */
    private int mWidth;
    private int mHeight;

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int newWidth, int newHeight) {
        boolean isSuc = false;
        if (!(cardViewInfo instanceof OptCustomerInfoCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is not OptAppVersionCardViewInfo");
        } else if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
        } else {
            isSuc = true;
        }

        return isSuc;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int newWidth, int newHeight) {
        LogUtil.d(TAG, "updateView width is ", newWidth, " height is ", newHeight);
        mWidth = newWidth;
        mHeight = newHeight;
        mCardViewInfo = (OptCustomerInfoCardViewInfo) cardViewInfo;
        defaultDrawable = mCardViewInfo.getDefaultDrawable();
        LogUtil.e(TAG, "defaultDrawable", defaultDrawable == null);
        // An empty poster URL clears mPosterBitmap so a poster from an earlier binding is not
        // drawn; drawBgPoster then falls back to defaultDrawable.
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            try {
                MySimpleTarget simpleTestTarget = new MySimpleTarget(getTargetView());
                loadImageWithTargetAsBitmap(defaultDrawable, mWidth, mHeight, simpleTestTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mPosterBitmap = null;
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }
        mDefaultHeaderDrawable = mCardViewInfo.getDefaultHeaderDrawable();
        if (!TextUtils.isEmpty(mCardViewInfo.getHeaderUrl())) {
            try {
                MyHeaderSimpleTarget simpleTestTarget = new MyHeaderSimpleTarget(getTargetView());

                // The avatar is requested as a square of dimen_102 pixels, center-cropped and then
                // circle-transformed, matching the square rect that drawHeader computes.
                GlideUtils.loadImageWithTargetAsBitmap(mContext,
                        mCardViewInfo.getHeaderUrl(),
                        mDefaultHeaderDrawable,
                        MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_102),
                        MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_102),
                        simpleTestTarget,
                        new ITransformation[]{
                                new ICenterCrop(mContext),
                                new CircleTransView(mContext)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "updateView(), cardViewInfo.getHeaderUrl() is empty");
        }

        invalidateSafely();
    }

    /**
     * Requests the poster at the full card size with a center crop so it fills the card; does
     * nothing when no card info is bound.
     */
    private void loadImageWithTargetAsBitmap(Drawable defaultDrawable, int width, int height, MySimpleTarget target) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", width, ",height=", height);
        if (mCardViewInfo == null) {
            return;
        }
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap  poster=", mCardViewInfo.getPosterUrl());
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), defaultDrawable, width, height, target, new ITransformation[]{new ICenterCrop(mContext)});
    }

    /**
     * Chooses which text the marquee's first copy shows: the full nickname while focused, the
     * ellipsized one otherwise.
     */
    private boolean mIsFocus;

    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
        this.mIsFocus = isFocus;
    }

    @Override
    public void onDraw(Canvas canvas, int bottomOffset) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        // Skips drawing when no size is set (before an update or after release) or when
        // bottomOffset is larger than the height.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }

        // Order matters: the poster is the background, and the avatar and text are painted over
        // it.
        drawBgPoster(canvas);
        drawHeader(canvas);
        drawRightInfo(canvas);
    }

    private void drawRightInfo(Canvas canvas) {
        if (mCardViewInfo == null) {
            return;
        }
        // A non-null logged-out title selects the logged-out layout, whatever the other fields
        // hold.
        if (null != mCardViewInfo.getUnLogin()) {
            drawUnLogin(canvas);
        } else {
            drawCustomerInfo(canvas);
        }
    }

    private void drawCustomerInfo(Canvas canvas) {
        drawNickName(canvas);
        drawPointCount(canvas);
        drawExpDod(canvas);
    }

    private boolean mNeedMarquee = false;//标题是否需要滚动
    private static final int MSG_MARQUEEN = 1;
    private int mCurrentLength = 0;
    private int mTitleWidth = 0;

    /**
     * The three right-hand rows share a block of dimen_135 height centered vertically; for
     * example, mHeight 200 and a 135 px block give firstY = 32, with the points row at firstY +
     * dimen_62 and the level row at firstY + dimen_105.
     */
    private void drawNickName(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getNickName() == null) {
            return;
        }
        int itemLeftSpace = getDimen(R.dimen.dimen_158);
        int firstY = (mHeight - getDimen(R.dimen.dimen_135)) / 2;
        int nickWidth = getDimen(R.dimen.dimen_39);
        int nickHeight = getDimen(R.dimen.dimen_30);
        if (mCardViewInfo.getNickBitmap() != null) {
            Rect dst = new Rect(itemLeftSpace, firstY, itemLeftSpace + nickWidth, firstY + nickHeight);
            canvas.drawBitmap(mCardViewInfo.getNickBitmap(), null, dst, mPaint);
            // The optional nickname icon pushes the text right by dimen_55.
            itemLeftSpace = itemLeftSpace + getDimen(R.dimen.dimen_55);
        }
        OptSubTitleInfo nickInfo = mCardViewInfo.getNickName();
        if (nickInfo != null) {
            String nickName = nickInfo.getTitle();
            mPaint.setTextSize(nickInfo.getTextSizeValue());
            mPaint.setColor(nickInfo.getTextColorValue());
            Rect bounds = getTextBounds(mPaint, nickName);
            // Full untruncated text width; the Handler uses it to decide when the scroll offset
            // wraps.
            mTitleWidth = bounds.width();

            canvas.save();
            int rightMax = mWidth - getDimen(R.dimen.dimen_10);
            int maxHeight = firstY + getDimen(R.dimen.dimen_40);
            // The clip keeps the scrolled copies of the text inside the area from itemLeftSpace to
            // dimen_10 short of the right edge, dimen_40 tall.
            canvas.clipRect(itemLeftSpace, firstY, rightMax, maxHeight);

            // With isFirstShort true the whole name comes back unchanged if it fits, so any other
            // result means the name is too wide and must scroll.
            String cutNickName = subStringForWidth(nickName, mPaint, mWidth - getDimen(R.dimen.dimen_10) - itemLeftSpace, true);
            //判断是否走滚动逻辑
            mNeedMarquee = !(nickName != null && nickName.equals(cutNickName));
            if (!mNeedMarquee) {
                drawText(canvas, nickName, itemLeftSpace, firstY + bounds.height(), mPaint);
            } else {
                //绘制第一次
                if (mCurrentLength < mTitleWidth) {
                    drawText(canvas, mIsFocus ? nickName : cutNickName, itemLeftSpace - mCurrentLength, firstY + bounds.height(), mPaint);
                }
                //绘制第二次
                if (mCurrentLength >= (mTitleWidth - (mWidth - itemLeftSpace - getDimen(R.dimen.dimen_10))) + 120) {
                    drawText(canvas, nickName, itemLeftSpace - mCurrentLength + mTitleWidth + 120, firstY + bounds.height(), mPaint);
                }
            }

            canvas.restore();
        }
    }

    /**
     * The icon is a dimen_30 square at the row top; the text is always shifted by dimen_46,
     * whether or not an icon was drawn.
     */
    private void drawPointCount(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getPointCount() == null) {
            return;
        }
        int itemLeftSpace = getDimen(R.dimen.dimen_158);
        int itemTopSpace = (mHeight - getDimen(R.dimen.dimen_135)) / 2 + getDimen(R.dimen.dimen_62);
        int iconWidth = getDimen(R.dimen.dimen_30);
        int iconHeight = getDimen(R.dimen.dimen_30);
        Rect dst = new Rect(itemLeftSpace, itemTopSpace, itemLeftSpace + iconWidth, itemTopSpace + iconHeight);
        if (mCardViewInfo.getPointBitmap() != null) {
            canvas.drawBitmap(mCardViewInfo.getPointBitmap(), null, dst, mPaint);
        }
        itemLeftSpace = itemLeftSpace + getDimen(R.dimen.dimen_46);

        OptSubTitleInfo nickInfo = mCardViewInfo.getPointCount();
        if (nickInfo != null) {
            String nickName = nickInfo.getTitle();
            mPaint.setTextSize(nickInfo.getTextSizeValue());
            mPaint.setColor(nickInfo.getTextColorValue());
            Rect bounds = getTextBounds(mPaint, nickName);
            // The baseline is the row top plus the text's bounds height, so the glyphs hang down
            // from roughly the row top.
            drawText(canvas, nickInfo.getTitle(), itemLeftSpace, itemTopSpace + bounds.height(), mPaint);
        }
    }

    private void drawExpDod(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getLevelName() == null) {
            return;
        }
        int itemLeftSpace = getDimen(R.dimen.dimen_158);
        int itemTopSpace = (mHeight - getDimen(R.dimen.dimen_135)) / 2 + getDimen(R.dimen.dimen_105);
        int expHeight = getDimen(R.dimen.dimen_30);
        int iconWidth = getDimen(R.dimen.dimen_30);
        int iconHeight = getDimen(R.dimen.dimen_30);
        Rect dst = new Rect(itemLeftSpace, itemTopSpace, itemLeftSpace + iconWidth, itemTopSpace + iconHeight);
        if (mCardViewInfo.getLevelBitmap() != null) {
            canvas.drawBitmap(mCardViewInfo.getLevelBitmap(), null, dst, mPaint);
        }
        itemLeftSpace = itemLeftSpace + getDimen(R.dimen.dimen_46);

        OptSubTitleInfo nickInfo = mCardViewInfo.getLevelName();
        int interval = getDimen(R.dimen.dimen_8);
        if (nickInfo != null) {
            String nickName = nickInfo.getTitle();
            mPaint.setTextSize(nickInfo.getTextSizeValue());
            mPaint.setColor(nickInfo.getTextColorValue());
            Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
            // Centers the font's top-to-bottom box in a row expHeight tall. For example, with
            // expHeight 30, top -28 and bottom 8, the offset is (30 - 36) / 2 = -3, so the
            // baseline is itemTopSpace + 25.
            int baseline = itemTopSpace + (expHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            drawText(canvas, nickInfo.getTitle(), itemLeftSpace, baseline, mPaint);
            // The bar starts after the label's measured width plus a gap of dimen_8.
            itemLeftSpace = itemLeftSpace + getTextBounds(mPaint, nickName).width() + interval;
        }

        int progressHeight = getDimen(R.dimen.dimen_6);
        // The bar, dimen_6 tall, is centered vertically in the dimen_30 row.
        int centerY = itemTopSpace + (expHeight - progressHeight) / 2;
        int top = centerY;
        int bottom = centerY + progressHeight;
        int expLength = mCardViewInfo.getExpWidth();
        int expProgressLength = mCardViewInfo.getExpProgressWidth();
        int arc = getDimen(R.dimen.dimen_3);
        // The filled part starts at the top of the left cap, sweeps -180 degrees counterclockwise
        // around a dimen_6 circle (radius arc = dimen_3) to its bottom, and ends square at
        // expProgressLength.
        Path progressPath = new Path();
        mPaint.setColor(mCardViewInfo.getExpProgressColor());
        progressPath.moveTo(itemLeftSpace + arc, top);
        progressPath.arcTo(new RectF(itemLeftSpace, top, itemLeftSpace + getDimen(R.dimen.dimen_6), bottom), -90f, -180f, false);
        progressPath.lineTo(itemLeftSpace + expProgressLength, bottom);
        progressPath.lineTo(itemLeftSpace + expProgressLength, top);
        progressPath.lineTo(itemLeftSpace, top);
        progressPath.close();
        canvas.drawPath(progressPath, mPaint);

        // The unfilled remainder runs from expProgressLength to expLength with a rounded right cap
        // sweeping +180 degrees; it shares the top and bottom of the filled part, so the two meet
        // seamlessly.
        Path bgPath = new Path();
        bgPath.moveTo(itemLeftSpace + expProgressLength, top);
        bgPath.lineTo(itemLeftSpace + expLength - arc, top);
        bgPath.arcTo(new RectF(itemLeftSpace + expLength - getDimen(R.dimen.dimen_6), top, itemLeftSpace + expLength, bottom), -90f, 180f, false);
        bgPath.lineTo(itemLeftSpace + expProgressLength, bottom);
        bgPath.lineTo(itemLeftSpace + expProgressLength, top);
        bgPath.close();
        mPaint.setColor(mCardViewInfo.getExpBgColor());
        canvas.drawPath(bgPath, mPaint);

        // The level text follows the full bar length, not the filled part, plus dimen_8.
        itemLeftSpace = itemLeftSpace + expLength + getDimen(R.dimen.dimen_8);
        OptSubTitleInfo dodInfo = mCardViewInfo.getExpDod();
        if (dodInfo != null) {
            mPaint.setTextSize(dodInfo.getTextSizeValue());
            mPaint.setColor(dodInfo.getTextColorValue());
            Rect bounds = getTextBounds(mPaint, dodInfo.getTitle());
            // Offsets the baseline below the bar by half the difference between the text height
            // and the bar height, so the text's middle lines up roughly with the bar's middle.
            int baseline = bottom + (bounds.height() - progressHeight) / 2;
            drawText(canvas, dodInfo.getTitle(), itemLeftSpace, baseline, mPaint);
        }
    }

    /**
     * The logged-out layout uses the same vertically centered dimen_102 block as the avatar: the
     * title hangs from the block's top and the tips sit near its bottom; a null title draws
     * nothing.
     */
    private void drawUnLogin(Canvas canvas) {
        OptSubTitleInfo login = mCardViewInfo.getUnLogin();
        OptSubTitleInfo tips = mCardViewInfo.getUnLoginTips();

        int itemLeftSpace = getDimen(R.dimen.dimen_158);
        int itemTopSpace = (mHeight - getDimen(R.dimen.dimen_102)) / 2;

        if (login == null) {
            return;
        }
        mPaint.setTextSize(login.getTextSizeValue());
        mPaint.setColor(login.getTextColorValue());
        Rect loginRect = getTextBounds(mPaint, login.getTitle());
        drawText(canvas, login.getTitle(), itemLeftSpace, itemTopSpace + loginRect.height(), mPaint);

        if (tips == null) {
            return;
        }
        int tipsLeftSpace = itemLeftSpace;
        int tipsTopSpace = (mHeight + getDimen(R.dimen.dimen_102)) / 2;
        mPaint.setTextSize(tips.getTextSizeValue());
        mPaint.setColor(tips.getTextColorValue());

        // The tips text is truncated with an ellipsis to fit the width minus 10 px; because
        // isFirstShort is true, text that already fits is kept whole.
        String cutTipsName = subStringForWidth(tips.getTitle(), mPaint, mWidth - itemLeftSpace - 10, true);
        Rect tipsRect = getTextBounds(mPaint, cutTipsName);
        // tipsRect.top is negative for glyphs above the baseline, so the baseline is lifted above
        // the block's bottom edge by that amount.
        drawText(canvas, cutTipsName, tipsLeftSpace, tipsTopSpace + tipsRect.top, mPaint);
    }

    /**
     * Converts a dimension resource to whole pixels through MdUiResourceManager; it is looked up
     * again on every draw call.
     */
    private int getDimen(int id) {
        return MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(id);
    }

    /**
     * A dimen_102 square placed dimen_32 from the left and centered vertically; a recycled bitmap
     * is skipped in favor of the default drawable.
     */
    private void drawHeader(Canvas canvas) {
        int left = getDimen(R.dimen.dimen_32);
        int top = (mHeight - getDimen(R.dimen.dimen_102)) / 2;
        int right = getDimen(R.dimen.dimen_32) + getDimen(R.dimen.dimen_102);
        int bottom = (mHeight + getDimen(R.dimen.dimen_102)) / 2;
        Rect headerRect = new Rect(left, top, right, bottom); //绘制头像的矩形

        if (mHeaderBitmap != null && !mHeaderBitmap.isRecycled()) {
            canvas.drawBitmap(mHeaderBitmap, null, new RectF(headerRect), null);
        } else if (null != mDefaultHeaderDrawable) {
            mDefaultHeaderDrawable.setBounds(headerRect);
            mDefaultHeaderDrawable.draw(canvas);
        }
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        if (mPosterBitmap != null) {
            Rect rect = new Rect(0, 0, mWidth, mHeight); //绘制海报的矩形
            drawImageBitmap(canvas, rect, mPosterBitmap);
        } else if (defaultDrawable != null) {
            Rect rect = new Rect(0, 0, mWidth, mHeight); //绘制海报的矩形
            defaultDrawable.setBounds(rect);
            defaultDrawable.draw(canvas);
        }
    }

    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap image) {
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, rect, image, mPaint);
    }

    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mWidth = 0;
        mHeight = 0;

        mPosterBitmap = null;
        mHeaderBitmap = null;

        defaultDrawable = null;
        mDefaultHeaderDrawable = null;

        if (null != mCardViewInfo) {
            mCardViewInfo.clear();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

    /**
     * Returns an empty rect with zero width and height for empty text or a null paint, so callers'
     * offsets fall back to zero.
     */
    private Rect getTextBounds(Paint paint, String text) {
        Rect bounds = new Rect();
        if (paint != null && !TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        return bounds;
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (!TextUtils.isEmpty(text) && canvas != null) {
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * 对文字按指定宽度进行截取。超过指定宽度 截取字符串后面加‘...’
     *
     * @param text         要设置的文字
     * @param paint        画笔
     * @param width        指定的宽度
     * @param isFirstShort 是否首选先判断整串文字不加“…”的宽度是不是比控件的宽度小 true 先判断， false 直接加“…”
     */
    public String subStringForWidth(String text, Paint paint, int width, boolean isFirstShort) {
        if (TextUtils.isEmpty(text) || paint == null) {
            return "";
        } else {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            int w = rect.width();
            //大于指定宽度
            if (w >= width) {
                return subStringForWidth(text.substring(0, text.length() - 1), paint, width, false);
            } else {
                if (isFirstShort) {
                    return text;
                } else {
                    String temp = text + "…";
                    paint.getTextBounds(temp, 0, temp.length(), rect);
                    int w2 = rect.width();
                    if (w2 >= width) {
                        return subStringForWidth(text.substring(0, text.length() - 1), paint, width, false);
                    } else {
                        // 补'…'
                        return temp;
                    }
                }
            }

        }
    }

    /**
     * 焦点状态变化，开始和关闭滚动
     *
     * @param isFocus 焦点状态
     */
    public void focusStateChanged(boolean isFocus) {
        // Gaining focus scrolls only if the last drawn nickname needed it; losing focus stops the
        // scroll, resets the offset to 0 and redraws.
        mIsFocus = isFocus;
        if (isFocus) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    private void startMarquee() {
        // Removing first keeps repeated focus gains from starting parallel tick chains that would
        // multiply the scroll speed.
        if (mHandler != null && mNeedMarquee) {
            mHandler.removeMessages(MSG_MARQUEEN);
            mHandler.sendEmptyMessage(MSG_MARQUEEN);
        }
    }

    private void stopMarquee() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_MARQUEEN);
            mCurrentLength = 0;
            invalidateSafely();
        }
    }

    /**
     * Each tick advances the offset and reschedules itself; when curTokenIsDefValue() is true it
     * returns without rescheduling, which ends the chain.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (curTokenIsDefValue()) {
                return;
            }

            if (mNeedMarquee) {
                // Wraps at mTitleWidth + 120, where the second copy has reached itemLeftSpace, the
                // first copy's start; restarting at 1 keeps the loop visually continuous.
                if (mCurrentLength >= mTitleWidth + 120) {
                    mCurrentLength = 1;
                } else {
                    mCurrentLength = mCurrentLength + 1;
                }
            }
            invalidateSafely();
            mHandler.sendEmptyMessageDelayed(MSG_MARQUEEN, DELAY_TIME);
        }
    };
    /**
     * Delay in milliseconds between ticks, so the scroll runs at about one pixel per 2 ms, as the
     * main thread's scheduling allows.
     */
    private static final int DELAY_TIME = 2;

    private void invalidateSafely() {
        invalidateNotDefToken();
    }

    /**
     * Poster callbacks: success stores the bitmap, and failure or clear fall back to the card's
     * default background bitmap; only success and failure trigger a redraw.
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            if (mCardViewInfo != null) {
                mPosterBitmap = mCardViewInfo.getDefaultBgBitmap();
            }
            invalidateSafely();
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mPosterBitmap = resource;
            invalidateSafely();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            if (mCardViewInfo != null) {
                mPosterBitmap = mCardViewInfo.getDefaultBgBitmap();
            }
        }
    }

    /**
     * Avatar callbacks, following the poster pattern; a clear with no card info bound sets the
     * bitmap to null so drawHeader uses the default drawable.
     */
    private class MyHeaderSimpleTarget extends SimpleTestTarget<Bitmap> {

        public MyHeaderSimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            if (mCardViewInfo != null) {
                mHeaderBitmap = mCardViewInfo.getDefaultHeaderBitmap();
            }
            invalidateSafely();
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mHeaderBitmap = resource;
            invalidateSafely();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            if (mCardViewInfo != null) {
                mHeaderBitmap = mCardViewInfo.getDefaultHeaderBitmap();
            } else {
                mHeaderBitmap = null;
            }
        }
    }
}
