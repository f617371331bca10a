/*
 * Draws a horizontal time axis in which each title is centred in a slot of width mWidth, with
 * slots separated by mMargin. Line pieces fill the gaps between labels, and two dots bracket the
 * selected label. Callers add titles and then call notifyDataChanged, which turns them into
 * DrawPosition x-ranges. onDraw reads only those positions, so titles added without that call are
 * not shown. removeAllTitle clears titles and selection, but the old positions stay drawn until
 * notifyDataChanged runs.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.utils.MdThemeUtils;

import java.util.ArrayList;

public class TimeAxisView extends View {
    //刻度之间的间距
    private final int mMargin;
    //刻度的长度
    private final int mWidth;

    private final int mMaxWidth;

    //文本与刻度间距
    private final int mTextMargin;

    //选中圆点半径
    private final int mRadius;

    private final Paint mCirclePaint;
    private final Paint mTextPaint;

    private final ArrayList<String> titles = new ArrayList<>();
    //每个位置的坐标
    private final ArrayList<DrawPosition> positions = new ArrayList<>();

    /**
     * Index into positions whose label gets the dots; mEnd is the x where the last line piece
     * stops.
     */
    private int mSelected = 0;
    private float mEnd;
    public TimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);


        Resources resources = MdUiResourceManager.getResources(context);

        mMargin = resources.getDimensionPixelOffset(R.dimen.dimen_48);
        mWidth = resources.getDimensionPixelOffset(R.dimen.dimen_248);
        mMaxWidth = resources.getDimensionPixelOffset(R.dimen.dimen_192);
        mTextMargin = resources.getDimensionPixelOffset(R.dimen.dimen_20);
        mRadius = resources.getDimensionPixelOffset(R.dimen.dimen_4);

        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
        mCirclePaint.setStrokeWidth(2);

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        // This paint also draws the axis lines, so lines and text share the colour.
        mTextPaint.setColor(resources.getColor(R.color.color_99FFFFFF));
        mTextPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() / 2; //垂直居中
        // ascent is negative and descent positive, so subtracting this from the centre puts the
        // text's vertical middle on the axis. With ascent -28 and descent 8, offset is -10 and the
        // baseline sits 10 px below centre.
        float offset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        DrawPosition dp;
        for (int i = 0; i < positions.size(); i++) {
            dp =  positions.get(i);
            // Each piece stops mTextMargin before the next label; the last one runs to mEnd.
            float end = positions.size() - 1 == i ? mEnd : positions.get(i + 1).textStartX - mTextMargin;
            draw(canvas, i == 0, height, offset, dp, end);
            drawCircle( i == mSelected, canvas, height, dp);
        }
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public void removeAllTitle() {
        mSelected = 0;
        titles.clear();
    }

    public void notifyDataChanged() {
        positions.clear();
        // With no titles the positions are cleared and a redraw is requested.
        if (titles.size() == 0) {
            invalidate();
            return;
        }

        float textWidth;
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            if (!TextUtils.isEmpty(title)) {
                textWidth = mTextPaint.measureText(title);
            } else {
                textWidth = 0;
            }
            // If mWidth were 200, mMargin 40 and the text 80 wide, then for i = 1 startX = 240 +
            // 60 = 300 and the label ends at 380.
            float startX = (mWidth + mMargin) * i + (mWidth - textWidth) / 2;
            DrawPosition position = new DrawPosition(startX, startX + textWidth, title);
            positions.add(position);
        }
        // Right edge of the last slot, since no margin follows it; three slots of 200 plus 40 give
        // 680.
        mEnd = (float) (mWidth + mMargin) * titles.size() - mMargin;
        invalidate();
    }

    public void updateFocus(int focus) {
        // Redraws only on change. An index outside positions matches no label, so no dots are
        // drawn.
        if (focus != mSelected) {
            mSelected = focus;
            invalidate();
        }
    }

    /**
     * Only the first label gets a leading line from x = 0. An empty title has zero width, so its
     * text is skipped and a gap of twice mTextMargin stays around the slot centre.
     */
    private void draw(Canvas canvas, boolean isStart, float height, float offset, DrawPosition dp, float end) {
        if (isStart) {
            canvas.drawLine(0, height, dp.textStartX - mTextMargin, height, mTextPaint);
        }
        if (!TextUtils.isEmpty(dp.text)) {
            canvas.drawText(dp.text, dp.textStartX, height - offset, mTextPaint);
        }

        canvas.drawLine(dp.textEndX + mTextMargin, height, end, height, mTextPaint);
    }

    /**
     * The dots sit at the inner ends of the line pieces on each side of the label, inset by
     * mRadius so they stay within the gap.
     */
    private void drawCircle(boolean isFocused, Canvas canvas, float height, DrawPosition dp) {
        if (isFocused) {
            canvas.drawCircle(dp.textStartX - mTextMargin+ mRadius, height, mRadius, mCirclePaint);
            canvas.drawCircle(dp.textEndX + mTextMargin - mRadius, height, mRadius, mCirclePaint);
        }
    }

    /**
     * Boxed Float fields are unboxed whenever they are used in arithmetic or drawing.
     */
    public static class DrawPosition {
        Float textStartX;
        Float textEndX;
        String text;

        public DrawPosition(Float textStartX, Float textEndX, String text) {
            this.textEndX = textEndX;
            this.textStartX = textStartX;
            this.text = text;
        }
    }
}
