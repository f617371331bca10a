/*
 * A custom-drawn card that paints a fixed-width cover background and then a title given either as
 * an image or as text. showTitle picks the source. With an image URI it starts an asynchronous
 * bitmap load, and BitmapSimpleTarget stores the bitmap and its crop rectangle on the view.
 * Without one it builds a StaticLayout of at most two lines, shrinking the font and truncating
 * with an ellipsis when needed. onDraw draws whichever of bitmap and firstLayout is set.
 * clearImageTarget cancels the load and drops the bitmap, and release also drops the text.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;

import java.lang.ref.WeakReference;

/**
 * 包含前景和背景的View
 */

public class MaskImageView extends View {
    private static final String TAG = "MaskImageView";

    private static final int TITLE_MAX_LINE = 2;

    private final Resources mResources;
    /**
     * Laid-out title text; null means no text title is drawn.
     */
    StaticLayout firstLayout;

    /**
     * Loaded title image, written by BitmapSimpleTarget and cleared by clearImageTarget or
     * onLoadCleared.
     */
    Bitmap bitmap;
    private final int mDimen73;
    private final int mDimen408;
    private final int mDimen579;
    private final int mDimen145;
    private final int mDimen21;
    private final int mDimen35;
    // title area
    private final int mTitleLeftMargin;                           //水平方向左边距
    private int mTitleBottomMargin;  					  //垂直方向下边距
    private final int mTitleMaxWidth;
    private final int mDimen148;

    // 信息文本画笔
    private TextPaint mPaint;

    Drawable bg;
    /**
     * Source crop for the bitmap, set together with it in onResourceReady; it skips the first
     * mDimen73 pixels horizontally.
     */
    Rect srcRect;
    /**
     * Allocated once and reused by onDraw; its left stays 0 because only top, right and bottom are
     * ever assigned.
     */
    Rect destRect = new Rect();
    BitmapSimpleTarget mTitleTarget;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mResources = MdUiResourceManager.getResources(context);
        mDimen73 = mResources.getDimensionPixelSize(R.dimen.dimen_73);
        mDimen408 = mResources.getDimensionPixelSize(R.dimen.dimen_408);
        mDimen579 = mResources.getDimensionPixelSize(R.dimen.dimen_579);
        mDimen145 = mResources.getDimensionPixelSize(R.dimen.dimen_145);
        mDimen21 = mResources.getDimensionPixelSize(R.dimen.dimen_21);
        mDimen35 = mResources.getDimensionPixelSize(R.dimen.dimen_35);
        mTitleLeftMargin = mResources.getDimensionPixelSize(R.dimen.dimen_24);
        mTitleMaxWidth = mResources.getDimensionPixelSize(R.dimen.dimen_350);
        mDimen148 = mResources.getDimensionPixelSize(R.dimen.dimen_148);
        bg = mResources.getDrawable(R.drawable.mdex_ui_dynamic_video_cover);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cover is mDimen408 wide and as tall as the view, and is drawn first so the title
        // sits above it.
        bg.setBounds(0, 0 ,mDimen408, getHeight());
        bg.draw(canvas);
        if(firstLayout!=null) {
            canvas.save();
            // Places the layout so its bottom edge lands at mDimen148 plus the paint's font bottom
            // metric; the paint still carries the text size last chosen by showTitle.
            canvas.translate(mTitleLeftMargin,mDimen148-firstLayout.getHeight() + getTitlePaint().getFontMetrics().bottom );
            firstLayout.draw(canvas);
            canvas.restore();
        }

        // A recycled bitmap cannot be drawn, so it is skipped.
        if (bitmap!= null && !bitmap.isRecycled()) {
            destRect.top = mDimen21;
            destRect.right = mDimen579;
            destRect.bottom = destRect.top + mDimen145;
            // The cropped source is scaled into x 0..mDimen579 and y mDimen21..mDimen21+mDimen145.
            canvas.drawBitmap(bitmap,srcRect,destRect, null);
        }
    }

    /**
     * An image URI takes precedence, and the text is ignored when both are given. The old text
     * layout and image load are dropped first, so repeated calls replace the previous title.
     */
    public void showTitle(String imageUri, String text) {
        firstLayout = null;
        clearImageTarget();

        if(!TextUtils.isEmpty(imageUri)){
            try {
                mTitleTarget = new BitmapSimpleTarget(this);

                // Requested at width dimen_650 and height mDimen145 through FitXYTransformation;
                // the view is redrawn when the target receives the bitmap, and a failure to start
                // the load is only logged.
                GlideUtils.loadImageWithTargetAsBitmap(getContext(),imageUri,0,
                        mResources.getDimensionPixelSize(R.dimen.dimen_650),mDimen145, mTitleTarget
                        , new ITransformation[]{new FitXYTransformation(getContext())});
            } catch (Exception e) {
                LogUtil.e(TAG,e.getMessage());
            }
        }else {
            // Empty text with no image clears the title and redraws.
            if(TextUtils.isEmpty(text)) {
                firstLayout = null;
                invalidate();
                return;
            }
            TextPaint textPaint = getTitlePaint();
            textPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_48));
            // The text keeps the larger dimen_48 size and is laid out as is when
            // BarrageHelper.checkWidth accepts it at mTitleMaxWidth; otherwise it drops to
            // dimen_36 and is wrapped and truncated below.
            if(BarrageTextView.BarrageHelper.checkWidth(textPaint, text,mTitleMaxWidth)) {
                mTitleBottomMargin = (int) (mDimen148 - textPaint.getFontMetrics().bottom);
                firstLayout = new StaticLayout(text, textPaint, mTitleMaxWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            }else {
                textPaint.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_36));
                Paint.FontMetrics fontMetrics =  textPaint.getFontMetrics();
                StaticLayout layout1 = new StaticLayout(text, textPaint, mTitleMaxWidth , Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                // More than two lines: keep the first two. Example: lines "AAAA", "BBBB", "CC"
                // build "AAAA\nBBBB\n"; dropping the last two characters leaves "AAAA\nBBB", and
                // the ellipsis gives "AAAA\nBBB...".
                if (TITLE_MAX_LINE < layout1.getLineCount()) {
                    StringBuilder content = new StringBuilder();
                    int lineCount = 0;
                    for (int i = 0; i < layout1.getLineCount(); i++) {
                        content.append(text, layout1.getLineStart(i), layout1.getLineEnd(i));
                        content.append("\n");
                        lineCount++;
                        if (lineCount >= TITLE_MAX_LINE) {
                            break;
                        }
                    }
                    if (content.length() > 0) {
                        content.setLength(content.length() - 2);
                    }
                    content.append("...");

                    firstLayout = new StaticLayout(content.toString(), textPaint, mTitleMaxWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            1.0f, 0.0f, false );

                    mTitleBottomMargin = (int) (mDimen148 - fontMetrics.bottom - (fontMetrics.bottom - fontMetrics.top));

                }else if(layout1.getLineCount() == TITLE_MAX_LINE ){

                    mTitleBottomMargin = (int) (mDimen148 - fontMetrics.bottom - (fontMetrics.bottom - fontMetrics.top));
                    firstLayout = layout1 ;
                }else {
                    mTitleBottomMargin = (int) (mDimen148 - fontMetrics.bottom);
                    firstLayout = layout1;
                }
            }
            invalidate();
        }
    }

    /**
     * Created once and shared by showTitle and onDraw; showTitle changes its text size, so onDraw
     * measures with the size of the last text title.
     */
    private TextPaint getTitlePaint() {
        if (mPaint == null) {
            mPaint = new TextPaint();
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setFilterBitmap(true);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
        }
        return mPaint;
    }

    /**
     * 释放标题图片和文本
     */
    public void release() {
        // Unlike clearImageTarget, this also drops the text layout; no invalidate is issued, so
        // the old content stays on screen until the next redraw.
        clearImageTarget();
        firstLayout = null;
    }

    /** 移除标题图片 */
    void clearImageTarget() {

        // Clears the pending or finished load through GlideUtils; bitmap is also set to null
        // directly, so onDraw stops drawing it even if no clear callback arrives.
        if(mTitleTarget!=null) {
            GlideUtils.clear(getContext(), mTitleTarget);
        }
        bitmap = null;

    }

    /**
     * Glide target that reaches the view through a weak reference; if the view has been collected,
     * results are dropped.
     */
    public   static class BitmapSimpleTarget extends SimpleTestTarget<Bitmap> {
        WeakReference<MaskImageView> weakReference;
        BitmapSimpleTarget(MaskImageView view) {
            super(view);
            this.weakReference = new WeakReference<MaskImageView>(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            if(weakReference != null && resource !=null ) {
                MaskImageView maskImageView = weakReference.get();
                if(maskImageView == null)  return;
                maskImageView.bitmap = resource;
                // The crop starts at x = mDimen73 and covers the rest of the bitmap's width and
                // its full height.
                maskImageView.srcRect = new Rect(maskImageView.mDimen73,0,resource.getWidth(), resource.getHeight());
                maskImageView.invalidate();
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            MaskImageView maskImageView = null;
            if(weakReference != null ) {
                maskImageView = weakReference.get();
            }
            if(maskImageView!=null) {
                // Only drops the bitmap; no invalidate follows.
                maskImageView.bitmap = null;
            }
        }
    }

}
