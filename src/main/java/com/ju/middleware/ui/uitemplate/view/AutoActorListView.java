/*
 * Draws one row of text labels with short vertical lines between them, showing only as many
 * leading labels as fit in a maximum width. setActorList computes the layout once: getMaxWidth
 * stores each visible label's starting x in mDrawList and returns the total width, which onMeasure
 * uses as the preferred width. onDraw then walks mDrawList and draws a separator before every
 * label except the first. Text size and the maxWidth attribute must be set before setActorList,
 * because positions are computed only there.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

import java.util.Arrays;

public class AutoActorListView extends View {

    private String[] mActorList;
    /**
     * Maps each label's left x to the text drawn there; the keys grow with each label, so
     * SparseArray's key order is also drawing order.
     */
    private final SparseArray<String> mDrawList = new SparseArray<>();

    private int mPadding;
    private int mStartLineY;
    private int mLineHeight;

    private int mLineColor;
    private int mTextColor;
    private int mTextSize;
    private int mShowWidth;
    /**
     * Width budget for the labels, read from the maxWidth attribute; when the attribute is absent,
     * no label is cut off.
     */
    private int mMaxWidth = Integer.MAX_VALUE;

    private int mTextY;
    /**
     * Shared cursor: getMaxWidth uses it as the running x while laying out, and onDraw reuses it
     * for the current label's x.
     */
    private int mDrawStartX;
    private int mLineWidth;

    private final Paint mTextPaint = new Paint();
    private final Paint mLinePaint = new Paint();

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
            TypedArray array = MdUiResourceManager.getContext(context).obtainStyledAttributes(attrs,
                    R.styleable.AutoActorListView);
            if (array != null) {
                // Any exception from reading the attribute is ignored, so mMaxWidth stays
                // unlimited; recycle runs either way.
                try {
                    mMaxWidth = array.getDimensionPixelSize(R.styleable.AutoActorListView_maxWidth,
                            Integer.MAX_VALUE);
                } catch (Exception e) {
                } finally {
                    array.recycle();
                }
            }
        }
        Resources resources = MdUiResourceManager.getResources(context);
        // 作品标签文本的字号
        mTextSize = resources.getDimensionPixelSize(R.dimen.dimen_30);
        // 作品标签文本的颜色
        mTextColor = resources.getColor(R.color.color_99FFFFFF);
        // 作品标签分隔符的颜色
        mLineColor = resources.getColor(R.color.color_22FFFFFF);
        // 作品标签分割线的高度
        mLineHeight = resources.getDimensionPixelSize(R.dimen.dimen_24);
        // 作品标签分割线与文字的距离
        mPadding = resources.getDimensionPixelSize(R.dimen.dimen_14);
        // 文本基线相对于控件垂直中心的偏移
        mTextY = resources.getDimensionPixelSize(R.dimen.dimen_9);
        // 分割线顶部的 Y 坐标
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

    /** 文本标签的文字大小，必须先setTextSize之后才能计算指定的字是否超过 */
    public void setTextSize(int size) {
        // Only the paints change here; label positions stay as last computed until setActorList
        // receives a list with different contents.
        mTextSize = size;
        mTextPaint.setTextSize(mTextSize);
        mLinePaint.setTextSize(mTextSize);
    }

    /** 文本标签文本的颜色 */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mTextPaint.setColor(mTextColor);
    }

    /** 文本标签分隔符的颜色 */
    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        mLinePaint.setColor(lineColor);
    }

    /** 文本标签分隔符的高度 */
    public void setLineHeight(int lineHeight) {
        // This setter and setStartLineY only store the value, and neither one invalidates, so the
        // change appears at the next draw.
        mLineHeight = lineHeight;
    }

    /** 文本标签分隔符是否绘制的距离顶部的位置 */
    public void setStartLineY(int startLineY) {
        mStartLineY = startLineY;
    }

    /** 文本的集合 setTextSize 必须在其之前调用，否则测量的文本宽度不准确 */
    public void setActorList(String[] actorList) {
        // Arrays.equals compares contents, so an equal list (or null twice) skips the re-layout
        // and keeps the old positions.
        if (Arrays.equals(actorList, mActorList)) {
            return;
        }
        this.mActorList = actorList;
        // The positions and preferred width are recomputed before requestLayout, so onMeasure sees
        // the new width.
        mShowWidth = getMaxWidth();
        LogUtil.d(TAG, "setActorList mShowWidth=", mShowWidth);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero means the list is empty or no label fits, so the default View measuring is used.
        if (mShowWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact width is used as given; otherwise the label width is capped by the spec size.
        // Height always follows the spec size.
        int width = wMode == MeasureSpec.EXACTLY ? wSpecSize :
                Math.min((int) Math.ceil(mShowWidth), wSpecSize);
        setMeasuredDimension(width, hSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int index = 0; index < mDrawList.size(); index++) {

            mDrawStartX = mDrawList.keyAt(index);
            if (index >= 1) {
                // The separator sits mPadding left of the label, which is the middle of the 2 ×
                // mPadding gap that getMaxWidth leaves between labels.
                canvas.drawLine(mDrawStartX - mPadding, mStartLineY, mDrawStartX - mPadding, mStartLineY + mLineHeight, mLinePaint);
            }
            canvas.drawText(mDrawList.valueAt(index), mDrawStartX, ((float) getHeight() / 2) + mTextY, mTextPaint);
        }
    }

    /**
     * Lays out labels left to right and returns the total width, including a trailing mPadding.
     * Null entries are skipped, and an empty entry or the first label that does not fit ends the
     * row. Example with mPadding 14, mMaxWidth 300 and widths 100 and 80: the first label goes at
     * 0 (budget 286) and x becomes 114; the second has a budget of 172, goes at 128, and the
     * result is 222.
     */
    private int getMaxWidth() {
        mDrawList.clear();
        mDrawStartX = 0;
        if (mActorList != null && mActorList.length > 0) {
            for (int i = 0; i < mActorList.length; i++) {
                String text = mActorList[i];
                if (text != null) {
                    String measureTitle = measureTitle(mMaxWidth - mDrawStartX - mPadding, text, mTextPaint);
                    if (TextUtils.isEmpty(measureTitle)) {
                        break;
                    } else {
                        if (i >= 1) {
                            mDrawStartX += mPadding;
                        }
                        mDrawList.put(mDrawStartX, measureTitle);
                        float size = mTextPaint.measureText(mActorList[i]);
                        mDrawStartX = (int) (mDrawStartX + (size + mPadding));
                    }
                }
            }
        }
        return mDrawStartX;
    }

    /**
     * Returns null for empty text and an empty string for text that is too wide; getMaxWidth
     * treats both as the end of the row, and nothing is shortened.
     */
    private String measureTitle(int maxWidth, String text, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (!checkWidth(paint, text, maxWidth)) {
            return "";
        }
        return text;
    }

    private boolean checkWidth(Paint paint, String text, int maxWidth) {
        return paint.measureText(text) <= maxWidth;
    }
}
