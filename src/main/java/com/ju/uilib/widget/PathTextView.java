/*
 * A TextView that draws its text along an arc or a straight segment instead of its usual layout.
 * The bounds and angles come from styled attributes at construction, and setBounds can replace the
 * rectangle later. onDraw rebuilds the path on every draw from these fields. An empty rectangle
 * gives a line from (left, top) to (right, bottom); any other rectangle gives an arc of its
 * inscribed oval. The text is centred along the path in the current text colour and size.
 */
package com.ju.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.api.capability.BaseLibEvn;
import com.ju.uilib.R;

public class PathTextView extends TextView {
    private Paint mPaint;
    private Path mPath = new Path();
    /**
     * The four bounds are in view pixels and each defaults to 0. The default rectangle is empty,
     * so the path becomes a zero-length line at the origin.
     */
    private float mArcLeft;
    private float mArcTop;
    private float mArcRight;
    private float mArcBottom;
    /**
     * Both angles are in degrees: 0 points to three o'clock and a positive sweep runs clockwise.
     */
    private float mStartAngle;
    private float mSweepAngle;

    public void setBounds(RectF rectF) {
        if (rectF == null) {
            return;
        }
        // Compares against the stored bounds so that an unchanged rectangle skips invalidate.
        RectF mSaveRectF = new RectF(mArcLeft, mArcTop, mArcRight, mArcBottom);
        if (!mSaveRectF.equals(rectF)) {
            mArcLeft = rectF.left;
            mArcTop = rectF.top;
            mArcRight = rectF.right;
            mArcBottom = rectF.bottom;
            invalidate();
        }
    }

    public void setBounds(float left, float top, float right, float bottom) {
        RectF rectF = new RectF(left, top, right, bottom);
        setBounds(rectF);
    }

    public PathTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PathTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PathTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The index array comes from BaseLibEvn's resource manager, while the reads below use
        // R.styleable indices, so the two must agree in order.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, BaseLibEvn.getResourceManager().fetchStyleableIntArray(context, "com.ju.resource","PathTextView", R.styleable.PathTextView), 0, 0);
        mArcLeft = a.getFloat(R.styleable.PathTextView_arcLeft, 0);
        mArcTop = a.getFloat(R.styleable.PathTextView_arcTop, 0);
        mArcRight   = a.getFloat(R.styleable.PathTextView_arcRight, 0);
        mArcBottom  = a.getFloat(R.styleable.PathTextView_arcBottom, 0);
        mStartAngle = a.getFloat(R.styleable.PathTextView_startAngle, 0);
        mSweepAngle = a.getFloat(R.styleable.PathTextView_sweepAngle, 0);
        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the normal TextView text is not drawn. Changes here
        // alter the TextView's own paint.
        mPaint = getPaint();
        // With CENTER alignment and zero offsets, drawTextOnPath centres the text on the middle of
        // the path's length.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(getTextSize());

        mPath.reset();

        RectF rectF = new RectF(mArcLeft, mArcTop, mArcRight, mArcBottom);
        // isEmpty is true when width or height is zero or negative. Example: bounds (0, 50, 200,
        // 50) have zero height, so the text runs along the horizontal line from (0, 50) to (200,
        // 50).
        if (rectF.isEmpty()) {
            mPath.moveTo(mArcLeft, mArcTop);
            mPath.lineTo(mArcRight, mArcBottom);
        } else {
            // Example: start 180 with sweep 180 runs clockwise from nine o'clock over the top to
            // three o'clock, so the text reads left to right along the upper half.
            mPath.addArc(rectF, mStartAngle, mSweepAngle);
        }

        canvas.save();
        canvas.drawTextOnPath(getText().toString(), mPath, 0, 0, mPaint);
        canvas.restore();
    }


}
