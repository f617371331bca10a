/*
 * Draws a coupon card in layers: a focus-dependent background, the price text block, an optional
 * cover with a status badge in the corner, and a center image. Every bitmap comes from
 * OptCouponCardViewInfo, so nothing is loaded or cached here. onUpdateView supplies the size and
 * info, and updateView supplies the focus flag. onDraw then combines them, and the focus flag
 * chooses between the focused and normal bitmaps.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptCouponCardViewInfo;

/**
 * 优惠券绘制manager
 *
 */
public class OptCouponDrawManager extends AbsDrawManager {
    private static final String TAG = "OptCouponDrawManager";

    private Context mContext;
    /**
     * Shared and left changed after each draw; drawPrice leaves it left-aligned, white, and at the
     * last text size it set.
     */
    protected Paint mPaint;

    /** 海报画布的目标宽高*/
    protected int mWidth, mHeight;

    /**
     * Set only by updateView; it picks the focused or normal bitmaps in every layer.
     */
    protected boolean mIsFocus;
    private OptCouponCardViewInfo mCardViewInfo;

    public OptCouponDrawManager(View view, Context context, Paint paint){
        super(view);
        mContext = context;
        mPaint = paint;
    }

    /**
     * Rejects null or any other info type, as well as non-positive measured sizes.
     */
    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {
        if (!(cardViewInfo instanceof OptCouponCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }

        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }

        if (viewMeasuredWidth <= 0 || viewMeasuredHeight <= 0){
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =",
                    viewMeasuredWidth, ",viewMeasuredheight = " , viewMeasuredHeight);
            return false;
        }

        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {
        LogUtil.d(TAG, "updateView width is ", viewMeasuredWidth, " height is ", viewMeasuredHeight);
        mWidth = viewMeasuredWidth;
        mHeight = viewMeasuredHeight;
        // Only stores state; nothing is drawn until the next onDraw.
        mCardViewInfo = (OptCouponCardViewInfo) cardViewInfo;
    }

    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
        // Does not invalidate; the new focus state shows on the next draw.
        this.mIsFocus = isFocus;
    }

    @Override
    public void onDraw(Canvas canvas, int leftStartMargin) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        // This check also protects mCardViewInfo, which the draw steps use without a null check.
        // Sizes become positive only in onUpdateView, which sets the info in the same call, and
        // onReleaseRes zeroes them again.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < leftStartMargin) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight,
                    ", bottomOffset =", leftStartMargin);
            return;
        }

        // The order sets the layering: the cover is painted over the price text, and the center
        // image goes on top of everything.
        drawBgPoster(canvas);
        drawPrice(canvas);
        drawCoverBg(canvas);
        drawCenterBg(canvas);
    }

    private void drawPrice(Canvas canvas) {
        // 画 ¥
        int money$Left = mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20);
        int money$Bottom = mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_93);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_35));
        mPaint.setColor(mCardViewInfo.getResources(mContext).getColor(R.color.color_ffffffff));
        String money$ = "¥";
        canvas.drawText(money$, money$Left, money$Bottom, mPaint);
        // A single Rect is reused for the bounds of ¥, then the price, then rightTxt. When
        // priceValue is empty it still holds the ¥ bounds, and leftMargin below adds that width
        // instead.
        Rect money$Rect = new Rect();
        mPaint.getTextBounds(money$, 0, money$.length(), money$Rect);
        // 画钱
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_85));
        // The horizontal scale and fake bold apply only to the price and are reset right after it.
        mPaint.setTextScaleX(0.88f);
        mPaint.setFakeBoldText(true);
        int priceLeft = money$Left + money$Rect.width();
        if (!TextUtils.isEmpty(mCardViewInfo.priceValue)) {
            canvas.drawText(mCardViewInfo.priceValue, priceLeft, mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_93), mPaint);
            mPaint.getTextBounds(mCardViewInfo.priceValue, 0, mCardViewInfo.priceValue.length(), money$Rect);
        }
        // 畫减免
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_20));
        mPaint.setFakeBoldText(false);
        mPaint.setTextScaleX(1.0f);
        int leftMargin = priceLeft + money$Rect.width() +
                mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_10);
        if (!TextUtils.isEmpty(mCardViewInfo.rightTxt)) {
            mPaint.getTextBounds(mCardViewInfo.rightTxt, 0, mCardViewInfo.rightTxt.length(), money$Rect);
            LogUtil.i(TAG, "leftMargin is ", leftMargin, " rectwidth is ", money$Rect.width(),
                    "   mWidth is ", mWidth, "  price is ", mCardViewInfo.priceValue);
            // Overflowing text splits into two lines. The estimate below simplifies to length ×
            // (mWidth − leftMargin) / width, using integer division.
            if((leftMargin + money$Rect.width()) > mWidth){
                // 限定区域内的最多字数
                int maxLength = mCardViewInfo.rightTxt.length() * (money$Rect.width() - (leftMargin + money$Rect.width()) + mWidth) / money$Rect.width();
                // If the estimate is 1 or less, including when leftMargin exceeds mWidth, it
                // becomes 8, capped at the text length, so the first line takes up to 7 characters.
                if(maxLength - 1 <= 0){
                    maxLength = Math.min(8, mCardViewInfo.rightTxt.length());
                }
                LogUtil.i(TAG, "rightTxt length is ", mCardViewInfo.rightTxt.length(), "  maxLength is ", maxLength);
                // The first part sits higher, at dimen_68, and the remainder shares the price
                // baseline, dimen_93.
                canvas.drawText(mCardViewInfo.rightTxt.substring(0, maxLength - 1), leftMargin,
                        mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_68), mPaint);
                canvas.drawText(mCardViewInfo.rightTxt.substring(maxLength - 1, mCardViewInfo.rightTxt.length()), leftMargin,
                        mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_93), mPaint);
            } else {
                canvas.drawText(mCardViewInfo.rightTxt, leftMargin,
                        mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_93), mPaint);
            }
        }
        // 畫limit
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_24));
        // The limit and usage lines start at dimen_20, on baselines dimen_142 and dimen_172; each
        // is skipped when empty and keeps the white color set above.
        if (!TextUtils.isEmpty(mCardViewInfo.middleTxt)) {
            canvas.drawText(mCardViewInfo.middleTxt,
                    mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20),
                    mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_142), mPaint);
        }
        // 畫 use
        mPaint.setTextSize(mCardViewInfo.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_18));
        if (!TextUtils.isEmpty(mCardViewInfo.bottomTxt)) {
            canvas.drawText(mCardViewInfo.bottomTxt,
                    mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_20),
                    mCardViewInfo.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_172), mPaint);
        }
    }

    private void drawCenterBg(Canvas canvas) {
        if (mCardViewInfo.canReceive) {
            if (mIsFocus) {
                // A fixed 130 × 130 px square, in raw pixels rather than dimensions, is centered
                // on the card; for example, 300 × 200 gives the rect (85, 35, 215, 165).
                drawImageBitmap(canvas, new Rect(mWidth / 2 - 65, mHeight / 2 - 65, mWidth / 2 + 65, mHeight / 2 + 65), mCardViewInfo.getCenterBgBitmap());
            }
        }
    }

    /**
     * Drawn only when displayCover is set: a full-card cover for the current focus state, plus a
     * 187 × 119 px status badge pinned to the bottom-right corner.
     */
    private void drawCoverBg(Canvas canvas) {
        if (mCardViewInfo.displayCover) {
            Rect rect = new Rect(0, 0, mWidth, mHeight);
            if (mIsFocus) {
                drawImageBitmap(canvas, rect, mCardViewInfo.getFocusCoverBgBitmap());
            } else {
                drawImageBitmap(canvas, rect, mCardViewInfo.getNormalCoverBgBitmap());
            }
            drawImageBitmap(canvas, new Rect(mWidth - 187, mHeight - 119, mWidth, mHeight), mCardViewInfo.getStatusBgBitmap());
        }
    }

    private void drawBgPoster(Canvas canvas){
        LogUtil.d(TAG, "drawBgPoster");
        // A new Rect is allocated on each draw, and the whole card is covered.
        Rect rect = new Rect(0, 0, mWidth, mHeight);
        if (mIsFocus) {
            drawImageBitmap(canvas, rect, mCardViewInfo.getFocusBgBitmap());
        } else {
            drawImageBitmap(canvas, rect, mCardViewInfo.getNormalBgBitmap());
        }
    }

    private void drawImageBitmap(Canvas canvas, Rect targetRect, Bitmap bitmap){
        LogUtil.d(TAG, "drawImageBitmap");
        super.drawImageBitmap(canvas, targetRect, bitmap, mPaint);
    }

    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");

        // Zero sizes make onDraw return early until onUpdateView runs again; mIsFocus is left as
        // it was.
        mWidth = 0;
        mHeight = 0;
        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }
}
