package com.ju.jurapple.anim.beans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

import java.util.Observable;
import java.util.Observer;

/**
 * The focus frame of a view: a white stroked border around the view's bounds, with the radius of
 * the shared {@link Corner}. The view draws it in its foreground while focused.
 */
public class Board implements Observer {

    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private Corner mCorner;
    private int mWidth;
    private int mPadding;
    private int mViewWidth;
    private int mViewHeight;

    /**
     * The border is dimen_4 wide and stands dimen_4 outside the view, until changed.
     */
    public Board(Context context, Corner corner) {
        mWidth = ResourceUtil.getDimen(context, "dimen_4", R.dimen.dimen_4);
        mPadding = mWidth;
        mCorner = corner;
        if (corner != null) {
            corner.addObserver(this);
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidth);
    }

    /**
     * Sets the border width; 0 draws no border.
     */
    public void setWidth(int width) {
        mWidth = width;
        mPaint.setStrokeWidth(width);
        resetPath();
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Sets how far the border stands outside the view's bounds.
     */
    public void setPadding(int padding) {
        mPadding = padding;
        resetPath();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setCorner(Corner corner) {
        if (mCorner != null) {
            mCorner.deleteObserver(this);
        }
        mCorner = corner;
        if (corner != null) {
            corner.addObserver(this);
        }
        resetPath();
    }

    /**
     * Called with the view's layout bounds; the board is drawn in the view's own coordinates.
     */
    public void updateBound(int left, int top, int right, int bottom) {
        mViewWidth = right - left;
        mViewHeight = bottom - top;
        resetPath();
    }

    private void resetPath() {
        mPath.reset();
        // The stroke is centred on the path: the path sits half a stroke outside the padded
        // bounds so that the whole border stands outside the view.
        float outset = mPadding - mWidth / 2f;
        mRect.set(-outset, -outset, mViewWidth + outset, mViewHeight + outset);
        if (mCorner != null && mCorner.getRadii() != null) {
            mPath.addRoundRect(mRect, mCorner.getRadii(), Path.Direction.CW);
        } else {
            float radius = mCorner == null ? 0 : mCorner.getRadius() + Math.max(outset, 0);
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
    }

    public void onDraw(Canvas canvas) {
        if (mWidth <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void update(Observable o, Object arg) {
        resetPath();
    }
}
