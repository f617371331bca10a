/*
 * Draws one row of actor names separated by thin vertical lines, showing only as many whole names
 * as fit within a maximum width. setActorList runs the layout pass in getMaxWidth, which records
 * each name's starting x and returns the total width used. onMeasure reports that width, and
 * onDraw paints from the stored positions. Positions use the text paint as it is when setActorList
 * runs, so a text-size change made afterwards is not reflected until a different list is set.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.lib.utils.log.LogUtil;

import java.util.Arrays;

public class AutoActorListView extends View {

    /**
     * Maps each visible name's left x to its text. SparseArray keeps keys ascending, so onDraw
     * walks the names left to right.
     */
    private final SparseArray<String> mDrawList = new SparseArray<>();
    private final Paint mTextPaint = new Paint();
    private final Paint mLinePaint = new Paint();

    private int mTextSize;
    private int mTextColor;
    private int mLineColor;
    private int mLineWidth;
    private int mLineHeight;
    private int mPadding;
    private int mTextY;
    private int mStartLineY;
    private int mMaxWidth = Integer.MAX_VALUE;
    /**
     * The width from the last layout pass, including the trailing padding after the final name; 0
     * means nothing was placed.
     */
    private int mShowWidth;

    private String[] mActorList;
    private int mDrawStartX;

    private final String TAG = "AutoActorListView";

    public AutoActorListView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoActorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoActorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.search_imp_AutoActorListView);
            if (ta != null) {
                try {
                    // Falls back to Integer.MAX_VALUE when the attribute is absent. When attrs is
                    // null, mMaxWidth stays Integer.MAX_VALUE.
                    mMaxWidth = ta.getDimensionPixelSize(R.styleable.search_imp_AutoActorListView_maxWidth, Integer.MAX_VALUE);
                } catch (Exception ignore) {
                } finally {
                    ta.recycle();
                }
            }
        }

        final Resources resources = getResources();
        mTextSize = resources.getDimensionPixelSize(R.dimen.dimen_30);
        mTextColor = resources.getColor(R.color.search_imp_color_99FFFFFF);
        mLineColor = resources.getColor(R.color.search_imp_color_22FFFFFF);
        mLineHeight = resources.getDimensionPixelSize(R.dimen.dimen_24);
        mPadding = resources.getDimensionPixelSize(R.dimen.dimen_14);
        mTextY = resources.getDimensionPixelSize(R.dimen.dimen_9);
        mStartLineY = resources.getDimensionPixelSize(R.dimen.dimen_5);
        mLineWidth = resources.getDimensionPixelSize(R.dimen.dimen_1);

        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setFilterBitmap(true);

        mLinePaint.setTextSize(mTextSize);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidth);
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        mTextPaint.setTextSize(mTextSize);
        mLinePaint.setTextSize(mTextSize);
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mTextPaint.setColor(mTextColor);
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        mLinePaint.setColor(mLineColor);
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setStartLineY(int startLineY) {
        mStartLineY = startLineY;
    }

    public void setActorList(String[] actorList) {
        // Arrays.equals compares contents, so an equal list, or null after null, skips the
        // relayout.
        if (Arrays.equals(actorList, mActorList)) {
            return;
        }
        mActorList = actorList;
        mShowWidth = getMaxWidth();
        LogUtil.d(TAG, "setActorList mShowWidth=", mShowWidth);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no names placed, the view falls back to the default measurement.
        if (mShowWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Unless the width is exact, the row's own width is used, capped at the spec size. The
        // height is always taken from the spec as given.
        if (widthMode != MeasureSpec.EXACTLY) {
            parentWidth = (int) Math.ceil((double) mShowWidth);
            parentWidth = Math.min(parentWidth, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mDrawList.size(); i++) {
            int key = mDrawList.keyAt(i);
            mDrawStartX = key;
            // Each name after the first gets a separator mPadding to its left, which is the middle
            // of the 2 * mPadding gap getMaxWidth leaves between names.
            if (i >= 1) {
                canvas.drawLine(
                        key - mPadding,
                        mStartLineY,
                        key - mPadding,
                        mStartLineY + mLineHeight,
                        mLinePaint);
            }
            // The text baseline sits mTextY below the view's vertical center.
            canvas.drawText(mDrawList.valueAt(i), mDrawStartX, getHeight() / 2f + mTextY, mTextPaint);
        }
    }

    private int getMaxWidth() {
        mDrawList.clear();
        int availableWidth;
        mDrawStartX = 0;
        if (mActorList != null && mActorList.length > 0) {
            for (int i = 0; i < mActorList.length; i++) {
                String text = mActorList[i];
                if (text == null) {
                    continue;
                }

                // Fit is tested against the width left after the current x and one padding.
                // Example with max 300, padding 14 and name widths 100, 120, 80: the first fits in
                // 286 and x becomes 114. The second fits in 172, is placed at 128, and x becomes
                // 262. The third needs 80 but only 24 remain, so the loop stops and 262 is
                // returned.
                availableWidth = mMaxWidth - mDrawStartX - mPadding;
                text = measureTitle(availableWidth, text, mTextPaint);

                if (!TextUtils.isEmpty(text)) {
                    // The leading gap depends on the array index, not on how many names were
                    // placed, so a skipped null first entry still shifts the next name right by
                    // mPadding.
                    if (i >= 1) {
                        mDrawStartX += mPadding;
                    }
                    mDrawList.put(mDrawStartX, text);
                    float w = mTextPaint.measureText(mActorList[i]);
                    mDrawStartX += w + mPadding;
                } else {
                    // The row ends at the first name that does not fit, or at an empty one; later,
                    // shorter names are not tried.
                    break;
                }
            }

        }
        return mDrawStartX;
    }

    /**
     * Returns null for an empty title and an empty string for one that is too wide, and the caller
     * treats both as a stop.
     */
    private String measureTitle(int maxWidth, String title, Paint paint) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        boolean fits = checkWidth(paint, title, maxWidth);
        if (fits) {
            return title;
        } else {
            return "";
        }
    }

    /**
     * @param maxWidth 可用最大宽度，以像素为单位
     */
    private boolean checkWidth(Paint paint, String sb, int maxWidth) {
        float w = paint.measureText(sb);
        // A text exactly as wide as the limit still fits.
        return w <= maxWidth;
    }

}
