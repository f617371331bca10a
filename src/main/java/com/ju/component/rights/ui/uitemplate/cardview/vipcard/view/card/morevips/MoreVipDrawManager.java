/*
 * Draws a VIP membership card onto a canvas. A background poster bitmap is loaded asynchronously,
 * and expiry or description text is placed over it with a position, size and alignment chosen by
 * which size band the card's width and height fall into. onUpdateView must run before drawing: it
 * stores the size and card info, derives the end-time strings, the today flag and the text color,
 * starts the poster load, and requests a redraw; onDraw then only reads those fields. The inner
 * load target writes the bitmap into shared state and redraws, or on failure switches to the
 * card's default URL by calling onUpdateView again. The paint given to the constructor is shared
 * and has its color, size, alignment and typeface changed on every draw.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.view.card.morevips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.rights.imp.R;
import com.ju.component.rights.ui.uitemplate.cardview.vipcard.util.VipCardUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.bean.SystemTimeBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MoreVipDrawManager extends AbsDrawManager {
    private static final String TAG = MoreVipDrawManager.class.getSimpleName();
    private Context mContext;
    protected boolean mIsFocus;
    protected int mWidth, mHeight;
    protected Paint mPaint;
    /**
     * Visible height left after scrolling: mHeight minus scrollTop as of the last onDraw, reset to
     * 0 on release.
     */
    protected int mRemainHeight = 0;
    private Bitmap mPosterBitmap;

    private int mTextColor;
    /**
     * Full end-time text built by VipCardUtils, drawn on a single line in the three largest size
     * bands; empty when the card has no positive end time.
     */
    private String mVipEndTime;
    private String mNearDataDesc;
    /**
     * Text anchor of the line being drawn, reassigned in every layout branch of drawVipEndTime; x
     * is the left or right edge depending on the paint alignment set just before it.
     */
    private int mXScale;
    private int mYScale;
    private OptVipCardViewInfo mCardViewInfo;
    /**
     * Short end-time text: "HH:mm" when the end falls within today, "yyyy.MM.dd" otherwise, used
     * by the two-line and single-line layouts of the smaller bands.
     */
    private String mVipEndTimeOnlyNumber;
    /**
     * Set only by buildEndTimeOnlyNumber, together with mVipEndTimeOnlyNumber, and picks the
     * "today" wording in the smaller layouts.
     */
    private boolean todayExpired;
    private static String SELECT_PRE = "$"; //$与#之间的文字加粗标深红
    private static String SELECT_LATER = "#";


    /**
     * The paint is stored as given, so the color, size, alignment and typeface changes made here
     * are shared with whoever passed it in.
     */
    public MoreVipDrawManager(View view, Context context, Paint paint) {
        super(view);
        this.mContext = context;
        this.mPaint = paint;
    }

    /**
     * Every redraw request in this class, from updates and from load callbacks, goes through this
     * wrapper.
     */
    private void invalidateSafely() {
        invalidateNotDefToken();
    }

    /**
     * A null info also fails the instanceof test, so the first check covers null as well as the
     * wrong type; any failed check is logged and returns false.
     */
    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int width, int height) {
        if (!(cardViewInfo instanceof OptVipCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (width <= 0 || height <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", width, ",viewMeasuredheight = ", height);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int width, int height) {
        LogUtil.d(TAG, "onUpdateView width is ", width, " height is ", height);
        mWidth = width;
        mHeight = height;
        mCardViewInfo = (OptVipCardViewInfo) cardViewInfo;
        LogUtil.d(TAG, "mCardViewInfo = ", mCardViewInfo);
        // End time is in seconds (buildEndTimeOnlyNumber multiplies by 1000); zero or negative
        // gives empty strings, so onDraw then draws text only if a description is present.
        long endTime = mCardViewInfo.getEndTime();
        mNearDataDesc = mCardViewInfo.getNearDataDesc();
        if (endTime > 0) {
            mVipEndTime = VipCardUtils.buildEndTime(endTime);
            mVipEndTimeOnlyNumber = buildEndTimeOnlyNumber(endTime);
        } else {
            mVipEndTime = "";
            mVipEndTimeOnlyNumber = "";
        }
        String textColor = mCardViewInfo.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor throws on a malformed string, so a bad server value falls back to
            // the same default as an empty one.
            try {
                mTextColor = Color.parseColor(textColor);
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
                mTextColor = Color.parseColor("#FF4A2000");
            }
        } else {
            mTextColor = Color.parseColor("#FF4A2000");
        }
        LogUtil.d(TAG, "mCardViewInfo is = ", mCardViewInfo);
        String posterUrl = mCardViewInfo.getPosterUrl();
        if (!TextUtils.isEmpty(posterUrl)) {
            try {
                // A new target per update keeps the URL being loaded, so its failure handler can
                // tell whether the default poster has already been tried.
                MyICustomTarget customTarget = new MyICustomTarget(posterUrl);

                Drawable placeholder = DefaultDrawable.getDrawable(mContext);
                ITransformation transformation = new FitXYTransformation(mContext);
                // The bitmap is requested at card size with a fit-XY transformation; the result
                // arrives later through the target's callbacks, not from this call.
                GlideUtils.loadImageWithTargetAsBitmap(mContext, posterUrl, placeholder, mWidth,
                        mHeight, customTarget, transformation);
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
            }

        } else {
            LogUtil.e(TAG, "onUpdateView(), cardViewInfo.getPosterUrl() is empty");
        }
        // Redraws right away so the text appears even before the poster arrives.
        invalidateSafely();
    }

    @Override
    public void onDraw(Canvas canvas, int scrollTop) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        // Skips drawing before the first update, after release (size zeroed), and when the card is
        // scrolled past its bottom, e.g. mHeight 200 with scrollTop 250.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < scrollTop) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =",
                    scrollTop);
            return;
        }
        mRemainHeight = mHeight - scrollTop;
        // The poster goes first so the text is painted over it.
        drawBgPoster(canvas);
        if (!TextUtils.isEmpty(mVipEndTime) || !TextUtils.isEmpty(mNearDataDesc)) {
            drawVipEndTime(canvas);
        }
    }


    /**
     * The branches test size bands in order and the first match wins; a size in no band draws no
     * text at all.
     */
    private void drawVipEndTime(Canvas canvas) {
        LogUtil.i(TAG, "drawVipEndTime，mWidth = ", mWidth, "mHeight = ", mHeight, "mTextColor = ", mTextColor, "mVipEndTime = ", mVipEndTime, "todayExpired = ", todayExpired);
        mPaint.setColor(mTextColor);
        //不同的尺寸，显示的位置大小不一样
        if (isOne()) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(getDimen(R.dimen.dimen_42));
            mXScale = getDimen(R.dimen.dimen_483);
            mYScale = mHeight - getDimen(R.dimen.dimen_87);
            if (!TextUtils.isEmpty(mNearDataDesc)) {
                drawNearDataTextLeft(canvas, mNearDataDesc, mXScale, mYScale, getDimen(R.dimen.dimen_10));
            } else {
                // In this band and the next two, only the full mVipEndTime string is used; the
                // today flag plays no part.
                canvas.drawText(mVipEndTime, mXScale, mYScale, mPaint);
            }
        } else if (isTwo()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(getDimen(R.dimen.dimen_38));
            // With right alignment, x is the right edge of the text, inset from the card's right
            // side.
            mXScale = mWidth - getDimen(R.dimen.dimen_44);
            mYScale = mHeight - getDimen(R.dimen.dimen_81);
            if (!TextUtils.isEmpty(mNearDataDesc)) {
                drawNearDataTextRight(canvas, mNearDataDesc, mXScale, mYScale, getDimen(R.dimen.dimen_7));
            } else {
                canvas.drawText(mVipEndTime, mXScale, mYScale, mPaint);
            }
        } else if (isThree()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(getDimen(R.dimen.dimen_24));
            mXScale = mWidth - getDimen(R.dimen.dimen_30);
            mYScale = mHeight - getDimen(R.dimen.dimen_61);
            if (!TextUtils.isEmpty(mNearDataDesc)) {
                drawNearDataTextRight(canvas, mNearDataDesc, mXScale, mYScale, getDimen(R.dimen.dimen_5));
            } else {
                canvas.drawText(mVipEndTime, mXScale, mYScale, mPaint);
            }
        } else if (isFour()) {
            mPaint.setTextSize(getDimen(R.dimen.dimen_24));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            if (!TextUtils.isEmpty(mNearDataDesc)) {
                mXScale = mWidth - getDimen(R.dimen.dimen_24);
                mYScale = mHeight - getDimen(R.dimen.dimen_41);
                drawNearDataTextRight(canvas, mNearDataDesc, mXScale, mYScale, getDimen(R.dimen.dimen_4));
            } else if (todayExpired) {
                mXScale = mWidth - getDimen(R.dimen.dimen_23);
                mYScale = mHeight - getDimen(R.dimen.dimen_24) - getDimen(R.dimen.dimen_24);
                canvas.drawText("VIP今天", mXScale, mYScale, mPaint);
                mYScale = mHeight - getDimen(R.dimen.dimen_24);
                canvas.drawText(mVipEndTimeOnlyNumber + "到期", mXScale, mYScale, mPaint);
            } else {
                mXScale = mWidth - getDimen(R.dimen.dimen_23);
                mYScale = mHeight - getDimen(R.dimen.dimen_24) - getDimen(R.dimen.dimen_24);
                canvas.drawText("VIP有效期至", mXScale, mYScale, mPaint);
                mYScale = mHeight - getDimen(R.dimen.dimen_24);
                canvas.drawText(mVipEndTimeOnlyNumber, mXScale, mYScale, mPaint);
            }
        } else if (mWidth > getDimen(R.dimen.dimen_330) && mWidth < getDimen(R.dimen.dimen_360) && mHeight > getDimen(R.dimen.dimen_107)){
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(getDimen(R.dimen.dimen_24));
            mXScale = mWidth - getDimen(R.dimen.dimen_19) - getDimen(R.dimen.dimen_100);
            if (todayExpired) {
                mYScale = mHeight - getDimen(R.dimen.dimen_19) - getDimen(R.dimen.dimen_24);
                canvas.drawText("VIP今天", mXScale, mYScale, mPaint);
                mYScale = mHeight - getDimen(R.dimen.dimen_19);
                canvas.drawText(mVipEndTimeOnlyNumber + "到期", mXScale, mYScale, mPaint);
            } else {
                mYScale = mHeight - getDimen(R.dimen.dimen_19) - getDimen(R.dimen.dimen_24);
                canvas.drawText("VIP有效期至", mXScale, mYScale, mPaint);
                mYScale = mHeight- getDimen(R.dimen.dimen_19);
                canvas.drawText(mVipEndTimeOnlyNumber, mXScale, mYScale, mPaint);
            }

        } else if (isSix()){
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(getDimen(R.dimen.dimen_22));
            mXScale = getDimen(R.dimen.dimen_18);
            if (!TextUtils.isEmpty(mNearDataDesc)) {
                mYScale = mHeight - getDimen(R.dimen.dimen_36);
                drawNearDataTextLeft(canvas, mNearDataDesc, mXScale, mYScale, getDimen(R.dimen.dimen_2));
            } else if (todayExpired) {
                // This local String hides the boolean field of the same name; the field is not
                // changed here.
                String todayExpired = "VIP今天" + mVipEndTimeOnlyNumber + "到期";
                mYScale = mHeight - getDimen(R.dimen.dimen_36);
                canvas.drawText(todayExpired, mXScale, mYScale, mPaint);
            } else {
                // Baselines are spaced by dimen_22, which matches the text size set for this band.
                mYScale = mHeight - getDimen(R.dimen.dimen_14) - getDimen(R.dimen.dimen_22);
                canvas.drawText("VIP有效期至", mXScale, mYScale, mPaint);
                mYScale = mHeight - getDimen(R.dimen.dimen_14);
                canvas.drawText(mVipEndTimeOnlyNumber, mXScale, mYScale, mPaint);
            }
        }
    }

    /**
     * Splits at the first "$" and the first "#", and only when that "#" comes after the "$";
     * "ab$12#cd" gives "ab", "12" and "cd", drawn left to right with x advanced by each measured
     * width plus padding. Callers must set left alignment first.
     */
    private void drawNearDataTextLeft(Canvas canvas, String nearDataDesc, int xScale, int yScale, int padding) {
        //以SELECT_PRE和SELECT_LATER分割字符串，两者之间的文字加粗标深红
        if (nearDataDesc.contains(SELECT_PRE) && nearDataDesc.indexOf(SELECT_LATER) > nearDataDesc.indexOf(SELECT_PRE)) {
            int indexOfPre = nearDataDesc.indexOf(SELECT_PRE);
            int indexOfNext = nearDataDesc.indexOf(SELECT_LATER);
            String firstPart = nearDataDesc.substring(0, indexOfPre);
            String middlePart = nearDataDesc.substring(indexOfPre + 1, indexOfNext);
            String endPart = nearDataDesc.substring(indexOfNext + 1);
            // One Rect is reused for every measurement; each getTextBounds call overwrites it.
            Rect rect = new Rect();
            if (!TextUtils.isEmpty(firstPart)) {
                mPaint.getTextBounds(firstPart, 0, firstPart.length(), rect);
                mPaint.setColor(mTextColor);
                mPaint.setTypeface(Typeface.DEFAULT);
                canvas.drawText(firstPart, xScale, yScale, mPaint);
                xScale += rect.width() + padding;
            }
            if (!TextUtils.isEmpty(middlePart)) {
                mPaint.getTextBounds(middlePart, 0, middlePart.length(), rect);
                // Only the middle piece changes color and typeface. The typeface is set back on the
                // shared paint right after it, and the following piece sets the color back.
                mPaint.setColor(Color.parseColor("#AA4A00"));
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.drawText(middlePart, xScale, yScale, mPaint);
                mPaint.setTypeface(Typeface.DEFAULT);
                xScale += rect.width() + padding;
            }
            // The last piece needs no measurement for layout; nothing is drawn after it.
            if (!TextUtils.isEmpty(endPart)) {
                mPaint.setColor(mTextColor);
                mPaint.getTextBounds(endPart, 0, endPart.length(), rect);
                mPaint.setTypeface(Typeface.DEFAULT);
                canvas.drawText(endPart, xScale, yScale, mPaint);
            }

        } else {
            mPaint.setColor(mTextColor);
            mPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(nearDataDesc, xScale, yScale, mPaint);
        }
    }

    /**
     * Same split as the left variant, but the pieces are drawn from right to left: end piece first
     * at xScale, then x is moved left by each width plus padding. It relies on the right alignment
     * set by every caller, so each piece's right edge sits at the current x.
     */
    private void drawNearDataTextRight(Canvas canvas, String nearDataDesc, int xScale, int yScale, int padding) {
        //以SELECT_PRE和SELECT_LATER分割字符串，两者之间的文字加粗标深红
        if (nearDataDesc.contains(SELECT_PRE) && nearDataDesc.indexOf(SELECT_LATER) > nearDataDesc.indexOf(SELECT_PRE)) {
            int indexOfPre = nearDataDesc.indexOf(SELECT_PRE);
            int indexOfNext = nearDataDesc.indexOf(SELECT_LATER);
            String firstPart = nearDataDesc.substring(0, indexOfPre);
            String middlePart = nearDataDesc.substring(indexOfPre + 1, indexOfNext);
            String endPart = nearDataDesc.substring(indexOfNext + 1);
            Rect rect = new Rect();
            if (!TextUtils.isEmpty(endPart)) {
                mPaint.getTextBounds(endPart, 0, endPart.length(), rect);
                mPaint.setColor(mTextColor);
                mPaint.setTypeface(Typeface.DEFAULT);
                canvas.drawText(endPart, xScale, yScale, mPaint);
                xScale -= rect.width() + padding;
            }
            if (!TextUtils.isEmpty(middlePart)) {
                mPaint.getTextBounds(middlePart, 0, middlePart.length(), rect);
                mPaint.setColor(Color.parseColor("#AA4A00"));
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.drawText(middlePart, xScale, yScale, mPaint);
                mPaint.setTypeface(Typeface.DEFAULT);
                xScale -= rect.width() + padding;
            }
            if (!TextUtils.isEmpty(firstPart)) {
                mPaint.getTextBounds(firstPart, 0, firstPart.length(), rect);
                mPaint.setColor(mTextColor);
                mPaint.setTypeface(Typeface.DEFAULT);
                canvas.drawText(firstPart, xScale, yScale, mPaint);
            }

        } else {
            mPaint.setColor(mTextColor);
            mPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(nearDataDesc, xScale, yScale, mPaint);
        }
    }


    /**
     * Each band is an open interval on width plus a minimum height, in resource dimensions
     * converted to pixels by getDimen; drawVipEndTime tests them from largest to smallest.
     */
    private boolean isOne(){
        return mWidth > getDimen(R.dimen.dimen_1700) && mWidth < getDimen(R.dimen.dimen_1800) && mHeight > getDimen(R.dimen.dimen_200);
    }

    private boolean isTwo(){
        return mWidth > getDimen(R.dimen.dimen_800) && mWidth < getDimen(R.dimen.dimen_900) && mHeight > getDimen(R.dimen.dimen_180);
    }

    private boolean isThree(){
        return mWidth > getDimen(R.dimen.dimen_520) && mWidth < getDimen(R.dimen.dimen_560) && mHeight > getDimen(R.dimen.dimen_170);

    }
    private boolean isFour(){
        return mWidth > getDimen(R.dimen.dimen_380) && mWidth < getDimen(R.dimen.dimen_420) && mHeight > getDimen(R.dimen.dimen_123);
    }

    private boolean isSix(){
        return mWidth > getDimen(R.dimen.dimen_240) && mWidth < getDimen(R.dimen.dimen_260) && mHeight > getDimen(R.dimen.dimen_192);
    }


    /**
     * Draws nothing until the bitmap has loaded; once loaded, it is stretched into the full card
     * rectangle, not the remaining visible height.
     */
    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster ", mPosterBitmap);
        if (mPosterBitmap != null) {
            Rect dst = new Rect(0, 0, mWidth, mHeight);
            // Replaces whatever text color the shared paint held from the previous draw before it
            // is used for the bitmap.
            mPaint.setColor(Color.WHITE);
            super.drawImageBitmap(canvas, dst, mPosterBitmap, mPaint);
        }
    }


    private int getDimen(int id) {
        // Resolved through the middleware resources on every call and truncated to whole pixels,
        // so band edges and offsets follow the current density.
        return MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(id);
    }


    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mWidth = 0;
        mHeight = 0;
        mPosterBitmap = null;
        mRemainHeight = 0;
        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }

    /**
     * True only when the end lies strictly between today's local midnight and the next midnight,
     * 86400 s later. An end exactly at midnight, or exactly at the next one, falls into the date
     * branch. Besides returning text, it sets todayExpired, so it must run before drawing.
     */
    private String buildEndTimeOnlyNumber(long endTime){
        long todayStamp = getTodayStamp();
        long tomorrowStamp = todayStamp + 86400;   //24小时之后 一天以后
        if (endTime > todayStamp && endTime < tomorrowStamp) {
            //时间戳转格式化的时间HH：MM
            String time = VipCardUtils.formatDate(endTime * 1000, "HH:mm");
            todayExpired = true;
            return time;
        } else {
            // Both branches set the flag, so it always matches the string just returned.
            String time = convertDateTimeToYMD(endTime, "yyyy.MM.dd");
            todayExpired = false;
            return time;
        }

    }
    /**
     * 将秒级时间戳按指定格式转换为日期字符串
     *
     * @param timestamp 时间戳(单位:秒)
     * @param strFormat 日期格式
     * @return 格式化后的日期
     */
    public static String convertDateTimeToYMD(long timestamp, String strFormat) {
        // Seconds are scaled to milliseconds; the formatter uses the default locale and default
        // time zone, and a new one is made per call.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat, Locale.getDefault());
        return sdf.format(date);

    }

    /*
     * 取今日凌晨的00:00的时间戳(单位:秒)
     * */
    public long getTodayStamp() {
        // Uses the app's SystemTimeBean clock, not the raw device clock, and truncates in the
        // default time zone, the same zone the date formatter uses.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(SystemTimeBean.Helper.currentTimeMillis());
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        return todayCalendar.getTimeInMillis() / 1000;
    }
    /**
     * Non-static, so its callbacks write straight into the outer manager's poster and card fields.
     */
    private class MyICustomTarget extends ICustomTarget<Bitmap> {
        private String mUrl = null;

        public MyICustomTarget(String url) {
            mUrl = url;
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // If the default URL differs from the failed one, it is stored as the poster URL and
            // onUpdateView rebuilds everything with a fresh target. If that load also fails, the
            // URLs match and no further retry happens; an empty default only logs in onUpdateView.
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MyICustomTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            if (mCardViewInfo != null) {
                String defaultUrl = mCardViewInfo.getDefaultUrl();
                if (!TextUtils.equals(mUrl, defaultUrl)) {
                    mCardViewInfo.setPosterUrl(defaultUrl);
                    onUpdateView(mCardViewInfo, mWidth, mHeight);
                }
            }
            // Redraws even when no fallback is attempted, so the text still shows without a
            // poster.
            invalidateSafely();
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            // Stored for drawBgPoster and getPosterBitmap; the next onDraw stretches it over the
            // card.
            mPosterBitmap = resource;
            invalidateSafely();
        }

        /**
         * Left empty, so a cleared load does not drop the bitmap already held.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }


    @Override
    public void updateView(boolean hasFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", hasFocus);
        mIsFocus = hasFocus;
    }
}
