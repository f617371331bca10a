/*
 * Draws a seek bar with extra highlighted ranges on top of the standard drawing. Ranges are added
 * as SectionBean values in progress units and drawn in insertion order. After the normal bar is
 * drawn, onDraw paints each valid range, maps its start and end onto the padded track width and
 * colours it by how far the current progress has reached. A range that contains the progress is
 * painted in two colours through an offscreen layer and a temporary bitmap. Adding or clearing
 * ranges invalidates the view so it redraws.
 */
package com.ju.videoview.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MySeekBar extends SeekBar {

    private final String TAG = "MySeekBar";

    private final List<SectionBean> mSectionBeanList = new ArrayList<>();
    /**
     * Shared by every section; reset before each one so colour and xfermode do not carry over.
     */
    private final Paint mSectionPaint = new Paint();

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSections(canvas);
    }

    private void drawSections(Canvas canvas) {
        if(canvas == null || mSectionBeanList.size() == 0){
            return;
        }

        final int max = getMax();
        if(max <= 0){
            return;
        }

        final int progress = getProgress();
        LogUtil.d(TAG, "drawSections:max = " + max + ",progress="+progress);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int width = getWidth();
        final int height = getHeight();
        // Example: width 220 with padding 10 on each side gives areaWidth 200.
        final int areaWidth = width - paddingLeft - paddingRight;//seekBar的划动区域(默认从左边缘开始,到右边缘结束)

        for (SectionBean sectionBean : mSectionBeanList) {
            if (sectionBean != null && sectionBean.isValid(max)) {
                LogUtil.d(TAG, "drawSections: sectionBean{" + sectionBean.positionStart + "," + sectionBean.positionEnd + "}");

                // Ends beyond max are clamped; isValid already ensures start is below max and
                // below end, so the clamped range is never empty.
                final int positionEnd = Math.min(sectionBean.positionEnd, max);//矫正位置

                final float sectionStartRate = (float) sectionBean.positionStart / (float) max;//section 开始位置（进度的百分比）
                final float sectionEndRate = (float) positionEnd / (float) max;//section 结束位置（进度的百分比）
                final float progressRate = (float) progress / (float) max;//当前进度的百分比

                RectF rectF = new RectF();
                // With areaWidth 200 and left padding 10, a section 25..50 of max 100 spans x 60
                // to 110.
                rectF.left = paddingLeft + areaWidth * sectionStartRate;
                rectF.right = paddingLeft + areaWidth * sectionEndRate;
                rectF.top = paddingTop;
                rectF.bottom = height - paddingBottom;

                mSectionPaint.reset();
                mSectionPaint.setAntiAlias(true);

                // Progress exactly at the section start counts as not played; progress exactly at
                // the end falls to the played branch.
                if (progressRate <= sectionStartRate) {
                    //进度未进入section
                    mSectionPaint.setColor(sectionBean.colorNotPlay);
                    canvas.drawRoundRect(rectF, areaWidth / 2.0f, areaWidth / 2.0f, mSectionPaint);
                } else if (sectionStartRate < progressRate
                        && progressRate < sectionEndRate) {
                    //进度在section内
                    drawTwoColorRoundRect(canvas, width, height, mSectionPaint,
                            rectF, sectionBean,
                            areaWidth, sectionStartRate, sectionEndRate, progressRate);
                } else {
                    //进度已经过了section
                    mSectionPaint.setColor(sectionBean.colorPlayed);
                    canvas.drawRoundRect(rectF, areaWidth / 2.0f, areaWidth / 2.0f, mSectionPaint);
                }
            }
        }
    }

    /**
     * 画出section内的进度
     * 内部使用Bitmap进行缓冲
     */
    private void drawTwoColorRoundRect(Canvas canvas, float width, float height, Paint mSectionPaint,
            RectF rectF, SectionBean sectionBean,
            int areaWidth, float sectionStartRate, float sectionEndRate, float progressRate) {
        mSectionPaint.setColor(sectionBean.colorPlayed);
        // Width of the played part: for section 25..50, max 100 and progress 40 it is 200*0.40 -
        // 200*0.25 = 30 pixels; it is kept at least 1 because createBitmap rejects zero sizes.
        int tmpBmpWidth = (int) (areaWidth * progressRate - areaWidth * sectionStartRate);
        if(tmpBmpWidth < 1){
            tmpBmpWidth = 1;
        }

        int tmpBmpHeight = (int) (rectF.bottom - rectF.top);
        if(tmpBmpHeight < 1){
            tmpBmpHeight = 1;
        }

        Bitmap tmpBitmap = Bitmap.createBitmap(tmpBmpWidth, tmpBmpHeight, Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(tmpBitmap);

        RectF tmpRectF = new RectF();
        tmpRectF.left = 0f;
        // The full section shape is drawn into the narrower bitmap, so only its left part up to
        // the progress point is kept and its rounded right end is cut off.
        tmpRectF.right = (int) (areaWidth * sectionEndRate - areaWidth * sectionStartRate);
        tmpRectF.top = 0f;
        tmpRectF.bottom = tmpBmpHeight;

        tmpCanvas.drawRoundRect(tmpRectF, areaWidth / 2.0f, areaWidth / 2.0f, mSectionPaint);

        // Switches this view to software rendering before the layer blend below.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int saveId;
        // The saveLayer overload without flags exists from API 21; older levels need
        // ALL_SAVE_FLAG.
        if(Build.VERSION.SDK_INT >= 21){
            saveId = canvas.saveLayer(0, 0, width, height, mSectionPaint);
        }else {
            saveId = canvas.saveLayer(0, 0, width, height, mSectionPaint, Canvas.ALL_SAVE_FLAG);
        }

        // Places the played part at the section's left edge inside the offscreen layer.
        canvas.drawBitmap(tmpBitmap, rectF.left, rectF.top, mSectionPaint);

        // DST_ATOP keeps the played pixels where they overlap the section shape, fills the rest of
        // the shape with the not-played colour and drops layer pixels outside it.
        mSectionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        mSectionPaint.setColor(sectionBean.colorNotPlay);
        canvas.drawRoundRect(rectF, areaWidth / 2.0f, areaWidth / 2.0f, mSectionPaint);
        mSectionPaint.setXfermode(null);

        // Restoring composites the blended layer onto the seek bar canvas.
        canvas.restoreToCount(saveId);
    }

    public void clearSectionBeans(){
        mSectionBeanList.clear();
        invalidate();
    }

    /**
     * Null or empty arrays are ignored; null elements inside an array are kept and skipped when
     * drawing.
     */
    public void addSectionBeans(SectionBean... sectionBean){
        if(sectionBean != null && sectionBean.length > 0){
            mSectionBeanList.addAll(Arrays.asList(sectionBean));
            invalidate();
        }
    }

    /**
     * A range in progress units, with its colour before the progress reaches it and after it
     * passes.
     */
    public static final class SectionBean {
        public int positionStart;
        public int positionEnd;
        public int colorNotPlay;
        public int colorPlayed;

        public SectionBean(int positionStart, int positionEnd, int colorNotPlay, int colorPlayed) {
            this.positionStart = positionStart;
            this.positionEnd = positionEnd;
            this.colorNotPlay = colorNotPlay;
            this.colorPlayed = colorPlayed;
        }

        public boolean isValid(int max) {
            // Requires a non-negative start that lies before both end and max; an end beyond max
            // is allowed and is clamped when drawn.
            return positionStart >= 0 && positionStart < positionEnd && positionStart < max;
        }
    }
}
