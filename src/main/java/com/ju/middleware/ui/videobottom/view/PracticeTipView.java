/*
 * A View that draws a practice tip label over a nine-patch background, placed above the point on
 * the seek bar that matches the tip's position relative to mMax. drawPracticeTips keeps only the
 * first tip, and both it and setMax trigger a redraw. setSeekBarContainerMargin does not redraw,
 * so set it before the others or it takes effect only on the next draw.
 */
package com.ju.middleware.ui.videobottom.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习提示
 */

public class PracticeTipView extends View {

    /**
     * Holds at most one tip, the first one passed to drawPracticeTips.
     */
    private List<VideoBottomSeekBar.EduPracticeTip> mPracticeTips = new ArrayList<>();

    private Paint mPaint;

    private NinePatchDrawable ninePatchDrawable;

    private Bitmap bitmap;

    /**
     * Maximum of the seek bar's scale; while it is 0, nothing is drawn.
     */
    private int mMax;

    private int mSeekBarContainerMargin;

    private Resources mResources;

    public PracticeTipView(Context context) {
        super(context);
        init();
    }

    public PracticeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PracticeTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * The background bitmap is decoded once, and its nine-patch chunk drives how the drawable
     * stretches around the text.
     */
    private void init() {
        mResources = MdCommonResourceManager.getResources(getContext());
        bitmap = BitmapFactory.decodeResource(mResources, R.drawable.mdex_ui_video_bottom_bg_anthology);
        ninePatchDrawable = new NinePatchDrawable(mResources, bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mResources.getColor(R.color.color_323232));
        mPaint.setTextSize(mResources.getDimension(R.dimen.dimen_24));
        mPaint.setAntiAlias(true);
    }

    /**
     * A null or empty list clears the view on the next draw.
     */
    public void drawPracticeTips(List<VideoBottomSeekBar.EduPracticeTip> practiceTips) {
        mPracticeTips.clear();
        if (practiceTips != null && practiceTips.size() > 0) {
            mPracticeTips.add(practiceTips.get(0));
        }
        invalidate();
    }

    public void setSeekBarContainerMargin(int mSeekBarContainerMargin) {
        this.mSeekBarContainerMargin = mSeekBarContainerMargin;
    }

    public void setMax(int mMax) {
        this.mMax = mMax;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //视频进度条总长度
        int totalBarDistance = (getWidth() - getDimen(R.dimen.dimen_234) - getDimen(R.dimen.dimen_144) - mSeekBarContainerMargin * 2);

        int height = this.getHeight();

        if (mMax == 0 || mPracticeTips == null || mPracticeTips.size() == 0) {
            return;
        }

        // Example: a 1000-pixel bar with mMax 200 gives 5 pixels per unit. A tip at position 40
        // with 60-pixel text starts at 200 - 30 = 170, plus dimen_233 and the margin.
        float unitWidth = (float) totalBarDistance / mMax;
        for (VideoBottomSeekBar.EduPracticeTip practiceTip : mPracticeTips) {
            int position = practiceTip.position;
            String content = practiceTip.content;
            Rect bounds = new Rect();
            mPaint.getTextBounds(content, 0, content.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            int left = (int) (position * unitWidth - textWidth / 2) + getDimen(R.dimen.dimen_233) + mSeekBarContainerMargin;
            // The background extends dimen_12 left and dimen_13 right of the text, and runs from
            // dimen_34 above the text height down to the bottom edge. The text baseline sits
            // dimen_26 above the bottom.
            Rect rect = new Rect(left - mResources.getDimensionPixelOffset(R.dimen.dimen_12), height - textHeight - mResources.getDimensionPixelOffset(R.dimen.dimen_34), left + textWidth + mResources.getDimensionPixelOffset(R.dimen.dimen_13), height);
            ninePatchDrawable.setBounds(rect);
            ninePatchDrawable.draw(canvas);
            canvas.drawText(content, left, height - mResources.getDimensionPixelOffset(R.dimen.dimen_26), mPaint);
        }
    }

    private int getDimen(int resId) {
        return mResources.getDimensionPixelOffset(resId);
    }
}
