/*
 * Draws an app-upgrade entry card onto a canvas: a background poster, an optional icon on the
 * left, a title and a status line that reads either 建议更新 with a red dot or 已是最新 in a dimmer white.
 * onUpdateView stores the measured size and card info, then starts asynchronous loads of the
 * poster and icon through GlideUtils. Two inner targets receive the results, write mPosterBitmap
 * and mIconBitmap, and call invalidate. onDraw later reads those fields, so drawing reflects
 * whatever has arrived by then. onReleaseRes zeroes the size, so onDraw does nothing until
 * onUpdateView runs again.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import com.ju.middleware.ui.card.bean.OptAppVersionCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.utils.PaintUtils;

/**
 * app升级入口卡片,使用Canvas绘制
 *
 */
public class OptAppVersionDrawManager extends AbsDrawManager {
    public static final String TAG = "OptAppVersionDrawManager";

    private Context mContext;
    /** 海报&图标画布的目标宽高*/
    private int mWidth, mHeight;
    /**外边距*/
    private int margin;
    /**标题字号大小*/
    private int titleSize;
    private int subtitleSize;
    private int textColor;

    /**
     * Supplied by the caller and changed by every draw; drawTitle restores only the text
     * alignment, and onDraw resets the color before each pass.
     */
    protected Paint mPaint;

    /**
     * Holds the loaded poster, or the card info's default background bitmap after a failed or
     * cleared load; null makes drawBgPoster paint the placeholder drawable instead.
     */
    private Bitmap mPosterBitmap;
    /**
     * Written only by MyIconTarget; while null, drawIcon draws nothing.
     */
    private Bitmap mIconBitmap;
    private OptAppVersionCardViewInfo mCardViewInfo;
    private Resources mResources;
    /**
     * Created lazily by initDefaultDrawable, used both as the load placeholder and as the
     * background fallback, and dropped in onPageReleased.
     */
    private Drawable mDefaultDrawable;
    /**
     * Reused across draws; only right and bottom are updated, so left and top stay 0.
     */
    private Rect bgDrawRect;
    /**优化显示，标题尽量靠近图标，最多边界*/
    private int targetWidth,offset,iconSize;

    /**
     * Resolves every dimension and the text color once, from the resources MdUiResourceManager
     * returns; iconSize is both the requested decode size and the drawn size of the icon.
     */
    public OptAppVersionDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
        mResources = MdUiResourceManager.getResources(mContext);
        margin = mResources.getDimensionPixelSize(R.dimen.dimen_153);
        titleSize = mResources.getDimensionPixelSize(R.dimen.dimen_30);
        subtitleSize = mResources.getDimensionPixelSize(R.dimen.dimen_22);
        textColor = mResources.getColor(R.color.white);
        targetWidth = mResources.getDimensionPixelSize(R.dimen.dimen_375);
        offset = mResources.getDimensionPixelOffset(R.dimen.dimen_20);
        iconSize = mResources.getDimensionPixelOffset(R.dimen.dimen_50);
    }

    /**
     * 更新状态
     * @param isFocused true:获取焦点 false:失去焦点
     */
    @Override
    public void updateView(boolean isFocused) {
    }

    /**
     * Measured sizes are not checked here; a zero width or height passes and is caught by onDraw
     * instead.
     */
    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewWidth, int viewHeight) {
        if (!(cardViewInfo instanceof OptAppVersionCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is not OptAppVersionCardViewInfo");
            return false;
        }

        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }

        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        LogUtil.d(TAG, "updateView width is ", viewMeasuredwidth, " height is ", viewMeasuredheight);

        mWidth = viewMeasuredwidth;
        mHeight = viewMeasuredheight;
        // Relies on canUpdateView having accepted the info; any other type would throw
        // ClassCastException here.
        mCardViewInfo = (OptAppVersionCardViewInfo) cardViewInfo;

        Drawable placeHolder = initDefaultDrawable();

        // With no poster URL, nothing is loaded, mPosterBitmap is cleared and the redraw uses the
        // placeholder drawable.
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            try {
                MySimpleTarget posterSimpleTarget = new MySimpleTarget(getTargetView());
                // The poster is requested at the full card size, so it fills bgDrawRect without
                // further scaling.
                loadImageWithTargetAsBitmap(placeHolder, mWidth, mHeight, posterSimpleTarget);
            } catch (Exception e) {
                // A failure to start the load is only printed, and mPosterBitmap keeps whatever it
                // held before.
                e.printStackTrace();
            }
        } else {
            mPosterBitmap = null;
            invalidate();
            LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
        }

        if (!TextUtils.isEmpty(mCardViewInfo.getIconUrl())) {
            try {
                MyIconTarget iconTarget = new MyIconTarget(getTargetView());
                GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getIconUrl(), 0, iconSize, iconSize, iconTarget);
            } catch (Exception e) {
                LogUtil.e(TAG, "onUpdateView: ", e);
            }
        } else {
            // No invalidate here; the icon disappears on the next redraw.
            mIconBitmap = null;
        }


    }
    /**初始化默认图片*/
    private Drawable initDefaultDrawable() {
        if (mDefaultDrawable == null) {
            mDefaultDrawable = DefaultDrawable.getDrawable(mContext);
        }
        return mDefaultDrawable;
    }

    /**
     * The targetWidth parameter shadows the field of the same name, so this method sees the card
     * width, not the layout target width.
     */
    private void loadImageWithTargetAsBitmap(Drawable placeHolderDrawable, int targetWidth, int targetHeight, MySimpleTarget target) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=",
                targetWidth, ",height=",
                targetHeight);

        if (mCardViewInfo == null) {
            return;
        }

        LogUtil.d(TAG, "loadImageWithTargetAsBitmap  poster=",
                mCardViewInfo.getPosterUrl());

        // Round style 1 adds a center-crop transformation; any other value loads with no
        // transformation.
        if (mCardViewInfo.getRoundStyle() == 1) {
            GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), placeHolderDrawable, targetWidth, targetHeight, target,
                    new ITransformation[]{new ICenterCrop(mContext)});
        } else {
            GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), placeHolderDrawable, targetWidth, targetHeight, target,
                    new ITransformation[0]);
        }
    }


    @Override
    public void onDraw(Canvas canvas, int leftStartMargin) {
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        // leftStartMargin serves only as a lower bound on mHeight. Zero sizes, as after
        // onReleaseRes, end the draw here.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < leftStartMargin) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight,
                    ", bottomOffset =", leftStartMargin);
            return;
        }
        //给后面默认画笔颜色
        mPaint.setColor(textColor);
        // The poster is drawn first so that the icon and text land on top of it.
        drawBgPoster(canvas);
        drawTitle(canvas);
    }

    /**绘制标题和更新状态*/
    private void drawTitle(Canvas canvas){
        // A null title also skips the icon, because drawIcon is called from inside this method.
        if(mCardViewInfo == null || mCardViewInfo.getTitle() == null){
            return;
        }
        //图标画布
        drawIcon(canvas);
        LogUtil.d(TAG,"drawTitle: ");
        Paint.Align align = mPaint.getTextAlign();
        //图标存在且画布宽度接近目标宽度(375)时靠左绘制，否则居中
        boolean isCenter = TextUtils.isEmpty(mCardViewInfo.getIconUrl())
                || Math.abs(mWidth - targetWidth) >= offset;
        // Left layout needs an icon URL and a card width within offset of targetWidth; with 375
        // and 20 px, a width of 390 gives |15| < 20 and text starts at margin, while 400 gives 25
        // and the text is centered. The test checks the URL, not whether an icon bitmap arrived.
        // When not centered, the paint keeps its existing alignment.
        mPaint.setTextAlign(isCenter?Paint.Align.CENTER:align);
        mPaint.setTextSize(titleSize);
        // The baseline sits above the vertical middle by dimen_2 plus PaintUtils.getBottom for the
        // title size, which keeps the title in the upper half.
        float y = mHeight/2f - mResources.getDimension(R.dimen.dimen_2) - PaintUtils.getBottom(mPaint);
        if(isCenter){
            canvas.drawText(mCardViewInfo.getTitle(),mWidth/2f,y,mPaint);
        }else{
            canvas.drawText(mCardViewInfo.getTitle(),margin,y,mPaint);
        }

        // The subtitle size must be set before PaintUtils.getTop below and measureText for the
        // dot, because both read it from the paint.
        mPaint.setTextSize(subtitleSize);
        String content;
        boolean needUpdate = mCardViewInfo.isNeedUpdate();
        if(needUpdate){
            content = "建议更新";
        }else{
            // Only this branch dims the color; when an update is needed, the status text keeps
            // textColor from onDraw.
            mPaint.setColor(mResources.getColor(R.color.color_white_80));
            content = "已是最新";
        }
        // Despite its name, x is the vertical baseline of the status line: the middle plus
        // dimen_10, minus PaintUtils.getTop for the subtitle size.
        float x = mHeight/2f + mResources.getDimension(R.dimen.dimen_10)-PaintUtils.getTop(mPaint);
        if(isCenter){
            canvas.drawText(content,mWidth/2f,x,mPaint);
        }else{
            canvas.drawText(content,margin,x,mPaint);
        }
        //红点在后边
        if(needUpdate){
            mPaint.setColor(Color.parseColor("#FF0000"));
            // The circle's center y is dimen_14 below the middle, and its radius is dimen_4.
            float cir = mHeight/2f+mResources.getDimension(R.dimen.dimen_14);
            if(isCenter){
                // Centered text ends at mWidth/2 plus half its measured width, so the dot is
                // placed dimen_10 past that right edge.
                canvas.drawCircle(mWidth/2f+mPaint.measureText(content)/2f+mResources.getDimension(R.dimen.dimen_10),cir,
                        mResources.getDimension(R.dimen.dimen_4),mPaint);
            }else{
                // Left-aligned text ends at margin plus its full width, and the dot follows
                // dimen_10 after it.
                canvas.drawCircle(margin+mPaint.measureText(content)+mResources.getDimension(R.dimen.dimen_10),cir,
                        mResources.getDimension(R.dimen.dimen_4),mPaint);
            }
        }
        mPaint.setTextAlign(align);//恢复
    }

    private void drawIcon(Canvas canvas){
        if(mIconBitmap != null){
            int l = mResources.getDimensionPixelOffset(R.dimen.dimen_54);
            // This centers the icon vertically; for example, mHeight 200 and iconSize 50 give t =
            // 75 and a rect spanning 75 to 125.
            int t = (mHeight - iconSize)/2;
            Rect iconRect = new Rect(l,t,l+iconSize,t+iconSize);
            drawImageBitmap(canvas,iconRect,mIconBitmap);
        }
    }

    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster");
        if (bgDrawRect == null) {
            // Allocated on the first draw and reused afterwards.
            bgDrawRect = new Rect(0, 0, mWidth, mHeight);
        } else {
            bgDrawRect.right = mWidth;
            bgDrawRect.bottom = mHeight;
        }
        if (mPosterBitmap != null) {
            drawImageBitmap(canvas, bgDrawRect, mPosterBitmap);
        } else {
            Drawable placeHolderBg = initDefaultDrawable();
            placeHolderBg.setBounds(bgDrawRect);
            placeHolderBg.draw(canvas);
        }
    }

    private void drawImageBitmap(Canvas canvas, Rect targetRect, Bitmap bitmap) {
        super.drawImageBitmap(canvas, targetRect, bitmap, mPaint);
    }

    /**
     * Receives the icon load. A failure forces a redraw only when an icon was showing, and a
     * cleared load nulls the bitmap without a redraw.
     */
    private class MyIconTarget extends SimpleTestTarget<Bitmap>{

        public MyIconTarget(View imageHostView) {
            super(imageHostView);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MyIconTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            if (mIconBitmap != null) {
                mIconBitmap = null;
                invalidate();
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            mIconBitmap = null;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "MyIconTarget onResourceReady");
            mIconBitmap = resource;
            invalidate();
        }
    }

    /**
     * Receives the poster load. Both failure and clearing swap in the card info's default
     * background bitmap; if that is null, drawBgPoster falls back to the placeholder drawable.
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View imageHostView){
            super(imageHostView);
        }
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            if (mCardViewInfo != null) {
                mPosterBitmap = mCardViewInfo.getDefaultBgBitmap();
            }
            invalidate();  //发起绘制
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            if (mCardViewInfo != null) {
                mPosterBitmap = mCardViewInfo.getDefaultBgBitmap();
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mPosterBitmap = resource;
            invalidate();
        }
    }

    /**
     * The card info reference is kept after clear(); mDefaultDrawable survives until
     * onPageReleased.
     */
    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");

        mWidth = 0;
        mHeight = 0;

        mPosterBitmap = null;
        mIconBitmap = null;
        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        // Forces initDefaultDrawable to fetch a fresh drawable the next time it is needed.
        mDefaultDrawable = null;
    }

    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

}
