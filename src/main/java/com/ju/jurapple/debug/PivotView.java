/*
 * Lets the user place a single point inside the view with the D-pad and draws it as a red dot on a
 * white background. setPt1 stores the point as fractions of the view size with y flipped, and
 * onDraw scales those fractions to pixels. The centre key toggles selection; while the point is
 * selected, arrow keys move it in steps of 0.05, redraw and pass it to the single registered
 * listener.
 */
package com.ju.jurapple.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class PivotView extends View {
    private Paint linePaint;
    private Paint pointPaint;
    private Paint paint;
    private Paint bgPaint;
    private Paint mBoardPaint;

    /**
     * x and y are fractions from 0 to 1 with y flipped so that 0 is the top edge; the default
     * (0.5, 0.5) is the centre.
     */
    private PointF pt1;
    // 选定要调整位置的点.1:点1;0:未选;
    private int mSelectPot = 0;
    private IPointChangeListener mOnKeyListener;

    public PivotView(Context context) {
        super(context);
        initView(context);
    }

    public PivotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PivotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PivotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        bgPaint = new Paint();
        bgPaint.setColor(0xFFFFFFFF);
        bgPaint.setStyle(Paint.Style.FILL);

        pointPaint = new Paint();
        pointPaint.setStrokeWidth(10);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFFFF0000);

        // 辅助线
        linePaint = new Paint();
        linePaint.setColor(0xFF000000);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);

        // 按键盘板
        mBoardPaint = new Paint();
        mBoardPaint.setColor(0xFFFF0000);
        mBoardPaint.setAntiAlias(true);
        mBoardPaint.setStrokeWidth(4);
        mBoardPaint.setStyle(Paint.Style.STROKE);

        setPt1(new PointF(0.5F, 0.5F));
        setFocusable(true);
    }

    public void setPt1(PointF pt) {
        // Stores a new PointF with y flipped; for example (0.2, 0.9) becomes (0.2, 0.1), which is
        // near the top on screen.
        this.pt1 = new PointF(pt.x, 1 - pt.y);
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing while no point is stored.
        if(pt1 == null) {
            return;
        }
        int width = this.getWidth();
        int height = this.getHeight();
        float fwidth = width;
        float fheight = height;
        canvas.drawRect(0, 0, fwidth, fheight, bgPaint);
        // On a 200 by 100 view the default (0.5, 0.5) lands at pixel (100, 50).
        float x1 = pt1.x * fwidth;
        float y1 = pt1.y * fheight;
        if (mSelectPot==1) {
            canvas.drawCircle(x1, y1, 15, pointPaint);
        } else if (hasFocus()) {
            canvas.drawCircle(x1, y1, 5, pointPaint);
        }

        if (hasFocus()) {
            canvas.drawRect(0, 0, fwidth, fheight, mBoardPaint);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Toggles between 0, nothing selected, and 1, point selected.
            mSelectPot = (mSelectPot + 1) % 2;
            invalidate();
            return true;
        }
        // Arrow keys pressed while nothing is selected are not consumed, leaving them to the
        // default handling, such as moving focus.
        if(mSelectPot != 1 && mSelectPot != 2) {
            return super.dispatchKeyEvent(event);
        }

        // Any other key that gets here is consumed and reported to the listener, even when
        // adjustPoint leaves the point unchanged.
        adjustPoint(event);

        if(mOnKeyListener != null) {
            mOnKeyListener.onChange(this.pt1);
        }
        invalidate();
        return true;
    }


    /**
     * 修改pt点
     */
    private void adjustPoint(KeyEvent event) {
        PointF pt = this.pt1;

        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Each press moves the point by 0.05 of the view size, clamped to [0, 1]. Because y is
            // stored flipped, UP lowers y and moves the dot up on screen.
            pt.x += 0.05;
            if(pt.x > 1) {
                pt.x = 1;
            }
            if(pt.x < 0) {
                pt.x = 0;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            pt.x -= 0.05;
            if(pt.x > 1) {
                pt.x = 1;
            }
            if(pt.x < 0) {
                pt.x = 0;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            pt.y -= 0.05;
            if(pt.y > 1) {
                pt.y = 1;
            }
            if(pt.y < 0) {
                pt.y = 0;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            pt.y += 0.05;
            if(pt.y > 1) {
                pt.y = 1;
            }
            if(pt.y < 0) {
                pt.y = 0;
            }
        }
    }

    /**
     * Redraws and reports the point; the call from initView runs before any listener is set, so it
     * only invalidates.
     */
    public void update() {
        invalidate();
        if(mOnKeyListener != null) {
            mOnKeyListener.onChange(pt1);
        }
    }

    /**
     * Keeps a single listener, so a later call replaces the earlier one.
     */
    public void addPointListener(IPointChangeListener pListener) {
        this.mOnKeyListener = pListener;
    }

    public interface IPointChangeListener {
        void onChange(PointF pt1);
    }

    /**
     * Returns the stored object with y flipped, not a copy, so edits to it show on the next
     * redraw.
     */
    public PointF getPt1() {
        return pt1;
    }
}
